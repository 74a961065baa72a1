/*
 * Holds one logged-in user: a login name, personal details, a list of roles and a selected actual
 * role that most getters work through. Each isActual* check and each actual-role getter returns
 * false or null while no actual role is stored. Only getActualRole fills that in, lazily picking
 * the first role; the other getters read the field directly. When a switched user
 * (prepnutyStagUser) is set, the personal-data getters return that user's values instead of this
 * object's fields. Equality and hashing use loginName alone. The class uses field-based XML
 * binding.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.util.identity.IdentityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Nastaveni uzivatele STAGu
 */
@XmlRootElement(name = "stagUser", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserType")
public class StagUserImpl implements StagUser, Serializable
{
    private static final long serialVersionUID = 325860820609764220L;

    /**
     * Fixed once, at construction, from the system clock in milliseconds; there is no setter.
     */
    private final long createdTimestamp;
    private String loginName;
    private AppUserStagType appUserStagType;
    /**
     * getRoles returns this list itself, not a copy, so roles added through it are the ones every
     * lookup here searches. Its order matters: getActualRole defaults to the first element.
     */
    private final List<StagUserRole> roles = new ArrayList<>(2);
    /**
     * Stays null until setActualRole is called or getActualRole picks a default.
     */
    private StagUserRole actualRole = null;

    private boolean userInSTAG = true;

    private String externiIdentita;

    private String jmeno;
    private String prijmeni;
    private String titulPred;
    private String titulZa;
    private String rodCislo;

    private String email;
    private String telefon;

    private boolean studentSeZdravotnimiSpecifiky = false;

    /**
     * When non-null, every personal-data getter below reads from this user instead of the local
     * fields. The setters still write only the local fields.
     */
    private StagUser prepnutyStagUser = null;

    /**
     * Null by default; getLinkedUsersHash treats null the same as an empty list.
     */
    private List<AppUser> linkedUsers = null;

    public StagUserImpl()
    {
        this.createdTimestamp = System.currentTimeMillis();
    }

    @Override
    public boolean isLoggedIn() {
        return IdentityUtils.isLoggedInStagUser(loginName);
    }

    @Override
    public String getLoginName()
    {
        return loginName;
    }

    public AppUserStagType getAppUserStagType()
    {
        return appUserStagType;
    }

    public void setAppUserStagType(AppUserStagType appUserStagType)
    {
        this.appUserStagType = appUserStagType;
    }

    @Override
    public List<StagUserRole> getRoles()
    {
        return roles;
    }

    @Override
    public boolean isHasRole(String idRole)
    {
        for (StagUserRole role : roles) {
            if (role.isIdRole(idRole))
                return true;
        }

        return false;
    }

    public boolean isHasAnyRoleRozvrhar() {
        for (StagUserRole role : roles) {
            if (role.isIdRole("UR") || role.isIdRole("FR") || role.isIdRole("FS"))
                return true;
        }

        return false;
    }

    public boolean isHasRoleFakulta(String idRole, String fakulta)
    {
        if (fakulta == null)
            return false;

        for (StagUserRole role : roles) {
            if (role.isIdRole(idRole) && (fakulta.equals(role.getFakulta())))
                return true;
        }

        return false;
    }

    public boolean isHasRoleKatedra(String idRole, String katedra)
    {
        if (katedra == null)
            return false;

        for (StagUserRole role : roles) {
            if (role.isIdRole(idRole) && (katedra.equals(role.getKatedra())))
                return true;
        }

        return false;
    }

    public boolean isHasOnlyStudentRoles()
    {
        if ((getStudentRoles() != null) && (getStudentRoles().size() > 0) && (getRoles().size() == getStudentRoles().size()))
            return true;

        return false;
    }

    public boolean isStudentSeZdravotnimiSpecifiky() {
        return studentSeZdravotnimiSpecifiky;
    }

    @Override
    public StagUserRole getRoleByIdentifikator(String identifikatorRole)
    {
        if (identifikatorRole == null)
            return null;

        for (StagUserRole role : roles) {
            if (role != null && identifikatorRole.equals(role.getIdentifikatorRole()))
                return role;
        }

        return null;
    }

    @Override
    public StagUserRole getRoleByStagUserName(String stagUserName) {
        if (stagUserName == null) {
            return null;
        }

        for (StagUserRole role : roles) {
            if (role != null && (stagUserName.equalsIgnoreCase(role.getStagUserName())
                    || ( role.getStagUserName() == null && stagUserName.equals(role.getIdRole()) ))) {
                // a role without stagUserName is matched by its idRole
                return role;
            }
        }

        return null;
    }

    @Override
    public List<StagUserStudentRole> getStudentRoles()
    {
        return roles.stream()
            .filter(StagUserRole::isStudent)
            .map(StagUserStudentRole.class::cast)
            .collect(Collectors.toList())
        ;
    }

    @Override
    public List<StagUserUcitelRole> getUcitelRoles()
    {
        ArrayList<StagUserUcitelRole> result = new ArrayList<>(roles.size());

        for (StagUserRole role : roles) {
            if ((!role.isStudent()) && (role instanceof StagUserUcitelRole))
                result.add((StagUserUcitelRole) role);
        }

        return result;
    }

    public List<StagUserUcitelRole> getUcitelRoles(String idRole)
    {
        ArrayList<StagUserUcitelRole> result = new ArrayList<>(roles.size());

        for (StagUserRole role : roles) {
            if ((role.isIdRole(idRole)) && (role instanceof StagUserUcitelRole))
                result.add((StagUserUcitelRole) role);
        }

        return result;
    }

    @Override
    public StagUserRole getActualRole()
    {
        if ((actualRole == null) && (roles.size() > 0))
            actualRole = roles.get(0);

        return actualRole;
    }

    @Override
    public StagUserStudentRole getActualStudentRole()
    {
        return (actualRole != null && actualRole.isStudent()) ? (StagUserStudentRole)actualRole : null;
    }

    public StagUserUcitelRole getActualUcitelRole()
    {
        return (actualRole != null && actualRole instanceof StagUserUcitelRole) ? (StagUserUcitelRole)actualRole : null;
    }

    @Override
    public StagUserEmailAccountRole getActualEmailAccountRole()
    {
        return (actualRole != null && actualRole instanceof StagUserEmailAccountRole) ? (StagUserEmailAccountRole)actualRole : null;
    }

    @Override
    public String getActualStagUserName()
    {
        return (actualRole == null) ? null : actualRole.getStagUserName();
    }

    @Override
    public String getActualIdRole()
    {
        return (actualRole == null) ? null : actualRole.getIdRole();
    }

    public String getActualEvaluaceIdRole()
    {
        return (actualRole == null) ? null : actualRole.getEvaluaceIdRole();
    }

    public boolean isActualAccountExists()
    {
        return actualRole != null && actualRole.isAccountExists();
    }

    public boolean isActualAccountLocked()
    {
        return actualRole != null && actualRole.isAccountLocked();
    }

    public boolean isActualIdRole(String idRole)
    {
        return actualRole != null && actualRole.isIdRole(idRole);
    }

    public boolean isActualIdRoleFakulta(String idRole, String fakulta)
    {
        return actualRole != null && actualRole.isIdRoleFakulta(idRole, fakulta);
    }

    @Override
    public boolean isActualRolePouzeKeCteni()
    {
        return actualRole != null && actualRole.isRolePouzeKeCteni();
    }

    @Override
    public boolean isActualFunkceOmezena(String funkce)
    {
        return actualRole != null && actualRole.isFunkceOmezena(funkce);
    }

    @Override
    public boolean isActualStudent()
    {
        return actualRole != null && actualRole.isStudent();
    }

    @Override
    public boolean isActualVyucujici()
    {
        return actualRole != null && actualRole.isVyucujici();
    }

    @Override
    public boolean isActualUcitelskaRole()
    {
        return actualRole != null && actualRole.isUcitelskaRole();
    }

    public boolean isActualKatedra()
    {
        return actualRole != null && actualRole.isKatedra();
    }

    public boolean isActualVedouciKatedry()
    {
        return actualRole != null && actualRole.isVedouciKatedry();
    }

    public boolean isActualFakulta()
    {
        return actualRole != null && actualRole.isFakulta();
    }

    public boolean isActualStudijniReferentka()
    {
        return actualRole != null && actualRole.isStudijniReferentka();
    }

    public boolean isActualSpecReferentka()
    {
        return actualRole != null && actualRole.isSpecReferentka();
    }

    public boolean isActualZahranicniReferentka()
    {
        return actualRole != null && actualRole.isZahranicniReferentka();
    }

    public boolean isActualFakultniRozvrhar()
    {
        return actualRole != null && actualRole.isFakultniRozvrhar();
    }

    public boolean isActualFakultniSuperRozvrhar()
    {
        return actualRole != null && actualRole.isFakultniSuperRozvrhar();
    }

    public boolean isActualUniverzitniRozvrhar()
    {
        return actualRole != null && actualRole.isUniverzitniRozvrhar();
    }

    public boolean isActualLibovolnyRozvrhar()
    {
        return actualRole != null && actualRole.isLibovolnyRozvrhar();
    }

    public boolean isActualPodkladyRozvrhSchvalovani() {
        return actualRole != null && actualRole.isPodkladyRozvrhSchvalovani();
    }

    @Override
    public boolean isActualAdministrator()
    {
        return actualRole != null && actualRole.isAdministrator();
    }

    @Override
    public boolean isActualEctsDC() {
        return actualRole != null && actualRole.isEctsDC();
    }

    public boolean isActualEctsIC() {
        return actualRole != null && actualRole.isEctsIC();
    }

    public boolean isActualProrektor() {
        return actualRole != null && actualRole.isProrektor();
    }

    public boolean isActualManagement() {
        return actualRole != null && actualRole.isManagement();
    }

    public boolean isActualZapisovatelStatnic()
    {
        return actualRole != null && actualRole.isZapisovatelStatnic();
    }

    // evaluace
    public boolean isActualEvaProrektor() {
        return actualRole != null && actualRole.isEvaProrektor();
    }

    public boolean isActualEvaDekan() {
        return actualRole != null && actualRole.isEvaDekan();
    }

    public boolean isActualEvaVedouciKatedry() {
        return actualRole != null && actualRole.isEvaVedouciKatedry();
    }

    public boolean isActualQRam() {
        return actualRole != null && actualRole.isQRam();
    }

    public boolean isActualAdminEva() {
        return actualRole != null && actualRole.isAdminEva();
    }

    public boolean isActualAdminMoodle()
    {
        return actualRole != null && actualRole.isAdminMoodle();
    }

    public boolean isActualAdminAbsolvent()
    {
        return actualRole != null && actualRole.isAdminAbsolvent();
    }

    public boolean isActualFakultniSpravceAbsolventu()
    {
        return actualRole != null && actualRole.isFakultniSpravceAbsolventu();
    }

    public boolean isActualSpravaPredmetu() {
        return actualRole != null && actualRole.isSpravaPredmetu();
    }

    public boolean isActualSpravaPlanu() {
        return actualRole != null && actualRole.isSpravaPlanu();
    }

    public boolean isActualEvaluacniRole() {
        return actualRole != null && actualRole.isEvaluacniRole();
    }

    public boolean isActualEvaluacniZastupujiciRole() {
        return actualRole != null && actualRole.isEvaluacniZastupujiciRole();
    }

    public boolean isActualSpravceTemat() {
        return actualRole != null && actualRole.isSpravceTemat();
    }

    public boolean isActualGarantStudijnihoProgramu() {
        return actualRole != null && actualRole.isGarantProgramu();
    }

    public boolean isActualGarantOboru() {
        return actualRole != null && actualRole.isGarantOboru();
    }

    @Override
    public String getActualFakultaId()
    {
        return (actualRole == null) ? null : actualRole.getFakulta();
    }

    @Override
    public String getActualKatedraId()
    {
        return (actualRole == null) ? null : actualRole.getKatedra();
    }

    @Override
    public Long getActualUcitIdno()
    {
        return (getActualUcitelRole() == null) ? null : getActualUcitelRole().getUcitIdno();
    }

    @Override
    public String getActualOsCislo()
    {
        return (getActualStudentRole() == null) ? null : getActualStudentRole().getOsCislo();
    }

    @Override
    public boolean isUserInStag()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.isUserInStag() : this.userInSTAG;
    }

    @Override
    public String getExterniIdentita()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getExterniIdentita() : externiIdentita;
    }

    @Override
    public String getJmeno()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getJmeno() : jmeno;
    }

    @Override
    public String getPrijmeni()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getPrijmeni() : prijmeni;
    }

    @Override
    public String getTitulPred()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getTitulPred() : titulPred;
    }

    @Override
    public String getTitulZa()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getTitulZa() : titulZa;
    }

    @Override
    public String getRodCislo()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getRodCislo() : rodCislo;
    }

    @Override
    public String getEmail()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getEmail() : email;
    }

    @Override
    public String getTelefon()
    {
        return (prepnutyStagUser != null) ? prepnutyStagUser.getTelefon() : telefon;
    }

    @Override
    public String getJmenoPrijmeniTituly()
    {
        return ((HelperFunctions.isEmpty(getTitulPred())) ? "" : getTitulPred() + " ") +
                ((HelperFunctions.isEmpty(getJmeno())) ? "" : getJmeno() + " ") + " " +
                ((HelperFunctions.isEmpty(getPrijmeni())) ? "" : getPrijmeni() + " ") +
                ((HelperFunctions.isEmpty(getTitulZa())) ? "" : ", " + getTitulZa());
    }

    public String getPrijmeniJmenoTituly()
    {
        return ((HelperFunctions.isEmpty(getTitulPred())) ? "" : getTitulPred() + " ")
                + getPrijmeni() + " " + getJmeno() +
                ((HelperFunctions.isEmpty(getTitulZa())) ? "" : ", " + getTitulZa());
    }

    public String getPrijmeniJmeno()
    {
        return getPrijmeni() + " " + getJmeno();
    }

    public String getJmenoPrijmeni()
    {
        return getJmeno() + " " + getPrijmeni();
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    @Override
    public void setActualRole(StagUserRole actualRole)
    {
        this.actualRole = actualRole;
    }

    public void setUserInSTAG(boolean userInSTAG)
    {
        this.userInSTAG = userInSTAG;
    }

    public void setExterniIdentita(String externiIdentita)
    {
        this.externiIdentita = externiIdentita;
    }

    public void setJmeno(String jmeno)
    {
        this.jmeno = jmeno;
    }

    public void setPrijmeni(String prijmeni)
    {
        this.prijmeni = prijmeni;
    }

    public void setTitulPred(String titulPred)
    {
        this.titulPred = titulPred;
    }

    public void setTitulZa(String titulZa)
    {
        this.titulZa = titulZa;
    }

    public void setRodCislo(String rodCislo)
    {
        this.rodCislo = rodCislo;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setTelefon(String telefon)
    {
        this.telefon = telefon;
    }

    public void setStudentSeZdravotnimiSpecifiky(boolean studentSeZdravotnimiSpecifiky) {
        this.studentSeZdravotnimiSpecifiky = studentSeZdravotnimiSpecifiky;
    }

    @Override
    public void setPrepnutyStagUser(StagUser prepnutyStagUser) {
        this.prepnutyStagUser = prepnutyStagUser;
    }

    public StagUser getPrepnutyStagUser() {
        return prepnutyStagUser;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public List<AppUser> getLinkedUsers() {
        return linkedUsers;
    }

    @Override
    public void setLinkedUsers(List<AppUser> linkedUsers)
    {
        this.linkedUsers = linkedUsers;
    }

    @Override
    public int getLinkedUsersHash() {
        return (linkedUsers == null ? "" : linkedUsers.stream()
                .map(AppUser::getUserName)
                .collect(Collectors.joining(",")))
                .hashCode();
    }

    public boolean isVlastniOsCislo(String osCislo) {
        // True when any role accepts the given personal number as its own.
        return roles != null && roles.stream().anyMatch(stagUserRole -> stagUserRole.isVlastniOsCislo(osCislo));
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder(128);

        buf.append("StagUserImpl{" +
                "loginName='" + loginName + "', " +
                "actualRole=" + actualRole + ", " +
                "userInSTAG=" + userInSTAG + ", " +
                "jmeno='" + jmeno + "', " +
                "prijmeni='" + prijmeni + "', " +
                "titulPred='" + titulPred + "', " +
                "titulZa='" + titulZa + "', " +
                "rodCislo='" + rodCislo + "', " +
                "email='" + email + "', " +
                "telefon='" + telefon + "', " +
                "studentSeZdravotnimiSpecifiky='" + studentSeZdravotnimiSpecifiky + "', " +
                "prepnutyStagUser=" + prepnutyStagUser);

        buf.append(", roles= [ ");
        if (roles != null)
        {
            for (StagUserRole role : roles)
            {
                buf.append(role.toString());
                buf.append(", ");
            }
        }
        buf.append("] }");

        return buf.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StagUserImpl stagUser = (StagUserImpl) o;

        if (loginName != null ? !loginName.equals(stagUser.loginName) : stagUser.loginName != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        return loginName != null ? loginName.hashCode() : 0;
    }
}
