/*
 * Reads and updates odevzdana prace records over JDBC and maps them to WSOdevzdanaPraceFull beans.
 * Single-record reads use the positional JdbcTemplate with one bound value, and list reads use the
 * named-parameter template. The plagiat result update goes through a compiled SqlUpdate that can
 * bind a LOB. The SQL texts are public static strings that start empty and must be assigned before
 * use. SQL_UPDATE_PRACE_PLAGIAT must be set before init, because init compiles it into
 * plagiatSqlUpdate, which updatePlagiatResult depends on.
 */
package cz.zcu.stag.services.dao.podporavyuky;

import cz.zcu.stag.services.types.podporavyuky.WSOdevzdanaPrace;
import cz.zcu.stag.services.types.podporavyuky.WSOdevzdanaPraceFull;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.SqlUpdate;

/**
 * DAO pro metody odevzdavarny prace
 *
 */
@SuppressWarnings("ALL")
public class WSOdevzdanePraceDAOImpl extends NamedParameterJdbcDaoSupport implements WSOdevzdanePraceDAO {

    private static final Logger logger = Logger.getLogger(WSOdevzdanePraceDAOImpl.class);
    /**
     * Evaluated once at class load; later logger level changes do not alter it.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public static String SQL_SELECT_BY_ID_FULL = "";
    public static String SQL_SELECT_BY_UID_FULL = "";
    /**
     * Update prace podle hodnot beanu
     */
    public static String SQL_UPDATE_PRACE = "";
    /**
     * Update pouze vysledku detekce plagiatu
     */
    public static String SQL_UPDATE_PRACE_PLAGIAT = "";

    /**
     * Vyber semestralni prace pro odevzdani do CZ
     */
    public static String SQL_SELECT_PRACE_PRO_ODEVZDEJ = "";
    /**
     * Vyber semestralni praci pro vysledky z CZ
     */
    public static String SQL_SELECT_PRACE_PRO_ODEVZDEJ_RESULT = "";
    /**
     * Has no state, so one instance is shared by every query in this class.
     */
    private static final FullInfoMapper fullMapper = new FullInfoMapper();

    @SuppressWarnings("UnusedDeclaration")
    public void init() {
        // Reads SQL_UPDATE_PRACE_PLAGIAT and the DataSource at this moment, so later changes to
        // the SQL string are not picked up. Before init, plagiatSqlUpdate is null.
        plagiatSqlUpdate = new PlagiatSqlUpdate(getDataSource());
    }

    /* ################## CLASS METHODS ################## */

    /* ################## READ ################## */

    /**
     * Vyber semestralni praci podle zadaneho IDNO, pri nenalezeni vrati null
     */
    @Override
    public WSOdevzdanaPraceFull selectById(long odev_id) {
        // queryForObject expects exactly one row. No row is turned into null here, while more than
        // one row still throws IncorrectResultSizeDataAccessException.
        try {
            return getJdbcTemplate().
                    queryForObject(SQL_SELECT_BY_ID_FULL, fullMapper, new Object[]{odev_id});
        } catch (EmptyResultDataAccessException ex) {
            return null;
        }
    }

    /**
     * Vyber semestralni praci podle UID
     */
    @Override
    public WSOdevzdanaPraceFull selectByUid(String uid) {
        // singleResult returns null for an empty list and throws
        // IncorrectResultSizeDataAccessException when the UID matches more than one row. This
        // gives callers the same null-when-missing result as selectById.
        return
                DataAccessUtils.singleResult(getJdbcTemplate().
                        query(SQL_SELECT_BY_UID_FULL, fullMapper, new Object[]{
                                uid}));
    }


    /* ################## UPDATE ################## */

    /**
     * Aktualizuje praci podle hodnot beanu
     */
    @Override
    public int update(WSOdevzdanaPrace prace) {
        // Named parameters in SQL_UPDATE_PRACE are filled from the matching getters of prace.
        // Returns the number of rows updated, which is 0 when no row matches.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE, new BeanPropertySqlParameterSource(prace));
    }


