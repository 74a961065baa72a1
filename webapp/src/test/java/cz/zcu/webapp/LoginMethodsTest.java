package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.browser;
import static cz.zcu.webapp.PortalBrowser.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import cz.zcu.stubs.bankid.BankIdStandIn;
import cz.zcu.stubs.iszr.IszrStandIn;
import cz.zcu.stubs.zignsec.ZignSecStandIn;

/**
 * The log-in methods joined to the request chain as the application does it at run time (the
 * managers register their filters when the root context is refreshed; the SSO methods end at the
 * portal's /portal/[method]/sso2Login). A seeded user logged in to the portal links the identity of
 * the method and lands on the portal again; without a logged-in user, or when the identity
 * provider says no, the method refuses.
 */
class LoginMethodsTest extends LoginPortalTest {

	static BankIdStandIn bankId;
	static ZignSecStandIn zignSec;
	static IszrStandIn iszr;

	@BeforeAll
	static void startPortal() throws Exception {
		container = WebAppContainer.withDatabase(temp);
		bankId = new BankIdStandIn(0, "stag", "stag-secret");
		bankId.start();
		container.stopAfterContainer(bankId::stop);
		zignSec = new ZignSecStandIn(0, "stag-zignsec");
		zignSec.start();
		container.stopAfterContainer(zignSec::stop);
		iszr = new IszrStandIn(0, "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle", StagDevDatabase.DB_USER, StagDevDatabase.DB_PASSWORD);
		iszr.start();
		container.stopAfterContainer(iszr::stop);
		update("UPDATE PARAMETRY_STAGU SET HODNOTA_TEXT = ? WHERE NAZEV = 'STAG_CMS_URL'", "http://localhost:" + iszr.getPort());
		root = container.root;
		log = container.log;
		container.startWithSettings("\nbankid_base_url=http://localhost:" + bankId.getPort() + "\nbankid_return_uri=" + root + contextPath + "/bankid/SSO\n"
				+ "zignsec_base_url=http://localhost:" + zignSec.getPort() + "\n");
	}

	/** Test identity: the logged-in student gets a made-up identity linked and is back on the portal page. */
	@Test
	void testIdentityLinksToTheLoggedInUserAndLandsOnThePortal() throws Exception {
		HttpClient stranger = browser();
		HttpResponse<String> refused = send(stranger, contextPath + "/fiktivni/login");
		assertEquals(500, refused.statusCode(), refused.body());
		assertTrue(refused.body().contains("fiktivni iD neni povolen"), refused.body());

		HttpClient student = loggedIn("student");
		HttpResponse<String> landed = send(student, contextPath + "/fiktivni/login?pc_originalURL=" + target());
		assertEquals(TARGET, landed.uri().getPath(), "did not land on the portal");
		assertTrue(landed.body().contains("<div class=\"stagIndex\">"), landed.body());
		assertTrue(WebAppStartTest.waitForLine(log, "propojen s uzivatelem student", 5000L) && logText().matches("(?s).*fiktivni:FID\\d+ propojen s uzivatelem student.*"), "not linked: " + logText());
	}

	/** Bank iD: the student signs in at the provider (stand-in), the code is exchanged for the profile, the identity is linked; a declined sign-in is refused. */
	@Test
	void bankIdLinksTheProvidersPersonAndRefusesADeclinedSignIn() throws Exception {
		HttpClient student = loggedIn("student");
		HttpResponse<String> form = send(student, contextPath + "/bankid/login?pc_originalURL=" + target());
		assertEquals(bankId.getPort(), form.uri().getPort(), "not sent to the provider: " + form.uri());
		Map<String, String> fields = hiddenFields(form.body());
		fields.put("given_name", "JANA");
		fields.put("family_name", "NOVÁKOVÁ");
		fields.put("birthdate", "1990-04-01");
		fields.put("action", "login");
		HttpResponse<String> landed = post(student, "http://localhost:" + bankId.getPort() + "/auth", fields);
		assertEquals(TARGET, landed.uri().getPath(), "did not land on the portal: " + landed.uri() + " " + landed.body());
		assertTrue(WebAppStartTest.waitForLine(log, "propojen s uzivatelem student", 5000L) && logText().matches("(?s).*bankid:[0-9a-f-]{36} propojen s uzivatelem student.*"), "not linked: " + logText());

		HttpClient declining = loggedIn("ucitel");
		fields = hiddenFields(send(declining, contextPath + "/bankid/login").body());
		fields.put("action", "deny");
		HttpResponse<String> declined = post(declining, "http://localhost:" + bankId.getPort() + "/auth", fields);
		assertEquals(401, declined.statusCode(), declined.body());
		assertTrue(declined.body().contains("Bank iD: access_denied"), declined.body());
	}

