/*
 * Reads and writes Schvalovani records through Spring's named-parameter JDBC template, using the
 * SQL text held in the static fields, which must be assigned before any method is called. Searches
 * pass the bean itself as the parameter source, so named parameters resolve to its getters. Each
 * row becomes a fresh Schvalovani via loadFromResultSet without a prefix.
 */
package cz.zcu.stag.dao.schvalovani;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniDAO extends NamedParameterJdbcDaoSupport {
    public static String SQL_SELECT_SCHVALOVANI;
    public static String SQL_SELECT_SCHVALOVANI_PRO_KOPII;
    public static String SQL_INSERT_SCHVALOVANI;
    public static String SQL_UPDATE_SCHVALOVANI;
    public static String SQL_DELETE_SCHVALOVANI;

    public List<Schvalovani> selectSchvalovani(SchvalovaniSearchBean searchBean) {
        // One flag per search value, in this order, so the array positions follow the argument
        // order passed to parseConditionalQuery.
        boolean[] conditions = SQLConditionalQueryUtils.getConditionsIfNotEmpty(searchBean.getSchvIdno(), searchBean.getSchtIdno(),
                searchBean.getUchazecIdno(), searchBean.getOsCislo(), searchBean.getZmenenoOd());
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SCHVALOVANI, conditions);

        return this.getNamedParameterJdbcTemplate()
                .query(sql, new BeanPropertySqlParameterSource(searchBean), (rs, rowNum) -> new Schvalovani().loadFromResultSet(rs, rowNum));
    }

    public List<Schvalovani> selectSchvalovaniProKopii(long osobIdno, long globalIdno, String rok, String zobrazitKde) {
        Map<String, Object> params = new HashMap<>(6);
        params.put("osobIdno", osobIdno);
        params.put("globalIdno", globalIdno);
        params.put("rok", rok);
        params.put("zobrazitKde", zobrazitKde);

        return this.getNamedParameterJdbcTemplate()
                .query(SQL_SELECT_SCHVALOVANI_PRO_KOPII, params, (rs, rowNum) -> new Schvalovani().loadFromResultSet(rs, rowNum));
    }

    public int insertSchvalovani(Schvalovani bean) {
        logger.info("Insert Schvalovani: " + bean);
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated SCHVIDNO is requested so the new id can be written back into the caller's
        // bean; the return value is the affected row count.
        int result = this.getNamedParameterJdbcTemplate().update(SQL_INSERT_SCHVALOVANI, new BeanPropertySqlParameterSource(bean), keyHolder, new String[]{"SCHVIDNO"});
        // If the driver returns no key, the bean's schvIdno is left unchanged.
        if (keyHolder.getKey() != null) {
            bean.setSchvIdno(keyHolder.getKey().longValue());
        }
        return result;
    }

    public int updateSchvalovani(Schvalovani bean) {
        logger.info("Update Schvalovani: " + bean);
        return this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_SCHVALOVANI, new BeanPropertySqlParameterSource(bean));
    }

    public int deleteSchvalovani(Long schvIdno) {
        // Returning 0 here also avoids Map.of, which throws NullPointerException on a null value.
        if (schvIdno == null) {
            return 0;
        }
        logger.info("Delete Schvalovani: schvIdno = " + schvIdno);
        return this.getNamedParameterJdbcTemplate().update(SQL_DELETE_SCHVALOVANI, Map.of("schvIdno", schvIdno));
    }

}
