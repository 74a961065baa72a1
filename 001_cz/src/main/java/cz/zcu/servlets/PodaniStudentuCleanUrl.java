/*
 * Stores the cleanUrl_podeidno request parameter in the session when it is not empty; otherwise
 * any earlier value stays.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class PodaniStudentuCleanUrl implements CleanUrl {

	
	public static final String CLEAN_URL_ID = "individualni_korespondence";
	
	/**
	 * Used both as the URL parameter name and as the session key.
	 */
	public static final String CLEAN_URL_PODEIDNO = "cleanUrl_podeidno";

	@Override
	public String getCleanUrlID() {
		return CLEAN_URL_ID;
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest request) {
		String parametrPodeidno = request.getParameter(CLEAN_URL_PODEIDNO);
		
		if (!HelperFunctions.isEmpty(parametrPodeidno)) {
			request.getSession().setAttribute(CLEAN_URL_PODEIDNO, parametrPodeidno);
		}
	}

}
