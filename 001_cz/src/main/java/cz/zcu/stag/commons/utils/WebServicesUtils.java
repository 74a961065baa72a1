package cz.zcu.stag.commons.utils;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.users.LoginTicketDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.webservices.TrustingAllSSLSocketFactory;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.impl.GenericServletRequest;
import cz.zcu.wrappers.impl.GenericServletResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ClassUtils;

@SuppressWarnings({"rawtypes","unchecked"})
public class WebServicesUtils {

	private static final Logger logger = Logger.getLogger(WebServicesUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static final String WS_CONNECTOR_USERNAME = "WS_CONNECTOR";

	public static String WEB_SERVICES_CONTEXT = "/services/rest2/";

	public static String WEB_SERVICES_OUTPUT_FORMAT = "outputFormat";

	/**
	 * Mapování WS kalendáře.
	 */
	public static String KALENDAR_ICAL = "kalendar/getHarmonogramRokuICAL";

	/**
	 * Mapování WS předmětů.
	 */
	public static String PREDMET_STUDENTI = "student/getStudentiByPredmet";
	public static String PREDMET_TERMINY = "terminy/getTerminyZkousek";
	public static String PREDMET_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
	public static String PREDMET_ROZVRH = "rozvrhy/getRozvrhByPredmet";
	public static String PREDMET_ROZVRH_ICAL = "rozvrhy/getRozvrhByPredmetICAL";

	/**
	 * Mapování WS terminy uciteluvych zkousek.
	 */
	public static String UCITEL_PREDMETY =  "predmety/getPredmetyByUcitel";
	public static String UCITEL_TERMINY = "terminy/getTerminyZkousek";
	public static String UCITEL_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";

	/**
	 * Mapování WS seznamu studentu jakoby do terminu zapsaných.
	 */
	public static String TERMIN_STUDENTI = "student/getStudentiByTermin";

	/**
	 * Mapování WS informace o (doktorandovi/studentovi) a předmětech, na které je zapsán v aktuálním roce
	 */
	public static String STUDENT_INFO = "student/getStudentInfo";
	public static String STUDENT_PREDMETY = "predmety/getPredmetyByStudent";

	/**
	 * Mapování WS seznamu studentu na roakci zapsaných.
	 */
	public static String ROAKCE_STUDENTI = "student/getStudentiByRoakce";

	/**
	 * Mapování WS místnosti.
	 */
	public static String MISTNOST_INFO = "mistnost/getMistnostiInfo";
	// Ted je pro search na stele a pro info o mistnosti pouzit stejny.
	public static String MISTNOST_SEARCH = "mistnost/getMistnostiInfo";

	/**
	 * Mapování WS katedry.
	 */
	public static String KATEDRA_UCITELE = "ucitel/getUciteleKatedry";
	public static String KATEDRA_PREDMETY = "predmety/getPredmetyByKatedraFullInfo";
	public static String KATEDRA_TERMINY = "terminy/getTerminyZkousek";
	public static String KATEDRA_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
	public static String KATEDRA_PRACE = "kvalifikacniprace/getKvalifikacniPrace";

	/**
	 * Mapování WS studijni programy.
	 */
	public static String FAKULTA_PROGRAMY = "programy/getStudijniProgramy";
	public static String PROGRAM_OBORY = "programy/getOboryStudijnihoProgramu";
	public static String OBOR_PLANY = "programy/getPlanyOboru";
	public static String PLAN_SEGMENTY = "programy/getSegmentyPlanu";
	public static String SEGMENT_BLOKY = "programy/getBlokySegmentu";
	public static String BLOK_PREDMETY = "predmety/getPredmetyByBlokFullInfo";

	/**
	 * Mapování WS predmetu, oboru, katedry, ucitele atp.
	 */
	public static String PREDMET_INFO = "predmety/getPredmetInfo";
	public static String PREDMET_OBORY = "predmety/getOboryPredmetu";
	public static String KATEDRA_INFO = "ciselniky/getSeznamPracovist";
	public static String UCITEL_INFO = "ucitel/getUcitelInfo";
	public static String ROAKCE_INFO = "rozvrhy/getRozvrhovaAkceInfo";
	public static String PRACE_INFO = "kvalifikacniprace/getKvalifikacniPrace";
	public static String UCITEL_ROZVRHY = "rozvrhy/getRozvrhByUcitel";

	public static final Set<String> USED_WS = new HashSet<>(List.of(
			// kalendar
			KALENDAR_ICAL,

			// predmety
			PREDMET_STUDENTI,
			PREDMET_TERMINY,
			PREDMET_TERMINY_ICAL,
			PREDMET_ROZVRH,
			PREDMET_ROZVRH_ICAL,

			// ucitel terminy zkousek
			UCITEL_PREDMETY,
			UCITEL_TERMINY,
			UCITEL_TERMINY_ICAL,

			// terminy
			TERMIN_STUDENTI,

			// Student/Doktorand
			STUDENT_INFO,
			STUDENT_PREDMETY,

			// ROAKCE
			ROAKCE_STUDENTI,

			// mistnost
			MISTNOST_INFO,
			MISTNOST_SEARCH,

			// katedry
			KATEDRA_UCITELE,
			KATEDRA_PREDMETY,
			KATEDRA_TERMINY,
			KATEDRA_TERMINY_ICAL,
			KATEDRA_PRACE,

			// studijni programy
			FAKULTA_PROGRAMY,
			PROGRAM_OBORY,
			OBOR_PLANY,
			PLAN_SEGMENTY,
			SEGMENT_BLOKY,
			BLOK_PREDMETY,

			// predmet + obory predmetu
			PREDMET_INFO,
			PREDMET_OBORY,

			// info o katedre, uciteli, roakci a praci
			KATEDRA_INFO,
			UCITEL_INFO,
			ROAKCE_INFO,
			PRACE_INFO,

			// rozvrhy
			UCITEL_ROZVRHY,
			"rozvrhy/getRozvrhByUcitelICAL",
			"rozvrhy/getRozvrhByStudent",
			"rozvrhy/getRozvrhByPredmet",
			"rozvrhy/getRozvrhByMistnost",
			"rozvrhy/getRozvrhByKrouzek",
			"rozvrhy/getRozvrhByKatedra",
			"rozvrhy/getRozvrhByPlan",
			// ICAL VERZE
			"rozvrhy/getRozvrhByStudentICAL",
			"rozvrhy/getRozvrhByPredmetICAL",
			"rozvrhy/getRozvrhByMistnostICAL",
			"rozvrhy/getRozvrhByKrouzekICAL",
			"rozvrhy/getRozvrhByKatedraICAL",
			"rozvrhy/getRozvrhByPlanICAL",

			"predmety/getPredmetyPodLimit"
	));

	/**
	 * Timeout for request executed for WS addon, 60 seconds.
	 */
	private static final int WS_CALL_TIMEOUT = 60000;

	/**
	 * Mapovani parametru pro harmonogram roku.
	 */
	public static String[] KALENDAR_PARAMS = {"rok"};

	/**
	 * Mapovani parametru pro seznam terminu predmetu.
	 */
	public static String[] PREDMET_PARAMS = {"katedra", "zkratka", "rok", "semestr", "lang"};

	/**
	 * Mapovani parametru pro seznam studentu zapsanych do terminu predmetu.
	 */
	public static String[] PREDMET_STUDENTI_PARAMS = {"katedra", "zkratka", "rok", "semestr", "stav", "misto", "forma", "kotyidnaPlatna",
			"kotyidnoNeplatne", "lang"};

	/**
	 * Mapovani parametru pro seznam terminu predmetu.
	 */
	public static String[] PREDMET_ZKOUSKY_PARAMS = {"katedra", "zkratka", "rok", "lang"};

	/**
	 * Mapovani parametru pro seznam predmetu daneho ucitele.
	 */
	public static String[] UCITEL_PARAMS = {"ucitIdno", "rok", "lang"};

	/**
	 * Mapovani parametru pro seznam zkouskovych terminu daneho ucitele.
	 */
	public static String[] UCITEL_ZKOUSKY_PARAMS = {"ucitIdno", "rok", "semestr", "lang", "zobrazitProsle", "zobrazitZrusene"};

	/**
	 * Mapovani parametru pro seznam studentu cekajicich na dany (zkouskovy) termin.
	 */
	public static String[] TERMIN_PARAMS = {"termIdno", "kotyidnaPlatna", "kotyidnoNeplatne", "lang"};

	/**
	 * Mapovani parametru pro seznam predmetu daneho studenta.
	 */
	public static String[] STUDENT_PARAMS = {"osCislo", "rok", "semestr", "lang"};

	/**
	 * Mapovani parametru pro informaci o studentovi a jeho predmetech.
	 */
	public static String[] STUDENT_INFO_PARAMS = {"osCislo", "rok", "lang"};

	/**
	 * Mapovani parametru pro seznam studentu na ROAkci.
	 */
	public static String[] ROAKCE_PARAMS = {"roakIdno", "kotyidnaPlatna", "kotyidnoNeplatne", "lang"};

	/**
	 * Mapovani parametru pro vyhledani mistnosti.
	 */
	public static String[] MISTNOST_SEARCH_PARAMS = {"zkrBudovy", "cisloMistnosti", "pracoviste", "typ", "spolFond", "kapacitaOd", "kapacitaDo",
			"jenPlatne", "lang"};
	/**
	 * Mapovani parametru pro seznam ucitelu katedry.
	 */
	public static String[] KATEDRA_UCITELE_PARAMS = {"katedra", "jenAktualni", "zobrazitExternisty", "lang"};

	/**
	 * Mapovani parametru pro seznam predmetu katedry.
	 */
	public static String[] KATEDRA_PREDMETY_PARAMS = {"katedra", "rok", "semestr", "lang"};

	/**
	 * Mapovani parametru pro seznam terminu katedry.
	 */
	public static String[] KATEDRA_TERMINY_PARAMS = {"katedra", "rok", "semestr", "lang"};

	/**
	 * Mapovani parametru pro seznam kvalifikacnich praci katedry.
	 */
	public static String[] KATEDRA_PRACE_PARAMS = {"katedra", "rokZadani", "lang"};

	/**
	 * Mapovani parametru pro seznam studijnich programu fakulty.
	 */
	public static String[] FAKULTA_PROGRAMY_PARAMS = {"fakulta", "rok", "forma", "typ", "pouzePlatne", "lang"};

	/**
	 * Mapovani parametru pro seznam oboru studijniho programu.
	 */
	public static String[] PROGRAM_OBORY_PARAMS = {"stprIdno", "rok", "lang"};

	/**
	 * Mapovani parametru pro seznam planu oboru.
	 */
	public static String[] OBOR_PLANY_PARAMS = {"oborIdno", "rok", "lang"};

	/**
	 * Mapovani parametru pro seznam segmentu planu.
	 */
	public static String[] PLAN_SEGMENTY_PARAMS = {"stplIdno", "rok", "lang"};

	/**
	 * Mapovani parametru pro seznam bloku segmentu.
	 */
	public static String[] SEGMENT_BLOKY_PARAMS = {"sespIdno", "rok", "lang"};

	/**
	 * Mapovani parametru pro seznam predmetu bloku.
	 */
	public static String[] BLOK_PREDMETY_PARAMS = {"blokIdno", "lang"};

	/**
	 * Mapovani parametru getPredmetInfo.
	 */
	public static String[] PREDMET_INFO_PARAMS = {"katedra", "zkratka", "rok", "lang"};

	/**
	 * Mapovani parametru pro getOboryPredmetu.
	 */
	public static String[] PREDMET_OBORY_PARAMS = {"katedra", "zkratka", "rok", "lang"};

	/**
	 * Mapovani parametru pro info o katedre.
	 */
	public static String[] KATEDRA_INFO_PARAMS = {"zkratka"};

	/**
	 * Mapovani parametru pro info o uciteli.
	 */
	public static String[] UCITEL_INFO_PARAMS = {"ucitIdno","lang"};

	/**
	 * Mapovani parametru pro info o rozvrhove akci.
	 */
	public static String[] ROAKCE_INFO_PARAMS = {"roakIdno", "lang"};

	/**
	 * Mapovani parametru pro info o kvalifikacni praci.
	 */
	public static String[] PRACE_INFO_PARAMS = {"adipIdno", "lang"};

	/**
	 * Mapovani parametru pro info o mistnosti.
	 */
	public static String[] MISTNOST_INFO_PARAMS = {"zkrBudovy", "cisloMistnosti", "lang"};


	private ParametryStaguManager parametryStaguManager;

	private LoginTicketDAO loginTicketDAO;

	@Autowired
	public WebServicesUtils(
			ParametryStaguManager parametryStaguManager,
			LoginTicketDAO loginTicketDAO
	) {
		this.parametryStaguManager = parametryStaguManager;
		this.loginTicketDAO = loginTicketDAO;
	}

	/**
	 * Vrati cestu k hlavnimu serveru webovych sluzeb, z ktereho se ziskavaji data pro portal.
	 */
	public String getWebServicesServerFullUrl() {
		String stagWsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		return (stagWsUrl == null ? null : stagWsUrl + WEB_SERVICES_CONTEXT);
	}

	/**
	 * Sestavi cestu k WS z poli nazvu a hodnot parametru. Pocet nazvu se musi
	 * shodovat s poctem hodnot, jinak vrati null.
	 */
	public String getWebserviceUrl(String[] names, String[] values, String service, String type, Class state, PortletRequest request) {
		if (names.length != values.length) {
			logger.error("Pocet nazvu parametru se musi shodovat s poctem hodnot parametru! " + service + ", names: "+DebugUtils.arrayToString(names)+", values: "+DebugUtils.arrayToString(values));
			return null;
		}

		Map<String, String> params = new HashMap<>(names.length * 2);
		for (int i = 0; i < names.length; i++)
			params.put(names[i], values[i]);

		return getWebserviceUrl(params, service, type, state, request);
	}

	/**
	 * Sestavi cestu k servletu, ktery zavola zadanou WS.
	 */
	public String getWebserviceUrl(Map<String, String> params, String service, String type, Class state, PortletRequest request) {

		// Ziskej povinne parametry
		if (getWebServicesServerFullUrl() == null || state == null)
			return null;

		// Obecna cast adresy
		StringBuilder buf = new StringBuilder(256);
		buf.append(request.getContextPath()).append("/ProhlizeniPrint?");

		// Stavovy parametr
		buf.append("stateClass=").append(ClassUtils.getQualifiedName(state)).append("&");

		buf.append("wservice=").append(service);

		// Vystupni format
		if (type != null)
			buf.append("&").append(WEB_SERVICES_OUTPUT_FORMAT).append("=").append(type);

		// Parametry ze zadani
		for (Map.Entry<String, String> entry : params.entrySet())
			if (!HelperFunctions.isEmpty(entry.getValue()) && !HelperFunctions.isEmpty(entry.getKey()))
				buf.append("&").append(entry.getKey()).append("=").append(entry.getValue());

		// Sestav adresu k servletu na serveru a vrat ji
		return buf.toString();
	}

	/**
	 * Zavola WS modulu, vysledek vrati pozadavate stylem, jako by ho navstivil sam.
	 */
	public void provedTransferZWebService(String wsURL, String userName, HttpServletRequest request, HttpServletResponse response) {
		GenericServletRequest genericServletRequest = new GenericServletRequest(request);
		GenericServletResponse genericServletResponse = new GenericServletResponse(genericServletRequest, response);

		provedTransferZWebService(wsURL, userName, genericServletRequest, genericServletResponse);
	}

	/**
	 * Zavola WS modulu, vysledek vrati pozadavate stylem, jako by ho navstivil sam.
	 */
	public void provedTransferZWebService(String wsURL, String userName, GenericRequest request, GenericResponse response) {
		if (HelperFunctions.isEmpty(userName))
			userName = WS_CONNECTOR_USERNAME;

		// Adresa bez login ticketu pro logovani
		String logURL = wsURL;

		// Prida k volani LTICKET
		String loginTicket = loginTicketDAO.vytvorLoginTicketProUzivatele(userName);
		wsURL += "&loginTicket=" + loginTicket;

		InputStream wsIs = null;
		String contentType = null;
		Long contentLength = null;
		String contentEncoding = null;
		String contentDisposition = null;

		try {
			// Stahnu soubor z wsURL do GenericResponse
			URL url = new URL(wsURL);
			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();

			httpConnection.setRequestMethod("GET");
			httpConnection.setInstanceFollowRedirects(true);
			httpConnection.setUseCaches(false);
			httpConnection.setDoInput(true);
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(WS_CALL_TIMEOUT);

			// v rezimu laborator a jen pokud je pouzit https
			if (CommonUtils.isDevelopmentMachine() && httpConnection instanceof HttpsURLConnection) {
				HttpsURLConnection test = (HttpsURLConnection) httpConnection;
				test.setSSLSocketFactory(TrustingAllSSLSocketFactory.getTrustingAllSSLSocketFactory());
			}

			logger.info("Pripojuji se k webovym sluzbam na URL: '" + logURL + "', uzivatel: '" + userName + "'");

			try {
				httpConnection.connect();
			} catch (SocketTimeoutException te) {
				throw new IOException("Vypršel čas připojení k modulu webových služeb");
			}

			int responseCode = httpConnection.getResponseCode();
			if (responseCode == HttpServletResponse.SC_OK) {
				wsIs = httpConnection.getInputStream();

				contentType = httpConnection.getContentType();
				contentLength = httpConnection.getContentLengthLong();
				contentEncoding = httpConnection.getContentEncoding();

				// Nazev souboru ke stazeni
				contentDisposition = httpConnection.getHeaderField("Content-Disposition");

				if (httpConnection.getInputStream() == null)
					logger.errorNoMessage("Pozor, httpConnection.getInputStream() je null i kdyz responseCode == 200. TargetURL: " + logURL);
			} else {
				if (responseCode == HttpServletResponse.SC_UNAUTHORIZED) {
					PagesUtils.generateUserError(request, response, "Musíte být přihlášen, aby bylo možno zavolat požadovanou webovou službu. "
							+ "Přihlaste se do portálu a pokud již jste, kontaktujte administrátora IS/STAG.");
					return;
				}

				String bodyStr = "";
				try {
					// Zkus vyrobit chybovou zpravu
					InputStream inputStream = httpConnection.getInputStream();
					if (inputStream != null) {
						ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
						HelperFunctions.copyStreamToStream(inputStream, bos);
						bodyStr = bos.toString();
					} else
						logger.errorNoMessage("httpConnection.getInputStream() je NULL! ResponseCode: " + responseCode);
				} catch (IOException e) {
					logger.errorNoMessage("Chyba pri stahovani souboru z webovych sluzeb", e);
				}

				logger.errorNoMessage("Chyba při komunikaci s modulem webových služeb. HTTP code: " + responseCode + ", body: \n"+ bodyStr);
			}
		} catch (IOException e) {
			logger.errorNoMessage("Omlouváme se, došlo k chybě při komunikaci s modulem, který zodpovídá za vytvoření této stránky."
					+ " Požadovanou stránku nelze vytvořit. UserName: " + userName, e);
			PagesUtils.generateUserError(request, response, "Omlouváme se, došlo k chybě při komunikaci s modulem, který zodpovídá za vytvoření"
					+ " této stránky. Požadovanou stránku nelze vytvořit. Detail problému: " + e.getMessage());
			return;
		} catch (Exception e) {
			logger.errorNoMessage("Omlouváme se, došlo k chybě při komunikaci s modulem, který zodpovídá za vytvoření této stránky."
					+ " Požadovanou stránku nelze vytvořit. UserName: " + userName, e);
			PagesUtils.generateApplicationErrorForException(request, response, e);
			return;
		}

		// Pokud je vysledkem prazdny stream, pak vygeneruj chybu
		if (wsIs == null) {
			logger.errorNoMessage("Prazdny vysledek pri volani WS: UserName: " + userName);
			PagesUtils.generateApplicationError(request, response, "Došlo k chybě při komunikaci s modulem, který zodpovídá za vytvoření této stránky. "
					+ "Pravděpodobně se uživatele nepodařilo ověřit, jelikož jste např. v portálové záložce Moje výuka přepnut na jinou roli (než je např. role Vyučující) "
					+ "nebo došlo z důvodu delší nečinnosti k vašemu automatickému odhlášení z portálu.");
			return;
		}

		// Nastav hlavicky odpovedi podle odpovedi WS
		if (contentLength != null && contentLength >= 0)
			response.setContentLength(contentLength);

		if (contentType != null)
			response.setContentType(contentType);

		response.setStatus(HttpServletResponse.SC_OK);

		// Zakaz cachovani
		response.setHeader("Pragma", "public");
		response.setHeader("Expires", "0");
		response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");

		// Nastav format na stahovani
		if (contentDisposition != null)
			response.setHeader("Content-Disposition", contentDisposition);

		// I encoding
		if (contentEncoding != null)
			response.setHeader("Content-Encoding", contentEncoding);

		// Zkus tam vlit vysledek
		try {
			// vezmu otevreny stream a presmeruju ho na prohlizec
			OutputStream sos = response.getOutputStream();
			HelperFunctions.copyStreamToStream(wsIs, sos);
			sos.flush();
			sos.close();
		} catch (IOException e) {
			logger.errorNoMessage("IO chyba pri zaslani vysledku servletu", e);
			PagesUtils.generateApplicationErrorForException(request, response, e);
			return;
		} finally {
			IOUtils.closeQuietly(wsIs);
		}
	}

}
