/*
 * Holds an override element, chosen by its required key attribute, that can carry its own titles,
 * permissions and properties. Unlike Folder and Link it has no name, id or help elements, and
 * titulek here has no required flag. Inside this package the simple name Override means this
 * class, so any class here must write java.lang.Override in full to use that annotation.
 */
package cz.zcu.portal.structure.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "titulek", "opravneni", "properties" })
@XmlRootElement(name = "override")
public class Override {

    protected List<Titulek> titulek;
    protected Opravneni opravneni;
    protected Properties properties;
    // Taken from an attribute rather than an element; the adapter trims it and collapses inner
    // whitespace.
    @XmlAttribute(name = "key", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String key;

    // Creates the list on first use and returns it live; an empty list means this override has no
    // titles of its own.
    public List<Titulek> getTitulek() {
        if (titulek == null) {
            titulek = new ArrayList<Titulek>();
        }
        return this.titulek;
    }

    public Opravneni getOpravneni() {
        return opravneni;
    }

    public void setOpravneni(Opravneni value) {
        this.opravneni = value;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties value) {
        this.properties = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
