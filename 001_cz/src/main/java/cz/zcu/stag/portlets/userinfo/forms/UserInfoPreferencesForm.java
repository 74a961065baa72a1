/*
 * A portlet form lets the user pick one portal page from those the user manager offers, shown as a
 * select list sorted by name. It pre-fills the current choice from a request attribute. On submit
 * it stores the chosen key in the UserInfoPreferences held in the request's "preferences"
 * attribute, persists them, and redirects to the "main" page. Both collaborators arrive through
 * setters and must be set before any form method runs.
 */
package cz.zcu.stag.portlets.userinfo.forms;

import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyComparators;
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
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.apache.log4j.Logger;

/**
 * Formular pro nastaveni preferences
 */
public class UserInfoPreferencesForm extends WebForm<UserInfoSessionBean> {

	private static final Logger logger = Logger.getLogger(UserInfoPreferencesForm.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * One name serves as the select field name, the form field key and the request attribute
	 * holding the current page.
	 */
	private final static String STAG_PORTAL_PAGE_FIELD = "stagPortalPage";

	private UserInfoPortlet userInfoPortlet;
	private StagUserManager stagUserManager;

	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(final WebFormData formData, final ValidatorQuery validatorQuery, final UserInfoSessionBean sessionBean) {
		// Only the portal page field gets items; any other field gets null.
		if (STAG_PORTAL_PAGE_FIELD.equals(validatorQuery.getField().getName())) {
			Map<String, StagPortalPage> portalPages = stagUserManager.getStagPortalPages();
			Collection<StagPortalPage> values = portalPages.values();
			ArrayList<KeyValueLocalized> result = new ArrayList<KeyValueLocalized>(values.size());
			for (StagPortalPage portalPage : values) {
				// The page key becomes the option key, and the page name fills both value
				// arguments.
				result.add(new CommonKeyValueLocalized(portalPage.getKey(), portalPage.getNazev(), portalPage.getNazev()));
			}
			// Sorting by displayed value in the query's locale makes the list order follow the
			// names rather than the map's iteration order.
			Collections.sort(result, new CiselnikyComparators.OnlyValueComparator(validatorQuery.getLocale()));
			return result;
		}
		return null;
	}

	@Override
	public void doInitializeForm(final WebFormData formData, final WebFormsViewBean<UserInfoSessionBean> webFormsViewBean) {
		StagPortalPage page = (StagPortalPage) webFormsViewBean.getRequest().getAttribute(STAG_PORTAL_PAGE_FIELD);
		// The field is filled only when the request carries a page; otherwise it keeps whatever it
		// held.
		if (page != null) formData.getFields().putString(STAG_PORTAL_PAGE_FIELD, page.getKey());
	}

	@Override
	public void doBeforeUse(final WebFormData formData, final UserInfoSessionBean sessionBean, final GenericRequest request) {
		// Only render requests re-apply the request's page, so a submitted value in an action
		// request is not overwritten before it is performed.
		if (request instanceof GenericRenderRequest) {
			StagPortalPage page = (StagPortalPage) request.getAttribute(STAG_PORTAL_PAGE_FIELD);
			if (page != null) formData.getFields().putString(STAG_PORTAL_PAGE_FIELD, page.getKey());
		}
	}

	@Override
	public GenericDestination doPerformForm(final WebFormData formData, final FormPerformInput<UserInfoSessionBean> performInput) {
		String pageKey = formData.getFields().stringValue(STAG_PORTAL_PAGE_FIELD);
		// An empty key and a key missing from the map both give null, so for example "x" not in
		// the map clears the stored page instead of saving unchecked text.
		StagPortalPage page = HelperFunctions.isEmpty(pageKey) ? null : stagUserManager.getStagPortalPages().get(pageKey);
		UserInfoPreferences pref = (UserInfoPreferences) performInput.getRequest().getAttribute("preferences");
		pref.setStagPortalPageKey(page == null ? null : page.getKey());
		try {
			pref.saveToPortletPreferences(performInput.getRequest().getPortletPreferences());
		} catch (Exception e) {
			logger.error("Chyba pri ukladani portlet preferences", e);
			// A save failure leaves the form with a localized error under FORM_ERRORS and no
			// destination.
			formData.getErrorMessages().put("FORM_ERRORS", performInput.getResourceInfo().getString("userinfo.chyba.ukladani.preferences"));
			return null;
		}
		//spravny redirect je treba
		GenericPagePortletDestination edit = new GenericPagePortletDestination(userInfoPortlet.getPage("main"));
		// Forcing normal window state and view mode takes the user out of the edit screen after a
		// successful save.
		edit.setWindowState(WindowState.NORMAL);
		edit.setPortletMode(PortletMode.VIEW);
		return edit;
	}

	@Override
	public GenericDestination doValidationFailed(final WebFormData formData, final FormPerformInput<UserInfoSessionBean> userInfoSessionBeanFormPerformInput) {
		// Failed validation sends the user back to the "edit" page so the form shows again.
		return new GenericPagePortletDestination(userInfoPortlet.getPage("edit"));
	}

	//=====================================================================

	public void setUserInfoPortlet(UserInfoPortlet userInfoPortlet) {
		this.userInfoPortlet = userInfoPortlet;
	}

	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}
}
