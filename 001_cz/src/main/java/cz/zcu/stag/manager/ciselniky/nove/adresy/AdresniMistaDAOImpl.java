/*
 * Sends each AdresniMistoId to a select or update statement chosen by its type key, then runs it
 * with named parameters taken from the object's own properties. The SQL comes from public static
 * strings, which must be filled before init copies them into two lookup maps; both maps use the
 * same eight keys. A select's rows come back as new AdresniMistoId beans, mapped from column
 * names.
 */
package cz.zcu.stag.manager.ciselniky.nove.adresy;

import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.util.Assert;

public class AdresniMistaDAOImpl  extends NamedParameterJdbcDaoSupport implements AdresniMistaDAO
{
    /**
     * Statement texts, one per type; init reads them once, so a later change to these fields does
     * not reach the maps.
     */
    public static String SQL_SELECT_STUDENT_BYDL;
    public static String SQL_SELECT_STUDENT_PRBY;
    public static String SQL_SELECT_UCHAZEC_BYDL;
    public static String SQL_SELECT_UCHAZEC_PRBY;
    public static String SQL_SELECT_UCHAZEC_WWW_BYDL;
    public static String SQL_SELECT_UCHAZEC_WWW_PRBY;
    public static String SQL_SELECT_NOSTRIFIKACE_BYDL;
    public static String SQL_SELECT_NOSTRIFIKACE_PRBY;

    public static String SQL_UPDATE_STUDENT_BYDL;
    public static String SQL_UPDATE_STUDENT_PRBY;
    public static String SQL_UPDATE_UCHAZEC_BYDL;
    public static String SQL_UPDATE_UCHAZEC_PRBY;
    public static String SQL_UPDATE_UCHAZEC_WWW_BYDL;
    public static String SQL_UPDATE_UCHAZEC_WWW_PRBY;
    public static String SQL_UPDATE_NOSTRIFIKACE_BYDL;
    public static String SQL_UPDATE_NOSTRIFIKACE_PRBY;

    /**
     * Maps a type key to its SQL text; both stay null until init runs, and each DAO method
     * dereferences one of them.
     */
    private Map<String, String> selectsSql;
    private Map<String, String> updatesSql;

    public void init()
    {
        selectsSql = new HashMap<>(16);
        selectsSql.put(AdresniMistoId.STUDENT_BYDL, SQL_SELECT_STUDENT_BYDL);
        selectsSql.put(AdresniMistoId.STUDENT_PRBY, SQL_SELECT_STUDENT_PRBY);
        selectsSql.put(AdresniMistoId.UCHAZEC_BYDL, SQL_SELECT_UCHAZEC_BYDL);
        selectsSql.put(AdresniMistoId.UCHAZEC_PRBY, SQL_SELECT_UCHAZEC_PRBY);
        selectsSql.put(AdresniMistoId.UCHAZEC_WWW_BYDL, SQL_SELECT_UCHAZEC_WWW_BYDL);
        selectsSql.put(AdresniMistoId.UCHAZEC_WWW_PRBY, SQL_SELECT_UCHAZEC_WWW_PRBY);
        selectsSql.put(AdresniMistoId.NOSTRIFIKACE_BYDL, SQL_SELECT_NOSTRIFIKACE_BYDL);
        selectsSql.put(AdresniMistoId.NOSTRIFIKACE_PRBY, SQL_SELECT_NOSTRIFIKACE_PRBY);

        updatesSql = new HashMap<>(16);
        updatesSql.put(AdresniMistoId.STUDENT_BYDL, SQL_UPDATE_STUDENT_BYDL);
        updatesSql.put(AdresniMistoId.STUDENT_PRBY, SQL_UPDATE_STUDENT_PRBY);
        updatesSql.put(AdresniMistoId.UCHAZEC_BYDL, SQL_UPDATE_UCHAZEC_BYDL);
        updatesSql.put(AdresniMistoId.UCHAZEC_PRBY, SQL_UPDATE_UCHAZEC_PRBY);
        updatesSql.put(AdresniMistoId.UCHAZEC_WWW_BYDL, SQL_UPDATE_UCHAZEC_WWW_BYDL);
        updatesSql.put(AdresniMistoId.UCHAZEC_WWW_PRBY, SQL_UPDATE_UCHAZEC_WWW_PRBY);
        updatesSql.put(AdresniMistoId.NOSTRIFIKACE_BYDL, SQL_UPDATE_NOSTRIFIKACE_BYDL);
        updatesSql.put(AdresniMistoId.NOSTRIFIKACE_PRBY, SQL_UPDATE_NOSTRIFIKACE_PRBY);
        System.out.println(1);
    }

    @Override
    public AdresniMistoId selectActualState(AdresniMistoId adresniMistoId)
    {
        // An unknown typ, a null typ, or a type whose static SQL was still null at init gives null
        // here, and the assertion throws IllegalArgumentException with message "SQL".
        String sql = selectsSql.get(adresniMistoId.getTyp());
        Assert.notNull(sql, "SQL");
        // Named parameters are filled from the argument's getters, for example :id from getId(),
        // and columns map onto properties by name. singleResult gives null for no row and the row
        // for one, and it throws IncorrectResultSizeDataAccessException for more than one.
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(adresniMistoId), new BeanPropertyRowMapper<>(AdresniMistoId.class)));
    }

    @Override
    public void updateAdresniMisto(AdresniMistoId adresniMistoId)
    {
        String sql = updatesSql.get(adresniMistoId.getTyp());
        Assert.notNull(sql, "SQL");
        // The affected row count is discarded, so an update that matches no row passes silently.
        getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(adresniMistoId));
    }
}
