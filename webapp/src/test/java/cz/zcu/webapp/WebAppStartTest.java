package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.browser;
import static cz.zcu.webapp.PortalBrowser.logIn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web application starts in Tomcat (its own web.xml: the context-loader listener chain, the
 * fault-tolerant filter, the root Spring context with the SQL loader, data source and scheduled jobs)
 * and /TestServlet reports the self-tests with the data source working.
 *
 * The H2 server runs in this JVM on a free port with the schema and seed data; the container runs the
 * exploded WAR in a child JVM (WebAppLauncher) on another free port, beside the portal (Pluto). A start
 * without a database server checks that the self-test reports the unreachable data source, one with a
 * broken root context the fault-tolerant error page; a seeded student in the portal.
 */
class WebAppStartTest {

	private static final String CONTEXT_PATH = WebAppContainer.CONTEXT_PATH;

	@TempDir
	Path temp;

	@Test
	void startsAndTestServletReportsSelfTestsOk() throws Exception {
		assertTrue(new File(WebAppContainer.WAR, "WEB-INF/web.xml").isFile(), "exploded WAR missing: " + WebAppContainer.WAR);

		WebAppContainer container = WebAppContainer.withDatabase(temp);
		File log = container.log;
		try {
			container.writeSettings();
			container.start();

			String testServlet = container.root + CONTEXT_PATH + "/TestServlet";
			String selftest = container.waitForOk("/TestServlet?action=selftest");
			System.out.println("TestServlet?action=selftest: " + selftest);
			// the data source checker's first round (select 1 from dual) and the DAO self-test
			// (the calendar of the next 7 days) both ran against the H2 database
			assertTrue(waitForLine(log, "Datasource STAGDataSource OK!", 30_000L), "data source not checked OK, see " + log);
			selftest = get(testServlet + "?action=selftest");
			assertEquals("running_tested", selftest.trim(), "self-test report");

			String version = get(testServlet + "?action=version");
			assertTrue(!version.isBlank() && !"UNKNOWN".equals(version.trim()), "version: " + version);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
		}
	}

