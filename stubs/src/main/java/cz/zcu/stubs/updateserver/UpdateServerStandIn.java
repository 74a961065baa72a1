// Stand-in for the update server of the Swing programs (no such server can be had here): an HTTP server on this machine.
package cz.zcu.stubs.updateserver;

import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the update server of the Swing programs (the updaters
 * cz.zcu.stag.swingapp.updater.Updater and cz.zcu.stag.rozvrheditor.updater.Updater), on this
 * machine. Every request must carry HTTP Basic authentication with the serial number of the
 * program's licence (as the updaters send it). The stand-in keeps no register of licences, so it
 * refuses every request with 401: the demo serial and a serial that is not in the licence form (five
 * blocks of five characters joined by '-') as malformed, any other as not registered.
 * Start: {@code java cz.zcu.stubs.updateserver.UpdateServerStandIn <port>}.
 */
public class UpdateServerStandIn extends HttpStandIn {

	public UpdateServerStandIn(int port) throws IOException {
		super(port);
		server.createContext("/", this::handle);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String serial = serialOf(exchange.getRequestHeaders().getFirst("Authorization"));
			send(exchange, 401, null, isLicenceSerial(serial) ? "Licence neni registrovana: " + serial
					: "Neplatne seriove cislo licence: " + serial);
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

	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.out.println("Pouziti: UpdateServerStandIn <port>");
			System.exit(2);
		}
		UpdateServerStandIn standIn = new UpdateServerStandIn(Integer.parseInt(args[0]));
		standIn.start();
		System.out.println("Update server stand-in on http://localhost:" + standIn.getPort() + "/");
	}
}
