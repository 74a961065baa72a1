/*
 * Starts each command-line tool as its own java process on this test's class path, with the
 * temporary folder as its working directory, and checks the exit code and merged output; the
 * validator clients instead run inside this JVM. Input files are written into the temporary folder
 * before a run. Local servers (an HTTPS server, UpdateServerStandIn, ValidationServerStandIn) are
 * started first and stopped in a finally block, so a failed assertion does not leave them
 * listening. Every child writes its output to the same file, run.out, which each run overwrites.
 */
package cz.zcu.stag.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import cz.zcu.stubs.updateserver.UpdateServerStandIn;
import cz.zcu.stubs.validationserver.ValidationServerStandIn;
import cz.zcu.validationserver.ValidationInputImpl;
import cz.zcu.validationserver.ValidationResult;
import cz.zcu.validationserver.client.utils.ValidatorClientRMI;
import cz.zcu.validationserver.client.utils.ValidatorClientWS;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tools (AppTest, the workspace maker, the bundle translation export, the URL reader, the updater)
 * started from their own main in a child JVM (the class path of this test, in the working folder
 * {@link #work}), and the validation-server client.
 */
class StandaloneToolsTest {

	/**
	 * JUnit gives each test method a fresh temporary folder; it is the working directory of every
	 * child, so relative arguments such as config/context.xml resolve against it.
	 */
	@TempDir
	Path work;

	/** Runs mainClass with the folder classPathFirst (if any) ahead of the test's class path. */
	private Run run(Path classPathFirst, String mainClass, String... args) throws Exception {
		// The child runs the java binary of the running JVM; a folder given as classPathFirst goes
		// before the test's class path, so its resources, such as version.properties, win over
		// copies further on.
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				(classPathFirst == null ? "" : classPathFirst + File.pathSeparator) + System.getProperty("java.class.path"), mainClass));
		cmd.addAll(Arrays.asList(args));
		Path out = work.resolve("run.out");
		// Standard error is merged into standard output and written to run.out, so the returned
		// text holds both streams in the order the child wrote them.
		Process p = new ProcessBuilder(cmd).directory(work.toFile()).redirectErrorStream(true).redirectOutput(out.toFile()).start();
		// A child still running after 90 s fails the test here, before exitValue is asked of a
		// live process.
		assertTrue(p.waitFor(90, TimeUnit.SECONDS), mainClass + " did not end in 90 s");
		return new Run(p.exitValue(), Files.readString(out, StandardCharsets.UTF_8));
	}

	/** With a context and a portlet.xml, the context (a path relative to the working folder) is loaded and the portlets initialized. */
	@Test
	void appTestLoadsTheContextAndInitsThePortlets() throws Exception {
		// writeString creates no parent folders, so config must exist first.
		Files.createDirectories(work.resolve("config"));
		// The context declares one bean, PortletList, under the Spring beans schema.
		Files.writeString(work.resolve("config/context.xml"), """
				<beans xmlns="http://www.springframework.org/schema/beans" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
				    xsi:schemaLocation="http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd">
				  <bean id="portletList" class="cz.zcu.portletpages.PortletList"/>
				</beans>
				""");
		// portlet.xml names the single portlet whose init line the output must show.
		Files.writeString(work.resolve("portlet.xml"), """
				<portlet-app><portlet><portlet-name>Pages</portlet-name>
				<portlet-class>cz.zcu.portletpages.PagesDispatcherPortlet</portlet-class></portlet></portlet-app>
				""");
		// Both arguments are relative and resolve against the working folder.
		Run r = run(null, "cz.zcu.util.app.AppTest", "config/context.xml", "portlet.xml");
		assertEquals(0, r.exitCode(), r.output());
		assertTrue(r.output().contains("Init portlet cz.zcu.portletpages.PagesDispatcherPortlet"), r.output());
		assertTrue(r.output().contains("All portlets successfuly initialized"), r.output());
	}

	/** A context that fails to load stops AppTest before the portlets. */
	@Test
	void appTestStopsWhenTheContextFails() throws Exception {
		// The bean names a class that is not on the class path, so loading the context fails.
		Files.writeString(work.resolve("broken.xml"), """
				<beans xmlns="http://www.springframework.org/schema/beans" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
				    xsi:schemaLocation="http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd">
				  <bean id="portletList" class="cz.example.NoSuchClass"/>
				</beans>
				""");
		Files.writeString(work.resolve("portlet.xml"), "<portlet-app/>");
		Run r = run(null, "cz.zcu.util.app.AppTest", "broken.xml", "portlet.xml");
		// Exit code 1 and the failure message show that AppTest stopped before the portlet step.
		assertEquals(1, r.exitCode(), r.output());
		assertTrue(r.output().contains("Context load FAILED, portlets not initialized"), r.output());
		assertFalse(r.output().contains("All portlets successfuly initialized"), r.output());
	}

	/** The workspace of the projects of the categories set (all the templates), libraries copied from the AFS folder. */
	@Test
	void ideaWorkspaceManagerWritesTheWorkspace() throws Exception {
		// dev is the folder the manager writes into; afs/ZCUCommons/compile holds one file named
		// commons-lang3.jar whose text is jar, so the copy can be checked by its content.
		Path dev = Files.createDirectories(work.resolve("dev"));
		Path afsLib = Files.createDirectories(work.resolve("afs/ZCUCommons/compile"));
		Files.writeString(afsLib.resolve("commons-lang3.jar"), "jar");
		// The manager takes no argument and reads ideaWorkspaceConfig.properties from the working
		// folder; the categories are stag and es, and the checks below look at the StagPortlets
		// and ES projects.
		Files.writeString(work.resolve("ideaWorkspaceConfig.properties"),
				"developmentDirPath=" + dev + "\nlibsAfsPath=" + work.resolve("afs") + "\nprojectCategories=stag,es\n");
		Run r = run(null, "cz.zcu.util.idea.IdeaWorkspaceManager");
		assertEquals(0, r.exitCode(), r.output());
		Path idea = dev.resolve("projects/StagPortlets/.idea");
		// Module files are referenced by absolute paths under dev.
		assertTrue(Files.readString(idea.resolve("modules.xml")).contains("filepath=\"" + dev + "/projects/modules/StagDAO.iml\""));
		assertTrue(Files.readString(dev.resolve("projects/modules/StagDAO.iml")).contains("<orderEntry type=\"module\" module-name=\"ZCUCommons\""));
		assertTrue(Files.readString(idea.resolve("artifacts/StagPortletsJSR168_portal.xml")).contains(dev + "/tomcat/webapps/StagPortletsJSR168"));
		assertTrue(Files.readString(dev.resolve("projects/ES/.idea/workspace.xml")).contains("<configuration name=\"ESAZ\""));
		assertTrue(Files.isRegularFile(dev.resolve("projects/ZCUCommonsShared/.idea/artifacts/ZCUCommonsShared.xml")));
		// The library is copied from libsAfsPath into dev/libs, keeping the subfolder
		// ZCUCommons/compile.
		assertEquals("jar", Files.readString(dev.resolve("libs/ZCUCommons/compile/commons-lang3.jar")));
		// Every regular file written under projects must parse as XML; parse throws on malformed
		// content, which fails the test.
		try (Stream<Path> files = Files.walk(dev.resolve("projects"))) {
			for (Path f : files.filter(Files::isRegularFile).toList()) {
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
			}
		}
	}

	/** The keys of the cs bundle without English text written to the CSV (windows-1250), translated ones left out. */
	@Test
	void resourceComparatorWritesTheUntranslatedKeys() throws Exception {
		// The only argument is the CSV path, relative to the working folder.
		Run r = run(null, "cz.zcu.util.resources.ResourceComparator", "neprelozene.csv");
		assertEquals(0, r.exitCode(), r.output());
		// The file is read as windows-1250, the encoding the tool writes, so the Czech header
		// characters compare equal.
		List<String> csv = Files.readAllLines(work.resolve("neprelozene.csv"), Charset.forName("windows-1250"));
		assertEquals("\"Klíč\";\"Česky\";\"Anglicky\"", csv.get(0));
		// Each bundle begins with a separator row that names its path.
		assertTrue(csv.contains("\"BUNDLE: cz/zcu/util/resources/nl/AllRozvrhEditor\";\"------------------------\";\"------------------------\""), csv.toString());
		assertTrue(csv.contains("\"menu.duplikovat\";\"Duplikovat\";\"\""), csv.toString());
		// common.Cas has English text, so no row may start with it.
		assertFalse(csv.stream().anyMatch(l -> l.startsWith("\"common.Cas\"")), csv.toString());
	}

	/** An https address is trusted through config/ssl/zcu-truststore.jks (the certificate of the local server). */
	@Test
	void sslConnectTestTrustsTheServerOfTheTruststore() throws Exception {
		// The server's key and certificate come from the PKCS12 file on the test class path; the
		// tool trusts the server through its own truststore.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream is = getClass().getResourceAsStream("/ssl/localhost.p12")) {
			keys.load(is, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		// Only key managers are given; null trust managers and a null random source take the
		// platform defaults.
		ssl.init(kmf.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free port, which getAddress reads back for the URL.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		// /ws answers every request with status 200 and a fixed body, which the tool's output must
		// echo after "Vystup: ".
		server.createContext("/ws", ex -> {
			byte[] body = "stag-ws ok".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			Run r = run(null, "cz.zcu.util.webservices.SSLConnectTest", "https://localhost:" + server.getAddress().getPort() + "/ws");
			assertEquals(0, r.exitCode(), r.output());
			assertTrue(r.output().contains("ZCUSSLContext successfully initialized."), r.output());
			assertTrue(r.output().contains("Vystup: stag-ws ok"), r.output());
		} finally {
			// stop(0) ends the server at once, without waiting for open exchanges.
			server.stop(0);
		}
	}

	/** The plan editor's updater asks the update server of its version file and stops when it is refused (a demo, no licence file). */
	@Test
	void swingappUpdaterIsRefusedAsDemo() throws Exception {
		// Port 0 here too; getPort gives the port used in the URLs below.
		UpdateServerStandIn updateServer = new UpdateServerStandIn(0);
		updateServer.start();
		try {
			Path classes = Files.createDirectories(work.resolve("classes"));
			String server = "http://localhost:" + updateServer.getPort() + "/";
			// version.properties goes into the folder placed first on the child's class path;
			// update.url and update.server point at the local server.
			Files.writeString(classes.resolve("version.properties"), "application.name=PlanEditorDemo\nrelease=REL_261214-2300\n"
					+ "update.url=" + server + "planeditor/update\nupdate.server=" + server + "\n");
			Run r = run(classes, "cz.zcu.stag.swingapp.updater.Updater", "-test");
			// Exit 1 with the refusal text is the expected outcome; the first line shows that the
			// updater asked the appinfo address of update.server.
			assertEquals(1, r.exitCode(), r.output());
			assertTrue(r.output().contains("Stahuju: " + server + "updater/control?x=appinfo"), r.output());
			assertTrue(r.output().contains("Test updateru: Nelze zjistit aktualni verzi a nebo nechce aktualizovat!"), r.output());
		} finally {
			updateServer.stop();
		}
	}

	/** A Java source validated over RMI and over the HTTP form: the clients read the server's result code; an address that is no validator is a server error. */
	@Test
	void validatorClientsGetTheResultCodes() throws Exception {
		int rmiPort;
		// Opens and closes a socket on port 0 only to learn a free port number for RMI, which the
		// validation server then binds; its HTTP port is 0 and is read back with getHttpPort.
		try (ServerSocket s = new ServerSocket(0)) {
			rmiPort = s.getLocalPort();
		}
		ValidationServerStandIn validationServer = new ValidationServerStandIn(null);
		validationServer.start(rmiPort, 0);
		try {
			URI rmi = new URI("rmi://localhost:" + rmiPort + "/" + ValidationServerStandIn.RMI_NAME);
			URL ws = new URL("http://localhost:" + validationServer.getHttpPort() + ValidationServerStandIn.HTTP_PATH);
			// good is valid Java with a Czech locale; bad has a syntax error and a null locale, so
			// the clients handle both a set and an unset locale.
			ValidationInputImpl good = new ValidationInputImpl("Hello.java", "public class Hello { }".getBytes(StandardCharsets.UTF_8), "java",
					"student", new Locale("cs", "CZ"), null);
			ValidationInputImpl bad = new ValidationInputImpl("Hello.java", "public class Hello { int x = ; }".getBytes(StandardCharsets.UTF_8),
					"java", "student", null, null);

			// Each transport is checked with one input: RMI with the valid source, the HTTP form
			// with the broken one.
			assertEquals(ValidationResult.VR_OK, ValidatorClientRMI.validate(rmi, good).getValidationResult());
			assertEquals(ValidationResult.VR_COMPILE_ERROR, ValidatorClientWS.validate(ws, bad).getValidationResult());
			// No validator serves /vs/none on that port, and the client returns VR_SERVER_ERROR
			// rather than throwing.
			ValidationResult unreachable = ValidatorClientWS.validate(new URL("http://localhost:" + validationServer.getHttpPort() + "/vs/none"), good);
			assertEquals(ValidationResult.VR_SERVER_ERROR, unreachable.getValidationResult());
		} finally {
			// Placed in finally, so the server stops whatever the assertions do.
			validationServer.stop();
		}
	}
}
