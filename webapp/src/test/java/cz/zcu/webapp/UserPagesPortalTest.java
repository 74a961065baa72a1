package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.browser;
import static cz.zcu.webapp.PortalBrowser.portletPage;
import static cz.zcu.webapp.PortalBrowser.post;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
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

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import cz.zcu.stubs.fotoapi.FotoApiStandIn;

/**
 * The user's own pages in the portal: the photo (FotoPortlet), the notifications
 * (NotifikacePortlet) and the user info (UserInfoPortlet), tried by the seeded users, with the jobs
 * of these pages on their schedule.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class UserPagesPortalTest {

	private Path temp;
	private WebAppContainer container;
	private FotoApiStandIn fotoApi;
	private File log;
	private String root;
	private String contextPath;
	private byte[] photo;

	@BeforeAll
	void start() throws Exception {
		temp = Files.createTempDirectory("user-pages");
		contextPath = WebAppContainer.CONTEXT_PATH;
		container = WebAppContainer.withDatabase(temp);
		Path photos = Files.createDirectories(temp.resolve("photos"));
		BufferedImage image = new BufferedImage(40, 50, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().fillOval(5, 5, 30, 30);
		ImageIO.write(image, "jpg", photos.resolve("A26B0001P.jpg").toFile());
		photo = Files.readAllBytes(photos.resolve("A26B0001P.jpg"));
		fotoApi = new FotoApiStandIn(0, "X-Api-Token", "stag-foto", photos);
		fotoApi.start();
		container.stopAfterContainer(fotoApi::stop);
		root = container.root;
		container.writeSettings();
		container.appendSettings("\nfoto_api_url=http://localhost:" + fotoApi.getPort() + "/cards/{value-type}/{value}?size={size}\n");
		log = container.log;
		container.start();
		container.waitForOk("/TestServlet?action=version");
	}

	@AfterAll
	void stop() throws Exception {
		if (container != null) {
			container.close();
		}
	}

	/**
	 * FotoPortlet: the student's photo comes from the photo API, is kept in OSOBY_FOTO and sent as the
	 * image of the page "foto"; a person without a photo gets the text; an id that is not alphanumeric
	 * is refused; the job deleteOldFotos removes the photo kept long ago.
	 */
	@Test
	void photoPageShowsThePhotoFromTheApiAndTheJobDeletesOldOnes() throws Exception {
		HttpClient student = loggedIn("student");
		String page = get(student, page(student, "FotoPortlet", "showFoto", "osobId", "A26B0001P"));
		Matcher img = Pattern.compile("<img id=\"fotoOsoby\" alt=\"A26B0001P\" src=\"([^\"]+)\"").matcher(page);
		assertTrue(img.find(), "no photo on the page: " + page);
		HttpResponse<byte[]> image = student.send(HttpRequest.newBuilder(URI.create(root + img.group(1).replace("&amp;", "&"))).build(), HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, image.statusCode());
		assertArrayEquals(photo, image.body(), "not the photo of the API");
		assertArrayEquals(photo, (byte[]) query("SELECT FOTOGRAFIE FROM OSOBY_FOTO WHERE OSOBIDNO = 5001"), "photo not kept");

		String none = get(student, page(student, "FotoPortlet", "showFoto", "osobId", "A26B0003P"));
		assertTrue(none.contains("Fotografie není k dispozici.") && !none.contains("fotoOsoby"), none);
		String bad = get(student, page(student, "FotoPortlet", "showFoto", "osobId", "A26B0001P'--"));
		assertTrue(!bad.contains("fotoOsoby") && !bad.contains("Fotografie není"), bad);

		long end = System.currentTimeMillis() + 170_000L;
		while (query("SELECT OSOBIDNO FROM OSOBY_FOTO WHERE OSOBIDNO = 5002") != null && System.currentTimeMillis() < end) {
			Thread.sleep(1000L);
		}
		assertEquals(null, query("SELECT OSOBIDNO FROM OSOBY_FOTO WHERE OSOBIDNO = 5002"), "old photo not deleted by the job");
		assertEquals(Long.valueOf(5001), query("SELECT OSOBIDNO FROM OSOBY_FOTO WHERE OSOBIDNO = 5001"), "a new photo was deleted");
	}

	/** NotifikacePortlet: each user sees the unread notifications of his role from NOTIFIKACE, and only his. */
	@Test
	void notificationsPageShowsTheUnreadNotificationsOfTheUsersRole() throws Exception {
		String student = get(loggedIn("student"), "/pluto/portal/NotifikacePortlet");
		assertTrue(student.contains("Vypsán nový termín zkoušky KIV/PPA1") && student.contains("Byl vypsán nový termín zkoušky"), student);
		assertTrue(!student.contains("Zápis do ročníku proběhl") && !student.contains("Změna místnosti"), "read or other's notifications shown: " + student);
		String teacher = get(loggedIn("ucitel"), "/pluto/portal/NotifikacePortlet");
		assertTrue(teacher.contains("Změna místnosti rozvrhové akce") && !teacher.contains("KIV/PPA1 na 15. 1. 2027"), teacher);
		String secretary = get(loggedIn("katedra"), "/pluto/portal/NotifikacePortlet");
		assertTrue(secretary.contains("Žádná oznámení."), secretary);
	}

	/**
	 * UserInfoPortlet: the department secretary (roles KA and SR) sees herself and her actual role and
	 * chooses the other role with the form UserInfoIdentityForm; a role she does not hold changes
	 * nothing; the student sees himself under the portlet's other name StudentInfoPortlet.
	 */
	@Test
	void userInfoShowsTheUserAndSwitchesHisRole() throws Exception {
		HttpClient secretary = loggedIn("katedra");
		String page = get(secretary, "/pluto/portal/UserInfoPortlet");
		assertTrue(page.contains("Kateřina Sekretářová (katedra)") && page.contains("Aktuální role: <strong>KA - Katedra</strong>"), page);
		Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\" id=\"userInfoIdentityForm\"").matcher(page);
		assertTrue(form.find(), "no role form: " + page);
		String action = root + form.group(1).replace("&amp;", "&");
		Matcher sr = Pattern.compile("<option value=\"([^\"]+)\" >Studijní referentka").matcher(page);
		assertTrue(sr.find(), "role SR not offered: " + page);

		String refused = post(secretary, action, "pp_webFormName=UserInfoIdentityForm&identifikatorRole=" + URLEncoder.encode("NEEXISTUJE_XX", StandardCharsets.UTF_8));
		assertTrue(refused.contains("Aktuální role: <strong>KA - Katedra</strong>") && refused.contains("<div class=\"zprava-chyba\">XXXXX</div>"),
				"role changed by a role not held, or the form's message not shown: " + refused);
		String switched = post(secretary, action, "pp_webFormName=UserInfoIdentityForm&identifikatorRole=" + URLEncoder.encode(sr.group(1).replace("&amp;", "&"), StandardCharsets.UTF_8));
		assertTrue(switched.contains("Aktuální role: <strong>SR - Studijní referentka</strong>"), switched);
		assertTrue(get(secretary, "/pluto/portal/NotifikacePortlet").contains("Žádná oznámení."), "pages after the switch");

		String student = get(loggedIn("student"), "/pluto/portal/StudentInfoPortlet");
		assertTrue(student.contains("Tomáš Studentský (student)") && student.contains("Aktuální role: <strong>ST - Student</strong>"), student);
		// the student's log-in is recorded in the background (StagUserDAOImpl.updateLastLoginOfStudent, @Async)
		assertTrue(StagDevDatabase.awaitValue(jdbc(), "SELECT POSLEDNI_PRIHLASENI FROM STUDENTI WHERE OS_CISLO = 'A26B0001P'", 10_000L) != null,
				"the student's log-in not recorded");
	}

	/**
	 * UserInfoPortlet's other pages: the student follows the links of his study (osCislo) to the day he pays the fee for a
	 * longer study and to the end of the longest time of his study (a number of another's study shows nothing); in the
	 * portlet mode edit_defaults (the portal's mode choice) he stores the portal page of the portlet with the form
	 * UserInfoPreferencesForm, which the page then offers as chosen.
	 */
	@Test
	void studentSeesHisStudysFeeAndLengthAndStoresThePortletsPage() throws Exception {
		HttpClient student = loggedIn("student");
		String page = get(student, "/pluto/portal/UserInfoPortlet");
		String fee = get(student, link(page, "userInfoPlaceni"));
		assertTrue(fee.contains("Poplatek za delší studium: A26B0001P") && fee.contains("budete platit za 120 dní."), fee);
		assertTrue(get(student, link(page, "userInfoMaxDoba")).contains("Studium musíte ukončit nejpozději 30. 6. 2032."));
		assertTrue(get(student, link(page, "userInfoPlaceni").replace("A26B0001P", "A26B0002P")).contains("se vás netýká."));

		Matcher mode = Pattern.compile("<option value=\"([^\"]+_edit_defaults)\"").matcher(page);
		assertTrue(mode.find(), "no mode edit_defaults: " + page);
		String edit = get(student, mode.group(1));
		String saved = post(student, action(edit, "userInfoPreferencesForm"), "pp_webFormName=UserInfoPreferencesForm&stagPortalPage=" + URLEncoder.encode("studium/mojeudaje", StandardCharsets.UTF_8));
		assertTrue(saved.contains("id=\"userInfoJmeno\""), "not back on the page main: " + saved);
		assertTrue(get(student, mode.group(1)).contains("<option value=\"studium/mojeudaje\" selected>"), "the page not stored");
	}

	/**
	 * NotifikacePortlet's forms: the student shows all his notifications (also the read one), a time that is
	 * not a number is refused; on the settings page he chooses the language of his notifications and the
	 * delivery of the exam notifications (rows in H2), while a language or a delivery the forms do not offer
	 * is refused.
	 */
	@Test
	void notificationFormsFilterAndStoreTheStudentsSettings() throws Exception {
		HttpClient student = loggedIn("student");
		String page = get(student, "/pluto/portal/NotifikacePortlet");
		String search = action(page, "notifikaceSearchForm");
		String all = post(student, search, "pp_webFormName=NotifikaceSearchForm&fromTimestamp=");
		assertTrue(all.contains("Zápis do ročníku proběhl.") && all.contains("Vypsán nový termín"), all);
		String refused = post(student, search, "pp_webFormName=NotifikaceSearchForm&jenNeprectene=true&fromTimestamp=abc");
		assertTrue(refused.contains("Neplatne cele cislo: abc") && refused.contains("Zápis do ročníku proběhl."), refused);
		assertTrue(!post(student, search, "pp_webFormName=NotifikaceSearchForm&jenNeprectene=true&fromTimestamp=").contains("Zápis do ročníku proběhl."));

		Matcher link = Pattern.compile("id=\"notifikaceNastaveni\" href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find(), page);
		String settings = get(student, link.group(1).replace("&amp;", "&"));
		String save = action(settings, "notifikaceUserSettingsForm");
		assertTrue(post(student, save, "pp_webFormName=NotifikaceUserSettingsForm&jazyk=AN").contains("Změna byla úspěšně uložena."));
		assertEquals("AN", query("SELECT JAZYK FROM NOTIFIKACE_NASTAVENI WHERE OSOBIDNO = 5001"));
		post(student, save, "pp_webFormName=NotifikaceUserTypSettingsForm&pp_webFormInstanceID=ZKOUSKY&doruceni=E");
		assertEquals("E", query("SELECT DORUCENI FROM NOTIFIKACE_NASTAVENI_TYPU WHERE OSOBIDNO = 5001 AND TYP = 'ZKOUSKY'"));
		// a language or a delivery that is none of the forms' items is refused with the forms core's message
		String jazyk = post(student, save, "pp_webFormName=NotifikaceUserSettingsForm&jazyk=XX");
		String doruceni = post(student, save, "pp_webFormName=NotifikaceUserTypSettingsForm&pp_webFormInstanceID=ZKOUSKY&doruceni=Q");
		assertTrue(jazyk.contains("Neplatna polozka vyberu: XX") && doruceni.contains("Neplatna polozka vyberu: Q"), jazyk + doruceni);
		assertEquals("AN E", StagDevDatabase.queryString("jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle",
				"SELECT n.JAZYK || ' ' || t.DORUCENI FROM NOTIFIKACE_NASTAVENI n JOIN NOTIFIKACE_NASTAVENI_TYPU t ON t.OSOBIDNO = n.OSOBIDNO WHERE n.OSOBIDNO = ? AND t.TYP = ?",
				5001, "ZKOUSKY"));
	}

	/**
	 * The notifications' search by a period keeps "kdykoli" among the periods, the chosen one shown by its date; after a
	 * language the settings form refuses, the stored language stays chosen.
	 */
	@Test
	void notificationFormsKeepTheirChoicesAfterASearchAndARefusal() throws Exception {
		HttpClient student = loggedIn("student");
		String page = get(student, "/pluto/portal/NotifikacePortlet");
		long tyden = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
		String found = post(student, action(page, "notifikaceSearchForm"), "pp_webFormName=NotifikaceSearchForm&fromTimestamp=" + tyden);
		String datum = new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date(tyden));
		assertTrue(found.contains("<option value=\"\" >kdykoli</option>") && found.contains("<option value=\"" + tyden + "\" selected>" + datum + "</option>"), found);

		String settings = get(student, link(page, "notifikaceNastaveni"));
		String save = action(settings, "notifikaceUserSettingsForm");
		post(student, save, "pp_webFormName=NotifikaceUserSettingsForm&jazyk=CZ");
		String refused = post(student, save, "pp_webFormName=NotifikaceUserSettingsForm&jazyk=XX");
		assertTrue(refused.contains("Neplatna polozka vyberu: XX") && refused.contains("<option value=\"CZ\" selected>"), refused);
	}

	/** The self-enrolment into the next year (ZCUCommonsPagesPortlet) outside its period (September of the pre-enrolment year) offers no form. */
	@Test
	void selfEnrolmentOffersItsFormWithinItsPeriodOnly() throws Exception {
		StagDevDatabase.update(jdbc(), "UPDATE PARAMETRY_STAGU SET HODNOTA_TEXT = '01.09.|30.09.' WHERE NAZEV = 'ZSDR_SAMOZAPIS_DO_ROC_OD_DO'");
		HttpClient student = loggedIn("student");
		String zapis = get(student, page(student, "ZCUCommonsPagesPortlet", "zapisStudentemDoRocniku"));
		assertTrue(zapis.matches("(?s).*Období samozápisu: 01\\.09\\.\\d{4} - 30\\.09\\.\\d{4}.*") && !zapis.contains("id=\"zapisForm\""), zapis);
	}

	/**
	 * The switch to a student by personal number (UserInfoPrepnutiIdentityForm): the study officer switches
	 * to the student A26B0002P (his STAG account is his personal number) and sees him as the actual role; a
	 * personal number of nobody she manages is refused with the code's message; she switches to an applicant's e-mail
	 * account too.
	 */
	@Test
	void studyOfficerSwitchesToAStudentByPersonalNumber() throws Exception {
		HttpClient referent = loggedIn("referent");
		String form = action(get(referent, "/pluto/portal/UserInfoPortlet"), "userInfoPrepnutiIdentityForm");
		String refused = post(referent, form, "pp_webFormName=UserInfoPrepnutiIdentityForm&osCislo_textvalue=A99B9999X");
		assertTrue(refused.contains("Na tohoto studenta se nelze přepnout.") && refused.contains("Aktuální role: <strong>SR - Studijní referentka</strong>"), refused);
		String switched = post(referent, form, "pp_webFormName=UserInfoPrepnutiIdentityForm&osCislo_textvalue=" + URLEncoder.encode("A26B0002P Čekatelová Eva", StandardCharsets.UTF_8));
		assertTrue(switched.contains("Eva Čekatelová") && switched.contains("Aktuální role: <strong>ST - Student</strong>"), switched);
		// an applicant's identity: the e-mail account of the applicant's person
		HttpClient jinaReferentka = loggedIn("referent");
		form = action(get(jinaReferentka, "/pluto/portal/UserInfoPortlet"), "userInfoPrepnutiIdentityForm");
		String uchazec = post(jinaReferentka, form, "pp_webFormName=UserInfoPrepnutiIdentityForm&osCislo_textvalue=email_account_903");
		assertTrue(uchazec.contains("Petra Odvolávající") && uchazec.contains("Aktuální role: <strong>EM - Emailové konto</strong>"), uchazec);
	}

	/** The applicant's e-mail account (her portal log-in name) shows the account's address as her role. */
	@Test
	void applicantsRoleShowsHerEmailAddress() throws Exception {
		String info = get(loggedIn("email_account_903"), "/pluto/portal/UserInfoPortlet");
		assertTrue(info.contains("Petra Odvolávající (email_account_903)") && info.contains("Emailové konto: odvolani@example.org</option>"), info);
	}

	/** the address of the link of that id on the page */
	private static String link(String page, String id) {
		Matcher link = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find(), "no link " + id + ": " + page);
		return link.group(1).replace("&amp;", "&");
	}

	/** the absolute action address of the form of that id on the page */
	private String action(String page, String formId) {
		return PortalBrowser.action(root, page, formId);
	}

	private HttpClient loggedIn(String user) throws Exception {
		return PortalBrowser.loggedIn(root, user);
	}

	/** The portal's address of a page of the portlet with render parameters (Pluto: /__rp<window>_<name>/<value>). */
	private String page(HttpClient browser, String portlet, String page, String... params) throws Exception {
		return portletPage(get(browser, "/pluto/portal/" + portlet), portlet, page, params);
	}

	private String get(HttpClient browser, String path) throws Exception {
		return PortalBrowser.get(browser, root + path);
	}

	/** the first column of the first row as a Long or String, null without rows */
	private Object query(String sql) throws Exception {
		Object value = StagDevDatabase.queryObject(jdbc(), sql);
		return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : value;
	}

	private String jdbc() {
		return "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle";
	}
}
