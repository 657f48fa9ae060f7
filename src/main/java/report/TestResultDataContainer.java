/*
 * Holds one test's name, category, status, timing, steps and latest exception, and turns them into
 * HTML by filling placeholders in HTMLSnippet templates. A test starts as pass and becomes fail
 * when a failed step is logged. Two static maps are shared by every instance: one groups finished
 * tests by category and the other groups exceptions by name. The populate methods create and fill
 * these maps lazily, and the matching Construct methods read them, so populating must happen first
 * or the section comes out empty.
 */
package report;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import report.AutomationReport.AutomationTestStatus;

public class TestResultDataContainer {
	private final String sTestName;
	private String sTestCategory;
	private AutomationTestStatus eTestStatus;
	private final Date dTestStartTime;
	private Date dTestEndTime;
	private final ArrayList<StepDataContainer> sStepDetails;
	/**
	 * Set by LogException; each call replaces the earlier one, so a test carries only its last
	 * exception, and null means none was logged.
	 */
	public ExceptionDataContainer sExceptionDetails = null;
	/**
	 * Exception name mapped to every exception with that name across all tests; stays null until
	 * populateExceptionMap receives a non-null exception.
	 */
	private static HashMap<String, ArrayList<ExceptionDataContainer>> exceptionMap = null;
	/**
	 * Category mapped to its tests across all tests; stays null until populateCategoryMap first
	 * runs.
	 */
	private static HashMap<String, ArrayList<TestResultDataContainer>> categoryMap = null;
	
	TestResultDataContainer(String pTestName, Date pTestStartTime) {
		sTestName = pTestName;
		dTestStartTime = pTestStartTime;
		// A test counts as passed until a failed step or setTestStatus changes it.
		eTestStatus = AutomationTestStatus.ePass;
		sStepDetails = new ArrayList<StepDataContainer>();
	}
	
	public void Log(AutomationTestStatus pStepStatus, Date pStepStartTime, String pStepMessage) {
		StepDataContainer pStepDataContainer = new StepDataContainer(pStepStatus, pStepStartTime, pStepMessage);
		sStepDetails.add(pStepDataContainer);
		// Only eFail changes the test status; eFatal or eError steps are recorded, but the status
		// stays as it was.
		if(pStepStatus == AutomationTestStatus.eFail)
			eTestStatus = AutomationTestStatus.eFail;
	}
	
	public void LogException(String pExceptionDetails, AutomationTestStatus pExeceptionStatus, String pExceptionName){
		sExceptionDetails = new ExceptionDataContainer(pExceptionDetails, new Date(), pExeceptionStatus, pExceptionName);
	}
	
	public void setTestStatus(AutomationTestStatus pTestStatus) {
		eTestStatus = pTestStatus;
	}
	
	public void assignCategory(String pTestCategory) {
		sTestCategory = pTestCategory;
	}
	
	public void setEndTimeStamp(Date pTestEndTime) {
		dTestEndTime = pTestEndTime;
	}

	// Support method - returns appropriate label for Step status
	public static String getTestStatusDesc(AutomationTestStatus pStepStatus) {
		switch (pStepStatus) {
		case ePass:    
		    return "pass";
		case eFail:
			return "fail";
		case eFatal:
			return "fatal";
		case eError:
			return "error";
		case eWarning:
			return "warning";
		case eSkipped:
			return "skipped";
		case eInfo:
			return "info";
		case eUnknown:
			return "unknown";
		}
		// All eight constants return inside the switch, and this fallback exists because Java
		// requires a return after a switch with no default.
		return "$$$";
	}
	
	// Support method - returns appropriate icon for Step status
	public String getTestStatusIcon(AutomationTestStatus pStepStatus) {
		switch (pStepStatus) {
		case ePass:    
			return "action-check-circle";
		case eFail:
			return "navigation-cancel";
		case eFatal:
			return "navigation-cancel";
		case eError:
			return "alert-error";
		case eWarning:
			return "alert-warning";
		case eSkipped:
			return "content-redo";
		case eInfo:
			return "action-info-outline";
		case eUnknown:
			return "action-help";
		}
		return "$$$";
	}

