package cz.zcu.stag.services.types.cro;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.adapters.DateTimeAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * WS where class for webservice changes
 */
@XmlRootElement(name = "changes", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "changesType")
public class WSWhere {

    /**
     * These fields are protected so subclasses such as WSUcitelWhere can read them directly in
     * their own checks.
     */
    protected String idExterni;
    protected String rodCislo;
    /**
     * Both bounds are converted by DateTimeAdapter, while the ects dates use OnlyDateAdapter. A
     * null bound writes no element.
     */
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    protected Date from;
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    protected Date to;

    /**
     * Gets value of the idExterni property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getIdExterni() {
        return idExterni;
    }

    /**
     * Sets value of the idExterni property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIdExterni(String value) {
        this.idExterni = value;
    }

    /**
     * Gets value of the rodCislo property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getRodCislo() {
        return rodCislo;
    }

    /**
     * Sets value of the rodCislo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRodCislo(String value) {
        this.rodCislo = value;
    }

    /**
     * Gets value of the from property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getFrom() {
        return from;
    }

    /**
     * Sets value of the from property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setFrom(Date value) {
        // Stores the caller's Date instance, so changing that Date afterwards moves the bound.
        this.from = value;
    }

    /**
     * Gets value of the to property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getTo() {
        return to;
    }

    /**
     * Sets value of the to property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setTo(Date value) {
        // Stores the caller's Date instance, so changing that Date afterwards moves the bound.
        this.to = value;
    }
    /**
     * Counts as empty when neither idExterni nor rodCislo is given; subclasses add their own
     * identifiers to the check.
     */
    public boolean isEmpty() {
        return HelperFunctions.isEmpty(idExterni) &&
                HelperFunctions.isEmpty(rodCislo);
    }

}
