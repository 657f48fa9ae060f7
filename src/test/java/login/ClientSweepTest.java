package login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import gridtest.StandInTest;

class ClientSweepTest extends StandInTest {
	@Test
	void sweepEntersEachListedClientAndPrintsItsProjectCount() throws Throwable {
		// CustomerName.csv names three clients; the admin portal no longer lists the last one
		state().clients.removeIf(c -> c.name.equals("Fabrikam Care"));
		new AMLogin().ClickAdminTab().SelectClient();
		List<String> entered = state().sessions.values().stream().map(s -> s.client).collect(Collectors.toList());
		assertEquals(List.of("Northwind Clinic", "Contoso Health"), entered);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			new AMLogin().ClickAdminTab().CheckAuditProjectListCount();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("Showing 1 to 2 of 2 entries") && text.contains("Showing 1 to 1 of 1 entries"), text);
	}
}
