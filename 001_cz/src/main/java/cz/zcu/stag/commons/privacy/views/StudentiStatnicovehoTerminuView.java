/*
 * Decides whether a student may see the student list of one state-exam date, identified by
 * kkdyIdno, by asking the privacy DAO whether that student is on that date.
 */
package cz.zcu.stag.commons.privacy.views;

import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.commons.privacy.UserAccessCheckResult;
import cz.zcu.stag.commons.privacy.UserPrivacyConstants;
import cz.zcu.stag.commons.privacy.UserPrivacyManager;

public class StudentiStatnicovehoTerminuView extends StudentUserPrivacyView {

    /**
     * Date identifier the check is made against; it is set once in either constructor and passed
     * unchanged to every DAO lookup.
     */
    private long kkdyIdno;

    public StudentiStatnicovehoTerminuView(UserPrivacyManager userPrivacyManager, Class prohlizeniStateClass,
            long kkdyIdno) {
        super(userPrivacyManager, prohlizeniStateClass);
        this.kkdyIdno = kkdyIdno;
    }

    public StudentiStatnicovehoTerminuView(UserPrivacyManager userPrivacyManager, Object prohlizeniState, long kkdyIdno) {
        super(userPrivacyManager, prohlizeniState);
        this.kkdyIdno = kkdyIdno;
    }

    @Override
    public UserAccessCheckResult doIsStudentAccess(StagUserStudentRole studentRole) {
        // Full access is granted only when the DAO finds the role's personal number on this date;
        // otherwise the student is limited to lists they appear on.
        return (userPrivacyManager.getUserPrivacyDAO()
                .isStudentNaStatnicovemTerminu(studentRole.getOsCislo(), kkdyIdno)
                        ? UserPrivacyConstants.ACCESS_ALLOWED
                        : UserPrivacyConstants.ACCESS_STUDENT_JEN_SEZNAM_KDE_JSTE);
    }

}