	// Support method - get date-time in standard format
	public static String getFormattedDateTime(Date dateTime) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateTime);
	}
	
	// Support method - get time in standard format
	public static String getFormattedTime(Date dateTime) {
		return new SimpleDateFormat("HH:mm:ss").format(dateTime);
	}

	// Support method - get standard format for time taken by a test/step
	public static String getFormattedTimeDifference(Date startDateTime, Date endDateTime) {
		long msec = 0, sec = 0, min = 0, hour = 0;
		// For example, a difference of 3723456 ms gives msec 456, leaving 3723 s, then sec 3,
		// leaving 62 min, then min 2, leaving hour 1, which prints "1h 2m 3s+456ms".
		long difference = endDateTime.getTime() - startDateTime.getTime();
		msec = difference%1000; difference -= msec; difference /= 1000;
		if(difference>0) {sec = difference%60;  difference -= sec;  difference /= 60;
			if(difference>0) {min = difference%60; difference -= min; difference /= 60;
				if(difference>0) {hour = difference%60;} }}
		// Equal start and end times yield "0h 0m 0s+0ms", because each nested step runs only while
		// whole units remain.
		return hour + "h " + min + "m " + sec + "s" + "+" + msec + "ms"; 
	}
	
	// Support method - Construct HTML for input test result object
	public String ConstructTestInfo() {
		// Needs setEndTimeStamp to have been called, since the end time is formatted below. The
		// output is the header, the body with name, status and times, one block per step in
		// logging order, and then the closing step-list snippet.
		String tempStr, sTestHTML = HTMLSnippet.sTestStartHTML;
		
		sTestHTML = sTestHTML.replace("$TEST_STATUS", getTestStatusDesc(eTestStatus));
		tempStr = HTMLSnippet.sTestBodyStartHTML;
		tempStr = tempStr.replace("$TEST_NAME", sTestName);
		tempStr = tempStr.replace("$TEST_STATUS", getTestStatusDesc(eTestStatus));
		tempStr = tempStr.replace("$TEST_START_TIME", getFormattedDateTime(dTestStartTime));
		tempStr = tempStr.replace("$TEST_END_TIME", getFormattedDateTime(dTestEndTime));
		tempStr = tempStr.replace("$TEST_TIME_TAKEN", getFormattedTimeDifference(dTestStartTime, dTestEndTime));
		sTestHTML = sTestHTML.concat(tempStr);
		sTestHTML = sTestHTML.concat(HTMLSnippet.sTestStepStartHTML);
		/* Test step loop */
		for(int i=0; i<sStepDetails.size(); i++) {
			StepDataContainer pStepDataContainer = sStepDetails.get(i);
			// Each step shows only its time of day, message, status label and icon name.
			tempStr = HTMLSnippet.sTestStepHTML; 
			tempStr = tempStr.replace("$STEP_START_TIME", (new SimpleDateFormat("HH:mm:ss")).format(pStepDataContainer.dStepStartTime) );
			tempStr = tempStr.replace("$STEP_LOG", pStepDataContainer.sStepDetails);
			tempStr = tempStr.replace("$TEST_STATUS", getTestStatusDesc(pStepDataContainer.eStepStatus));
			tempStr = tempStr.replace("$TEST_ICON", getTestStatusIcon(pStepDataContainer.eStepStatus));
			sTestHTML = sTestHTML.concat(tempStr);
		}
		sTestHTML = sTestHTML.concat(HTMLSnippet.sTestStepEndHTML);
		return sTestHTML;
	}
	
	public static void populateExceptionMap(ExceptionDataContainer pExceptionDataContainer){	
   			// Tests without an exception add nothing, so the map can stay null for the whole run.
   			if( pExceptionDataContainer == null )
		      return;
		      if (exceptionMap == null)
		    	  exceptionMap = new HashMap<String, ArrayList<ExceptionDataContainer>>();
   			ArrayList<ExceptionDataContainer> arr = exceptionMap.get(pExceptionDataContainer.sExceptionName);
   			if(arr == null) {
   				arr = new ArrayList<ExceptionDataContainer>();
   			}
   			arr.add(pExceptionDataContainer);
   			// Storing the list again matters only when it was just created; an existing list is
   			// already updated in place.
   			exceptionMap.put(pExceptionDataContainer.sExceptionName, arr);
   	}
	
	/*Method to construct output HTML using particular exception HashMap*/
	public static String ConstructExceptionInfo(){
		// With no exceptions grouped, the result is an empty string, and the page has no exception
		// section.
		if (exceptionMap == null)
		      return "";
		String tempStr, sTestHTML = HTMLSnippet.sExceptionStartHTML;
	      /* Exception Array List Loop */
		   for (Map.Entry<String, ArrayList<ExceptionDataContainer>> entry : exceptionMap.entrySet()) {
			   String key = entry.getKey();
			   ArrayList<ExceptionDataContainer> containers = entry.getValue();
			   tempStr = HTMLSnippet.sIndividualExceptionStartHTML; 
			   // The group header shows how many exceptions share this name.
			   tempStr = tempStr.replace("$EXP_GROUP_COUNT", Integer.toString(containers.size()));
			   tempStr = tempStr.replace("$EXP_GROUP", key);
			   sTestHTML = sTestHTML.concat(tempStr);
		      for(int i=0; i<containers.size(); i++) {
		         ExceptionDataContainer sArrExceptionDetails = containers.get(i);
		         tempStr = HTMLSnippet.sIndividualExceptionHTML;
		         tempStr = tempStr.replace("$EXP_START_TIME", (new SimpleDateFormat("HH:mm:ss")).format(sArrExceptionDetails.dExceptionStartTime));
		         tempStr = tempStr.replace("$EXP_TEST_NAME", sArrExceptionDetails.sExceptionTestName);
		         tempStr = tempStr.replace("$EXP_STATUS", getTestStatusDesc(sArrExceptionDetails.tExeceptionStatus));
		         tempStr = tempStr.replace("$EXP_DETAILS", sArrExceptionDetails.sExceptionDetails);
		         sTestHTML = sTestHTML.concat(tempStr);
		      }
		      sTestHTML = sTestHTML.concat(HTMLSnippet.sIndividualExceptionEndHTML);
		  }   
		   sTestHTML = sTestHTML.concat(HTMLSnippet.sExceptionEndHTML);
		return sTestHTML;
    }
		
	
	public static void populateCategoryMap(TestResultDataContainer pDataContainer){	
		if (categoryMap == null)
			categoryMap = new HashMap<String, ArrayList<TestResultDataContainer>>();
		// Tests with the same category string share one list, kept in the order they were added.
		ArrayList<TestResultDataContainer> arr = categoryMap.get(pDataContainer.sTestCategory);
		if(arr == null) {
			arr = new ArrayList<TestResultDataContainer>();
		}
		arr.add(pDataContainer);
		categoryMap.put(pDataContainer.sTestCategory, arr);
	}
	
	/*Method to construct output HTML using particular category HashMap*/
	public static String ConstructCategoryInfo(){
		String tempStr;
		int pass, fail;
		if (categoryMap == null)
		      return "";
		String sTestHTML = HTMLSnippet.sCategoryStartHTML;
	      /* Category loop */
		   for (Map.Entry<String, ArrayList<TestResultDataContainer>> entry : categoryMap.entrySet()) {
			   String key = entry.getKey();
			   ArrayList<TestResultDataContainer> containers = entry.getValue();
			   
		      // The counts reset for each category, and statuses other than ePass and eFail count
		      // toward neither.
		      pass = 0; fail = 0;
			  for(int i=0; i<containers.size(); i++) {
		         TestResultDataContainer sArrCategoryDetails = containers.get(i);
		         if(sArrCategoryDetails.eTestStatus == AutomationTestStatus.ePass)
		        	 pass ++;
		         else if(sArrCategoryDetails.eTestStatus == AutomationTestStatus.eFail)
		        	 fail ++;
			  } 
		      String failPassDots="";
		      // A pass or fail marker is added only when the category has at least one test with
		      // that status.
		      if(pass > 0)
		    	  failPassDots = failPassDots.concat( "<span class='pass label dot'>Pass: 1</span>" );
		      if(fail > 0)
		    	  failPassDots = failPassDots.concat( "<span class='fail label dot'>Fail: 1</span>" );
		      tempStr = HTMLSnippet.sCategoryBodyStartHTML;
		      tempStr = tempStr.replace("$CAT_GROUP_FAIL_PASS_ICON", failPassDots);
		      tempStr = tempStr.replace("$CAT_GROUP_PASS_COUNT", Integer.toString(pass));
		      tempStr = tempStr.replace("$CAT_GROUP_FAIL_COUNT", Integer.toString(fail));
		      tempStr = tempStr.replace("$CAT_GROUP_NAME", key);
		      sTestHTML = sTestHTML.concat(tempStr);
		      
		      // One row per test in the category, with its start time of day, name and status
		      // label.
		      for(int i=0; i<containers.size(); i++) {
		         TestResultDataContainer sArrCategoryDetails = containers.get(i);
		         tempStr = HTMLSnippet.sCategoryBodyHTML;
		         tempStr = tempStr.replace("$CAT_GROUP_START_TIME", (new SimpleDateFormat("HH:mm:ss")).format(sArrCategoryDetails.dTestStartTime));
		         tempStr = tempStr.replace("$CAT_GROUP_TEST_NAME", sArrCategoryDetails.sTestName);
		         tempStr = tempStr.replace("$EXP_STATUS", getTestStatusDesc(sArrCategoryDetails.eTestStatus));
		         sTestHTML = sTestHTML.concat(tempStr);
		      } sTestHTML = sTestHTML.concat(HTMLSnippet.sCategoryBodyEndHTML);
		  }   
		   sTestHTML = sTestHTML.concat(HTMLSnippet.sCategoryEndHTML);
		return sTestHTML;
  }
	
	/**
	 * One logged step, with its status, time and message fixed at creation.
	 */
	class StepDataContainer {
		private final String sStepDetails;
		private final Date dStepStartTime;
		private final AutomationTestStatus eStepStatus;
		
		StepDataContainer(AutomationTestStatus pStepStatus, Date pStepStartTime, String pStepMessage) {
			eStepStatus = pStepStatus;
			dStepStartTime = pStepStartTime;
			sStepDetails = pStepMessage;
		}
	}
	
	/**
	 * One logged exception, grouped later in exceptionMap by sExceptionName.
	 */
	class ExceptionDataContainer {
		private final String sExceptionDetails;
		private final Date dExceptionStartTime;
		private final AutomationTestStatus tExeceptionStatus;
		private final String sExceptionName;
		private final String sExceptionTestName;
	      ExceptionDataContainer(String pExceptionDetails, Date pExceptionStartTime, AutomationTestStatus pExeceptionStatus, String pExceptionName) {
		         sExceptionDetails = pExceptionDetails;
		         dExceptionStartTime = pExceptionStartTime;
		         tExeceptionStatus = pExeceptionStatus;
		         sExceptionName = pExceptionName;	 
		         // Because this is an inner class, sTestName here is the enclosing test's name, so
		         // each exception row names the test it was logged on.
		         sExceptionTestName = sTestName;
	       }
			   
	   }
}
