/*
 * Reads and updates PodaciDenikItem register rows, TypDokumentuItem document types, file numbers
 * of students and applicants, and person ids through Spring JDBC, returning beans built by the
 * static row mappers or raw column maps. Every SQL text comes from a public static String field
 * that is not assigned anywhere in this class, so those fields have to be filled before a method
 * that reads them runs. The methods only bind parameters, sometimes pick a query variant, and map
 * the result. Calls on getJdbcTemplate bind positional parameters in argument order, while calls
 * on getNamedParameterJdbcTemplate bind by the keys of a map or the properties of a bean, so each
 * name must match a placeholder in the corresponding SQL field. Single-row lookups differ in what
 * they do on zero or several rows, as noted for each method.
 */
package cz.zcu.stag.services.dao.ess;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.ess.stag.DruhDokumentu;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * NamedParameterJdbcDaoSupport supplies both templates once a DataSource or JdbcTemplate has been
 * set on it; the assert lines below check that setup only when assertions are enabled.
 */
public class PodaciDenikDAOImpl extends NamedParameterJdbcDaoSupport implements PodaciDenikDAO {
    /**
     * Stateless lambdas that leave column reading to each bean's own loadFromResultSet, so one
     * static instance serves every call.
     */
    public static final RowMapper<PodaciDenikItem> podaciDenikItemMapper = (resultSet, i) -> new PodaciDenikItem().loadFromResultSet(resultSet,i);
    public static final RowMapper<TypDokumentuItem> typDokumentuMapper = (resultSet, i) -> new TypDokumentuItem().loadFromResultSet(resultSet, i);
    /**
     * The two applicant ids are read with getObject first because getLong returns 0 for SQL NULL,
     * so a missing id stays null instead of becoming 0.
     */
    public static final RowMapper<EssStudentUchazecPisemnosti> piMapper = new RowMapper<EssStudentUchazecPisemnosti>() {
        @Override
        public EssStudentUchazecPisemnosti mapRow(ResultSet resultSet, int i) throws SQLException {
            final EssStudentUchazecPisemnosti bean = new EssStudentUchazecPisemnosti();
            bean.setOsCislo(resultSet.getString("os_cislo"));
            bean.setUchazecIdnoPrri(resultSet.getObject("uchazec_idno_prri") == null ? null : resultSet.getLong("uchazec_idno_prri"));
            bean.setUchazecIdnoPrrw(resultSet.getObject("uchazec_idno_prrw") == null ? null : resultSet.getLong("uchazec_idno_prrw"));
            bean.setNazevSpisu(resultSet.getString("nazev_spisu"));
            bean.setFakulta(resultSet.getString("fakulta"));
            return bean;
        }
    };
    /**
     * Reads the three id columns as strings; the two person lookups below share it.
     */
    public static final RowMapper<EssOsobaVEssPisemnosti> osMapper = new RowMapper<EssOsobaVEssPisemnosti>() {
        @Override
        public EssOsobaVEssPisemnosti mapRow(ResultSet resultSet, int i) throws SQLException {
            final EssOsobaVEssPisemnosti bean = new EssOsobaVEssPisemnosti();
            bean.setEssIdOsoba(resultSet.getString("id_uziv_v_erms"));
            bean.setEssIdUzel(resultSet.getString("id_spis_uzlu_v_erms"));
            bean.setEssIdVypravny(resultSet.getString("id_vypravny_v_erms"));
            return bean;
        }
    };
    private static final Logger logger = Logger.getLogger(PodaciDenikDAOImpl.class);
    /**
     * Read once when the class loads, so a log level changed later does not switch these debug
     * messages on or off; the flag only saves building the message strings.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    @Override
    public void updateDatumOdeslani(long podeIdno, Date datumOdeslani) {
        // Map.of rejects null values, so a null datumOdeslani throws NullPointerException before
        // the update runs. The info line is logged even when no row matched podeIdno, because the
        // update count is ignored.
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_ODESLANI, Map.of(
                "podeIdno", podeIdno,
                "datumOdeslani", datumOdeslani));
        logger.info("Uspesne updatovano datum odeslani. PodeIdno=" + podeIdno + ", datumOdeslani=" + datumOdeslani);
    }

    @Override
    public void updatePodaciDenikItemVzdaniSePravaNaOdvolani(long podeIdno, Date datum) {
        // Same Map.of rule: a null date throws here, so this method cannot set the value to null.
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_PODACI_DENIK_ITEM_PRAVO_ODVOLANI, Map.of(
                "podeIdno", podeIdno,
                "vzdaniSePravaNaOdvolani", datum));
        logger.info("Uspesne updatovano vzdani se prava na odvolani: podeIdno=" + podeIdno +", datum=" + datum);
    }

    @Override
    public void updatePodaciDenikIdentifikator(long podeIdno, String identifikator) {
        // identifikator must not be null, again because of Map.of; unlike the two updates above,
        // nothing is logged.
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_PODACI_DENIK_ITEM_IDENTIFIKATOR, Map.of(
                "podeIdno", podeIdno,
                "identifikator", identifikator));
    }

    @Override
    public void updatePodaciDenikZpracovava(long podeIdno, String zpracovava) {
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_PODACI_DENIK_ITEM_ZPRACOVAVA, Map.of(
                "podeIdno", podeIdno,
                "zpracovava", zpracovava));
    }

    @Override
    public boolean deletePodaciDenikItem(final String cisloPisemnosti) {
        // The single positional parameter receives cisloPisemnosti; false means no row was
        // deleted.
        return (getJdbcTemplate().update(SQL_DELETE_PODACI_DENIK_ITEM, cisloPisemnosti)) > 0;
    }

    @Override
    public EssOsobaVEssPisemnosti selectOsobaUzelVEssProPisemnost(final PodaciDenikItem podaciDenikItem) {
        try {
            // Named parameters are resolved from the item's bean getters. Zero rows give null, but
            // several rows still throw IncorrectResultSizeDataAccessException, because only its
            // empty-result subclass is caught.
            return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_OSOBA_V_ESS, new BeanPropertySqlParameterSource(podaciDenikItem), osMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public EssOsobaVEssPisemnosti selectOsobaProNahlizeniDoSpisu(final String osCislo, final Long uchazecIdno) {
        // With neither id there is nothing to look up, so no query runs.
        if (osCislo == null && uchazecIdno == null) {
            return null;
        }
        // The student query is used whenever osCislo is given, even if uchazecIdno is set as well;
        // for example osCislo "A1" with uchazecIdno 7 runs the student variant.
        final String sql = osCislo != null ? SQL_SELECT_OSOBA_NAHLIZENI_STUDENT : SQL_SELECT_OSOBA_NAHLIZENI_UCHAZEC;

        // A HashMap rather than Map.of, because one of the two values is usually null; both keys
        // are always bound, so either SQL variant finds its name.
        final Map<String, Object> m = new HashMap<String, Object>(2);
        m.put("os_cislo", osCislo);
        m.put("uchazec_idno", uchazecIdno);
        final List<EssOsobaVEssPisemnosti> list = getNamedParameterJdbcTemplate().query(sql, m, osMapper);
        // Extra rows are ignored and only the first is returned; no rows give null.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public String selectCisloSpisuUchazec(final long uchazecIdno) {
        try {
            // singleResult already yields null for an empty list; the catch turns several rows
            // into null as well, so a caller cannot tell none from several.
            return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_CISLO_SPISU_UCHAZEC, Map.of("uchazec_idno", uchazecIdno), String.class));
        } catch (final IncorrectResultSizeDataAccessException e) {
        return null;
        }
    }

    @Override
    public String selectCisloSpisuStudent(final String osCislo) {
        try {
            // Same handling as the applicant variant; osCislo must be non-null because of Map.of.
            return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_CISLO_SPISU_STUDENT, Map.of("os_cislo", osCislo), String.class));
        } catch (final IncorrectResultSizeDataAccessException e) {
        return null;
        }
    }

    @Override
    public List<SpisPrejmenovaniData> selectSpisyProPrejmenovaniOsoby(final long osobIdno) {
        final Map<String, Object> m = new HashMap<>(2);
        m.put("osobIdno", osobIdno);
        // BeanPropertyRowMapper fills SpisPrejmenovaniData by matching column names to its
        // properties; a column with no matching property is skipped.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_SPISY_PRO_PREJMENOVANI_OSOBY, m, new BeanPropertyRowMapper<>(SpisPrejmenovaniData.class));
    }

    @Override
    public PodaciDenikItem selectPodaciDenikItem(final String cisloPisemnosti) {
        // Null when no row matches; several rows make singleResult throw
        // IncorrectResultSizeDataAccessException, which is not caught here.
        return DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_SELECT_PODACI_DENIK_ITEM, new Object[] {cisloPisemnosti}, podaciDenikItemMapper));
    }

    @Override
    public PodaciDenikItem selectPodaciDenikItemByPodeIdno(final long podeIdno) {
        // Fails only with assertions enabled; otherwise a missing template shows up as a
        // NullPointerException on the next line.
        assert getJdbcTemplate() != null;

        return DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_SELECT_PODACI_DENIK_ITEM_BY_PODEIDNO, podaciDenikItemMapper, podeIdno));
    }

    @Override
    public PodaciDenikItem selectPodaciDenikItemNasledujici(final long podeIdnoAktualni) {
        assert getJdbcTemplate() != null;
        return DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_SELECT_PODACI_DENIK_ITEM_NASLEDUJICI, podaciDenikItemMapper,podeIdnoAktualni));
    }

    @Override
    public List<PodaciDenikItem> selectPodaciDenikItemByIdentifikator(final String identifikator) {
        // Returns every matching row; the list is empty, not null, when nothing matches.
        return getJdbcTemplate().query(SQL_SELECT_PODACI_DENIK_ITEM_ID, new Object[] {identifikator}, podaciDenikItemMapper);
    }

    @Override
    public List<PodaciDenikItem> selectPodaciDenikItemByCJ(final String cisloJednaci, final String identifikator) {
        final Map<String, Object> m = new HashMap<String, Object>(2);
        m.put("cisloJednaci", cisloJednaci);
        m.put("identifikator", identifikator);
        // The flag is true only when identifikator is non-empty according to
        // HelperFunctions.isEmpty, and the query text is prepared from that flag before running;
        // identifikator is bound in the map either way.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PODACI_DENIK_ITEM_CJ, new boolean[] {!HelperFunctions.isEmpty(identifikator)});
        return getNamedParameterJdbcTemplate().query(sql, m, podaciDenikItemMapper);
    }

    @Override
    public List<PodaciDenikItem> selectPodaciDenikByUchazecIdno(long uchazecIdno) {
        final Map<String, Object> m = new HashMap<String, Object>(2);
        m.put("uchazecIdno", uchazecIdno);
        return getNamedParameterJdbcTemplate().query( SQL_SELECT_PODACI_DENIK_ITEM_UCHAZECIDNO, m, podaciDenikItemMapper);
    }

    @Override
    public List<PodaciDenikItem> selectPodaciDenikByOsCislo(String osCislo) {
        final Map<String, Object> m = new HashMap<String, Object>(2);
        m.put("osCislo", osCislo);
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_PODACI_DENIK_ITEM_OSCISLO, m, podaciDenikItemMapper);
    }

    @Override
    public Map<Long, PodaciDenikItem> selectPodaciDenikItemsByPodeIdnos(final List<Long> podeIdnoList) {
        // Null or empty input returns an immutable empty map without touching the database.
        if (podeIdnoList == null || podeIdnoList.isEmpty()) {
            return Collections.emptyMap();
        } else {
            // A ResultSetExtractor instead of a RowMapper list, so rows go straight into a map
            // keyed by podeIdno.
            return getNamedParameterJdbcTemplate().query( SQL_SELECT_PODACI_DENIK_ITEMS_BY_PODEIDNOS, Map.of("podeIdnoList", podeIdnoList), new ResultSetExtractor<Map<Long, PodaciDenikItem>>()  {

                @Override
                public Map<Long, PodaciDenikItem> extractData(ResultSet rs) throws SQLException, DataAccessException {
                    // Ids with no row are simply absent from the result, and if two rows share a
                    // podeIdno the later one replaces the earlier.
                    Map<Long, PodaciDenikItem> res = new HashMap<>(podeIdnoList.size());
                    int i = 0;
                    while (rs.next()) {
                        i++;
                        final PodaciDenikItem podaciDenikItem = podaciDenikItemMapper.mapRow(rs, i++);
                        res.put(podaciDenikItem.getPodeIdno(), podaciDenikItem);
                    }
                    return res;
                }
            });
        }
    }
    @Override
    public TypDokumentuItem selectTypDokumentuItem(final long tydoIdno) {
        // Null for an unknown tydoIdno; several rows throw.
        return DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_SELECT_TYP_DOKUMENTU_ITEM, typDokumentuMapper, tydoIdno));
    }

    @Override
    public void incrementAktualniPocetPdf(final long podeIdno) {
        // The update count is ignored, so an unknown podeIdno passes without notice.
        getJdbcTemplate().update(SQL_INCREMENT_AKTUALNI_POCET_PDF, podeIdno);
    }

    @Override
    public TypDokumentuItem selectTypDokumentuItemByIdentifikator(final String identifikator) {
        try {
            // EmptyResultDataAccessException is a subclass of the caught exception, so both zero
            // rows and several rows end as null.
            return getJdbcTemplate().queryForObject(SQL_SELECT_TYP_DOKUMENTU_ITEM_BY_ID, typDokumentuMapper, identifikator);
        } catch (final IncorrectResultSizeDataAccessException e) {
            return null;
        }
    }

    @Override
    public void updateStudentCisloSpisu(final String osCislo, final String cisloSpisu) {
        if (isDebugEnabled) logger.debug("Nastavuji v tabulce studenti cislo spisu: '" + osCislo + "' -> '" + cisloSpisu + "'");
        // Positional order is value first, then key: cisloSpisu fills the first placeholder and
        // osCislo the second.
        getJdbcTemplate().update(SQL_UPDATE_STUDENT_CISLO_SPISU, cisloSpisu, osCislo);
    }

    @Override
    public void updateUchazecCisloSpisuW(final long uchazecIdno, final String cisloSpisu) {
        if (isDebugEnabled) logger.debug("Nastavuji v tabulce pr_rizeni_www cislo spisu: '" + uchazecIdno + "' -> '" + cisloSpisu + "'");
        // Both applicant variants take cisloSpisu before uchazecIdno; they differ only in the SQL
        // field used, which the debug text ties to pr_rizeni_www here and pr_rizeni below.
        getJdbcTemplate().update(SQL_UPDATE_RIZENI_CISLO_SPISU_W, cisloSpisu, uchazecIdno);
    }

    @Override
    public void updateUchazecCisloSpisuI(final long uchazecIdno, final String cisloSpisu) {
        if (isDebugEnabled) logger.debug("Nastavuji v tabulce pr_rizeni cislo spisu: '" + uchazecIdno + "' -> '" + cisloSpisu + "'");
        getJdbcTemplate().update(SQL_UPDATE_RIZENI_CISLO_SPISU_I, cisloSpisu, uchazecIdno);
    }

    @Override
    public void deletePrSpisCislaSpisu(final String fakulta, final String rok) {
        if (isDebugEnabled) logger.debug("Mazu v tabulce SPIS_PR_CISLA_SPISU polozku: '" + fakulta + "', '" + rok + "'");
        // fakulta binds first, rok second, both as strings.
        getJdbcTemplate().update(SQL_DELETE_SPIS_PR_CISLA_SPISU, fakulta, rok);
    }

    @Override
    public Map<String, Object> selectStagUserShortInfo(final String stagUserName, final Long tydoIdno) {
        final Map<String, Object> m = new HashMap<String, Object>(2);
        m.put("stagUserName", stagUserName);
        m.put("tydoIdno", tydoIdno);
        try {
            // queryForMap returns one row as a column-name map; zero rows give null, while several
            // rows still throw. tydoIdno may be null here because a HashMap is used.
            return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_STAG_USER_SHORT_INFO,m);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Map<String, Object> selectStudentShortInfo(final String osCislo, final Long tydoIdno) {
        final Map<String, Object> m = new HashMap<String, Object>(2);
        m.put("osCislo", osCislo);
        m.put("tydoIdno", tydoIdno);
        try {
            return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_STUDENT_SHORT_INFO,m);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Map<String, Object> selectUchazecShortInfo(final Long uchazecIdnoPrrw, final Long uchazecIdnoPrri, final Long tydoIdno) {
        // exactly one of the two applicant ids has to be given
        if ((uchazecIdnoPrrw == null) == (uchazecIdnoPrri == null))
            return null;
        // The flag is true for the prrw id. For example prrw=5 with prri=null passes the check
        // above (false == true is false) and binds uchazecIdno=5, while both null or both set
        // return null before any query.
        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCHAZEC_SHORT_INFO, new boolean[] {uchazecIdnoPrrw != null});

        final Map<String, Object> m = new HashMap<String, Object>(2);
        // Whichever id was given is bound under the one name uchazecIdno.
        m.put("uchazecIdno", uchazecIdnoPrrw != null ? uchazecIdnoPrrw : uchazecIdnoPrri);
        m.put("tydoIdno", tydoIdno);
        try {
            return getNamedParameterJdbcTemplate().queryForMap(sql, m);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public PodaciDenikItem selectPisemnostUchazeceByTydoIdno(final long uchazecIdno, final long tydoIdno) {
        final Map<String, Object> m = new HashMap<String, Object>(2);
        m.put("uchazecIdno", uchazecIdno);
        m.put("tydoIdno", tydoIdno);
        // Null for no match; several rows throw, and that is not caught.
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(SQL_SELECT_PISEMNOST_UCHAZECE_BY_TYDOIDNO, m, podaciDenikItemMapper));
    }

    @Override
    public String selectCisloJednaciUchazece(long uchazecIdno) {
        // Bound under the name p_uchazec_idno, unlike the camelCase names used elsewhere; null
        // when no row, exception when more than one.
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_CJ_UCHAZECE, Map.of("p_uchazec_idno", uchazecIdno), String.class));
    }

    @Override
    public Date selectDatumMezniProOdvolani(long podeIdno) {
        // Null when no row matches; several rows throw.
        return DataAccessUtils.singleResult(getJdbcTemplate().queryForList(SQL_SELECT_DATUM_MEZNI_PRO_ODVOLANI, Date.class, podeIdno));
    }

    @Override
    public boolean isUchazecVlastnikPisemnosti(long podeIdno, long osobIdno) {
        assert getNamedParameterJdbcTemplate() != null;
        // True only for a count of exactly 1, so both 0 and 2 give false. With assertions off, a
        // null result throws NullPointerException when unboxed for the comparison.
        Integer i = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_IS_UCHAZEC_VLASTNIK_PISEMNOSTI, Map.of("podeIdno", podeIdno, "osobIdno", osobIdno), Integer.class);
        assert i != null;
        return i == 1;
    }

    @Override
    public String selectOsCisloProUchazecIdno(long uchazecIdno) {
        try {
            assert getJdbcTemplate() != null;
            // Both zero rows and several rows end as null, for the same subclass reason as the
            // document-type lookup by identifikator.
            return getJdbcTemplate().queryForObject(SQL_SELECT_OS_CISLO_PRO_UCHAZECIDNO, String.class, uchazecIdno);
        } catch (IncorrectResultSizeDataAccessException e) {
            return null;
        }
    }

    @Override
    public List<Long> selectPodeIdnaOdvolatelnych(String osCislo) {
        assert getJdbcTemplate() != null;
        // An empty list, not null, when the student has none.
        return getJdbcTemplate().queryForList(SQL_SELECT_PODEIDNO_VSECH_PISEMNOSTI_STUDENTA_ODVOLATELNYCH_PODLE_TYDO, Long.class, osCislo);
    }

    @Override
    public List<Long> selectPodeIdnaOdvolatelnych(long uchazecIdno) {
        assert getJdbcTemplate() != null;
        // uchazecIdno is passed twice because the SQL text takes it in two positional slots,
        // filled in argument order.
        return getJdbcTemplate().queryForList(SQL_SELECT_PODEIDNO_VSECH_PISEMNOSTI_UCHAZECE_ODVOLATELNYCH_PODLE_TYDO, Long.class, uchazecIdno, uchazecIdno);
    }

    @Override
    public Optional<Long> selectNasledujiciTypDokumentu(long tydoIdnoPredchozi, DruhDokumentu dd) {
        assert getNamedParameterJdbcTemplate() != null;
        // dd must be non-null; its getCode value is bound, not the enum itself.
        final Map<String,Object> params = Map.of(
                "tydoIdnoPredchozi", tydoIdnoPredchozi,
                "druhDokumentu", dd.getCode());
        final List<Long> results = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_NASLEDUJICI_TYP_DOKUMENTU, params, Long.class);
        // Zero rows give an empty Optional and one row is wrapped; two rows throw with expected
        // size 1 and actual size 2.
        if (results.isEmpty()) {
            return Optional.empty();
        } else if (results.size() > 1) {
            throw new IncorrectResultSizeDataAccessException("Pro zadané parametry nalezen více než jeden typ dokumentu. Měl by být nejvýše jeden.", 1, results.size());
        } else {
            return Optional.of(results.get(0));
        }
    }

    /**
     * Public and mutable, and not assigned in this class: each method reads its field at call
     * time, so a field still null makes that call fail, and a reassignment affects every instance
     * at once.
     */
    public static String SQL_SELECT_PODACI_DENIK_ITEM_BY_PODEIDNO;
    public static String SQL_SELECT_PODACI_DENIK_ITEMS_BY_PODEIDNOS;
    public static String SQL_SELECT_PODACI_DENIK_ITEM_NASLEDUJICI;
    public static String SQL_UPDATE_DATUM_ODESLANI;
    public static String SQL_UPDATE_PODACI_DENIK_ITEM_PRAVO_ODVOLANI;
    public static String SQL_UPDATE_PODACI_DENIK_ITEM_IDENTIFIKATOR;
    public static String SQL_UPDATE_PODACI_DENIK_ITEM_ZPRACOVAVA;
    public static String SQL_DELETE_PODACI_DENIK_ITEM;
    public static String SQL_SELECT_PODACI_DENIK_ITEM;
    public static String SQL_SELECT_PODACI_DENIK_ITEM_ID;
    public static String SQL_SELECT_PODACI_DENIK_ITEM_CJ;
    public static String SQL_SELECT_PODACI_DENIK_ITEM_UCHAZECIDNO;
    public static String SQL_SELECT_PODACI_DENIK_ITEM_OSCISLO;
    public static String SQL_SELECT_CJ_UCHAZECE;
    public static String SQL_SELECT_TYP_DOKUMENTU_ITEM;
    public static String SQL_SELECT_TYP_DOKUMENTU_ITEM_BY_ID;
    public static String SQL_SELECT_OSOBA_V_ESS;
    public static String SQL_SELECT_OSOBA_NAHLIZENI_STUDENT;
    public static String SQL_SELECT_OSOBA_NAHLIZENI_UCHAZEC;
    public static String SQL_UPDATE_STUDENT_CISLO_SPISU;
    public static String SQL_UPDATE_RIZENI_CISLO_SPISU_W;
    public static String SQL_UPDATE_RIZENI_CISLO_SPISU_I;
    public static String SQL_DELETE_SPIS_PR_CISLA_SPISU;
    public static String SQL_SELECT_SPISY_PRO_PREJMENOVANI_OSOBY;
    public static String SQL_SELECT_STUDENT_SHORT_INFO;
    public static String SQL_SELECT_STAG_USER_SHORT_INFO;
    public static String SQL_SELECT_UCHAZEC_SHORT_INFO;
    public static String SQL_INCREMENT_AKTUALNI_POCET_PDF;
    public static String SQL_SELECT_DATUM_MEZNI_PRO_ODVOLANI;
    public static String SQL_SELECT_CISLO_SPISU_UCHAZEC;
    public static String SQL_SELECT_CISLO_SPISU_STUDENT;
    public static String SQL_SELECT_PISEMNOST_UCHAZECE_BY_TYDOIDNO;
    public static String SQL_SELECT_IS_UCHAZEC_VLASTNIK_PISEMNOSTI;
    public static String SQL_SELECT_PODEIDNO_VSECH_PISEMNOSTI_STUDENTA_ODVOLATELNYCH_PODLE_TYDO;
    public static String SQL_SELECT_PODEIDNO_VSECH_PISEMNOSTI_UCHAZECE_ODVOLATELNYCH_PODLE_TYDO;
    public static String SQL_SELECT_OS_CISLO_PRO_UCHAZECIDNO;
    public static String SQL_SELECT_NASLEDUJICI_TYP_DOKUMENTU;
}
