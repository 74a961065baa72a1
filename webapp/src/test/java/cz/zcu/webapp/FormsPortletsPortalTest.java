package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.browser;
import static cz.zcu.webapp.PortalBrowser.get;
import static cz.zcu.webapp.PortalBrowser.logIn;
import static cz.zcu.webapp.PortalBrowser.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import cz.zcu.stubs.ewp.EwpNetworkStandIn;

/**
 * The portlets of the web-forms core and its neighbours in the portal, as their seeded users: the study
 * officer searches students, programmes and secondary schools with the common pages' forms (stagCommonPagesPortlet),
 * opens the subjects dialog without a department and the schools dialog again after a search,
 * gets the suggestions of a programme, a building and a student, and imports an application whose university the
 * code list finds; the administrator edits
 * an approval type in the bean editor (BeanEditor: the row changes in H2) and is refused a value that is no
 * number with the form's message; the student sees his study plan with his results in the visualisation
 * (VizualizaceNew) and chooses a group of modules (kept in H2), which a teacher is not shown, and switches to
 * the plan of his next year with the year choice; the student downloads his study data in the exchange format
 * (PrenosDat, through PagesDispatcherServlet in the portal's session) and uploads the file again, which lists
 * his subjects, one of which he hands back to the form, while a file that is no XML is refused; the
 * administrator opens the EWP state of an agreement (EwpUpdatePortlet) and asks for the partner's data and
 * notifies the partner of a change and of our approval of a learning agreement (the requests land in H2), while an unknown action changes nothing; with
 * the EWP network (its stand-in) answering, the partner's new version of the agreement reaches the page.
 */
class FormsPortletsPortalTest extends PortalTest {

