/*
 * Holds one per-year record of a student on a field of study, filled from the current row of a
 * JDBC result set or through setters, and bound to XML under the studentNaOboruVRoce root in the
 * stag-ws namespace. loadFromResultSet reads each column by name into the matching field and
 * returns the same object. Numeric columns go through a null test so that SQL NULL stays null
 * rather than becoming 0.
 */
package cz.zcu.stag.services.types.student;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://stag-ws.zcu.cz/", name = "studentNaOboruVRoce")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentNaOboruVRoceType")
public class WSStudentNaOboruVRoce {

    private String identifikator;
    /**
     * Numbers are boxed Long so that null can stand for a missing database value; with field
     * access, JAXB leaves a null field out of the XML.
     */
    private Long kombIdnoKomb;
    private Long kredityUnbl;
    private Long oborIdnoKomb;
    private String osCislo;
    private String rokPlatnosti;
    private Long rokSt;
    private Long stplIdno;
    private Long uchazecIdno;
    private Long uznPocPredm;
    private Long uznPrumer;
    private String kontrolaEtapy;

    /**
     * Needs the cursor already on a row and every listed column present in the query, or the
     * driver throws SQLException. Each field read here is overwritten, so reusing an object
     * replaces its earlier values.
     */
    public WSStudentNaOboruVRoce loadFromResultSet(ResultSet resultSet, int rowNum) throws SQLException {
        this.identifikator = resultSet.getString("identifikator");
        // getObject is checked before getLong because getLong returns 0 for NULL: a NULL
        // kombidno_komb gives null, while a stored 7 gives 7L.
        this.kombIdnoKomb = resultSet.getObject("kombidno_komb") == null ? null : resultSet.getLong("kombidno_komb");
        this.kredityUnbl = resultSet.getObject("kredity_unbl") == null ? null : resultSet.getLong("kredity_unbl");
        this.oborIdnoKomb = resultSet.getObject("oboridno_komb") == null ? null : resultSet.getLong("oboridno_komb");
        this.osCislo = resultSet.getString("os_cislo");
        // rok_platnosti is read as text, unlike the numeric rok_st below, so its value is kept
        // exactly as the driver renders it.
        this.rokPlatnosti = resultSet.getString("rok_platnosti");
        this.rokSt = resultSet.getObject("rok_st") == null ? null : resultSet.getLong("rok_st");
        this.stplIdno = resultSet.getObject("stplidno") == null ? null : resultSet.getLong("stplidno");
        // uchazec_idno keeps its underscore while stplidno does not, and each name here must match
        // a column label of the query.
        this.uchazecIdno = resultSet.getObject("uchazec_idno") == null ? null : resultSet.getLong("uchazec_idno");
        this.uznPocPredm = resultSet.getObject("uzn_poc_predm") == null ? null : resultSet.getLong("uzn_poc_predm");
        this.uznPrumer = resultSet.getObject("uzn_prumer") == null ? null : resultSet.getLong("uzn_prumer");
        this.kontrolaEtapy = resultSet.getString("kontrola_etapy");
        // Returning this allows new WSStudentNaOboruVRoce().loadFromResultSet(rs, i) in one
        // expression.
        return this;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setKombIdnoKomb(Long kombIdnoKomb) {
        this.kombIdnoKomb = kombIdnoKomb;
    }

    public Long getKombIdnoKomb() {
        return kombIdnoKomb;
    }

    public void setKredityUnbl(Long kredityUnbl) {
        this.kredityUnbl = kredityUnbl;
    }

    public Long getKredityUnbl() {
        return kredityUnbl;
    }

    public void setOborIdnoKomb(Long oborIdnoKomb) {
        this.oborIdnoKomb = oborIdnoKomb;
    }

    public Long getOborIdnoKomb() {
        return oborIdnoKomb;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokSt(Long rokSt) {
        this.rokSt = rokSt;
    }

    public Long getRokSt() {
        return rokSt;
    }

    public void setStplIdno(Long stplIdno) {
        this.stplIdno = stplIdno;
    }

    public Long getStplIdno() {
        return stplIdno;
    }

    public void setUchazecIdno(Long uchazecIdno) {
        this.uchazecIdno = uchazecIdno;
    }

    public Long getUchazecIdno() {
        return uchazecIdno;
    }

    public void setUznPocPredm(Long uznPocPredm) {
        this.uznPocPredm = uznPocPredm;
    }

    public Long getUznPocPredm() {
        return uznPocPredm;
    }

    public void setUznPrumer(Long uznPrumer) {
        this.uznPrumer = uznPrumer;
    }

    public Long getUznPrumer() {
        return uznPrumer;
    }

    /**
     * Filled by loadFromResultSet from kontrola_etapy like the other text columns, and null when
     * that column is NULL.
     */
    public String getKontrolaEtapy() {
        return kontrolaEtapy;
    }

    public void setKontrolaEtapy(String kontrolaEtapy) {
        this.kontrolaEtapy = kontrolaEtapy;
    }

    /**
     * Quotes only the string fields, so a null identifikator prints as identifikator='null' while
     * a null rokSt prints as rokSt=null.
     */
    @Override
    public String toString() {
        return "WSStudentNaOboruVRoce{" +
                "identifikator='" + identifikator + '\'' +
                ", kombIdnoKomb=" + kombIdnoKomb +
                ", kredityUnbl=" + kredityUnbl +
                ", oborIdnoKomb=" + oborIdnoKomb +
                ", osCislo='" + osCislo + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", rokSt=" + rokSt +
                ", stplIdno=" + stplIdno +
                ", uchazecIdno=" + uchazecIdno +
                ", uznPocPredm=" + uznPocPredm +
                ", uznPrumer=" + uznPrumer +
                ", kontrolaEtapy='" + kontrolaEtapy + '\'' +
                '}';
    }
}
