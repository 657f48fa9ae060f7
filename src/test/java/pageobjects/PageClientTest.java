/*
 * Creates and deletes a client, uploads and removes a client logo, and follows the client links to
 * the audit project, assign and import pages. Clients are read from the StandIn state by name, and
 * the page reached after each click is checked by its URL.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import gridtest.GooglePage;
import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;
import standin.State.Client;

class PageClientTest extends StandInTest {
	/**
	 * Returns null when no client has that name.
	 */
	static Client client(String name) {
		url(); // waits for the page the last click loads
		return state().clients.stream().filter(c -> c.name.equals(name)).findFirst().orElse(null);
	}

	@Test
	void createDeleteAndVisitClients() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
		new Navigations().ClickAdminTab();
		PageClient p = new PageClient().ClickClientAdd().EnterClientName().EnterClientAddress1().EnterClientCity().SelectClientState()
				.EnterClientZip().SelectSameAsAbove().ClickAccountActive().ClickClientSave();
		Client c = client("Automation Client");
		// The fields joined with spaces, so one assertion checks the address, the state, the zip
		// and both checkboxes.
		assertEquals("Addresss 1 California Alabama 99232 true true", c.address + " " + c.city + " " + c.state + " " + c.zip + " " + c.sameAsAbove + " " + c.active);
		p.ClickClientDelete();
		assertNull(client("Automation Client"));

		new Navigations().ClickClientab();
		p.SelectSubClient2().SelectManageListClient().ClickClientList();
		assertTrue(url().endsWith("/client_list?client=SubClient+2"), url());
		// A one-byte temporary PNG is enough for the upload.
		Path logo = Files.write(Files.createTempFile("logo", ".png"), new byte[] { 1 });
		p.ClickClientSettings().UploadFile(logo.toString());
		// The client keeps the uploaded file's name, not its path.
		assertEquals(logo.getFileName().toString(), client("SubClient 2").image);
		p.ClickRemoveIcon();
		assertNull(client("SubClient 2").image);
		p.ClickAuditProjects().ClickCreateNewProject();
		// Going back returns to the page with the assign link.
		GooglePage.getInstance().navigate().back();
		p.ClickAssignAuditsToProjects();
		assertTrue(url().endsWith("/projects/assign?client=SubClient+2"), url());
		p.ClickAuditProjects().ClickImportClaimsAndAssignAuditsButton();
		assertTrue(url().endsWith("/projects/import?client=SubClient+2"), url());

		new Navigations().ClickClientab();
		p.ClickClient();
		assertTrue(url().endsWith("/client?name=SubClient+1"), url());
		new Navigations().ClickClientab().SelectSubClient();
		assertTrue(url().endsWith("/client?name=SubClient+1"), url());
		// The temporary file is deleted only when every assertion has passed.
		Files.delete(logo);
	}
}