	@Test
	void studyOfficerSearchesStudents() throws Exception {
		try {
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			String portal = get(referent, root + "/pluto/portal/stagCommonPagesPortlet");
			assertTrue(portal.contains("Hledání studentů") && portal.contains("id=\"StudentSearchForm\""), portal);
			String found = post(referent, action(portal, "StudentSearchForm"), "pp_webFormName=StudentSearchForm&prijmeni=stud&jmeno=");
			assertTrue(found.contains("<td>A26B0001P</td><td>Studentský</td>") && !found.contains("Čekatelová"), found);
			String none = post(referent, action(found, "StudentSearchForm"), "pp_webFormName=StudentSearchForm&prijmeni=xyz&jmeno=");
			assertTrue(none.contains("Nic nebylo nalezeno.") && !none.contains("A26B0001P"), none);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/**
	 * The search pages of programmes and secondary schools: a programme without a year is one valid in the current
	 * year (with a year before it, none); a school by its IZO typed with separators (an unknown IZO, none).
	 */
	@Test
	void studyOfficerFindsAProgrammeWithoutAYearAndASchoolByItsIzo() throws Exception {
		try {
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			get(referent, root + "/pluto/portal/stagCommonPagesPortlet");
			String dialog = root + "/StagPortletsJSR168/PagesDispatcherServlet?pp_portlet=stagCommonPagesPortlet&pp_raise=1&pp_page=";
			String programy = get(referent, dialog + "studijniProgramSearchPage");
			String found = post(referent, action(programy, "StudijniProgramSearchForm"), "pp_webFormName=StudijniProgramSearchForm&fakulta=FAV&rok=&kodProgramu=");
			assertTrue(found.contains("B0613A140014") && found.contains("Informatika"), found);
			String none = post(referent, action(programy, "StudijniProgramSearchForm"), "pp_webFormName=StudijniProgramSearchForm&fakulta=FAV&rok=2019&kodProgramu=");
			assertTrue(none.contains("Nic nebylo nalezeno.") && !none.contains("B0613A140014"), none);

			String skoly = get(referent, dialog + "ssSearchPage&izo=000000001");
			assertTrue(skoly.contains("name=\"obecIdno\" value=\"1\""), skoly);
			String school = post(referent, action(skoly, "SSSearchForm"), "pp_webFormName=SSSearchForm&nazev=&izo=000+000-001&obecIdno=&ulice=&maturitaRok=");
			assertTrue(school.contains("Gymnázium (ukázkové), Ukázkov"), school);
			String unknown = post(referent, action(skoly, "SSSearchForm"), "pp_webFormName=SSSearchForm&nazev=&izo=999&obecIdno=&ulice=&maturitaRok=");
			assertTrue(unknown.contains("Nic nebylo nalezeno.") && !unknown.contains("Gymnázium"), unknown);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/** The subjects dialog opened with a year and without a department lists the subjects of all departments in that year. */
	@Test
	void studyOfficerOpensTheSubjectsDialogWithoutADepartment() throws Exception {
		try {
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			get(referent, root + "/pluto/portal/stagCommonPagesPortlet");
			String predmety = get(referent, root + "/StagPortletsJSR168/PagesDispatcherServlet?pp_portlet=stagCommonPagesPortlet&pp_raise=1&pp_page=predmetSearchPage&rok=2026");
			assertTrue(predmety.contains("<td>KIV/PPA1</td>") && predmety.contains("<td>KMA/MA1</td>"), predmety);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/** The schools dialog opened again after a search shows its form without the earlier results. */
	@Test
	void studyOfficerOpensTheSchoolsDialogAgainAfterASearch() throws Exception {
		try {
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			get(referent, root + "/pluto/portal/stagCommonPagesPortlet");
			String dialog = root + "/StagPortletsJSR168/PagesDispatcherServlet?pp_portlet=stagCommonPagesPortlet&pp_raise=1&pp_page=ssSearchPage";
			String skoly = get(referent, dialog);
			String school = post(referent, action(skoly, "SSSearchForm"), "pp_webFormName=SSSearchForm&nazev=&izo=000000001&obecIdno=&ulice=&maturitaRok=");
			assertTrue(school.contains("Gymnázium (ukázkové), Ukázkov"), school);
			String again = get(referent, dialog);
			assertTrue(again.contains("Nic nebylo nalezeno.") && !again.contains("Gymnázium"), again);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/** The suggestions of a form's fields (StagSuggestorServlet in the portal's session): a programme, a building, a room, a student. */
	@Test
	void suggestionsOfAProgrammeABuildingAndAStudent() throws Exception {
		try {
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			get(referent, root + "/pluto/portal/stagCommonPagesPortlet");
			String servlet = root + "/StagPortletsJSR168/StagSuggestorServlet?type=";
			String program = get(referent, servlet + "program&krouzekSearchFakulta=FAV&rokInput=&programInput=");
			assertTrue(program.contains("Informatika, B, P - B0613A140014") && program.contains(".nastavProgram('B0613A140014','1')"), program);
			String budova = get(referent, servlet + "budova&mistnostSearchBudova=U%25&lokalitaInput=");
			assertTrue(budova.contains("UP - Laboratoře P") && budova.contains(".nastavBudova('UU',"), budova);
			assertTrue(get(referent, servlet + "budova&mistnostSearchBudova=U%25&lokalitaInput=XX").contains("Nic nebylo nalezeno"), "a building elsewhere");
			for (String roomServlet : new String[] {"StagSuggestorServlet", "SuggestorServlet"}) {
				String mistnost = get(referent, root + "/StagPortletsJSR168/" + roomServlet + "?type=mistnost&mistnostCislo=205");
				assertTrue(mistnost.contains(".nastavMistnost('UU','205'"), roomServlet + ": a room without its building: " + mistnost);
			}
			String student = get(referent, servlet + "student&studentSearchPrijmeni=" + URLEncoder.encode("Čekat", StandardCharsets.UTF_8));
			assertTrue(student.contains("A26B0002P") && !student.contains("A26B0001P"), student);
			String byNumber = get(referent, servlet + "student&studentSearchOsCislo=A26B0002");
			assertTrue(byNumber.contains("A26B0002P") && !byNumber.contains("A26B0001P"), "a student by his number alone: " + byNumber);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	@Test
	void administratorEditsAnApprovalType() throws Exception {
		try {
			HttpClient admin = browser();
			logIn(admin, root, "admin", "admin");
			String portal = get(admin, root + "/pluto/portal/BeanEditor");
			String types = post(admin, action(portal, "SchvalovaniTypSearchForm"),
					"pp_webFormName=SchvalovaniTypSearchForm&schvalovaniJak=&zobrazitKde=S&platnost=A");
			assertTrue(types.contains("Zájem o ubytování") && types.contains("id=\"SchvalovaniTypEditForm\""), types);
			String form = "pp_webFormName=SchvalovaniTypEditForm&pp_webFormInstanceID=1&nazevCz=" + URLEncoder.encode("Souhlas se zpracováním údajů", StandardCharsets.UTF_8)
					+ "&schvalovaniJak=C&zobrazitKde=S&platnost=A&poradi=";
			String saved = post(admin, action(types, "SchvalovaniTypEditForm"), form + "7");
			assertTrue(saved.contains("Záznam byl uložen"), saved);
			assertEquals("Souhlas se zpracováním údajů 7", row("SELECT nazev_cz || ' ' || poradi FROM schvalovani_typy WHERE schtidno = 1"));
			String refused = post(admin, action(saved, "SchvalovaniTypEditForm"), form + "x7");
			assertTrue(refused.contains("Pole poradi: Neplatne cele cislo: x7"), refused);
			assertEquals("Souhlas se zpracováním údajů 7", row("SELECT nazev_cz || ' ' || poradi FROM schvalovani_typy WHERE schtidno = 1"));
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/** After an answer of an approval type is saved, the page lists the type's answers and target groups. */
	@Test
	void savedAnswerLeavesTheTypesListsShown() throws Exception {
		try {
			HttpClient admin = browser();
			logIn(admin, root, "admin", "admin");
			String types = post(admin, action(get(admin, root + "/pluto/portal/BeanEditor"), "SchvalovaniTypSearchForm"),
					"pp_webFormName=SchvalovaniTypSearchForm&schvalovaniJak=&zobrazitKde=S&platnost=A");
			Matcher typ = Pattern.compile("<a href=\"([^\"]+)\">Zájem o ubytování</a>").matcher(types);
			assertTrue(typ.find(), types);
			Matcher hodnota = Pattern.compile("<a href=\"([^\"]+)\">Ano</a>").matcher(get(admin, root + typ.group(1).replace("&amp;", "&")));
			assertTrue(hodnota.find(), "the answers of type 2");
			String saved = post(admin, action(get(admin, root + hodnota.group(1).replace("&amp;", "&")), "SchvalovaniMozneHodnotyEditForm"),
					"pp_webFormName=SchvalovaniMozneHodnotyEditForm&pp_webFormInstanceID=1&schtIdno=2&poradi=1&hodnotaCz="
							+ URLEncoder.encode("Ano, mám zájem", StandardCharsets.UTF_8) + "&hodnotaAn=Yes&vysvetleniCz=&lzeZvolit=A");
			assertTrue(saved.contains("Záznam byl uložen") && saved.contains(">Ano, mám zájem</a>") && saved.contains(">Ne</a>") && saved.contains(">FAV</a>"), saved);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	@Test
	void studentSeesHisPlanAndChoosesModules() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String plan = get(student, root + "/pluto/portal/VizualizaceNew");
			assertTrue(plan.contains("Informatika - plán pro rok 2026") && plan.contains("Programování 1"), plan);
			assertTrue(Pattern.compile("class=\"vsp2-predmet absolvovan\"><td>KIV<span>/</span>PPA1").matcher(plan).find(), plan);
			Matcher skupina = Pattern.compile("class=\"vsp2-skupina\" href=\"([^\"]+)\"").matcher(plan);
			assertTrue(skupina.find(), plan);
			String chosen = get(student, root + skupina.group(1).replace("&amp;", "&"));
			assertTrue(chosen.contains("<li class=\"zvolena\">"), chosen);
			assertEquals("301", row("SELECT oridno FROM studenti_moduly WHERE os_cislo = 'A26B0001P' AND stplidno = 111"));

			HttpClient teacher = browser();
			logIn(teacher, root, "ucitel", "ucitel");
			String refused = get(teacher, root + "/pluto/portal/VizualizaceNew");
			assertTrue(refused.contains("Vizualizace studia je určena studentům") && !refused.contains("vsp2-plan"), refused);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/** The student switches the visualisation to his next year with the year choice and sees that year's plan. */
	@Test
	void studentSwitchesTheVisualisationYear() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String plan = get(student, root + "/pluto/portal/VizualizaceNew");
			assertTrue(plan.contains("class=\"rok-vsp\" selected=\"selected\">2026/2027 (ročník 1) - právě studovaný ročník"), plan);
			Matcher rok = Pattern.compile("<option value=\"2027\" data-url=\"([^\"]+)\" class=\"rok-predz\">2027/2028 \\(ročník 2\\) - příští ročník").matcher(plan);
			assertTrue(rok.find(), plan);
			String next = get(student, root + rok.group(1).replace("&amp;", "&"));
			assertTrue(next.contains("akademický rok 2027") && next.contains("Informatika - plán pro rok 2027") && !next.contains("plán pro rok 2026"), next);
			assertTrue(next.contains("<option value=\"2027\"") && next.contains("class=\"rok-predz\" selected=\"selected\">"), next);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	@Test
	void studentExportsAndImportsHisStudyData() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			get(student, root + "/pluto/portal/PrenosDat");
			String xml = get(student, root + "/StagPortletsJSR168/PagesDispatcherServlet?pp_portlet=PrenosDat&pp_page=exportPage&typ=student");
			assertTrue(xml.contains("<surname>Studentský</surname>") && xml.contains("<courseAbbreviation>PPA1</courseAbbreviation>"), xml);
			// the field of study is exported, without a column name in place of the approving authority
			assertTrue(xml.contains("<fieldsOfStudy>") && !xml.contains("restrictedJobApprovalAuthority"), xml);

			String portal = get(student, root + "/pluto/portal/PrenosDat");
			String imported = upload(student, action(portal, "ImportDatForm"), "predmet", "export.xml", xml);
			assertTrue(imported.contains("Soubor byl úspěšně nahrán.") && imported.contains("KIV/PPA1 - Programování 1 (2026 ZS)"), imported);
			// a subject of the list handed back to the form that opened the dialog
			Matcher predmet = Pattern.compile("<a href=\"([^\"]+)\">KIV/PPA1 - Programování 1 \\(2026 ZS\\)</a>").matcher(imported);
			assertTrue(predmet.find(), imported);
			String filled = get(student, root + predmet.group(1).replace("&amp;", "&"));
			assertTrue(filled.contains("data-input=\"x\"") && filled.contains("\"zkartkaPredmetu\":\"PPA1\"")
					&& filled.contains("\"nazevPredmetuCz\":\"Programování 1\""), filled);
			String refused = upload(student, action(imported, "ImportDatForm"), "predmet", "export.txt", xml);
			assertTrue(refused.contains("Soubor se nepodařilo načíst") && !refused.contains("KIV/PPA1 - Programování 1"), refused);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/** An applicant's data imported from the exchange format: the university he graduated from is found in the code list SKOLA. */
	@Test
	void studyOfficerImportsAnApplicationWithItsUniversity() throws Exception {
		try {
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			String portal = get(referent, root + "/pluto/portal/PrenosDat");
			String ns = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd";
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><data xmlns=\"" + ns + "\"><applications><application><previousEducation>"
					+ "<graduatedUniversity><name>Univerzita (ukázková)</name><graduationPlace>Ukázkov</graduationPlace></graduatedUniversity></previousEducation>"
					+ "<applicationInformation><faculty lang=\"cs\">FAV</faculty><fieldOfStudy lang=\"cs\">INF - Informatika</fieldOfStudy><year>2026</year>"
					+ "<degreeProgramme lang=\"cs\">Informatika</degreeProgramme></applicationInformation></application></applications></data>";
			String imported = upload(referent, action(portal, "ImportDatForm"), "uchazec", "uchazec.xml", xml);
			Matcher fill = Pattern.compile("href=\"([^\"]+fillPage[^\"]+)\"").matcher(imported);
			assertTrue(fill.find() && imported.contains("2026 - FAV - Informatika - INF - Informatika"), imported);
			String filled = get(referent, root + fill.group(1).replace("&amp;", "&"));
			assertTrue(filled.contains("\"skolaIdno\":\"1\"") && filled.contains("Data byla převzata do formuláře.") && !filled.contains("Chyba databáze"), filled);
			// a field of study whose name has no " - " in it is found and filled as well
			imported = upload(referent, action(imported, "ImportDatForm"), "uchazec", "uchazec.xml", xml.replace("INF - Informatika", "Informatika"));
			fill = Pattern.compile("href=\"([^\"]+fillPage[^\"]+)\"").matcher(imported);
			assertTrue(fill.find() && imported.contains("2026 - FAV - Informatika - Informatika"), imported);
			filled = get(referent, root + fill.group(1).replace("&amp;", "&"));
			assertTrue(filled.contains("\"skolaIdno\":\"1\""), filled);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	@Test
	void administratorAsksForFreshEwpData() throws Exception {
		try {
			HttpClient admin = browser();
			logIn(admin, root, "admin", "admin");
			get(admin, root + "/pluto/portal/EwpUpdatePortlet");
			String servlet = root + "/StagPortletsJSR168/PagesDispatcherServlet?pp_portlet=EwpUpdatePortlet&pp_page=iiaPage&pp_reqType=action"
					+ "&heiId=uni-partner.example.eu";
			String iia = get(admin, servlet + "&dataId=501");
			assertTrue(iia.contains("class=\"podepsano\"") && iia.contains("dataId=IIA-2026-7&amp;pp_portlet=EwpUpdatePortlet&amp;actionId=IIA_GET"), iia);
			assertTrue(get(admin, servlet + "&dataId=IIA-2026-7&actionId=IIA_GET").contains("Žádost o aktualizaci byla odeslána."));
			assertEquals("iias IIA-2026-7", row("SELECT api || ' ' || id_zaznamu FROM esb_ewp_pozadavky WHERE hei_id = 'uni-partner.example.eu'"));
			// the network at EWP_NETWORK_URL does not answer: the request stays, failed
			assertEquals("iias IIA-2026-7 CHYBA", row("SELECT api || ' ' || id_zaznamu || ' ' || stav FROM esb_ewp_pozadavky"));
			get(admin, servlet + "&dataId=501&actionId=IIA_CNR");
			assertEquals("IIA 501", row("SELECT typ || ' ' || id_zaznamu FROM ewp_cnr WHERE hei_id = 'uni-partner.example.eu'"));
			get(admin, servlet + "&dataId=501&actionId=NO_SUCH_ACTION");
			assertEquals("1 1", row("SELECT (SELECT COUNT(*) FROM esb_ewp_pozadavky) || ' ' || (SELECT COUNT(*) FROM ewp_cnr) FROM dual"));
			// the learning agreement of a mobility: our approval is notified to the partner
			String la = servlet.replace("iiaPage", "laPage") + "&dataId=2026001";
			assertTrue(get(admin, la).contains("actionId=ILA_APPROVE"), "no approval on the learning agreement's page");
			assertTrue(get(admin, la + "&actionId=ILA_APPROVE").contains("Žádost o aktualizaci byla odeslána."));
			assertEquals("uni-partner.example.eu 2026001", row("SELECT hei_id || ' ' || id_zaznamu FROM ewp_cnr WHERE typ = ?", "LA"));

			// the partner's new version of the agreement in the EWP network (stand-in) reaches the page
			Path partners = temp.resolve("ewp");
			Files.createDirectories(partners.resolve("uni-partner.example.eu/iias"));
			Files.writeString(partners.resolve("uni-partner.example.eu/iias/IIA-2026-7.json"),
					"{\"partner\":[{\"hei-id\":\"uni-partner.example.eu\",\"iia-id\":\"IIA-2026-7b\"}]}");
			EwpNetworkStandIn network = new EwpNetworkStandIn(0, partners);
			network.start();
			try {
				update("UPDATE parametry_stagu SET hodnota_text = ? WHERE nazev = 'EWP_NETWORK_URL'", "http://localhost:" + network.getPort() + "/");
				get(admin, servlet + "&dataId=IIA-2026-7&actionId=IIA_GET");
				assertEquals("CHYBA OK", row("SELECT LISTAGG(stav, ' ') WITHIN GROUP (ORDER BY vytvoreno) FROM esb_ewp_pozadavky WHERE id_zaznamu = 'IIA-2026-7'"));
				String fresh = get(admin, servlet + "&dataId=501");
				assertTrue(fresh.contains("dataId=IIA-2026-7b&amp;pp_portlet=EwpUpdatePortlet&amp;actionId=IIA_GET"), fresh);
				get(admin, servlet + "&dataId=IIA-9&actionId=IIA_GET");
				assertEquals("NENALEZENO", row("SELECT stav FROM esb_ewp_pozadavky WHERE id_zaznamu = 'IIA-9'"));
			} finally {
				network.stop();
			}
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/** Sends the import form (multipart) with the file. */
	static String upload(HttpClient browser, String url, String typ, String fileName, String content) throws Exception {
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("pp_webFormName", "ImportDatForm");
		fields.put("typ", typ);
		fields.put("inputId", "x");
		return PortalBrowser.postFile(browser, url, fields, "xml", fileName, "application/octet-stream", content.getBytes(StandardCharsets.UTF_8));
	}

	/** The action address of the form with that id on the page. */
	static String action(String page, String formId) {
		return PortalBrowser.action(root, page, formId);
	}

	static String row(String sql, Object... params) throws Exception {
		return StagDevDatabase.queryString("jdbc:h2:tcp://localhost:" + container.dbPort() + "/stag", sql, params);
	}

	static void update(String sql, Object... params) throws Exception {
		StagDevDatabase.update("jdbc:h2:tcp://localhost:" + container.dbPort() + "/stag", sql, params);
	}
}
