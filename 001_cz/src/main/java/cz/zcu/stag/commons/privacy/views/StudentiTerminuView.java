/*
 * Applies the state-exam rule to an ordinary exam date: a student gets full access to the date's
 * student list only if the privacy DAO reports them registered on termIdno.
 */
package cz.zcu.stag.commons.privacy.views;

import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.commons.privacy.UserAccessCheckResult;
import cz.zcu.stag.commons.privacy.UserPrivacyConstants;
import cz.zcu.stag.commons.privacy.UserPrivacyManager;

public class StudentiTerminuView extends StudentUserPrivacyView {

    /**
     * Date identifier, set once by whichever of the three constructors is used.
     */
    private long termIdno;

    public StudentiTerminuView(UserPrivacyManager userPrivacyManager, Class prohlizeniStateClass, long termIdno) {
        super(userPrivacyManager, prohlizeniStateClass);
        this.termIdno = termIdno;
    }

    public StudentiTerminuView(UserPrivacyManager userPrivacyManager, Object prohlizeniState, long termIdno) {
        super(userPrivacyManager, prohlizeniState);
        this.termIdno = termIdno;
    }

    /**
     * This variant names the browsing-state class by string, and its argument order differs from
     * the other constructors, which take the manager first.
     */
    public StudentiTerminuView(String prohlizeniStateClassName, UserPrivacyManager userPrivacyManager, long termIdno) {
        super(prohlizeniStateClassName, userPrivacyManager);
        this.termIdno = termIdno;
    }

    @Override
    public UserAccessCheckResult doIsStudentAccess(StagUserStudentRole studentRole) {
        // Looks up by the role's personal number; a non-match yields
        // ACCESS_STUDENT_JEN_SEZNAM_KDE_JSTE, not a full denial.
        return (userPrivacyManager.getUserPrivacyDAO().isStudentNaTerminu(studentRole.getOsCislo(), termIdno)
                ? UserPrivacyConstants.ACCESS_ALLOWED
                : UserPrivacyConstants.ACCESS_STUDENT_JEN_SEZNAM_KDE_JSTE);
    }

}
