/*
 * Sets this subclass's Config keys in the constructor, and its Login adds the Audit Manager choice
 * and a second sign-in after the base Login runs.
 */
package login;

public class HealthicityAdminUserLogin extends AMLogin{

	public HealthicityAdminUserLogin() {
		setCredentialsKey("HealthicityAdminUserName", "HealthicityAdminPassword");
	}
	
	
	@Override
	public AMLogin Login() throws Exception  {
		System.out.println("HealthicityAdminUserLogin Login");
		super.Login();
		Thread.sleep(3000);
		AMLoginObj.SelectAuditManager().ClickSignIn();
		return this;
	}
}
