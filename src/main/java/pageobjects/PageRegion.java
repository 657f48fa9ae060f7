/*
 * Fills the region form with the fixed name "AutomationRegion" and the state "Alabama", then
 * submits it. EnterRegionName has to come first because its PageFactory call fills the static
 * element fields the other two methods read.
 */
package pageobjects;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PageRegion 
{
	PageRegion PageRegionObj=null;
	@FindBy(id="location1")
	public static WebElement RegionName;
	
	@FindBy(id="state")
	public static WebElement State;
	
	@FindBy(id="sub")
	public static WebElement RegionSubmit;
	
public PageRegion EnterRegionName()
{
	PageRegionObj=PageFactory.initElements(GooglePage.getInstance(),PageRegion.class);
	RegionName.sendKeys("AutomationRegion");
	return this;
	
}
public PageRegion SelectState()
{
	Select SelectRegion=new Select(State);
	SelectRegion.selectByVisibleText("Alabama");
	return this;
}
public PageRegion ClickRegionSubmit()
{
	RegionSubmit.click();
	return this;
}


}
