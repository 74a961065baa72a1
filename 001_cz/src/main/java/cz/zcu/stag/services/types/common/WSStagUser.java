/*
 * JAXB transfer bean for one STAG account together with one of its roles. Every field is an
 * optional element named after the field, and null values are left out of the XML.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Uzivatelsky ucet STAGu v jedne roli: uzivatelske jmeno, role a jeji nazev, fakulta, katedra a ucitel.
 */
@XmlRootElement(name = "stagUser", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserType")
public class WSStagUser {

    @XmlElement(required = false)
    protected String userName;

    /**
     * role and roleNazev are set independently, and nothing keeps the name consistent with the
     * role.
     */
    @XmlElement(required = false)
    protected String role;

    @XmlElement(required = false)
    protected String roleNazev;

    @XmlElement(required = false)
    protected String fakulta;

    @XmlElement(required = false)
    protected String katedra;

    /**
     * Boxed Long so it can be null; JAXB then omits the element instead of writing 0.
     */
    @XmlElement(required = false)
    protected Long ucitIdno;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRoleNazev() {
        return roleNazev;
    }

    public void setRoleNazev(String roleNazev) {
        this.roleNazev = roleNazev;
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

    /**
     * Prints every field unquoted in declaration order, with a null ucitIdno shown as null.
     */
    @Override
    public String toString() {
        return "WSStagUser{" +
                "userName=" + userName +
                ", role=" + role +
                ", roleNazev=" + roleNazev +
                ", fakulta=" + fakulta +
                ", katedra=" + katedra +
                ", ucitIdno=" + ucitIdno +
                "}";
    }
}
