/*
 * Reads and writes students' submitted works over JDBC, using Spring's plain and named-parameter
 * templates. The SQL text comes from public static fields that must be set before any query runs.
 * Several of these templates are conditional: a boolean array turns optional blocks on or off
 * before the query runs. filterToConditions builds one flag set that searchByFilter,
 * selectPocetVelikostByFilter and selectPraceProSmazani share, and each of them wraps the same
 * filter SQL in its own outer SELECT. Inserts are serialized per student by a named lock, and init
 * must run once the data source is set, before updatePlagiatResult is used.
 */
package cz.zcu.stag.dao.podporavyuky.sp.prace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.sp.OdevzdanaPrace;
import cz.zcu.stag.beans.sp.OdevzdanaPraceFull;
import cz.zcu.stag.beans.sp.OdevzdanaPracePlagiatResult;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPOdevzdanePraceFiltrBean;
import cz.zcu.stag.beans.sp.SPPocetVelikost;
import cz.zcu.stag.beans.sp.SPUcitelInfo;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.util.common.NamedLock;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.CombinedSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.SqlUpdate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Extends the proxy DAO support, so the class has the plain, named and proxy named templates used
 * below on one data source.
 */
public class SPOdevzdanePraceDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SPOdevzdanePraceDAO {

    private final static Logger logger = Logger.getLogger(SPOdevzdanePraceDAOImpl.class);
    /**
     * Read once when the class loads, so the per-chunk debug log in nastavPraceJakoPrectene
     * ignores later log level changes, unlike the live check just before it.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Each SQL field stays null until it is assigned, and any query that uses a null field fails
     * when it runs.
     */
    public static String SQL_SELECT_BY_ID = null;
    public static String SQL_SELECT_BY_ID_FULL = null;
    public static String SQL_MAX_UPLOAD_INDEX = null;
    public static String SQL_INSERT_ODEVZDANA_PRACE = null;
    public static String SQL_SEARCH_BY_FILTER = null;
    public static String SQL_UPDATE_PRACE_PRECTENE = null;
    public static String SQL_UPDATE_PRACE_SET_PRECTENA = null;
    public static String SQL_UPDATE_PRACE = null;
    public static String SQL_UPDATE_PRACE_PLAGIAT;
    public static String SQL_SELECT_POCET_ODEVZDANYCH_STUDENT = null;
    public static String SQL_SELECT_POSLEDNI_ODEVZDANA_PRACE = null;
    public static String SQL_SELECT_UCITELE_PRO_SELECTBOX = null;
    public static String SQL_UPDATE_PROVED_SMAZANI_PRACE = null;

    // Maximalni pocet praci nastavovanych jako prectene jednim SQL prikazem
    public static final int MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH = 500;

    /**
     * The row mappers keep no state, so one static instance of each is shared by all calls and
     * threads.
     */
    private static Mapper mapper = new Mapper();
    private static FullInfoMapper fullMapper = new FullInfoMapper();

    private static PlagiatResultMapper plagiatResultMapper = new PlagiatResultMapper();

    /**
     * Built in init, not at construction, and stays null until init runs.
     */
    private PlagiatSqlUpdate plagiatSqlUpdate;

    public void init() {
        // Musi se vytvaret az po naplneni dataSource, proto v init()
        plagiatSqlUpdate = new PlagiatSqlUpdate(this.getDataSource());
    }

    /**
     * Zamek podle osobniho cisla studenta, aby nebezelo vice soucasnych odevzdani jednoho studenta.
     */
    private final NamedLock odevzdaniLock = new NamedLock();

    @Override
    public OdevzdanaPrace selectById(final long praceIdno) {
        try {
            // No row gives EmptyResultDataAccessException, which becomes null; more than one row
            // still throws.
            return this.getJdbcTemplate()
                    .queryForObject(SQL_SELECT_BY_ID, mapper, praceIdno);
        } catch (EmptyResultDataAccessException e) {
            // Null je OK, zpracuje si to klient
            return null;
        }
    }

