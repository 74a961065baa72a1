/*
 * Reads and writes appeal rows with Spring JDBC using SQL held in public static fields. Reads go
 * through the positional template and a row mapper that builds Odvolani objects. Inserts and full
 * updates bind a map from makeParams, while the status changes bind only podeIdno. The superclass
 * template must be configured before any call.
 */
package cz.zcu.stag.dao.odvolani;

import java.util.List;
import java.util.Map;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * An implementation of the {@link OdvolaniDAO} interface
 */
public class OdvolaniDAOImpl extends NamedParameterJdbcDaoSupport implements OdvolaniDAO {

    /**
     * A mapper for retrieving data from a table
     */
    private static final RowMapper<Odvolani> mapper = (rs, rowNum) -> new Odvolani(
            rs.getLong("podeIdno"),
            rs.getString("rozsahOdvolani"),
            rs.getString("oduvodneni"),
            rs.getDate("zpetvzeti") == null ? null : rs.getDate("zpetvzeti").toLocalDate(),
            rs.getDate("podano") == null ? null : rs.getDate("podano").toLocalDate(),
            rs.getDate("vystavenoRozhodnuti") == null ? null : rs.getDate("vystavenoRozhodnuti").toLocalDate()
    );

    @Override
    public Odvolani selectOdvolani(long podeIdno) {
        // The asserts run only when assertions are enabled; the superclass returns a null template
        // until a data source is set.
        assert getJdbcTemplate() != null;

        // singleResult gives null when no row matches and throws when more than one does.
        return DataAccessUtils.singleResult(
                getJdbcTemplate().query(SQL_SELECT_ODVOLANI, mapper, podeIdno)
        );
    }

    @Override
    public void insertOdvolani(Odvolani odvolani) {
        assert getNamedParameterJdbcTemplate() != null;

        getNamedParameterJdbcTemplate().update(
                SQL_INSERT_ODVOLANI,
                makeParams(odvolani)
        );
    }

    @Override
    public void updateOdvolani(Odvolani odvolani) {
        assert getNamedParameterJdbcTemplate() != null;

        getNamedParameterJdbcTemplate().update(
                SQL_UPDATE_ODVOLANI,
                makeParams(odvolani)
        );
    }

    @Override
    public void updateOdvolaniPodat(long podeIdno) {
        assert getNamedParameterJdbcTemplate() != null;

        // Only podeIdno is bound, so the new status comes entirely from the SQL itself.
        getNamedParameterJdbcTemplate().update(
                SQL_UPDATE_ODVOLANI_PODAT,
                Map.of("podeIdno", podeIdno)
        );
    }

    @Override
    public void updateOdvolaniVzitZpet(long podeIdno) {
        assert getNamedParameterJdbcTemplate() != null;

        getNamedParameterJdbcTemplate().update(
                SQL_UPDATE_ODVOLANI_VZIT_ZPET,
                Map.of("podeIdno", podeIdno)
        );
    }

    @Override
    public void deleteOdvolani(long podeIdno) {
        assert getJdbcTemplate() != null;

        getJdbcTemplate().update(
                SQL_DELETE_ODVOLANI,
                podeIdno
        );
    }

    @Override
    public List<String> selectMozneCasti(long tydoIdno) {
        assert getJdbcTemplate() != null;

        // With String.class the query must return one column, and it gives an empty list when
        // nothing matches.
        return getJdbcTemplate().queryForList(
                SQL_SELECT_MOZNE_CASTI,
                String.class,
                tydoIdno
        );
    }

    /**
     * Map.of rejects null values, so insert and update throw NullPointerException when the scope
     * or justification is null. The dates are not passed.
     */
    private static Map<String, Object> makeParams(Odvolani odvolani) {
        return Map.of(
                "podeIdno", odvolani.getPodeIdno(),
                "rozsahOdvolani", odvolani.getRozsahOdvolani(),
                "oduvodneni", odvolani.getOduvodneni()
        );
    }

    // SQL statements, assigned from outside this class

    public static String SQL_SELECT_ODVOLANI;
    /**
     * Each field must be assigned before its method is first called. Named statements must use
     * podeIdno, rozsahOdvolani and oduvodneni as parameter names.
     */
    public static String SQL_INSERT_ODVOLANI;
    public static String SQL_UPDATE_ODVOLANI;
    public static String SQL_UPDATE_ODVOLANI_VZIT_ZPET;
    public static String SQL_DELETE_ODVOLANI;
    public static String SQL_SELECT_MOZNE_CASTI;
    public static String SQL_UPDATE_ODVOLANI_PODAT;

}
