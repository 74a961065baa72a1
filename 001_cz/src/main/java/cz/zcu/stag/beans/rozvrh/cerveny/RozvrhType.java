package cz.zcu.stag.beans.rozvrh.cerveny;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <div class="en">
 * Prázdne n-nikové pole, pre zaznamy pod-stromu.<br>
 * Obsahuje n-nikov off-elementov.</div>
 * <div class="cz">
 * Prázdne n-nikové pole, pre zaznamy pod-stromu.<br>
 * Obsahuje n-nikov off-elementov.</div>
 * 
 * 
 * <p>Java class for rozvrhType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="rozvrhType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}zaznam" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Pocet" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rozvrhType", propOrder = {
    "zaznam"
})
public class RozvrhType {

    // Bound to repeated zaznam elements named after the field. An empty list writes none.
    protected List<ZaznamType> zaznam;
    // Unlike the other counts, this one is a Short, for the schema's unsignedShort, so values up
    // to 32767 fit. It is set independently of the list size.
    @XmlAttribute(name = "Pocet")
    protected Short pocet;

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
        // Created lazily so entries can be added through the getter.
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
     *     {@link Short }
     *     
     */
    public Short getPocet() {
        return pocet;
    }

    /**
     * Sets the value of the pocet property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setPocet(Short value) {
        this.pocet = value;
    }

}
