/*
 * Reads and updates GDPR consents through named-parameter JDBC. The SQL text comes from the public
 * SQL_ fields, which must be filled before any method runs. Listing consents switches the query's
 * conditional parts on or off from the search bean. The two single-row lookups give null when no
 * row is found, and the update returns the number of changed rows.
 */
package cz.zcu.stag.dao.gdpr.souhlasy;

import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyData;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyInfo;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySearchBean;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySouhlas;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;
import java.util.Map;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * Dotazy jsou v polich SQL_X, ktera plni SQLQueryLoader ze souboru x.sql.
 */
public class GDPRSouhlasyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements GDPRSouhlasyDAO {

    /**
     * Souhlasy osoby; podminene casti (v tomto poradi): podle rodneho cisla, podle osobidno a typu.
     * Parametry :lang, :rodneCislo, :osobidno, :typ.
     */
    public String SQL_SELECT_GDPR_SOUHLASY;
    /** Parametr :sohlidno. */
    public String SQL_UPDATE_DATUM_ODEBRANI_SOUHLASU;
    /** Parametry :souhidno, :lang. */
    public String SQL_SELECT_INFO_SOUHLASU;
    /** Parametr :sohlidno. */
    public String SQL_SELECT_SOUHLAS;

    @Override
    public List<GDPRSouhlasyData> selectGDPRSouhlasy(GDPRSouhlasySearchBean searchBean) {
        // Each flag turns on one conditional part, in the order the query declares them: the first
        // when rodneCislo is set and the second when osobidno is set. Both can be on together.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GDPR_SOUHLASY, new boolean[] {
                searchBean.getRodneCislo() != null,
                searchBean.getOsobidno() != null
        });
        // Parameter values are read from the bean's properties by name, so each named parameter in
        // the SQL needs a matching bean getter.
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
                (rs, rowNum) -> new GDPRSouhlasyData().loadFromResultSet(rs));
    }

    @Override
    public int updateDatumOdebraniSouhlasu(String sohlidno) {
        // The update goes through the proxy template, unlike the reads. Map.of rejects null
        // values, so a null sohlidno throws before the statement runs.
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_ODEBRANI_SOUHLASU, Map.of("sohlidno", sohlidno));
    }

    @Override
    public GDPRSouhlasyInfo selectInfoSouhlasu(int souhidno, String lang) {
        // DataAccessUtils.singleResult returns null for no row and throws
        // IncorrectResultSizeDataAccessException for more than one. A null lang is rejected by
        // Map.of.
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(SQL_SELECT_INFO_SOUHLASU,
                Map.of("souhidno", souhidno, "lang", lang), (rs, rowNum) -> new GDPRSouhlasyInfo().loadFromResultSet(rs)));
    }

    @Override
    public GDPRSouhlasySouhlas selectSouhlas(String sohlidno) {
        // The same single-row rule applies here: null when no consent matches sohlidno, and an
        // exception when several rows match.
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(SQL_SELECT_SOUHLAS,
                Map.of("sohlidno", sohlidno), (rs, rowNum) -> new GDPRSouhlasySouhlas().loadFromResultSet(rs)));
    }
}
