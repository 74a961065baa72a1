/*
 * Reads and writes thesis records and their plagiarism-check results through Spring JDBC, taking
 * both the plain and the named-parameter templates from the configured data source. The SQL comes
 * from public static string fields that are read only when a query runs. Several of these are
 * first passed to SQLConditionalQueryUtils.parseConditionalQuery together with boolean flags
 * computed for each call. Rows become KvalifikacniPrace beans through the shared Mapper, or
 * through PlagiatResultMapper when the stored result blob is needed as well. init must run after
 * SQL_UPDATE_PRACE_PLAGIAT is set and before updatePlagiatResult, because it builds the compiled
 * update object that method uses.
 */
package cz.zcu.stag.rwdao.kvalifprace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.RowMapperResultSetExtractor;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.SqlProvider;
import org.springframework.jdbc.core.StatementCallback;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.SqlUpdate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.lang.Nullable;

public class KvalifikacniPraceDAOImpl extends NamedParameterJdbcDaoSupport implements KvalifikacniPraceDAO {
    
    /**
     * Both mappers keep no per-row state, so one instance of each is shared by every query in this
     * class.
     */
    private static final Mapper mapper = new Mapper();
    private static final PlagiatResultMapper plagiatResultMapper = new PlagiatResultMapper();
    
    /**
     * These statement texts are read when each method runs, not when the class loads, so whatever
     * value a field holds at call time is the SQL that executes.
     */
    public static String SQL_UPDATE_PRACE = "";
    public static String SQL_UPDATE_PRACE_PLAGIAT = "";
    public static String SQL_SELECT_PRACE_PRO_THESES;
    public static String SQL_SELECT_PRACE_PRO_THESES_RESULT = "";
    public static String SQL_SEARCH_PRACE = "";
    public static String SQL_SELECT_BY_ADIPIDNO = "";
    
    /**
     * Stays null until init is called; updatePlagiatResult dereferences it without a check.
     */
    private PlagiatSqlUpdate plagiatSqlUpdate;
    
    /**
     * The SQL text is captured when the SqlUpdate is constructed, so changing
     * SQL_UPDATE_PRACE_PLAGIAT after init has no effect on this object.
     */
    public void init() {
        plagiatSqlUpdate = new PlagiatSqlUpdate(getDataSource());
    }

    @Override
    public List<KvalifikacniPrace> selectPraceProVysledkyZThesesCZ(final boolean zcelaVsechnyPrace) {
    // Passing null as the system makes the second conditional flag false, so no plagiarism-system
    // restriction is requested.
    return selectPraceProVysledkyZThesesCZ(zcelaVsechnyPrace, null);
    }
    
    @Override
    public List<KvalifikacniPrace> selectPraceProVysledkyZThesesCZ(final boolean zcelaVsechnyPrace, final String plagiatSystem) {
        // The first flag comes from zcelaVsechnyPrace and the second is true only when a system
        // name was given; the flags are positional, so their order must match the template.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_SELECT_PRACE_PRO_THESES_RESULT, new boolean[]{zcelaVsechnyPrace, plagiatSystem != null});
        Map<String, Object> map = new HashMap<>(2);
        // The key is put even when the value is null, so the named parameter can always be
        // resolved whatever the template contains.
        map.put("plagiatSystem", plagiatSystem);
        return this.getNamedParameterJdbcTemplate().query(sql, map, mapper);
    }

