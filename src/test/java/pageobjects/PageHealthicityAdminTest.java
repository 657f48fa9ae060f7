/*
 * Seeds a client with one user into the StandIn state, then deletes that user from the admin pages
 * and checks that the client's user list is empty.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;
import standin.State.Client;

class PageHealthicityAdminTest extends StandInTest {
	@Test
	void deletesTheClientsUser() throws Exception {
		// The client and its user are added before login, so the admin pages list them.
		state().clients.add(new Client("Automation Client", null));
		state().admin.add("users", "Automation Client", "Pat", "Doe", "pat.doe@mail.example");
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
		new PageHealthicityAdmin().ClickAdminTab().SelectClient().ClickAddUser().DeleteUser();
		assertTrue(url().endsWith("/admin/users?client=Automation+Client"), url());
		assertEquals(List.of(), state().admin.of("users", "Automation Client"));
	}
}
