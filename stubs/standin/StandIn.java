/*
 * STAND-IN, not part of the suite: a small replacement for the audit web application that the
 * page objects drive. It serves the client site over HTTP and the admin portal over HTTPS on the
 * JDK's own HTTP server, and starts an H2 TCP server holding dbo.audit_project_default_guideline.
 * Chromium reaches it through the host rules in Config's ChromeArguments, so the ports are read
 * from there and from DBConnectionURL. Pages are the HTML files in stubs/pages; state is in
 * memory (State).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import utility.Config;

public class StandIn {
	public static final String CLIENT_SITE = "http://qa.portal.example";
	public static final String ADMIN_PORTAL = "https://admin-portal.example";
	public static final String DB_URL = "jdbc:h2:mem:audit;DB_CLOSE_DELAY=-1";

	public static State state;
	private static HttpServer http;
	private static HttpsServer https;
	private static org.h2.tools.Server h2;
	private static Connection db;

	/** A page or form handler: returns HTML, "redirect:URL" or "download:NAME\n" + content. */
	public interface Handler {
		String handle(Req r) throws Exception;
	}

	static final Map<String, Handler> routes = new HashMap<String, Handler>();

	public static void get(String path, Handler h) {
		routes.put("GET " + path, h);
	}

	public static void post(String path, Handler h) {
		routes.put("POST " + path, h);
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stand-in running: " + CLIENT_SITE + " and " + ADMIN_PORTAL
				+ "/audit_settings/index (mapped by Config's host rules); database " + Config.getInstance().getProperty("DBConnectionURL")
				+ ". Ctrl+C stops it.");
	}

	/** Starts the servers once a JVM, with fresh state. */
	public static synchronized void start() throws Exception {
		if (http != null)
			return;
		Config config = Config.getInstance();
		String rules = config.getProperty("ChromeArguments");
		db = DriverManager.getConnection(DB_URL, "sa", "");
		db.createStatement().execute("create schema if not exists dbo");
		db.createStatement().execute("create table if not exists dbo.audit_project_default_guideline (id int auto_increment primary key, title varchar(255))");
		h2 = org.h2.tools.Server.createTcpServer("-tcpPort", port(config.getProperty("DBConnectionURL"), "tcp://[^:/]+:(\\d+)")).start();
		state = new State();
		ClientSite.register();
		AdminPages.register();
		RecordsPages.register();
		AuditPages.register();
		ReportPages.register();
		http = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(port(rules, "MAP qa\\.portal\\.example [^:]+:(\\d+)"))), 50);
		http.createContext("/", StandIn::serve);
		// A thread a request: an idle connection that the browser opens ahead must not hold up the rest
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		http.start();
		https = HttpsServer.create(new InetSocketAddress("localhost", Integer.parseInt(port(rules, "MAP admin-portal\\.example [^:]+:(\\d+)"))), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", StandIn::serve);
		https.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		https.start();
	}

	/** Drops what earlier runs added: the state starts again as at start. */
	public static synchronized void reset() {
		state = new State();
	}

	private static String port(String text, String regex) {
		Matcher m = Pattern.compile(regex).matcher(text);
		if (!m.find())
			throw new IllegalStateException("no port for " + regex + " in " + text);
		return m.group(1);
	}

	/** A self-signed key made with the JDK's keytool; Chromium is told to accept it. */
	private static SSLContext sslContext() throws Exception {
		File store = new File(System.getProperty("java.io.tmpdir"), "standin-" + UUID.randomUUID() + ".p12");
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=admin-portal.example",
				"-ext", "SAN=dns:admin-portal.example", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin")
				.inheritIO().start();
		if (p.waitFor() != 0)
			throw new IllegalStateException("keytool failed");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, "standin".toCharArray());
		}
		store.delete();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "standin".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	/** Runs SQL on the stand-in's database, with values as parameters. */
	public static synchronized java.util.List<String> query(String sql, Object... values) throws Exception {
		try (java.sql.PreparedStatement st = db.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				st.setObject(i + 1, values[i]);
			java.util.List<String> rows = new java.util.ArrayList<String>();
			if (st.execute())
				try (java.sql.ResultSet rs = st.getResultSet()) {
					while (rs.next())
						rows.add(rs.getString(1));
				}
			return rows;
		}
	}

	private static final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
	private static volatile long lastRequest;

	/**
	 * Waits, up to 10 s, until a second has passed, from this call on, with no request served: a
	 * browser click can return before what it posts reaches the stand-in or is handled.
	 */
	public static void settle() throws InterruptedException {
		long start = System.currentTimeMillis(), end = start + 10000;
		while ((inFlight.get() > 0 || System.currentTimeMillis() - Math.max(lastRequest, start) < 1000) && System.currentTimeMillis() < end)
			Thread.sleep(50);
	}

	private static void serve(HttpExchange ex) throws IOException {
		inFlight.incrementAndGet();
		lastRequest = System.currentTimeMillis();
		try {
			Req r = new Req(ex);
			String out;
			synchronized (StandIn.class) {
				Handler h = routes.get(ex.getRequestMethod() + " " + r.path);
				out = h == null ? null : h.handle(r);
			}
			if (out == null) {
				send(ex, 404, "text/html", ("<html><body><h1>Not found: " + esc(r.path) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (out.startsWith("redirect:")) {
				ex.getResponseHeaders().add("Location", out.substring(9));
				send(ex, 303, "text/html", new byte[0]);
			} else if (out.startsWith("download:")) {
				int nl = out.indexOf('\n');
				ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + out.substring(9, nl) + "\"");
				send(ex, 200, "application/octet-stream", out.substring(nl + 1).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "text/html; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			lastRequest = System.currentTimeMillis();
			inFlight.decrementAndGet();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/**
	 * Reads stubs/pages/NAME and fills its {{key}} marks: {{header}} with the client site's header
	 * for this session, the others from the key and value pairs given.
	 */
	public static String page(Req r, String name, String... keysAndValues) throws Exception {
		String html = new String(Files.readAllBytes(Paths.get("stubs", "pages", name)), StandardCharsets.UTF_8);
		if (html.contains("{{header}}"))
			html = html.replace("{{header}}", ClientSite.header(r));
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			html = html.replace("{{" + keysAndValues[i] + "}}", keysAndValues[i + 1]);
		return html;
	}

	public static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/** A request: its path, query and form values (last one wins), uploaded files and session. */
	public static class Req {
		public final HttpExchange ex;
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, java.util.List<String>> lists = new LinkedHashMap<String, java.util.List<String>>();
		public final Map<String, Upload> files = new LinkedHashMap<String, Upload>();

		Req(HttpExchange ex) throws IOException {
			this.ex = ex;
			this.path = ex.getRequestURI().getPath();
			parse(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data"))
				multipart(body, type.substring(type.indexOf("boundary=") + 9));
			else if (body.length > 0)
				parse(new String(body, StandardCharsets.UTF_8));
		}

		public String p(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		/** Every value sent under the key, none if it was not sent. */
		public java.util.List<String> all(String key) {
			return lists.getOrDefault(key, java.util.List.of());
		}

		private void put(String k, String v) {
			params.put(k, v);
			lists.computeIfAbsent(k, x -> new java.util.ArrayList<String>()).add(v);
		}

		private void parse(String q) {
			if (q == null || q.isEmpty())
				return;
			for (String pair : q.split("&")) {
				int eq = pair.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}

		private void multipart(byte[] body, String boundary) {
			byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, sep, 0);
			while (pos >= 0) {
				int start = pos + sep.length + 2;
				int next = indexOf(body, sep, start);
				if (next < 0)
					break;
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				content.write(body, headEnd + 4, next - 2 - (headEnd + 4));
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
				if (name.find()) {
					if (file.find()) {
						if (!file.group(1).isEmpty())
							files.put(name.group(1), new Upload(file.group(1), content.toByteArray()));
					} else {
						put(name.group(1), new String(content.toByteArray(), StandardCharsets.UTF_8));
					}
				}
				pos = next;
			}
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer: for (int i = from; i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++)
					if (data[i + j] != pattern[j])
						continue outer;
				return i;
			}
			return -1;
		}

		/** The session named by this request's cookie, or null. */
		public State.Session session() {
			String cookies = ex.getRequestHeaders().getFirst("Cookie");
			if (cookies != null)
				for (String c : cookies.split(";\\s*"))
					if (c.startsWith("sid="))
						return state.sessions.get(c.substring(4));
			return null;
		}

		/** Starts a session and sets its cookie on the response. */
		public State.Session newSession(String account) {
			State.Session s = new State.Session(UUID.randomUUID().toString(), account);
			state.sessions.put(s.id, s);
			ex.getResponseHeaders().add("Set-Cookie", "sid=" + s.id + "; Path=/");
			return s;
		}
	}

	public static class Upload {
		public final String name;
		public final byte[] bytes;

		Upload(String name, byte[] bytes) {
			this.name = name;
			this.bytes = bytes;
		}
	}
}