	/**
	 * The portal (Pluto) beside the application. A seeded student logs in with the container's
	 * login (a wrong password is refused), the portal page of ZCUCommonsPagesPortlet shows the page
	 * drawn by PagesDispatcherPortlet from its JSP (/index.jsp) with the student and the role that
	 * StagUserManager loaded, in the real texts; the page's address at PagesDispatcherServlet is answered
	 * in the same session (the same user), and without that session by the session-timeout error.
	 * An error report sent in that session goes by mail (the SMTP server of the settings, here a
	 * mail sink) to the support address of parameter POZADAVKY_EMAIL, with the student's address to
	 * reply to.
	 */
	@Test
	void studentLogsInToThePortalAndOpensItsPageInThatSession() throws Exception {
		String contextPath = CONTEXT_PATH;

		WebAppContainer container = WebAppContainer.withDatabase(temp);
		File mailDir = temp.resolve("mail").toFile();
		try {
			MailSink mail = MailSink.start(0, mailDir);
			container.writeSettings(container.dbPort(), mail.getPort());
			container.start();
			String root = container.root;
			container.waitForOk("/TestServlet?action=version");

			HttpClient wrong = browser();
			String refused = logIn(wrong, root, "student", "nespravne");
			assertTrue(refused.contains("j_security_check") && !refused.contains("stagIndex"), "wrong password not refused: " + refused);

			HttpClient browser = browser();
			String page = logIn(browser, root, "student", "student");
			assertTrue(page.contains("<div class=\"stagIndex\">"), "the portlet's JSP is not on the portal page: " + page);
			assertTrue(page.contains("Tomáš Studentský") || page.contains("Tom&aacute;&scaron; Studentsk&yacute;"), "logged-in student not shown: " + page);
			assertTrue(page.contains("ST - Student"), "student role not shown: " + page);
			assertTrue(page.contains("IS/STAG v portálu") && !page.contains("Chybi lokalizacni text"), "texts: " + page);

			String href = contextPath + "/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet&pp_page=index";
			String followed = browser.send(HttpRequest.newBuilder(URI.create(root + href)).header("Accept-Language", "cs").build(), HttpResponse.BodyHandlers.ofString()).body();
			assertTrue(followed.contains("<div class=\"stagIndex\">") && (followed.contains("Tomáš Studentský") || followed.contains("Tom&aacute;&scaron; Studentsk&yacute;")),
					"the page did not run in the portal's session: " + followed);
			assertTrue(followed.contains("IS/STAG v portálu"), "the page left the user's language: " + followed);
			// the login name reaches the pages' servlet requests (the calendar link is made for the logged-in user)
			String kalendar = browser.send(HttpRequest.newBuilder(URI.create(root + contextPath + "/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet&pp_page=kalendarOdkaz")).build(),
					HttpResponse.BodyHandlers.ofString()).body();
			assertTrue(kalendar.contains("/kalendar/") && kalendar.contains("/student\""), "no calendar link of the student: " + kalendar);

			HttpResponse<String> report = browser.send(HttpRequest.newBuilder(URI.create(root + contextPath + "/ChyboveHlaseniServlet"))
					.header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString("popis=" + URLEncoder.encode("Stránka se nezobrazí", StandardCharsets.UTF_8) + "&info=test&attributes=ModuleName:Portal:")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(200, report.statusCode(), "error report");
			File sent = new File(mailDir, "mail-1.eml");
			long end = System.currentTimeMillis() + 20_000L;
			while (!sent.isFile() && System.currentTimeMillis() < end) {
				Thread.sleep(200L);
			}
			assertTrue(sent.isFile(), "no error report mail in " + mailDir);
			String message = Files.readString(sent.toPath(), StandardCharsets.ISO_8859_1);
			assertTrue(message.contains("RCPT TO:<stag-podpora@localhost>"), "not to POZADAVKY_EMAIL: " + message);
			assertTrue(message.contains("Reply-To: studentsky@students.example.org"), "reply address of the student missing: " + message);
			assertTrue(message.contains("Str=E1nka se nezobraz=ED"), "the description (ISO-8859-2 quoted-printable) is not in the mail: " + message);

			HttpClient stranger = HttpClient.newBuilder().build();
			String noSession = stranger.send(HttpRequest.newBuilder(URI.create(root + href)).header("Accept-Language", "cs").build(), HttpResponse.BodyHandlers.ofString()).body();
			assertTrue(!noSession.contains("stagIndexUzivatel") && !noSession.contains("Chybi lokalizacni text"), "without the session: " + noSession);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
		}
	}

	/**
	 * The self-test error path: with the database unreachable (no server on the configured port) the
	 * application still starts and /TestServlet reports the self-test as failed, naming the data source.
	 */
	@Test
	void unreachableDatabaseFailsTheSelfTest() throws Exception {
		assertTrue(new File(WebAppContainer.WAR, "WEB-INF/web.xml").isFile(), "exploded WAR missing: " + WebAppContainer.WAR);

		WebAppContainer container = WebAppContainer.withoutDatabase(temp);
		try {
			container.writeSettings(WebAppContainer.freePort());
			container.start();

			String url = container.root + CONTEXT_PATH + "/TestServlet?action=selftest";
			String selftest = container.waitForOk("/TestServlet?action=selftest");
			// the data source checker's first round marks the data source broken
			long end = System.currentTimeMillis() + 60_000L;
			while (!selftest.startsWith("running_failed") && System.currentTimeMillis() < end) {
				Thread.sleep(1000L);
				selftest = get(url);
			}
			System.out.println("TestServlet?action=selftest: " + selftest);
			assertTrue(selftest.startsWith("running_failed") && selftest.contains("STAGDataSource"), "self-test report: " + selftest);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
		}
	}

	/**
	 * Error path: when the root context does not start (here a setting it needs is missing), the
	 * fault-tolerant filter answers the application's servlets with its error page instead of running
	 * them; /TestServlet still reports the start error.
	 */
	@Test
	void brokenRootContextAnswersWithTheErrorPage() throws Exception {
		WebAppContainer container = WebAppContainer.withoutDatabase(temp);
		try {
			container.writeSettings(WebAppContainer.freePort());
			Path settings = container.settings("stag-config.properties");
			Files.writeString(settings, Files.readString(settings, StandardCharsets.UTF_8).replaceAll("(?m)^stag_portal_password=.*$", ""), StandardCharsets.UTF_8);

			Process child = container.start();
			String root = container.root + CONTEXT_PATH;
			HttpClient client = HttpClient.newBuilder().build();
			long end = System.currentTimeMillis() + WebAppContainer.START_TIMEOUT_MS;
			while (!Files.readString(container.log.toPath(), StandardCharsets.ISO_8859_1).contains("STARTED http") && System.currentTimeMillis() < end) {
				assertTrue(child.isAlive(), "the container ended");
				Thread.sleep(500L);
			}

			for (String servlet : new String[] {"/DownloadServlet?soubor=x", "/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet", "/CleanUrl/studentmojeudaje"}) {
				HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(root + servlet)).header("Accept-Language", "cs").build(),
						HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
				assertTrue(response.body().contains("Aplikace se nespustila"), servlet + " answered " + response.statusCode() + ": " + response.body());
			}
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
		}
	}

	static boolean waitForLine(File log, String text, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			if (Files.readString(log.toPath(), StandardCharsets.ISO_8859_1).contains(text)) {
				return true;
			}
			Thread.sleep(500L);
		}
		return false;
	}

	private static String get(String url) throws IOException {
		return WebAppContainer.get(url);
	}
}
