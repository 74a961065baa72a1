/*
 * Implements REZakazanaAkceDAO over Spring JDBC, running SQL text held in public static fields
 * that nothing here assigns, so they have to be set from outside before any call. Each read maps
 * its rows through zaMapper, which passes the ResultSet and the injected REPlanManager to
 * ZakazanaAkce.loadFromResultSet, so setRePlanManager should be called before querying. Update and
 * delete statements convert Spring's DataAccessException into REDatabaseException. The two read
 * methods let it propagate unchanged.
 */
package cz.zcu.stag.rozvrheditor.dao.za;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.exceptions.REDatabaseException;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class REZakazanaAkceDAOImpl extends NamedParameterJdbcDaoSupport implements REZakazanaAkceDAO {
    public static String SQL_SELECT_ZA_AKCE;
    public static String SQL_SELECT_ZA_ROZVRH;
    public static String SQL_INSERT_ZA;
    public static String SQL_UPDATE_ZA;
    public static String SQL_DELETE_ZA;
    public static String SQL_DELETE_ALL_ZA;

    private REPlanManager rePlanManager;

    /**
     * Upper bound on ids per query in getZakazaneAkceRozvrhu; lists with this many ids or more are
     * split into chunks of at most this size.
     */
    public static final int MAX_RA = 500;


    @Override
    public ZakazanaAkceList getZakazaneAkceRoakce(RozvrhovaAkce ra) {
        // Copies the query result into a fresh ArrayList before wrapping it in ZakazanaAkceList;
        // ra must be non-null because its id is read directly.
        return new ZakazanaAkceList(new ArrayList(getJdbcTemplate().query(SQL_SELECT_ZA_AKCE, new Object[]  { ra.getRoakIdno() }, zaMapper)));
    }

    @Override
    public List<ZakazanaAkce> getZakazaneAkceRozvrhu(List<Long> roakIdnos) {
        // Null or empty input returns an immutable empty list without touching the database.
        if(roakIdnos == null || roakIdnos.size() == 0)
            return Collections.emptyList();
        Map m = new HashMap(1);
        m.put("roakIdnos", roakIdnos);
        if(roakIdnos.size() < MAX_RA) {
            return getNamedParameterJdbcTemplate().query(SQL_SELECT_ZA_ROZVRH, m , zaMapper);
        } else {
            //velky seznam se nacita po castech o nejvyse MAX_RA polozkach
            List<ZakazanaAkce> result = new ArrayList(roakIdnos.size());
            // One chunk list is reused for every query; clearing it is safe because each query has
            // finished before the next chunk is built.
            List<Long> cast = new ArrayList(MAX_RA);

            // Example: 1200 ids run three queries with 500, 500 and 200 ids, and their results are
            // appended in that order. The outer loop has no increment because i advances inside
            // the inner loop.
            for(int i = 0; i < roakIdnos.size();) {
                cast.clear();
                for(int j = 0; j < MAX_RA && i < roakIdnos.size(); i++, j++) {
                    cast.add(roakIdnos.get(i));
                }
                m.put("roakIdnos", cast);

                result.addAll(getNamedParameterJdbcTemplate().query(SQL_SELECT_ZA_ROZVRH, m , zaMapper));

            }

            return result;
        }
    }

    @Override
    public int insertZA(ZakazanaAkce za) throws REDatabaseException {
        // A null id is taken from zaak_seq and written back into za, so the caller sees the
        // generated key; this sequence query sits outside the try and is not converted to
        // REDatabaseException.
        if(za.getZaakIdno() == null)
            za.setZaakIdno(getJdbcTemplate().queryForObject("select zaak_seq.nextval from dual", Long.class));
        try {
            // Named parameters in SQL_INSERT_ZA are bound from za's bean properties of the same
            // names; the affected row count is returned.
            return getNamedParameterJdbcTemplate().update(SQL_INSERT_ZA, new BeanPropertySqlParameterSource(za));
        } catch(DataAccessException ex) {
            throw REDatabaseException.convertToREException(ex);
        }
    }

    @Override
    public int updateZA(ZakazanaAkce za) throws REDatabaseException {
        try {
            return getNamedParameterJdbcTemplate().update(SQL_UPDATE_ZA, new BeanPropertySqlParameterSource(za));
        } catch(DataAccessException ex) {
            throw REDatabaseException.convertToREException(ex);
        }
    }

    @Override
    public int deleteZA(Long zaakIdno) throws REDatabaseException {
        try {
            return getJdbcTemplate().update(SQL_DELETE_ZA, zaakIdno);
        } catch(DataAccessException ex) {
            throw REDatabaseException.convertToREException(ex);
        }
    }

    @Override
    public int deleteAllZAFromRA(Long roakIdno) throws REDatabaseException {
        try {
            return getJdbcTemplate().update(SQL_DELETE_ALL_ZA, roakIdno);
        } catch(DataAccessException ex) {
            throw REDatabaseException.convertToREException(ex);
        }
    }

    @Override
    public int deleteZAList(final List<Long> zaakIdnos) throws REDatabaseException {
        try {
            // A null or empty list returns 0 before any batch is sent.
            if (HelperFunctions.isEmpty(zaakIdnos)) {
                return 0;
            }
            // Runs SQL_DELETE_ZA once per id in one batch, binding each id as the single
            // positional parameter; a null element fails when it is unboxed for setLong.
            int[] res = getJdbcTemplate().batchUpdate(SQL_DELETE_ZA, new BatchPreparedStatementSetter() {
                @Override
                public void setValues(PreparedStatement ps, int i) throws SQLException {
                    ps.setLong(1, zaakIdnos.get(i));
                }

                @Override
                public int getBatchSize() {
                    return zaakIdnos.size();
                }
            });
            if(res == null)
                return 0;
            int result = 0;
            // Sums the per-statement counts, e.g. results {1, 0, 1} give 2.
            for(int i = 0; i < res.length; i++)
                result += res[i];
            return result;
        } catch(DataAccessException ex) {
            throw REDatabaseException.convertToREException(ex);
        }
    }

    /**
     * Reads rePlanManager when each row is mapped rather than when the mapper is created, so a
     * manager set after construction is still used.
     */
    public final RowMapper zaMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            ZakazanaAkce item = new ZakazanaAkce();
            item.loadFromResultSet(resultSet, rePlanManager);
            return item;
        }
    };

    public void setRePlanManager(REPlanManager rePlanManager) {
        this.rePlanManager = rePlanManager;
    }
}
