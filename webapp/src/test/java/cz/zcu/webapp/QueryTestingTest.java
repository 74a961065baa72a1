package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.h2.tools.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * W10: with the Spring profile query_testing, /QueryTestingTestServlet?action=queriesTest runs the saved
 * tests of the report queries (REP_TESTY) through the report engine of the root context: the query
 * repository of the query build, the executor, the Jasper report of the code list query (PDF), the FreeMarker
 * text of the calendar query and its CSV data; each finished job is audited in the background (REP_JOB_AUDIT). A test whose
 * query gives no rows fails the run.
 */
class QueryTestingTest {

	@TempDir
	Path temp;

	@Test
	void queryTestsRunThroughTheReportEngine() throws Exception {
		File war = new File(System.getProperty("webapp.dir", "target/StagPortletsJSR168"));
		String contextPath = System.getProperty("webapp.contextPath", "/StagPortletsJSR168");
		assertTrue(new File(war, "WEB-INF/classes/queries-analyzed/queries-analyzed.xml").isFile(), "no query repository in the WAR");

		Server h2 = StagDevDatabase.startServer(0, temp.resolve("h2").toFile());
		Process child = null;
		File log = temp.resolve("tomcat.log").toFile();
		try {
			StagDevDatabase.loadSchemaAndSeedIfMissing(h2.getPort());
			File base = temp.resolve("catalina-base").toFile();
			StagDevDatabase.writeSettings(base, new File("src/main/portal-data/konfigurace"), h2.getPort());
			Files.writeString(base.toPath().resolve("PORTAL-data/konfigurace/profiles.properties"),
					"spring.profiles.active=default,query_testing\n", StandardCharsets.UTF_8);

			int port = freePort();
			child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Xmx1g", "-cp", containerClassPath(),
					WebAppLauncher.class.getName(), "--base", base.getPath(), "--war", war.getPath(), "--context", contextPath,
					"--port", String.valueOf(port)).redirectErrorStream(true).redirectOutput(log).start();
			String url = "http://localhost:" + port + contextPath + "/QueryTestingTestServlet?action=queriesTest";
			waitForOk("http://localhost:" + port + contextPath + "/TestServlet?action=selftest", child);

			String report = get(url);
			System.out.println("queriesTest:\n" + report);
			assertTrue(report.startsWith("running_tested"), report);
			assertTrue(report.contains("Uspesne spustenych testu: 3") && report.contains("Chybne spustenych testu: 0"), report);
			List<String> audit = waitForAudit(h2.getPort(), 3);
			java.util.Collections.sort(audit);
			assertEquals(List.of("/stag/ciselnik CISELNIK 7", "/stag/kalendar KALENDAR_TXT 7", "/stag/kalendar null 7"), audit);

			// a test of the code list report for a domain without items: no output, the run fails
			try (Connection c = connect(h2.getPort()); Statement st = c.createStatement()) {
				st.executeUpdate("INSERT INTO REP_TESTY (JOB_JSON) VALUES ('{\"jobType\":\"REPORT\",\"queryName\":\"/stag/ciselnik\","
						+ "\"parameterValues\":{\"domena\":\"ZADNA\"},\"reportName\":\"CISELNIK\",\"reportOutputFormat\":\"pdf\"}')");
			}
			report = get(url);
			assertTrue(report.startsWith("running_failed"), report);
			assertTrue(report.contains("Uspesne spustenych testu: 3") && report.contains("Chybne spustenych testu: 1"), report);
			assertTrue(report.contains("TEST: Položky číselníku (/stag/ciselnik)") && report.contains("Nelze ziskat vystup testu!"), report);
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

	/** The audited jobs (query, template, rows), once the background inserts are there. */
	private static List<String> waitForAudit(int dbPort, int count) throws Exception {
		long end = System.currentTimeMillis() + 20_000L;
		while (true) {
			List<String> rows = new java.util.ArrayList<>();
			try (Connection c = connect(dbPort); Statement st = c.createStatement();
					ResultSet rs = st.executeQuery("SELECT QUERY_NAME, TEMPLATE_NAME, RADKU FROM REP_JOB_AUDIT ORDER BY QUERY_NAME")) {
				while (rs.next()) {
					rows.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getInt(3));
				}
			}
			if (rows.size() >= count || System.currentTimeMillis() > end) {
				return rows;
			}
			Thread.sleep(500L);
		}
	}

	private static Connection connect(int dbPort) throws Exception {
		return DriverManager.getConnection("jdbc:h2:tcp://localhost:" + dbPort + "/" + StagDevDatabase.DB_NAME,
				StagDevDatabase.DB_USER, StagDevDatabase.DB_PASSWORD);
	}

	private static String containerClassPath() throws IOException {
		String libs = Files.readString(Path.of(System.getProperty("container.classpath.file", "target/container.classpath")), StandardCharsets.UTF_8).trim();
		return new File("target/test-classes").getAbsolutePath() + File.pathSeparator + new File("target/classes").getAbsolutePath() + File.pathSeparator + libs;
	}

	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void waitForOk(String url, Process child) throws Exception {
		long end = System.currentTimeMillis() + 180_000L;
		while (System.currentTimeMillis() < end) {
			if (!child.isAlive()) {
				fail("the container ended with exit code " + child.exitValue());
			}
			try {
				get(url);
				return;
			} catch (IOException notYet) {
				Thread.sleep(1000L);
			}
		}
		fail("no answer from " + url);
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(120000);
		int status = connection.getResponseCode();
		if (status != 200) {
			throw new IOException("HTTP " + status + " from " + url);
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
