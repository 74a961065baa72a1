package cz.zcu.portletpages;

import cz.zcu.helpcenter.HelpCenterAware;
import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.helpcenter.HelpCenterUtils;
import cz.zcu.logging.LogFactory;
import cz.zcu.logging.LogItemAttributes;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.impl.GenericPortletRenderResponse;
import cz.zcu.wrappers.impl.GenericPortletRequest;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Base for portlets built from named pages. Each render or action request goes to one Page, chosen
 * by a redirect hook, a preset request attribute, the page request parameter, or the default page.
 */
public abstract class GenericPagesPortlet<SessionBeanClass extends Serializable, ViewBeanClass>
		implements HelpCenterAware, ApplicationContextAware {
	private static final Logger logger = Logger.getLogger(GenericPagesPortlet.class);
	private static final boolean isDebug = logger.isDebugEnabled();

	/**
	 * Session keys are prefixed with the portlet name, so several portlets can share one session.
	 * For example, name "grades" gives "grades_sessionBean" and "grades_genericSessionBean".
	 */
	public static final String SESSION_BEAN_KEY_APP_SCOPE = "sessionBean";
	public static final String SESSION_BEAN_KEY_PORTLET_SCOPE = "genericSessionBean";

	private Map<String, Page<SessionBeanClass, ViewBeanClass>> pageMap = new HashMap<String, Page<SessionBeanClass, ViewBeanClass>>();

	private String name;
	private boolean manageUserInfoInThreadLocal = true;
	/**
	 * Selects where save, load and remove keep the session bean: both scopes when true,
	 * application scope only when false.
	 */
	private boolean usePortletSession = true;
	private Page<SessionBeanClass, ViewBeanClass> defaultPage;
	private Collection<GenericCommonPagesPortlet> commonPagesPortlets;

	/**
	 * Spring Application Context (nastaveno pri inicializaci, mozno pouzit pro
	 * ziskani jinych komponent)
	 */
	private ApplicationContext applicationContext;

	/**
	 * Holds the single entry "ANY".
	 */
	public static List<String> SUPPORTED_ROLES_ALL = new ArrayList<String>(1);

	static {
		SUPPORTED_ROLES_ALL.add("ANY");
	}

	/**
	 * Inicializace portletu. Vychozi implementace nedela nic.
	 *
	 * @param context Kontext (wrapper na portal context)
	 */
	public void doInit(GenericContext context) {
	}

	/**
	 * Vraci klic strankovani stag portalu pro dany request.
	 *
	 * @param request request
	 * @return klic strankovani (vychozi implementace vraci null)
	 */
	public String getStagPortalPageKey(GenericRequest request) {
		return null;
	}

	/**
	 * Metoda vraci seznam podporovanych stagovskych roli pro tento portlet.
	 * Pokud nechcete omezit hodnoty roli, vratte {@link #SUPPORTED_ROLES_ALL}.
	 *
	 * @param request request
	 * @return seznam ID podporovanych roli (vychozi implementace vraci null)
	 */
	public List<String> getSupportedStagRoleIDs(GenericRequest request) {
		return null;
	}

	/**
	 * Urcuje, zda musi byt stagovsky ucet v poradku, aby portlet bezel.
	 *
	 * @param request request
	 * @return vychozi implementace vraci null
	 */
	public Boolean isStagAccountMustBeOkToRun(GenericRequest request) {
		return null;
	}

	/**
	 * Metoda volana pri zmene stagovske role uzivatele.
	 *
	 * @param context        context
	 * @param renderRequest renderRequest
	 */
	public void stagRoleChanged(GenericContext context, GenericRenderRequest renderRequest) {
	}

	/**
	 * RenderRequest method. Allows checking if portlet (and/or page) can run. When not run, null is
	 * returned from doView.
	 *
	 * @param context        context
	 * @param renderRequest renderRequest
	 * @param renderResponse renderResponse
	 * @param sessionBean    sessionBean
	 * @param viewBean       viewBean
	 * @return true vraci, zda se ma jeste provest doView
	 */
	protected boolean doBeforeView(GenericContext context, GenericRenderRequest renderRequest,
	                               GenericRenderResponse renderResponse, SessionBeanClass sessionBean, ViewBeanClass viewBean) {
		// Returning false makes doView return null before any page is chosen, and the
		// "sessionBean" attribute is never set.
		return true;
	}

	/**
	 * RenderRequest method. Allows dynamic modification of window title.
	 *
	 * @param context        context
	 * @param renderRequest renderRequest
	 */
	protected String doGetTitle(GenericContext context, GenericRenderRequest renderRequest) {
		return null;
	}

	protected void doMessageReceived(GenericContext context, GenericRenderRequest renderRequest) {
	}

	/**
	 * ActionRequest method. Allows checking if the action can run. When false is returned, the action
	 * is not processed.
	 *
	 * @param context        context
	 * @param actionRequest
	 * @param actionResponse
	 * @param sessionBean
	 * @return
	 */
	protected boolean doBeforeAction(GenericContext context, GenericActionRequest actionRequest,
	                                 GenericActionResponse actionResponse, SessionBeanClass sessionBean) {
		return true;
	}

	/**
	 * Vraci stranku kterou chceme pouzit.
	 *
	 * @param context   context
	 * @param request
	 * @param response
	 * @param sessionBean
	 * @return
	 */
	protected Page<SessionBeanClass, ViewBeanClass> getPageRedirect(GenericContext context, GenericRequest request,
	                                                                GenericResponse response, SessionBeanClass sessionBean) {
		// Null means no redirect, so the page comes from findForRequest.
		return null;
	}

	/**
	 * Checks / redirects selected page.
	 *
	 * @param context   context
	 * @param request
	 * @param response
	 * @param sessionBean
	 * @param page
	 * @return
	 */
	protected Page<SessionBeanClass, ViewBeanClass> checkSelectedPage(GenericContext context, GenericRequest request,
	                                                                  GenericResponse response, SessionBeanClass sessionBean, Page<SessionBeanClass, ViewBeanClass> page) {
		// Returns the page unchanged by default. A null result means doView renders nothing and
		// internalDoAction returns null.
		return page;
	}

	/**
	 * Create new session bean instance, session bean is stored to session.
	 *
	 * @param context   context
	 * @param request
	 * @param response
	 * @return
	 */
	protected abstract SessionBeanClass getNewSessionBeanInstance(GenericContext context, GenericRequest request,
	                                                              GenericResponse response);

	/**
	 * Returns whether session is required in servlet call.
	 *
	 * @param request request
	 * @return true by default
	 */
	public boolean isSessionRequiredInServletCall(GenericRequest request) {
		return true;
	}

	/**
	 * Show help window.
	 *
	 * @param context        context
	 * @param renderRequest (portlet) request
	 * @param renderResponse
	 * @throws IOException
	 */
	protected void doHelp(GenericContext context, GenericRequest renderRequest, GenericRenderResponse renderResponse)
			throws IOException {
		// Help is shown only when both request and response wrap a portlet call. Otherwise this
		// does nothing.
		if ((renderRequest instanceof GenericPortletRequest)
				&& (renderResponse instanceof GenericPortletRenderResponse)) {
			// Show portlet window
			HelpCenterUtils.handlePortletHelpMode(
					this,
					((GenericPortletRequest) renderRequest).getPortletRequest(),
					((GenericPortletRenderResponse) renderResponse).getRenderResponse());
		}
	}

	/**
	 * Method called after getting Session Bean (or creating new Session Bean).
	 *
	 * @param request
	 * @param sessionBean
	 */
	protected void doAfterGetSessionBean(GenericRequest request, SessionBeanClass sessionBean) {
	}

	/**
	 * Provide access to message receiver in RenderRequest phase.
	 *
	 * @param context        context
	 * @param renderRequest renderRequest
	 */
	public final void messageReceived(GenericContext context, GenericRenderRequest renderRequest) {
		doMessageReceived(context, renderRequest);
	}

	/**
	 * Create new view bean instance, view bean is available as request attribute "viewBean".
	 *
	 * @param context        context
	 * @param renderRequest request
	 * @param renderResponse response
	 * @param sessionBean    sessionBean
	 * @return new view bean
	 */
	protected ViewBeanClass getNewViewBeanInstance(GenericContext context, GenericRenderRequest renderRequest,
	                                               GenericRenderResponse renderResponse, SessionBeanClass sessionBean) {
		// With this default, the "viewBean" request attribute is set to null.
		return null;
	}

	private String getSessionBeanKeyInAppScope() {
		return name + "_" + SESSION_BEAN_KEY_APP_SCOPE;
	}

	private String getSessionBeanKeyInPortletScope() {
		return name + "_" + SESSION_BEAN_KEY_PORTLET_SCOPE;
	}

	public final void saveSessionBeanToSession(GenericRequest request, GenericResponse response,
	                                           SessionBeanClass sessionBean) {
		if (usePortletSession) {
			request.getSession(true).setAttributeBothScopes(
					getSessionBeanKeyInPortletScope(),
					getSessionBeanKeyInAppScope(), sessionBean);
		} else {
			request.getSession(true).setAttributeAppScope(getSessionBeanKeyInAppScope(), sessionBean);
		}
	}

	@SuppressWarnings("unchecked")
	public final SessionBeanClass loadSessionBeanFromSession(GenericRequest request, GenericResponse response) {
		// Uses getSession(false), so loading never creates a session. Returns null when none
		// exists.
		GenericSession session = request.getSession(false);
		if (session == null)
			return null;

		SessionBeanClass sessionBean;
		if (usePortletSession) {
			// The cast is unchecked because of erasure, so a value of another type under this key
			// fails only where the bean is used.
			sessionBean = (SessionBeanClass) session.getAttributeBothScopes(
					getSessionBeanKeyInPortletScope(), getSessionBeanKeyInAppScope());
		} else {
			sessionBean = (SessionBeanClass) session.getAttributeAppScope(getSessionBeanKeyInAppScope());
		}
		return sessionBean;
	}

	public final void removeSessionBeanFromSession(GenericRequest request, GenericResponse response) {
		GenericSession session = request.getSession(false);
		if (session == null)
			return;
		if (usePortletSession) {
			session.removeAttributeBothScopes(
					getSessionBeanKeyInPortletScope(), getSessionBeanKeyInAppScope());
		} else {
			session.removeAttributeAppScope(getSessionBeanKeyInAppScope());
		}
	}

	/**
	 * Returns an empty array, never null.
	 */
	@Override
	public HelpCenterItem[] getHelpCenterItems() {
		return new HelpCenterItem[0];
	}

	/**
	 * Creates the bean lazily and stores it in the session. A null from getNewSessionBeanInstance
	 * is not stored and skips the hook, so the next call tries again. doAfterGetSessionBean runs
	 * on every call, not only on creation.
	 */
	protected final SessionBeanClass getSessionBean(GenericContext context, GenericRequest request, GenericResponse response) {
		GenericSession session = request.getSession(true);
		if (session == null)
			return null;

		SessionBeanClass sessionBean = loadSessionBeanFromSession(request, response);

		if (sessionBean == null) {
			sessionBean = getNewSessionBeanInstance(context, request, response);
			if (sessionBean != null)
				saveSessionBeanToSession(request, response, sessionBean);
		}

		if (sessionBean != null)
			doAfterGetSessionBean(request, sessionBean);

		return sessionBean;
	}

	/**
	 * The thread-local role and logging context are set first. The finally block always clears the
	 * role, even on an early null return or an exception.
	 */
	public final Page<SessionBeanClass, ViewBeanClass> doView(GenericContext context, GenericRenderRequest renderRequest, GenericRenderResponse renderResponse)
			throws IOException, GenericException {
		try {
			commonBeforeAnyViewAction(renderRequest, renderResponse);

			SessionBeanClass sessionBean = getSessionBean(context, renderRequest, renderResponse);
			ViewBeanClass viewBean = getNewViewBeanInstance(context, renderRequest, renderResponse, sessionBean);

			renderRequest.setAttribute(PagesConstants.PORTLET_NAME, name);
			renderRequest.setAttribute("viewBean", viewBean);

			renderRequest.setAttribute(GenericContext.class.getName(), context);
			renderRequest.setAttribute(GenericConfig.class.getName(), context.getGenericConfig());
			renderRequest.setAttribute(GenericRenderRequest.class.getName(), renderRequest);
			renderRequest.setAttribute(GenericRenderResponse.class.getName(), renderResponse);

			// kompatibilita se servlety (jsp)
			renderRequest.setAttribute(GenericRequest.class.getName(), renderRequest);
			renderRequest.setAttribute(GenericResponse.class.getName(), renderResponse);

			renderRequest.setAttribute(GenericPagesPortlet.class.getName(), this);

			if (!doBeforeView(context, renderRequest, renderResponse, sessionBean, viewBean))
				return null;

			// Potencialne zmenen session bean
			sessionBean = getSessionBean(context, renderRequest, renderResponse);
			renderRequest.setAttribute("sessionBean", sessionBean);

			// Zjisti aktualni stranku
			Object selectedPageName = renderRequest.getAttribute(PagesConstants.PORTLET_PAGE_NAME);
			Page<SessionBeanClass, ViewBeanClass> page;
			// A page name already set as a request attribute takes priority over the redirect hook
			// and the request parameter.
			if (selectedPageName == null) {
				Page<SessionBeanClass, ViewBeanClass> redirectPage = getPageRedirect(context, renderRequest, renderResponse, sessionBean);
				if (redirectPage == null) {
					// Bezna obsluha
					page = findForRequest(renderRequest, renderResponse);
				} else {
					// Ma si vybrat jinou stranku
					page = redirectPage;
				}
			} else {
				// Looks only in this portlet's own pages, not in common portlets or the default
				// page. An unknown name yields null unless checkSelectedPage replaces it.
				page = getPage(String.valueOf(selectedPageName));
			}

			// Udelej dodatecnou kontrolu/preklad stranky
			page = checkSelectedPage(context, renderRequest, renderResponse, sessionBean, page);

			// A null page renders nothing and is returned as null. findForRequest has already
			// reported the missing page.
			if (page != null) {
				// Nastavime jmeno stranky do requestu
				renderRequest.setAttribute(PagesConstants.PORTLET_PAGE_NAME, page.getName());

				LogItemAttributes contextAttrs = LogFactory.getContextAttributes();
				contextAttrs.put("portlet_page", page.getName());

				// FAZE HLAVNI REQUESTU NA STRANCE
				page.doView(context, renderRequest, renderResponse, sessionBean, viewBean);
			}
			return page;
		} finally {
			commonAfterAnyViewAction(renderRequest, renderResponse);
		}
	}

	public Page<SessionBeanClass, ViewBeanClass> doEditDefaults(GenericContext context, GenericRenderRequest renderRequest,
	                                                            GenericRenderResponse renderResponse) throws IOException, GenericException {
		// Edit-defaults mode renders exactly as view mode.
		return doView(context, renderRequest, renderResponse);
	}

	public final GenericDestination doAction(GenericContext context,
	                                         GenericActionRequest actionRequest, GenericActionResponse actionResponse)
			throws GenericException {
		try {
			commonBeforeAnyViewAction(actionRequest, actionResponse);

			SessionBeanClass sessionBean = getSessionBean(context, actionRequest, actionResponse);

			actionRequest.setAttribute(GenericContext.class.getName(), context);
			actionRequest.setAttribute(GenericConfig.class.getName(), context.getGenericConfig());
			actionRequest.setAttribute(GenericActionRequest.class.getName(), actionRequest);
			actionRequest.setAttribute(GenericActionResponse.class.getName(), actionResponse);

			// kompatibilita se servlety (jsp)
			actionRequest.setAttribute(GenericRequest.class.getName(), actionRequest);
			actionRequest.setAttribute(GenericResponse.class.getName(), actionResponse);

			actionRequest.setAttribute(GenericPagesPortlet.class.getName(), this);
			actionRequest.setAttribute(PagesConstants.PORTLET_NAME, name);
			actionRequest.setAttribute("sessionBean", sessionBean);

			// Returning false gives a null destination and no page handles the action.
			if (!doBeforeAction(context, actionRequest, actionResponse, sessionBean))
				return null;

			return internalDoAction(context, actionRequest, actionResponse, sessionBean);
		} finally {
			commonAfterAnyViewAction(actionRequest, actionResponse);
		}
	}

	/**
	 * Tato metoda se vola v metode doAction. Vybere stranku a preda ji
	 * zpracovani akce.
	 *
	 * @param context
	 * @param actionRequest
	 * @param actionResponse
	 * @param sessionBean
	 * @return
	 * @throws GenericException
	 */
	protected GenericDestination internalDoAction(GenericContext context,
	                                              GenericActionRequest actionRequest, GenericActionResponse actionResponse,
	                                              SessionBeanClass sessionBean) throws GenericException {
		// Unlike doView, this ignores a preset page-name attribute. It passes a null response, so
		// a missing page is only logged.
		Page<SessionBeanClass, ViewBeanClass> page;
		// Obsluha pravidel pro redirect na jinou stranku
		Page<SessionBeanClass, ViewBeanClass> redirectPage = getPageRedirect(context, actionRequest, actionResponse, sessionBean);
		if (redirectPage == null) {
			// Bezna obsluha
			page = findForRequest(actionRequest, null);
		} else {
			// Ma si vybrat jinou stranku
			page = redirectPage;
		}

		page = checkSelectedPage(context, actionRequest, actionResponse, sessionBean, page);

		// Copies the page parameter into the render parameters so the following render phase finds
		// the same page through findForRequest. This happens even when no page was found.
		if (actionRequest.getParameter(PagesConstants.PORTLET_PAGE_PARAMETER) != null)
			actionResponse.setRenderParameter(PagesConstants.PORTLET_PAGE_PARAMETER,
					actionRequest.getParameter(PagesConstants.PORTLET_PAGE_PARAMETER));

		if (page != null) {
			// Nastavime jmeno stranky do requestu
			actionRequest.setAttribute(PagesConstants.PORTLET_PAGE_NAME, page.getName());

			LogItemAttributes contextAttrs = LogFactory.getContextAttributes();
			contextAttrs.put("portlet_page", page.getName());

			return page.doAction(context, actionRequest, actionResponse, sessionBean);
		} else
			return null;
	}

	/**
	 * Vraci kolekci spolecnych portletu na strankach (provadi lazy operaci)
	 *
	 * @return kolekce s podportlety
	 */
	private Collection<GenericCommonPagesPortlet> getCommonPagesPortlets() {
		// Computed once and cached for the portlet's lifetime, so common portlets registered later
		// are not seen. Non-singleton beans are excluded.
		if (commonPagesPortlets == null) {
			Map<String, GenericCommonPagesPortlet> map = applicationContext.getBeansOfType(
					GenericCommonPagesPortlet.class, false, true);
			commonPagesPortlets = map.values();
		}
		return commonPagesPortlets;
	}

	@SuppressWarnings("unchecked")
	protected final Page<SessionBeanClass, ViewBeanClass> findForRequest(GenericRequest portletRequest,
	                                                                     GenericResponse response) {
		// Search order is own pages, then common portlets in map iteration order (first match
		// wins), then the default page.
		String pageName = portletRequest.getParameter(PagesConstants.PORTLET_PAGE_PARAMETER);

		Page<SessionBeanClass, ViewBeanClass> result = null;

		if (pageName != null) {
			// Page property is set, search in my own pages
			result = getPage(pageName);

			// Also search in common portlets pages
			if (result == null) {
				// Any failure while listing common portlets is swallowed, including when no
				// application context was set. The lookup then falls back to the default page.
				try {
					Collection<GenericCommonPagesPortlet> col = getCommonPagesPortlets();

					for (GenericCommonPagesPortlet commonPortlet : col) {
						result = commonPortlet.getPage(pageName);
						if (result != null)
							break;
					}
				} catch (Exception ex) {
					// ignoruj
				}
			}
		}

		if (result == null)
			result = defaultPage;

		// With a response, the error goes to the user. In the action phase the response is null,
		// so it is only logged.
		if (result == null) {
			if (response != null)
				PagesUtils.generateApplicationError(portletRequest, response,
						"Nelze nalézt stránku portletu (" + name + "), stránka: " + pageName);
			else
				logger.error("Nelze nalézt stránku portletu (" + name + "), stránka: " + pageName);
		}

		return result;
	}

	private void commonBeforeAnyViewAction(GenericRequest portletRequest, GenericResponse response) {
		enterGenericLoggingContext(this, portletRequest);

		// The role is stored only when a manager is registered and the user has an actual role.
		// getStagUser is expected to return a user, not null.
		if (manageUserInfoInThreadLocal) {
			StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
			if (stagUserManager != null) {
				// Ulozi stagovskou roli uzivatele do threadLocal do managera
				StagUserRole stagActualRole = stagUserManager.getStagUser(portletRequest).getActualRole();
				if (stagActualRole != null)
					stagUserManager.saveToThreadLocal(stagActualRole);
			}
		}
	}

	private void commonAfterAnyViewAction(GenericRequest portletRequest, GenericResponse response) {
		// Always runs from a finally block, so a role saved for one request does not stay on the
		// thread for the next request served by it.
		if (manageUserInfoInThreadLocal) {
			StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
			if (stagUserManager != null) {
				// Odstrani stagovskou roli uzivatele z threadLocal managera
				stagUserManager.removeFromThreadLocal();
			}
		}
	}

	/**
	 * Nastavi data requestu do LogFactory context atributes.
	 *
	 * @param portlet        portlet
	 * @param portletRequest renderRequest
	 */
	public static void enterGenericLoggingContext(GenericPagesPortlet portlet, GenericRequest portletRequest) {
		// Any failure while filling the logging context is ignored so the request itself still
		// runs.
		try {
			LogItemAttributes contextAttrs = LogFactory.getContextAttributes();
			contextAttrs.setModuleName(portlet.getName());
			contextAttrs.setUserName(IdentityUtils.getRemoteUser(portletRequest));
			contextAttrs.put("request_attr", ServletUtils.getSafeParameterMapForLogging(portletRequest.getParameterMap()));

			// Put portlet Request
			contextAttrs.put(GenericRequest.class.getName(), portletRequest);
		} catch (Exception ex) {
			// ignoruj
		}
	}

	public final Page<SessionBeanClass, ViewBeanClass> getDefaultPage() {
		return defaultPage;
	}

	public final void setDefaultPage(Page<SessionBeanClass, ViewBeanClass> defaultPage) {
		this.defaultPage = defaultPage;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Page<SessionBeanClass, ViewBeanClass> getPage(String pageName) {
		return pageMap.get(pageName);
	}

	/**
	 * Any failure reading "javax.portlet.title", such as a missing bundle or key, gives an empty
	 * title instead of an exception.
	 */
	protected final String getDefaultTitle(GenericContext context, GenericRenderRequest renderRequest) {
		String title;
		try {
			title = context.getGenericConfig().getResourceBundle(renderRequest.getLocale())
					.getString("javax.portlet.title");
			if (title == null)
				title = "";
		} catch (Exception ex) {
			title = "";
		}
		return title;
	}

	// ---GETTERS/SETTERS ---

	public void setPageList(List<Page<SessionBeanClass, ViewBeanClass>> pageList) {
		// A duplicate page name throws IllegalArgumentException. Because the map is cleared first,
		// pages before the duplicate stay registered. A null list leaves no pages.
		if (pageList != null) {
			pageMap.clear();
			for (Page<SessionBeanClass, ViewBeanClass> page : pageList) {
				if (pageMap.containsKey(page.getName()))
					throw new IllegalArgumentException("Nelze inicializovat seznam stranek portletu '"
							+ this.getName() + "', obsahuje duplicitni stranku: "
							+ page.getName() + " (trida: " + page.getClass().getName() + ")");
				pageMap.put(page.getName(), page);
			}
		} else {
			pageMap = new HashMap<String, Page<SessionBeanClass, ViewBeanClass>>();
		}
	}

	public void nastavUsePortletSession(boolean usePortletSession) {
		this.usePortletSession = usePortletSession;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
}
