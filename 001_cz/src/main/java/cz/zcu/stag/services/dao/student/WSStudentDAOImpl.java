/*
 * Reads student records from the study-administration database and maps each row into the matching
 * web-service bean. Every query method follows one pattern: it takes one of the static SQL
 * templates, switches its optional sections on or off through
 * SQLConditionalQueryUtils.parseConditionalQuery with a positional boolean array, binds parameters
 * by name or position, and hands the result set to a row mapper. The row mappers at the end of the
 * class form a small hierarchy: StudentMapper fills the fields common to all student beans, and
 * the subclasses call it first before adding the columns of their own query. The SQL texts live in
 * static fields that are assigned outside this class and must be set before any query runs.
 */
package cz.zcu.stag.services.dao.student;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.common.WSDoktorandBean;
import cz.zcu.stag.services.types.common.WSDoktorandSearchBean;
import cz.zcu.stag.services.types.common.WSStudentAbnPodkladyTemaBean;
import cz.zcu.stag.services.types.common.WSStudentBean;
import cz.zcu.stag.services.types.common.WSStudentBeanWithExtraInfo;
import cz.zcu.stag.services.types.common.WSStudentDatumPlatbaUkazateleBean;
import cz.zcu.stag.services.types.common.WSStudentObcanstviBean;
import cz.zcu.stag.services.types.common.WSStudentPredmetuBean;
import cz.zcu.stag.services.types.common.WSStudentRCBean;
import cz.zcu.stag.services.types.common.WSStudentShortBean;
import cz.zcu.stag.services.types.common.WSStudentShortBeanMapper;
import cz.zcu.stag.services.types.common.WSStudentTerminuBean;
import cz.zcu.stag.services.types.student.vypisPredmetu.WSStudentPredmetyAbsolvovalBean;
import cz.zcu.stag.services.types.student.vypisPredmetu.WSStudentPredmetyAbsolvovalListBean;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class WSStudentDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements WSStudentDAO {

    /**
     * Logging goes to the log4j logger for this class; it is used only on the error paths of
     * spravujeUzivatelStudenta and the two student-info lookups.
     */
    private static final Logger logger = Logger.getLogger(WSStudentDAOImpl.class);

    /**
     * The debug flag is read once, when the class loads, so a log level changed at run time is not
     * reflected here.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * The query texts are mutable static fields shared by every instance, and nothing in this
     * class assigns them. Each one must be set, for example by configuration, before the method
     * that reads it is called. Templates passed through parseConditionalQuery must contain exactly
     * as many conditional sections as the boolean arrays built below.
     */
    public static String SQL_SELECT_PREDMETY_ABSOLVOVAL;
    public static String SQL_SELECT_STUDENTI_ROAKCE;
    public static String SQL_SELECT_STUDENTI_PREDMETU;
    public static String SQL_SELECT_STUDENTI_KROUZKU;
    public static String SQL_SELECT_STUDENTI_STUDIJNIHO_KRUHU;
    public static String SQL_SELECT_LOGIN_BY_OSCISLO;
    public static String SQL_SELECT_STUDENTI_OBORU;
    public static String SQL_SELECT_STUDENTI_FAKULTY_NEW;
    public static String SQL_SELECT_OSCISLA_BY_ORION_LOGIN;
    public static String SQL_SELECT_OSCISLA_BY_MSTEAMS_LOGIN;
    public static String SQL_SELECT_STUDENTI_TERMIN;
    public static String SQL_SPRAVUJE_REF_STUDENTA;
    public static String SQL_NAJDI_STUDENTY;
    public static String SQL_SELECT_STUDENT_INFO;
    public static String SQL_SELECT_DOKTORANDI;
    public static String SQL_SELECT_STUDENTI_BY_OBCANSTVI;
    public static String SQL_EXISTUJE_OS_CISLO;
    public static String SQL_SELECT_PRAVYDIPLOM_INFO;
    public static String SQL_SELECT_BY_CISLO_KARTY;
    public static String SQL_SELECT_STUDENTI_FAKULTY_RC;
    public static String SQL_SELECT_STUDENTI_PODKLADY_TEMATA;
    public static String SQL_SELECT_STUDENTI_DATUM_PLATBY_UKAZATELE;
    public static String SQL_UPDATE_NRZP_CISLO;

    /**
     * A raw, shared, stateless mapper for the passed-subjects listing, so one instance can serve
     * every call and thread. The column names must match SQL_SELECT_PREDMETY_ABSOLVOVAL.
     */
    public static final RowMapper studentVypisMapper = new RowMapper<WSStudentPredmetyAbsolvovalBean>() {


        public WSStudentPredmetyAbsolvovalBean mapRow(ResultSet rs, int i) throws SQLException {

            WSStudentPredmetyAbsolvovalBean item = new WSStudentPredmetyAbsolvovalBean();

            item.setOsCislo(rs.getString("os_cislo"));
            item.setSemestr(rs.getString("semestr"));
            item.setRok(rs.getString("rok_varianty"));
            item.setKatedra(rs.getString("prac_zkr"));
            item.setZkratka(rs.getString("zkr_predm"));
            item.setDatum(rs.getTimestamp("datum"));
            item.setAbsolvoval(rs.getString("absolvoval"));
            item.setZnamka(rs.getString("znamka"));
            item.setNazevPredmetu(rs.getString("nazev_predmetu"));
            // getDouble returns 0 for an SQL NULL, so a subject with no credit value shows 0
            // credits rather than null.
            item.setPocetKreditu(rs.getDouble("poc_kred"));

            return item;
        }
    };

    /**
     * Stateless short-bean mapper reused by selectStudentByCisloKarty.
     */
    private WSStudentShortBeanMapper wsStudentShortBeanMapper = new WSStudentShortBeanMapper();

    /**
     * Returns true when the count query for the given personal number yields more than zero. Any
     * DataAccessException is logged and treated as false, so a database failure looks the same to
     * callers as "does not manage this student".
     */
    @Override
    public boolean spravujeUzivatelStudenta(String osCislo) {
        try {
            Integer pocet = getProxyJdbcTemplate().queryForObject(SQL_SPRAVUJE_REF_STUDENTA, Integer.class, osCislo);
            return pocet > 0;
        } catch (DataAccessException e) {
            logger.error("spravujeUzivatelStudenta?", e);
            return false;
        }
    }

    @Override
    public List<WSStudentBean> selectStudentiFakultyNew(String fakulta, String stav, String rok, String misto, String forma, String financovani, boolean zobrazovatSims, String lang) {

        // The same flag is passed twice because the template has two optional sections, both tied
        // to showing the SIMS columns. For example, with zobrazovatSims false, both sections are
        // dropped together.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_FAKULTY_NEW, new boolean[]{zobrazovatSims, zobrazovatSims} ); //cast zobrazovaci tabulky SIMS

        // Every value is bound by name, including null ones, so the template can refer to all
        // seven names whatever the caller passed.
        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("fakulta", fakulta);
        paramMap.put("stav", stav);
        paramMap.put("rok", rok);
        paramMap.put("misto", misto);
        paramMap.put("forma", forma);
        paramMap.put("financovani", financovani);
        paramMap.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(sql, paramMap, studentMapper);
    }


    /**
     * This query has no conditional sections, so the template runs as stored. Its rows go to
     * studentRCMapper, which also reads the ROD_CISLO column.
     */
    @Override
    public List<WSStudentRCBean> selectStudentiFakultyRC(String fakulta, String stav, String rok, String forma, String lang) {

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("fakulta", fakulta);
        paramMap.put("stav", stav);
        paramMap.put("rok", rok);
        paramMap.put("forma", forma);
        paramMap.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(SQL_SELECT_STUDENTI_FAKULTY_RC, paramMap, studentRCMapper);
    }

    /**
     * Positional binding through the plain JdbcTemplate; an unknown card number yields an empty
     * list, not an exception.
     */
    @Override
    public List<WSStudentShortBean> selectStudentByCisloKarty(String cisloKarty) {
        return getJdbcTemplate().query(SQL_SELECT_BY_CISLO_KARTY, new Object[]{cisloKarty}, wsStudentShortBeanMapper);
    }

    /**
     * Each flag enables one optional filter section, in this fixed order: six text filters that
     * count only when HelperFunctions.isEmptySearch rejects them, followed by eight range or id
     * filters that count whenever they are non-null. Reordering this array or the template
     * sections without the other would attach filters to the wrong conditions.
     */
    @Override
    public List<WSDoktorandBean> selectDoktorandi(WSDoktorandSearchBean searchBean) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOKTORANDI, new boolean[]{
                !HelperFunctions.isEmptySearch(searchBean.getFakultaSp()),
                !HelperFunctions.isEmptySearch(searchBean.getKodSp()),
                !HelperFunctions.isEmptySearch(searchBean.getFormaSp()),
                !HelperFunctions.isEmptySearch(searchBean.getJazykPlanu()),
                !HelperFunctions.isEmptySearch(searchBean.getPracoviste()),
                !HelperFunctions.isEmptySearch(searchBean.getStav()),
                searchBean.getZacatekOd() != null,
                searchBean.getZacatekDo() != null,
                searchBean.getRocnikOd() != null,
                searchBean.getRocnikDo() != null,
                searchBean.getKonecOd() != null,
                searchBean.getKonecDo() != null,
                searchBean.getSkolitelUcitIdno() != null,
                searchBean.getSkolitelSpecialistaUcitIdno() != null
        });

        // Named parameters are read straight from the search bean's getters, so every placeholder
        // in the template must match a bean property name.
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), doktorandMapper);
    }

    @Override
    public WSStudentBean selectStudentInfo(String os_cislo, String rok, boolean zobrazovatSimsDatum, String lang) {

        // A null, empty or whitespace-only year counts as blank and switches on the second
        // conditional section of the template.
        boolean prazdnyRok = StringUtils.isBlank(rok);
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENT_INFO, new boolean[]{zobrazovatSimsDatum, prazdnyRok}); //cast zobrazovaci tabulky SIMS

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("osCislo", os_cislo);
        paramMap.put("rok", rok);
        paramMap.put("lang", lang);

        // queryForObject expects exactly one row. Zero rows and several rows both end here as
        // null, but only the several-rows case is logged, with the actual count. For example, a
        // personal number matching two study records logs "celkem 2" and still returns null.
        try {
            return getNamedParameterJdbcTemplate().queryForObject(sql, paramMap, studentMapper);
        } catch (IncorrectResultSizeDataAccessException e) {
            if (e.getActualSize() > 1) {
                logger.error("selectStudentInfo(" + os_cislo + ") vratilo vice nez 1 radek: celkem " + e.getActualSize(), e);
            }
            return null;
        }
    }

    /**
     * Uses the same template as selectStudentInfo, so that SQL must also supply the extra columns
     * rod_cislo, OSOBIDNO and msTeamsLogin read by studentForMoodleMapper. Otherwise this lookup
     * fails with an SQLException while selectStudentInfo still works.
     */
    @Override
    public WSStudentBeanWithExtraInfo selectStudentInfoForMoodle(String os_cislo, String rok, boolean zobrazovatSimsDatum, String lang) {

        // Emptiness is tested here with HelperFunctions.isEmpty, whereas selectStudentInfo uses
        // StringUtils.isBlank on the same parameter.
        boolean prazdnyRok = HelperFunctions.isEmpty(rok);
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENT_INFO, new boolean[]{zobrazovatSimsDatum, prazdnyRok}); //cast zobrazovaci tabulky SIMS

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("osCislo", os_cislo);
        paramMap.put("rok", rok);
        paramMap.put("lang", lang);

        // Same single-row rule as selectStudentInfo: a missing or ambiguous result becomes null,
        // and only the ambiguous case is logged.
        try {
            return getNamedParameterJdbcTemplate().queryForObject(sql, paramMap, studentForMoodleMapper);
        } catch (IncorrectResultSizeDataAccessException e) {
            if (e.getActualSize() > 1) {
                logger.error("selectStudentInfo(" + os_cislo + ") vratilo vice nez 1 radek: celkem " + e.getActualSize(), e);
            }
            return null;
        }
    }

    /**
     * Wraps the list of passed subjects in the list bean expected by the service layer. The
     * personal number is bound positionally through the proxy template.
     */
    @Override
    public WSStudentPredmetyAbsolvovalListBean selectStudentPredmetyAbsolvoval(String osCislo) {

        WSStudentPredmetyAbsolvovalListBean list = new WSStudentPredmetyAbsolvovalListBean();
        list.setPredmetAbsolvoval(getProxyJdbcTemplate().query(SQL_SELECT_PREDMETY_ABSOLVOVAL, studentVypisMapper, osCislo));
        return list;
    }

    @Override
    public List<WSStudentPredmetuBean> selectStudentiRoakce(Long roakidno, String forma, String kotiidnaPlatna, Long kotiidnoNeplatne, boolean zobrazovatSimsDatum, String lang) {

        // Flag order is SIMS columns, then the valid-type filter (on for any non-blank string),
        // then the invalid-type filter (on for any non-null id). A blank kotiidnaPlatna therefore
        // drops its condition rather than matching an empty value.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_ROAKCE, new boolean[]{
                zobrazovatSimsDatum, //cast zobrazovaci tabulky SIMS
                StringUtils.isNotBlank(kotiidnaPlatna),
                kotiidnoNeplatne != null
        });

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("roakIdno", roakidno);
        paramMap.put("forma", forma);
        paramMap.put("kotiidnaPlatna", kotiidnaPlatna);
        paramMap.put("kotiidnoNeplatne", kotiidnoNeplatne);
        paramMap.put("lang", lang);

        // Rows carry the subject-specific STATUT and cas_prihlaseni columns, which
        // studentPredmetuMapper reads on top of the common student fields.
        return getNamedParameterJdbcTemplate().query(sql, paramMap, studentPredmetuMapper);
    }

    @Override
    public List<WSStudentPredmetuBean> selectStudentiPredmetu(String pracZkr, String zkrPredm, String rok, String semestr, String stav, String misto, String forma, String kotiidnaPlatna, Long kotiidnoNeplatne, boolean zobrazovatSimsDatum, String lang) {
        // Same three-flag layout as selectStudentiRoakce, except that the valid-type filter is
        // tested with HelperFunctions.isEmpty instead of StringUtils.isNotBlank.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_PREDMETU, new boolean[]{
                zobrazovatSimsDatum, //cast zobrazovaci tabulky SIMS
                !HelperFunctions.isEmpty(kotiidnaPlatna),
                kotiidnoNeplatne != null
        });

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("pracZkr", pracZkr);
        paramMap.put("zkrPredm", zkrPredm);
        paramMap.put("rok", rok);
        paramMap.put("semestr", semestr);
        paramMap.put("stav", stav);
        paramMap.put("misto", misto);
        paramMap.put("forma", forma);
        paramMap.put("kotiidnaPlatna", kotiidnaPlatna);
        paramMap.put("kotiidnoNeplatne", kotiidnoNeplatne);
        paramMap.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(sql, paramMap, studentPredmetuMapper);
    }

    @Override
    public List<WSStudentBean> selectStudentiKrouzku(String kod, String rok, String forma, boolean zobrazovatSimsDatum, String lang) {
        // A single flag controls the SIMS section. All other parameters are always bound, so the
        // template's filters on kod, rok and forma are unconditional.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_KROUZKU, new boolean[]{zobrazovatSimsDatum}); //cast zobrazovaci tabulky SIMS

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("kod", kod);
        paramMap.put("rok", rok);
        paramMap.put("forma", forma);
        paramMap.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(sql, paramMap, studentMapper);
    }

    @Override
    public List<WSStudentBean> selectStudentiStudijnihoKruhu(String studijniKruh, String rok, String stav, String forma, String misto, boolean zobrazovatSimsDatum, String lang) {
        // Single SIMS flag as in selectStudentiKrouzku. The template must use the names
        // studijniKruh, rok, stav, forma, misto and lang.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_STUDIJNIHO_KRUHU, new boolean[]{zobrazovatSimsDatum}); //cast zobrazovaci tabulky SIMS

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("studijniKruh", studijniKruh);
        paramMap.put("rok", rok);
        paramMap.put("forma", forma);
        paramMap.put("stav", stav);
        paramMap.put("lang", lang);
        paramMap.put("misto", misto);

        return getNamedParameterJdbcTemplate().query(sql, paramMap, studentMapper);
    }

    /**
     * Returns null when no row matches. If more than one row matches, queryForObject throws
     * IncorrectResultSizeDataAccessException, which is not caught and reaches the caller.
     */
    @Override
    public String selectOrionLoginByOsCislo(String osCislo) {
        try {
            return getJdbcTemplate().queryForObject(SQL_SELECT_LOGIN_BY_OSCISLO, new Object[]{osCislo}, String.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public List<WSStudentBean> selectStudentiOboru(long oborIdno, String rok, String forma, boolean zobrazovatSimsDatum, String lang) {
        // oborIdno is a primitive long, so it is always bound as a number and can never be null.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_OBORU, new boolean[]{zobrazovatSimsDatum}); //cast zobrazovaci tabulky SIMS

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("oborIdno", oborIdno);
        paramMap.put("rok", rok);
        paramMap.put("forma", forma);
        paramMap.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(sql, paramMap, studentMapper);
    }

    /**
     * The jenStudujici flag enables the template's optional section, and the login is bound
     * positionally. Several personal numbers can come back for one login, and none yields an empty
     * list.
     */
    @Override
    public List<String> selectOsCislaByOrionLogin(String login, boolean jenStudujici) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OSCISLA_BY_ORION_LOGIN, new boolean[]{jenStudujici});
        return getJdbcTemplate().queryForList(sql, String.class, login);
    }

    /**
     * Same shape as selectOsCislaByOrionLogin, run against the template for the other login kind.
     */
    @Override
    public List<String> selectOsCislaByMsTeamsLogin(String login, boolean jenStudujici) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OSCISLA_BY_MSTEAMS_LOGIN, new boolean[]{jenStudujici});
        return getJdbcTemplate().queryForList(sql, String.class, login);
    }

    @Override
    public List<WSStudentTerminuBean> selectStudentiNaTerminu(String termIdno, String forma, String kotiidnaPlatna, Long kotiidnoNeplatne, boolean zobrazovatSimsDatum, String lang) {
        // Same flag layout as selectStudentiPredmetu. Rows go to studentTerminuMapper, which also
        // reads the OMLUVEN column.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_TERMIN, new boolean[]{
                zobrazovatSimsDatum, //cast zobrazovaci tabulky SIMS
                !HelperFunctions.isEmpty(kotiidnaPlatna),
                kotiidnoNeplatne != null
        });

        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("termIdno", termIdno);
        paramMap.put("forma", forma);
        paramMap.put("kotiidnaPlatna", kotiidnaPlatna);
        paramMap.put("kotiidnoNeplatne", kotiidnoNeplatne);
        paramMap.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(sql, paramMap, studentTerminuMapper);
    }

    @Override
    public List<WSStudentAbnPodkladyTemaBean> selectStudentiAbnPodkladyTema(String fakulta, Long stprIdno, Long oborIdno,
                                                                            String osCislo, String prijmeni, String rok, String rocnik, String forma,
                                                                            String typ, String misto, String stav,
                                                                            Boolean registrovanaNejakaPrace, Boolean pridelenaNejakaPrace) {
        // The two Boolean filters are left out of the parameter map because they only switch SQL
        // sections and are not bound as values.
        Map<String, Object> map = new HashMap<String, Object>(16);
        map.put("fakulta", fakulta);
        map.put("stprIdno", stprIdno);
        map.put("oborIdno", oborIdno);
        map.put("osCislo", osCislo);
        map.put("prijmeni", prijmeni);
        map.put("rok", rok);
        map.put("rocnik", rocnik);
        map.put("forma", forma);
        map.put("typ", typ);
        map.put("misto", misto);
        map.put("stav", stav);

        // Each tri-state Boolean becomes two exclusive flags. For example, registrovanaNejakaPrace
        // TRUE gives {true, false}, FALSE gives {false, true}, and null gives {false, false},
        // which means no filter on registration at all.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_PODKLADY_TEMATA, new boolean[]{
                Boolean.TRUE.equals(registrovanaNejakaPrace),
                Boolean.FALSE.equals(registrovanaNejakaPrace),
                Boolean.TRUE.equals(pridelenaNejakaPrace),
                Boolean.FALSE.equals(pridelenaNejakaPrace)
        });

        // Parameters are wrapped in FnCsToUpperSqlParameterSource around the plain map source
        // before binding.
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new MapSqlParameterSource(map)), studentPodkladyTemaMapper);
    }

    @Override
    public List<WSStudentBean> najdiStudenty(String prijmeni, String jmeno, boolean zobrazovatSimsDatum, String lang) {
        // The surname and first-name conditions are included only when isEmptySearch rejects the
        // value. With both empty, only the SIMS flag shapes the query, and the template decides
        // which rows come back.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_NAJDI_STUDENTY, new boolean[]{
                zobrazovatSimsDatum,
                !HelperFunctions.isEmptySearch(prijmeni),
                !HelperFunctions.isEmptySearch(jmeno)
        });

        // The initial capacity of 4 is only a sizing hint for the three entries.
        Map<String, Object> m = new HashMap<String, Object>(4);
        m.put("lang", lang);
        m.put("prijmeni", prijmeni);
        m.put("jmeno", jmeno);

        // As in selectStudentiAbnPodkladyTema, the names pass through
        // FnCsToUpperSqlParameterSource before binding.
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new MapSqlParameterSource(m)), studentMapper);
    }

    @Override
    public List<WSStudentObcanstviBean> selectStudentiByObcanstvi(String fakulta, String obcanstvi,
                                                                  String kromeObcanstvi, String kromeObcanstvi2,
                                                                  String rok, String misto, String forma, String stav,
                                                                  boolean zobrazovatSimsDatum, String lang) {
        // In this template the SIMS flag comes last, after the three citizenship filters, unlike
        // the other student queries where it comes first. The array order must follow this
        // template's own section order.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_BY_OBCANSTVI, new boolean[]{
                !HelperFunctions.isEmptySearch(obcanstvi),
                !HelperFunctions.isEmptySearch(kromeObcanstvi),
                !HelperFunctions.isEmptySearch(kromeObcanstvi2),
                zobrazovatSimsDatum
        });

        // The map grows past its initial capacity of 4 as nine names are added; that affects only
        // sizing.
        Map<String, Object> m = new HashMap<String, Object>(4);
        m.put("lang", lang);
        m.put("fakulta", fakulta);
        m.put("obcanstvi", obcanstvi);
        m.put("kromeObcanstvi", kromeObcanstvi);
        m.put("kromeObcanstvi2", kromeObcanstvi2);
        m.put("rok", rok);
        m.put("misto", misto);
        m.put("forma", forma);
        m.put("stav", stav);

        return getNamedParameterJdbcTemplate().query(sql, new MapSqlParameterSource(m), studentObcanstviMapper);
    }

    /**
     * Returns true when the count is above zero. Unlike spravujeUzivatelStudenta, database errors
     * are not caught here and propagate to the caller.
     */
    @Override
    public boolean existujeOsCislo(String osCislo) {
        return getJdbcTemplate().queryForObject(SQL_EXISTUJE_OS_CISLO, Integer.class, osCislo) > 0;
    }

    /**
     * queryForMap returns one row keyed by column label. No row gives null, while more than one
     * row throws IncorrectResultSizeDataAccessException.
     */
    @Override
    public Map<String, Object> selectPravydiplomInfo(String osCislo) {
        try {
            return getJdbcTemplate().queryForMap(SQL_SELECT_PRAVYDIPLOM_INFO, osCislo);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Only the day count and the two indicator types are bound as parameters. The query runs
     * through the proxy named-parameter template rather than the plain one.
     */
    @Override
    public List<WSStudentDatumPlatbaUkazateleBean> selectStudentiDleDobyDoDatumPlatbyUkazatele(int pocetDniDoData, String typUkazatele, String typUkazatelePosledni, String userName, String role) {
        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("pocetDniDoData", pocetDniDoData);
        paramMap.put("typUkazatele", typUkazatele);
        paramMap.put("typUkazatelePosledni", typUkazatelePosledni);

        return getProxyNamedParameterJdbcTemplate().query(SQL_SELECT_STUDENTI_DATUM_PLATBY_UKAZATELE, paramMap, studentDatumPlatbaUkazatelMapper);
    }

    /**
     * Runs the update by named parameters; the number of affected rows is discarded, so an unknown
     * personal number passes silently.
     */
    @Override
    public void updateStudentNRZPCislo(String osCislo, String nrzpCislo){
        Map<String, Object> paramMap = new HashMap<String, Object>(16);
        paramMap.put("osCislo", osCislo);
        paramMap.put("nrzpCislo", nrzpCislo);

        getNamedParameterJdbcTemplate().update(SQL_UPDATE_NRZP_CISLO, paramMap);
    }

    /**
     * Instance field initializers run when the DAO is constructed, so this mapper exists before
     * any query method can use it, even though it is declared after them.
     */
    private StudentMapper<WSStudentBean> studentMapper = new StudentMapper<WSStudentBean>();

    /**
     * Base mapper for the common student columns, generic so that subclasses can reuse mapIt for
     * richer beans. mapRow itself always creates a plain WSStudentBean and casts it to E, so each
     * subclass replaces mapRow to create its own bean type.
     */
    class StudentMapper<E extends WSStudentBean> implements RowMapper<E> {

        public E mapRow(ResultSet rs, int rowNum) throws SQLException {
            E bean = (E) new WSStudentBean();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        /**
         * Every column read outside the try blocks is required: if one is absent from the query,
         * getString throws SQLException and the row fails. Column labels are matched without
         * regard to case, so mixed spellings such as rozvrhovyKrouzek still resolve.
         */
        public void mapIt(WSStudentBean bean, ResultSet rs, @SuppressWarnings("unused") int rowNum) throws SQLException {
            bean.setJmeno(rs.getString("JMENO"));
            bean.setPrijmeni(rs.getString("PRIJMENI"));
            bean.setOsCislo(rs.getString("OS_CISLO"));
            bean.setTitulPred(rs.getString("TITUL_PRED"));
            bean.setTitulZa(rs.getString("TITUL_ZA"));
            bean.setUserName(rs.getString("USERNAME"));
            bean.setStav(rs.getString("STAV"));
            bean.setFakultaSp(rs.getString("FAKULTA_SP"));
            bean.setKodSp(rs.getString("KODSP_I"));
            bean.setRocnik(rs.getString("STANDARD_ROK"));
            bean.setFinancovani(rs.getString("FINANCOVANI"));
            bean.setPohlavi(rs.getString("POHLAVI"));
            bean.setFormaSp(rs.getString("PROGRAM_FORMA"));
            bean.setTypSp(rs.getString("PROGRAM_TYP"));
            bean.setTypSpKey(rs.getString("PROGRAM_TYP_KEY"));
            bean.setMistoVyuky(rs.getString("MISTO_VYUKY"));
            bean.setOborKomb(rs.getString("OBOR_KOMB"));
            bean.setOborIdnos(rs.getString("obor_idna"));
            bean.setStprIdno(rs.getString("STPRIDNO"));
            bean.setNazevSp(rs.getString("PROGRAM_NAZEV"));
            bean.setEmail(rs.getString("EMAIL"));
            // getDate keeps only the date part; a NULL column gives null.
            bean.setMaxDobaDatum(rs.getDate("MAXDOBADATUM"));
            bean.setSimsP58(rs.getString("P58"));
            bean.setSimsP59(rs.getString("P59"));
            bean.setRozvrhovyKrouzek(rs.getString("rozvrhovyKrouzek"));
            bean.setStudijniKruh(rs.getString("studijniKruh"));

            // nasledujici sloupce nemusi byt ve vsech dotazech, jejich chybeni se ignoruje
            try {
                bean.setEvidovanBankovniUcet(rs.getString("EVIDOVAN_BANKOVNI_UCET"));
            } catch (SQLException e) {
            }
            try {
                bean.setCisloKarty(rs.getString("CISLO_KARTY"));
            } catch (SQLException e) {
            }
            try {
                bean.setGdprStStVlastniNastaveni(rs.getString("GDPR_ST_ST_VLASTNI_NASTAVENI"));
            } catch (SQLException e) {
            }
            // This block shares one try, so it stops at the first missing column. If
            // stud_ref_email is absent, none of the six values are set; if only
            // plan_datum_vskp_text is absent, the earlier ones stay set.
            try {
                bean.setStudReferentkaEmail(rs.getString("stud_ref_email"));
                bean.setStudReferentkaPrijmeniJmeno(rs.getString("stud_ref_prijmeni_a_jmeno"));
                bean.setStudReferentkaUcitidno(rs.getString("stud_ref_ucitidno"));
                bean.setStudReferentkaUsername(rs.getString("stud_ref_username"));
                bean.setStudReferentkaTelefon(rs.getString("stud_ref_telefon"));
                // The date is set only when not NULL, so a bean default is kept for students
                // without a planned submission date.
                if (rs.getDate("plan_datum_vskp") != null) {
                    bean.setPlanovaneOdevzdaniVSKP(rs.getDate("plan_datum_vskp"));
                }
                bean.setPlanovaneOdevzdaniVSKPText(rs.getString("plan_datum_vskp_text"));
            } catch (SQLException e) {
            }

        }
    }

    private StudentForMoodleMapper studentForMoodleMapper = new StudentForMoodleMapper();

    /**
     * Adds the personal and Teams-related columns used by selectStudentInfoForMoodle.
     */
    class StudentForMoodleMapper extends StudentMapper<WSStudentBeanWithExtraInfo> {


        public WSStudentBeanWithExtraInfo mapRow(ResultSet rs, int rowNum) throws SQLException {

            WSStudentBeanWithExtraInfo bean = new WSStudentBeanWithExtraInfo();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        /**
         * This overloads, rather than overrides, the base mapIt, because its bean parameter has a
         * narrower type. mapRow selects it through the static type of bean, and it calls the base
         * version first so the common fields are filled before the extra ones.
         */
        public void mapIt(WSStudentBeanWithExtraInfo bean, ResultSet rs, int rowNum) throws SQLException {
            super.mapIt(bean, rs, rowNum);
            bean.setRodCislo(rs.getString("rod_cislo"));
            // getInt gives 0 when OSOBIDNO is NULL.
            bean.setOsobIdno(rs.getInt("OSOBIDNO"));
            bean.setMsTeamsLogin(rs.getString("msTeamsLogin"));
        }
    }

    private StudentRCMapper studentRCMapper = new StudentRCMapper();

    /**
     * A standalone mapper, not derived from StudentMapper. It reads only its own fixed column set
     * and none of the optional columns, so every column listed here must be present in
     * SQL_SELECT_STUDENTI_FAKULTY_RC.
     */
    class StudentRCMapper implements RowMapper<WSStudentRCBean> {

        public WSStudentRCBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSStudentRCBean bean = new WSStudentRCBean();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        public void mapIt(WSStudentRCBean bean, ResultSet rs, @SuppressWarnings("unused") int rowNum) throws SQLException {
            bean.setJmeno(rs.getString("JMENO"));
            bean.setPrijmeni(rs.getString("PRIJMENI"));
            bean.setOsCislo(rs.getString("OS_CISLO"));
            bean.setTitulPred(rs.getString("TITUL_PRED"));
            bean.setTitulZa(rs.getString("TITUL_ZA"));
            bean.setUserName(rs.getString("USERNAME"));
            bean.setStav(rs.getString("STAV"));
            bean.setFakultaSp(rs.getString("FAKULTA_SP"));
            bean.setKodSp(rs.getString("KODSP_I"));
            bean.setRocnik(rs.getString("STANDARD_ROK"));
            bean.setFinancovani(rs.getString("FINANCOVANI"));
            bean.setTypSp(rs.getString("PROGRAM_TYP"));
            bean.setFormaSp(rs.getString("PROGRAM_FORMA"));
            bean.setNazevSp(rs.getString("PROGRAM_NAZEV"));
            bean.setEmail(rs.getString("EMAIL"));
            bean.setRodneCislo(rs.getString("ROD_CISLO"));
            bean.setRozvrhovyKrouzek(rs.getString("rozvrhovyKrouzek"));
            bean.setStudijniKruh(rs.getString("studijniKruh"));
        }
    }

    private StudentDatumPlatbaUkazatelMapper studentDatumPlatbaUkazatelMapper = new StudentDatumPlatbaUkazatelMapper();

    /**
     * Maps the rows of the payment-indicator-date query, with lower-case column labels.
     */
    class StudentDatumPlatbaUkazatelMapper implements RowMapper<WSStudentDatumPlatbaUkazateleBean> {

        public WSStudentDatumPlatbaUkazateleBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSStudentDatumPlatbaUkazateleBean bean = new WSStudentDatumPlatbaUkazateleBean();
            bean.setJmeno(rs.getString("jmeno"));
            bean.setPrijmeni(rs.getString("prijmeni"));
            bean.setOsCislo(rs.getString("os_cislo"));
            bean.setTitulPred(rs.getString("titul_pred"));
            bean.setTitulZa(rs.getString("titul_za"));
            bean.setUserName(rs.getString("username"));
            bean.setStav(rs.getString("stav"));
            // The NULL check comes first because Joda's DateTime treats a null instant as the
            // current time. Without it, a missing date would show up as "now" instead of null.
            bean.setDatumPlatbaUkazatel(rs.getObject("datum") == null ? null : new DateTime(rs.getDate("datum")));
            bean.setDatumPosledniPlatbaUkazatel(rs.getObject("datum_posledni") == null ? null : new DateTime(rs.getDate("datum_posledni")));
            return bean;
        }
    }

    private StudentPredmetuMapper studentPredmetuMapper = new StudentPredmetuMapper();

    /**
     * Adds the subject status and registration time to the common student fields.
     */
    class StudentPredmetuMapper extends StudentMapper<WSStudentPredmetuBean> {

        public WSStudentPredmetuBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSStudentPredmetuBean bean = new WSStudentPredmetuBean();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        /**
         * An overload chosen through the WSStudentPredmetuBean static type in mapRow; the common
         * fields are filled first.
         */
        public void mapIt(WSStudentPredmetuBean bean, ResultSet rs, @SuppressWarnings("unused") int rowNum) throws SQLException {
            super.mapIt(bean, rs, rowNum);
            bean.setStatutPredmetu(rs.getString("STATUT"));
            // getTimestamp keeps the time of day of the registration, which getDate would drop.
            bean.setCasPrihlaseni(rs.getTimestamp("cas_prihlaseni"));
        }
    }

    private StudentTerminuMapper studentTerminuMapper = new StudentTerminuMapper();

    /**
     * Same additions as StudentPredmetuMapper, plus the excused flag for an exam date.
     */
    class StudentTerminuMapper extends StudentMapper<WSStudentTerminuBean> {

        public WSStudentTerminuBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSStudentTerminuBean bean = new WSStudentTerminuBean();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        /**
         * An overload selected from mapRow. Its first three steps repeat StudentPredmetuMapper,
         * because the two classes do not share a parent beyond StudentMapper.
         */
        public void mapIt(WSStudentTerminuBean bean, ResultSet rs, @SuppressWarnings("unused") int rowNum) throws SQLException {
            super.mapIt(bean, rs, rowNum);
            bean.setStatutPredmetu(rs.getString("STATUT"));
            bean.setCasPrihlaseni(rs.getTimestamp("cas_prihlaseni"));
            bean.setOmluven(rs.getString("OMLUVEN"));
        }
    }

    private DoktorandMapper doktorandMapper = new DoktorandMapper();

    /**
     * Static because it uses nothing from the enclosing DAO. The column names must match
     * SQL_SELECT_DOKTORANDI.
     */
    static class DoktorandMapper implements RowMapper<WSDoktorandBean> {

        public WSDoktorandBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSDoktorandBean bean = new WSDoktorandBean();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        public void mapIt(WSDoktorandBean bean, ResultSet rs, @SuppressWarnings("unused") int rowNum) throws SQLException {
            bean.setFakultaSp(rs.getString("FAKULTA_SP"));
            bean.setKodSp(rs.getString("KODSP_I"));
            bean.setNazevSp(rs.getString("PROGRAM_NAZEV"));
            bean.setFormaSp(rs.getString("PROGRAM_FORMA"));
            bean.setStandDelka(rs.getString("STAND_DELKA"));
            bean.setJazyk(rs.getString("JAZYK"));
            bean.setObor(rs.getString("OBOR"));
            bean.setNazevOboru(rs.getString("OBOR_NAZEV"));
            bean.setPrijmeni(rs.getString("PRIJMENI"));
            bean.setJmeno(rs.getString("JMENO"));
            bean.setStav(rs.getString("STAV"));
            bean.setOsCislo(rs.getString("OS_CISLO"));
            bean.setStudentEmail(rs.getString("STUDENT_EMAIL"));
            bean.setTitulPred(rs.getString("TITUL_PRED"));
            bean.setTitulZa(rs.getString("TITUL_ZA"));
            bean.setRodCislo(rs.getString("RODNE_CISLO"));
            bean.setRocnik(rs.getString("ROCNIK"));
            bean.setPracoviste(rs.getString("PRACOVISTE"));
            bean.setDruhePracoviste(rs.getString("DOKT_DRUHE_PRAC"));
            bean.setSkolitel(rs.getString("SKOLITEL"));
            bean.setSkolitelEmail(rs.getString("SKOLITEL_EMAIL"));
            // getLong returns 0 for NULL, so the getObject test keeps a missing supervisor id as
            // null instead of a false id of 0. The specialist id below uses the same test.
            bean.setSkolitelUcitIdno(rs.getObject("SKOLITEL_UCITIDNO") == null ? null : rs.getLong("SKOLITEL_UCITIDNO"));
            bean.setSkolitelSpecialista(rs.getString("skolitel_specialista"));
            bean.setSkolitelSpecialistaEmail(rs.getString("skolitel_specialista_email"));
            bean.setSkolitelSpecialistaUcitIdno(rs.getObject("skolitel_specialista_ucitidno") == null ? null : rs.getLong("skolitel_specialista_ucitidno"));
            bean.setNazevStudijnihoPlanu(rs.getString("DOKT_STPL_NAZEV"));
            bean.setTemaHlavni(rs.getString("TEMA_HLAVNI"));
            bean.setNazevDleStudenta(rs.getString("NAZEV_DLE_STUD"));
            // Each date column is read with getDate, so time parts are dropped and NULL values
            // stay null.
            bean.setDatumSestaveniPlanu(rs.getDate("datum_sestaveni_planu"));
            bean.setDatumSchvaleniPlanu(rs.getDate("datum_schvaleni_planu"));
            bean.setDatumNastupu(rs.getDate("datum_nastupu"));
            bean.setDatumPredpokladanehoUkonceni(rs.getDate("datum_predpokladaneho_ukonceni"));
            bean.setDatumUkonceni(rs.getDate("datum_ukonceni"));
            bean.setDatumZadaniVSKP(rs.getDate("datum_zadani_VSKP"));
            bean.setDatumPlanOdevzdaniVSKP(rs.getDate("datum_plan_odevzdani_VSKP"));
            bean.setDatumOdevzdaniVSKP(rs.getDate("datum_odevzdani_VSKP"));
            bean.setDatumObhajeniVSKP(rs.getDate("datum_obhajeni_VSKP"));
            bean.setUspesneUkonceneStudium(rs.getString("USPESNE_UKONCENE_STUDIUM"));
        }
    }

    private StudentPodkladyTemaMapper studentPodkladyTemaMapper = new StudentPodkladyTemaMapper();

    /**
     * Adds the two thesis indicators to the common student fields. Their values come straight from
     * the database as strings, not from the Boolean filters the caller passed.
     */
    class StudentPodkladyTemaMapper extends StudentMapper<WSStudentAbnPodkladyTemaBean> {

        public WSStudentAbnPodkladyTemaBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSStudentAbnPodkladyTemaBean bean = new WSStudentAbnPodkladyTemaBean();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        /**
         * An overload selected from mapRow through the bean's static type; the base mapIt runs
         * first.
         */
        public void mapIt(WSStudentAbnPodkladyTemaBean bean, ResultSet rs, @SuppressWarnings("unused") int rowNum) throws SQLException {
            super.mapIt(bean, rs, rowNum);
            bean.setRegistrovanaNejakaPrace(rs.getString("registrovanaNejakaPrace"));
            bean.setPridelenaNejakaPrace(rs.getString("pridelenaNejakaPrace"));
        }
    }

    private StudentObcanstviMapper studentObcanstviMapper = new StudentObcanstviMapper();

    /**
     * Adds the citizenship column to the common student fields for selectStudentiByObcanstvi.
     */
    class StudentObcanstviMapper extends StudentMapper<WSStudentObcanstviBean> {

        public WSStudentObcanstviBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSStudentObcanstviBean bean = new WSStudentObcanstviBean();
            mapIt(bean, rs, rowNum);
            return bean;
        }

        /**
         * An overload like the other subclasses; if the obcanstvi column is missing, the row fails
         * with SQLException.
         */
        public void mapIt(WSStudentObcanstviBean bean, ResultSet rs, @SuppressWarnings("unused") int rowNum) throws SQLException {
            super.mapIt(bean, rs, rowNum);
            bean.setObcanstvi(rs.getString("obcanstvi"));
        }
    }
}
