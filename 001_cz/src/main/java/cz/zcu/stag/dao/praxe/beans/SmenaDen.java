/*
 * Builds one calendar day for a shift view. The constructor turns the date into a short localized
 * weekday name and a day-month-year string, then scans the given shifts for an entry on that date
 * to fill the shift type, note and length in hours. Equality and hashing use only the two
 * formatted strings.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.util.text.TimeUtils;
import lombok.ToString;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@ToString
public class SmenaDen {
    private String den;
    private String datum;
    private LocalDate datumLD;
    private String typ;
    private int delka;
    private String smenaPoznamka;

    /**
     * When several entries share the date, the last one in list order wins; with no match, typ and
     * smenaPoznamka stay null and delka stays 0. toHoursPart keeps only the hours within a day: a
     * 7h45m shift gives 7, a 26-hour one gives 2. den, smeny and the length of a matching entry
     * must be non-null.
     */
    public SmenaDen(LocalDate den, List<UcastnikSmeny> smeny, Locale locale) {
        this.den = den.getDayOfWeek().getDisplayName(TextStyle.SHORT, locale);
        this.datum = den.format(TimeUtils.LDF_DEN_MESIC_ROK);
        this.datumLD = den;
        for (UcastnikSmeny ucastnikSmeny : smeny) {
            if (den.equals(ucastnikSmeny.getDatum())) {
                this.typ = ucastnikSmeny.getTypSmeny();
                this.smenaPoznamka = ucastnikSmeny.getPoznamka();
                this.delka = ucastnikSmeny.getDelkaSmeny().toHoursPart();
            }
        }
    }

    /**
     * Two days are equal when the weekday name and the formatted date both match; typ, delka, the
     * note and datumLD are ignored. hashCode combines the same two fields, so equal objects hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmenaDen smenaDen = (SmenaDen) o;
        if (!Objects.equals(den, smenaDen.den)) return false;
        return Objects.equals(datum, smenaDen.datum);
    }

    @Override
    public int hashCode() {
        int result = den != null ? den.hashCode() : 0;
        result = 31 * result + (datum != null ? datum.hashCode() : 0);
        return result;
    }

    public String getDen() {
        return den;
    }

    public String getDatum() {
        return datum;
    }

    public LocalDate getDatumLD() {
        return datumLD;
    }

    public String getTyp() {
        return typ;
    }

    public int getDelka() {
        return delka;
    }

    public String getSmenaPoznamka() {
        return smenaPoznamka;
    }

    public void setDen(String den) {
        this.den = den;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public void setDatumLD(LocalDate datumLD) {
        this.datumLD = datumLD;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public void setDelka(int delka) {
        this.delka = delka;
    }

    public void setSmenaPoznamka(String smenaPoznamka) {
        this.smenaPoznamka = smenaPoznamka;
    }
}
