package cz.zcu.webapp;

import static cz.zcu.webapp.PortalBrowser.action;
import static cz.zcu.webapp.PortalBrowser.get;
import static cz.zcu.webapp.PortalBrowser.loggedIn;
import static cz.zcu.webapp.PortalBrowser.portletPage;
import static cz.zcu.webapp.PortalBrowser.post;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.apache.commons.text.StringEscapeUtils;
import org.junit.jupiter.api.Test;

/**
 * The project's JSP tags on the pages of the running portlets, as the seeded users see them in the portal:
 * the messages of an action in the alert box (fragment:alert), the action URLs of the portlet tags, the
 * notification settings of a type (notifikace:notifikaceSettings), the GDPR texts (gdpr:infoBlok, gdpr:info with
 * the portlet's namespace, zcutooltip:tipMouseover), the QR code (qr:qrCode, its image), the export link of the
 * data transfer (prenosdat:export, the file), the dates of the self-enrolment (fmt:timeZone) and of a practice's
 * deadline (fmt:formatLocalDate) and the reports' tabs (pp:tab, fragment:fragment).
 */
class JspTagsPortalTest extends PortalTest {

	@Test
	void pagesRenderTheProjectsTags() throws Exception {
		try {
			HttpClient student = loggedIn(root, "student");

			// the common pages: a refused action's messages in alert boxes, the self-enrolment period
			String portal = get(student, root + "/pluto/portal/ZCUCommonsPagesPortlet");
			String queue = get(student, root + portletPage(portal, "ZCUCommonsPagesPortlet", "frontaCekatelu", "termidno", "2", "znamkaSemestr", "ZS"));
			String leave = action(root, queue, "zrusitRegistraciForm");
			post(student, leave, "termidno=2&znamkaSemestr=ZS&stplidno=");
			String refused = post(student, leave, "termidno=2&znamkaSemestr=ZS&stplidno=");
			assertTrue(refused.contains("<div class=\"alert-danger alert\" role=\"alert\"><span class=\"bi fs-3 bi-exclamation\"></span> Chyba při rušení registrace ve frontě čekatelů."), refused);
			String zapis = get(student, root + portletPage(portal, "ZCUCommonsPagesPortlet", "zapisStudentemDoRocniku"));
			assertTrue(zapis.contains("Období samozápisu: 01.07.2027 - 31.08.2027"), zapis);

			// the QR dialog: the image of the tag from the page qrImage of the common pages
			String dialog = get(student, root + "/StagPortletsJSR168/PagesDispatcherServlet?pp_portlet=ZCUCommonsPagesPortlet&pp_page=qrDialog&url=https%3A%2F%2Fstag.example.org%2Fa%3Fb%3D%C4%8D");
			Matcher img = Pattern.compile("<img class=\"qr_code\" alt=\"qr_code\" src=\"([^\"]+)\">").matcher(dialog);
			assertTrue(img.find() && img.group(1).contains("pp_page=qrImage"), dialog);
			byte[] png = student.send(HttpRequest.newBuilder(URI.create(root + img.group(1))).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
			assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4), "no PNG from " + img.group(1));
			// a payment's QR code: the account number 19-2000145399/0800 in the IBAN of its SPAYD text
			String payment = StringEscapeUtils.unescapeHtml4(img.group(1)).replace("type=url", "type=payment&country=CZ&account=1920001453990800");
			BufferedImage qr = ImageIO.read(new ByteArrayInputStream(student.send(HttpRequest.newBuilder(URI.create(root + payment)).build(), HttpResponse.BodyHandlers.ofByteArray()).body()));
			int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
			String spayd = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
			assertTrue(spayd.startsWith("SPD*1.0*ACC:CZ6508000000192000145399"), spayd);

			// the notifications: the search form's action URL, the settings of the notification's type
			String notifikace = get(student, root + "/pluto/portal/NotifikacePortlet");
			assertTrue(notifikace.contains("title=\"Ozn&aacute;men&iacute; Zkou&scaron;ky: Jen v port&aacute;lu\"")
					&& notifikace.contains("src=\"/zdroje/images/icons/notification-sett-ne.png\""), notifikace);
			String found = post(student, action(root, notifikace, "notifikaceSearchForm"), "pp_webFormName=NotifikaceSearchForm&fromTimestamp=");
			assertTrue(found.contains("<p id=\"notifikaceFiltr\">Všechna oznámení</p>") && found.contains("Zápis do ročníku proběhl."), found);

			// the GDPR consents: the university's text, the consents' texts, the tooltip of a consent not to withdraw
			String gdpr = get(student, root + "/pluto/portal/GDPRSouhlasyPortlet");
			assertTrue(gdpr.contains("<div class=\"cr_info\"") && gdpr.contains("Univerzita zpracovává osobní údaje studentů podle obecného nařízení o ochraně osobních údajů (GDPR).</div>"), gdpr);
			assertTrue(Pattern.compile("<a id=\"Pluto_StagPortletsJSR168_GDPRSouhlasyPortlet_[^\"]+_helpopener\"").matcher(gdpr).find() && !gdpr.contains("<portlet:"), gdpr);
			assertTrue(gdpr.contains("title=\"Tento souhlas lze odvolat jen přes studijní oddělení\" class=\"qtip_auto \""), gdpr);

			// the data transfer: the export link leads to the student's own data
			String prenos = get(student, root + "/pluto/portal/PrenosDat");
			Matcher export = Pattern.compile("class=\"xg_stag_a_in xg_ro_31 export_xml has-text\" target=\"_blank\" title=\"[^\"]+\" href=\"([^\"]+)\"").matcher(prenos);
			assertTrue(export.find(), prenos);
			String xml = get(student, root + StringEscapeUtils.unescapeHtml4(export.group(1)));
			assertTrue(xml.contains("<surname>Studentský</surname>"), xml);

			// the student's practice: the deadline of a file type (fmt:formatLocalDate)
			String soubory = get(student, root + "/pluto/portal/SouboryStudentuPortlet");
			Matcher praxe = Pattern.compile("<a href=\"([^\"]+)\" data-pxpuidno=\"1\">").matcher(soubory);
			assertTrue(praxe.find(), soubory);
			String praxeSoubory = get(student, root + StringEscapeUtils.unescapeHtml4(praxe.group(1)));
			assertTrue(praxeSoubory.contains("Termín odevzdání: <span class=\"praxeTermin\">31.1.2020</span>"), praxeSoubory);

			// the reports: the tabs, the page shown marked, the others linked
			HttpClient admin = loggedIn(root, "admin");
			String reports = get(admin, root + "/pluto/portal/queryPagesPortlet");
			assertTrue(reports.contains("<div class=\"prohlizeniEntitaSubdetailTabSelected\">Výstupy</div>"), reports);
			Matcher tab = Pattern.compile("<div class=\"prohlizeniEntitaSubdetailTab\"><a class=\"xg_stag_a_det\" href=\"([^\"]+)\">Spuštěné výstupy</a></div>").matcher(reports);
			assertTrue(tab.find(), reports);
			String results = get(admin, root + StringEscapeUtils.unescapeHtml4(tab.group(1)));
			assertTrue(results.contains("<div class=\"prohlizeniEntitaSubdetailTabSelected\">Spuštěné výstupy</div>") && !results.contains("???"), results);
			assertFalse(results.contains("Exception"), results);
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}

