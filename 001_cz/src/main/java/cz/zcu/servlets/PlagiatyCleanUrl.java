/*
 * Copies the osCislo request parameter into the session under PARAM_OS_CISLO, trimmed and with
 * every percent sign removed, but only when HelperFunctions.isEmpty does not report it empty.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class PlagiatyCleanUrl implements CleanUrl {
	public static final String PARAM_OS_CISLO = "plagiatyCleanUrlParamOsCislo";

	@Override
	public String getCleanUrlID() {
		return "plagiaty";
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		String osCislo = httpRequest.getParameter("osCislo");

		if (!HelperFunctions.isEmpty(osCislo)) {
			httpRequest.getSession(true).setAttribute(PARAM_OS_CISLO, osCislo.trim().replace("%", ""));
		}
	}
}
