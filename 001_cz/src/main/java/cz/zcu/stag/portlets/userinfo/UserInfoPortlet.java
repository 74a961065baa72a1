/*
 * Shows the logged-in user's information and hosts the forms for choosing a role and switching
 * identity. Before every render and every action, loadPreferencesToRequest wraps the portlet
 * preferences and resolves a StagPortalPage, then stores both as request attributes that the forms
 * read later. Before a render it also takes any personal number left in the session under
 * CleanUrlSettings.SWITCH_TO_OS_CISLO_SESSION_KEY and hands it to UserInfoPrepnutiIdentityForm to
 * switch identity. In the custom edit-defaults mode, getPageRedirect sends the user to the edit
 * page.
 */
package cz.zcu.stag.portlets.userinfo;

import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.portletpages.Page;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.mygeneric.MyGenericPortlet;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.forms.UserInfoPrepnutiIdentityForm;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericSession;

import java.io.Serializable;
import java.util.List;

import javax.portlet.PortletMode;

/**
 * User info portlet - portlet, kterej slouží k zobrazení informací o aktuálně
 * přihlášeném uživateli z perspektivy STAGu.
 */
public class UserInfoPortlet extends GenericPagesFormsPortlet<Serializable, UserInfoViewBean> {

	private static final Logger logger = Logger.getLogger(UserInfoPortlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * stranka
	 */
	public static final String PAGE_MAIN = "main";

	/**
	 * Page key that getPageRedirect returns when the request is in the custom edit-defaults
	 * portlet mode.
	 */
	public static final String PAGE_EDIT = "edit";

	/**
	 * Request atribut pro preferences, klic vstupu v request atributech.
	 */
	public static final String REQUEST_ATTR_PREFERENCES = "preferences";
	/**
	 * Request atribut v GenericRequest, pod kterym je dostupna STAG portal
	 * stranka {@link StagPortalPage} tohoto portletu.
	 */
	public static final String REQUEST_ATTR_STAG_PORTAL_PAGE = "stagPortalPage";

	public static final String REQUEST_ATTR_STAG_PORTAL_PAGE_AUTODETECTED = "stagPortalPageAutodetected";

	/**
	 * Set by the context that includes this portlet. The included-page fallback in
	 * loadPreferencesToRequest is used only when this attribute and
	 * REQUEST_ATTR_INCLUDED_PORTALPAGE are both non-null.
	 */
	public static final String REQUEST_ATTR_PORTLET_MODE_INCLUDED = "portletUIIncluded";
	public static final String REQUEST_ATTR_INCLUDED_PORTALPAGE = "portletUIIncludedPage";

	public static final PortletMode DEFAULT_EDIT_MODE = new PortletMode("edit_defaults");

	/**
	 * The single role ID this portlet declares as supported, returned by getSupportedStagRoleIDs
	 * whatever the request is.
	 */
	public static final List<String> ROLE_USERINFO_VSICHNI = List.of("LOGGED-ANY");

	/**
	 * Injected manager, used to look up portal pages by key.
	 */
	private StagUserManager stagUserManager;

	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	/**
	 * Injected form. processOsCisloSwitch calls it on renders, so it must be set before the first
	 * render that finds a pending switch.
	 */
	private UserInfoPrepnutiIdentityForm userInfoPrepnutiIdentityForm;

	public void setUserInfoPrepnutiIdentityForm(UserInfoPrepnutiIdentityForm userInfoPrepnutiIdentityForm) {
		this.userInfoPrepnutiIdentityForm = userInfoPrepnutiIdentityForm;
	}

	public List<String> getSupportedStagRoleIDs(GenericRequest request) {
		return ROLE_USERINFO_VSICHNI;
	}

	/**
	 * Portlet bezi i v pripade, ze STAG ucet uzivatele neni v poradku.
	 */
	public Boolean isStagAccountMustBeOkToRun(GenericRequest request) {
		return false;
	}

	protected String doGetTitle(GenericContext context, GenericRenderRequest request) {
		// The title is a localized resource read for the request's locale.
		ResourceInfo ri = ResourceInfo.getResourceInfo(request.getLocale());
		return ri.getString("userinfo.portlet.title");
	}

	@Override
	protected UserInfoSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
		return new UserInfoSessionBean();
	}

