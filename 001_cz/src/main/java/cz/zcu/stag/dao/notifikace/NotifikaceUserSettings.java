/*
 * Collects one user's notification settings: the owning osobIdno or ucitIdno, a language string,
 * and a map from string keys to per-type NotifikaceUserTypSettings. It is built either from a
 * filter bean or from the current row of a JDBC result set, and neither path fills the map.
 */
package cz.zcu.stag.dao.notifikace;

import cz.zcu.logging.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Přehledný objekt celkového nastavení notifikací uživatele.
 */
public class NotifikaceUserSettings {

    private static final Logger logger = Logger.getLogger(NotifikaceUserSettings.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private Long osobIdno;
    private Long ucitIdno;
    private String jazyk;
    //nastaveni dle typu notifikace
    private Map<String, NotifikaceUserTypSettings> notifikaceUserTypSettings = new HashMap<>();

    public NotifikaceUserSettings() {
    }

    /**
     * Copies only the two ids; jazyk stays null and the map stays empty.
     */
    public NotifikaceUserSettings(NotifikaceUserFilterBean userFilterBean) {
        this.osobIdno = userFilterBean.getOsobIdno();
        this.ucitIdno = userFilterBean.getUcitIdno();
    }

    public NotifikaceUserSettings loadFromResultSet(ResultSet rs) throws SQLException {
        // getObject is checked first because JDBC getLong returns 0 for SQL NULL, which would
        // otherwise be indistinguishable from an id of 0.
        this.osobIdno = rs.getObject("osobIdno") == null ? null : rs.getLong("osobIdno");
        this.ucitIdno = rs.getObject("ucitIdno") == null ? null : rs.getLong("ucitIdno");
        this.jazyk = rs.getString("jazyk");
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

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    /**
     * Returns the live map, so changes made through it change this object.
     */
    public Map<String, NotifikaceUserTypSettings> getNotifikaceUserTypSettings() {
        return notifikaceUserTypSettings;
    }

    /**
     * Replaces the map wholesale; a null passed here is kept as is.
     */
    public void setNotifikaceUserTypSettings(Map<String, NotifikaceUserTypSettings> notifikaceUserTypSettings) {
        this.notifikaceUserTypSettings = notifikaceUserTypSettings;
    }

    @Override
    public String toString() {
        return "NotifikaceUserSettings{" +
          "osobIdno=" + osobIdno +
          ", ucitIdno=" + ucitIdno +
          ", jazyk='" + jazyk + '\'' +
          '}';
    }
}
