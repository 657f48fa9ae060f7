/*
 * Runs the create-and-delete project scenario through the report: ManageProject calls four step
 * methods in a fixed order inside one try block. The first step logs in as the consulting super
 * user, and the third opens the Create New Project form. The fourth fills the form, saves it,
 * deletes the new project, logs out and ends the report test. The fields hold page objects that
 * one step creates and a later step reuses, so a step cannot run before the one that sets what it
 * needs.
 */
package gridtest;

import static report.AutomationReport.AutomationTestStatus.eFail;
import static report.AutomationReport.AutomationTestStatus.ePass;

import login.PageAMLogin;
import login.PageAMLogin.eUserType;

import pageobjects.Navigations;
import pageobjects.PageClient;
import pageobjects.PageManageProjects;

import report.AutomationReport;

public class AddNewProjectStepDefinition {

	/**
	 * Set in enter_mandatory_information_to_create_the_project and used for logout in
	 * project_should_be_created, so that step must run first.
	 */
	Navigations NavigationsObj = null;
	PageClient PageClientObj = null;
	/**
	 * Created fresh in project_should_be_created and used only there.
	 */
	PageManageProjects PageManageProjectsObj=null;

	/**
	 * Any Throwable is printed, fails the report's test, is logged as its exception and ends the
	 * test; the caller goes on. The steps after the failing one are skipped.
	 */
	public void ManageProject() {
		try {
			user_should_be_successfully_logged_in_to_assign_projects();
			user_should_navigate_to_Manage_Projects();
			enter_mandatory_information_to_create_the_project();
			project_should_be_created();
		}catch(Throwable e) {
			e.printStackTrace();
			AutomationReport.getInstance().Log(eFail, e.toString());
			AutomationReport.getInstance().LogException(e.toString(), eFail, e.getClass().getSimpleName());
			AutomationReport.getInstance().endTest();
		}

	}

	public void user_should_be_successfully_logged_in_to_assign_projects() throws Throwable {
		// start test for each scenario
		AutomationReport.getInstance().startTest("Assign Audits to Projects");
		AutomationReport.getInstance().assignCategory("Chrome");
		PageAMLogin PageAMLoginObj = null;
		// The login page object is local, so nothing from the login step is kept on this instance.
		PageAMLoginObj = new PageAMLogin(eUserType.eCONSULTINGSUPERUSER);
		PageAMLoginObj.Login();
	}

	public void user_should_navigate_to_Manage_Projects() throws Throwable {
		// start test for each scenario
		AutomationReport.getInstance().startTest("Add New Project");
		AutomationReport.getInstance().assignCategory("Chrome");
	}

	public void enter_mandatory_information_to_create_the_project() throws Throwable {

		NavigationsObj = new Navigations();
		PageClientObj = new PageClient();
		NavigationsObj.ClickClientab();
		AutomationReport.getInstance().Log(ePass, "Navigated to Client Page");
		// Each page call returns the next page object, so the chain walks Client, Audit Projects
		// and then Create New Project in that order.
		PageClientObj.ClickClient().ClickAuditProjects().ClickCreateNewProject();
		AutomationReport.getInstance().Log(ePass, "Navigated to Create a New Project");
		
	}
	
	public void project_should_be_created() throws Throwable {
		PageManageProjectsObj =new PageManageProjects();
		AutomationReport.getInstance().Log(ePass, "Enter Mandatory Information");
		// The date fields are opened and filled through the picker in this order. The fixed 3
		// second pauses give the page time between the pickers and before Save.
		PageManageProjectsObj.EnterProjectName().ClickExpectedDate().SelectExpectedDate().ClickCloseDate();
		Thread.sleep(3000);
		PageManageProjectsObj.ClickExpectedDueDate().SelectExpectedDueDate();
		Thread.sleep(3000);
		PageManageProjectsObj.ClickSave();
		AutomationReport.getInstance().Log(ePass, "Project should be created successfully");
		Thread.sleep(3000);
		// Deletes the project that was just saved. The 10 second pause runs before the delete is
		// logged and the user logs out.
		PageManageProjectsObj.ClickDeleteManageProject();
		Thread.sleep(10000);
		AutomationReport.getInstance().Log(ePass, "Created project was deleted ");
		NavigationsObj.ClickProfileIcon().ClickLogout();
		AutomationReport.getInstance().endTest();	
	}
}
