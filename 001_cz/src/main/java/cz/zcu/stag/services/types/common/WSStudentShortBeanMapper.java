/*
 * Maps one JDBC result row to a WSStudentShortBean by reading the name, personal number and title
 * columns as strings. It is a raw Spring RowMapper, so callers get back an Object and must cast
 * it.
 */
package cz.zcu.stag.services.types.common;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Mapper pro mapovani VYSLEDEK table na třídu WSStudentShortBean
 */
public class WSStudentShortBeanMapper implements RowMapper {

    @Override
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
        WSStudentShortBean bean = new WSStudentShortBean();
        bean.setJmeno(resultSet.getString("jmeno"));
        bean.setPrijmeni(resultSet.getString("prijmeni"));
        bean.setOsCislo(resultSet.getString("os_cislo"));
        bean.setTitulPred(resultSet.getString("titul_pred"));
        bean.setTitulZa(resultSet.getString("titul_za"));
        // The username and stav columns are optional. If reading either one throws SQLException,
        // for example because the query did not select it, that field stays null and mapping
        // continues.
        try {
            bean.setUserName(resultSet.getString("username"));
        } catch (SQLException ex) {
            // PASS - Nezjistime uzivatelske jmeno
        }
        try {
            bean.setStav(resultSet.getString("stav"));
        } catch (SQLException ex) {
            // PASS - Nezjistime stav
        }
        return bean;
    }
}
