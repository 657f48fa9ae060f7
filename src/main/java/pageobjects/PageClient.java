/*
 * Wraps the client pages: choosing a sub-client, opening projects, lists and settings, creating a
 * client from a form filled with fixed values, deleting it, and uploading a file. The static
 * element fields are bound by PageFactory.initElements, which ClickClient, SelectManageListClient,
 * ClickClientAdd and SelectSubClient2 call first, so a chain should begin with one of these. Every
 * method returns this, so a client can be made as ClickClientAdd, then the name, address, city,
 * state, zip, same-as-above and active steps, then ClickClientSave. Creation and deletion both use
 * the name "Automation Client", which lets ClickClientDelete find what creation made.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PageClient {

	PageClient PageClientObj = null; 
	
	/**
	 * contains() matches partial text, so a link reading "SubClient 10" would also qualify; the
	 * first match in page order is used.
	 */
	@FindBy(xpath=".//a[contains(.,'SubClient 1')]")
	public static WebElement SelectClient;
	
	@FindBy(xpath=".//a[contains(.,'SubClient 2')]")
	public static WebElement SelectSubClient2;
	
	@FindBy(xpath="//a[contains(.,'Projects')]")
	public static WebElement AuditProjects;
	
	@FindBy(xpath="//button[contains(.,'New Project')]")
	public static WebElement CreateNewProject;
	
	@FindBy(xpath="//button[contains(.,'Assign Audits to Project')]")
	public static WebElement AssignAuditsToProjects;
	
	@FindBy(xpath="//button[contains(.,'Import Claims and Assign Audits')]")
	public static WebElement ImportClaimsAndAssignAudits;
	
	@FindBy(xpath=".//a[contains(.,'Manage List')]")
	public static WebElement SelectManageListClient;
	
	@FindBy(xpath="//a[contains(.,'Settings')]")
	public static WebElement ClickClientSettings;
	
	@FindBy(xpath=".//a[contains(.,'Lists')]")
	public static WebElement ClientList;
	
	@FindBy(xpath=".//span[contains(.,'Add')]")
	public static WebElement ClientAdd;
	
	@FindBy(id="org_name")
	public static WebElement ClientName;
	
	@FindBy(id="mailing_address1")
	public static WebElement ClientAddress1;
	
	@FindBy(id="mailing_city")
	public static WebElement ClientCity;
	
	@FindBy(id="mailing_state")
	public static WebElement ClientState;
	
	@FindBy(id="mailing_zip")
	public static WebElement ClientZip;
	
	@FindBy(xpath=".//*[@id='client_form']/section[2]/div/div[1]/label")
	public static WebElement ClientSameAsAbove;
	
	/**
	 * Picks the second element with class lever on the page, so the result depends on how many
	 * toggles come before it in the form.
	 */
	@FindBy(xpath="(//span[contains(@class,'lever')])[2]")
	public static WebElement ClientActive;
	
	@FindBy(id="formsub")
	public static WebElement ClientSub;
	
	@FindBy(xpath="//i[@class='icon-remove']")
	public static WebElement ClientDelete;
	
	/**
	 * These five labels are each clicked in ClickClientDelete before the final confirm button.
	 */
	@FindBy(xpath="//label[contains(.,'Client information (name, address, etc)')]")
	public static WebElement DeleteConfirmation1;
	
	@FindBy(xpath="//label[contains(.,'Client users')]")
	public static WebElement DeleteConfirmation2;
	
	@FindBy(xpath="//label[contains(.,'All claims and audits')]")
	public static WebElement DeleteConfirmation3;
	
	@FindBy(xpath="//label[contains(.,'All providers and coders')]")
	public static WebElement DeleteConfirmation4;
	
	@FindBy(xpath="//label[contains(.,'All reports related to the client')]")
	public static WebElement DeleteConfirmation5;
		
	@FindBy(id="confirm_delete_client")
	public static WebElement YesDeleteButton;
	
	@FindBy(xpath="//input[@type='search']")
	public static WebElement SearchClient;
	
	@FindBy(xpath="//input[contains(@name,'files')]")
	public static WebElement UploadImage;
	
	@FindBy(xpath="//i[contains(@class,'icon-remove')]")
	public static WebElement RemoveIcon;
	
	public PageClient ClickClient() {
		
		PageClientObj = PageFactory.initElements(GooglePage.getInstance(),PageClient.class);
		
		SelectClient.click();
		
		return this;
	}
	
	public PageClient SelectManageListClient()
	{
		PageClientObj = PageFactory.initElements(GooglePage.getInstance(),PageClient.class);
		
		SelectManageListClient.click();
		
		return this;		
	}
	
	public PageClient ClickAuditProjects()
	{
		AuditProjects.click();
		
		return this;		
	}
	
	public PageClient ClickCreateNewProject()
	{
		CreateNewProject.click();
		
		return this;		
	}
	
	public PageClient ClickAssignAuditsToProjects()
	{
		AssignAuditsToProjects.click();
		
		return this;		
	}
	
	public PageClient ClickClientList()
	{
		ClientList.click();
		
		return this;		
	}
	
	public PageClient ClickClientAdd()
	{
		PageClientObj = PageFactory.initElements(GooglePage.getInstance(),PageClient.class);
		
		ClientAdd.click();
		
		return this;		
	}
	
	public PageClient EnterClientName()
	{
		ClientName.sendKeys("Automation Client");
		
		return this;		
	}
	
	public PageClient EnterMultipleClientName(int i)
	{
		// Appends the counter with no space, so i = 3 gives "Automation Client3".
		ClientName.sendKeys("Automation Client"+i);
		
		return this;		
	}
	
	public PageClient EnterClientAddress1()
	{
		ClientAddress1.sendKeys("Addresss 1");
		
		return this;		
	}
	
	public PageClient EnterClientCity()
	{
		ClientCity.sendKeys("California");
		
		return this;		
	}
	
	public PageClient SelectClientState()
	{
		Select ClientStateSelect = new Select(ClientState);
		
		// selectByVisibleText throws NoSuchElementException if no option reads exactly "Alabama".
		ClientStateSelect.selectByVisibleText("Alabama");
		
		return this;		
	}
	
	public PageClient EnterClientZip()
	{
		ClientZip.sendKeys("99232");
		
		return this;		
	}
	
	public PageClient SelectSameAsAbove()
	{
		ClientSameAsAbove.click();
		
		return this;		
	}
	
	public PageClient ClickAccountActive()
	{
		ClientActive.click();
		
		return this;		
	}
	
	public PageClient ClickClientSave() throws Exception
	{
		// Scrolls through LandeVio before clicking the submit button.
		LandeVio.Scrollup();
		
		ClientSub.click();
		
		return this;		
	}
	
	public PageClient SearchClient()
	{
		SearchClient.sendKeys("Automation Client");
		
		return this;				
	}
	
	public PageClient ClickClientDelete()
	{
		// Types the client name into the search box first so that the delete icon, which is the
		// first icon-remove on the page, belongs to the filtered row.
		SearchClient();
		
		ClientDelete.click();
		
		// All five confirmation labels are clicked in the dialog's order before the confirm
		// button.
		DeleteConfirmation1.click();
		
		DeleteConfirmation2.click();
		
		DeleteConfirmation3.click();
		
		DeleteConfirmation4.click();
		
		DeleteConfirmation5.click();
		
		// The final confirm comes only after every label has been clicked.
		YesDeleteButton.click();
		
		return this;		
	}
	
	public PageClient SelectSubClient2()
	{
		PageClientObj = PageFactory.initElements(GooglePage.getInstance(),PageClient.class);
		
		SelectSubClient2.click();
		
		return this;		
	}
	
	public PageClient ClickImportClaimsAndAssignAuditsButton()
	{
		ImportClaimsAndAssignAudits.click();
		
		return this;		
	}
		
	public PageClient ClickClientSettings()
	{
		ClickClientSettings.click();
		
		return this;		
	}
	
	public PageClient UploadFile(String FileName) throws Exception
	{
		// Hands the file name and the files input to LandeVio.UploadFile, which performs the
		// upload and may throw.
		LandeVio.UploadFile(FileName, UploadImage);
		
		return this;
	}
	
	public PageClient ClickRemoveIcon()
	{
		RemoveIcon.click();
		
		return this;		
	}
	
	
	
}
