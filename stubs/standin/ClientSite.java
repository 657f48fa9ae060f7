/*
 * STAND-IN pages for sign-in, the client site's header and dashboard, the admin portal's client
 * sweep, clients and projects, records upload and manage, the QA work queue, the audit view and
 * the audit projects list.
 */
package standin;

import static standin.StandIn.esc;
import static standin.StandIn.get;
import static standin.StandIn.page;
import static standin.StandIn.post;
import static standin.StandIn.state;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.StandIn.Req;
import standin.State.Account;
import standin.State.Audit;
import standin.State.Client;
import standin.State.Project;
import standin.State.Record;
import standin.State.Session;
import utility.Config;

public class ClientSite {

	static String enc(String s) {
		return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
	}

	/** The header of every client site page: tabs, work queue links and the profile menu. */
	static String header(Req r) throws Exception {
		Session s = r.session();
		Account a = state.account(s);
		String initials = "";
		if (a != null)
			for (String w : a.name.split(" "))
				initials += w.charAt(0);
		return page(r, "header.html", "initials", initials, "backToAdmin",
				s != null && s.client != null ? "<a href=\"" + StandIn.ADMIN_PORTAL + "/audit_settings/index\">Back To Admin</a>" : "");
	}

	/**
	 * After the password: the product choice first, then another open session of the account, then
	 * the dashboard (the order PageAMLogin's checks follow).
	 */
	static String next(Session s, boolean productChosen) {
		if (!productChosen && state.accounts.get(s.account).products > 1)
			return "redirect:/client_select";
		for (Session o : state.sessions.values())
			if (o != s && o.active && o.account.equals(s.account))
				return "redirect:/audit_login/validate_session";
		s.active = true;
		return "redirect:/dashboard";
	}

	static List<Project> visibleProjects(Session s) {
		List<Project> list = new ArrayList<Project>();
		for (Project p : state.projects)
			if (s == null || s.client == null || s.client.equals(p.client))
				list.add(p);
		return list;
	}

	static Audit audit(String id) {
		for (Audit a : state.audits)
			if (String.valueOf(a.id).equals(id))
				return a;
		return null;
	}

	/** Moves the items whose id was sent from the list to state.removed. */
	static <T> void remove(List<T> list, List<String> ids, java.util.function.Function<T, Integer> id) {
		for (T item : new ArrayList<T>(list))
			if (ids.contains(String.valueOf(id.apply(item))) && list.remove(item))
				state.removed.add(item);
	}

	/** A work queue: the audits that the filter keeps, each a link to its view. */
	public static String queue(Req r, String title, java.util.function.Predicate<Audit> filter) throws Exception {
		StringBuilder rows = new StringBuilder();
		for (Audit a : state.audits)
			if (filter.test(a))
				rows.append("<tr><td><a class=\"dotted-link\" href=\"/audit/view?id=" + a.id + "\">" + esc(a.name) + "</a></td><td>"
						+ esc(a.project) + "</td><td>" + esc(a.client) + "</td><td>" + esc(a.status) + "</td></tr>\n");
		return page(r, "queue.html", "title", title, "rows", rows.toString());
	}

	/** Links on an audit's view for what its status allows. */
	public static String actions(Audit a) {
		// Start Audit and Resume open the audit tool's window as this one moves on
		String tool = "?id=" + a.id + "\" onclick=\"window.open('/audit_tool?id=" + a.id + "', 'audit_tool')\">",
				send = "<a href=\"javascript:;\" onclick=\"show('close_send_report')\">Close Send Report</a>";
		if ("Assigned".equals(a.status))
			return "<a href=\"/audit/start" + tool + "Start Audit</a>";
		if (AuditPages.AUDITING.contains(a.status))
			return "<a href=\"/audit/resume" + tool + "Resume</a> <a href=\"javascript:;\" onclick=\"show('send_to_qa')\">Close Send to QA</a>";
		if ("QA Review".equals(a.status))
			return send + " <a href=\"/audit/close_pending_report?id=" + a.id + "\">Close Pending Report</a>";
		return "Pending Report".equals(a.status) ? send : "";
	}

