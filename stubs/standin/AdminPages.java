/*
 * STAND-IN pages and state for the admin side: users, clients, client lists, fee schedules, guidelines, admin portal users.
 * The client site's Admin tab (/admin) lists the clients and leads to Manage Settings (the guidelines, in the database)
 * and to Manage Users (a client's users too); a client's Lists, Manage List and Settings pages hold its practices,
 * regions, providers and payers, each payer's fee schedule, its image and its contacts.
 */
package standin;

import static standin.ClientSite.enc;
import static standin.StandIn.esc;
import static standin.StandIn.get;
import static standin.StandIn.page;
import static standin.StandIn.post;
import static standin.StandIn.state;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import standin.StandIn.Req;
import standin.State.Client;

public class AdminPages {
	static final String STATES = "Alabama|Alaska|Arizona";
	/** Fields are "id:label", or "id:label:options" for a select; "active" is the Active toggle. */
	static final String[] USER_FORM = { "user_fname:First Name", "user_lname:Last Name", "user_address1:Address", "user_city:City",
			"user_state:State:" + STATES, "user_zip:Zip", "job_title:Job Title", "active", "user_email:Email", "user_phone_off:Phone",
			"user_role_id:Access Role:Administrator|Auditor|QA Reviewer|Client Admin", "user_account_type:Account Type:Employee|Contractor" };
	static final String[] CONTACT_FORM = { "user_fname:First Name", "user_lname:Last Name", "active", "user_email:Email" };
	/** Columns of the user tables and of uploadusers.csv. */
	static final String[] USERS = { "user_fname:First Name", "user_lname:Last Name", "user_email:Email", "user_role_id:Role",
			"user_account_type:Account Type", "job_title:Job Title", "user_phone_off:Phone", "active:Active" };
	/** A client's lists: name, tab, id of the form's submit, then the fields, which are also the columns of their bulk files. */
	static final String[][] LISTS = { { "practice", "Practices", "practiceSubmit", "org1:Practice Name", "orgid:Practice ID" },
			{ "region", "Regions", "sub", "location1:Region Name", "state:State:" + STATES },
			{ "provider", "Providers", "sub", "user_fname:First Name", "user_lname:Last Name",
					"user_speciality:Speciality:Advance Diagnostic Imaging|Cardiology|Family Medicine", "npi:NPI", "practice:Practice",
					"region:Region", "email:Email", "phone:Phone" },
			{ "payer", "Payers", "practiceSubmit", "pname1:Payer Name", "pid1:Payer ID" } };

	/** A user (list "users"; client null for the staff) or an entry of a client's list: its values by field. */
	public static class Item {
		public final int id;
		public final String list, client;
		public final Map<String, String> v = new LinkedHashMap<String, String>();

		Item(int id, String list, String client) {
			this.id = id;
			this.list = list;
			this.client = client;
		}
	}

	/** State of these pages, held in State. */
	public static class Data {
		final List<Item> items = new ArrayList<Item>();
		private int nextId = 1;

		/** Adds an entry, values in the order of its list's columns; lists show the newest first. */
		public Item add(String list, String client, String... values) {
			Item it = new Item(nextId++, list, client);
			String[] specs = specs(list);
			for (int i = 0; i < values.length && i < specs.length; i++)
				it.v.put(key(specs[i]), values[i]);
			items.add(0, it);
			return it;
		}

		public List<Item> of(String list, String client) {
			List<Item> l = new ArrayList<Item>();
			for (Item it : items)
				if (it.list.equals(list) && Objects.equals(it.client, client))
					l.add(it);
			return l;
		}

		/** Adds what these pages start with; called at the end of State's constructor. */
		void seed(State s) {
			add("practice", "SubClient 2", "Downtown Practice", "P100");
			add("region", "SubClient 2", "North", "Alaska");
			add("provider", "SubClient 2", "Jane", "Roe", "Cardiology", "1234567890", "Downtown Practice", "North", "jane.roe@mail.example",
					"5550100123");
			add("payer", "SubClient 2", "Medicare", "MCR");
		}
	}

	static String[] specs(String list) {
		for (String[] l : LISTS)
			if (l[0].equals(list))
				return Arrays.copyOfRange(l, 3, l.length);
		return USERS;
	}

	static String key(String spec) {
		return spec.split(":")[0];
	}

	static Item find(String id) {
		for (Item it : state.admin.items)
			if (String.valueOf(it.id).equals(id))
				return it;
		return null;
	}

	static Client client(String name) {
		for (Client c : state.clients)
			if (c.name.equals(name))
				return c;
		return null;
	}

