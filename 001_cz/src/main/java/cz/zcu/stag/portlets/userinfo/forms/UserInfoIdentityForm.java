/*
 * Lets the logged-in user choose which of their roles is active. getSelectFieldItems fills the
 * identifikatorRole select with the user's roles: they are sorted, the roles valid on the current
 * StagPortalPage come first, and each option carries Czech and English labels from
 * getPopisekOptionu. doInitializeForm preselects the active role, and doPerformForm makes the
 * chosen role active through StagUserManager. The portal page is read from the request attribute
 * that UserInfoPortlet sets before each render and action.
 */
package cz.zcu.stag.portlets.userinfo.forms;

import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoPortlet;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;

public class UserInfoIdentityForm extends WebForm<Serializable> {

	private static final String IDENTIFIKATOR_ROLE_FIELD = "identifikatorRole";

	private UserInfoPortlet userInfoPortlet;
	private StagUserManager stagUserManager;

	/**
	 * Builds an option label: the localized role name, then details that depend on the role type,
	 * then a switched-role marker, then a suffix of the form #class="...". For a valid teacher
	 * role with a department D and user name U, the result is "Name: D:
	 * U#class="userinfo_valid_role"".
	 */
	public static StringBuilder getPopisekOptionu(StagUserRole role, Locale locale, boolean valid) {
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
		StringBuilder popisek = new StringBuilder(128);
		popisek.append(role.getRole().getValueLang(locale));
		boolean studentUzNestudujici = false;
		// Student roles and every role that is not a StagUserUcitelRole take this branch, so the
		// else branch is reached only by a non-student StagUserUcitelRole.
		if (role.isStudent() || !(role instanceof StagUserUcitelRole)) {
			if (role.isStudent()) {
				StagUserStudentRole studentRole = (StagUserStudentRole) role;
				if (studentRole.getOsCislo() != null) {
					popisek.append(": ");
					popisek.append(studentRole.getOsCislo());
				}
				if (studentRole.getFakulta() != null) {
					popisek.append(" - ");
					popisek.append(studentRole.getFakulta());
				}

				// Sets a flag for roles whose study has ended, so that the CSS class chosen below
				// can mark them.
				if (studentRole.isStudentStavUzNestudujici()) {
					studentUzNestudujici = true;
					popisek.append(" (");
					popisek.append(resourceInfo.getString("common.jiz.nestudujici"));
					popisek.append(")");
				}
			} else if (role.isEmailoveKonto()) {
				StagUserEmailAccountRole emailrole = (StagUserEmailAccountRole) role;
				popisek.append(": ");
				popisek.append(emailrole.getEmail());
			}
		} else {
			StagUserUcitelRole ucitelRole = (StagUserUcitelRole) role;
			if (ucitelRole.getKatedra() != null) {
				popisek.append(": ");
				popisek.append(ucitelRole.getKatedra());
			}

			// The user name is added only when it is non-null and the role ID is not in
			// ROLE_BEZ_UZIVATELSKEHO_KONTA. With a department also present, the label gets two ":
			// " segments.
			if (role.getStagUserName() != null && !ArrayUtils.contains(StagUserRole.ROLE_BEZ_UZIVATELSKEHO_KONTA, role.getIdRole())) {
				popisek.append(": ");
				popisek.append(role.getStagUserName());
			}
		}

		//prepinana role
		if (role.isPrepnutaRole()) {
			popisek.append(" (");
			popisek.append(resourceInfo.getString("userinfo.prepnuto"));
			popisek.append(")");
		}

		//kdyz neni povolena, da se to najevo stylem
		String itemClass = "userinfo_valid_role";
		// Order of precedence: invalid first, then no longer studying, then switched, then valid.
		// An invalid switched role therefore gets userinfo_invalid_role.
		if (!valid) {
			itemClass = "userinfo_invalid_role";
		} else if (studentUzNestudujici) {
			itemClass = "userinfo_jiz_nestudujici_role";
		} else if (role.isPrepnutaRole()) {
			itemClass = "userinfo_prepnuta_role";
		}
		popisek.append("#class=\"").append(itemClass).append("\"");
		return popisek;
	}

	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
		// The page may be null when the portlet resolved none. It is passed on unchanged to
		// isRoleValidOnPortalPage.
		StagPortalPage page = (StagPortalPage) validatorQuery.getGenericRequest().getAttribute(UserInfoPortlet.REQUEST_ATTR_STAG_PORTAL_PAGE);

		ArrayList<KeyValueLocalized> result;

