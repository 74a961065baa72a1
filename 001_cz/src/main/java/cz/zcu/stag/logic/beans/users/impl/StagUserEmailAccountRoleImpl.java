/*
 * Models a STAG role for a user who only has an email account, whose role key must be EM. It
 * derives the address from the login name, holds account and person IDs supplied through setters,
 * and answers false to almost every capability check inherited from the role interface. Because of
 * those false answers, the logic inherited from the base role class treats this role as
 * non-evaluation, non-external and not tied to any faculty.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.util.resources.ResourceInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Objekt emailové role
 */
@XmlRootElement(name = "stagUserEmailAccountRole", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserEmailAccountRoleType")
public class StagUserEmailAccountRoleImpl extends AbstractStagUserRole implements StagUserEmailAccountRole {

    /**
     * ID daného konta
     */
    private long kontIdno;
    /**
     * Zda má daný účet nastavené heslo
     */
    private boolean passwordSet;
    /**
     * Odkaz STAG pokud existuje
     */
    private Long prOsobIdno;
    /**
     * Odkaz student STAG pokud existuje
     */
    private Long stpoIdno;
    /**
     * Odkaz absIdno pokud existuje
     */
    private Long absIdno;

    /**
     * @param stagUser - STAGový uživatel
     * @param role     - role emailového konta (EM)
     */
    public StagUserEmailAccountRoleImpl(StagUser stagUser, KeyValueLocalized role) {
        super(stagUser, role);
        // The base constructor runs first and rejects a null user or role, so role.getKey() here
        // is never called on null.
        if (!"EM".equals(role.getKey())) {
            throw new IllegalArgumentException("Email account must have EM!");
        }
    }

    @Override
    public String getEmail() {
        // The address is taken from the login instead of the email field or the user object; for
        // example, EMAIL_abc gives "abc", and a login without the marker gives null. replace
        // removes every occurrence of the marker, not just a leading one.
        return stagUserName.contains("EMAIL_") ? (stagUserName.replace("EMAIL_", "")) : null;
    }

    /**
     * The account ID is a primitive long and reads 0 until this setter is called.
     */
    public void setKontIdno(long kontIdno) {
        this.kontIdno = kontIdno;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    /**
     * The person, student and graduate links are nullable and stay null when no such STAG record
     * exists.
     */
    public void setPrOsobIdno(Long prOsobIdno) {
        this.prOsobIdno = prOsobIdno;
    }

    public void setStpoIdno(Long stpoIdno) {
        this.stpoIdno = stpoIdno;
    }

    public void setAbsIdno(Long absIdno) {
        this.absIdno = absIdno;
    }

    /**
     * ID daného konta
     */
    @Override
    public long getKontIdno() {
        return kontIdno;
    }

    /**
     * Odkaz STAG pokud existuje
     */
    @Override
    public Long getPrOsobIdno() {
        return prOsobIdno;
    }

    /**
     * Odkaz student STAG pokud existuje
     */
    @Override
    public Long getStpoIdno() {
        return stpoIdno;
    }

    /**
     * Odkaz absIdno pokud existuje
     */
    public Long getAbsIdno() {
        return absIdno;
    }




    /* Implementační metody */

    @Override
    public String getFakulta() {
        // With no faculty, the inherited isIdRoleFakulta always returns false for this role.
        return null;
    }

    @Override
    public String getKatedra() {
        return null;
    }

    @Override
    public boolean isStudent() {
        return false;
    }

    @Override
    public boolean isUcitelskaRole() {
        return false;
    }

    @Override
    public boolean isVyucujici() {
        return false;
    }

    @Override
    public boolean isKatedra() {
        return false;
    }

    @Override
    public boolean isFakulta() {
        return false;
    }

    @Override
    public boolean isStudijniReferentka() {
        return false;
    }

    @Override
    public boolean isSpecReferentka() {
        return false;
    }

    @Override
    public boolean isZahranicniReferentka() {
        return false;
    }

    @Override
    public boolean isFakultniRozvrhar() {
        return false;
    }

    @Override
    public boolean isFakultniSuperRozvrhar() {
        return false;
    }

    @Override
    public boolean isUniverzitniRozvrhar() {
        return false;
    }

    @Override
    public boolean isLibovolnyRozvrhar() {
        return false;
    }

    @Override
    public boolean isPodkladyRozvrhSchvalovani() {
        return false;
    }

    /**
     * Since this is false, a role switched from an email account counts as read-only in the
     * inherited isRolePouzeKeCteni.
     */
    @Override
    public boolean isAdministrator() {
        return false;
    }

    @Override
    public boolean isEctsDC() {
        return false;
    }

    @Override
    public boolean isEctsIC() {
        return false;
    }

    @Override
    public boolean isProrektor() {
        return false;
    }

    @Override
    public boolean isManagement() {
        return false;
    }

    @Override
    public boolean isZapisovatelStatnic() {
        return false;
    }

    /**
     * The inherited isQRAM, spelled differently, tests for role key QR, which also cannot match
     * because the key here is EM.
     */
    @Override
    public boolean isQRam() {
        return false;
    }

    @Override
    public boolean isAdminEva() {
        return false;
    }

    @Override
    public boolean isAdminMoodle() {
        return false;
    }

    @Override
    public boolean isAdminAbsolvent() {
        return false;
    }

    @Override
    public boolean isFakultniSpravceAbsolventu() {
        return false;
    }

    /**
     * With the dean, department head and both guarantor checks false, the inherited
     * isEvaluacniRole is false as well.
     */
    @Override
    public boolean isDekan() {
        return false;
    }

    @Override
    public boolean isVedouciKatedry() {
        return false;
    }

    @Override
    public boolean isGarantOboru() {
        return false;
    }

    @Override
    public boolean isGarantProgramu() {
        return false;
    }

    @Override
    public boolean isSpravceTemat() {
        return false;
    }

    @Override
    public boolean isEvaProrektor() {
        return false;
    }

    @Override
    public boolean isSpravaPredmetu() {
        return false;
    }

    @Override
    public boolean isSpravaPlanu() {
        return false;
    }

    public boolean isSpravceKlauzur() {
        return false;
    }

    @Override
    public boolean isEvaDekan() {
        return false;
    }

    @Override
    public boolean isEvaVedouciKatedry() {
        return false;
    }

    /**
     * With this false and the key being EM rather than XX, the inherited isExterniUzivatel is
     * false.
     */
    @Override
    public boolean isEvaExterniUzivatel() {
        return false;
    }


    /**
     * Returns null instead of markup, so callers must handle a missing HTML summary.
     */
    public String printInfoToHTML(ResourceInfo resourceInfo) {
        return null;
    }

    @Override
    public String toString() {
        // The account fields are listed first, followed by the base class's user name, account
        // flags and role.
        return "StagUserEmailAccountRoleImpl{" +
                "kontIdno=" + kontIdno +
                ", passwordSet=" + passwordSet +
                ", prOsobIdno=" + prOsobIdno +
                ", stpoIdno=" + stpoIdno +
                ", absIdno=" + absIdno +
                "} " + super.toString();
    }

}
