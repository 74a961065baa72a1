package cz.zcu.webapp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.stream.Stream;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

/**
 * The web application's database on this machine (H2 in Oracle mode, which the Oracle driver stand-in
 * talks to) and its settings folder PORTAL-data: starts the H2 TCP server on localhost, creates the
 * schema and seed data (db/stag-common-schema.sql of stag-core, db/schema.sql, db/seed.sql, db/areas/*) through an
 * admin connection of the login user when missing, and writes PORTAL-data/konfigurace from the templates in src/main/portal-data.
 */
public final class StagDevDatabase {

	/** Database (Oracle service) name, login user and password, as in the stag-config.properties template. */
	public static final String DB_NAME = "stag";
	public static final String DB_USER = "stag_portal";
	public static final String DB_PASSWORD = "stag_portal";

	private StagDevDatabase() {
	}

	/** Starts the H2 TCP server on localhost (port 0: a free port) with its database files in baseDir. */
	public static Server startServer(int port, File baseDir) throws SQLException {
		baseDir.mkdirs();
		return Server.createTcpServer("-tcpPort", String.valueOf(port), "-ifNotExists", "-baseDir", baseDir.getAbsolutePath()).start();
	}

	/** Creates the schema and the seed data unless the database already holds them. */
	public static void loadSchemaAndSeedIfMissing(int port) throws SQLException, IOException {
		String url = "jdbc:h2:tcp://localhost:" + port + "/" + DB_NAME + ";MODE=Oracle";
		// the first connection creates the database with the login user as its admin
		try (Connection connection = DriverManager.getConnection(url, DB_USER, DB_PASSWORD)) {
			boolean present;
			try (ResultSet rs = connection.getMetaData().getTables(null, null, "KALENDAR", null)) {
				present = rs.next();
			}
			if (!present) {
				runCommonSchema(connection);
				runScript(connection, "db/schema.sql");
				runScript(connection, "db/seed.sql");
				runAreaScripts(connection);
				System.out.println("Database " + DB_NAME + ": schema and seed data loaded");
			}
		}
	}

