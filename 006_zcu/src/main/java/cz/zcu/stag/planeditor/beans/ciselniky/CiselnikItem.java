/*
 * Record of one code-list entry, filled either by the two-argument constructor or from the current
 * row of a JDBC ResultSet, and read through getters only.
 */
package cz.zcu.stag.planeditor.beans.ciselniky;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CiselnikItem {
    private String key;
    private String value;
    private String zkratka;
    private Integer poradi;
    private String domena;
    private String pomHodnota;

    public CiselnikItem() {
    }

    public CiselnikItem(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must already have moved it there
     * with next(); a missing column makes the getter throw SQLException.
     */
    public void loadFromResultSet(ResultSet resultSet) throws SQLException {
        key = resultSet.getString("klic");
        value = resultSet.getString("hodnota");
        zkratka = resultSet.getString("zkratka");
        domena = resultSet.getString("domena");
        pomHodnota = resultSet.getString("pom_hodnota");
        // getInt returns 0 for SQL NULL, so getObject is checked first to keep a missing order as
        // null rather than 0.
        poradi = resultSet.getObject("poradi") != null ? resultSet.getInt("poradi") : null;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getZkratka() {
        return zkratka;
    }

    public Integer getPoradi() {
        return poradi;
    }

    public String getDomena() {
        return domena;
    }

    public String getPomHodnota() {
        return pomHodnota;
    }
}
