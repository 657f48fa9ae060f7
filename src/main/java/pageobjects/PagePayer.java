/*
 * Page object for payers and fee schedules. It adds a payer, bulk-uploads payers from a CSV, and
 * links a payer to the CMS fee schedule by location. It also uploads a custom schedule for a
 * chosen year and quarter and deletes schedules and payers. ClickPayerAddIcon,
 * ClickBulkUploadPayers and SelectManageFeeSchedule bind the static fields with PageFactory, so
 * each flow starts with one of them. Submits that raise a browser alert are followed by
 * LandeVio.Acceptalert between fixed waits.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PagePayer {

	PagePayer PagePayerObj=null;
	/**
	 * Absolute XPath from the html root, so it depends on the exact layout of the main content.
	 */
	@FindBy(xpath="html/body/main/div[2]/div[2]/div[1]/div/div/a/i")
	public static WebElement PayerAddIcon;
	@FindBy(id="pname1")
	public static WebElement PayerName;
	@FindBy(id="pid1")
	public static WebElement PayerId;
	@FindBy(xpath=".//*[@id='myTablepayer']/tbody/tr/td[4]/div/a[2]/i")
	public static WebElement PayerDelete;
	@FindBy(xpath="//button[contains(.,'Upload Bulk Payers')]")
	public static WebElement BulkUploadPayers;
	@FindBy(xpath="//a[contains(.,'Manage Fee Schedule')]")
	public static WebElement PayerManageFeeSchedule;
	
	@FindBy(id="practiceSubmit")
	public static WebElement PayerSubmit;
	/**
	 * Shared by UploadPayerFile and UploadCustomFeeSchedule; both send their file to the same
	 * userfile input.
	 */
	@FindBy(id="userfile")
	public static WebElement UploadFile;
	@FindBy(xpath="//button[contains(.,'Link to CMS Fee Schedule')]")
	public static WebElement LinkCMSFeeSchedule;
	@FindBy(xpath="//button[contains(.,'Upload Fee Schedule')]")
	public static WebElement UploadFeeSchedule;
	@FindBy(id="gpci_location")
	public static WebElement GeographicalLocaation;
	@FindBy(id="cms_fees_submit")
	public static WebElement LocationSubmit;
	/**
	 * First cell of the first payer row, read by CheckUploadIsDisplaying.
	 */
	@FindBy(xpath=".//*[@id='myTablepayer']/tbody/tr[1]/td[1]")
	public static WebElement IsFeeScheduleLinked;
	@FindBy(id="show-delete")
	public static WebElement DeleteFeeSchedule;
	
	@FindBy(id="year")
	public static WebElement YearDropDown;
	@FindBy(id="quarter")
	public static WebElement QuarterDropDown;
	
	@FindBy(id="save_new")
	public static WebElement CustomFeeScheduleUpload;
	
	
	
	public  PagePayer ClickPayerAddIcon() {
		PagePayerObj=PageFactory.initElements(GooglePage.getInstance(), PagePayer.class);
		PayerAddIcon.click();
		return this;
	}
	
	public  PagePayer EnterPayerName() {
		PayerName.sendKeys("AutomationPayer");
		return this;
	}
	
	public  PagePayer EnterPayerID() {
		PayerId.sendKeys("AutomationPayerID");
		return this;
	}
	
	public  PagePayer ClickPayerDelete() throws Exception {
		// Goes through LandeVio.ClickWhenEnabled instead of a direct click.
		LandeVio.ClickWhenEnabled(PayerDelete);
		return this;
	}
	
	public  PagePayer ClickBulkUploadPayers() {
		PagePayerObj=PageFactory.initElements(GooglePage.getInstance(), PagePayer.class);
		BulkUploadPayers.click();
		return this;
	}
	
	public  PagePayer SelectManageFeeSchedule() throws Exception {
		PagePayerObj=PageFactory.initElements(GooglePage.getInstance(), PagePayer.class);
		PayerManageFeeSchedule.click();
		
		return this;
	}
	
	public  PagePayer ClickPayerSubmit() {
		PayerSubmit.click();
		return this;
	}
	
	public  PagePayer UploadPayerFile() throws Exception {
		LandeVio.UploadFile("uploadpayers.csv", UploadFile);
		
		return this;
	}
	
	public  PagePayer ClickLinkCMSFeeSchedule() {
		LinkCMSFeeSchedule.click();
		return this;
	}
	
	public  PagePayer ClickUploadFeeSchedule() {
		UploadFeeSchedule.click();
		return this;
	}
	
	public  PagePayer SelectGeographicalLocation() {
		Select selectGeographicalLocationobj=new Select(GeographicalLocaation);
		// The option text must match exactly, including the asterisks and spaces.
		selectGeographicalLocationobj.selectByVisibleText("Alaska** 1-2102");
		return this;
	}
	
	/**
	 * Waits three seconds after submitting, calls LandeVio.Acceptalert, then waits five
	 * more.
	 */
	public  PagePayer ClickFeeScheduleSubmit() throws Exception {
		LocationSubmit.click();
		Thread.sleep(3000);
		LandeVio.Acceptalert();
		Thread.sleep(5000);
		return this;
	}
	
	public  PagePayer CheckUploadIsDisplaying() throws Exception {
		// Only prints the cell text after a three-second wait; it logs nothing to the report and
		// never fails the test.
		Thread.sleep(3000);
		System.out.println(IsFeeScheduleLinked.getText());
		return this;
	}
	
	public  PagePayer ClickDeleteFeeSchedule() throws Exception {
		// Waits three seconds before and after LandeVio.Acceptalert, which handles the dialog the
		// delete raises.
		DeleteFeeSchedule.click();
		Thread.sleep(3000);
		LandeVio.Acceptalert();
		Thread.sleep(3000);
		return this;
	}
	
	
	
	public  PagePayer SelectYear() {		
		Select SelectYear=new Select(YearDropDown);
		// The year is fixed text; selectByVisibleText throws NoSuchElementException if the list no
		// longer offers it.
		SelectYear.selectByVisibleText("2019");;
		return this;
	}
	
	
	public  PagePayer SelectQuarter() {		
		Select SelectYear=new Select(QuarterDropDown);
		SelectYear.selectByVisibleText("Annual");;
		return this;
	}
	
	
	public  PagePayer UploadCustomFeeSchedule() throws Exception {
		// Uses the same userfile input as UploadPayerFile; ClickCustomFeeScheduleSaveButton then
		// saves the uploaded file.
		LandeVio.UploadFile("uploadpayerfeeschedule.csv", UploadFile);		
		return this;
	}
	public  PagePayer ClickCustomFeeScheduleSaveButton() {		
		CustomFeeScheduleUpload.click();
		return this;
	}
}
