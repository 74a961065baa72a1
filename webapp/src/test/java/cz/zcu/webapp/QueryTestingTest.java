package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * With the Spring profile query_testing, /QueryTestingTestServlet?action=queriesTest runs the saved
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
		assertTrue(new File(WebAppContainer.WAR, "WEB-INF/classes/queries-analyzed/queries-analyzed.xml").isFile(), "no query repository in the WAR");

		WebAppContainer container = WebAppContainer.withDatabase(temp);
		try {
			container.writeSettings();
			Files.writeString(container.settings("profiles.properties"),
					"spring.profiles.active=default,query_testing\n", StandardCharsets.UTF_8);

			// without the portal
			container.start(List.of(), false);
			String url = container.root + WebAppContainer.CONTEXT_PATH + "/QueryTestingTestServlet?action=queriesTest";
			container.waitForOk("/TestServlet?action=selftest");

			String report = get(url);
			System.out.println("queriesTest:\n" + report);
			assertTrue(report.startsWith("running_tested"), report);
			assertTrue(report.contains("Uspesne spustenych testu: 3") && report.contains("Chybne spustenych testu: 0"), report);
			List<String> audit = waitForAudit(container.dbPort(), 3);
			java.util.Collections.sort(audit);
			assertEquals(List.of("/stag/ciselnik CISELNIK 7", "/stag/kalendar KALENDAR_TXT 7", "/stag/kalendar null 7"), audit);

			// a test of the code list report for a domain without items: no output, the run fails
			try (Connection c = connect(container.dbPort()); Statement st = c.createStatement()) {
				st.executeUpdate("INSERT INTO REP_TESTY (JOB_JSON) VALUES ('{\"jobType\":\"REPORT\",\"queryName\":\"/stag/ciselnik\","
						+ "\"parameterValues\":{\"domena\":\"ZADNA\"},\"reportName\":\"CISELNIK\",\"reportOutputFormat\":\"pdf\"}')");
			}
			report = get(url);
			assertTrue(report.startsWith("running_failed"), report);
			assertTrue(report.contains("Uspesne spustenych testu: 3") && report.contains("Chybne spustenych testu: 1"), report);
			assertTrue(report.contains("TEST: Položky číselníku (/stag/ciselnik)") && report.contains("Nelze ziskat vystup testu!"), report);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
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

	private static String get(String url) throws IOException {
		return WebAppContainer.get(url);
	}
}
