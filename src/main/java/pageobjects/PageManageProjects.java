/*
 * Page object for audit projects that types a project name, picks start and due dates from the
 * date pickers, saves, and deletes a project after confirming a browser alert. Only
 * EnterProjectName calls PageFactory.initElements on the static fields, so it must come first in a
 * chain. Each method does one or two browser actions and returns this.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class PageManageProjects {

	PageManageProjects PageManageProjectsObj=null;
	@FindBy(id="project_name")
	public static WebElement ProjectID;
	@FindBy(id="formsub")
	public static WebElement ProjectSave;
	@FindBy(id="expected_start_date")
	public static WebElement ExpectedStartDate;
	/**
	 * Cell in the seventh column of the first row of the start-date picker table.
	 */
	@FindBy(xpath=".//*[@id='expected_start_date_table']/tbody/tr[1]/td[7]/div")
	public static WebElement SelectExpectedStartDate;
	@FindBy(xpath=".//*[@id='expected_start_date_root']/div/div/div/div/div[3]/button[3]")
	public static WebElement ClickClose;
	@FindBy(id="audit_due_date")
	public static WebElement ExpectedDueDate;
	/**
	 * Matches the picker day that carries the today and highlighted classes, so the due date
	 * picked is the current day.
	 */
	@FindBy(xpath=".//*[@id='audit_due_date_table']/tbody//tr//td//div[contains(@class,'picker__day picker__day--infocus picker__day--today picker__day--highlighted')]")
	public static WebElement SelectExpectedDueDate;
	@FindBy(xpath=".//*[@id='audit_due_date_root']/div/div/div/div/div[3]/button[3]")
	public static WebElement ClickExpectedDueDateClose;
	
	@FindBy(xpath="(//i[@class='icon-remove'])[2]")
	public static WebElement DeleteManageProject;
	
	@FindBy(xpath="(//div[contains(@class,'holder')])[2]")
	public static WebElement TabOut;
	
	
	
	public  PageManageProjects EnterProjectName() {		
		PageManageProjectsObj=PageFactory.initElements(GooglePage.getInstance(), PageManageProjects.class);
		// Fixed project name; sendKeys adds to whatever the field already holds.
		ProjectID.sendKeys("Automation Project");;
		return this;
	}
	
	public  PageManageProjects ClickSave() {		
		ProjectSave.click();
		return this;
	}
	
	public  PageManageProjects ClickExpectedDate() {		
		ExpectedStartDate.click();
		return this;
	}
	
	public  PageManageProjects SelectExpectedDate() {		
		SelectExpectedStartDate.click();
		return this;
	}
	
	public  PageManageProjects ClickCloseDate() throws Exception {		
		// Scrolls down before clicking so the picker's close button can be reached.
		LandeVio.Scrolldown();
		ClickClose.click();
		return this;
	}
	
	public  PageManageProjects ClickExpectedDueDate() {		
		ExpectedDueDate.click();
		return this;
	}
	
	public  PageManageProjects SelectExpectedDueDate() {		
		SelectExpectedDueDate.click();
		// After the day is picked, clicks the second holder div through JavaScript to move focus
		// off the picker.
		LandeVio.ClickViaJavaScript(TabOut);
		return this;
	}
	public  PageManageProjects ClickExpectedDueDateClose() {		
		ClickExpectedDueDateClose.click();
		return this;
	}
	
	public  PageManageProjects ClickDeleteManageProject() {		
		DeleteManageProject.click();
		// Accepts the confirm dialog the delete icon raises; switchTo().alert() throws
		// NoAlertPresentException if no alert is open.
		GooglePage.getInstance().switchTo().alert().accept();
		return this;
	}
}
