/*
 * Appends a file to a record. It opens the append link, moves to the window whose URL contains
 * append_file_auditor, uploads a fixed file there, submits it and returns to the starting window.
 * ClickAppendAFile binds the static fields with PageFactory, so AppendFile calls it before
 * anything else.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import java.util.Set;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class PageMissingData {

	PageMissingData PageMissingDataObj=null;
	@FindBy(xpath="//a[contains(.,'Append a File')]")
	public static WebElement AppendAFile;
	
	@FindBy(xpath="//span[contains(.,'Change to In-Progress Appended')]")
	public static WebElement InProgressAppended;

	
	@FindBy(xpath="//*[contains(@class,'file-path')]")
	public static WebElement UploadFile;
	
	@FindBy(xpath="//input[contains(@type,'submit')]")
	public static WebElement AppendFileSubmit;

	public  PageMissingData ClickAppendAFile() {		
		PageMissingDataObj=PageFactory.initElements(GooglePage.getInstance(), PageMissingData.class);
		AppendAFile.click();
		
		return this;
	}
	
	public  PageMissingData ClickInProgressAppended() throws Exception {		
		InProgressAppended.click();
		Thread.sleep(3000);
		return this;
	}
	
	public  PageMissingData PageAppendFileSubmit() {		
		AppendFileSubmit.click();
		return this;
	}
	
	public  PageMissingData AppendFile() throws Exception {		
		ClickAppendAFile();
		// Saved so the driver can return to this window after the upload.
		String ParentWindow=GooglePage.getInstance().getWindowHandle();
		Set<String> Allwindow=GooglePage.getInstance().getWindowHandles();
	    for(String window:Allwindow) {
	    	GooglePage.getInstance().switchTo().window(window);
	    	System.out.println(GooglePage.getInstance().getCurrentUrl());
	    	String CurrentUrl=GooglePage.getInstance().getCurrentUrl();
	    	// The first window whose URL contains this text wins; if none does, the loop leaves
	    	// the driver on the last window it visited.
	    	if(CurrentUrl.contains("append_file_auditor")) {
	    		Thread.sleep(2000);
	    		GooglePage.getInstance().switchTo().window(window);
	    		
	    		break;
	    	}
	    }
	    // Runs in whichever window the loop ended on.
	    LandeVio.UploadFile("Test File.pdf", UploadFile);
	    PageAppendFileSubmit();
    GooglePage.getInstance().switchTo().window(ParentWindow);

		
		return this;
	}
	
}