	/**
	 * Nastavi do requestu hlavni konfiguraci tehto portletu.
	 *
	 * @param request
	 * @param response
	 */
	private void loadPreferencesToRequest(GenericRequest request, GenericResponse response) {
		// Exposes the wrapped preferences to the views and forms under REQUEST_ATTR_PREFERENCES.
		UserInfoPreferences preferences = new UserInfoPreferences(request.getPortletPreferences());
		request.setAttribute(REQUEST_ATTR_PREFERENCES, preferences);

		StagPortalPage stagPortalPage = null;

		// A lookup is made only when the preferences hold a non-empty page key.
		if (!HelperFunctions.isEmpty(preferences.getStagPortalPageKey())) {
			stagPortalPage = stagUserManager.getStagPortalPages().get(preferences.getStagPortalPageKey());
		}

		//pokud neni stranka v preferencich a portlet je includnuty, pouzije se stranka, na kterou je includnuty
		if (stagPortalPage == null
				&& request.getAttribute(REQUEST_ATTR_PORTLET_MODE_INCLUDED) != null
				&& request.getAttribute(REQUEST_ATTR_INCLUDED_PORTALPAGE) != null) {
			// The value of REQUEST_ATTR_INCLUDED_PORTALPAGE is used as the page key for the same
			// lookup.
			stagPortalPage = stagUserManager.getStagPortalPages().get((String) request.getAttribute(REQUEST_ATTR_INCLUDED_PORTALPAGE));
		}

		// The attribute is set even when no page was found. UserInfoIdentityForm reads it and
		// passes the page, possibly null, to isRoleValidOnPortalPage.
		request.setAttribute(REQUEST_ATTR_STAG_PORTAL_PAGE, stagPortalPage);
	}

	public String getStagPortalPageKey(GenericRequest request) {
		//NOTE na UserInfo portletu se stag portal page klic nezadava
		return null;
	}

	@Override
	protected boolean doBeforeView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, UserInfoViewBean viewBean) {
		super.doBeforeView(context, request, response, sessionBean, viewBean);

		// The preferences and page attributes are rebuilt on each render, because render and
		// action are separate requests.
		loadPreferencesToRequest(request, response);
		processOsCisloSwitch(request);

		return true;
	}

	/**
	 * Pokud je v session ulozeno osobni cislo pro prepnuti, odstrani ho ze session
	 * a provede prepnuti identity na daneho studenta.
	 */
	public void processOsCisloSwitch(GenericRequest request) {
		// getSession(false) creates no session, so a request without a session simply has no
		// pending switch.
		GenericSession session = request.getSession(false);
		if (session != null && session.getAttributeAppScope(CleanUrlSettings.SWITCH_TO_OS_CISLO_SESSION_KEY) != null) {
			String osCislo = (String) session.getAttributeAppScope(CleanUrlSettings.SWITCH_TO_OS_CISLO_SESSION_KEY);
			// The key is removed before the switch, so it is used only once. The boolean result of
			// provedPrepnutiNaStudenta is ignored here, and a rejected switch is not retried.
			session.removeAttributeAppScope(CleanUrlSettings.SWITCH_TO_OS_CISLO_SESSION_KEY);

			userInfoPrepnutiIdentityForm.provedPrepnutiNaStudenta(request, osCislo);
		}
	}

	@Override
	protected boolean doBeforeAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) {
		super.doBeforeAction(context, request, response, sessionBean);

		// The action phase needs the same request attributes as the render phase, because the
		// forms read them while they run.
		loadPreferencesToRequest(request, response);

		return true;
	}

	@Override
	protected UserInfoViewBean getNewViewBeanInstance(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean) {
		// The view bean gets the inherited webFormDefinitionList, which is how the forms reach the
		// page.
		return new UserInfoViewBean(context, request, response, webFormDefinitionList, sessionBean);
	}

	protected Page<Serializable, UserInfoViewBean> getPageRedirect(GenericContext context, GenericRequest request, GenericResponse response, Serializable sessionBean) {
		// A null return means no redirect page. Only the custom edit-defaults mode is redirected.
		if (MyGenericPortlet.CUSTOM_EDIT_DEFAULTS_MODE.equals(request.getPortletMode())) {
			return getPage(PAGE_EDIT);
		}

		return null;
	}

	public HelpCenterItem[] getHelpCenterItems() {
		return new HelpCenterItem[]{new HelpCenterItem("napoveda/stag-v-portalu/portal-doplnujici_pristup-vyucujiciho.html#portal-doplnujici_informace_o_uciteli")};
	}

}
