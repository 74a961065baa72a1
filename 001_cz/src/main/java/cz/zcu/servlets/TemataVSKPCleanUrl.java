/*
 * Clean URL "temata-vskp" saves the kppoidno request parameter under the session key
 * CLEAN_URL_KPPOIDNO.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class TemataVSKPCleanUrl implements CleanUrl {
	public static final String CLEAN_URL_KPPOIDNO = "cleanUrl_kppoidno";

	public String getCleanUrlID() {
		return "temata-vskp";
	}

	public void restoreCleanUrlState(HttpServletRequest request) {
		// Null and empty values are skipped, so the previous session value survives a request
		// without kppoidno.
		String kppoidno = request.getParameter("kppoidno");
		//Tyto hodnoty jsou dostupne pod session atributem cleanUrl_kppoidno
		if (kppoidno!=null && !kppoidno.isEmpty())
		  request.getSession().setAttribute(CLEAN_URL_KPPOIDNO, kppoidno);
	}

}
