/*
 * Runs each command-line tool's main class in a child JVM and checks its exit code, printed output
 * or written files. Both run overloads build the java command from this JVM's java.home and class
 * path. They make the child headless, point its java.io.tmpdir at the per-test work folder, and
 * hand the command to Run.start with work as the working directory. Tests that need a remote
 * service start a JDK HttpServer on a free local port and stop it in finally.
 */
package cz.zcu.stag.cli;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each command-line tool started from its own main in a child JVM (the class path of this test),
 * checked by what it prints or writes.
 */
class CliToolsTest {

	/**
	 * JUnit gives each test a new temporary folder; because it is both the child's working
	 * directory and its tmpdir, files the tool writes (logs, PDFs, TeX output) end up here for the
	 * assertions.
	 */
	@TempDir
	Path work;

	/**
	 * Passes the environment map, the stdin text and a limit of 90 through to Run.start. The child
	 * inherits this test's class path, so every tool's main must be on the test class path.
	 */
	private Run run(Map<String, String> env, String stdin, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		// Headless mode lets tools that touch AWT classes start without a display.
		cmd.add("-Djava.awt.headless=true");
		cmd.add("-Djava.io.tmpdir=" + work);
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		return Run.start(cmd, work, env, stdin, 90);
	}

	/**
	 * Shorthand for tools that need no extra environment and no stdin.
	 */
	private Run run(String mainClass, String... args) throws Exception {
		return run(Map.of(), null, mainClass, args);
	}

