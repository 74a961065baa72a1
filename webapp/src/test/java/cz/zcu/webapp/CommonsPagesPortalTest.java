package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The common pages (ZCUCommonsPagesPortlet) in the portal: the seeded student opens the waiting queue of a
 * full exam term, leaves it (the portlet's action: the queue in H2 moves up) and is refused a second time
 * with the page's message, and enrols himself into the next year (refused once enrolled); the seeded teacher sees the timetable events of a subject he teaches, with the
 * occurrences of one of them.
 */
class CommonsPagesPortalTest {

	@TempDir
	Path temp;

	@Test
	void studentLeavesTheQueueAndTeacherSeesHisEvents() throws Exception {
		File war = new File(System.getProperty("webapp.dir", "target/StagPortletsJSR168"));
		String contextPath = System.getProperty("webapp.contextPath", "/StagPortletsJSR168");
		Server h2 = StagDevDatabase.startServer(0, temp.resolve("h2").toFile());
		Process child = null;
		File log = temp.resolve("tomcat.log").toFile();
		try {
			StagDevDatabase.loadSchemaAndSeedIfMissing(h2.getPort());
			File base = temp.resolve("catalina-base").toFile();
			StagDevDatabase.writeSettings(base, new File("src/main/portal-data/konfigurace"), h2.getPort());
			int port = WebAppStartTest.freePort();
			child = WebAppStartTest.startContainer(base, war, contextPath, port, log);
			String root = "http://localhost:" + port;
			WebAppStartTest.waitForOk(root + contextPath + "/TestServlet?action=version", child, log);

			HttpClient student = browser();
			WebAppStartTest.logIn(student, root, "student", "student");
			String portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String queue = get(student, root + page(portal, "frontaCekatelu", "termidno", "2", "znamkaSemestr", "ZS"));
			assertTrue(queue.contains("Studentský Tomáš (A26B0001P)") && queue.contains("<span id=\"pocetVeFronte\">2</span>"), queue);
			Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\" id=\"zrusitRegistraciForm\"").matcher(queue);
			assertTrue(form.find(), "no form to leave the queue: " + queue);
			String action = root + form.group(1).replace("&amp;", "&");
			String left = post(student, action, "termidno=2&znamkaSemestr=ZS&stplidno=");
			assertTrue(left.contains("<span id=\"pocetVeFronte\">1</span>") && !left.contains("(A26B0001P)"), left);
			String again = post(student, action, "termidno=2&znamkaSemestr=ZS&stplidno=");
			assertTrue(again.contains("Chyba při rušení registrace ve frontě čekatelů"), again);

			String zapis = get(student, root + page(portal, "zapisStudentemDoRocniku"));
			assertTrue(zapis.contains("Splněny povinné předměty 1. ročníku"), zapis);
			form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\" id=\"zapisForm\"").matcher(zapis);
			assertTrue(form.find(), "no form to enrol: " + zapis);
			action = root + form.group(1).replace("&amp;", "&");
			String zapsan = post(student, action, "");
			assertTrue(zapsan.contains("Zápis do ročníku proběhl úspěšně") && !zapsan.contains("id=\"zapisForm\""), zapsan);
			assertTrue(post(student, action, "").contains("Zápis do ročníku se nepodařil"), "a second enrolment was not refused");

			HttpClient teacher = browser();
			WebAppStartTest.logIn(teacher, root, "ucitel", "ucitel");
			portal = get(teacher, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String events = get(teacher, root + page(portal, "rozvrhoveAkce", "prac_zkr", "KIV", "zkr_predm", "PPA1", "rok", "2026"));
			assertTrue(events.contains("09:20 - 11:00") && events.contains("12:05 - 13:45") && !events.contains("07:30"), events);
			String occurrences = get(teacher, root + page(portal, "vyskytyVyuky", "roakidno", "9001"));
			assertTrue(occurrences.contains("21.09.2026") && occurrences.contains("05.10.2026") && occurrences.contains("náhradní místnost"), occurrences);
		} catch (AssertionError | Exception e) {
			System.out.println("---- container log ----");
			System.out.println(Files.readString(log.toPath(), StandardCharsets.UTF_8));
			throw e;
		} finally {
			if (child != null) {
				child.destroy();
				if (!child.waitFor(20, TimeUnit.SECONDS)) {
					child.destroyForcibly();
				}
			}
			h2.stop();
		}
	}

	/** The portal's address of a page of the portlet with render parameters (Pluto: /__rp<window>_<name>/<value>). */
	private static String page(String portal, String page, String... params) {
		Matcher window = Pattern.compile("/pluto/portal/ZCUCommonsPagesPortlet/__pm([^\"/]+)_view").matcher(portal);
		assertTrue(window.find(), "no portlet window on the portal page: " + portal);
		StringBuilder url = new StringBuilder("/pluto/portal/ZCUCommonsPagesPortlet");
		url.append("/__rp").append(window.group(1)).append("_pp_page/").append(page);
		for (int i = 0; i < params.length; i += 2) {
			url.append("/__rp").append(window.group(1)).append('_').append(params[i]).append('/')
					.append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		}
		return url.toString();
	}

	private static HttpClient browser() {
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
	}

	private static String get(HttpClient browser, String url) throws Exception {
		return browser.send(HttpRequest.newBuilder(URI.create(url)).header("Accept-Language", "cs").build(),
				HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	private static String post(HttpClient browser, String url, String form) throws Exception {
		return browser.send(HttpRequest.newBuilder(URI.create(url)).header("Accept-Language", "cs")
				.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build(),
				HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}
}
