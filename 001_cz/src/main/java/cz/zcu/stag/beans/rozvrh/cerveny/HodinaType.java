package cz.zcu.stag.beans.rozvrh.cerveny;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/** 
 * <div class="en">
 * Bunka rozvrhovej-tabule.
 * 
 * <p>Java class for hodinaType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="hodinaType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Blok" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" />
 *       &lt;attribute name="DelenieOd" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="DelenieDo" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="Skupina" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * </div>
 * <div class="cz">
 * Bunka rozvrhovej-tabule.
 * 
 * <p>Java class for hodinaType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="hodinaType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Blok" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" />
 *       &lt;attribute name="DelenieOd" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="DelenieDo" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="Skupina" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * </div>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hodinaType", propOrder = {
    "value"
})
public class HodinaType {

    // The element text is bound as a String, as the schema's string base declares, so the cell
    // content is read and written back unchanged. It is null when never set.
    @XmlValue
    protected String value;
    // The schema declares unsignedShort, but the value is kept as a String. No range check or
    // numeric parsing happens on unmarshal, and whatever text is set is written back unchanged.
    // null leaves the attribute out.
    @XmlAttribute(name = "Blok")
    protected String blok;
    // DelenieOd and DelenieDo are likewise unsignedByte in the schema but held as Strings. Nothing
    // here checks that Od is not greater than Do.
    @XmlAttribute(name = "DelenieOd")
    protected String delenieOd;
    @XmlAttribute(name = "DelenieDo")
    protected String delenieDo;
    // Also held as a String. null leaves the attribute out of the output.
    @XmlAttribute(name = "Skupina")
    protected String skupina;

    /**
     * Gets the value of the value property.
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the blok property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBlok() {
        return blok;
    }

    /**
     * Sets the value of the blok property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBlok(String value) {
        this.blok = value;
    }

    /**
     * Gets the value of the delenieOd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDelenieOd() {
        return delenieOd;
    }

    /**
     * Sets the value of the delenieOd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDelenieOd(String value) {
        this.delenieOd = value;
    }

    /**
     * Gets the value of the delenieDo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDelenieDo() {
        return delenieDo;
    }

    /**
     * Sets the value of the delenieDo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDelenieDo(String value) {
        this.delenieDo = value;
    }

    /**
     * Gets the value of the skupina property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSkupina() {
        return skupina;
    }

    /**
     * Sets the value of the skupina property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSkupina(String value) {
        this.skupina = value;
    }

}
