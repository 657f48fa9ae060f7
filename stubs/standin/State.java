/*
 * STAND-IN state: what the audit application would hold, in memory. It starts with the accounts
 * that Config names and a few clients, projects and audits, and then holds what the page objects
 * post. Tests read it.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import utility.Config;

public class State {
	public static class Account {
		public String email, password, name;
		// More than one product: sign-in goes through /client_select
		public int products = 2;

		Account(String email, String password, String name) {
			this.email = email;
			this.password = password;
			this.name = name;
		}
	}

	public static class Session {
		public final String id, account;
		public boolean active;
		// Set when opened from the admin portal's Login to Account
		public String client;

		Session(String id, String account) {
			this.id = id;
			this.account = account;
		}
	}

	public static class Client {
		public String name, parent, address, city, state, zip, image;
		public boolean active = true, sameAsAbove;

		public Client(String name, String parent) {
			this.name = name;
			this.parent = parent;
		}
	}

	public static class Project {
		public int id;
		public String name, client, startDate, dueDate;
	}

	public static class Audit {
		public int id, encounters;
		public String name, project, client, practice, provider, auditor, qa, status, report;
		public final Map<String, String> patient = new LinkedHashMap<String, String>();
		public final List<String> missingData = new ArrayList<String>();
		public final List<String> appendedFiles = new ArrayList<String>();
	}

	public static class Record {
		public int id;
		public String name, client;
		public byte[] bytes;
		public boolean archived;
	}

	public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	public final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	public final List<Client> clients = new ArrayList<Client>();
	public final List<Project> projects = new ArrayList<Project>();
	public final List<Audit> audits = new ArrayList<Audit>();
	public final List<Record> records = new ArrayList<Record>();
	// What the pages deleted, so that tests can tell deleted from never made
	public final List<Object> removed = new ArrayList<Object>();
	public final AdminPages.Data admin = new AdminPages.Data();
	public final RecordsPages.Data recordsSide = new RecordsPages.Data();
	public final AuditPages.Data auditSide = new AuditPages.Data();
	public final ReportPages.Data reportSide = new ReportPages.Data();
	private int nextId = 1;

	public int id() {
		return nextId++;
	}

	State() {
		// The account that AMLogin.Login signs in with, and those whose keys Config holds
		accounts.put("user@mail.example", new Account("user@mail.example", "PASSWORD_PLACEHOLDER", "Quality Analyst"));
		Config c = Config.getInstance();
		String[][] keys = { { "CUserName", "CPassword", "Consulting User" }, { "EUserName", "EPassword", "Enterprise User" },
				{ "AutomationUserName", "AutomationUserPassword", "Automation User" },
				{ "HealthicityAdminUserName", "HealthicityAdminPassword", "Admin User" } };
		for (String[] k : keys)
			accounts.put(c.getProperty(k[0]), new Account(c.getProperty(k[0]), c.getProperty(k[1]), k[2]));
		for (String name : new String[] { "Northwind Clinic", "Contoso Health", "Fabrikam Care", "SubClient 1", "SubClient 2" })
			clients.add(new Client(name, name.startsWith("SubClient") ? "Northwind Clinic" : null));
		project("Northwind Clinic", "Annual Review 2026");
		project("Northwind Clinic", "Cardiology Q3");
		project("Contoso Health", "Coding Accuracy");
		project("SubClient 2", "QAWQReporting");
		Audit a = audit("SubClient 2", "QAWQReporting", "QAWQReporting", "QA Review");
		a.auditor = "Automation User";
		a.qa = "Quality Analyst";
		admin.seed(this);
		recordsSide.seed(this);
		auditSide.seed(this);
		reportSide.seed(this);
	}

	public Project project(String client, String name) {
		Project p = new Project();
		p.id = id();
		p.client = client;
		p.name = name;
		projects.add(p);
		return p;
	}

	public Audit audit(String client, String project, String name, String status) {
		Audit a = new Audit();
		a.id = id();
		a.client = client;
		a.project = project;
		a.name = name;
		a.status = status;
		audits.add(a);
		return a;
	}

	public Account account(Session s) {
		return s == null ? null : accounts.get(s.account);
	}
}
