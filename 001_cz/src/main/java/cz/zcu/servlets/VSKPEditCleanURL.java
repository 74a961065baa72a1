/*
 * Clean URL "vskp-editor" copies adipIdno into a session attribute of the same name without a
 * check, so a missing value removes it.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class VSKPEditCleanURL implements CleanUrl {

	public String getCleanUrlID() {
		return "vskp-editor";
	}

	public void restoreCleanUrlState(HttpServletRequest request) {
		request.getSession().setAttribute("adipIdno",request.getParameter("adipIdno"));
	}

}
