package cz.zcu.stag.commons.privacy.views;

import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.commons.privacy.UserAccessCheckResult;
import cz.zcu.stag.commons.privacy.UserPrivacyConstants;
import cz.zcu.stag.commons.privacy.UserPrivacyManager;

/**
 * Detail of one student reached through search. The student whose osCislo it is always sees it.
 */
public class StudentiVyhledavaniUdajeView extends StudentiVyhledavaniView {

    private String osCislo;

    public StudentiVyhledavaniUdajeView(UserPrivacyManager userPrivacyManager, Object prohlizeniState, String osCislo) {
        super(userPrivacyManager, prohlizeniState);
        this.osCislo = osCislo;
    }

    public StudentiVyhledavaniUdajeView(String prohlizeniStateClassName, UserPrivacyManager userPrivacyManager, String osCislo) {
        super(prohlizeniStateClassName, userPrivacyManager);
        this.osCislo = osCislo;
    }

    @Override
    protected UserAccessCheckResult doIsStudentAccess(StagUserStudentRole studentRole) {
        // The comparison ignores case. A null studentRole or a null osCislo skips the own-data
        // shortcut.
        if (studentRole != null && studentRole.getOsCislo().equalsIgnoreCase(osCislo)) {
            // jedná se o údaje toho samého studenta
            return UserPrivacyConstants.ACCESS_ALLOWED;
        }
        // Unlike the parent, an empty setting is not read as VSE here. Only VSE opens another
        // student's details, and any other value gives ACCESS_STUDENT_VYHLEDAVANI_BEZ_OBJEKTU.
        String param = userPrivacyManager.getStStVyhledavaniParam();
        // nebo je možné vyhledávat a mít přístupné o všech studentech celé stránky
        // nebo je možné vyhledávat, ale přes nepřístupný objekt => tady by se zřejmě neměla stránka objevit
        return ("VSE".equalsIgnoreCase(param) ? UserPrivacyConstants.ACCESS_ALLOWED : UserPrivacyConstants.ACCESS_STUDENT_VYHLEDAVANI_BEZ_OBJEKTU);
    }

    @Override
    protected UserAccessCheckResult doIsStudentAccessIfNesmiVidetJineStudenty(StagUserStudentRole studentRole) {
        // Even when students may not see other students, a student's own record stays accessible.
        if (studentRole != null && studentRole.getOsCislo().equalsIgnoreCase(osCislo)) {
            // jedná se o údaje toho samého studenta
            return UserPrivacyConstants.ACCESS_ALLOWED;
        }
        return UserPrivacyConstants.ACCESS_STUDENT_VUBEC_NESMI_VIDET_JINE_STUDENTY;
    }

}
