// Stand-in for the validation server that the client of 008_validationserver calls (RMI and HTTP form), on this machine.
package cz.zcu.stubs.validationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cz.zcu.validationserver.CustomParameterConstants;
import cz.zcu.validationserver.ValidationInput;
import cz.zcu.validationserver.ValidationInputImpl;
import cz.zcu.validationserver.ValidationResult;
import cz.zcu.validationserver.ValidationResultImpl;
import cz.zcu.validationserver.client.utils.UrlUTF8Encoder;
import cz.zcu.validationserver.rmi.ValidationServerRMI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.xml.sax.SAXException;

/**
 * Stand-in for the validation server that the client of 008_validationserver calls
 * (cz.zcu.validationserver.client.utils.ValidatorClientRMI and ValidatorClientWS), on this machine.
 * It serves both ways the client calls it:
 * <ul>
 * <li>RMI: a registry on the given port with a {@link ValidationServerRMI} bound under the given
 * name (the path of the client's address rmi://host:port/name);</li>
 * <li>HTTP: a POST of form fields (action=validate with input_file_name, input_file_contents in
 * Base64, domain, author, locale; action=reload_domain with name, password) at the given path,
 * answered by "key=value" pairs joined by '&amp;' (validation_result, result_text; result).</li>
 * </ul>
 * Validation domains: "java" compiles the file with the system Java compiler (VR_OK or
 * VR_COMPILE_ERROR with the compiler's messages), "xml" parses it (VR_OK or VR_BAD_RESULTS with
 * the parser's message). Another domain gives VR_INVALID_DOMAIN, a missing file name or contents
 * VR_INVALID_INPUT. A domain is reloaded only with the password given at start.
 * Start: {@code java cz.zcu.stubs.validationserver.ValidationServerStandIn <rmi port> <http port> [password]};
 * the addresses are then rmi://localhost:&lt;rmi port&gt;/VS2 and http://localhost:&lt;http port&gt;/vs/ws.
 */
public class ValidationServerStandIn implements ValidationServerRMI {

	public static final String RMI_NAME = "VS2";
	public static final String HTTP_PATH = "/vs/ws";
	public static final Set<String> DOMAINS = Set.of("java", "xml");

	private final String reloadPassword;
	private Registry registry;
	private HttpServer httpServer;

	public ValidationServerStandIn(String reloadPassword) {
		this.reloadPassword = reloadPassword;
	}