		// Options are built only for the identifikatorRole field and only for a user who is in the
		// system. Every other case returns null.
		if (IDENTIFIKATOR_ROLE_FIELD.equals(validatorQuery.getField().getName())) {
			StagUser stagUser = stagUserManager.getStagUser(validatorQuery.getGenericRequest());
			if (stagUser != null && stagUser.isUserInStag()) {
				// Sorting a new list leaves the collection returned by getRoles in its original
				// order.
				List<StagUserRole> roles = new ArrayList<StagUserRole>(stagUser.getRoles());

				//setridime
				Collections.sort(roles, new StagUserManager.StagRoleComparator(validatorQuery.getLocale()));

				//nejdriv role platne na strance, na konec ostatni
				result = new ArrayList<KeyValueLocalized>(roles.size());
				ArrayList<KeyValueLocalized> resultInvalid = new ArrayList<KeyValueLocalized>(roles.size());

				boolean valid;
				for (StagUserRole role : roles) {
					// Each role's validity is checked against the current page, and the role then
					// goes into one of two lists.
					valid = stagUserManager.isRoleValidOnPortalPage(stagUser, role, page);

					// Both labels are built so that the option carries Czech and English text. The
					// option key is the role's identifikatorRole.
					StringBuilder popisekCZ = getPopisekOptionu(role, CiselnikyConstants.LOCALE_CZ, valid);
					StringBuilder popisekEN = getPopisekOptionu(role, CiselnikyConstants.LOCALE_EN, valid);

					(valid ? result : resultInvalid).add(new CommonKeyValueLocalized(role.getIdentifikatorRole(), popisekCZ.toString(), popisekEN.toString(), true));
				}

				// Invalid roles are appended after the valid ones, and each group keeps the
				// comparator's order.
				result.addAll(resultInvalid);
				return result;
			}
		}

		return null;
	}

	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> webFormsViewBean) {
		StagPortalPage page = (StagPortalPage) webFormsViewBean.getRequest().getAttribute(UserInfoPortlet.REQUEST_ATTR_STAG_PORTAL_PAGE);
		// This overload of getStagUser also receives the portal page, unlike the calls in
		// getSelectFieldItems and doPerformForm.
		StagUser stagUser = stagUserManager.getStagUser(webFormsViewBean.getRequest(), page);

		if (stagUser != null && stagUser.isUserInStag() && stagUser.getActualRole() != null) {
			//predvolena je actualni role
			String identifikatorRole = stagUser.getActualRole().getIdentifikatorRole();
			// Preselects the active role, so the select opens on it.
			formData.getFields().putString(IDENTIFIKATOR_ROLE_FIELD, identifikatorRole);
		}
	}

	/**
	 * No preparation is needed before this form is used.
	 */
	public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {
	}

	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> formPerformInput) {
		//najdeme danou roli a prepneme na ni, pokud jeste neni aktivni
		StagUser stagUser = stagUserManager.getStagUser(formPerformInput.getRequest());
		String identifikatorRole = formData.getFields().stringValue(IDENTIFIKATOR_ROLE_FIELD);
		// The submitted identifier must match one of the user's roles. An unknown value puts an
		// error on the field and returns no destination.
		StagUserRole stagUserRole = stagUser.getRoleByIdentifikator(identifikatorRole);
		if (stagUserRole == null) {
			formData.getErrorMessages().put(IDENTIFIKATOR_ROLE_FIELD, "XXXXX");
			return null;
		}

		//role uz je aktivni
		if (stagUserRole.equals(stagUser.getActualRole())) {
			return doValidationFailed(formData, formPerformInput);
		}

		// The switch is done by the manager, and the request is passed along with it.
		stagUserManager.setActualRole(stagUser, stagUserRole, formPerformInput.getRequest());

		// After a successful switch the same navigation as a failed validation is used.
		return doValidationFailed(formData, formPerformInput);
	}

	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> formPerformInput) {
		//pokud je zadana cilova stranka includnuteho portletu, jde se na ni, jinak na hlavni stranku
		if (formPerformInput.getRequest().getParameter("portletIncludedTargetPage") != null) {
			return new GenericPagePortletDestination(formPerformInput.getRequest().getParameter("portletIncludedTargetPage"));
		}

		return new GenericPagePortletDestination(userInfoPortlet.getPage(UserInfoPortlet.PAGE_MAIN));
	}

	public void setUserInfoPortlet(UserInfoPortlet userInfoPortlet) {
		this.userInfoPortlet = userInfoPortlet;
	}

	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}
}
