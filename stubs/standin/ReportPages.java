/*
 * STAND-IN pages and state for reports: pending reports, reporting downloads, custom reports.
 */
package standin;

public class ReportPages {
	/** State of these pages, held in State. */
	public static class Data {
	}

	static void register() {
	}
}
