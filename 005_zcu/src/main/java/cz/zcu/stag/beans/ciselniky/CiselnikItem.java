/*
 * One code-list entry loaded from a JDBC row: key, Czech and English texts, abbreviation, order,
 * domain and auxiliary value. getValueLang picks the text for a given locale.
 */
package cz.zcu.stag.beans.ciselniky;

import cz.zcu.stag.beans.StagBeanUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class CiselnikItem {

    private String key;
    private String valueCs;
    private String valueEn;
    private String zkratka;
    private Integer poradi;
    private String domena;
    private String pomHodnota;

    public void loadFromResultSet(ResultSet resultSet) throws SQLException {
        this.key = resultSet.getString("klic");
        this.valueCs = resultSet.getString("hodnota_cs");
        this.valueEn = resultSet.getString("hodnota_en");
        this.zkratka = resultSet.getString("zkratka");
        this.domena = resultSet.getString("domena");
        this.pomHodnota = resultSet.getString("pom_hodnota");
        // getObject is checked first because JDBC getInt returns 0 for SQL NULL. This keeps a
        // missing order as null rather than 0.
        this.poradi = resultSet.getObject("poradi") != null ? new Integer(resultSet.getInt("poradi")) : null;
    }

    public String getKey() {
        return key;
    }

    public String getValueCs() {
        return valueCs;
    }

    public String getValueEn() {
        return valueEn;
    }

    /**
     * Falls back to Czech when English is missing, and the other way round.
     */
    public String getValueLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, valueCs, valueEn);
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
