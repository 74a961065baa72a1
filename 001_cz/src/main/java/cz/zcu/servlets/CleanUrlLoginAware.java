package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

/**
 * Pro kontrolu, zda se ma preadresovat na portal / prihlasit se.
 *
 */
public interface CleanUrlLoginAware {
	
	/**
	 * Metody musi vratit pravdu jestli se ma preadresovat na portal / prihlasit se.
	 *
	 * @param request  current HTTP request
	 */
	public boolean isCleanUrlForcePortalLogin(HttpServletRequest request);
	
}
