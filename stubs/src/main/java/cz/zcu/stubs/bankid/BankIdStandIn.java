// Stand-in for the Bank iD identity provider (OpenID Connect; no such provider can be had here): an HTTP server on this machine.
package cz.zcu.stubs.bankid;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Bank iD identity provider, on this machine, with the three calls that
 * cz.zcu.stag.auth.methods.bankid.BankIdManager makes (its setting baseUrl points here):
 * <ul>
 * <li>GET /auth (client_id, redirect_uri, state, ...): the log-in form of the bank, where the person
 * gives the name and date of birth; an unknown client is refused (400). POST /auth sends the browser
 * back to redirect_uri with a one-time code and the state, or with error=access_denied when the person
 * declines;</li>
 * <li>POST /token (grant_type=authorization_code, code, client_id, client_secret, redirect_uri): the
 * access token for a code of that client and address (each code once), otherwise 400 invalid_grant;</li>
 * <li>GET /profile with "Authorization: Bearer token": the person's profile as JSON (sub stable for the
 * name and date of birth, given_name, family_name, birthdate, addresses with the permanent residence),
 * 401 for an unknown token.</li>
 * </ul>
 * Start: {@code java cz.zcu.stubs.bankid.BankIdStandIn <port> <client_id> <client_secret>}.
 */
public class BankIdStandIn extends HttpStandIn {

	private static final ObjectMapper JSON = new ObjectMapper();

	private final String clientId;
	private final String clientSecret;
	/** code -> grant (person, redirect_uri) */
	private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
	/** access token -> person */
	private final Map<String, Map<String, String>> tokens = new ConcurrentHashMap<>();

	public BankIdStandIn(int port, String clientId, String clientSecret) throws IOException {
		super(port);
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		server.createContext("/auth", this::auth);
		server.createContext("/token", this::token);
		server.createContext("/profile", this::profile);
	}

	private void auth(HttpExchange exchange) throws IOException {
		Map<String, String> p = "POST".equals(exchange.getRequestMethod())
				? parse(body(exchange))
				: parse(exchange.getRequestURI().getRawQuery());
		String redirectUri = p.get("redirect_uri");
		if (!clientId.equals(p.get("client_id")) || redirectUri == null || redirectUri.isEmpty()) {
			send(exchange, 400, "text/plain", "invalid_client");
			return;
		}
		String state = p.getOrDefault("state", "");
		if ("GET".equals(exchange.getRequestMethod())) {
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Bank iD</title></head><body>")
					.append("<h1>Bank iD</h1><form method=\"post\" action=\"/auth\">");
			for (String key : List.of("client_id", "redirect_uri", "state", "nonce")) {
				html.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(escape(p.getOrDefault(key, ""))).append("\">");
			}
			html.append("<p>Jméno <input name=\"given_name\"></p><p>Příjmení <input name=\"family_name\"></p>")
					.append("<p>Datum narození (RRRR-MM-DD) <input name=\"birthdate\"></p>")
					.append("<button name=\"action\" value=\"login\">Přihlásit</button> <button name=\"action\" value=\"deny\">Odmítnout</button>")
					.append("</form></body></html>");
			send(exchange, 200, "text/html; charset=UTF-8", html.toString());
			return;
		}
		String back;
		if ("deny".equals(p.get("action"))) {
			back = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "error=access_denied&state=" + enc(state);
		} else {
			Map<String, String> grant = new HashMap<>();
			grant.put("redirect_uri", redirectUri);
			for (String key : List.of("given_name", "family_name", "birthdate")) {
				grant.put(key, p.getOrDefault(key, "").trim());
			}
			String code = UUID.randomUUID().toString();
			codes.put(code, grant);
			back = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + enc(code) + "&state=" + enc(state);
		}
		exchange.getResponseHeaders().add("Location", back);
		send(exchange, 302, "text/plain", "");
	}

	private void token(HttpExchange exchange) throws IOException {
		Map<String, String> p = parse(body(exchange));
		Map<String, String> grant = p.get("code") == null ? null : codes.remove(p.get("code"));
		if (grant == null || !"authorization_code".equals(p.get("grant_type")) || !clientId.equals(p.get("client_id"))
				|| !clientSecret.equals(p.get("client_secret")) || !grant.get("redirect_uri").equals(p.get("redirect_uri"))) {
			send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, grant);
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("access_token", token);
		answer.put("token_type", "Bearer");
		answer.put("expires_in", 3600);
		send(exchange, 200, "application/json", JSON.writeValueAsString(answer));
	}

	private void profile(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		Map<String, String> person = authorization == null || !authorization.startsWith("Bearer ") ? null : tokens.get(authorization.substring(7));
		if (person == null) {
			send(exchange, 401, "application/json", "{\"error\":\"invalid_token\"}");
			return;
		}
		String who = person.get("given_name") + "|" + person.get("family_name") + "|" + person.get("birthdate");
		UUID sub = UUID.nameUUIDFromBytes(who.getBytes(StandardCharsets.UTF_8));
		Map<String, Object> profile = new LinkedHashMap<>();
		profile.put("sub", sub.toString());
		profile.put("given_name", person.get("given_name"));
		profile.put("family_name", person.get("family_name"));
		profile.put("birthdate", person.get("birthdate"));
		profile.put("updated_at", System.currentTimeMillis() / 1000);
		Map<String, Object> address = new LinkedHashMap<>();
		address.put("type", "PERMANENT_RESIDENCE");
		address.put("ruian_reference", String.valueOf(Math.abs(sub.getMostSignificantBits() % 100_000_000L)));
		profile.put("addresses", List.of(address));
		send(exchange, 200, "application/json", JSON.writeValueAsString(profile));
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
		BankIdStandIn standIn = new BankIdStandIn(port, args.length > 1 ? args[1] : "stag", args.length > 2 ? args[2] : "stag-secret");
		standIn.start();
		System.out.println("Bank iD stand-in on http://localhost:" + standIn.getPort() + "/");
	}
}
