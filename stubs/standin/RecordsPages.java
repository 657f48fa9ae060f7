/*
 * STAND-IN pages and state for the records side: audits without records, claims import, archive and search, split records.
 */
package standin;

public class RecordsPages {
	/** State of these pages, held in State. */
	public static class Data {
		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
		}
	}

	/** Links above the Manage Files table. */
	static String manageTools(StandIn.Req r) {
		return "";
	}

	static void register() {
	}
}
