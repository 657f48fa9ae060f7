/*
 * Adds a guideline named "Automation Guideline" through the UI and removes it by deleting the
 * matching rows straight from the database. ClickAddGuideline binds the static element fields
 * through PageFactory.initElements, so it must run before the name and save steps; DeleteGuideline
 * uses no page elements.
 */
package pageobjects;

import gridtest.GooglePage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

import utility.Config;

public class PageGuideline {

	PageGuideline PageGuidelineObj = null; 
	
	@FindBy(id="addField")
	public static WebElement AddGuideline;
	
	@FindBy(id="guideline_name")
	public static WebElement GuidelineName;
	
	@FindBy(id="formsub1")
	public static WebElement GuidelineSave;
	
	
	
	public PageGuideline ClickAddGuideline()
	{
		PageGuidelineObj = PageFactory.initElements(GooglePage.getInstance(),PageGuideline.class);
		
		AddGuideline.click();
		
		return this;		
	}
	
	public PageGuideline EnterGuidelineName()
	{
		GuidelineName.sendKeys("Automation Guideline");
		
		return this;		
	}
	
	public PageGuideline GuidelineSave()
	{
		GuidelineSave.click();
		
		return this;		
	}
	
	public PageGuideline DeleteGuideline() throws Exception {
		
		String Query = "delete from dbo.audit_project_default_guideline where title = 'Automation Guideline'";
		
		// URL, user and password come from Config; try-with-resources closes the statement and the
		// connection even when the update throws, and any SQLException propagates.
		try (Connection Con = DriverManager.getConnection(Config.getInstance().getProperty("DBConnectionURL"), Config.getInstance().getProperty("DBUserName"), Config.getInstance().getProperty("DBPassword")); Statement Stmt = Con.createStatement()) {
			// Removes every row with that title, so zero matches is not an error and duplicates
			// are all removed.
			Stmt.executeUpdate(Query);
		}
		
		return this;	
	}

	
}
