/*
 * Maps one row with columns zapoidno, ZKR, POPIS, ma_vyplnit, PLATNOST, metoda_zobrazeni and
 * povinny into a mutable bean. loadFromResultSet converts the two A/other flag columns to booleans
 * and copies the rest as read. The setters let the same object be built or changed without a
 * query.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PolozkaZahlavi {
    private long zapoidno;
    private String zkratka;
    private String popis;
    private String maVyplnit;
    private boolean platnost;
    private String metodaZobrazeni;
    private boolean povinny;

    public long getZapoidno() {
        return zapoidno;
    }

    public void setZapoidno(long zapoidno) {
        this.zapoidno = zapoidno;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public String getMaVyplnit() {
        return maVyplnit;
    }

    public void setMaVyplnit(String maVyplnit) {
        this.maVyplnit = maVyplnit;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    public String getMetodaZobrazeni() {
        return metodaZobrazeni;
    }

    public void setMetodaZobrazeni(String metodaZobrazeni) {
        this.metodaZobrazeni = metodaZobrazeni;
    }

    public boolean isPovinny() {
        return povinny;
    }

    public void setPovinny(boolean povinny) {
        this.povinny = povinny;
    }

    /**
     * Reads the cursor's current row without moving it and returns this for chaining. JDBC matches
     * column labels case-insensitively, so the mixed upper- and lower-case names here resolve
     * either way.
     */
    public PolozkaZahlavi loadFromResultSet(ResultSet rs) throws SQLException {
        this.zapoidno = rs.getLong("zapoidno");
        this.zkratka = rs.getString("ZKR");
        this.popis = rs.getString("POPIS");
        // Kept as the raw string, unlike platnost and povinny, so no A/other conversion is
        // applied.
        this.maVyplnit = rs.getString("ma_vyplnit");
        // Only "A" gives true; any other value or NULL gives false. The same rule applies to
        // povinny below.
        this.platnost = "A".equals(rs.getString("PLATNOST"));
        this.metodaZobrazeni = rs.getString("metoda_zobrazeni");
        this.povinny = "A".equals(rs.getString("povinny"));
        return this;
    }

    @Override
    public String toString() {
        return "PolozkaZahlavi{" +
              "zapoidno=" + zapoidno +
              ", zkratka='" + zkratka + '\'' +
              ", popis='" + popis + '\'' +
              ", maVyplnit='" + maVyplnit + '\'' +
              ", platnost=" + platnost +
              ", metodaZobrazeni='" + metodaZobrazeni + '\'' +
              ", povinny=" + povinny +
              '}';
    }
}