	static void register() {
		// Sign-in
		get("/", r -> page(r, "login.html", "error", ""));
		post("/audit_login/sign_in", r -> {
			Account a = state.accounts.get(r.p("email"));
			if (a == null || !a.password.equals(r.p("password")))
				return page(r, "login.html", "error", "Invalid email or password");
			return next(r.newSession(a.email), false);
		});
		get("/audit_login/validate_session", r -> page(r, "validate_session.html"));
		post("/audit_login/validate_session", r -> {
			Session s = r.session();
			for (Session o : state.sessions.values())
				if (o != s && o.account.equals(s.account))
					o.active = false;
			return next(s, true);
		});
		get("/client_select", r -> page(r, "client_select.html"));
		post("/client_select", r -> {
			if (!"Audit Manager".equals(r.p("product")))
				return page(r, "client_select.html");
			return next(r.session(), true);
		});
		get("/logout", r -> {
			Session s = r.session();
			if (s != null)
				s.active = false;
			return "redirect:/";
		});
		get("/dashboard", r -> {
			Session s = r.session();
			return page(r, "dashboard.html", "client", esc(s == null || s.client == null ? "All clients" : s.client));
		});

		// Admin portal: its clients, each with Login to Account into the client site
		get("/audit_settings/index", r -> {
			StringBuilder list = new StringBuilder();
			for (Client c : state.clients)
				if (c.parent == null)
					list.append("<li><a href=\"/audit_settings/client?name=" + enc(c.name) + "\">" + esc(c.name) + "</a></li>\n");
			return page(r, "admin_index.html", "clients", list.toString());
		});
		get("/audit_settings/client", r -> page(r, "admin_client.html", "name", esc(r.p("name")), "param", enc(r.p("name")), "site",
				StandIn.CLIENT_SITE));
		get("/audit_login/admin_login", r -> {
			Session s = r.newSession(Config.getInstance().getProperty("HealthicityAdminUserName"));
			s.client = r.p("client");
			s.active = true;
			return "redirect:/dashboard";
		});

		// Clients and their projects
		get("/clients", r -> {
			StringBuilder list = new StringBuilder();
			for (Client c : state.clients)
				if (c.parent != null)
					list.append("<li><a href=\"/client?name=" + enc(c.name) + "\">" + esc(c.name) + "</a></li>\n");
			return page(r, "clients.html", "clients", list.toString());
		});
		get("/client", r -> page(r, "client.html", "name", esc(r.p("name")), "nav", page(r, "client_nav.html", "param", enc(r.p("name")))));
		get("/projects", r -> {
			StringBuilder rows = new StringBuilder();
			for (Project p : state.projects)
				if (p.client.equals(r.p("client")))
					rows.insert(0, "<tr><td>" + esc(p.name) + "</td><td>" + esc(p.startDate) + "</td><td>" + esc(p.dueDate)
							+ "</td><td><a href=\"/projects/delete?id=" + p.id + "\" onclick=\"return confirm('Delete project "
							+ esc(p.name) + "?')\"><i class=\"icon-remove\">&#10005;</i></a></td></tr>\n");
			return page(r, "projects.html", "name", esc(r.p("client")), "param", enc(r.p("client")), "rows", rows.toString());
		});
		get("/projects/new", r -> page(r, "project_form.html", "name", esc(r.p("client")), "start_picker",
				page(r, "picker.html", "id", "expected_start_date"), "due_picker", page(r, "picker.html", "id", "audit_due_date")));
		post("/projects/create", r -> {
			Project p = state.project(r.p("client"), r.p("project_name"));
			p.startDate = r.p("expected_start_date");
			p.dueDate = r.p("audit_due_date");
			return "redirect:/projects?client=" + enc(p.client);
		});
		get("/projects/delete", r -> {
			String client = "";
			for (Project p : new ArrayList<Project>(state.projects))
				if (String.valueOf(p.id).equals(r.p("id"))) {
					state.projects.remove(p);
					state.removed.add(p);
					client = p.client;
				}
			return "redirect:/projects?client=" + enc(client);
		});

		// Records: upload, manage and delete
		get("/records", r -> {
			StringBuilder options = new StringBuilder();
			for (Client c : state.clients)
				if (c.parent != null)
					options.append("<option>" + esc(c.name) + "</option>");
			return page(r, "records.html", "clients", options.toString(), "files", RecordsPages.files(r));
		});
		post("/records/upload", r -> {
			StandIn.Upload f = r.files.get("files");
			if (f != null) {
				Record rec = new Record();
				rec.id = state.id();
				rec.name = f.name;
				rec.bytes = f.bytes;
				rec.client = r.p("client");
				state.records.add(rec);
			}
			return "redirect:/records/manage";
		});
		get("/records/manage", r -> {
			StringBuilder rows = new StringBuilder();
			int i = 0;
			for (int k = state.records.size() - 1; k >= 0; k--) {
				Record rec = state.records.get(k);
				if (rec.archived)
					continue;
				i++;
				rows.append("<tr><td><div><input type=\"checkbox\" id=\"medical_record_ids" + i + "\" name=\"id\" value=\"" + rec.id
						+ "\"><label for=\"medical_record_ids" + i + "\">" + esc(rec.name) + "</label></div></td><td>" + esc(rec.client)
						+ "</td><td>" + rec.bytes.length + " bytes</td><td><a href=\"javascript:;\" onclick=\"toggle('menu" + i
						+ "')\">...</a><div id=\"menu" + i + "\" style=\"display:none\"><a href=\"/records/split?id=" + rec.id
						+ "\"><i>call_split</i> Split</a> <a class=\"assign_files\" href=\"/records/assign?id=" + rec.id
						+ "\">Assign</a> <a href=\"/records/delete?id=" + rec.id + "\" onclick=\"return confirm('Delete "
						+ esc(rec.name) + "?')\"><i>delete</i> Delete</a></div></td></tr>\n");
			}
			return page(r, "manage_files.html", "rows", rows.toString(), "tools", RecordsPages.manageTools(r));
		});
		StandIn.Handler delete = r -> {
			remove(state.records, r.all("id"), rec -> rec.id);
			return "redirect:/records/manage";
		};
		get("/records/delete", delete);
		post("/records/delete", delete);

		// QA work queue and the audit view
		get("/qa_work_queue", r -> queue(r, "QA Work Queue", a -> "QA Review".equals(a.status)));
		get("/audit/view", r -> {
			Audit a = audit(r.p("id"));
			return page(r, "audit_view.html", "id", String.valueOf(a.id), "name", esc(a.name), "project", esc(a.project), "client",
					esc(a.client), "status", esc(a.status), "actions", actions(a), "dialogs", AuditPages.dialogs(a));
		});
		post("/audit/close_send_report", r -> {
			Audit a = audit(r.p("id"));
			a.status = "Report Sent";
			a.report = r.p("all_dos_complete").isEmpty() ? "Sent" : "Sent, all DOS complete";
			return page(r, "report_sent.html", "name", esc(a.name), "back", "/qa_work_queue");
		});

		// Audit projects: the projects, or one project's audits, with filter and actions
		get("/audit", r -> page(r, "audit_hub.html"));
		get("/audit_projects", r -> {
			String project = r.p("project"), q = r.p("q");
			List<Project> projects = visibleProjects(r.session());
			List<String> rows = new ArrayList<String>();
			StringBuilder choices = new StringBuilder();
			for (Project p : projects) {
				choices.append("<label onclick=\"location = '/audit_projects?project=" + enc(p.name) + "'\">" + esc(p.name) + "</label>\n");
				if (project.isEmpty() && (p.name + p.client).contains(q))
					rows.add("<tr><td>" + esc(p.name) + "</td><td>" + esc(p.client) + "</td></tr>\n");
			}
			if (!project.isEmpty())
				for (Audit a : state.audits)
					if (a.project.equals(project) && (a.name + a.status).contains(q))
						rows.add("<tr><td onclick=\"selectRow(this)\"><input type=\"checkbox\" name=\"id\" value=\"" + a.id
								+ "\" style=\"display:none\">&#9744;</td><td>" + esc(a.name) + "</td><td>" + esc(a.status) + "</td><td>"
								+ esc(a.auditor) + "</td><td>" + esc(a.qa) + "</td></tr>\n");
			int count = rows.size();
			return page(r, "audit_projects.html", "project", esc(project), "q", esc(q), "heads",
					project.isEmpty() ? "<th>Project</th><th>Client</th>" : "<th></th><th>Audit</th><th>Status</th><th>Auditor</th><th>QA</th>", "rows",
					String.join("", rows.subList(0, Math.min(10, count))), "from", count == 0 ? "0" : "1", "to",
					String.valueOf(Math.min(10, count)), "count", String.valueOf(count), "choices", choices.toString(), "requested",
					AuditPages.requested(r));
		});
		post("/audit_projects/reaudit", r -> {
			List<String> ids = r.all("id");
			for (String id : ids) {
				Audit a = audit(id);
				a.status = "Assign to QA".equals(r.p("option")) ? "QA Review" : "Re-audit Requested";
			}
			return "redirect:/audit_projects?project=" + enc(r.p("project")) + "&requested=" + String.join(",", ids);
		});
		post("/audit_projects/delete_audit", r -> {
			remove(state.audits, r.all("id"), a -> a.id);
			return "redirect:/audit_projects?project=" + enc(r.p("project"));
		});
	}
}
