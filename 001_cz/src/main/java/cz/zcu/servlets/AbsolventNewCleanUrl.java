/*
 * Handles the clean URL "absolvent_new": when the request has a page parameter, the session is
 * replaced by a fresh one holding page, absidno, hs and a timestamp.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Spusti portlet Absolvent.
 *
 */
public class AbsolventNewCleanUrl implements CleanUrl {
	
	@Override
	public String getCleanUrlID() {
		return "absolvent_new";
	}
	
	@Override
	public void restoreCleanUrlState(HttpServletRequest request) {
		String page = request.getParameter("page");
		if (page != null) {
			HttpSession session = request.getSession();
			// Invalidating first drops every earlier attribute, including those CleanUrlServlet
			// stored from this same request.
			session.invalidate();
			session = request.getSession(true);
			session.setAttribute("portal_dnd_timestamp", System.currentTimeMillis());
			session.setAttribute("page", page);
			session.setAttribute("absidno", request.getParameter("absidno"));
			session.setAttribute("hs", request.getParameter("hs"));
		}		
	}
	
}
