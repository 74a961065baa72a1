package cz.zcu.portlets;

import javax.portlet.PortletRequest;
import javax.servlet.http.Cookie;

/**
 * Prace s cookies v portletovem requestu.
 */
public class PortletCookieUtils {

	/**
	 * Vrati cookie daneho jmena z requestu, nebo null, pokud ji request neobsahuje.
	 *
	 * @throws PortletCookieException pokud cookies requestu nelze ziskat
	 */
	public static Cookie getCookieForRequest(PortletRequest request, String cookieName) throws PortletCookieException {
		if (request == null) {
			throw new PortletCookieException("Request neni k dispozici, nelze ziskat cookie " + cookieName);
		}
		Cookie[] cookies;
		try {
			cookies = request.getCookies();
		} catch (RuntimeException e) {
			throw new PortletCookieException("Nelze ziskat cookies z requestu", e);
		}
		if (cookies == null || cookieName == null) {
			return null;
		}
		for (Cookie cookie : cookies) {
			if (cookie != null && cookieName.equals(cookie.getName())) {
				return cookie;
			}
		}
		return null;
	}
}
