package cz.zcu.stag.services.types.cro;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.LocalDate;

/**
 * Field access means each protected field below is written as an element named after the field, so
 * renaming a field changes the XML.
 */
@XmlRootElement(name = "roleAll", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "roleAllType")
public class WSRoleAll {

    protected String rodCislo;
    protected Integer idOsoby;
    protected String idExterni;
    protected String lokalniId;
    protected String stav;
    protected Integer nestudujeDni;
    protected Integer budeStudovatZaDni;
    protected Date datumNastupu;

    /**
     * JAXB needs this no-argument constructor to create instances when unmarshalling.
     */
    public WSRoleAll() {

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
     * Gets value of the idOsoby property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getIdOsoby() {
        return idOsoby;
    }

    /**
     * Sets value of the idOsoby property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setIdOsoby(Integer value) {
        this.idOsoby = value;
    }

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
     * Gets value of the lokalniId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getLokalniId() {
        return lokalniId;
    }

    /**
     * Sets value of the lokalniId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLokalniId(String value) {
        this.lokalniId = value;
    }

    /**
     * Gets value of the stav property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getStav() {
        return stav;
    }

    /**
     * Sets value of the stav property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStav(String value) {
        this.stav = value;
    }

    /**
     * Gets value of the nestudujeDni property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getNestudujeDni() {
        return nestudujeDni;
    }

    /**
     * Sets value of the nestudujeDni property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setNestudujeDni(Integer value) {
        this.nestudujeDni = value;
    }

    /**
     * Gets value of the budeStudovatZaDni property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getBudeStudovatZaDni() {
        return budeStudovatZaDni;
    }

    /**
     * Sets value of the budeStudovatZaDni property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setBudeStudovatZaDni(Integer value) {
        this.budeStudovatZaDni = value;
    }

    /**
     * Gets value of the datumNastupu property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getDatumNastupu() {
        return datumNastupu;
    }

    /**
     * Sets value of the datumNastupu property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setDatumNastupu(Date value) {
        this.datumNastupu = value;
    }

    /**
     * Load one result row from database.
     *
     * @param r result set of database result
     * @return itself
     * @throws SQLException if SQL Exception is catch
     */
    public WSRoleAll loadFromResultSet(ResultSet r) throws SQLException {
        // getInt returns 0 for an SQL NULL, so a missing osobidno shows up as 0 rather than null.
        setIdOsoby(r.getInt("osobidno"));
        setIdExterni(r.getString("identifikator"));
        setLokalniId(r.getString("os_cislo"));
        setRodCislo(r.getString("rod_cislo"));
        setStav(r.getString("stav"));
        // A NULL kolik_dni_nestuduje also becomes 0 here, so 0 days and no value cannot be told
        // apart.
        setNestudujeDni(r.getInt("kolik_dni_nestuduje"));
        // getObject is checked first so that a NULL column stays null instead of becoming 0. This
        // matters because the next step relies on null to skip the date.
        setBudeStudovatZaDni(r.getObject("za_kolik_dni_zacne_studovat") == null ? null : r.getInt("za_kolik_dni_zacne_studovat"));
        // datumNastupu is today's local date plus that many days, at the start of the day in the
        // default time zone. For example, 3 gives the date three days after the load and -2 a date
        // two days before it. When the column is NULL the field is not touched, so a reused object
        // keeps its earlier date.
        if (getBudeStudovatZaDni() != null)
            setDatumNastupu(new LocalDate().plusDays(getBudeStudovatZaDni()).toDate());
        return this;
    }

    /**
     * Prints every field as held, including rodCislo and the derived datumNastupu.
     */
    @Override
    public String toString() {
        return "WSRoleAll{" +
                "rodCislo='" + rodCislo + '\'' +
                ", idOsoby=" + idOsoby +
                ", idExterni='" + idExterni + '\'' +
                ", lokalniId='" + lokalniId + '\'' +
                ", stav='" + stav + '\'' +
                ", nestudujeDni=" + nestudujeDni +
                ", budeStudovatZaDni=" + budeStudovatZaDni +
                ", datumNastupu=" + datumNastupu +
                '}';
    }
}
