package cz.zcu.webapp;

import static cz.zcu.webapp.StagDevDatabase.queryString;
import static cz.zcu.webapp.PortalBrowser.browser;
import static cz.zcu.webapp.PortalBrowser.get;
import static cz.zcu.webapp.PortalBrowser.logIn;
import static cz.zcu.webapp.PortalBrowser.portletPage;
import static cz.zcu.webapp.PortalBrowser.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cz.zcu.shared.keepass.KeePassConfigFileProvider;
import cz.zcu.stubs.eduart.EduArtStandIn;

/**
 * The common pages (ZCUCommonsPagesPortlet) in the portal: the seeded student opens the waiting queue of a
 * full exam term, leaves it (the portlet's action: the queue in H2 moves up) and is refused a second time
 * with the page's message, and enrols himself into the next year (refused once enrolled); the seeded teacher sees the timetable events of a subject he teaches, with the
 * occurrences of one of them, and the recordings of his subject in EduArt (the service's stand-in on a free port); the
 * student prints his thesis title page by TeX, deletes his draft appeal, withdraws his submitted one and submits a new one (OdvolaniForm),
 * an applicant withdraws hers; the timetables of a department, a study group, a plan, a subject and the student's pre-enrolment;
 * the student saves one notification type in its dialog, which the common page closeDialogPage closes; the administrator chooses another database
 * from a KeePass store (written on start) and lists its demo users.
 * One container for the class; one test a group of pages.
 */
class CommonsPagesPortalTest {

	@TempDir
	static Path temp;

	static WebAppContainer container;
	static String root;
	static EduArtStandIn eduArt;
	static Path keePass;
	static String contextPath = WebAppContainer.CONTEXT_PATH;

	/** H2 with the schema and seed data, the EduArt stand-in (account stag/stag) and the container with the portal. */
	@BeforeAll
	static void startPortal() throws Exception {
		container = WebAppContainer.withDatabase(temp);
		Path recordings = temp.resolve("recordings.txt");
		Files.writeString(recordings, "Přednáška 1|ucitel-1,predmet-KIV/PPA1/2026|2026-09-21 09:20|" + recordings + "\n"
				+ "Cvičení 1|predmet-KIV/PPA1/2026|2026-09-22 12:05|" + recordings + "\n"
				+ "Přednáška PPA2|predmet-KIV/PPA2/2026|2026-09-23 09:20|" + recordings + "\n", StandardCharsets.UTF_8);
		eduArt = new EduArtStandIn(0, "stag", "stag", recordings);
		eduArt.start();
		container.stopAfterContainer(eduArt::stop);
		container.writeSettings();
		Path settings = container.settings("stag-config.properties");
		Files.writeString(settings, Files.readString(settings, StandardCharsets.UTF_8)
				.replaceAll("(?m)^eduart_ws_url=.*$", "eduart_ws_url=http://localhost:" + eduArt.getPort() + "/"), StandardCharsets.UTF_8);
		keePass = temp.resolve("konfigurace.kdbx");
		writeKeePassStore(keePass, container.dbPort());
		container.appendSettings("\nstag_db_switching_enabled=true\n");
		// the self-enrolment period round today: the page reads its dd.MM. in the pre-enrolment year, leniently (month -3 is
		// September of the year before), so from the start of this academic year to the end of the pre-enrolment year
		StagDevDatabase.update("jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME,
				"UPDATE PARAMETRY_STAGU SET HODNOTA_TEXT = '01.-3.|31.12.' WHERE NAZEV = 'ZSDR_SAMOZAPIS_DO_ROC_OD_DO'");
		container.start("-D" + KeePassConfigFileProvider.PROPERTY_FILE + "=" + keePass);
		root = container.root;
		container.waitForOk("/TestServlet?action=version");
	}

	@AfterAll
	static void stop() throws Exception {
		if (container != null) {
			container.close();
		}
	}

	/** The container's log after a failed assertion. */
	static void printLog() throws Exception {
		container.printLog();
	}

