/*
 * Page object for the top navigation and admin menu links: each method clicks one located element
 * and returns the same instance, so calls chain. The static element fields are filled by
 * PageFactory.initElements against the driver from GooglePage.getInstance(). Only some methods
 * make that call, so the others rely on an earlier initialising call having filled the shared
 * static fields. PageFactory proxies look the element up again on each use, so a field filled
 * earlier still works after navigation whenever its locator matches the current page.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class Navigations {
	/**
	 * Receives the instance that initElements builds; the clicks themselves go through the static
	 * fields that the same call fills.
	 */
	Navigations NavigationsObj=null;
	//Click Admin Tab
	@FindBy(xpath="//span[contains(.,'Admin')]")
	public static WebElement AdminTab;
	
	/**
	 * Text-based locators like this one match any anchor whose text contains the phrase, and the
	 * first match in document order is used.
	 */
	@FindBy(xpath="//a[contains(.,'Records')]")
	public static WebElement Records;
	
	//Click Manage Settings
	@FindBy(xpath="//a[contains(.,'Manage Settings')]")
	public static WebElement ManageSettings;
	
	//Profile Icon
	@FindBy(xpath="//div[@class='user-initials']")
	public static WebElement ProfileIcon;
	
	//Click Logout
	@FindBy(xpath="//a[contains(.,'Logout')]")
	public static WebElement Logout;
	
	//Click Manage Users
	@FindBy(xpath="html/body/main/div[2]/div[1]/nav/section/a[1]")
	public static WebElement ManageUsers;
	
	//Click Primary Client Tab
	@FindBy(xpath="html/body/main/header/ul/li[5]/a/span")
	public static WebElement PrimaryClientTab;
	
	//Click Sub Client
	@FindBy(xpath="//a[contains(.,'SubClient 1')]")
	public static WebElement SubClient;
	
	//Click Reporting
	@FindBy(xpath="//span[contains(.,'Reporting')]")
	public static WebElement Reporting;
	
	//Click Audit of Common Level Navigation
	@FindBy(xpath="//span[contains(.,'Audit')]")
	public static WebElement Audit;
	
	//Click Pending Reports
	@FindBy(xpath="(//a[contains(.,'Pending Reports')])")
	public static WebElement PendingReports;
	
	//Click My Work Queue
	@FindBy(xpath="//a[contains(.,'My Work Queue')]")
	public static WebElement MyWorkQueue;
	
	//Click Providers
	@FindBy(xpath="//a[contains(.,'By Providers')]")
	public static WebElement  ByProviders;
	
	
	//Click QA Work Queue
	@FindBy(xpath="//a[contains(.,'QA Work Queue')]")
	public static WebElement  QAWorkQueue;
	
	//Click Pending Assignments
	@FindBy(xpath="//a[contains(.,'Pending Assignments')]")
	public static WebElement  PendingAssignments;
	
	//Click Missing Data
	@FindBy(xpath="//a[contains(.,'Missing Data')]")
	public static WebElement  MissingData;
	
	//Click Audit Work Queue
	@FindBy(xpath="(//a[contains(.,'Audit Work Queue')])[1]")
	public static WebElement  AuditWorkQueue;
	
		
	//Click View by Audits
	@FindBy(xpath="//a[contains(.,'View by Audits')]")
	public static WebElement  ViewByAudits;

	/**
	 * Initialises the fields first, so this can open a chain that goes on with ClickManageSettings
	 * or ClickManageUsers, which do not initialise.
	 */
	public Navigations ClickAdminTab()
	{
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		AdminTab.click();
		return this;
	}
	
	/**
	 * No initialisation here, so an initialising method such as ClickAdminTab must have run before
	 * this.
	 */
	public Navigations ClickManageSettings()
	{
		ManageSettings.click();
		return this;
	}
	
	/**
	 * Relies on an earlier initialising call, and the locator is an absolute path that picks the
	 * first link of the admin side navigation by position.
	 */
	public Navigations ClickManageUsers()
	{
		ManageUsers.click();
		return this;
	}
	
	public Navigations ClickAudit()
	{
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		Audit.click();
		return this;
	}
	
	/**
	 * The click is handed to LandeVio.ClickWhenEnabled instead of a direct click on the element.
	 */
	public Navigations ClickProfileIcon() throws Exception
	{
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		LandeVio.ClickWhenEnabled(ProfileIcon);
		return this;
	}
	
	/**
	 * Relies on an earlier initialising call, such as ClickProfileIcon, to have filled Logout.
	 */
	public Navigations ClickLogout()
	{
		Logout.click();
		return this;
	}
	
	/**
	 * PrimaryClientTab is located by absolute position, the fifth item of the header list, so it
	 * depends on that item order.
	 */
	public Navigations ClickClientab() {
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		PrimaryClientTab.click();
		return this;
	}

	/**
	 * Relies on an earlier initialising call such as ClickClientab; the locator matches a link
	 * whose text contains 'SubClient 1'.
	 */
	public Navigations SelectSubClient() {
		SubClient.click();
		return this;
	}
	
	public Navigations ClickRecords()
	{
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		Records.click();
		return this;
	}
	
	
	public Navigations ClickReporting() {
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		Reporting.click();
		return this;
	}
	
	public Navigations ClickPendingReports()
	{
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		PendingReports.click();
		return this;
	} 
	public Navigations ClickMyWorkQueue()
	{
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		MyWorkQueue.click();
		return this;
	} 
	/**
	 * ByProviders, QAWorkQueue, PendingAssignments and ViewByAudits are clicked without
	 * initialisation, so an initialising method such as ClickMyWorkQueue or ClickAudit must come
	 * first.
	 */
	public Navigations ClickByProviders()
	{
		ByProviders.click();
		return this;
	} 
	
	public Navigations ClickQAWorkQueue()
	{
		QAWorkQueue.click();
		return this;
	} 
	
	public Navigations ClickPendingAssignmentsTab()
	{
		PendingAssignments.click();
		return this;
	} 
	
	//Click Missing Data
	public Navigations ClickMissingData()
	{
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		MissingData.click();
		return this;
	} 
	
	//Click Audit Work Queue
	public Navigations ClickAuditWorkQueue()
	{
		// The locator's [1] index picks the first of the links containing 'Audit Work Queue'.
		NavigationsObj=PageFactory.initElements(GooglePage.getInstance(), Navigations.class);
		AuditWorkQueue.click();
		return this;
	} 
	//Click View by Audits
	public Navigations ClickViewByAudits()
	{
		ViewByAudits.click();
		return this;
	} 
	
	
}
