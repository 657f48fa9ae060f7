/*
 * Logs in as the consulting super user before each test and works the Records pages: creating
 * audits without records, importing claims, splitting a record and searching the archive. Audits
 * are read from StandIn by project, and fields puts one audit's values into a single string, so
 * that each assertion checks them all at once.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;
import standin.State.Audit;

class RecordsTest extends StandInTest {
	/**
	 * Keeps the audits in the order StandIn holds them, so get(0) is the first audit of that
	 * project.
	 */
	static List<Audit> audits(String project) {
		return state().audits.stream().filter(a -> a.project.equals(project)).collect(Collectors.toList());
	}

	/**
	 * client, name, practice, provider, auditor, status and encounter count; a missing value
	 * prints as null.
	 */
	static String fields(Audit a) {
		return Arrays.asList(a.client, a.name, a.practice, a.provider, a.auditor, a.status, a.encounters).toString();
	}

	@BeforeEach
	void login() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
	}

	@Test
	void auditsWithoutRecordsAndClaims() throws Exception {
		new PageRecords().CreateAuditWithoutRecords("Audits Without Records");
		new PageManageFiles().SelectAuditorDropDown().ClickSubmit().SelectImportClaimsProject().UploadClaims().ClickImportClaimsSubmitButton()
				.SelectAuditProjects().SelectAuditProjectsDropDownForAssignProjects().CheckFirstUploadedFile().ClickSplitRecordsButton()
				.ClickAssignRecordsButton();
		// The audit is assigned to the auditor chosen in SelectAuditorDropDown and counts one
		// encounter.
		assertEquals("[SubClient 2, Dr. Ana Lopez, Main Street Practice, Dr. Ana Lopez, Quality Analyst, Assigned, 1]",
				fields(audits("Audits Without Records").get(0)));
		List<Audit> claims = audits("Import Claims and Assign Audits");
		// The second imported claim has no auditor and is still pending assignment.
		assertEquals("[SubClient 2, Claim 1002, Riverside Clinic, Dr. Ben Carter, null, Pending Assignment, 1]", fields(claims.get(1)));
		assertEquals(2, claims.size());
		// The browser ends on the assign page of the second record.
		assertTrue(url().endsWith("/records/assign?id=" + state().records.get(1).id), url());
	}

	@Test
	void archiveSearch() throws Exception {
		new Navigations().ClickRecords();
		PageRecords records = new PageRecords().SelectClient2();
		String name = records.GetFileName();
		records.ClickArchiveTab().SearchFileName(name);
		// The name read from the records list is the one searched in the archive.
		assertEquals("Claims March.pdf", name);
		assertTrue(url().endsWith("/records/archive"), url());
	}

	@Test
	void splitRecord() throws Exception {
		new Navigations().ClickRecords();
		new PageRecords().ClickManageFiles();
		new PageManageFiles().CheckFirstUploadedFile().ClickSplitRecordsButton();
		new PageSplitRecord().SelectAuditProjectsDropDownForSplitRecords().ClickPractice().SelectPractice().SelectProvider()
				.SelectProviderForAssignToProject().SelectAuditor().ClickSplitRecordSubmit().ClickOnSplitRecord().DoubleClickOnSplitRecord();
		assertEquals("[SubClient 2, Records April.pdf, Main Street Practice, Dr. Ana Lopez, Quality Analyst, Assigned, 0]",
				fields(audits("Split Records").get(0)));
		// projectProviders maps a project to the providers chosen for it.
		assertEquals(List.of("Dr. Ana Lopez"), state().recordsSide.projectProviders.get("Split Records"));
		// The split record is marked archived.
		assertTrue(state().records.get(1).archived);
	}
}
