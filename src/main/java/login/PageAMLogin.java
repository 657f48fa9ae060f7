/*
 * Logs in as one of three user types, each tied to its own pair of credential keys, and clears the
 * screens that can follow the base login. GetUserName maps a role label to a type, the constructor
 * picks that type's keys, and Login runs the base login before checking the resulting URL.
 */
package login;

import gridtest.GooglePage;

public class PageAMLogin extends AMLogin {
	
	public static eUserType GetUserName(String role)
	{
		// The match ignores case, and any other role label falls through to the automation user.
		if(role.equalsIgnoreCase("Enterprise User"))
		{
			return(eUserType.eENTERPRISESUPERUSER);
		}
		else if(role.equalsIgnoreCase("Consulting User"))
		{
			return (eUserType.eCONSULTINGSUPERUSER);
		}
		else 
		{
			return (eUserType.eAUTOMATIONUSER);
		}
	}
	
	public enum eUserType
	{	
		eCONSULTINGSUPERUSER,
		eENTERPRISESUPERUSER,
		eAUTOMATIONUSER
	}
	
	public PageAMLogin(eUserType type) {
		switch (type) {
		case eCONSULTINGSUPERUSER:
			setCredentialsKey("CUserName","CPassword");
			break;
		case eENTERPRISESUPERUSER:
			setCredentialsKey("EUserName","EPassword");
			break;
		case eAUTOMATIONUSER:
			setCredentialsKey("AutomationUserName","AutomationUserPassword");
			break;
		}
	}

	@Override
	public AMLogin Login() throws Exception {
		System.out.println("PageAMLogin Login");


		
		super.Login();

	// The URL decides which extra screens appear, with client selection handled before the
	// concurrent-session prompt; the 5-second sleep follows either way.
	if(GooglePage.getInstance().getCurrentUrl().contains("/client_select"))
	{
		AMLoginObj.SelectAuditManager().ClickSignIn();
	}
	
	if(GooglePage.getInstance().getCurrentUrl().contains("/audit_login/validate_session"))
	{
		AMLoginObj.ClickOkConcurrentLogin();		
	}
	Thread.sleep(5000);
	return this;
}
}
