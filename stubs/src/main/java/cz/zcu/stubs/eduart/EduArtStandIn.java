// Stand-in for the web service of the lecture recording system EduArt (no such service can be had here): an HTTP server on this machine.
package cz.zcu.stubs.eduart;

import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Stand-in for the JSON web service of EduArt, the lecture recording system that
 * cz.zcu.stag.commons.eduart.EduArtConnectorPage calls (setting {@code eduart_ws_url}). Each request is
 * a POST of a JSON object {@code {"command": ..., "parameters": {...}}}:
 * <ul>
 * <li>{@code login} (username, password): with the account the stand-in was started with it answers a
 * session cookie ({@code Set-Cookie}), otherwise 403;</li>
 * <li>{@code listRecordingsWithTemporaryUrls} (requestedTags, temporaryUrlLifeTime; the session cookie
 * required, otherwise 403): the recordings that carry every requested tag, each with a temporary
 * address ({@code GET /recording/<token>}) that serves the recording's file for the given number of
 * seconds and then answers 410.</li>
 * </ul>
 * The recordings are read from a text file, one a line: {@code name|tag,tag,...|recorded|file}
 * (e.g. {@code Přednáška 1|ucitel-1,predmet-KIV/PPA1/2026|2026-09-21 09:20|/data/ppa1-01.mp4}); the
 * file is read again at each listing.
 * Start: {@code java cz.zcu.stubs.eduart.EduArtStandIn <port> <username> <password> <recordings file>}.
 */
public class EduArtStandIn extends HttpStandIn {

	private final String username;
	private final String password;
	private final Path recordings;
	/** session cookie values of the logged-in clients */
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	/** temporary address token -> [file, expiry in ms] */
	private final Map<String, Object[]> temporaryUrls = new ConcurrentHashMap<>();

	public EduArtStandIn(int port, String username, String password, Path recordings) throws IOException {
		super(port);
		this.username = username;
		this.password = password;
		this.recordings = recordings;
		server.createContext("/recording/", this::recording);
		server.createContext("/", this::command);
	}

	private void command(HttpExchange exchange) throws IOException {
		Map<?, ?> input;
		try (InputStream in = exchange.getRequestBody()) {
			Object parsed = JSONValue.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			input = parsed instanceof Map ? (Map<?, ?>) parsed : null;
		}
		if (!"POST".equals(exchange.getRequestMethod()) || input == null) {
			answer(exchange, 400, error("expected a JSON command by POST"), null);
			return;
		}
		Map<?, ?> parameters = input.get("parameters") instanceof Map ? (Map<?, ?>) input.get("parameters") : new HashMap<>();
		String command = String.valueOf(input.get("command"));
		if ("login".equals(command)) {
			if (username.equals(parameters.get("username")) && password.equals(parameters.get("password"))) {
				String session = UUID.randomUUID().toString();
				sessions.add(session);
				answer(exchange, 200, result(Map.of("user", username)), "EDUARTSESSION=" + session + "; Path=/");
			} else {
				answer(exchange, 403, error("wrong user name or password"), null);
			}
		} else if ("listRecordingsWithTemporaryUrls".equals(command)) {
			if (!sessions.contains(sessionOf(exchange))) {
				answer(exchange, 403, error("not logged in"), null);
				return;
			}
			Collection<?> tags = parameters.get("requestedTags") instanceof Collection ? (Collection<?>) parameters.get("requestedTags") : List.of();
			long lifetime = parameters.get("temporaryUrlLifeTime") instanceof Number ? ((Number) parameters.get("temporaryUrlLifeTime")).longValue() : 0;
			String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/recording/";
			List<Map<String, Object>> list = new ArrayList<>();
			for (String line : Files.readAllLines(recordings, StandardCharsets.UTF_8)) {
				String[] f = line.split("\\|", -1);
				if (f.length < 4 || line.startsWith("#")) {
					continue;
				}
				List<String> recordingTags = Arrays.asList(f[1].trim().split("\\s*,\\s*"));
				if (!recordingTags.containsAll(tags)) {
					continue;
				}
				String token = UUID.randomUUID().toString();
				temporaryUrls.put(token, new Object[] {f[3].trim(), System.currentTimeMillis() + lifetime * 1000});
				Map<String, Object> r = new LinkedHashMap<>();
				r.put("name", f[0].trim());
				r.put("tags", recordingTags);
				r.put("recorded", f[2].trim());
				r.put("url", base + token);
				list.add(r);
			}
			answer(exchange, 200, result(Map.of("recordings", list)), null);
		} else {
			answer(exchange, 400, error("unknown command " + command), null);
		}
	}

	/** GET of a temporary address: the recording's file while the address is valid. */
	private void recording(HttpExchange exchange) throws IOException {
		String token = exchange.getRequestURI().getPath().substring("/recording/".length());
		Object[] target = temporaryUrls.get(token);
		if (target == null || System.currentTimeMillis() > (Long) target[1]) {
			answer(exchange, 410, error("the address is not valid (any more)"), null);
			return;
		}
		Path file = Paths.get((String) target[0]);
		if (!Files.isRegularFile(file)) {
			answer(exchange, 404, error("no such recording file"), null);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, Files.size(file));
		try (OutputStream out = exchange.getResponseBody()) {
			Files.copy(file, out);
		}
	}

	private static String sessionOf(HttpExchange exchange) {
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookies != null) {
			for (String c : cookies.split(";")) {
				c = c.trim();
				if (c.startsWith("EDUARTSESSION=")) {
					return c.substring("EDUARTSESSION=".length());
				}
			}
		}
		return null;
	}

	private static String result(Map<String, ?> result) {
		return JSONObject.toJSONString(Map.of("result", result));
	}

	private static String error(String message) {
		return JSONObject.toJSONString(Map.of("error", message));
	}

	private static void answer(HttpExchange exchange, int status, String json, String cookie) throws IOException {
		if (cookie != null) {
			exchange.getResponseHeaders().set("Set-Cookie", cookie);
		}
		send(exchange, status, "application/json; charset=UTF-8", json);
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 4) {
			System.err.println("usage: EduArtStandIn <port> <username> <password> <recordings file>");
			System.exit(2);
		}
		EduArtStandIn standIn = new EduArtStandIn(Integer.parseInt(args[0]), args[1], args[2], Paths.get(args[3]));
		standIn.start();
		System.out.println("EduArt stand-in on http://localhost:" + standIn.getPort() + "/");
	}
}
