/*
 * Reads, for portlets, the startup status flag that the servlet listener stores under its context
 * keys. Each static method checks the given PortletContext. canShowPortletMessage writes a
 * localized error div in place of the portlet output whenever a flag is set.
 */
package cz.zcu.util.spring.context;

import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;

import javax.portlet.PortletContext;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Portletova varianta kontroly stavu aplikace po startu Springu.
 */
public class FaultTolerantContextLoaderListener extends FaultTolerantServletContextLoaderListener {

	public static boolean isContextAlreadyInitialized(PortletContext portletContext) {
		if (portletContext!=null && portletContext.getAttribute(FLAG_CONTEXT_INITIALIZED)!=null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A clean startup means either no flag or only the recoverable DB flag, so a database that is
	 * merely unreachable still counts as clean. Any fatal flag, or a null context, gives false.
	 */
	public static boolean wasCleanStartup(PortletContext portletContext) {
		if (portletContext!=null && (portletContext.getAttribute(FLAG_CONTEXT_KEY)==null||DB_FLAG_RECOVERABLE.equals(portletContext.getAttribute(FLAG_CONTEXT_KEY)))) {
			return true;
		} else {
			return false;
		}
	}


	public static boolean canShowPortlet(PortletContext portletContext) {
		if (portletContext!=null && portletContext.getAttribute(FLAG_CONTEXT_KEY)==null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Pokud existuje nejaky problem, vypise nahradni hlasku misto portletu.
	 */
	public static boolean canShowPortletMessage(PortletContext portletContext, RenderRequest request, RenderResponse response) {
		if (portletContext==null) {
			return false;
		}

		// This runs before the flag check, so development-mode SQL is reloaded on every render,
		// including renders where the portlet is then shown normally.
		reloadSQLQueries();

		String stav = (String)portletContext.getAttribute(FLAG_CONTEXT_KEY);
		if (stav==null) {
			return true;
		}
		ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
		String hlaska = getErrorMessage(info, stav);

		try {
			response.setContentType(request.getResponseContentType());
			response.getWriter().print("<div class=\"xg_msgFromServerError\">"+hlaska+"</div>");
		} catch(IOException e) {
			logger.error("Chyba pri vypisu chybove hlasky:-)", e);
		}
		return false;
	}
}
