/*
 * Handles the client lists screen: switching among the Lists, Region, Providers and Payer tabs,
 * adding a practice with fixed text, deleting a practice or region row, and saving a bulk upload.
 * Elements are static fields bound by PageFactory.initElements, which ClickAddIcon,
 * ClickRegionAddIcon and the three tab methods call, so ClickClientList, the practice form steps
 * and the delete and save steps rely on one of those having run first. Each method returns this
 * for chaining.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class PageClientList {

	PageClientList PageClientListObj = null; 
	
	@FindBy(xpath="//a[contains(.,'Lists')]")
	public static WebElement ClientList;
	
	@FindBy(xpath="//a[contains(.,'Region')]")
	public static WebElement RegionTab;
	
	@FindBy(xpath="//a[contains(.,'Providers')]")
	public static WebElement ProviderTab;
	
	@FindBy(xpath="//a[contains(.,'Payer')]")
	public static WebElement PayerTab;
	
	@FindBy(xpath="//i[@class='icon-add']")
	public static WebElement AddIcon;
	
	/**
	 * The path is absolute from html, so any change in the page layout above the icon stops it
	 * matching.
	 */
	@FindBy(xpath="html/body/main/div[2]/div[2]/div[1]/div/div/a/i")
	public static WebElement RegionAddIcon;
	
	@FindBy(id="org1")
	public static WebElement PracticeName;
	
	@FindBy(id="orgid")
	public static WebElement PracticeID;
	
	@FindBy(id="practiceSubmit")
	public static WebElement PracticeSubmit;
	
	/**
	 * Targets the delete icon of the first row of myTablepractice; RegionDelete does the same for
	 * myTableregion.
	 */
	@FindBy(xpath=".//*[@id='myTablepractice']/tbody/tr/td[3]/div/a[2]/i")
	public static WebElement PracticeDelete;
	
	@FindBy(xpath=".//*[@id='myTableregion']/tbody/tr/td[3]/div/a[2]/i")
	public static WebElement RegionDelete;
	
	@FindBy(xpath=".//*[@id='userformthis']/section/div[1]/div/div[2]")
	public static WebElement ClickUploadbutton;
		
	@FindBy(id="save_new")
	public static WebElement BulkUploadSave;
	
	public PageClientList ClickClientList(){
		
		ClientList.click();
		
		return this;
	}
	
	public PageClientList ClickAddIcon()
	{
		PageClientListObj = PageFactory.initElements(GooglePage.getInstance(),PageClientList.class);
		
		AddIcon.click();
		
		return this;		
	}
	
	public PageClientList ClickRegionAddIcon()
	{ 
		PageClientListObj = PageFactory.initElements(GooglePage.getInstance(),PageClientList.class);
		
		RegionAddIcon.click();
		
		return this;		
	}
	
	public PageClientList EnterPracticeName()
	{
		// Both practice fields get the same fixed text "PracticeID".
		PracticeName.sendKeys("PracticeID");
		
		return this;		
	}
	
	public PageClientList EnterPracticeID()
	{
		PracticeID.sendKeys("PracticeID");
		
		return this;		
	}
	
	public PageClientList ClickPracticeSubmit()
	{
		PracticeSubmit.click();
		
		return this;		
	}
	
	public PageClientList PracticeDelete() throws Exception
	{
		// Delegates to LandeVio.ClickWhenEnabled instead of clicking directly, and passes on its
		// checked exception.
		LandeVio.ClickWhenEnabled(PracticeDelete);
				
		return this;		
	}
	
	public PageClientList RegionDelete() throws Exception
	{
		LandeVio.ClickWhenEnabled(RegionDelete);
				
		return this;		
	}
	
	public PageClientList ClickRegionTab(){
		
		PageClientListObj = PageFactory.initElements(GooglePage.getInstance(),PageClientList.class);
		
		RegionTab.click();
		
		return this;
	}
	
	public PageClientList ClickProvidersTab(){
		
		PageClientListObj = PageFactory.initElements(GooglePage.getInstance(),PageClientList.class);
		
		ProviderTab.click();
		
		return this;
	}
	
	public PageClientList ClickPayerTab(){
		
		PageClientListObj = PageFactory.initElements(GooglePage.getInstance(),PageClientList.class);
		
		PayerTab.click();
		
		return this;
	}
	
	public PageClientList BulkUploadSave(){

		BulkUploadSave.click();
		
		return this;
	}

}