	/** Binds this server under {@link #RMI_NAME} in a new registry on rmiPort and serves {@link #HTTP_PATH} on httpPort (0: a free port). */
	public void start(int rmiPort, int httpPort) throws IOException {
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "localhost");
		}
		registry = LocateRegistry.createRegistry(rmiPort);
		registry.rebind(RMI_NAME, UnicastRemoteObject.exportObject(this, 0));
		httpServer = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
		httpServer.createContext(HTTP_PATH, this::handleHttp);
		httpServer.start();
	}

	public void stop() throws IOException {
		httpServer.stop(0);
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.unexportObject(registry, true);
	}

	public int getHttpPort() {
		return httpServer.getAddress().getPort();
	}

	@Override
	public ValidationResult validate(ValidationInput input) {
		if (input == null || input.getInputFileName() == null || input.getInputFileName().isEmpty() || input.getInputFileContents() == null) {
			return result(ValidationResult.VR_INVALID_INPUT, "Chybi jmeno nebo obsah souboru");
		}
		if (!DOMAINS.contains(input.getValidationDomain())) {
			return result(ValidationResult.VR_INVALID_DOMAIN, "Neznama validacni domena: " + input.getValidationDomain());
		}
		try {
			return "java".equals(input.getValidationDomain()) ? compileJava(input) : parseXml(input);
		} catch (Exception e) {
			return result(ValidationResult.VR_SERVER_ERROR, "Chyba serveru: " + e);
		}
	}

	@Override
	public boolean reloadDomain(String name, String password) throws RemoteException {
		return DOMAINS.contains(name) && reloadPassword != null && reloadPassword.equals(password);
	}

	private ValidationResult compileJava(ValidationInput input) throws IOException {
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler == null) {
			return result(ValidationResult.VR_SERVER_ERROR, "Server nema prekladac Javy");
		}
		Path dir = Files.createTempDirectory("vs-java");
		try {
			Path source = dir.resolve(Path.of(input.getInputFileName()).getFileName().toString());
			Files.write(source, input.getInputFileContents());
			DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
			StringWriter out = new StringWriter();
			try (StandardJavaFileManager files = compiler.getStandardFileManager(diagnostics, Locale.ENGLISH, StandardCharsets.UTF_8)) {
				boolean ok = compiler.getTask(out, files, diagnostics, List.of("-d", dir.toString(), "-proc:none"), null,
						files.getJavaFileObjects(source.toFile())).call();
				if (ok) {
					return result(ValidationResult.VR_OK, "Prelozeno bez chyb");
				}
			}
			StringBuilder text = new StringBuilder();
			diagnostics.getDiagnostics().forEach(d -> text.append("radek ").append(d.getLineNumber()).append(": ")
					.append(d.getMessage(Locale.ENGLISH)).append('\n'));
			return result(ValidationResult.VR_COMPILE_ERROR, text.toString().trim());
		} finally {
			FileUtils.deleteQuietly(dir.toFile());
		}
	}

	private ValidationResult parseXml(ValidationInput input) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		try {
			factory.newDocumentBuilder().parse(new ByteArrayInputStream(input.getInputFileContents()));
			return result(ValidationResult.VR_OK, "Dobre utvoreny XML dokument");
		} catch (SAXException e) {
			return result(ValidationResult.VR_BAD_RESULTS, e.getMessage());
		}
	}

	private static ValidationResult result(int code, String text) {
		Map<String, String> map = new HashMap<>();
		map.put(CustomParameterConstants.OUT_RESULT_TEXT, text);
		return new ValidationResultImpl(code, map);
	}

	private void handleHttp(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(UrlUTF8Encoder.unescape(pair.substring(0, eq)), UrlUTF8Encoder.unescape(pair.substring(eq + 1)));
				}
			}
			Map<String, String> answer = new HashMap<>();
			if ("validate".equals(form.get("action"))) {
				ValidationResult res;
				try {
					byte[] contents = form.get("input_file_contents") == null ? null : Base64.getDecoder().decode(form.get("input_file_contents"));
					Locale locale = form.get("locale") == null ? null : Locale.forLanguageTag(form.get("locale").replace('_', '-'));
					res = validate(new ValidationInputImpl(form.get("input_file_name"), contents, form.get("domain"), form.get("author"), locale, null));
				} catch (IllegalArgumentException e) {
					res = result(ValidationResult.VR_INVALID_INPUT, "Obsah souboru neni v Base64");
				}
				answer.putAll(res.getCustomResultMap());
				answer.put("validation_result", String.valueOf(res.getValidationResult()));
			} else if ("reload_domain".equals(form.get("action"))) {
				answer.put("result", String.valueOf(reloadDomain(form.get("name"), form.get("password"))));
			} else {
				exchange.sendResponseHeaders(400, -1);
				return;
			}
			StringBuilder body = new StringBuilder();
			answer.forEach((k, v) -> body.append(body.length() == 0 ? "" : "&").append(UrlUTF8Encoder.encode(k)).append('=')
					.append(UrlUTF8Encoder.encode(v)));
			byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
		} finally {
			exchange.close();
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.out.println("Pouziti: ValidationServerStandIn <rmi port> <http port> [heslo pro reload domeny]");
			System.exit(2);
		}
		ValidationServerStandIn standIn = new ValidationServerStandIn(args.length > 2 ? args[2] : null);
		standIn.start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
		System.out.println("Validation server stand-in: rmi://localhost:" + args[0] + "/" + RMI_NAME + ", http://localhost:"
				+ standIn.getHttpPort() + HTTP_PATH + ", domains " + DOMAINS);
	}
}
