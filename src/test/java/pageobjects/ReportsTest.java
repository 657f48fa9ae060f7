/*
 * Drives the reports pages in a browser, logging in as a consulting super user before each test.
 * The tests submit pending reports in four ways, check files downloaded from the Reporting page on
 * disk, open a scanned-image report in a second window and render a custom score-trend report.
 * Page actions are chained on the objects the page methods return. Assertions read audit records
 * and report entries back through helpers inherited from the base class.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;

import gridtest.GooglePage;
import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;
import report.AutomationReport;
import utility.Config;

class ReportsTest extends StandInTest {
	@BeforeEach
	void login() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
	}

	@Test
	void pendingReportsSubmittedAsChosen() throws Exception {
		new Navigations().ClickPendingReports();
		PagePendingReports p = new PagePendingReports();
		p.SelectRecord().ClickActions().ClickViewReport().SelectReportDropDown().ClickSubmitReport().ClickClose();
		p.SelectRecord().ClickActions().ClickSubmitReportActions().ReportReconfirmation().ClickReportClose();
		p.SelectRecord().ClickActions().ClickSubmitReportAsRevisedActions().ReportReconfirmation().ClickReportClose();
		p.SelectRecord().ClickActions().ClickSubmitReportAsReauditedctions().ReportReconfirmation().ClickReportClose();
		// Each expected string is an audit's status and report joined by a space, compared in the
		// order PR-3003, PR-3002, PR-3001.
		assertEquals(List.of("Report Submitted Report (Provider/Coder Detailed Report Regular Audit)", "Report Submitted Revised Report",
				"Report Submitted Re-audited Report"), List.of("PR-3003", "PR-3002", "PR-3001").stream()
						.map(n -> audit(n).status + " " + audit(n).report).collect(Collectors.toList()));
	}

	/** The file arrives in FileDownloadPath with the text; VerifyDownload deletes it */
	static void downloaded(String name, String text) throws Exception {
		File f = new File(Config.getInstance().getProperty("FileDownloadPath"), name);
		// Polls at most 50 times at 200 ms, about 10 seconds; if the file never appears,
		// readString throws and the test fails.
		for (int i = 0; i < 50 && !f.exists(); i++)
			Thread.sleep(200);
		assertTrue(Files.readString(f.toPath()).contains(text), name);
		// VerifyDownload must remove the file, and the assertFalse below checks that, so the same
		// name can be downloaded again.
		new PageReporting().VerifyDownload(name);
		assertFalse(f.exists(), name);
	}

	@Test
	void reportingDownloads() throws Exception {
		new Navigations().ClickReporting();
		PageReporting p = new PageReporting().DownloadProjectDataFile();
		downloaded("Provider_Scorecard_2026_Data_File.csv", "\"PSC-2003\",\"Provider Scorecard 2026\",\"Roe,Richard\"");
		// Already deleted: no longer in the folder
		AutomationReport.getInstance().startTest("Download Not Found");
		AutomationReport.getInstance().assignCategory("Chrome");
		p.VerifyDownload("Provider_Scorecard_2026_Data_File.csv");
		AutomationReport.getInstance().endTest();
		assertEquals("fail", reportStatus("Download Not Found"));
		p.DownloadProjectSummarReport();
		downloaded("Provider_Scorecard_2026_Summary_Report.pdf", "Audits: 6");
		p.DownloadProjectDetailedReport();
		downloaded("Provider_Scorecard_2026_Detailed_Report.pdf", "PR-3003");
		p.DownloadProjectDetailedReportWord();
		downloaded("Provider_Scorecard_2026_Detailed_Report.doc", "PR-3003");
		p.ClickOnProjectName().DownloadProviderDetailedReport();
		downloaded("Doe_Jane_Provider_Scorecard_2026_Detailed_Report.pdf", "PSC-2002");
		p.SelectProviderName().SelectProviderPDFReport();
		downloaded("Doe_Jane_Report.pdf", "AWR-1001");

		new Navigations().ClickReporting();
		WebDriver d = GooglePage.getInstance();
		// Keeps the main window's handle so the test can switch back after inspecting the report
		// tab.
		String main = d.getWindowHandle();
		p.ClickSelectProject().ClickSelectIncludeScannedImage().ClickSelectAuditCheckBox().ClickDownloadFile().ClickReportSubmit().ClickReportClose()
				.CheckReportTabPresent();
		// Exactly one new window must have opened beside the main one.
		assertEquals(2, d.getWindowHandles().size());
		// With two handles, the filter leaves only the new window, so this switches once.
		d.getWindowHandles().stream().filter(w -> !w.equals(main)).forEach(w -> d.switchTo().window(w));
		assertTrue(d.getCurrentUrl().contains("audit_reporting"));
		assertTrue(d.getPageSource().contains("AWR-1001") && d.getPageSource().contains("Scanned images: chart-1001.pdf"));
		d.close();
		// Closing leaves the driver on a dead handle until it is switched back to the main window.
		d.switchTo().window(main);
	}

	@Test
	void customReportRendersScores() throws Exception {
		// The score is set before the report opens; 70 then shows as the third score in Richard
		// Roe's row.
		state().reportSide.scores.put(audit("PR-3003").id, 70);
		new Navigations().ClickReporting();
		PageCustomReport c = new PageCustomReport().ClickCustomReport().ClickAuditScoreTrendByProvider().ClickViewReport().CheckReportRenders();
		// The last column, -18, matches 70 minus the first score of 88.
		assertTrue(PageCustomReport.CheckReport.getText().contains("Roe,Richard 88% 85% 70% -18"), PageCustomReport.CheckReport.getText());
		c.ClickClose();
		assertFalse(PageCustomReport.CheckReport.isDisplayed());
	}
}
