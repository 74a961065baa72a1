/*
 * Implements record persistence with Spring named-parameter JDBC over SQL texts held in public
 * static fields. Lookups bind either a small map or every bean property of the given object, run
 * the query, and map each row into a fresh model object that loads itself from the ResultSet.
 * Single-record lookups turn an empty result into null. The lookups by identifier and by external
 * id share one SQL text and differ only in the flags given to parseConditionalQuery.
 */
package cz.zcu.stag.commons.ztotozneni.dao;

import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniContext;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniSledovaneUdajeOsoby;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class ZtotozneniDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ZtotozneniDAO {
	/**
	 * SQL text shared by both record lookups; every method runs whatever its static field holds at
	 * the moment of the call.
	 */
	public static String SQL_SELECT_ZTOTOZNENI;
	public static String SQL_SELECT_ZTOTOZNENI_CONTEXT;
	public static String SQL_UPDATE_ZTOTOZNENI;
	public static String SQL_SELECT_NASE_SLEDOVANE_UDAJE;
	public static String SQL_DELETE_DATA_PO_POCTU_DNI;

	@Override
	public ZtotozneniContext selectZtotozneniContext(ZtotozneniIdentifikatorOsoby osoba) {
		Map<String, Object> params = new HashMap<>(4);
		params.put("uchazecOsobIdno", osoba.getUchazecOsobIdno());

		List<ZtotozneniContext> list = getNamedParameterJdbcTemplate().query(SQL_SELECT_ZTOTOZNENI_CONTEXT, params, ztotozneniContextMapper);
		// Uses query rather than queryForObject, so zero rows yield null and several rows yield
		// the first one instead of an exception.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public ZtotozneniOsoby selectZtotozneniOsoby(ZtotozneniIdentifikatorOsoby osoba) {
		// Flags {true, false} here against {false, true} in selectZtotozneniOsobyByExternalId.
		// queryForObject still throws when more than one row comes back; only the empty case is
		// caught.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZTOTOZNENI, new boolean[]{true, false});
        try {
            return getNamedParameterJdbcTemplate().queryForObject(sql, new BeanPropertySqlParameterSource(osoba), ztotozneniMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}

    @Override
    public ZtotozneniOsoby selectZtotozneniOsobyByExternalId(String ztotozneniSystem, String ztotozneniExternalId) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZTOTOZNENI, new boolean[]{false, true});
        try {
            return getNamedParameterJdbcTemplate()
                    .queryForObject(sql, Map.of("ztotozneniSystem", ztotozneniSystem, "ztotozneniExternalId", ztotozneniExternalId), ztotozneniMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

	@Override
	public void saveZtotozneniOsoby(ZtotozneniOsoby osoba) {
		logger.info("Ukladam ztotozneni osoby: " + osoba);

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ZTOTOZNENI, new boolean[]{true});
		BeanPropertySqlParameterSource paramSource = new BeanPropertySqlParameterSource(osoba);
		// Declares the ztotozneniDataDb bean property as a BLOB so the driver receives that JDBC
		// type instead of one inferred from the Java value.
		paramSource.registerSqlType("ztotozneniDataDb", Types.BLOB);
		getNamedParameterJdbcTemplate().update(sql, paramSource);
	}

	@Override
	public ZtotozneniSledovaneUdajeOsoby selectNaseSledovaneUdajeOsoby(ZtotozneniIdentifikatorOsoby osoba) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NASE_SLEDOVANE_UDAJE, new boolean[]{true});
        try {
            return getNamedParameterJdbcTemplate().queryForObject(sql, new BeanPropertySqlParameterSource(osoba), ztotozneniNaseUdajeMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}

	@Override
	public void deleteZtotozneniDataPoPoctuDni(int pocetDni) {
		Map<String, Object> params = new HashMap<>(4);
		params.put("pocetDni", pocetDni);
		getNamedParameterJdbcTemplate().update(SQL_DELETE_DATA_PO_POCTU_DNI, params);
	}

	private RowMapper<ZtotozneniContext> ztotozneniContextMapper = (rs, rowNum) ->
			new ZtotozneniContext().loadFromResultSet(rs);

	private RowMapper<ZtotozneniOsoby> ztotozneniMapper = (rs, rowNum) ->
			new ZtotozneniOsoby().loadFromResultSet(rs);

	private RowMapper<ZtotozneniSledovaneUdajeOsoby> ztotozneniNaseUdajeMapper = (rs, rowNum) ->
			new ZtotozneniSledovaneUdajeOsoby().loadFromResultSet(rs);
}
