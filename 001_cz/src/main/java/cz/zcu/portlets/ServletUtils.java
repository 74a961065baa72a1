/*
 * Helpers for servlets. enterPortletLoggingContext and leavePortletLoggingContext bracket a
 * request by setting and then clearing the thread-bound user role and logging context. The logging
 * context gets the request parameters only after getSafeParameterMapForLogging drops
 * portal-internal names and masks password-like keys. parameterMapToStringSafe applies the same
 * two rules when rendering parameters as text, and makeSecondRedirectForMsOffice answers a first
 * request from an Office client with an HTML refresh to the same URL.
 */
package cz.zcu.portlets;

import cz.zcu.logging.LogFactory;
import cz.zcu.logging.LogItemAttributes;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class ServletUtils {

    public static final String SECOND_REDIRECT_PARAM = "secondJump";

    /**
     * Wraps one name/value pair in a new mutable map sized for a single entry.
     */
    public static Map getLogItemAttributes(String logItemAttributesName, Object logItemAttributesValue) {
        Map<String, Object> map = new HashMap<>(1);
        map.put(logItemAttributesName, logItemAttributesValue);
        return map;
    }

    /**
     * Must be paired with leavePortletLoggingContext on the same thread, since the role and
     * context attributes stay bound to the thread; any exception is swallowed, so a failure leaves
     * the context partly filled but never stops the request.
     */
    public static void enterPortletLoggingContext(HttpServlet servlet, HttpServletRequest request) {
        try {

            // set actual role to thread local
            StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
            if (stagUserManager != null) {
                StagUserRole actualRole = stagUserManager.getStagUser(request).getActualRole();
                if (actualRole != null) {
                    stagUserManager.saveToThreadLocal(actualRole);
                }
            }

            // The encoding is set before getParameterMap is read below, because the servlet API
            // ignores it once parameters have been parsed.
            request.setCharacterEncoding("UTF-8");

            LogItemAttributes contextAttributes = LogFactory.getContextAttributes();
            contextAttributes.setModuleName(servlet.getServletName());
            contextAttributes.setUserName(request.getRemoteUser());
            contextAttributes.put("request_attr", getSafeParameterMapForLogging(request.getParameterMap()));
            contextAttributes.put("javax.servlet.http.HttpServletRequest", request);

        } catch (Exception e) {
            // ignore
        }
    }

    public static void leavePortletLoggingContext(HttpServlet servlet, HttpServletRequest request) {
        try {
            // remove actual role from thread local
            StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
            if (stagUserManager != null) {
                stagUserManager.removeFromThreadLocal();
            }

            // Clearing both the attributes and the context instance keeps this request's user and
            // parameters out of later work done on the same thread.
            LogItemAttributes contextAttributes = LogFactory.getContextAttributes();
            contextAttributes.clear();
            LogFactory.getInstance().clearLogContextInstance();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * tyto parametry se nelogují
     */
    public static final Set<String> DONT_LOG_REQUEST_ATTR_NAMES = Set.of(
            "pc_interactionstate",
            "pc_navigationalstate",
            "pc_resourcestate",
            "pc_pagenavigationalstate",
            "pc_publicnavigationalstatechanges",
            "pc_windowstate",
            "pc_phs",
            "pc_type",
            "pc_windowid",
            "pc_mode");

    /**
     * Substring match, case-insensitive: "heslo", "password" and "Password" are all masked.
     */
    public static final String[] CITLIVE_PODRETEZCE_KLICE = { "pass", "pwd", "hesl" };

    public static final String SENSITIVE_REPLACE = "<SENSITIVE>";

    /**
     * Returns null or empty input as the same object. Otherwise it builds a new map: names in
     * DONT_LOG_REQUEST_ATTR_NAMES are dropped, String keys containing "pass", "pwd" or "hesl" in
     * any case get SENSITIVE_REPLACE, uploaded files become a descriptive string, and entries with
     * non-String keys are copied untouched. For example, "userPassword" lower-cases to
     * "userpassword", which contains "pass".
     */
    public static Map getSafeParameterMapForLogging(Map parameterMap) {

        if ((parameterMap == null) || parameterMap.isEmpty()) {
            return parameterMap;
        }

        Map result = new HashMap(parameterMap.size() * 2);

        Iterator it = parameterMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            if (entry.getKey() instanceof String) {
                String key = (String) entry.getKey();

                if (DONT_LOG_REQUEST_ATTR_NAMES.contains(key)) {
                    continue;
                }

                Object value = entry.getValue();

                if (StringUtils.containsAny(StringUtils.lowerCase(key), CITLIVE_PODRETEZCE_KLICE)) {
                    value = SENSITIVE_REPLACE;
                    
                } else if (value instanceof GenericUploadedFile) {
                    GenericUploadedFile guf = (GenericUploadedFile) value;
                    value = "<UPLOADED FILE: " + guf.toString() + ">";
                }

                result.put(key, value);
            } else {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }

    /**
     * Renders one "key=value" line per kept entry, using the same skip and mask rules, or "" for
     * null or empty input; e.g. q=[x], ids=[1,2], heslo=[abc] give "q=x", "ids=[1, 2]" and
     * "heslo=<SENSITIVE>", in the map's iteration order.
     */
    public static String parameterMapToStringSafe(Map<String, String[]> map) {

        if ((map == null) || map.isEmpty()) {
            return "";
        }

        StringBuilder res = new StringBuilder();

        for (Map.Entry<String, String[]> entry : map.entrySet()) {

            String key = entry.getKey();

            if (DONT_LOG_REQUEST_ATTR_NAMES.contains(key)) {
                continue;
            }

            Object valueObj = entry.getValue();

            if (StringUtils.containsAny(StringUtils.lowerCase(key), CITLIVE_PODRETEZCE_KLICE)) {
                valueObj = new String[] { SENSITIVE_REPLACE };
            }

            res.append(key);
            res.append("=");

            if (valueObj instanceof String[]) {
                String[] value = (String[]) valueObj;
                res.append(strArrToString(value));

            } else if (valueObj instanceof String) {
                String value = (String) valueObj;
                res.append(value);

            } else {
                res.append(valueObj);
            }

            res.append("\n");
        }

        return res.toString();
    }

    /**
     * A single element prints bare and any other length goes through Arrays.toString, so an empty
     * array prints "[]".
     */
    private static String strArrToString(String[] arr) {
        if (arr == null) {
            return "NULL";
        } else if (arr.length == 1) {
            return arr[0];
        }

        return Arrays.toString(arr);
    }

    /**
     * Udela druhy redirect pro MS Office.
     * 
     * @param request
     * @param response
     * @return true, pokud byl redirect proveden
     * @throws IOException
     */
    public static boolean makeSecondRedirectForMsOffice(HttpServletRequest request, HttpServletResponse response) throws IOException {

        String userAgent = request.getHeader("user-agent");
        // The match on the User-Agent header ignores case, and a missing header counts as not
        // Office.
        boolean msOffice = (userAgent == null) ? false : userAgent.toUpperCase().contains("OFFICE");

        // The added secondJump parameter makes the refreshed request skip this branch, so the
        // redirect happens only once.
        if (msOffice && (request.getParameter(SECOND_REDIRECT_PARAM) == null)) {

            String redirect = request.getRequestURL().toString()
                    + "?" + SECOND_REDIRECT_PARAM + "=1&" + request.getQueryString();

            response.setCharacterEncoding("UTF-8");
            response.setContentType("text/html");
            response.getWriter().print("<!DOCTYPE html>\n<html>\n<head>\n");
            // The URL is HTML-escaped because it sits inside an attribute value; a zero-second
            // refresh makes the client load it at once.
            response.getWriter().print("<meta http-equiv=\"refresh\" content=\"0;url=" + StringEscapeUtils.escapeHtml4(redirect) + "\">");
            response.getWriter().print("</head></html>");

            // True tells the caller that the response has already been written.
            return true;
        }

        return false;
    }

}
