/*
 * Implements the course-location lookup by always returning a new three-element array whose
 * entries are all null, without reading the request or response.
 */
package cz.zcu.portlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PortletUtilsWPS5 implements PortletUtilsInterface {

	private static final Logger logger = Logger.getLogger(PortletUtilsWPS5.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public String[] getPortletLocationCourseware(HttpServletRequest request, HttpServletResponse response) {
		return new String[3];
	}
}
