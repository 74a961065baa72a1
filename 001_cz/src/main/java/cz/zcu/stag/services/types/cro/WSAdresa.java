/*
 * JAXB bean for one adresa record. It carries three values and marshals as a root element in the
 * service's namespace.
 */
package cz.zcu.stag.services.types.cro;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the package-private fields directly, so the getters and
 * setters play no part in the XML.
 */
@XmlRootElement(name = "adresa", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "adresaType")
public class WSAdresa {

    String psc;
    /**
     * This is an Integer, so an unset value stays null and JAXB leaves the element out.
     */
    Integer obecIdnNo;
    String obec;

    public String getPsc() {
        return psc;
    }

    public void setPsc(String psc) {
        this.psc = psc;
    }

    public Integer getObecIdnNo() {
        return obecIdnNo;
    }

    public void setObecIdnNo(Integer obecIdnNo) {
        this.obecIdnNo = obecIdnNo;
    }

    public String getObec() {
        return obec;
    }

    public void setObec(String obec) {
        this.obec = obec;
    }
}
