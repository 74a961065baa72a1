/*
 * Builds the whole environment for one test start: an H2 TCP server in a temporary folder loaded
 * with three SQL scripts, a properties file that points the program at that server, and a separate
 * home folder. It then runs Main in a child JVM from the install folder, waits for it to end, and
 * judges the child's console output together with the logs of the newest log folder.
 */
package cz.zcu.stag.planeditor.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.h2.tools.RunScript;
import org.h2.tools.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plan editor's own unattended start ({@code Main -test <props>}) in a child JVM, from the install
 * folder that Main checks for, against the H2 stand-in of the Oracle database with the module's
 * schema and seed data: version file, licence check (demo), login from the test properties, Spring
 * context, code lists and the user's roles must all come up and the program must report success.
 */
class PlanEditorStartIT {

	private static final String DATABASE = "planeditor";

	@TempDir
	Path temp;

	@Test
	void testStartReportsSuccess() throws Exception {
		// The install folder and the application name can both be overridden by system properties;
		// the assertion fails early if the application jar is missing.
		Path installDir = Path.of(System.getProperty("planeditor.install.dir", "target/install"));
		String appName = System.getProperty("planeditor.app.name", "PlanEditorDemo");
		assertTrue(Files.isRegularFile(installDir.resolve(appName).resolve(appName + ".jar")),
				"install folder with " + appName + "/" + appName + ".jar expected in " + installDir);

		// Port 0 lets the server take a free port, which is read back below; -ifNotExists lets the
		// first connection create the database under the temporary base folder.
		Server server = Server.createTcpServer("-tcpPort", "0", "-ifNotExists", "-baseDir", temp.resolve("h2").toString()).start();
		try {
			int port = server.getPort();
			try (Connection admin = DriverManager.getConnection(
					"jdbc:h2:tcp://localhost:" + port + "/" + DATABASE + ";MODE=Oracle", "sa", "sa")) {
				// Order matters: the shared schema first, then the module's schema, then the seed
				// data.
				runScript(admin, "/db/stag-common-schema.sql");
				runScript(admin, "/db/schema.sql");
				runScript(admin, "/db/seed.sql");
			}

			Properties props = new Properties();
			// The program gets an Oracle thin URL carrying the H2 server's port and database name.
			props.setProperty("test.database", "jdbc:oracle:thin:@//localhost:" + port + "/" + DATABASE);
			props.setProperty("test.username", "PLANOVAC");
			props.setProperty("test.password", "planovac");
			File propsFile = temp.resolve("test.properties").toFile();
			try (Writer w = Files.newBufferedWriter(propsFile.toPath(), StandardCharsets.UTF_8)) {
				props.store(w, "plan editor test start");
			}
			Path home = Files.createDirectories(temp.resolve("home"));

			List<String> command = new ArrayList<>();
			command.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
			command.add("--add-exports=java.desktop/sun.awt=ALL-UNNAMED");
			command.add("--add-exports=java.desktop/sun.swing=ALL-UNNAMED");
			// A home folder of its own keeps the child's files out of the real user's home.
			command.add("-Duser.home=" + home);
			command.add("-cp");
			// The child runs on the test's own class path.
			command.add(System.getProperty("java.class.path"));
			command.add("cz.zcu.stag.swingapp.main.Main");
			command.add("-test");
			command.add(propsFile.getAbsolutePath());
			ProcessBuilder pb = new ProcessBuilder(command).directory(installDir.toFile()).redirectErrorStream(true);
			// The child must not inherit swingapp.development from the test's environment.
			pb.environment().remove("swingapp.development");
			File childOut = temp.resolve("child-out.log").toFile();
			pb.redirectOutput(childOut);
			// Taken before the start so that newestLog can ignore older log folders.
			long start = System.currentTimeMillis();
			Process process = pb.start();
			// A child still running after 180 seconds is killed, and the finished assertion then
			// fails.
			boolean finished = process.waitFor(180, TimeUnit.SECONDS);
			if (!finished) {
				process.destroyForcibly();
			}
			// Main sends the output of a run from the install folder to <name>/log/<date>/app-out.log
			String output = Files.readString(childOut.toPath(), StandardCharsets.UTF_8)
					+ newestLog(installDir.resolve(appName).resolve("log"), start);
			System.out.println(output);
			assertTrue(finished, "the test start did not end in time:\n" + output);
			assertTrue(output.contains("Test run OK!"), "no success output:\n" + output);
			assertEquals(0, process.exitValue(), "exit code:\n" + output);
		} finally {
			server.stop();
		}
	}

	private static void runScript(Connection connection, String resource) throws Exception {
		try (InputStream in = PlanEditorStartIT.class.getResourceAsStream(resource);
				Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			RunScript.execute(connection, reader);
		}
	}

	/** app-out.log and app-err.log of the newest log folder made since the start. */
	private static String newestLog(Path logRoot, long since) throws IOException {
		if (!Files.isDirectory(logRoot)) {
			return "";
		}
		Path newest;
		try (Stream<Path> dirs = Files.list(logRoot)) {
			// 2000 ms of slack lets a folder stamped just before the start still count. With the
			// start at 10000, folders modified at 8000 or later qualify, and the latest of them
			// wins.
			newest = dirs.filter(Files::isDirectory).filter(d -> d.toFile().lastModified() >= since - 2000)
					.max(Comparator.comparingLong(d -> d.toFile().lastModified())).orElse(null);
		}
		if (newest == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Each log found is appended under a header line naming its path; a missing one is left
		// out.
		for (String name : new String[] { "app-out.log", "app-err.log" }) {
			Path log = newest.resolve(name);
			if (Files.isRegularFile(log)) {
				sb.append("\n--- ").append(log).append('\n').append(Files.readString(log, StandardCharsets.UTF_8));
			}
		}
		return sb.toString();
	}
}
