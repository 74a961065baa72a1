// The server shell that the HTTP stand-ins of stubs/ share: a JDK HTTP server on this machine (localhost).
package cz.zcu.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the HTTP stand-ins: the server on localhost at the given port (0: a free port), made by the
 * constructor (the subclass adds its contexts), {@link #start()}, {@link #stop()}, {@link #getPort()}, and
 * the small helpers of their answers: the request body as text, form/query fields, an answer with a body.
 */
public abstract class HttpStandIn {

	protected final HttpServer server;

	protected HttpStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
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

	/** The request's body as UTF-8 text. */
	protected static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The fields of a query or form body (name=value joined by '&amp;', URL-encoded UTF-8); none for null. */
	protected static Map<String, String> parse(String query) {
		Map<String, String> map = new HashMap<>();
		if (query == null || query.isEmpty()) {
			return map;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			map.put(key, value);
		}
		return map;
	}

	/** Answers the text in UTF-8 with the status and content type (none when null). */
	protected static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	/** Answers the bytes with the status and content type (none when null); an empty body is sent as none. */
	protected static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		if (type != null) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
