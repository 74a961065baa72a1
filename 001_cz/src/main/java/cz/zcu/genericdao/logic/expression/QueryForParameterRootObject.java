/*
 * Serves as the root object for query parameter expressions, exposing values about the current
 * user and the academic year as read-only properties. Each getter fetches the user manager through
 * the static StagUserManagerReference on every call and reads the role stored for the current
 * thread, so each result reflects whichever user the calling thread is handling. Every getter
 * returns null rather than failing when the manager, the role or the ciselniky manager is missing,
 * or when the role is the wrong kind. Since no state lives in fields, one shared instance can
 * serve every thread.
 */
package cz.zcu.genericdao.logic.expression;

import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.util.Date;

public class QueryForParameterRootObject {

    /**
     * The student number is returned only when the thread's role is a student role; teacher and
     * other roles yield null.
     */
    public String getOs_cislo() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        StagUserRole stagUserRole = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getFromThreadLocal();
        return (stagUserRole != null && stagUserRole.isStudent())
                ? ((StagUserStudentRole) stagUserRole).getOsCislo()
                : null;
    }

    public String getUsername() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        StagUserRole stagUserRole = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getFromThreadLocal();
        // Returns the login name for any kind of role, or null when there is no role or the role
        // has no user attached.
        return stagUserRole != null && stagUserRole.getStagUser() != null
                ? stagUserRole.getStagUser().getLoginName()
                : null;
    }

    public String getUcitidno() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        StagUserRole stagUserRole = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getFromThreadLocal();
        // The teacher identifier is returned only for teacher roles, converted to text with
        // String.valueOf.
        return stagUserRole != null && stagUserRole.isUcitelskaRole()
                ? String.valueOf(((StagUserUcitelRole) stagUserRole).getUcitIdno())
                : null;
    }

    public String getFakulta() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        StagUserRole stagUserRole = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getFromThreadLocal();
        // Faculty is read from any kind of role, unlike the department below, which only teacher
        // roles supply.
        return stagUserRole != null
                ? stagUserRole.getFakulta() : null;
    }
    
    public String getKatedra() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        StagUserRole stagUserRole = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getFromThreadLocal();
        return stagUserRole != null && stagUserRole.isUcitelskaRole()
                ? stagUserRole.getKatedra() : null;
    }

    /**
     * The current year comes from the ciselniky manager reached through the user manager, so it
     * does not depend on the thread's role.
     */
    public String getAkademicky_rok() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        CiselnikyManagerNew ciselnikyManagerNew = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getCiselnikyManagerNew();
        return ciselnikyManagerNew != null ? ciselnikyManagerNew.getAktualniRok()
                : null;
    }

    public String getAkademicky_rok_inteligentne() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        CiselnikyManagerNew ciselnikyManagerNew = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getCiselnikyManagerNew();
        return ciselnikyManagerNew != null
                ? ciselnikyManagerNew.getAktualniRokInteligentne()
                : null;
    }

    /**
     * Passes the current role's faculty to the manager, or null when no role is bound to the
     * thread, so the year can vary with the user's faculty.
     */
    public String getAkademicky_rok_prijimacky() {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference
                .getStagUserManagerInterface();
        StagUserRole stagUserRole = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getFromThreadLocal();
        CiselnikyManagerNew ciselnikyManagerNew = stagUserManagerInterface == null
                ? null
                : stagUserManagerInterface.getCiselnikyManagerNew();
        return ciselnikyManagerNew != null
                ? ciselnikyManagerNew.getAktualniRokPrijimacky(
                        stagUserRole != null
                                ? stagUserRole.getFakulta()
                                : null)
                : null;
    }

    /**
     * Creates a new Date on each call, so two evaluations within one query may see different
     * instants.
     */
    public Date getDnesniDatum() {
        return new Date();
    }

}
