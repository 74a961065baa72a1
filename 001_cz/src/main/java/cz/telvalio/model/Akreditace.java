/*
 * Binds an XML element with the children Instituce, CisloAkreditace, Legislativa, AkreditaceOd and
 * AkreditaceDo. JAXB reads and writes the fields directly and writes the children in propOrder
 * order. The two repeatable children are lists created on first access, and the three single ones
 * are plain strings with setters.
 */
package cz.telvalio.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB fills the fields without calling the setters, so any logic added to a
 * setter is skipped during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "instituce",
    "cisloAkreditace",
    "legislativa",
    "akreditaceOd",
    "akreditaceDo"
})
public class Akreditace {

    @XmlElement(name = "Instituce")
    protected List<TypeText150Lang> instituce;
    @XmlElement(name = "CisloAkreditace")
    protected String cisloAkreditace;
    @XmlElement(name = "Legislativa")
    protected List<TypeText150Lang> legislativa;
    // AkreditaceOd and AkreditaceDo are kept as raw text, and nothing here parses or compares them
    // as dates.
    @XmlElement(name = "AkreditaceOd")
    protected String akreditaceOd;
    @XmlElement(name = "AkreditaceDo")
    protected String akreditaceDo;

    // Returns the live list and never null. There is no setter, so callers add entries through
    // this list; an empty list writes no Instituce elements.
    public List<TypeText150Lang> getInstituce() {
        if (instituce == null) {
            instituce = new ArrayList<TypeText150Lang>();
        }
        return this.instituce;
    }

    public String getCisloAkreditace() {
        return cisloAkreditace;
    }

    public void setCisloAkreditace(String value) {
        this.cisloAkreditace = value;
    }

    public List<TypeText150Lang> getLegislativa() {
        if (legislativa == null) {
            legislativa = new ArrayList<TypeText150Lang>();
        }
        return this.legislativa;
    }

    public String getAkreditaceOd() {
        return akreditaceOd;
    }

    public void setAkreditaceOd(String value) {
        this.akreditaceOd = value;
    }

    public String getAkreditaceDo() {
        return akreditaceDo;
    }

    public void setAkreditaceDo(String value) {
        this.akreditaceDo = value;
    }
}
