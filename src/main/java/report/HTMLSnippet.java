package report;

/**
 * HTML pieces of the automation report. AutomationReport and TestResultDataContainer fill their
 * $ placeholders and join them between Automation_Prefix.html and Automation_Suffix.html: each
 * start piece is closed by its end piece, so the joined parts form one page.
 */
public class HTMLSnippet {
	// One test: opened by sTestStartHTML, closed by sTestStepEndHTML
	public static final String sTestStartHTML = "<li class='test $TEST_STATUS'>\n";
	public static final String sTestBodyStartHTML = "<h3 class='test-name'>$TEST_NAME</h3>\n"
			+ "<span class='test-status $TEST_STATUS'>$TEST_STATUS</span>\n"
			+ "<span class='test-time'>$TEST_START_TIME / $TEST_END_TIME / $TEST_TIME_TAKEN</span>\n";
	public static final String sTestStepStartHTML = "<table class='steps'>\n<tr><th>Status</th><th>Time</th><th>Details</th></tr>\n";
	public static final String sTestStepHTML = "<tr class='$TEST_STATUS'><td><i class='$TEST_ICON'></i>$TEST_STATUS</td>"
			+ "<td>$STEP_START_TIME</td><td>$STEP_LOG</td></tr>\n";
	public static final String sTestStepEndHTML = "</table>\n</li>\n";
	// Closes the test list that Automation_Prefix.html opens
	public static final String sTestSuiteEndHTML = "</ul>\n</div>\n";

	// Categories: one group a category, one row a test
	public static final String sCategoryStartHTML = "<div id='categories'>\n<h2>Categories</h2>\n";
	public static final String sCategoryBodyStartHTML = "<div class='category'>\n<h3>$CAT_GROUP_NAME</h3>\n"
			+ "<div>$CAT_GROUP_FAIL_PASS_ICON</div>\n"
			+ "<span class='pass-count'>Pass: $CAT_GROUP_PASS_COUNT</span> <span class='fail-count'>Fail: $CAT_GROUP_FAIL_COUNT</span>\n"
			+ "<table>\n<tr><th>Time</th><th>Test</th><th>Status</th></tr>\n";
	public static final String sCategoryBodyHTML = "<tr><td>$CAT_GROUP_START_TIME</td><td>$CAT_GROUP_TEST_NAME</td><td class='$EXP_STATUS'>$EXP_STATUS</td></tr>\n";
	public static final String sCategoryBodyEndHTML = "</table>\n</div>\n";
	public static final String sCategoryEndHTML = "</div>\n";

	// Exceptions: one group an exception name, one row a logged exception
	public static final String sExceptionStartHTML = "<div id='exceptions'>\n<h2>Exceptions</h2>\n";
	public static final String sIndividualExceptionStartHTML = "<div class='exception'>\n<h3>$EXP_GROUP ($EXP_GROUP_COUNT)</h3>\n"
			+ "<table>\n<tr><th>Time</th><th>Test</th><th>Status</th><th>Details</th></tr>\n";
	public static final String sIndividualExceptionHTML = "<tr><td>$EXP_START_TIME</td><td>$EXP_TEST_NAME</td><td class='$EXP_STATUS'>$EXP_STATUS</td>"
			+ "<td><pre>$EXP_DETAILS</pre></td></tr>\n";
	public static final String sIndividualExceptionEndHTML = "</table>\n</div>\n";
	public static final String sExceptionEndHTML = "</div>\n";
}
