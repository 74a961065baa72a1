/*
 * Models a teacher-side user role that adds a numeric teacher id and two localized key-value
 * items, for faculty and department, to the base role from AbstractStagUserRole. The keys of those
 * items go into the composite role identifier and the plain getters. equals and hashCode compare
 * the whole items, and the ...CiselnikItem getters return them. Most capability checks pass a
 * fixed code to the inherited isIdRole. A few are constants, and some combine or reuse other
 * checks. With FIELD access, JAXB binds the three fields directly, not the getters.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.util.resources.ResourceInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://stag-ws.zcu.cz/", name = "stagUserUcitelRole")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserUcitelRoleType")
public class StagUserUcitelRoleImpl extends AbstractStagUserRole implements StagUserUcitelRole {
    private static final long serialVersionUID = 433831818550388722L;

    /**
     * Defaults to 0 when never set, for example after the no-arg constructor, and that 0 then
     * shows up in the role identifier.
     */
    protected long ucitIdno;

    protected KeyValueLocalized fakulta;

    protected KeyValueLocalized katedra;

    /**
     * JAXB needs this no-arg constructor to create instances. All three role fields keep their
     * defaults until the setters run.
     */
    public StagUserUcitelRoleImpl() {
    }

    public StagUserUcitelRoleImpl(StagUser stagUser, KeyValueLocalized role) {
        super(stagUser, role);
    }

    @Override
    public String getIdentifikatorRole() {
        // Joins the base identifier, the teacher id and the two item keys with underscores. A
        // missing item becomes the literal text "null". For example, base "R", id 42, faculty key
        // "F1" and no department give "R_42_F1_null".
        return super.getIdentifikatorRole() + "_" + ucitIdno + "_" + (fakulta == null ? "null" : fakulta.getKey()) + "_" +
               (katedra == null ? "null" : katedra.getKey());
    }

    @Override
    public long getUcitIdno() {
        return ucitIdno;
    }

    @Override
    public String getFakulta() {
        // Returns only the key, or null when no faculty item is set. getFakultaCiselnikItem
        // returns the whole localized item.
        return fakulta == null ? null : fakulta.getKey();
    }

    public KeyValueLocalized getFakultaCiselnikItem() {
        return fakulta;
    }

    @Override
    public String getKatedra() {
        // Same null rule as getFakulta: only the key, or null when no department item is set.
        return katedra == null ? null : katedra.getKey();
    }

    public KeyValueLocalized getKatedraCiselnikItem() {
        return katedra;
    }

    @Override
    public boolean isStudent() {
        // Constant for this role type whatever the role code is. isUcitelskaRole below is likewise
        // always true.
        return false;
    }

    @Override
    public boolean isVyucujici() {
        return isIdRole("VY");
    }

    @Override
    public boolean isUcitelskaRole() {
        return true;
    }

    @Override
    public boolean isKatedra() {
        return isIdRole("KA");
    }

    @Override
    public boolean isFakulta() {
        return isIdRole("FA");
    }

    @Override
    public boolean isStudijniReferentka() {
        return isIdRole("SR");
    }

    @Override
    public boolean isSpecReferentka() {
        return isIdRole("SP");
    }

    @Override
    public boolean isZahranicniReferentka() {
        return isIdRole("ZR");
    }

    @Override
    public boolean isFakultniRozvrhar() {
        return isIdRole("FR");
    }

    @Override
    public boolean isFakultniSuperRozvrhar() {
        return isIdRole("FS");
    }

    @Override
    public boolean isUniverzitniRozvrhar() {
        return isIdRole("UR");
    }

    @Override
    public boolean isLibovolnyRozvrhar() {
        // True if any of the three scheduler checks holds. A new scheduler code counts here only
        // if it is added to this expression.
        return isFakultniRozvrhar() || isFakultniSuperRozvrhar() || isUniverzitniRozvrhar();
    }

    @Override
    public boolean isPodkladyRozvrhSchvalovani() {
        return isIdRole("RP");
    }

    @Override
    public boolean isAdministrator() {
        return isIdRole("AD");
    }

    @Override
    public boolean isEctsDC() {
        return isIdRole("EP");
    }

    @Override
    public boolean isEctsIC() {
        return isIdRole("EI");
    }

    @Override
    public boolean isProrektor() {
        return isIdRole("PR");
    }

    @Override
    public boolean isManagement() {
        return isIdRole("MA");
    }

    @Override
    public boolean isZapisovatelStatnic() {
        return isIdRole("ZS");
    }

    @Override
    public boolean isAdminEva() {
        return isIdRole("AE");
    }

    @Override
    public boolean isAdminMoodle() {
        return isIdRole("AM");
    }

    @Override
    public boolean isAdminAbsolvent() {
        return isIdRole("AA");
    }

    @Override
    public boolean isFakultniSpravceAbsolventu() {
        return isIdRole("SA");
    }

    @Override
    public boolean isQRam() {
        return isIdRole("QR");
    }

    @Override
    public boolean isEvaProrektor() {
        // Always false whatever the role code, unlike isEvaDekan and isEvaVedouciKatedry, which
        // follow the real role checks.
        return false;
    }

    @Override
    public boolean isSpravaPredmetu() {
        return isIdRole("AP");
    }

    @Override
    public boolean isSpravaPlanu() {
        return isIdRole("AL");
    }

    public boolean isSpravceKlauzur() {
        return isIdRole("SK");
    }

    @Override
    public boolean isDekan() {
        return isIdRole("DE");
    }

    @Override
    public boolean isVedouciKatedry() {
        return isIdRole("VK");
    }

    @Override
    public boolean isGarantOboru() {
        return isIdRole("FGO");
    }

    @Override
    public boolean isGarantProgramu() {
        return isIdRole("FGP");
    }

    @Override
    public boolean isSpravceTemat() {
        return isIdRole("TE");
    }

    @Override
    public boolean isEvaDekan() {
        // Delegates to isDekan so that both answers always agree.
        return isDekan();
    }

    @Override
    public boolean isEvaVedouciKatedry() {
        return isVedouciKatedry();
    }

    @Override
    public boolean isEvaExterniUzivatel() {
        return false;
    }

    public String printInfoToHTML(ResourceInfo resourceInfo) {
        return null;
    }

    public void setUcitIdno(long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public void setFakulta(KeyValueLocalized fakulta) {
        this.fakulta = fakulta;
    }

    public void setKatedra(KeyValueLocalized katedra) {
        this.katedra = katedra;
    }

    @Override
    public String toString() {
        return "StagUserUcitelRoleImpl{" + "ucitIdno=" + ucitIdno + ", fakulta=" + fakulta +
               ", katedra=" + katedra + "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class comparison, so an instance of a subclass can pass this
        // check.
        if (!(o instanceof StagUserUcitelRoleImpl)) {
            return false;
        }
        // Base-role fields are compared first; the teacher-specific fields are checked only when
        // those match.
        if (!super.equals(o)) {
            return false;
        }

        StagUserUcitelRoleImpl that = (StagUserUcitelRoleImpl) o;

        if (ucitIdno != that.ucitIdno) {
            return false;
        }
        // Null-safe comparison of the whole localized items, not just their keys. Two roles with
        // the same identifier can still be unequal if other item data differ.
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) {
            return false;
        }
        if (katedra != null ? !katedra.equals(that.katedra) : that.katedra != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. This is the same mix
        // that Long.hashCode uses.
        result = 31 * result + (int) (ucitIdno ^ (ucitIdno >>> 32));
        result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
        result = 31 * result + (katedra != null ? katedra.hashCode() : 0);
        return result;
    }
}