    @Override
    public int updatePlagiat(final KvalifikacniPrace prace) {
        // BeanPropertySqlParameterSource resolves each named parameter in SQL_UPDATE_PRACE from
        // the matching getter on prace; the return value is the number of rows updated.
        return this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE,
                new BeanPropertySqlParameterSource(prace));
    }

    @Override
    public void updatePlagiatResult(final KvalifikacniPrace prace) {
        // The positions here must match the order of declareParameter calls in PlagiatSqlUpdate,
        // because SqlUpdate binds the values by index.
        final Object[] parameterValues = new Object[9];
        //@adipidno value last
        parameterValues[0] = prace.getPlagiatDatum();
        parameterValues[1] = prace.getPlagiatPocetPodobnych();
        parameterValues[2] = prace.getPlagiatNejPodobnost();
        parameterValues[3] = prace.getPlagiatStav();
        parameterValues[4] = prace.getPlagiatSystem();
        parameterValues[5] = prace.getPlagiatResultUrl();
        // The binary result is wrapped in SqlLobValue so that it is written as a BLOB through the
        // Oracle LOB handler instead of being bound as a plain byte array.
        parameterValues[6] = new SqlLobValue(prace.getPlagiatResult(), ZcuOracleLobHandler.getInstance());
        parameterValues[7] = prace.getPlagiatResultMime();
        parameterValues[8] = prace.getAdipIdno();
        
        try {
            this.plagiatSqlUpdate.update(parameterValues);
        } catch (DataAccessException e) {
            // The record is logged with the failure and the same exception is rethrown, so callers
            // still see the database error.
            logger.error("Chyba pri updatu plagiatu: " + prace.toString(), e);
            throw e;
        }
    }
    
    /**
     * A compiled, reusable update whose parameter list fixes the JDBC type of each of the nine
     * positional values.
     */
    static class PlagiatSqlUpdate extends SqlUpdate {
        /**
         *  Convenient constructor with SQL_UPDATE_PRACE_PLAGIAT declaration
         */
        PlagiatSqlUpdate(final DataSource ds) {
            super(ds, SQL_UPDATE_PRACE_PLAGIAT);
            declareParameter(new SqlParameter("plagiatDatum", Types.TIMESTAMP));
            declareParameter(new SqlParameter("plagiatPocetPodobnych", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatNejPodobnost", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatStav", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatSystem", Types.VARCHAR));
            declareParameter(new SqlParameter("plagiatResultUrl", Types.VARCHAR));
            // Declared as BLOB to match the SqlLobValue placed at index 6 by updatePlagiatResult.
            declareParameter(new SqlParameter("plagiatXMLResultInputStream", Types.BLOB));
            declareParameter(new SqlParameter("plagiatResultMime", Types.VARCHAR));
            declareParameter(new SqlParameter("adipIdno", Types.INTEGER));
            // compile() freezes the declarations; after this no further parameters can be
            // declared.
            compile();
        }
    }
    
    @Override
    public KvalifikacniPrace selectByAdipIdno(final long adipIdno) {
        KvalifikacniPrace result = null;
        try {
            // The FALSE flag selects the form of the query used with the plain Mapper, which never
            // reads the plagiat_result column.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_ADIPIDNO, new boolean[]{Boolean.FALSE});
            // queryForObject throws EmptyResultDataAccessException when no row matches, which
            // becomes null below; if more than one row matches, the size exception is not caught
            // and reaches the caller.
            result = this.getJdbcTemplate().queryForObject(
                    sql, new Object[] {adipIdno}, mapper);
        } catch (EmptyResultDataAccessException ex) {
            // no such work - null is returned
        }
        return result;
    }
    
    @Override
    public KvalifikacniPrace selectByAdipIdnoPlagiatResult(final long adipIdno) {
        KvalifikacniPrace result = null;
        try {
            // The TRUE flag selects the form of the query read by PlagiatResultMapper, which
            // additionally reads the plagiat_result blob.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_ADIPIDNO, new boolean[]{Boolean.TRUE});
            result = this.getJdbcTemplate().queryForObject(
                    sql, new Object[] {adipIdno}, plagiatResultMapper);
        } catch (EmptyResultDataAccessException ex) {
            // no such work - null is returned
        }
        return result;
    }

    @Override
    public List<KvalifikacniPrace> selectPraceProExportDoTheses() {
        final String sql = SQL_SELECT_PRACE_PRO_THESES;
        // 600/2 gives a query timeout of 300 seconds for this export query.
        final int TIMEOUT_SECONDS = 600/2;
        final RowMapperResultSetExtractor<KvalifikacniPrace>
                rse = new RowMapperResultSetExtractor<>(mapper);
        // A local callback is used instead of a simple query call so the statement timeout can be
        // set before execution; implementing SqlProvider lets JdbcTemplate report this SQL when it
        // translates an exception.
        class QueryStatementCallback implements StatementCallback<List<KvalifikacniPrace>>, SqlProvider {
            @Override
            @Nullable
            public List<KvalifikacniPrace> doInStatement(final Statement stmt) throws SQLException {
                ResultSet rs = null;
                try {
                    stmt.setQueryTimeout(TIMEOUT_SECONDS);
                    rs = stmt.executeQuery(sql);
                    return rse.extractData(rs);
                } finally {
                    // Only the result set is closed here; JdbcTemplate.execute closes the
                    // Statement itself once the callback returns or throws.
                    JdbcUtils.closeResultSet(rs);
                }
            }
            public String getSql() {
                return sql;
            }
        }

        return this.getJdbcTemplate().execute(new QueryStatementCallback());
    }
    
    @Override
    public List selectKvalifikacniPrace(Long adipidno, String prijmeni, String jmeno, String os_cislo, String fakulta, String katedra, String program, String obor, String kombinace,
            String hlavniTema, String vedouci, String stavPrace, String rok, String rok_obhajoby, String typ,
            String lang, Integer plagiatStav, int minPodobnost, int maxPodobnost, String posouzeniPodobnosti,
            String userName, String role) {
        // A state value that begins with "X" means an exclusion search, so exactly one of the last
        // two flags is true whenever stavPrace is not empty.
        boolean vyjma = stavPrace != null && stavPrace.startsWith("X");
        // The flags are positional; for example rok and rok_obhajoby share one flag, which is true
        // if either is filled in.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_PRACE,
                new boolean[]{
                    null != adipidno,
                    !HelperFunctions.isEmptySearch(prijmeni),
                    !HelperFunctions.isEmptySearch(os_cislo),
                    !HelperFunctions.isEmptySearch(fakulta),
                    !HelperFunctions.isEmptySearch(katedra),
                    !HelperFunctions.isEmptySearch(hlavniTema),
                    !HelperFunctions.isEmptySearch(vedouci),
                    !HelperFunctions.isEmptySearch(typ),
                    !HelperFunctions.isEmptySearch(rok) || !HelperFunctions.isEmptySearch(rok_obhajoby),
                    !HelperFunctions.isEmptySearch(jmeno),
                    plagiatStav != null && plagiatStav != 0,
                    plagiatStav != null && plagiatStav == 0,
                    !HelperFunctions.isEmpty(userName) && !"AD".equals(role),
                    null != posouzeniPodobnosti,
                    minPodobnost > 0 || maxPodobnost < 100,
                    !HelperFunctions.isEmptySearch(program),
                    !HelperFunctions.isEmptySearch(obor),
                    !HelperFunctions.isEmptySearch(kombinace),
                    !HelperFunctions.isEmptySearch(stavPrace) && !vyjma,
                    !HelperFunctions.isEmptySearch(stavPrace) && vyjma
                });
        // Every parameter is put whether or not its flag is set, so the map can always supply a
        // value for any named parameter the parsed SQL still contains.
        HashMap params = new HashMap(16);
        params.put("lang", lang);
        params.put("adipidno", adipidno);
        // Surname and first name go through HelperFunctions.fnCsToUpperAsc before binding, while
        // the other text filters are bound as given.
        params.put("xprijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
        params.put("xjmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
        params.put("xos_cislo", os_cislo);
        params.put("xfak", fakulta);
        params.put("xkat", katedra);
        params.put("xhl_tema", hlavniTema);
        params.put("xvedouci", vedouci);
        params.put("xrok", rok);
        params.put("xrok_obhajoby", rok_obhajoby);
        params.put("typ_prace", typ);
        params.put("plagiatStav", plagiatStav);
        params.put("minPodobnost", minPodobnost);
        params.put("maxPodobnost", maxPodobnost);
        params.put("xusername", userName);
        params.put("xrole", role);
        params.put("xposouzeni_podobnosti", posouzeniPodobnosti);
        params.put("program", program);
        params.put("obor", obor);
        params.put("kombinace", kombinace);
        params.put("stavPrace", stavPrace);
        // Each row comes back as a column-name-to-value map rather than being mapped to a bean.
        return this.getNamedParameterJdbcTemplate().queryForList(sql, params);
    }

    @Override
    public boolean muzeVidetPlagiat(final String username, final String role, final long adipIdno) {
        // Role "AD" is granted access without a database call; any other role needs a positive
        // count from the database function.
        if ("AD".equals(role)) {
            return true;
        } else {
            return this.getJdbcTemplate().queryForObject(
                    "select FN_PLAGIAT_PRISTUP(?,?,?, 'THESES_KOMU_ZOBRAZIT') from dual",
                    Integer.class, new Object[]{username, role, adipIdno}) > 0;
        }
    }

    @Override
    public boolean muzeNastavovatPosouzeniPodobnosti(final String username, final String role, final long adipIdno) {
        // Same rule as muzeVidetPlagiat, but FN_PLAGIAT_PRISTUP is asked about assessing
        // similarity instead of displaying the result.
        if ("AD".equals(role)) {
            return true;
        } else {
            return this.getJdbcTemplate().queryForObject(
                    "select FN_PLAGIAT_PRISTUP(?,?,?, 'THESES_POSOUDIT_PODOBNOST') from dual",
                    Integer.class, new Object[]{username, role, adipIdno}) > 0;
        }
    }

    /**
     * Maps the columns shared by every thesis query; the static mapIt lets PlagiatResultMapper
     * fill the same bean before it adds the blob.
     */
    static class Mapper implements RowMapper<KvalifikacniPrace> {
        /**
         * Maps a single row to bean
         * @param resultSet
         * @param rowNum
         * @return
         * @throws SQLException
         */
        @Override
        public KvalifikacniPrace mapRow(ResultSet resultSet, int rowNum)
                throws SQLException {
            KvalifikacniPrace bean = new KvalifikacniPrace();
            mapIt(resultSet, bean, rowNum);
            return bean;
        }

        /**
         * Maps a single row from resultSet to passed bean
         * @param resultSet
         * @param kp
         * @param rowNum
         * @throws SQLException
         */
        static void mapIt(ResultSet resultSet, KvalifikacniPrace kp, int rowNum)
                throws SQLException {
            kp.setAdipIdno(resultSet.getLong("adipidno"));

            kp.setPlagiatDatum(resultSet.getTimestamp("plagiat_datum"));
            // Checking getObject first keeps SQL NULL as a null Integer; getInt alone would return
            // 0.
            kp.setPlagiatPocetPodobnych(resultSet.getObject("plagiat_pocet_podobnych") == null ? null : resultSet.getInt("plagiat_pocet_podobnych"));
            kp.setPlagiatNejPodobnost(resultSet.getObject("plagiat_nej_podobnost") == null ? null : resultSet.getInt("plagiat_nej_podobnost"));
            // Unlike the two counts above, a NULL state is read by getInt and becomes 0.
            kp.setPlagiatStav(resultSet.getInt("plagiat_stav"));

            kp.setPlagiatPosouzeniDatum(resultSet.getTimestamp("plagiat_posouzeni_datum"));
            kp.setPlagiatPosouzeniUcitIdno(resultSet.getObject("plagiat_posouzeni_ucitidno") == null ? null : resultSet.getLong("plagiat_posouzeni_ucitidno"));
            try {
                kp.setPlagiatPosouzeniUcitel(resultSet.getString("plagiat_posouzeni_ucitel"));
            } catch (SQLException ex) {
                // column is not present in every query
            }
            kp.setPlagiatPosouzeniPodobnosti(resultSet.getString("plagiat_posouzeni_podobnosti"));
            kp.setPlagiatPosouzeniPodobnostiSlovne(resultSet.getString("plag_posouzeni_podobnosti_sl"));

            kp.setPlagiatKomentar(resultSet.getString("plagiat_komentar"));
            kp.setFakultaCisloPracoviste(resultSet.getString("fakultaCisloPracoviste"));
            kp.setFakulta(resultSet.getString("fakulta"));
            kp.setKatedra(resultSet.getString("katedra"));
            kp.setJmenoAutora(resultSet.getString("jmeno"));
            kp.setPrijmeniAutora(resultSet.getString("prijmeni"));
            kp.setVedouciJmena(resultSet.getString("vedouciJmena"));
            kp.setSkoliteleJmena(resultSet.getString("skoliteleJmena"));
            kp.setTisknout(resultSet.getString("tisknout"));
            // Only the value 1 means not defended; NULL reads as 0 and so becomes false.
            kp.setNeobhajeno((resultSet.getInt("neobhajeno") == 1) ? true : false);
            String idns = resultSet.getString("vedouciUcitIdna");
            // A NULL column leaves the list unset, while an empty string gives an empty list; for
            // example "12,x,34" yields [12, 34] because the bad token is skipped.
            if (idns != null) {
                kp.setVedouciUcitIdna(new ArrayList(1));
                StringTokenizer st = new StringTokenizer(idns, ",");
                while (st.hasMoreTokens()) {
                    try {
                        kp.getVedouciUcitIdna().add(Long.valueOf(st.nextToken()));
                    } catch (NumberFormatException ne) {
                        // invalid ids are skipped
                    }
                }
            }
            idns = resultSet.getString("skoliteleUcitIdna");
            if (idns != null) {
                kp.setSkoliteleUcitIdna(new ArrayList(1));
                StringTokenizer st = new StringTokenizer(idns, ",");
                while (st.hasMoreTokens()) {
                    try {
                        kp.getSkoliteleUcitIdna().add(Long.valueOf(st.nextToken()));
                    } catch (NumberFormatException ne) {
                        // invalid ids are skipped
                    }
                }
            }
            kp.setTemaHlavni(resultSet.getString("tema_hlavni"));
            kp.setOsCislo(resultSet.getString("os_cislo"));
            kp.setIdentifikator(resultSet.getString("identifikator"));
            // The three reads share one try, so if plagiat_system is missing then the URL and MIME
            // type are not read either, even when those columns exist.
            try {
                kp.setPlagiatSystem(resultSet.getString("plagiat_system"));
                kp.setPlagiatResultUrl(resultSet.getString("plagiat_result_url"));
                kp.setPlagiatResultMime(resultSet.getString("plagiat_result_mime"));
            } catch (SQLException e) {
                // columns are not present in every query
            }
        }
    }
    
    /**
     * Adds the stored plagiarism result bytes to the fields filled by Mapper.
     */
    static class PlagiatResultMapper extends Mapper {
        /**
         * Maps a single row to bean
         * @param resultSet
         * @param rowNum
         * @return
         * @throws SQLException
         */
        @Override
        public KvalifikacniPrace mapRow(ResultSet resultSet, int rowNum)
                throws SQLException {
            KvalifikacniPrace bean = new KvalifikacniPrace();
            mapIt(resultSet, bean, rowNum);
            return bean;
        }
        static void mapIt(ResultSet resultSet, KvalifikacniPrace kp, int rowNum)
                throws SQLException {
            Mapper.mapIt(resultSet, kp, rowNum);
            Blob blob = resultSet.getBlob("plagiat_result");
            // Blob positions start at 1, so this copies the whole blob into memory; a NULL column
            // gives a null array.
            kp.setPlagiatResult(blob == null ? null : blob.getBytes(1, (int) blob.length()));
        }
    }
}
