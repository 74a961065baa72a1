/*
 * Serves pages portlets over plain HTTP: GET and POST both run doPerform, which wraps the servlet
 * request and response, checks that the session was marked by PagesDispatcherPortlet, and hands
 * over to performBothCapableRequest. That static method is also used for the portlet's resource
 * requests; it reports multipart parse errors, runs the user manager's access check, and then runs
 * either a render or an action followed by a render. init takes the PortletList from the root
 * Spring context and reads checkSessionExpiration once from an init parameter. Per-thread log and
 * user manager state is cleared after each request.
 */
package cz.zcu.portletpages;

import cz.zcu.logging.LogFactory;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericBothCapableRequest;
import cz.zcu.wrappers.GenericBothCapableResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.impl.GenericRequestAfterAction;
import cz.zcu.wrappers.impl.GenericServletContext;
import cz.zcu.wrappers.impl.GenericServletRequest;
import cz.zcu.wrappers.impl.GenericServletResponse;
import cz.zcu.wrappers.impl.multipart.GenericMultipartUtils;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class PagesDispatcherServlet extends HttpServlet {
	private static final Logger logger = Logger.getLogger(PagesDispatcherServlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Name of the init parameter; only the value false, in any letter case, turns the session
	 * check off.
	 */
	public static final String CHECK_SESSION_EXPIRE_ATTR = "checkSessionExpire";
	public static final String SERVLET_MAPPING_ATTR = "servletMapping";
	
	/**
	 * Injected by name in init and left null when no root context exists.
	 */
	private PortletList portletList;
	
	/**
	 * When true, doPerform rejects requests whose session lacks the attribute set by
	 * PagesDispatcherPortlet.
	 */
	private boolean checkSessionExpiration = true;
		
    
	@Override
	public void init(ServletConfig config) throws ServletException {		
		super.init(config);
			
		WebApplicationContext wac = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
		// Without a root context (it failed to start) FaultTolerantServletFilter answers the requests.
		if (wac == null) {
			return;
		}
		// By-name autowiring sets portletList through setPortletList from the bean named
		// portletList.
		wac.getAutowireCapableBeanFactory().autowireBeanProperties(this, AutowireCapableBeanFactory.AUTOWIRE_BY_NAME, true);
		
		
		String s = config.getInitParameter(CHECK_SESSION_EXPIRE_ATTR);
		// Any other value, or no parameter at all, leaves the check on.
		if ("false".equalsIgnoreCase(s)) {
			checkSessionExpiration = false;
		}
		
		if (config.getInitParameter(SERVLET_MAPPING_ATTR) != null) {
		}
		
	}

	/**
	 * Shared by this servlet and PagesDispatcherPortlet.myServeResource, so it works only on the
	 * Generic wrapper types. Any exception, including one from the access check or from the
	 * delegated portlet, becomes an application error response instead of propagating.
	 */
	static void performBothCapableRequest(GenericBothCapableRequest request, GenericBothCapableResponse response, GenericContext servletContext, PortletList portletList) {
		try {
			//chyby pri parsovani requestu vracet rovnou jako response
			if (request.hasMultipartParseExceptions()) {
				List<GenericMultipartUtils.MultipartRequestParseException> exceptions = request.getMultipartParseExceptions();
				
				//pokud parsovaci vyjimka neexistuje(muze se stat), tak se vrati obecna chyba
				PagesUtils.generateApplicationErrorForException(request, response, exceptions.get(0));
				return;
			}
			
			
			// A refused check returns here, and this method writes nothing further.
			if (!checkPortletCanViewOrAction(request,response,portletList))
				return;
			
			// Only pp_reqType equal to action selects an action; a missing parameter or any other
			// value, such as render, gives a render.
			GenericURL.URLType action = "action".equals(request.getParameter("pp_reqType")) ? GenericURL.URLType.ACTION : GenericURL.URLType.RENDER;

			
			//zavolame ACTION a pokud nebyl presmerovan, tak zavolame i VIEW(muze byt stejna URL, nebylo by tedy nalezeno)
			if (action == GenericURL.URLType.RENDER) {
				portletList.doView(servletContext, request, response);
			} else {
				portletList.doAction(servletContext, request, response);			
				
				// The render after an action runs only when the action did not redirect, and it
				// uses a GenericRequestAfterAction built from the request and response.
				if (!response.isRedirectSent()) {
					GenericRequestAfterAction rra = new GenericRequestAfterAction(request, response);
					portletList.doView(servletContext, rra, response);				
				}
			}
			
		} catch (Exception e) {
			PagesUtils.generateApplicationErrorForException(request, response, e);
		}
		
	}
	
	private void doPerform(HttpServletRequest request, HttpServletResponse response) {
		try {
			try {
				// Set before the wrapper reads any parameter, since the encoding affects only
				// parameters parsed afterwards; a failure leaves the container default in place.
				request.setCharacterEncoding("UTF-8");
			} catch (Exception e) {
				//ignore
			}
		
			GenericServletRequest servletRequest = new GenericServletRequest(request, true);
			GenericServletResponse servletResponse = new GenericServletResponse(servletRequest,response);				
			
			GenericServletContext servletContext = new GenericServletContext(servletRequest,getServletConfig());
				
			if (checkSessionExpiration) {
				// getSession(false) avoids creating a session here, so a request that arrives
				// before any portlet call finds none and gets the timeout message.
				GenericSession session = servletRequest.getSession(false);
				if (session == null || session.getAttributeAppScope("pp_sessionCheckAttribute") == null) {
					String text = servletRequest.getResourceInfo().getString("common.pages.session.timeout");
					// Writes a user-level error with the localized timeout text and skips
					// dispatching.
					PagesUtils.generateUserError(request, response, text);
					return;
				}
			}					
										
			performBothCapableRequest(servletRequest, servletResponse, servletContext, portletList);				
		} finally {
			// Runs in finally so the per-thread log context and user manager state are cleared
			// even when dispatch fails, and cannot carry over to the next request served by the
			// same thread.
			LogFactory logFactory = LogFactory.getInstance();
			if (logFactory != null) logFactory.clearLogContextInstance();
			
			StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
			if (stagUserManagerInterface != null) {
				stagUserManagerInterface.removeFromThreadLocal();
			}
		}
	}
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPerform(request, response);
	}
	
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPerform(request, response);		

	}
	
	/**
	 * Unlike the portlet version, this resolves the portlet from the pp_portlet parameter and
	 * falls back to the list's default name.
	 */
	private static boolean checkPortletCanViewOrAction(GenericRequest request, GenericResponse response,PortletList portletList) {
		StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
		if (stagUserManager != null) {
			String portletName = request.getParameter("pp_portlet");
			
			if (HelperFunctions.isEmpty(portletName)) portletName = portletList.getDefaultPortletName(); 
			
			// With neither a parameter nor a default there is no page to check, so access is
			// refused.
			if (HelperFunctions.isEmpty(portletName)) {
				return false;
			}
						
			return stagUserManager.checkPortletCanViewOrAction(portletList.getStagPortalPageKey(request, portletName), portletList.getSupportedStagRoleIDs(request, portletName), portletList.isStagAccountMustBeOkToRun(request, portletName), request, response);
		}		
		// No user manager means no check, so access is granted.
		return true;		
	}

	public void setPortletList(PortletList portletList) {
		this.portletList = portletList;
	}




}
