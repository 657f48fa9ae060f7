/*
 * Collects the results of an automated test run in one shared object and renders them as a single
 * HTML report. A caller starts a test, then logs steps, an exception or a category against it, and
 * then ends it. Ending the test moves it into the suite list, so only one test is open at a time.
 * generateReport joins the resource templates with each finished test's markup and the category
 * and exception sections, then writes the page under the working directory.
 */
package report;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;

import utility.Config;

public class AutomationReport {
	public enum AutomationTestStatus {
		ePass, eFail, eFatal, eError, eWarning, eSkipped, eInfo, eUnknown; 
	}
	
	/**
	 * Finished tests in the order endTest was called, which is also the order of test blocks in
	 * the report.
	 */
	private final ArrayList<TestResultDataContainer> sTestDetails;
	/**
	 * The open test, or null when none is running; only endTest copies it into sTestDetails.
	 */
	private TestResultDataContainer pDataContainer;	
	/**
	 * Suite start time, taken when the single instance is first created and used for the report's
	 * start and duration.
	 */
	private final Date dAutomationStartTime;
	
	private static AutomationReport instance = null;

	/**
	 * Creates the instance on the first call, so every later caller shares the same suite state.
	 */
	public static AutomationReport getInstance() {
		if(instance == null) {
			instance = new AutomationReport();
		}
		return instance;
	}
	
	private AutomationReport() {
		dAutomationStartTime = new Date();
		sTestDetails = new ArrayList<TestResultDataContainer>();
	}
	
	public void startTest(String testName) {
		pDataContainer = new TestResultDataContainer(testName, new Date());
	}
	
	/**
	 * Prints the message and adds it as a step of the running test, if any; a failed step fails
	 * the test.
	 */
	public void Log(AutomationTestStatus stepStatus, String stepMessage) {
		System.out.println(stepMessage);
		if (isTestRunning())
			pDataContainer.Log(stepStatus, new Date(), stepMessage);
	}

	public void LogException(String pExceptionDetails, AutomationTestStatus pExeceptionStatus, String pExceptionName){
		pDataContainer.LogException(pExceptionDetails, pExeceptionStatus, pExceptionName);
	}
	
	public void endTest() {
		System.out.println("endTest()");
		// Stamps the end time before filing the test, because ConstructTestInfo formats it, and
		// clears the slot so isTestRunning becomes false.
		pDataContainer.setEndTimeStamp(new Date());
		sTestDetails.add(pDataContainer);
		pDataContainer = null;
	}
	
	// Check if any test is currently running
	public boolean isTestRunning() {
		if (pDataContainer != null)
			return true;
		else
			return false;
	}
	
	public void assignCategory(String pTestCategory) {
		pDataContainer.assignCategory(pTestCategory);
	}
	
	public void generateReport() {
		  try {
			// The opening template's $-placeholders are filled by plain text replacement with
			// suite times, machine details and a fixed environment label.
			byte[] encoded = Files.readAllBytes(Paths.get(Config.getInstance().getResourceFile("/HTML", "Automation_Prefix.html")));
			String prefix = new String(encoded, Charset.defaultCharset());
			prefix = prefix.replace("$SUITE_START_TIME", TestResultDataContainer.getFormattedDateTime(dAutomationStartTime));
			prefix = prefix.replace("$SUITE_END_TIME", TestResultDataContainer.getFormattedDateTime(new Date()));
			prefix = prefix.replace("$SUITE_TIME_TAKEN", TestResultDataContainer.getFormattedTimeDifference(dAutomationStartTime, new Date()));
			prefix = prefix.replace("$USER_NAME", System.getProperty("user.name"));
			prefix = prefix.replace("$OS_NAME", System.getProperty("os.name"));
			prefix = prefix.replace("$JAVA_VERSION", System.getProperty("java.version"));
			InetAddress localMachine = InetAddress.getLocalHost();
			prefix = prefix.replace("$HOST_NAME", localMachine.getHostName());
			prefix = prefix.replace("$ENVIRONMENT", "QA1");
			// Test blocks, the suite end snippet, the category section, the exception section and
			// the suffix are appended in this order, which is the page order.
			for(int i=0; i<sTestDetails.size(); i++) {
				TestResultDataContainer dataContainer = sTestDetails.get(i);
				prefix = prefix.concat(dataContainer.ConstructTestInfo());
			}
			
			prefix = prefix.concat(HTMLSnippet.sTestSuiteEndHTML);
			
			//Populate Category details HTML 
			for(int i=0; i<sTestDetails.size(); i++) {
				TestResultDataContainer dataContainer = sTestDetails.get(i);
				TestResultDataContainer.populateCategoryMap(dataContainer);
			}
			//Construct HTML for Category details from in-memory category map
			prefix = prefix.concat(TestResultDataContainer.ConstructCategoryInfo());
			
			//Populate Exception details HTML 
			for(int i=0; i<sTestDetails.size(); i++) {
				TestResultDataContainer dataContainer = sTestDetails.get(i);
				// Only tests that logged an exception add an entry, grouped by exception name.
				TestResultDataContainer.populateExceptionMap(dataContainer.sExceptionDetails);
			}
			//Construct HTML for Exception details from in-memory hash map
			prefix = prefix.concat(TestResultDataContainer.ConstructExceptionInfo());
			
			
			encoded = Files.readAllBytes(Paths.get(Config.getInstance().getResourceFile("/HTML", "Automation_Suffix.html")));
			prefix = prefix.concat(new String(encoded, Charset.defaultCharset()));
			// The output path is the working directory joined with the configured
			// ExtentReportHTMLPath value.
			PrintWriter out = new PrintWriter(System.getProperty("user.dir")+ File.separator + Config.getInstance().getProperty("ExtentReportHTMLPath")  );
			out.print(prefix);	
			out.flush();
			out.close();
			
		  } catch (IOException e) {
			// A read or write failure is printed and swallowed, so no report file is written but
			// the caller goes on.
			e.printStackTrace();
		  }
	}
}
