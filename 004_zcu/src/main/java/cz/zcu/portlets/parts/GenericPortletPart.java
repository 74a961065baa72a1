package cz.zcu.portlets.parts;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.Loggable;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Generic implementation of the {@link PortletPart} interface.
 * Note that this class is not to be instantiated directly, rather it is intended
 * to be inherited from. Ancestor should at least define getNewSessionBeanInstance()
 * so the implementation of getLogInfo and getSessionBean can be inherited.
 *
 * @see ZCUSessionBean
 * @see PortletPart
 * @see PortletPartActionHandler
 * @see PortletPartViewHandler
 * @see PortletPartList
 * @see PortletPartFactory
 */
public abstract class GenericPortletPart implements PortletPart {

	private static final Logger logger = Logger.getLogger(GenericPortletPart.class);
	/**
	 * Evaluated once when the class loads, so a later change of the log level does not affect this
	 * flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Suffix of the session attribute key; see getSessionBeanKey for the full form.
	 */
	private static final String SESSION_BEAN_IN_SESSION = "_sessionBean";


	private PortletMode portletMode;
	private WindowState windowState;
	private PortletPartViewHandler viewHandler;
	private PortletPartActionHandler actionHandler;
	private PortletPartServletHandler servletHandler;
	/**
	 * Each sub-part is viewed before this part and searched by hierarchicalFindPart; the list
	 * starts empty.
	 */
	private List subParts = new ArrayList();    // in most cases, subParts won't be even used!



	/**
	 * Constructor should never be called directly, rather than via PortletPartFactory via applicationContext
	 */
	protected GenericPortletPart() {
		portletMode = PortletMode.VIEW;
		windowState = WindowState.NORMAL;
		// A subclass that itself implements a handler interface becomes its own handler, so the
		// fields are never null for it.
		setSelfAsHandlers();
	}
	/**
	 * Constructor should never be called directly, rather than via PortletPartFactory via applicationContext
	 */
	public GenericPortletPart(PortletPartViewHandler viewHandler){
		this();
		// Repeats what this() already did; the explicit viewHandler argument below then overrides
		// any self-assignment.
		setSelfAsHandlers();
		this.viewHandler = viewHandler;
	}
	/**
	 * Constructor should never be called directly, rather than via PortletPartFactory via applicationContext
	 */
	public GenericPortletPart(PortletPartViewHandler viewHandler, PortletPartActionHandler actionHandler){
		this();
		setSelfAsHandlers();
		this.viewHandler = viewHandler;
		this.actionHandler = actionHandler;
	}
	/**
	 * Constructor should never be called directly, rather than via PortletPartFactory via applicationContext
	 */
	public GenericPortletPart(PortletPartViewHandler viewHandler, PortletPartActionHandler actionHandler, PortletPartServletHandler servletHandler){
		// this() sets self as handlers, but all three are then overwritten by the arguments,
		// possibly with null.
		this();
		this.viewHandler = viewHandler;
		this.actionHandler = actionHandler;
		this.servletHandler = servletHandler;
	}
	/**
	 * Constructor should never be called directly, rather than via PortletPartFactory via applicationContext
	 */
	public GenericPortletPart(PortletMode portletMode, WindowState windowState, PortletPartViewHandler viewHandler, PortletPartActionHandler actionHandler, PortletPartServletHandler servletHandler){
		// Does not call this() nor setSelfAsHandlers, so mode, state and handlers are exactly the
		// arguments, null included.
		this.portletMode = portletMode;
		this.windowState = windowState;
		this.viewHandler = viewHandler;
		this.actionHandler = actionHandler;
		this.servletHandler = servletHandler;
	}



	/**
	 * Only fills handlers this object implements; handler fields for interfaces it does not
	 * implement are left as they are.
	 */
	private void setSelfAsHandlers() {
		if (this instanceof PortletPartViewHandler) {
    	    this.viewHandler = (PortletPartViewHandler) this;
        }
        if (this instanceof PortletPartActionHandler) {
    	    this.actionHandler = (PortletPartActionHandler) this;
        }
        if (this instanceof PortletPartServletHandler) {
    	    this.servletHandler = (PortletPartServletHandler) this;
        }
	}


