package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.browser;
import static cz.zcu.webapp.PortalBrowser.get;
import static cz.zcu.webapp.PortalBrowser.post;
import static cz.zcu.webapp.PortalBrowser.logIn;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.jupiter.api.Test;

/**
 * The student files: in the portal, the seeded student opens SouboryStudentuPortlet, picks the type
 * of his general files, uploads a file through the page's form (PagesDispatcherServlet, same session), sees
 * it listed and downloads it byte for byte; a file of a format the setting does not allow is refused with
 * the code's message. The seeded teacher names the student, sees the file and downloads it, and gets no
 * upload form; the department secretary is refused the file. The student's thesis takes only a PDF
 * as its electronic version, and the study officer and the supervisor download it; a thesis the teacher has no
 * relation to is refused him; the supervisor stores his report on it. The student stores a file of his practice (its
 * questionnaire open); past its deadline one is refused; the teacher approves it and the student is notified. The study
 * officer reads the files of an e-application and stores an appendix in the application's folder of the local
 * repository, the department secretary is refused them; he stores and reads the learning agreement of an incoming
 * student's stay.
 */
class SouboryStudentuPortalTest extends PortalTest {

	@Test
	void studentUploadsAFileAndReadsItBack() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String index = get(student, root + "/pluto/portal/SouboryStudentuPortlet");
			assertTrue(index.contains("id=\"souboryOsCislo\">A26B0001P<"), "the student's index: " + index);
			// the template of his general file (type 16), filled with his data by the report engine as a PDF
			String sablona = get(student, root + href(index, "<a href=\"([^\"]+)\" data-sablona-tysoidno=\"16\">"));
			HttpResponse<byte[]> sablonaPdf = student.send(HttpRequest.newBuilder(URI.create(root + href(sablona, "id=\"souborySablona\" href=\"([^\"]+)\""))).build(),
					HttpResponse.BodyHandlers.ofByteArray());
			assertTrue(new String(sablonaPdf.body(), 0, Math.min(5, sablonaPdf.body().length), StandardCharsets.ISO_8859_1).equals("%PDF-")
					&& sablonaPdf.headers().firstValue("Content-Disposition").orElse("").contains("prohlaseni.pdf"), "the template: " + sablonaPdf.headers());
			String upload = get(student, root + href(index, "<a href=\"([^\"]+)\" data-tysoidno=\"16\">"));
			assertTrue(upload.contains("Obecný soubor studenta") && upload.contains("Vkládejte soubory PDF, TXT nebo DOCX"), upload);

