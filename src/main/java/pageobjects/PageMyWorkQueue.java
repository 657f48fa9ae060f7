/*
 * Page object for the work queue that searches for an audit, opens it, starts or resumes it, and
 * closes it by pending report, send report or send to QA. It also logs one status check to
 * AutomationReport. SearchAudit and ClickResume bind the static fields with PageFactory, so a
 * chain must begin with one of them. Many steps pause with fixed Thread.sleep calls between
 * clicks, so a close flow takes several seconds.
 */
package pageobjects;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

import report.AutomationReport;

public class PageMyWorkQueue {

	PageMyWorkQueue PageMyWorkQueueObj=null;
	
	@FindBy(xpath="//input[contains(@type,'search')]")
	public static WebElement WorkqueueSearch;
	
	/**
	 * First dotted link on the page, taken as the first audit the search leaves.
	 */
	@FindBy(xpath="(//a[@class='dotted-link'])[1]")
	public static WebElement SelectAudit;
	
	@FindBy(xpath="//a[contains(.,'Close Pending Report')]")
	public static WebElement ClosePendingReport;
	
	@FindBy(xpath="//a[contains(.,'Close Send Report')]")
	public static WebElement CloseSendReport;
	
	@FindBy(xpath="//input[@value='Close and Send Report']")
	public static WebElement CloseSendReportConfirmation;

	@FindBy(xpath="//input[@class='report-complete-close']")
	public static WebElement CloseSendReportCloseButton;

	@FindBy(xpath="//a[contains(.,'Start Audit')]")
	public static WebElement StartAudit;
	
	@FindBy(xpath="//a[contains(.,'Resume')]")
	public static WebElement Resume;
	
	@FindBy(xpath="//a[contains(.,'Close Send to QA')]")
	public static WebElement CloseSendToQA;
	
	/**
	 * Has no index, so it matches the first submit input in document order.
	 */
	@FindBy(xpath="(//input[@type='submit'])")
	public static WebElement CloseSendToQASubmit;
	
	@FindBy(xpath="//td[contains(.,'In Progress - Appended')]")
	public static WebElement CheckInProgressAppendedStatus;
	
	
	@FindBy(xpath="//input[@name='all_dos_complete']")
	public static WebElement AllDOSComplete;
	
	public  PageMyWorkQueue SearchAudit(String PendingAudit) {
		PageMyWorkQueueObj=PageFactory.initElements(GooglePage.getInstance(), PageMyWorkQueue.class);
		// sendKeys adds to any text already in the search box.
		WorkqueueSearch.sendKeys(PendingAudit);
		return this;
		
	}
	
	public  PageMyWorkQueue SelectAudit() {
		SelectAudit.click();
		return this;
		
	}
	
	public  PageMyWorkQueue ClickClosePendingReport() throws Exception {
		
		ClosePendingReport.click();
		Thread.sleep(2000);
		return this;
		
	}
	
	
	public  PageMyWorkQueue ClickCloseSendReport() throws Exception {
		
		// Three clicks in order: open the dialog, confirm after two seconds, then close the
		// completion box after nine; each wait lets the next element appear before it is clicked.
		CloseSendReport.click();
		Thread.sleep(2000);
		CloseSendReportConfirmation.click();
		Thread.sleep(9000);
		CloseSendReportCloseButton.click();
		return this;
		
	}
	
	
	public  PageMyWorkQueue CloseSendReportWithAllDOSMess() throws Exception {
		
		CloseSendReport.click();
		Thread.sleep(2000);
		// Ticks the all_dos_complete box before confirming; apart from that and its extra
		// three-second wait, this flow matches ClickCloseSendReport.
		AllDOSComplete.click();
		Thread.sleep(3000);
		
		CloseSendReportConfirmation.click();
		Thread.sleep(9000);
		CloseSendReportCloseButton.click();
		return this;
		
	}
	
	
	
	public  PageMyWorkQueue ClickStartAudit() {
		
		StartAudit.click();
		return this;
		
	}
	
	
	public  PageMyWorkQueue ClickResume() {
		PageMyWorkQueueObj=PageFactory.initElements(GooglePage.getInstance(), PageMyWorkQueue.class);
		Resume.click();
		return this;
		
	}
	
	public  PageMyWorkQueue ClickCloseSendToQA() throws Throwable {
		
		// Waits three seconds before the click and five after; the method declares throws
		// Throwable, so callers must handle that.
		Thread.sleep(3000);
		CloseSendToQA.click();
		Thread.sleep(5000);
		
		return this;
		
	}
	
	public  PageMyWorkQueue ClickCloseSendToQASubmit() throws Exception {
		
		CloseSendToQASubmit.click();
		Thread.sleep(5000);
		
		return this;
		
	}
	
	
	
	public  PageMyWorkQueue CheckInProgressAppendedStatus() {
		// isDisplayed throws NoSuchElementException when no cell holds this text. The else branch
		// runs only if the cell exists but is hidden, and fails the test.
		if(CheckInProgressAppendedStatus.isDisplayed()) {
			AutomationReport.getInstance().Log(AutomationReport.AutomationTestStatus.ePass, "Status is displaying as In Progress Appended");
		}else {
			AutomationReport.getInstance().Log(AutomationReport.AutomationTestStatus.eFail, "Status is not displaying as In Progress Appended");
			
		}
		return this;
		
	}
	
	
	
	public  PageMyWorkQueue ClickAllDOSComplete() {
			
			AllDOSComplete.click();
		return this;
		
	}
}
