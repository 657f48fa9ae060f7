/*
 * Drives the portal login and the admin client switching. Login opens the portal, enters the user
 * name and password and signs in, and dismisses the concurrent-session prompt if it appears.
 * SelectClient and CheckAuditProjectListCount read customer names from CustomerName.csv. For each
 * name they open Login to Account in a new tab, check for the dashboard, return to admin and close
 * the old tab. The element fields are static and are filled by PageFactory.initElements, and
 * AMLoginObj holds the instance that the most recent initElements call created.
 */
package login;

import static report.AutomationReport.AutomationTestStatus.eFail;
import static report.AutomationReport.AutomationTestStatus.ePass;

import landevio.LandeVio;

import gridtest.GooglePage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

import report.AutomationReport;

import utility.Config;

public class AMLogin {

	AMLogin AMLoginObj = null;
	/**
	 * Config keys, not values. They are static, so the last setCredentialsKey call applies to
	 * every instance.
	 */
	private static String LoginUserName = null;
	private static String LoginPassword = null;

	/**
	 * Static, so every instance and subclass reads the same element fields.
	 */
	@FindBy(id = "platform_user_email")
	public static WebElement UserName;

	@FindBy(id = "platform_user_password")
	public static WebElement Password;

	@FindBy(name = "commit")
	public static WebElement SignInButton;

	@FindBy(xpath = "(//span[contains(.,'Admin')])")
	public static WebElement AdminTab;

	@FindBy(xpath = "//a[contains(.,'Login to Account')]")
	public static WebElement LoginToAccount;

	@FindBy(className = "user-initials")
	public static WebElement UserInitial;

	@FindBy(xpath = "//a[contains(.,'Back To Admin')]")
	public static WebElement BackToAdmin;

	@FindBy(xpath = "//a[contains(.,'My Work Queue')]")
	public static WebElement MyWorkQueue;
	
	@FindBy(name = "force-create")
	public static WebElement LoginOk;
	
	@FindBy(xpath ="//label[contains(.,'Audit Manager')]")
	public static WebElement SelectAuditManager;
	
	@FindBy(xpath ="//a[contains(text(),'Audit Projects')]")
	public static WebElement AuditProjects;
	
	@FindBy(xpath ="//div[@id='example_info']")
	public static WebElement AuditProjectListingCount;

	// This function is to set the Key depending on the User type
	public void setCredentialsKey(String UserName, String Password) {
		LoginUserName = UserName;
		LoginPassword = Password;
	}

	public AMLogin EnterUserName(String UserNameString) {
	
		UserName.sendKeys(UserNameString);
		AutomationReport.getInstance().Log(ePass, "UserName has been entered");
		return this;
	}

	public AMLogin EnterPassword(String UserNameString) {
		Password.sendKeys(UserNameString);
		AutomationReport.getInstance().Log(ePass, "Password has been entered");
		return this;
	}

	public AMLogin ClickSignIn() {
		SignInButton.click();
		AutomationReport.getInstance().Log(ePass, "Admin User successfully logged in");
		return this;
	}
	
	public AMLogin ClickAdminTab() {
		// Loads the admin settings page directly, then re-runs initElements so that the elements
		// are looked up on that page before AdminTab is clicked.
		GooglePage.getInstance().get("https://admin-portal.example/audit_settings/index");
		AMLoginObj = PageFactory.initElements(GooglePage.getInstance(), AMLogin.class);
		AdminTab.click();	
		return this;
	}
	
	public AMLogin ClickOkConcurrentLogin() {
		LoginOk.click();
		return this;
	}
	
	public AMLogin SelectAuditManager()  {
		SelectAuditManager.click();	
		return this;
	}
	
	public AMLogin ClickAuditProjects() {
		AuditProjects.click();
		return this;
	}
	
	public AMLogin GetAuditProjectCountFromUI() {
		String Counttext=AuditProjectListingCount.getText();
		System.out.println(Counttext);
		 // Only prints the parts. For "Showing 1 to 10 of 25 entries" it prints "Showing 1 to 10 "
		 // and "25 entries", and nothing is stored.
		 for(String trimmed: Counttext.split("of ") ) { 
			 System.out.println(trimmed); 
		 }
		return this;
	}
	
	
	 public static String GetCurrentLoginUserPassword() {
	// Looks up the password in Config under the key given to setCredentialsKey.
	String CurrentLoginUserPassword = Config.getInstance().getProperty(LoginPassword);
		return CurrentLoginUserPassword;
	}

