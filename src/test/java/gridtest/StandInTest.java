package gridtest;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.StandIn;
import standin.State;
import standin.State.Audit;
import report.AutomationReport;
import utility.Config;

/** Base of the tests that drive the stand-in in the shared browser; the state starts fresh each test. */
public abstract class StandInTest {
	@BeforeAll
	static void startStandIn() throws Exception {
		if (StandIn.state == null) {
			StandIn.start();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> GooglePage.getInstance().quit()));
		}
	}

	@BeforeEach
	void freshState() {
		StandIn.reset();
	}

	/** The stand-in's state, once what the browser sent has been handled. */
	protected static State state() {
		try {
			StandIn.settle();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		return StandIn.state;
	}

	/** The stand-in's audit of that name, or null. */
	protected static Audit audit(String name) {
		return state().audits.stream().filter(a -> a.name.equals(name)).findFirst().orElse(null);
	}

	/** The status ("pass" or "fail") that the HTML report, written now, gives the last test of that name. */
	protected static String reportStatus(String test) throws Exception {
		AutomationReport.getInstance().generateReport();
		Matcher m = Pattern.compile("<li class='test (\\w+)'>\\s*<h3 class='test-name'>" + Pattern.quote(test) + "</h3>")
				.matcher(Files.readString(Paths.get(Config.getInstance().getProperty("ExtentReportHTMLPath"))));
		String status = null;
		while (m.find())
			status = m.group(1);
		return status;
	}

	protected static String url() {
		return GooglePage.getInstance().getCurrentUrl();
	}
}
