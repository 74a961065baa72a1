package cz.zcu.stag.beans.rozvrh.cerveny;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for zoznam_triedyType complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zoznam_triedyType", propOrder = {"zaznam"})
public class ZoznamTriedyType {
    // Pocet is taken from the attribute as given and is never checked against the list size, so
    // the two may differ.
    protected List<ZaznamType> zaznam;
    @XmlAttribute(name = "Pocet")
    protected Byte pocet;

    /**
     * Gets the value of the zaznam property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the zaznam property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getZaznam().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ZaznamType }
     */
    public List<ZaznamType> getZaznam() {
        // The list is created lazily, so callers always get a non-null list, empty when the
        // element had no records.
        if (zaznam == null) {
            zaznam = new ArrayList<ZaznamType>();
        }
        return zaznam;
    }

    // Byte limits the stored count to 127.
    public Byte getPocet() {
        return pocet;
    }

    public void setPocet(Byte value) {
        this.pocet = value;
    }

}
