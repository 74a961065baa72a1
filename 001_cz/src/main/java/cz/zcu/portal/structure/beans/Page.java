/*
 * Binds a page element of the portal structure XML to fields through JAXB annotations. Most
 * properties are child elements, and the module is an XML attribute. String elements pass through
 * CollapsedStringAdapter, so surrounding whitespace is trimmed and inner runs of whitespace shrink
 * to a single space; for example, "  A   B " becomes "A B". The two list properties have no
 * setters. Their getters create an empty list on first use and return that live list, so callers
 * add items to it directly.
 */
package cz.zcu.portal.structure.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With FIELD access, JAXB reads and writes the fields themselves rather than calling these
 * accessors. Every mapped element field must be named in propOrder, which also fixes the element
 * order on output. The attribute modul is not listed because attributes have no element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"nazev", "titulek", "uniqueID", "napoveda", "opravneni", "override", "portlety", "properties", "predzapis", "funkceOmezeniNazev", "stagAccountMustBeOk", "stagPortalPageKey"})
@XmlRootElement(name = "page")
public class Page {
    // The required flag marks nazev as mandatory in the generated schema.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String nazev;
    protected List<Titulek> titulek;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String uniqueID;
    protected Napoveda napoveda;
    protected Opravneni opravneni;
    protected List<Override> override;
    protected Portlety portlety;
    protected Properties properties;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String predzapis;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String funkceOmezeniNazev;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String stagAccountMustBeOk;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String stagPortalPageKey;
    // Mapped as the modul attribute of the page element rather than as a child element.
    @XmlAttribute(name = "modul")
    protected ModuleType modul;

    public String getNazev() {
        return this.nazev;
    }

    public void setNazev(String value) {
        this.nazev = value;
    }

    // Never returns null. Changes made to the returned list are the page's own data.
    public List<Titulek> getTitulek() {
        if (this.titulek == null) {
            this.titulek = new ArrayList();
        }

        return this.titulek;
    }

    public String getUniqueID() {
        return this.uniqueID;
    }

    public void setUniqueID(String value) {
        this.uniqueID = value;
    }

    public Napoveda getNapoveda() {
        return this.napoveda;
    }

    public void setNapoveda(Napoveda value) {
        this.napoveda = value;
    }

    public Opravneni getOpravneni() {
        return this.opravneni;
    }

    public void setOpravneni(Opravneni value) {
        this.opravneni = value;
    }

    // Built lazily in the same way as getTitulek, so it also never returns null.
    public List<Override> getOverride() {
        if (this.override == null) {
            this.override = new ArrayList();
        }

        return this.override;
    }

    public Portlety getPortlety() {
        return this.portlety;
    }

    public void setPortlety(Portlety value) {
        this.portlety = value;
    }

    public Properties getProperties() {
        return this.properties;
    }

    public void setProperties(Properties value) {
        this.properties = value;
    }

    public String getPredzapis() {
        return this.predzapis;
    }

    public void setPredzapis(String value) {
        this.predzapis = value;
    }

    public String getFunkceOmezeniNazev() {
        return this.funkceOmezeniNazev;
    }

    public void setFunkceOmezeniNazev(String value) {
        this.funkceOmezeniNazev = value;
    }

    public String getStagAccountMustBeOk() {
        return this.stagAccountMustBeOk;
    }

    public void setStagAccountMustBeOk(String value) {
        this.stagAccountMustBeOk = value;
    }

    public String getStagPortalPageKey() {
        return this.stagPortalPageKey;
    }

    public void setStagPortalPageKey(String value) {
        this.stagPortalPageKey = value;
    }

    public ModuleType getModul() {
        return this.modul;
    }

    public void setModul(ModuleType value) {
        this.modul = value;
    }
}
