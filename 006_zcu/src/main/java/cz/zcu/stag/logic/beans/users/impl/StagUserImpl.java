/*
 * Holds one signed-in user: the SSO login name, the list of STAG roles, the role currently in use,
 * personal details, and an optional switched-to user whose personal details take the place of this
 * user's own. Role queries come in two kinds: the isHas* and get*Roles methods scan every role in
 * the list, while the isActual* and getActual* methods defer to the single actual role and return
 * false or null when there is none. getActualRole alone fills in a default, the first listed role,
 * and stores it in the field; the other actual-role methods read that field directly, so they see
 * a role only after setActualRole or a call to getActualRole. Equality and hashing use nothing but
 * the login name.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;

import java.util.ArrayList;
import java.util.List;

/**
 * An StagUser implementation.
 *
 * @see cz.zcu.stag.beans.users.StagUser
 */
public class StagUserImpl implements StagUser {

    /** Login name získaný ze SSO. */
    private String loginName;
    /** Seznam rolí ze STAGu. */
    private List<StagUserRole> roles = new ArrayList<>(2);
    /** Aktuální role, na které je uživatel přihlášen. */
    private StagUserRole actualRole = null;
    /** Informace, zda byl uživatel nalezen v databázi STAG. */
    private boolean userInSTAG = true;

    /** Jméno uživatele. */
    private String jmeno;
    /** Příjmení uživatele. */
    private String prijmeni;
    /** Tituly před jménem uživatele. */
    private String titulPred;
    /** Tituly za jménem uživatele. */
    private String titulZa;
    /** Rodné číslo uživatele nebo éčko v případě cizince. */
    private String rodCislo;
    /** Email uživatele. */
    private String email;
    /** Telefonní číslo uživatele. */
    private String telefon;
    /** Uživatel, kterému se tento uživatel vydává (přepínání uživatelů). */
    private StagUser prepnutyStagUser = null;


    @Override
    public boolean isLoggedIn() {
        // Only null counts as signed out, so an empty login name still yields true.
        return loginName != null;
    }

    @Override
    public String getLoginName() {
        return loginName;
    }

    @Override
    public List<StagUserRole> getRoles() {
        // The field itself is returned, so callers that add or remove entries change this user's
        // roles directly.
        return roles;
    }

