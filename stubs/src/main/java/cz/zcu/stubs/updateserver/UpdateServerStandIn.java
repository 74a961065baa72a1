// Stand-in for the update server of the Swing programs (no such server can be had here): an HTTP server on this machine.
package cz.zcu.stubs.updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/**
 * Stand-in for the update server of the Swing programs (the updaters
 * cz.zcu.stag.swingapp.updater.Updater and cz.zcu.stag.rozvrheditor.updater.Updater), on this
 * machine. Every request must carry HTTP Basic authentication with the serial number of the
 * program's licence (as the updaters send it); the demo serial and a serial that is not in the
 * licence form (five blocks of five characters joined by '-') are refused with 401.
 * <ul>
 * <li>GET .../control?x=appinfo answers the list of the programs available, the file
 * {@value #APP_INFO_FILE} of the repository folder: one line a program,
 * "APLIKACE;APLIKACE_NAZEV;APLIKACE_CAPTION;SKOLA_NAZEV;LICENCE_NUM;POSLEDNI_VERZE";</li>
 * <li>any other GET answers the file at that path below the repository folder (version.properties,
 * updater.jar, the program's zip of a release), 404 when there is none.</li>
 * </ul>
 * Start: {@code java cz.zcu.stubs.updateserver.UpdateServerStandIn <port> <repository folder>}.
 */
public class UpdateServerStandIn {

	/** The list of the programs available, in the repository folder. */
	public static final String APP_INFO_FILE = "appinfo.txt";

	private final HttpServer server;
	private final Path repository;

	public UpdateServerStandIn(int port, Path repository) throws IOException {
		this.repository = repository.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The port the server listens on. */
	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String serial = serialOf(exchange.getRequestHeaders().getFirst("Authorization"));
			if (!isLicenceSerial(serial)) {
				answer(exchange, 401, "Neplatne seriove cislo licence: " + serial);
				return;
			}
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery();
			Path file;
			if (path.endsWith("/control") && "x=appinfo".equals(query)) {
				file = repository.resolve(APP_INFO_FILE);
			} else {
				file = repository.resolve(path.substring(1)).normalize();
			}
			if (!file.startsWith(repository) || !Files.isRegularFile(file)) {
				answer(exchange, 404, "Soubor neexistuje: " + path);
				return;
			}
			exchange.sendResponseHeaders(200, Files.size(file));
			try (OutputStream os = exchange.getResponseBody()) {
				Files.copy(file, os);
			}
		} finally {
			exchange.close();
		}
	}

	/** The user name of the Basic authentication (the updaters send the serial number as user and password). */
	private static String serialOf(String authorization) {
		if (authorization == null || !authorization.startsWith("Basic ")) {
			return null;
		}
		try {
			String userPassword = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
			int colon = userPassword.indexOf(':');
			return colon < 0 ? userPassword : userPassword.substring(0, colon);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The form of a licence's serial number: 29 characters, '-' at 5, 11, 17 and 23 (the demo serial fails it). */
	private static boolean isLicenceSerial(String serial) {
		return serial != null && serial.length() == 29 && serial.charAt(5) == '-' && serial.charAt(11) == '-'
				&& serial.charAt(17) == '-' && serial.charAt(23) == '-';
	}

	private static void answer(HttpExchange exchange, int code, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.out.println("Pouziti: UpdateServerStandIn <port> <adresar repozitare>");
			System.exit(2);
		}
		UpdateServerStandIn standIn = new UpdateServerStandIn(Integer.parseInt(args[0]), Path.of(args[1]));
		standIn.start();
		System.out.println("Update server stand-in on http://localhost:" + standIn.getPort() + "/, repository " + standIn.repository);
	}
}