	/** Job "wstexprint" sends the TeX source to the print service (STAG_WS_URL) and saves the PDF it gets back. */
	@Test
	void formsConnectorPrintsTeXThroughTheService() throws Exception {
		// The handler returns these bytes verbatim; the test later expects exactly these bytes in
		// the result file and their length in the success line.
		byte[] pdf = "%PDF-1.4 made by the print service stand-in\n".getBytes(StandardCharsets.US_ASCII);
		// The handler runs on the server's own thread, so the request body and Authorization
		// header are kept in atomic references and read after the child has exited.
		AtomicReference<String> request = new AtomicReference<>();
		AtomicReference<String> auth = new AtomicReference<>();
		// Port 0 lets the system pick a free port; the real one is read back through getAddress
		// when building STAG_WS_URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/ws/services/rest/reports/createReportTeX", ex -> {
			request.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			auth.set(ex.getRequestHeaders().getFirst("Authorization"));
			ex.sendResponseHeaders(200, pdf.length);
			ex.getResponseBody().write(pdf);
			ex.close();
		});
		server.start();
		try {
			// Defines the STAG_H2 alias named by --connection; the TNS_ADMIN variable passed to
			// the child points it at this folder.
			Files.writeString(work.resolve("tnsnames.ora"), "STAG_H2 =\n  (DESCRIPTION =\n"
					+ "    (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = 9092))\n"
					+ "    (CONNECT_DATA = (SERVICE_NAME = stag))\n  )\n");
			Files.writeString(work.resolve("dopis.tex"), "\\documentclass{article}\\begin{document}Dopis\\end{document}\n");
			Path result = work.resolve("dopis.pdf");
			// The base URL ends in "/ws"; the handler's context path shows that the tool appends
			// "/services/rest/reports/createReportTeX" to it.
			String wsUrl = "http://localhost:" + server.getAddress().getPort() + "/ws";
			Run r = run(Map.of("TNS_ADMIN", work.toString(), "STAG_WS_URL", wsUrl), null, "cz.zcu.stag.forms.connector.FormsConnector",
					"--job=wstexprint", "--username=ST12345", "--password=heslo", "--connection=STAG_H2",
					"--texSource=" + work.resolve("dopis.tex"), "--pdfResult=" + result, "--test");
			String[] lines = r.output().split("\n");
			// Drops INFO log lines and StatusLogger lines, so the success message can be matched
			// as a whole line of the tool's own output.
			List<String> own = Arrays.stream(lines).filter(l -> !l.contains(" INFO ") && !l.contains("StatusLogger")).toList();
			assertEquals(0, r.exitCode(), r.output());
			assertTrue(own.contains("Test FormsConnectoru probehl v poradku, velikost vysledneho PDF: " + pdf.length), r.output());
			assertArrayEquals(pdf, Files.readAllBytes(result));
			// In a multipart form body, a field's headers end with a blank CRLF line followed by
			// the value, so this checks that a field named stagUser carries the username.
			assertTrue(request.get().contains("name=\"stagUser\"\r\n\r\nST12345"), request.get());
			assertTrue(request.get().contains("Dopis\\end{document}"), request.get());
			// Basic authentication is "Basic " plus the Base64 of "username:password", built here
			// from the same credentials the tool was given.
			assertEquals("Basic " + java.util.Base64.getEncoder().encodeToString("ST12345:heslo".getBytes()), auth.get());
		} finally {
			server.stop(0);
		}
	}

	/** The S-JTSK point of main converted to WGS 84, printed as degrees, minutes, seconds. */
	/** A password given as the argument after "--password" is masked in the logged argument line. */
	@Test
	void formsConnectorLogsNoPasswordGivenAsTheNextArgument() throws Exception {
		// Here the password comes as a separate argument after "--password", not as
		// "--password=value"; the expected log line shows both that flag and the following
		// argument masked.
		Run r = run("cz.zcu.stag.forms.connector.FormsConnector", "--username=ST12345", "--password", "tajneheslo",
				"--connection=STAG_H2", "--test");
		// The tool writes formsConnector.log into its working directory, which is the work folder.
		String log = Files.readString(work.resolve("formsConnector.log"));
		assertTrue(log.contains("Argumenty programu: --username=ST12345 --password=XXXXX XXXXX --connection=STAG_H2"), log);
		assertTrue(!log.contains("tajneheslo") && !r.output().contains("tajneheslo"), log + r.output());
	}

	@Test
	void coordinatesConvertorPrintsWgs84() throws Exception {
		// Started without arguments, the tool converts the point built into its main; the
		// assertions check the degree, minute and second text of both printed coordinates.
		Run r = run("cz.zcu.stag.services.dao.ruian.CoordinatesConvertor");
		assertEquals(0, r.exitCode(), r.output());
		assertTrue(r.output().contains("49.0 stupnu, 22.0 minut, 8.01"), r.output());
		assertTrue(r.output().contains("12.0 stupnu, 51.0 minut, 46.79"), r.output());
	}

	/** AppTest loads a Spring context (here FormsConnector's) and says so. */
	@Test
	void appTestLoadsAContext() throws Exception {
		// The context location is given as a classpath: resource, so it is found through the
		// child's class path.
		Run r = run("cz.zcu.util.app.AppTest", "classpath:config/applicationContext.xml");
		assertEquals(0, r.exitCode(), r.output());
		assertTrue(r.output().contains("Context load OK"), r.output());
	}

	/** One error logged with the context attributes and the bean attached. */
	@Test
	void loggingTestLogsTheErrorWithItsAttributes() throws Exception {
		Run r = run("cz.zcu.logging.impl.test.LoggingTest");
		assertEquals(0, r.exitCode(), r.output());
		// Checks the logged error line, the user attribute, the period and year attributes, and
		// the attached SQLException text.
		assertTrue(r.output().contains("ERROR cz.zcu.logging.impl.test.LoggingTest - error ("), r.output());
		assertTrue(r.output().contains("'user_name'='TESTOVACI_UZIVATEL'"), r.output());
		assertTrue(r.output().contains("obdobi='ZS', akademRok='2010'"), r.output());
		assertTrue(r.output().contains("java.sql.SQLException: chyba ORA-20401"), r.output());
	}

	/** **key** parts of a TeX source replaced by the texts of the bundles, one file per language. */
	@Test
	void resourceTeXProcessorWritesOneFilePerLanguage() throws Exception {
		Path src = work.resolve("rozvrh.tex");
		// Each **key** marker names a resource bundle entry; the tool writes one file per
		// language, named after the source with _cs and _en before .tex.
		Files.writeString(src, "\\section{**common.Cas**}\n**common.Akademicky.rok**: 2026\n");
		Run r = run("cz.zcu.util.resources.ResourceTeXProcessor", src.toString());
		assertEquals(0, r.exitCode(), r.output());
		assertTrue(r.output().contains("-> '" + work.resolve("rozvrh_cs.tex") + "'"), r.output());
		// The Czech file must match exactly, including both replaced keys and the untouched
		// literal text.
		assertEquals("\\section{Čas}\nAkademický rok: 2026\n", Files.readString(work.resolve("rozvrh_cs.tex")));
		assertTrue(Files.isRegularFile(work.resolve("rozvrh_en.tex")));
		// Only checks that no marker is left in the English file, not its wording.
		assertTrue(!Files.readString(work.resolve("rozvrh_en.tex")).contains("**"));
	}

	/** With a URL argument only that address is requested and its answer printed. */
	@Test
	void sslConnectTestPrintsTheAnswerOfTheGivenUrl() throws Exception {
		// Serves a fixed body on /ws; the tool is then given that URL, and the test expects the
		// body printed after "Vystup: ".
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/ws", ex -> {
			byte[] body = "stag-ws ok".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			Run r = run("cz.zcu.util.webservices.SSLConnectTest", "http://localhost:" + server.getAddress().getPort() + "/ws");
			assertEquals(0, r.exitCode(), r.output());
			// The tool is expected to print the Java version it runs on; the child uses the same
			// java.home, so it matches this JVM's version.
			assertTrue(r.output().contains("java version: " + System.getProperty("java.version")), r.output());
			assertTrue(r.output().contains("Vystup: stag-ws ok"), r.output());
		} finally {
			// Stopping with delay 0 in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
