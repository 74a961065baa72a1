/*
 * Acts as a portal portlet that forwards each lifecycle call to a pages portlet found in the
 * injected PortletList under this portlet's own name. doInit injects the list from the Spring
 * portlet application context, then registers and initialises the matching pages portlet. The
 * view, action, edit-defaults, help and title methods wrap the raw javax.portlet request and
 * response in the Generic* wrappers before delegating. View, action and resource calls also mark
 * the session with the app-scoped attribute pp_sessionCheckAttribute, which PagesDispatcherServlet
 * requires before it serves direct servlet requests. Resource requests reuse the servlet's shared
 * request path instead of a per-portlet method.
 */
package cz.zcu.portletpages;

import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.helpcenter.HelpCenterUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.mygeneric.MyGenericPortlet;
import cz.zcu.portlets.mygeneric.MyGenericSessionBean;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.impl.GenericPortletActionRequest;
import cz.zcu.wrappers.impl.GenericPortletActionResponse;
import cz.zcu.wrappers.impl.GenericPortletContext;
import cz.zcu.wrappers.impl.GenericPortletRenderRequest;
import cz.zcu.wrappers.impl.GenericPortletRenderResponse;
import cz.zcu.wrappers.impl.GenericPortletRequest;
import cz.zcu.wrappers.impl.GenericPortletResourceRequest;
import cz.zcu.wrappers.impl.GenericPortletResourceResponse;
import cz.zcu.wrappers.impl.GenericPortletResponse;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.portlet.context.PortletApplicationContextUtils;

public class PagesDispatcherPortlet  extends MyGenericPortlet {
	private static final Logger logger = Logger.getLogger(PagesDispatcherPortlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
			
	/**
	 * Filled by setPortletList during the by-name autowiring in doInit and null until then, so
	 * every dispatch method assumes doInit has run.
	 */
	protected PortletList portletList;	


	/**
	 * PortletList.get maps an empty name to its default and applies its aliases, so this returns
	 * null when no pages portlet matches the resolved name.
	 */
	private GenericPagesPortlet<?,?> getMyPagesPortlet() {
		return portletList.get(this.getPortletName());
	}
	

	@Override
	public void doInit(PortletConfig config) throws PortletException {
		// This lookup must succeed first, because the autowiring below is what sets portletList,
		// which getMyPagesPortlet reads.
		ApplicationContext wac = PortletApplicationContextUtils.getWebApplicationContext(getPortletContext());
		if (wac != null) {
			// Autowires by property name, so setPortletList receives the context bean named
			// portletList; the true flag turns on Spring's dependency check for the injected
			// object references.
			wac.getAutowireCapableBeanFactory().autowireBeanProperties(this, AutowireCapableBeanFactory.AUTOWIRE_BY_NAME, true);
		} else {
			throw new IllegalStateException("Nelze zjistit WebApplicationContext, nechybi listener ve web.xml??");
		}
		
		GenericPagesPortlet<?,?> myPagesPortlet = getMyPagesPortlet();
		if (myPagesPortlet != null) {
			// Registration comes before the pages portlet's own doInit; a missing match is only
			// logged, so deployment continues and later calls reach the null handling in
			// PortletList or doGetTitle.
			HelpCenterUtils.registerClass(myPagesPortlet);		
			myPagesPortlet.doInit(new GenericPortletContext(getPortletConfig(),getPortletContext()));
		} else {
			logger.error("Portlet "+this.getPortletName()+" pouziva PagesDispatcherPortlet, ale nema prirazen odpovidajici portlet v app contextu!");
		}		
	}
	
	@Override
	public HelpCenterItem[] getHelpCenterItems() {
		GenericPagesPortlet<?, ?> myPagesPortlet = getMyPagesPortlet();
		// Returns an empty array rather than null when no pages portlet matches, so callers can
		// iterate the result directly.
		return myPagesPortlet == null ? new HelpCenterItem[0] : myPagesPortlet.getHelpCenterItems();		
	}


	@Override
	protected void myDoView(RenderRequest request, RenderResponse response) throws GenericException, IOException {
		GenericPortletRenderRequest portletRenderRequest = new GenericPortletRenderRequest(request);
		// The application-scope marker is what PagesDispatcherServlet looks for; without it the
		// servlet answers with the session timeout message, so servlet calls work only after a
		// view, action or resource call here has created the session.
		portletRenderRequest.getSession(true).setAttributeAppScope("pp_sessionCheckAttribute", "1");
		portletList.doView(getPortletName(),new GenericPortletContext(getPortletConfig(),getPortletContext()), portletRenderRequest, new GenericPortletRenderResponse(getPortletConfig(), portletRenderRequest, response));
	}

	@Override
	protected void myProcessAction(ActionRequest request, ActionResponse response) throws IOException, GenericException {		
		GenericPortletActionRequest portletActionRequest = new GenericPortletActionRequest(request, true);
				
		portletActionRequest.getSession(true).setAttributeAppScope("pp_sessionCheckAttribute", "1");
		
		// Dispatches by this portlet's name; if PortletList finds no matching pages portlet, it
		// only logs an error and writes nothing.
		portletList.doAction(getPortletName(),new GenericPortletContext(getPortletConfig(),getPortletContext()), portletActionRequest, new GenericPortletActionResponse(portletActionRequest,response));		
	}
	
	@Override
	protected void myServeResource(ResourceRequest request, ResourceResponse response) throws PortletException, IOException {
		GenericPortletResourceRequest portletResourceRequest = new GenericPortletResourceRequest(request);
		GenericPortletResourceResponse portletResourceResponse = new GenericPortletResourceResponse(getPortletConfig(),portletResourceRequest,response);
		GenericPortletContext servletContext = new GenericPortletContext(getPortletConfig(), getPortletContext());
		portletResourceRequest.getSession(true).setAttributeAppScope("pp_sessionCheckAttribute", "1");
		// Takes the servlet's shared path, so pp_reqType and pp_portlet, the multipart error
		// reporting and the access check apply to resource requests just as they do to direct
		// servlet calls.
		PagesDispatcherServlet.performBothCapableRequest(portletResourceRequest,portletResourceResponse,servletContext,portletList);
	}
	
	@Override
	protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		// A GenericException from help rendering is logged and swallowed, while myDoView and
		// myDoEditDefaults declare it and let it propagate; IOException still propagates here.
		try {
			GenericPortletRenderRequest portletRenderRequest = new GenericPortletRenderRequest(request);
			portletList.doHelp(getPortletName(),new GenericPortletContext(getPortletConfig(),getPortletContext()), portletRenderRequest, new GenericPortletRenderResponse(getPortletConfig(), portletRenderRequest, response));
		} catch (GenericException e) {
			logger.error(e);
		}
	}
	
