/*
 * Fills the missing-data popup by opening the list, ticking the first missing-data option and the
 * Select Missing Content label, and saving. It then returns to the parent window and calls
 * PageAuditBox.ClicSaveAndClose. EnterMissingData reaches the popup through LandeVio.WindowHandle,
 * while EnterMissingDataWithRecordViewer searches the open windows for a URL containing
 * missing_info_request. ClickMissingDataList binds the static fields with PageFactory, which is
 * why both flows start their chain with it.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import java.util.Set;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class PageMissingDataPopUp {
	
	
	PageMissingDataPopUp PageMissingDataPopUpObj=null;	
	/**
	 * Created fresh in each flow to save and close the audit box once the popup is done.
	 */
	PageAuditBox PageAuditBoxobj=null;
	@FindBy(xpath="//span[contains(.,'Select from the list')]")
	public static WebElement MissingDataList;
	
	@FindBy(xpath="//label[contains(.,'Select Missing Content')]")
	public static WebElement MissingDataContent;
	
	@FindBy(xpath="//label[@for='missing_data_list_1']")
	public static WebElement FirstMissingData;
	
	@FindBy(xpath="//input[@value='Save']")
	public static WebElement MissingDataSave;
	
	
		
		public  PageMissingDataPopUp ClickMissingDataList() {		
			PageMissingDataPopUpObj=PageFactory.initElements(GooglePage.getInstance(), PageMissingDataPopUp.class);
			MissingDataList.click();
			
			return this;
		}
		
		
		public  PageMissingDataPopUp SelectFromMissingDataList() {		
			FirstMissingData.click();
			
			return this;
		}
		
		public  PageMissingDataPopUp SelectFromMissingDataContent() {		
			MissingDataContent.click();
			
			return this;
		}
		
		public  PageMissingDataPopUp ClickMissingDataSave() {		
			MissingDataSave.click();
			
			return this;
		}
		
		
		
		public  PageMissingDataPopUp EnterMissingData() throws Exception {		
			// A fixed two-second wait gives the popup time to open before the current handle is
			// read.
			Thread.sleep(2000);
			String ParentWindow=GooglePage.getInstance().getWindowHandle();
			LandeVio.WindowHandle();
			// A new instance is enough because the elements are static fields shared by every
			// instance.
			PageMissingDataPopUpObj=new PageMissingDataPopUp();
			PageMissingDataPopUpObj.ClickMissingDataList().SelectFromMissingDataList().SelectFromMissingDataContent().ClickMissingDataSave();
		    // Returns to the window that was active before the popup, where the save-and-close
		    // control is clicked.
		    GooglePage.getInstance().switchTo().window(ParentWindow);
		    PageAuditBoxobj=new PageAuditBox();
		    PageAuditBoxobj.ClicSaveAndClose() ;
	
			
			return this;
		}
		
		
		
		public  PageMissingDataPopUp EnterMissingDataWithRecordViewer() throws Exception {		
			Thread.sleep(2000);
			String ParentWindow=GooglePage.getInstance().getWindowHandle();
			System.out.println("Parent Window"+ParentWindow);
		    Set<String> AllWindows=GooglePage.getInstance().getWindowHandles();
		    // The popup steps run only in the first window whose URL matches. If none matches, no
		    // popup step runs, and the driver still returns to the parent window below.
		    for(String winHandle:AllWindows) {		    	
		    
		    	GooglePage.getInstance().switchTo().window(winHandle);
		    	String CurrentURL=GooglePage.getInstance().getCurrentUrl();
		 	   System.out.println("All URLs"+CurrentURL);
		    	if(CurrentURL.contains("missing_info_request")) {
		    		System.out.println("Inside EnterMissingDataWithRecordViewer If");
		    		GooglePage.getInstance().switchTo().window(winHandle);
		    		PageMissingDataPopUpObj=new PageMissingDataPopUp();		    	    
					PageMissingDataPopUpObj.ClickMissingDataList().SelectFromMissingDataList().SelectFromMissingDataContent().ClickMissingDataSave();
		    		break;
		    	}
		    }
		    
		    GooglePage.getInstance().switchTo().window(ParentWindow);
		    PageAuditBoxobj=new PageAuditBox();
		    PageAuditBoxobj.ClicSaveAndClose() ;
	
			
			return this;
		}

		
		
	
	
	

}
