/*
 * STAND-IN pages and state for reports: pending reports, reporting downloads, custom reports.
 */
package standin;

public class ReportPages {
	/** State of these pages, held in State. */
	public static class Data {
		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
		}
	}

	static void register() {
	}
}
