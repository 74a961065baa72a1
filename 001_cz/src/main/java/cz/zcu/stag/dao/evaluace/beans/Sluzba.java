/*
 * Maps one row with columns sluzidno, prac_zkr, zkr_sluzby, popis, platnost, popis_an,
 * zkr_sluzby_an and lze_smazat into a mutable bean. PodmineneTvrzeniUTypuDotazniku keeps a list of
 * these. loadFromResultSet turns the two A/other flag columns into booleans and copies the rest as
 * text.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Sluzba {
    private long sluzidno;
    private String pracZkr;
    private String zkrSluzby;
    private String popis;
    private boolean platnost;
    /**
     * Both En fields are filled from columns whose names end in _an, not En.
     */
    private String popisEn;
    private String zkrSluzbyEn;
    private boolean lzeSmazat;

    public long getSluzidno() {
        return sluzidno;
    }

    public void setSluzidno(long sluzidno) {
        this.sluzidno = sluzidno;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrSluzby() {
        return zkrSluzby;
    }

    public void setZkrSluzby(String zkrSluzby) {
        this.zkrSluzby = zkrSluzby;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    public String getPopisEn() {
        return popisEn;
    }

    public void setPopisEn(String popisEn) {
        this.popisEn = popisEn;
    }

    public String getZkrSluzbyEn() {
        return zkrSluzbyEn;
    }

    public void setZkrSluzbyEn(String zkrSluzbyEn) {
        this.zkrSluzbyEn = zkrSluzbyEn;
    }

    public boolean isLzeSmazat() {
        return lzeSmazat;
    }

    public void setLzeSmazat(boolean lzeSmazat) {
        this.lzeSmazat = lzeSmazat;
    }

    /**
     * Reads the current row without moving the cursor and returns this. A NULL sluzidno becomes 0
     * through getLong.
     */
    public Sluzba loadFromResultSet(ResultSet rs) throws SQLException {
        this.sluzidno = rs.getLong("sluzidno");
        this.pracZkr = rs.getString("prac_zkr");
        this.zkrSluzby = rs.getString("zkr_sluzby");
        this.popis = rs.getString("popis");
        // Only "A" yields true, so NULL or any other code in platnost or lze_smazat means false.
        this.platnost = "A".equals(rs.getString("platnost"));
        this.popisEn = rs.getString("popis_an");
        this.zkrSluzbyEn = rs.getString("zkr_sluzby_an");
        this.lzeSmazat = "A".equals(rs.getString("lze_smazat"));
        return this;
    }

    /**
     * Labels the En fields as popisAn and zkrSluzbyAn, matching the column names rather than the
     * field names. It also wraps the boolean lzeSmazat in quotes, unlike platnost.
     */
    @Override
    public String toString() {
      return "Sluzba{" +
            "sluzidno=" + sluzidno +
            ", pracZkr='" + pracZkr + '\'' +
            ", zkrSluzby='" + zkrSluzby + '\'' +
            ", popis='" + popis + '\'' +
            ", platnost=" + platnost +
            ", popisAn='" + popisEn + '\'' +
            ", zkrSluzbyAn='" + zkrSluzbyEn + '\'' +
            ", lzeSmazat='" + lzeSmazat + '\'' +
            '}';
    }
}
