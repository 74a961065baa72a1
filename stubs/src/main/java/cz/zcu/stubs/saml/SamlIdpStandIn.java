// Stand-in for the SAML identity providers (the university's SAML IdP and the national identity NIA; neither can be had here): an HTTP server on this machine.
package cz.zcu.stubs.saml;

import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.xml.namespace.QName;

import org.joda.time.DateTime;
import org.opensaml.DefaultBootstrap;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.AttributeValue;
import org.opensaml.saml2.core.Audience;
import org.opensaml.saml2.core.AudienceRestriction;
import org.opensaml.saml2.core.AuthnContext;
import org.opensaml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml2.core.AuthnRequest;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.saml2.core.Conditions;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.Response;
import org.opensaml.saml2.core.Status;
import org.opensaml.saml2.core.StatusCode;
import org.opensaml.saml2.core.StatusMessage;
import org.opensaml.saml2.core.Subject;
import org.opensaml.saml2.core.SubjectConfirmation;
import org.opensaml.saml2.core.SubjectConfirmationData;
import org.opensaml.xml.Configuration;
import org.opensaml.xml.XMLObjectBuilder;
import org.opensaml.xml.parse.BasicParserPool;
import org.opensaml.xml.schema.XSString;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.security.x509.X509KeyInfoGeneratorFactory;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureConstants;
import org.opensaml.xml.signature.Signer;
import org.opensaml.xml.util.XMLHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for a SAML 2 identity provider on this machine, in one of two kinds:
 * <ul>
 * <li>"saml", the university's identity provider for cz.zcu.stag.auth.methods.saml.SAMLAuthManager: its
 * log-in form takes a user name and password of the users it was started with and answers the user's
 * eduPersonPrincipalName (user@domain), uid and mail;</li>
 * <li>"nia", the national identity for NIASAMLAuthManager: its form takes the person's given name, family
 * name and date of birth (RRRR-MM-DD) and answers them as the eIDAS attributes with a person identifier
 * stable for these three values.</li>
 * </ul>
 * Calls: GET /metadata, its metadata (entity id http://localhost:port/kind, the signing certificate, single
 * sign-on at /sso with the HTTP-Redirect binding); GET /sso with SAMLRequest (deflated AuthnRequest) and
 * RelayState, the log-in form; POST /sso, the browser's form that posts a SAML Response to the request's
 * AssertionConsumerServiceURL: an assertion signed with the key made at start (audience = the request's
 * issuer, bearer confirmation for the request), or for an unknown user or a wrong password a Response with
 * the status Responder/AuthnFailed and no assertion. A request that cannot be read is answered 400.
 * Start: {@code java cz.zcu.stubs.saml.SamlIdpStandIn <port> saml [user=password,...]} or {@code ... <port> nia}.
 */
public class SamlIdpStandIn extends HttpStandIn {

	private static final String EIDAS = "http://eidas.europa.eu/attributes/naturalperson/";

	private final boolean nia;
	private final Map<String, String> users;
	private final String domain;
	private final BasicParserPool parserPool = new BasicParserPool();
	private final BasicX509Credential credential = new BasicX509Credential();

	/**
	 * @param kind "saml" or "nia"
	 * @param users the users of the kind "saml" (user name = password); empty for "nia"
	 */
	public SamlIdpStandIn(int port, String kind, Map<String, String> users) throws Exception {
		super(checked(port, kind));
		DefaultBootstrap.bootstrap();
		parserPool.setNamespaceAware(true);
		this.nia = "nia".equals(kind);
		this.users = new HashMap<>(users);
		this.domain = "university.example";
		// Each start makes a new key pair and self-signed certificate, so the certificate in
		// /metadata and the signature on every assertion change with every start; a service
		// provider that kept the old metadata will not accept the new signatures until it reads
		// /metadata again.
		KeyStore keyStore = GeneratedKeyStore.create("idp", "idp", "SAML IdP stand-in " + kind);
		credential.setEntityCertificate((X509Certificate) keyStore.getCertificate("idp"));
		credential.setPrivateKey((PrivateKey) keyStore.getKey("idp", "idp".toCharArray()));
		server.createContext("/metadata", this::metadata);
		server.createContext("/sso", this::sso);
	}

	/** the port, once the kind is known (before the server takes the port) */
	private static int checked(int port, String kind) {
		if (!"saml".equals(kind) && !"nia".equals(kind)) {
			throw new IllegalArgumentException("kind: saml or nia");
		}
		return port;
	}

