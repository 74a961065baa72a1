/*
 * Holds one student-in-year record read from a database row and exposed to JAXB as the
 * studentVRoce element in the stag-ws namespace. loadFromResultSet copies the columns of the
 * cursor's current row into the fields, turning SQL NULL into Java null for the date and number
 * columns, and returns the same instance so the call can be chained. Access is by field, so JAXB
 * marshals the fields themselves, and the getters and setters serve Java callers.
 * WSStudentVRoceExtended builds on the same loading step.
 */
package cz.zcu.stag.services.types.student;

import cz.zcu.stag.services.adapters.JodaOnlyDateAdapter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Student v roce bean
 *
 */
@XmlRootElement(   name     = "studentVRoce",
                    namespace= "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentVRoceType")
public class WSStudentVRoce {

    /**
     * Marshalling and unmarshalling of this field go through JodaOnlyDateAdapter rather than
     * JAXB's own handling of the type; datZap below uses the same adapter.
     */
    @XmlJavaTypeAdapter(JodaOnlyDateAdapter.class)
    private DateTime datUkon;
    @XmlJavaTypeAdapter(JodaOnlyDateAdapter.class)
    private DateTime datZap;
    private String financovani;
    private String identifikator;
    private String isp;
    /**
     * Number columns are held as Long rather than long so that a NULL column can stay null instead
     * of becoming 0.
     */
    private Long kombIdno;
    private String krouKod;
    private String krouzekA;
    private Long mistoVyuky;
    private String osCislo;
    private String poznamka;
    private String prerusLs;
    private String prerusZs;
    private String rokPlatnosti;
    private String skupinaA;
    private String skupinaPredz;
    private Long standardRok;
    private String ukonceni;




     /**
     * Nacita zaznamy
     * @param resultSet
     * @param row
     * @return
     * @throws SQLException
     */
    public WSStudentVRoce loadFromResultSet(ResultSet resultSet, int row) throws SQLException{

        // Reads whichever row the cursor is on, so the caller must have moved it there first, for
        // example with next(); a column label absent from the query makes the getter throw
        // SQLException. The getObject check comes first because the Joda constructor treats a null
        // argument as the current instant, so a NULL dat_ukon would otherwise load as now.
        this.datUkon = (resultSet.getObject("dat_ukon")==null)?null:new DateTime(resultSet.getTimestamp("dat_ukon"));
        this.datZap = (resultSet.getObject("dat_zap")==null)?null:new DateTime(resultSet.getTimestamp("dat_zap"));
        // String columns need no guard, since getString already returns null for SQL NULL.
        this.financovani = resultSet.getString("financovani");
        this.identifikator = resultSet.getString("identifikator");
        this.isp = resultSet.getString("isp");
        // getLong returns 0 for SQL NULL, hence the getObject test: a NULL kombidno gives kombIdno
        // null, while a stored 0 gives 0L. The same pattern guards misto_vyuky and standard_rok.
        this.kombIdno = (resultSet.getObject("kombidno")==null)?null:resultSet.getLong("kombidno");
        this.krouKod = resultSet.getString("krou_kod");
        this.krouzekA = resultSet.getString("krouzek_a");
        this.mistoVyuky = (resultSet.getObject("misto_vyuky")==null)?null:resultSet.getLong("misto_vyuky");
        this.osCislo = resultSet.getString("os_cislo");
        this.poznamka = resultSet.getString("poznamka");
        this.prerusLs = resultSet.getString("prerus_ls");
        this.prerusZs = resultSet.getString("prerus_zs");
        this.rokPlatnosti = resultSet.getString("rok_platnosti");
        this.skupinaA = resultSet.getString("skupina_a");
        this.skupinaPredz = resultSet.getString("skupina_predz");
        this.standardRok = (resultSet.getObject("standard_rok")==null)?null:resultSet.getLong("standard_rok");
        this.ukonceni = resultSet.getString("ukonceni");

        // Returning this lets a caller load and use a record in one expression, and lets the
        // subclass override narrow the return type.
        return this;

    }

    public void setDatUkon(DateTime datUkon) {
        this.datUkon = datUkon;
    }

    public DateTime getDatUkon() {
        return datUkon;
    }

    /**
     * Converts for callers needing java.util.Date; a null datUkon yields null rather than an
     * exception. It is not marshalled, because JAXB reads fields here, not getters.
     */
    public Date getDatUkonDate() {
        return (datUkon==null)?null:datUkon.toDate();
    }


    public void setDatZap(DateTime datZap) {
        this.datZap = datZap;
    }

    public DateTime getDatZap() {
        return datZap;
    }

    /**
     * Same null-preserving conversion as getDatUkonDate, applied to datZap.
     */
    public Date getDatZapDate() {
        return (datZap==null)?null:datZap.toDate();
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getIsp() {
        return isp;
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public void setKrouKod(String krouKod) {
        this.krouKod = krouKod;
    }

    public String getKrouKod() {
        return krouKod;
    }

    public void setKrouzekA(String krouzekA) {
        this.krouzekA = krouzekA;
    }

    public String getKrouzekA() {
        return krouzekA;
    }

    public void setMistoVyuky(Long mistoVyuky) {
        this.mistoVyuky = mistoVyuky;
    }

    public Long getMistoVyuky() {
        return mistoVyuky;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPrerusLs(String prerusLs) {
        this.prerusLs = prerusLs;
    }

    public String getPrerusLs() {
        return prerusLs;
    }

    public void setPrerusZs(String prerusZs) {
        this.prerusZs = prerusZs;
    }

    public String getPrerusZs() {
        return prerusZs;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setSkupinaA(String skupinaA) {
        this.skupinaA = skupinaA;
    }

    public String getSkupinaA() {
        return skupinaA;
    }

    public void setSkupinaPredz(String skupinaPredz) {
        this.skupinaPredz = skupinaPredz;
    }

    public String getSkupinaPredz() {
        return skupinaPredz;
    }

    public void setStandardRok(Long standardRok) {
        this.standardRok = standardRok;
    }

    public Long getStandardRok() {
        return standardRok;
    }

    public void setUkonceni(String ukonceni) {
        this.ukonceni = ukonceni;
    }

    public String getUkonceni() {
        return ukonceni;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the Long and DateTime fields are not;
        // null values print as the word null, for example isp='null' for a NULL isp column.
        return "WSStudentVRoce{" +
                "datUkon=" + datUkon +
                ", datZap=" + datZap +
                ", financovani='" + financovani + '\'' +
                ", identifikator='" + identifikator + '\'' +
                ", isp='" + isp + '\'' +
                ", kombIdno=" + kombIdno +
                ", krouKod='" + krouKod + '\'' +
                ", krouzekA='" + krouzekA + '\'' +
                ", mistoVyuky=" + mistoVyuky +
                ", osCislo='" + osCislo + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", prerusLs='" + prerusLs + '\'' +
                ", prerusZs='" + prerusZs + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", skupinaA='" + skupinaA + '\'' +
                ", skupinaPredz='" + skupinaPredz + '\'' +
                ", standardRok=" + standardRok +
                ", ukonceni='" + ukonceni + '\'' +
                '}';
    }
}
