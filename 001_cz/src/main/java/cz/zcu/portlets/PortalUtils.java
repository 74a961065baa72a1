/*
 * Contract for reporting where a portlet sits in portal navigation, as a string array, and whether
 * that place is inside courseware, for portlet and generic request pairs.
 */
package cz.zcu.portlets;

import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public interface PortalUtils {
  public String[] getPortletLocation(PortletRequest request, PortletResponse response);
  public String[] getPortletLocation(GenericRequest request, GenericResponse response);
  public boolean isPortletLocationInCourseware(PortletRequest request, PortletResponse response);
  public boolean isPortletLocationInCourseware(GenericRequest request, GenericResponse response);
}
