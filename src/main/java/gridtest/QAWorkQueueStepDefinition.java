/*
 * Drives one QA work queue pass for the audit named "QAWQReporting" and then requests a re-audit
 * of that same audit. The method logs in as the consulting super user and opens the QA work queue.
 * It searches for the audit, selects it and closes it with its report. It then goes to Audit
 * Projects, re-audits the audit and assigns it to QA before logging out. It does not start or end
 * a report test and has no catch, so any failure reaches the caller and the steps log to whatever
 * report test is current.
 */
package gridtest;

import static report.AutomationReport.AutomationTestStatus.ePass;

import login.PageAMLogin;
import login.PageAMLogin.eUserType;

import pageobjects.Navigations;
import pageobjects.PageAudit;
import pageobjects.PageAuitProjects;
import pageobjects.PageMyWorkQueue;

import report.AutomationReport;

public class QAWorkQueueStepDefinition {
	PageAMLogin PageAMLoginObj = null;
	Navigations NavigationsObj = null;
	PageMyWorkQueue PageMyWorkQueueObj = null;
	PageAuitProjects PageAuitProjectsObj = null;
	PageAudit PageAuditObj = null;

	public void QAWorkQueue() throws Throwable {

		PageAMLogin PageAMLoginObj = null;
		PageAMLoginObj = new PageAMLogin(eUserType.eCONSULTINGSUPERUSER);
		PageAMLoginObj.Login();
		NavigationsObj = new Navigations();
		// Fixed 5 second wait after login before the navigation links are clicked.
		Thread.sleep(5000);
		NavigationsObj.ClickMyWorkQueue().ClickQAWorkQueue();
		AutomationReport.getInstance().Log(ePass, "User Navigated to QA work queue");
		PageMyWorkQueueObj = new PageMyWorkQueue();
		// The same audit name is passed to Reaudit below, so both halves act on one audit.
		PageMyWorkQueueObj.SearchAudit("QAWQReporting");
		AutomationReport.getInstance().Log(ePass, "User clicked on QA work queue 1");
		PageMyWorkQueueObj.SelectAudit();
		AutomationReport.getInstance().Log(ePass, "User clicked on QA work queue  2");
		PageMyWorkQueueObj.ClickCloseSendReport();
		AutomationReport.getInstance().Log(ePass, "User clicked on QA work queue 3");
		NavigationsObj.ClickAudit();
		PageAuditObj = new PageAudit();
		PageAuditObj.ClickAuditProjects();
		AutomationReport.getInstance().Log(ePass, "User clicked on QA work queue 4");
		// Gives the Audit Projects list 5 seconds to load before PageAuitProjects is built over
		// it.
		Thread.sleep(5000);
		PageAuitProjectsObj = new PageAuitProjects();
		PageAuitProjectsObj.Reaudit("QAWQReporting");
		AutomationReport.getInstance().Log(ePass, "User clicked on QA work queue 5");
		PageAuitProjectsObj.ClickRequestReauditAssignQA();
		NavigationsObj.ClickProfileIcon().ClickLogout();

	}

}
