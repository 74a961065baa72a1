/*
 * Decides whether the current user may generate a study confirmation with a seal. Administrators
 * and switched roles always may. Students may only if the faculty parameter
 * STUDENT_TISK_POTVRZENI_MIN_DNU is set and enough days have passed since the last print date
 * stored for them. Every other role is refused. The user is read from the user manager's
 * thread-local, so the answer depends on the calling thread. Both collaborators come through
 * required setters.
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

public class PotvrzeniPecetPermissionChecker implements QueryPermissionChecker {

    /**
     * Supplies the per-faculty minimum number of days between sealed prints.
     */
    private ParametryStaguManager parametryStaguManager;
    /**
     * Supplies the student's stored last print date.
     */
    private StudentDAO studentDAO;


    @Override
    public boolean canExecuteQuery(QueryInput queryInput, QueryDefinition queryDefinition) {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
        // A missing manager or no user on the thread both give null, which is refused.
        StagUserRole stagUserRole = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();

        boolean muzeSiNagenerovatPotvrzeniSPeceti = false;

        if (stagUserRole == null) {
            return false;
        }
        // Switched roles and administrators skip the day limit entirely.
        if (stagUserRole.isPrepnutaRole() || stagUserRole.isAdministrator()) {
            //  admin nebo prepnuta role muze kdykoliv
            muzeSiNagenerovatPotvrzeniSPeceti = true;
        } else {
            if (stagUserRole.isStudent()) {
                // student muze jednou za X dni (parametr)

                StagUserStudentRole studentRole = (StagUserStudentRole) stagUserRole;

                // nejdriv podle parametru pro danou fakultu zjistime, za kolik dni muze generovat nove PDF s peceti
                final Long studentTiskPotvrzeniMinDnu = parametryStaguManager.getCiselnyParametrKat("STUDENT_TISK_POTVRZENI_MIN_DNU", stagUserRole.getFakulta());
                // An unset parameter refuses by returning false, unlike the too-soon case below,
                // which throws.
                if (studentTiskPotvrzeniMinDnu == null) { // parametr neni nastaven
                    return false;
                }

                // zjistime, kdy naposled tiskl potvrzeni
                Map studentInfo = studentDAO.selectInfoForOsCislo(studentRole.getOsCislo(), "cs");
                // A missing or null POTVRZENI_TISK_DATUM means the student never printed, which
                // allows printing.
                Date pom = (Date) studentInfo.get("POTVRZENI_TISK_DATUM");
                DateTime potvrzeniTiskPosledniDatum = null; // pokud nema, jiste muze
                if (pom != null) {
                    potvrzeniTiskPosledniDatum = new DateTime(pom);
                }

                // pokud uplynula dostatecna doba nebo dokonce nikdy netiskl, pak muze
                if (potvrzeniTiskPosledniDatum == null || studentTiskPotvrzeniMinDnu == 0 || potvrzeniTiskPosledniDatum.plusDays(studentTiskPotvrzeniMinDnu.intValue()).isBeforeNow()) {
                    // Example with a limit of 30: a last print 10 days ago puts the earliest
                    // allowed moment 20 days ahead, so printing is refused. A print 31 days ago is
                    // past the limit and allowed. A limit of 0 always allows.
                    muzeSiNagenerovatPotvrzeniSPeceti = true;
                }

                if (!muzeSiNagenerovatPotvrzeniSPeceti) {
                    // A student who printed too recently gets this exception, which carries the
                    // limit in days, instead of a false result.
                    throw new QueryPermissionException("Vygenerování potvrzení o studiu s pečetí je možné pouze jednou za " + studentTiskPotvrzeniMinDnu + " dní. Toto omezení je dáno faktem, že každé pečetění stojí finanční prostředky.");
                }
            }
        }

        // This is false only for roles that are neither administrator, switched nor student.
        return muzeSiNagenerovatPotvrzeniSPeceti;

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
