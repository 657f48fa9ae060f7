/*
 * Page object for the audit box, where patient fields are filled and missing-data requests are
 * opened. ClickMissingDataIcon and EnterMandatoryInformationInAuditBox each save the current
 * window handle, work on the form, and finally switch back to the saved window. Field methods
 * return this, so they chain. Only ClickPatientData and ClickMissingDataIcon call
 * PageFactory.initElements, so the other field methods need one of those to have filled the static
 * fields first.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import java.util.Set;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PageAuditBox {

PageAuditBox PageAuditBoxObj=null;
/**
 * A fresh PageMissingDataPopUp is assigned here on every ClickMissingDataIcon call.
 */
PageMissingDataPopUp PageMissingDataPopUpObj=null;

//Enter Patient Name
@FindBy(xpath="//input[@name='pat_name']")
public static WebElement PatientName;


//Enter Patient DOB
@FindBy(xpath="//input[@name='dob']")
public static WebElement PatientDOB;


//Enter Patient DOS
@FindBy(xpath="//input[@id='dos']")
public static WebElement PatientDOS;

//Enter Patient ID
@FindBy(xpath="//input[@name='pat_id']")
public static WebElement PatientID;

//Select Visit Type
@FindBy(xpath="//select[contains(@name,'p_visit_type')]")
public static WebElement VisitType;

//Select Visit Option
@FindBy(xpath="//select[@name='p_visit_option']")
public static WebElement VisitOption;

//Click Save Close
@FindBy(xpath="//button[@name='save_close']")
public static WebElement SaveAndClose;

//Click Save and Complete in Audit Screen
@FindBy(xpath="//button[contains(.,'Save and Complete')]")
public static WebElement SaveAndComplete;


//Click Patient Data
@FindBy(xpath="//span[contains(.,'Patient Data')]")
public static WebElement ClickPatientData;

//Click Missing Data Icon
@FindBy(xpath="//i[contains(@title,'Missing Information Request')]")
public static WebElement MissingDataIcon;

/**
 * Initialises the static fields before clicking, which is why the mandatory-information chain
 * starts here.
 */
public PageAuditBox ClickPatientData()
{
	PageAuditBoxObj=PageFactory.initElements(GooglePage.getInstance(), PageAuditBox.class);
	ClickPatientData.click();
	return this;
}


public PageAuditBox EnterPatientName()
{
	PatientName.sendKeys("John");
	return this;
}

public PageAuditBox EnterPatientDOB()
{
	PatientDOB.sendKeys("01-01-2010");
	return this;
}


public PageAuditBox EnterPatientDOS()
{
	PatientDOS.sendKeys("02-02-2020");
	return this;
}

public PageAuditBox EnterPatientID()
{
	PatientID.sendKeys("IE1223123");
	return this;
}

public PageAuditBox SelectVisitType()
{
	Select visitSelect = new Select(VisitType);
	visitSelect.selectByVisibleText("Office/Outpatient visit");
	return this;
}


public PageAuditBox SelectVisitOption()
{
	Select visitOptionSelect = new Select(VisitOption);
	visitOptionSelect.selectByVisibleText("New Patient ");
	return this;
}
public PageAuditBox ClicSaveAndClose()
{
	SaveAndClose.click();
	return this;
}


public PageAuditBox ClickSaveAndComplete()
{
	SaveAndComplete.click();
	return this;
}

/**
 * The loop switches to each handle before testing its URL and stops at the first one containing
 * audit_tool. If none matches, the driver stays on whichever handle the set yielded last.
 */
public PageAuditBox ClickMissingDataIcon(String MissingData) throws Exception 
{
	 String ParentWindow=GooglePage.getInstance().getWindowHandle();
	 Set<String> AllWindows=GooglePage.getInstance().getWindowHandles();
		//Switch to the audit tool window
		for(String window : AllWindows)
		 {
			 GooglePage.getInstance().switchTo().window(window);
			 		 	 System.out.println(GooglePage.getInstance().getCurrentUrl());	 	 
			 	 String CurrentUrl=GooglePage.getInstance().getCurrentUrl();
			 	 if(CurrentUrl.contains("audit_tool"))
			 	 {
			 		 GooglePage.getInstance().switchTo().window(window);
			 		 break;
			 	 }	 	 	 
		 }
	PageAuditBoxObj=PageFactory.initElements(GooglePage.getInstance(), PageAuditBox.class);
	//Click Missing Data Icon
	MissingDataIcon.click();
	PageMissingDataPopUpObj=new PageMissingDataPopUp();
	// A value containing WithRecordViewer, for example 'MissingDataWithRecordViewer', takes the
	// record-viewer entry path; any other value takes the plain one.
	if(MissingData.contains("WithRecordViewer"))
	{
		//Enter Missing Data In Case of Record Viewer
		PageMissingDataPopUpObj.EnterMissingDataWithRecordViewer();
	}
	else
	{
		//Enter Missing Data
		PageMissingDataPopUpObj.EnterMissingData();
	}
	//SwitchTab
	GooglePage.getInstance().switchTo().window(ParentWindow);
	// Returns only after the driver has been switched back to the window that was current on
	// entry.
	return this;
}

//Enter Mandatory Information In Audit Box
public PageAuditBox EnterMandatoryInformationInAuditBox()
{
	//Handle Previous Window
		String ParentWindow=GooglePage.getInstance().getWindowHandle();
		// Window handling is handed to LandeVio.WindowHandle before the form is filled;
		// ParentWindow, saved above, is restored at the end.
		LandeVio.WindowHandle();
		// The order matters: Patient Data is opened and the fields initialised first, then each
		// field is filled, and Save and Close is clicked before Save and Complete.
		ClickPatientData().EnterPatientName().EnterPatientDOB().EnterPatientID()
			.EnterPatientDOS().SelectVisitType().SelectVisitOption().ClicSaveAndClose().
			ClickSaveAndComplete();
		//SwitchTab
		GooglePage.getInstance().switchTo().window(ParentWindow);
		return this;
}


}
