/*
 * Holds one position attached to a practice record. The object is built empty, copied from a
 * PoziceVMiste plus a pxpmidno, or filled from the current result-set row. maximumOpakovani and
 * povinnost start at 1 and N, so both constructors leave them set. loadFromResultSet overwrites
 * both with the row's values.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PoziceUPraxe {

    private Long pxmpidno;
    private Long pxpmidno;
    private Integer pocetMist;
    private int maximumOpakovani = 1;
    private String povinnost = "N";
    private String nazev;

    public PoziceUPraxe() {

    }

    /**
     * Copies only pxmpidno, pocetMist and nazev from the source, and maximumOpakovani and
     * povinnost keep their defaults. A null source throws NullPointerException.
     */
    public PoziceUPraxe(PoziceVMiste poziceVOrganizaci, Long pxpmidno) {
        this.pxpmidno = pxpmidno;
        this.pxmpidno = poziceVOrganizaci.getPxmpidno();
        this.pocetMist = poziceVOrganizaci.getPocetMist();
        this.nazev = poziceVOrganizaci.getNazev();
    }

    public void loadFromResultSet(ResultSet rs) throws SQLException {
        // getLong returns 0 for SQL NULL, so the keys are never null after loading.
        pxmpidno = rs.getLong("pxmpidno");
        pxpmidno = rs.getLong("pxpmidno");
        // Read as text and parsed, so a SQL NULL leaves the field unchanged rather than setting 0.
        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
        String pocetMist = rs.getString("pocet_mist");
        if (pocetMist != null) this.pocetMist = Integer.valueOf(pocetMist);
        // A SQL NULL gives 0 from getInt, replacing the default of 1. For povinnost, getString
        // gives null, replacing N.
        maximumOpakovani = rs.getInt("maximum_opakovani");
        povinnost = rs.getString("povinnost");
        nazev = rs.getString("nazev_cz");
    }

    public Long getPxmpidno() {
        return pxmpidno;
    }

    public void setPxmpidno(Long pxmpidno) {
        this.pxmpidno = pxmpidno;
    }

    public Long getPxpmidno() {
        return pxpmidno;
    }

    public void setPxpmidno(Long pxpmidno) {
        this.pxpmidno = pxpmidno;
    }

    public Integer getPocetMist() {
        return pocetMist;
    }

    public void setPocetMist(Integer pocetMist) {
        this.pocetMist = pocetMist;
    }

    public int getMaximumOpakovani() {
        return maximumOpakovani;
    }

    public void setMaximumOpakovani(int maximumOpakovani) {
        this.maximumOpakovani = maximumOpakovani;
    }

    public String getPovinnost() {
        return povinnost;
    }

    public void setPovinnost(String povinnost) {
        this.povinnost = povinnost;
    }

    @Override
    public String toString() {
        // nazev is not printed.
        return "PoziceUPraxe{" +
                ",pxmpidno=" + pxmpidno +
                ",pxpmidno=" + pxpmidno +
                ",pocetMist=" + pocetMist + "" +
                ",maximumOpakovani=" + maximumOpakovani +
                ",povinnost=" + povinnost +
                "}";
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }
}
