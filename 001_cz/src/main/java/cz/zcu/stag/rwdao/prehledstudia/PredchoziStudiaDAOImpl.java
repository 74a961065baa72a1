/*
 * Reads a student's earlier studies, their interruptions and several deadline dates from the
 * database through Spring's JdbcTemplate. Each method binds its arguments in placeholder order and
 * either maps rows into PredchoziStudium or PreruseniStudia objects through two shared row
 * mappers, or reads one scalar value. The date methods turn a missing row, a null value or a zero
 * epoch time into null. Most SQL text sits in public static fields that start as null and must be
 * filled before the methods that read them are called.
 */
package cz.zcu.stag.rwdao.prehledstudia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.joda.time.LocalDate;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class PredchoziStudiaDAOImpl extends JdbcDaoSupport implements
        PredchoziStudiaDAO {
    private static final Logger logger = Logger.getLogger(PredchoziStudiaDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Read anew on every call, so a value assigned at runtime takes effect for the next query.
     */
    public static String SQL_SELECT_PREDCHOZI_STUDIA;
    public static String SQL_SELECT_PREDCHOZI_STUDIA_NEW;
    public static String SQL_SELECT_PRERUSENI;
    public static String SQL_SELECT_PRERUSENI_NEW;
    public static String SQL_SELECT_PRERUSENI_NEW2;
    public static String SQL_SELECT_PLATBA_UKAZATEL_DATUM;
    public static String SQL_SELECT_MAX_DOBA_DATUM;
    public static String SQL_SELECT_DO_KDY_SPLNIT_SZZ_DATUM;
    public static String SQL_SELECT_PRAVIDLA_VYPOCTU_POPLATKU_ZA_STUDIUM;

    /**
     * Evaluates the database function with osCislo and nazevSIMS bound and NULL as its third
     * argument; selecting from dual yields exactly one row.
     */
    private static final String SELECT_SIMS = "SELECT FN_VZOREC_VYHODNOT(?, ?, NULL) FROM dual";

    /**
     * Neither mapper keeps state between rows, so one instance of each is shared by all calls.
     */
    static PredchoziStudiumMapper studiumMapper = new PredchoziStudiumMapper();
    static PreruseniStudiaMapper preruseniMapper = new PreruseniStudiaMapper();

    public List selectPredchoziStudiaStudenta(String osCislo) {
        // The query has two placeholders for the same student, so osCislo is bound twice.
        return getJdbcTemplate().query(SQL_SELECT_PREDCHOZI_STUDIA, new Object[]{osCislo ,osCislo},
                studiumMapper);
    }

    @Override
    public List selectPredchoziStudiaStudentaNew(String osCislo) {
        return getJdbcTemplate().query(SQL_SELECT_PREDCHOZI_STUDIA_NEW, new Object[]{osCislo ,osCislo},
                studiumMapper);
    }

    public List selectPreruseniStudia(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis) {
        // Arguments follow placeholder order: p_rod_cislo, p_fakulta, p_program, p_zapis, then
        // p_os_cislo twice; p_zapis is wrapped as java.sql.Date so it binds as an SQL date, and
        // null stays a null bind.
        return getJdbcTemplate().query(SQL_SELECT_PRERUSENI, new Object[]{p_rod_cislo, p_fakulta, p_program, p_zapis == null ? null : new java.sql.Date(p_zapis.getTime()),  p_os_cislo, p_os_cislo},
                preruseniMapper);
    }

    @Override
    public List selectPreruseniStudiaNew(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis) {
        return getJdbcTemplate().query(SQL_SELECT_PRERUSENI_NEW, new Object[]{p_rod_cislo, p_fakulta, p_program, p_zapis == null ? null : new java.sql.Date(p_zapis.getTime()),  p_os_cislo, p_os_cislo},
                preruseniMapper);

    }

    @Override
    public List selectPreruseniStudiaNew2(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis) {
        return getJdbcTemplate().query(SQL_SELECT_PRERUSENI_NEW2, new Object[]{p_rod_cislo, p_fakulta, p_program, p_zapis == null ? null : new java.sql.Date(p_zapis.getTime()),  p_os_cislo, p_os_cislo},
                preruseniMapper);

    }

    public String selectSIMSDatum(String osCislo, String nazevSIMS) {
        // Nothing is caught here: Spring's queryForObject throws EmptyResultDataAccessException
        // when no row comes back.
        return getJdbcTemplate().queryForObject(SELECT_SIMS, new Object[]{osCislo, nazevSIMS}, String.class);
    }

    @Override
    public LocalDate selectMaxDobaDatum(String osCislo) {
        try {
            Date date = getJdbcTemplate().queryForObject(SQL_SELECT_MAX_DOBA_DATUM, new Object[]{osCislo}, Date.class);
            // A stored zero epoch time, 1970-01-01 00:00:00 UTC, counts as no date just like SQL
            // NULL; any other instant becomes a LocalDate in the JVM default time zone.
            return date == null || date.getTime() == 0 ? null : new LocalDate(date);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public LocalDate selectDoKdySplnitSZZDatum(String osCislo) {
        try {
            Date date = getJdbcTemplate().queryForObject(SQL_SELECT_DO_KDY_SPLNIT_SZZ_DATUM, Date.class, new Object[]{osCislo});
            return date == null || date.getTime() == 0 ? null : new LocalDate(date);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public String selectPravidlaVypoctuPoplatkuZaStudium() {
        // No parameters are bound, and an empty result throws instead of returning null.
        return getJdbcTemplate().queryForObject(SQL_SELECT_PRAVIDLA_VYPOCTU_POPLATKU_ZA_STUDIUM, new Object[]{}, String.class);
    }

    @Override
    public LocalDate selectPlatbaUkazatelDatum(String osCislo, String typUkazatele) {
        // queryForList accepts zero rows; singleResult turns an empty list into null but throws
        // IncorrectResultSizeDataAccessException for more than one row. osCislo fills the first
        // and third placeholders.
        Date date = DataAccessUtils.singleResult(getJdbcTemplate().queryForList(SQL_SELECT_PLATBA_UKAZATEL_DATUM, Date.class, new Object[]{osCislo, typUkazatele, osCislo}));
        return date == null || date.getTime() == 0 ? null : new LocalDate(date);
    }

    /**
     * Copies columns by name into a new PredchoziStudium; preruseniStudia is left null.
     */
    private static class PredchoziStudiumMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            PredchoziStudium item = new PredchoziStudium();

            item.setDatum_ukonceni(resultSet.getString("datum_ukonceni"));
            item.setDatum_zapisu(resultSet.getString("datum_zapisu"));
            item.setFakulta(resultSet.getString("fakulta"));
            item.setForma(resultSet.getString("forma"));
            item.setP_fakulta(resultSet.getString("p_fakulta"));
            item.setP_os_cislo(resultSet.getString("p_os_cislo"));
            item.setP_program(resultSet.getString("p_program"));
            item.setP_rod_cislo(resultSet.getString("p_rod_cislo"));
            item.setP_zapis(resultSet.getString("p_zapis"));
            // The p_zapis column is read twice, as text and as a Date; the Date form is the type
            // the interruption queries take for p_zapis.
            item.setP_zapisDate(resultSet.getDate("p_zapis"));
            item.setProgram(resultSet.getString("program"));
            item.setTyp(resultSet.getString("typ"));
            item.setTyp_ukonceni(resultSet.getString("typ_ukonceni"));

            return item;
        }
    }

    private static class PreruseniStudiaMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            PreruseniStudia item = new PreruseniStudia();

            item.setDatum_ukonceni(resultSet.getString("datum_ukonceni"));
            item.setDatum_zacatku(resultSet.getString("datum_zacatku"));
            item.setStav(resultSet.getString("stav"));

            return item;
        }
    }
}
