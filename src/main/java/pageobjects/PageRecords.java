/*
 * Handles the records area: pick a client, attach files and submit, delete a record, read the
 * first file link, open the archive, and set up an audit without records. SelectClient,
 * SelectClient2, ClickManageFiles and ClickArchiveTab each call PageFactory, filling the static
 * element fields shared by all instances; the other element methods assume one of them ran
 * earlier. CreateAuditWithoutRecords chains Navigations, this class and PageManageFiles into one
 * flow, logging passes to AutomationReport between steps.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

import report.AutomationReport;

public class PageRecords 
{
	PageRecords PageRecordsObj = null;
	/**
	 * Used only by CreateAuditWithoutRecords, together with PageManageFilesObj below.
	 */
	Navigations NavigationsObj= null;
	PageManageFiles PageManageFilesObj=null;
	
@FindBy(id="assign_client")
public static WebElement SelectClient;

@FindBy(id="File_handle")
public static WebElement AttachFiles;

@FindBy(name="submit")
public static WebElement SaveAndSubmit;

@FindBy(xpath="//a[contains(.,'Manage')]")
public static WebElement ManageFiles;

@FindBy(xpath="//label[@for='medical_record_ids1']")
public static WebElement SelectRecord;

/**
 * The [2] index picks the second "..." link on the page.
 */
@FindBy(xpath="(//a[@href='javascript:;'][contains(.,'...')])[2]")
public static WebElement ClickDotIcon;

@FindBy(xpath="(//a[contains(.,'delete Delete')])[2]")
public static WebElement DeleteRecord;

@FindBy(xpath="//a[contains(.,'Archive')]")
public static WebElement Archive;

@FindBy(xpath="(//a[@target='_blank'])[1]")
public static WebElement FileName;


public PageRecords SelectClient()
{
	PageRecordsObj=PageFactory.initElements(GooglePage.getInstance(), PageRecords.class);
	Select selectclient=new Select(SelectClient);
	// SelectClient chooses "SubClient 2", while SelectClient2 chooses "SubClient 1".
	selectclient.selectByVisibleText("SubClient 2");
	return this;
}

public PageRecords SelectClient2()
{
	PageRecordsObj=PageFactory.initElements(GooglePage.getInstance(), PageRecords.class);
	Select selectclient=new Select(SelectClient);
	selectclient.selectByVisibleText("SubClient 1");
	return this;
}

public PageRecords UploadFile(String FileName) throws Exception
{
	LandeVio.UploadFile(FileName, AttachFiles);
	return this;
}
public PageRecords ClickSaveAndSubmit()
{
	SaveAndSubmit.click();
	return this;
}
public PageRecords ClickManageFiles()
{
	PageRecordsObj=PageFactory.initElements(GooglePage.getInstance(), PageRecords.class);
	ManageFiles.click();
	return this;
}
public PageRecords ClickDeleteIcon() throws Exception
{
	// Order matters: the record is ticked, the "..." menu opened, then Delete clicked, which
	// raises a confirmation alert; the 3000 ms pause lets it appear before accept.
	SelectRecord.click();
	ClickDotIcon.click();
	DeleteRecord.click();
	Thread.sleep(3000);
	GooglePage.getInstance().switchTo().alert().accept();
	return this;
}

public String GetFileName()
{
	String getFileName=FileName.getText();
	System.out.println(getFileName);
	return  getFileName;
}
public PageRecords ClickArchiveTab()
{
	PageRecordsObj=PageFactory.initElements(GooglePage.getInstance(), PageRecords.class);
	Archive.click();
	return this;
}
public PageRecords SearchFileName(String fileName)
{
	String webElementText="//a[contains(.,'" +fileName+ "')]";
	// findElement throws NoSuchElementException when no link contains the name, so a missing file
	// ends the method with an exception; the message prints only when the link is found and
	// visible.
	WebElement searchText=GooglePage.getInstance().findElement(By.xpath(webElementText));
	if(searchText.isDisplayed())
	{
		System.out.println("Search text found");
	}
	return this;
}

public PageRecords CreateAuditWithoutRecords(String ProjectName) throws Exception
{
	NavigationsObj=new Navigations();
	NavigationsObj.ClickRecords();
	AutomationReport.getInstance().Log(AutomationReport.AutomationTestStatus.ePass,"Record tab should be displayed");
	// A fresh PageRecords runs ClickManageFiles, whose PageFactory call refills the static fields
	// before the later steps.
	PageRecordsObj=new PageRecords();
	PageRecordsObj.ClickManageFiles();
	PageManageFilesObj=new PageManageFiles();
	PageManageFilesObj.ClickCreateAuditWORecords();
	AutomationReport.getInstance().Log(AutomationReport.AutomationTestStatus.ePass,"Create Audit Without Records should be displayed");
	// Fixed pauses of 3000, 3000, 2000 and finally 5000 ms give the page time to update between
	// the client, project, practice and provider selections.
	Thread.sleep(3000);
	PageManageFilesObj.SelectClientDropDown();
	Thread.sleep(3000);
	PageManageFilesObj.SelectAuditProjectsDropDown(ProjectName);
	Thread.sleep(2000);
	PageManageFilesObj.ClickPractice().SelectPracticeDropDown();
	LandeVio.Scrolldown();
	PageManageFilesObj.ClickProvider().SelectProviderDropDown().EnterNumberOfEncounters();
	Thread.sleep(5000);
	return this;
}
}
