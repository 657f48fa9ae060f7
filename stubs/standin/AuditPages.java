/*
 * STAND-IN pages and state for the audit flow: pending assignments, work queues, audit tool, missing data, audit projects.
 */
package standin;

import static standin.ClientSite.audit;
import static standin.ClientSite.queue;
import static standin.StandIn.esc;
import static standin.StandIn.get;
import static standin.StandIn.page;
import static standin.StandIn.post;
import static standin.StandIn.state;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandIn.Req;
import standin.State.Account;
import standin.State.Audit;

public class AuditPages {
	/** The statuses in which the auditor works on an audit. */
	static final List<String> AUDITING = List.of("In Progress", "In Progress - Appended", "Re-audit Requested");
	static final String[] PATIENT = { "pat_name", "dob", "pat_id", "dos", "p_visit_type", "p_visit_option" };

	/** State of these pages, held in State. */
	public static class Data {
		/** What a missing-data request can name, and the audit tool's visit types and options. */
		public final List<String> missingItems = List.of("Progress Note", "Signature", "Lab Results"),
				visitTypes = List.of("Office/Outpatient visit", "Hospital inpatient visit"), visitOptions = List.of("New Patient", "Established Patient");
		/** Audits sent to QA with all DOS complete. */
		public final Set<Integer> allDosComplete = new HashSet<Integer>();

		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
			s.project("SubClient 1", "Audit Flow");
			for (String n : new String[] { "PAAudit", "PAOther" })
				s.audit("SubClient 1", "Audit Flow", n, "Pending Assignment");
			mine(s, "WQAudit", "Assigned").provider = "Dr. Grey";
			mine(s, "ATAudit", "In Progress - Appended");
			mine(s, "MDAudit", "In Progress").missingData.add("Progress Note: Missing Content");
			for (String n : new String[] { "APDelete", "APReaudit" }) {
				s.project("SubClient 1", n);
				s.audit("SubClient 1", n, n, "Report Submitted");
			}
		}