	/** E-mail account: e-mail and password at the portal's log-in form, which ends on the portal's pages as the account; the last log-in is written (in the background); a wrong password is refused with the method's message. */
	@Test
	void emailAccountLogsInWithItsPasswordAndRefusesAWrongOne() throws Exception {
		HttpClient browser = browser();
		Map<String, String> form = new LinkedHashMap<>();
		form.put("username", "uchazec@example.org");
		form.put("password", "spatne-heslo");
		HttpResponse<String> refused = post(browser, root + contextPath + "/portal/login", form);
		assertEquals(401, refused.statusCode(), refused.body());
		assertTrue(refused.body().contains("Nesprávný e-mail nebo heslo."), refused.body());

		form.put("password", "heslo1234");
		HttpResponse<String> landed = post(browser, root + contextPath + "/portal/login", form);
		assertEquals("/pluto/portal", landed.uri().getPath(), "did not land on the portal: " + landed.uri() + " " + landed.body());
		assertTrue(WebAppStartTest.waitForLine(log, "Uzivatel email-account:email_account_901 prihlasen do portalu", 5000L), "not logged in: " + logText());
		assertTrue(landed.body().contains("<div class=\"stagIndex\">") && PortalBrowser.get(browser, root + "/pluto/portal/UserInfoPortlet")
				.contains("<p id=\"userInfoJmeno\">Petra Uchazečová (email_account_901)</p>"), "not on the portal's pages as the account: " + landed.body());
		assertTrue(StagDevDatabase.awaitValue(jdbc(), "SELECT POSLEDNI_PRIHLASENI FROM EMAIL_KONTA WHERE KONTIDNO = 901", 10_000L) != null, "last log-in not written");
	}

	/**
	 * The ticket log-in: a ticket that PG_LOGIN_TICKETS.generuj_ticket_uzivatele made for the student's STAG
	 * user, in the address of a portal page (as the clean URLs hand it on), logs that user in
	 * (processStagLoginTicket of the portal's manager, StagAuthManager); the ticket logs in once: used again,
	 * expired or unknown it is refused.
	 */
	@Test
	void loginTicketLogsItsUserInOnceAndRefusesUsedExpiredAndUnknownTickets() throws Exception {
		String ticket = ticketFor("A26B0001P");
		HttpClient student = loggedIn("student");
		HttpResponse<String> page = send(student, "/pluto/portal/UserInfoPortlet?loginTicket=" + ticket);
		assertTrue(page.body().contains("Tomáš Studentský"), page.body());
		assertTrue(WebAppStartTest.waitForLine(log, "Prihlaseni pres login ticket pro IS/STAG uzivatele 'a26b0001p' s portalovym loginem 'a26b0001p' uspesne provedeno.", 5000L), "not logged in by the ticket: " + logText());

		HttpClient visitor = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
		assertEquals(401, send(visitor, contextPath + "/portal/login?loginTicket=" + ticket).statusCode(), "a used ticket logged in");
		String expired = ticketFor("A26B0001P");
		update("UPDATE LOGIN_TICKETY SET PLATNOST_DO = SYSDATE - 1 WHERE TICKET = ?", expired);
		assertEquals(401, send(visitor, contextPath + "/portal/login?loginTicket=" + expired).statusCode(), "an expired ticket logged in");
		assertEquals(401, send(visitor, contextPath + "/portal/login?loginTicket=neznamy").statusCode(), "an unknown ticket logged in");
		String fresh = ticketFor("A26B0001P");
		HttpResponse<String> landed = send(visitor, contextPath + "/portal/login?loginTicket=" + fresh);
		assertEquals(302, landed.statusCode(), landed.body());
		assertEquals("/pluto/portal", URI.create(landed.headers().firstValue("Location").orElse("")).getPath());
	}

	/** A ticket on a portal page (the timetable editor's e-mail link): a new visitor lands on that page as the ticket's user. */
	@Test
	void loginTicketOnAPortalPageLandsThereAsItsUser() throws Exception {
		HttpResponse<String> visitor = send(browser(), "/pluto/portal/UserInfoPortlet?loginTicket=" + ticketFor("A26B0001P"));
		assertEquals("/pluto/portal/UserInfoPortlet", visitor.uri().getPath());
		assertTrue(visitor.body().contains("<p id=\"userInfoJmeno\">Tomáš Studentský (a26b0001p)</p>"), visitor.body());
	}

	/** a ticket stored by the procedure PG_LOGIN_TICKETS.generuj_ticket_uzivatele for the STAG user */
	private String ticketFor(String stagUserName) throws Exception {
		try (java.sql.Connection connection = java.sql.DriverManager.getConnection("jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle", StagDevDatabase.DB_USER, StagDevDatabase.DB_PASSWORD);
				java.sql.ResultSet rs = oracle.plsql.PgLoginTickets.generujTicketUzivatele(connection, stagUserName, null)) {
			assertTrue(rs.next());
			return rs.getString("P_TICKET");
		}
	}

