/*
 * Downloads project and provider reports, checks that a downloaded file arrived, and looks for the
 * report window. Most click methods call PageFactory before clicking, which fills the static
 * element fields; the others, such as ClickDownloadFile and ClickReportSubmit, rely on an earlier
 * call. VerifyDownload reads the download folder from Config, deletes a matching file and logs a
 * failure to AutomationReport if none matches. CheckReportTabPresent visits every open window and
 * returns focus to the original one.
 */
package pageobjects;

import gridtest.GooglePage;

import java.io.File;
import java.util.Set;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

import report.AutomationReport;

import utility.Config;

public class PageReporting 
{
	PageReporting PageReportingObj = null;
	
	/**
	 * Columns 4 and 5 of the project table hold the data-file and summary icons; findElement takes
	 * the first matching row.
	 */
	@FindBy(xpath=".//*[@id='reports_project']/tbody/tr/td[4]/a/i")
	public static WebElement ProjectDataFile;
	
	@FindBy(xpath=".//*[@id='reports_project']/tbody/tr/td[5]/a/i")
	public static WebElement ProjectSummaryReport;
	
	@FindBy(xpath="//a[@class='pdf_report_generated_project'][1]")
	public static WebElement ProjectDetailedReport;
	
	@FindBy(xpath="//i[contains(@class,'icon-word')]")
	public static WebElement ProjectDetailedReportWord;
	
	@FindBy(xpath=".//*[@id='reports_project']/tbody/tr/td[1]/a")
	public static WebElement ProjectName;
	
	@FindBy(xpath=".//*[@id='show_reports_project']/tbody/tr/td[8]/a[1]/i")
	public static WebElement ProviderDetailedReport;
	
	@FindBy(xpath=".//a[contains(text(),'Audit with records')]")
	public static WebElement SelectProject;
	
	@FindBy(xpath=".//label[contains(text(),'Include Scanned Images')]")
	public static WebElement SelectIncludeScannedImage;
	
	@FindBy(xpath=".//th[@class='checkbox unsortable']//label")
	public static WebElement SelectAuditCheckBox;
	
	@FindBy(xpath="//button[contains(.,'Download to File (1)')]")
	public static WebElement DownloadFile;
	
	@FindBy(xpath="//input[contains(@type,'submit')]")
	public static WebElement ReportSubmit;
	
	@FindBy(xpath="//input[contains(@type,'reset')]")
	public static WebElement ReportClose;
	
	@FindBy(xpath="//a[contains(.,'Doe,Jane')]")
	public static WebElement SelectProviders;
	
	@FindBy(xpath="(//a[@href='javascript:;'])[1]")
	public static WebElement SelectProviderPDFReport;
	
public PageReporting DownloadProjectDataFile()
{
	PageReportingObj=PageFactory.initElements(GooglePage.getInstance(),PageReporting.class);
	ProjectDataFile.click();
	return this;
}
public PageReporting DownloadProjectSummarReport()
{
	PageReportingObj=PageFactory.initElements(GooglePage.getInstance(),PageReporting.class);
	ProjectSummaryReport.click();
	return this;
}
public PageReporting DownloadProjectDetailedReport()
{
	PageReportingObj=PageFactory.initElements(GooglePage.getInstance(),PageReporting.class);
	ProjectDetailedReport.click();
	return this;
}
public PageReporting DownloadProjectDetailedReportWord()
{
	PageReportingObj=PageFactory.initElements(GooglePage.getInstance(),PageReporting.class);
	ProjectDetailedReportWord.click();
	return this;
}
public PageReporting ClickOnProjectName()
{
	PageReportingObj=PageFactory.initElements(GooglePage.getInstance(),PageReporting.class);
	ProjectName.click();
	return this;
}
public PageReporting DownloadProviderDetailedReport()
{
	ProviderDetailedReport.click();
	return this;
}
public PageReporting VerifyDownload(String FileName) throws Exception
{
	String downloadPath=Config.getInstance().getProperty("FileDownloadPath");
	//Folder needs to be created on filepath
	File downloadFolder=new File(downloadPath);
	// Entries are bare names, so FileName must be given without a directory, for example
	// "report.pdf" rather than a full path.
	String FileList[]=downloadFolder.list();
	// A missing file fails the running test.
	boolean FileFound=false;
	for(String entries: FileList)
	{
		if(entries.equals(FileName))
		{
			FileFound=true;
			System.out.println("File found");
			// The file is taken from the folder that was listed.
			File file= new File(downloadFolder, FileName);
			System.out.println(file.getName());
			// Deleting the match means a later check of the same name cannot pass on a copy left
			// by an earlier download.
			file.delete();
			Thread.sleep(3000);
			System.out.println("File Deleted");
		}
	}
	// A miss only logs eFail; the method still returns this, so the chain continues.
	if(!FileFound)
		AutomationReport.getInstance().Log(AutomationReport.AutomationTestStatus.eFail, "File not found: "+FileName);
	return this;
}
public PageReporting CheckReportTabPresent() 
{
	// The starting handle is saved first so focus can return after each window is inspected.
	String ParentWindow=GooglePage.getInstance().getWindowHandle();
	Set <String> AllWindows=GooglePage.getInstance().getWindowHandles();
	for(String window : AllWindows)
	{
		GooglePage.getInstance().switchTo().window(window);
		System.out.println(GooglePage.getInstance().getCurrentUrl());
		String CurrentUrl=GooglePage.getInstance().getCurrentUrl();
		// A URL containing "audit_reporting" only prints a message; nothing is returned or logged
		// to the report.
		if(CurrentUrl.contains("audit_reporting"))
        {
		System.out.println("Report Window displayed");
		}
		// Switching back inside the loop leaves the driver on the parent window after the last
		// iteration.
		GooglePage.getInstance().switchTo().window(ParentWindow);
	}
	return this;
}
public PageReporting ClickSelectProject()
{
	PageReportingObj=PageFactory.initElements(GooglePage.getInstance(),PageReporting.class);
	SelectProject.click();
	return this;
}
public PageReporting ClickSelectIncludeScannedImage()
{
	SelectIncludeScannedImage.click();
	return this;
}
public PageReporting ClickSelectAuditCheckBox()
{
	SelectAuditCheckBox.click();
	return this;
}
public PageReporting ClickDownloadFile()
{
	DownloadFile.click();
	return this;
}
public PageReporting ClickReportSubmit()
{
	ReportSubmit.click();
	return this;
}
public PageReporting ClickReportClose()
{
	ReportClose.click();
	return this;
}
public PageReporting SelectProviderName() 
{
	PageReportingObj=PageFactory.initElements(GooglePage.getInstance(),PageReporting.class);
	SelectProviders.click();
	return this;
}
public PageReporting SelectProviderPDFReport()
{
	SelectProviderPDFReport.click();
	return this;
}
}
