/*
 * Holds date-based schedule search criteria as bean properties: a date range, a week range, a
 * schedule day and a schedule week. Callers fill the fields through setters. getNazevVyhledavani
 * turns the set fields into a readable label. saveToElement and loadFromElement persist the fields
 * as named child elements of a dom4j element, with dates carried as epoch milliseconds. The two
 * XML methods must stay paired, because each reads back by name what the other writes.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.Date;

import org.dom4j.Element;
import org.joda.time.LocalDate;

/**
 * Inicializační bean pro vyhledávání s rozvrhovými daty
 */
public class DatumSearchBean implements RozvrhSearchBean {

    /**
     * Both date bounds are optional, and null means the bound is unset; every method here tests
     * for null before using them.
     */
    private LocalDate datumOd;
    private LocalDate datumDo;

    /**
     * Boxed Integer lets null mark an unset week bound, distinct from any real week number.
     */
    private Integer tydenOd;
    private Integer tydenDo;

    private String rozvrhovyDen;
    private String rozvrhovyTyden;

    public LocalDate getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(LocalDate datumOd) {
        this.datumOd = datumOd;
    }

    public LocalDate getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(LocalDate datumDo) {
        this.datumDo = datumDo;
    }

    /**
     * LocalDate.toDate yields midnight of that date in the default time zone; a null bound stays
     * null.
     */
    public Date getDatumOdDate() {
        return datumOd == null ? null : datumOd.toDate();
    }

    public Date getDatumDoDate() {
        return datumDo == null ? null : datumDo.toDate();
    }

    public Integer getTydenOd() {
        return tydenOd;
    }

    public void setTydenOd(Integer tydenOd) {
        this.tydenOd = tydenOd;
    }

    public Integer getTydenDo() {
        return tydenDo;
    }

    public void setTydenDo(Integer tydenDo) {
        this.tydenDo = tydenDo;
    }

    public String getRozvrhovyDen() {
        return rozvrhovyDen;
    }

    public void setRozvrhovyDen(String rozvrhovyDen) {
        this.rozvrhovyDen = rozvrhovyDen;
    }

    public String getRozvrhovyTyden() {
        return rozvrhovyTyden;
    }

    public void setRozvrhovyTyden(String rozvrhovyTyden) {
        this.rozvrhovyTyden = rozvrhovyTyden;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so a subclass instance is never equal
        // to this class and symmetry holds.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DatumSearchBean that = (DatumSearchBean) o;
        // Null-safe comparison of all six fields; a field added to the class must be added here
        // and to hashCode together, or equal beans could hash differently.
        return (datumOd != null ? datumOd.equals(that.datumOd) : that.datumOd == null)
                && (datumDo != null ? datumDo.equals(that.datumDo) : that.datumDo == null)
                && (tydenOd != null ? tydenOd.equals(that.tydenOd) : that.tydenOd == null)
                && (tydenDo != null ? tydenDo.equals(that.tydenDo) : that.tydenDo == null)
                && (rozvrhovyDen != null ? rozvrhovyDen.equals(that.rozvrhovyDen) : that.rozvrhovyDen == null)
                && (rozvrhovyTyden != null ? rozvrhovyTyden.equals(that.rozvrhovyTyden) : that.rozvrhovyTyden == null);
    }

    @Override
    public String getNazevVyhledavani() {
        // Each unset criterion contributes an empty string. Dates and weeks are tested for null,
        // while the two strings go through isEmptySearch.
        StringBuilder s = new StringBuilder();
        // Dates are printed with the shared TimeUtils.dfDate formatter, so the label follows that
        // format and not LocalDate.toString.
        StringUtils.attachDelimited(s, datumOd == null ? "" : "Datum od: " + TimeUtils.dfDate.print(datumOd));
        StringUtils.attachDelimited(s, datumDo == null ? "" : "Datum do: " + TimeUtils.dfDate.print(datumDo));
        StringUtils.attachDelimited(s, tydenOd == null ? "" : "Týden od: " + tydenOd);
        StringUtils.attachDelimited(s, tydenDo == null ? "" : "Týden do: " + tydenDo);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(rozvrhovyDen) ? "" : "Den: " + rozvrhovyDen);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(rozvrhovyTyden) ? "" : "Týden: " + rozvrhovyTyden);
        // Fallback when no criterion produced text, so the label is never empty.
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    @Override
    public void saveToElement(Element element) {
        // Stores the date as the milliseconds of its start of day in the default time zone.
        // loadFromElement rebuilds it with new LocalDate(long) in that same default zone, so the
        // calendar date round-trips as long as the zone is unchanged between save and load.
        XMLUtils.longToElementText(
                element.addElement("datumOd"), datumOd == null ? null : datumOd.toDateTimeAtStartOfDay().getMillis());
        XMLUtils.longToElementText(
                element.addElement("datumDo"), datumDo == null ? null : datumDo.toDateTimeAtStartOfDay().getMillis());
        // All six children are added even when a value is null, so the saved layout always has the
        // same element names.
        XMLUtils.intToElementText(element.addElement("tydenOd"), tydenOd);
        XMLUtils.intToElementText(element.addElement("tydenDo"), tydenDo);
        XMLUtils.stringToElementText(element.addElement("rozvrhovyDen"), rozvrhovyDen);
        XMLUtils.stringToElementText(element.addElement("rozvrhovyTyden"), rozvrhovyTyden);
    }

    @Override
    public void loadFromElement(Element element) {
        // Children are found by name with dom4j element(String), which returns the first match, so
        // the read order need not follow the write order of saveToElement.
        rozvrhovyDen = XMLUtils.elementTextToStringProc(element.element("rozvrhovyDen"));
        rozvrhovyTyden = XMLUtils.elementTextToStringProc(element.element("rozvrhovyTyden"));
        tydenOd = XMLUtils.elementTextToInt(element.element("tydenOd"));
        tydenDo = XMLUtils.elementTextToInt(element.element("tydenDo"));
        // The one Long is reused for both dates, and a null result leaves that date unset.
        Long l = XMLUtils.elementTextToLong(element.element("datumOd"));
        datumOd = l == null ? null : new LocalDate(l);
        l = XMLUtils.elementTextToLong(element.element("datumDo"));
        datumDo = l == null ? null : new LocalDate(l);
    }

    @Override
    public String toString() {
        return "DatumSearchBean{" +
                "datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                ", tydenOd=" + tydenOd +
                ", tydenDo=" + tydenDo +
                ", rozvrhovyDen='" + rozvrhovyDen + '\'' +
                ", rozvrhovyTyden='" + rozvrhovyTyden + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31 over the same six fields as equals, using 0 for null, which
        // keeps the equals/hashCode contract.
        int result = datumOd != null ? datumOd.hashCode() : 0;
        result = 31 * result + (datumDo != null ? datumDo.hashCode() : 0);
        result = 31 * result + (tydenOd != null ? tydenOd.hashCode() : 0);
        result = 31 * result + (tydenDo != null ? tydenDo.hashCode() : 0);
        result = 31 * result + (rozvrhovyDen != null ? rozvrhovyDen.hashCode() : 0);
        result = 31 * result + (rozvrhovyTyden != null ? rozvrhovyTyden.hashCode() : 0);
        return result;
    }
}
