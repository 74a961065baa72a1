/*
 * Strategy for computing the courseware location on a specific portal server version.
 */
package cz.zcu.portlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PortletUtilsInterface {
	public String[] getPortletLocationCourseware(HttpServletRequest request, HttpServletResponse response);
}
