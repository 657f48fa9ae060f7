package gridtest;

import report.AutomationReport;

/**
 * Runs the three scenarios in order, then writes the report and quits the browser. The report is
 * written even when a scenario throws.
 */
public class RunScenarios {
	public static void main(String[] args) throws Throwable {
		try {
			new AddNewProjectStepDefinition().ManageProject();
			new UploadFileStepDefinition().FileUpload();
			new QAWorkQueueStepDefinition().QAWorkQueue();
		} finally {
			AutomationReport.getInstance().generateReport();
			GooglePage.getInstance().quit();
		}
	}
}
