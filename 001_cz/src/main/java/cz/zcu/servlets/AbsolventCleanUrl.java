package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

/**
 * Spusti portlet Absolvent.
 *
 */
public class AbsolventCleanUrl implements CleanUrl {
	
	@Override
	public String getCleanUrlID() {
		return "absolvent";
	}
	
	@Override
	public void restoreCleanUrlState(HttpServletRequest request) {
		// pro absolventa se nic nema nastavovat
	}
	
}