	/**
	 * The registry (ISZR): the applicant's e-mail account linked with her Bank iD identity gets its person
	 * of the registry, which the ISZR module (stand-in) finds in the basic registers (AIFO); a test
	 * identity, a person the registers don't know, gets a new person left waiting (NENALEZENO).
	 */
	@Test
	void emailAccountLinkedWithAnIdentityGetsItsPersonLookedUpInTheRegistry() throws Exception {
		// the session of the e-mail account is the application's own: the redirects to the portal (Pluto) are not followed
		HttpClient applicant = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
		Map<String, String> form = new LinkedHashMap<>();
		form.put("username", "uchazec@example.org");
		form.put("password", "heslo1234");
		outsidePortal(applicant, post(applicant, root + contextPath + "/portal/login", form));
		Map<String, String> fields = hiddenFields(outsidePortal(applicant, send(applicant, contextPath + "/bankid/login?pc_originalURL=" + target())).body());
		fields.put("given_name", "JANA");
		fields.put("family_name", "NOVÁKOVÁ");
		fields.put("birthdate", "1990-04-01");
		fields.put("action", "login");
		outsidePortal(applicant, post(applicant, "http://localhost:" + bankId.getPort() + "/auth", fields));
		Object person = query("SELECT ISZRIDNO FROM EMAIL_KONTA WHERE KONTIDNO = 901");
		assertTrue(person != null, "account not linked with a person of the registry: " + logText());
		assertEquals("AIFO0000000000000000001", query("SELECT AIFO FROM ISZR_REGISTR_OSOB WHERE ISZRIDNO = ?", person));
		assertEquals("OK", query("SELECT ISZR_POSLEDNI_STATUS FROM ISZR_REGISTR_OSOB WHERE VYHLEDAT IS NULL AND ISZRIDNO = ?", person));

		outsidePortal(applicant, send(applicant, contextPath + "/fiktivni/login?pc_originalURL=" + target()));
		Object unknown = query("SELECT ISZRIDNO FROM EMAIL_KONTA WHERE KONTIDNO = 901");
		assertTrue(!person.equals(unknown), "the test identity got the person of another");
		assertEquals("NENALEZENO", query("SELECT ISZR_POSLEDNI_STATUS FROM ISZR_REGISTR_OSOB WHERE AIFO IS NULL AND VYHLEDAT IS NOT NULL AND ISZRIDNO = ?", unknown));
	}

