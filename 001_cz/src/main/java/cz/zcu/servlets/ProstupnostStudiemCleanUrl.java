/*
 * Parses a non-empty stpridno request parameter as a Long and stores it in the session; a
 * non-numeric value is logged and nothing is stored.
 */
package cz.zcu.servlets;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class ProstupnostStudiemCleanUrl implements CleanUrl {

	private static final Logger logger = Logger.getLogger(ProstupnostStudiemCleanUrl.class);

	@Override
	public String getCleanUrlID() {

		return "prostupnost";
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		String stpridnoParam = httpRequest.getParameter("stpridno");

		if (!HelperFunctions.isEmpty(stpridnoParam)) {
			Long stpridno = null;
			try {
				stpridno = Long.parseLong(stpridnoParam);
			} catch (NumberFormatException e) {
				logger.error(e);
			}

			// The session gets the parsed Long, not the raw string.
			if (stpridno != null) {
				//uloz stpridno do session
				httpRequest.getSession().setAttribute("stpridno", stpridno);
			}
		}
	}
}
