package cz.zcu.webapp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleState;
import org.apache.catalina.startup.Tomcat;
import org.h2.tools.Server;

/**
 * Starts the web application in an embedded Tomcat 9 on localhost.
 *
 * <pre>
 * WebAppLauncher --base DIR --war DIR [--context /StagPortletsJSR168] [--port 8080]
 *                [--db-port 9092 --settings src/main/portal-data/konfigurace]
 * </pre>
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
			StagDevDatabase.writeSettings(base, new File(options.getOrDefault("--settings", "src/main/portal-data/konfigurace")), h2.getPort());
		}

		base.mkdirs();
		System.setProperty("catalina.base", base.getPath());
		System.setProperty("catalina.home", base.getPath());

		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(base.getPath());
		tomcat.setHostname("localhost");
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "localhost");
		Context context = tomcat.addWebapp(contextPath, war.getPath());
		tomcat.start();

		if (context.getState() != LifecycleState.STARTED) {
			System.err.println("The web application did not start: " + context.getState());
			tomcat.stop();
			tomcat.destroy();
			System.exit(1);
		}
		System.out.println("STARTED http://localhost:" + tomcat.getConnector().getLocalPort() + contextPath);
		tomcat.getServer().await();
	}

	private static String require(Map<String, String> options, String name) {
		String value = options.get(name);
		if (value == null) {
			throw new IllegalArgumentException("Missing option " + name);
		}
		return value;
	}
}
