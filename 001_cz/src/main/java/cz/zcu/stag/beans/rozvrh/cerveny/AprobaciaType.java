package cz.zcu.stag.beans.rozvrh.cerveny;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for aprobaciaType complex type.
 * 
 * <p>Mixed content with optional <code>predmet</code> elements and a <code>Pocet</code> attribute.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aprobaciaType", propOrder = {
    "content"
})
public class AprobaciaType {

    // Mixed content: the list interleaves String text with JAXBElement<PredmetType> entries in
    // document order. Wrap a PredmetType with ObjectFactory.createAprobaciaTypePredmet before
    // adding it. required = false allows content with no predmet at all.
    @XmlElementRef(name = "predmet", type = JAXBElement.class, required = false)
    @XmlMixed
    protected List<Serializable> content;
    // Held as a signed Byte, so values up to 127 fit. Nothing here keeps it equal to the number of
    // predmet entries.
    @XmlAttribute(name = "Pocet")
    protected Byte pocet;

    /**
     * Gets the value of the content property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Serializable }
     * {@link JAXBElement }{@code <}{@link PredmetType }{@code >}
     * {@link String }
     * 
     * 
     */
    public List<Serializable> getContent() {
        // Created on first access, so this getter never returns null, even for an element that had
        // no content.
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

    /**
     * Gets the value of the pocet property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getPocet() {
        return pocet;
    }

    /**
     * Sets the value of the pocet property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setPocet(Byte value) {
        this.pocet = value;
    }

}
