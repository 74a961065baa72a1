/*
 * Represents an evaluation role built on the teacher role. It recognises both the plain and the
 * EZ-prefixed keys for dean and department head, and it marks in its identifier, equality and hash
 * whether the role is a deputy one.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Objekt reprezentující evaluační roli uživatele STAGu
 */
@XmlRootElement(name = "stagUserEvaluaceRole", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserEvaluaceRoleType")
public class StagUserEvaluaceRoleImpl extends StagUserUcitelRoleImpl {

    private static final long serialVersionUID = 4838572545538734592L;

    /**
     * Zda se jedná o zastupující roli
     */
    private boolean zastupujici;

    public StagUserEvaluaceRoleImpl() {
    }

    /**
     * @param stagUser - STAGový uživatel
     * @param role     - evaluační role
     */
    public StagUserEvaluaceRoleImpl(StagUser stagUser, KeyValueLocalized role) {
        super(stagUser, role);
    }

    @Override
    public boolean isEvaVedouciKatedry() {
        // Matches both the regular key VK and the deputy form EZVK.
        return isIdRole("VK") || isIdRole("EZVK");
    }

    @Override
    public boolean isEvaExterniUzivatel() {
        return false;
    }

    @Override
    public boolean isEvaDekan() {
        return isIdRole("DE") || isIdRole("EZDE");
    }

    @Override
    public boolean isEvaProrektor() {
        return isIdRole("EPR");
    }

    @Override
    public String getIdentifikatorRole() {
        // For role key DE and login abc, this gives DE_abc_EVA_, or DE_abc_EVA_ZAST for a deputy.
        return super.getIdentifikatorRole() + "_EVA_" + (zastupujici ? "ZAST" : "");
    }

    @Override
    public boolean isEvaluacniRole() {
        // True whatever the role key is, unlike the base check, which depends on the dean and
        // guarantor flags.
        return true;
    }

    @Override
    public boolean isEvaluacniZastupujiciRole() {
        return zastupujici;
    }

    /**
     * Zda se jedná o zastupující roli
     */
    public void setZastupujici(boolean zastupujici) {
        this.zastupujici = zastupujici;
    }

    @Override
    public String toString() {
        return "StagUserEvaluaceRoleImpl{"
                + "zastupujici=" + zastupujici
                + "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StagUserEvaluaceRoleImpl)) return false;
        // The base comparison covers the role and login; the deputy flag is then required to match
        // too, and the hash code includes it in the same way.
        if (!super.equals(o)) return false;

        StagUserEvaluaceRoleImpl that = (StagUserEvaluaceRoleImpl) o;

        if (zastupujici != that.zastupujici) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (zastupujici ? 1 : 0);
        return result;
    }
}
