/*
 * Holds three Long keys, a platnost string and jmenoPrijmeni. loadFromResultSet fills them by
 * column name from the current row of a query, and the setters let callers fill or change them
 * directly.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HodnotitelPozice {

    /**
     * Stays null until loadFromResultSet or a setter assigns it. After loading it is never null.
     */
    private Long pxphidno;
    private Long pxmpidno;
    private Long ucitidno;
    private String platnost;
    private String jmenoPrijmeni;

    /**
     * Reads the row the cursor is on, so the caller must already have moved it with next().
     * getLong returns 0 for SQL NULL, so an empty key column becomes 0 here and not null, while
     * getString keeps null. A column name missing from the query makes the call throw
     * SQLException.
     */
    public void loadFromResultSet(ResultSet rs) throws SQLException {
        pxphidno = rs.getLong("pxphidno");
        pxmpidno = rs.getLong("pxmpidno");
        ucitidno = rs.getLong("ucitidno");
        platnost = rs.getString("platnost");
        setJmenoPrijmeni(rs.getString("jmenoPrijmeni"));
    }

    public Long getPxphidno() {
        return pxphidno;
    }

    public void setPxphidno(Long pxphidno) {
        this.pxphidno = pxphidno;
    }

    public Long getPxmpidno() {
        return pxmpidno;
    }

    public void setPxmpidno(Long pxmpidno) {
        this.pxmpidno = pxmpidno;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    @Override
    public String toString() {
        // Fields are comma-separated with a leading comma after the brace. Nulls print as null.
        return "HodnotitelPozice{" +
                ",pxphidno=" + pxphidno +
                ",pxmpidno=" + pxmpidno +
                ",ucitidno=" + ucitidno +
                ",platnost=" + platnost +
                ",jmenoPrijmeni=" + jmenoPrijmeni +
                "}";
    }

    public String getJmenoPrijmeni() {
        return jmenoPrijmeni;
    }

    public void setJmenoPrijmeni(String jmenoPrijmeni) {
        this.jmenoPrijmeni = jmenoPrijmeni;
    }
}
