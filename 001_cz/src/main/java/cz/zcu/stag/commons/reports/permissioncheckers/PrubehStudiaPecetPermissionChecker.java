/*
 * Decides whether the current user may generate a study-progress printout with a seal.
 * Administrators and switched roles always may. Students may only if the faculty parameter
 * STUDENT_TISK_PRUB_STUD_MIN_DNU is set and enough days have passed since their stored
 * PRUBEH_STUDIA_TISK_DATUM. Every other role is refused. The user comes from the user manager's
 * thread-local, and both collaborators are set through required setters.
 */
package cz.zcu.stag.commons.reports.permissioncheckers;

import cz.zcu.genericdao.api.QueryPermissionChecker;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryPermissionException;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.util.Date;
import java.util.Map;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;

public class PrubehStudiaPecetPermissionChecker implements QueryPermissionChecker {

    /**
     * Supplies the per-faculty minimum number of days between sealed study-progress prints.
     */
    private ParametryStaguManager parametryStaguManager;
    /**
     * Supplies the student's stored last study-progress print date.
     */
    private StudentDAO studentDAO;


    @Override
    public boolean canExecuteQuery(QueryInput queryInput, QueryDefinition queryDefinition) {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
        // A missing manager or no user on the thread both give null, which is refused.
        StagUserRole stagUserRole = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();

        boolean muzeSiNagenerovatTiskSPeceti = false;

        if (stagUserRole == null) {
            return false;
        }
        // Switched roles and administrators are allowed with no day limit.
        if (stagUserRole.isPrepnutaRole() || stagUserRole.isAdministrator()) {
            //  admin nebo prepnuta role muze kdykoliv
            muzeSiNagenerovatTiskSPeceti = true;
        } else {
            if (stagUserRole.isStudent()) {
                // student muze jednou za X dni (parametr)

                StagUserStudentRole studentRole = (StagUserStudentRole) stagUserRole;

                // nejdriv podle parametru pro danou fakultu zjistime, za kolik dni muze generovat nove PDF s peceti
                final Long studentTiskPotvrzeniMinDnu = parametryStaguManager.getCiselnyParametrKat("STUDENT_TISK_PRUB_STUD_MIN_DNU", stagUserRole.getFakulta());
                // An unset parameter refuses by returning false, whereas printing too soon throws
                // below.
                if (studentTiskPotvrzeniMinDnu == null) { // parametr neni nastaven
                    return false;
                }

                // zjistime, kdy naposled tiskl prubeh studia
                Map studentInfo = studentDAO.selectInfoForOsCislo(studentRole.getOsCislo(), "cs");
                // A missing or null date means no earlier print, which allows printing.
                Date pom = (Date) studentInfo.get("PRUBEH_STUDIA_TISK_DATUM");
                DateTime tiskPosledniDatum = null; // pokud nema, jiste muze
                if (pom != null) {
                    tiskPosledniDatum = new DateTime(pom);
                }

                // pokud uplynula dostatecna doba nebo dokonce nikdy netiskl, pak muze
                if (tiskPosledniDatum == null || studentTiskPotvrzeniMinDnu == 0 || tiskPosledniDatum.plusDays(studentTiskPotvrzeniMinDnu.intValue()).isBeforeNow()) {
                    // Example with a limit of 7: a print 3 days ago is still inside the limit, so
                    // printing is refused. A print 8 days ago is allowed. A limit of 0 always
                    // allows.
                    muzeSiNagenerovatTiskSPeceti = true;
                }

                if (!muzeSiNagenerovatTiskSPeceti) {
                    // A refused student gets this exception, which carries the day limit, rather
                    // than a false result.
                    throw new QueryPermissionException("Vygenerování průběhu studia s pečetí je možné pouze jednou za " + studentTiskPotvrzeniMinDnu + " dní. Toto omezení je dáno faktem, že každé pečetění stojí finanční prostředky.");
                }
            }
        }

        // This is false only for roles that are neither administrator, switched nor student.
        return muzeSiNagenerovatTiskSPeceti;

    }

    @Required
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    @Required
    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }
}
