/*
 * Captures every request parameter except IGNORED_PARAMS into a name-to-value map, with repeated
 * values joined by commas. It stores that map, together with the request path info, in the
 * session.
 */
package cz.zcu.servlets;

import cz.zcu.logging.Logger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class ReportsCleanUrl implements CleanUrl {

	private static final Logger logger = Logger.getLogger(ReportsCleanUrl.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Session keys under which restoreCleanUrlState leaves the parameter map and the path info.
	 */
	public static final String PARAM_MAP = "reportsCleanUrlParameterMap";
	public static final String PATH_INFO = "reportsCleanUrlPathInfo";

	public static final String MULTIPLE_VALUES_DELIMITER = ",";

	/**
	 * parametry, ktere se nebudou ukladat (jako neco specifickeho pro autentizaci a strukturu vysledne clean url)
	 */
	public static final String[] IGNORED_PARAMS = new String[] { "loginTicket", "loginTicketOrion", "urlid" };

	@Override
	public String getCleanUrlID() {
		return "reports";
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		// A new map on every restore, so parameters from an earlier URL do not carry over.
		Map<String, String> params = new HashMap<>(16);

		Enumeration parameterNames = httpRequest.getParameterNames();
		while (parameterNames != null && parameterNames.hasMoreElements()) {
			String paramName = (String) parameterNames.nextElement();

			if (!ArrayUtils.contains(IGNORED_PARAMS, paramName)) {
				// e.g. ?id=1&id=2 stores id as "1,2".
				if (!params.containsKey(paramName)) {
					// All values of a repeated parameter are joined with the delimiter.
					params.put(paramName, StringUtils.join(httpRequest.getParameterValues(paramName), MULTIPLE_VALUES_DELIMITER));
				} else {
					params.put(paramName, params.get(paramName) + MULTIPLE_VALUES_DELIMITER + httpRequest.getParameter(paramName));
				}
			}
		}

		// getSession(true) creates a session if none exists; getPathInfo returns null when the URL
		// has nothing after the servlet path.
		httpRequest.getSession(true).setAttribute(PARAM_MAP, params);
		httpRequest.getSession(true).setAttribute(PATH_INFO, httpRequest.getPathInfo());
	}

}