	public AMLogin Login() throws Exception {
		System.out.println("user_is_on_Home_Page()");
		GooglePage.getInstance().manage().window().maximize();
		GooglePage.getInstance().get("http://qa.portal.example");
		  // Sets AMLoginObj, which the subclass's Login uses after calling this method.
		  AMLoginObj = PageFactory.initElements(GooglePage.getInstance(), AMLogin.class);
		AMLoginObj.EnterUserName("user@mail.example");
		  AMLoginObj.EnterPassword("PASSWORD_PLACEHOLDER");
		System.out.println(GooglePage.getInstance().getCurrentUrl());
		 AMLoginObj.ClickSignIn();
		// Signing in while another session is active leads to the validate_session URL, where the
		// OK button continues the login.
		if(GooglePage.getInstance().getCurrentUrl().contains("/audit_login/validate_session")) {
		  AMLoginObj.ClickOkConcurrentLogin();
		}
		Thread.sleep(5000);	
		
		
		// Returns null, so callers cannot chain on the result.
		return null;

	}

	public AMLogin CustomLogin(String Password) throws Exception {
		System.out.println("user_is_on_Home_Page()");
		GooglePage.getInstance().manage().window().maximize();
		// Unlike Login, the URL and the user name come from Config, the user name being looked up
		// under the key in LoginUserName. The password is passed in as it is.
		GooglePage.getInstance().get(Config.getInstance().getProperty("URL"));
		AMLoginObj = PageFactory.initElements(GooglePage.getInstance(), AMLogin.class);
		AMLoginObj.EnterUserName(Config.getInstance().getProperty(LoginUserName));
		AMLoginObj.EnterPassword(Password);
		System.out.println(GooglePage.getInstance().getCurrentUrl());
		AMLoginObj.ClickSignIn();
		return null;
	}
	
	// Quotes a value as an XPath string literal, also when it contains quotes
	public static String xpathLiteral(String value) {
		// For O'Neil there is a quote, but no double quote, so it returns "O'Neil" in double
		// quotes.
		if (!value.contains("'")) {
			return "'" + value + "'";
		}
		if (!value.contains("\"")) {
			return "\"" + value + "\"";
		}
		// When both kinds of quote appear, each single quote becomes its own double-quoted piece.
		// a'b"c becomes concat('a',"'",'b"c').
		return "concat('" + value.replace("'", "',\"'\",'") + "')";
	}
	
	public AMLogin SelectClient() throws Throwable {
		// Reads the file from the working directory. A read error leaves the list short or empty,
		// and then no client is visited.
		List<String> customerNames = LandeVio.readLinesFromCSV(
				System.getProperty("user.dir") + File.separator + "CustomerName.csv");

		for (String customerName : customerNames) {
			System.out.println(customerName);
			try {
				
				 // Matches the first link whose text contains the name, so a name that is part of
				 // another name can match the wrong client.
				 String Customerxpath="//a[contains(.,"+xpathLiteral(customerName)+")]";
				 GooglePage.getInstance().findElement(By.xpath(Customerxpath)).click();
					
			} catch (Exception io) {
				// A missing client link is logged as a failure and the loop moves on to the next
				// name.
				AutomationReport.getInstance().Log(eFail, "Dint login to client" + customerName);
				continue;
			}
			// Opens the client in a new tab, returns to admin and reloads the admin page, so the
			// next name is searched from the admin tab.
			ClickLoginToAccount().ClickUserInitialIcon().ClickAdminTab();
			AutomationReport.getInstance().Log(ePass, "Successfully logged into client " + customerName);
		}
		return this;

	}
	
	public AMLogin ClickLoginToAccount() {
		LoginToAccount.click();
		return this;
	}
	
