package cz.zcu.util.common;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericRequestDispatcher;
import cz.zcu.wrappers.GenericResponse;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Static helpers for portlet rendering, request parameter parsing and simple list-of-map lookups.
 * Parsing helpers never throw on bad input; they return a sentinel instead.
 */
public class CommonUtils {
	public static final String FORCE_WEB_VERSION_SESSION_ATTR = "forceWebVersion";

	private static final String STAG_ICONS_PATH = "/zdroje/images/stag/icons/";

	private static final String DEFAULT_LANGUAGE = "en";

	private static Logger logger = Logger.getLogger(CommonUtils.class);
	/**
	 * Read once when the class loads, so changing the log level at runtime does not switch the
	 * debug messages in this class on or off.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();

	public static String getLocaleHelpJsp(Locale locale, String jspName) {
		String path = null;

		// No leading slash is added. For example, language "cs" and "help.jsp" give "cs/help.jsp".
		path = locale.getLanguage() + "/" + jspName;

		return path;
	}

	/**
	 * Necha ve vstupnim poli pole atributu pouze klice, ktere byly zadany v potrebneKlice
	 * @param arrayList
	 * @param potrebneKlice
	 * @return
	 */
	public static List getPotrebneAtributy(List arrayList, String potrebneKlice[]) {
		List result = null;
		Map hm = null;
		Map resultHm = null;

		// Returns null when either argument is null. Otherwise it builds new maps and leaves the
		// input rows untouched.
		if (arrayList != null && potrebneKlice != null) {
			result = new ArrayList();
			for (int i = 0; i < arrayList.size(); i++) {
				hm = (Map) arrayList.get(i);
				resultHm = new HashMap();
				for (int j = 0; j < potrebneKlice.length; j++) {
					// Keys that are missing or map to null are left out, so a result row can have
					// fewer keys than requested.
					if (potrebneKlice[j] != null && hm.get(potrebneKlice[j]) != null)
						resultHm.put(potrebneKlice[j], hm.get(potrebneKlice[j]));
				}

				result.add(resultHm);
			}

			return result;
		} else
			return null;
	}

	public static String getStagIconsPath() {
		return STAG_ICONS_PATH;
	}

	public static Object getLocalizedData(Map hm, String lang) {
		Object result = null;
		if (hm != null) {
			// Falls back to the "en" entry when the requested language is absent or null. The
			// result is null when neither exists or the map is null.
			if (hm.get(lang) != null)
				result = hm.get(lang);
			else
				result = hm.get(DEFAULT_LANGUAGE);
		}
		return result;
	}

	private static void includeErrorJspB5(PortletContext context, RenderRequest request, RenderResponse response) throws IOException {
		PortletRequestDispatcher rd = context.getRequestDispatcher("/jsp/html/ZobrazitZpravyZebra.jsp");
		// If the error page itself fails, the failure is only logged. Plain text is written only
		// when the dispatcher is missing.
		if (rd != null) {
			try {
				rd.include(request, response);
			} catch (Exception e1) {
				logger.errorNoMessage(e1);
			}
		} else
			response.getWriter().println("Chyba pri vykreslovani portletu, kontaktujte prosim uzivatelskou podporu!");
	}

	/**
	 * Funkce pro include daneho jsp stranky. Pokud se jsp nepodari vlozit, vypise chybu.
	 * 
	 * @param context
	 * @param request
	 * @param response
	 * @param jsp
	 * @throws IOException
	 */
	public static void includeJspB5(PortletContext context, RenderRequest request, RenderResponse response, String jsp) throws IOException {
		try {
			PortletRequestDispatcher rd = context.getRequestDispatcher(jsp);
			// A missing dispatcher is turned into an exception so that it goes through the same
			// log-and-error-page path as a failed include.
			if (rd != null)
				rd.include(request, response);
			else
				throw new PortletException("Volane JSP neexistuje! (PortletRequestDispatcher je null)! JSP: " + jsp);
		} catch (Exception e) {
			logger.error(e);
			includeErrorJspB5(context, request, response);
		}
	}

