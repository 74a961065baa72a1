package cz.zcu.webapp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleState;
import org.apache.catalina.authenticator.SingleSignOn;
import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.realm.CombinedRealm;
import org.apache.catalina.realm.JDBCRealm;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.valves.ValveBase;
import org.h2.tools.Server;

/**
 * Starts the web application in an embedded Tomcat 9 on localhost.
 *
 * <pre>
 * WebAppLauncher --base DIR --war DIR [--context /StagPortletsJSR168] [--port 8080]
 *                [--db-port 9092 --settings src/main/portal-data/konfigurace [--mail-port 2525]] [--pluto DIR]
 * </pre>
 *
 * With --mail-port the mail sink (MailSink) runs on localhost:PORT, writing the messages to DIR/mail,
 * and the settings name it as the SMTP server.
 *
 * With --pluto (the exploded Apache Pluto 2.0.3 portal WAR, target/pluto) the portal runs beside the
 * application at /pluto: its page configuration (WEB-INF/pluto-portal-driver-config.xml) is written
 * with one portal page for each portlet of the application's WEB-INF/portlet.xml; users log in with
 * the container's login against the realm of the seed users (table PORTAL_UZIVATELE of the database
 * that stag-config.properties names), a login ticket in a portal address at the application's log-in
 * (LoginTicketValve); the session cookie is shared by both contexts (path /), so the
 * pages' follow-up requests to the application run in the session of the portlet requests.
 *
 * --base is catalina.base: the application reads its settings from DIR/PORTAL-data/konfigurace.
 * With --db-port the H2 server is started on localhost:PORT (database files in DIR/h2), the schema and
 * seed data are loaded when missing and the settings are written from the templates; without it the
 * database and the settings must be there already. Prints "STARTED http://localhost:PORT/CONTEXT" once
 * the application runs, and exits with 1 when it did not start.
 */
public final class WebAppLauncher {

	private WebAppLauncher() {
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> options = new HashMap<>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			options.put(args[i], args[i + 1]);
		}
		File base = new File(require(options, "--base")).getAbsoluteFile();
		File war = new File(require(options, "--war")).getAbsoluteFile();
		String contextPath = options.getOrDefault("--context", "/StagPortletsJSR168");
		int port = Integer.parseInt(options.getOrDefault("--port", "8080"));

		if (options.containsKey("--db-port")) {
			int dbPort = Integer.parseInt(options.get("--db-port"));
			Server h2 = StagDevDatabase.startServer(dbPort, new File(base, "h2"));
			System.out.println("H2 server: " + h2.getURL());
			StagDevDatabase.loadSchemaAndSeedIfMissing(h2.getPort());
			int mailPort = StagDevDatabase.DEFAULT_MAIL_PORT;
			if (options.containsKey("--mail-port")) {
				MailSink sink = MailSink.start(Integer.parseInt(options.get("--mail-port")), new File(base, "mail"));
				mailPort = sink.getPort();
				System.out.println("Mail sink: localhost:" + mailPort + " (messages in " + new File(base, "mail") + ")");
			}
			StagDevDatabase.writeSettings(base, new File(options.getOrDefault("--settings", "src/main/portal-data/konfigurace")), h2.getPort(), mailPort);
			// the database mails through the mail sink (PG_NOTIFIKACE.notifikuj_obecne)
			StagDevDatabase.setSmtpOutServer(h2.getPort(), "localhost:" + mailPort);
			procedureClassesFromWar(war);
		}