	static String back(Req r) {
		return "redirect:" + r.ex.getRequestHeaders().getFirst("Referer");
	}

	static String listUrl(String client, String tab) {
		return "/client_list?client=" + enc(client) + "&tab=" + tab;
	}

	/** Form fields, each in its div, with the values of the entry edited if any. */
	static String fields(Item edited, String... specs) {
		StringBuilder b = new StringBuilder();
		for (String spec : specs) {
			String[] s = spec.split(":");
			String v = edited == null ? "" : edited.v.getOrDefault(s[0], "");
			if (s[0].equals("active"))
				b.append("<div><label><input type=\"checkbox\" name=\"active\" value=\"Yes\"><span>Active</span></label></div>\n");
			else if (s.length > 2) {
				b.append("<div><label>" + s[1] + " <select id=\"" + s[0] + "\" name=\"" + s[0] + "\">");
				for (String o : s[2].split("\\|"))
					b.append("<option" + (o.equals(v) ? " selected" : "") + ">" + o + "</option>");
				b.append("</select></label></div>\n");
			} else
				b.append("<div><label>" + s[1] + " <input type=\"text\" id=\"" + s[0] + "\" name=\"" + s[0] + "\" value=\"" + esc(v)
						+ "\"></label></div>\n");
		}
		return b.toString();
	}

	static String cells(Item it, String[] specs) {
		StringBuilder b = new StringBuilder();
		for (String s : specs)
			b.append("<td>" + esc(it.v.get(key(s))) + "</td>");
		return b.toString();
	}

	/** A client's users (the staff for null): on the users page with a tick cell and a delete dialog, elsewhere deleted at once. */
	static String users(String client, boolean manage) {
		StringBuilder b = new StringBuilder("<table id=\"example\">\n<thead><tr>" + (manage ? "<th></th>" : ""));
		for (String s : USERS)
			b.append("<th>" + s.split(":")[1] + "</th>");
		b.append("<th></th></tr></thead>\n<tbody>\n");
		for (Item u : state.admin.of("users", client))
			b.append("<tr>" + (manage ? "<td class=\"checkbox  select-checkbox\" onclick=\"pick(this, " + u.id + ")\">&#9744;</td>" : "")
					+ cells(u, USERS) + "<td><a href=\"mailto:" + esc(u.v.get("user_email")) + "\">@</a>"
					+ (manage ? "<a href=\"javascript:;\" onclick=\"del('delete_user', " + u.id + ")\"><i class=\"icon-remove\">&#10005;</i></a>"
							: "<a href=\"/admin/items/delete?id=" + u.id + "\"><i class=\"icon-trash\">&#10005;</i></a>")
					+ "</td></tr>\n");
		return b.append("</tbody>\n</table>").toString();
	}

	static String userForm(Req r, String client, String[] specs) throws Exception {
		return page(r, "userform.html", "client", esc(client), "fields", fields(null, specs));
	}

	static String admin(Req r, String content) throws Exception {
		return page(r, "admin.html", "content", content);
	}

	/** A client's page: the client site's header, the client's links, a title and the body. */
	static String clientPage(Req r, String client, String title, String body) throws Exception {
		return page(r, "client_page.html", "title", esc(title), "nav", page(r, "client_nav.html", "param", enc(client)), "body", body);
	}

	/** Adds the rows of an uploaded CSV file (its first line names the columns), in the file's order. */
	static void bulk(Req r, String list, String client) {
		StandIn.Upload f = r.files.get("file");
		String[] lines = f == null ? new String[0] : new String(f.bytes, StandardCharsets.UTF_8).split("\r?\n");
		for (int i = lines.length - 1; i > 0; i--)
			state.admin.add(list, client, lines[i].split(",", -1));
	}

