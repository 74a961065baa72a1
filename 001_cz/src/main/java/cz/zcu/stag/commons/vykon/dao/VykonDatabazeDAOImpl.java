/*
 * Reads the input data for the measurements and opens proxy connections, using the JDBC templates
 * and proxy connection support of the base class. The three SQL strings are public static fields
 * assigned from outside, so they are shared by all instances and must be set before the matching
 * query method is called. Private row mappers turn each result row into a settings object by
 * column name, so the query's column aliases must match the names used there.
 */
package cz.zcu.stag.commons.vykon.dao;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

/**
 * Implementace DAO
 *
 */
public class VykonDatabazeDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements VykonDatabazeDAO {

    // nastavuje se externe
    public static String SQL_SELECT_DATA_PREDZ;

    // nastavuje se externe
    public static String SQL_SELECT_DATA_TERMINY;

    // nastavuje se externe; pocet vracenych uzivatelu je parametr :pocet
    public static String SQL_SELECT_NAHODNI_PROXY_UZIVATELE;

    @Override
    public List<MereniPredzapisSetting> selectDataProTestPredzapisu() {
        // Returns one MereniPredzapisSetting per row in the order the query yields; with no rows
        // it returns an empty list.
        return getJdbcTemplate().query(SQL_SELECT_DATA_PREDZ, new MereniPredzapisSettingMapper());
    }

    @Override
    public List<MereniTerminySetting> selectDataProTestTerminu() {
        return getJdbcTemplate().query(SQL_SELECT_DATA_TERMINY, new MereniTerminySettingMapper());
    }

    @Override
    public List<String> selectNahodniProxyUzivatele(int pocet) {
        // The limit is bound as the named parameter :pocet. The query must return a single column,
        // which is converted to String.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_NAHODNI_PROXY_UZIVATELE,
                Collections.singletonMap("pocet", pocet), String.class);
    }

    @Override
    public void otevriAZavriProxySpojeni(String user, String[] roles) {
        Connection conn = null;
        try {
            // The connection is opened only to exercise the proxy login for this user and these
            // roles; nothing is executed on it.
            conn = getProxyConnection(user, roles);
        } catch (SQLException e) {
            // Converts the checked SQLException into Spring's unchecked DataAccessException using
            // vendor error codes; the SQL argument is null because no statement was involved.
            throw new SQLErrorCodeSQLExceptionTranslator().translate("otevriAZavriProxySpojeni", null, e);
        } finally {
            // closeConnection accepts null, so this also covers the case where opening failed.
            JdbcUtils.closeConnection(conn);
        }
    }

    private class MereniTerminySettingMapper implements RowMapper<MereniTerminySetting> {

        @Override
        public MereniTerminySetting mapRow(ResultSet rs, int rowNum) throws SQLException {
            MereniTerminySetting item = new MereniTerminySetting();
            item.setOsCislo(rs.getString("os_cislo"));
            // getInt returns 0 for SQL NULL, so a missing id arrives as 0 rather than null.
            item.setTermidno(rs.getInt("termidno"));
            item.setGrupidno(rs.getInt("grupidno"));
            item.setStplidno(rs.getInt("stplidno"));
            item.setZkr_prac(rs.getString("zkr_prac"));
            item.setZkr_predm(rs.getString("zkr_predm"));
            item.setRok_var(rs.getString("rok_var"));
            item.setSem(rs.getString("sem"));
            item.setRok_plat(rs.getString("rok_plat"));
            item.setTyp_term(rs.getString("typ_term"));
            return item;
        }
    }

    private class MereniPredzapisSettingMapper implements RowMapper<MereniPredzapisSetting> {

        @Override
        public MereniPredzapisSetting mapRow(ResultSet rs, int rowNum) throws SQLException {
            MereniPredzapisSetting item = new MereniPredzapisSetting();
            item.setOsCislo(rs.getString("os_cislo"));
            item.setPracZkr(rs.getString("prac_zkr"));
            item.setZkrPredm(rs.getString("zkr_predm"));
            item.setRok(rs.getString("rok"));
            item.setSemestr(rs.getString("semestr"));
            item.setStatut(rs.getString("statut"));
            // As with getInt, getLong yields 0 for NULL ids.
            item.setStplIdno(rs.getLong("stplidno"));
            item.setRoakIdnoPr(rs.getLong("roakidno_pr"));
            item.setRoakIdnoCv(rs.getLong("roakidno_cv"));
            return item;
        }
    }
    
}
