/*
 * Resolves a clean URL request to a registered CleanUrl handler, lets it restore state into the
 * session, and redirects to the site URL configured for that handler's ID. doGet and doPost both
 * go through internalDoGet, which reads the ID from the urlid parameter or the first path segment
 * and looks it up in URL_MAPPINGS, then by the part before the first dash. The redirect target
 * comes from CleanUrlSettings, loaded from the Spring root context in init. The session is the
 * shared channel: handlers write state under SESSION_STATE_ID and the servlet reads it back to
 * build the anchor. IDs without a handler but with a site mapping are redirected directly;
 * anything else gets a plain-text "not registered" message.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servlet pro pristup k CleanURL. Je-li v CleanURL parametr, ktery rika, ze je treba nastavit
 * stagUserName na nejakou hodnotu, je stagUserName nastaven.
 *
 *
 */
public class CleanUrlServlet extends HttpServlet {
	
	private static final Logger logger = Logger.getLogger(CleanUrlServlet.class);
	
	/**
	 * Read once at class load, so changing the log level at runtime does not switch the debug
	 * output below on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	
	/**
	 * Mapovani hodnot parametru urlid na implementace CleanUrl.
	 *
	 * V URL potom
	 *
	 * <pre>
	 * http://127.0.0.1:8080/StagPortletsJSR168/CleanUrl?urlid=ucitelterminy&foo=bar
	 * </pre>
	 */
	public static Map<String , CleanUrl> URL_MAPPINGS = new HashMap<String , CleanUrl>(20);
	
	static {
		// Keys are the urlid values accepted in requests; the same class may appear under several
		// keys, as for student-evaluace and studentevaluace, each with its own instance.
		URL_MAPPINGS.put("ucitelterminy", new UcitelTerminCleanUrl());
		URL_MAPPINGS.put("studentzkousky", new StudentTerminyCleanUrl());
		URL_MAPPINGS.put("studentprubeh", new StudentPrubehStudiaCleanUrl());
		URL_MAPPINGS.put("studentzadosti", new StudentZadostiCleanUrl());
		URL_MAPPINGS.put("ucitelznamky", new UcitelZnamkyCleanUrl());
		URL_MAPPINGS.put("studentodevzdavanipraci", new SPStudentCleanUrl());
		URL_MAPPINGS.put("ucitelodevzdavanipraci", new SPUcitelCleanUrl());
		URL_MAPPINGS.put("vizualizace", new VizualizaceCleanUrl());
		URL_MAPPINGS.put("hromadnyemail", new MailerCleanUrl());
		URL_MAPPINGS.put("studentpredchozistudia", new StudentPredchoziStudiaCleanUrl());
		URL_MAPPINGS.put("studentmojeudaje", new StudentMojeUdajeCleanUrl());
		URL_MAPPINGS.put("student-spis", new StudentSpisCleanUrl());
		URL_MAPPINGS.put("skupinystudentu", new SkupinyStudentuCleanUrl());
		URL_MAPPINGS.put("prohlizeni", new PredmetRozvrhStateCleanUrl());
		URL_MAPPINGS.put("eprihlaska", new EPrihlaskaCleanUrl());
		URL_MAPPINGS.put("plagiaty", new PlagiatyCleanUrl());
		URL_MAPPINGS.put("student-evaluace", new StudentEvaluaceCleanUrl());
		URL_MAPPINGS.put("studentevaluace", new StudentEvaluaceCleanUrl());
		URL_MAPPINGS.put("doktorandi-skolitel", new DoktorandiSkolitelCleanUrl());
		URL_MAPPINGS.put("doktorandi-rada", new DoktorandiRadaCleanUrl());
		URL_MAPPINGS.put("doktorandi-student", new DoktorandiStudentCleanUrl());
		URL_MAPPINGS.put("doktorandi-isstagdoktorandi", new DoktorandiISSTAGDoktorandiCleanUrl());
		URL_MAPPINGS.put("predmetvysledekshk", new PredmetVysledekSHKCleanUrl());
		URL_MAPPINGS.put("cw-search", new CWSearchCleanURL());
		URL_MAPPINGS.put("prijimaci-rizeni", new VysledkyPrijimacekCleanUrl());
		URL_MAPPINGS.put("vskp_temata_student", new VSKPCleanUrlStudent());
		URL_MAPPINGS.put("vskp_temata_ucitel", new VSKPCleanUrlUcitel());
		URL_MAPPINGS.put("individualni_korespondence", new PodaniStudentuCleanUrl());
		URL_MAPPINGS.put("reports", new ReportsCleanUrl());
		URL_MAPPINGS.put("absolvent", new AbsolventCleanUrl());
		URL_MAPPINGS.put("absolvent_new", new AbsolventNewCleanUrl());
		URL_MAPPINGS.put("prostupnost", new ProstupnostStudiemCleanUrl());
		URL_MAPPINGS.put("porovnavaniqramhodnot", new PorovnavaniQRamHodnotCleanUrl());
		URL_MAPPINGS.put("temata-vskp", new TemataVSKPCleanUrl());
		URL_MAPPINGS.put("stavovediagramy", new StavoveDiagramyCleanUrl());
		URL_MAPPINGS.put("elearningove-systemy", new ElearningoveSystemyCleanUrl());
		URL_MAPPINGS.put("zadostistudenta", new ZadostiStudentaCleanUrl());
		URL_MAPPINGS.put("zapisovatelustatnic", new ZapisovatelUStatnicCleanUrl());
		URL_MAPPINGS.put("hodnoceni-vskp", new HodnoceniVSKPCleanUrl());
		URL_MAPPINGS.put("hodnoceni-vskp-ext", new HodnoceniVSKPExtCleanUrl());
		URL_MAPPINGS.put("prijezdy-uchazec", new PrijezdyUchazecCleanUrl());
		URL_MAPPINGS.put("praxeUcitel", new PraxeUcitelCleanUrl());
		URL_MAPPINGS.put("praxe-ext", new PraxeExtCleanUrl());
		URL_MAPPINGS.put("vyjezdysprava", new VyjezdySpravaCleanUrl());
		URL_MAPPINGS.put("esb-log", new EsbAdminCleanUrl());
		URL_MAPPINGS.put("adresni-misto", new AdresniMistoCleanUrl());
		URL_MAPPINGS.put("student-vskp", new StudentVSKPCleanUrl());
		URL_MAPPINGS.put("prijezdysprava", new PrijezdySpravaCleanUrl());
		URL_MAPPINGS.put("smlouvysprava", new SmlouvySpravaCleanUrl());
		URL_MAPPINGS.put("uchazec-zadosti", new UchazecZadostiCleanUrl());
		URL_MAPPINGS.put("klauzurniPraceUcitel-ext", new KlauzurniPraceExtCleanUrl());
		URL_MAPPINGS.put("clenStatnicoveKomise", new ClenKomiseCleanUrl());
		URL_MAPPINGS.put("clenStatnicoveKomise-ext", new ClenKomiseCleanExtUrl());
		URL_MAPPINGS.put("vskp-editor", new VSKPEditCleanURL());
	}
	
