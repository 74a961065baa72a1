package cz.zcu.stag.commons.privacy.views;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.commons.privacy.UserAccessCheckResult;
import cz.zcu.stag.commons.privacy.UserPrivacyConstants;
import cz.zcu.stag.commons.privacy.UserPrivacyManager;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;

/**
 * Common base of the views that show data about students. Anonymous visitors are judged by the
 * PROHLIZENI_ANONYMOVI_* lists for the browsing state of the view; roles with full student info
 * always see; other non-student roles do not; an active student is judged by the view itself
 * (doIsStudentAccess), or by doIsStudentAccessIfNesmiVidetJineStudenty when students may not see
 * other students at all.
 */
public abstract class StudentUserPrivacyView implements UserPrivacyView {

    protected UserPrivacyManager userPrivacyManager;

    /**
     * Simple class name of the browsing state this view belongs to, as used by
     * {@link UserPrivacyManager#isNeprihlasenySmiVidetCastProhlizeni(String)}.
     */
    protected String prohlizeniStateClassName;

    public StudentUserPrivacyView(UserPrivacyManager userPrivacyManager, Class prohlizeniStateClass) {
        this.userPrivacyManager = userPrivacyManager;
        this.prohlizeniStateClassName = prohlizeniStateClass == null ? null : prohlizeniStateClass.getSimpleName();
    }

    public StudentUserPrivacyView(UserPrivacyManager userPrivacyManager, Object prohlizeniState) {
        this(userPrivacyManager, prohlizeniState == null ? null : prohlizeniState.getClass());
    }

    public StudentUserPrivacyView(String prohlizeniStateClassName, UserPrivacyManager userPrivacyManager) {
        this.userPrivacyManager = userPrivacyManager;
        this.prohlizeniStateClassName = prohlizeniStateClassName;
    }

    /**
     * Access of an active student who may see other students.
     */
    protected abstract UserAccessCheckResult doIsStudentAccess(StagUserStudentRole studentRole);

    /**
     * Access of an active student when students may not see other students at all.
     */
    protected UserAccessCheckResult doIsStudentAccessIfNesmiVidetJineStudenty(StagUserStudentRole studentRole) {
        return UserPrivacyConstants.ACCESS_STUDENT_VUBEC_NESMI_VIDET_JINE_STUDENTY;
    }

    @Override
    public UserAccessCheckResult isUserAccess(StagUser stagUser) {
        if (!userPrivacyManager.isEnabledInThisModule()) {
            return UserPrivacyConstants.ACCESS_ALLOWED;
        }
        if (stagUser == null || !stagUser.isLoggedIn()) {
            return isNeprihlasenyAccess();
        }
        // One role with access is enough; otherwise the denial of the last role is returned.
        UserAccessCheckResult result = UserPrivacyConstants.ACCESS_NO_REASON;
        for (StagUserRole role : stagUser.getRoles()) {
            result = isUserRoleAccess(role);
            if (result.isAccessAllowed()) {
                return result;
            }
        }
        return result;
    }

    @Override
    public UserAccessCheckResult isUserRoleAccess(StagUserRole role) {
        if (!userPrivacyManager.isEnabledInThisModule()) {
            return UserPrivacyConstants.ACCESS_ALLOWED;
        }
        if (role == null || UserPrivacyConstants.ROLE_NEJSOU_PRIHLASENI.contains(role.getIdRole())) {
            return isNeprihlasenyAccess();
        }
        if (UserPrivacyConstants.ROLE_PLNE_INFO_O_STUDENTECH.contains(role.getIdRole())) {
            return UserPrivacyConstants.ACCESS_ALLOWED;
        }
        if (!role.isStudent()) {
            return UserPrivacyConstants.ACCESS_ROLE_NEMA_PRISTUP_NA_STUDENTY;
        }
        StagUserStudentRole studentRole = (StagUserStudentRole) role;
        if (studentRole.isStudentStavUzNestudujici()) {
            return UserPrivacyConstants.ACCESS_UZ_NESTUDUJICI_STUDENT_NEMA_PRISTUP;
        }
        if (!userPrivacyManager.isStudentSmiVidetJineStudenty()) {
            return doIsStudentAccessIfNesmiVidetJineStudenty(studentRole);
        }
        return doIsStudentAccess(studentRole);
    }

    @Override
    public void vratObecnaPravidlaKdoMuzeVidet(StagUser stagUser, List<ValueLocalized> pravidla) {
        if (!userPrivacyManager.isNeprihlasenySmiVidetCastProhlizeni(prohlizeniStateClassName)) {
            pravidla.add(UserPrivacyConstants.ACCESS_NEPRIHLASENY_NEMA_PRISTUP.getVysvetleniProcNelze());
        }
        if (!userPrivacyManager.isStudentSmiVidetJineStudenty()) {
            pravidla.add(UserPrivacyConstants.ACCESS_STUDENT_VUBEC_NESMI_VIDET_JINE_STUDENTY.getVysvetleniProcNelze());
        }
    }

    private UserAccessCheckResult isNeprihlasenyAccess() {
        return userPrivacyManager.isNeprihlasenySmiVidetCastProhlizeni(prohlizeniStateClassName)
                ? UserPrivacyConstants.ACCESS_ALLOWED
                : UserPrivacyConstants.ACCESS_NEPRIHLASENY_NEMA_PRISTUP;
    }
}