	/**
	 * The schema definitions shared by the three programs: the file named by the system property
	 * stag.common.schema (run.sh sets it, as its class path has stag-core only inside the WAR), else
	 * db/stag-common-schema.sql of stag-core on the class path.
	 */
	private static void runCommonSchema(Connection connection) throws SQLException, IOException {
		String file = System.getProperty("stag.common.schema");
		if (file == null) {
			runScript(connection, "db/stag-common-schema.sql");
			return;
		}
		try (Reader reader = Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8)) {
			RunScript.execute(connection, reader);
		}
	}

	/**
	 * The schema and seed scripts of the web areas (db/areas/NAME-schema.sql, db/areas/NAME-seed.sql): every
	 * schema script by name, then every seed script.
	 */
	private static void runAreaScripts(Connection connection) throws SQLException, IOException {
		java.net.URL dir = StagDevDatabase.class.getClassLoader().getResource("db/areas");
		if (dir == null) {
			return;
		}
		String[] names = new File(java.net.URI.create(dir.toString())).list();
		java.util.Arrays.sort(names);
		for (String suffix : new String[] {"-schema.sql", "-seed.sql"}) {
			for (String name : names) {
				if (name.endsWith(suffix)) {
					runScript(connection, "db/areas/" + name);
				}
			}
		}
	}

	/**
	 * The SMTP server through which the database mails (PG_NOTIFIKACE.notifikuj_obecne of stubs/): the instance
	 * parameter smtp_out_server (host:port) in "V$PARAMETER".
	 */
	public static void setSmtpOutServer(int port, String server) throws SQLException {
		String url = "jdbc:h2:tcp://localhost:" + port + "/" + DB_NAME + ";MODE=Oracle";
		try (Connection connection = DriverManager.getConnection(url, DB_USER, DB_PASSWORD);
				java.sql.PreparedStatement ps = connection.prepareStatement(
						"MERGE INTO \"V$PARAMETER\" (NAME, \"VALUE\") KEY (NAME) VALUES ('smtp_out_server', ?)")) {
			ps.setString(1, server);
			ps.executeUpdate();
		}
	}

	/** The first column of the first row as text (null without rows), through a connection of the login user to the JDBC URL. */
	static String queryString(String jdbc, String sql, Object... params) throws SQLException {
		try (Connection c = DriverManager.getConnection(jdbc, DB_USER, DB_PASSWORD); java.sql.PreparedStatement ps = prepare(c, sql, params);
				ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** The first column of the first row (a BLOB as bytes; null without rows), through a connection of the login user to the JDBC URL. */
	static Object queryObject(String jdbc, String sql, Object... params) throws SQLException {
		try (Connection c = DriverManager.getConnection(jdbc, DB_USER, DB_PASSWORD); java.sql.PreparedStatement ps = prepare(c, sql, params);
				ResultSet rs = ps.executeQuery()) {
			return !rs.next() ? null : rs.getMetaData().getColumnType(1) == java.sql.Types.BLOB ? rs.getBytes(1) : rs.getObject(1);
		}
	}

	/** The first column of the first row once it is not null (written in the background), waiting up to timeoutMs; null if it stays null. */
	static Object awaitValue(String jdbc, String sql, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		Object value = queryObject(jdbc, sql);
		while (value == null && System.currentTimeMillis() < end) {
			Thread.sleep(200L);
			value = queryObject(jdbc, sql);
		}
		return value;
	}

	/** Runs the statement through a connection of the login user to the JDBC URL. */
	static void update(String jdbc, String sql, Object... params) throws SQLException {
		try (Connection c = DriverManager.getConnection(jdbc, DB_USER, DB_PASSWORD); java.sql.PreparedStatement ps = prepare(c, sql, params)) {
			ps.executeUpdate();
		}
	}

	private static java.sql.PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
		java.sql.PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	private static void runScript(Connection connection, String resource) throws SQLException, IOException {
		try (InputStream in = StagDevDatabase.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new IOException("Missing on the class path: " + resource);
			}
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				RunScript.execute(connection, reader);
			}
		}
	}

	/**
	 * Lays out catalinaBase/PORTAL-data (konfigurace, index, read-write, zdroje) and writes the settings of
	 * templateDir (src/main/portal-data/konfigurace) into konfigurace, pointed at the H2 server on
	 * localhost:port.
	 */
	public static void writeSettings(File catalinaBase, File templateDir, int port) throws IOException {
		writeSettings(catalinaBase, templateDir, port, DEFAULT_MAIL_PORT);
	}

	/** The SMTP port of the settings when no mail sink is named (mail_smtp_port). */
	public static final int DEFAULT_MAIL_PORT = 2525;

	/**
	 * As {@link #writeSettings(File, File, int)}, with the mail server (mail_smtp_host / mail_smtp_port,
	 * template @MAIL_PORT@) at localhost:mailPort.
	 */
	public static void writeSettings(File catalinaBase, File templateDir, int port, int mailPort) throws IOException {
		File portalData = new File(catalinaBase, "PORTAL-data");
		for (String dir : new String[] {"konfigurace", "index", "read-write", "zdroje"}) {
			new File(portalData, dir).mkdirs();
		}
		File[] templates = templateDir.listFiles();
		if (templates == null) {
			throw new IOException("Missing settings templates: " + templateDir);
		}
		for (File template : templates) {
			String text = Files.readString(template.toPath(), StandardCharsets.UTF_8)
					.replace("@DB_HOST@", "localhost")
					.replace("@DB_PORT@", String.valueOf(port))
					.replace("@MAIL_PORT@", String.valueOf(mailPort));
			Path target = new File(portalData, "konfigurace/" + template.getName()).toPath();
			Files.writeString(target, text, StandardCharsets.UTF_8);
		}
		// the resources of /zdroje (src/main/portal-data/zdroje beside the settings): the icons that the pages name
		Path zdroje = templateDir.toPath().resolveSibling("zdroje");
		if (Files.isDirectory(zdroje)) {
			try (Stream<Path> files = Files.walk(zdroje)) {
				for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
					Path target = new File(portalData, "zdroje").toPath().resolve(zdroje.relativize(file).toString());
					Files.createDirectories(target.getParent());
					Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