	static void register() {
		// Admin: the clients, with Add and Delete
		get("/admin", r -> {
			StringBuilder rows = new StringBuilder();
			for (Client c : state.clients)
				rows.append("<tr><td><a href=\"/admin/users?client=" + enc(c.name) + "\">" + esc(c.name) + "</a></td><td>" + esc(c.parent)
						+ "</td><td>" + esc(c.city) + "</td><td>" + esc(c.state) + "</td><td>" + (c.active ? "Yes" : "No")
						+ "</td><td><a href=\"javascript:;\" title=\"" + esc(c.name)
						+ "\" onclick=\"del('delete_client', this.title)\"><i class=\"icon-remove\">&#10005;</i></a></td></tr>\n");
			return admin(r, page(r, "admin_clients.html", "rows", rows.toString()));
		});
		post("/admin/clients/save", r -> {
			Client c = new Client(r.p("org_name"), null);
			c.address = r.p("mailing_address1");
			c.city = r.p("mailing_city");
			c.state = r.p("mailing_state");
			c.zip = r.p("mailing_zip");
			c.sameAsAbove = !r.p("same").isEmpty();
			c.active = !r.p("active").isEmpty();
			state.clients.add(c);
			return "redirect:/admin";
		});
		post("/admin/clients/delete", r -> {
			// Only with all five parts confirmed
			if (r.all("scope").size() == 5)
				state.clients.remove(client(r.p("name")));
			return "redirect:/admin";
		});

		// Manage Settings: the default guidelines, in the database
		get("/admin/settings", r -> {
			StringBuilder list = new StringBuilder();
			for (String title : StandIn.query("select title from dbo.audit_project_default_guideline order by id"))
				list.append("<li>" + esc(title) + "</li>");
			return admin(r, page(r, "admin_settings.html", "guidelines", list.toString()));
		});
		post("/admin/guidelines", r -> {
			StandIn.query("insert into dbo.audit_project_default_guideline (title) values (?)", r.p("title"));
			return "redirect:/admin/settings";
		});

		// Users: the staff on Manage Users, a client's users from its link on /admin
		get("/admin/users", r -> {
			String client = r.p("client");
			Item reset = find(r.p("reset"));
			return admin(r, page(r, "admin_users.html", "title", client.isEmpty() ? "Users" : "Users of " + esc(client), "notice",
					reset == null ? "" : "<div class=\"notification\">The password of " + esc(reset.v.get("user_email"))
							+ " was reset. <button class=\"toggle-notification\" onclick=\"this.parentNode.remove()\">Close</button></div>",
					"form", userForm(r, client, USER_FORM), "client", esc(client), "users", users(client.isEmpty() ? null : client, true)));
		});
		post("/admin/users/save", r -> {
			Item u = state.admin.add("users", r.p("client").isEmpty() ? null : r.p("client"));
			for (Map.Entry<String, String> e : r.params.entrySet())
				if (!e.getKey().equals("client"))
					u.v.put(e.getKey(), e.getValue());
			return back(r);
		});
		post("/admin/users/reset", r -> {
			Item u = find(r.p("id"));
			if (u == null || !r.p("newpassword").equals(r.p("confirmpassword")))
				return back(r);
			u.v.put("password", r.p("newpassword"));
			return "redirect:/admin/users?client=" + enc(r.p("client")) + "&reset=" + u.id;
		});
		post("/admin/users/bulk", r -> {
			bulk(r, "users", r.p("client").isEmpty() ? null : r.p("client"));
			return back(r);
		});
		StandIn.Handler delete = r -> {
			state.admin.items.remove(find(r.p("id")));
			return back(r);
		};
		get("/admin/items/delete", delete);
		post("/admin/items/delete", delete);

		// A client's pages: Lists (tabs of practices, regions, providers, payers), Manage List, Settings
		get("/client_list", r -> {
			String client = r.p("client"), tab = r.p("tab").isEmpty() ? "practice" : r.p("tab"), label = "";
			String[] specs = specs(tab);
			Item edited = find(r.p("edit"));
			boolean payer = tab.equals("payer");
			StringBuilder tabs = new StringBuilder(), heads = new StringBuilder(), rows = new StringBuilder();
			String submit = "";
			for (String[] l : LISTS) {
				tabs.append("<a href=\"" + listUrl(client, l[0]) + "\">" + l[1] + "</a> ");
				if (l[0].equals(tab)) {
					label = l[1];
					submit = l[2];
				}
			}
			for (String s : specs)
				heads.append("<th>" + s.split(":")[1] + "</th>");
			for (Item it : state.admin.of(tab, client))
				rows.append("<tr>" + cells(it, specs)
						+ (payer ? "<td>" + esc(it.v.get("schedule")) + " <a href=\"/fee_schedule?id=" + it.id + "\">Manage Fee Schedule</a></td>" : "")
						+ "<td><div><a href=\"" + listUrl(client, tab) + "&edit=" + it.id + "\">Edit</a><a href=\"/admin/items/delete?id=" + it.id
						+ "\"><i class=\"icon-trash\">&#10005;</i></a></div></td></tr>\n");
			// Providers' file is saved with a button, payers' as soon as it is chosen
			String bulk = tab.equals("provider") || payer ? "<button type=\"button\" onclick=\"show('bulk')\">Upload Bulk " + label + "</button>\n"
					+ "<form id=\"bulk\" method=\"post\" action=\"/client_list/bulk\" enctype=\"multipart/form-data\" style=\"display:none\">"
					+ "<input type=\"hidden\" name=\"client\" value=\"" + esc(client) + "\"><input type=\"hidden\" name=\"tab\" value=\"" + tab
					+ "\"><input type=\"file\" id=\"userfile\" name=\"file\" accept=\".csv\""
					+ (payer ? " onchange=\"form.submit()\">" : "> <input type=\"submit\" id=\"save_new\" value=\"Save\">") + "</form>" : "";
			return page(r, "client_list.html", "nav", page(r, "client_nav.html", "param", enc(client)), "name", esc(client), "tabs",
					tabs.toString(), "tab", tab, "bulk", bulk, "shown", edited == null ? "none" : "block", "id",
					edited == null ? "" : String.valueOf(edited.id), "fields", fields(edited, specs), "submit", submit, "heads",
					heads + (payer ? "<th>Fee Schedule</th>" : ""), "rows", rows.toString());
		});
		post("/client_list/save", r -> {
			Item it = find(r.p("id"));
			if (it == null)
				it = state.admin.add(r.p("tab"), r.p("client"));
			for (String s : specs(r.p("tab")))
				it.v.put(key(s), r.p(key(s)));
			return "redirect:" + listUrl(r.p("client"), r.p("tab"));
		});
		post("/client_list/bulk", r -> {
			bulk(r, r.p("tab"), r.p("client"));
			return back(r);
		});
		get("/manage_list", r -> {
			String client = r.p("client");
			StringBuilder b = new StringBuilder("<table id=\"lists\">\n<tr><th>List</th><th>Entries</th></tr>\n");
			for (String[] l : LISTS)
				b.append("<tr><td><a href=\"" + listUrl(client, l[0]) + "\">" + l[1] + "</a></td><td>" + state.admin.of(l[0], client).size()
						+ "</td></tr>\n");
			return clientPage(r, client, "Manage List of " + client, b + "</table>");
		});
		get("/client_settings", r -> {
			String name = r.p("client");
			Client c = client(name);
			return clientPage(r, name, "Settings of " + name, page(r, "client_settings.html", "name", esc(name), "image",
					c.image == null ? "none" : esc(c.image) + " <a href=\"/client_settings/remove_image?client=" + enc(name)
							+ "\"><i class=\"icon-remove\">&#10005;</i></a>",
					"form", userForm(r, name, CONTACT_FORM), "users", users(name, false)));
		});
		post("/client_settings/image", r -> {
			StandIn.Upload f = r.files.get("files");
			if (f != null)
				client(r.p("client")).image = f.name;
			return back(r);
		});
		get("/client_settings/remove_image", r -> {
			client(r.p("client")).image = null;
			return back(r);
		});

		// A payer's fee schedule: a CMS one linked by location, or a custom one uploaded
		get("/fee_schedule", r -> {
			Item p = find(r.p("id"));
			String s = p.v.get("schedule");
			return page(r, "fee_schedule.html", "payer", esc(p.v.get("pname1")), "back", listUrl(p.client, "payer"), "id",
					String.valueOf(p.id), "rows", s == null ? ""
							: "<tr><td>" + esc(s) + "</td><td>" + esc(p.v.getOrDefault("fees", "")).replace("\n", "<br>") + "</td></tr>");
		});
		post("/fee_schedule/link", r -> {
			Item p = find(r.p("id"));
			p.v.remove("fees");
			p.v.put("schedule", "CMS Fee Schedule, " + r.p("gpci_location"));
			return back(r);
		});
		get("/fee_schedule/delete", r -> {
			Item p = find(r.p("id"));
			p.v.remove("fees");
			p.v.remove("schedule");
			return back(r);
		});
		post("/fee_schedule/upload", r -> {
			Item p = find(r.p("id"));
			StandIn.Upload f = r.files.get("file");
			if (f != null) {
				String text = new String(f.bytes, StandardCharsets.UTF_8).trim();
				p.v.put("schedule", "Custom " + r.p("year") + " " + r.p("quarter"));
				p.v.put("fees", text.substring(text.indexOf('\n') + 1).replace("\r", ""));
			}
			return back(r);
		});

		// The targets of the Projects page's Assign Audits and Import Claims buttons
		for (String[] to : new String[][] { { "/projects/assign", "Assign Audits to Project" }, { "/projects/import", "Import Claims and Assign Audits" } })
			get(to[0], r -> {
				StringBuilder b = new StringBuilder("<ul id=\"projects\">\n");
				for (State.Project p : state.projects)
					if (p.client.equals(r.p("client")))
						b.append("<li>" + esc(p.name) + "</li>\n");
				return clientPage(r, r.p("client"), to[1] + ": " + r.p("client"), b + "</ul>");
			});
	}
}