			byte[] obsah = "Semestrální práce – verze 1\n\u0000\u0001\u00ff".getBytes(StandardCharsets.UTF_8);
			String action = href(upload, "action=\"([^\"]+)\" id=\"souboryUpload\"");
			String instance = href(upload, "name=\"pp_webFormInstanceID\" value=\"([^\"]+)\"");
			assertEquals("16_A26B0001P", instance);
			String po = postFile(student, root + action, instance, "práce.txt", obsah);
			assertTrue(po.contains("Soubor byl úspěšně uložen") || po.contains("The file was stored"), "after the upload: " + po);
			String stahnout = href(po, "<a class=\"souborStahnout\" href=\"([^\"]+)\">práce.txt</a>");
			HttpResponse<byte[]> soubor = student.send(HttpRequest.newBuilder(URI.create(root + stahnout)).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertEquals(200, soubor.statusCode());
			assertArrayEquals(obsah, soubor.body());

			// the student chooses the publication of his file (after 3 years; one that is none of the code list's is
			// refused); the teacher, who may not choose it, changes nothing
			String soubidno = href(po, "<tr id=\"soubor-([0-9]+)\"><td><a class=\"souborStahnout\" href=\"[^\"]+\">práce.txt</a>");
			String viditelnostAction = root + href(po, "<form method=\"post\" action=\"([^\"]+)\" class=\"souboryViditelnost\">");
			// the teacher, who may not choose it, sends the form of a file whose stored choice has a period but no way of
			// publication: the page answers and the stored choice stays
			StagDevDatabase.update(jdbc(), "UPDATE VSOU_SOUBORY_SD SET ZPRISTUPNIT_VEREJNOSTI = NULL, ZPRISTUPNIT_ZA_DOBU = '3' WHERE SOUBIDNO = ?",
					Long.valueOf(soubidno));
			HttpClient bezVolby = browser();
			logIn(bezVolby, root, "ucitel", "ucitel");
			get(bezVolby, root + "/pluto/portal/SouboryStudentuPortlet");
			String bezVolbyOdpoved = post(bezVolby, viditelnostAction,
					"pp_webFormName=ViditelnostATypSouboruForm&pp_webFormInstanceID=" + soubidno + "&typUverejneni=N&pocetRokuDoZverejneni=3");
			assertTrue(bezVolbyOdpoved.contains("id=\"souboryTabulka\""), "the form of a file with no way of publication stored: " + bezVolbyOdpoved);
			assertEquals("/3", StagDevDatabase.queryString(jdbc(), "SELECT ZPRISTUPNIT_VEREJNOSTI || '/' || ZPRISTUPNIT_ZA_DOBU FROM VSOU_SOUBORY_SD WHERE SOUBIDNO = ?",
					Long.valueOf(soubidno)));
			String volba = post(student, viditelnostAction,
					"pp_webFormName=ViditelnostATypSouboruForm&pp_webFormInstanceID=" + soubidno + "&typUverejneni=O&pocetRokuDoZverejneni=3");
			assertTrue(volba.contains("Změny se podařilo úspěšně uložit") && volba.contains("<option value=\"O\" selected=\"selected\">"), "after the choice: " + volba);
			String mimo = post(student, viditelnostAction,
					"pp_webFormName=ViditelnostATypSouboruForm&pp_webFormInstanceID=" + soubidno + "&typUverejneni=X&pocetRokuDoZverejneni=3");
			assertTrue(mimo.contains("Neplatna polozka vyberu: X"), "a publication that is none of the code list's: " + mimo);
			HttpClient cizi = browser();
			logIn(cizi, root, "ucitel", "ucitel");
			get(cizi, root + "/pluto/portal/SouboryStudentuPortlet");
			post(cizi, viditelnostAction,
					"pp_webFormName=ViditelnostATypSouboruForm&pp_webFormInstanceID=" + soubidno + "&typUverejneni=N&pocetRokuDoZverejneni=0");
			assertEquals("O/3", StagDevDatabase.queryString(jdbc(), "SELECT ZPRISTUPNIT_VEREJNOSTI || '/' || ZPRISTUPNIT_ZA_DOBU FROM VSOU_SOUBORY_SD WHERE SOUBIDNO = ?",
					Long.valueOf(soubidno)));

			String odmitnuto = postFile(student, root + action, instance, "program.exe", new byte[] {'M', 'Z'});
			assertTrue((odmitnuto.contains("Nepovolený formát souboru") || odmitnuto.contains("File format not allowed")) && !odmitnuto.contains("program.exe"),
					"a wrong format: " + odmitnuto);

			// the teacher grades the student's annual report (type 26) on the scale of his setting (its grades valid this year;
			// a grade that is no number is refused and the stored one stays)
			HttpClient hodnotitel = browser();
			logIn(hodnotitel, root, "ucitel", "ucitel");
			String hodnotitelIndex = get(hodnotitel, root + "/pluto/portal/SouboryStudentuPortlet");
			String hodnotitelTypy = post(hodnotitel, root + href(hodnotitelIndex, "action=\"([^\"]+)\" id=\"souboryHledat\""),
					"sou_oscislo=A26B0001P");
			String zpravy = get(hodnotitel, root + href(hodnotitelTypy, "<a href=\"([^\"]+)\" data-tysoidno=\"26\">"));
			String znamkaAction = root + href(zpravy, "<form method=\"post\" action=\"([^\"]+)\" class=\"souboryZnamka\">");
			assertTrue(zpravy.contains("B – plní s výhradami") && !zpravy.contains("nehodnoceno"), "the scale of the year: " + zpravy);
			String znamka = post(hodnotitel, znamkaAction,
					"pp_webFormName=HodnoceniSouboruForm&pp_webFormInstanceID=2&hodnidno=2");
			assertTrue(znamka.contains("Hodnocení souboru se podařilo uložit"), "after the grade: " + znamka);
			String neznamka = post(hodnotitel, znamkaAction, "pp_webFormName=HodnoceniSouboruForm&pp_webFormInstanceID=2&hodnidno=abc");
			assertTrue(neznamka.contains("Neplatne cele cislo: abc"), "a grade that is no number: " + neznamka);
			assertEquals("2", StagDevDatabase.queryString(jdbc(), "SELECT HODNIDNO FROM VSOU_SOUBORY_SD WHERE SOUBIDNO = 2"));

			// the thesis of the student (adipidno 1): its electronic version must be a PDF
			String vskp = post(student, root + href(index, "action=\"([^\"]+)\" id=\"souboryHledatVskp\""),
					"sou_adipidno=1");
			String elPodoba = get(student, root + href(vskp, "<a href=\"([^\"]+)\" data-vskp-tysoidno=\"3\">"));
			assertTrue(elPodoba.contains("Ukázková bakalářská práce"), elPodoba);
			String uploadPrace = get(student, root + href(elPodoba, "id=\"vskpVlozit\" href=\"([^\"]+)\""));
			String actionPrace = href(uploadPrace, "action=\"([^\"]+)\" id=\"souboryUpload\"");
			String nePdf = postFile(student, root + actionPrace, "3_1", "prace.pdf", "není PDF".getBytes(StandardCharsets.UTF_8));
			assertTrue(nePdf.contains("Soubor není ve formátu PDF") || nePdf.contains("The file is not a PDF file"), "not a PDF: " + nePdf);
			byte[] pdf = pdf();
			String pdfUlozeno = postFile(student, root + actionPrace, "3_1", "prace.pdf", pdf);
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			get(referent, root + "/pluto/portal/SouboryStudentuPortlet");
			HttpResponse<byte[]> pdfReferent = referent.send(HttpRequest.newBuilder(URI.create(root
					+ href(pdfUlozeno, "<a class=\"souborStahnout\" href=\"([^\"]+)\">prace.pdf</a>"))).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertArrayEquals(pdf, pdfReferent.body(), "the study officer's download of the thesis");
			// the supervisor of thesis 1 reads it; thesis 2 (soubidno 4), which he has no relation to and which is not
			// published, is refused him
			HttpClient vedouci = browser();
			logIn(vedouci, root, "ucitel", "ucitel");
			get(vedouci, root + "/pluto/portal/SouboryStudentuPortlet");
			String pracePdf = href(pdfUlozeno, "<a class=\"souborStahnout\" href=\"([^\"]+)\">prace.pdf</a>");
			assertArrayEquals(pdf, vedouci.send(HttpRequest.newBuilder(URI.create(root + pracePdf)).build(), HttpResponse.BodyHandlers.ofByteArray()).body(),
					"the supervisor's download of the thesis");
			HttpResponse<String> ciziPrace = vedouci.send(HttpRequest.newBuilder(URI.create(root + pracePdf.replaceAll("soubidno=[0-9]+", "soubidno=4"))).build(),
					HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			assertEquals(401, ciziPrace.statusCode());
			assertTrue(StringEscapeUtils.unescapeHtml4(ciziPrace.body()).contains("Soubor práce není přístupný"), ciziPrace.body());
			// the supervisor stores his report on thesis 1 (the checks read the thesis's department and defence)
			String vedouciIndex = get(vedouci, root + "/pluto/portal/SouboryStudentuPortlet");
			String vedouciVskp = post(vedouci, root + href(vedouciIndex, "action=\"([^\"]+)\" id=\"souboryHledatVskp\""), "sou_adipidno=1");
			String posudky = get(vedouci, root + href(vedouciVskp, "<a href=\"([^\"]+)\" data-vskp-tysoidno=\"4\">"));
			String uploadPosudku = get(vedouci, root + href(posudky, "id=\"vskpVlozit\" href=\"([^\"]+)\""));
			String posudek = postFile(vedouci, root + href(uploadPosudku, "action=\"([^\"]+)\" id=\"souboryUpload\""), "4_1", "posudek.txt",
					"Posudek vedoucího: práci doporučuji k obhajobě.".getBytes(StandardCharsets.UTF_8));
			assertTrue(posudek.contains("Soubor byl úspěšně uložen.") && posudek.contains("posudek.txt"), posudek);

			HttpClient ucitel = browser();
			logIn(ucitel, root, "ucitel", "ucitel");
			String ucitelIndex = get(ucitel, root + "/pluto/portal/SouboryStudentuPortlet");
			String hledat = href(ucitelIndex, "action=\"([^\"]+)\" id=\"souboryHledat\"");
			String typy = post(ucitel, root + hledat,
					"sou_oscislo=A26B0001P");
			String ucitelUpload = get(ucitel, root + href(typy, "<a href=\"([^\"]+)\" data-tysoidno=\"16\">"));
			assertTrue(ucitelUpload.contains("práce.txt") && ucitelUpload.contains("id=\"souboryNelzeVlozit\"") && !ucitelUpload.contains("odebratSoubor"), ucitelUpload);
			HttpResponse<byte[]> ucitelSoubor = ucitel.send(HttpRequest.newBuilder(URI.create(root + href(ucitelUpload, "<a class=\"souborStahnout\" href=\"([^\"]+)\">práce.txt</a>"))).build(),
					HttpResponse.BodyHandlers.ofByteArray());
			assertArrayEquals(obsah, ucitelSoubor.body());

			// the department secretary has no right to the student's files
			HttpClient katedra = browser();
			logIn(katedra, root, "katedra", "katedra");
			get(katedra, root + "/pluto/portal/SouboryStudentuPortlet");
			HttpResponse<String> odepreno = katedra.send(HttpRequest.newBuilder(URI.create(root + stahnout)).build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			assertEquals(401, odepreno.statusCode());
			// the page writes the message with HTML entities
			String odepreniText = StringEscapeUtils.unescapeHtml4(odepreno.body());
			assertTrue(odepreniText.contains("Na stažení tohoto souboru nemáte oprávnění") || odepreniText.contains("You may not download this file"), odepreno.body());

			// the student deletes his file from the portal page
			String mojeSoubory = get(student, root + href(index, "<a href=\"([^\"]+)\" data-tysoidno=\"16\">"));
			String smazano = post(student, root + href(mojeSoubory, "(?s)<tr id=\"soubor-" + soubidno + "\">.*?<form method=\"post\" action=\"([^\"]+)\">"),
					"sou_action=odebratSoubor&sou_soubidno=" + soubidno + "&sou_tysoidno=16&sou_oscislo=A26B0001P");
			assertTrue(smazano.contains("Soubor byl úspěšně smazán") && !smazano.contains("práce.txt"), "after the delete: " + smazano);
		} catch (AssertionError | Exception e) {
			container.printLog(StandardCharsets.ISO_8859_1);
			throw e;
		}
	}

	@Test
	void studentStoresAFileOfHisPractice() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String index = get(student, root + "/pluto/portal/SouboryStudentuPortlet");
			String praxe = get(student, root + href(index, "<a href=\"([^\"]+)\" data-pxpuidno=\"1\">Souvislá pedagogická praxe</a>"));
			assertTrue(praxe.contains("Výstupy praxe") && praxe.contains("Deník z praxe") && praxe.contains("denik-zari.txt"), praxe);
			assertTrue(praxe.contains("<p id=\"praxeDotaznik\">Dotazník k praxi je nyní otevřen k vyplnění.</p>"), "the practice's open questionnaire: " + praxe);

			byte[] obsah = "Deník z praxe – říjen\n\u0000\u00ff".getBytes(StandardCharsets.UTF_8);
			String action = root + href(praxe, "action=\"([^\"]+)\" class=\"praxeUpload\" data-tysoidno=\"61\"");
			String po = postFile(student, action, "61_1", "denik-rijen.txt", obsah);
			assertTrue(po.contains("Soubor byl úspěšně uložen"), "after the upload: " + po);
			HttpResponse<byte[]> soubor = student.send(HttpRequest.newBuilder(URI.create(root
					+ href(po, "<a class=\"souborStahnout\" href=\"([^\"]+)\">denik-rijen.txt</a>"))).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertArrayEquals(obsah, soubor.body());
			assertEquals("61/1/A26B0001P", StagDevDatabase.queryString(jdbc(),
					"SELECT TYSOIDNO || '/' || PXPUIDNO || '/' || OWNER FROM VSOU_SOUBORY_SD WHERE SOUBOR_NAZEV = 'denik-rijen.txt'"));
			String novy = StagDevDatabase.queryString(jdbc(), "SELECT SOUBIDNO FROM VSOU_SOUBORY_SD WHERE SOUBOR_NAZEV = 'denik-rijen.txt'");

			// the student deletes the diary he stored (its OWNER is his STAG user), not the study office's file
			String smazat = root + href(po, "(?s)<tr id=\"soubor-" + novy + "\">(?:(?!</tr>).)*?<form method=\"post\" action=\"([^\"]+)\">");
			String cizi = post(student, smazat,
					"sou_action=delete&sou_soubidno=1&sou_pxpuidno=1");
			assertTrue(cizi.contains("Liší se vlastník souboru"), "another's file deleted: " + cizi);
			String smazano = post(student, smazat,
					"sou_action=delete&sou_soubidno=" + novy + "&sou_pxpuidno=1");
			assertTrue(smazano.contains("Soubor byl úspěšně smazán") && !smazano.contains("denik-rijen.txt"), "after the delete: " + smazano);

			// the report of the school is past its deadline
			String poTerminu = postFile(student, root + href(po, "action=\"([^\"]+)\" class=\"praxeUpload\" data-tysoidno=\"62\""), "62_1", "hodnoceni.txt",
					"pozdě".getBytes(StandardCharsets.UTF_8));
			assertTrue(poTerminu.contains("Termín pro odevzdání souborů tohoto typu už uplynul") && !poTerminu.contains("hodnoceni.txt"), "past the deadline: " + poTerminu);

			// the teacher, the practice's administrator and assessor, approves the diary of September with a word; the student is notified
			HttpClient ucitel = browser();
			logIn(ucitel, root, "ucitel", "ucitel");
			String ucitelIndex = get(ucitel, root + "/pluto/portal/SouboryStudentuPortlet");
			String ucitelStudent = post(ucitel, root + href(ucitelIndex, "action=\"([^\"]+)\" id=\"souboryHledat\""),
					"sou_oscislo=A26B0001P");
			String ucitelPraxe = get(ucitel, root + href(ucitelStudent, "<a href=\"([^\"]+)\" data-pxpuidno=\"1\">"));
			String soubidno = href(ucitelPraxe, "<tr id=\"soubor-([0-9]+)\"><td><a class=\"souborStahnout\" href=\"[^\"]+\">denik-zari.txt</a>");
			String hodnotitUrl = root + href(ucitelPraxe, "(?s)<tr id=\"soubor-" + soubidno + "\">.*?<form method=\"post\" action=\"([^\"]+)\" class=\"praxeHodnoceni\">");
			// an evaluation with the decision's empty choice stores no decision and tells the student its words
			String slovne = "Bez rozhodnutí – jen poznámka.";
			assertTrue(post(ucitel, hodnotitUrl, "sou_action=hodnoceni&sou_soubidno=" + soubidno + "&sou_pxpuidno=1&schvaleno=&hodnoceni="
					+ java.net.URLEncoder.encode(slovne, StandardCharsets.UTF_8)).contains("Uloženo."));
			assertEquals("-/" + slovne, StagDevDatabase.queryString(jdbc(), "SELECT NVL(SCHVALEN, '-') || '/' || HODNOCENI_SLOVNI FROM VSOU_SOUBORY_SD WHERE SOUBIDNO = ?",
					Long.valueOf(soubidno)));
			String bezRozhodnuti = StagDevDatabase.queryString(jdbc(), "SELECT ZPRAVA_CZ FROM NOTIFIKACE WHERE TYP = 'PXHODN' AND OS_CISLO = 'A26B0001P' ORDER BY NOTIIDNO");
			assertTrue(bezRozhodnuti.contains(slovne) && !bezRozhodnuti.contains("Schváleno"), "the student's notice without a decision: " + bezRozhodnuti);
			String ohodnoceno = post(ucitel, hodnotitUrl,
					"sou_action=hodnoceni&sou_soubidno=" + soubidno + "&sou_pxpuidno=1&schvaleno=A&hodnoceni="
							+ java.net.URLEncoder.encode("Pečlivě vedený deník.", StandardCharsets.UTF_8));
			assertTrue(ohodnoceno.contains("Uloženo.") && ohodnoceno.contains("Pečlivě vedený deník."), "after the evaluation: " + ohodnoceno);
			assertEquals("A/Pečlivě vedený deník.", StagDevDatabase.queryString(jdbc(), "SELECT SCHVALEN || '/' || HODNOCENI_SLOVNI FROM VSOU_SOUBORY_SD WHERE SOUBIDNO = ?",
					Long.valueOf(soubidno)));
			String oznameni = StagDevDatabase.queryString(jdbc(), "SELECT ZPRAVA_CZ FROM NOTIFIKACE WHERE TYP = 'PXHODN' AND OS_CISLO = 'A26B0001P' ORDER BY NOTIIDNO DESC");
			assertTrue(oznameni != null && oznameni.contains("Schváleno") && oznameni.contains("Deník z praxe"), "the student's notice: " + oznameni);
		} catch (AssertionError | Exception e) {
			container.printLog(StandardCharsets.ISO_8859_1);
			throw e;
		}
	}

	@Test
	void studyOfficerReadsTheFilesOfAnEApplication() throws Exception {
		try {
			HttpClient referent = browser();
			logIn(referent, root, "referent", "referent");
			String index = get(referent, root + "/pluto/portal/SouboryStudentuPortlet");
			String typy = post(referent, root + href(index, "action=\"([^\"]+)\" id=\"souboryHledatEpr\""),
					"sou_uchazecidnoEpr=501");
			String soubory = get(referent, root + href(typy, "<a href=\"([^\"]+)\" data-epr-tysoidno=\"70\">"));
			assertTrue(soubory.contains("Doklad o předchozím vzdělání") && soubory.contains("id=\"souboryVlastnik\">501<"), soubory);
			String stahnout = href(soubory, "<a class=\"souborStahnout\" href=\"([^\"]+)\">vysvedceni.pdf</a>");
			HttpResponse<byte[]> soubor = referent.send(HttpRequest.newBuilder(URI.create(root + stahnout)).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertEquals("%PDF-1.4\nvysvedceni", new String(soubor.body(), StandardCharsets.US_ASCII));
			// an appendix of the application, stored in the local repository under the application's folder
			String prilohy = get(referent, root + href(typy, "<a href=\"([^\"]+)\" data-epr-tysoidno=\"71\">"));
			String priloha = postFile(referent, root + href(prilohy, "action=\"([^\"]+)\" id=\"souboryUpload\""), "71_501", "priloha.txt",
					"Příloha přihlášky 501".getBytes(StandardCharsets.UTF_8));
			assertTrue(priloha.contains("Soubor byl úspěšně uložen.") && priloha.contains("priloha.txt"), priloha);
			assertEquals("Příloha přihlášky 501", java.nio.file.Files.readString(container.base.toPath()
					.resolve("PORTAL-data/read-write/local_repository/epr/Prilohy_prihlasky/2026/FAV/501/priloha.txt"), StandardCharsets.UTF_8));
			// the learning agreement of an incoming student's stay (its page by the stay's number), stored and read back
			String pobyt = get(referent, root + PortalBrowser.portletPage(index, "SouboryStudentuPortlet", "upload", "sou_tysoidno", "72", "sou_stpsidno", "601"));
			String smlouva = postFile(referent, root + href(pobyt, "action=\"([^\"]+)\" id=\"souboryUpload\""), "72_601", "smlouva.txt",
					"Learning agreement 601".getBytes(StandardCharsets.UTF_8));
			HttpResponse<byte[]> smlouvaZpet = referent.send(HttpRequest.newBuilder(URI.create(root + href(smlouva, "<a class=\"souborStahnout\" href=\"([^\"]+)\">smlouva.txt</a>"))).build(),
					HttpResponse.BodyHandlers.ofByteArray());
			assertEquals("Learning agreement 601", new String(smlouvaZpet.body(), StandardCharsets.UTF_8));
			// with the choice of type, the agreement of a stay that has no number yet waits in the session for it
			Map<String, String> bezPobytu = new LinkedHashMap<>();
			bezPobytu.put("pp_webFormName", "UploadSouboruSVolbouTypuForm");
			bezPobytu.put("pp_webFormInstanceID", "4");
			bezPobytu.put("tysoidno", "72");
			bezPobytu.put("deferredTargetInfo", "pobyt");
			String odlozena = PortalBrowser.postFile(referent, root + href(pobyt, "action=\"([^\"]+)\" id=\"souboryUpload\"").replace("pp_page=upload", "pp_page=souboryStudenta"),
					bezPobytu, "soubor", "smlouva-nova.txt", "text/plain", "Learning agreement".getBytes(StandardCharsets.UTF_8));
			assertTrue(odlozena.contains("Soubor byl úspěšně uložen.") && odlozena.contains("smlouva-nova.txt"), "a stay without a number: " + odlozena);
			assertEquals("0", StagDevDatabase.queryString(jdbc(), "SELECT COUNT(*) FROM VSOU_SOUBORY_SD WHERE SOUBOR_NAZEV = 'smlouva-nova.txt'"));
			String jinyFormat = PortalBrowser.postFile(referent, root + href(pobyt, "action=\"([^\"]+)\" id=\"souboryUpload\"").replace("pp_page=upload", "pp_page=souboryStudenta"),
					bezPobytu, "soubor", "smlouva.doc", "application/msword", "Learning agreement".getBytes(StandardCharsets.UTF_8));
			assertTrue(jinyFormat.contains("Nepovolený formát souboru, povolené formáty: PDF,TXT"), "a format not allowed: " + jinyFormat);

			// the department secretary has no setting for the applicants' files
			HttpClient katedra = browser();
			logIn(katedra, root, "katedra", "katedra");
			get(katedra, root + "/pluto/portal/SouboryStudentuPortlet");
			HttpResponse<String> odepreno = katedra.send(HttpRequest.newBuilder(URI.create(root + stahnout)).build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			assertEquals(401, odepreno.statusCode());
			assertTrue(StringEscapeUtils.unescapeHtml4(odepreno.body()).contains("Na stažení tohoto souboru nemáte oprávnění"), odepreno.body());
		} catch (AssertionError | Exception e) {
			container.printLog(StandardCharsets.ISO_8859_1);
			throw e;
		}
	}

	/** The maximum number of files: the student's individual study plan (type 79, one file) is offered for upload only until one is stored. */
	@Test
	void uploadIsOfferedOnlyBelowTheMaximumNumberOfFiles() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String index = get(student, root + "/pluto/portal/SouboryStudentuPortlet");
			String plan = get(student, root + href(index, "<a href=\"([^\"]+)\" data-tysoidno=\"79\">"));
			String ulozeno = postFile(student, root + href(plan, "action=\"([^\"]+)\" id=\"souboryUpload\""), "79_A26B0001P", "plán.txt",
					"Individuální studijní plán".getBytes(StandardCharsets.UTF_8));
			assertTrue(ulozeno.contains("plán.txt") && ulozeno.contains("id=\"souboryNelzeVlozit\"") && !ulozeno.contains("id=\"souboryUpload\""), ulozeno);
			String volba = get(student, root + href(index, "id=\"souboryVsechnyOdkaz\" href=\"([^\"]+)\""));
			assertTrue(volba.contains("<option value=\"26\">") && !volba.contains("<option value=\"79\">"), "the choice of type: " + volba);
		} catch (AssertionError | Exception e) {
			container.printLog(StandardCharsets.ISO_8859_1);
			throw e;
		}
	}

	/** The verbal evaluation of an annual report: the teacher stores it; the student may not rate his own report, nor the teacher a file he may not reach. */
	@Test
	void onlyATeacherWhoMayReachTheFileRatesIt() throws Exception {
		try {
			HttpClient ucitel = browser();
			logIn(ucitel, root, "ucitel", "ucitel");
			String index = get(ucitel, root + "/pluto/portal/SouboryStudentuPortlet");
			String typy = post(ucitel, root + href(index, "action=\"([^\"]+)\" id=\"souboryHledat\""), "sou_oscislo=A26B0001P");
			String zpravy = get(ucitel, root + href(typy, "<a id=\"souboryVyrocniOdkaz\" href=\"([^\"]+)\">"));
			String akce = root + href(zpravy, "(?s)id=\"hodnoceni-2\">.*?<form method=\"post\" action=\"([^\"]+)\">");
			String ulozeno = post(ucitel, akce, "sou_action=hodnoceni&sou_soubidno=2&sou_oscislo=A26B0001P&hodnoceni="
					+ java.net.URLEncoder.encode("Zpráva je úplná.", StandardCharsets.UTF_8));
			assertTrue(ulozeno.contains("Slovní hodnocení souboru se podařilo úspěšně uložit."), "the teacher's evaluation: " + ulozeno);
			// the thesis 2 (soubidno 4) is none of his
			String cizi = post(ucitel, akce, "sou_action=hodnoceni&sou_soubidno=4&sou_oscislo=A26B0001P&hodnoceni=Jinak.");
			assertTrue(cizi.contains("Slovní hodnocení souboru se nepodařilo uložit."), "a file the teacher may not reach: " + cizi);
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			get(student, root + "/pluto/portal/SouboryStudentuPortlet");
			String vlastni = post(student, akce, "sou_action=hodnoceni&sou_soubidno=2&sou_oscislo=A26B0001P&hodnoceni=Výborná.");
			assertTrue(vlastni.contains("Slovní hodnocení souboru se nepodařilo uložit."), "the student's own report: " + vlastni);
			assertEquals("Zpráva je úplná./-", StagDevDatabase.queryString(jdbc(),
					"SELECT (SELECT HODNOCENI_SLOVNI FROM VSOU_SOUBORY_SD WHERE SOUBIDNO = 2) || '/' || (SELECT NVL(HODNOCENI_SLOVNI, '-') FROM VSOU_SOUBORY_SD WHERE SOUBIDNO = 4) FROM DUAL"));
		} catch (AssertionError | Exception e) {
			container.printLog(StandardCharsets.ISO_8859_1);
			throw e;
		}
	}

	/** The page of a file type opened without a type and an owner shows an empty list. */
	@Test
	void uploadPageWithoutAFileTypeShows() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String index = get(student, root + "/pluto/portal/SouboryStudentuPortlet");
			String upload = get(student, root + PortalBrowser.portletPage(index, "SouboryStudentuPortlet", "upload"));
			assertTrue(upload.contains("id=\"souboryTabulka\"") && !upload.contains("Cannot parse null string"), upload);
		} catch (AssertionError | Exception e) {
			container.printLog(StandardCharsets.ISO_8859_1);
			throw e;
		}
	}

	/** All files of the student: a submit of the page's form that deletes nothing lists the same student's files again. */
	@Test
	void allFilesStayListedAfterASubmit() throws Exception {
		try {
			HttpClient student = browser();
			logIn(student, root, "student", "student");
			String index = get(student, root + "/pluto/portal/SouboryStudentuPortlet");
			String vsechny = get(student, root + href(index, "id=\"souboryVsechnyOdkaz\" href=\"([^\"]+)\""));
			String po = post(student, root + href(vsechny, "action=\"([^\"]+)\" id=\"souboryUploadSVolbou\""), "sou_souborProKoho=1&sou_oscislo=A26B0001P");
			assertTrue(po.contains("id=\"souboryVsechny\"") && po.contains(">vyrocni-zprava.txt</a>"), "after the submit: " + po);
		} catch (AssertionError | Exception e) {
			container.printLog(StandardCharsets.ISO_8859_1);
			throw e;
		}
	}

	private static String jdbc() {
		return "jdbc:h2:tcp://localhost:" + container.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle";
	}

	/** A one-page PDF. */
	private static byte[] pdf() {
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}

	private static String send(HttpClient browser, HttpRequest.Builder request) throws Exception {
		return browser.send(request.header("Accept-Language", "cs").build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	/** The first group of the first match, with the HTML escapes of an address undone. */
	private static String href(String page, String regex) {
		Matcher m = Pattern.compile(regex).matcher(page);
		while (m.find()) {
			for (int i = 1; i <= m.groupCount(); i++) {
				if (m.group(i) != null) {
					return m.group(i).replace("&amp;", "&").replace("&#034;", "\"");
				}
			}
		}
		throw new AssertionError("no " + regex + " in " + page);
	}

	/** Sends the upload form: its hidden fields and the file in the field "soubor" (multipart/form-data). */
	private static String postFile(HttpClient browser, String url, String instance, String name, byte[] content) throws Exception {
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("pp_webFormName", "UploadSouboruForm");
		fields.put("pp_webFormInstanceID", instance);
		return PortalBrowser.postFile(browser, url, fields, "soubor", name, "application/octet-stream", content);
	}
}