		static Audit mine(State s, String name, String status) {
			Audit a = s.audit("SubClient 1", "Audit Flow", name, status);
			a.auditor = "Consulting User";
			a.qa = "Quality Analyst";
			return a;
		}
	}

	/** Dialogs of an audit's view beside Close Send Report: Close Send to QA while the auditor works on it. */
	static String dialogs(Audit a) {
		return AUDITING.contains(a.status) ? "<div id=\"send_to_qa\" class=\"dialog\" style=\"display:none\">\n<form method=\"post\" action=\"/audit/send_to_qa\">"
				+ "<input type=\"hidden\" name=\"id\" value=\"" + a.id + "\">\n<p><label><input type=\"checkbox\" name=\"all_dos_complete\" value=\"1\"> All DOS complete</label></p>\n"
				+ "<input type=\"submit\" value=\"Close and Send to QA\">\n</form>\n</div>" : "";
	}

	/** The notice after a re-audit request, naming the audits and their status now. */
	static String requested(Req r) {
		String names = "";
		for (String id : r.p("requested").split(",")) {
			Audit a = audit(id);
			if (a != null)
				names += esc(a.name) + " (" + esc(a.status) + ") ";
		}
		return names.isEmpty() ? "" : "<form id=\"requested\" action=\"/audit_projects\"><input type=\"hidden\" name=\"project\" value=\"" + esc(r.p("project"))
				+ "\"><p>Re-audit requested: " + names + "</p><input type=\"submit\" value=\"OK\"></form>\n";
	}

	/** Sets the status of the audit named by the request, then shows where the flow goes next. */
	static String move(Req r, String status, String next) {
		audit(r.p("id")).status = status;
		return "redirect:" + (next == null ? "/audit/view?id=" + r.p("id") : next);
	}

	/** A window's last page: what was done, then the window closes. */
	static String done(String text) {
		return "<!DOCTYPE html>\n<html><body><p>" + esc(text) + "</p><script>setTimeout(close, 1000)</script></body></html>";
	}

	static String options(List<String> values, String selected) {
		String html = "";
		for (String v : values)
			html += "<option" + (v.equals(selected) ? " selected>" : ">") + esc(v) + "</option>";
		return html;
	}

	static void register() {
		// Work queues
		get("/my_work_queue", r -> {
			Account u = state.account(r.session());
			String me = u == null ? "" : u.name;
			return queue(r, "My Work Queue", a -> me.equals(a.auditor) || me.equals(a.qa));
		});
		get("/audit_work_queue", r -> queue(r, "Audit Work Queue", a -> "Assigned".equals(a.status) || AUDITING.contains(a.status)));
		get("/view_by_audits", r -> queue(r, "View by Audits", a -> true));
		get("/by_providers", r -> queue(r, "By Providers", a -> a.provider != null));

		// Pending assignments: tick audits, assign an auditor, then a QA reviewer
		get("/pending_assignments", r -> {
			String rows = "", people = "";
			for (Audit a : state.audits)
				if ("Pending Assignment".equals(a.status))
					rows += "<tr><td class=\"checkbox select-checkbox\" onclick=\"pick(this)\"><input type=\"checkbox\" name=\"id\" value=\"" + a.id + "\" hidden>&#9744;</td><td>"
							+ esc(a.name) + "</td><td>" + esc(a.project) + "</td><td>" + esc(a.client) + "</td></tr>\n";
			for (Account u : state.accounts.values())
				people += "<option>" + esc(u.name) + "</option>";
			return page(r, "pending_assignments.html", "rows", rows, "people", people);
		});
		post("/pending_assignments/assign", r -> {
			boolean qa = "Assign QA".equals(r.p("assign"));
			for (String id : r.all("id")) {
				Audit a = audit(id);
				if (qa)
					a.qa = r.p("qa");
				else {
					a.auditor = r.p("auditor");
					a.status = "Assigned";
				}
			}
			return "Assigned to " + esc(r.p(qa ? "qa" : "auditor"));
		});

		// The audit's view: start, resume, send to QA, close as pending report
		get("/audit/start", r -> move(r, "In Progress", null));
		get("/audit/resume", r -> move(r, "In Progress", null));
		post("/audit/send_to_qa", r -> {
			if (!r.p("all_dos_complete").isEmpty())
				state.auditSide.allDosComplete.add(Integer.valueOf(r.p("id")));
			return move(r, "QA Review", "/my_work_queue");
		});
		get("/audit/close_pending_report", r -> move(r, "Pending Report", null));

		// The audit tool window: patient data and missing-data requests
		get("/audit_tool", r -> {
			Audit a = audit(r.p("id"));
			List<String> keys = new ArrayList<String>(List.of("id", r.p("id"), "name", esc(a.name), "types",
					options(state.auditSide.visitTypes, a.patient.get("p_visit_type")), "options", options(state.auditSide.visitOptions, a.patient.get("p_visit_option"))));
			for (String f : PATIENT) {
				keys.add(f);
				keys.add(esc(a.patient.get(f)));
			}
			return page(r, "audit_tool.html", keys.toArray(new String[0]));
		});
		post("/audit_tool/save", r -> {
			Audit a = audit(r.p("id"));
			for (String f : PATIENT)
				a.patient.put(f, r.p(f));
			return r.p("save_complete").isEmpty() ? "redirect:/audit_tool?id=" + a.id : done("Audit " + a.name + " saved and complete.");
		});
		get("/missing_info_request", r -> {
			String items = "";
			int i = 0;
			for (String item : state.auditSide.missingItems)
				items += "<p><input type=\"checkbox\" id=\"missing_data_list_" + ++i + "\" name=\"item\" value=\"" + esc(item) + "\"><label for=\"missing_data_list_" + i + "\">"
						+ esc(item) + "</label></p>\n";
			return page(r, "missing_info_request.html", "id", r.p("id"), "name", esc(audit(r.p("id")).name), "items", items);
		});
		post("/missing_data/request", r -> {
			Audit a = audit(r.p("id"));
			a.missingData.add(String.join(", ", r.all("item")) + ": " + r.p("kind"));
			return done("Missing data requested for audit " + a.name + ".");
		});

		// Missing data: append a file to an audit, then mark it appended
		get("/missing_data", r -> {
			String rows = "";
			for (Audit a : state.audits)
				if (!a.missingData.isEmpty())
					rows += "<tr><td>" + esc(a.name) + "</td><td>" + esc(String.join("; ", a.missingData)) + "</td><td>" + esc(String.join("; ", a.appendedFiles)) + "</td><td>"
							+ esc(a.status) + "</td><td><a href=\"/append_file_auditor?id=" + a.id + "\" target=\"append_file_auditor\">Append a File</a> <a href=\"/missing_data/appended?id="
							+ a.id + "\"><span>Change to In-Progress Appended</span></a></td></tr>\n";
			return page(r, "missing_data.html", "rows", rows);
		});
		get("/append_file_auditor", r -> page(r, "append_file_auditor.html", "id", r.p("id"), "name", esc(audit(r.p("id")).name)));
		post("/append_file_auditor/save", r -> {
			Audit a = audit(r.p("id"));
			a.appendedFiles.add(r.files.get("file").name);
			return done(r.files.get("file").name + " appended to audit " + a.name + ".");
		});
		get("/missing_data/appended", r -> move(r, "In Progress - Appended", "/missing_data"));
	}
}
