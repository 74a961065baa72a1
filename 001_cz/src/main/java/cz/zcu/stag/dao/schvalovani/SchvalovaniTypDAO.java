/*
 * Reads and writes approval types through Spring's named-parameter JDBC template, using SQL held
 * in the four static strings. Beans serve as the parameter source, so each named parameter in the
 * SQL is bound to the bean property of the same name. The template comes from the DataSource
 * configured on this support class.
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
public class SchvalovaniTypDAO extends NamedParameterJdbcDaoSupport {

    public static String SQL_SELECT_SCHVALOVANI_TYPY;
    public static String SQL_INSERT_SCHVALOVANI_TYPY;
    public static String SQL_UPDATE_SCHVALOVANI_TYPY;
    public static String SQL_DELETE_SCHVALOVANI_TYPY;


    /**
     * Builds one flag per search value and lets parseConditionalQuery adapt the select text to
     * those flags. Each row becomes a new SchvalovaniTyp via loadFromResultSet, so in the returned
     * list mozneHodnoty is null.
     */
    public List<SchvalovaniTyp> selectSchvalovaniTyp(SchvalovaniTypSearchBean searchBean) {
        // The flags follow the argument order used here, so reordering these arguments changes
        // which flag each value produces.
        boolean[] conditions = SQLConditionalQueryUtils.getConditionsIfNotEmpty(searchBean.getUchazecIdno(),
                searchBean.getSchtIdno(),
                searchBean.getZobrazitKde(),
                searchBean.getSchvalovaniJak(),
                searchBean.getPlatnost(),
                searchBean.getZmenenoOd());
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SCHVALOVANI_TYPY, conditions);
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), (rs,rowNum) -> new SchvalovaniTyp().loadFromResultSet(rs, rowNum));
    }

    public int insertSchvalovaniTyp(SchvalovaniTyp bean) {
        logger.info("Insert SchvalovaniTyp: " + bean);

        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Asks the driver to return the generated SCHTIDNO column. When a key comes back, it is
        // stored in the passed bean so the caller sees the new id. The return value is the
        // affected row count.
        int result = getNamedParameterJdbcTemplate().update(SQL_INSERT_SCHVALOVANI_TYPY, new BeanPropertySqlParameterSource(bean), keyHolder, new String[] {"SCHTIDNO"});
        if (keyHolder.getKey() != null) {
            bean.setSchtIdno(keyHolder.getKey().longValue());
        }
        return result;
    }

    public int updateSchvalovaniTyp(SchvalovaniTyp bean) {
        logger.info("Update SchvalovaniTyp: " + bean);
        // Binds every bean property by name and returns the number of updated rows, which is 0
        // when no row matched.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_SCHVALOVANI_TYPY, new BeanPropertySqlParameterSource(bean));
    }

    public int deleteSchvalovaniTyp(Long schtIdno) {
        // A null key returns 0 without touching the database. The guard is also needed because
        // Map.of rejects null values with NullPointerException.
        if (schtIdno == null) {
            return 0;
        }
        logger.info("Delete SchvalovaniTyp: schtIdno = " + schtIdno);
        return getNamedParameterJdbcTemplate().update(SQL_DELETE_SCHVALOVANI_TYPY, Map.of("schtIdno", schtIdno));
    }
}
