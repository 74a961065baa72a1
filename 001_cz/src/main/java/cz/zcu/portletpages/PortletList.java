/*
 * Holds the registry of pages portlets, keyed by their own names, and routes each call to the
 * portlet a name resolves to. Both dispatchers call into it: PagesDispatcherPortlet passes its
 * portlet name, while the servlet path uses the overloads that read the pp_portlet parameter. Name
 * resolution in get puts the default name in place of an empty one and maps a few alias names onto
 * registered ones. A lookup that finds no portlet ends in an application error response for render
 * calls, a logged error for actions, and null or no effect for the query and notification methods.
 */
package cz.zcu.portletpages;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.impl.GenericPortletRenderRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class PortletList {
	private static final Logger logger = Logger.getLogger(PortletList.class);
	private static final boolean isDebug = logger.isDebugEnabled();

	
	/**
	 * Replaced wholesale by setPortletList; it starts empty, so lookups before injection return
	 * null instead of failing.
	 */
	private Map<String,GenericPagesPortlet<?,?>> portletMap = new HashMap<String, GenericPagesPortlet<?,?>>();
	/**
	 * Set through nastavDefaultPortletName; when non-empty, it stands in for any empty name in
	 * get.
	 */
	private String defaultPortletName = null;
	
	/**
	 * Each of these three query methods returns null when the name resolves to no portlet, and the
	 * user manager receives those nulls unchanged.
	 */
	public String getStagPortalPageKey(GenericRequest request,String portletName) {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		return portlet == null ? null : portlet.getStagPortalPageKey(request);
	}
	
	public List<String> getSupportedStagRoleIDs(GenericRequest request, String portletName) {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		return portlet == null ? null : portlet.getSupportedStagRoleIDs(request);
	}
	
	public Boolean isStagAccountMustBeOkToRun(GenericRequest request,String portletName) {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		return portlet == null ? null : portlet.isStagAccountMustBeOkToRun(request);
	}
		
	public void stagRoleChanged(String portletName, GenericContext servletContext, GenericRenderRequest request) {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		if (portlet != null)
			portlet.stagRoleChanged(servletContext, request);		
	}

	/**
	 * Reads the portlet name from pp_portlet; an absent parameter falls back to the default name
	 * through get.
	 */
	public <SessionBeanClass,ViewBeanClass> void doView(GenericContext servletContext,GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
		String portletName = request.getParameter("pp_portlet");
		doView(portletName, servletContext, request, response);
	}
	
	public void messageReceived(String portletName, GenericContext servletContext, GenericPortletRenderRequest request) {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		if (portlet != null)
			portlet.messageReceived(servletContext, request);
	}
	
	public <SessionBeanClass,ViewBeanClass> void doView(String portletName, GenericContext servletContext,GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		if (portlet == null) {			
			// A missing portlet is reported as an application error in the response, not as an
			// exception.
			PagesUtils.generateApplicationError(request, response, "Nelze nalézt portlet "+portletName);
			return;
		}
		
		portlet.doView(servletContext, request, response);
	}
	
	public <SessionBeanClass,ViewBeanClass> void doEditDefaults(String portletName, GenericContext servletContext, GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		if (portlet == null) {			
			PagesUtils.generateApplicationError(request, response, "Nelze nalézt portlet "+portletName);
			return;
		}
		
		portlet.doEditDefaults(servletContext, request, response);
	}

	public <SessionBeanClass,ViewBeanClass> void doHelp(String portletName, GenericContext servletContext, GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
		GenericPagesPortlet<?,?> portlet = get(portletName);
		if (portlet == null) {			
			PagesUtils.generateApplicationError(request, response, "Nelze nalézt portlet "+portletName);
			return;
		}
		
		portlet.doHelp(servletContext, request, response);
	}
	
	public <SessionBeanClass,ViewBeanClass> void doAction(GenericContext servletContext,GenericActionRequest request, GenericActionResponse response) throws IOException, GenericException {
		String portletName = request.getParameter("pp_portlet");
		doAction(portletName, servletContext, request, response);
	}
	
	/**
	 * Unlike the render methods, a missing portlet here is only logged and the response is left
	 * untouched; on the servlet path, the render that follows then produces the error.
	 */
	public <SessionBeanClass,ViewBeanClass> void doAction(String portletName, GenericContext servletContext, GenericActionRequest request, GenericActionResponse response) throws IOException, GenericException {
		GenericPagesPortlet<?, ?> portlet = get(portletName);
		
		if (portlet == null) {			
			logger.error("Nelze nalezt portlet "+portletName);
			return;
		}
		
		GenericDestination dest = portlet.doAction(servletContext, request, response);		
		
		// A null destination skips navigation; otherwise goToDestination acts on the same request
		// and response.
		if (dest != null)
			dest.goToDestination(request, response);
	}		

	/**
	 * Resolution order is empty name to default, then the null check, then aliases, then the map
	 * lookup. For example, with default X, get of an empty string looks up X; with no default, get
	 * of null returns null while an empty string is looked up as it is; get of StudentInfoPortlet
	 * looks up UserInfoPortlet.
	 */
	public GenericPagesPortlet<?, ?> get(String name) {
		//v pripade, kdy se pouziva PagesPortlet, pouzivame vzdy jeden portlet, ten se jedinym name
		//tedy vzdy vracime tento portlet
		if (!HelperFunctions.isEmpty(defaultPortletName) && HelperFunctions.isEmpty(name)) {
			name = defaultPortletName;
		}
		
		if (name == null) return null;		
		
		if ("StudentInfoPortlet".equals(name) || "UcitelInfoPortlet".equals(name)) {
			name = "UserInfoPortlet";
		}
		// The common pages portlet under the name the code gives it (QRCodeTag, CloseDialogPageDestination), the data
		// transfer under the name of its tags (prenosdat:export, prenosdat:import).
		if ("zcuCommonPagesPortlet".equals(name)) {
			name = "ZCUCommonsPagesPortlet";
		} else if ("PrenosDatPortlet".equals(name)) {
			name = "PrenosDat";
		}
		
		return portletMap.get(name);
	}

	public void setPortletList(List<GenericPagesPortlet<?, ?>> portletList) {
		if (portletList != null) {
			// Capacity is twice the list size. When portlets share a name, only the last one is
			// kept, and a portlet named null can never be returned because get returns null for
			// null names.
			portletMap = new HashMap<String, GenericPagesPortlet<?,?>>(portletList.size()*2);
			for(GenericPagesPortlet<?, ?> portlet : portletList) {
				portletMap.put(portlet.getName(), portlet);
			}	
		} else {
			// A null list clears the registry instead of keeping the old map.
			portletMap = new HashMap<String, GenericPagesPortlet<?,?>>(0);
		}		
	}

	public void nastavDefaultPortletName(String defaultPortletName) {
		this.defaultPortletName = defaultPortletName;
	}

	public String getDefaultPortletName() {
		return defaultPortletName;
	}
	
}
