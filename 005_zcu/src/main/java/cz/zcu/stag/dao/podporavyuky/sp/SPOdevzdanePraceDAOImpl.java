/*
 * Reads and writes records of submitted work in table ZS_ODEVZDANA_PRACE through Spring JDBC
 * templates, mapping each row onto OdevzdanaPrace beans or their richer subclasses. Most queries
 * come from public static SQL templates, run either as they are or after
 * SQLConditionalQueryUtils.parseConditionalQuery is given a boolean array for the template's
 * optional parts. A new upload first gets its next upload number and a new id from the database,
 * and only then is its row inserted. Three nested row mappers build on each other: each calls its
 * parent's static mapIt and then reads extra columns. init must run before updatePlagiatResult,
 * because it builds the SqlUpdate object that method uses.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.SqlUpdate;
import org.springframework.jdbc.support.lob.OracleLobHandler;

public class SPOdevzdanePraceDAOImpl extends NamedParameterJdbcDaoSupport implements SPOdevzdanePraceDAO
{
    private static final Logger logger = Logger.getLogger(SPOdevzdanePraceDAOImpl.class);
    /**
     * Read once when the class loads, so a later change of the logger level does not change which
     * guarded debug lines run.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These SQL templates are public, static and not final, so their text can be replaced at
     * runtime. Each method reads the current value when it runs, except the plagiarism update,
     * which reads its template once in init.
     */
    public static String SQL_MAX_UPLOAD_INDEX = "";
    public static String SQL_PRIDEJ_ODEVZDANOU_PRACI = "";
    public static String SQL_NAJDI_ODEVZDANE_PRACE = "";
    public static String SQL_UPDATE_PRACE = "";
    public static String SQL_UPDATE_PRACE_SET_PRECTENA = "";
    public static String SQL_SELECT_PRACE_PRO_ODEVZDEJ = "";
    public static String SQL_SELECT_PRACE_PRO_ODEVZDEJ_RESULT = "";
    public static String SQL_UPDATE_PRACE_PRECTENE = "";
    public static String SQL_KOLIK_MA_ODEVZDANO = "";
    public static String SQL_UPDATE_PRACE_PLAGIAT = "";
    public static String SQL_SELECT_PRACE_BY_ID_PLAGIAT = "";


    /**
     * Largest number of ids sent in one update by nastavPraceJakoPrectene. Larger lists are split
     * into chunks of this size.
     */
    public static final int MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH = 500;

    /**
     * The mappers keep no fields, so one instance of each serves every query.
     */
    private static Mapper mapper = new Mapper();
    private static FullInfoMapper fullMapper = new FullInfoMapper();
    private static PlagiatResultMapper plagiatResultMapper = new PlagiatResultMapper();

    /**
     * Stays null until init runs. Calling updatePlagiatResult before that throws
     * NullPointerException.
     */
    private PlagiatSqlUpdate plagiatSqlUpdate;

    public void init()
    {
        // The constructor compiles the update using SQL_UPDATE_PRACE_PLAGIAT as it stands now, so
        // that template must be set before init runs.
        plagiatSqlUpdate = new PlagiatSqlUpdate(getDataSource());
    }

    public OdevzdanaPrace selectById(long odev_id)
    {
        // The selected columns must keep matching the names read in Mapper.mapIt. The mapper reads
        // each of these by name and fails with SQLException if one is missing.
        final String sql = "select " +
                "OP.CAS_UPLOADU," +
                " OP.CESTA_UVNITR_REPOSITORY," +
                " OP.JMENO_SOUBORU," +
                " OP.OPRAVA_DATUM," +
                " OP.OPRAVA_POZNAMKA," +
                " OP.OPRAVA_SOUBOR_NAZEV," +
                " OP.OPRAVA_SOUBOR_CESTA," +
                " OP.OPRAVIL_UCIT_IDNO," +
                " OP.OS_CISLO," +
                " OP.PLAGIAT_DATUM," +
                " OP.PLAGIAT_NEJ_PODOBNOST," +
                " OP.PLAGIAT_POCET_PODOBNYCH," +
                " OP.PLAGIAT_STAV," +
                " OP.PORADOVE_CISLO_UPLOADU," +
                " OP.PRACE_IDNO," +
                " OP.PRECTENA," +
                " OP.TEMA_IDNO," +
                " OP.TYM_IDNO," +
                " OP.VELIKOST_SOUBORU," +
                " OP.VYSLEDEK_VALIDACE," +
                " OP.VYSLEDEK_VALIDACE_URL " +
                "from ZS_ODEVZDANA_PRACE OP where op.prace_idno = ?";
        try
        {
            // queryForObject expects exactly one row. No row is turned into null below. More than
            // one row raises an IncorrectResultSizeDataAccessException, which is not caught.
            return (OdevzdanaPrace) getJdbcTemplate().queryForObject(sql, new Object[]{
                    new Long(odev_id)}, mapper);
        }
        catch (EmptyResultDataAccessException e)
        {
            return null;
        }
    }

    public OdevzdanaPracePlagiatResult selectByIdPlagiat(long odev_id)
    {
        try
        {
            // The query must return every column read by FullInfoMapper plus plagiat_result,
            // because PlagiatResultMapper reads all of them.
            return (OdevzdanaPracePlagiatResult) getJdbcTemplate().queryForObject(SQL_SELECT_PRACE_BY_ID_PLAGIAT, new Object[]{
                    new Long(odev_id)}, plagiatResultMapper);
        }
        catch (EmptyResultDataAccessException e)
        {
            return null;
        }
    }

    public int update(OdevzdanaPrace prace)
    {
        // Named parameters in SQL_UPDATE_PRACE are filled from the bean's getters of the same
        // names. The return value is the number of rows changed, for example 0 when no row
        // matches.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE,
                new BeanPropertySqlParameterSource(prace));
    }

    public void updatePlagiatResult(OdevzdanaPrace prace)
    {
        // These values are bound by position, so their order must match the parameters declared in
        // PlagiatSqlUpdate: date, count, best similarity, state, XML result, id. The XML result is
        // wrapped as a LOB value so it is written as a BLOB through the Oracle LOB handler.
        Object[] params = new Object[]{
                prace.getPlagiatDatum(),
                prace.getPlagiatPocetPodobnych(),
                prace.getPlagiatNejPodobnost(),
                new Integer(prace.getPlagiatStav()),
                new SqlLobValue(prace.getPlagiatXMLResult(),
                        new OracleLobHandler()),
                new Long(prace.getPrace_IDNO()),
        };
        plagiatSqlUpdate.update(params);
    }


    public void nastavJakoPrectenou(long prace_idno)
    {
        // Marks one record as read by its id; several ids at once go through
        // nastavPraceJakoPrectene.
        getJdbcTemplate().update(SQL_UPDATE_PRACE_SET_PRECTENA,
                new Object[]{new Long(prace_idno)});
    }


    /**
     * Pridej odevzdanou praci. Parametr prace neobsahuje datum uploadu (cas_uploadu, muze byt null) a
     * spravne vyplnene poradove cislo uploadu.
     */
    public synchronized void pridejOdevzdanouPraci(OdevzdanaPrace prace)
    {
        // pokud neni cas uploadu specifikovan, pouzij aktualni datum
        Date casUploadu = prace.getCasUploadu() == null ? new Date() : prace.getCasUploadu();
        // dalsi poradove cislo uploadu
        prace.setPoradoveCisloUploadu(getDalsiPoradoveCisloPrace(prace.getTema_IDNO(),
                prace.getOs_cislo(), prace.getTym_IDNO()));

        // Dej zjistit novy ID odevzdane prace
        prace.setPrace_IDNO(getJdbcTemplate().queryForLong("SELECT SEQ_ZS_ODEVZDANA_PRACE.NextVal FROM Dual"));

        BeanPropertySqlParameterSource params = new BeanPropertySqlParameterSource(prace);

        // Placeholders are bound by position, so this array must follow the column order of
        // SQL_PRIDEJ_ODEVZDANOU_PRACI. A team id of 0 means "no team" and is stored as NULL, which
        // Mapper reads back as 0. The method is synchronized, so two inserts through this instance
        // cannot both read the same next upload number before either row is written.
        getJdbcTemplate().update(SQL_PRIDEJ_ODEVZDANOU_PRACI,
                new Object[]{
                        // prace_idno (id odevzdane prace)
                        new Long(prace.getPrace_IDNO()),
                        // tema_idno
                        new Long(prace.getTema_IDNO()),
                        // tym_idno
                        prace.getTym_IDNO() == 0 ? null : new Long(prace.getTym_IDNO()),
                        // os_cislo
                        prace.getOs_cislo(),
                        // cas_uploadu
                        casUploadu,
                        // jmeno_souboru
                        prace.getJmenoSouboru(),
                        prace.getCestaVRepository(),
                        new Long(prace.getVelikostSouboru()),
                        new Integer(prace.getPoradoveCisloUploadu()),
                        new Integer(prace.getVysledekValidace()),
                        prace.getVysledekValidaceURL(),
                        prace.getOpravaSouborNazev(),
                        prace.getOpravaSouborCesta(),
                        prace.getOpravaDate()
                }
        );
    }

    /**
     * Zjisti dalsi poradove cislo odevzdane prace studenta nebo tymu
     */
    public int getDalsiPoradoveCisloPrace(long temaID, String os_cislo, long tym_IDNO)
    {
        // pokud existuje tymID, pak rozhodujici je stejne jen ten
        final HashMap params = new HashMap(2);

        // All three keys are put even when the team id is 0, so every named parameter in either
        // variant of the template can be resolved.
        params.put("tema_IDNO", new Long(temaID));
        params.put("os_cislo", os_cislo);
        params.put("tym_IDNO", new Long(tym_IDNO));

        // Requires at least one owner. A student submission has tym_IDNO 0 with an os_cislo, and a
        // team submission has a non-zero tym_IDNO.
        if (tym_IDNO == 0 && os_cislo == null)
            throw new IllegalArgumentException("tym_IDNO i os_cislo jsou NULL pri hledani dalsiho poradoveho cisla prace!");

        // mame tym_IDNO == 0, pokud chceme zjistit poradove cislo pro studenta
        // mame tym_IDNO != 0, pokud chceme zjistit poradove cislo pro tym
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MAX_UPLOAD_INDEX,
                new boolean[]{tym_IDNO == 0});

        // Returns the number computed by the query. For a team with tym_IDNO 7 the flag passed
        // above is false, and for a student with tym_IDNO 0 it is true.
        return getNamedParameterJdbcTemplate().queryForInt(sql, params);
    }

    public List najdiOdevzdanePrace(OdevzdanePraceFilter filter)
    {
        // Oracle ROWNUM paging: the inner query is numbered after it is sorted, then the outer
        // query keeps rows from zaznamOd to zaznamDo, both inclusive. For zaznamOd 11 and zaznamDo
        // 20 this returns rows 11 to 20, ten rows. The template is appended right after the
        // opening SELECT, so it must continue from the column list.
        final String ROW_LIMIT_BEGIN =
                "select /*+ FIRST_ROWS */ * from (\n" +
                        "  select /*+ FIRST_ROWS */ rownum as poradi, x.* from\n" +
                        "(SELECT /*+ FIRST_ROWS */";

        final String ROW_LIMIT_END =
                ") x\n" +
                        "where rownum <= :zaznamDo) y\n" +
                        "where y.poradi >= :zaznamOd";

        // Passing false builds the conditions with the order-by flag set.
        String sql = new StringBuffer()
                .append(ROW_LIMIT_BEGIN)
                .append(SQLConditionalQueryUtils.parseConditionalQuery(SQL_NAJDI_ODEVZDANE_PRACE,
                        filterToConditions(filter, false)))
                .toString();

        // order by
        if (filter.getOrderByClause() != null)
            sql = new StringBuffer().append(sql).append(filter.getOrderByClause()).toString();

        // limity
        sql = new StringBuffer().append(sql).append(ROW_LIMIT_END).toString();

        // zaznamOd, zaznamDo and every named parameter in the template are read from same-named
        // getters on the filter bean.
        final BeanPropertySqlParameterSource paramSrc = new BeanPropertySqlParameterSource(filter);
        return getNamedParameterJdbcTemplate().query(sql, paramSrc, fullMapper);
    }

    public List selectPraceProOdevzdejCZ()
    {
        // The query has no named parameters, so an empty map is passed.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_PRACE_PRO_ODEVZDEJ,
                new HashMap(), fullMapper);
    }

    public List selectPraceProVysledkyZOdevzdejCZ(boolean zcelaVsechnyPrace)
    {
        // podminka na znovuzasilani kontrolovane plagiatu
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACE_PRO_ODEVZDEJ_RESULT,
                new boolean[]{zcelaVsechnyPrace});
        // The single flag is true when every work should be included again, not only those still
        // waiting for plagiarism results.
        return getNamedParameterJdbcTemplate().query(sql, new HashMap(), fullMapper);
    }

    public int zjistiPocetOdevzdanychPraci(OdevzdanePraceFilter filter)
    {
        // Reuses the search template behind a count, with the order-by flag off, so the total
        // matches the rows najdiOdevzdanePrace can page through.
        final String ROW_COUNT_BEGIN = "SELECT count(*) as pocet";
        String sql = new StringBuffer()
                .append(ROW_COUNT_BEGIN)
                .append(SQLConditionalQueryUtils.parseConditionalQuery(SQL_NAJDI_ODEVZDANE_PRACE, filterToConditions(filter, true)))
                .toString();

        final BeanPropertySqlParameterSource paramSrc = new BeanPropertySqlParameterSource(filter);
        return getNamedParameterJdbcTemplate().queryForInt(sql, paramSrc);

    }

    public void nastavPraceJakoPrectene(List idPraci)
    {
        // Returns without any database call when the list is null or empty.
        if (idPraci == null || idPraci.size() == 0)
            return;

        logger.debug("Nastavuji prace jako prectene: Pocet praci: " + idPraci.size());
        try
        {
            // prace se nastavuji po vyrezech o nejvyse MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH polozkach
            final Iterator it = idPraci.iterator();

            // The map keeps a reference to this same list, so clearing and refilling it below
            // changes what "ids" binds to without putting it into the map again.
            List vyrez = new ArrayList(Math.min(MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH, idPraci.size()));
            HashMap map = new HashMap(1);
            map.put("ids", vyrez);
            // Each pass sends at most 500 ids. For example, 1200 ids run three updates, with 500,
            // 500 and 200 ids.
            while (it.hasNext())
            {
                // napln dalsi vyrez
                int pocet = 0;
                vyrez.clear();
                while (it.hasNext() && pocet < MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH)
                {
                    vyrez.add(it.next());
                    pocet++;
                }
                if (isDebugEnabled) logger.debug("Nastavuji jako prectene, vyrez o velikosti: " + vyrez.size());
                // NamedParameterJdbcTemplate expands the collection under "ids" into one
                // placeholder per element.
                getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE_PRECTENE, map);
            }
        }
        catch (DataAccessException e)
        {
            // The error is logged and not rethrown, so callers are not told. Chunks after the
            // failing one are not sent.
            logger.error("Chyba pri nastavovani praci jako prectenych!", e);
        }
    }

    public int kolikMaStudentJizOdevzdano(long tema_idno, String os_cislo, long tym_idno)
    {
        // Flag false counts every submission of the student or team on the topic.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_KOLIK_MA_ODEVZDANO,
                new boolean[]{false});
        // Parameters are bound by position: topic id, personal number, team id. The team id is
        // passed as it is, even when it is 0.
        return getJdbcTemplate().queryForInt(sql, new Object[]{
                new Long(tema_idno),
                os_cislo,
                new Long(tym_idno)});
    }

    public int kolikMaStudentOdevzdanoNeopravenych(long tema_idno, String os_cislo, long tym_idno)
    {
        // Flag true selects the template variant the method name gives as counting only
        // uncorrected submissions.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_KOLIK_MA_ODEVZDANO,
                new boolean[]{true});
        return getJdbcTemplate().queryForInt(sql, new Object[]{
                new Long(tema_idno),
                os_cislo,
                new Long(tym_idno)});
    }

    /**
     * nacte filtr do podminek pro dotaz
     */
    private boolean[] filterToConditions(OdevzdanePraceFilter filter, boolean chciJenCount)
    {
        // The flags are used by position and must stay in the order of the template's optional
        // parts, 15 in all. Numeric ids use -1 for "not set", while teacher id and validation
        // result use 0. Strings count as set only when non-null and not empty.
        boolean[] conditions = new boolean[]{
                // odevzdano od
                filter.getDatumOd() != null,
                // tema_idno
                filter.getTema_IDNO() != -1,
                // blok_idno
                filter.getBlok_IDNO() != -1,
                // zs_idno
                filter.getZs_IDNO() != -1,
                // zobrazit jen posledni verze prace
                filter.getJenPosledniVerze(),
                // prijmeni
                filter.getPrijmeniStudenta() != null && filter.getPrijmeniStudenta().length() > 0,
                filter.getDatumDo() != null,
                // nazev_tymu
                filter.getNazevTymu() != null && filter.getNazevTymu().length() > 0,
                filter.getUcit_idno() != 0,
                // nazev_souboru
                filter.getNazevSouboru() != null && filter.getNazevSouboru().length() > 0,
                // jen neprectene
                filter.isJenNeprectene(),
                // prace_idno
                filter.getPrace_IDNO() != -1,
                // u studenta filtruji podle OS cisla
                filter.getOs_cislo() != null && filter.getOs_cislo().length() > 0,
                // order by
                !chciJenCount,
                //validovano
                filter.getVysledekValidace() != 0
        };
        return conditions;
    }


    /**
     * Not static, so it can be built only from a DAO instance, as init does.
     */
    class PlagiatSqlUpdate extends SqlUpdate
    {
        PlagiatSqlUpdate(DataSource ds)
        {
            super(ds, SQL_UPDATE_PRACE_PLAGIAT);
            // Declared parameters are bound by position, so the order here must match both the
            // placeholders in SQL_UPDATE_PRACE_PLAGIAT and the array built in updatePlagiatResult.
            declareParameter(new SqlParameter("plagiatDatum", Types.TIMESTAMP));
            declareParameter(new SqlParameter("plagiatPocetPodobnych", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatNejPodobnost", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatStav", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatXMLResultInputStream", Types.BLOB));
            declareParameter(new SqlParameter("prace_IDNO", Types.INTEGER));

            // After compile no further parameters can be declared, and later changes to the SQL
            // template do not affect this object.
            compile();
        }
    }


    /**
     * Reads the base columns and then the joined student, topic, team, course and block columns,
     * so its queries must return all of them.
     */
    static class FullInfoMapper extends Mapper
    {

        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            OdevzdanaPraceFull bean = new OdevzdanaPraceFull();
            mapIt(resultSet, bean, i);
            return bean;
        }

        static void mapIt(ResultSet resultSet, OdevzdanaPraceFull op, int i) throws SQLException
        {
            // mapIt is static and therefore hidden, not overridden, so each level calls its parent
            // by class name to fill the inherited fields.
            Mapper.mapIt(resultSet, op, i);
            op.setJmenoStudenta(resultSet.getString("jmeno_studenta"));
            op.setPrijmeniStudenta(resultSet.getString("prijmeni_studenta"));
            op.setOsobIdnoStudenta(resultSet.getLong("osobidno_studenta"));
            op.setNazevSemestralky(resultSet.getString("tema_nazev"));
            op.setPopisSemestralky(resultSet.getString("tema_popis"));
            op.setNazevTymu(resultSet.getString("TYM_NAZEV"));
            op.setPredmet(resultSet.getString("ZKR_PREDM"));
            op.setKatedra(resultSet.getString("prac_zkr"));
            op.setRok(resultSet.getString("rok_varianty"));
            op.setSemestr(resultSet.getString("semestr"));
            op.setBlok_nazev(resultSet.getString("blok_nazev"));
            op.setBlok_popis(resultSet.getString("blok_popis"));
            op.setBlok_simple_mode(resultSet.getInt("blok_simple_mode"));
            op.setTemaOdevTypValidatoru(resultSet.getInt("tema_odev_typ_validatoru"));
            op.setOpravilUcitel(resultSet.getString("opravil_ucitel"));
        }
    }

    /**
     * Adds the stored plagiarism result to the full record, read as a java.sql.Blob.
     */
    static class PlagiatResultMapper extends FullInfoMapper
    {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            OdevzdanaPracePlagiatResult bean = new OdevzdanaPracePlagiatResult();
            mapIt(resultSet, bean, i);
            return bean;
        }

        static void mapIt(ResultSet resultSet, OdevzdanaPracePlagiatResult op, int i) throws SQLException
        {
            FullInfoMapper.mapIt(resultSet, op, i);
            op.setPlagiatResult(resultSet.getBlob("plagiat_result"));
        }
    }

    static class Mapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            OdevzdanaPrace bean = new OdevzdanaPrace();
            mapIt(resultSet, bean, i);
            return bean;
        }

        /**
         * Static so that subclasses can fill their own bean types with the shared base columns.
         */
        static void mapIt(ResultSet resultSet, OdevzdanaPrace op, int i) throws SQLException
        {
            op.setPrace_IDNO(resultSet.getLong("prace_idno"));
            op.setTema_IDNO(resultSet.getLong("TEMA_IDNO"));
            op.setOs_cislo(resultSet.getString("os_cislo"));
            op.setJmenoSouboru(resultSet.getString("jmeno_souboru"));
            op.setCestaVRepository(resultSet.getString("cesta_uvnitr_repository"));
            op.setVelikostSouboru(resultSet.getLong("velikost_souboru"));
            op.setPoradoveCisloUploadu(resultSet.getInt("poradove_cislo_uploadu"));
            op.setVysledekValidace(resultSet.getInt("vysledek_validace"));
            op.setVysledekValidaceURL(resultSet.getString("vysledek_validace_url"));
            op.setCasUploadu(resultSet.getTimestamp("cas_uploadu"));
            // A NULL team id comes back as 0, the same value the insert turns into NULL.
            op.setTym_IDNO(resultSet.getLong("TYM_IDNO"));

            op.setOpravil_ucit_idno(resultSet.getLong("opravil_ucit_idno"));
            op.setOprava_poznamka(resultSet.getString("oprava_poznamka"));
            op.setPrectena(resultSet.getTimestamp("prectena"));
            op.setOpravaSouborNazev(resultSet.getString("oprava_soubor_nazev"));
            op.setOpravaSouborCesta(resultSet.getString("oprava_soubor_cesta"));
            op.setOpravaDate(resultSet.getTimestamp("oprava_datum"));

            op.setPlagiatDatum(resultSet.getTimestamp("plagiat_datum"));
            // getInt returns 0 for SQL NULL, so getObject is checked first to keep "no result yet"
            // apart from a real 0.
            op.setPlagiatPocetPodobnych(resultSet.getObject("plagiat_pocet_podobnych") == null ? null : new Integer(resultSet.getInt("plagiat_pocet_podobnych")));
            op.setPlagiatNejPodobnost(resultSet.getObject("plagiat_nej_podobnost") == null ? null : new Integer(resultSet.getInt("plagiat_nej_podobnost")));
            // Unlike the two counts above, a NULL state becomes 0 here.
            op.setPlagiatStav(resultSet.getInt("plagiat_stav"));
        }
    }




}
