// Stand-in for the EWP (Erasmus Without Paper) network of the partner universities (no such network can be had
// here): an HTTP server on this machine.
package cz.zcu.stubs.ewp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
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
public class EwpNetworkStandIn {

	private final HttpServer server;
	private final Path partners;

	public EwpNetworkStandIn(int port, Path partners) throws IOException {
		this.partners = partners;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"GET".equals(exchange.getRequestMethod()) || !"/iias/get".equals(exchange.getRequestURI().getPath())) {
				answer(exchange, 404, "{\"error\":\"unknown API\"}");
				return;
			}
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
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

	private static Map<String, String> query(String raw) {
		Map<String, String> result = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					result.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return result;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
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