	/**
	 * Vrací cleanURL upravenou pro danou aplikaci.
	 * Končí-li baseCleanUrl na "stag", je tato koncovka nahrazena názvem aplikace.
	 * Končí-li na "StagPortletsJSR168/CleanUrl", je pro "courseware" koncovka nahrazena
	 * "Courseware/CleanUrl", jinak se vrací baseCleanUrl beze změny.
	 * @param baseCleanUrl výchozí clean URL
	 * @param app aplikace ("podporavyuky"|"eprihlaska"|"courseware")
	 * @return upravená cleanURL, null pro prázdné baseCleanUrl, baseCleanUrl pro prázdné app
	 * @throws IllegalArgumentException v případě jiné aplikace
	 */
	public static String replaceCleanUrlForApp(String baseCleanUrl, String app) {
		// An empty base URL gives null before app is checked, so an invalid app only throws when a
		// base URL is present.
		if(HelperFunctions.isEmpty(baseCleanUrl)) return null;
		//nastaví základní hodnotu
		if(HelperFunctions.isEmpty(app)) return baseCleanUrl;
		//nastavuje požadované aplikace
		final String END_1 = "stag";
		final String END_2 = "StagPortletsJSR168/CleanUrl";
		final String PODPORA_VYUKY = "podporavyuky";
		final String EPRIHLASKA = "eprihlaska";
		final String COURSEWARE = "courseware";
		// Only these three apps are accepted; any other value throws even where the URL would
		// otherwise be returned unchanged.
		if(!PODPORA_VYUKY.equals(app) && !EPRIHLASKA.equals(app) && !COURSEWARE.equals(app)) {
			throw new IllegalArgumentException("Parametr app musi byt bud '"+PODPORA_VYUKY+"' nebo '"+EPRIHLASKA+"' nebo '"+COURSEWARE+"'.");
		}
		// Example: "/portal/stag" with app "eprihlaska" becomes "/portal/eprihlaska"; END_2 ends
		// with "CleanUrl", not "stag", so the two suffix cases never overlap.
		if(baseCleanUrl.endsWith(END_1)) {
			return baseCleanUrl.substring(0, baseCleanUrl.length()-END_1.length())+app;
		} else if(baseCleanUrl.endsWith(END_2)) {
			if(PODPORA_VYUKY.equals(app)) {
				return baseCleanUrl;
			} else if(EPRIHLASKA.equals(app)) {
				return baseCleanUrl;
			} else if(COURSEWARE.equals(app)) {
				// Example: "/portal/StagPortletsJSR168/CleanUrl" for courseware becomes
				// "/portal/Courseware/CleanUrl"; podporavyuky and eprihlaska keep it unchanged.
				return baseCleanUrl.substring(0, baseCleanUrl.length()-END_2.length())+"Courseware/CleanUrl";
			}
		}
		// A base URL with neither suffix is returned as given for every valid app.
		return baseCleanUrl;
	}
	
	
	/**
	 * The "cleanUrlSettings" bean from the root context, null when no root context exists; it
	 * supplies the ID-to-site mapping used for every redirect.
	 */
	CleanUrlSettings settings;
	
	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
		// without a root context (it failed to start) FaultTolerantServletFilter answers the requests
		settings = context == null ? null : (CleanUrlSettings) context.getBean("cleanUrlSettings");
	}
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Must run before the first getParameter call, otherwise the parameters are already
		// decoded with the container's default encoding.
		request.setCharacterEncoding("UTF-8"); // Nastavení kódování pro request
		
		// The logging context is left in the finally block, so it is released on success, on error
		// and on the early return alike.
		ServletUtils.enterPortletLoggingContext(this, request);
		try {
			internalDoGet(request, response);
		} catch (Exception e) {
			// Any exception escaping internalDoGet, IOException and ServletException included, is
			// logged wrapped in CleanUrlRestoreException and answered with a user error page
			// instead of propagating.
			logger.error("Chyba pri zpracovani CleanURL: '" + request.getRequestURI() + "'", new CleanUrlRestoreException(e));
			PagesUtils.generateUserError(request, response.getWriter(), "Chybný odkaz / Invalid link", true);
			return;
		} finally {
			ServletUtils.leavePortletLoggingContext(this, request);
		}
	}
	
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// POST requests are handled exactly like GET, parameters included.
		doGet(req, resp);
	}
	
	protected void internalDoGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		request.setCharacterEncoding("UTF-8"); // Nastavení kódování pro request
		
		// When this returns true the method stops without reading urlid or touching the session.
		if (ServletUtils.makeSecondRedirectForMsOffice(request, response))
			return;
		
		
		if (isDebugEnabled)
			logger.debug("CleanURL: " + request.getRequestURI());
		
		// The urlid parameter wins; the path is used only when it is empty. Example: path info
		// "/studentzkousky/x" splits into "", "studentzkousky", "x", giving studentzkousky; a path
		// with nothing after the first slash yields fewer than two parts and no ID.
		String urlid = request.getParameter("urlid");
		if (HelperFunctions.isEmpty(urlid)) {
			String pathInfo = request.getPathInfo();
			if (pathInfo != null) {
				String[] split = pathInfo.split("/");
				//nastaveni do promenne bud null nebo urlid pokud je zadane
				urlid = split.length < 2 ? null : split[1];
			}
		}
		
		if (!HelperFunctions.isEmpty(urlid)) {
			
			// These session keys are written before the handler runs, so a handler that replaces
			// the session, as absolvent_new does when given page, loses them.
			String switchToOsCisloParam = request.getParameter(CleanUrlSettings.SWITCH_TO_OS_CISLO_PARAM);
			if (!HelperFunctions.isEmpty(switchToOsCisloParam)) {
				// Upper-cased before storing, so "a12" and "A12" end up as the same value.
				request.getSession().setAttribute(CleanUrlSettings.SWITCH_TO_OS_CISLO_SESSION_KEY, switchToOsCisloParam.toUpperCase());
			}
			
			String setStagUserNameParam = request.getParameter(CleanUrlSettings.SET_STAGUSERNAME_PARAM);
			if (!HelperFunctions.isEmpty(setStagUserNameParam)) {
				request.getSession().setAttribute(CleanUrlSettings.SET_STAGUSERNAME_SESSION_KEY, setStagUserNameParam.toUpperCase());
			}
			
			String actNotiIdnoParam = request.getParameter(CleanUrlSettings.ACTUAL_NOTIIDNO_PARAM);
			if (!HelperFunctions.isEmpty(actNotiIdnoParam)) {
				try{
				// Stored as a Long; a non-numeric value leaves the session unchanged but is still
				// forwarded verbatim on the redirect below.
				request.getSession().setAttribute(CleanUrlSettings.ACTUAL_NOTIIDNO_SESSION_KEY,Long.valueOf(actNotiIdnoParam));
				} catch (NumberFormatException ex) {
					// neplatne cislo se ignoruje
				}
			}
			
			
			
			CleanUrl cleanUrl = URL_MAPPINGS.get(urlid);
			// jako u presmerovani nize: CleanUrl s ID "prohlizeni-predmet-rozvrh" je registrovana pod casti pred prvni pomlckou
			if (cleanUrl == null) {
				// Example: "prohlizeni-predmet-rozvrh" falls back to "prohlizeni"; an ID without a
				// dash simply repeats the same failed lookup.
				cleanUrl = URL_MAPPINGS.get(urlid.split("-")[0]);
			}
			// Without a handler, the else branches try a direct site mapping and otherwise print
			// the not-registered message.
			if (cleanUrl != null) {
				boolean cleanUrlForcePortalLogin = false;
				
				//naplneni modelu daty, pokud jsou zadane v URL
				try {
					// Failures here are logged and swallowed, so the redirect still happens with
					// whatever state was written before the error; NumberFormatException is logged
					// without a stack trace.
					cleanUrl.restoreCleanUrlState(request);
				} catch (NumberFormatException e) {
					logger.error("Chyba pri restore CleanURL state - state pravdepodobne nebude obnoveno spravne (" + cleanUrl.getClass().getName() + "): " + e.getMessage());
				} catch (Exception e) {
					logger.error("Chyba pri restore CleanURL state - state pravdepodobne nebude obnoveno spravne", e);
				}
				
				try {
					// Only handlers that also implement CleanUrlLoginAware can force a login; an
					// exception from them leaves the flag false.
					if (cleanUrl instanceof CleanUrlLoginAware) {
						cleanUrlForcePortalLogin = ((CleanUrlLoginAware) cleanUrl).isCleanUrlForcePortalLogin(request);
					}
				} catch (Exception e) {
					logger.error("Chyba pri restore CleanURL state - cleanUrlForcePortalLogin - state pravdepodobne nebude obnoveno spravne", e);
				}
				
				if (request.getSession() != null) {
					Object foo = request.getSession().getAttribute(CleanUrlSettings.SESSION_STATE_ID);
					// The handler turns the session state object into a URL fragment; the
					// interface default returns null, meaning no fragment is added.
					String anchor = cleanUrl.createAnchor(foo);
					
					if (isDebugEnabled) {
						logger.debug("Restore state");
					}
					// The target is chosen by the handler's own ID, not by the urlid from the
					// request, so urlid affects the target only through which handler it selects.
					String cleanUrlID = cleanUrl.getCleanUrlID();
					// An empty ID ends the request with neither a redirect nor any output.
					if (!HelperFunctions.isEmpty(cleanUrlID)) {
						if (isDebugEnabled)
							logger.debug("URL ID: " + cleanUrlID);
						
						// klicem je cast ID pred prvni pomlckou
						String key = cleanUrlID.split("-")[0];
						
						
						// Example: ID "adresni-misto" looks up "adresni" first and only then
						// "adresni-misto", so a mapping for the prefix hides one for the full ID.
						String rUrl = settings.getSitesMappping().get(key);
						// Kdyz pro cast pred pomlckou neexistuje mapovani, zkusi se cele ID
						if (HelperFunctions.isEmpty(rUrl)) {
							rUrl = settings.getSitesMappping().get(cleanUrlID);
						}
						if (!HelperFunctions.isEmpty(rUrl)) {
							// Each forwarded parameter is URL-encoded and joined with "?" if the
							// URL has no query yet, else "&". Example: "/portal/p" with plang=en
							// and loginTicket=t becomes "/portal/p?plang=en&loginTicket=t".
							if (request.getParameter("plang") != null) {
								rUrl += (rUrl.contains("?") ? "&" : "?") + "plang=" + UrlUTF8Encoder.encode(request.getParameter("plang"));
							}
							if (request.getParameter("loginTicket") != null) {
								rUrl += (rUrl.contains("?") ? "&" : "?") + "loginTicket=" + UrlUTF8Encoder.encode(request.getParameter("loginTicket"));
							}
							if (request.getParameter("loginTicketOrion") != null) {
								rUrl += (rUrl.contains("?") ? "&" : "?") + "loginTicketOrion=" + UrlUTF8Encoder.encode(request.getParameter("loginTicketOrion"));
							}
							if (request.getParameter("actNotiIdno") != null) {
								rUrl += (rUrl.contains("?") ? "&" : "?") + "actNotiIdno=" + UrlUTF8Encoder.encode(request.getParameter("actNotiIdno"));
							}
							
							
							// Appended only when the handler asked for a portal login, after the
							// forwarded parameters.
							if (cleanUrlForcePortalLogin) {
								rUrl += (rUrl.contains("?") ? "&" : "?") + "pc_force_login=true";
							}
							
							// The fragment goes last because everything after "#" is not part of
							// the query; the anchor is appended without encoding.
							if (anchor != null)
								rUrl += "#" + anchor;
							
							if (isDebugEnabled)
								logger.debug("Redirect URL: " + rUrl);
							response.sendRedirect(rUrl);
						}
						else {
							// The ID is HTML-escaped before being echoed, since it comes straight
							// from the request.
							response.getOutputStream()
								.print("URL mapping \"" + StringEscapeUtils.escapeHtml4(urlid) + "\" not registered!");
							logger.error("URL mapping \"" + StringEscapeUtils.escapeHtml4(urlid) + "\" not registered in clean-urls.properties!");
						}
					}
				}
			} else if (settings.getSitesMappping().get(urlid) != null) {
				
				// Fallback for IDs with no handler but a site mapping under the full urlid: no
				// state restore, login forcing or anchor, only the same four forwarded parameters.
				String rUrl = settings.getSitesMappping().get(urlid);
				if (!HelperFunctions.isEmpty(rUrl)) {
					if (isDebugEnabled)
						logger.debug("Redirect URL: " + rUrl);
					if (request.getParameter("plang") != null) {
						rUrl += (rUrl.contains("?") ? "&" : "?") + "plang=" + UrlUTF8Encoder.encode(request.getParameter("plang"));
					}
					if (request.getParameter("loginTicket") != null) {
						rUrl += (rUrl.contains("?") ? "&" : "?") + "loginTicket=" + UrlUTF8Encoder.encode(request.getParameter("loginTicket"));
					}
					if (request.getParameter("loginTicketOrion") != null) {
						rUrl += (rUrl.contains("?") ? "&" : "?") + "loginTicketOrion=" + UrlUTF8Encoder.encode(request.getParameter("loginTicketOrion"));
					}
					if (request.getParameter("actNotiIdno") != null) {
						rUrl += (rUrl.contains("?") ? "&" : "?") + "actNotiIdno=" + UrlUTF8Encoder.encode(request.getParameter("actNotiIdno"));
					}

					response.sendRedirect(rUrl);
				}
			}
			else {
				// Neither a handler nor a site mapping matched the urlid.
				response.getOutputStream()
					.print("URL mapping \"" + StringEscapeUtils.escapeHtml4(urlid) + "\" not registered!");
				logger.error("URL mapping \"" + StringEscapeUtils.escapeHtml4(urlid) + "\" not registered in CleanUrlServlet!");
			}
			
		}
		else {
			// Reached when urlid is empty both as a parameter and in the path.
			response.getOutputStream()
				.print("URL mapping \"" + StringEscapeUtils.escapeHtml4(urlid) + "\" not registered!");
			logger.error("URL mapping \"" + StringEscapeUtils.escapeHtml4(urlid) + "\" not registered in CleanUrlServlet!");
		}
		
	}
	
	
}
