/*
 * Runs a record file upload scenario: FileUpload calls four steps in order inside one try block.
 * The steps log in, open the Records tab, upload a fixed file with Save and Submit, then delete
 * the file through Manage Files and log out. The report test is started in the first step and
 * ended in the last. NavigationsObj and PageRecordsObj are set by earlier steps and reused by the
 * last one.
 */
package gridtest;

import static report.AutomationReport.AutomationTestStatus.eFail;
import static report.AutomationReport.AutomationTestStatus.ePass;

import login.PageAMLogin;
import login.PageAMLogin.eUserType;

import pageobjects.Navigations;
import pageobjects.PageRecords;

import report.AutomationReport;

public class UploadFileStepDefinition {
	PageAMLogin PageAMLoginObj = null;
	Navigations NavigationsObj = null;
	PageRecords PageRecordsObj = null;

	/**
	 * A Throwable fails the report's test, is logged as its exception and ends the test; the
	 * caller goes on.
	 */
	public void FileUpload() {

		try {
			user_should_be_login();
			user_navigate_to_Submit_Record_page();
			user_upload_the_file();
			file_should_be_uploaded_correctly();
		} catch (Throwable e) {
			AutomationReport.getInstance().Log(eFail, e.toString());
			AutomationReport.getInstance().LogException(e.toString(), eFail, e.getClass().getSimpleName());
			AutomationReport.getInstance().endTest();
		}
	}

	public void user_should_be_login() throws Throwable {
		// Starts the "Upload File" report test under the "Chrome" category. Every later log entry
		// in this scenario goes to it.
		AutomationReport.getInstance().startTest("Upload File");
		AutomationReport.getInstance().assignCategory("Chrome");
		PageAMLoginObj = new PageAMLogin(eUserType.eCONSULTINGSUPERUSER);
		PageAMLoginObj.Login();
	}

	public void user_navigate_to_Submit_Record_page() throws Throwable {
		// Kept in a field because file_should_be_uploaded_correctly uses it to log out.
		NavigationsObj = new Navigations();
		NavigationsObj.ClickRecords();
		AutomationReport.getInstance().Log(ePass, "Record tab should be displayed");
	}

	public void user_upload_the_file() throws Throwable {
		PageRecordsObj = new PageRecords();
		// The fixed absolute path is on the machine that runs the test.
		PageRecordsObj.SelectClient().UploadFile("/tmp/TestFile.pdf");
		Thread.sleep(5000);
		PageRecordsObj.ClickSaveAndSubmit();
		AutomationReport.getInstance().Log(ePass, "Attach Files pop should be displayed");
		// The 10 second pause after Save and Submit comes before the Manage Files step.
		Thread.sleep(10000);
	}

	public void file_should_be_uploaded_correctly() throws Throwable {
		// Reuses the PageRecords object from user_upload_the_file, so calling this step alone
		// would dereference null.
		PageRecordsObj.ClickManageFiles().ClickDeleteIcon();
		Thread.sleep(10000);
		AutomationReport.getInstance().Log(ePass, "Uploaded file should be deleted");
		NavigationsObj.ClickProfileIcon().ClickLogout();
		AutomationReport.getInstance().endTest();
	}

}
