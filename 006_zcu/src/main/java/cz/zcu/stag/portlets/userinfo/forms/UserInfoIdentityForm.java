/*
 * Lets a signed-in STAG user choose which of their roles is active. getSelectFieldItems fills the
 * role select: the user's roles are sorted, labelled in Czech and English by getPopisekOptionu,
 * and split so roles valid for the current portal page come before invalid ones. doInitializeForm
 * preselects the current actual role, and doPerformForm resolves the submitted identifier back to
 * a role and makes it active. Both paths end at doValidationFailed, which picks the target page.
 * The portal page comes from the request attribute "stagPortalPage". The portlet and the manager
 * are injected through the setters, which must run before any form method.
 */
package cz.zcu.stag.portlets.userinfo.forms;

import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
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
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class UserInfoIdentityForm extends WebForm<Object> {

    private static final String IDENTIFIKATOR_ROLE_FIELD = "identifikatorRole";

    private UserInfoPortlet userInfoPortlet;
    private StagUserManager stagUserManager;

    /**
     * Sestaví popisek zvolené role v požadovaném jazyce a v případě, pokud není role platná k aktuální stránce, tak
     * ji nastaví jako neplatnou.
     *
     * @param role role jejíž popisek se má získat
     * @param locale jazyk popisku
     * @param valid true pokud je role platná k aktuální stránce
     * @return popisek
     */
    public static StringBuilder getPopisekOptionu(StagUserRole role, Locale locale, boolean valid) {
        // The label has the form "role: details", followed by an optional switched suffix and a
        // trailing "#class=\"...\"" marker. For example, a valid student role with osCislo X1 and
        // faculty F gives "<role>: X1 - F#class=\"userinfo_valid_role\"".
        StringBuilder popisek = new StringBuilder(128);
        popisek.append(role.getRole().getValueLang(locale));
        popisek.append(": ");

        // A teacher role adds its department and then ": username". A role that is neither a
        // student nor a teacher role keeps only "role: ".
        if (!role.isStudent() && role instanceof StagUserUcitelRole) {
            StagUserUcitelRole ucitelRole = (StagUserUcitelRole)role;
            if (ucitelRole.getKatedra() != null) {
                popisek.append(ucitelRole.getKatedra());
            }
            if (role.getStagUserName() != null) {
                popisek.append(": ");
                popisek.append(role.getStagUserName());
            }
        } else if (role.isStudent()) {
            StagUserStudentRole studentRole = (StagUserStudentRole)role;
            if (studentRole.getOsCislo() != null) {
                popisek.append(studentRole.getOsCislo());
            }
            if (studentRole.getFakulta() != null) {
                popisek.append(" - ");
                popisek.append(studentRole.getFakulta());
            }
        }

        // For a switched role, a localized note is added in parentheses. The note is read from the
        // resource bundle for the same locale as the label.
        if (role.isPrepnutaRole()) {
            popisek.append(" (");
            popisek.append(ResourceInfo.getResourceInfo(locale).getString("userinfo.prepnuto"));
            popisek.append(")");
        }

        // Validity takes precedence. An invalid role always gets userinfo_invalid_role, even if it
        // is switched. Only valid roles are split further into switched and plain.
        String itemClass;
        if (valid) {
            if (role.isPrepnutaRole()) {
                itemClass = "userinfo_prepnuta_role";
            } else {
                itemClass = "userinfo_valid_role";
            }
        } else {
            itemClass = "userinfo_invalid_role";
        }

        // The CSS class chosen above is part of the returned label string, not a separate value,
        // so it is produced for both language variants.
        popisek.append("#class=\"").append(itemClass).append("\"");
        return popisek;
    }

    @Override
    public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Object sessionBean) {
        // May be null when the request carries no page. It is passed unchanged to
        // isRoleValidOnPortalPage.
        StagPortalPage page = (StagPortalPage)validatorQuery.getGenericRequest().getAttribute("stagPortalPage");
        if (IDENTIFIKATOR_ROLE_FIELD.equals(validatorQuery.getField().getName())) {
            StagUser stagUser = this.stagUserManager.getStagUser(validatorQuery.getGenericRequest());
            // A user who is missing or not in STAG falls through and gets null, the same result as
            // any field other than the role field.
            if (stagUser != null && stagUser.isUserInStag()) {
                // A copy is sorted so the user's own role collection is not reordered.
                List<StagUserRole> roles = new ArrayList<>(stagUser.getRoles());
                Collections.sort(roles, new StagUserManager.StagRoleComparator(validatorQuery.getLocale()));
                ArrayList<KeyValueLocalized> result = new ArrayList<>(roles.size());
                ArrayList<KeyValueLocalized> resultInvalid = new ArrayList<>(roles.size());
                for (StagUserRole role : roles) {
                    boolean valid = this.stagUserManager.isRoleValidOnPortalPage(stagUser, role, page);
                    StringBuilder popisekCZ = getPopisekOptionu(role, CiselnikyConstants.LOCALE_CZ, valid);
                    StringBuilder popisekEN = getPopisekOptionu(role, CiselnikyConstants.LOCALE_EN, valid);

                    // Each role goes into exactly one of two lists, and both keep the comparator
                    // order. For example, sorted A (valid), B (invalid), C (valid) gives result
                    // [A, C] and resultInvalid [B].
                    ArrayList<KeyValueLocalized> listToUse = valid ? result : resultInvalid;
                    listToUse.add(new CommonKeyValueLocalized(role.getIdentifikatorRole(), popisekCZ.toString(),
                            popisekEN.toString(), true));
                }
                // The invalid roles are appended after the valid ones, so the example above is
                // returned as A, C, B.
                result.addAll(resultInvalid);
                return result;
            }
        }
        return null;
    }

    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<Object> webFormsViewBean) {
        StagPortalPage page = (StagPortalPage)webFormsViewBean.getRequest().getAttribute("stagPortalPage");
        // Unlike the other methods, this uses the overload that also receives the page.
        StagUser stagUser = this.stagUserManager.getStagUser(webFormsViewBean.getRequest(), page);
        if (stagUser != null && stagUser.isUserInStag() && stagUser.getActualRole() != null) {
            String identifikatorRole = stagUser.getActualRole().getIdentifikatorRole();
            formData.getFields().putString(IDENTIFIKATOR_ROLE_FIELD, identifikatorRole);
        }
    }

    @Override
    public void doBeforeUse(WebFormData formData, Object sessionBean, GenericRequest request) {
    }

    @Override
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Object> performInput) {
        StagUser stagUser = stagUserManager.getStagUser(performInput.getRequest());

        String identifikatorRole = formData.getFields().stringValue(IDENTIFIKATOR_ROLE_FIELD);
        // A missing user and an unknown identifier both produce a null role. Either case is
        // handled as a field error by the next check.
        StagUserRole stagUserRole = stagUser != null ? stagUser.getRoleByIdentifikator(identifikatorRole) : null;
        if (stagUserRole == null) {
            // The error is stored under the role field, and the null destination leaves no
            // redirect.
            formData.getErrorMessages().put(IDENTIFIKATOR_ROLE_FIELD, "XXXXX");
            return null;
        }

        // Choosing the role that is already active changes nothing, but still redirects like a
        // successful change.
        if (stagUserRole.equals(stagUser.getActualRole())) {
            // nechci nic nastavovat
            return doValidationFailed(formData, performInput);
        } else {
            // The request is passed so the manager can store the new actual role for this user.
            this.stagUserManager.setActualRole(stagUser, stagUserRole, performInput.getRequest());
            return doValidationFailed(formData, performInput);
        }
    }

    @Override
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Object> performInput) {
        // A "portletIncludedTargetPage" request parameter overrides the default main page.
        if (performInput.getRequest().getParameter("portletIncludedTargetPage") != null) {
            return new GenericPagePortletDestination(performInput.getRequest().getParameter("portletIncludedTargetPage"));
        } else {
            return new GenericPagePortletDestination(this.userInfoPortlet.getPage("main"));
        }
    }

    public void setUserInfoPortlet(UserInfoPortlet userInfoPortlet) {
        this.userInfoPortlet = userInfoPortlet;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }
}
