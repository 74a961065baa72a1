package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.browser;
import static cz.zcu.webapp.PortalBrowser.logIn;
import static cz.zcu.webapp.PortalBrowser.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import cz.zcu.stubs.saml.SamlIdpStandIn;

/**
 * Log-in through SAML (SAMLAuthManager) and NIA (NIASAMLAuthManager), joined as the application
 * does it at run time (the managers register the filter springSecurityFilterChain when the root
 * context is refreshed; WEB-INF/areas/saml.xml): the browser goes from /saml/login to the identity
 * provider (stand-in), posts its signed answer to /saml/SSO and lands on the portal through the
 * portal's /portal/sso2Login.
 */
class SamlLoginTest extends LoginPortalTest {

	static SamlIdpStandIn idp;
	static SamlIdpStandIn nia;

	@BeforeAll
	static void startPortal() throws Exception {
		container = WebAppContainer.withDatabase(temp);
		idp = new SamlIdpStandIn(0, "saml", Map.of("student", "student"));
		idp.start();
		container.stopAfterContainer(idp::stop);
		nia = new SamlIdpStandIn(0, "nia", Map.of());
		nia.start();
		container.stopAfterContainer(nia::stop);
		root = container.root;
		log = container.log;
		container.startWithSettings("\nsaml_idp_metadata_url=http://localhost:" + idp.getPort() + "/metadata\nnia_idp_metadata_url=http://localhost:" + nia.getPort() + "/metadata\n");
	}

	/** SAML: the seeded student signs in at the identity provider and lands on the portal's pages as saml:student; a wrong password is refused. */
	@Test
	void samlLogsTheSeededUserInAndRefusesAWrongPassword() throws Exception {
		HttpClient browser = browser();
		HttpResponse<String> landed = signIn(browser, "/saml/login?pc_originalURL=" + target(), idp, Map.of("username", "student", "password", "student"));
		assertEquals(TARGET, landed.uri().getPath(), "did not land on the portal: " + landed.uri() + " " + landed.body());
		assertTrue(WebAppStartTest.waitForLine(log, "Uzivatel saml:student prihlasen do portalu", 5000L), "not logged in: " + logText());
		assertTrue(landed.body().contains("<div class=\"stagIndex\">") && PortalBrowser.get(browser, root + "/pluto/portal/UserInfoPortlet")
				.contains("<p id=\"userInfoJmeno\">Tomáš Studentský (student)</p>"), "not on the portal's pages as the student: " + landed.body());

		HttpResponse<String> refused = signIn(browser(), "/saml/login", idp, Map.of("username", "student", "password", "spatne"));
		assertEquals(401, refused.statusCode(), refused.body());
		assertTrue(refused.body().contains("Přihlášení se nezdařilo"), refused.body());
	}

	/** NIA: the identity proven at NIA is linked to the student logged in to the portal; without a logged-in user NIA is refused. */
	@Test
	void niaLinksTheIdentityToTheLoggedInUserAndRefusesWithoutOne() throws Exception {
		HttpResponse<String> refused = send(browser(), contextPath + "/nia/saml/login");
		assertEquals(403, refused.statusCode(), refused.body());

		HttpClient student = browser();
		String page = logIn(student, root, "student", "student");
		assertTrue(page.contains("<div class=\"stagIndex\">"), "not logged in to the portal: " + page);
		HttpResponse<String> landed = signIn(student, "/nia/saml/login?pc_originalURL=" + target(), nia,
				Map.of("given_name", "Tomáš", "family_name", "Studentský", "birthdate", "2004-05-06"));
		assertEquals(TARGET, landed.uri().getPath(), "did not land on the portal: " + landed.uri() + " " + landed.body());
		assertTrue(landed.body().contains("<div class=\"stagIndex\">"), landed.body());
		assertTrue(WebAppStartTest.waitForLine(log, "propojen s uzivatelem student", 5000L)
				&& logText().matches("(?s).*nia:CZ/CZ/[0-9a-f-]{36} propojen s uzivatelem student.*"), "not linked: " + logText());
	}

	/** /login of the method, the provider's form with the given fields, its answer posted to the application as the browser does */
	private HttpResponse<String> signIn(HttpClient browser, String login, SamlIdpStandIn provider, Map<String, String> person) throws Exception {
		HttpResponse<String> form = send(browser, contextPath + login);
		assertEquals(provider.getPort(), form.uri().getPort(), "not sent to the identity provider: " + form.uri() + " " + form.body());
		Map<String, String> fields = hiddenFields(form.body());
		fields.putAll(person);
		HttpResponse<String> answer = post(browser, "http://localhost:" + provider.getPort() + "/sso", fields);
		Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(answer.body());
		assertTrue(action.find(), answer.body());
		assertEquals(root + contextPath + login.replaceFirst("/login.*", "/SSO"), action.group(1));
		return post(browser, action.group(1), hiddenFields(answer.body()));
	}

	private static Map<String, String> hiddenFields(String html) {
		Map<String, String> fields = PortalBrowser.hiddenFields(html);
		assertTrue(fields.containsKey("SAMLRequest") || fields.containsKey("SAMLResponse"), "not a SAML form: " + html);
		return fields;
	}
}