	@Test
	void studentLeavesTheQueueAndTeacherSeesHisEvents() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String queue = get(student, root + page(portal, "frontaCekatelu", "termidno", "2", "znamkaSemestr", "ZS"));
			assertTrue(queue.contains("Studentský Tomáš (A26B0001P)") && queue.contains("<span id=\"pocetVeFronte\">2</span>"), queue);
			Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\" id=\"zrusitRegistraciForm\"").matcher(queue);
			assertTrue(form.find(), "no form to leave the queue: " + queue);
			String action = root + form.group(1).replace("&amp;", "&");
			String left = post(student, action, "termidno=2&znamkaSemestr=ZS&stplidno=");
			assertTrue(left.contains("<span id=\"pocetVeFronte\">1</span>") && !left.contains("(A26B0001P)"), left);
			String again = post(student, action, "termidno=2&znamkaSemestr=ZS&stplidno=");
			assertTrue(again.contains("Chyba při rušení registrace ve frontě čekatelů"), again);

			String zapis = get(student, root + page(portal, "zapisStudentemDoRocniku"));
			// the year of pre-enrolment: the one after the academic year of today (from 1 September) in the seed's calendar
			java.time.LocalDate today = java.time.LocalDate.now();
			int rokPredzapisu = today.getYear() - (today.getMonthValue() < 9 ? 1 : 0) + 1;
			assertTrue(zapis.contains("Splněny povinné předměty 1. ročníku") && zapis.contains("akademický rok " + rokPredzapisu), zapis);
			form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\" id=\"zapisForm\"").matcher(zapis);
			assertTrue(form.find(), "no form to enrol: " + zapis);
			action = root + form.group(1).replace("&amp;", "&");
			String zapsan = post(student, action, "");
			assertTrue(zapsan.contains("Zápis do ročníku proběhl úspěšně") && !zapsan.contains("id=\"zapisForm\""), zapsan);
			assertTrue(post(student, action, "").contains("Zápis do ročníku se nepodařil"), "a second enrolment was not refused");

			HttpClient teacher = browser();
			logIn(teacher, root, "ucitel", "ucitel");
			portal = get(teacher, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String events = get(teacher, root + page(portal, "rozvrhoveAkce", "prac_zkr", "KIV", "zkr_predm", "PPA1", "rok", "2026"));
			assertTrue(events.contains("09:20 - 11:00") && events.contains("12:05 - 13:45") && !events.contains("07:30"), events);
			String occurrences = get(teacher, root + page(portal, "vyskytyVyuky", "roakidno", "9001"));
			assertTrue(occurrences.contains("21.09.2026") && occurrences.contains("05.10.2026") && occurrences.contains("náhradní místnost"), occurrences);
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * EduArt: the teacher sees the recordings of his subject from the service (its stand-in) and downloads the
	 * recorder's settings file of the subject (a student is refused it); the service's failure is the page's error.
	 */
	@Test
	void teacherSeesTheRecordingsOfHisSubject() throws Exception {
		try {
			HttpClient teacher = browser();
			logIn(teacher, root, "ucitel", "ucitel");
			String portal = get(teacher, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String[] subject = {"action", "seznamPrezentaci", "pracZkr", "KIV", "zkrPredm", "PPA1", "rokVarianty", "2026"};
			String list = get(teacher, root + page(portal, "eduArt", subject));
			Matcher link = Pattern.compile("<a href=\"(http://localhost:" + eduArt.getPort() + "/recording/[^\"]+)\" target=\"_blank\">Přednáška 1</a>").matcher(list);
			assertTrue(link.find() && list.contains("Cvičení 1") && !list.contains("PPA2"), list);
			assertTrue(get(teacher, link.group(1)).startsWith("Přednáška 1|"), "the recording's temporary address");
			String config = root + contextPath + "/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet&pp_page=eduArt"
					+ "&action=downloadConfig&pracZkr=KIV&zkrPredm=PPA1&rokVarianty=2026&nazevPredmetu=Programov%C3%A1n%C3%AD";
			String educfg = get(teacher, config);
			assertTrue(educfg.contains("<department abbreviation=\"KIV\">Katedra informatiky a výpočetní techniky</department>")
					&& educfg.contains("<faculty abbreviation=\"FAV\">") && educfg.contains("<lastName>Novák</lastName>"), educfg);
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			assertTrue(get(student, config).contains("Chyba pri generovani config souboru pro EduArt"), "a student's settings file");
			eduArt.stop();
			assertTrue(get(teacher, root + page(portal, "eduArt", subject)).contains("Chyba pri komunikaci se systemem EduArt!"), "the service's failure");
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * The syllabus of a subject for a student: its data, teachers, examiners, related subjects, capacity, literature, methods,
	 * time demands, learning outcomes and programmes from PR_GET_SYLABUS_NEW_6's cursors.
	 */
	@Test
	void studentReadsTheSyllabus() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String sylabus = get(student, root + page(portal, "sylabus", "pracZkr", "KIV", "zkrPredm", "PPA1", "rokVar", "2026"));
			assertTrue(sylabus.contains("KIV/PPA1 Programování 1") && sylabus.contains("<tr><th>Garant</th><td>Ing. Jan Novák Ph.D.</td></tr>")
					&& sylabus.contains("<td>ZS</td><td>1 / 120</td>") && sylabus.contains("<i>Úvod do programování</i>")
					&& sylabus.contains("<td>B0613A140014</td>"), sylabus);
			// the examiner of its exam terms, the approver of its recognition, its related subjects both ways, methods and time demands
			assertTrue(sylabus.contains("<tr><th>Zkoušející</th><td>Ing. Jan Novák Ph.D.</td></tr>")
					&& sylabus.contains("<tr><th>Schvaluje uznání</th><td>doc. RNDr. Marie Svobodová CSc.</td></tr>")
					&& sylabus.contains("<tr><th>Doporučené předchozí předměty</th><td>KMA/MA1 Matematická analýza 1</td></tr>")
					&& sylabus.contains("<tr><th>Podmiňuje předměty</th><td>KIV/PPA2</td></tr>") && sylabus.contains("<li>Cvičení v laboratoři</li>")
					&& sylabus.contains("<li>Písemná zkouška</li>") && sylabus.contains("<tr><td>Samostudium</td><td>104</td></tr>")
					&& !sylabus.contains("id=\"sylabusQRam\""), sylabus);
			// the department of KMA/MA1 shows the learning outcomes instead of the methods
			String ma1 = get(student, root + page(portal, "sylabus", "pracZkr", "KMA", "zkrPredm", "MA1", "rokVar", "2026"));
			assertTrue(ma1.contains("<tr><th>Odborné dovednosti</th><td>Vyšetří průběh funkce</td></tr>") && !ma1.contains("sylabusMetodyVyucovaci"), ma1);
			assertTrue(get(student, root + page(portal, "sylabus", "pracZkr", "KIV", "zkrPredm", "XYZ", "rokVar", "2026")).contains("Předmět nebyl nalezen."),
					"an unknown subject");
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * Timetables: a room's events in the grid of the time series' hours, a timetable without its input refused with
	 * the page's message; the student's own timetable (his events and exam term) and the teacher's (his valid events,
	 * exam terms and consultation hours).
	 */
	@Test
	void timetablesOfARoomTheStudentAndTheTeacher() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String rozvrh = get(student, root + page(portal, "rozvrh", "typTrida", "RozvrhMistnostiParam", "mistnostBudova", "UU",
					"mistnostCislo", "205", "typZadani", "0", "rok", "2026", "semestr", "ZS", "typOsyY", "0"));
			assertTrue(rozvrh.contains("Rozvrh místnosti") && rozvrh.contains("<th rowspan=\"1\">St</th><td></td><td></td><td></td><td></td><td></td><td class=\"rozvrhAkce\" colspan=\"2\">12:05 - 13:45<br/><b>KIV/PPA1</b>")
					&& rozvrh.contains("UU-205 Novák, Svobodová") && rozvrh.contains(">7:30 - 9:10<") && !rozvrh.contains("9:20 - 11:00"), rozvrh);
			assertTrue(get(student, root + page(portal, "rozvrh", "mistnostBudova", "UU")).contains("Nelze inicializovat rozvrh - spatne parametry"),
					"a timetable without its input");
			String vlastni = get(student, root + page(portal, "rozvrh", "typTrida", "RozvrhStudentaParam", "studentOsCislo", "A26B0001P",
					"typZadani", "0", "rok", "2026", "semestr", "ZS", "typOsyY", "0"));
			assertTrue(vlastni.contains("Rozvrh studenta") && vlastni.contains(">9:20 - 11:00<br/><b>KIV/PPA1</b>") && vlastni.contains(">12:05 - 13:45<")
					&& vlastni.contains(">9:00 - 11:00<") && !vlastni.contains(">7:30 - 9:10<"), vlastni);

			HttpClient teacher = browser();
			logIn(teacher, root, "ucitel", "ucitel");
			portal = get(teacher, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String ucitel = get(teacher, root + page(portal, "rozvrh", "typTrida", "RozvrhUciteleParam", "ucitelUcitidno", "1001",
					"typZadani", "0", "rok", "2026", "semestr", "ZS", "typOsyY", "0"));
			assertTrue(ucitel.contains("Rozvrh učitele") && ucitel.contains(">9:20 - 11:00<br/><b>KIV/PPA1</b>") && ucitel.contains(">14:00 - 15:30<br/>Novák<")
					&& ucitel.contains(">12:05 - 13:45<") && ucitel.contains(">9:00 - 11:00<") && !ucitel.contains(">7:30 - 9:10<"), ucitel);
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * Timetables of a department (as its secretary, with its exam terms), a study group, a plan and a subject (a
	 * wildcard in its code, timetable events only), each with the valid events of 2026's winter semester; the
	 * student's pre-enrolment timetable of 2027: the events of the subjects he chose.
	 */
	@Test
	void timetablesOfADepartmentAGroupAPlanASubjectAndThePreEnrolment() throws Exception {
		try {
			HttpClient katedra = browser();
			logIn(katedra, root, "katedra", "katedra");
			String portal = get(katedra, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String zs = "typZadani=0&rok=2026&semestr=ZS&typOsyY=0";
			String rozvrh = get(katedra, root + rozvrh(portal, "typTrida=RozvrhKatedryParam&katedra=KIV&" + zs));
			assertTrue(rozvrh.contains("Rozvrh katedry") && rozvrh.contains(">9:20 - 11:00<br/><b>KIV/PPA1</b>") && rozvrh.contains(">12:05 - 13:45<")
					&& rozvrh.contains(">9:00 - 11:00<") && !rozvrh.contains(">7:30 - 9:10<"), rozvrh);

			HttpClient student = browser();
			logIn(student, root, "student", "student");
			portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			for (String input : new String[] {"typTrida=RozvrhKrouzkuParam&krouzekKod=1INF-P", "typTrida=RozvrhPlanuParam&browserPlan=111",
					"typTrida=RozvrhPredmetuParam&predmetZkrPrac=KIV&predmetZkrPred=PPA?&jenRozvrhoveAkce=true"}) {
				rozvrh = get(student, root + rozvrh(portal, input + "&" + zs));
				assertTrue(rozvrh.contains(">9:20 - 11:00<br/><b>KIV/PPA1</b>") && rozvrh.contains(">12:05 - 13:45<")
						&& !rozvrh.contains(">9:00 - 11:00<") && !rozvrh.contains(">7:30 - 9:10<"), input + ": " + rozvrh);
			}
			String predzapis = get(student, root + rozvrh(portal, "typTrida=RozvrhPredzapisParam&studentOsCislo=A26B0001P&typZadani=0&rok=2027&semestr=ZS&typOsyY=0"));
			assertTrue(predzapis.contains("Rozvrh studenta") && predzapis.contains(">9:20 - 11:00<br/><b>KIV/PPA1</b>")
					&& predzapis.contains(">13:00 - 14:40<br/><b>KMA/MA1</b>") && !predzapis.contains(">12:05 - 13:45<"), predzapis);
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/** The teacher's requested times of 2026's winter semester with the note to his time plan (ROZVRH_POZADAVKY_POZNAMKY). */
	@Test
	void timePlanOfATeacherWithItsNote() throws Exception {
		try {
			HttpClient teacher = browser();
			logIn(teacher, root, "ucitel", "ucitel");
			String portal = get(teacher, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String plan = get(teacher, root + rozvrh(portal, "typTrida=RozvrhPozadovaneCasyParam&ucitelUcitidno=1001&typZadani=0&rok=2026&semestr=ZS&typOsyY=0"));
			assertTrue(plan.contains(">14:00 - 15:30<") && plan.contains("id=\"rozvrhNezobrazene\"")
					&& plan.contains("<td>Ve čtvrtek dopoledne učím na jiné fakultě.</td>"), plan);
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/** The student's pre-enrolment timetable leaves out the event not open to the pre-enrolment (9103 on Friday). */
	@Test
	void preEnrolmentTimetableLeavesOutAnEventNotOpenToIt() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String predzapis = get(student, root + rozvrh(portal, "typTrida=RozvrhPredzapisParam&studentOsCislo=A26B0001P&typZadani=0&rok=2027&semestr=ZS&typOsyY=0"));
			assertTrue(predzapis.contains(">Út</th>") && predzapis.contains(">9:20 - 11:00<br/><b>KIV/PPA1</b>")
					&& !Pattern.compile(">Pá</th>(<td></td>)*<td class=\"rozvrhAkce\"").matcher(predzapis).find(), predzapis);
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/** The portal's address of the timetable page with the render parameters of a query string. */
	private static String rozvrh(String portal, String query) {
		java.util.List<String> params = new java.util.ArrayList<>();
		for (String pair : query.split("&")) {
			params.add(pair.substring(0, pair.indexOf('=')));
			params.add(pair.substring(pair.indexOf('=') + 1));
		}
		return page(portal, "rozvrh", params.toArray(new String[0]));
	}

	/**
	 * TeX reports: the student's thesis title page as a PDF, from the TeX source that the database fills with his
	 * data, printed by the script of the print files' ZIP in the database (TeX of the system); a personal number
	 * that is not his is refused with the printer's message.
	 */
	@Test
	void studentPrintsTheTitlePageOfHisThesis() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String print = root + contextPath + "/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet&pp_page=titulniStranaVSKP&osCislo=";
			HttpResponse<byte[]> pdf = student.send(HttpRequest.newBuilder(URI.create(print + "A26B0001P")).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertTrue(new String(pdf.body(), 0, Math.min(5, pdf.body().length), StandardCharsets.ISO_8859_1).equals("%PDF-"),
					new String(pdf.body(), StandardCharsets.UTF_8));
			assertTrue(pdf.headers().firstValue("Content-Disposition").orElse("").contains("vskp-titulni-strana.pdf"), pdf.headers().toString());
			// the page's text operators (TeX's kerning splits the words): the student's name, the year of his newest thesis
			String text = new String(new com.lowagie.text.pdf.PdfReader(pdf.body()).getPageContent(1), StandardCharsets.ISO_8859_1);
			assertTrue(text.contains("(Studen)") && text.contains("(Plzni)") && text.contains("(2025)"), text);
			String refused = get(student, print + "A26B0002P");
			assertTrue(refused.contains("&Scaron;patn&eacute; parametry str&aacute;nky"), refused);
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * Appeals: the student sees his draft appeal against a decision of the mail register (scope, justification, the
	 * parts that may be appealed against) and deletes it (the row leaves ODVOLANI); his submitted appeal, opened from its
	 * row of his documents, is not
	 * deleted (the page's message, the row stays) but withdrawn: the withdrawal date in ODVOLANI, its certificate in the
	 * mail register after the certificate of the appeal, notifications to him and to the study officers of his faculty;
	 * a second withdrawal is refused.
	 */
	@Test
	void studentDeletesHisDraftAppealAndWithdrawsHisSubmittedOne() throws Exception {
		try {
			String jdbc = "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME;
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String draft = get(student, root + page(portal, "odvolani", "podeIdno", "9002"));
			assertTrue(draft.contains("ZCU/0816/2026") && draft.contains("rozpracované (nepodané)") && draft.contains("Studium jsem prodloužil kvůli nemoci.")
					&& draft.contains("<li>celé rozhodnutí</li><li>výše poplatku</li>") && !draft.contains("id=\"vzitZpetOdvolaniForm\""), draft);
			Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\" id=\"smazatOdvolaniForm\"").matcher(draft);
			assertTrue(form.find(), "no form to delete the draft: " + draft);
			String action = root + form.group(1).replace("&amp;", "&");
			String deleted = post(student, action, "podeIdno=9002&action=delete");
			assertTrue(deleted.contains("Rozpracované odvolání bylo smazáno.") && !deleted.contains("kvůli nemoci"), deleted);
			assertEquals("0", queryString(jdbc, "SELECT COUNT(*) FROM ODVOLANI WHERE PODEIDNO = 9002"));

			String submitted = get(student, appealLink(get(student, root + "/pluto/portal/PisemnostiPortlet"), "9003", "Vzít odvolání zpět"));
			assertTrue(submitted.contains("ZCU/0817/2026") && submitted.contains("podáno") && submitted.contains("id=\"vzitZpetOdvolaniForm\"")
					&& !submitted.contains("id=\"smazatOdvolaniForm\""), submitted);
			action = PortalBrowser.action(root, submitted, "vzitZpetOdvolaniForm");
			String refused = post(student, action, "podeIdno=9003&action=delete");
			assertTrue(refused.contains("Odvolání se nepodařilo smazat"), refused);
			assertEquals("1", queryString(jdbc, "SELECT COUNT(*) FROM ODVOLANI WHERE PODEIDNO = 9003"));

			String withdrawn = post(student, action, "podeIdno=9003&action=vzitZpet");
			assertTrue(withdrawn.contains("Zpětvzetí odvolání proběhlo úspěšně.") && withdrawn.contains("vzato zpět " + java.time.LocalDate.now())
					&& !withdrawn.contains("id=\"vzitZpetOdvolaniForm\""), withdrawn);
			assertEquals("1", queryString(jdbc, "SELECT COUNT(*) FROM ODVOLANI WHERE PODEIDNO = 9003 AND ZPETVZETI = TRUNC(SYSDATE)"));
			assertEquals("2|A26B0001P|Zpětvzetí odvolání proti Odvolání proti", queryString(jdbc, "SELECT TYDOIDNO || '|' || OS_CISLO || '|' || SUBSTR(VEC, 1, 39)"
					+ " FROM PODACI_DENIK WHERE PODEIDNO_PREDCHOZI = 9004"));
			assertEquals("Úspěšně jste vzal(a) zpět odvolání proti písemnosti Rozhodnutí o poplatku za delší studium (3. semestr).",
					queryString(jdbc, "SELECT ZPRAVA_CZ FROM NOTIFIKACE WHERE TYP = 'ODVOLANI_STUDENT' AND OS_CISLO = 'A26B0001P' AND ZPRAVA_CZ LIKE '%vzal%'"));
			assertEquals("Student A26B0001P vzal zpět odvolání proti písemnosti Rozhodnutí o poplatku za delší studium (3. semestr).|REFERENT|"
					+ "<cleanurl>?urlid=individualni_korespondence&cleanUrl_podeidno=", queryString(jdbc, "SELECT ZPRAVA_CZ || '|' || STAGUSERNAME || '|' || URL_TEMPLATE"
					+ " FROM NOTIFIKACE WHERE TYP = 'ODVOLANI_STUDENT' AND UCITIDNO = 1102 AND ZPRAVA_CZ LIKE '%vzal%'").replaceAll("\\d+$", ""));
			String again = post(student, action, "podeIdno=9003&action=vzitZpet");
			assertTrue(again.contains("Odvolání se nepodařilo vzít zpět."), again);
			assertEquals("1", queryString(jdbc, "SELECT COUNT(*) FROM PODACI_DENIK WHERE PODEIDNO_PREDCHOZI = 9004"));
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * An appeal written and submitted: the student opens a decision with no appeal yet from its row of his documents
	 * and saves its form OdvolaniForm empty (no scope, no justification) as a draft, then submits it with a long scope;
	 * PisemnostiPortlet, which shows the page, performs the form, so each answer is the appeal's page in the portal with
	 * the form's message. The appeal is stored as submitted, registered in the mail register after the decision (the appeal's type of kind O that
	 * follows the decision's type) and the page shows it submitted; a second submission is refused there too.
	 */
	@Test
	void studentSubmitsAnAppeal() throws Exception {
		try {
			String jdbc = "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME;
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String decision = get(student, appealLink(get(student, root + "/pluto/portal/PisemnostiPortlet"), "9285", "Odvolat se"));
			String action = PortalBrowser.action(root, decision, "odvolaniForm");
			String saved = post(student, action, "pp_webFormName=OdvolaniForm&pp_webFormInstanceID=9285&rozsah=&oduvodneni=");
			assertTrue(saved.contains("Odvolání bylo uloženo.") && saved.contains("rozpracované (nepodané)") && saved.contains("id=\"odvolaniForm\"")
					&& saved.contains("/js/portal.js"), saved);
			String rozsah = "výše poplatku a jeho splatnost ve 4. semestru";
			String form = "pp_webFormName=OdvolaniForm&pp_webFormInstanceID=9285&rozsah=" + URLEncoder.encode(rozsah, StandardCharsets.UTF_8)
					+ "&oduvodneni=" + URLEncoder.encode("Ve 4. semestru jsem byl nemocný.", StandardCharsets.UTF_8) + "&podano=true";
			String submitted = post(student, action, form);
			assertTrue(submitted.contains("Odvolání bylo úspěšně podáno.") && submitted.contains("podáno") && submitted.contains("Ve 4. semestru jsem byl nemocný.")
					&& !submitted.contains("id=\"odvolaniForm\"") && submitted.contains("/js/portal.js"), submitted);
			assertEquals(rozsah + "|A", queryString(jdbc, "SELECT ROZSAH_ODVOLANI || '|' || NVL2(PODANO, 'A', 'N') FROM ODVOLANI WHERE PODEIDNO = ?", 9285));
			assertEquals("243|A26B0001P", queryString(jdbc, "SELECT TYDOIDNO || '|' || OS_CISLO FROM PODACI_DENIK WHERE PODEIDNO_PREDCHOZI = ?", 9285));
			String refused = post(student, action, form);
			assertTrue(refused.contains("Odvolání se nepodařilo podat.") && refused.contains("Ve 4. semestru jsem byl nemocný.") && refused.contains("/js/portal.js"), refused);
			// his notification of the submission, for his person, links his documents with the appeal's row first
			String notifikace = get(student, root + "/pluto/portal/NotifikacePortlet");
			assertTrue(notifikace.contains("<a href=\"" + contextPath + "/CleanUrl?urlid=student-spis&amp;odvolaniPodeIdno=9285&amp;actNotiIdno=")
					&& notifikace.contains("Úspěšně jste podal(a) odvolání proti písemnosti Rozhodnutí o poplatku za delší studium (4. semestr)."), notifikace);
			// the study officers of his faculty, notified of it at their addresses
			assertEquals("KATEDRA:sekretarova@example.org,REFERENT:referentova@example.org", queryString(jdbc, "SELECT LISTAGG(STAGUSERNAME || ':' || EMAIL_TO, ',')"
					+ " WITHIN GROUP (ORDER BY STAGUSERNAME) FROM NOTIFIKACE WHERE TYP = ? AND UCITIDNO IS NOT NULL AND ZPRAVA_CZ LIKE ?",
					"ODVOLANI_STUDENT", "%A26B0001P%(4. semestr)%"));
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * The common pages under the name the code gives them (zcuCommonPagesPortlet) and their page closeDialogPage: the
	 * student saves the delivery of one notification type in its dialog (NotifikacePortlet's settings through
	 * PagesDispatcherServlet, singleTypNotifikace) and gets the page that closes the dialog and reloads the page under it.
	 */
	@Test
	void savingOneNotificationTypeInItsDialogClosesTheDialog() throws Exception {
		try {
			String jdbc = "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME;
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			get(student, root + "/pluto/portal/NotifikacePortlet");
			String dialog = get(student, root + contextPath + "/PagesDispatcherServlet?pp_portlet=NotifikacePortlet&pp_page=nastaveniNotifikaci&singleTypNotifikace=STUDIUM");
			String closed = post(student, PortalBrowser.action(root, dialog, "notifikaceTyp_STUDIUM"),
					"pp_webFormName=NotifikaceUserTypSettingsForm&pp_webFormInstanceID=STUDIUM&singleTypShowSettings=true&doruceni=H");
			assertTrue(closed.contains("Změna byla úspěšně uložena.") && closed.contains("<script type=\"text/javascript\" id=\"closeDialog\">")
					&& closed.contains("window.location.reload()") && closed.contains("if (true)"), closed);
			assertEquals("H", queryString(jdbc, "SELECT DORUCENI FROM NOTIFIKACE_NASTAVENI_TYPU WHERE OSOBIDNO = ? AND TYP = ?", 5001, "STUDIUM"));
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * An applicant's appeal: the applicant (her e-mail account's portal log-in) sees her submitted appeal against the
	 * decision not to admit her and withdraws it: the withdrawal date in ODVOLANI, its certificate in her application's
	 * case file, notifications to her (the link to her application's documents) and to the study officers of the
	 * application's faculty. The student's appeal is not hers.
	 */
	@Test
	void applicantWithdrawsHerAppeal() throws Exception {
		try {
			String jdbc = "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME;
			HttpClient uchazec = browser();
			logIn(uchazec, root, "email_account_903", "email_account_903");
			String portal = get(uchazec, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String odvolani = get(uchazec, root + page(portal, "odvolani", "podeIdno", "9502"));
			assertTrue(odvolani.contains("ZCU/0902/2026") && odvolani.contains("Přijímací zkoušku jsem konala v náhradním termínu.")
					&& odvolani.contains("podáno"), odvolani);
			assertTrue(!get(uchazec, root + page(portal, "odvolani", "podeIdno", "9003")).contains("ZCU/0817/2026"), "the student's appeal shown to the applicant");
			Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\" id=\"vzitZpetOdvolaniForm\"").matcher(odvolani);
			assertTrue(form.find(), "no form to withdraw the appeal: " + odvolani);
			String withdrawn = post(uchazec, root + form.group(1).replace("&amp;", "&"), "podeIdno=9502&action=vzitZpet");
			assertTrue(withdrawn.contains("Zpětvzetí odvolání proběhlo úspěšně.") && withdrawn.contains("vzato zpět " + java.time.LocalDate.now()), withdrawn);
			assertEquals("1", queryString(jdbc, "SELECT COUNT(*) FROM ODVOLANI WHERE PODEIDNO = ? AND ZPETVZETI = TRUNC(SYSDATE)", 9502));
			assertEquals("2|503|SP-2026-0503", queryString(jdbc, "SELECT TYDOIDNO || '|' || UCHAZEC_IDNO_PRRW || '|' || CISLO_SPISU FROM PODACI_DENIK WHERE PODEIDNO_PREDCHOZI = ?", 9503));
			assertEquals("<cleanurl>?urlid=eprihlaska&page=pisemnosti&prObor=9001_2026&odvolaniPodeIdno=9502",
					queryString(jdbc, "SELECT URL_TEMPLATE FROM NOTIFIKACE WHERE TYP = ? AND OSOBIDNO_UCH = ?", "ODVOLANI_UCHAZEC", 503));
			assertEquals("vzal zpět odvolání proti písemnosti Rozhodnutí o nepřijetí ke studiu.|<cleanurl>?urlid=individualni_korespondence&cleanUrl_podeidno=",
					queryString(jdbc, "SELECT SUBSTR(ZPRAVA_CZ, INSTR(ZPRAVA_CZ, 'vzal')) || '|' || URL_TEMPLATE FROM NOTIFIKACE WHERE TYP = ? AND STAGUSERNAME = ?",
							"ODVOLANI_UCHAZEC", "REFERENT").replaceAll("\\d+$", ""));
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	/**
	 * Report demo users: the administrator opens the reports' database chooser, is refused with a wrong master
	 * password of the KeePass store, opens it with the right one, chooses the database of its entry (this H2) and
	 * lists its demo users on the common page reportsDemoUsers.
	 */
	@Test
	void administratorListsTheDemoUsersOfAnotherDatabase() throws Exception {
		try {
			HttpClient admin = browser();
			logIn(admin, root, "admin", "admin");
			String portal = get(admin, root + "/pluto/portal/queryPagesPortlet");
			String chooser = get(admin, root + portletPage(portal, "queryPagesPortlet", "otherDatabasesPage"));
			Matcher form = Pattern.compile("<form id=\"qrJineDatabazeForm\" method=\"post\" action=\"([^\"]+)\"").matcher(chooser);
			assertTrue(form.find() && chooser.contains("id=\"password\""), chooser);
			String action = root + form.group(1).replace("&amp;", "&");
			String wrong = post(admin, action, "pp_webFormName=queryUserChooserForm&password=spatne");
			assertTrue(wrong.contains("Chyba pri inicializaci pripojeni k jine databazi") && wrong.contains("id=\"password\""), wrong);
			String open = post(admin, action, "pp_webFormName=queryUserChooserForm&password=" + KEEPASS_PASSWORD);
			assertTrue(open.contains("Hlavn&iacute; heslo je OK") && open.contains("<option value=\"STAG_H2\">"), open);
			String chosen = post(admin, action, "pp_webFormName=queryUserChooserForm&database=STAG_H2&username=&role=");
			assertTrue(chosen.contains("Pripojeni k databazi inicializovano!") && chosen.contains("id=\"qrDemoUzivatele\""), chosen);
			String demo = get(admin, root + contextPath + "/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet&pp_page=reportsDemoUsers");
			assertTrue(demo.contains("<td>UCITEL</td><td>VY Vyučující</td><td>Jan Novák</td>") && demo.contains("<td>KATEDRA</td>")
					&& !demo.contains("<td>ADMIN</td>"), demo);
		} catch (AssertionError | Exception e) {
			printLog();
			throw e;
		}
	}

	static final String KEEPASS_PASSWORD = "heslo-ke-konfiguraci";

	/**
	 * A KeePass store (KDBX) with one entry STAG_H2 holding the settings stag-config.properties of the H2 server on
	 * dbPort. The library numbers a new attachment after the store's last one, so the empty store gets one first.
	 */
	private static void writeKeePassStore(Path file, int dbPort) throws Exception {
		org.linguafranca.pwdb.kdbx.KdbxCreds creds = new org.linguafranca.pwdb.kdbx.KdbxCreds(KEEPASS_PASSWORD.getBytes(StandardCharsets.UTF_8));
		java.io.ByteArrayOutputStream xml = new java.io.ByteArrayOutputStream();
		new org.linguafranca.pwdb.kdbx.dom.DomDatabaseWrapper().save(new org.linguafranca.pwdb.kdbx.StreamFormat.None(), creds, xml);
		String empty = xml.toString(StandardCharsets.UTF_8).replaceFirst("<Binaries\\s*/>", "<Binaries><Binary ID=\"0\"></Binary></Binaries>");
		org.linguafranca.pwdb.kdbx.dom.DomDatabaseWrapper database = new org.linguafranca.pwdb.kdbx.dom.DomDatabaseWrapper(
				new org.linguafranca.pwdb.kdbx.StreamFormat.None(), creds, new java.io.ByteArrayInputStream(empty.getBytes(StandardCharsets.UTF_8)));
		org.linguafranca.pwdb.kdbx.dom.DomEntryWrapper entry = database.newEntry();
		entry.setTitle("STAG_H2");
		entry.setBinaryProperty("stag-config.properties", ("stag_portal_database=jdbc:oracle:thin:@//localhost:" + dbPort + "/stag\n"
				+ "stag_portal_password=stag_portal\nportalproxy_password=portalproxy\n").getBytes(StandardCharsets.ISO_8859_1));
		database.getRootGroup().addEntry(entry);
		try (java.io.OutputStream out = Files.newOutputStream(file)) {
			database.save(creds, out);
		}
	}

	/** The address of the appeal link of the document (its podeIdno) on the documents page, checked for its text. */
	private static String appealLink(String documents, String podeIdno, String text) {
		return root + PortalBrowser.href(documents, "id=\"odvolani-" + podeIdno + "\" href=\"([^\"]+)\">" + text + "</a>");
	}

	/** The portal's address of a page of the portlet with render parameters (Pluto: /__rp<window>_<name>/<value>). */
	private static String page(String portal, String page, String... params) {
		return portletPage(portal, "ZCUCommonsPagesPortlet", page, params);
	}

}
