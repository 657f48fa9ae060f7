/*
 * STAND-IN pages and state for the audit flow: pending assignments, work queues, audit tool, missing data, audit projects.
 */
package standin;

public class AuditPages {
	/** State of these pages, held in State. */
	public static class Data {
		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
		}
	}

	/** Dialogs of an audit's view beside Close Send Report. */
	static String dialogs(State.Audit a) {
		return "";
	}

	static void register() {
	}
}
