package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import login.AMLogin;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

/**
 * As in Navigations, the locators are static. Only the methods that call initElements bind them
 * for the rest of a chain.
 */
public class PageAddUsers {
	PageAddUsers PageAddUsersObj=null;
	
	/**
	 * Only ResetPasswordForUsers writes this field. EnterNewPassword declares a local variable of
	 * the same name that shadows it.
	 */
	String NewPasswordString;
	//Click Add Button
	@FindBy(xpath="//span[contains(.,'Add')]")
	public static WebElement ManageUserAdd;

	//Enter First Name
	@FindBy(id="user_fname")
	public static WebElement ManageUsersFirstName;
	
	//Enter Last Name
	@FindBy(id="user_lname")
	public static WebElement ManageUsersLastName;
	
	//Enter Address
	@FindBy(id="user_address1")
	public static WebElement ManageUsersAddress1;
		
	//Enter City
	@FindBy(id="user_city")
	public static WebElement ManageUsersCity;
	
	//Select State
	@FindBy(id="user_state")
	public static WebElement ManageUsersState;

	//Enter Zip
	@FindBy(id="user_zip")
	public static WebElement ManageUsersZip;

	//Enter Job Title
	@FindBy(id="job_title")
	public static WebElement ManageUsersJobTitle;

	
	//Enter EMail Id
	@FindBy(id="user_email")
	public static WebElement ManageUsersUserEmail;
	
	//Enter Phone
	@FindBy(id="user_phone_off")
	public static WebElement ManageUsersPhoneOff;

	//Select Access Role
	@FindBy(id="user_role_id")
	public static WebElement ManageUsersRoleId;
	
	//Select Account Type
	@FindBy(id="user_account_type")
	public static WebElement ManageUsersUserAccountType;

	//Select Access Role
	@FindBy(id="user_role_id")
	public static WebElement ManageUsersUserRoleId;

	//Select Is Active User
	@FindBy(xpath=".//*[@id='userform']/section/div[2]/div[8]/label/span")
	public static WebElement ManageUsersActiveUser;
 
	//Select Is Active User
	@FindBy(xpath=".//*[@id='userform']/section/div[2]/div[3]/label/span")
	public static WebElement ClientUsersActiveUser;

	//Click Save
	@FindBy(id="save")
	public static WebElement ManageUsersSave;

	//Click Delete 
	@FindBy(xpath="//i[@class='icon-remove']")
	public static WebElement ManageUsersDelete;

	
	//Click Delete Icon For Client Admin User
	@FindBy(xpath=".//*[@id='example']/tbody/tr/td[9]/a[2]/i")
	public static WebElement ClientAdminDeleteUser;

	
	//Click Add Contacts To Add Another User
	@FindBy(xpath=".//span[contains(.,'Add Contact')]")
	public static WebElement AddContact;
	
	//Search For A User
	@FindBy(xpath="//input[@type='search']")
	public static WebElement Search;
	
	//Click Submit 
	@FindBy(xpath="(//input[@value='Submit'])[2]")
	public static WebElement Submit;
	
	
	//Click Reset Password
	@FindBy(xpath="//span[contains(.,'Reset Password')]")
	public static WebElement ResetPassword;

	//Enter Your Password
	@FindBy(id="password")
	public static WebElement YourPassword;
	
	//Enter New Password
	@FindBy(id="newpassword")
	public static WebElement NewPassword;

	//Enter Confirm Password
	@FindBy(id="confirmpassword")
	public static WebElement ConfirmPassword;
	
	//Select User
	@FindBy(xpath="//td[@class='checkbox  select-checkbox']")
	public static WebElement SelectUser;
	
	//Click Reset Submit
	@FindBy(id="sub")
	public static WebElement ResetPasswordSubmit;
	
	//Click Bulk Upload
	@FindBy(xpath="//span[contains(.,'Bulk Upload')]")
	public static WebElement BulkUpload;
	
	//Close Reset Password Success Message
	@FindBy(xpath="//button[@class='toggle-notification'][contains(.,'Close')]")
	public static WebElement ResestPasswordSuccessmessageClose;
	
	@FindBy(xpath="//label[contains(.,'Upload')]")
	public static WebElement Upload;
	
	@FindBy(xpath="//input[@value='Save']")
	public static WebElement BulkUploadSave;

	

	//Click Add Users
	public PageAddUsers ClickManageUserAdd()
	{
		PageAddUsersObj=PageFactory.initElements(GooglePage.getInstance(), PageAddUsers.class);
		ManageUserAdd.click();
		return this;
	}
	
	//Enter Manage  User First Name
	public PageAddUsers EnterUserFirstName()
	{
		PageAddUsersObj=PageFactory.initElements(GooglePage.getInstance(), PageAddUsers.class);
		// SearchUser searches for this same fixed text. Delete and reset therefore find the user
		// added here.
		ManageUsersFirstName.sendKeys("First Name");
		return this;
	}	
	
	//Enter Manage  User Last Name
	public PageAddUsers EnterUserLastName()
	{
		ManageUsersLastName.sendKeys("Last Name");
		return this;
	}
	
	//Enter Address - 1
	public PageAddUsers EnterAddressOne()
	{
		ManageUsersAddress1.sendKeys("Address 1");
		return this;
	}
	
	//Enter City
	public PageAddUsers EnterCity()
	{
		ManageUsersCity.sendKeys("CA");
		return this;
	}
	
	
	//Select State
	public PageAddUsers SelectState()
	{
		Select State=new Select(ManageUsersState);
		State.selectByVisibleText("Alaska");
		return this;
	}
	
