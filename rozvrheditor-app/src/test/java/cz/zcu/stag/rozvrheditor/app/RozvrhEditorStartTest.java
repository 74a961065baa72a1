package cz.zcu.stag.rozvrheditor.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.h2.tools.RunScript;
import org.h2.tools.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The timetable editor starts. Runs the program's own unattended start
 * ({@code cz.zcu.stag.rozvrheditor.Main -test <props>}) in a child JVM against the H2 stand-in of
 * the database: the login data come from the test properties, the database alias is resolved
 * through a tnsnames.ora, the Spring context (/config/applicationContext.xml) is built with all
 * managers and tool windows, the data are preloaded and a subject's timetable is shown; the
 * program then prints "Test run OK!" and ends with 0.
 */
class RozvrhEditorStartTest {

	/** The database (H2 database name = Oracle service name in tnsnames.ora). */
	private static final String DB_NAME = "rozvrh";

	/** The TNS alias the test properties name. */
	private static final String TNS_ALIAS = "STAG_TEST";

	/** The admin who creates the database (the first user of a new H2 database is its admin). */
	private static final String DB_ADMIN = "SA";
	private static final String DB_ADMIN_PASSWORD = "sa";

	/** A login user of the seed (an H2 admin holding the roles rozvrh_editor and user_common). */
	private static final String USER = "ROZVRHAR";
	private static final String PASSWORD = "stag";

	/** The period and the subject whose timetable the test start shows (from the seed). */
	private static final String ROK = "2026";
	private static final String SEMESTR = "ZS";
	private static final String PRAC_ZKR = "KIV";
	private static final String ZKR_PREDM = "PPA1";

	@TempDir
	Path tmp;

	@Test
	void testStartPrintsTestRunOk() throws Exception {
		// the editor builds its Swing tool windows while starting, even in test mode (CI: xvfb-run)
		assumeFalse(GraphicsEnvironment.isHeadless(), "no display: run under xvfb-run");
		Path dbDir = Files.createDirectories(tmp.resolve("db"));
		Server server = Server.createTcpServer("-tcpPort", "0", "-ifNotExists", "-baseDir", dbDir.toString()).start();
		try {
			int port = server.getPort();
			createDatabase(port);

			// the working folder of the program: tnsnames.ora, test settings
			Path work = Files.createDirectories(tmp.resolve("work"));
			Files.writeString(work.resolve("tnsnames.ora"), TNS_ALIAS + " =\n"
					+ "  (DESCRIPTION =\n"
					+ "    (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = " + port + "))\n"
					+ "    (CONNECT_DATA = (SERVICE_NAME = " + DB_NAME + "))\n"
					+ "  )\n", StandardCharsets.UTF_8);
			Path log4j = work.resolve("log4j-test.properties");
			Files.writeString(log4j, "log4j.rootLogger=INFO, stdout\n"
					+ "log4j.appender.stdout=org.apache.log4j.ConsoleAppender\n"
					+ "log4j.appender.stdout.layout=org.apache.log4j.PatternLayout\n"
					+ "log4j.appender.stdout.layout.ConversionPattern=%-5p %c{1} - %m%n\n"
					+ "log4j.logger.org.springframework=WARN\n", StandardCharsets.UTF_8);
			Path props = work.resolve("test.properties");
			Files.writeString(props, "test.database=" + TNS_ALIAS + "\n"
					+ "test.username=" + USER + "\n"
					+ "test.password=" + PASSWORD + "\n"
					+ "test.rok=" + ROK + "\n"
					+ "test.semestr=" + SEMESTR + "\n"
					+ "test.pracZkr=" + PRAC_ZKR + "\n"
					+ "test.zkrPredm=" + ZKR_PREDM + "\n"
					+ "test.logging.config=config/logging.properties\n"
					+ "test.log4j.config=" + log4j.toAbsolutePath().toString().replace('\\', '/') + "\n",
					StandardCharsets.UTF_8);

			Path home = Files.createDirectories(tmp.resolve("home"));
			List<String> cmd = new ArrayList<>();
			cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
			cmd.add("-Duser.home=" + home);
			cmd.add("-cp");
			cmd.add(System.getProperty("java.class.path"));
			cmd.add("cz.zcu.stag.rozvrheditor.Main");
			cmd.add("-test");
			cmd.add(props.toString());

			ProcessBuilder pb = new ProcessBuilder(cmd).directory(work.toFile()).redirectErrorStream(true);
			// tnsnames.ora is looked up in ORACLE_HOME, TNS_ADMIN, then the working folder
			pb.environment().remove("ORACLE_HOME");
			pb.environment().put("TNS_ADMIN", work.toString());
			File out = tmp.resolve("out.log").toFile();
			pb.redirectOutput(out);
			Process process = pb.start();
			boolean finished = process.waitFor(240, TimeUnit.SECONDS);
			if (!finished) {
				process.destroyForcibly();
			}
			String output = Files.readString(out.toPath(), StandardCharsets.UTF_8);
			System.out.println(output);
			assertTrue(finished, "the editor's test start did not end in time");
			assertTrue(output.contains("Test run OK!"), "the editor did not print \"Test run OK!\"");
			assertEquals(0, process.exitValue(), "exit code of the editor's test start");
		} finally {
			server.stop();
		}
	}

	/** Creates the database through an admin connection: the shared schema (stag-core), the editor's schema, then seed data. */
	private static void createDatabase(int port) throws Exception {
		String url = "jdbc:h2:tcp://localhost:" + port + "/" + DB_NAME + ";MODE=Oracle";
		try (Connection conn = DriverManager.getConnection(url, DB_ADMIN, DB_ADMIN_PASSWORD)) {
			runScript(conn, "/db/stag-common-schema.sql");
			runScript(conn, "/db/rozvrheditor-schema.sql");
			runScript(conn, "/db/rozvrheditor-seed.sql");
		}
	}

	private static void runScript(Connection conn, String resource) throws Exception {
		try (InputStream in = RozvrhEditorStartTest.class.getResourceAsStream(resource)) {
			assertNotNull(in, "missing " + resource);
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				RunScript.execute(conn, reader);
			}
		} catch (IOException e) {
			throw new IllegalStateException(resource, e);
		}
	}
}
