/*
 * Logs in through PageAMLogin as each user type, logs out, and logs in again through
 * HealthicityAdminUserLogin, both with the Config credentials and through CustomLogin. Each step
 * is checked by the browser landing on /dashboard and by the count of active StandIn sessions for
 * the account.
 */
package login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import gridtest.StandInTest;
import login.PageAMLogin.eUserType;
import pageobjects.Navigations;

class LoginTest extends StandInTest {
	/**
	 * Counts the active sessions of one account; after a login it should be 1, after a logout 0.
	 */
	static long active(String account) {
		return state().sessions.values().stream().filter(s -> s.active && s.account.equals(account)).count();
	}

	@Test
	void roleTextPicksTheUserType() {
		// The match ignores case, as "enterprise USER" shows.
		assertEquals(eUserType.eENTERPRISESUPERUSER, PageAMLogin.GetUserName("enterprise USER"));
		assertEquals(eUserType.eCONSULTINGSUPERUSER, PageAMLogin.GetUserName("Consulting User"));
		assertEquals(eUserType.eAUTOMATIONUSER, PageAMLogin.GetUserName("Auditor"));
	}

	@Test
	void everyLoginPathThenLogout() throws Exception {
		// Through /client_select, then again with the first session open: /audit_login/validate_session
		for (eUserType type : eUserType.values()) {
			// Only the first pass starts without a session; later passes log in while one is open.
			new PageAMLogin(type).Login();
			assertTrue(url().contains("/dashboard"), url());
			// Still 1 after every pass, so logging in with a session open does not add a second
			// active session.
			assertEquals(1, active("user@mail.example"));
		}
		new Navigations().ClickProfileIcon().ClickLogout();
		assertEquals(0, active("user@mail.example"));
		new HealthicityAdminUserLogin().Login();
		assertTrue(url().contains("/dashboard"), url());
		assertEquals(1, active("user@mail.example"));
		new Navigations().ClickProfileIcon().ClickLogout();

		// CustomLogin: user name from Config by the last key set, password as given
		state().accounts.get("admin@mail.example").products = 1;
		new HealthicityAdminUserLogin().CustomLogin(AMLogin.GetCurrentLoginUserPassword());
		assertTrue(url().contains("/dashboard"), url());
		assertEquals(1, active("admin@mail.example"));
		new Navigations().ClickProfileIcon().ClickLogout();
		assertEquals(0, active("admin@mail.example"));
	}
}
