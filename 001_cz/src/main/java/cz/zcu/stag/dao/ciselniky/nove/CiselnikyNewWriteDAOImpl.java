/*
 * Writes title and workplace records through named-parameter SQL statements held in static fields.
 * A title insert either takes its key from the caller or first runs SQL_SELECT_NEXT_TITUL_KEY for
 * the domain and inserts that value as a string key. Workplace insert and update bind parameters
 * straight from a WSPracovisteForEdit bean, while the title methods and the delete build an
 * explicit parameter map.
 */
package cz.zcu.stag.dao.ciselniky.nove;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class CiselnikyNewWriteDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements CiselnikyNewWriteDAO {

    /**
     * Nothing in this class assigns these statements, so each must be set before the method that
     * uses it is called. Their named parameters must match the map keys or bean properties bound
     * below.
     */
    public static String SQL_SELECT_NEXT_TITUL_KEY;
    public static String SQL_INSERT_TITUL;
    public static String SQL_UPDATE_TITUL;
    public static String SQL_INSERT_PRACOVISTE;
    public static String SQL_UPDATE_PRACOVISTE;
    public static String SQL_DELETE_PRACOVISTE;

    @Override
    public String insertTitul(String domena, String valueCs, String zkratka, String valueEn) {
        // The key query is positional, with the domain as its only argument, and its integer
        // result becomes the new key: for example, 17 is inserted and returned as "17".
        int nextKey = getJdbcTemplate().queryForObject(SQL_SELECT_NEXT_TITUL_KEY, Integer.class, new Object[]{domena});
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("domena", domena);
        params.put("valueCs", valueCs);
        params.put("zkratka", zkratka);
        params.put("valueEn", valueEn);
        String nextKeyStr = String.valueOf(nextKey);
        params.put("key", nextKeyStr);
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_TITUL, params);
        return nextKeyStr;

    }

    @Override
    public String insertTitulWithKey(String key, String domena, String valueCs, String zkratka, String valueEn) {
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("domena", domena);
        params.put("valueCs", valueCs);
        params.put("zkratka", zkratka);
        params.put("valueEn", valueEn);
        params.put("key", key);
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_TITUL, params);
        return key;
    }

    @Override
    public int updateTitul(String domena, String key, String valueCs, String zkratka, String valueEn) {
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("domena", domena);
        params.put("valueCs", valueCs);
        params.put("zkratka", zkratka);
        params.put("valueEn", valueEn);
        params.put("key", key);
        // Returns the row count the update reports, so 0 means the statement changed no row.
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_TITUL, params);
    }

    @Override
    public int insertPracoviste(WSPracovisteForEdit pracoviste) {
        // BeanPropertySqlParameterSource resolves each :name in the statement from the bean getter
        // of that name, for example :zkratka from getZkratka().
        return getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PRACOVISTE, new BeanPropertySqlParameterSource(pracoviste));
    }

    @Override
    public int updatePracoviste(WSPracovisteForEdit pracoviste) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACOVISTE, new BeanPropertySqlParameterSource(pracoviste));
    }

    @Override
    public int deletePracoviste(String pracovisteForDelete) {
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("pracovisteForDelete", pracovisteForDelete);
        return getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_PRACOVISTE, params);
    }
}
