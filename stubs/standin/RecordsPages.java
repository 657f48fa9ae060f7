/*
 * STAND-IN pages and state for the records side: audits without records, claims import, archive and search, split records.
 */
package standin;

import static standin.StandIn.esc;
import static standin.StandIn.get;
import static standin.StandIn.page;
import static standin.StandIn.post;
import static standin.StandIn.state;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn.Req;
import standin.State.Audit;
import standin.State.Client;
import standin.State.Project;
import standin.State.Record;

public class RecordsPages {
	/** State of these pages, held in State. */
	public static class Data {
		public final List<String> practices = new ArrayList<String>(), providers = new ArrayList<String>();
		// Providers assigned to a project (by its name) on the split page
		public final Map<String, List<String>> projectProviders = new HashMap<String, List<String>>();

		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
			practices.add("Main Street Practice");
			practices.add("Riverside Clinic");
			providers.add("Dr. Ana Lopez");
			providers.add("Dr. Ben Carter");
			for (String p : new String[] { "Audits Without Records", "Import Claims and Assign Audits", "Assign Audits", "Assign Audits to projects",
					"Split Records" })
				s.project("SubClient 2", p);
			record(s, "SubClient 1", "Claims March.pdf", 1).archived = true;
			record(s, "SubClient 2", "Records April.pdf", 2);
		}

		private static Record record(State s, String client, String name, int pages) {
			Record r = new Record();
			r.id = s.id();
			r.client = client;
			r.name = name;
			r.bytes = ("%PDF-1.4\n" + "<< /Type /Page >>\n".repeat(pages) + "%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
			s.records.add(r);
			return r;
		}
	}

	static Data data() {
		return state.recordsSide;
	}

	static Record record(String id) {
		for (Record r : state.records)
			if (String.valueOf(r.id).equals(id))
				return r;
		return null;
	}

	static String options(Iterable<String> names) {
		StringBuilder s = new StringBuilder();
		for (String n : names)
			s.append("<option>" + esc(n) + "</option>");
		return s.toString();
	}

	static String projects() {
		List<String> names = new ArrayList<String>();
		for (Project p : state.projects)
			names.add(p.name);
		return options(names);
	}

	static String auditors() {
		List<String> names = new ArrayList<String>();
		for (State.Account a : state.accounts.values())
			names.add(a.name);
		return options(names);
	}

	/** A practice or provider list: Select none, then a radio and label for each, ids NAME_id[]_1, _2 ... */
	static String menu(String name, List<String> items) {
		StringBuilder s = new StringBuilder("<div id=\"" + name + "_menu\" style=\"display:none\"><div><ul><li><button type=\"button\" onclick=\"none(this)\">"
				+ "<span class=\"placeholder\">Select none</span></button></li>");
		for (int i = 1; i <= items.size(); i++) {
			String id = name + "_id[]_" + i;
			s.append("<li><input type=\"radio\" form=\"audit_form\" required name=\"" + name + "_id[]\" id=\"" + id + "\" value=\""
					+ esc(items.get(i - 1)) + "\"><label for=\"" + id + "\">" + esc(items.get(i - 1)) + "</label></li>");
		}
		return s.append("</ul></div></div>\n").toString();
	}

	static String menus() {
		return menu("practice", data().practices) + menu("provider", data().providers);
	}

	/** Files as links, newest first: all of them or the archived ones. */
	static String rows(boolean archivedOnly) {
		StringBuilder s = new StringBuilder();
		for (Record r : state.records)
			if (r.archived || !archivedOnly)
				s.insert(0, "<tr data-client=\"" + esc(r.client) + "\"><td><a target=\"_blank\" href=\"/records/file?id=" + r.id + "\">" + esc(r.name)
						+ "</a></td><td>" + esc(r.client) + "</td><td>" + (r.archived ? "Archived" : "In Manage Files") + "</td></tr>\n");
		return s.toString();
	}

	/** The submitted files under the Records page's form. */
	static String files(Req r) throws Exception {
		return page(r, "record_files.html", "rows", rows(false));
	}

