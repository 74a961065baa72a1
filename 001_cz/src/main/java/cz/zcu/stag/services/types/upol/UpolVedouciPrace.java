/*
 * Holds one supervisor of a qualification work for the library XML. loadFromResultSet fills every
 * field from the current JDBC row, and JAXB then writes the fields as elements of
 * upolVedouciPraceType. The existing notes split supervisors into two shapes: a registered
 * external one, described by the name, title, birth date and workplace fields, and an internal
 * one, identified by vedPracUcitIdno. adipIdno is read from the row but is kept out of both the
 * XML and toString, so only Java callers see it.
 */
package cz.zcu.stag.services.types.upol;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "upolVedouciPraceType", namespace="http://stagservices.upol.cz/knihovna/")
public class UpolVedouciPrace {

    @XmlTransient
    private Long adipIdno;
    @XmlElement
    private String vedTypOsoby;

    /* Pokud se jedna o registrovaneho externiho vedouciho */
    @XmlElement
    private Date vedPracDatumNaroz;
    @XmlElement
    private String vedPracFakulta;
    @XmlElement
    private String vedPracJmeno;
    @XmlElement
    private String vedPracNadPracZkr;
    @XmlElement
    private String vedPracNazevPrac;
    @XmlElement
    private String vedPracPrijmeni;
    @XmlElement
    private String vedPracTitPred;
    @XmlElement
    private String vedPracTitZa;
    /* Pokud se jedna o interniho vedouciho */
    @XmlElement
    private Long vedPracUcitIdno;
    @XmlElement
    private String vedPracZkrPrac;

    /**
     * JAXB needs this no-arg constructor. An instance built here has every field null until
     * loadFromResultSet or the setters run.
     */
    public UpolVedouciPrace() {
    }

    /**
     * Function used to fix NULL values
     * 
     * @param rs
     * @param rowNum
     * @return
     * @throws SQLException 
     */
    public UpolVedouciPrace loadFromResultSet(ResultSet rs, int rowNum)
            throws SQLException {

        // There is no null check here, unlike vedPracUcitIdno: getLong reports SQL NULL as 0, so
        // after loading this is Long 0 rather than null.
        this.adipIdno =  rs.getLong("adipidno");
        this.vedTypOsoby = rs.getString("ved_typ_osoby");
        // A NULL column stays null. A value is read as a Timestamp and stored in the Date field,
        // so the time of day is kept along with the date.
        this.vedPracDatumNaroz = rs.getObject("ved_prac_datum_naroz") == null ? null : rs.getTimestamp("ved_prac_datum_naroz");
        this.vedPracFakulta = rs.getString("ved_prac_fakulta");
        this.vedPracJmeno = rs.getString("ved_prac_jmeno");
        this.vedPracNadPracZkr = rs.getString("ved_prac_nad_prac_zkr");
        this.vedPracNazevPrac = rs.getString("ved_prac_nazev_prac");
        this.vedPracPrijmeni = rs.getString("ved_prac_prijmeni");
        this.vedPracTitPred = rs.getString("ved_prac_tit_pred");
        this.vedPracTitZa = rs.getString("ved_prac_tit_za");
        // getLong alone would turn SQL NULL into 0, which could pass for a real teacher id.
        // Testing getObject first leaves null for rows without ved_prac_ucitidno, and JAXB then
        // omits the element.
        this.vedPracUcitIdno = rs.getObject("ved_prac_ucitidno") == null ? null : Long.valueOf(rs.getLong("ved_prac_ucitidno"));
        this.vedPracZkrPrac =  rs.getString("ved_prac_zkr_prac");

        // Returns this so a row mapper can build and fill a supervisor in one expression, such as
        // new UpolVedouciPrace().loadFromResultSet(rs, n).
        return this;
    }

    public Long getAdipIdno() {
        return adipIdno;
    }

    public void setAdipIdno(Long adipIdno) {
        this.adipIdno = adipIdno;
    }

    public String getVedTypOsoby() {
        return vedTypOsoby;
    }

    public void setVedTypOsoby(String vedTypOsoby) {
        this.vedTypOsoby = vedTypOsoby;
    }

    public void setVedPracDatumNaroz(Date vedPracDatumNaroz) {
        this.vedPracDatumNaroz = vedPracDatumNaroz;
    }

    public Date getVedPracDatumNaroz() {
        return vedPracDatumNaroz;
    }

    public void setVedPracFakulta(String vedPracFakulta) {
        this.vedPracFakulta = vedPracFakulta;
    }

    public String getVedPracFakulta() {
        return vedPracFakulta;
    }

    public void setVedPracJmeno(String vedPracJmeno) {
        this.vedPracJmeno = vedPracJmeno;
    }

    public String getVedPracJmeno() {
        return vedPracJmeno;
    }

    public void setVedPracNadPracZkr(String vedPracNadPracZkr) {
        this.vedPracNadPracZkr = vedPracNadPracZkr;
    }

    public String getVedPracNadPracZkr() {
        return vedPracNadPracZkr;
    }

    public void setVedPracNazevPrac(String vedPracNazevPrac) {
        this.vedPracNazevPrac = vedPracNazevPrac;
    }

    public String getVedPracNazevPrac() {
        return vedPracNazevPrac;
    }

    public void setVedPracPrijmeni(String vedPracPrijmeni) {
        this.vedPracPrijmeni = vedPracPrijmeni;
    }

    public String getVedPracPrijmeni() {
        return vedPracPrijmeni;
    }

    public void setVedPracTitPred(String vedPracTitPred) {
        this.vedPracTitPred = vedPracTitPred;
    }

    public String getVedPracTitPred() {
        return vedPracTitPred;
    }

    public void setVedPracTitZa(String vedPracTitZa) {
        this.vedPracTitZa = vedPracTitZa;
    }

    public String getVedPracTitZa() {
        return vedPracTitZa;
    }

    public void setVedPracUcitIdno(Long vedPracUcitIdno) {
        this.vedPracUcitIdno = vedPracUcitIdno;
    }

    public Long getVedPracUcitIdno() {
        return vedPracUcitIdno;
    }

    public void setVedPracZkrPrac(String vedPracZkrPrac) {
        this.vedPracZkrPrac = vedPracZkrPrac;
    }

    public String getVedPracZkrPrac() {
        return vedPracZkrPrac;
    }

    @Override
    public String toString() {
        // Omits adipIdno, so logged output shows only the fields that also appear in the XML.
        return "UpolVedouciPrace{" + "vedTypOsoby='" + vedTypOsoby + "', vedPracDatumNaroz=" + vedPracDatumNaroz + ", vedPracFakulta='" + vedPracFakulta + "', vedPracJmeno='" + vedPracJmeno + "', vedPracNadPracZkr='" + vedPracNadPracZkr + "', vedPracNazevPrac='" + vedPracNazevPrac + "', vedPracPrijmeni='" + vedPracPrijmeni + "', vedPracTitPred='" + vedPracTitPred + "', vedPracTitZa='" + vedPracTitZa + "', vedPracUcitIdno=" + vedPracUcitIdno + ", vedPracZkrPrac='" + vedPracZkrPrac + "'}";
    }

}
