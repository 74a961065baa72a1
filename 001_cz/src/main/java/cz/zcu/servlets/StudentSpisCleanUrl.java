/*
 * Clean URL "student-spis" copies two optional request parameters into session attributes named
 * like the parameters.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class StudentSpisCleanUrl implements CleanUrl {
  public static final String ODVOLANI_PODEIDNO_ATTR = "odvolaniPodeIdno";
  public static final String FILTR_PODEIDNO = "filtrPodeIdno";
  
	public String getCleanUrlID() {
		return "student-spis";
	}

	public void restoreCleanUrlState(HttpServletRequest request) {
	  // Only null is skipped: an empty value is still stored, and a missing one leaves the earlier
	  // session value intact.
	  if (request.getParameter(ODVOLANI_PODEIDNO_ATTR) != null)
	    request.getSession().setAttribute(ODVOLANI_PODEIDNO_ATTR, request.getParameter(ODVOLANI_PODEIDNO_ATTR));
    if (request.getParameter(FILTR_PODEIDNO) != null)
      request.getSession().setAttribute(FILTR_PODEIDNO, request.getParameter(FILTR_PODEIDNO));
	}

}