	/**
	 * The identity check's callback (ZignSecResultServlet, registered by ZtotozneniZignSecSystem when the
	 * context starts) refuses what is not the result of a running identity check: not JSON, a session
	 * no identity check has, a relay state other than the applicant's secret.
	 */
	@Test
	void identityCheckCallbackRefusesResultsOfNoRunningCheck() throws Exception {
		HttpClient zignSec = HttpClient.newHttpClient();
		String url = root + contextPath + "/ZignSecResult";
		assertEquals(415, zignSec.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "text/plain")
				.POST(HttpRequest.BodyPublishers.ofString("x")).build(), HttpResponse.BodyHandlers.discarding()).statusCode());
		assertEquals(403, postJson(zignSec, url, "{\"session_id\":\"00000000-0000-0000-0000-000000000000\"}"));
		assertEquals(403, postJson(zignSec, url, "{\"session_id\":\"3f1c2a9e-5b7d-4c1e-9a2b-0d4e6f8a1b2c\",\"request_parameters\":{\"relay_state\":\"cizi\"}}"));
		assertTrue(logText().contains("neodpovida zadnemu probihajicimu ztotozneni (3)"), "relay state not checked");
	}

	/**
	 * The scheduled jobs (first runs a minute after the start): deleteUnusedAccounts removes the account
	 * whose mailed link expired unused, and only that one; smazStaraCitlivaDataZtotozneni removes the
	 * data of an identity check older than 14 days and keeps its state.
	 */
	@Test
	void scheduledJobsDeleteUnusedAccountsAndOldIdentityData() throws Exception {
		long end = System.currentTimeMillis() + 150_000L;
		while ((query("SELECT KONTIDNO FROM EMAIL_KONTA WHERE KONTIDNO = 902") != null || query("SELECT ZTOTOZNENI_DATA FROM UCHAZECI_ZTOTOZNENI WHERE UCHAZEC_OSOB_IDNO = 7002") != null)
				&& System.currentTimeMillis() < end) {
			Thread.sleep(1000L);
		}
		assertEquals(null, query("SELECT KONTIDNO FROM EMAIL_KONTA WHERE KONTIDNO = 902"), "unused account not deleted");
		assertEquals("901", String.valueOf(query("SELECT KONTIDNO FROM EMAIL_KONTA WHERE KONTIDNO = 901")));
		assertEquals(null, query("SELECT ZTOTOZNENI_DATA FROM UCHAZECI_ZTOTOZNENI WHERE UCHAZEC_OSOB_IDNO = 7002"), "old identity data kept");
		assertEquals("A", query("SELECT ZTOTOZNENI_STAV FROM UCHAZECI_ZTOTOZNENI WHERE UCHAZEC_OSOB_IDNO = 7002"));
	}

	/**
	 * The identity check at ZignSec (stand-in): for the applicant's running check (a session of the
	 * service with the applicant's secret as relay state, its id stored with the check, as
	 * ZtotozneniZignSecSystem.inicializujZtotozneniOsoby leaves it) the person has the document scanned;
	 * the service's webhook makes the application fetch the analysis, store it with the check and notify
	 * the applicant of the new state.
	 */
	@Test
	void identityCheckStoresTheResultThatZignSecSends() throws Exception {
		String secret = java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest("7003".getBytes(StandardCharsets.UTF_8)));
		HttpClient browser = browser();
		HttpResponse<String> created = browser.send(HttpRequest.newBuilder(URI.create("http://localhost:" + zignSec.getPort() + "/scanning/sessions"))
				.header("Authorization", "stag-zignsec").header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("{\"relayState\":\"" + secret + "\",\"webhook\":\"" + root + contextPath + "/ZignSecResult\",\"target\":\"" + root + "/pluto/portal\"}")).build(),
				HttpResponse.BodyHandlers.ofString());
		Matcher id = Pattern.compile("\"id\":\"([0-9a-f-]{36})\".*\"redirectUrl\":\"([^\"]+)\"").matcher(created.body());
		assertTrue(id.find(), created.body());
		update("UPDATE UCHAZECI_ZTOTOZNENI SET ZTOTOZNENI_ID = ?, ZTOTOZNENI_URL = ?, ZTOTOZNENI_POKUS = 1 WHERE UCHAZEC_OSOB_IDNO = 7003", id.group(1), id.group(2));

		assertTrue(browser.send(HttpRequest.newBuilder(URI.create(id.group(2))).build(), HttpResponse.BodyHandlers.ofString()).body().contains("Document number"));
		Map<String, String> form = new LinkedHashMap<>();
		form.put("first_name", "JANA");
		form.put("last_name", "NOVAKOVA");
		form.put("document_number", "123456789");
		form.put("date_of_birth", "1990-04-01");
		form.put("place_of_birth", "Plzen");
		form.put("action", "scan");
		HttpResponse<String> back = post(browser, id.group(2), form);
		assertEquals("/pluto/portal", back.uri().getPath(), "not sent back to the application");
		Object data = query("SELECT ZTOTOZNENI_DATA FROM UCHAZECI_ZTOTOZNENI WHERE UCHAZEC_OSOB_IDNO = 7003");
		assertTrue(data instanceof byte[] && new String((byte[]) data, StandardCharsets.UTF_8).contains("NOVAKOVA"), "result not stored: " + data + "\n" + logText());
		assertTrue(!"P".equals(query("SELECT ZTOTOZNENI_STAV FROM UCHAZECI_ZTOTOZNENI WHERE UCHAZEC_OSOB_IDNO = 7003")), "state of the check not set");
		assertEquals("ZTOTSTAV", query("SELECT TYP FROM NOTIFIKACE WHERE OSOBIDNO_UCH = 7003"), "the applicant was not notified");
	}

	/** follows the redirects of a response up to the portal (Pluto), which is not followed */
	private static HttpResponse<String> outsidePortal(HttpClient browser, HttpResponse<String> response) throws Exception {
		while (response.statusCode() / 100 == 3 && response.headers().firstValue("Location").isPresent()) {
			URI next = response.uri().resolve(response.headers().firstValue("Location").get());
			if (next.getPath().startsWith("/pluto")) {
				break;
			}
			response = PortalBrowser.send(browser, next.toString());
		}
		return response;
	}

	private static void update(String sql, Object... params) throws Exception {
		StagDevDatabase.update(jdbc(), sql, params);
	}

	private static int postJson(HttpClient client, String url, String json) throws Exception {
		return client.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.discarding()).statusCode();
	}

	/** the first column of the first row, null without rows */
	private Object query(String sql, Object... params) throws Exception {
		return StagDevDatabase.queryObject(jdbc(), sql, params);
	}

	private static String jdbc() {
		return "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle";
	}

	private HttpClient loggedIn(String user) throws Exception {
		return PortalBrowser.loggedIn(root, user);
	}

	private static Map<String, String> hiddenFields(String html) {
		Map<String, String> fields = PortalBrowser.hiddenFields(html);
		assertTrue(fields.containsKey("state"), "not the provider's form: " + html);
		return fields;
	}
}
