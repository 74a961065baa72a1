package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.href;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * A seeded teacher runs a report from the portal. He logs in to Pluto, opens the page portlet
 * queryPagesPortlet by its clean URL, chooses the category and the code list report, sends its form without the required
 * domain (refused with the form's message, no job), then with the domain DEN: the job runs in the
 * background and its PDF, downloaded through PagesDispatcherServlet in the same session, lists the days
 * of the week of the seed data; the same query as data only gives an XLSX workbook of the days. The page of the mass
 * correspondence gives him the address of its user interface.
 */
class QueryPagesPortletTest {

	@TempDir
	Path temp;

	@Test
	void teacherRunsTheCodeListReportFromThePortal() throws Exception {
		String contextPath = WebAppContainer.CONTEXT_PATH;

		WebAppContainer container = WebAppContainer.withDatabase(temp);
		try {
			container.writeSettings();
			container.start();
			String root = container.root;
			container.waitForOk("/TestServlet?action=version");

			HttpClient browser = PortalBrowser.browser();
			PortalBrowser.logIn(browser, root, "ucitel", "ucitel");

			// the clean URL of the reports leads to the portlet's portal page
			String page = send(browser, root + contextPath + "/CleanUrl/reports", null);
			page = send(browser, root + href(page, "<a href=\"([^\"]+)\">V&yacute;stupy IS/STAG</a>"), null);
			page = send(browser, root + href(page, "<a href=\"([^\"]+)\">Položky č&iacute;seln&iacute;ku</a>"), null);
			String action = root + href(page, "<form id=\"qrFormular\" method=\"post\" action=\"([^\"]+)\"");

			Map<String, String> form = new LinkedHashMap<>();
			form.put("pp_webFormName", "queryForm__LOM_stag_LOM_ciselnik");
			form.put("setting_typVystupu", "1");
			form.put("setting_template", "CISELNIK");
			form.put("setting_outputFormat", "pdf");
			form.put("domena", "");
			page = send(browser, action, form);
			assertTrue(page.contains("id=\"qrChyba_domena\">Položka mus&iacute; b&yacute;t vyplněna."), "empty domain not refused: " + page);
			assertTrue(page.contains("id=\"qrZadneJoby\""), "a job started without the domain: " + page);

			form.put("domena", "DEN");
			send(browser, action, form);
			String download = null;
			String vysledky = root + href(page, "<a class=\"xg_stag_a_det\" href=\"([^\"]+)\">Spuštěné výstupy</a>");
			long end = System.currentTimeMillis() + 60_000L;
			while (download == null && System.currentTimeMillis() < end) {
				page = send(browser, vysledky, null);
				Matcher m = Pattern.compile("class=\"qrStahnout\" href=\"([^\"]+)\">polozky_ciselniku.pdf<").matcher(page);
				if (m.find()) {
					download = StringEscapeUtils.unescapeHtml4(m.group(1));
				} else {
					Thread.sleep(1000L);
				}
			}
			assertTrue(download != null && download.startsWith(contextPath + "/PagesDispatcherServlet?"), "no file of the job: " + page);
			assertTrue(page.contains("<b>Doména číselníku (např. DEN)</b>: DEN"), page);

			HttpResponse<byte[]> pdf = browser.send(HttpRequest.newBuilder(URI.create(root + download)).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertEquals(200, pdf.statusCode());
			assertTrue(pdf.headers().firstValue("Content-Type").orElse("").startsWith("application/pdf"), pdf.headers().toString());
			String text = new PdfTextExtractor(new PdfReader(pdf.body())).getTextFromPage(1);
			assertTrue(text.contains("Položky číselníku DEN") && text.contains("Pondělí") && text.contains("Neděle"), text);

			// the same query as data only, an XLSX workbook (QueryResultXLSXStreamingConvertor)
			form.remove("setting_template");
			form.remove("setting_outputFormat");
			form.put("setting_typVystupu", "0");
			form.put("setting_convertorName", "XLSX");
			send(browser, action, form);
			String xlsx = null;
			end = System.currentTimeMillis() + 60_000L;
			while (xlsx == null && System.currentTimeMillis() < end) {
				page = send(browser, vysledky, null);
				Matcher m = Pattern.compile("class=\"qrStahnout\" href=\"([^\"]+)\">polozky_ciselniku.xlsx<").matcher(page);
				if (m.find()) {
					xlsx = StringEscapeUtils.unescapeHtml4(m.group(1));
				} else {
					Thread.sleep(1000L);
				}
			}
			assertTrue(xlsx != null, "no XLSX of the job: " + page);
			HttpResponse<byte[]> sesit = browser.send(HttpRequest.newBuilder(URI.create(root + xlsx)).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertEquals(200, sesit.statusCode());
			try (org.apache.poi.xssf.usermodel.XSSFWorkbook workbook = new org.apache.poi.xssf.usermodel.XSSFWorkbook(new java.io.ByteArrayInputStream(sesit.body()))) {
				assertEquals("Pondělí", workbook.getSheetAt(0).getRow(2).getCell(2).getStringCellValue());
			}
			// the mass correspondence (switched on by HK_WEB): a link to the address of its user interface for the teacher
			page = send(browser, root + PortalBrowser.portletPage(page, "queryPagesPortlet", "queryHkPage"), null);
			assertTrue(page.contains("<p id=\"qrHkInfo\"><a id=\"qrHkOdkaz\" href=\"http://localhost:8080/hk/ui?ucitidno=1001&amp;podepisovani=N\">"), page);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
		}
	}

	/**
	 * The administrator's saved settings of the code list query: the settings form offers the roles of the code list
	 * ROLE, and a setting saved for the role VY is listed with it.
	 */
	@Test
	void administratorSavesASettingOfTheCodeListReportForTeachers() throws Exception {
		WebAppContainer container = WebAppContainer.withDatabase(temp);
		try {
			container.writeSettings();
			container.start();
			String root = container.root;
			container.waitForOk("/TestServlet?action=version");

			HttpClient browser = PortalBrowser.browser();
			PortalBrowser.logIn(browser, root, "admin", "admin");
			String page = send(browser, root + "/pluto/portal/queryPagesPortlet", null);
			page = send(browser, root + PortalBrowser.portletPage(page, "queryPagesPortlet", "quosPage"), null);
			Map<String, String> form = new LinkedHashMap<>();
			form.put("pp_webFormName", "quosSearchForm");
			form.put("queryName", "/stag/ciselnik");
			page = send(browser, root + href(page, "<form id=\"qrQuosFiltr\" method=\"post\" action=\"([^\"]+)\""), form);
			assertTrue(page.contains("<option value=\"VY\">"), "the role VY not offered: " + page);

			form.clear();
			form.put("pp_webFormName", "queryForm_settings__LOM_stag_LOM_ciselnik");
			form.put("pp_webFormInstanceID", "-1");
			form.put("quos_name", "Ucitele");
			form.put("quos_userIdRole", "VY");
			form.put("quos_userFakulta", "");
			form.put("domena", "DEN");
			page = send(browser, root + href(page, "<form id=\"qrFormular\" method=\"post\" action=\"([^\"]+)\""), form);
			assertTrue(Pattern.compile("<td>Ucitele</td>\\s*<td>VY</td>").matcher(page).find(), "the setting not listed with its role: " + page);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		} finally {
			container.close();
		}
	}

	/** GET, or POST of the form when given; the page's text. */
	private static String send(HttpClient browser, String url, Map<String, String> form) throws Exception {
		return form == null ? PortalBrowser.get(browser, url) : PortalBrowser.post(browser, url, form).body();
	}
}
