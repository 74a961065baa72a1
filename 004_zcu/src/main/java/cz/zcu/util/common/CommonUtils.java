/*
 * Static helpers for portlet code, covering five areas: localized resource and help JSP lookup,
 * projecting and filtering lists of maps, and including JSPs with optional timing logs and an
 * error page fallback. The rest turn database and EJB exceptions into localized user messages,
 * convert request parameters, serialize string maps and build HTML link markup. The exception path
 * runs through logException, which uses isError, isConstraint and getConstraint to choose a
 * message and a log level, then stores the message in a session message bean. The static loggers
 * and their debug flags are shared by all methods.
 */
package cz.zcu.util.common;

import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.GenericSessionBeanJSR168;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.StagEjbException;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.context.FaultTolerantContextLoaderListener;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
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
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class CommonUtils {

    private static Logger logger = Logger.getLogger(CommonUtils.class);

    /**
     * Evaluated once when the class is initialized, so a later change of this logger's level does
     * not switch debug logging in logException on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // logovani volanych JSP
    private static Logger jspLogger = Logger.getLogger("JSP_LOGGER");

    /**
     * Also fixed at class initialization; when false, logJspCall only returns the current time and
     * writes nothing.
     */
    private static final boolean isJspDebugEnabled = jspLogger.isDebugEnabled();

    private static final String STAG_ICONS_PATH = "/zdroje/images/stag/icons/";

    /**
     * Fallback key for getLocalizedData when the requested language has no non-null entry.
     */
    private static final String DEFAULT_LANGUAGE = "en";

    public static ResourceBundle getResourceBundle(Locale l) {
        return  ResourceBundle.getBundle("cz.zcu.util.resources.nl.Common", l);
    }

    /**
     * Builds "<language>/<jspName>" from the locale's language code, e.g. a Czech locale and
     * "Help.jsp" give "cs/Help.jsp"; handlePortletHelpMode prefixes this with its folder.
     */
    public static String getLocaleHelpJsp(Locale l, String jspName) {
        String path = null;
        path = new StringBuffer().append(l.getLanguage()).append("/").append(jspName).toString();
        return path;
    }

    /**
     * Projects each row map onto the requested keys, copying only keys that are non-null and have
     * a non-null value. The result has one new map per input row, possibly empty, in the same
     * order. Returns null when either argument is null, and every list element must be a Map.
     */
    public static List getPotrebneAtributy(List arrayList, String[] potrebneKlice) {
        List result = null;
        Map hm = null;
        Map resultHm = null;
        if (arrayList != null && potrebneKlice != null) {
            result = new ArrayList();
            for (int i=0;i<arrayList.size();i++) {
                hm = (Map) arrayList.get(i);
                resultHm = new HashMap();
                for (int j=0;j<potrebneKlice.length;j++) {
                    if (potrebneKlice[j] != null && hm.get(potrebneKlice[j]) != null) {
                        resultHm.put(potrebneKlice[j], hm.get(potrebneKlice[j]));
                    }
                }
                result.add(resultHm);
            }
        }
        return result;
    }

    public static String getStagIconsPath() {
        return STAG_ICONS_PATH;
    }

    /**
     * Returns the entry for lang when it is non-null, otherwise the "en" entry, e.g.
     * {"cs":"A","en":"B"} with "de" gives "B". A null map gives null, and so does a map with
     * neither key.
     */
    public static Object getLocalizedData(Map hm, String lang) {
        Object result = null;
        if (hm != null) {
            if (hm.get(lang) != null) {
                result = hm.get(lang);
            } else {
                result = hm.get(DEFAULT_LANGUAGE);
            }
        }
        return result;
    }

    /**
     * Same rule as the String variant, keyed by the locale's language code.
     */
    public static Object getLocalizedData(Map hm, Locale l) {
        Object result = null;
        if (hm != null) {
            if (hm.get(l.getLanguage()) != null) {
                result = hm.get(l.getLanguage());
            } else {
                result = hm.get(DEFAULT_LANGUAGE);
            }
        }
        return result;
    }

    /**
     * Includes the JSP and logs START and END timing lines around it. A missing dispatcher throws
     * IllegalArgumentException, which this method's own catch handles like any include failure:
     * the exception is logged, an error message is added to sessionBean when one is given, and the
     * message page is included. If that page has no dispatcher, a plain-text notice is written
     * instead. Exceptions thrown inside the catch block propagate to the caller.
     */
    public static void includeJsp(
        PortletContext context,
        RenderRequest request,
        RenderResponse response,
        GenericSessionBeanJSR168 sessionBean,
        String jsp)
        throws PortletException, IOException {
        try {
            PortletRequestDispatcher rd = context.getRequestDispatcher(jsp);

            if (rd == null) {
                throw new IllegalArgumentException("Volane JSP neexistuje! (PortletRequestDispatcher je null)! JSP: " + jsp);
            }
            // Passing 0 marks the START line, and the returned current time becomes the start for
            // the END call's elapsed time.
            long startTime = logJspCall(context, request, response, jsp, 0);

            rd.include(request, response);

            logJspCall(context, request, response, jsp, startTime);
        } catch (Exception ex) {
            // zaloguju chybu
            logger.error(ex, ex);

            if (sessionBean != null) {
                // zobrazim uzivateli informaci o chybe
                sessionBean.pridejZpravu(
                    new Chyba(ResourceInfo.getResourceInfo(request.getLocale()).getString("common.jspError")));
            }

            // zkusim zobrazit chybovou stranku pro uzivatele
            PortletRequestDispatcher rd = context.getRequestDispatcher("/jsp/html/ZobrazitZpravy.jsp");
            if (rd != null) {
                rd.include(request, response);
            } else {
                response.getWriter().println("Chyba pri vykreslovani portletu, kontaktujte prosim uzivatelskou podporu!");
            }
        }
    }

    /**
     * Same flow as the session-bean overload, but the error message always goes to the ZpravyBean
     * obtained from the request's portlet session, which getPortletSession(true) creates if
     * needed.
     */
    public static void includeJsp(
        PortletContext context,
        RenderRequest request,
        RenderResponse response,
        String jsp)
        throws PortletException, IOException {
        try {
            PortletRequestDispatcher rd = context.getRequestDispatcher(jsp);

            if (rd == null) {
                throw new IllegalArgumentException("Volane JSP neexistuje! (PortletRequestDispatcher je null)! JSP: " + jsp);
            }
            long startTime = logJspCall(context, request, response, jsp, 0);

            rd.include(request, response);

            logJspCall(context, request, response, jsp, startTime);
        } catch (Exception ex) {
            // zaloguju chybu
            logger.error(ex, ex);

            // zobrazim uzivateli informaci o chybe
            ZpravyBean.getZpravyBean(request.getPortletSession(true), true).pridejZpravu(
                new Chyba(ResourceInfo.getResourceInfo(request.getLocale()).getString("common.jspError")));

            // zkusim zobrazit chybovou stranku pro uzivatele
            PortletRequestDispatcher rd = context.getRequestDispatcher("/jsp/html/ZobrazitZpravy.jsp");
            if (rd != null) {
                rd.include(request, response);
            } else {
                response.getWriter().println("Chyba pri vykreslovani portletu, kontaktujte prosim uzivatelskou podporu!");
            }
        }
    }

    /**
     * Always returns the current time in milliseconds, even with JSP debugging off, so
     * includeJsp's two calls stay consistent. A startTime of 0 writes a START line. Otherwise it
     * writes an END line with the elapsed time, e.g. start 1000 and now 1250 give "END
     * <user>\t<jsp>\t250 ms".
     */
    private static long logJspCall(
        PortletContext context,
        RenderRequest request,
        RenderResponse response,
        String jsp,
        long startTime) {
        long actualTime = System.currentTimeMillis();
        if (!isJspDebugEnabled) {
            return actualTime;
        }
        StringBuffer buf = new StringBuffer(256);
        buf.append(startTime == 0 ? "START " : "END   ");
        buf.append(IdentityUtils.upravGetRemoteUser(request));
        buf.append('\t');
        buf.append(jsp);
        if (startTime != 0) {
            buf.append('\t');
            buf.append(actualTime - startTime);
            buf.append(" ms");
        }
        jspLogger.debug(buf.toString());

        return actualTime;
    }

    /**
     * Chooses a user message (hlaska) and a log level for the exception. DataAccessException and
     * StagEjbException carrying an ORA code are looked up in localized bundles. Codes 20000 to
     * 20999 are not treated as errors, and codes 1 and 2290 to 2292 are treated as constraints and
     * keyed by constraint name. The message is added to sessionBean when given, logged with the
     * Loggable prefixes, and returned. Only a non-constraint error is logged at error level with
     * the stack trace; anything else is logged at debug level, and only when debug was enabled at
     * class load.
     */
    public static String logException(
        Throwable e,
        GenericSessionBeanJSR168 sessionBean,
        Locale l,
        Logger logger,
        Loggable[] infos) {

        String hlaska = null;

        boolean isError = true;
        boolean isConstraint = false;

        if (e instanceof DataAccessException) {
            // Only an SQLException cause is examined; any other cause type falls back to the
            // exception's own localized message.
            SQLException sqle = (e.getCause() instanceof SQLException) ? (SQLException) e.getCause() : null;
            if (sqle != null && sqle.getMessage() != null) {
                int pos = (sqle).getMessage().indexOf("ORA-");
                String oraErr = null;
                if (pos >= 0) {
                    // The code is the nine characters starting at "ORA-", e.g. "ORA-02291:
                    // integrity constraint (INSTALL2.FK_X) violated" gives "ORA-02291", which is
                    // also the bundle key.
                    oraErr = (sqle).getMessage().substring(pos, pos + 9);
                }
                if (oraErr != null) {
                    ResourceBundle rb = ResourceBundle.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps", l);
                    ResourceBundle rbConstraint = ResourceBundle.getBundle("cz.zcu.nls.ConstraintsCodesForZCUApps", l);
                    isError = isError(oraErr);
                    isConstraint = isConstraint(oraErr);
                    try {
                        if (!isConstraint) {
                            hlaska = rb.getString(oraErr);
                        } else {
                            // Constraint messages are keyed by the constraint name taken from the
                            // SQL message, not by the ORA code, so both bundles must stay in step
                            // with the database.
                            hlaska = rbConstraint.getString(getConstraint(sqle.getMessage()));
                        }
                    } catch (MissingResourceException ex) {
                        logger.warn(
                            "Localized Oracle exception message not available, please add the '"
                                + oraErr
                                + "' key to cz.zcu.nls.OracleErrorCodesForZCUApps_"
                                + l.getLanguage()
                                + ".java");
                        // Falls back to the raw text after the nine-character code and one more
                        // character, e.g. "ORA-12345: text" gives " text" with its leading space.
                        hlaska = sqle.getMessage().substring(pos + 10);
                    }
                } else {
                    hlaska = sqle.getMessage();
                }
            } else {
                hlaska = e.getLocalizedMessage();
            }

            // A fatal database exception replaces whatever message was derived above with the
            // common resource text under that key.
            if (FaultTolerantContextLoaderListener.isThisDatabaseFatalException(e)) {
                hlaska = ResourceInfo.getResourceInfo(l).getString("common.Aplikace.Nenabehla.Databaze");
            }

        } else if (e instanceof StagEjbException) {
            // Here the ORA code comes from the exception itself rather than from a SQL message,
            // and the constraint name is parsed from its localized message.
            StagEjbException stagEx = (StagEjbException) e;
            ResourceBundle rb = ResourceBundle.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps", l);
            ResourceBundle rbConstraint = ResourceBundle.getBundle("cz.zcu.nls.ConstraintsCodesForZCUApps", l);
            String oraErr = stagEx.getOraErr();
            if (oraErr != null) {
                isError = isError(oraErr);
                isConstraint = isConstraint(oraErr);
                try {
                    if (!isConstraint) {
                        hlaska = rb.getString(oraErr);
                    } else {
                        hlaska = rbConstraint.getString(getConstraint(e.getLocalizedMessage()));
                    }
                } catch (MissingResourceException mre) {
                    hlaska = e.getLocalizedMessage();
                    logger.warn(
                        "Localized Oracle exception message not available, please add the '"
                            + oraErr
                            + "' key to cz.zcu.nls.OracleErrorCodesForZCUApps_"
                            + l.getLanguage()
                            + ".java");
                }
            } else {
                hlaska = e.getLocalizedMessage();
            }
        } else {
            hlaska = e.getLocalizedMessage();
        }

        // With a null bean nothing is stored here; the PortletRequest overload passes null and
        // stores the message itself.
        if (sessionBean != null) {
            sessionBean.pridejZpravu(new Chyba(hlaska));
        }

        String info = "";

        // Prefixes are concatenated with no separator before the message, and null entries are
        // skipped.
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                if (infos[i] != null) {
                    info = info + infos[i].getLogInfo();
                }
            }
        }

        info = info + hlaska;

        if (isError && !isConstraint) {
            logger.error(info, e);
        } else if (isDebugEnabled) {
            logger.debug(info);
        }

        return hlaska;
    }

    /**
     * Delegates with a null session bean, then adds the returned message to the ZpravyBean of the
     * request's portlet session. A null request only logs.
     */
    public static void logException(Throwable e, PortletRequest request, Locale l, Logger logger, Loggable[] infos) {

        String hlaska = logException(e, (GenericSessionBeanJSR168) null, l, logger, infos);

        if (request != null) {
            ZpravyBean.getZpravyBean(request.getPortletSession(), true).pridejZpravu(new Chyba(hlaska));
        }

    }

    /**
     * Drops the "ORA-" prefix and parses the rest, e.g. "ORA-20001" gives 20001 and false, while
     * "ORA-02291" gives 2291 and true. Any parse failure, including a null code, counts as an
     * error.
     */
    public static boolean isError(String oraCode) {

        int errNumber = -1;
        try {
            errNumber = Integer.parseInt(oraCode.substring(4));
        } catch (Exception e) {
            return true;
        }

        if (errNumber >= 20000 && errNumber <= 20999) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Metoda vraci true, pokud je aktualni vyjimka typu konstrainty. Nejdriv
     * zjisti jeji ORA kod. Jestli je 1 nebo od 2290 do 2292 (constraint), tak
     * vrati true, jinak false.
     */
    public static boolean isConstraint(String oraCode) {

        int errNumber = -1;
        try {
            // Leading zeros parse normally, so "ORA-00001" gives 1 and is a constraint.
            // Unparseable input returns false.
            errNumber = Integer.parseInt(oraCode.substring(4));
        } catch (Exception e) {
            return false;
        }

        if ((errNumber == 2290) || (errNumber == 2291) || (errNumber == 2292) || (errNumber == 1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Metoda, ktera ze zpravy o chybe vypreparuje jmeno constrainty, ktere se
     * klici na nls soubor s popisem chyby.
     */
    public static String getConstraint(String exceptionMessage) {
        String constraint = null;
        // The offset 10 is the length of "(INSTALL2.", so the name runs from there to the next
        // ")", e.g. "... (INSTALL2.FK_ABC) violated" gives "FK_ABC".
        int start = exceptionMessage.indexOf("(INSTALL2.") + 10;
        constraint = exceptionMessage.substring(start, exceptionMessage.indexOf(")", start));
        return constraint;
    }

    /**
     * Vraci chybovou hlasku z objektu typu DataAccessException. Pokud se
     * povedla konverze na SQLException, bude vracena lokalizovana hlaska podle
     * ORA kodu, pripadne SQLException.getMessage(), jinak
     * DataAccessException.getMessage();
     */
    public static String getChybovaHlaska(DataAccessException dae, Locale l) {
        // Unlike logException, this applies no constraint or application-error handling: every ORA
        // code is looked up directly in the Oracle codes bundle.
        String oraErr = null;
        String hlaska = null;
        SQLException sqle = null;
        if (dae.getCause() instanceof SQLException) {
            sqle = (SQLException) dae.getCause();

            int pos = (sqle).getMessage().indexOf("ORA-");
            if (pos >= 0) {
                oraErr = (sqle).getMessage().substring(pos, pos + 9);
            }
            if (oraErr != null) {
                ResourceBundle rb = ResourceBundle.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps", l);
                try {
                    hlaska = rb.getString(oraErr);
                } catch (MissingResourceException e) {
                    logger.warn(
                        "Localized Oracle exception message not available, please add the '"
                            + oraErr
                            + "' key to cz.zcu.nls.OracleErrorCodesForZCUApps_"
                            + l.getLanguage()
                            + ".java");
                    // Same fallback as in logException: the text after the code and the character
                    // following it.
                    hlaska = sqle.getMessage().substring(pos + 10);
                }
            } else {
                hlaska = sqle.getMessage();
            }
        } else {
            hlaska = dae.getMessage();
        }
        return hlaska;
    }

    /**
     * Blank or null input gives null, and anything else is trimmed and upper-cased with the
     * locale's rules, e.g. " abc " gives "ABC".
     */
    public static String toUpperCaseOrNull(String text, Locale l) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        return text.trim().toUpperCase(l);
    }

    /**
     * Exact equals match against each element; a null array gives false.
     */
    public static boolean includeYear(String year, String[] yearsArray) {
        boolean result = false;

        if (yearsArray != null) {
            for (int i = 0; i < yearsArray.length; i++) {
                if (yearsArray[i].equals(year)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns a new array with rok first, e.g. "A" and ["B","C"] give ["A","B","C"]. A null roky
     * gives ["A"], and a null rok returns roky itself unchanged.
     */
    public static String[] addYearOnTop(String rok, String[] roky) {
        String[] result = null;

        if (rok != null) {
            if (roky != null) {
                result = new String[roky.length + 1];
                result[0] = rok;
                for (int i = 1; i <= roky.length; i++) {
                    result[i] = roky[i - 1];
                }
            } else {
                result = new String[1];
                result[0] = rok;
            }
        } else {
            result = roky;
        }

        return result;
    }

    /**
     * Keeps rows whose value under key equals value, preserving order. A null list gives null, and
     * a null key or value returns the list unfiltered. When nothing matches it returns null rather
     * than an empty list.
     */
    public static List getRowWithValue(List list, Object key, Object value) {
        List result = null;
        Map pom = null;
        if (list == null) {
            return null;
        }
        if (key != null && value != null) {
            Iterator i = list.iterator();
            result = new ArrayList();
            while (i.hasNext()) {
                pom = (Map) i.next();
                if (pom.get(key).equals(value)) {
                    result.add(pom);
                }
            }
            if (result.size() == 0) {
                result = null;
            }
        } else {
            result = list;
        }
        return result;
    }

    /**
     * A missing or non-numeric parameter gives -1, so a caller cannot tell it from a literal "-1".
     */
    public static long paramToLong(RenderRequest request, String paramName) {
        String s = request.getParameter(paramName);
        if (s != null) {
            try {
                return Long.valueOf(s).longValue();
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Same contract as paramToLong; values outside the int range also give -1.
     */
    public static int paramToInt(RenderRequest request, String paramName) {
        String s = request.getParameter(paramName);
        if (s != null) {
            try {
                return Integer.valueOf(s).intValue();
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Prevede m, co musi byt Map<String,String> na String
     */
    public static String mapOfStringsToString(Map m) {

        // The literal "null" is what stringToMapOfStrings maps back to a null map.
        if (m == null) {
            return "null";
        }

        StringBuffer res = new StringBuffer();

        Iterator i = m.entrySet().iterator();

        while (i.hasNext()) {

            Map.Entry entry = ((Map.Entry) i.next());

            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            // Each entry becomes length#key followed by length#value, e.g. {"ab":"xyz"} gives
            // "2#ab3#xyz". The length prefixes let keys and values contain '#' or digits, and
            // entry order follows the map's iterator.
            res.append(
                key.length()
                    + "#"
                    + key 
                    + value.length()
                    + "#"
                    + value);

        }

        return res.toString();

    }

    /**
     * String, ktery je vysledkem metody mapOfStringToString a vrati
     * Map<String,String>
     */
    public static Map stringToMapOfStrings(String s) {

        // Parses the mapOfStringsToString format, e.g. "2#ab3#xyz" reads length 2, key "ab",
        // length 3, value "xyz". Duplicate keys keep the last value.
        if ("null".equals(s) || s == null) {
            return null;
        }

        Map m = new HashMap();

        try {

            int i = 0;
            while (i < s.length()) {

                int start = i;

                while (i < s.length() && s.charAt(i) != '#') {
                    i++;
                }

                // Trailing text with no '#' means no complete length prefix remains, so the
                // entries parsed so far are returned.
                if (i >= s.length()) {
                    return m;
                }

                int keyLength = Integer.valueOf(s.substring(start, i)).intValue();
                i++;

                String key = "";

                // A zero length, as in "0#", yields an empty key; the same holds for values below.
                if (keyLength > 0) {
                    key = s.substring(i, i + keyLength);
                }

                i += keyLength;
                start = i;

                while (i < s.length() && s.charAt(i) != '#') {
                    i++;
                }

                if (i >= s.length()) {
                    return m;
                }

                int valueLength = Integer.valueOf(s.substring(start, i)).intValue();
                i++;

                String value = "";

                if (valueLength > 0) {
                    value = s.substring(i, i + valueLength);
                }

                i += valueLength;

                m.put(key, value);

            }
        } catch (Throwable t) {
            return m;
        }

        return m;

    }

    /**
     * Vytvori hlasku, ktera se pouzije jako uzivatelska hlaska napr. pri
     * ulozeni formulare. Hlaska by mela obsahovat take pole atributu, ktere by
     * meli identifikovat data, ktera pri ulozeni zpusobila chybu (napr. ID, apod...).
     */
    public static String createChybovaHlaska(Object[] objects, Exception e) {

        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("Musite zadat sudy pocet polozek pole!");
        }

        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < objects.length; i++) {
            Object object = objects[i];
            if (i % 2 == 0) {
                buffer.append(object);
                buffer.append(": ");
            } else {
                buffer.append(object);
                buffer.append("\n");
            }
        }

        buffer.append(e.getMessage());

        return buffer.toString();

    }

    /**
     * Vraci chybovou hlasku podle locale z Oracle vyjimky. Vlastne zcizeno z
     * DataAccessException variace :-)
     */
    public static String getChybovaHlaska(Exception dae, Locale l) {
        String oraErr = null;
        String hlaska = null;
        SQLException sqle = null;
        if (dae.getCause() instanceof SQLException) {
            sqle = (SQLException) dae.getCause();

            int pos = (sqle).getMessage().indexOf("ORA-");
            if (pos >= 0) {
                oraErr = (sqle).getMessage().substring(pos, pos + 9);
            }
            if (oraErr != null) {
                ResourceBundle rb = ResourceBundle.getBundle("cz.zcu.nls.OracleErrorCodesForZCUApps", l);
                try {
                    hlaska = rb.getString(oraErr);
                } catch (MissingResourceException e) {
                    logger.warn(
                        "Localized Oracle exception message not available, please add the '"
                            + oraErr
                            + "' key to cz.zcu.nls.OracleErrorCodesForZCUApps_"
                            + l.getLanguage()
                            + ".java");
                    hlaska = sqle.getMessage().substring(pos + 10);
                }
            } else {
                hlaska = sqle.getMessage();
            }
        } else {
            hlaska = dae.getMessage();
        }
        return hlaska;
    }

    // obalovaci metody
    public static void pridejZpravu(PortletSession session, Zprava zprava) {
        // Delegates storage of the message to ZpravyBean for this session.
        ZpravyBean.pridejZpravu(session, zprava);
    }

    public static void pridejZpravu(PortletRequest request, Zprava zprava) {
        // Uses the request's current portlet session; getPortletSession() creates one if none
        // exists.
        ZpravyBean.pridejZpravu(request.getPortletSession(), zprava);
    }

    /**
     * Renders <jspFolder>/html/<language>/Help.jsp, e.g. "/jsp/p" with a Czech locale gives
     * "/jsp/p/html/cs/Help.jsp". A null folder does nothing. Any failure, including a missing JSP,
     * is passed to logException, so the user sees a message instead of an exception.
     */
    public static void handlePortletHelpMode(RenderRequest request, RenderResponse response, String jspFolder) {
        try {
            if (jspFolder == null) {
                return;
            }
            // Vykreslim help JSP
            if (!jspFolder.endsWith("/")) {
                jspFolder = new StringBuffer().append(jspFolder).append("/").toString();
            }

            // The response content type is set from the request's expected type before including,
            // as a portlet must do before writing output.
            response.setContentType(request.getResponseContentType());

            PortletRequestDispatcher rd = request.getPortletSession(true).getPortletContext().getRequestDispatcher(
                new StringBuffer().append(jspFolder).
                append("html/").
                append(CommonUtils.getLocaleHelpJsp(request.getLocale(), "Help.jsp")).
                toString());
            rd.include(request, response);
        } catch (Exception e) {
            CommonUtils.logException(e, request, request.getLocale(), logger, new Loggable[0]);
        }
    }

    /**
     * Vraci html odkaz z parametru knihovny, ve kterem je vzdy URL odkazu a
     * nebo URL a NAME odkazu (name = nazev odkazu). Tyto dve veliciny jsou
     * oddeleny znakem |. Pokud je zadan jen URL, tak se url pouzije jako nazev
     * odkazu. Pro parametr null vraci null. Odkaz je jeste upraven, aby se
     * zobrazoval cely (nahrazovani <BR> a vlozeni class="xg_stag_a_out")
     */
    public static String getOdkazZParametruKnihovny(String parametrValue) {

        // Only the first two '|' segments are used: a blank or absent name falls back to the URL,
        // and any later segments are ignored. The single quotes in the markup are emitted with
        // literal backslashes before them, e.g. "u|A<br>B" gives <a target=\'_blank\'
        // class=\'xg_stag_a_out\' href=\'u\'>A B</a>.
        String result = null;

        String url = null;
        String odkazName = null;

        String[] pom = null;

        if (parametrValue != null) {

            if (parametrValue.indexOf("|") >= 0) {
                pom = parametrValue.split("\\|");
                url = pom[0];
                if (pom.length > 1 && pom[1] != null && !pom[1].trim().equals("")) {
                    // Only these four spellings of the break tag are replaced with spaces; other
                    // forms, such as "<Br>", are left as they are.
                    odkazName = pom[1].replaceAll("<BR>", " ").replaceAll("<BR/>", " ").replaceAll("<br/>", " ").replaceAll("<br>", " ");
                } else {
                    // Pokud je zadan jen URL odkazu
                    odkazName = url;
                }
            } else {
                // Pokud je zadan jen URL odkazu
                url = parametrValue;
                odkazName = parametrValue;
            }

            result =
                new StringBuffer().
                    append("<a target=\\'_blank\\' class=\\'xg_stag_a_out\\' href=\\'").
                    append(url).
                    append("\\'>").
                    append(odkazName).
                    append("</a>").
                    toString();
        }

        return result;

    }

}
