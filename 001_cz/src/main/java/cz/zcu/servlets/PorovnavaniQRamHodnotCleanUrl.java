/*
 * Builds a clean URL carrying stpridno. On restore, it parses that value as a Long into the
 * session and may move the current user onto the FGP role.
 */
package cz.zcu.servlets;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserUcitelRole;

import javax.servlet.http.HttpServletRequest;

public class PorovnavaniQRamHodnotCleanUrl implements CleanUrl {

	private static final Logger logger = Logger.getLogger(PorovnavaniQRamHodnotCleanUrl.class);

	@Override
	public String getCleanUrlID() {

		return "porovnavaniqramhodnot";
	}

	/**
	 * The value is passed unencoded; restore expects it to parse as a long, e.g. "123".
	 */
	public static String createCleanUrlStpridno(String stpridno) {
		return CleanUrlSettings.createCleanURL(new PorovnavaniQRamHodnotCleanUrl(),
				new String[]{"stpridno"},
				new String[]{stpridno});
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		String stpridnoParam = httpRequest.getParameter("stpridno");

		if (!HelperFunctions.isEmpty(stpridnoParam)) {
			Long stpridno = null;
			try {
				// A non-numeric value is only logged; stpridno stays null, so nothing is stored
				// and no role changes.
				stpridno = Long.parseLong(stpridnoParam);
			} catch (NumberFormatException e) {
				logger.error(e);
			}

			if (stpridno != null) {
				//uloz stpridno do session
				httpRequest.getSession().setAttribute("stpridno", stpridno);

				//pokud je uzivatel FGP a ma jine vychozi role, tak jej omezim na FGP roli
				StagUser stagUser = StagUserManagerReference.getStagUserManagerInterface().getStagUser(httpRequest);
				// Only a user who holds FGP but acts under another role is switched; the first FGP
				// teacher role in getUcitelRoles becomes the actual role and the loop stops there.
				if (stagUser.isHasRole("FGP") && !"FGP".equals(stagUser.getActualIdRole())) {
					for (Object role : stagUser.getUcitelRoles()) {
						StagUserUcitelRole stagUserUcitelRole = (StagUserUcitelRole) role;
						if ("FGP".equals(stagUserUcitelRole.getIdRole())) {
							stagUser.setActualRole(stagUserUcitelRole);
							break;
						}
					}
				}
			}
		}
	}
}
