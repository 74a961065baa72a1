/*
 * Holds a single record made of an id, a code and name, a free-text verbal evaluation, a person's
 * name and an insert date, with getters and setters for each. getHodnoceniSlovniSimpleHTML turns
 * the evaluation text into limited HTML for display. toString prints every field, the raw text
 * included.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.util.convertors.FormatConvertors;

import java.time.LocalDate;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;

public class SouhlasMetodikaAprobace {
    /**
     * Wrapper Long, so it can stay null on beans created with the default constructor.
     */
    private Long pxamidno;
    private String zkratkaAprobace;
    private String nazevAprobace;
    private String hodnoceniSlovni;
    private String jmenoPrijmeni;
    /**
     * Stored as a date without time, so only the day of insertion is kept.
     */
    private LocalDate dateOfInsert;

    // Constructors

    /** default constructor */
    public SouhlasMetodikaAprobace() {}

    /** full constructor */
    public SouhlasMetodikaAprobace(
            Long pxamidno,
            String zkratkaAprobace,
            String nazevAprobace,
            String hodnoceniSlovni,
            String jmenoPrijmeni,
            LocalDate dateOfInsert
    ) {
        this.pxamidno = pxamidno;
        this.zkratkaAprobace = zkratkaAprobace;
        this.nazevAprobace = nazevAprobace;
        this.hodnoceniSlovni = hodnoceniSlovni;
        this.jmenoPrijmeni = jmenoPrijmeni;
        this.dateOfInsert = dateOfInsert;
    }

    // Property accessors

    public String getNazevAprobace() {
        return nazevAprobace;
    }

    public void setNazevAprobace(String nazevAprobace) {
        this.nazevAprobace = nazevAprobace;
    }

    public Long getPxamidno() {
        return pxamidno;
    }

    public void setPxamidno(Long pxamidno) {
        this.pxamidno = pxamidno;
    }

    public String getZkratkaAprobace() {
        return this.zkratkaAprobace;
    }

    public void setZkratkaAprobace(String zkratkaAprobace) {
        this.zkratkaAprobace = zkratkaAprobace;
    }

    public String getJmenoPrijmeni() {
        return jmenoPrijmeni;
    }

    public void setJmenoPrijmeni(String jmenoPrijmeni) {
        this.jmenoPrijmeni = jmenoPrijmeni;
    }

    public LocalDate getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(LocalDate dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getHodnoceniSlovni() {
        return hodnoceniSlovni;
    }

    public String getHodnoceniSlovniSimpleHTML() {                     //prevod radku na odstavce a ocisteni HTML podle zakladniho whitelistu
        // For example, "Good\nVery good" becomes "Good<p>Very good" before Jsoup removes any tags
        // and attributes outside WHITELIST_BASIC. A null text becomes an empty string, so the
        // result is never null.
        return Jsoup.clean(StringUtils.defaultString(StringUtils.replace(hodnoceniSlovni, "\n", "<p>")), FormatConvertors.WHITELIST_BASIC);
    }

    public void setHodnoceniSlovni(String hodnoceniSlovni) {
        this.hodnoceniSlovni = hodnoceniSlovni;
    }

    @Override
    public String toString() {
        // Uses the unconverted hodnoceniSlovni, not the cleaned HTML form.
        return "SouhlasMetodikaAprobace{" +
                "pxamidno=" + pxamidno +
                ", zkratkaAprobace='" + zkratkaAprobace + '\'' +
                ", nazevAprobace='" + nazevAprobace + '\'' +
                ", hodnoceniSlovni='" + hodnoceniSlovni + '\'' +
                ", jmenoPrijmeni='" + jmenoPrijmeni + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                '}';
    }
}