	/**
	 * Takes handle index 1 as the tab opened by Login to Account; with only one window this throws
	 * IndexOutOfBoundsException. If the tab is not a dashboard, it is closed and the login is
	 * retried once from the first window, in the tab that the retry opens.
	 */
	public AMLogin ClickUserInitialIcon() throws Throwable {
		Thread.sleep(2000);
		ArrayList<String> tabs = new ArrayList<String> (GooglePage.getInstance().getWindowHandles());
		GooglePage.getInstance().switchTo().window(tabs.get(1));
		Thread.sleep(3000);
		String Currenturl = GooglePage.getInstance().getCurrentUrl();
		System.out.println(Currenturl);
		if (Currenturl.contains("dashboard")) {
			CheckDashboard();
			UserInitial.click();
			ClickBackToAdmin();
			// Leaves the browser on the tab that was index 1 after the first one is closed.
			SwitchTabs();
		}else {
			System.out.println("Inside else");
			GooglePage.getInstance().close();
			GooglePage.getInstance().switchTo().window(tabs.get(0));
			ClickLoginToAccount();
			Thread.sleep(2000);
			// Reads the handles again because closing the first client tab changed the set.
			GooglePage.getInstance().switchTo().window(new ArrayList<String> (GooglePage.getInstance().getWindowHandles()).get(1));
			CheckDashboard();
			Thread.sleep(2000);
			UserInitial.click();
			ClickBackToAdmin();
			SwitchTabs();
		}
		return this;
		
	}
	
	public AMLogin ClickBackToAdmin() {
		BackToAdmin.click();
		return this;
	}

	public AMLogin CheckDashboard() throws Throwable {
		// Fixed 9 second wait for the client dashboard to load.
		Thread.sleep(9000);
	  
		// Only logs the outcome. A hidden My Work Queue link is logged as a failure and the flow
		// continues.
		if (MyWorkQueue.isDisplayed()) {
			AutomationReport.getInstance().Log(ePass, "Navigated to dashboard");
			
		} else {
			AutomationReport.getInstance().Log(eFail, "Does not navigated to dashboard");
		}
		
			return this;
	}
	
	
	public AMLogin SwitchTabs() throws Exception {
		// Closes the window at index 0 and moves to index 1, so at least two windows must be open.
		ArrayList<String> tabs2 = new ArrayList<String> (GooglePage.getInstance().getWindowHandles());
		GooglePage.getInstance().switchTo().window(tabs2.get(0));
		GooglePage.getInstance().close();	
		Thread.sleep(5000);
		GooglePage.getInstance().switchTo().window(tabs2.get(1));
		return this;
	}
	
	
	public AMLogin CheckAuditProjectListCount() throws Throwable {
		// Same loop as SelectClient, but each client visit also opens Audit Projects and prints
		// the listing count.
		List<String> customerNames = LandeVio.readLinesFromCSV(
				System.getProperty("user.dir") + File.separator + "CustomerName.csv");

		for (String customerName : customerNames) {
			System.out.println(customerName);
			try {
				
				 String Customerxpath="//a[contains(.,"+xpathLiteral(customerName)+")]";
				 GooglePage.getInstance().findElement(By.xpath(Customerxpath)).click();
					
			} catch (Exception io) {
				AutomationReport.getInstance().Log(eFail, "Dint login to client" + customerName);
				continue;
			}
			// Reads the count in the client tab, then reloads the admin page for the next name.
			ClickLoginToAccount().GetAuditProjectCount().ClickAdminTab();
			AutomationReport.getInstance().Log(ePass, "Successfully logged into client " + customerName);
		}
		return this;
	}

	public AMLogin GetAuditProjectCount() throws Throwable {
		Thread.sleep(2000);
		ArrayList<String> tabs = new ArrayList<String> (GooglePage.getInstance().getWindowHandles());
		GooglePage.getInstance().switchTo().window(tabs.get(1));
		Thread.sleep(3000);
		String Currenturl = GooglePage.getInstance().getCurrentUrl();
		System.out.println(Currenturl);
		// In this branch Audit Projects is opened before CheckDashboard runs, so the dashboard
		// check happens on the listing page.
		if (Currenturl.contains("dashboard")) {
			ClickAuditProjects();
			GetAuditProjectCountFromUI();			
			CheckDashboard();
			UserInitial.click();
			ClickBackToAdmin();
			SwitchTabs();
		}else {
			System.out.println("Inside else");
			GooglePage.getInstance().close();
			GooglePage.getInstance().switchTo().window(tabs.get(0));
			ClickLoginToAccount();
			Thread.sleep(3000);
			// Reads the handles again after the first client tab was closed and a new one opened.
			GooglePage.getInstance().switchTo().window(new ArrayList<String> (GooglePage.getInstance().getWindowHandles()).get(1));
			CheckDashboard();
			ClickAuditProjects();
			GetAuditProjectCountFromUI();	
			Thread.sleep(2000);
			UserInitial.click();
			ClickBackToAdmin();
			SwitchTabs();
		}
		return this;
		
	}
}