	/**
	 * Funkce pro include daneho jsp stranky s podporou mobilni verze.
	 * 
	 * @param context
	 * @param request
	 * @param response
	 * @param jsp
	 * @throws IOException
	 * @throws GenericException
	 */
	@SuppressWarnings("deprecation")
	public static void includeJsp(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, String jsp)
			throws GenericException, IOException {
		Object forceWebVersion = request.getAttribute(FORCE_WEB_VERSION_SESSION_ATTR);
		if ("mobile".equals(forceWebVersion)) {
			if (isDebugEnabled)
				logger.debug("chci mobilni verzi...");

			// Only paths ending in ".jsp" get a mobile variant: "/a/b.jsp" becomes
			// "/a/b_mobile.jsp". It is used only if that resource exists; otherwise the original
			// JSP is kept.
			if (jsp.endsWith(".jsp")) {
				String responsiveJsp = StringUtils.removeEnd(jsp, ".jsp") + "_mobile.jsp";
				URL jspResource = context.getResource(responsiveJsp);
				if (jspResource != null) {
					if (isDebugEnabled)
						logger.debug("posilam " + responsiveJsp);
					jsp = responsiveJsp;
				} else if (isDebugEnabled)
					logger.debug("mobilni verze (" + responsiveJsp + ") neni k dispozici...");
			}
		}

		try {
			GenericRequestDispatcher rd = context.getRequestDispatcher(jsp);
			if (rd != null)
				rd.include(request, response);
			else
				throw new IllegalArgumentException("Volane JSP neexistuje! (PortletRequestDispatcher je null)! JSP: " + jsp);
		} catch (Exception e) {
			// The HTML comment is written before the error page, so the exception type stays
			// visible in the page source.
			logExceptionToHtmlResponse(response, e);

			logger.error(e);
			GenericRequestDispatcher rd = context.getRequestDispatcher("/jsp/html/ZobrazitZpravy.jsp");
			if (rd != null) {
				try {
					rd.include(request, response);
				} catch (Exception e1) {
					// A failure of the fallback page goes only to standard output, not to the
					// logger.
					System.out.println("Vnitrni chyba");
					System.out.println(e);
				}
			} else
				response.getWriter().println("Chyba pri vykreslovani portletu, kontaktujte prosim uzivatelskou podporu!");
		}
	}

	/**
	 * Funkce pro include daneho jsp stranky. Pokud se jsp nepodari vlozit, vypise chybu.
	 * 
	 * @param context
	 * @param request
	 * @param response
	 * @param jsp
	 * @throws IOException
	 * @throws PortletException
	 */
	@SuppressWarnings("deprecation")
	public static void includeJsp(PortletContext context, RenderRequest request, RenderResponse response, String jsp)
			throws PortletException, IOException {
		Object forceWebVersion = request.getAttribute(FORCE_WEB_VERSION_SESSION_ATTR);
		if ("mobile".equals(forceWebVersion)) {
			if (isDebugEnabled)
				logger.debug("chci mobilni verzi...");

			// Same mobile variant selection as the generic overload.
			if (jsp.endsWith(".jsp")) {
				String responsiveJsp = StringUtils.removeEnd(jsp, ".jsp") + "_mobile.jsp";
				URL jspResource = context.getResource(responsiveJsp);
				if (jspResource != null) {
					if (isDebugEnabled)
						logger.debug("posilam " + responsiveJsp);
					jsp = responsiveJsp;
				} else if (isDebugEnabled)
					logger.debug("mobilni verze (" + responsiveJsp + ") neni k dispozici...");
			}
		}

		try {
			PortletRequestDispatcher rd = context.getRequestDispatcher(jsp);
			if (rd != null)
				rd.include(request, response);
			else
				throw new IllegalArgumentException("Volane JSP neexistuje! (PortletRequestDispatcher je null)! JSP: " + jsp);
		} catch (Exception e) {
			logger.error(e);
			PortletRequestDispatcher rd = context.getRequestDispatcher("/jsp/html/ZobrazitZpravy.jsp");
			if (rd != null) {
				try {
					// Failures of the fallback page are ignored here.
					rd.include(request, response);
				} catch (Exception e1) {
				}
			} else
				response.getWriter().println("Chyba pri vykreslovani portletu, kontaktujte prosim uzivatelskou podporu!");
		}
	}

