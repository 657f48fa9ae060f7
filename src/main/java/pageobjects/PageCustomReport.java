/*
 * Opens a custom report, generates it and records whether it appeared. ClickCustomReport binds the
 * static element fields through PageFactory.initElements and so must run first; the other methods
 * then click the report link, the generate link and the Close button.
 */
package pageobjects;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

import report.AutomationReport;

public class PageCustomReport {

	PageCustomReport PageCustomReportObj = null; 
	
	@FindBy(xpath="//a[contains(.,'Custom Reports')]")
	public static WebElement CustomReport;
	
	@FindBy(xpath="//a[contains(.,'Audit Score Trend by Provider')]")
	public static WebElement AuditScoreTrendByProviders;
	
	@FindBy(xpath="//a[@name='generate_report']")
	public static WebElement ViewReport;
	
	/**
	 * Takes the seventh div whose text contains "Report", nested matches included, so any such div
	 * added earlier in the page shifts it.
	 */
	@FindBy(xpath="(//div[contains(.,'Report')])[7]")
	public static WebElement CheckReport;
	
	@FindBy(xpath="(//button[contains(.,'Close')])[8]")
	public static WebElement Close;
	
	
	
	
	
	public PageCustomReport ClickCustomReport() {
		
		PageCustomReportObj = PageFactory.initElements(GooglePage.getInstance(),PageCustomReport.class);
		
		CustomReport.click();
		
		return this;
	}
	
	public PageCustomReport ClickAuditScoreTrendByProvider()
	{
		AuditScoreTrendByProviders.click();
		
		return this;		
	}
	
	public PageCustomReport CheckReportRenders()
	{
		// Logs a pass or fail to AutomationReport instead of throwing; isDisplayed itself throws
		// if the element cannot be found at all.
		if(CheckReport.isDisplayed())
		{
			AutomationReport.getInstance().Log(AutomationReport.AutomationTestStatus.ePass, "Report Displayed");
		}
		else
		{
			AutomationReport.getInstance().Log(AutomationReport.AutomationTestStatus.eFail, "Report not Displayed");
		}
			
		return this;		
	}
	
	public PageCustomReport ClickClose()
	{
		Close.click();
		
		return this;		
	}

	public PageCustomReport ClickViewReport()
	{
		ViewReport.click();
		
		return this;		
	}
	
}
