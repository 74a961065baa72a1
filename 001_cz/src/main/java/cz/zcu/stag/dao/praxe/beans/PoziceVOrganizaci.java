/*
 * A deprecated holder with the same eight fields, setters and row-loading code as PoziceVMiste. It
 * has no toString override, so it prints in the default Object form of class name and hash code.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Marked deprecated, so the compiler warns wherever it is used.
 */
@Deprecated
public class PoziceVOrganizaci {

    private Long pxmpidno;
    private Long pxmiidno;
    private String nazev;
    private String kontakt;
    private String kontaktniOsoba;
    private String platnost;
    private Integer pocetMist;
    /**
     * Not read by loadFromResultSet, so only setPxphidno fills it.
     */
    private Long pxphidno;

    /**
     * Reads the current row by column name, and getLong turns SQL NULL keys into 0. pocet_mist is
     * parsed only when not NULL, and Integer.valueOf throws NumberFormatException on non-numeric
     * text.
     */
    public void loadFromResultSet(ResultSet rs) throws SQLException {
        pxmpidno = rs.getLong("pxmpidno");
        pxmiidno = rs.getLong("pxmiidno");
        nazev = rs.getString("nazev_cz");
        kontakt = rs.getString("kontakt");
        kontaktniOsoba = rs.getString("kontaktni_osoba");
        platnost = rs.getString("platnost");
        String pocetMist = rs.getString("pocet_mist");
        if (pocetMist != null) this.pocetMist = Integer.valueOf(pocetMist);
    }

    public Long getPxmpidno() {
        return pxmpidno;
    }

    public void setPxmpidno(Long pxmpidno) {
        this.pxmpidno = pxmpidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public String getKontaktniOsoba() {
        return kontaktniOsoba;
    }

    public void setKontaktniOsoba(String kontaktniOsoba) {
        this.kontaktniOsoba = kontaktniOsoba;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public Integer getPocetMist() {
        return pocetMist;
    }

    public void setPocetMist(Integer pocetMist) {
        this.pocetMist = pocetMist;
    }

    public Long getPxmiidno() {
        return pxmiidno;
    }

    public void setPxmiidno(Long pxmiidno) {
        this.pxmiidno = pxmiidno;
    }

    public Long getPxphidno() {
        return pxphidno;
    }

    public void setPxphidno(Long pxphidno) {
        this.pxphidno = pxphidno;
    }

}
