// Stand-in for the ZignSec identity scanning service (no such service can be had here): an HTTP server on this machine.
package cz.zcu.stubs.zignsec;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ZignSec scanning service that cz.zcu.stag.commons.ztotozneni.zignsec.ZtotozneniZignSecSystem
 * calls (its setting baseUrl points here; every call of the API carries the key in Authorization):
 * <ul>
 * <li>POST /scanning/sessions (relayState, webhook, target, targetError, as the client's model classes send
 * them): a new scanning session, answered with its id and redirectUrl, the page where the person has the document scanned; a wrong key: 401;</li>
 * <li>GET /scan/&lt;id&gt;: that page, a form for the data as read from the document (names, number, date and
 * place of birth); POST /scan/&lt;id&gt; records the analysis (total_result ACCEPTED, or CANCELLED when the person
 * gives up), sends the result to the webhook (session_id, request_parameters.relay_state) and the browser to
 * target (targetError when cancelled);</li>
 * <li>GET /scanning/sessions/&lt;id&gt;/analysis-result: the analysis (total_result, analysis_summary with the
 * names and id_document_summary with its fields), 404 while the session has none.</li>
 * </ul>
 * Start: {@code java cz.zcu.stubs.zignsec.ZignSecStandIn <port> <key>}.
 */
public class ZignSecStandIn extends HttpStandIn {

	private static final ObjectMapper JSON = new ObjectMapper();

	private final String key;
	/** session id -> the session's parameters and, once scanned, its analysis */
	private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

	public ZignSecStandIn(int port, String key) throws IOException {
		super(port);
		this.key = key;
		server.createContext("/scanning/sessions", this::api);
		server.createContext("/scan/", this::scan);
		// the webhook called while a scan is answered makes the application ask for the analysis
		server.setExecutor(Executors.newCachedThreadPool());
	}

	@SuppressWarnings("unchecked")
	private void api(HttpExchange exchange) throws IOException {
		if (!key.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			send(exchange, 401, "application/json", "{\"errors\":[\"unauthorized\"]}");
			return;
		}
		String path = exchange.getRequestURI().getPath();
		if ("POST".equals(exchange.getRequestMethod()) && path.matches("/scanning/sessions/?")) {
			Map<String, Object> parameters = JSON.readValue(exchange.getRequestBody(), Map.class);
			String id = UUID.randomUUID().toString();
			Map<String, Object> session = new ConcurrentHashMap<>(parameters);
			sessions.put(id, session);
			Map<String, Object> created = new LinkedHashMap<>();
			created.put("id", id);
			created.put("redirectUrl", "http://localhost:" + getPort() + "/scan/" + id);
			send(exchange, 200, "application/json", JSON.writeValueAsString(created));
			return;
		}
		String[] parts = path.split("/");
		// "", "scanning", "sessions", id, "analysis-result"
		Map<String, Object> session = parts.length == 5 && "analysis-result".equals(parts[4]) ? sessions.get(parts[3]) : null;
		if (session == null || !session.containsKey("analysis")) {
			send(exchange, 404, "application/json", "{\"errors\":[\"no analysis\"]}");
			return;
		}
		send(exchange, 200, "application/json", JSON.writeValueAsString(session.get("analysis")));
	}

	private void scan(HttpExchange exchange) throws IOException {
		String id = exchange.getRequestURI().getPath().substring("/scan/".length());
		Map<String, Object> session = sessions.get(id);
		if (session == null) {
			send(exchange, 404, "text/plain", "unknown session");
			return;
		}
		if (!"POST".equals(exchange.getRequestMethod())) {
			send(exchange, 200, "text/html; charset=UTF-8", "<html><head><meta charset=\"UTF-8\"><title>ZignSec</title></head><body>"
					+ "<form method=\"post\"><p>First name <input name=\"first_name\"></p><p>Last name <input name=\"last_name\"></p>"
					+ "<p>Document number <input name=\"document_number\"></p><p>Date of birth (YYYY-MM-DD) <input name=\"date_of_birth\"></p>"
					+ "<p>Place of birth <input name=\"place_of_birth\"></p>"
					+ "<button name=\"action\" value=\"scan\">Scan</button> <button name=\"action\" value=\"cancel\">Cancel</button></form></body></html>");
			return;
		}
		Map<String, String> form = parse(body(exchange));
		boolean cancelled = "cancel".equals(form.get("action"));
		Map<String, Object> document = new LinkedHashMap<>();
		document.put("first_name_english", form.getOrDefault("first_name", ""));
		document.put("last_name_english", form.getOrDefault("last_name", ""));
		document.put("document_number", form.getOrDefault("document_number", ""));
		Map<String, Object> fields = new LinkedHashMap<>();
		fields.put("Date_of_Birth", form.getOrDefault("date_of_birth", ""));
		fields.put("Place_of_Birth", form.getOrDefault("place_of_birth", ""));
		document.put("fields", fields);
		Map<String, Object> summary = new LinkedHashMap<>();
		summary.put("first_name_english", document.get("first_name_english"));
		summary.put("last_name_english", document.get("last_name_english"));
		summary.put("id_document_summary", document);
		Map<String, Object> analysis = new LinkedHashMap<>();
		analysis.put("session_id", id);
		analysis.put("analysis_summary", summary);
		analysis.put("total_result", cancelled ? "CANCELLED" : "ACCEPTED");
		session.put("analysis", analysis);

		Map<String, Object> webhook = new LinkedHashMap<>();
		webhook.put("session_id", id);
		webhook.put("request_parameters", Map.of("relay_state", String.valueOf(session.get("relayState"))));
		try {
			HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(String.valueOf(session.get("webhook"))))
					.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(webhook))).build(),
					HttpResponse.BodyHandlers.discarding());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		redirect(exchange, (String) session.get(cancelled ? "targetError" : "target"));
	}

	private static void redirect(HttpExchange exchange, String target) throws IOException {
		exchange.getResponseHeaders().add("Location", target == null ? "/" : target);
		send(exchange, 302, "text/plain", "");
	}

	public static void main(String[] args) throws IOException {
		ZignSecStandIn standIn = new ZignSecStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8096, args.length > 1 ? args[1] : "stag-zignsec");
		standIn.start();
		System.out.println("ZignSec stand-in on http://localhost:" + standIn.getPort() + "/");
	}
}
