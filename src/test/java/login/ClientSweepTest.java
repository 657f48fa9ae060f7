/*
 * Drives the admin client list through AMLogin: the sweep over the clients named in
 * CustomerName.csv, and the recovery when a second tab is not on the dashboard. Each login into a
 * client leaves a session in the StandIn state, and the client it names shows which clients were
 * entered. System.out is captured to read the project counts that the sweep prints.
 */
package login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;

import gridtest.GooglePage;
import gridtest.StandInTest;

class ClientSweepTest extends StandInTest {
	@Test
	void sweepEntersEachListedClientAndPrintsItsProjectCount() throws Throwable {
		// CustomerName.csv names three clients; the admin portal no longer lists the last one
		state().clients.removeIf(c -> c.name.equals("Fabrikam Care"));
		new AMLogin().ClickAdminTab().SelectClient();
		// The list is compared in the order that the sessions map gives its values, so two entries
		// mean the removed client was skipped rather than tried.
		List<String> entered = state().sessions.values().stream().map(s -> s.client).collect(Collectors.toList());
		assertEquals(List.of("Northwind Clinic", "Contoso Health"), entered);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			new AMLogin().ClickAdminTab().CheckAuditProjectListCount();
		} finally {
			// Restored in finally, so a throwing sweep does not leave later tests printing into
			// the buffer.
			System.setOut(out);
		}
		String text = printed.toString();
		// Only the presence of each table-info line is checked, not which client printed it.
		assertTrue(text.contains("Showing 1 to 2 of 2 entries") && text.contains("Showing 1 to 1 of 1 entries"), text);
	}

	@Test
	void aTabThatIsNoDashboardIsClosedAndTheLoginTriedAgainInItsOwnTab() throws Throwable {
		new AMLogin().ClickAdminTab();
		GooglePage.getInstance().findElement(By.linkText("Northwind Clinic")).click();
		((JavascriptExecutor) GooglePage.getInstance()).executeScript("window.open('/audit_settings/index')");
		new AMLogin().ClickUserInitialIcon();
		// Still one session, so retrying the login did not enter the client a second time.
		assertEquals(List.of("Northwind Clinic"), state().sessions.values().stream().map(s -> s.client).collect(Collectors.toList()));
		assertEquals(1, GooglePage.getInstance().getWindowHandles().size());
		assertTrue(url().contains("/audit_settings/index"), url());
	}
}
