/*
 * Reads change records to be reported and records awaiting a result through Spring's
 * named-parameter JDBC template, mapping each row onto an ESimsZmenaLog, and writes a result back
 * onto one record. The SQL texts sit in public static fields that this class never initialises, so
 * each must be assigned before its method is called. The follow-up SQL runs only after the result
 * update changed exactly one row.
 */
package cz.zcu.stag.dao.esims;

import cz.zcu.logging.Logger;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace DAO pro vykazování změn ze STAGu do ESIMS.
 */
public class ESimsDAOImpl extends NamedParameterJdbcDaoSupport implements ESimsDAO  {

    private static final Logger logger = Logger.getLogger(ESimsDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // načíst změny k vykázání
    public static String SQL_SELECT_ZMENY_K_VYKAZANI;
    public static String SQL_SELECT_ZMENY_KE_STAZENI_VYSLEDKU;

    public static String SQL_UPDATE_ZMENA_RESULT;
    
    public static String SQL_CALL_PR_ESIMS_ZPRACUJ_ODPOVED;


    @Override
    public List<ESimsZmenaLog> selectZmenyKVykazani() {
        // BeanPropertyRowMapper fills each record by matching column names to bean properties, so
        // a column CAS_KDY_VYKAZAT lands in casKdyVykazat.
        return this.getNamedParameterJdbcTemplate().query(SQL_SELECT_ZMENY_K_VYKAZANI, new BeanPropertyRowMapper(ESimsZmenaLog.class));
    }

    @Override
    public List<ESimsZmenaLog> selectZmenyKeStazeniVysledku() {
        return this.getNamedParameterJdbcTemplate().query(SQL_SELECT_ZMENY_KE_STAZENI_VYSLEDKU, new BeanPropertyRowMapper(ESimsZmenaLog.class));
    }

    @Override
    public void updateZmenaResult(ESimsZmenaLog zmenaLog) {

        logger.info("Update ESimsZmenaLog: "+zmenaLog);

        int pocet = this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_ZMENA_RESULT, new BeanPropertySqlParameterSource(zmenaLog));

        // Named parameters are resolved from the record's getters. Any row count other than one,
        // whether zero or several, is logged as an error and the follow-up call is skipped.
        if (pocet!=1) {
            logger.errorNoMessage("Pozor, update ESimsZmenaLog nic neupdatnul: "+zmenaLog, new Object[]{});
        } else {

            /*
            Po úspěšném updatu se spustí procedura, která zpracuje odpověď.
             */
            this.getNamedParameterJdbcTemplate().update(SQL_CALL_PR_ESIMS_ZPRACUJ_ODPOVED, new BeanPropertySqlParameterSource(zmenaLog));
        }
    }
}