		base.mkdirs();
		System.setProperty("catalina.base", base.getPath());
		System.setProperty("catalina.home", base.getPath());

		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(base.getPath());
		tomcat.setHostname("localhost");
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "localhost");
		Context portal = null;
		if (options.containsKey("--pluto")) {
			File pluto = new File(options.get("--pluto")).getAbsoluteFile();
			writePlutoPages(pluto, war, contextPath);
			tomcat.getEngine().setRealm(seedUsersRealm(base));
			// a log-in in one context (the portal's form, the log-in methods' end in the application) holds in both
			tomcat.getHost().getPipeline().addValve(new SingleSignOn());
			// the portal first: the application's portlets register with its container
			portal = tomcat.addWebapp("/pluto", pluto.getPath());
			portal.setCrossContext(true);
			portal.setSessionCookiePath("/");
			portal.getPipeline().addValve(new LoginTicketValve(contextPath + "/portal/login"));
		}
		Context context = tomcat.addWebapp(contextPath, war.getPath());
		context.setSessionCookiePath("/");
		// the resources that the pages name under /zdroje (icons): PORTAL-data/zdroje
		File zdroje = new File(base, "PORTAL-data/zdroje");
		zdroje.mkdirs();
		tomcat.addWebapp("/zdroje", zdroje.getPath());
		tomcat.start();

		if (portal != null && portal.getState() != LifecycleState.STARTED) {
			System.err.println("The portal did not start: " + portal.getState());
		}
		if (context.getState() != LifecycleState.STARTED) {
			System.err.println("The web application did not start: " + context.getState());
			tomcat.stop();
			tomcat.destroy();
			System.exit(1);
		}
		if (portal != null) {
			System.out.println("PORTAL http://localhost:" + tomcat.getConnector().getLocalPort() + "/pluto/portal");
		}
		System.out.println("STARTED http://localhost:" + tomcat.getConnector().getLocalPort() + contextPath);
		tomcat.getServer().await();
	}

	/**
	 * The container's login: the seed users of table PORTAL_UZIVATELE (LOGIN, HESLO, ROLE; role "pluto"
	 * of the portal's security constraint) in the database of PORTAL-data/konfigurace/stag-config.properties
	 * (its Oracle thin URL //host:port/service is the H2 server host:port, database service), and the users whom a
	 * log-in method of the portal logged in (PortalSsoLoginServlet: a one-time password in table PORTAL_PRIHLASENI).
	 */
	private static CombinedRealm seedUsersRealm(File base) throws IOException {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(new File(base, "PORTAL-data/konfigurace/stag-config.properties"))) {
			settings.load(in);
		}
		String oracleUrl = settings.getProperty("stag_portal_database", "");
		Matcher m = Pattern.compile("@//([^:/]+):(\\d+)/(\\w+)").matcher(oracleUrl);
		if (!m.find()) {
			throw new IllegalArgumentException("stag_portal_database is not jdbc:oracle:thin:@//host:port/service: " + oracleUrl);
		}
		CombinedRealm realm = new CombinedRealm();
		for (String table : new String[] { "PORTAL_UZIVATELE", "PORTAL_PRIHLASENI" }) {
			JDBCRealm users = new JDBCRealm();
			users.setDriverName("org.h2.Driver");
			users.setConnectionURL("jdbc:h2:tcp://" + m.group(1) + ":" + m.group(2) + "/" + m.group(3) + ";MODE=Oracle");
			users.setConnectionName(settings.getProperty("stag_portal_user", "stag_portal"));
			users.setConnectionPassword(settings.getProperty("stag_portal_password", "stag_portal"));
			users.setUserTable(table);
			users.setUserNameCol("LOGIN");
			users.setUserCredCol("HESLO");
			users.setUserRoleTable(table);
			users.setRoleNameCol("ROLE");
			realm.addRealm(users);
		}
		return realm;
	}

	/**
	 * Writes the portal's page configuration: one page for each portlet of the application's
	 * WEB-INF/portlet.xml (page name = portlet name, in the order of portlet.xml; the first is the
	 * default page).
	 */
	static void writePlutoPages(File pluto, File war, String contextPath) throws IOException {
		// the theme of the pages: Pluto's default theme, in UTF-8 (as the portlets write their texts), answering
		// in the browser's language (the portlets' response locale, pp_locale of their links), loading the scripts
		// that the pages call (jQuery and the application's js/portal.js)
		String theme = Files.readString(new File(pluto, "WEB-INF/themes/pluto-default-theme.jsp").toPath(), StandardCharsets.UTF_8)
				.replace("</head>", "<script type=\"text/javascript\" src=\"" + contextPath + "/webjars/jquery/3.7.1/jquery.min.js\"></script>\n"
						+ "<script type=\"text/javascript\" src=\"" + contextPath + "/js/portal.js\"></script>\n</head>");
		Files.writeString(new File(pluto, "WEB-INF/themes/stag-theme.jsp").toPath(),
				"<%@ page contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\" %><% response.setLocale(request.getLocale()); %>" + theme, StandardCharsets.UTF_8);
		String portletXml = Files.readString(new File(war, "WEB-INF/portlet.xml").toPath(), StandardCharsets.UTF_8);
		List<String> names = new ArrayList<>();
		Matcher m = Pattern.compile("<portlet-name>\\s*([^<\\s]+)\\s*</portlet-name>").matcher(portletXml.replaceAll("(?s)<!--.*?-->", ""));
		while (m.find()) {
			names.add(m.group(1));
		}
		StringBuilder pages = new StringBuilder();
		for (String name : names) {
			pages.append("    <page name=\"").append(name).append("\" uri=\"/WEB-INF/themes/stag-theme.jsp\">\n")
					.append("      <portlet context=\"").append(contextPath).append("\" name=\"").append(name).append("\"/>\n")
					.append("    </page>\n");
		}
		pages.append("    <page name=\"About Apache Pluto\" uri=\"/WEB-INF/themes/stag-theme.jsp\">\n")
				.append("      <portlet context=\"/pluto\" name=\"AboutPortlet\"/>\n")
				.append("    </page>\n");
		String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!-- written by WebAppLauncher: one page for each portlet of " + contextPath + "/WEB-INF/portlet.xml -->\n"
				+ "<pluto-portal-driver xmlns=\"http://portals.apache.org/pluto/xsd/pluto-portal-driver-config.xsd\"\n"
				+ "    xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
				+ "    xsi:schemaLocation=\"http://portals.apache.org/pluto/xsd/pluto-portal-driver-config.xsd http://portals.apache.org/pluto/pluto-portal/2.0/pluto-portal-driver-config.xsd\"\n"
				+ "    version=\"1.1\">\n"
				+ "  <portal-name>pluto-portal-driver</portal-name>\n"
				+ "  <portal-version>2.0.3</portal-version>\n"
				+ "  <container-name>Pluto Portal Driver</container-name>\n"
				+ "  <supports>\n"
				+ "    <portlet-mode>view</portlet-mode>\n    <portlet-mode>edit</portlet-mode>\n    <portlet-mode>help</portlet-mode>\n    <portlet-mode>config</portlet-mode>\n    <portlet-mode>edit_defaults</portlet-mode>\n"
				+ "    <window-state>normal</window-state>\n    <window-state>maximized</window-state>\n    <window-state>minimized</window-state>\n"
				+ "  </supports>\n"
				+ "  <render-config default=\"" + (names.isEmpty() ? "About Apache Pluto" : names.get(0)) + "\">\n"
				+ pages
				+ "  </render-config>\n"
				+ "</pluto-portal-driver>\n";
		Files.writeString(new File(pluto, "WEB-INF/pluto-portal-driver-config.xml").toPath(), config, StandardCharsets.UTF_8);
	}

	/**
	 * The H2 Java procedures of stubs/ (oracle.plsql, in stag-core) and what they use (JavaMail) are in the WAR's
	 * WEB-INF/lib, not on this class path: H2 loads them from there.
	 */
	private static void procedureClassesFromWar(File war) throws IOException {
		File[] jars = new File(war, "WEB-INF/lib").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		java.net.URL[] urls = new java.net.URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		ClassLoader loader = new java.net.URLClassLoader(urls, WebAppLauncher.class.getClassLoader());
		org.h2.util.JdbcUtils.addClassFactory(new org.h2.util.Utils.ClassFactory() {
			@Override
			public boolean match(String name) {
				return name.startsWith("oracle.plsql.");
			}

			@Override
			public Class<?> loadClass(String name) throws ClassNotFoundException {
				return loader.loadClass(name);
			}
		});
	}

	/**
	 * The in-house portal takes a login ticket on any of its addresses (CleanUrlServlet hands it on as
	 * /pluto/portal/<page>?loginTicket=...): before the portal's own log-in, a request with loginTicket or
	 * loginTicketOrion goes to the portal's log-in with the ticket (/portal/login of the application,
	 * PortalSsoLoginServlet), which logs its user in and sends the browser back to the address without the
	 * ticket (pc_originalURL, base64), or refuses the ticket.
	 */
	static final class LoginTicketValve extends ValveBase {

		private static final Pattern TICKET = Pattern.compile("(?:^|&)loginTicket(?:Orion)?=[^&]*");

		private final String loginUrl;

		LoginTicketValve(String loginUrl) {
			super(true);
			this.loginUrl = loginUrl;
		}

		@Override
		public void invoke(Request request, Response response) throws IOException, ServletException {
			String query = request.getQueryString();
			if (query == null || !TICKET.matcher(query).find()) {
				getNext().invoke(request, response);
				return;
			}
			String rest = TICKET.matcher(query).replaceAll("").replaceFirst("^&", "");
			String target = request.getRequestURI() + (rest.isEmpty() ? "" : "?" + rest);
			response.sendRedirect(loginUrl + "?" + query + "&pc_originalURL=" + Base64.getUrlEncoder().encodeToString(target.getBytes(StandardCharsets.UTF_8)));
		}
	}

	private static String require(Map<String, String> options, String name) {
		String value = options.get(name);
		if (value == null) {
			throw new IllegalArgumentException("Missing option " + name);
		}
		return value;
	}
}
