/*
 * Builds a report through the AutomationReport singleton with one passing and one failing test in
 * a shared category. It then opens the generated HTML in the browser and locates each section by
 * XPath. findElement throws when nothing matches, so each lookup works as an assertion. A second
 * test checks the elapsed-time formatter.
 */
package report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static report.AutomationReport.AutomationTestStatus.eError;
import static report.AutomationReport.AutomationTestStatus.eFail;
import static report.AutomationReport.AutomationTestStatus.ePass;

import java.nio.file.Paths;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;

import gridtest.GooglePage;
import utility.Config;

class AutomationReportTest {
	@Test
	void reportShowsEachTestItsStepsTheCategoryCountsAndTheExceptions() {
		AutomationReport report = AutomationReport.getInstance();
		report.startTest("Report Pass Test");
		report.assignCategory("Report Category");
		report.Log(ePass, "first step passed");
		report.endTest();
		report.startTest("Report Fail Test");
		report.assignCategory("Report Category");
		report.Log(eFail, "second step failed");
		report.LogException("broken at step two", eError, "IllegalStateException");
		report.endTest();
		// Runs after both endTest calls, so the file holds both tests.
		report.generateReport();

		// Opened in the browser: each section is found at the top of the page, so the pieces close each other
		WebDriver page = GooglePage.getInstance();
		// The configured path may be relative; it is made absolute and turned into a file URI the
		// browser can load.
		page.get(Paths.get(Config.getInstance().getProperty("ExtentReportHTMLPath")).toAbsolutePath().toUri().toString());
		// The suite table must show the running JVM's java.version.
		page.findElement(By.xpath("//table[@id='suite']//td[.='" + System.getProperty("java.version") + "']"));
		page.findElement(By.xpath("/html/body/div[@id='tests']/ul/li[@class='test pass'][h3='Report Pass Test']//td[.='first step passed']"));
		page.findElement(By.xpath("/html/body/div[@id='tests']/ul/li[@class='test fail'][h3='Report Fail Test']//tr[@class='fail']/td[.='second step failed']"));
		String category = page.findElement(By.xpath("/html/body/div[@id='categories']/div[h3='Report Category']")).getText();
		// Both tests share the category, so it counts one pass and one fail.
		assertEquals(true, category.contains("Pass: 1 Fail: 1"), category);
		// Exceptions are grouped by name with their count in parentheses, and each row names the
		// test and the message.
		page.findElement(By.xpath("/html/body/div[@id='exceptions']/div[h3='IllegalStateException (1)']//tr[td='Report Fail Test'][td='broken at step two']"));
	}

	@Test
	void timeTakenIsSplitIntoHoursMinutesSecondsAndMilliseconds() {
		// 3723456 ms is 3600000 + 120000 + 3000 + 456, giving 1h 2m 3s+456ms.
		assertEquals("1h 2m 3s+456ms", TestResultDataContainer.getFormattedTimeDifference(new Date(0), new Date(3723456)));
		// Only the 59 ms difference counts, not the absolute times.
		assertEquals("0h 0m 0s+59ms", TestResultDataContainer.getFormattedTimeDifference(new Date(1000), new Date(1059)));
	}
}
