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
 * Elementy použitelné při definici portletu.
 * 
 * <p>Java class for portlet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="portlet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="portletID"/>
 *         &lt;element ref="applicationName"/>
 *         &lt;element ref="portletName"/>
 *         &lt;element ref="titulek" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="napoveda" minOccurs="0"/>
 *         &lt;element ref="opravneni" minOccurs="0"/>
 *         &lt;element ref="override" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="properties" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute ref="modul"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "portletID",
    "applicationName",
    "portletName",
    "titulek",
    "napoveda",
    "opravneni",
    "override",
    "properties"
})
@XmlRootElement(name = "portlet")
public class Portlet {

    // The three identifiers pass through CollapsedStringAdapter, so on unmarshalling leading and
    // trailing whitespace is trimmed and inner runs collapse to one space, e.g. "  my   portlet "
    // becomes "my portlet".
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String portletID;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String applicationName;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String portletName;
    // The list and optional fields stay null until set or lazily created; element order on output
    // follows propOrder, not field order.
    protected List<Titulek> titulek;
    protected Napoveda napoveda;
    protected Opravneni opravneni;
    protected List<Override> override;
    protected Properties properties;
    // modul is an attribute, not an element, and is null when absent in the document.
    @XmlAttribute(name = "modul")
    protected ModuleType modul;

    /**
     * Gets the value of the portletID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPortletID() {
        return portletID;
    }

    /**
     * Sets the value of the portletID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPortletID(String value) {
        this.portletID = value;
    }

    /**
     * Gets the value of the applicationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Sets the value of the applicationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationName(String value) {
        this.applicationName = value;
    }

    /**
     * Gets the value of the portletName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPortletName() {
        return portletName;
    }

    /**
     * Sets the value of the portletName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPortletName(String value) {
        this.portletName = value;
    }

    /**
     * Element titulek stanovuje definici hlavního textu odkazu na aktuální Portlet a hlavního textu nadpisu Portletu. Mimo to je možné specifikovat i titulky pro jednotlivá stanovení jazykových mutací.
     * Gets the value of the titulek property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the titulek property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTitulek().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Titulek }
     * 
     * 
     */
    public List<Titulek> getTitulek() {
        // Lazy creation means this getter never returns null, and the empty list it creates is
        // kept and shared with later callers.
        if (titulek == null) {
            titulek = new ArrayList<Titulek>();
        }
        return this.titulek;
    }

    /**
     * Gets the value of the napoveda property.
     * 
     * @return
     *     possible object is
     *     {@link Napoveda }
     *     
     */
    public Napoveda getNapoveda() {
        return napoveda;
    }

    /**
     * Sets the value of the napoveda property.
     * 
     * @param value
     *     allowed object is
     *     {@link Napoveda }
     *     
     */
    public void setNapoveda(Napoveda value) {
        this.napoveda = value;
    }

    /**
     * Gets the value of the opravneni property.
     * 
     * @return
     *     possible object is
     *     {@link Opravneni }
     *     
     */
    public Opravneni getOpravneni() {
        return opravneni;
    }

    /**
     * Sets the value of the opravneni property.
     * 
     * @param value
     *     allowed object is
     *     {@link Opravneni }
     *     
     */
    public void setOpravneni(Opravneni value) {
        this.opravneni = value;
    }

    /**
     * Gets the value of the override property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the override property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOverride().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Override }
     * 
     * 
     */
    public List<Override> getOverride() {
        // Never returns null; additions to the returned list change this object directly, since
        // there is no setter.
        if (override == null) {
            override = new ArrayList<Override>();
        }
        return this.override;
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link Properties }
     *     
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link Properties }
     *     
     */
    public void setProperties(Properties value) {
        this.properties = value;
    }

    /**
     * Gets the value of the modul property.
     * 
     * @return
     *     possible object is
     *     {@link ModuleType }
     *     
     */
    public ModuleType getModul() {
        return modul;
    }

    /**
     * Sets the value of the modul property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModuleType }
     *     
     */
    public void setModul(ModuleType value) {
        this.modul = value;
    }

}
