/*
 * Stores which STAG portal page this portlet works with, saving the choice into the portlet
 * preferences. getSelectFieldItems lists every page known to StagUserManager, sorted by name for
 * the request locale. doInitializeForm and doBeforeUse (on render requests only) preselect the
 * page taken from the "stagPortalPage" request attribute. doPerformForm writes the chosen key into
 * the UserInfoPreferences found in the "preferences" request attribute and saves it. On success
 * the user returns to the main page in normal view mode; on failure the edit page is shown again.
 */
package cz.zcu.stag.portlets.userinfo.forms;

import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNewImpl;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoPortlet;
import cz.zcu.stag.portlets.userinfo.UserInfoPreferences;
import cz.zcu.stag.portlets.userinfo.UserInfoSessionBean;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.apache.log4j.Logger;

public class UserInfoPreferencesForm extends WebForm<UserInfoSessionBean> {
    private static final Logger logger = org.apache.log4j.Logger.getLogger(UserInfoPreferencesForm.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final String STAG_PORTAL_PAGE_FIELD = "stagPortalPage";

    private UserInfoPortlet userInfoPortlet;
    private StagUserManager stagUserManager;

    @Override
    public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, UserInfoSessionBean sessionBean) {
        if (STAG_PORTAL_PAGE_FIELD.equals(validatorQuery.getField().getName())) {
            Map<String, StagPortalPage> portalPages = stagUserManager.getStagPortalPages();
            ArrayList<KeyValueLocalized> result = new ArrayList<>(portalPages.size());
            Collection<StagPortalPage> values = portalPages.values();

            // Each page's key becomes the option key, and its name is used for both the Czech and
            // the English text.
            for (StagPortalPage portalPage : values) {
                result.add(new CommonKeyValueLocalized(portalPage.getKey(), portalPage.getNazev(), portalPage.getNazev()));
            }
            // Sorting happens after the list is built, because the map's iteration order is not
            // used.
            Collections.sort(result, new CiselnikDomenaNewImpl.ValueComparator(validatorQuery.getLocale()));
            return result;
        }
        return null;
    }

    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<UserInfoSessionBean> webFormsViewBean) {
        StagPortalPage page = (StagPortalPage)webFormsViewBean.getRequest().getAttribute("stagPortalPage");
        if (page != null) {
            formData.getFields().putString(STAG_PORTAL_PAGE_FIELD, page.getKey());
        }
    }

    @Override
    public void doBeforeUse(WebFormData formData, UserInfoSessionBean sessionBean, GenericRequest request) {
        // Preselection is refreshed only when rendering. On action requests the submitted value is
        // left untouched.
        if (request instanceof GenericRenderRequest) {
            StagPortalPage page = (StagPortalPage)request.getAttribute("stagPortalPage");
            if (page != null) {
                formData.getFields().putString(STAG_PORTAL_PAGE_FIELD, page.getKey());
            }
        }
    }

    @Override
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<UserInfoSessionBean> performInput) {
        String pageKey = formData.getFields().stringValue(STAG_PORTAL_PAGE_FIELD);
        // An empty key, or a key missing from the page map, leaves page null, so a null key is
        // stored. Submitting an unknown key therefore clears the preference instead of failing.
        StagPortalPage page = HelperFunctions.isEmpty(pageKey) ? null : stagUserManager.getStagPortalPages().get(pageKey);

        // Requires the "preferences" attribute to be set on the request. Without it, the next line
        // dereferences null.
        UserInfoPreferences pref = (UserInfoPreferences)performInput.getRequest().getAttribute("preferences");
        pref.setStagPortalPageKey(page == null ? null : page.getKey());
        try {
            pref.saveToPortletPreferences(performInput.getRequest().getPortletPreferences());
        } catch (Exception e) {
            logger.error("Chyba pri ukladani portlet preferences", e);
            // The error is stored under FORM_ERRORS with a localized text, and the null
            // destination means no redirect happens.
            formData.getErrorMessages().put("FORM_ERRORS", performInput.getResourceInfo().getString("userinfo.chyba.ukladani.preferences"));
            return null;
        }
        // A successful save leaves edit mode, switching to VIEW mode and the NORMAL window state
        // on the main page.
        GenericPagePortletDestination edit = new GenericPagePortletDestination(userInfoPortlet.getPage("main"));
        edit.setWindowState(WindowState.NORMAL);
        edit.setPortletMode(PortletMode.VIEW);
        return edit;
    }

    @Override
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<UserInfoSessionBean> userInfoSessionBeanFormPerformInput) {
        return new GenericPagePortletDestination(userInfoPortlet.getPage("edit"));
    }

    public void setUserInfoPortlet(UserInfoPortlet userInfoPortlet) {
        this.userInfoPortlet = userInfoPortlet;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }
}
