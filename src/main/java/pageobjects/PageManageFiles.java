/*
 * Page object for the manage-files screen, holding static WebElement fields found by id or XPath
 * and fluent methods that each do one click, selection, typing or upload and return this so calls
 * can be chained. PageFactory.initElements fills the static fields using the shared driver from
 * GooglePage.getInstance(). Only ClickCreateAuditWORecords, the three fixed-project selectors and
 * CheckFirstUploadedFile call it, so one of them must run before any other method touches an
 * element. Because the fields are static, every instance shares the same lazy proxies, and each
 * element is looked up when it is used.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PageManageFiles {
	
	/**
	 * Receives the instance that PageFactory.initElements creates; the methods act on the static
	 * fields, not on this stored object.
	 */
	PageManageFiles PageManageFilesObj=null;
	@FindBy(xpath="//a[contains(.,'Create Audits without Records')]")
	public static WebElement CreateAuditWORecords;
	@FindBy(id="client_id")
	public static WebElement ClientDropDown;
	@FindBy(id="project_id")
	public static WebElement AuditProjectsDropDown;
	@FindBy(xpath="html/body/div[2]/div/ul/li[2]/label")
	public static WebElement PracticeDropDown;
	/**
	 * Third button whose text contains Select, so the index depends on how many such buttons come
	 * before it on the page.
	 */
	@FindBy(xpath="(//button[@type='button'][contains(.,'Select')])[3]")
	public static WebElement Practice;	
	@FindBy(xpath="html/body/div[2]/div/ul/li[2]/label")
	public static WebElement ProviderDropDown;
	@FindBy(xpath=".//*[@id='practice_provider_block']/div[2]/div[1]/button/span")
	public static WebElement Provider;
	@FindBy(id="doses")
	public static WebElement NumberOfEncounters;
	@FindBy(id="auditor_user_id")
	public static WebElement AuditorDropDown;
	@FindBy(xpath="//input[@value='Submit']")
	public static WebElement Submit;
	@FindBy(id="userfile")
	public static WebElement UploadClaims;
	@FindBy(id="importSubmitBtn")
	public static WebElement ImportClaimsSubmitButton;
	@FindBy(xpath="(//a[contains(.,'call_split Split')])[1]")
	public static WebElement SplitRecords;
	@FindBy(xpath="(//a[@class='assign_files'])[2]")
	public static WebElement AssignAudits;
	/**
	 * Second link with href javascript:; and text '...'. It opens the row menu holding the Split
	 * and Assign links, which is why ClickSplitRecordsButton and ClickAssignRecordsButton click it
	 * first.
	 */
	@FindBy(xpath="(//a[@href='javascript:;'][contains(.,'...')])[2]")
	public static WebElement ClickDotIcon;
	@FindBy(xpath=".//*[@id='manage_files']/tbody/tr[1]/td[1]/div/label")
	public static WebElement FirstUploadedFile;

	@FindBy(xpath="//div[contains(@class,'main-content')]")
	public static WebElement ClickOutside;
	
	/**
	 * Label of the first provider checkbox, clicked by SelectProviderDropDown once the list is
	 * open.
	 */
	@FindBy(xpath="//label[@for='provider_id[]_1']")
	public static WebElement ProviderList;
		
	public  PageManageFiles ClickCreateAuditWORecords() {		
		// Binds the static fields to the current driver before the first click; until a binding
		// call runs, CreateAuditWORecords is still null.
		PageManageFilesObj=PageFactory.initElements(GooglePage.getInstance(), PageManageFiles.class);
		CreateAuditWORecords.click();
		return this;
	}
	
	public  PageManageFiles SelectClientDropDown() {
		Select clientselect=new Select(ClientDropDown);
		// The option text is fixed; selectByVisibleText throws NoSuchElementException when no
		// option matches exactly.
		clientselect.selectByVisibleText("SubClient 2");
		return this;
	}
	
	/**
	 * Picks the option whose visible text equals ProjectName. Unlike the fixed-text selectors it
	 * does not bind the fields, so a binding method must have run earlier.
	 */
	public  PageManageFiles SelectAuditProjectsDropDown(String ProjectName) {
		Select clientselect=new Select(AuditProjectsDropDown);
		clientselect.selectByVisibleText(ProjectName);
		return this;
	}
	
	public  PageManageFiles SelectAuditProjectsDropDownForAssignProjects() {
		// Binds the fields first, so this method can start a chain on its own.
		PageManageFilesObj=PageFactory.initElements(GooglePage.getInstance(), PageManageFiles.class);
		Select clientselect=new Select(AuditProjectsDropDown);
		clientselect.selectByVisibleText("Assign Audits to projects");
		return this;
	}
	
	public  PageManageFiles SelectAuditProjects () {
		PageManageFilesObj=PageFactory.initElements(GooglePage.getInstance(), PageManageFiles.class);
		Select clientselect=new Select(AuditProjectsDropDown);
		clientselect.selectByVisibleText("Assign Audits");
		return this;
	}
	
	
	public  PageManageFiles SelectImportClaimsProject() {
		PageManageFilesObj=PageFactory.initElements(GooglePage.getInstance(), PageManageFiles.class);
		Select clientselect=new Select(AuditProjectsDropDown);
		clientselect.selectByVisibleText("Import Claims and Assign Audits");
		return this;
	}
	
	public  PageManageFiles ClickPractice() {		
		// Clicks through LandeVio.ClickViaJavaScript rather than WebElement.click.
		LandeVio.ClickViaJavaScript(Practice);
				return this;
	}
	
	public  PageManageFiles ClickProvider() {		
		LandeVio.ClickViaJavaScript(Provider);
		return this;
	}
	
	
	public PageManageFiles SelectPracticeDropDown() {
		PracticeDropDown.click();
		return this;
		
	}
	
	
	public PageManageFiles SelectProviderDropDown() throws Exception {
		ProviderDropDown.click();
		System.out.println("Inside Provider");
			// A fixed five-second wait lets the provider list appear before ProviderList is
			// clicked; the println only traces to standard output.
			Thread.sleep(5000);
			ProviderList.click();
		return this;
	}

	
	
	public  PageManageFiles EnterNumberOfEncounters() {
		// Types 1 into the doses field; sendKeys adds to any text already there.
		NumberOfEncounters.sendKeys("1");
		return this;
	}
	
	public  PageManageFiles SelectAuditorDropDown() {
		Select clientselect=new Select(AuditorDropDown);
		// Index 0 is the first option in the auditor list, whatever its text.
		clientselect.selectByIndex(0);
		return this;
	}
	
	public  PageManageFiles ClickSubmit() {
		Submit.click();
		return this;
	}
	
	public  PageManageFiles UploadClaims() throws Exception {
		
		// Passes the file name and the userfile input to LandeVio.UploadFile;
		// ClickImportClaimsSubmitButton then submits the upload.
		LandeVio.UploadFile("audit_data_file.csv", UploadClaims);
		
		return this;
	}
	
	
	public  PageManageFiles ClickImportClaimsSubmitButton() {
		ImportClaimsSubmitButton.click();		
		return this;	
	}
	
	public  PageManageFiles ClickSplitRecordsButton() {
		ClickDotIcon.click();
		SplitRecords.click();		
		return this;
		
	}

	public  PageManageFiles ClickAssignRecordsButton() {
		ClickDotIcon.click();
		AssignAudits.click();		
		return this;
    }
	
	public  PageManageFiles CheckFirstUploadedFile() {
		// Binds the fields, then ticks the label in the first cell of the first row of the
		// manage_files table.
		PageManageFilesObj=PageFactory.initElements(GooglePage.getInstance(), PageManageFiles.class);
		FirstUploadedFile.click();		
		return this;
    }
	
	
	
	

}
