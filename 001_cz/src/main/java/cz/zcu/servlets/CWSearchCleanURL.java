/*
 * Handles the clean URL "cw-search" by storing the q parameter, possibly null, in the session
 * state attribute that CleanUrlServlet passes to createAnchor.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class CWSearchCleanURL implements CleanUrl {
	@Override
	public String getCleanUrlID() {
		return "cw-search";
	}
	
	@Override
	public void restoreCleanUrlState(final HttpServletRequest request) {
		final String query = request.getParameter("q");
		request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, query);
	}
}