	/**
	 * The scripts that the pages call in the browser: the portal page loads jQuery and the application's
	 * js/portal.js, which defines the functions of the pages' links and answers; the icons the pages name are served.
	 */
	@Test
	void portalPageLoadsTheScriptsThePagesCall() throws Exception {
		try {
			HttpClient student = loggedIn(root, "student");
			String notifikace = get(student, root + "/pluto/portal/NotifikacePortlet");
			assertTrue(notifikace.contains("onclick=\"javascript:$('#notifikaceSettingsDiv').remove(); GenericAjaxLoad2("), notifikace);
			for (String script : new String[] { "/StagPortletsJSR168/webjars/jquery/3.7.1/jquery.min.js", "/StagPortletsJSR168/js/portal.js" }) {
				assertTrue(notifikace.contains("<script type=\"text/javascript\" src=\"" + script + "\"></script>"), notifikace);
			}
			assertTrue(get(student, root + "/StagPortletsJSR168/webjars/jquery/3.7.1/jquery.min.js").contains("jQuery v3.7.1"));
			String portal = get(student, root + "/StagPortletsJSR168/js/portal.js");
			for (String function : new String[] { "GenericAjaxLoad2(url, query, dest, form, dialog)", "setRenderJsonToElement(id, json)", "refreshQueryState()" }) {
				assertTrue(portal.contains("function " + function + " {"), function + " not in " + portal);
			}
			HttpResponse<byte[]> icon = student.send(HttpRequest.newBuilder(URI.create(root + "/zdroje/images/icons/notification-sett-ne.png")).build(), HttpResponse.BodyHandlers.ofByteArray());
			assertTrue(icon.statusCode() == 200 && icon.headers().firstValue("Content-Type").orElse("").equals("image/png"), icon.toString());
		} catch (AssertionError | Exception e) {
			container.printLog();
			throw e;
		}
	}
}
