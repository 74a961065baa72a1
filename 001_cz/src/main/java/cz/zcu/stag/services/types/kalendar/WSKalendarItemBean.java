/*
 * Describes one entry of the annual calendar as the JAXB type kalendarItemType, with every element
 * marked required, and orders entries by their date through compareTo. The datum field passes
 * through OnlyDateAdapter when it is bound to XML. JAXB reads and writes all of the fields
 * directly.
 */
package cz.zcu.stag.services.types.kalendar;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Bean for the annual calendar item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kalendarItemType")
public class WSKalendarItemBean implements Comparable<WSKalendarItemBean> {
    /**
     * Date of the annual calendar item.
     */
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datum;
    /**
     * Academic year.
     */
    @XmlElement(required = true)
    private String rokPlatnosti;
    /**
     * Rozvrh day.
     */
    @XmlElement(required = true)
    private String rozvrhDen;
    /**
     * Rozvrh day description.
     */
    @XmlElement(required = true)
    private String rozvrhDenStr;
    /**
     * Type of the rozvrh day.
     */
    @XmlElement(required = true)
    private String typRozvrhDne;
    /**
     * Type of the week.
     */
    @XmlElement(required = true)
    private String typTydne;
    /**
     * Week number.
     */
    @XmlElement(required = true)
    private Integer cisloTydne;

    /**
     * Returns the stored Date object, not a copy, so changing it also changes this item's sort
     * position.
     */
    public Date getDatum() {
        return datum;
    }

    /**
     * Accepts null, and such an item then compares as greater than any other item.
     */
    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getRozvrhDen() {
        return rozvrhDen;
    }

    public void setRozvrhDen(String rozvrhDen) {
        this.rozvrhDen = rozvrhDen;
    }

    public String getTypRozvrhDne() {
        return typRozvrhDne;
    }

    public void setTypRozvrhDne(String typRozvrhDne) {
        this.typRozvrhDne = typRozvrhDne;
    }

    public String getRozvrhDenStr() {
        return rozvrhDenStr;
    }

    public void setRozvrhDenStr(String rozvrhDenStr) {
        this.rozvrhDenStr = rozvrhDenStr;
    }

    public String getTypTydne() {
        return typTydne;
    }

    public void setTypTydne(String typTydne) {
        this.typTydne = typTydne;
    }

    /**
     * The week number is a boxed Integer, so an absent week number reads back as null.
     */
    public Integer getCisloTydne() {
        return cisloTydne;
    }

    public void setCisloTydne(Integer cisloTydne) {
        this.cisloTydne = cisloTydne;
    }

    /**
     * Compares by datum alone, so an earlier date gives a negative result. A null argument, or a
     * missing date on this item, returns 1 even when o also lacks a date. When o lacks a date but
     * this item has one, the result is -1.
     */
    @Override
    public int compareTo(WSKalendarItemBean o) {
        // items without a date sort after those with one
        return ((o == null) || (datum == null)) ? 1 : (o.datum == null) ? -1 : datum
                .compareTo(o.datum);
    }

}
