/*
 * Resolves the course-location path for a request by handing it to a PortletUtilsInterface
 * implementation kept in one static field. That implementation is either injected through the
 * setter or, on first use, picked from the detected portal server. When neither gives an
 * implementation, the lookup returns null.
 */
package cz.zcu.portlets;

import cz.zcu.portal.PortalServerDetector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PortletUtils {

	private static Logger logger = Logger.getLogger(PortletUtils.class);

	public static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static final String MSG_CHANGE_LANG = "ChangeLang";

	private static final String STAG_ICONS_PATH = "/zdroje/images/stag/icons/";

	private static final String DEFAULT_LANGUAGE = "en";

	private static PortletUtilsInterface portletUtilsInterface;
	
	/**
	 * Although this is an instance method, it writes the static field, so the injected
	 * implementation applies to every caller.
	 */
	public void setPortletUtilsInterface(PortletUtilsInterface portletUtilsInterface) {
		PortletUtils.portletUtilsInterface = portletUtilsInterface;
	}
	
	private static void autodetectPortletUtils() {
		int detectedPortal = PortalServerDetector.getDetectedPortal();
		// portal id 3 is served by the WPS6 implementation
		if (detectedPortal == 3) {
			portletUtilsInterface = new PortletUtilsWPS6();	
		}
		
	}
	
	public static String[] getPortletLocationCourseware(HttpServletRequest request, HttpServletResponse response) {
		// Detection runs again on every call while no implementation is set, for example when the
		// detected portal id is not 3.
		if (portletUtilsInterface == null) {
			autodetectPortletUtils();
		}
		if (portletUtilsInterface != null) {
			return portletUtilsInterface.getPortletLocationCourseware(request, response);
		} else {
			return null;
		}
	}
}