    @Override
    public OdevzdanaPraceFull selectByIdFull(long praceIdno, StagUser stagUser) {
        try {
            // Flag 0 false leaves out the plagiarism result block; flag 1 adds the teacher block
            // only for a user who is currently a teacher, and ucitIdno is bound as null when there
            // is no user.
            String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_ID_FULL, new boolean[]{false, (stagUser != null && stagUser.isActualVyucujici())});

            Map<String, Object> map = new HashMap<>(4);
            map.put("praceIdno", praceIdno);
            map.put("ucitIdno", (stagUser == null ? null : stagUser.getActualUcitIdno()));

            return getNamedParameterJdbcTemplate().queryForObject(query, map, fullMapper);
        } catch (EmptyResultDataAccessException e) {
            // Null je OK, zpracuje si to klient
            return null;
        }
    }

    @Override
    public OdevzdanaPracePlagiatResult selectByIdPlagiat(long praceIdno, StagUser stagUser) {
        try {
            Map<String, Object> map = new HashMap<>(4);
            map.put("praceIdno", praceIdno);
            map.put("ucitIdno", (stagUser == null ? null : stagUser.getActualUcitIdno()));
            // true = vracet PLAGIAT VYSLEDEK!
            String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_BY_ID_FULL, new boolean[]{true, (stagUser != null && stagUser.isActualVyucujici())});

            // The same template as selectByIdFull but with flag 0 true, read by the mapper for the
            // plagiarism result.
            OdevzdanaPracePlagiatResult plagiatResult = getNamedParameterJdbcTemplate().queryForObject(query, map, plagiatResultMapper);

            return plagiatResult;
        } catch (EmptyResultDataAccessException e) {
            // Null je OK, zpracuje si to klient
            return null;
        }
    }

    @Override
    public int update(OdevzdanaPrace prace) {
        String vysledekKontroly = prace.getOpravaVysledekKontroly();
        // Defaults the check result to "0" on the caller's own bean, so the caller sees the change
        // after the call.
        if (vysledekKontroly == null) {
            prace.setOpravaVysledekKontroly("0");
        }
        // Named parameters are taken from the bean's getters by property name; returns the number
        // of rows updated.
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE, new BeanPropertySqlParameterSource(prace));
    }

    @Override
    public void updatePlagiatResult(OdevzdanaPrace prace) {
        // Positional arguments must follow the order of the declareParameter calls in
        // PlagiatSqlUpdate; the XML result is wrapped as a LOB through the shared Oracle LOB
        // handler.
        plagiatSqlUpdate.update(prace.getPlagiatDatum()
                , prace.getPlagiatPocetPodobnych()
                , prace.getPlagiatNejPodobnost()
                , prace.getPlagiatStav()
                , new SqlLobValue(prace.getPlagiatXMLResult(), ZcuOracleLobHandler.getInstance())
                , prace.getPlagiatResultMime()
                , prace.getPraceIdno());
    }

    @Override
    public void nastavJakoPrectenou(long praceIdno) {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("praceIdno", praceIdno);

        getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE_SET_PRECTENA, map);
    }

    @Override
    public void insert(OdevzdanaPrace prace, ResourceInfo resourceInfo) {

        String osCislo = prace.getOsCislo();
        // Bez osobniho cisla se nic neuklada
        if (osCislo == null) {
            return;
        }

        // tryLock does not wait: if the same student's submission is already running, this one
        // fails at once with a localized message. This keeps two inserts from reading the same
        // maximum upload index.
        boolean ziskalJsemLock = this.odevzdaniLock.tryLock(osCislo);

        if (ziskalJsemLock) {
            try {
                this.internalInsert(prace);
            } finally {
                // Released in finally, so a failed insert does not keep the student locked out.
                this.odevzdaniLock.releaseLock(osCislo);
            }
        } else {
            // Odevzdani stejneho studenta prave probiha
            String warnMsg = resourceInfo.getString("pv.odevzdani.probiha.odevzdani");
            throw new RuntimeException(warnMsg);
        }

    }

    private void internalInsert(OdevzdanaPrace prace) {

        if (prace.getCasUploadu() == null) {
            // Upload time defaults to now only when the caller did not set it.
            prace.setCasUploadu( new DateTime());
        }
        // The next sequence number is computed inside the lock and before the insert, so it counts
        // every earlier upload of this student or team.
        prace.setPoradoveCisloUploadu(getDalsiPoradoveCisloPrace(prace.getTemaIdno(), prace.getOsCislo(), prace.getTymIdno()));

        // nastaveni hodnoty vysledek kontroly, pokud nemame
        String vysledekKontroly = prace.getOpravaVysledekKontroly();
        if (vysledekKontroly == null) {
            prace.setOpravaVysledekKontroly("0");
        }

        KeyHolder keyHolder = new GeneratedKeyHolder();

        BeanPropertySqlParameterSource namedParameters = new BeanPropertySqlParameterSource(prace);
        // Asks for prace_idno as the generated key; the insert SQL reads its parameters from the
        // bean's properties.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ODEVZDANA_PRACE, namedParameters, keyHolder, new String[]{"prace_idno"});

        Number pk = keyHolder.getKey();
        // When the driver returns no key, praceIdno on the bean is left as it was; otherwise the
        // caller's bean gets the new id.
        if (pk != null) {
            long keyId = pk.longValue();
            prace.setPraceIdno(keyId);
        }
    }

    private int getDalsiPoradoveCisloPrace(long temaIdno, String osCislo, Long tymIdno) {
        // The map keys are the named parameters of the max-index SQL; tym_IDNO may be null.
        HashMap map = new HashMap<>(2);
        map.put("tema_IDNO", temaIdno);
        map.put("os_cislo", osCislo);
        map.put("tym_IDNO", tymIdno);

        // Reached from insert only with a non-null osCislo, so this check matters only for other
        // callers.
        if (tymIdno == null && osCislo == null) {
            throw new IllegalArgumentException("tym_IDNO i os_cislo jsou NULL pri hledani dalsiho poradoveho cisla prace!");
        }

        // A null team enables block 0, the per-student variant; for example tymIdno=null gives
        // {true} and tymIdno=5 gives {false}.
        String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MAX_UPLOAD_INDEX, new boolean[]{tymIdno == null});

        return getNamedParameterJdbcTemplate().queryForObject(query, map, Integer.class);
    }

    @Override
    public List<OdevzdanaPraceFull> searchByFilter(SPOdevzdanePraceFiltrBean spOdevzdanePraceFiltrBean, SPHlavniFiltrBean spHlavniFiltrBean, StagUser stagUser) {

        // The filter SQL begins after SELECT, so each caller supplies the keyword; here it comes
        // with Oracle rownum paging. For zaznamOd=11 and zaznamDo=20, rows with poradi 11 to 21
        // come back, up to 11 rows.
        String ROW_LIMIT_BEGIN = "select /*+ FIRST_ROWS */ * from (\n" +
                "  select /*+ FIRST_ROWS */ rownum as poradi, x.* from\n" +
                "(SELECT /*+ FIRST_ROWS */";

        String ROW_LIMIT_END = ") x\n" +
                "where rownum <= (:zaznamDo+1) ) y\n" +
                "where y.poradi >= :zaznamOd";


        String singleQuery = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_BY_FILTER, this.filterToConditions(spOdevzdanePraceFiltrBean, spHlavniFiltrBean, stagUser));

        String query = ROW_LIMIT_BEGIN + singleQuery;

        String orderClause = spOdevzdanePraceFiltrBean.vratOrderByClause();
        // The order clause goes inside the innermost subquery, before rownum is applied, so paging
        // follows the chosen order.
        if (orderClause != null) {
            query = query + orderClause;
        }
        query = query + ROW_LIMIT_END;

        // User parameters come from getParameterSourceByStagUser, which needs a non-null stagUser;
        // the filter beans give the rest of the named parameters.
        SqlParameterSource paramSrc = new CombinedSqlParameterSource(
                getParameterSourceByStagUser(stagUser),
                new BeanPropertySqlParameterSource(spOdevzdanePraceFiltrBean),
                new BeanPropertySqlParameterSource(spHlavniFiltrBean)
        );

        return getNamedParameterJdbcTemplate().query(query, paramSrc, fullMapper);
    }

    @Override
    public SPPocetVelikost selectPocetVelikostByFilter(SPOdevzdanePraceFiltrBean spOdevzdanePraceFiltrBean, SPHlavniFiltrBean spHlavniFiltrBean, StagUser stagUser) {

        // Counts the same filtered rows without paging; sum over no rows is NULL, which getLong in
        // the mapper reads as 0.
        String ROW_COUNT_BEGIN = "SELECT count(*) as pocet, sum(velikost_souboru) celkova_velikost FROM (SELECT \n";

        String ROW_COUNT_END = ")";

        String singleQuery = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_BY_FILTER, this.filterToConditions(spOdevzdanePraceFiltrBean, spHlavniFiltrBean, stagUser));

        String query = ROW_COUNT_BEGIN + singleQuery + ROW_COUNT_END;

        SqlParameterSource paramSrc = new CombinedSqlParameterSource(
                getParameterSourceByStagUser(stagUser),
                new BeanPropertySqlParameterSource(spOdevzdanePraceFiltrBean),
                new BeanPropertySqlParameterSource(spHlavniFiltrBean)
        );

        try {
            return getNamedParameterJdbcTemplate().queryForObject(query, paramSrc, pocetVelikostMapper);
        } catch (EmptyResultDataAccessException e) {
            return new SPPocetVelikost(0, 0L);
        }
    }

    @Override
    public List<SPUcitelInfo> selectUciteleProSelectBox(SPHlavniFiltrBean spHlavniFiltrBean, long ucitIdno) {

        // Flags: 0 when both department and subject are set, 1 when a group is set, 2 when a
        // semester is set. The first two use the same tests as filterToConditions.
        String preparedQw = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_SELECT_UCITELE_PRO_SELECTBOX,
                new boolean[]{
                        (!HelperFunctions.isEmpty(spHlavniFiltrBean.getPracZkr()) && !HelperFunctions.isEmpty(spHlavniFiltrBean.getZkrPredm())),
                        (spHlavniFiltrBean.getSkupIdno() != null),
                        !HelperFunctions.isEmpty(spHlavniFiltrBean.getSemestr())
                });
        Map<String, Object> res = new HashMap<>(4);
        res.put("ucitIdno", ucitIdno);

        SqlParameterSource paramSrc = new CombinedSqlParameterSource(
                new MapSqlParameterSource(res),
                new BeanPropertySqlParameterSource(spHlavniFiltrBean)
        );
        return getNamedParameterJdbcTemplate().query(preparedQw, paramSrc, ucitidnoMapper);
    }

    private SqlParameterSource getParameterSourceByStagUser(StagUser stagUser) {

        Map<String, Object> res = new HashMap<>(4);
        // Throws NullPointerException for a null user. A teacher binds ucitIdno and a student
        // binds osCisloUser; any other user gets -123, an ucitIdno that matches no teacher.
        if (stagUser.isActualVyucujici()) {
            res.put("ucitIdno", stagUser.getActualUcitIdno());
        } else if (stagUser.isActualStudent()) {
            res.put("osCisloUser", stagUser.getActualOsCislo());
        } else {
            // Ani vyucujici ani student - neexistujici ucitIdno
            res.put("ucitIdno", -123L);
        }

        SqlParameterSource paramSrc = new MapSqlParameterSource(res);
        return paramSrc;
    }

    @Override
    public void nastavPraceJakoPrectene(List<Long> idPraci) {
        // Null or empty input returns without any SQL.
        if (idPraci == null || idPraci.size() == 0) {
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Nastavuji prace jako prectene: Pocet praci: " + idPraci.size());
        }

        try {

            Iterator<Long> iterator = idPraci.iterator();
            // One list is reused for every chunk; the map holds a reference to it, so refilling it
            // changes the ids bound by the next update.
            List<Long> vyrez = new ArrayList<>(Math.min(MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH, idPraci.size()));
            HashMap<String, Object> map = new HashMap<>(2);
            map.put("ids", vyrez);
            while (iterator.hasNext()) {
                // Naplnim si vyrez
                // vyrezDo pocita prvky ve vyrezu
                int vyrezDo = 0;
                vyrez.clear();
                // Fills up to the maximum; for 1200 ids the outer loop runs three times.
                while (iterator.hasNext() && vyrezDo < MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH) {
                    vyrezDo++;
                    vyrez.add(iterator.next());
                }

                if (isDebugEnabled) {
                    logger.debug("Nastavuji jako prectene, vyrez o velikosti: " + vyrez.size());
                }

                // map obsahuje odkaz na vyrez, kazdy pruchod pouzije aktualni obsah vyrezu
                getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE_PRECTENE, map);
            }

        } catch (DataAccessException e) {
            // The error is logged and not rethrown, so the caller is not told, and any chunks left
            // are not updated.
            logger.error("Chyba pri nastavovani praci jako prectenych!", e);
        }
    }

    @Override
    public int selectPocetOdevzdanychPraciStudent(long temaIdno, String osCislo, long tymIdno) {
        int celkem = 0;

        // Flag 0 is always false here; the positional arguments must follow the order temaIdno,
        // osCislo, tymIdno.
        String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POCET_ODEVZDANYCH_STUDENT, new boolean[]{false});
        celkem = getJdbcTemplate().queryForObject(query, Integer.class, temaIdno, osCislo, tymIdno);

        return celkem;
    }

    @Override
    public OdevzdanaPrace selectPosledniOdevzdanaPrace(long temaIdno, String osCislo, long tymIdno) {
        String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POSLEDNI_ODEVZDANA_PRACE, new boolean[]{false});

        try {
            // No earlier submission gives EmptyResultDataAccessException and so null; more than
            // one row still throws.
            OdevzdanaPrace odevzdanaPrace = getJdbcTemplate().queryForObject(query, new Object[]{temaIdno, osCislo, tymIdno}, mapper);
            return odevzdanaPrace;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public void selectPraceProSmazani(final Consumer<OdevzdanaPraceFull> consumer) {
        // A null consumer is a no-op and no query is sent.
        if (consumer == null) {
            return;
        }

        // Chceme jen prace k odstraneni
        SPOdevzdanePraceFiltrBean odevzdanePraceFiltrBean = new SPOdevzdanePraceFiltrBean();
        // Only condition 19 is on; with a null user and no ucitIdno in the filter, conditions 2
        // and 3 stay off, so no per-user limit applies.
        odevzdanePraceFiltrBean.setJenKeSmazani(true);
        SPHlavniFiltrBean hlavniFiltrBean = new SPHlavniFiltrBean();

        String query = null;

        // Jako searchByFilter, ale bez strankovani - radky se predavaji postupne consumeru
        query = "SELECT\n";

        // Run on the plain template with no arguments, so with these flags the filter SQL must
        // hold no named or positional parameters.
        query += SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_BY_FILTER, this.filterToConditions(odevzdanePraceFiltrBean, hlavniFiltrBean, null));

        // The extractor reads the whole result set itself and calls the consumer for each row as
        // it goes, rather than building a list.
        this.getJdbcTemplate().query(query, new ResultSetExtractor<Object>() {
            @Override
            public Object extractData(ResultSet resultSet) throws SQLException, DataAccessException {

                int rowNum = 0;
                while (resultSet.next()) {

                    OdevzdanaPraceFull odevzdanaPrace = fullMapper.mapRow(resultSet, rowNum++);
                    try {
                        consumer.accept(odevzdanaPrace);
                    } catch (Exception e) {
                        // Chyba jedne prace nezastavi zpracovani ostatnich
                        logger.error("Chyba privolani consumera pri mazani SP", e);
                    }
                }

                return null;
            }
        });

    }

    @Override
    public void updateProvedSmazaniPrace(long praceIdno) {
        // Bound positionally by the work's id; the number of rows updated is not returned.
        getJdbcTemplate().update(SQL_UPDATE_PROVED_SMAZANI_PRACE, praceIdno);
    }

    /**
     * Each index must match the position of its conditional block in SQL_SEARCH_BY_FILTER, so
     * adding a condition means keeping the same position in both. For example kdyOdevzdano "3"
     * turns on only index 17, and any value other than "2", "3" or "4" turns on none of 16 to 18.
     */
    private boolean[] filterToConditions(SPOdevzdanePraceFiltrBean spOdevzdanePraceFiltrBean, SPHlavniFiltrBean spHlavniFiltrBean, StagUser stagUser) {

        return new boolean[]{
                // rozparsovane podminky
                // 0,
                (!HelperFunctions.isEmpty(spHlavniFiltrBean.getPracZkr()) && !HelperFunctions.isEmpty(spHlavniFiltrBean.getZkrPredm())),
                // 1
                (spHlavniFiltrBean.getSkupIdno() != null),
                // 2 student
                (stagUser != null && stagUser.isActualStudent()),
                // 3 vyucujici
                (spOdevzdanePraceFiltrBean.getUcitIdno() != null || (stagUser != null && stagUser.isActualVyucujici())),
                // 4 datum od do
                (spOdevzdanePraceFiltrBean.getDatumOd() != null || spOdevzdanePraceFiltrBean.getDatumDo() != null),
                // 5 prace idno
                (spOdevzdanePraceFiltrBean.getPraceIdno() != null),
                // 6 studentPrijmeni
                (!HelperFunctions.isEmptySearch(spOdevzdanePraceFiltrBean.getStudentPrijmeni())),
                // 7 tym nazev
                (!HelperFunctions.isEmptySearch(spOdevzdanePraceFiltrBean.getTymNazev())),
                // 8 neprectene
                (spOdevzdanePraceFiltrBean.isJenNeprectene()),
                // 9 tema idno
                (spOdevzdanePraceFiltrBean.getTemaIdno() != null),
                // 10 blok idno
                (spOdevzdanePraceFiltrBean.getBlokIdno() != null),
                // 11 nazev souboru
                (!HelperFunctions.isEmptySearch(spOdevzdanePraceFiltrBean.getSouborNazev())),
                // 12 jenPosledniVerze
                (spOdevzdanePraceFiltrBean.isJenPosledniVerze()),
                // 13 vysledekKontroly
                (!HelperFunctions.isEmpty(spOdevzdanePraceFiltrBean.getVysledekKontroly())),
                // 14 roakceUcitIdno
                (spOdevzdanePraceFiltrBean.getRoakceUcitIdno() != null),
                // 15 osCislo
                (!HelperFunctions.isEmpty(spOdevzdanePraceFiltrBean.getOsCislo())),
                // 16
                ("2".equals(spOdevzdanePraceFiltrBean.getKdyOdevzdano())),
                // 17
                ("3".equals(spOdevzdanePraceFiltrBean.getKdyOdevzdano())),
                // 18
                ("4".equals(spOdevzdanePraceFiltrBean.getKdyOdevzdano())),
                // 19 je oznacen ke smazani
                (spOdevzdanePraceFiltrBean.isJenKeSmazani())
        };
    }

    /**
     * All three bean mappers create a new bean and let loadFromResultSet fill it from the current
     * row and return it.
     */
    private static class Mapper implements RowMapper<OdevzdanaPrace> {

        @Override
        public OdevzdanaPrace mapRow(ResultSet resultSet, int i) throws SQLException {
            OdevzdanaPrace jeden = new OdevzdanaPrace();
            return jeden.loadFromResultSet(resultSet);
        }

    }

    private static class FullInfoMapper implements RowMapper<OdevzdanaPraceFull> {
        @Override
        public OdevzdanaPraceFull mapRow(ResultSet resultSet, int i) throws SQLException {
            OdevzdanaPraceFull jeden = new OdevzdanaPraceFull();
            return jeden.loadFromResultSet(resultSet);
        }
    }

    private static class PlagiatResultMapper implements RowMapper<OdevzdanaPracePlagiatResult> {
        @Override
        public OdevzdanaPracePlagiatResult mapRow(ResultSet resultSet, int i) throws SQLException {
            OdevzdanaPracePlagiatResult jeden = new OdevzdanaPracePlagiatResult();
            return jeden.loadFromResultSet(resultSet);
        }
    }

    /**
     * Reads the count and total size aliases from the wrapped count query in
     * selectPocetVelikostByFilter.
     */
    private static RowMapper<SPPocetVelikost> pocetVelikostMapper = new RowMapper<SPPocetVelikost>() {
        @Override
        public SPPocetVelikost mapRow(ResultSet resultSet, int i) throws SQLException {
            return new SPPocetVelikost(resultSet.getInt("pocet"), resultSet.getLong("celkova_velikost"));
        }
    };

    /**
     * Reads the ucitidno and jmeno columns of the teacher select-box query.
     */
    private static RowMapper<SPUcitelInfo> ucitidnoMapper = new RowMapper<SPUcitelInfo>() {

        @Override
        public SPUcitelInfo mapRow(ResultSet resultSet, int i) throws SQLException {

            return new SPUcitelInfo(resultSet.getLong("ucitidno"), resultSet.getString("jmeno"));
        }

    };

    /**
     * A non-static inner class holding a compiled update with typed parameters, used because the
     * XML result needs a BLOB binding.
     */
    class PlagiatSqlUpdate extends SqlUpdate {

        PlagiatSqlUpdate(DataSource ds) {
            super(ds, SQL_UPDATE_PRACE_PLAGIAT);

            // Declaration order sets the positional order used by updatePlagiatResult; praceIdno
            // is declared as INTEGER even though the id is a long.
            this.declareParameter(new SqlParameter("plagiatDatum", Types.TIMESTAMP));
            this.declareParameter(new SqlParameter("plagiatPocetPodobnych", Types.INTEGER));
            this.declareParameter(new SqlParameter("plagiatNejPodobnost", Types.INTEGER));
            this.declareParameter(new SqlParameter("plagiatStav", Types.INTEGER));
            this.declareParameter(new SqlParameter("plagiatXMLResultInputStream", Types.BLOB));
            this.declareParameter(new SqlParameter("plagiatResultMime", Types.VARCHAR));
            this.declareParameter(new SqlParameter("praceIdno", Types.INTEGER));

            // Compiling freezes the declarations; Spring rejects parameters declared after this.
            this.compile();
        }

    }
}
