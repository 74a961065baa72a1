package cz.zcu.stag.beans.rozvrh.cerveny;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <div class="en">
 * Prázdne n-nikové pole, pre tyzdne pod-stromu.<br>
 * Obsahuje n-nikov off-elementov.
 * 
 * <p>Java class for tyzdneType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tyzdneType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}zaznam" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Pocet" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * </div>
 * 
 * <div class="cz">
 * Prázdne n-nikové pole, pre tyzdne pod-stromu.<br>
 * Obsahuje n-nikov off-elementov.
 * 
 * <p>Java class for tyzdneType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tyzdneType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}zaznam" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Pocet" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * </div>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tyzdneType", propOrder = {
    "zaznam"
})
public class TyzdneType {

    // Without @XmlElement, field access binds this list to repeated zaznam elements named after
    // the field. Zero or more are allowed, so an empty list writes none.
    protected List<ZaznamType> zaznam;
    // This count attribute is set separately and is not kept equal to the list size. It is a
    // signed Byte for an unsignedByte schema type, so only values up to 127 fit.
    @XmlAttribute(name = "Pocet")
    protected Byte pocet;

    /**
     * Gets the value of the zaznam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the zaznam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getZaznam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ZaznamType }
     * 
     * 
     */
    public List<ZaznamType> getZaznam() {
        // Created lazily so entries can be added through the getter. Until first access the field
        // stays null.
        if (zaznam == null) {
            zaznam = new ArrayList<ZaznamType>();
        }
        return this.zaznam;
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