	/**
	 * Returns the session bean stored in the portlet session; creates and stores a new one if missing.
	 */
	public ZCUSessionBean getSessionBean(PortletRequest request, PortletResponse response) {
		PortletSession session = request.getPortletSession();
		if (session == null) return null;

		// Keyed by the part class name, so each part class gets its own bean in the session; the
		// same key is used as a request attribute in hierarchicalDoView.
		final String key = getSessionBeanKey(getName());

		ZCUSessionBean sessionBean = (ZCUSessionBean) session.getAttribute(key);
		if (sessionBean == null) {
			// ok, doesn't matter which part is asking for; delegate
			sessionBean = getNewSessionBeanInstance(request, response);
			// A null from getNewSessionBeanInstance is not stored, so creation is tried again on
			// the next call.
			if (sessionBean != null) {
				session.setAttribute(key, sessionBean);
				// The locale is set only when the bean is first created; later requests with
				// another locale do not change it here.
				sessionBean.setAktualniLocale(request.getLocale());
			}
		}
		if (sessionBean != null) doAfterGetSessionBean(request, response, sessionBean);
		return sessionBean;

	}
	/**
	 * Takes servlet types, so it is not an override of the PortletRequest variant below and is
	 * never called from this class.
	 */
	private void doAfterGetSessionBean(HttpServletRequest request, HttpServletResponse response, ZCUSessionBean sessionBean) {
	}
	/**
	 * Creates a new session bean for this part.
	 */
	protected abstract ZCUSessionBean getNewSessionBeanInstance(PortletRequest request, PortletResponse response);
	/**
	 * Hook run on every successful getSessionBean call, whether the bean was new or already in the
	 * session.
	 */
	protected void doAfterGetSessionBean(PortletRequest request, PortletResponse response, ZCUSessionBean zcuSessionBean) {
	}

	/**
	 * This method is final; it cannot be overriden. Rather than OVERRIDE, declare some subParts in constructor
	 *
	 * @see #subParts
	 */
	public final PortletPart hierarchicalFindPart(Class partClass) {
		// Depth-first search: this part wins first, then sub-parts in list order; the first match
		// is returned.
		if (partClass.isInstance(this)) {
			return this;
		} else {
			for (Iterator i = subParts.iterator(); i.hasNext();) {
				PortletPart part = (PortletPart) i.next();
				PortletPart f = part.hierarchicalFindPart(partClass);
				if (f != null) return f;
			}
		}
		return null;
	}

	/**
	 * Belongs to subParts, they should be called (executed) in this method prior to my own doView()
	 * because bottom-up calling is needed here.
	 */
	public void hierarchicalDoView(RenderRequest request, RenderResponse response, ResourceInfo resourceInfo) {

		// Sub-parts are rendered first, so this part's own view runs after all of them, bottom up.
		for (Iterator i = subParts.iterator(); i.hasNext();) {
			PortletPart part = (PortletPart) i.next();
			part.hierarchicalDoView(request, response, resourceInfo);       // direct call, no DebugUtils here!
		}
		if (getViewHandler() != null) {
        	doDetailedLog("BEFORE doView() od PortletPart '" + getName() + "'");
	        try {
		    	ZCUSessionBean sessionBean = getSessionBean(request, response);
		    	// messageReceived always runs before doView on the same bean within one render.
		    	getViewHandler().messageReceived(request, response, sessionBean, resourceInfo);
		    	getViewHandler().doView(request, response, sessionBean, resourceInfo);

		    	// součástí doView je vždy bean
		    	request.setAttribute(getSessionBeanKey(getName()), sessionBean);
	        } catch(Exception e) {
		    	// Errors are logged and written into the render output instead of being thrown, so
		    	// sibling parts still render.
		    	performException(e, request, response, "doView", true);
			}
        	doDetailedLog("AFTER doView() od PortletPart '" + getName() + "'");
		}

	}

	public static String getSessionBeanKey(String name) {
		// Example: name "a.b.Part" gives "a_b_Part_sessionBean"; every dot, including any in the
		// name, becomes an underscore.
		return (name + SESSION_BEAN_IN_SESSION).replace('.', '_');
	}

	/**
	 * If this method is to be called from the interface, do NOT forget to check if current portlet mode
	 * is the one for which the action was intended (you can get the portlet mode to which the action belongs
	 * from the {@link PortletPartList}
	 *
	 * @see cz.zcu.portlets.parts.PortletPartList
	 *
	 * This method doesn't need to be overriden, it's just another link in doCommand() chain, it is therefore final.
	 */
	public final void callDoAction(ActionRequest request, ActionResponse response, ResourceInfo resourceInfo) {
		// Parts without an action handler silently ignore the action.
		if (getActionHandler() != null) {
        	doDetailedLog("BEFORE doAction() od PortletPart '" + getName() + "'");
        	try {
		    	//***getSessionBean().getJmenoAkce() ... nepouzivat; pokud by se takhle testovalo, tak to bude problem, pokud se accidentem po divu bude stlačen return/enter!
		    	getActionHandler().doAction(request, response, getSessionBean(request, response), resourceInfo);
        	} catch(Exception e) {
            	// The label passed is "doView" even here in the action phase; the response is not
            	// a RenderResponse, so nothing is written to output.
            	performException(e, request, response, "doView", true);
        	}
        	doDetailedLog("AFTER doAction() od PortletPart '" + getName() + "'");
		}
	}


