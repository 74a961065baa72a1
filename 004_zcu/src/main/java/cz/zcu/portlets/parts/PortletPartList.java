package cz.zcu.portlets.parts;

import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.Loggable;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletMode;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.log4j.Logger;

/**
 * Great benefit of this class is a context-sensitive action and view, because many handlers
 * could be defined but only few of them (or maybe none) would be run in a particular PortletMode,
 * which is visible from {@link PortletPart#getPortletMode()}
 *
 *
 * @see PortletPart
 */
public class PortletPartList {

    private static final Logger logger = Logger.getLogger(PortletPartList.class);
	private static final boolean isDebug = logger.isDebugEnabled();

	private ArrayList parts = new ArrayList();
	/**
	 * Maps a PortletMode to a part class name; a non-String value disables the fallback for that
	 * mode.
	 */
	private Map defaultPages = new HashMap();



	/**
	 * First PortletPart which is found in parts ArrayList for a portletMode is the DEFAULT one for that mode.
	 *
	 * @see #defaultPages
	 * @return
	 */
	public ArrayList getParts() {
		return parts;
	}


	/**
	 * In this DoView from PortletPartList, the subPart called view method itself creates default output.
	 *
	 * @return
	 */
	public PortletPart doView(GenericPortlet portlet, RenderRequest request, RenderResponse response, PortletPart redirectToAnotherPart) {
		PortletPart part = null;
		if (redirectToAnotherPart == null) {
			// The request parameter names the part class; when absent, the default for the current
			// mode is used.
			part = findForRequest(request.getParameter("cz.zcu.portlets.parts.partview"), request.getPortletMode());
		} else part = redirectToAnotherPart;
		if (part != null) {

			// A fresh ResourceInfo is built from the portlet's bundle for the request locale on
			// every render.
			part.hierarchicalDoView(request, response, new ResourceInfo(portlet.getResourceBundle(request.getLocale()), request.getLocale()));

			// output
			String jsp = null;
			if (part.getViewHandler() != null) jsp = part.getViewHandler().getJsp(request);
			if (jsp != null) {
		        try {
			        response.setContentType(request.getResponseContentType());
		            // getPortletSession(true) creates a session if none exists.
		            CommonUtils.includeJsp(request.getPortletSession(true).getPortletContext(), request, response, jsp);
		        } catch (Exception e) {
			    	// A JSP include failure is logged but the chosen part is still returned.
			    	CommonUtils.logException(e, request, request.getLocale(), logger, new Loggable[] {part});
		        }
			} else {
				logger.info("PortletPart s nazvem '" + part.getName() + "' nevratila zadny nazev JSP stranky nebo nema deklarovany ViewHandler. Zadne JSP nebude proto zobrazeno.");
			}
		} else {
			logger.info("NENalezena part!");

		}


		return part;
	}

	/**
	 * In this DoView from PortletPartList, the subPart called view method itself creates default output.
	 *
	 * @return
	 */
	public PortletPart doView(GenericPortlet portlet, RenderRequest request, RenderResponse response) {
		return doView(portlet, request, response, null);
	}




	public PortletPart doAction(GenericPortlet portlet, ActionRequest request, ActionResponse response) {
		// Actions are selected by their own parameter name, distinct from the view parameter.
		PortletPart part = findForRequest(request.getParameter("cz.zcu.portlets.parts.partaction"), request.getPortletMode());
		if (part != null) part.callDoAction(request, response, new ResourceInfo(portlet.getResourceBundle(request.getLocale()), request.getLocale()));

		return part;
	}




	/**
	 * Searching for part according to 1) the wanted part class name, 2) DEFAULT portlet mode
	 *
	 * @param wantedPart Name of the PortletPart class
	 * @param mode
	 *
	 * @return
	 */
	public PortletPart findForRequest(String wantedPart, PortletMode mode) {
		// Stays null when no part is requested, so the lookup below yields null and the mode
		// default is used.
		Class partClass = null;       // not needed if wantedPart not found first
		try {
			if (wantedPart != null) {
				partClass =  Class.forName(wantedPart, true, getClass().getClassLoader());
			}
		} catch (ClassNotFoundException e) {
			logger.error("Nelze najit tridu PortletPart: '" + wantedPart + "'", e);
			// An unknown class name stops the search; no fallback to the default part happens.
			return null;
		}
		PortletPart part = findByClassAndMode(partClass, mode);
		if (part == null && mode!=null) {
			Object o = defaultPages.get(mode);
			// A configured default must be a class name String; it is then searched in the given
			// mode only.
			if (o != null && o instanceof String) {
				try {
					partClass = Class.forName((String) o, true, getClass().getClassLoader());
				} catch (ClassNotFoundException e) {
					logger.error("Nelze najit tridu PortletPart: '" + o + "'", e);
					return null;
				}
				part = findByClassAndMode(partClass, mode);
			} else if (o == null) {
				// With no configured default, the first top-level part with this mode is used;
				// sub-parts are not considered.
				for (int i=0; i<parts.size(); i++) {
					if (mode.equals(getPart(i).getPortletMode())) {
						part = getPart(i);
						break;
					}
				}
			}
		}
		if (part == null && mode != null) logger.info("Neni urcena ani default PortletPart pro mod portletu '" + mode.toString() + "'!");
		return part;
	}

	public PortletPart findByClassAndMode(Class partClass, PortletMode mode) {
		// With a null mode, parts of any mode match; with a non-null mode, only top-level parts of
		// that mode are searched.
		if (partClass == null) return null;
		for (int i=0; i<parts.size(); i++) {
			// do not return part if modes DON'T match!
			if (mode == null || mode.equals(getPart(i).getPortletMode())) {
				PortletPart p = getPart(i).hierarchicalFindPart(partClass);
				if (p != null) return p;
			}
		}
		return null;
	}
	public PortletPart getPart(int index) {
		return (PortletPart) parts.get(index);
	}

    public Map getDefaultPages() {
        return defaultPages;
    }
}
