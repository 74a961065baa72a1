/*
 * Maps one stagUserRole XML element, in the namespace given on the root annotation, to and from a
 * plain Java object through JAXB. With field access, JAXB reads and writes the private fields
 * directly, and the getters and setters serve Java callers only.
 */
package cz.zcu.stag.services.types.users;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "stagUserRole", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserRoleType")
public class WSStagUserRole {

    /**
     * Every element in this class is optional and has no explicit name. Each element is therefore
     * named after its field, and a missing element leaves its field null.
     */
    @XmlElement(required = false)
    private String fakulta;

    @XmlElement(required = false)
    private String katedra;

    @XmlElement(required = false)
    private String idRole;

    @XmlElement(required = false)
    private String nazevRole;

    /**
     * Held as a Long wrapper rather than a primitive, so an absent element stays null instead of
     * turning into 0.
     */
    @XmlElement(required = false)
    private Long ucitIdno;

    @XmlElement(required = false)
    private String stagUserName;

    @XmlElement(required = false)
    private String osoba;

    @XmlElement(required = false)
    private String evaluacniRole;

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

    public String getIdRole() {
        return idRole;
    }

    public void setIdRole(String idRole) {
        this.idRole = idRole;
    }

    public String getNazevRole() {
        return nazevRole;
    }

    public void setNazevRole(String nazevRole) {
        this.nazevRole = nazevRole;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getStagUserName() {
        return stagUserName;
    }

    public void setStagUserName(String stagUserName) {
        this.stagUserName = stagUserName;
    }

    public String getOsoba() {
        return osoba;
    }

    public void setOsoba(String osoba) {
        this.osoba = osoba;
    }

    public String getEvaluacniRole() {
        return evaluacniRole;
    }

    public void setEvaluacniRole(String evaluacniRole) {
        this.evaluacniRole = evaluacniRole;
    }
}
