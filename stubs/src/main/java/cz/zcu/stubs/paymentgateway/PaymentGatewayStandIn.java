// Stand-in for the card payment gateway (its native API v1.9, which CsobNativeServiceImpl calls through
// cz.obroria.mips.eapi.v19.connector.INativeAPIv19Resource): a plain HTTP server on this machine.
package cz.zcu.stubs.paymentgateway;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import cz.obroria.mips.eapi.v19.connector.entity.EchoRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentInitRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentStatusRequest;
import cz.obroria.mips.eapi.v19.connector.entity.SignBase;
import cz.obroria.mips.eapi.v19.connector.entity.responses.EchoResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentInitResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentStatusResponse;
import cz.zcu.stubs.HttpStandIn;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A plain stand-in of the card payment gateway. It keeps the payments it was asked to start, in memory,
 * and answers every one of them as not paid (state 2, in progress): no request over HTTP can pay.
 * Only a test's own call of {@link #setPaid(String)} in the same JVM marks a payment paid (state 7).
 * <p>
 * Paths (JSON, under the server's root): {@code POST paymentInit}, {@code GET paymentProcess/{merchantId}/{payId}/{dttm}/{signature}}
 * (303 to the stand-in's own payment page {@code pay/{payId}}, which links back to the return address
 * without paying), {@code GET paymentStatus/{merchantId}/{payId}/{dttm}/{signature}} (an unknown payId:
 * result code 1, not found), {@code GET echo/{merchantId}/{dttm}/{signature}} and {@code POST echo}.
 * Requests must be signed with the merchant's key (SHA256withRSA over the message's values in the order
 * of their fields, joined by '|', as CryptoServiceImpl signs them); answers are signed with the gateway's
 * key. The keys are PEM files of the key folder: {@code platebnibrana-merchant.key} (PKCS#8) and
 * {@code platebnibrana-gateway.pub} (X.509) for the application, {@code platebnibrana-merchant.pub},
 * {@code platebnibrana-gateway.key} for the stand-in; they are made there when missing. The settings
 * templates (webapp/src/main/portal-data/konfigurace) hold a made-up pair of each, for runs and tests.
 * <p>
 * Start: {@code PaymentGatewayStandIn <port> <key folder>}; the application's settings name
 * {@code http://localhost:<port>/} and the two key files.
 */
public class PaymentGatewayStandIn extends HttpStandIn {

	/** The key files' names begin with it (they may lie in the application's settings folder). */
	private static final String PREFIX = "platebnibrana-";
	private static final int OK = 0;
	private static final int NOT_FOUND = 1;
	private static final int ERROR = 3;

	private final ObjectMapper json = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	private final PrivateKey gatewayKey;
	private final PublicKey merchantKey;
	/** payId -> payment */
	private final Map<String, Payment> payments = new ConcurrentHashMap<>();

	private static final class Payment {
		final PaymentInitRequest request;
		volatile boolean paid;

		Payment(PaymentInitRequest request) {
			this.request = request;
		}
	}

	public static void main(String[] args) throws Exception {
		PaymentGatewayStandIn standIn = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Payment gateway stand-in on http://localhost:" + standIn.getPort() + "/ (keys in " + args[1] + ")");
	}

	public static PaymentGatewayStandIn start(int port, File keyFolder) throws Exception {
		keyFolder.mkdirs();
		makeKeysIfMissing(keyFolder, "merchant");
		makeKeysIfMissing(keyFolder, "gateway");
		KeyFactory rsa = KeyFactory.getInstance("RSA");
		PaymentGatewayStandIn standIn = new PaymentGatewayStandIn(port,
				rsa.generatePrivate(new PKCS8EncodedKeySpec(readKey(new File(keyFolder, PREFIX + "gateway.key")))),
				rsa.generatePublic(new X509EncodedKeySpec(readKey(new File(keyFolder, PREFIX + "merchant.pub")))));
		standIn.start();
		return standIn;
	}

	private PaymentGatewayStandIn(int port, PrivateKey gatewayKey, PublicKey merchantKey) throws IOException {
		super(port);
		this.gatewayKey = gatewayKey;
		this.merchantKey = merchantKey;
		server.createContext("/", this::handle);
	}

	/** The test's own call: the payment counts as paid from now on. No HTTP request can do this. */
	public void setPaid(String payId) {
		Payment payment = payments.get(payId);
		if (payment == null) {
			throw new IllegalArgumentException("no payment " + payId);
		}
		payment.paid = true;
	}

	/** The payments started so far (payId -> order number). */
	public Map<String, String> getPayments() {
		Map<String, String> result = new ConcurrentHashMap<>();
		payments.forEach((payId, p) -> result.put(payId, p.request.getOrderNo()));
		return result;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String[] path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").split("/");
			for (int i = 0; i < path.length; i++) {
				path[i] = decode(path[i]);
			}
			String method = exchange.getRequestMethod();
			if ("POST".equals(method) && "paymentInit".equals(path[0])) {
				PaymentInitRequest request = json.readValue(exchange.getRequestBody(), PaymentInitRequest.class);
				PaymentInitResponse response = new PaymentInitResponse();
				if (!verify(request)) {
					response.setResultCode(ERROR);
					response.setResultMessage("Invalid signature");
				} else {
					String payId = UUID.randomUUID().toString().replace("-", "").substring(0, 15);
					payments.put(payId, new Payment(request));
					response.setPayId(payId);
					response.setResultCode(OK);
					response.setResultMessage("OK");
					response.setPaymentStatus(1);
				}
				answer(exchange, response);
			} else if ("GET".equals(method) && "paymentProcess".equals(path[0]) && path.length == 5) {
				Payment payment = payments.get(path[2]);
				if (payment == null || !verifyGet(path)) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.getResponseHeaders().add("Location", "http://localhost:" + getPort() + "/pay/" + path[2]);
					exchange.sendResponseHeaders(303, -1);
				}
			} else if ("GET".equals(method) && "pay".equals(path[0]) && path.length == 2 && payments.containsKey(path[1])) {
				Payment payment = payments.get(path[1]);
				String page = "<html><body><h1>Payment gateway stand-in</h1><p id=\"payment\">Payment " + path[1] + " (order "
						+ payment.request.getOrderNo() + ", " + payment.request.getTotalAmount() / 100.0 + " " + payment.request.getCurrency()
						+ ") is not paid: this stand-in takes no payments.</p><a id=\"back\" href=\"" + payment.request.getReturnUrl().replace("&", "&amp;")
						+ "\">Back to the application</a></body></html>";
				send(exchange, 200, "text/html; charset=UTF-8", page);
			} else if ("GET".equals(method) && "paymentStatus".equals(path[0]) && path.length == 5) {
				PaymentStatusResponse response = new PaymentStatusResponse();
				Payment payment = payments.get(path[2]);
				response.setPayId(path[2]);
				if (!verifyGet(path)) {
					response.setResultCode(ERROR);
					response.setResultMessage("Invalid signature");
				} else if (payment == null) {
					response.setResultCode(NOT_FOUND);
					response.setResultMessage("Payment not found");
				} else {
					response.setResultCode(OK);
					response.setResultMessage("OK");
					response.setPaymentStatus(payment.paid ? 7 : 2);
				}
				answer(exchange, response);
			} else if ("echo".equals(path[0])) {
				boolean valid = "POST".equals(method) ? verify(json.readValue(exchange.getRequestBody(), EchoRequest.class)) : path.length == 4 && verifyGet(path);
				EchoResponse response = new EchoResponse();
				response.setResultCode(valid ? OK : ERROR);
				response.setResultMessage(valid ? "OK" : "Invalid signature");
				answer(exchange, response);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	/** A GET call: the fields in the path, the signature last (URL-encoded once more by the caller). */
	private boolean verifyGet(String[] path) throws Exception {
		List<String> values = new ArrayList<>();
		for (int i = 1; i < path.length - 1; i++) {
			values.add(path[i]);
		}
		String signature = path[path.length - 1];
		if (signature.contains("%")) {
			signature = decode(signature);
		}
		return verify(String.join("|", values), signature);
	}

	/** Percent-decoding of a path segment ('+' stays '+', as in a path). */
	private static String decode(String segment) {
		return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	private boolean verify(SignBase message) throws Exception {
		return message.getSignature() != null && verify(textToSign(message), message.getSignature());
	}

	private boolean verify(String text, String signature) throws Exception {
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(merchantKey);
		verifier.update(text.getBytes(StandardCharsets.UTF_8));
		try {
			return verifier.verify(Base64.getDecoder().decode(signature));
		} catch (IllegalArgumentException | java.security.SignatureException e) {
			return false;
		}
	}

	private void answer(HttpExchange exchange, SignBase response) throws Exception {
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(gatewayKey);
		signer.update(textToSign(response).getBytes(StandardCharsets.UTF_8));
		response.setSignature(Base64.getEncoder().encodeToString(signer.sign()));
		send(exchange, 200, "application/json", json.writeValueAsBytes(response));
	}

	/** The values of the message's fields, base class first, without the signature and nulls, joined by '|'. */
	private static String textToSign(Object message) throws IllegalAccessException {
		List<String> values = new ArrayList<>();
		addValues(message, values);
		return String.join("|", values);
	}

	private static void addValues(Object value, List<String> values) throws IllegalAccessException {
		if (value == null) {
			return;
		}
		if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof Enum) {
			values.add(value.toString());
			return;
		}
		if (value instanceof Collection) {
			for (Object item : (Collection<?>) value) {
				addValues(item, values);
			}
			return;
		}
		List<Class<?>> classes = new ArrayList<>();
		for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || (c == SignBase.class && "signature".equals(field.getName()))) {
					continue;
				}
				field.setAccessible(true);
				addValues(field.get(value), values);
			}
		}
	}

	private static byte[] readKey(File file) throws IOException {
		String pem = Files.readString(file.toPath(), StandardCharsets.US_ASCII);
		return Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", "").trim());
	}

	private static void writeKey(File file, String type, byte[] key) throws IOException {
		Files.writeString(file.toPath(), "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(key)
				+ "\n-----END " + type + "-----\n", StandardCharsets.US_ASCII);
	}

	private static void makeKeysIfMissing(File folder, String name) throws Exception {
		File privateFile = new File(folder, PREFIX + name + ".key");
		File publicFile = new File(folder, PREFIX + name + ".pub");
		if (privateFile.isFile() && publicFile.isFile()) {
			return;
		}
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		writeKey(privateFile, "PRIVATE KEY", pair.getPrivate().getEncoded());
		writeKey(publicFile, "PUBLIC KEY", pair.getPublic().getEncoded());
	}
}
