/*
 * Holds one row of a database code list. loadFromResultSet copies six named columns into fields,
 * and the getters expose them afterwards; there are no setters, so loading is the only way to fill
 * an item.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Položka číselníku.
 */
public class CiselnikItem {

    private String key;
    private String value;
    private String zkratka;
    private Integer poradi;
    private String domena;
    private String pomHodnota;


    /**
     * Naplní ze záznamu v databázi.
     * @param resultSet ResultSet.
     * @throws SQLException SQL Exception.
     */
    public void loadFromResultSet(ResultSet resultSet) throws SQLException {
        // Columns are read by label, so the query must select each of these names or a
        // SQLException is thrown.
        key = resultSet.getString("klic");
        value = resultSet.getString("hodnota");
        zkratka = resultSet.getString("zkratka");
        domena = resultSet.getString("domena");
        pomHodnota = resultSet.getString("pom_hodnota");
        // getInt returns 0 for SQL NULL, so getObject is checked first to keep a missing order as
        // null rather than 0.
        poradi = resultSet.getObject("poradi") != null ? Integer.valueOf(resultSet.getInt("poradi")) : null;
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
