/*
 * Portlet for the visualisation pages: it creates the per-user session and view beans and decides
 * once whether computed data is cached in the user's session. It also drops that state when the
 * user's role changes or a reload message arrives. The static getCacheForRequest is shared by the
 * pages and the year form to obtain the cache, so clearing it here makes their later lookups start
 * without cached entries.
 */
package cz.zcu.stag.portlets168.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.cache.NoCacheImpl;
import cz.zcu.cache.SessionCache;
import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.stag.beans.vsp2.ZvoleneModuly;
import cz.zcu.stag.manager.vsp2.VizualizaceNewPredmetyManager;
import cz.zcu.stag.portlets.messaging.PortletMessage;
import cz.zcu.stag.portlets.messaging.PortletMessageHelper;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.File;

import javax.portlet.PortletException;

import org.springframework.beans.factory.annotation.Autowired;

public class VizualizaceNewPortlet extends GenericPagesFormsPortlet<VNSessionBean, VNViewBean>
{
	public static final String JSP_FOLDER = "/jsp_portlets/vsp2/";
	private static final Logger logger = Logger.getLogger(VizualizaceNewPortlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * Evaluated once when the class loads: if the fixed Windows path tested here exists on the
	 * server, caching is off for every request until the class is loaded again.
	 */
	public static final boolean USE_CACHE = !new File("c:\\bat").exists();
	
	@Autowired
	private VizualizaceNewPredmetyManager vizualizaceNewPredmetyManager;
	
	/**
	 * Each call wraps the request's session in a new SessionCache, so cached entries are tied to
	 * the user's session; with caching off, the shared no-op instance is returned instead.
	 */
	public static Cache getCacheForRequest(GenericRequest request)
	{
		return USE_CACHE ? new SessionCache(request.getSession()) : NoCacheImpl.NO_CACHE_INSTANCE;
	}

	/**
	 * Drops the session bean and the ZvoleneModuly held in the request, so the next render builds
	 * them again under the new role.
	 */
	public void stagRoleChanged(GenericContext context, GenericRenderRequest request)
	{
		removeSessionBeanFromSession(request, null);
		
		ZvoleneModuly.removeFromRequest(request);
	}
	
	/**
	 * Clears the session cache when PortletMessageHelper returns a message for the reload keys; a
	 * PortletException from the lookup is only logged and leaves the cache as it was.
	 */
	protected void doMessageReceived(GenericContext context, GenericRenderRequest request)
	{
		PortletMessage message = null;
		try {
			message = PortletMessageHelper.getMessage(request.getSession(), 
					"MSG_PREDZAPIS_RELOAD_FROM_DB", "VizualizacePortletPortlet_TF_PREDZAPIS_RELOAD_FROM_DB");
			if (message != null) {
				getCacheForRequest(request).clear();
			}
		} catch (PortletException e) {
			logger.error("chyba", e);
		}
	}
	

	@Override
	protected VNSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response)
	{
		return new VNSessionBean();
	}


	@Override
	protected VNViewBean getNewViewBeanInstance(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, VNSessionBean sessionBean)
	{
		// webFormDefinitionList is inherited from the parent portlet, so every view bean shares
		// the portlet's form definitions.
		return new VNViewBean(context, request, response, webFormDefinitionList, sessionBean);
	}

	/**
	 * A single help link for this portlet, given as a path on the help site.
	 */
	public HelpCenterItem[] getHelpCenterItems()
	{
		return new HelpCenterItem[] { 
			new HelpCenterItem("/napoveda/stag-v-portalu/studium_vizualizace-studia.html"),
		};
	}
	

}
