/*
 * Drives the pending-assignments screen through chained steps: search for an audit, tick its row,
 * open Actions, choose Assign Auditor or Assign QA, then confirm. SearchAudit must run first,
 * because its PageFactory call fills the static element fields that every other method here reads.
 * Each element proxy looks up its element again on each use, so a step fails if the page has not
 * reached that state yet. Both confirm methods wait, click a submit button, wait again and hand
 * the alert to LandeVio.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class PagePendingAssignments 
{
	/**
	 * Receives the instance PageFactory builds; the methods work on the static fields and return
	 * this instead.
	 */
	PagePendingAssignments PagePendingAssignmentsObj=null;
	
	@FindBy(xpath="//input[contains(@type,'search')]")
	public static WebElement PendingAssignmentSearch;
	
	@FindBy(xpath="//td[@class='checkbox select-checkbox']")
	public static WebElement CheckBox;
	
	@FindBy(xpath="//span[contains(.,'Actions')]")
	public static WebElement Actions;
	
	@FindBy(xpath="//span[contains(.,'Assign Auditor')]")
	public static WebElement AssignAuditor;
	
	@FindBy(xpath="//span[contains(.,'Assign QA')]")
	public static WebElement AssignQA;
	
	/**
	 * The [1] and [2] indexes pick the first and second submit inputs in document order, one for
	 * the auditor dialog and one for the reviewer dialog.
	 */
	@FindBy(xpath="(//input[@type='submit'])[1]")
	public static WebElement AssignAuditorSubmit;
	
	@FindBy(xpath="(//input[@type='submit'])[2]")
	public static WebElement AssignReviewerSubmit;
	
public PagePendingAssignments SearchAudit(String PendingAudit)
{
	PagePendingAssignmentsObj=PageFactory.initElements(GooglePage.getInstance(), PagePendingAssignments.class);
	PendingAssignmentSearch.sendKeys(PendingAudit);
	return this;
}
public PagePendingAssignments SelectCheckBox()
{
	CheckBox.click();
	return this;
}
public PagePendingAssignments ClickActions()
{
	Actions.click();
	return this;
}
public PagePendingAssignments ClickAssignAuditor()
{
	AssignAuditor.click();
	return this;
}
public PagePendingAssignments ClickAssignQAReviewer()
{
	AssignQA.click();
	return this;
}
public PagePendingAssignments ClickAuditorConfirmationSubmit() throws Exception
{
	// The fixed 3000 ms pause lets the dialog render before the click, and the 2000 ms pause lets
	// the alert appear before LandeVio.Acceptalert runs.
	Thread.sleep(3000);
	AssignAuditorSubmit.click();
	Thread.sleep(2000);
	LandeVio.Acceptalert();
	return this;
}
public PagePendingAssignments ClickReviewerConfirmationSubmit() throws Exception
{
	Thread.sleep(3000);
	AssignReviewerSubmit.click();
	Thread.sleep(2000);
	LandeVio.Acceptalert();
	return this;
}
}