	public PageAddUsers EnterZip()
	{
		ManageUsersZip.sendKeys("98798");
		return this;
	}

	public PageAddUsers EnterJobTitle()
	{
		ManageUsersJobTitle.sendKeys("QA Job");
		return this;
	}
	
	public PageAddUsers EnterEmailId()
	{
		ManageUsersUserEmail.sendKeys("automationuser@mail.example");
		return this;
	}

	public PageAddUsers EnterEmailId(int number)
	{
		ManageUsersUserEmail.sendKeys("automationuser"+ number + "@mail2.example");
		return this;
	}

	public PageAddUsers EnterPhone()
	{
		ManageUsersPhoneOff.sendKeys("5550100456");
		return this;
	}

		//Select Access Role
		public PageAddUsers SelectAccessRole(String Role)
		{
		// The role must match an option's visible text, or Select throws NoSuchElementException.
		// ManageUsersUserRoleId locates the same id.
		PageAddUsersObj=PageFactory.initElements(GooglePage.getInstance(), PageAddUsers.class);
		Select AccessRole=new Select(ManageUsersRoleId);
		AccessRole.selectByVisibleText(Role);
		return this;
	}
	
	
		//Select Account Type
		public PageAddUsers SelectAcountType()
		{
		Select AccountType=new Select(ManageUsersUserAccountType);
		AccountType.selectByVisibleText("Employee");
		return this;
	}
		
		//Click Is Active User
		public PageAddUsers ClickActive()
		{
		ManageUsersActiveUser.click();
		return this;
		}
		
		//Click Manage User Save
		public PageAddUsers ClickManageUserSave()
		{
			ManageUsersSave.click();
			return this;
		}
		
		//Search A User
		public PageAddUsers SearchUser()
		{
			PageAddUsersObj=PageFactory.initElements(GooglePage.getInstance(), PageAddUsers.class);
			Search.sendKeys("First Name");
			return this;
		}
		
		//Click Reset Password
		public PageAddUsers ClickResetPassword()
		{
			ResetPassword.click();
			return this;
		}
		
		//Close Reset Password Success Message
		public PageAddUsers ClickResestPasswordSuccessmessageClose()
		{
			ResestPasswordSuccessmessageClose.click();
			return this;
		}
		
		//Enter Your Password
		public PageAddUsers EnterYourPassword(String LoginUser)
		{
			// The current password comes from AMLogin rather than from the argument.
			String CurrentPassword=AMLogin.GetCurrentLoginUserPassword();
			YourPassword.sendKeys(CurrentPassword);
			return this;
		}
		
		//Enter New Password And Confirm Password
		public String  EnterNewPassword()
		{
			// The password is Welcome plus an 8-digit date, an underscore and a 6-digit time, 22
			// characters in all. Two calls within one second give the same value.
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");  
			LocalDateTime now = LocalDateTime.now();  
			String Currenttime=dtf.format(now);  
			String NewPasswordString = "Welcome"+Currenttime;
			// The same string goes into both fields, so new and confirm always match.
			NewPassword.sendKeys(NewPasswordString);
			ConfirmPassword.sendKeys(NewPasswordString);
			return NewPasswordString;
		}		
		
		//Click Delete Icon
		public PageAddUsers ClickManageUserDelete()
		{
			// The search runs first so that the delete icon belongs to the filtered row. The
			// second Submit button on the page then confirms.
			SearchUser();
			ManageUsersDelete.click();
			Submit.click();
			return this;
		}
		
		//Click Add Contacts
		public PageAddUsers ClickAddContact()
		{
			PageAddUsersObj=PageFactory.initElements(GooglePage.getInstance(), PageAddUsers.class);
			AddContact.click();
			return this;
		}
		//Click Delete Icon Of Client User
		public PageAddUsers ClickClientUserDelete()
		{
			ClientAdminDeleteUser.click();
			return this;
		}

		//Click Activate Icon Of Client User
		public PageAddUsers ClickClientUserActivate()
		{
			ClientUsersActiveUser.click();
			return this;
		}

		//Select User
		public PageAddUsers SelectUser()
		{
			SelectUser.click();
			return this;
		}
		
		//Click Reset Submit
		public PageAddUsers ClickResetPasswordSubmit()
		{
			ResetPasswordSubmit.click();
			return this;
		}
		
		//Reset Password for Users
		public String ResetPasswordForUsers(String LoginUser) throws Exception
		{
			// The user must be found and selected before Reset Password opens the form. The
			// current password is entered before the new one.
			SearchUser().SelectUser().ClickResetPassword().EnterYourPassword(LoginUser);
			NewPasswordString=EnterNewPassword();
			ClickResetPasswordSubmit();
			// This fixed pause gives the success notification time to appear before its Close
			// button is clicked.
			Thread.sleep(2000);
			ClickResestPasswordSuccessmessageClose();
			return NewPasswordString;
		}
		
		//Click Bulk Upload
		public PageAddUsers ClickBulkUpload()
		{
			PageAddUsersObj=PageFactory.initElements(GooglePage.getInstance(), PageAddUsers.class);
			BulkUpload.click();
			return this;
		}

		public PageAddUsers BulkUploadUsers() throws Exception 
		{
			// The file is passed by name alone, and the upload must finish before Save is clicked.
			LandeVio.UploadFile("uploadusers.csv",Upload);
			BulkUploadSave.click();
			return this;
		}
}
