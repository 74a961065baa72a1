/*
 * Handles the clean URL "adresni-misto" by copying the identifikator parameter into the session
 * state attribute that CleanUrlServlet later passes to createAnchor.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class AdresniMistoCleanUrl implements CleanUrl {
	@Override
	public String getCleanUrlID() {
		return "adresni-misto";
	}
	
	@Override
	public void restoreCleanUrlState(final HttpServletRequest request) {
		request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, request.getParameter("identifikator"));
	}
}