	/**
	 * In this base class, return EMPTY list. If you want to redefine the subParts getter
	 * and constructor is not enough to fill the list create a property and return IT.
	 *
	 * @see PortletPart#getSubParts()
	 * @return
	 */
	public List getSubParts() {
		return subParts;
	}

	protected abstract boolean isPortletPartDebug();

	/**
	 * Overide this method for necessary logging of a detailed debug information.<br><br>
	 * <code>return logger.isDebugEnabled();</code>
	 * <b>Do not insert let's say isDebugEnabled=true; in here.</b>
	 *
	 * @see org.apache.log4j.Logger
	 * @return
	 */
	protected boolean isDetailedDebugging() {
		// Returning false disables doDetailedLog entirely.
		return false;
	}

	protected void doDetailedLog(String debugMessage) {
		if (isDetailedDebugging()) {
			Logger log = Logger.getLogger(getClass());
			log.debug(debugMessage);
		}
	}

	/**
	 * Writes the stack trace (debug mode) or a localized error message into the response.
	 * @param e
	 * @param request
	 * @param response
	 */
	private void outputException(Exception e, PortletRequest request, RenderResponse response) {
		try {
			// Sets the content type before writing, as the portlet response requires before
			// getWriter output.
			response.setContentType(request.getResponseContentType());
        	if (isPortletPartDebug()) {
			    response.getWriter().println("<p><Strong>Exception!</strong><pre>");
			    e.printStackTrace(response.getWriter());
			    response.getWriter().println("</pre>");
        	} else {
                String s =
					"<p><strong>Error</strong></p>" +
					"<p>We are sorry, but there was serious error during the portlet's execution. Please contact university portal developers in case the situation happens again. Thank you.";
    			// Czech message only for language "cs"; every other locale gets the English text.
    			if ("cs".equals(request.getLocale().getLanguage())) {
					s =     "<p><Strong>Chyba</strong></p>" +
							"<p>Omlouvame se, ale behem zpracovani portletu doslo k zavazne chybe. Pokud se bude situace opakovat, kontaktujte, prosim, vyvojare ci administratory univerzitniho portalu.";
   				}
   				response.getWriter().println(s);
        	}
		} catch (IOException e1) {
			// A failure while writing the error is only logged; the original exception was already
			// logged by performException.
			logger.error(e1);
		}
	}
	protected void performException(Exception e, PortletRequest request, PortletResponse response, String methodName, boolean generateSessionError) {

		/*****	  Always throw into console as error!	  *****/
		Logger myLogger = Logger.getLogger(this.getClass());
		if (myLogger == null) myLogger = logger;
		// May create and store a new session bean as a side effect, even while handling an error.
		ZCUSessionBean sessionBean = getSessionBean(request, response);

		CommonUtils.logException(e,
				(generateSessionError ? request : null),
				request.getLocale(),
				myLogger,
				new Loggable[] {sessionBean, this});

		// Only render responses get visible error output; action responses just log.
		if (response instanceof RenderResponse) {
			outputException(e, request, (RenderResponse)response);
		}
	}


	public String getName() {
		// The fully qualified class name; it drives the session key and the lookup by class name.
		return this.getClass().getName();
	}
	public PortletMode getPortletMode() {
		return portletMode;
	}
	public WindowState getWindowState() {
		return windowState;
	}


	public PortletPartViewHandler getViewHandler() {
		return viewHandler;
	}
	public PortletPartActionHandler getActionHandler() {
		return actionHandler;
	}
	public PortletPartServletHandler getServletHandler() {
		return servletHandler;
	}


	public String toString() {
	    return "GenericPortletPart{" +
	            "name='" + getName() + '\'' +
	            '}';
	}


	public String getLogInfo() {
		return "-------- GenericPortletPart info ---------\n" +
	            "class: " + getClass().getName() + "\n" +
	            "name: " + getName() + "\n" +

	            "portletMode: " + getPortletMode() + "\n" +
	            "windowState: " + getWindowState() + "\n" +
	            "subParts: " + DebugUtils.listToString(subParts) + "\n";

	}





	protected void setViewHandler(PortletPartViewHandler viewHandler) {
		this.viewHandler = viewHandler;
	}
	protected void setActionHandler(PortletPartActionHandler actionHandler) {
		this.actionHandler = actionHandler;
	}
	protected void setServletHandler(PortletPartServletHandler servletHandler) {
		this.servletHandler = servletHandler;
	}




}
