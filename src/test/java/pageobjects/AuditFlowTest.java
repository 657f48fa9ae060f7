package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;

import gridtest.GooglePage;
import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;
import report.AutomationReport;
import standin.State.Audit;

/**
 * Logs in as the consulting super user before each test and walks the audit pages: pending
 * assignments, the work queues, the audit tool, missing data and audit projects. Results are read
 * from the StandIn audits by name. After each test, every window except the current one is closed,
 * so the next test starts with a single window. JUnit creates a new instance for each test, so nav
 * and queue are fresh every time.
 */
class AuditFlowTest extends StandInTest {
	Navigations nav = new Navigations();
	PageMyWorkQueue queue = new PageMyWorkQueue();

	@BeforeEach
	void login() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
	}

	// The audit tool's window is left open by Start Audit and Resume
	@AfterEach
	void closeWindows() {
		// The main window is the one in focus when the test ends.
		WebDriver d = GooglePage.getInstance();
		String main = d.getWindowHandle();
		for (String h : d.getWindowHandles())
			if (!h.equals(main))
				d.switchTo().window(h).close();
		d.switchTo().window(main);
	}

	@Test
	void pendingAssignments() throws Exception {
		nav.ClickMyWorkQueue().ClickPendingAssignmentsTab();
		new PagePendingAssignments().SearchAudit("PAAudit").SelectCheckBox().ClickActions().ClickAssignAuditor().ClickAuditorConfirmationSubmit()
				.ClickAssignQAReviewer().ClickReviewerConfirmationSubmit();
		nav.ClickPendingAssignmentsTab();
		Audit a = audit("PAAudit");
		// Status, auditor and QA reviewer joined with spaces, so one assertion checks all three.
		assertEquals("Assigned Quality Analyst Quality Analyst", a.status + " " + a.auditor + " " + a.qa);
		// An audit that was not selected must stay unassigned.
		assertEquals("Pending Assignment", audit("PAOther").status);
	}

	@Test
	void workQueue() throws Throwable {
		nav.ClickMyWorkQueue().ClickQAWorkQueue().ClickAuditWorkQueue().ClickViewByAudits().ClickByProviders();
		// The audit is looked up before the flow so that its id and report can be checked at the
		// end.
		Audit a = audit("WQAudit");
		queue.SearchAudit("WQAudit").SelectAudit().ClickStartAudit().ClickCloseSendToQA();
		assertEquals("In Progress", audit("WQAudit").status);
		queue.ClickAllDOSComplete().ClickCloseSendToQASubmit();
		assertEquals("QA Review", audit("WQAudit").status);
		// allDosComplete holds audit ids, recorded when the All DOS Complete box is ticked.
		assertTrue(state().auditSide.allDosComplete.contains(a.id));
		nav.ClickQAWorkQueue();
		queue.SearchAudit("WQAudit").SelectAudit().ClickClosePendingReport();
		assertEquals("Pending Report", audit("WQAudit").status);
		queue.CloseSendReportWithAllDOSMess();
		assertEquals("Report Sent: Sent, all DOS complete", audit("WQAudit").status + ": " + a.report);
	}

	@Test
	void auditTool() throws Exception {
		nav.ClickMyWorkQueue();
		queue.SearchAudit("ATAudit").SelectAudit().ClickResume();
		new PageAuditBox().ClickMissingDataIcon("Missing Data").ClickMissingDataIcon("WithRecordViewer").EnterMandatoryInformationInAuditBox();
		Audit a = audit("ATAudit");
		assertEquals("In Progress", a.status);
		// Two entries, one for each ClickMissingDataIcon call.
		assertEquals(List.of("Progress Note: Missing Content", "Progress Note: Missing Content"), a.missingData);
		assertEquals("{pat_name=John, dob=01-01-2010, pat_id=IE1223123, dos=02-02-2020, p_visit_type=Office/Outpatient visit, p_visit_option=New Patient}",
				a.patient.toString());
	}

	@Test
	void missingData() throws Exception {
		nav.ClickMissingData();
		PageMissingData page = new PageMissingData();
		page.AppendFile().ClickInProgressAppended();
		Audit a = audit("MDAudit");
		assertEquals(List.of("Test File.pdf"), a.appendedFiles);
		assertEquals("In Progress - Appended", a.status);
		nav.ClickMyWorkQueue();
		queue.SearchAudit("MDAudit").CheckInProgressAppendedStatus();

		// A report test is started and ended by hand around this check, so its result can be read
		// by name.
		AutomationReport.getInstance().startTest("Hidden Appended Status");
		AutomationReport.getInstance().assignCategory("Chrome");
		((JavascriptExecutor) GooglePage.getInstance()).executeScript("document.querySelectorAll('td').forEach(td => td.style.display = 'none')");
		queue.CheckInProgressAppendedStatus();
		AutomationReport.getInstance().endTest();
		// The status this check logged must be fail.
		assertEquals("fail", reportStatus("Hidden Appended Status"));
	}

	@Test
	void auditProjects() throws Throwable {
		nav.ClickAudit();
		new PageAudit().ClickAuditProjects();
		PageAuitProjects page = new PageAuitProjects();
		page.DeleteAudit("APDelete");
		// A deleted audit leaves the state, so the lookup returns null.
		assertNull(audit("APDelete"));
		page.Reaudit("APReaudit").ClickRequestReaudit().ClickPopupSubmit();
		assertEquals("Re-audit Requested", audit("APReaudit").status);
		assertTrue(url().endsWith("project=APReaudit"), url());
	}
}
