/*
 * Fills the split-record form: choose the "Split Records" project, a practice, a provider and an
 * auditor, submit, then open a record page and double-click it.
 * SelectAuditProjectsDropDownForSplitRecords, ClickPractice, ClickOnSplitRecord and
 * DoubleClickOnSplitRecord each call PageFactory to fill the static element fields; the select and
 * submit methods use whatever those left. Provider and auditor are chosen by position in their
 * lists, not by visible text.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PageSplitRecord 
{
	PageSplitRecord PageSplitRecordobj=null;
	@FindBy(id="project_id")
	public static WebElement AuditProjectsDropDown;
	
	@FindBy(xpath="//label[@for='practice_id[]_1']")
	public static WebElement PracticeDropDown;
	
	@FindBy(xpath=".//*[@id='practice_provider_block']/div[1]/div[1]/button/span")
	public static WebElement Practice;
	
	@FindBy(id="provider_id")
    public static WebElement Provider;
	
	@FindBy(id="auditor_user_id")
	public static WebElement AuditorDropDown;
	
	@FindBy(id="fileform")
	public static WebElement SplitRecordSubmit; 
	
	@FindBy(xpath=".//*[@class='canvasWrapper']/canvas")
	public static WebElement SplitRecord;
	
	/**
	 * Targets the canvas inside the third div of the second row of the image table.
	 */
	@FindBy(xpath="//tbody[@id='imgContainerTbody']/tr[2]/td/div[3]/div/canvas")
	public static WebElement DoubleClickSplitRecord;
	
	@FindBy(xpath="(//span[@class='placeholder'])[4]")
	public static WebElement ClickProviderAssignToProject; 
			
	@FindBy(xpath="//label[@for='provider_id[]_1']")
	public static WebElement SelectProviderAssignToProject; 
	
	
public PageSplitRecord SelectAuditProjectsDropDownForSplitRecords()
{
	PageSplitRecordobj=PageFactory.initElements(GooglePage.getInstance(),PageSplitRecord.class);
	Select clientselect=new Select(AuditProjectsDropDown);
	clientselect.selectByVisibleText("Split Records");
	return this;
	
}
public PageSplitRecord ClickPractice()
{
	PageSplitRecordobj=PageFactory.initElements(GooglePage.getInstance(),PageSplitRecord.class);
	Practice.click();
	return this;
}
public PageSplitRecord SelectPractice() 
{
	PracticeDropDown.click();
	return this;
}
public PageSplitRecord SelectProvider()
{
	Select clientselect=new Select(Provider);
	// Index 1 picks the second option, passing over the first one in the list.
	clientselect.selectByIndex(1);
	return this;
	
}
public PageSplitRecord SelectProviderForAssignToProject()
{
	
	// The placeholder span is clicked first to open the provider list, so the label for
	// provider_id[]_1 is reachable for the second click.
	ClickProviderAssignToProject.click();
	SelectProviderAssignToProject.click();
	return this;
	
}
public PageSplitRecord SelectAuditor()
{
	Select clientselect=new Select(AuditorDropDown);
	// Index 0 picks the first option of the auditor list.
	clientselect.selectByIndex(0);
	return this;
	
}
public PageSplitRecord ClickSplitRecordSubmit()
{
	SplitRecordSubmit.click();
	return this;
}
public PageSplitRecord ClickOnSplitRecord()
{
	PageSplitRecordobj=PageFactory.initElements(GooglePage.getInstance(),PageSplitRecord.class);
	SplitRecord.click();
	return this;	
}
public PageSplitRecord DoubleClickOnSplitRecord() throws Exception
{
	// Waits 5000 ms before binding and clicking, scrolls twice, hands the double-click to
	// LandeVio, then waits 8000 ms before returning.
	Thread.sleep(5000);
	PageSplitRecordobj=PageFactory.initElements(GooglePage.getInstance(),PageSplitRecord.class);
	DoubleClickSplitRecord.click();
	LandeVio.Scrolldown();
	LandeVio.Scrolldown();
	LandeVio.DoubleClick();
	Thread.sleep(8000);
	return this;
}
}
