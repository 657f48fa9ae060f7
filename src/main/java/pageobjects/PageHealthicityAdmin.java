/*
 * Drives the admin area: opening the admin tab, choosing the client named "Automation Client",
 * starting a new user, and deleting a user with its confirmation. ClickAdminTab and DeleteUser
 * bind the static element fields with PageFactory.initElements, while SelectClient and
 * ClickAddUser rely on an earlier ClickAdminTab.
 */
package pageobjects;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class PageHealthicityAdmin {

	PageHealthicityAdmin PageHealthicityAdminObj = null; 
	
	/**
	 * Absolute path from html to the first header item, so layout changes above it break the
	 * match.
	 */
	@FindBy(xpath="html/body/main/header/ul/section/li[1]/a/span")
	public static WebElement AdminTab;
	
	@FindBy(xpath=".//a[contains(.,'Automation Client')]")
	public static WebElement SelectAutomationClient;
	
	@FindBy(id="addButton")
	public static WebElement AddUserButton;
	
	@FindBy(xpath="//i[@class='icon-remove']")
	public static WebElement DeleteUser;
	
	/**
	 * The second submit input on the page, which confirms the delete.
	 */
	@FindBy(xpath="(//input[@type='submit'])[2]")
	public static WebElement DeleteSubmit;
	
	
	
	
	
	public PageHealthicityAdmin ClickAdminTab() {
		
		PageHealthicityAdminObj = PageFactory.initElements(GooglePage.getInstance(),PageHealthicityAdmin.class);
		
		AdminTab.click();
		
		return this;
	}
	
	public PageHealthicityAdmin SelectClient()
	{
		SelectAutomationClient.click();
		
		return this;		
	}
	
	public PageHealthicityAdmin ClickAddUser()
	{		
		AddUserButton.click();
		
		return this;		
	}
	
	public PageHealthicityAdmin DeleteUser()
	{
		PageHealthicityAdminObj = PageFactory.initElements(GooglePage.getInstance(),PageHealthicityAdmin.class);
		
		DeleteUser.click();
		
		// The confirm click follows the icon click directly, with no wait between them.
		DeleteSubmit.click();
		
		return this;		
	}

}
