package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.h2.tools.Server;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * The container set-up of the web application's integration tests, one copy for all of them: the H2 server
 * in a folder of the test with the schema and seed data, the settings folder (PORTAL-data of the catalina
 * base, StagDevDatabase.writeSettings), the container in a child JVM (WebAppLauncher) on a free port with
 * its log, the wait for /TestServlet; close() ends the container (20 s, then forcibly) and stops H2.
 */
final class WebAppContainer implements AutoCloseable {

	static final long START_TIMEOUT_MS = 180_000L;

	/** The exploded WAR and its context path. */
	static final File WAR = new File(System.getProperty("webapp.dir", "target/StagPortletsJSR168"));
	static final String CONTEXT_PATH = System.getProperty("webapp.contextPath", "/StagPortletsJSR168");
	final File base;
	final File log;
	final int port;
	/** http://localhost:port of the container. */
	final String root;
	private final Server h2;
	private Process child;
	/** What close() stops after the container, before H2 (the tests' stand-ins), in order. */
	private final List<Runnable> stopAfterContainer = new ArrayList<>();
	private FileSystemXmlApplicationContext rootContext;

	private WebAppContainer(Path temp, Server h2) throws IOException {
		this.h2 = h2;
		base = temp.resolve("catalina-base").toFile();
		log = temp.resolve("tomcat.log").toFile();
		port = freePort();
		root = "http://localhost:" + port;
	}

	/** H2 on a free port with its files in temp/h2, the schema and seed data loaded. */
	static WebAppContainer withDatabase(Path temp) throws Exception {
		Server h2 = StagDevDatabase.startServer(0, temp.resolve("h2").toFile());
		try {
			StagDevDatabase.loadSchemaAndSeedIfMissing(h2.getPort());
			return new WebAppContainer(temp, h2);
		} catch (Exception | Error e) {
			h2.stop();
			throw e;
		}
	}

	/** No database server. */
	static WebAppContainer withoutDatabase(Path temp) throws IOException {
		return new WebAppContainer(temp, null);
	}

	int dbPort() {
		return h2.getPort();
	}

	Process child() {
		return child;
	}

	/** The settings (src/main/portal-data/konfigurace) pointed at this H2 server. */
	void writeSettings() throws IOException {
		writeSettings(dbPort());
	}

	void writeSettings(int dbPort) throws IOException {
		writeSettings(dbPort, StagDevDatabase.DEFAULT_MAIL_PORT);
	}

	void writeSettings(int dbPort, int mailPort) throws IOException {
		StagDevDatabase.writeSettings(base, new File("src/main/portal-data/konfigurace"), dbPort, mailPort);
	}

	/** A file of the written settings (PORTAL-data/konfigurace/name). */
	Path settings(String name) {
		return base.toPath().resolve("PORTAL-data/konfigurace/" + name);
	}

	/** Starts the container with the portal (Pluto), the given JVM options after the usual ones. */
	Process start(String... jvmOptions) throws IOException {
		List<String> options = new ArrayList<>(List.of("--add-opens", "java.base/java.lang=ALL-UNNAMED"));
		options.addAll(Arrays.asList(jvmOptions));
		return start(options, true);
	}

	/** Starts the container: java -Xmx1g, the JVM options, WebAppLauncher, with the portal (Pluto) or without. */
	Process start(List<String> jvmOptions, boolean portal) throws IOException {
		List<String> command = new ArrayList<>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-Xmx1g");
		command.addAll(jvmOptions);
		command.add("-cp");
		command.add(containerClassPath());
		command.add(WebAppLauncher.class.getName());
		command.add("--base");
		command.add(base.getPath());
		command.add("--war");
		command.add(WAR.getPath());
		command.add("--context");
		command.add(CONTEXT_PATH);
		command.add("--port");
		command.add(String.valueOf(port));
		if (portal) {
			command.add("--pluto");
			command.add(System.getProperty("pluto.dir", "target/pluto"));
		}
		child = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
		return child;
	}

	/** Waits for the answer 200 of the application's address (CONTEXT_PATH + path) and returns it. */
	String waitForOk(String path) throws Exception {
		String url = root + CONTEXT_PATH + path;
		long end = System.currentTimeMillis() + START_TIMEOUT_MS;
		while (System.currentTimeMillis() < end) {
			if (!child.isAlive()) {
				fail("the container ended with exit code " + child.exitValue());
			}
			try {
				return get(url);
			} catch (IOException notYet) {
				Thread.sleep(1000L);
			}
		}
		fail("no answer from " + url + " within " + START_TIMEOUT_MS + " ms");
		return null;
	}

	/** The container's log after a failure. */
	void printLog() throws IOException {
		printLog(StandardCharsets.UTF_8);
	}

	void printLog(Charset charset) throws IOException {
		System.out.println("---- container log ----");
		System.out.println(Files.readString(log.toPath(), charset));
	}

	/** A stand-in of the test that close() stops once the container has ended. */
	void stopAfterContainer(Runnable stop) {
		stopAfterContainer.add(stop);
	}

	/** Writes the settings with the given lines added to stag-config.properties, starts the container with the portal and waits for the application. */
	void startWithSettings(String addedSettings) throws Exception {
		writeSettings();
		appendSettings(addedSettings);
		start();
		waitForOk("/TestServlet?action=version");
	}

	/** Appends lines to the written settings' stag-config.properties. */
	void appendSettings(String text) throws IOException {
		Files.writeString(settings("stag-config.properties"), text, StandardCharsets.UTF_8, StandardOpenOption.APPEND);
	}

	/** The root context (WEB-INF/applicationContext.xml) in this JVM instead of the container, catalina.base at the settings' folder. */
	FileSystemXmlApplicationContext startRootContext() {
		System.setProperty("catalina.base", base.getAbsolutePath());
		rootContext = new FileSystemXmlApplicationContext("file:src/main/webapp/WEB-INF/applicationContext.xml");
		return rootContext;
	}

	/** Ends the container: 20 s to stop, then forcibly. */
	void stopContainer() throws InterruptedException {
		if (child != null) {
			child.destroy();
			if (!child.waitFor(20, TimeUnit.SECONDS)) {
				child.destroyForcibly();
			}
		}
	}

	@Override
	public void close() throws InterruptedException {
		if (rootContext != null) {
			rootContext.close();
		}
		stopContainer();
		for (Runnable stop : stopAfterContainer) {
			stop.run();
		}
		if (h2 != null) {
			h2.stop();
		}
	}

	/** Tomcat and H2 (target/container.classpath, written by the build) and the launcher classes. */
	private static String containerClassPath() throws IOException {
		String libs = Files.readString(Path.of(System.getProperty("container.classpath.file", "target/container.classpath")), StandardCharsets.UTF_8).trim();
		return new File("target/test-classes").getAbsolutePath() + File.pathSeparator + new File("target/classes").getAbsolutePath() + File.pathSeparator + libs;
	}

	static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** GET of the address: its text, or IOException unless the answer is 200. */
	static String get(String url) throws IOException {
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