	/** Above the Manage Files table: Create Audits without Records and the claims import; on /records/split, the split form and the record's pages. */
	static String manageTools(Req r) throws Exception {
		if (!r.path.equals("/records/split"))
			return page(r, "manage_tools.html", "projects", projects());
		Record rec = record(r.p("id"));
		int n = Math.max(1, new String(rec.bytes, StandardCharsets.ISO_8859_1).split("/Type\\s*/Page\\b", -1).length - 1);
		StringBuilder pages = new StringBuilder();
		for (int i = 1; i <= n; i++)
			pages.append("<tr><td><div>Page " + i + "</div><div>of " + n + "</div><div><div><canvas></canvas></div></div></td></tr>\n");
		return page(r, "split_tools.html", "id", String.valueOf(rec.id), "name", esc(rec.name), "projects", projects(), "menus", menus(), "block",
				page(r, "practice_provider.html"), "providers", options(data().providers), "auditors", auditors(), "pages", pages.toString());
	}

	static Audit audit(Req r, String client, String name, String status) {
		Audit a = state.audit(client, r.p("project"), name, status);
		a.practice = r.p("practice_id[]");
		a.auditor = r.p("auditor");
		return a;
	}

	static void register() {
		get("/records/create_audit", r -> {
			List<String> clients = new ArrayList<String>();
			for (Client c : state.clients)
				if (c.parent != null)
					clients.add(c.name);
			return page(r, "create_audit.html", "menus", menus(), "block", page(r, "practice_provider.html"), "clients", options(clients), "projects",
					projects(), "auditors", auditors());
		});
		post("/records/create_audit", r -> {
			Audit a = audit(r, r.p("client"), r.p("provider_id[]"), "Assigned");
			a.provider = r.p("provider_id[]");
			a.encounters = Integer.parseInt(r.p("doses"));
			return "redirect:/records/manage";
		});
		// Claims: a CSV with a header line, then Audit,Practice,Provider,Encounters; each row an audit of the chosen project
		post("/records/import_claims", r -> {
			String client = "";
			for (Project p : state.projects)
				if (p.name.equals(r.p("project")))
					client = p.client;
			String[] lines = new String(r.files.get("claims").bytes, StandardCharsets.UTF_8).split("\r?\n");
			for (int i = 1; i < lines.length; i++) {
				String[] c = lines[i].split(",");
				Audit a = state.audit(client, r.p("project"), c[0].trim(), "Pending Assignment");
				a.practice = c[1].trim();
				a.provider = c[2].trim();
				a.encounters = Integer.parseInt(c[3].trim());
			}
			return "redirect:/records/manage";
		});
		// The split page is Manage Files with the split form and the record's pages above the table
		get("/records/split", StandIn.routes.get("GET /records/manage"));
		post("/records/split", r -> {
			Record rec = record(r.p("id"));
			Audit a = audit(r, rec.client, rec.name, "Assigned");
			a.provider = r.p("provider");
			data().projectProviders.computeIfAbsent(a.project, k -> new ArrayList<String>()).add(r.p("provider_id[]"));
			rec.archived = true;
			return "<p>Audit " + esc(a.name) + " created in " + esc(a.project) + ".</p>";
		});
		StandIn.Handler assign = r -> {
			StringBuilder files = new StringBuilder();
			for (String id : r.all("id"))
				files.append("<li><input type=\"hidden\" name=\"id\" value=\"" + esc(id) + "\">" + esc(record(id).name) + "</li>");
			return page(r, "assign.html", "files", files.toString(), "projects", projects(), "auditors", auditors());
		};
		get("/records/assign", assign);
		post("/records/assign", assign);
		// Each file assigned becomes an audit of the project and goes to the archive
		post("/records/assign/save", r -> {
			for (String id : r.all("id")) {
				Record rec = record(id);
				audit(r, rec.client, rec.name, "Assigned");
				rec.archived = true;
			}
			return "redirect:/records/manage";
		});
		get("/records/archive", r -> page(r, "archive.html", "rows", rows(true)));
		get("/records/file", r -> {
			Record rec = record(r.p("id"));
			return "download:" + rec.name + "\n" + new String(rec.bytes, StandardCharsets.UTF_8);
		});
	}
}