	/**
	 * Funkce overi, jestli se v poli roku vyskytuje rok z parametru. V zavislosti na vysledku vrati true, nebo false.
	 * 
	 * @param year
	 * @param yearsArray
	 * @return
	 */
	public static boolean includeYear(String year, String[] yearsArray) {
		boolean result = false;
		if (yearsArray != null) {

			for (int i = 0; i < yearsArray.length; i++) {
				// The call is made on the array element, so a null year yields false.
				if (yearsArray[i].equals(year)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Funkce overi, jestli se v seznamu roku (hodnota pod klicem oznaceniRoku) vyskytuje rok z parametru. V zavislosti na vysledku vrati true, nebo false.
	 * 
	 * @param year
	 * @param yearsList
	 * @param oznaceniRoku
	 * @return
	 */
	public static boolean includeYear(String year, List yearsList, String oznaceniRoku) {
		boolean result = false;
		String rok = null;
		if (yearsList != null) {
			for (int i = 0; i < yearsList.size(); i++) {
				// Rows without the key oznaceniRoku are skipped rather than compared.
				if ((rok = (String) ((Map) yearsList.get(i)).get(oznaceniRoku)) != null && rok.equals(year)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Vlozi rok, pokud neni null, na prvni misto do daneho pole
	 * 
	 * @param rok
	 * @param roky
	 * @return
	 */
	public static String[] addYearOnTop(String rok, String[] roky) {
		String[] result = null;

		// A null rok returns the same array instance, not a copy. For example, "A" with ["B","C"]
		// gives ["A","B","C"], and "A" with null gives ["A"].
		if (rok != null) {
			if (roky != null) {
				result = new String[roky.length + 1];
				result[0] = rok;

				for (int i = 1; i <= roky.length; i++)
					result[i] = roky[i - 1];
			} else {
				result = new String[1];
				result[0] = rok;
			}
		} else
			result = roky;

		return result;
	}

	/**
	 * Funkce projde parametr 'list' a vybere radky, kde se key 'key' rovna hodnote 'value'. 'list' neni zmenen, jen je z nej vybrana časť. Pokud neexistuje zadny takovy radek, vraci null.
	 * Pokud je key nebo value null, je vracen parametr list.
	 * 
	 * @param list
	 * @param key
	 * @param value
	 * @return
	 */
	public static List getRowWithValue(List list, Object key, Object value) {
		List result = null;
		Map pom = null;

		if (list == null)
			return null;

		// With a null key or value, the very same list instance is returned, not a filtered copy.
		if (key == null || value == null) {
			result = list;
		} else {
			Iterator i = list.iterator();
			result = new ArrayList();

			while (i.hasNext()) {
				pom = (Map) i.next();
				if (value.equals(pom.get(key))) {
					result.add(pom);
				}
			}

			// No match gives null, not an empty list, so callers must check for null.
			if (result.size() == 0)
				result = null;
		}
		return result;
	}

	public static long paramToLong(PortletRequest request, String paramName) {
		String s = request.getParameter(paramName);
		// -1 stands for missing, for the literal "null", and for unparsable text. A real -1
		// parameter cannot be told apart from these.
		if (s == null || "null".equals(s)) // jak u normalniho parametru, tak
		// v hidden parametru, tak je
		// to pak "null" retezec
		{
			return -1;
		}
		try {
			return Long.valueOf(s);
		} catch (Exception e) {
			return -1;
		}
	}

	public static int paramToInt(PortletRequest request, String paramName) {
		String s = request.getParameter(paramName);
		if (s == null || "null".equals(s)) // jak u normalniho parametru, tak
		// v hidden parametru, tak je
		// to pak "null" retezec
		{
			return -1;
		}
		try {
			// Values outside the int range fail to parse and also give -1.
			return Integer.parseInt(s);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Funkce overi, jestli je parametr prazdny, nebo neni null. Pokud je, vrati -1, pokud neni, pokusi se jej prevest na int a navratit jako int.
	 * 
	 * @param stringValue
	 * @return
	 */
	public static int parseToInt(String stringValue) {
		// Empty-looking input (as decided by HelperFunctions.isEmptySearch), "null" and unparsable
		// text all give -1.
		if (HelperFunctions.isEmptySearch(stringValue) || "null".equals(stringValue)) {
			return -1;
		}
		try {
			return Integer.parseInt(stringValue);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Funkce overi, jestli je parametr prazdny, nebo neni null. Pokud je, nebo jej nelze prevest, vrati nahradaKdyzException, jinak jej prevede na int a navrati jako Integer.
	 * 
	 * @param stringValue
	 * @param nahradaKdyzException
	 * @return
	 */
	public static Integer parseToInt(String stringValue, Integer nahradaKdyzException) {
		if (HelperFunctions.isEmptySearch(stringValue) || "null".equals(stringValue)) {
			return nahradaKdyzException;
		}
		try {
			return Integer.parseInt(stringValue);
		} catch (Exception e) {
			return nahradaKdyzException;
		}
	}

	public static Long paramToLong(GenericRequest request, String paramName) {
		String s = request.getParameter(paramName);
		if (s == null || "null".equals(s)) // jak u normalniho parametru, tak
		// v hidden parametru, tak je
		// to pak "null" retezec
		{
			// The GenericRequest overloads return null instead of -1 for missing or bad values.
			return null;
		}
		try {
			return Long.valueOf(s);
		} catch (Exception e) {
			return null;
		}
	}

	public static Integer paramToInt(GenericRequest request, String paramName) {
		String s = request.getParameter(paramName);
		if (s == null || "null".equals(s)) // jak u normalniho parametru, tak
		// v hidden parametru, tak je
		// to pak "null" retezec
		{
			return null;
		}
		try {
			return Integer.valueOf(s);
		} catch (Exception e) {
			return null;
		}
	}

	public static Date paramToDate(GenericRequest request, String paramName, SimpleDateFormat dateFormat) {
		String s = request.getParameter(paramName);
		if (s == null || "null".equals(s)) // jak u normalniho parametru, tak
		// v hidden parametru, tak je
		// to pak "null" retezec
		{
			return null;
		}
		try {
			// Surrounding whitespace is trimmed before parsing. Any parse failure gives null.
			return dateFormat.parse(s.trim());
		} catch (Exception e) {
			return null;
		}
	}

	public static Date paramToDate(PortletRequest request, String paramName, SimpleDateFormat dateFormat) {
		String s = request.getParameter(paramName);
		if (s == null || "null".equals(s)) // jak u normalniho parametru, tak v hidden parametru, tak je to pak "null" retezec
		{
			return null;
		}
		try {
			return dateFormat.parse(s.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Funkce pro vraceni odkazu z parametru. Parametr ve tvaru odkaz (|Popisek). Odstrani zalomeni <br>, ktere se nahradi mezerou. Priklady: "ahoj|Odkaz na Ke<br><BR>bratru" : <a target='_blank'
	 * class='xg_stag_a_out' href='ahoj'>Odkaz na Ke bratru</a> "ahoj" : <a target='_blank' class='xg_stag_a_out' href='ahoj'>ahoj</a>
	 * 
	 * @param parametrValue
	 * @return
	 */
	public static String getOdkazZParametruKnihovny(String parametrValue) {
		String result = null;
		String url = null;
		String odkazName = null;
		String pom[] = null;

		if (parametrValue != null) {
			if (parametrValue.indexOf("|") >= 0) {
				// Only the first two '|' parts are used: "x|y|z" gives URL "x" and label "y". "x|"
				// splits to one part, so the label falls back to the URL.
				pom = parametrValue.split("\\|");
				url = pom[0];
				if (pom.length > 1 && pom[1] != null && !pom[1].trim().equals(""))
					odkazName = pom[1].replaceAll("<BR>", " ").replaceAll("<BR/>", " ").replaceAll("<br/>", " ").replaceAll("<br>", " ");
				else
					odkazName = url;

			} else {
				url = parametrValue;
				odkazName = parametrValue;
			}
			String href = url;
			// Whitespace and control characters are removed and the text is lowercased before the
			// check. This way " Java\tScript:..." is also replaced by "#".
			if (href != null && href.replaceAll("[\\s\\x00-\\x1f]", "").toLowerCase(Locale.ROOT).startsWith("javascript:"))
				href = "#";
			result = "<a target='_blank' class='xg_stag_a_out' href='" + escapeHtmlAttribute(href) + "'>" + escapeHtmlAttribute(odkazName) + "</a>";
		}
		return result;
	}

	private static String escapeHtmlAttribute(String value) {
		if (value == null)
			return null;
		// escapeHtml4 leaves apostrophes as they are. They are encoded here because the generated
		// attributes are single-quoted.
		return StringEscapeUtils.escapeHtml4(value).replace("'", "&#39;");
	}

	/**
	 * Writes message with exception (type) to response text (HTML), so user may find it in HTML comments after some invisible rendering problem with page.
	 * To many not-executed components on page could be messy and user could not find out where during rendering was problem.
	 * 
	 * @param response
	 * @param e
	 */
	public static void logExceptionToHtmlResponse(ServletResponse response, Throwable e) {
		try {
			// Only the exception class name is written, never its message. Writer failures are
			// ignored so that this call cannot break rendering.
			response.getWriter().print("\n<!-- Portlet render error: " + (e != null ? e.getClass().getName() : "unknown") + " -->\n");
		} catch (Exception e1) {
		}
	}

	/**
	 * Writes message with exception (type) to response text (HTML), so user may find it in HTML comments after some invisible rendering problem with page.
	 * To many not-executed components on page could be messy and user could not find out where during rendering was problem.
	 * 
	 * @param response
	 * @param e
	 */
	public static void logExceptionToHtmlResponse(GenericResponse response, Throwable e) {
		try {
			response.getWriter().print("\n<!-- Portlet render error: " + (e != null ? e.getClass().getName() : "unknown") + " -->\n");
		} catch (Exception e1) {
		}
	}

	public static boolean ANtoBool(String AN) {
		// Case-sensitive: only "A" or "N" are accepted. null or any other value throws
		// IllegalArgumentException.
		if (StringUtils.equals(AN, "A"))
			return true;
		if (StringUtils.equals(AN, "N"))
			return false;
		throw new IllegalArgumentException();
	}

	public static String boolToAN(boolean bool) {
		return bool ? "A" : "N";
	}

	public static String getStudentOrUchazecIdentifikator(StagUser user) {
		if (user == null)
			return null;
		// The student role wins over the e-mail account role. Without either role, the result is
		// null.
		if (user.getActualStudentRole() != null)
			return user.getLoginName();
		if (user.getActualEmailAccountRole() != null)
			return user.getEmail();
		return null;
	}

	/**
	 * Zaloguje vyjimku a vytvori z ni chybove hlaseni pro uzivatele, ktere ulozi do zprav session requestu (je-li request zadan).
	 *
	 * @return hlaseni pro uzivatele
	 */
	public static Zprava logException(Throwable e, GenericRequest request, org.apache.log4j.Logger logger) {
		Zprava zprava = logException(e, request == null ? null : request.getLocale(), logger, null);
		ZpravyBean.pridejZpravu(request, zprava);
		return zprava;
	}

	/**
	 * Zaloguje vyjimku a vytvori z ni chybove hlaseni pro uzivatele, ktere ulozi do zprav session requestu (je-li request zadan).
	 *
	 * @return hlaseni pro uzivatele
	 */
	public static Zprava logException(Throwable e, PortletRequest request, org.apache.log4j.Logger logger) {
		return logException(e, request, logger, (Loggable) null);
	}

	/**
	 * Zaloguje vyjimku spolu s informacemi z daneho objektu (napr. session beanu) a vytvori z ni chybove hlaseni pro
	 * uzivatele, ktere ulozi do zprav session requestu (je-li request zadan).
	 *
	 * @return hlaseni pro uzivatele
	 */
	public static Zprava logException(Throwable e, PortletRequest request, org.apache.log4j.Logger logger, Loggable info) {
		Zprava zprava = logException(e, request == null ? null : request.getLocale(), logger, info == null ? null : new Loggable[]{info});
		ZpravyBean.pridejZpravu(request, zprava);
		return zprava;
	}

	/**
	 * Zaloguje vyjimku spolu s danymi informacemi a vytvori z ni chybove hlaseni pro uzivatele (v cestine).
	 *
	 * @return hlaseni pro uzivatele
	 */
	public static Zprava logException(Throwable e, org.apache.log4j.Logger logger, Loggable[] infos) {
		return logException(e, (Locale) null, logger, infos);
	}

	/**
	 * Vytvori z vyjimky hlaseni pro uzivatele a vyjimku zaloguje. U databazovych chyb Oracle (ORA-nnnnn) se text hlaseni
	 * hleda v cz.zcu.nls.OracleErrorCodesForZCUApps; aplikacni chyby (ORA-20000 az ORA-20999) jsou ocekavane, proto se
	 * loguji jako chyby. Pred text v logu se pripoji informace z 'infos'.
	 */
	private static Zprava logException(Throwable e, Locale locale, org.apache.log4j.Logger logger, Loggable[] infos) {
		if (locale == null) {
			locale = cz.zcu.util.text.TextUtils.LOCALE_CZ;
		}
		String hlaska = e == null ? null : e.getLocalizedMessage();
		boolean isError = true;

		Throwable cause = e instanceof DataAccessException ? e.getCause() : e;
		String message = cause == null ? null : cause.getMessage();
		int pos = message == null ? -1 : message.indexOf("ORA-");
		if (pos >= 0 && message.length() >= pos + 9) {
			String oraErr = message.substring(pos, pos + 9);
			isError = isError(oraErr);
			try {
				hlaska = ResourceBundle.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps", locale).getString(oraErr);
			} catch (MissingResourceException ex) {
				// bez lokalizovaneho textu se zobrazi text databaze za "ORA-nnnnn:"
				hlaska = message.length() > pos + 10 ? message.substring(pos + 10).trim() : message;
			}
		}

		StringBuilder info = new StringBuilder();
		if (infos != null) {
			for (Loggable loggable : infos) {
				if (loggable != null) {
					info.append(loggable.getLogInfo());
				}
			}
		}
		info.append(hlaska);

		if (logger != null) {
			if (isError) {
				logger.error(info.toString(), e);
			} else if (logger.isDebugEnabled()) {
				logger.debug(info.toString());
			}
		}
		return new Chyba(e, hlaska);
	}

	/**
	 * Ocekava tvar "ORA-nnnnn". Chyby ORA-20000 az ORA-20999 vyvolava aplikace (ocekavane chyby), vraci pro ne false;
	 * cokoli neciselneho se bere jako chyba.
	 */
	public static boolean isError(String oraCode) {
		int errNumber;
		try {
			errNumber = Integer.parseInt(oraCode.substring(4));
		} catch (Exception e) {
			return true;
		}
		return !(errNumber >= 20000 && errNumber <= 20999);
	}

	public static boolean isDevelopmentMachine() {
		return MachineTypeDetector.isDevelopmentMachine();
	}

	public static boolean isBuildMachine() {
		return MachineTypeDetector.isBuildMachine();
	}

	public static boolean isLinux() {
		return MachineTypeDetector.isLinux();
	}
}
