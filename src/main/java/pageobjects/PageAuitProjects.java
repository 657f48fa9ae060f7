/*
 * Drives the audit project list page through Selenium: each method does one click or entry on a
 * located element and returns the same object so steps can be chained. The element fields are
 * static and are bound only when ClickFilterIcon runs PageFactory.initElements against the driver
 * from GooglePage.getInstance(), so a chain must start there before any other element is used.
 * Reaudit combines the filter, search, label pick, row select and Actions steps, and DeleteAudit
 * builds on Reaudit by adding the delete menu item and the popup confirmation. Fixed sleeps give
 * the page time between steps.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import login.AMLogin;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PageAuitProjects {

	PageAuitProjects PageAuitProjectsObj = null; 
	
	@FindBy(xpath=".//*[@id='example_wrapper']/div[1]/div[1]/a[3]/span/i")
	public static WebElement Filtericon;
	
	@FindBy(xpath="//span[contains(.,'Audit Project')]")
	public static WebElement AuditProjectButton;
	
	@FindBy(xpath="html/body/div[2]/div/div/input")
	public static WebElement AuditProjectName;
	
	@FindBy(xpath=".//*[@id='example']/tbody/tr/td[1]")
	public static WebElement SelectAudit;
	
	@FindBy(xpath=".//span[contains(.,'Actions')]")
	public static WebElement Actions;
	
	@FindBy(xpath=".//span[contains(.,'Delete Audit')]")
	public static WebElement DeleteAudit;
	
	@FindBy(xpath=".//*[@id='delete_audit']/div/input[1]")
	public static WebElement POPUPOK;
	
	@FindBy(xpath="//span[contains(.,'Request Re-audit')]")
	public static WebElement RequestReaudit;
	
	@FindBy(xpath="(//input[contains(@type,'submit')])[4]")
	public static WebElement PopupSubmit;
	
	@FindBy(id="reaudit_opt")
	public static WebElement RequestReuditOption;
	
	public PageAuitProjects ClickFilterIcon() {
		
		// Binds the static element fields to the current driver; the returned instance is stored,
		// while the methods keep returning this.
		PageAuitProjectsObj = PageFactory.initElements(GooglePage.getInstance(),PageAuitProjects.class);
		
		Filtericon.click();
		
		return this;
	}
	
	public PageAuitProjects ClickAuditProjects()
	{
		AuditProjectButton.click();
		
		return this;		
	}
	
	public PageAuitProjects EnterAuditProjectName(String EnterAuditProjectName)
	{
		AuditProjectName.sendKeys(EnterAuditProjectName);
		
		return this;
	}
	
	public PageAuitProjects ClickAuditProjectName(String AuditName)
	{
		// Only a label that reads exactly the name matches, quotes in the name included.
		String AuditProjectName = "//label[normalize-space(.)="+AMLogin.xpathLiteral(AuditName)+"]";
		
		// Looks the label up directly from the driver instead of through a bound field, because
		// its locator depends on the name passed in.
		GooglePage.getInstance().findElement(By.xpath(AuditProjectName)).click();
		
		return this;
	}
	
	public PageAuitProjects SelectAudit()
	{
		SelectAudit.click();
		
		return this;		
	}
	
	public PageAuitProjects ClickActions()
	{
		Actions.click();
		
		return this;		
	}
	
	public PageAuitProjects ClickDeleteAudit()
	{
		DeleteAudit.click();
		
		return this;		
	}
	
	public PageAuitProjects POPUPOK()
	{
		POPUPOK.click();
		
		return this;		
	}
	
	public PageAuitProjects ClickRequestReaudit() throws Exception
	{
		RequestReaudit.click();
		
		// The two-second pause gives the re-audit popup time to appear before its submit button is
		// clicked.
		Thread.sleep(2000);
		
		// Submit goes through LandeVio.ClickViaJavaScript instead of a plain WebElement click.
		LandeVio.ClickViaJavaScript(PopupSubmit);
		
		Thread.sleep(5000);
		
		return this;		
	}
	
	public PageAuitProjects ClickRequestReauditAssignQA() throws Exception
	{
		RequestReaudit.click();
		
		// Wraps the reaudit_opt dropdown; selectByVisibleText throws if no option reads exactly
		// "Assign to QA".
		Select Requestreauditselect = new Select(RequestReuditOption);
		
		Requestreauditselect.selectByVisibleText("Assign to QA");
		
		Thread.sleep(2000);
		
		LandeVio.ClickViaJavaScript(PopupSubmit);
		
		Thread.sleep(5000);
		
		return this;		
	}
	
	public PageAuitProjects ClickPopupSubmit()
	{
		PopupSubmit.click();
		
		return this;		
	}
	
	
	public PageAuitProjects DeleteAudit(String AuditName) throws Throwable
	{
		System.out.println(AuditName);
		
		// Reaudit leaves the Actions menu open on the selected row, which the Delete Audit item
		// needs.
		Reaudit(AuditName).ClickDeleteAudit();
		
		Thread.sleep(3000);
		
		POPUPOK();
		
		Thread.sleep(3000);
		
		return this;		
	}
	
	public PageAuitProjects Reaudit(String AuditName) throws Throwable
	{
		System.out.println(AuditName);
		
		// ClickFilterIcon comes first because it binds the elements the rest of the chain uses.
		ClickFilterIcon().ClickAuditProjects().EnterAuditProjectName(AuditName);
		
		ClickAuditProjectName(AuditName);
		
		// Waits three seconds for the filtered table to refresh before the row is clicked.
		Thread.sleep(3000);
		
		// SelectAudit clicks the first cell of the first table row, so the search must already
		// have narrowed the list to the intended audit.
		SelectAudit().ClickActions();
		
		return this;		
	}

	
	
}
