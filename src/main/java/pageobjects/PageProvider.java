/*
 * Adds a provider through a form, deletes a provider row, or bulk-uploads providers from a CSV
 * file. ClickProvidersAdd and ClickBulkUploadProviders each call PageFactory and so fill the
 * static element fields; the other methods need one of them to have run first. The form values are
 * fixed: the literal text "ProviderFirstName" and "ProviderLastName" and the speciality "Advance
 * Diagnostic Imaging". The add, delete and bulk buttons are clicked through
 * LandeVio.ClickWhenEnabled.
 */
package pageobjects;

import landevio.LandeVio;

import gridtest.GooglePage;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.Select;

public class PageProvider 
{
	PageProvider PageProviderObj=null;
	@FindBy(id="user_fname")
	public static WebElement ProviderFirstName;
	
	@FindBy(id="user_lname")
	public static WebElement ProviderLastName;
	
	@FindBy(id="user_speciality")
	public static WebElement ProviderSpeciality;
	
	@FindBy(name="sub")
	public static WebElement ProviderSubmit;
	
	/**
	 * Targets the second link in column 9 of the provider table; with several rows, findElement
	 * returns the first match, so the first row's icon.
	 */
	@FindBy(xpath=".//*[@id='myTableprovider']/tbody/tr/td[9]/div/a[2]/i")
	public static WebElement ProviderDelete;
	
	@FindBy(xpath=".//*[@id='provider_content']/i")
	public static WebElement ProviderAdd;
	
	@FindBy(xpath="//button[contains(.,'Upload Bulk Providers')]")
	public static WebElement BulkUploadProviders;
	
	@FindBy(id="userfile")
	public static WebElement UploadFile;
	
	
public PageProvider ClickProvidersAdd() throws Exception
{
	PageProviderObj=PageFactory.initElements(GooglePage.getInstance(),PageProvider.class);
	LandeVio.ClickWhenEnabled(ProviderAdd);
	return this;
}
public PageProvider EnterProviderFirstName()
{
	ProviderFirstName.sendKeys("ProviderFirstName");
	return this;
}
public PageProvider EnterProviderLastName()
{
	ProviderLastName.sendKeys("ProviderLastName");
	return this;
}
public PageProvider SelectProviderSpeciality()
{
	Select ProviderSpecialitySelect=new Select(ProviderSpeciality);
	ProviderSpecialitySelect.selectByVisibleText("Advance Diagnostic Imaging");
	return this;
	
}
public PageProvider ClickProviderSubmit()
{
	ProviderSubmit.click();
	return this;
	
}
public PageProvider ClickProviderDelete() throws Exception
{
	LandeVio.ClickWhenEnabled(ProviderDelete);
	return this;
}
public PageProvider ClickBulkUploadProviders() throws Exception
{
	PageProviderObj=PageFactory.initElements(GooglePage.getInstance(),PageProvider.class);
	LandeVio.ClickWhenEnabled(BulkUploadProviders);
	return this;
}
public PageProvider UploadProviderFile() throws Exception
{
	// Passes a bare file name, not a path, together with the file input to LandeVio.UploadFile.
	LandeVio.UploadFile("uploadproviders.csv",UploadFile);
	return this;
}
}
