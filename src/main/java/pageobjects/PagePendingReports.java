/*
 * Takes a pending report through review and submission: select the record row, open Actions, view
 * the report, choose a template, submit, then close or reconfirm. SelectRecord has to be called
 * first, since its PageFactory call fills the static element fields that the other methods use.
 * The submit and close steps go through LandeVio.ClickViaJavaScript instead of WebElement.click.
 * The three submit actions differ only in the menu entry they click: plain, revised or re-audited.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PagePendingReports 
{
	PagePendingReports PagePendingReportsObj=null;

	@FindBy(xpath="//td[@class='checkbox select-checkbox']")
	public static WebElement SelectRecord;
	
	@FindBy(xpath="//span[contains(.,'Actions')]")
	public static WebElement Actions;
	
	@FindBy(xpath="//span[contains(.,'View Report')]")
	public static WebElement ViewReport;
	
	@FindBy(id="report_template_type")
	public static WebElement ReportDropDown;
	
	@FindBy(id="SubmitReport")
	public static WebElement SubmitReport;
	
	/**
	 * The [1] index picks the first Close button when several are on the page.
	 */
	@FindBy(xpath="(//input[@value='Close'])[1]")
	public static WebElement Close;
	
	@FindBy(xpath="//span[contains(.,'Submit Report')]")
	public static WebElement SubmitReportAction;
	
	@FindBy(xpath="//span[contains(.,'Submit as Revised Report')]")
	public static WebElement SubmitReportAsRevisedAction;
	
	@FindBy(xpath="//span[contains(.,'Submit as Re-audited Report')]")
	public static WebElement SubmitReportAsReauditedAction;
	
	@FindBy(xpath="//input[@class='report-complete-close']")
	public static WebElement ReportClose;
	
	@FindBy(xpath="//input[@type='submit'][contains(@id,'reconfirm')]")
	public static WebElement ReportReconfirmation;
	
	
public PagePendingReports SelectRecord()
{
	PagePendingReportsObj=PageFactory.initElements(GooglePage.getInstance(),PagePendingReports.class);
	SelectRecord.click();
	return this;
}
public PagePendingReports ClickActions()
{
	Actions.click();
	return this;
}
public PagePendingReports ClickViewReport()
{
	ViewReport.click();
	return this;
}
public PagePendingReports SelectReportDropDown()
{
	Select dropdownselect=new Select(ReportDropDown);
	// selectByVisibleText needs an exact text match; if no option reads this way, Select throws
	// NoSuchElementException.
	dropdownselect.selectByVisibleText("Provider/Coder Detailed Report Regular Audit");
	return this;	
}
public PagePendingReports ClickSubmitReport()
{
	LandeVio.ClickViaJavaScript(SubmitReport);
	return this;
}
public PagePendingReports ClickClose()
{
	Close.click();
	return this;
}
public PagePendingReports ClickSubmitReportActions()
{
	SubmitReportAction.click();
	return this;
}
public PagePendingReports ClickSubmitReportAsRevisedActions()
{
	SubmitReportAsRevisedAction.click();
	return this;
}
public PagePendingReports ClickSubmitReportAsReauditedctions()
{
	SubmitReportAsReauditedAction.click();
	return this;
}
public PagePendingReports ClickReportClose() throws Exception
{
	// A 10000 ms pause gives the completion dialog time to appear before its close button is
	// clicked.
	Thread.sleep(10000);
    LandeVio.ClickViaJavaScript(ReportClose);
    return this;
}
public PagePendingReports ReportReconfirmation() throws Exception
{
	// Waits 2000 ms for the reconfirmation dialog before checking it.
	Thread.sleep(2000);
	// The else branch covers a reconfirm button that exists but is hidden; if no such input is in
	// the page, the lookup throws before isDisplayed can answer.
	if(ReportReconfirmation.isDisplayed())
{
		LandeVio.ClickViaJavaScript(ReportReconfirmation);	
		return this;
}
else
{
	System.out.println("no confirmation message displayed");
}
	return this;
}
}
