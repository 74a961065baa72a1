// Stand-in for the EWP (Erasmus Without Paper) network of the partner universities (no such network can be had
// here): an HTTP server on this machine.
package cz.zcu.stubs.ewp;

import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Stand-in for the EWP network that the ESB asks for a partner's inter-institutional agreement (the ESB's
 * request PG_ESB.UPDATE_EWP_DATA of the web database; its address is the university parameter EWP_NETWORK_URL,
 * this machine). GET /iias/get?hei_id=&lt;partner&gt;&amp;iia_id=&lt;id&gt; answers the iias-get-response JSON
 * {"iia":[...]} with the agreement the partner holds: the file &lt;folder&gt;/&lt;hei_id&gt;/iias/&lt;iia_id&gt;.json,
 * or an empty list when the partner holds no such agreement; a request without hei_id is refused with 400,
 * another path with 404.
 * Start: {@code java cz.zcu.stubs.ewp.EwpNetworkStandIn <port> <folder of the partners' data>}.
 */
public class EwpNetworkStandIn extends HttpStandIn {

	private final Path partners;

	public EwpNetworkStandIn(int port, Path partners) throws IOException {
		super(port);
		this.partners = partners;
		server.createContext("/", this::handle);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"GET".equals(exchange.getRequestMethod()) || !"/iias/get".equals(exchange.getRequestURI().getPath())) {
				answer(exchange, 404, "{\"error\":\"unknown API\"}");
				return;
			}
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String heiId = query.get("hei_id");
			String iiaId = query.get("iia_id");
			if (heiId == null || heiId.isEmpty() || heiId.contains("..") || heiId.contains("/")) {
				answer(exchange, 400, "{\"error\":\"hei_id missing\"}");
				return;
			}
			Path file = iiaId == null || iiaId.contains("..") || iiaId.contains("/") ? null : partners.resolve(heiId).resolve("iias").resolve(iiaId + ".json");
			String iia = file != null && Files.isRegularFile(file) ? Files.readString(file, StandardCharsets.UTF_8).trim() : null;
			answer(exchange, 200, "{\"iia\":[" + (iia == null ? "" : iia) + "]}");
		} finally {
			exchange.close();
		}
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		send(exchange, status, "application/json;charset=UTF-8", body);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: EwpNetworkStandIn <port> <folder of the partners' data>");
			System.exit(2);
		}
		EwpNetworkStandIn standIn = new EwpNetworkStandIn(Integer.parseInt(args[0]), Path.of(args[1]));
		standIn.start();
		System.out.println("EWP network stand-in on http://localhost:" + standIn.getPort() + "/");
	}
}
