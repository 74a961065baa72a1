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


/**
 * <p>Java class for structure complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="structure">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="page"/>
 *           &lt;element ref="folder"/>
 *           &lt;element ref="link"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute ref="default-module"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pageOrFolderOrLink"
})
@XmlRootElement(name = "structure")
public class Structure {

    // One mixed list keeps the document order of page, folder and link elements; the element name
    // chosen on output depends on each item's runtime class, so items of other types cannot be
    // marshalled.
    @XmlElements({
        @XmlElement(name = "page", type = Page.class),
        @XmlElement(name = "folder", type = Folder.class),
        @XmlElement(name = "link", type = Link.class)
    })
    protected List<Object> pageOrFolderOrLink;
    // default-module attribute; null when absent.
    @XmlAttribute(name = "default-module")
    protected ModuleType defaultModule;

    /**
     * Gets the value of the pageOrFolderOrLink property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pageOrFolderOrLink property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPageOrFolderOrLink().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * {@link Link }
     * {@link Page }
     * {@link Folder }
     * 
     * 
     */
    public List<Object> getPageOrFolderOrLink() {
        // Never returns null; callers must check item types with instanceof, because the list
        // holds Page, Folder and Link together.
        if (pageOrFolderOrLink == null) {
            pageOrFolderOrLink = new ArrayList<Object>();
        }
        return this.pageOrFolderOrLink;
    }

    /**
     * Gets the value of the defaultModule property.
     * 
     * @return
     *     possible object is
     *     {@link ModuleType }
     *     
     */
    public ModuleType getDefaultModule() {
        return defaultModule;
    }

    /**
     * Sets the value of the defaultModule property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModuleType }
     *     
     */
    public void setDefaultModule(ModuleType value) {
        this.defaultModule = value;
    }

}
