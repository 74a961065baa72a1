/*
 * JAXB transfer bean for one programme or field guaranteed by a person, with that person given as
 * a birth-number string. Field access makes JAXB read and write the protected fields directly and
 * name each element after its field. The getters and setters therefore serve Java callers only.
 * Every value is an optional String, and a null field is left out of the XML.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Studijni program nebo obor, jehoz garantem je osoba s danym rodnym cislem.
 */
@XmlRootElement(name = "garantProgramObor", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "garantProgramOborType")
public class WSGarantProgramOborBean {

    /**
     * No explicit element name is given, so renaming any field also renames its XML element; this
     * one appears as <osoba_Garant_RC>.
     */
    @XmlElement(required = false)
    protected String osoba_Garant_RC;

    @XmlElement(required = false)
    protected String osoba_Garant_Fakulta;

    @XmlElement(required = false)
    protected String osoba_Garant_Kod;

    @XmlElement(required = false)
    protected String osoba_Garant_Nazev;

    /**
     * Kept as text like every other field, so no parsing or range check happens on it.
     */
    @XmlElement(required = false)
    protected String osoba_Garant_Platnost;

    @XmlElement(required = false)
    protected String osoba_Garant_Vykazovan;

    /**
     * osoba_Garant_Program_Typ and osoba_Garant_Typ are two independent values, and nothing in the
     * bean links them.
     */
    @XmlElement(required = false)
    protected String osoba_Garant_Program_Typ;

    @XmlElement(required = false)
    protected String osoba_Garant_Typ;

    /**
     * Plain accessors; with field access JAXB does not go through them.
     */
    public String getOsoba_Garant_RC() {
        return osoba_Garant_RC;
    }

    public void setOsoba_Garant_RC(String osoba_Garant_RC) {
        this.osoba_Garant_RC = osoba_Garant_RC;
    }

    public String getOsoba_Garant_Fakulta() {
        return osoba_Garant_Fakulta;
    }

    public void setOsoba_Garant_Fakulta(String osoba_Garant_Fakulta) {
        this.osoba_Garant_Fakulta = osoba_Garant_Fakulta;
    }

    public String getOsoba_Garant_Kod() {
        return osoba_Garant_Kod;
    }

    public void setOsoba_Garant_Kod(String osoba_Garant_Kod) {
        this.osoba_Garant_Kod = osoba_Garant_Kod;
    }

    public String getOsoba_Garant_Nazev() {
        return osoba_Garant_Nazev;
    }

    public void setOsoba_Garant_Nazev(String osoba_Garant_Nazev) {
        this.osoba_Garant_Nazev = osoba_Garant_Nazev;
    }

    public String getOsoba_Garant_Platnost() {
        return osoba_Garant_Platnost;
    }

    public void setOsoba_Garant_Platnost(String osoba_Garant_Platnost) {
        this.osoba_Garant_Platnost = osoba_Garant_Platnost;
    }

    public String getOsoba_Garant_Vykazovan() {
        return osoba_Garant_Vykazovan;
    }

    public void setOsoba_Garant_Vykazovan(String osoba_Garant_Vykazovan) {
        this.osoba_Garant_Vykazovan = osoba_Garant_Vykazovan;
    }

    public String getOsoba_Garant_Program_Typ() {
        return osoba_Garant_Program_Typ;
    }

    public void setOsoba_Garant_Program_Typ(String osoba_Garant_Program_Typ) {
        this.osoba_Garant_Program_Typ = osoba_Garant_Program_Typ;
    }

    public String getOsoba_Garant_Typ() {
        return osoba_Garant_Typ;
    }

    public void setOsoba_Garant_Typ(String osoba_Garant_Typ) {
        this.osoba_Garant_Typ = osoba_Garant_Typ;
    }

    /**
     * Prints all eight fields without quotes in declaration order, so a null value prints as null.
     * The birth number in osoba_Garant_RC is part of the output.
     */
    @Override
    public String toString() {
        return "WSGarantProgramOborBean{" +
                "osoba_Garant_RC=" + osoba_Garant_RC +
                ", osoba_Garant_Fakulta=" + osoba_Garant_Fakulta +
                ", osoba_Garant_Kod=" + osoba_Garant_Kod +
                ", osoba_Garant_Nazev=" + osoba_Garant_Nazev +
                ", osoba_Garant_Platnost=" + osoba_Garant_Platnost +
                ", osoba_Garant_Vykazovan=" + osoba_Garant_Vykazovan +
                ", osoba_Garant_Program_Typ=" + osoba_Garant_Program_Typ +
                ", osoba_Garant_Typ=" + osoba_Garant_Typ +
                "}";
    }
}
