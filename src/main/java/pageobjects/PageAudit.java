/*
 * Holds one action: ClickAuditProjects initialises the static locator through PageFactory on the
 * shared driver, clicks Audit Projects and returns itself.
 */
package pageobjects;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class PageAudit {
	PageAudit PageAuditObj=null;
	
	
	@FindBy(xpath="//a[contains(.,'Audit Projects')]")
	public static WebElement AuditProjects;

	
	public PageAudit ClickAuditProjects()
	{
		PageAuditObj=PageFactory.initElements(GooglePage.getInstance(), PageAudit.class);
		AuditProjects.click();
		return this;
	}
}
