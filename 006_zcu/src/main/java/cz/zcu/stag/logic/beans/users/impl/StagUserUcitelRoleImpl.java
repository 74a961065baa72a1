/*
 * Holds the data of one user acting in a teaching or staff role: the teacher's internal id plus an
 * optional faculty and department. Most permission checks compare the inherited role id with a
 * fixed two-letter code through isIdRole. isLibovolnyRozvrhar combines the three scheduler checks,
 * and isProrektor also requires that the role is not an evaluation role. The role identifier,
 * equals and hashCode all include the inherited role data together with the id, faculty and
 * department.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.util.resources.ResourceInfo;

/**
 * Implemetace role ucitele.
 */
public class StagUserUcitelRoleImpl extends AbstractStagUserRole implements StagUserUcitelRole {

    protected long ucitIdno;
    protected KeyValueLocalized fakulta;
    protected KeyValueLocalized katedra;

    public StagUserUcitelRoleImpl(KeyValueLocalized role) {
        super(role);
    }

	public String getIdentifikatorRole() {
		// Joins the inherited identifier, the id, and the faculty and department keys with '_',
		// using the text "null" for a missing item; for example id 42, no faculty and department
		// key "X" gives the inherited part followed by "_42_null_X".
		return super.getIdentifikatorRole() + '_' + ucitIdno + '_' + ((fakulta == null) ? "null" : fakulta.getKey()) + '_' + ((katedra == null) ? "null" : katedra.getKey());
	}

	public long getUcitIdno() {
        return ucitIdno;
    }

    public String getFakulta() {
        // Unlike the student role, a null faculty or department yields null here instead of
        // throwing.
        return (fakulta == null) ? null : fakulta.getKey();
    }

    public KeyValueLocalized getFakultaCiselnikItem() {
        return fakulta;
    }

    public String getKatedra() {
        return (katedra == null) ? null : katedra.getKey();
    }

    public KeyValueLocalized getKatedraCiselnikItem() {
        return katedra;
    }

    public boolean isStudent() {
        return false;
    }

    public boolean isVyucujici() {
        return isIdRole("VY");
    }

    public boolean isUcitelskaRole() {
        return true;
    }

    public boolean isKatedra() {
        return isIdRole("KA");
    }

    public boolean isFakulta() {
        return isIdRole("FA");
    }

    public boolean isStudijniReferentka() {
        return isIdRole("SR");
    }

    public boolean isSpecReferentka() {
        return isIdRole("SP");
    }

    public boolean isFakultniRozvrhar() {
        return isIdRole("FR");
    }

    public boolean isFakultniSuperRozvrhar() {
        return isIdRole("FS");
    }

    public boolean isUniverzitniRozvrhar() {
        return isIdRole("UR");
    }

    public boolean isLibovolnyRozvrhar() {
        // True if any of the faculty, faculty super or university scheduler codes matches.
        return isFakultniRozvrhar() || isFakultniSuperRozvrhar() || isUniverzitniRozvrhar();
    }

    public boolean isPodkladyRozvrhSchvalovani() {
        return isIdRole("RP");
    }

    public boolean isAdministrator() {
        return isIdRole("AD");
    }

    public boolean isEctsDC() {
        return isIdRole("EP");
    }

    public boolean isEctsIC() {
        return isIdRole("EI");
    }

    public boolean isProrektor() {
        // A role whose id is "PR" is not treated as a vice-rector when the inherited
        // isEvaluacniRole reports an evaluation role.
        return isIdRole("PR") && !isEvaluacniRole();
    }

    public boolean isZapisovatelStatnic() {
        return isIdRole("ZS");
    }

    public boolean isQRam() {
        return isIdRole("QR");
    }

    public boolean isEvaProrektor() {
        return false;
    }

    public boolean isEvaDekan() {
        return false;
    }

    public boolean isEvaVedouciKatedry() {
        return false;
    }

    public String printInfoToHTML(ResourceInfo resourceInfo) {
        // Returns null for teacher roles, so callers must be ready for a missing HTML summary.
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
        return "StagUserUcitelRoleImpl{" +
                "ucitIdno=" + ucitIdno +
                ", fakulta=" + fakulta +
                ", katedra=" + katedra +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StagUserUcitelRoleImpl)) return false;
        // The instanceof test lets subclasses compare equal; the inherited equals must also agree
        // before the fields are compared.
        if (!super.equals(o)) return false;

        StagUserUcitelRoleImpl that = (StagUserUcitelRoleImpl) o;

        if (ucitIdno != that.ucitIdno) return false;
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
        if (katedra != null ? !katedra.equals(that.katedra) : that.katedra != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into an int by XOR of its high and low halves, in the usual
        // 31-multiplier chain.
        result = 31 * result + (int) (ucitIdno ^ (ucitIdno >>> 32));
        result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
        result = 31 * result + (katedra != null ? katedra.hashCode() : 0);
        return result;
    }
}
