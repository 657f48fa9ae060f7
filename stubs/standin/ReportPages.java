/*
 * STAND-IN pages and state for reports: pending reports (a report viewed with a template, then
 * submitted, as revised or as re-audited, each reconfirmed), reporting (project and provider
 * tables whose links download small plain files made from the projects and audits, and Download
 * to File into the audit_reporting window), custom reports (score trends from the audits' scores).
 */
package standin;

import static standin.ClientSite.enc;
import static standin.StandIn.esc;
import static standin.StandIn.get;
import static standin.StandIn.page;
import static standin.StandIn.post;
import static standin.StandIn.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import standin.State.Audit;
import standin.State.Project;

public class ReportPages {
	/** State of these pages, held in State. */
	public static class Data {
		/** The report templates that View Report offers */
		public final List<String> templates = new ArrayList<String>();
		/** The template chosen for an audit's report, by audit id */
		public final Map<Integer, String> template = new HashMap<Integer, String>();
		/** The score each audit got, by audit id */
		public final Map<Integer, Integer> scores = new HashMap<Integer, Integer>();

		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
			Collections.addAll(templates, "Provider/Coder Summary Report Regular Audit", "Provider/Coder Detailed Report Regular Audit");
			s.project("SubClient 1", "Audit with records");
			s.project("SubClient 1", "Provider Scorecard 2026");
			for (String row : new String[] { "Audit with records;AWR-1001;Doe,Jane;84", "Provider Scorecard 2026;PSC-2001;Doe,Jane;78",
					"Provider Scorecard 2026;PSC-2002;Doe,Jane;91", "Provider Scorecard 2026;PSC-2003;Roe,Richard;88",
					"Provider Scorecard 2026;PR-3001;Roe,Richard;85", "Provider Scorecard 2026;PR-3002;Doe,Jane;93",
					"Provider Scorecard 2026;PR-3003;Roe,Richard;90" }) {
				String[] v = row.split(";");
				Audit a = s.audit("SubClient 1", v[0], v[1], v[1].startsWith("PR") ? "Pending Report" : "Report Submitted");
				a.provider = v[2];
				a.practice = v[2].startsWith("Doe") ? "Main Street Practice" : "Lakeside Practice";
				a.auditor = "Automation User";
				a.qa = "Quality Analyst";
				a.encounters = 10;
				scores.put(a.id, Integer.valueOf(v[3]));
				if (v[0].startsWith("Audit with"))
					a.appendedFiles.add("chart-1001.pdf");
			}
		}
	}

	/** The custom reports: audit scores in order, grouped by a field */
	static final Map<String, Function<Audit, String>> TRENDS = new LinkedHashMap<String, Function<Audit, String>>();
	static {
		TRENDS.put("Audit Score Trend by Provider", a -> a.provider);
		TRENDS.put("Audit Score Trend by Auditor", a -> a.auditor);
		TRENDS.put("Audit Score Trend by Practice", a -> a.practice);
	}

	/** The audits of a project and of a provider; an empty value keeps all. */
	static List<Audit> audits(String project, String provider) {
		List<Audit> list = new ArrayList<Audit>();
		for (Audit a : state.audits)
			if ((project.isEmpty() || project.equals(a.project)) && (provider.isEmpty() || provider.equals(a.provider)))
				list.add(a);
		return list;
	}

	static String score(Audit a) {
		return Objects.toString(state.reportSide.scores.get(a.id), "");
	}

	/** The audits as CSV, with a heading line. */
	static String csv(List<Audit> list) {
		StringBuilder s = new StringBuilder("Audit,Project,Provider,Practice,Encounters,Status,Score\n");
		for (Audit a : list)
			s.append("\"" + String.join("\",\"", a.name, a.project, a.provider, a.practice, String.valueOf(a.encounters), a.status, score(a)) + "\"\n");
		return s.toString();
	}

	/** Report rows of audits: provider, its audits and the provider's detailed report in their project */
	static String rows(List<Audit> list) {
		StringBuilder rows = new StringBuilder();
		for (Audit a : list)
			rows.append("<tr><td><a href=\"/reporting/audits?provider=" + enc(a.provider) + "\">" + esc(a.provider) + "</a></td><td>" + esc(a.practice)
					+ "</td><td>" + esc(a.name) + "</td><td>" + esc(a.project) + "</td><td>" + a.encounters + "</td><td>" + esc(a.status) + "</td><td>"
					+ score(a) + "</td><td><a href=\"/reporting/file?project=" + enc(a.project) + "&amp;provider=" + enc(a.provider)
					+ "&amp;kind=Detailed+Report.pdf\"><i class=\"icon-pdf\">PDF</i></a></td></tr>\n");
		return rows.toString();
	}

	/** A dialog with its title bar and button pane, each with a Close button. */
	static String dialog(String id, boolean open, String title, String body, String pane) {
		String close = "<button type=\"button\" onclick=\"this.closest('.dialog').style.display = 'none'\">Close</button>";
		return "<div id=\"" + id + "\" class=\"dialog\"" + (open ? "" : " style=\"display:none\"") + "><div class=\"titlebar\">" + title + " "
				+ close + "</div>" + body + "<div class=\"buttonpane\">" + pane + " " + close + "</div></div>\n";
	}

	static void register() {
		// Pending reports: the audits awaiting a report, newest first; a report viewed with a template; submits
		get("/pending_reports", r -> {
			StringBuilder rows = new StringBuilder(), options = new StringBuilder();
			for (Audit a : state.audits)
				if ("Pending Report".equals(a.status))
					rows.insert(0, "<tr id=\"" + a.id + "\"><td class=\"checkbox select-checkbox\" onclick=\"pick(this)\">&#9744;</td><td>" + esc(a.name)
							+ "</td><td>" + esc(a.project) + "</td><td>" + esc(a.provider) + "</td></tr>\n");
			for (String t : state.reportSide.templates)
				options.append("<option>" + esc(t) + "</option>");
			// A dialog: the report viewed, or the reports just submitted
			Audit v = ClientSite.audit(r.p("view"));
			String dialog = v != null ? "<h2>" + esc(state.reportSide.template.get(v.id)) + "</h2><pre>" + esc(csv(List.of(v))) + "</pre><input type=\"button\""
					: r.p("done").isEmpty() ? null : "<p>Reports submitted: " + esc(r.p("done")) + "</p><input type=\"button\" class=\"report-complete-close\"";
			return page(r, "pending_reports.html", "rows", rows.toString(), "templates", options.toString(), "dialog",
					dialog == null ? "" : "<div class=\"dialog\">" + dialog + " value=\"Close\" onclick=\"this.parentNode.remove()\"></div>");
		});
		post("/pending_reports/view", r -> {
			String id = r.p("ids").split(",")[0];
			state.reportSide.template.put(Integer.valueOf(id), r.p("template"));
			return "redirect:/pending_reports?view=" + id;
		});
		post("/pending_reports/submit", r -> {
			List<String> names = new ArrayList<String>();
			for (String id : r.p("ids").split(",")) {
				Audit a = ClientSite.audit(id);
				String t = state.reportSide.template.get(a.id);
				a.status = "Report Submitted";
				a.report = r.p("kind") + (t == null ? "" : " (" + t + ")");
				names.add(a.name);
			}
			return "redirect:/pending_reports?done=" + enc(String.join(", ", names));
		});

		// Reporting: projects newest first, each with its files; a project's or a provider's audits
		get("/reporting", r -> {
			StringBuilder rows = new StringBuilder(), choices = new StringBuilder();
			for (Project p : ClientSite.visibleProjects(r.session())) {
				String f = "<a href=\"/reporting/file?project=" + enc(p.name) + "&amp;kind=";
				rows.insert(0, "<tr><td><a href=\"/reporting/audits?project=" + enc(p.name) + "\">" + esc(p.name) + "</a></td><td>" + esc(p.client)
						+ "</td><td>" + audits(p.name, "").size() + "</td><td>" + f + "Data+File.csv\"><i class=\"icon-csv\">CSV</i></a></td><td>" + f
						+ "Summary+Report.pdf\"><i class=\"icon-pdf\">PDF</i></a></td><td>" + f.replace("<a", "<a class=\"pdf_report_generated_project\"")
						+ "Detailed+Report.pdf\"><i class=\"icon-pdf\">PDF</i></a> " + f + "Detailed+Report.doc\"><i class=\"icon-word\">DOC</i></a></td></tr>\n");
				choices.insert(0, "<a href=\"/reporting/download?project=" + enc(p.name) + "\">" + esc(p.name) + "</a>\n");
			}
			return page(r, "reporting.html", "rows", rows.toString(), "choices", choices.toString());
		});
		get("/reporting/audits", r -> {
			String provider = r.p("provider");
			return page(r, "reporting_audits.html", "title", esc(r.p("project") + provider), "tools", provider.isEmpty() ? ""
					: "<a href=\"javascript:;\" onclick=\"location = '/reporting/file?provider=" + enc(provider) + "&amp;kind=Report.pdf'\">PDF Report</a>",
					"rows", rows(audits(r.p("project"), provider)));
		});
		// A file: its name from the provider, project and kind asked for, its content from their audits
		get("/reporting/file", r -> {
			String kind = r.p("kind"), title = (r.p("provider") + " " + r.p("project") + " " + kind.replaceAll("\\.\\w+$", "")).trim();
			List<Audit> list = audits(r.p("project"), r.p("provider"));
			String body = csv(list);
			if (kind.startsWith("Summary")) {
				int encounters = 0, score = 0;
				for (Audit a : list) {
					encounters += a.encounters;
					score += state.reportSide.scores.getOrDefault(a.id, 0);
				}
				body = "Audits: " + list.size() + "\nEncounters: " + encounters + "\nAverage score: " + (list.isEmpty() ? 0 : score / list.size()) + "\n";
			}
			return "download:" + (title + kind.replaceAll(".*(\\.\\w+)$", "$1")).replaceAll("[^\\w.-]+", "_") + "\n" + title + "\n" + body;
		});

		// Download to File: a project's audits, ticked, into the audit_reporting window
		get("/reporting/download", r -> {
			StringBuilder rows = new StringBuilder();
			for (Audit a : audits(r.p("project"), ""))
				rows.append("<tr><td><input type=\"checkbox\" value=\"" + a.id + "\" onchange=\"count()\"></td><td>" + esc(a.name) + "</td><td>"
						+ esc(a.provider) + "</td><td>" + esc(a.status) + "</td></tr>\n");
			return page(r, "reporting_download.html", "project", esc(r.p("project")), "rows", rows.toString());
		});
		get("/audit_reporting", r -> {
			List<Audit> list = new ArrayList<Audit>();
			List<String> images = new ArrayList<String>();
			for (String id : r.p("ids").split(",")) {
				Audit a = ClientSite.audit(id);
				list.add(a);
				images.addAll(a.appendedFiles);
			}
			return page(r, "reporting_audits.html", "title", "Download to File", "tools",
					r.p("scanned").isEmpty() ? "Without scanned images" : "Scanned images: " + esc(String.join(", ", images)), "rows", rows(list));
		});

		// Custom reports: each a dialog whose View Report renders it in the report dialog
		get("/reporting/custom", r -> {
			StringBuilder links = new StringBuilder(), dialogs = new StringBuilder();
			for (String t : TRENDS.keySet()) {
				String id = t.substring(21);
				links.append("<li><a href=\"javascript:;\" onclick=\"show('" + id + "')\">" + t + "</a></li>\n");
				dialogs.append(dialog(id, false, t, "<p>Audit scores in order, " + t.substring(18) + "</p>",
						"<a name=\"generate_report\" href=\"/reporting/custom?report=" + enc(t) + "\">View Report</a>"));
			}
			Function<Audit, String> by = TRENDS.get(r.p("report"));
			if (by != null) {
				Map<String, List<Integer>> trend = new LinkedHashMap<String, List<Integer>>();
				for (Audit a : state.audits)
					if (state.reportSide.scores.containsKey(a.id))
						trend.computeIfAbsent(by.apply(a), k -> new ArrayList<Integer>()).add(state.reportSide.scores.get(a.id));
				StringBuilder rows = new StringBuilder();
				trend.forEach((k, s) -> rows.append("<tr><td>" + esc(k) + "</td><td>" + s.toString().replaceAll("[\\[\\]]", "").replace(", ", "% ")
						+ "%</td><td>" + String.format("%+d", s.get(s.size() - 1) - s.get(0)) + "</td></tr>\n"));
				dialogs.append(dialog("report", true, esc(r.p("report")) + " Report", "<table class=\"report\">" + rows + "</table>", ""));
			}
			return page(r, "custom_reports.html", "links", links.toString(), "dialogs", dialogs.toString());
		});
	}
}
