/*
 * A placeholder implementation that returns three null slots on every call.
 */
package cz.zcu.portlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PortletUtilsWPS5 implements PortletUtilsInterface {

	private static final Logger logger = Logger.getLogger(PortletUtilsWPS5.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/* (non-Javadoc)
	 * @see cz.zcu.portlets.PortletUtilsInterface#getPortletLocationCourseware(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String[] getPortletLocationCourseware(HttpServletRequest request, HttpServletResponse response) {
		String[] ret = new String[3];
		return ret;
	}	
}
