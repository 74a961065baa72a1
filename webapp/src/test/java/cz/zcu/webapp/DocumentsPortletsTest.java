package cz.zcu.webapp;

import static cz.zcu.webapp.StagDevDatabase.queryString;
import static cz.zcu.webapp.StagDevDatabase.update;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.zcu.stubs.paymentgateway.PaymentGatewayStandIn;
import cz.zcu.stubs.spisovka.SpisovaSluzbaStandIn;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Through the portal, as the seeded users: the student's GDPR consents (GDPRSouhlasyPortlet), a payment
 * through the card gateway (platebniBranaPortlet) against the gateway's stand-in, which answers unpaid until
 * this test's own call marks the payment paid, and the address place (AdresniMistoPortlet) that the study
 * officer changes and the student may not; the documents of the student's case file (PisemnostiPortlet, also from the clean
 * URL of an appeal's notification), a file of
 * one from the records service's stand-in, the study officer's search of a case file (another student's asks for its
 * loading), and the waiver of the right of appeal with its certificate in the mail register; an applicant's case file
 * (also the study officer's view of it) and her waiver.
 */
class DocumentsPortletsTest {

	@TempDir
	Path temp;

	@Test
	void studentConsentsPaymentAndAddressPlace() throws Exception {
		String contextPath = WebAppContainer.CONTEXT_PATH;

		WebAppContainer container = WebAppContainer.withDatabase(temp);
		PaymentGatewayStandIn gateway = null;
		SpisovaSluzbaStandIn spisovka = null;
		try {
			container.writeSettings();
			gateway = PaymentGatewayStandIn.start(0, new File(container.base, "PORTAL-data/konfigurace"));
			container.stopAfterContainer(gateway::stop);
			Path soubor = Files.createDirectories(temp.resolve("spis/A26B0001P/PIS-9001/SOU-9001")).resolve("rozhodnuti.pdf");
			Files.writeString(soubor, "%PDF-1.4 rozhodnuti");
			spisovka = new SpisovaSluzbaStandIn(0, temp.resolve("spis"));
			spisovka.start();
			container.stopAfterContainer(spisovka::stop);
			update("jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME,
					"UPDATE PARAMETRY_STAGU SET HODNOTA_TEXT = ? WHERE NAZEV = 'STAG_WS_URL'", "http://localhost:" + spisovka.getPort());
			// the student first downloaded the decision's file some days ago
			update("jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME,
					"INSERT INTO SPIS_NAHLIZENI_STAZENI (DOKUMENT_ID, OS_CISLO, IP_ADRESA, PODEIDNO, KDY) VALUES ('SOU-9001', 'A26B0001P', '10.0.0.1', 9001, TIMESTAMP '2026-12-01 10:15:00')");
			// the gateway's address as the container's setting
			container.start("-Dplatebni_brana_url=http://localhost:" + gateway.getPort() + "/");
			String root = container.root;
			container.waitForOk("/TestServlet?action=version");
			String jdbc = "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME;

			HttpClient browser = PortalBrowser.browser(HttpClient.Redirect.NEVER);
			logIn(browser, root, "student", "student");

			// GDPR: the student's consents from the database; one that its type does not let him withdraw is
			// refused with the page's message, another one is withdrawn. The browser asks Slovak, then English: the
			// page is Czech, and so is the tooltip of the consent that can't be withdrawn.
			String page = browser.send(HttpRequest.newBuilder(URI.create(root + "/pluto/portal/GDPRSouhlasyPortlet"))
					.header("Accept-Language", "sk-SK,sk;q=0.9,en;q=0.5").build(), HttpResponse.BodyHandlers.ofString()).body();
			assertTrue(page.contains("id=\"souhlas101\"") && page.contains("Soukromý telefon a e-mail") && page.contains("E-mail: tomas@example.org"),
					"the student's consents are not shown: " + page);
			assertTrue(page.contains("title=\"Tento souhlas lze odvolat jen přes studijní oddělení\""), "the tooltip in another language: " + page);
			assertTrue(!page.contains("Fax:"), "an item without a value is shown: " + page);
			assertTrue(!page.contains("id=\"souhlas105\""), "an applicant's consent on the student's page: " + page);
			page = postForm(browser, root, page, "odebrat103", "sohlidno=103");
			assertTrue(page.contains("Souhlas se nepodařilo odebrat"), "withdrawing a consent that may not be withdrawn: " + page);
			assertNull(queryString(jdbc, "SELECT DATUM_ODEBRANI_SOUHLASU FROM GDPR_SOUHLASY_OSOB WHERE SOHLIDNO = 103"));
			page = postForm(browser, root, page, "odebrat101", "sohlidno=101");
			assertTrue(!page.contains("id=\"odebrat101\"") && !page.contains("Souhlas se nepodařilo odebrat"), "consent 101 not withdrawn: " + page);
			assertNotNull(queryString(jdbc, "SELECT DATUM_ODEBRANI_SOUHLASU FROM GDPR_SOUHLASY_OSOB WHERE SOHLIDNO = 101"));

			// payment: a claim that does not exist goes straight back
			String back = "/pluto/portal/GDPRSouhlasyPortlet";
			String start = root + contextPath + "/PagesDispatcherServlet?pp_portlet=platebniBranaPortlet&pp_page=platebniBrana&pb_back_url="
					+ URLEncoder.encode(back, StandardCharsets.UTF_8) + "&pb_nazev_platby=Poplatek&pb_popis_platby=Poplatek%20za%20studium&pb_platbaidno=";
			assertEquals(back, redirect(browser, start + "99"), "a claim that does not exist");

			// the claim 1 (5000 CZK) is started at the gateway: the browser goes to the stand-in's page, unpaid
			String gatewayPage = redirect(browser, start + "1");
			Matcher payId = Pattern.compile("^http://localhost:" + gateway.getPort() + "/pay/(\\w+)$").matcher(gatewayPage);
			assertTrue(payId.find(), "not sent to the gateway: " + gatewayPage);
			assertEquals(payId.group(1), queryString(jdbc, "SELECT DOKLAD_CISLO FROM PZ_SPLATKY WHERE TYP_DOKLADU = 'PB-1'"));
			String atGateway = getBody(browser, gatewayPage);
			assertTrue(atGateway.contains("(order 1, 5000.0 CZK) is not paid"), atGateway);
			Matcher returnLink = Pattern.compile("id=\"back\" href=\"([^\"]+)\"").matcher(atGateway);
			assertTrue(returnLink.find(), atGateway);
			String returnUrl = returnLink.group(1).replace("&amp;", "&");

			// back without paying: the state read from the gateway is unpaid, nothing is paired
			assertEquals(back + "?pb_status=1", redirect(browser, returnUrl));
			assertEquals("0", queryString(jdbc, "SELECT COUNT(*) FROM PZ_PAROVANI WHERE PLATBA_IDNO = 1"));
			// started again: the same payment at the gateway
			assertEquals(gatewayPage, redirect(browser, start + "1"));

			// only the test's own call pays it; then the return pairs the payment with the claim
			gateway.setPaid(payId.group(1));
			assertEquals(back + "?pb_status=0", redirect(browser, returnUrl));
			assertEquals("5000", queryString(jdbc, "SELECT CAST(SUM(CASTKA) AS INT) FROM PZ_PAROVANI WHERE PLATBA_IDNO = 1"));
			assertEquals(back, redirect(browser, start + "1"), "a paid claim is not sent to the gateway again");

			// address place: the study officer opens the student's address from the clean URL and stores
			// another address place (one that is no number is refused); the student's role is refused by the
			// form with its message
			HttpClient referent = PortalBrowser.browser(HttpClient.Redirect.NEVER);
			logIn(referent, root, "referent", "referent");
			getBody(referent, root + "/pluto/portal/GDPRSouhlasyPortlet");
			assertEquals("/pluto/portal/AdresniMistoPortlet", URI.create(redirect(referent, root + contextPath + "/CleanUrl/adresni-misto?identifikator=studentBydl_A26B0001P")).getPath());
			page = getBody(referent, root + "/pluto/portal/AdresniMistoPortlet");
			assertTrue(page.contains("Trvalé bydliště studenta A26B0001P") && page.contains("Hlavní 12/3") && page.contains("name=\"admiIdno\" value=\"1001\""), page);
			page = postForm(referent, root, page, "adresniMistoForm", "pp_webFormName=AdresniMistoForm&pp_webFormInstanceID=studentBydl_A26B0001P&statIdno=203&admiIdno=1002");
			assertTrue(page.contains("<strong>Adresa byla úspěšně uložena!</strong><br>"), page);
			assertEquals("1002", queryString(jdbc, "SELECT ADMIIDNO FROM STUDENTI_ADRESY WHERE OS_CISLO = 'A26B0001P' AND TYP_ADRESY = 'B'"));
			// an address place that is no number is refused with the forms core's message, the stored one stays
			page = postForm(referent, root, page, "adresniMistoForm", "pp_webFormName=AdresniMistoForm&pp_webFormInstanceID=studentBydl_A26B0001P&statIdno=203&admiIdno=abc&obecCizi="
					+ URLEncoder.encode("Plzeň", StandardCharsets.UTF_8));
			assertTrue(page.contains("Neplatne cele cislo: abc") && !page.contains("Adresa byla úspěšně uložena"), page);
			assertEquals("1002", queryString(jdbc, "SELECT ADMIIDNO FROM STUDENTI_ADRESY WHERE OS_CISLO = ? AND TYP_ADRESY = ?", "A26B0001P", "B"));
			redirect(browser, root + contextPath + "/CleanUrl/adresni-misto?identifikator=studentPrby_A26B0001P");
			page = getBody(browser, root + "/pluto/portal/AdresniMistoPortlet");
			assertTrue(page.contains("Neopravneny pristup ke zmene adresy! (Role: ST nema pravo zmeny)") && !page.contains("id=\"adresniMistoForm\""), page);
			// the clean URL of the notification of an appeal: the student's documents, the row of the appeal's document
			// first and its link marked
			assertEquals("/pluto/portal/PisemnostiPortlet", URI.create(redirect(browser, root + contextPath + "/CleanUrl/student-spis?odvolaniPodeIdno=9003")).getPath());
			page = getBody(browser, root + "/pluto/portal/PisemnostiPortlet");
			assertTrue(page.startsWith("<tr class=\"pisemnost\" id=\"pisemnost-PIS-9003\"", page.indexOf("<tr class=\"pisemnost\""))
					&& page.contains("<strong>Vzít odvolání zpět</strong>"), page);

			// documents: the study officer searches the student's case file with the search form; a search
			// that names neither a student nor an applicant is refused with the form's messages
			page = getBody(referent, root + "/pluto/portal/PisemnostiPortlet");
			page = postForm(referent, root, page, "PisemnostiSearchForm", "pp_webFormName=PisemnostiSearchForm&osCislo=&uchazecIdno=&maxStariDnu=0&jenNeprectenePrilohy=false");
			assertTrue(page.contains("Osobní číslo studenta: XXXXX") && !page.contains("id=\"pisemnost-PIS-9001\""), page);
			page = postForm(referent, root, page, "PisemnostiSearchForm", "pp_webFormName=PisemnostiSearchForm&osCislo=A26B0001P&uchazecIdno=&maxStariDnu=365&jenNeprectenePrilohy=false");
			assertTrue(page.contains("id=\"pisemnost-PIS-9001\"") && page.contains("ZCU/0815/2026") && !page.contains("XXXXX"), page);
			// the student's appeal is his own: the study officer following its link is refused
			String appeal = getBody(referent, root + PortalBrowser.href(page, "id=\"odvolani-9001\" href=\"([^\"]+)\""));
			assertTrue(org.apache.commons.text.StringEscapeUtils.unescapeHtml4(appeal).contains("Pokus o neoprávněný přístup k odvolání!"), appeal);
			// a student whose case file the records service has not given yet: its loading is asked for
			page = postForm(referent, root, page, "PisemnostiSearchForm", "pp_webFormName=PisemnostiSearchForm&osCislo=A26B0002P&uchazecIdno=&maxStariDnu=365&jenNeprectenePrilohy=false");
			assertTrue(page.contains("Spis se načítá ze spisové služby") && !page.contains("Chyba databáze"), page);
			assertNotNull(queryString(jdbc, "SELECT POZADAVEK_NA_NACTENI FROM SPIS_OBSAH_SPISU WHERE KLIC = ?", "s_A26B0002P"));

			// documents: the student's case file with its decision and the time of the file's first download; its
			// file from the records service (the download recorded, the first download's time kept), a file the
			// document does not have refused; the waiver of the right of appeal
			page = getBody(browser, root + "/pluto/portal/PisemnostiPortlet");
			assertTrue(page.contains("id=\"pisemnost-PIS-9001\"") && page.contains("ZCU/0815/2026") && page.contains(">rozhodnuti.pdf</a> 1.12.2026 10:15 "), page);
			Matcher link = Pattern.compile("href=\"([^\"]+pp_page=stahnout[^\"]*)\"").matcher(page);
			assertTrue(link.find(), page);
			String download = root + link.group(1).replace("&amp;", "&");
			assertEquals("%PDF-1.4 rozhodnuti", getBody(browser, download));
			assertTrue(getBody(browser, download.replace("idSoubor=SOU-9001", "idSoubor=SOU-9999")).contains("Soubor nebyl ve spisu nalezen"));
			page = getBody(browser, root + "/pluto/portal/PisemnostiPortlet");
			assertTrue(page.contains(">rozhodnuti.pdf</a> 1.12.2026 10:15 "), page);
			page = postForm(browser, root, page, "vzdatSe-9001", "");
			assertTrue(page.contains("Práva na odvolání proti písemnosti jste se vzdal(a).") && !page.contains("id=\"vzdatSe-9001\"")
					&& !page.contains("Chyba databáze"), page);
			assertNotNull(queryString(jdbc, "SELECT VZDANI_SE_PRAVA_NA_ODVOLANI FROM PODACI_DENIK WHERE PODEIDNO = 9001"));
			// the certificate of the waiver, registered in the mail register after the decision
			assertEquals("2|A26B0001P|SP-2026-0001|cj|PIS-|Vzdání", queryString(jdbc, "SELECT TYDOIDNO || '|' || OS_CISLO || '|' || CISLO_SPISU"
					+ " || '|' || NVL2(CISLO_JEDNACI, 'cj', NULL) || '|' || SUBSTR(CISLO_PISEMNOSTI, 1, 4) || '|' || SUBSTR(VEC, 1, 6) FROM PODACI_DENIK WHERE PODEIDNO_PREDCHOZI = 9001"));
			// the download is recorded after the file was sent
			assertEquals("1", queryString(jdbc, "SELECT COUNT(*) FROM SPIS_NAHLIZENI_STAZENI WHERE DOKUMENT_ID = 'SOU-9001' AND OS_CISLO = 'A26B0001P' AND IP_ADRESA <> '10.0.0.1'"));

			// documents of an applicant: her e-application's case file (which the study officer of its faculty sees too;
			// another application's shows her nothing) and the waiver of the right of appeal against its fee decision
			HttpClient uchazec = PortalBrowser.browser(HttpClient.Redirect.NEVER);
			logIn(uchazec, root, "email_account_903", "email_account_903");
			page = getBody(uchazec, root + "/pluto/portal/PisemnostiPortlet");
			String spis = getBody(uchazec, root + PortalBrowser.portletPage(page, "PisemnostiPortlet", "pisemnosti", "spis_set", "true", "spis_uchazecIdno", "503"));
			assertTrue(spis.contains("id=\"pisemnost-PIS-9504\"") && spis.contains("ZCU/0902/2026") && spis.contains("id=\"vzdatSe-9504\""), spis);
			String cizi = getBody(uchazec, root + PortalBrowser.portletPage(page, "PisemnostiPortlet", "pisemnosti", "spis_set", "true", "spis_uchazecIdno", "501"));
			assertTrue(!cizi.contains("id=\"pisemnost-"), "another application's case file: " + cizi);
			page = postForm(uchazec, root, spis, "vzdatSe-9504", "");
			assertTrue(page.contains("Práva na odvolání proti písemnosti jste se vzdal(a).") && !page.contains("id=\"vzdatSe-9504\""), page);
			assertEquals("2|503|SP-2026-0503|Vzdání", queryString(jdbc, "SELECT TYDOIDNO || '|' || UCHAZEC_IDNO_PRRW || '|' || CISLO_SPISU || '|' || SUBSTR(VEC, 1, 6)"
					+ " FROM PODACI_DENIK WHERE PODEIDNO_PREDCHOZI = ?", 9504));
			page = getBody(referent, root + PortalBrowser.portletPage(page, "PisemnostiPortlet", "pisemnosti", "spis_set", "true", "spis_uchazecIdno", "503"));
			assertTrue(page.contains("id=\"pisemnost-PIS-9502\"") && page.contains("ZCU/0904/2026"), page);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
		}
	}

	/** Posts the form with the given id of the page (its action URL) and returns the portal's page after it. */
	private static String postForm(HttpClient browser, String root, String page, String formId, String body) throws Exception {
		HttpResponse<String> response = PortalBrowser.sendForm(browser, PortalBrowser.action(root, page, formId), body);
		String location = response.headers().firstValue("Location").orElse(null);
		return location == null ? response.body() : getBody(browser, location.startsWith("http") ? location : root + location);
	}

	private static String getBody(HttpClient browser, String url) throws Exception {
		return PortalBrowser.get(browser, url);
	}

	private static String redirect(HttpClient browser, String url) throws Exception {
		HttpResponse<String> response = PortalBrowser.send(browser, url);
		assertEquals(302, response.statusCode(), url + " answered " + response.body());
		return response.headers().firstValue("Location").orElse(null);
	}

	/** The container's form login of the portal. */
	private static void logIn(HttpClient browser, String root, String user, String password) throws Exception {
		HttpResponse<String> response = PortalBrowser.logInResponse(browser, root, user, password);
		assertTrue(response.statusCode() == 302 || response.statusCode() == 303 || response.statusCode() == 200, "log-in: " + response.statusCode());
	}
}