    /**
     * Compiled statement created in init and reused by every updatePlagiatResult call.
     */
    private PlagiatSqlUpdate plagiatSqlUpdate;

    @Override
    public void updatePlagiatResult(WSOdevzdanaPrace prace) {
        // Values are bound by position and must follow the declaration order in PlagiatSqlUpdate,
        // from plagiatDatum first to the prace id last.
        Object[] params = new Object[]{
                prace.getPlagiatDatum(),
                prace.getPlagiatPocetPodobnych(),
                prace.getPlagiatNejPodobnost(),
                prace.getPlagiatStav(),
                prace.getPlagiatSystem(),
                prace.getPlagiatResultUrl(),
                /* Musi byt new SqlLobValue */
                new SqlLobValue(prace.getPlagiatXMLResult(), ZcuOracleLobHandler.getInstance()),
                prace.getPlagiatResultMime(),
                prace.getPraceIdno()
        };
        // Runs the compiled statement with these nine values. The affected row count it returns is
        // not passed on to the caller.
        plagiatSqlUpdate.update(params);
    }

    /* ################## SELECT ################## */

    @Override
    public List<WSOdevzdanaPraceFull> selectPraceProOdevzdejCZ() {
        // No named parameters are bound, so SQL_SELECT_PRACE_PRO_ODEVZDEJ must not contain any
        // placeholders.
        Map<String, Object> params = new HashMap<String, Object>();
        return getNamedParameterJdbcTemplate()
                .query(SQL_SELECT_PRACE_PRO_ODEVZDEJ, params, fullMapper);
    }

    @Override
    public List<WSOdevzdanaPraceFull> selectPraceProVysledkyZOdevzdejCZ(boolean zcelaVsechnyPrace) {
        // Passing null switches off the plagiatSystem condition, so results are not limited to one
        // system.
        return selectPraceProVysledkyZOdevzdejCZ(zcelaVsechnyPrace, null);
    }

    @Override
    public List<WSOdevzdanaPraceFull> selectPraceProVysledkyZOdevzdejCZ(boolean zcelaVsechnyPrace, String plagiatSystem) {
        // The first flag controls the part of the SQL tied to zcelaVsechnyPrace. The second keeps
        // the plagiatSystem filter only when a system was given; for example, (true, null) keeps
        // the first part and drops the system filter.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_SELECT_PRACE_PRO_ODEVZDEJ_RESULT, zcelaVsechnyPrace, plagiatSystem != null);
        Map<String, Object> params = new HashMap<String, Object>(2);
        // Put into the map even when null, in which case the condition that would use it has
        // already been removed above.
        params.put("plagiatSystem", plagiatSystem);
        return getNamedParameterJdbcTemplate()
                .query(sql, params, fullMapper);
    }

    /* ################## MAPPERS ################## */

    static class Mapper implements RowMapper<WSOdevzdanaPrace> {

        /**
         * Fills a new WSOdevzdanaPrace through the static mapIt, which FullInfoMapper also calls
         * so both mappers read the base columns the same way.
         */
        @Override
        public WSOdevzdanaPrace mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSOdevzdanaPrace op = new WSOdevzdanaPrace();
            mapIt(rs, op, rowNum);
            return op;
        }

