/*
 * Data holder for a link element that JAXB binds field by field. It carries the same name, title,
 * id, help, permission, override and property elements as a folder. In place of children it has
 * one required URL element. List-valued elements are exposed only through getters that create the
 * list on demand, and callers modify that returned list in place.
 */
package cz.zcu.portal.structure.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "nazev", "titulek", "uniqueID", "napoveda", "opravneni", "override", "properties", "url" })
@XmlRootElement(name = "link")
public class Link {

    // Required element; CollapsedStringAdapter trims it and reduces inner whitespace runs to
    // single spaces.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String nazev;
    // Required and repeatable; each titulek element becomes one entry here.
    @XmlElement(required = true)
    protected List<Titulek> titulek;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String uniqueID;
    protected Napoveda napoveda;
    protected Opravneni opravneni;
    protected List<Override> override;
    protected Properties properties;
    // Written and read as the URL element and typed as an XML token; the collapsing adapter strips
    // surrounding whitespace and line breaks from the address.
    @XmlElement(name = "URL", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String url;
    // Taken from the modul attribute; null when the attribute is absent.
    @XmlAttribute(name = "modul")
    protected ModuleType modul;

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String value) {
        this.nazev = value;
    }

    // Creates the list on first use and returns the field itself, so callers fill it in place.
    public List<Titulek> getTitulek() {
        if (titulek == null) {
            titulek = new ArrayList<Titulek>();
        }
        return this.titulek;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String value) {
        this.uniqueID = value;
    }

    public Napoveda getNapoveda() {
        return napoveda;
    }

    public void setNapoveda(Napoveda value) {
        this.napoveda = value;
    }

    public Opravneni getOpravneni() {
        return opravneni;
    }

    public void setOpravneni(Opravneni value) {
        this.opravneni = value;
    }

    public List<Override> getOverride() {
        if (override == null) {
            override = new ArrayList<Override>();
        }
        return this.override;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties value) {
        this.properties = value;
    }

    // The field is named url, but the accessors are getURL and setURL; with field access JAXB
    // binds the field and its URL element name, not these methods.
    public String getURL() {
        return url;
    }

    public void setURL(String value) {
        this.url = value;
    }

    public ModuleType getModul() {
        return modul;
    }

    public void setModul(ModuleType value) {
        this.modul = value;
    }

}
