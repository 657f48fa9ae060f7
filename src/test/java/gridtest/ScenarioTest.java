/*
 * Runs each of the three scenarios against StandIn in the shared browser and checks, through the
 * StandIn state, what each one left behind: a project and a record that were created and then
 * removed, and an audit sent back to QA review. One test makes steps fail by taking away the
 * clients they need, then reads both scenarios' statuses from the HTML report. The last test runs
 * RunScenarios.main in a separate JVM with the same class path and checks its report file and its
 * audit changes from here.
 */
package gridtest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import standin.State.Project;
import standin.State.Record;

class ScenarioTest extends StandInTest {
	@Test
	void addNewProjectCreatesThenDeletesTheProject() {
		new AddNewProjectStepDefinition().ManageProject();
		// removed holds what the scenario deleted, so the project is taken from there; the last
		// assertion checks it is also gone from projects.
		Project p = (Project) state().removed.stream().filter(o -> o instanceof Project).findFirst().get();
		assertEquals("Automation Project", p.name);
		assertEquals("SubClient 1", p.client);
		// The start date only has to be non-empty, while the due date must equal today's date in
		// LocalDate's yyyy-MM-dd form.
		assertTrue(!p.startDate.isEmpty() && p.dueDate.equals(java.time.LocalDate.now().toString()), p.startDate + " " + p.dueDate);
		assertTrue(state().projects.stream().noneMatch(x -> x.name.equals("Automation Project")));
	}

	@Test
	void uploadFileUploadsThenDeletesTheFile() throws Exception {
		new UploadFileStepDefinition().FileUpload();
		Record r = (Record) state().removed.stream().filter(o -> o instanceof Record).findFirst().get();
		assertEquals("TestFile.pdf", r.name);
		assertEquals("SubClient 2", r.client);
		// The uploaded bytes must match the local file byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("/tmp/TestFile.pdf")), r.bytes);
		assertTrue(state().records.stream().noneMatch(x -> x.name.equals("TestFile.pdf")));
	}

	@Test
	void qaWorkQueueSendsTheReportThenItIsBackWithQA() throws Throwable {
		new QAWorkQueueStepDefinition().QAWorkQueue();
		assertEquals("Sent", audit("QAWQReporting").report);
		assertEquals("QA Review", audit("QAWQReporting").status);
	}

	@Test
	void aFailingStepFailsAndEndsTheScenariosReportTest() throws Exception {
		// Neither client is listed, so the client link and the Records client option are not found
		state().clients.removeIf(c -> c.name.startsWith("SubClient"));
		// The test needs ManageProject to return despite its failed step, so that the second
		// scenario still runs.
		new AddNewProjectStepDefinition().ManageProject();
		new UploadFileStepDefinition().FileUpload();
		// reportStatus writes the report now and takes the last test of that name, so both
		// statuses come from this run.
		assertEquals("fail", reportStatus("Add New Project"));
		assertEquals("fail", reportStatus("Upload File"));
	}

	@Test
	void mainRunsTheScenariosAndWritesTheReport() throws Exception {
		// Deleting the file first keeps a report left by an earlier test from passing the checks
		// below.
		Files.deleteIfExists(Paths.get("AutomationReport.html"));
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), RunScenarios.class.getName()).inheritIO().start();
		// An exception thrown out of main ends the child JVM with a nonzero code, so 0 means all
		// three scenarios and the finally block completed.
		assertEquals(0, p.waitFor());
		String report = new String(Files.readAllBytes(Paths.get("AutomationReport.html")));
		assertTrue(report.contains("Add New Project") && report.contains("Upload File"), report);
		// The child drives its own browser, but its effects are read from the StandIn state held
		// in this JVM.
		assertEquals("QA Review", audit("QAWQReporting").status);
		assertEquals("Sent", audit("QAWQReporting").report);
		// One removal for the project and one for the record.
		assertEquals(2, state().removed.size());
	}
}
