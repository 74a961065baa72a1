/*
 * Supplies the sender e-mail for the inherited error-report servlet, taken from the current STAG
 * user's record.
 */
package cz.zcu.stag.servlets.chybove_hlaseni;

import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.util.chybove_hlaseni.ChyboveHlaseniServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class ChyboveHlaseniStagServlet extends ChyboveHlaseniServlet {

	@Override
	public String getUsersEmail(HttpServletRequest req, HttpServletResponse resp) {
		// The stored e-mail may hold several addresses separated by commas or semicolons, and only
		// the first is used. A null e-mail gives null and an empty one gives an empty array, so
		// both fall back to the fixed helpdesk address.
		String ret[] = StringUtils.split(StagUserManager.getInstance().getStagUser(req).getEmail(), ",;");
		if (ret != null && ret.length > 0) {
			return ret[0];
		} else {
			return "helpdesk@university.example";
		}
	}

}