	@Override
	protected void myDoEditDefaults(RenderRequest request, RenderResponse response) throws GenericException, IOException {
		GenericPortletRenderRequest portletRenderRequest = new GenericPortletRenderRequest(request);
		portletList.doEditDefaults(getPortletName(), new GenericPortletContext(getPortletConfig(),getPortletContext()), portletRenderRequest, new GenericPortletRenderResponse(getPortletConfig(), portletRenderRequest, response));
	}


	@Override
	protected String doGetTitle(RenderRequest request) {
		if (getMyPagesPortlet() == null) {
			// Throws a NullPointerException whose message points at the portlet name in
			// portlet.xml versus pages.xml, instead of a bare one from the call below.
			throw new NullPointerException("getMyPagesPortlet vraci null. Souhlasi <portlet-name> v portlet.xml ('"+getPortletName()+"') a atribut name v pages.xml u prislusneho portletu?");
		}
		
		return getMyPagesPortlet().doGetTitle(new GenericPortletContext(getPortletConfig(),getPortletContext()), new GenericPortletRenderRequest(request));
	}
	
	@Override
	protected boolean checkPortletCanViewOrAction(PortletRequest request, PortletResponse response) {
		// The base class check runs first, and a refusal there ends the check before the user
		// manager is consulted.
		if (!super.checkPortletCanViewOrAction(request, response))
			return false;
		
		StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
		// With no registered user manager there is nothing more to check, so access is granted.
		if (stagUserManager == null)
			return true;
		
		
		// Render requests get the render wrapper; any other request, such as an action request,
		// gets the plain request wrapper.
		GenericPortletRequest portletRequest = request instanceof RenderRequest ? new GenericPortletRenderRequest((RenderRequest)request) : new GenericPortletRequest(request);
		// Only a render response is passed on, wrapped; a null or non-render response becomes
		// null, so the user manager receives a response only during render.
		GenericPortletResponse portletResponse = response == null ? null : (response instanceof RenderResponse ? new GenericPortletRenderResponse(getPortletConfig(), portletRequest, (RenderResponse)response) : null);
		
		// The page key, the supported role IDs and the account flag all come from the pages
		// portlet for this name, and each is null when no portlet matches.
		return stagUserManager.checkPortletCanViewOrAction(portletList.getStagPortalPageKey(portletRequest,getPortletName()), portletList.getSupportedStagRoleIDs(portletRequest, getPortletName()),portletList.isStagAccountMustBeOkToRun(portletRequest, getPortletName()),portletRequest,portletResponse);		
	}
	
	@Override
	public void messageReceived(RenderRequest request) {
		super.messageReceived(request);
		
		StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
		if (stagUserManager != null) {
			// When the user manager reports that it handled a role-change message, the pages
			// portlet is told through stagRoleChanged before the message itself is forwarded.
			if (stagUserManager.handlePortletZmenaRoleMessage(getPortletName(),getPortletContext(), this, request)) {
				portletList.stagRoleChanged(getPortletName(), new GenericPortletContext(this, getPortletContext()), new GenericPortletRenderRequest(request));
			}
		}
		
		// Every message is forwarded to the pages portlet, whether or not it was a role change.
		portletList.messageReceived(getPortletName(), new GenericPortletContext(this, getPortletContext()), new GenericPortletRenderRequest(request));
	}


	@Override
	protected MyGenericSessionBean getNewSessionBeanInstance(PortletRequest request, PortletResponse response) {
		// Returns null, so this class creates no session bean of its own.
		return null;
	}

	@Override
	protected String getJspFolder() {
		return "/jsp";
	}	
		
	/**
	 * Setter used by the by-name autowiring in doInit.
	 */
	public void setPortletList(PortletList portletList) {
		this.portletList = portletList;
	}


	
}
