/*
 * Holds the JAXB root element harmonogramRoku in the stag-ws namespace, wrapping one list of
 * WSHarmonogramItemBean entries. With field access, JAXB reads and writes the private field
 * directly rather than going through these accessors.
 */
package cz.zcu.stag.services.types.kalendar;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bean for the annual harmonogram.
 */
@XmlRootElement(name = "harmonogramRoku", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "harmonogramRokuType")
public class WSHarmonogramBean {

    /**
     * List of all items of the annual harmonogram.
     */
    private List<WSHarmonogramItemBean> harmonogramItem;

    public List<WSHarmonogramItemBean> getHarmonogramItem() {
        return harmonogramItem;
    }

    /**
     * Stores the given reference as it is, null included.
     */
    public void setHarmonogramItem(List<WSHarmonogramItemBean> harmonogramItem) {
        this.harmonogramItem = harmonogramItem;
    }
}
