/*
 * Holds one row of the field board table as a mutable data object. Its fields are filled either
 * through setters or all at once by loadFromResultSet from the ResultSet's current row. Nullable
 * numeric columns are kept as null, and the platnost flag becomes true only for "A".
 */
package cz.zcu.stag.dao.doktorandi;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Only the implicit constructor exists, so every field starts as null, false or 0 until it is set.
 */
public class OborovaRada {

    private long obraidno;
    private String nazev;
    private String nazevEn;
    /**
     * A Long, so a NULL column stays null rather than 0.
     */
    private Long oboridno;
    /**
     * Nullable like oboridno, and read the same way.
     */
    private Long stpridno;
    /**
     * True only when the column held exactly "A".
     */
    private boolean platnost;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    public long getObraidno() {
        return obraidno;
    }

    public void setObraidno(long obraidno) {
        this.obraidno = obraidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Long getOboridno() {
        return oboridno;
    }

    public void setOboridno(Long oboridno) {
        this.oboridno = oboridno;
    }

    public Long getStpridno() {
        return stpridno;
    }

    public void setStpridno(Long stpridno) {
        this.stpridno = stpridno;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Date getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(Date dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    /**
     * @param rs Výsledek z DB
     * @return Instance OborovaRada naplněna daty z ResultSetu
     * @throws SQLException chyba při zpracování ResultSetu
     */
    public OborovaRada loadFromResultSet(ResultSet rs) throws SQLException {
        // Reads the current row, so the caller must have positioned the ResultSet first.
        // Assignments run in order, so a failing column lookup leaves the earlier fields
        // overwritten.
        obraidno = rs.getLong("obraidno");
        nazev = rs.getString("nazev");
        // The English name comes from the column nazev_an, not nazev_en.
        nazevEn = rs.getString("nazev_an");
        // getLong would return 0 for SQL NULL, so getObject is checked first. NULL gives null, and
        // 42 gives Long 42.
        oboridno = rs.getObject("oboridno") == null ? null : rs.getLong("oboridno");
        stpridno = rs.getObject("stpridno") == null ? null : rs.getLong("stpridno");
        // "N", SQL NULL and a lowercase "a" all give false.
        platnost = "A".equals(rs.getString("platnost"));
        owner = rs.getString("owner");
        dateOfInsert = rs.getDate("date_of_insert");
        updator = rs.getString("updator");
        dateOfUpdate = rs.getDate("date_of_update");
        // Returning this lets a caller create and fill an instance in one expression.
        return this;
    }

    @Override
    public String toString() {
        return "OborovaRada{" +
                "obraidno=" + obraidno +
                ", nazev='" + nazev + '\'' +
                ", nazevEn='" + nazevEn + '\'' +
                ", oboridno=" + oboridno +
                ", stpridno=" + stpridno +
                ", platnost=" + platnost +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
