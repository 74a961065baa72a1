/*
 * Controls whether students may search for other students, driven by the manager's StStVyhledavani
 * parameter, and supplies the matching explanatory rule texts. doIsStudentAccess turns the
 * parameter into an access result. vratObecnaPravidlaKdoMuzeVidet adds the reason for any
 * restriction and then appends the parent's rules. The comparisons ignore case.
 */
package cz.zcu.stag.commons.privacy.views;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.commons.privacy.UserAccessCheckResult;
import cz.zcu.stag.commons.privacy.UserPrivacyConstants;
import cz.zcu.stag.commons.privacy.UserPrivacyManager;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;

public class StudentiVyhledavaniView extends StudentUserPrivacyView {

    public StudentiVyhledavaniView(UserPrivacyManager userPrivacyManager, Object prohlizeniState) {
        super(userPrivacyManager, prohlizeniState);
    }

    public StudentiVyhledavaniView(String prohlizeniStateClassName, UserPrivacyManager userPrivacyManager) {
        super(prohlizeniStateClassName, userPrivacyManager);
    }

    @Override
    protected UserAccessCheckResult doIsStudentAccess(StagUserStudentRole studentRole) {
        String param = userPrivacyManager.getStStVyhledavaniParam();
        // An empty or missing setting is treated as VSE, so search stays allowed by default.
        if (HelperFunctions.isEmpty(param)) {
            param = "VSE";
        }
        // vyhledávání je povoleno pouze pro hodnoty JEN_UDAJE a VSE
        return (!"JEN_UDAJE".equalsIgnoreCase(param) && !"VSE".equalsIgnoreCase(param)
                ? UserPrivacyConstants.ACCESS_STUDENT_VYHLEDAVANI_ST_VUBEC : UserPrivacyConstants.ACCESS_ALLOWED);
    }

    /**
     * Example: NIC adds the not-at-all text, and JEN_UDAJE adds the without-objects text. An empty
     * value or any other value adds nothing here.
     */
    @Override
    public void vratObecnaPravidlaKdoMuzeVidet(StagUser stagUser, List<ValueLocalized> pravidla) {
        String param = userPrivacyManager.getStStVyhledavaniParam();
        if ("NIC".equalsIgnoreCase(param)) {
            pravidla.add(UserPrivacyConstants.ACCESS_STUDENT_VYHLEDAVANI_ST_VUBEC.getVysvetleniProcNelze());
        }
        else if ("JEN_UDAJE".equalsIgnoreCase(param)) {
            // vyhledávání ano, ale objekty a k nim přístupné vidět ne
            pravidla.add(UserPrivacyConstants.ACCESS_STUDENT_VYHLEDAVANI_BEZ_OBJEKTU.getVysvetleniProcNelze());
        }
        // The parent's rules always come after any search rule added above, so the restriction
        // text comes first in the list.
        super.vratObecnaPravidlaKdoMuzeVidet(stagUser, pravidla);
    }

}
