package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.action;
import static cz.zcu.webapp.PortalBrowser.get;
import static cz.zcu.webapp.PortalBrowser.loggedIn;
import static cz.zcu.webapp.PortalBrowser.portletPage;
import static cz.zcu.webapp.PortalBrowser.post;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.extension.TestWatcher;

/**
 * The forms portlets of the common packages in the portal: the student joins the waiting queue of a full exam
 * term (FrontaCekateluPortlet, a wrong date refused by the forms core, a validity before the term's enrolment starts by the page), the teacher uploads his signature
 * (ImgPodpisyPortlet, a file that is no image refused), changes one occurrence of an exercise he teaches
 * (VyskytVyukyPortlet; a past one has no form, a wrong teacher number is refused) and the chosen occurrences at once.
 * One container for the class.
 */
class CommonsFormsPortalTest extends PortalTest {

	static String jdbc;

	/** A 1x1 PNG other than the seeded signature. */
	static final byte[] PNG = HexFormat.of().parseHex("89504e470d0a1a0a0000000d4948445200000001000000010802000000907753de"
			+ "0000000c4944415478da63f8cfc00000030101009c1c2ba90000000049454e44ae426082");

	/** The container's log after a failed test. */
	@RegisterExtension
	static final TestWatcher LOG = new TestWatcher() {
		@Override
		public void testFailed(ExtensionContext context, Throwable cause) {
			try {
				container.printLog();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	};

	@BeforeAll
	static void database() {
		jdbc = "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME;
	}

	@Test
	void studentJoinsTheWaitingQueue() throws Exception {
		HttpClient student = loggedIn(root, "student");
		String queue = page(student, "FrontaCekateluPortlet", "frontaCekateluPage", "termidno", "3", "znamkaSemestr", "ZS", "stplidno", "111");
		Matcher datum = Pattern.compile("name=\"fcDatumPlatnostiDo\" value=\"([^\"]+)\"").matcher(queue);
		assertTrue(queue.contains("<span id=\"pocetVeFronte\">0</span>") && datum.find(), queue);
		String join = action(root, queue, "frontaCekateluForm");
		String form = "pp_webFormName=FrontaCekateluForm&pp_webFormInstanceID=A26B0001P_3_ZS_111&fcTermidno=3&fcSemestrZnamka=ZS&fcStplidno=111";
		String wrong = post(student, join, form + "&fcDatumPlatnostiDo=abc&fcCasPlatnostiDo=08%3A30");
		assertTrue(wrong.contains("Neplatne datum: abc") && wrong.contains("<span id=\"pocetVeFronte\">0</span>"), wrong);
		// the term's enrolment starts in ten days (TERMINY.DATUM_START): a registration valid until tomorrow is refused
		String zitra = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("d.M.yyyy"));
		String refused = post(student, join, form + "&fcDatumPlatnostiDo=" + zitra + "&fcCasPlatnostiDo=12%3A00");
		assertTrue(refused.contains("Datum a čas platnosti registrace je zadán před začátkem zápisu na termín.")
				&& refused.contains("Registrace do fronty čekatelů se nezdařila."), refused);
		assertEquals("0", String.valueOf(query("SELECT COUNT(*) FROM FRONTY_CEKATELU WHERE TERMIDNO = ? AND OS_CISLO = ?", 3, "A26B0001P")));
		String joined = post(student, join, form + "&fcDatumPlatnostiDo=" + datum.group(1) + "&fcCasPlatnostiDo=08%3A30");
		assertTrue(joined.contains("Registrace do fronty čekatelů proběhla úspěšně.") && joined.contains("<span id=\"pocetVeFronte\">1</span>")
				&& joined.contains("id=\"zrusitRegistraciForm\"") && !joined.contains("id=\"frontaCekateluForm\""), joined);
		assertEquals("1|08:30", query("SELECT PORADI || '|' || TO_CHAR(PLATNOST_DO, 'HH24:MI') FROM FRONTY_CEKATELU WHERE TERMIDNO = ? AND OS_CISLO = ?",
				3, "A26B0001P"));
	}

	@Test
	void teacherUploadsHisSignature() throws Exception {
		HttpClient teacher = loggedIn(root, "ucitel");
		String images = page(teacher, "ImgPodpisyPortlet", "imgPodpisyPage");
		String upload = action(root, images, "imgPodpisForm");
		String refused = upload(teacher, upload, "ImgPodpisForm", "ipSoubor", "podpis.txt", "text/plain", "podpis".getBytes(StandardCharsets.UTF_8));
		assertTrue(refused.contains("Vkládat lze pouze soubory ve formátech jpeg, jpg, gif a png."), refused);
		String stored = upload(teacher, upload, "ImgPodpisForm", "ipSoubor", "podpis.png", "image/png", PNG);
		assertTrue(stored.contains("Změny byly úspěšně uloženy.") && stored.contains("<td id=\"stavPodpis\">uložen</td>"), stored);
		assertArrayEquals(PNG, (byte[]) query("SELECT OBRAZEK_PODPIS FROM VUCITELE_PODPISY WHERE UCITIDNO = ?", 1001));
	}

	@Test
	void teacherChangesOneOccurrence() throws Exception {
		HttpClient teacher = loggedIn(root, "ucitel");
		String occurrences = page(teacher, "VyskytVyukyPortlet", "vyskytyVyukyPage", "roakidno", "9002");
		assertTrue(occurrences.contains("id=\"vyskytVyukyForm_90022\"") && !occurrences.contains("id=\"vyskytVyukyForm_90021\"")
				&& occurrences.contains("<option value=\"O\" >Odpadá</option>") && !occurrences.contains("Rektorské volno"), occurrences);
		String change = action(root, occurrences, "vyskytVyukyForm_90022");
		String form = "pp_webFormName=VyskytVyukyForm&pp_webFormInstanceID=90022&vvCapridno=90022&vvRoakidno=9002&vvStavCasoprostoru=O&vvPoznamka="
				+ URLEncoder.encode("Nemoc vyučujícího – cvičení odpadá", StandardCharsets.UTF_8);
		String wrong = post(teacher, change, form + "&vvZastupUcitidno=abc");
		assertTrue(wrong.contains("Neplatne cele cislo: abc"), wrong);
		assertEquals("K", query("SELECT STAV FROM CASOPROSTOR WHERE CAPRIDNO = ?", 90022));
		String changed = post(teacher, change, form + "&vvZastupUcitidno=");
		assertTrue(changed.contains("Změny výskytu výuky byly úspěšně uloženy.")
				&& changed.contains("<td id=\"stav_90022\">Odpadá (Nemoc vyučujícího – cvičení odpadá)"), changed);
		assertEquals("O|Nemoc vyučujícího – cvičení odpadá", query("SELECT STAV || '|' || POZNAMKA FROM CASOPROSTOR WHERE CAPRIDNO = ?", 90022));
	}

	@Test
	void teacherChangesTheChosenOccurrencesAtOnce() throws Exception {
		HttpClient teacher = loggedIn(root, "ucitel");
		String occurrences = page(teacher, "VyskytVyukyPortlet", "vyskytyVyukyPage", "roakidno", "9002");
		String changed = post(teacher, action(root, occurrences, "vyskytVyukyHromadneForm"),
				"pp_webFormName=VyskytVyukyHromadneForm&pp_webFormInstanceID=9002&vvhCapridno=90021%2C90023&vvhStavCasoprostoru=I&vvhPoznamka="
						+ URLEncoder.encode("Výuka přes Teams", StandardCharsets.UTF_8) + "&vvhZastupUcitidno=1001");
		assertTrue(changed.contains("<td id=\"stav_90021\">Koná se online (Výuka přes Teams), Jan Novák")
				&& changed.contains("<td id=\"stav_90023\">Koná se online (Výuka přes Teams), Jan Novák"), changed);
		assertEquals("2", query("SELECT COUNT(*) FROM CASOPROSTOR WHERE STAV = ? AND POZNAMKA = ? AND UCITIDNO_ZASTUP = ?", "I", "Výuka přes Teams", 1001));
	}

	/** The page of the portlet with render parameters, reached from the portlet's portal page. */
	private static String page(HttpClient browser, String portlet, String page, String... params) throws Exception {
		String portal = get(browser, root + "/pluto/portal/" + portlet);
		return get(browser, root + portletPage(portal, portlet, page, params));
	}

	/** Sends the upload form (multipart/form-data, the teacher's number as its instance) with the file in the field. */
	private static String upload(HttpClient browser, String url, String formName, String field, String fileName, String contentType, byte[] content)
			throws Exception {
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("pp_webFormName", formName);
		fields.put("pp_webFormInstanceID", "1001");
		return PortalBrowser.postFile(browser, url, fields, field, fileName, contentType, content);
	}

	/** The first column of the first row of the query with its bind values (a BLOB as bytes, else as text). */
	private static Object query(String sql, Object... params) throws Exception {
		Object value = StagDevDatabase.queryObject(jdbc, sql, params);
		return value instanceof byte[] ? value : StagDevDatabase.queryString(jdbc, sql, params);
	}
}
