/*
 * Holds the values for creating a role for a STAG user and exposes them both as JAXB elements and
 * as bean properties. Field access binds each protected field to an element of the same name, and
 * all elements are optional. Compared with WSStagUser, it carries the role as idRole, adds the
 * personal number osCislo and the active value, and has no role name.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Udaje pro zalozeni role uzivatele STAGu; vlastnosti slouzi jako pojmenovane parametry vkladaciho dotazu.
 */
@XmlRootElement(name = "stagUserForEdit", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserForEditType")
public class WSStagUserForEdit {

    @XmlElement(required = false)
    protected String stagUserName;

    @XmlElement(required = false)
    protected String idRole;

    @XmlElement(required = false)
    protected String fakulta;

    @XmlElement(required = false)
    protected String katedra;

    /**
     * ucitIdno and osCislo are both nullable, and the bean does not require either of them, or
     * exactly one, to be set.
     */
    @XmlElement(required = false)
    protected Long ucitIdno;

    @XmlElement(required = false)
    protected String osCislo;

    /**
     * active is a String, not a boolean, so whatever text the caller sets is passed on unchanged
     * and null stays null.
     */
    @XmlElement(required = false)
    protected String active;

    public String getStagUserName() {
        return stagUserName;
    }

    public void setStagUserName(String stagUserName) {
        this.stagUserName = stagUserName;
    }

    public String getIdRole() {
        return idRole;
    }

    public void setIdRole(String idRole) {
        this.idRole = idRole;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Prints all seven fields unquoted in declaration order.
     */
    @Override
    public String toString() {
        return "WSStagUserForEdit{" +
                "stagUserName=" + stagUserName +
                ", idRole=" + idRole +
                ", fakulta=" + fakulta +
                ", katedra=" + katedra +
                ", ucitIdno=" + ucitIdno +
                ", osCislo=" + osCislo +
                ", active=" + active +
                "}";
    }
}
