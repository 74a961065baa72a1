/*
 * Data holder for a folder element that JAXB fills field by field when unmarshalling and writes
 * back in propOrder sequence when marshalling. A folder holds its name, titles, optional id, help,
 * permissions, overrides and properties, and then a mixed list of child pages, links and nested
 * folders. That list lets Folder instances form a tree of any depth. List-valued elements have
 * getters only: callers add to the list returned by the getter instead of setting a new one.
 */
package cz.zcu.portal.structure.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "nazev", "titulek", "uniqueID", "napoveda", "opravneni", "override", "properties", "pageOrFolderOrLink" })
@XmlRootElement(name = "folder")
public class Folder {

    // Required element. CollapsedStringAdapter trims the text and turns each inner run of
    // whitespace into one space, so "  a   b " is read as "a b".
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String nazev;
    // Required and repeatable element; each occurrence becomes one Titulek in this list, in
    // document order.
    @XmlElement(required = true)
    protected List<Titulek> titulek;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String uniqueID;
    protected Napoveda napoveda;
    protected Opravneni opravneni;
    protected List<Override> override;
    protected Properties properties;
    // Each child is mapped by its element name (page to Page, folder to Folder, link to Link) and
    // keeps document order, so code walking the tree must check each entry's type with instanceof.
    @XmlElements({ @XmlElement(name = "page", type = Page.class), @XmlElement(name = "folder", type = Folder.class), @XmlElement(name = "link", type = Link.class) })
    protected List<Object> pageOrFolderOrLink;
    // Taken from the modul attribute rather than a child element; it stays null when the attribute
    // is absent.
    @XmlAttribute(name = "modul")
    protected ModuleType modul;

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String value) {
        this.nazev = value;
    }

    // Creates the list on first call so the result is never null; it returns the field itself, so
    // edits to the returned list change this folder.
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

    // Same lazy, live-list pattern as getTitulek; an empty list means no override elements.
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

    // Returns the live child list, creating it if needed; adding a Page, Folder or Link here adds
    // that child to the folder.
    public List<Object> getPageOrFolderOrLink() {
        if (pageOrFolderOrLink == null) {
            pageOrFolderOrLink = new ArrayList<Object>();
        }
        return this.pageOrFolderOrLink;
    }

    public ModuleType getModul() {
        return modul;
    }

    public void setModul(ModuleType value) {
        this.modul = value;
    }

}
