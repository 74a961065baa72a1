/*
 * Portlet that shows information about the user and works out which STAG portal page it sits on.
 * Before every view and action, loadPreferencesToRequest puts the preferences and the resolved
 * StagPortalPage into request attributes. The page comes from the preference key if set, else from
 * the page named by an including portlet, else from autodetection against the portal location or
 * the request URI. The injected StagUserManager supplies the page map, and getPageRedirect
 * switches to the edit page in the edit-defaults mode.
 */
package cz.zcu.stag.portlets.userinfo;

import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.portal.PortalServerDetector;
import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.portletpages.Page;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.PortalUtilsWebsphereImpl;
import cz.zcu.portlets.mygeneric.MyGenericPortlet;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.impl.GenericPortletRequest;

import java.lang.reflect.Method;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Portlet s informacemi o uzivateli. Stranku STAG portalu urci z preferenci, z vlozeni nebo autodetekci.
 */
public class UserInfoPortlet extends GenericPagesFormsPortlet<Object, UserInfoViewBean> {

    private static final Logger logger = Logger.getLogger(UserInfoPortlet.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /*
     * CONSTANTS
     */
    public static final String PAGE_MAIN = "main";
    public static final String PAGE_EDIT = "edit";
    public static final String REQUEST_ATTR_PREFERENCES = "preferences";
    public static final String REQUEST_ATTR_STAG_PORTAL_PAGE = "stagPortalPage";
    public static final String REQUEST_ATTR_STAG_PORTAL_PAGE_AUTODETECTED = "stagPortalPageAutodetected"; // never nullable value when stagPortalPage is detected
    /**
     * The including code must set both of these attributes for the included page key to be used.
     */
    public static final String REQUEST_ATTR_PORTLET_MODE_INCLUDED = "portletUIIncluded";
    public static final String REQUEST_ATTR_INCLUDED_PORTALPAGE = "portletUIIncludedPage";

    public static final PortletMode DEFAULT_EDIT_MODE = new PortletMode("edit_defaults");
    
    /*
     * ATTRIBUTES
     */
    private StagUserManager stagUserManager;

    /*
     * IMPLEMENTED METHODS
     */

    protected String doGetTitle(GenericContext genericContext, GenericRenderRequest genericRenderRequest) {
        return ResourceInfo.getResourceInfo(genericRenderRequest.getLocale()).getString("userinfo.portlet.title");
    }

    @Override
    protected UserInfoSessionBean getNewSessionBeanInstance(GenericContext genericContext, GenericRequest genericRequest, GenericResponse genericResponse) {
        // The framework gets a fresh session bean, which holds no state.
        return new UserInfoSessionBean();
    }

    /*
     * PRIVATE METHODS
     */

    private void loadPreferencesToRequest(GenericRequest genericRequest, GenericResponse genericResponse) {
        // Preferences are read anew on each request and published even when no page is found.
        UserInfoPreferences preferences = new UserInfoPreferences(genericRequest.getPortletPreferences());
        genericRequest.setAttribute(REQUEST_ATTR_PREFERENCES, preferences);

        StagPortalPage stagPortalPage = null;
        // A key that is set in preferences but absent from the page map leaves the page null, so
        // the fallbacks below still run.
        if(!HelperFunctions.isEmpty(preferences.getStagPortalPageKey()))
            stagPortalPage = stagUserManager.getStagPortalPages().get(preferences.getStagPortalPageKey());

        if(stagPortalPage == null) {
            // An including portlet names the page through two request attributes. Both must be
            // present, and the named key must exist in the map; otherwise the result is null and
            // autodetection is skipped.
            if(genericRequest.getAttribute(REQUEST_ATTR_PORTLET_MODE_INCLUDED) != null
                    && genericRequest.getAttribute(REQUEST_ATTR_INCLUDED_PORTALPAGE) != null)
                stagPortalPage = stagUserManager.getStagPortalPages().get((String) genericRequest.getAttribute(REQUEST_ATTR_INCLUDED_PORTALPAGE));
            else
                stagPortalPage = tryAutodetectPortalPage(genericRequest, genericResponse);
        }
        // The attribute is set even when null, so the page can test it for a missing portal page.
        genericRequest.setAttribute(REQUEST_ATTR_STAG_PORTAL_PAGE, stagPortalPage);
    }

    /**
     * Returns the first page whose location matches, or null; on success it also sets the
     * autodetected flag attribute.
     */
    private StagPortalPage tryAutodetectPortalPage(GenericRequest genericRequest, GenericResponse genericResponse) {
        StagPortalPage stagPortalPage = null;
        try {
            // The branch depends on the code returned by PortalServerDetector: code 3 matches on
            // the portlet location titles, and any other code matches on the request URI.
            if(PortalServerDetector.getDetectedPortal() == 3) {
                // page is matched by the titles of its portal location
                String portletLocation[] = (new PortalUtilsWebsphereImpl()).getPortletLocation(genericRequest, genericResponse);
                // Element 0 is taken as the navigation tree and element 1 as the page title;
                // shorter arrays leave the page undetected.
                if(portletLocation != null && portletLocation.length >= 2) {
                    String navTree   = portletLocation[0];
                    String pageTitle = portletLocation[1];
                    if(pageTitle != null) {
                        for(StagPortalPage sppage : stagUserManager.getStagPortalPages().values()) {
                            // The title and the navigation tree must both be substrings of the
                            // page name, compared in lower case with the Czech locale. Example:
                            // location {"student", "exams"} matches a page named "Student exams
                            // overview". The first match in the map's iteration order wins, and a
                            // null navTree throws and is caught below, giving null.
                            if(sppage.getNazev().toLowerCase(CiselnikyConstants.LOCALE_CZ).contains(pageTitle.toLowerCase(CiselnikyConstants.LOCALE_CZ)) &&
                                    sppage.getNazev().toLowerCase(CiselnikyConstants.LOCALE_CZ).contains(navTree.toLowerCase(CiselnikyConstants.LOCALE_CZ))) {
                                stagPortalPage = sppage;
                                break;
                            }
                        }
                    }
                }
            } else {
                // page is matched by the URI of the underlying servlet request
                Object realRengetRequest = ((GenericPortletRequest) genericRequest).getPortletRequest();
                Method mRealRequest = realRengetRequest.getClass().getMethod("getRealRequest");
                HttpServletRequest httpRequest = (HttpServletRequest) mRealRequest.invoke(realRengetRequest);
                String uri = httpRequest.getRequestURI();

                for(StagPortalPage sppage : stagUserManager.getStagPortalPages().values()) {
                    // For each page, url1 is tried before url2, and four endings are accepted.
                    // Example: with url1 /x/y, the URIs /app/x/y.html, /app/x/y.jsp,
                    // /app/x/y/index.jsp and /app/x/y/ all match, but /app/x/y alone does not.
                    String portalPageUrl = sppage.getUrl1();
                    if(portalPageUrl != null && (uri.endsWith(portalPageUrl + ".html") ||
                                                 uri.endsWith(portalPageUrl + ".jsp") ||
                                                 uri.endsWith(portalPageUrl + "/index.jsp") ||
                                                 uri.endsWith(portalPageUrl + "/"))) {
                        stagPortalPage = sppage;
                        break; //for
                    }

                    portalPageUrl = sppage.getUrl2();
                    if(portalPageUrl != null && (uri.endsWith(portalPageUrl + ".html") ||
                                                 uri.endsWith(portalPageUrl + ".jsp") ||
                                                 uri.endsWith(portalPageUrl + "/index.jsp") ||
                                                 uri.endsWith(portalPageUrl + "/"))) {
                        stagPortalPage = sppage;
                        break; //for
                    }
                }
            }

            // The flag is set only when a page was found, which keeps the rule stated on
            // REQUEST_ATTR_STAG_PORTAL_PAGE_AUTODETECTED.
            if(stagPortalPage != null)
                genericRequest.setAttribute(REQUEST_ATTR_STAG_PORTAL_PAGE_AUTODETECTED, "1");
        } catch (Exception e) {
            // Any failure, including a failed cast of the request wrapper, yields no page rather
            // than an error in the view.
            stagPortalPage = null;
        }

        return stagPortalPage;
    }

    /*
     * OVERRIDDEN METHODS
     */

    @Override
    protected boolean doBeforeView(GenericContext genericContext, GenericRenderRequest genericRenderRequest, GenericRenderResponse genericRenderResponse, Object sessionBean, UserInfoViewBean viewBean) {
        // Runs the superclass preparation first, then loads the preferences; true is returned
        // whatever the superclass answered.
        super.doBeforeView(genericContext, genericRenderRequest, genericRenderResponse, sessionBean, viewBean);
        loadPreferencesToRequest(genericRenderRequest, genericRenderResponse);
        return true;
    }

    @Override
    protected boolean doBeforeAction(GenericContext genericContext, GenericActionRequest genericActionRequest, GenericActionResponse genericActionResponse, Object sessionBean) {
        // Actions use the same order, so action handlers also see the preferences and page
        // attributes.
        super.doBeforeAction(genericContext, genericActionRequest, genericActionResponse, sessionBean);
        loadPreferencesToRequest(genericActionRequest, genericActionResponse);
        return true;
    }

    @Override
    protected UserInfoViewBean getNewViewBeanInstance(GenericContext genericContext, GenericRenderRequest genericRenderRequest, GenericRenderResponse genericRenderResponse, Object sessionBean) {
        // The view bean is built with the form definitions held in the superclass field
        // webFormDefinitionList.
        return new UserInfoViewBean(genericContext, genericRenderRequest, genericRenderResponse, webFormDefinitionList, sessionBean);
    }

    /*
     * PUBLIC METHODS
     */

    /**
     * Set StagUserManager
     * @param stagUserManager instance
     */
    public void setStagUserManager(StagUserManager stagUserManager) {
        // This must be called before any view or action, because the page lookups in
        // loadPreferencesToRequest use the manager outside the autodetection catch.
        this.stagUserManager = stagUserManager;
    }

    /**
     * To turn to edit page when in edit_defaults mode
     * @param genericContext Context
     * @param genericRequest Request
     * @param genericResponse Response
     * @param sessionBean SessionBean
     * @return edit page in edit_defaults mode, otherwise null
     */
    protected Page<Object, UserInfoViewBean> getPageRedirect(GenericContext genericContext, GenericRequest genericRequest, GenericResponse genericResponse, Object sessionBean) {
        // Only the custom edit-defaults mode redirects, to the page registered as PAGE_EDIT.
        if(MyGenericPortlet.CUSTOM_EDIT_DEFAULTS_MODE.equals(genericRequest.getPortletMode())) {
            return getPage(PAGE_EDIT);
        } else
            return null;
    }
    
    public HelpCenterItem[] getHelpCenterItems()
    {
    	// Returns a single help-center entry that points at a section of the portal help pages.
    	return new HelpCenterItem[] { new HelpCenterItem("napoveda/stag-v-portalu/portal-doplnujici_pristup-vyucujiciho.html#portal-doplnujici_informace_o_uciteli") };
    }

}
