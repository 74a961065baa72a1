/*
 * Reads, inserts, updates and deletes SchvalovaniProKoho rows through Spring's
 * NamedParameterJdbcTemplate, using the SQL held in four public static fields. Named parameters
 * are bound from bean getters, so placeholder names must match property names such as scpkIdno.
 * The select builds its SQL on each call from which search fields are non-empty, and insert writes
 * the generated key back into the passed bean.
 */
package cz.zcu.stag.dao.schvalovani;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniProKohoDAO extends NamedParameterJdbcDaoSupport {
    /**
     * These fields are not final and are read on every call, so each method uses whatever
     * statement the field holds at that moment.
     */
    public static String SQL_SELECT_SCHVALOVANI_PRO_KOHO;
    public static String SQL_INSERT_SCHVALOVANI_PRO_KOHO;
    public static String SQL_UPDATE_SCHVALOVANI_PRO_KOHO;
    public static String SQL_DELETE_SCHVALOVANI_PRO_KOHO;

    public List<SchvalovaniProKoho> selectSchvalovaniProKoho(SchvalovaniProKohoSearchBean searchBean) {
        // Holds one flag per search field in this argument order. The array reaches
        // parseConditionalQuery by position, so reordering the arguments pairs flags with the
        // wrong fields.
        final boolean[] CONDITIONS = SQLConditionalQueryUtils.getConditionsIfNotEmpty(
                searchBean.getScpkIdno(),
                searchBean.getSchtIdno(),
                searchBean.getFakulta(),
                searchBean.getForma(),
                searchBean.getTyp());

        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SCHVALOVANI_PRO_KOHO, CONDITIONS);
        return getNamedParameterJdbcTemplate().query(
                sql,
                new BeanPropertySqlParameterSource(searchBean),
                (rs, rowNum) -> new SchvalovaniProKoho().loadFromResultSet(rs, rowNum));
    }

    public int insertSchvalovaniProKoho(SchvalovaniProKoho bean) {
        logger.info("Insert SchvalovaniProKoho: " + bean);
        KeyHolder keyHolder = new GeneratedKeyHolder();
        int result = getNamedParameterJdbcTemplate().update(
                SQL_INSERT_SCHVALOVANI_PRO_KOHO,
                new BeanPropertySqlParameterSource(bean),
                keyHolder,
                new String[]{"SCPKIDNO"});
        // Only the SCPKIDNO column is requested as a key. When the driver returns none, the bean's
        // id is left unchanged; otherwise the caller's bean now carries the new id.
        if (keyHolder.getKey() != null) {
            bean.setScpkIdno(keyHolder.getKey().longValue());
        }
        return result;
    }

    public int updateSchvalovaniProKoho(SchvalovaniProKoho bean) {
        logger.info("Update SchvalovaniProKoho: " + bean);
        return getNamedParameterJdbcTemplate().update(
                SQL_UPDATE_SCHVALOVANI_PRO_KOHO,
                new BeanPropertySqlParameterSource(bean));
    }

    public int deleteSchvalovaniProKoho(Long scpkIdno) {
        // Map.of rejects null values, so a null id returns 0 rows affected before any SQL runs.
        if (scpkIdno == null) {
            return 0;
        }
        logger.info("Delete SchvalovaniProKoho: scpkIdno = " + scpkIdno);
        return getNamedParameterJdbcTemplate().update(
                SQL_DELETE_SCHVALOVANI_PRO_KOHO,
                Map.of("scpkIdno", scpkIdno));
    }
}
