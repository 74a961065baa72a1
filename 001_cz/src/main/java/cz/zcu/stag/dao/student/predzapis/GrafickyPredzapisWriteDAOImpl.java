/*
 * Writes a student's course pre-registration to the database: the courses selected, the teaching
 * actions chosen for each selection, and withdrawal from a registered course. Course-level methods
 * bind named parameters and, depending on the direct-write-to-grades flag, run through either the
 * proxy template or the ordinary named template. Action-level methods use the plain positional
 * JdbcTemplate, and their batch variants are driven by a list of action ids. The SQL texts sit in
 * static fields that start as null and must hold statements before the methods using them run. On
 * the course-level paths, failures are logged and rethrown.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

public class GrafickyPredzapisWriteDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements GrafickyPredzapisWriteDAO {
    public static final int PREDZAPIS_QUERY_TIMEOUT_SECONDS = 30;       // timeout na pomale dotazy

    public static String SQL_INSERT_VYBRANY_PREDMET = null;
    public static String SQL_DELETE_VYBRANY_PREDMET = null;
    public static String SQL_DELETE_VYBRANY_PREDMET_2 = null;

    public static String SQL_DELETE_VYBRANA_AKCE = null;
    public static String SQL_INSERT_VYBRANA_AKCE = null;

    public static String SQL_ODZAPIS_PREDMETU = null;
    public static String SQL_SELECT_ZAKAZANE_AKCE = null;


    /**
     * Must run before any query for the time limit to apply; it changes the template returned by
     * getJdbcTemplate, so every later statement issued through it, including the batches below, is
     * bounded.
     */
    public void init() {
        // timeout pro pomale dotazy si nastavim pres objekt jdbc template
        this.getJdbcTemplate().setQueryTimeout(PREDZAPIS_QUERY_TIMEOUT_SECONDS);
    }

    /**
     * Vrací další hodnotu sekvence svpridno_seq
     */
    @Override
    public long getNextSvpridno() {
        // A new incrementer is built on every call, and each call draws one value from the
        // sequence, so the value is consumed even if the caller discards it.
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(),
                "svpridno_seq");
        return incrementer.nextLongValue();
    }

    @Override
    public void insertVybranyPredmetReferentka(VybranyPredmet vybranyPredmet, boolean vybranePredmetyRovnouZapisovatDoZnamek) {
        // The staff path passes true as the third argument and the student path below passes
        // false; that flag is the only difference between them.
        insertVybranyPredmet(vybranyPredmet, vybranePredmetyRovnouZapisovatDoZnamek, true);
    }

    // pri primem zapisu do znamek jde dotaz pres proxy sablonu
    private boolean useSlowPortalProxy(boolean vybranePredmetyRovnouZapisovatDoZnamek) {
        return vybranePredmetyRovnouZapisovatDoZnamek;
    }

    @Override
    public void insertVybranyPredmet(VybranyPredmet vybranyPredmet, boolean vybranePredmetyRovnouZapisovatDoZnamek) {
        insertVybranyPredmet(vybranyPredmet, vybranePredmetyRovnouZapisovatDoZnamek, false);
    }

    public void insertVybranyPredmet(VybranyPredmet vybranyPredmet, boolean vybranePredmetyRovnouZapisovatDoZnamek, boolean ignorovatChybuVTriggeru) {
        // Named parameters in the SQL are resolved against the VybranyPredmet getters, so each
        // parameter name must match a bean property; for example, a parameter statutProDB would
        // call getStatutProDB.
        BeanPropertySqlParameterSource parameterSource = new BeanPropertySqlParameterSource(vybranyPredmet);
        try {
            // The ignore-trigger-error flag is the only condition given to parseConditionalQuery,
            // which produces the statement text actually run; the stored template is parsed again
            // on every call.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_VYBRANY_PREDMET, new boolean[]{ignorovatChybuVTriggeru});
            if (useSlowPortalProxy(vybranePredmetyRovnouZapisovatDoZnamek)) {
                getProxyNamedParameterJdbcTemplate().update(sql, parameterSource);
            } else {
                getNamedParameterJdbcTemplate().update(sql, parameterSource);
            }
        } catch (DuplicateKeyException e) {
            logger.error("Chyba pri vyberu predmetu (insertu) - DuplicateKeyException '" + vybranyPredmet + "': " + e.getMessage());
            throw e;
        } catch (DataAccessException e) {
            logger.error("Chyba pri vyberu predmetu '" + vybranyPredmet + "': " + e.getMessage());
            throw e;
        }
    }

    @Override
    public void delete(Long svpridno, String os_cislo, boolean vybranePredmetyRovnouZapisovatDoZnamek) {
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("svpridno", svpridno);
        params.put("os_cislo", os_cislo);
        try {
            // Chooses the template by the same rule as the insert: the proxy template when the
            // flag is set, the named template otherwise.
            if (useSlowPortalProxy(vybranePredmetyRovnouZapisovatDoZnamek)) {
                getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET, params);
            } else {
                getNamedParameterJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET, params);
            }
        } catch (DataAccessException e) {
            logger.error("Chyba pri odvyberu predmetu '" + svpridno + "', '" + os_cislo + "': " + e.getMessage(), e);
            throw e;
        }
    }

    @Override
    public void deleteVybranyPredmet(String os_cislo, String rokVarianty, String prac_zkr, String zkr_predm, String semestr, boolean vybranePredmetyRovnouZapisovatDoZnamek) {
        // Identifies the selection by student, semester, department, course code and variant year
        // instead of by svpridno.
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("os_cislo", os_cislo);
        params.put("semestr", semestr);
        params.put("prac_zkr", prac_zkr);
        params.put("zkr_predm", zkr_predm);
        params.put("rok_platnosti", rokVarianty);   // V databazi je parametr volan rok_platnosti, v DAO na to pouzivame rokVarianty
        try {
            if (useSlowPortalProxy(vybranePredmetyRovnouZapisovatDoZnamek)) {
                getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET_2, params);
            } else {
                getNamedParameterJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET_2, params);
            }
        } catch (DataAccessException e) {
            logger.error("Chyba pri odvyberu predmetu '" + os_cislo + "', '" + semestr + "', '" + prac_zkr + "', '" + zkr_predm + "', '" + rokVarianty + "': " + e.getMessage(), e);
            throw e;
        }
    }


    /**
     * Runs through the plain positional JdbcTemplate, so no proxy choice is made and the timeout
     * set in init applies.
     */
    @Override
    public void insertVybranaAkce(Long svpridno, Long roakidno, String operace) {
        // Positional order is svpridno, roakidno, operace, the order of the interface.
        getJdbcTemplate().update(SQL_INSERT_VYBRANA_AKCE, new Object[]{svpridno, roakidno, operace});
    }

    @Override
    public void insertVybraneAkce(final Long svpridno, final List akce, final String operace) {
        // Issues one insert per element of akce, all sharing svpridno and operace; for example,
        // svpridno 7 and akce [11, 12] give the rows (7, 11, operace) and (7, 12, operace). Each
        // element is cast to Long and unboxed, so it must be a non-null Long; an empty list sends
        // an empty batch.
        getJdbcTemplate().batchUpdate(SQL_INSERT_VYBRANA_AKCE, new BatchPreparedStatementSetter() {

            public void setValues(PreparedStatement preparedStatement, int i) throws SQLException {
                preparedStatement.setLong(1, svpridno);
                preparedStatement.setLong(2, (Long) akce.get(i));
                preparedStatement.setString(3, operace);
            }

            public int getBatchSize() {
                return akce.size();
            }
        });
    }


    @Override
    public void hromadnyUpdateAkci(final Map predmety, final List akce) {
        // Each action id in akce is looked up in predmety to find its svpridno, and the operation
        // is always "Z"; for example, predmety {11→7} and akce [11] give the row (7, 11, Z). An id
        // with no entry in predmety yields null, which throws when unboxed for setLong.
        getJdbcTemplate().batchUpdate(SQL_INSERT_VYBRANA_AKCE, new BatchPreparedStatementSetter() {

            public void setValues(PreparedStatement preparedStatement, int i) throws SQLException {
                Long l = (Long) akce.get(i);
                preparedStatement.setLong(1, (Long) predmety.get(l));
                preparedStatement.setLong(2, l);
                preparedStatement.setString(3, "Z");
            }

            public int getBatchSize() {
                return akce.size();
            }
        });
    }


    @Override
    public int deleteVybranaAkce(Long svpridno, Long roakidno) {
        // Returns the number of rows deleted, so 0 means no matching action selection existed.
        return getJdbcTemplate().update(SQL_DELETE_VYBRANA_AKCE, new Object[]{svpridno, roakidno});
    }


    @Override
    public void deleteVybraneAkce(final Long svpridno, final List akce) {
        // Follows the batching rules of insertVybraneAkce: one delete per action id, each a
        // non-null Long.
        getJdbcTemplate().batchUpdate(SQL_DELETE_VYBRANA_AKCE, new BatchPreparedStatementSetter() {

            public void setValues(PreparedStatement preparedStatement, int i) throws SQLException {
                preparedStatement.setLong(1, svpridno);
                preparedStatement.setLong(2, (Long) akce.get(i));
            }

            public int getBatchSize() {
                return akce.size();
            }
        });
    }


    @Override
    public void deletAkce(Long svpridno) {
        // Runs through the plain JdbcTemplate and, unlike the course-level deletes, neither logs
        // nor rethrows a failure itself.
        getJdbcTemplate().update("delete from studentem_vybrane_ra where svpridno = :svpridno", new Object[]{svpridno});
    }


    @Override
    public void odzapisPredmetu(String osCislo, String rok, String katedra, String predmet, String semestr) {
        // Always goes through the proxy template, with no flag to choose otherwise; its parameter
        // names katedra, predmet and rok differ from those deleteVybranyPredmet uses for the same
        // values.
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("os_cislo", osCislo);
        params.put("katedra", katedra);
        params.put("predmet", predmet);
        params.put("rok", rok);
        params.put("semestr", semestr);

        try {
            getProxyNamedParameterJdbcTemplate().update(SQL_ODZAPIS_PREDMETU, params);
        } catch (DataAccessException e) {
            logger.error("Chyba pri odzapisu predmetu (GrafPredzapisDao) '" + osCislo + "', '" + semestr + "', '" + katedra + "', '" + predmet + "', '" + rok + "': " + e.getMessage(), e);
            throw e;
        }
    }


}