    @Override
    public boolean isHasRole(final String idRole) {
        // Returns true at the first role whose id matches; an empty role list gives false.
        for (final StagUserRole role : roles) {
            if (role.isIdRole(idRole)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isHasAnyRoleRozvrhar() {
        for (final StagUserRole role : roles) {
            // Any single role with id UR, FR or FS in the list is enough to return true.
            if (role.isIdRole("UR") || role.isIdRole("FR") || role.isIdRole("FS") ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isHasRoleFakulta(final String idRole, final String fakulta) {
        // A null faculty returns false before the loop, so fakulta.equals below cannot throw; a
        // role whose faculty is null simply does not match.
        if(fakulta == null) return false;

        for (final StagUserRole role : roles) {
            if (role.isIdRole(idRole) && fakulta.equals(role.getFakulta())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isHasRoleKatedra(final String idRole, final String katedra) {
        // A null department returns false up front, as in isHasRoleFakulta, so katedra.equals
        // below is always called on a non-null value.
        if(katedra == null) return false;

        for (final StagUserRole role : roles) {
            if (role.isIdRole(idRole) && katedra.equals(role.getKatedra())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public StagUserRole getRoleByIdentifikator(final String identifikatorRole) {
        // A null identifier returns null at once, and null list entries are skipped. For roles
        // built on AbstractStagUserRole the identifier is the role key, "_" and the STAG user
        // name, e.g. key X and user u1 give "X_u1"; an evaluation role appends "_EVA_" plus "ZAST"
        // when it stands in for another, giving "X_u1_EVA_ZAST".
        if(identifikatorRole == null) return null;
        for (final StagUserRole role : roles) {
            if (role != null && identifikatorRole.equals(role.getIdentifikatorRole())) {
                 return role;
            }
        }
        return null;
    }

    @Override
    public StagUserRole getRoleByStagUserName(String stagUserName) {
        // When several roles share one STAG user name, the one earliest in the list is returned.
        if(stagUserName == null) return null;
        for (final StagUserRole role : roles) {
            if (role != null && stagUserName.equals(role.getStagUserName())) {
                return role;
            }
        }
        return null;
    }

    @Override
    public List<StagUserStudentRole> getStudentRoles() {
        // A role is kept only when isStudent is true and it also implements StagUserStudentRole,
        // so the cast below cannot fail; the result is a new list and is empty when no role
        // qualifies.
        final ArrayList<StagUserStudentRole> result = new ArrayList<>(roles.size());
        for (final StagUserRole role : roles) {
            if (role.isStudent() && role instanceof StagUserStudentRole) {
                result.add((StagUserStudentRole) role);
            }
        }
        return result;
    }

    @Override
    public List<StagUserUcitelRole> getUcitelRoles() {
        final ArrayList<StagUserUcitelRole> result = new ArrayList<>(roles.size());
        for (final StagUserRole role : roles) {
            // Teacher roles are those that are not student roles and that implement
            // StagUserUcitelRole.
            if (!role.isStudent() && role instanceof StagUserUcitelRole) {
                result.add((StagUserUcitelRole) role);
            }
        }
        return result;
    }

    @Override
    public List<StagUserUcitelRole> getUcitelRoles(final String idRole) {
        final ArrayList<StagUserUcitelRole> result = new ArrayList<>(roles.size());
        for (final StagUserRole role : roles) {
            // Filters by role id and type only, without the isStudent test used by the overload
            // above.
            if (role.isIdRole(idRole) && role instanceof StagUserUcitelRole) {
                result.add((StagUserUcitelRole) role);
            }
        }
        return result;
    }

    @Override
    public StagUserRole getActualRole() {
        // Lazily falls back to the first role and stores it, so later calls and the other
        // actual-role methods then see it as well; with an empty list the field stays null.
        if (actualRole == null && roles.size() > 0) {
            actualRole = roles.get(0);
        }
        return actualRole;
    }

    @Override
    public StagUserStudentRole getActualStudentRole() {
        // Reads the field without the lazy default, so before getActualRole or setActualRole has
        // run this returns null even when the user has roles.
        return actualRole != null && actualRole.isStudent() ? (StagUserStudentRole) actualRole : null;
    }

    @Override
    public StagUserUcitelRole getActualUcitelRole() {
        // Whether a teacher role is returned depends only on the role's type, tested by
        // instanceof, not on isStudent.
        return actualRole != null && actualRole instanceof StagUserUcitelRole ? (StagUserUcitelRole) actualRole : null;
    }

    @Override
    public String getActualStagUserName() {
        // Like every getActual* method below, this returns null when no actual role is set and
        // otherwise asks that role.
        return actualRole == null ? null : actualRole.getStagUserName();
    }

    @Override
    public String getActualIdRole() {
        return actualRole == null ? null : actualRole.getIdRole();
    }

    @Override
    public String getActualEvaluaceIdRole() {
        return actualRole == null ? null : actualRole.getEvaluaceIdRole();
    }

    /**
     * Every isActual* check from here on returns false when no actual role is set and otherwise
     * returns that role's own answer to the same question.
     */
    @Override
    public boolean isActualAccountExists() {
        return actualRole != null && actualRole.isAccountExists();
    }

    @Override
    public boolean isActualAccountLocked() {
        return actualRole != null && actualRole.isAccountLocked();
    }

    @Override
    public boolean isActualIdRole(final String idRole) {
        // Matching is delegated to the role's isIdRole, so the role decides how a null idRole is
        // handled.
        return actualRole != null && actualRole.isIdRole(idRole);
    }

    @Override
    public boolean isActualIdRoleFakulta(final String idRole, final String fakulta) {
        // Both the role id and the faculty must match on the actual role alone; other roles in the
        // list are ignored.
        return actualRole != null && actualRole.isIdRoleFakulta(idRole, fakulta);
    }

    @Override
    public boolean isActualPrepnutaRole() {
        return actualRole != null && actualRole.isPrepnutaRole();
    }

    @Override
    public boolean isActualStudent() {
        return actualRole != null && actualRole.isStudent();
    }

    @Override
    public boolean isActualVyucujici() {
        return actualRole != null && actualRole.isVyucujici();
    }

    @Override
    public boolean isActualUcitelskaRole() {
        return actualRole != null && actualRole.isUcitelskaRole();
    }

    @Override
    public boolean isActualKatedra() {
        return actualRole != null && actualRole.isKatedra();
    }

    @Override
    public boolean isActualFakulta() {
        return actualRole != null && actualRole.isFakulta();
    }

    @Override
    public boolean isActualStudijniReferentka() {
        return actualRole != null && actualRole.isStudijniReferentka();
    }

    @Override
    public boolean isActualSpecReferentka() {
        return actualRole != null && actualRole.isSpecReferentka();
    }

    @Override
    public boolean isActualFakultniRozvrhar() {
        return actualRole != null && actualRole.isFakultniRozvrhar();
    }

    @Override
    public boolean isActualFakultniSuperRozvrhar() {
        return actualRole != null && actualRole.isFakultniSuperRozvrhar();
    }

    @Override
    public boolean isActualUniverzitniRozvrhar() {
        return actualRole != null && actualRole.isUniverzitniRozvrhar();
    }

    @Override
    public boolean isActualLibovolnyRozvrhar() {
        return actualRole != null && actualRole.isLibovolnyRozvrhar();
    }

    @Override
    public boolean isActualPodkladyRozvrhSchvalovani() {
        return actualRole != null && actualRole.isPodkladyRozvrhSchvalovani();
    }

    @Override
    public boolean isActualAdministrator() {
        return actualRole != null && actualRole.isAdministrator();
    }

    @Override
    public boolean isActualEctsDC() {
        return actualRole != null && actualRole.isEctsDC();
    }

    @Override
    public boolean isActualEctsIC() {
        return actualRole != null && actualRole.isEctsIC();
    }

    @Override
    public boolean isActualProrektor() {
        return actualRole != null && actualRole.isProrektor();
    }

    @Override
    public boolean isActualZapisovatelStatnic() {
        return actualRole != null && actualRole.isZapisovatelStatnic();
    }

    @Override
    public boolean isActualEvaProrektor() {
        return actualRole != null && actualRole.isEvaProrektor();
    }

    @Override
    public boolean isActualEvaDekan() {
        return actualRole != null && actualRole.isEvaDekan();
    }

    @Override
    public boolean isActualEvaVedouciKatedry() {
        return actualRole != null && actualRole.isEvaVedouciKatedry();
    }

    @Override
    public boolean isActualQRam() {
        return actualRole != null && actualRole.isQRam();
    }

    @Override
    public boolean isActualEvaluacniRole() {
        return actualRole != null && actualRole.isEvaluacniRole();
    }

    @Override
    public boolean isActualEvaluacniZastupujiciRole() {
        return actualRole != null && actualRole.isEvaluacniZastupujiciRole();
    }

    @Override
    public String getActualFakultaId() {
        return actualRole == null ? null : actualRole.getFakulta();
    }

    @Override
    public String getActualKatedraId() {
        return actualRole == null ? null : actualRole.getKatedra();
    }

    @Override
    public Long getActualUcitIdno() {
        // Null unless the actual role is a teacher role; otherwise the role's teacher id is boxed
        // into a Long.
        return getActualUcitelRole() == null ? null : Long.valueOf(getActualUcitelRole().getUcitIdno());
    }

    @Override
    public String getActualOsCislo() {
        // Null unless the actual role is a student role, as decided by getActualStudentRole.
        return getActualStudentRole() == null ? null : getActualStudentRole().getOsCislo();
    }

    @Override
    public boolean isUserInStag() {
        // While a switched-to user is set, this and each personal getter down to getTelefon answer
        // from that user, while login name and roles still come from this user.
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.isUserInStag() : this.userInSTAG;
    }

    @Override
    public String getJmeno() {
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.getJmeno() : this.jmeno;
    }

    @Override
    public String getPrijmeni() {
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.getPrijmeni() : this.prijmeni;
    }

    @Override
    public String getTitulPred() {
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.getTitulPred() : this.titulPred;
    }

    @Override
    public String getTitulZa() {
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.getTitulZa() : this.titulZa;
    }

    @Override
    public String getRodCislo() {
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.getRodCislo() : this.rodCislo;
    }

    @Override
    public String getEmail() {
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.getEmail() : this.email;
    }

    @Override
    public String getTelefon() {
        return this.prepnutyStagUser != null ? this.prepnutyStagUser.getTelefon() : this.telefon;
    }

    @Override
    public String getJmenoPrijmeniTituly() {
        // Traced with titulPred "T1", jmeno "J", prijmeni "P", titulZa "T2": "T1 " + "J " + " " +
        // "P " + ", T2" gives "T1 J  P , T2". Empty parts drop out together with their trailing
        // space, but the lone " " in the middle is always added.
        return (HelperFunctions.isEmpty(getTitulPred()) ? "" : getTitulPred() + " ")
                + (HelperFunctions.isEmpty(getJmeno()) ? "" : getJmeno() + " ")
                + " "
                + (HelperFunctions.isEmpty(getPrijmeni()) ? "" : getPrijmeni() + " ")
                + (HelperFunctions.isEmpty(getTitulZa()) ? "" : ", " + getTitulZa());
    }

    @Override
    public String getPrijmeniJmenoTituly() {
        // Unlike the method above, surname and first name are joined without emptiness checks, so
        // a null part shows up as the text "null"; with the same example values the result is "T1
        // P J, T2".
        return (HelperFunctions.isEmpty(getTitulPred()) ? "" : getTitulPred() + " ")
                + getPrijmeni()
                + " "
                + getJmeno()
                + (HelperFunctions.isEmpty(getTitulZa()) ? "" : ", " + getTitulZa());
    }

    @Override
    public String getPrijmeniJmeno() {
        // A null surname or first name appears here as "null", since both are concatenated as they
        // are.
        return getPrijmeni() + " " + getJmeno();
    }

    @Override
    public String getJmenoPrijmeni() {
        return getJmeno() + " " + getPrijmeni();
    }

    /**
     * Nastavení přihlašovacího jména.
     *
     * @param loginName přihlašovací jméno
     */
    public void setLoginName(final String loginName) {
        this.loginName = loginName;
    }

    /**
     * Nastavení aktuální role uživatele v detailu.
     *
     * @param actualRole role v detailu
     */
    public void setActualRole(final StagUserRole actualRole) {
        // The role is not checked against the role list. Passing null clears the choice, and the
        // next getActualRole call then falls back to the first role again.
        this.actualRole = actualRole;
    }

    /**
     * Nastavení, jestli byl uživatel nalezen ve STAG.
     *
     * @param userInSTAG zda uživatel prošel požadavky na účet v STAGu
     */
    public void setUserInSTAG(final boolean userInSTAG) {
        this.userInSTAG = userInSTAG;
    }

    /**
     * Nastavení jména uživatele.
     *
     * @param jmeno pokud existuje účet ve STAGu.
     */
    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    /**
     * Nastavení příjmení uživatele.
     *
     * @param prijmeni pokud existuje účet ve STAGu.
     */
    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    /**
     * Nastavení předcházejících titulů uživatele.
     *
     * @param titulPred pokud existuje účet ve STAGu.
     */
    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    /**
     * Nastavení následujících titulů uživatele.
     *
     * @param titulZa pokud existuje účet ve STAGu.
     */
    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    /**
     * Nastavení rodného čísla uživatele.
     *
     * @param rodCislo pokud existuje účet ve STAGu.
     */
    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    /**
     * Nastavení emailu uživatele.
     *
     * @param email pokud existuje účet ve STAGu.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Nastavení telefonního čísla uživatele.
     *
     * @param telefon pokud existuje účet ve STAGu.
     */
    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    /**
     * Nastaví uživatele, za kterého se přepíná.
     *
     * @param prepnutyStagUser uživatel, za kterého se přepíná
     */
    @Override
    public void setPrepnutyStagUser(final StagUser prepnutyStagUser) {
        // Passing null ends the switch, and the personal getters go back to this user's own
        // fields.
        this.prepnutyStagUser = prepnutyStagUser;
    }

    /**
     * Vrací uživatele, za kterého se přepíná.
     *
     * @return uživatel, za kterého se přepíná
     */
    public StagUser getPrepnutyStagUser() {
        return prepnutyStagUser;
    }

    @Override
    public String toString() {
        final StringBuilder buf = new StringBuilder(128);
        // Prints this user's own fields directly, not the getters that defer to the switched-to
        // user; that user is printed through its own toString.
        buf.append("StagUserImpl{" +
                "loginName='" + loginName + '\'' +
                ", actualRole=" + actualRole +
                ", userInSTAG=" + userInSTAG +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", rodCislo='" + rodCislo + '\'' +
                ", email='" + email + '\'' +
                ", telefon='" + telefon + '\'' +
                ", prepnutyStagUser=" + prepnutyStagUser);
        buf.append(", roles= [ ");
        // Each role is followed by ", ", so a non-empty list ends as "..., ] }" and an empty one
        // prints "roles= [ ] }".
        if(roles != null){
            for (StagUserRole role : roles) {
                buf.append(role.toString());
                buf.append(", ");
            }
        }
        buf.append("] }");
        return buf.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a StagUserImpl. Only the
        // login name is compared, so two users with the same login but different roles or actual
        // role are equal, which agrees with hashCode below.
        if (o == null || getClass() != o.getClass()) return false;
        final StagUserImpl stagUser = (StagUserImpl) o;
        if (loginName != null ? !loginName.equals(stagUser.loginName) : stagUser.loginName != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return loginName != null ? loginName.hashCode() : 0;
    }

    @Override
    public String getLogInfo() {
        // The log text is the full toString, including personal fields such as rodCislo, email and
        // telefon.
        return toString();
    }
}
