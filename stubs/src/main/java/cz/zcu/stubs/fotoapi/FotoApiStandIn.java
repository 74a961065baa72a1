// Stand-in for the photo API of persons' cards (no such service can be had here): an HTTP server on this machine.
package cz.zcu.stubs.fotoapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the photo API that cz.zcu.stag.commons.foto.FotoRestClient calls (its setting
 * externalUrl points here, e.g. {@code http://localhost:8094/cards/{value-type}/{value}?size={size}}).
 * GET /cards/&lt;value-type&gt;/&lt;value&gt; with the token in the header of the configured name answers
 * JSON: code OK and the card with the photo (base64) when the photo folder holds &lt;value&gt;.jpg,
 * code NOT_FOUND without a card otherwise; a missing or wrong token is refused with 401, another
 * path with 404.
 * Start: {@code java cz.zcu.stubs.fotoapi.FotoApiStandIn <port> <token header> <token> <photo folder>}.
 */
public class FotoApiStandIn extends HttpStandIn {

	private static final ObjectMapper JSON = new ObjectMapper();

	private final String tokenName;
	private final String tokenValue;
	private final Path photos;

	public FotoApiStandIn(int port, String tokenName, String tokenValue, Path photos) throws IOException {
		super(port);
		this.tokenName = tokenName;
		this.tokenValue = tokenValue;
		this.photos = photos.toAbsolutePath().normalize();
		server.createContext("/cards/", this::card);
	}

	private void card(HttpExchange exchange) throws IOException {
		if (!tokenValue.equals(exchange.getRequestHeaders().getFirst(tokenName))) {
			send(exchange, 401, Map.of("code", "UNAUTHORIZED", "message", "missing or wrong token"));
			return;
		}
		String[] parts = exchange.getRequestURI().getPath().split("/");
		// "", "cards", value-type, value
		if (parts.length != 4 || !parts[3].matches("[A-Za-z0-9]+")) {
			send(exchange, 404, Map.of("code", "BAD_REQUEST", "message", "unknown path"));
			return;
		}
		Path photo = photos.resolve(parts[3] + ".jpg");
		Map<String, Object> answer = new LinkedHashMap<>();
		if (Files.isRegularFile(photo)) {
			answer.put("code", "OK");
			answer.put("message", parts[2] + " " + parts[3]);
			answer.put("card", Map.of("foto", Files.readAllBytes(photo)));
		} else {
			answer.put("code", "NOT_FOUND");
			answer.put("message", "no photo of " + parts[2] + " " + parts[3]);
		}
		send(exchange, 200, answer);
	}

	private static void send(HttpExchange exchange, int status, Map<String, ?> body) throws IOException {
		send(exchange, status, "application/json", JSON.writeValueAsString(body));
	}

	public static void main(String[] args) throws IOException {
		FotoApiStandIn standIn = new FotoApiStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8094,
				args.length > 1 ? args[1] : "X-Api-Token", args.length > 2 ? args[2] : "stag-foto",
				Path.of(args.length > 3 ? args[3] : "."));
		standIn.start();
		System.out.println("Photo API stand-in on http://localhost:" + standIn.getPort() + "/cards/");
	}
}
