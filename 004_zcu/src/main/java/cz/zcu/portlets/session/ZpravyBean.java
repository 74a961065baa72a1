/*
 * The portlet-side counterpart of ServletZpravyBean. Its static helpers find or create one message
 * bean in the PortletSession under ZPRAVY_BEAN_SESSION_KEY and add messages to it through the
 * inherited duplicate check.
 */
package cz.zcu.portlets.session;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

public class ZpravyBean extends ServletZpravyBean {

	public ZpravyBean() {
		super();
	}

	public static ZpravyBean getZpravyBean(PortletSession session, boolean createIfNotExist) {
		// An object of any other class stored under this key makes the cast throw
		// ClassCastException.
		ZpravyBean z = (ZpravyBean)session.getAttribute(ZPRAVY_BEAN_SESSION_KEY);
		if (z == null && createIfNotExist) {
			z = new ZpravyBean();
			session.setAttribute(ZPRAVY_BEAN_SESSION_KEY, z);
		}
		return z;
	}
	public static ZpravyBean getZpravyBean(PortletSession session) {
		return getZpravyBean(session, true);
	}
	public static ZpravyBean getZpravyBean(PortletRequest request) {
		// Passing true makes the container create a session when none exists yet.
		return getZpravyBean(request.getPortletSession(true), true);
	}
	public static void pridejZpravu(PortletSession session, Zprava zprava) {
		getZpravyBean(session, true).pridejZpravu(zprava);
	}
	public static void pridejZpravu(PortletRequest request, Zprava zprava) {
		getZpravyBean(request).pridejZpravu(zprava);
	}

}
