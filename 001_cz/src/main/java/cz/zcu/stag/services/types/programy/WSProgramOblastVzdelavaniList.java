package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java bean implementující WSDL typ {@code programOblVzdelListType}.
 */
@XmlRootElement(name = "programOblVzdelList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "programOblVzdelListType")
public class WSProgramOblastVzdelavaniList {
    /**
     * Entries are written as repeated item elements directly under the root, with no wrapper. A
     * null or empty list writes none.
     */
    private List<WSProgramOblastVzdelavani> item;

    /**
     * Vrací hodnotu vlastnosti {@code item}.
     *
     * @return seznam oblastí vzdělávání programu
     */
    public List<WSProgramOblastVzdelavani> getItem() {
        // This returns the stored list itself, or null if it was never set. The list is not
        // created on first access.
        return item;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code item}.
     *
     * @param value seznam oblastí vzdělávání programu
     */
    public void setItem(List<WSProgramOblastVzdelavani> value) {
        this.item = value;
    }
}
