package cz.zcu.stag.beans.rozvrh.cerveny;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <div class="en">
 * Korenový element
 * <pre><code>
 * &lt;data_rozvrh4&gt;
 * &lt;/data_rozvrh4&gt;
 * </code></pre>
 * <p>Je tvorený troma elementmi:
 * <ul>
 *     <li><code>rozvrhova_tabula</code></li>
 *     <li><code>zoznamy</code></li>
 *     <li><code>rozvrh</code></li>
 * </ul>
 * </div>  
 * 
 * <div class="cz">
 * Korenový element
 * <pre><code>
 * &lt;data_rozvrh4&gt;
 * &lt;/data_rozvrh4&gt;
 * </code></pre>
 * <p>Je tvorený troma elementmi:
 * <ul>
 *     <li><code>rozvrhova_tabula</code></li>
 *     <li><code>zoznamy</code></li>
 *     <li><code>rozvrh</code></li>
 * </ul>
 * </div>  
 * 
 * 
 * <p>Java class for data_rozvrh4Type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="data_rozvrh4Type">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}rozvrhova_tabula"/>
 *         &lt;element ref="{}zoznamy"/>
 *         &lt;element ref="{}rozvrh"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "data_rozvrh4")
@XmlType(name = "data_rozvrh4Type", propOrder = {
    "rozvrhovaTabula",
    "zoznamy",
    "rozvrh"
})
public class DataRozvrh4Type {

    // Root of the data_rozvrh4 document. propOrder writes rozvrhova_tabula, zoznamy and rozvrh in
    // that order, matching the schema sequence. required = true marks each child as mandatory in
    // the schema, but the setters still accept null.
    @XmlElement(name = "rozvrhova_tabula", required = true)
    protected RozvrhovaTabulaType rozvrhovaTabula;
    // No name is given, so the field name is the element name. Renaming this field or rozvrh
    // renames the XML element.
    @XmlElement(required = true)
    protected ZoznamyType zoznamy;
    @XmlElement(required = true)
    protected RozvrhType rozvrh;

    /**
     * Gets the value of the rozvrhovaTabula property.
     * 
     * @return
     *     possible object is
     *     {@link RozvrhovaTabulaType }
     *     
     */
    public RozvrhovaTabulaType getRozvrhovaTabula() {
        return rozvrhovaTabula;
    }

    /**
     * Sets the value of the rozvrhovaTabula property.
     * 
     * @param value
     *     allowed object is
     *     {@link RozvrhovaTabulaType }
     *     
     */
    public void setRozvrhovaTabula(RozvrhovaTabulaType value) {
        this.rozvrhovaTabula = value;
    }

    /**
     * Gets the value of the zoznamy property.
     * 
     * @return
     *     possible object is
     *     {@link ZoznamyType }
     *     
     */
    public ZoznamyType getZoznamy() {
        return zoznamy;
    }

    /**
     * Sets the value of the zoznamy property.
     * 
     * @param value
     *     allowed object is
     *     {@link ZoznamyType }
     *     
     */
    public void setZoznamy(ZoznamyType value) {
        this.zoznamy = value;
    }

    /**
     * Gets the value of the rozvrh property.
     * 
     * @return
     *     possible object is
     *     {@link RozvrhType }
     *     
     */
    public RozvrhType getRozvrh() {
        return rozvrh;
    }

    /**
     * Sets the value of the rozvrh property.
     * 
     * @param value
     *     allowed object is
     *     {@link RozvrhType }
     *     
     */
    public void setRozvrh(RozvrhType value) {
        this.rozvrh = value;
    }

}
