/*
 * Holds one user's delivery choice for one notification type, tied to the user by osobIdno or
 * ucitIdno. Instances come from either constructor or from the current row of a result set.
 * Reading from a result set keeps NULL ids as null in the same way as NotifikaceUserSettings.
 */
package cz.zcu.stag.dao.notifikace;

import cz.zcu.logging.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Objekt nastavení notifikací uživatele pro konkrétní typ notifikací.
 */
public class NotifikaceUserTypSettings {

    private static final Logger logger = Logger.getLogger(NotifikaceUserTypSettings.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private Long osobIdno;
    private Long ucitIdno;
    private String typ;
    private String doruceni;

    public NotifikaceUserTypSettings() {
    }

    /**
     * Sets all four fields at once, so either id may be passed as null.
     */
    public NotifikaceUserTypSettings(Long osobIdno, Long ucitIdno, String typ, String doruceni) {
        this.osobIdno = osobIdno;
        this.ucitIdno = ucitIdno;
        this.typ = typ;
        this.doruceni = doruceni;
    }

    /**
     * Leaves both ids null; they can be set later through the setters.
     */
    public NotifikaceUserTypSettings(String typ, String doruceni) {
        this.typ = typ;
        this.doruceni = doruceni;
    }

    /**
     * Reads the columns osobIdno, ucitIdno, typ and doruceni from the row the cursor is on without
     * advancing it. A NULL id stays null rather than becoming the 0 that a plain getLong would
     * give.
     */
    public NotifikaceUserTypSettings loadFromResultSet(ResultSet rs) throws SQLException {
        this.osobIdno = rs.getObject("osobIdno") == null ? null : rs.getLong("osobIdno");
        this.ucitIdno = rs.getObject("ucitIdno") == null ? null : rs.getLong("ucitIdno");
        this.typ = rs.getString("typ");
        this.doruceni = rs.getString("doruceni");
        return this;
    }

    public Long getOsobIdno() {
        return osobIdno;
    }

    public void setOsobIdno(Long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getDoruceni() {
        return doruceni;
    }

    public void setDoruceni(String doruceni) {
        this.doruceni = doruceni;
    }

    @Override
    public String toString() {
        return "NotifikaceUserTypSettings{" +
          "osobIdno=" + osobIdno +
          ", ucitIdno=" + ucitIdno +
          ", typ='" + typ + '\'' +
          ", doruceni='" + doruceni + '\'' +
          '}';
    }
}
