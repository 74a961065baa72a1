/*
 * When a page parameter is present, replaces the user's session with a new one holding only a
 * timestamp and that page.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PrijezdyUchazecCleanUrl implements CleanUrl {

	@Override
	public String getCleanUrlID() {
		return "prijezdy-uchazec";
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		String page = httpRequest.getParameter("page");
		
		if (page != null) {
			HttpSession session = httpRequest.getSession();
			// The old session cannot be used after invalidate, so getSession(true) fetches a new
			// one before any attribute is set.
			session.invalidate();
			session = httpRequest.getSession(true);
			session.setAttribute("portal_dnd_timestamp", System.currentTimeMillis());
			session.setAttribute("page", page);
		}
	}

}