	public String getEntityId() {
		return "http://localhost:" + getPort() + "/" + (nia ? "nia" : "saml");
	}

	private void metadata(HttpExchange exchange) throws IOException {
		String certificate;
		try {
			certificate = Base64.getEncoder().encodeToString(credential.getEntityCertificate().getEncoded());
		} catch (Exception e) {
			throw new IOException(e);
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<md:EntityDescriptor xmlns:md=\"urn:oasis:names:tc:SAML:2.0:metadata\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" entityID=\"" + getEntityId() + "\">\n"
				+ " <md:IDPSSODescriptor protocolSupportEnumeration=\"urn:oasis:names:tc:SAML:2.0:protocol\">\n"
				+ "  <md:KeyDescriptor use=\"signing\"><ds:KeyInfo><ds:X509Data><ds:X509Certificate>" + certificate
				+ "</ds:X509Certificate></ds:X509Data></ds:KeyInfo></md:KeyDescriptor>\n"
				+ "  <md:NameIDFormat>urn:oasis:names:tc:SAML:2.0:nameid-format:transient</md:NameIDFormat>\n"
				+ "  <md:SingleSignOnService Binding=\"urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect\" Location=\"http://localhost:" + getPort() + "/sso\"/>\n"
				+ " </md:IDPSSODescriptor>\n"
				+ "</md:EntityDescriptor>\n";
		send(exchange, 200, "application/samlmetadata+xml", xml);
	}

	private void sso(HttpExchange exchange) throws IOException {
		boolean post = "POST".equals(exchange.getRequestMethod());
		Map<String, String> p = parse(post ? body(exchange) : exchange.getRequestURI().getRawQuery());
		AuthnRequest request;
		try {
			request = readRequest(p.get("SAMLRequest"));
		} catch (Exception e) {
			send(exchange, 400, "text/plain; charset=UTF-8", "SAMLRequest cannot be read: " + e);
			return;
		}
		String acs = request.getAssertionConsumerServiceURL();
		if (acs == null || request.getIssuer() == null) {
			send(exchange, 400, "text/plain; charset=UTF-8", "AuthnRequest without AssertionConsumerServiceURL or Issuer");
			return;
		}
		String relayState = p.getOrDefault("RelayState", "");
		if (!post) {
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(nia ? "NIA" : "SAML IdP")
					.append("</title></head><body><h1>").append(nia ? "Národní identitní autorita" : "Přihlášení").append("</h1>")
					.append("<form method=\"post\" action=\"/sso\">")
					.append("<input type=\"hidden\" name=\"SAMLRequest\" value=\"").append(escape(p.get("SAMLRequest"))).append("\">")
					.append("<input type=\"hidden\" name=\"RelayState\" value=\"").append(escape(relayState)).append("\">");
			if (nia) {
				html.append("<p>Jméno <input name=\"given_name\"></p><p>Příjmení <input name=\"family_name\"></p>")
						.append("<p>Datum narození (RRRR-MM-DD) <input name=\"birthdate\"></p>");
			} else {
				html.append("<p>Uživatel <input name=\"username\"></p><p>Heslo <input type=\"password\" name=\"password\"></p>");
			}
			send(exchange, 200, "text/html; charset=UTF-8", html.append("<button>Přihlásit</button></form></body></html>").toString());
			return;
		}
		Map<String, String> attributes = new LinkedHashMap<>();
		if (nia) {
			String given = p.getOrDefault("given_name", "").trim();
			String family = p.getOrDefault("family_name", "").trim();
			String birth = p.getOrDefault("birthdate", "").trim();
			String who = given.toUpperCase() + "|" + family.toUpperCase() + "|" + birth;
			// No person is looked up anywhere: the identifier is a name-based UUID of the
			// upper-cased given name, family name and birth date. So "jan", "novák", "1990-01-01"
			// and "JAN", "NOVÁK", "1990-01-01" get the same identifier, and a different birth date
			// gets a new one.
			attributes.put(EIDAS + "PersonIdentifier", "CZ/CZ/" + UUID.nameUUIDFromBytes(who.getBytes(StandardCharsets.UTF_8)));
			attributes.put(EIDAS + "CurrentGivenName", given.toUpperCase());
			attributes.put(EIDAS + "CurrentFamilyName", family.toUpperCase());
			attributes.put(EIDAS + "DateOfBirth", birth);
			attributes.put("http://schemas.eidentita.cz/moris/2016/identity/claims/countrycodeofbirth", "CZ");
			// Only empty form fields are dropped. PersonIdentifier and countrycodeofbirth are
			// never empty, so the "nia" kind always answers with a signed assertion, even when the
			// form is posted blank.
			attributes.values().removeIf(String::isEmpty);
		} else {
			String username = p.getOrDefault("username", "").trim();
			String password = users.get(username);
			// The users given at start are the only accounts, and their passwords are compared as
			// plain text. An unknown user name, a blank one, or a missing or wrong password leaves
			// the attributes empty, and response() then answers Responder/AuthnFailed with no
			// assertion.
			if (password != null && password.equals(p.get("password"))) {
				attributes.put("urn:oid:1.3.6.1.4.1.5923.1.1.1.6|eduPersonPrincipalName", username + "@" + domain);
				attributes.put("urn:oid:0.9.2342.19200300.100.1.1|uid", username);
				attributes.put("urn:oid:0.9.2342.19200300.100.1.3|mail", username + "@" + domain);
			}
		}
		String samlResponse;
		try {
			samlResponse = Base64.getEncoder().encodeToString(response(request, attributes).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(exchange, 500, "text/plain; charset=UTF-8", "Response not made: " + e);
			return;
		}
		String html = "<html><head><meta charset=\"UTF-8\"></head><body onload=\"document.forms[0].submit()\">"
				+ "<form method=\"post\" action=\"" + escape(acs) + "\">"
				+ "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + samlResponse + "\">"
				+ "<input type=\"hidden\" name=\"RelayState\" value=\"" + escape(relayState) + "\">"
				+ "<noscript><button>Pokračovat</button></noscript></form></body></html>";
		send(exchange, 200, "text/html; charset=UTF-8", html);
	}

	/** the AuthnRequest of the HTTP-Redirect binding (base64 of the deflated XML) */
	private AuthnRequest readRequest(String samlRequest) throws Exception {
		byte[] deflated = Base64.getMimeDecoder().decode(samlRequest);
		Document document = parserPool.parse(new InflaterInputStream(new ByteArrayInputStream(deflated), new Inflater(true)));
		Element element = document.getDocumentElement();
		return (AuthnRequest) Configuration.getUnmarshallerFactory().getUnmarshaller(element).unmarshall(element);
	}

	/**
	 * The Response to the request: with attributes a signed assertion for the request's issuer, without
	 * them the status AuthnFailed.
	 */
	private String response(AuthnRequest request, Map<String, String> attributes) throws Exception {
		DateTime now = new DateTime();
		String acs = request.getAssertionConsumerServiceURL();
		Response response = build(Response.DEFAULT_ELEMENT_NAME);
		response.setID("_" + UUID.randomUUID());
		response.setIssueInstant(now);
		response.setInResponseTo(request.getID());
		response.setDestination(acs);
		response.setIssuer(issuer());
		Status status = build(Status.DEFAULT_ELEMENT_NAME);
		StatusCode code = build(StatusCode.DEFAULT_ELEMENT_NAME);
		status.setStatusCode(code);
		response.setStatus(status);
		if (attributes.isEmpty()) {
			code.setValue(StatusCode.RESPONDER_URI);
			StatusCode failed = build(StatusCode.DEFAULT_ELEMENT_NAME);
			failed.setValue(StatusCode.AUTHN_FAILED_URI);
			code.setStatusCode(failed);
			StatusMessage message = build(StatusMessage.DEFAULT_ELEMENT_NAME);
			message.setMessage(nia ? "Identity not proven" : "Unknown user or wrong password");
			status.setStatusMessage(message);
			return XMLHelper.nodeToString(Configuration.getMarshallerFactory().getMarshaller(response).marshall(response));
		}
		code.setValue(StatusCode.SUCCESS_URI);

		Assertion assertion = build(Assertion.DEFAULT_ELEMENT_NAME);
		assertion.setID("_" + UUID.randomUUID());
		assertion.setIssueInstant(now);
		assertion.setIssuer(issuer());
		Subject subject = build(Subject.DEFAULT_ELEMENT_NAME);
		NameID nameId = build(NameID.DEFAULT_ELEMENT_NAME);
		nameId.setFormat(NameID.TRANSIENT);
		nameId.setValue("_" + UUID.randomUUID());
		subject.setNameID(nameId);
		SubjectConfirmation confirmation = build(SubjectConfirmation.DEFAULT_ELEMENT_NAME);
		confirmation.setMethod(SubjectConfirmation.METHOD_BEARER);
		SubjectConfirmationData data = build(SubjectConfirmationData.DEFAULT_ELEMENT_NAME);
		data.setRecipient(acs);
		data.setInResponseTo(request.getID());
		data.setNotOnOrAfter(now.plusMinutes(5));
		confirmation.setSubjectConfirmationData(data);
		subject.getSubjectConfirmations().add(confirmation);
		assertion.setSubject(subject);
		Conditions conditions = build(Conditions.DEFAULT_ELEMENT_NAME);
		conditions.setNotBefore(now.minusMinutes(1));
		conditions.setNotOnOrAfter(now.plusMinutes(5));
		AudienceRestriction restriction = build(AudienceRestriction.DEFAULT_ELEMENT_NAME);
		Audience audience = build(Audience.DEFAULT_ELEMENT_NAME);
		audience.setAudienceURI(request.getIssuer().getValue());
		restriction.getAudiences().add(audience);
		conditions.getAudienceRestrictions().add(restriction);
		assertion.setConditions(conditions);
		AuthnStatement authn = build(AuthnStatement.DEFAULT_ELEMENT_NAME);
		authn.setAuthnInstant(now);
		authn.setSessionIndex("_" + UUID.randomUUID());
		AuthnContext context = build(AuthnContext.DEFAULT_ELEMENT_NAME);
		AuthnContextClassRef classRef = build(AuthnContextClassRef.DEFAULT_ELEMENT_NAME);
		classRef.setAuthnContextClassRef(AuthnContext.PPT_AUTHN_CTX);
		context.setAuthnContextClassRef(classRef);
		authn.setAuthnContext(context);
		assertion.getAuthnStatements().add(authn);
		AttributeStatement statement = build(AttributeStatement.DEFAULT_ELEMENT_NAME);
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			String[] names = entry.getKey().split("\\|");
			Attribute attribute = build(Attribute.DEFAULT_ELEMENT_NAME);
			attribute.setName(names[0]);
			attribute.setNameFormat(Attribute.URI_REFERENCE);
			if (names.length > 1) {
				attribute.setFriendlyName(names[1]);
			}
			XSString value = (XSString) Configuration.getBuilderFactory().getBuilder(XSString.TYPE_NAME)
					.buildObject(AttributeValue.DEFAULT_ELEMENT_NAME, XSString.TYPE_NAME);
			value.setValue(entry.getValue());
			attribute.getAttributeValues().add(value);
			statement.getAttributes().add(attribute);
		}
		assertion.getAttributeStatements().add(statement);

		Signature signature = build(Signature.DEFAULT_ELEMENT_NAME);
		signature.setSigningCredential(credential);
		signature.setSignatureAlgorithm(SignatureConstants.ALGO_ID_SIGNATURE_RSA_SHA256);
		signature.setCanonicalizationAlgorithm(SignatureConstants.ALGO_ID_C14N_EXCL_OMIT_COMMENTS);
		X509KeyInfoGeneratorFactory keyInfo = new X509KeyInfoGeneratorFactory();
		keyInfo.setEmitEntityCertificate(true);
		signature.setKeyInfo(keyInfo.newInstance().generate(credential));
		assertion.setSignature(signature);
		response.getAssertions().add(assertion);
		Element element = Configuration.getMarshallerFactory().getMarshaller(response).marshall(response);
		Signer.signObject(signature);
		return XMLHelper.nodeToString(element);
	}

	private Issuer issuer() {
		Issuer issuer = build(Issuer.DEFAULT_ELEMENT_NAME);
		issuer.setValue(getEntityId());
		return issuer;
	}

	@SuppressWarnings("unchecked")
	private static <T> T build(QName name) {
		XMLObjectBuilder<?> builder = Configuration.getBuilderFactory().getBuilder(name);
		return (T) builder.buildObject(name);
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: SamlIdpStandIn <port> saml [user=password,...] | <port> nia");
			System.exit(2);
		}
		Map<String, String> users = new HashMap<>();
		if (args.length > 2) {
			for (String pair : args[2].split(",")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					users.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		SamlIdpStandIn idp = new SamlIdpStandIn(Integer.parseInt(args[0]), args[1], users);
		idp.start();
		System.out.println("SAML IdP stand-in (" + args[1] + ") at http://localhost:" + idp.getPort() + "/metadata");
	}
}
