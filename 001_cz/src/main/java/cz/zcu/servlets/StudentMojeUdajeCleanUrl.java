/*
 * Clean URL "studentmojeudaje" turns two request parameters into session entries read through the
 * public key constants.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class StudentMojeUdajeCleanUrl implements CleanUrl {
	public static final String SMAZAT_CACHE_ZAVAZKU_KEY="zava_smaz_cache";
	public static final String SELECT_TAB_KEY="select_tab_key";
	
	public String getCleanUrlID() {
		return "studentmojeudaje";
	}

	public void restoreCleanUrlState(HttpServletRequest request) {
	  // Only presence counts: any aktualizovatZavazky value, even empty, sets the cache flag to
	  // the string true.
	  if (request.getParameter("aktualizovatZavazky") != null){
	    //Priznak pro smazani cache zavazku
	    request.getSession().setAttribute(SMAZAT_CACHE_ZAVAZKU_KEY, "true");
	  }
	  // The tab value is stored exactly as given, empty string included.
	  if (request.getParameter("tab") != null){
	    request.getSession().setAttribute(SELECT_TAB_KEY, request.getParameter("tab"));
	  }
	}

}
