/*
 * Adds a user through the Manage Users form, resets the user's password and deletes the user, then
 * does the same for a client contact under SubClient 1. Each step is checked by reading the users
 * list that StandIn keeps for that client, where null means the account's own users.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;

class PageAddUsersTest extends StandInTest {
	/**
	 * Joins each user's values with "|" and the users with ";", so an empty list gives "".
	 */
	static String users(String client) {
		url(); // waits for the page the last click loads
		return state().admin.of("users", client).stream().map(u -> String.join("|", u.v.values())).collect(Collectors.joining(";"));
	}

	@Test
	void addResetDeleteUsersAndClientUsers() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
		new Navigations().ClickAdminTab().ClickManageSettings().ClickManageUsers();
		PageAddUsers p = new PageAddUsers().ClickManageUserAdd().EnterUserFirstName().EnterUserLastName().EnterAddressOne().EnterCity()
				.SelectState().EnterZip().EnterJobTitle().ClickActive().EnterEmailId().EnterPhone().SelectAccessRole("Auditor").SelectAcountType()
				.ClickManageUserSave();
		// The values are in the order the form was filled, ending with the access role and the
		// account type.
		assertEquals("First Name|Last Name|Address 1|CA|Alaska|98798|QA Job|Yes|automationuser@mail.example|5550100456|Auditor|Employee", users(null));
		String password = p.ResetPasswordForUsers("Consulting User");
		// The reset password is stored as the user's last value, just after the account type.
		assertTrue(users(null).endsWith("|Employee|" + password), users(null));
		p.ClickManageUserDelete();
		assertEquals("", users(null));
		// Upload is a label: LandeVio's clipboard and Robot fallback runs, but headless Chromium opens no file dialog to paste into
		p.ClickBulkUpload().BulkUploadUsers();

		new Navigations().ClickClientab();
		new PageClient().ClickClient().ClickClientSettings();
		// EnterEmailId(2) gives the second address, so it differs from the first user's.
		p.ClickAddContact().EnterUserFirstName().EnterUserLastName().ClickClientUserActivate().EnterEmailId(2).ClickManageUserSave();
		assertEquals("First Name|Last Name|Yes|automationuser2@mail2.example", users("SubClient 1"));
		p.ClickClientUserDelete();
		assertEquals("", users("SubClient 1"));
	}
}
