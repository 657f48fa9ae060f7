/*
 * STAND-IN pages and state for the admin side: users, clients, client lists, fee schedules, guidelines, admin portal users.
 */
package standin;

public class AdminPages {
	/** State of these pages, held in State. */
	public static class Data {
		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
		}
	}

	static void register() {
	}
}
