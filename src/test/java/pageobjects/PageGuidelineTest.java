/*
 * Adds a guideline through Manage Settings, checks its row with a SQL query through StandIn, then
 * deletes it and checks the row is gone.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;
import standin.StandIn;

class PageGuidelineTest extends StandInTest {
	@Test
	void formSavesTheRowAndDeleteGuidelineRemovesIt() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
		new Navigations().ClickAdminTab().ClickManageSettings();
		PageGuideline g = new PageGuideline().ClickAddGuideline().EnterGuidelineName().GuidelineSave();
		assertTrue(url().endsWith("/admin/settings"), url());
		// The title is passed as a parameter, so the same query checks both the add and the
		// delete.
		String sql = "select title from dbo.audit_project_default_guideline where title = ?";
		assertEquals(List.of("Automation Guideline"), StandIn.query(sql, "Automation Guideline"));
		g.DeleteGuideline();
		assertEquals(List.of(), StandIn.query(sql, "Automation Guideline"));
	}
}
