/*
 * Reads and writes SchvalovaniMozneHodnoty records through Spring's named-parameter JDBC template,
 * using the SQL text held in the static fields, which must be assigned before use. Selects build
 * the statement from a conditional template and take named parameters from the search bean's
 * getters. Inserts write the generated id back into the bean.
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
public class SchvalovaniMozneHodnotyDAO extends NamedParameterJdbcDaoSupport {
    public static String SQL_SELECT_SCHVALOVANI_MOZNE_HODNOTY;
    public static String SQL_INSERT_SCHVALOVANI_MOZNE_HODNOTY;
    public static String SQL_UPDATE_SCHVALOVANI_MOZNE_HODNOTY;
    public static String SQL_DELETE_SCHVALOVANI_MOZNE_HODNOTY;

    public List<SchvalovaniMozneHodnoty> selectSchvalovaniMozneHodnoty(SchvalovaniMozneHodnotySearchBean searchBean) {
        // Two flags, for scmhIdno then schtIdno; their positions follow this argument order.
        boolean[] conditions = SQLConditionalQueryUtils.getConditionsIfNotEmpty(searchBean.getScmhIdno(), searchBean.getSchtIdno());
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SCHVALOVANI_MOZNE_HODNOTY, conditions);

        return this.getNamedParameterJdbcTemplate()
                .query(sql, new BeanPropertySqlParameterSource(searchBean), (rs, rowNum) -> new SchvalovaniMozneHodnoty().loadFromResultSet(rs, rowNum));
    }

    public int insertSchvalovaniMozneHodnoty(SchvalovaniMozneHodnoty bean) {
        logger.info("Insert SchvalovaniMozneHodnoty: " + bean);
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated SCMHIDNO is written back to the bean so callers can use it at once; the
        // result is the affected row count.
        int result = this.getNamedParameterJdbcTemplate().update(SQL_INSERT_SCHVALOVANI_MOZNE_HODNOTY, new BeanPropertySqlParameterSource(bean), keyHolder, new String[]{"SCMHIDNO"});
        if (keyHolder.getKey() != null) {
            bean.setScmhIdno(keyHolder.getKey().longValue());
        }
        return result;
    }

    public int updateSchvalovaniMozneHodnoty(SchvalovaniMozneHodnoty bean) {
        logger.info("Update SchvalovaniMozneHodnoty: " + bean);
        return this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_SCHVALOVANI_MOZNE_HODNOTY, new BeanPropertySqlParameterSource(bean));
    }

    public int deleteSchvalovaniMozneHodnoty(Long scmhIdno) {
        // A null id short-circuits to 0 rows, which also keeps a null out of Map.of, which rejects
        // null values.
        if (scmhIdno == null) {
            return 0;
        }
        logger.info("Delete SchvalovaniMozneHodnoty: scmhIdno = " + scmhIdno);
        return this.getNamedParameterJdbcTemplate().update(SQL_DELETE_SCHVALOVANI_MOZNE_HODNOTY, Map.of("scmhIdno", scmhIdno));
    }

}
