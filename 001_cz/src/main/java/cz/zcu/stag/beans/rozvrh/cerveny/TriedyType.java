package cz.zcu.stag.beans.rozvrh.cerveny;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <div class="en">
 * Prázdne n-nikové pole, pre triedy pod-stromu.<br/>
 * Obsahuje n-nikov off-elementov.</div>
 * <div class="cz">
 * Prázdne n-nikové pole, pre triedy pod-stromu.<br/>
 * Obsahuje n-nikov off-elementov.</div>
 * 
 * 
 * <p>Java class for triedyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="triedyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}trieda" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Pocet" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "triedyType", propOrder = {
    "trieda"
})
public class TriedyType implements Serializable {

	private static final long serialversionUID = 129648235L;
	
    // The explicit name keeps the element as trieda. Entries are bare TriedaType objects, not the
    // JAXBElement wrappers that ObjectFactory.createTriedyTypeTrieda builds.
    @XmlElement(name = "trieda")
    protected List<TriedaType> trieda;
    // Set separately and not kept equal to the size of trieda. It is a signed Byte for an
    // unsignedByte schema type, so only values up to 127 fit.
    @XmlAttribute(name = "Pocet")
    protected Byte pocet;

    /**
     * Gets the value of the trieda property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the trieda property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTrieda().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TriedaType }
     * 
     * 
     */
    public List<TriedaType> getTrieda() {
        // Created lazily so entries can be added through the getter. Until first access the field
        // stays null.
        if (trieda == null) {
            trieda = new ArrayList<TriedaType>();
        }
        return this.trieda;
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