        static void mapIt(ResultSet rs, WSOdevzdanaPrace op, int rowNum) throws SQLException {
            // getLong returns 0 for SQL NULL, so an absent id appears as 0 rather than null.
            op.setPraceIdno(rs.getLong("prace_idno"));
            op.setTemaIdno(rs.getLong("TEMA_IDNO"));
            op.setOsCislo(rs.getString("os_cislo"));
            op.setJmenoSouboru(rs.getString("jmeno_souboru"));
            op.setCestaVRepository(rs.getString("cesta_uvnitr_repository"));
            op.setVelikostSouboru(rs.getLong("velikost_souboru"));
            op.setPoradoveCisloUploadu(rs.getInt("poradove_cislo_uploadu"));
            op.setCasUploadu(rs.getTimestamp("cas_uploadu"));
            op.setTymIdno(rs.getLong("TYM_IDNO"));
            op.setPlagiatDatum(rs.getTimestamp("plagiat_datum"));
            // getObject is checked first because getInt turns NULL into 0. This keeps a missing
            // value as null, distinct from a real 0.
            op.setPlagiatPocetPodobnych(rs.getObject("plagiat_pocet_podobnych") == null ? null : rs.getInt("plagiat_pocet_podobnych"));
            op.setPlagiatNejPodobnost(rs.getObject("plagiat_nej_podobnost") == null ? null : rs.getInt("plagiat_nej_podobnost"));
            // Unlike the two values above, a NULL state is read as 0.
            op.setPlagiatStav(rs.getInt("plagiat_stav"));
            // A failure on any of these three reads is swallowed, and the remaining setters in the
            // block are skipped. For example, if plagiat_result_url is absent, plagiatSystem is
            // already set but the URL and MIME stay unset.
            try {
                op.setPlagiatSystem(rs.getString("plagiat_system"));
                op.setPlagiatResultUrl(rs.getString("plagiat_result_url"));
                op.setPlagiatResultMime(rs.getString("plagiat_result_mime"));
            } catch (SQLException ignored) {
                /* Tyto sloupce nemusi byt ve vysledku dotazu pritomny */
            }
        }

    }

    /**
     * Builds on the base mapping with the jmeno_studenta through blok_popis columns. These reads
     * are outside any try, so every query used with fullMapper must return all of them or the row
     * fails with SQLException.
     */
    static class FullInfoMapper implements RowMapper<WSOdevzdanaPraceFull> {

        @Override
        public WSOdevzdanaPraceFull mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSOdevzdanaPraceFull op = new WSOdevzdanaPraceFull();
            mapIt(rs, op, rowNum);
            return op;
        }

        static void mapIt(ResultSet rs, WSOdevzdanaPraceFull op, int rowNum) throws SQLException {
            Mapper.mapIt(rs, op, rowNum);
            op.setJmenoStudenta(rs.getString("jmeno_studenta"));
            op.setPrijmeniStudenta(rs.getString("prijmeni_studenta"));
            op.setOsobIdnoStudenta(rs.getLong("osobidno_studenta"));
            op.setNazevSemestralky(rs.getString("tema_nazev"));
            op.setPopisSemestralky(rs.getString("tema_popis"));
            op.setNazevTymu(rs.getString("TYM_NAZEV"));
            op.setPredmet(rs.getString("ZKR_PREDM"));
            op.setKatedra(rs.getString("prac_zkr"));
            op.setRok(rs.getString("rok_varianty"));
            op.setSemestr(rs.getString("semestr"));
            op.setBlok_nazev(rs.getString("blok_nazev"));
            op.setBlok_popis(rs.getString("blok_popis"));
        }

    }

    /**
     * Update vysledku detekce plagiatu s LOB parametrem
     */
    class PlagiatSqlUpdate extends SqlUpdate {

        /**
         * Parameter names are only labels, because values are bound by position, so this
         * declaration order is the contract for the array built in updatePlagiatResult. All
         * declarations must come before compile, after which the statement can be executed but not
         * changed.
         */
        PlagiatSqlUpdate(DataSource ds) {
            super(ds, SQL_UPDATE_PRACE_PLAGIAT);
            declareParameter(new SqlParameter("plagiatDatum", Types.TIMESTAMP));
            declareParameter(new SqlParameter("plagiatPocetPodobnych", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatNejPodobnost", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatStav", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatSystem", Types.VARCHAR));
            declareParameter(new SqlParameter("plagiatResultUrl", Types.VARCHAR));
            // Declared as BLOB so that the SqlLobValue passed in this slot is written through its
            // lob handler rather than as a plain value.
            declareParameter(new SqlParameter("plagiatXMLResultInputStream", Types.BLOB));
            declareParameter(new SqlParameter("plagiatResultMime", Types.VARCHAR));
            declareParameter(new SqlParameter("prace_IDNO", Types.INTEGER));
            compile();
        }
    }

}
