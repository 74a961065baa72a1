/*
 * Looks up study-group years and groups by year through JdbcTemplate, binding each lookup to query
 * text in a public static field. Rows for the year list go through the shared mapper and DAOUtils
 * into a String array.
 */
package cz.zcu.stag.dao.krouzek;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.database.StringArrayMapper;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class KrouzekDAOImpl extends NamedParameterJdbcDaoSupport implements KrouzekDAO {



    // mapper - modifikuje zpracovavana data z DB
    private StringArrayMapper stringArrayMapper = new StringArrayMapper();


    public static String SQL_SELECT_ROKY_KROUZKU;
    public static String SQL_SELECT_KROUZEK_BY_ROK;




    /**
     * Obecná metoda na zjištění akademických let kroužku
     */
    public String[] selectRokyKrouzku(String org) {
        List result = this.getJdbcTemplate().query(
            SQL_SELECT_ROKY_KROUZKU,
            new Object[]{org},
            stringArrayMapper
        );

        return DAOUtils.getListToStringArray(result);
    }

    public List selectKrouzkyByRok(String rok, boolean pouzeVolne) {
        // pouzeVolne is the only flag for the conditional query. An empty result is returned as
        // null rather than as an empty list.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KROUZEK_BY_ROK,
            new boolean[] {pouzeVolne}
        );
        List result =
        this.getJdbcTemplate().queryForList(
                sql,
                new Object[]{
                        rok
                }
        );

        return (result.size() > 0) ? result : null;
    }

    
}
