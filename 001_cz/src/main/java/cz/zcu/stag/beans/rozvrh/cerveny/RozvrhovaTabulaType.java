package cz.zcu.stag.beans.rozvrh.cerveny;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <div class="en">
 * Koren pod-stromu.
 * 
 * <p>Java class for rozvrhova_tabulaType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="rozvrhova_tabulaType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}hodiny"/>
 *         &lt;element ref="{}dni"/>
 *         &lt;element ref="{}tyzdne"/>
 *       &lt;/sequence>
 *       &lt;attribute name="PocetHodin" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PocetDni" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PocetTyzdnov" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PrvaHodina" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PrvyDen" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * </div>
 * <div class="cz">
 * Koren pod-stromu.
 * 
 * <p>Java class for rozvrhova_tabulaType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="rozvrhova_tabulaType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}hodiny"/>
 *         &lt;element ref="{}dni"/>
 *         &lt;element ref="{}tyzdne"/>
 *       &lt;/sequence>
 *       &lt;attribute name="PocetHodin" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PocetDni" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PocetTyzdnov" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PrvaHodina" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *       &lt;attribute name="PrvyDen" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * </div>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rozvrhova_tabulaType", propOrder = {
    "hodiny",
    "dni",
    "tyzdne"
})
public class RozvrhovaTabulaType {

    // propOrder writes hodiny, dni and tyzdne in that order, matching the schema sequence. Each is
    // required in the schema, but any of them may be null here.
    @XmlElement(required = true)
    protected HodinyType hodiny;
    @XmlElement(required = true)
    protected DniType dni;
    @XmlElement(required = true)
    protected TyzdneType tyzdne;
    // All five attributes are signed Bytes for unsignedByte schema values, so only values up to
    // 127 fit, and null leaves an attribute out. PocetHodin, PocetDni and PocetTyzdnov are not
    // tied to the zaznam lists in hodiny, dni and tyzdne, nor to those elements' own Pocet.
    @XmlAttribute(name = "PocetHodin")
    protected Byte pocetHodin;
    @XmlAttribute(name = "PocetDni")
    protected Byte pocetDni;
    @XmlAttribute(name = "PocetTyzdnov")
    protected Byte pocetTyzdnov;
    // PrvaHodina and PrvyDen are stored as given, with no check that they lie within PocetHodin or
    // PocetDni.
    @XmlAttribute(name = "PrvaHodina")
    protected Byte prvaHodina;
    @XmlAttribute(name = "PrvyDen")
    protected Byte prvyDen;

    /**
     * Gets the value of the hodiny property.
     * 
     * @return
     *     possible object is
     *     {@link HodinyType }
     *     
     */
    public HodinyType getHodiny() {
        // Unlike the list getters, these return whatever was set or unmarshalled, including null.
        // Nothing is created on access.
        return hodiny;
    }

    /**
     * Sets the value of the hodiny property.
     * 
     * @param value
     *     allowed object is
     *     {@link HodinyType }
     *     
     */
    public void setHodiny(HodinyType value) {
        this.hodiny = value;
    }

    /**
     * Gets the value of the dni property.
     * 
     * @return
     *     possible object is
     *     {@link DniType }
     *     
     */
    public DniType getDni() {
        return dni;
    }

    /**
     * Sets the value of the dni property.
     * 
     * @param value
     *     allowed object is
     *     {@link DniType }
     *     
     */
    public void setDni(DniType value) {
        this.dni = value;
    }

    /**
     * Gets the value of the tyzdne property.
     * 
     * @return
     *     possible object is
     *     {@link TyzdneType }
     *     
     */
    public TyzdneType getTyzdne() {
        return tyzdne;
    }

    /**
     * Sets the value of the tyzdne property.
     * 
     * @param value
     *     allowed object is
     *     {@link TyzdneType }
     *     
     */
    public void setTyzdne(TyzdneType value) {
        this.tyzdne = value;
    }

    /**
     * Gets the value of the pocetHodin property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getPocetHodin() {
        return pocetHodin;
    }

    /**
     * Sets the value of the pocetHodin property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setPocetHodin(Byte value) {
        this.pocetHodin = value;
    }

    /**
     * Gets the value of the pocetDni property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getPocetDni() {
        return pocetDni;
    }

    /**
     * Sets the value of the pocetDni property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setPocetDni(Byte value) {
        this.pocetDni = value;
    }

    /**
     * Gets the value of the pocetTyzdnov property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getPocetTyzdnov() {
        return pocetTyzdnov;
    }

    /**
     * Sets the value of the pocetTyzdnov property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setPocetTyzdnov(Byte value) {
        this.pocetTyzdnov = value;
    }

    /**
     * Gets the value of the prvaHodina property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getPrvaHodina() {
        return prvaHodina;
    }

    /**
     * Sets the value of the prvaHodina property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setPrvaHodina(Byte value) {
        this.prvaHodina = value;
    }

    /**
     * Gets the value of the prvyDen property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getPrvyDen() {
        return prvyDen;
    }

    /**
     * Sets the value of the prvyDen property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setPrvyDen(Byte value) {
        this.prvyDen = value;
    }

}
