package cz.zcu.portlets;

import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.impl.GenericPortletRequest;
import cz.zcu.wrappers.impl.GenericPortletResponse;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Spolecna implementace.
 */
public abstract class PortalUtilsImpl implements PortalUtils {

	/**
	 * Vraci umisteni portletu. Umisteni rozlisuje ve 3 trojicich chunku:
	 * <ul>
	 * <li>0, Kod predmetu. Props. string. </li>
	 * <li>1, Identifikace predmetu. Props. string.</li>
	 * <li>2, Nazev kurzu resp. chunku. Props. string.</li></ul>
	 * 
	 * @return
	 */
	@Override
	public final String[] getPortletLocation(GenericRequest renderRequest,
			GenericResponse renderResponse) {
		// For a non-portlet request, both values stay null and are passed on as null. The subclass
		// implementations shown read an attribute from the request, so they need a portlet
		// request.
		PortletRequest portletRequest = null;
		PortletResponse portletResponse = null;
		if (renderRequest.isPortletRequest()) {
			// This cast assumes the response wrapper is the portlet kind whenever the request is.
			portletRequest = ((GenericPortletRequest) renderRequest).getPortletRequest();
			portletResponse = ((GenericPortletResponse) renderResponse).getPortletResponse();
		}
		return getPortletLocation(portletRequest, portletResponse);
	}

	/**
	 * Vraci true, pokud jsme pod Courseware resp. Predmety-vyvoj.
	 * 
	 * @param renderRequest
	 * @return
	 */
	@Override
	public boolean isPortletLocationInCourseware(GenericRequest renderRequest,
			GenericResponse renderResponse) {
		// Same unwrapping as getPortletLocation, with the same null result for non-portlet
		// requests.
		PortletRequest portletRequest = null;
		PortletResponse portletResponse = null;
		if (renderRequest.isPortletRequest()) {
			portletRequest = ((GenericPortletRequest) renderRequest).getPortletRequest();
			portletResponse = ((GenericPortletResponse) renderResponse).getPortletResponse();
		}
		return isPortletLocationInCourseware(portletRequest, portletResponse);
	}
}
