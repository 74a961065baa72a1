/*
 * Reads and updates student study records through Spring JDBC, with one SQL statement per method.
 * Each statement comes from a public static String field that nothing in this class assigns, so
 * each field must hold its statement before its method runs. Arguments are bound either as
 * positional arrays for getJdbcTemplate, whose order must follow the "?" order in the statement,
 * or as name-keyed maps for getNamedParameterJdbcTemplate. Several methods first resolve
 * conditional sections with SQLConditionalQueryUtils.parseConditionalQuery and a boolean array.
 * Most methods return Spring's raw row maps; three mappers build KvalifikacniPraceStudenta,
 * Predmet with StavPredmetu, and KontextInfo beans, and one query writes into a caller-supplied
 * Vizualizace instead of returning rows. Empty results are handled per method: null from an empty
 * list, null from a caught EmptyResultDataAccessException, null from firstRowOrNull, or an empty
 * list or uncaught exception.
 */
package cz.zcu.stag.dao.student;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.StavPredmetu;
import cz.zcu.stag.beans.vizualizace.Vizualizace;
import cz.zcu.stag.dao.student.beans.KvalifikacniPraceStudenta;
import cz.zcu.stag.services.types.common.WSStudentStatistikyRocniBean;
import cz.zcu.stag.services.types.common.WSStudentStatistikySumaBean;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Both getJdbcTemplate and getNamedParameterJdbcTemplate come from the
 * NamedParameterJdbcDaoSupport base, so positional and named queries share the data source set on
 * that base and reach the same database.
 */
public class StudentDAOImpl extends NamedParameterJdbcDaoSupport implements StudentDAO {

    private static final Logger logger = Logger.getLogger(StudentDAOImpl.class);
    /**
     * The debug level is read once when the class loads, so the debug guards in the row mappers
     * keep that answer even if logging is reconfigured later.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Statements for the queries below are static and not final, so one assignment affects every
     * instance. Each statement must keep its placeholders in step with the argument array or
     * parameter-map keys that its method supplies.
     */
    public static String SQL_SELECT_CASOVE_RADY;
    public static String SQL_SELECT_KOMPLETNI_INFO;
    public static String SQL_SELECT_OSCISLO_BY_LOGIN;
    public static String SQL_SELECT_TERMINY_STUDENTA;
    public static String SQL_SELECT_ROKY_ZNAMEK;
    public static String SQL_SELECT_PREDMETY;
    public static String SQL_SELECT_ROCNI_STATISTIKY;
    public static String SQL_SELECT_SUMARNI_STATISTIKY;
    public static String SQL_SELECT_BLOKY_STPLANU;
    public static String SQL_SELECT_BLOKY_SEGMENTU;
    public static String SQL_SELECT_STUDIJNI_OBOR;
    public static String SQL_SELECT_STUDIJNI_OBORY_NAPRIC_ROKY;
    public static String SQL_SELECT_STATUS_PREDMETU;
    public static String SQL_SELECT_SAMOSTATNE_PREDMETY;
    public static String SQL_SELECT_PREDMETY_BLOKU;
    public static String SQL_SELECT_NAME_BY_LOGIN;
    public static String SQL_SELECT_KROUZEK_BY_STUDENT;
    public static String SQL_SELECT_UDAJE_O_KVALIF_PRACI;
    public static String SQL_SELECT_UDAJE_O_KV_PR_ADIPIDNO;
    public static String SQL_SELECT_ROK_ZAPISU;
    public static String SQL_SELECT_ECTS_TOR_NAS_STUDENT_HODNOCENI;
    public static String SQL_SELECT_ECTS_TOR_CIZI_STUDENT_PREDMETY;
    public static String SQL_SELECT_ECTS_TOR_CIZI_STUDENT_HODNOCENI;
    public static String SQL_SELECT_ECTS_TOR_NAS_STUDENT_GRADING_SCALE;
    public static String SQL_SELECT_ECTS_TOR_CIZI_STUDENT_GRADING_SCALE;
    public static String SQL_SELECT_ECTS_TOR_NAS_STUDENT_PREDMETY;
    public static String SQL_SELECT_ECTS_LA_CIZI_STUDENT_ZAKLAD;
    public static String SQL_SELECT_ECTS_LA_CIZI_STUDENT_PREDMETY;
    public static String SQL_SELECT_ECTS_SAF_CIZI_STUDENT_ZAKLAD;
    public static String SQL_SELECT_ECTS_SAF_CIZI_STUDENT_VYJEZDY;
    public static String SQL_SELECT_ECTS_TOR_CIZI_STUDENT_ZAKLAD;
    public static String SQL_SELECT_ECTS_LA_NAS_STUDENT_ZAKLAD;
    public static String SQL_SELECT_ECTS_LA_NAS_STUDENT_PREDMETY;
    public static String SQL_SELECT_ECTS_LA_NAS_STUDENT_NAHRAZENE_PREDMETY;
    public static String SQL_SELECT_ECTS_SAF_NAS_STUDENT_ZAKLAD;
    public static String SQL_SELECT_ECTS_SAF_NAS_STUDENT_VYJEZDY;
    public static String SQL_SELECT_ECTS_TOR_NAS_STUDENT_ZAKLAD;
    public static String SQL_SELECT_ECTS_POF_ZAKLAD;
    public static String SQL_SELECT_ECTS_POF_ABSOL_PREDMETY;
    public static String SQL_SELECT_ECTS_POF_NAHRAZENE_PREDMETY;
    public static String SQL_SELECT_ECTS_POF2_ABSOL_PREDMETY;
    public static String SQL_SELECT_ECTS_POF2_NAHRAZENE_PREDMETY;
    public static String SQL_SELECT_ZL_A_TYP_CELKOVEHO_PRUMERU;
    public static String SQL_SELECT_DOSTUPNE_AKCE;
    public static String SQL_SELECT_DOSTUPNE_AKCE_G;
    public static String SQL_SELECT_KVALIF_PRACE_INFO;
    public static String SQL_SELECT_VIZUALIZACE_PLANY;
    public static String SQL_SELECT_VIZUALIZACE_PREDMETY;
    public static String SQL_SELECT_VIZUALIZACE_PREDMETY_PREDZAPIS;
    public static String SQL_SELECT_VIZUALIZACE_PREDMETY_G;
    public static String SQL_SELECT_PREDMETY_MIMO_PLAN;
    public static String SQL_SELECT_HISTORIE_HODNOCENI;
    public static String SQL_SELECT_VIZUALIZACE_KREDITY;
    public static String SQL_SELECT_VIZUALIZACE_PREDMETY_ZNAMKY;
    public static String SQL_SELECT_STUDIA_CASTI_OSTATNIHO_STUDIA;
    public static String SQL_SELECT_STUDIA_OSTATNI_STUDIA;
    public static String SQL_SELECT_STUDIA_ZKOUMANE_STUDIUM;
    public static String SQL_SELECT_STUDIA_PERIODY;
    public static String SQL_SELECT_STUDIA_ODSTUDOVANA_STUDIA;
    public static String SQL_SELECT_ZAPSANE_NEPROBEHLE_TERMINY;
    public static String SQL_SELECT_KONTEXT_INFO;
    public static String SQL_SELECT_POCTY_NEOML_POKUSU;
    public static String SQL_SELECT_SPLATKY_POPLATKU;
    public static String SQL_SELECT_INFO_FOR_OS_CISLO;
    public static String SQL_SELECT_PRIHLASOVANI_STUDENTA_NA_TERMINY;
    public static String SQL_SELECT_REGISTRACE_STUDENTA_NA_TERMINY;
    public static String SQL_SELECT_REGISTRACE_STUDENTA_NA_TERMINY_KONKR_PREDMETU;
    public static String SQL_SELECT_STUDENT_V_ROCE_INFO;
    public static String SQL_SELECT_ZAPISY_STUDENTA;
    public static String SQL_SELECT_VIZUALIZACE_ZMENY;
    public static String SQL_SELECT_VYSLEDKY_KURZU;
    public static String SQL_UPDATE_DATUM_POSLEDNIHO_TISKU_POTVRZENI_S_PECETI;
    public static String SQL_UPDATE_DATUM_POSLEDNIHO_TISKU_PRUBEHU_STUDIA_S_PECETI;
    public static String SQL_SELECT_STUDENTOVO_TERMINY_ZAPISU_DO_STUDIA;
    public static String SQL_SELECT_USPESNA_DOAMCI_STUDIA;
    public static String SQL_SELECT_KONTROLY_STUDIA;
    public static String SQL_SELECT_KVALIF_PRACE_STUDENTA;
    public static String SQL_SELECT_OBHAJOBY_VSKP_STUDENTA;
    public static String SQL_SELECT_STUDENTOVA_DOBA_STUDIA;
    public static String SQL_SELECT_ZAPISY_DO_STUDIA;
    public static String SQL_SELECT_PLNENI_ZNAMKY;
    public static String SQL_SELECT_PLNENI_ZAPSANE_TERMINY;
    public static String SQL_SELECT_PLNENI_VYPSANE_TERMINY;
    public static String SQL_SELECT_PLNENI_PREDMETY_BEZ_TERMINU;
    public static String SQL_SELECT_PLNENI_AKTIVITY;
    public static String SQL_SELECT_SEARCH_STUDENTI;
    public static String SQL_SELECT_OS_CISLA_BY_OSOBIDNO;
    public static String SQL_SELECT_STAV_STUDENTA;

    /**
     * Turns one row into a KvalifikacniPraceStudenta by reading each column by name. A column
     * missing from the select list makes getString or getInt throw SQLException, so any statement
     * used with it must return all these columns. It keeps no state between rows, so this one
     * instance serves every call.
     */
    RowMapper<KvalifikacniPraceStudenta> KVALIFIKACNI_PRACE_STUDENTA_MAPPER = new RowMapper<KvalifikacniPraceStudenta>() {

        @Override
        public KvalifikacniPraceStudenta mapRow(ResultSet rs, int rowNum) throws SQLException {
            KvalifikacniPraceStudenta tmp = new KvalifikacniPraceStudenta();

            tmp.setTemaHlavni(rs.getString("TEMA_HLAVNI"));
            tmp.setTemaHlavniAng(rs.getString("TEMA_HLAVNI_ANG"));
            tmp.setTemaSoubezne(rs.getString("TEMA_SOUBEZNE"));
            tmp.setTemaVedlejsi(rs.getString("TEMA_VEDLEJSI"));
            tmp.setRozsahGrPr(rs.getString("ROZSAH_GR_PR"));
            tmp.setRozsahPrZpr(rs.getString("ROZSAH_PR_ZPR"));
            tmp.setSeznamLiter(rs.getString("SEZNAM_LITER"));
            tmp.setZasady(rs.getString("ZASADY"));
            // getInt gives 0 for SQL NULL, so an absent value and a stored 0 reach the bean as the
            // same number; the same holds for every getInt column below.
            tmp.setZnamkaVed(rs.getInt("ZNAMKA_VED"));
            // Each timestamp is read twice. The null check leaves the bean field at its default
            // for SQL NULL, and only a present value goes through toLocalDateTime, which would
            // otherwise throw NullPointerException.
            if (rs.getTimestamp("DAT_VED") != null) tmp.setDatVed(rs.getTimestamp("DAT_VED").toLocalDateTime());
            tmp.setPosudekVed(rs.getString("POSUDEK_VED"));
            tmp.setZnamkaOpon(rs.getInt("ZNAMKA_OPON"));
            if (rs.getTimestamp("DAT_OPON") != null) tmp.setDatOpon(rs.getTimestamp("DAT_OPON").toLocalDateTime());
            tmp.setPosudekOpon(rs.getString("POSUDEK_OPON"));
            if (rs.getTimestamp("DAT_ZADANI") != null) tmp.setDatZadani(rs.getTimestamp("DAT_ZADANI").toLocalDateTime());
            if (rs.getTimestamp("PLAN_DAT_ODEVZDANI") != null)
                tmp.setPlanDatOdevzdani(rs.getTimestamp("PLAN_DAT_ODEVZDANI").toLocalDateTime());
            if (rs.getTimestamp("DAT_ODEVZDANI") != null)
                tmp.setDatOdevzdani(rs.getTimestamp("DAT_ODEVZDANI").toLocalDateTime());
            if (rs.getTimestamp("DAT_VYSTAVENI") != null)
                tmp.setDatVystaveni(rs.getTimestamp("DAT_VYSTAVENI").toLocalDateTime());
            tmp.setZnamka(rs.getInt("ZNAMKA"));
            tmp.setPrubehObhajoby(rs.getString("PRUBEH_OBHAJOBY"));
            tmp.setVyjadreni(rs.getString("VYJADRENI"));
            tmp.setStatus(rs.getString("STATUS"));
            tmp.setJazyk(rs.getString("JAZYK"));
            tmp.setKnihovna(rs.getString("KNIHOVNA"));
            if (rs.getTimestamp("DAT_KNIHOVNA") != null)
                tmp.setDatKnihovna(rs.getTimestamp("DAT_KNIHOVNA").toLocalDateTime());
            tmp.setRozsahSt(rs.getString("ROZSAH_ST"));
            tmp.setKlicSlova(rs.getString("KLIC_SLOVA"));
            tmp.setIlustrace(rs.getString("ILUSTRACE"));
            tmp.setMapy(rs.getString("MAPY"));
            tmp.setPlany(rs.getString("PLANY"));
            tmp.setNoty(rs.getString("NOTY"));
            tmp.setPortrety(rs.getString("PORTRETY"));
            if (rs.getTimestamp("DAT_OBHAJOBY") != null)
                tmp.setDatObhajoby(rs.getTimestamp("DAT_OBHAJOBY").toLocalDateTime());
            tmp.setVyjadreniCizi(rs.getString("VYJADRENI_CIZI"));
            tmp.setKlicSlovaCizi(rs.getString("KLIC_SLOVA_CIZI"));
            tmp.setPrevzatoKnihovna(rs.getString("PREVZATO_KNIHOVNA"));
            tmp.setKnihovnaOdeslano(rs.getString("KNIHOVNA_ODESLANO"));
            tmp.setPrilohy(rs.getString("PRILOHY"));
            tmp.setFormaPublikace(rs.getString("FORMA_PUBLIKACE"));
            tmp.setTisknout(rs.getString("TISKNOUT"));
            tmp.setOwner(rs.getString("OWNER"));
            if (rs.getTimestamp("DATE_OF_INSERT") != null)
                tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT").toLocalDateTime());
            tmp.setUpdator(rs.getString("UPDATOR"));
            if (rs.getTimestamp("DATE_OF_UPDATE") != null)
                tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE").toLocalDateTime());
            // Identifier columns read with getInt also become 0 when NULL, so a missing link and
            // an id of 0 look the same to callers.
            tmp.setAdipidno(rs.getInt("ADIPIDNO"));
            tmp.setUcitidnoDekan(rs.getInt("UCITIDNO_DEKAN"));
            tmp.setUcitidnoVedkat(rs.getInt("UCITIDNO_VEDKAT"));
            tmp.setPracZkr(rs.getString("PRAC_ZKR"));
            tmp.setOsCislo(rs.getString("OS_CISLO"));
            tmp.setNazevDleStud(rs.getString("NAZEV_DLE_STUD"));
            tmp.setMistoVystaveni(rs.getString("MISTO_VYSTAVENI"));
            tmp.setUcitidnoZkous(rs.getInt("UCITIDNO_ZKOUS"));
            tmp.setGrafy(rs.getString("GRAFY"));
            tmp.setSchemata(rs.getString("SCHEMATA"));
            tmp.setTabulky(rs.getString("TABULKY"));
            tmp.setUrl(rs.getString("URL"));
            tmp.setTypSouboru(rs.getString("TYP_SOUBORU"));
            tmp.setUlozenySouborNazev(rs.getString("ULOZENY_SOUBOR_NAZEV"));
            tmp.setUlozenySouborPozn(rs.getString("ULOZENY_SOUBOR_POZN"));
            tmp.setUlozenySouborVelikost(rs.getInt("ULOZENY_SOUBOR_VELIKOST"));
            tmp.setCtxFormat(rs.getString("CTX_FORMAT"));
            tmp.setSouborOponentNazev(rs.getString("SOUBOR_OPONENT_NAZEV"));
            tmp.setSouborVedouciNazev(rs.getString("SOUBOR_VEDOUCI_NAZEV"));
            tmp.setHodnoceniZk(rs.getString("HODNOCENI_ZK"));
            tmp.setSlovniHodnoceni(rs.getString("SLOVNI_HODNOCENI"));
            tmp.setIdentifikator(rs.getString("IDENTIFIKATOR"));
            tmp.setUlozenySouborUrl(rs.getString("ULOZENY_SOUBOR_URL"));
            tmp.setSouborOponentUrl(rs.getString("SOUBOR_OPONENT_URL"));
            tmp.setSouborVedouciUrl(rs.getString("SOUBOR_VEDOUCI_URL"));
            tmp.setPlagiatPocetPodobnych(rs.getInt("PLAGIAT_POCET_PODOBNYCH"));
            if (rs.getTimestamp("PLAGIAT_DATUM") != null)
                tmp.setPlagiatDatum(rs.getTimestamp("PLAGIAT_DATUM").toLocalDateTime());
            tmp.setPlagiatNejPodobnost(rs.getInt("PLAGIAT_NEJ_PODOBNOST"));
            tmp.setPlagiatStav(rs.getInt("PLAGIAT_STAV"));
            tmp.setSouborPrubehObhajobyNazev(rs.getString("SOUBOR_PRUBEH_OBHAJOBY_NAZEV"));
            tmp.setSouborPrubehObhajobyUrl(rs.getString("SOUBOR_PRUBEH_OBHAJOBY_URL"));
            tmp.setPlagiatPosouzeniPodobnosti(rs.getString("PLAGIAT_POSOUZENI_PODOBNOSTI"));
            tmp.setPlagiatPosouzeniUcitidno(rs.getInt("PLAGIAT_POSOUZENI_UCITIDNO"));
            if (rs.getTimestamp("PLAGIAT_POSOUZENI_DATUM") != null)
                tmp.setPlagiatPosouzeniDatum(rs.getTimestamp("PLAGIAT_POSOUZENI_DATUM").toLocalDateTime());
            tmp.setPlagiatKomentar(rs.getString("PLAGIAT_KOMENTAR"));
            tmp.setKomiidno(rs.getInt("KOMIIDNO"));
            tmp.setZkontrolovano(rs.getString("ZKONTROLOVANO"));
            tmp.setUznano(rs.getString("UZNANO"));
            tmp.setKkdyidno(rs.getInt("KKDYIDNO"));
            tmp.setOboridno(rs.getInt("OBORIDNO"));
            tmp.setNazevDleStudAn(rs.getString("NAZEV_DLE_STUD_AN"));
            if (rs.getTimestamp("ZNEPLATNENI_DATUM") != null)
                tmp.setZneplatneniDatum(rs.getTimestamp("ZNEPLATNENI_DATUM").toLocalDateTime());
            tmp.setZneplatneniDuvod(rs.getString("ZNEPLATNENI_DUVOD"));
            tmp.setPlanDatOdevzdaniText(rs.getString("PLAN_DAT_ODEVZDANI_TEXT"));
            tmp.setZadanoFirmou(rs.getString("ZADANO_FIRMOU"));
            tmp.setHodnidnoVedouci(rs.getInt("HODNIDNO_VEDOUCI"));
            tmp.setHodnidnoOponent(rs.getInt("HODNIDNO_OPONENT"));
            tmp.setHodnidnoVskp(rs.getInt("HODNIDNO_VSKP"));
            tmp.setTyhoidnoVskp(rs.getInt("TYHOIDNO_VSKP"));
            tmp.setTyhoidnoVedouci(rs.getInt("TYHOIDNO_VEDOUCI"));
            tmp.setTyhoidnoOponent(rs.getInt("TYHOIDNO_OPONENT"));
            if (rs.getTimestamp("HODNIDNO_VSKP_DOU") != null)
                tmp.setHodnidnoVskpDou(rs.getTimestamp("HODNIDNO_VSKP_DOU").toLocalDateTime());
            tmp.setPokusCislo(rs.getInt("POKUS_CISLO"));
            tmp.setPoslatDoKnihovny(rs.getString("POSLAT_DO_KNIHOVNY"));
            tmp.setNazevVyslednyCz(rs.getString("NAZEV_VYSLEDNY_CZ"));
            tmp.setNazevVyslednyAn(rs.getString("NAZEV_VYSLEDNY_AN"));
            if (rs.getTimestamp("ODSOUHLASENI_DOU") != null)
                tmp.setOdsouhlaseniDou(rs.getTimestamp("ODSOUHLASENI_DOU").toLocalDateTime());
            tmp.setKkdyidnoPoradi(rs.getInt("KKDYIDNO_PORADI"));
            if (rs.getTimestamp("KKDYIDNO_DOU") != null)
                tmp.setKkdyidnoDou(rs.getTimestamp("KKDYIDNO_DOU").toLocalDateTime());
            tmp.setOceneni(rs.getString("OCENENI"));
            tmp.setOceneniPoznamka(rs.getString("OCENENI_POZNAMKA"));
            tmp.setPlagiatSystem(rs.getString("PLAGIAT_SYSTEM"));
            tmp.setPlagiatResultUrl(rs.getString("PLAGIAT_RESULT_URL"));
            tmp.setPocetHlasuAno(rs.getInt("POCET_HLASU_ANO"));
            tmp.setPocetHlasuNe(rs.getInt("POCET_HLASU_NE"));
            tmp.setPlagiatResultMime(rs.getString("PLAGIAT_RESULT_MIME"));
            tmp.setAkadRokProStupHodn(rs.getString("AKAD_ROK_PRO_STUP_HODN"));

            return tmp;
        }
    };

    /**
     * The body is empty, so calling it changes nothing in this object.
     */
    public void init() {
    }

    @Override
    public List selectBlokySegmentu(String os_cislo, String rok, String sespidno, String lang) {
        // The array order os_cislo, rok, lang, sespidno differs from the parameter order and must
        // follow the "?" order in SQL_SELECT_BLOKY_SEGMENTU.
        List result = getJdbcTemplate().queryForList(SQL_SELECT_BLOKY_SEGMENTU, new Object[]{os_cislo, rok, lang, sespidno});

        // An empty result becomes null rather than an empty list, so callers must test for null;
        // the same rule holds wherever this ternary appears below.
        return result.size() > 0 ? result : null;
    }

    @Override
    public List selectCasoveRady(String os_cislo, String rok, String semestr, String lang) {
        // Here lang binds first, ahead of os_cislo, rok and semestr, matching the placeholder
        // order of the statement.
        List result = getJdbcTemplate().queryForList(SQL_SELECT_CASOVE_RADY, new Object[]{lang, os_cislo, rok, semestr});

        return result.size() > 0 ? result : null;
    }

    @Override
    public List selectUspesnaDomaciStudia(String osobidno, String lang) {
        // Keys are the :names in the statement, and NamedParameterJdbcTemplate looks each one up
        // in this map. A name in the SQL with no matching key makes Spring throw
        // InvalidDataAccessApiUsageException, so renaming a parameter in the statement needs the
        // same change here.
        Map param = new HashMap(2);
        param.put("p_osobidno", osobidno);
        param.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_USPESNA_DOAMCI_STUDIA, param);
    }

    @Override
    public List selectZapisyDoStudia(String osCislo, String lang) {
        // The key is spelled PAR_OS_CISLO in upper case, as in selectKontrolyStudia, while other
        // methods use par_os_cislo or p_os_cislo; each key follows the spelling in its own
        // statement.
        Map param = new HashMap(2);
        param.put("PAR_OS_CISLO", osCislo);
        param.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZAPISY_DO_STUDIA, param);
    }

    @Override
    public List selectKontrolyStudia(String osCislo, String lang) {
        Map param = new HashMap(2);
        param.put("PAR_OS_CISLO", osCislo);
        param.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KONTROLY_STUDIA, param);
    }

    @Override
    public Map selectInfoForOsCislo(String osCislo, String lang) {
        Map result = null;

        Map param = new HashMap(1);
        param.put("par_os_cislo", osCislo);
        param.put("lang", lang);

        // queryForMap needs exactly one row. No row throws EmptyResultDataAccessException, which
        // is turned into null here; more than one row throws
        // IncorrectResultSizeDataAccessException, which is not caught and reaches the caller.
        try {
            result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_INFO_FOR_OS_CISLO, param);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }

        return result;
    }

    @Override
    public String selectNameByLogin(String login) {
        try {
            // The login fills two placeholders. No row gives null, but several rows make
            // queryForObject throw IncorrectResultSizeDataAccessException.
            return getJdbcTemplate().queryForObject(SQL_SELECT_NAME_BY_LOGIN, new Object[]{login, login}, String.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public String[] selectOsCislaByLogin(String login) {
        // The login fills two placeholders. toArray returns an empty array, never null, when no
        // row matches, and one entry per row otherwise.
        return getJdbcTemplate().queryForList(SQL_SELECT_OSCISLO_BY_LOGIN, new Object[]{login, login}, String.class).toArray(new String[0]);
    }

    @Override
    public List<Map<String, Object>> selectTerminyStudenta(String os_cislo, String lang) {
        // Five language placeholders precede the student number, so the array carries lang five
        // times before os_cislo.
        return getJdbcTemplate().queryForList(SQL_SELECT_TERMINY_STUDENTA, new Object[]{lang, lang, lang, lang, lang, os_cislo});
    }

    @Override
    public void ulozDatumPoslednihoTiskuPotvrzeniSPeceti(Date datumTiskuPotvrzeniSPeceti, String osCislo) {
        Map param = new HashMap(1);
        param.put("p_os_cislo", osCislo);
        param.put("p_datum_tisku_potvrzeni", datumTiskuPotvrzeniSPeceti);
        // The count of updated rows is discarded, so an osCislo that matches no row completes with
        // no signal to the caller.
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_POSLEDNIHO_TISKU_POTVRZENI_S_PECETI, param);
    }

    @Override
    public void ulozDatumPoslednihoTiskuPrubehuStudiaSPeceti(Date datumTiskuPrubehuStudiaSPeceti, String osCislo) {
        Map param = new HashMap(1);
        param.put("p_os_cislo", osCislo);
        param.put("p_datum_tisku", datumTiskuPrubehuStudiaSPeceti);
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_POSLEDNIHO_TISKU_PRUBEHU_STUDIA_S_PECETI, param);
    }

    @Override
    public String selectStavStudenta(String osCislo) {
        // singleResult returns null when the query yields no row and throws
        // IncorrectResultSizeDataAccessException when it yields more than one, so the result is a
        // single status string or null.
        return (String) DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_SELECT_STAV_STUDENTA, new SingleColumnRowMapper(String.class), osCislo));
    }

    @Override
    public List selectPoctyNeomlPokusu(String osCislo) {
        Map param = new HashMap(1);
        param.put("par_os_cislo", osCislo);
        // The single flag is false, which leaves the conditional section of
        // SQL_SELECT_POCTY_NEOML_POKUSU out. Only par_os_cislo is bound, so the resolved statement
        // must reference no other name. The six-argument overload sets the flag true and binds the
        // five extra names.
        boolean[] params = new boolean[1];
        params[0] = false;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POCTY_NEOML_POKUSU, params);
        return getNamedParameterJdbcTemplate().queryForList(sql, param);
    }

    @Override
    public Map selectPoctyNeomlPokusu(String osCislo, String pracZkr, String zkrPredm,
                                      String rokVarianty, String semestr, String typTerminu) {

        Map param = new HashMap(6);
        param.put("par_os_cislo", osCislo);
        param.put("par_prac_zkr", pracZkr);
        param.put("par_zkr_predm", zkrPredm);
        param.put("par_rok_varianty", rokVarianty);
        param.put("par_semestr", semestr);
        param.put("par_typ_terminu", typTerminu);

        // True keeps the conditional section that the one-argument overload drops, so that section
        // can use the five extra names bound above. queryForMap then expects exactly one row, and
        // neither zero rows nor several rows are caught here.
        boolean[] params = new boolean[1];
        params[0] = true;

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POCTY_NEOML_POKUSU, params);
        return getNamedParameterJdbcTemplate().queryForMap(sql, param);
    }

    @Override
    public String[] selectRokyZnamek(String os_cislo) {
        // os_cislo fills two placeholders; no rows give an empty array rather than null.
        return getJdbcTemplate().queryForList(SQL_SELECT_ROKY_ZNAMEK, new Object[]{os_cislo, os_cislo}, String.class).toArray(new String[0]);
    }

    @Override
    public List selectStudentovoTerminyZapisuDoRocniku(String osCislo) {
        Map param = new HashMap(1);
        param.put("p_os_cislo", osCislo);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTOVO_TERMINY_ZAPISU_DO_STUDIA, param);
    }

    @Override
    public List selectStudiaOdstudovanaStudia(String osCislo, String lang) {
        Map param = new HashMap(2);
        param.put("os_cislo", osCislo);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIA_ODSTUDOVANA_STUDIA, param);
    }

    @Override
    public List selectStudiaCastiOstatnihoStudia(String plstidno, String lang) {
        Map param = new HashMap(2);
        param.put("par_plstidno", plstidno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIA_CASTI_OSTATNIHO_STUDIA, param);
    }

    @Override
    public List selectStudiaOstatniStudia(String osCislo, String lang) {
        Map param = new HashMap(2);
        param.put("par_oscislo", osCislo);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIA_OSTATNI_STUDIA, param);
    }

    @Override
    public List selectStudiaPeriody(String osCislo, String typPeriody, String lang) {
        Map param = new HashMap(2);
        param.put("par_oscislo", osCislo);
        param.put("par_typ_periody", typPeriody);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIA_PERIODY, param);
    }

    @Override
    public Map selectStudiaZkoumaneStudium(String osCislo, String lang) {
        Map param = new HashMap(2);
        param.put("par_oscislo", osCislo);

        try {
            // A missing row returns null; several rows still throw
            // IncorrectResultSizeDataAccessException to the caller.
            return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_STUDIA_ZKOUMANE_STUDIUM, param);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    @Deprecated
    public List selectPredmety(String os_cislo, String rok, String semestr, int typ, String lang) {
        // typ selects the conditional sections: 2 gives {true, false}, 3 gives {false, true}, and
        // any other value leaves both sections out.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY, new boolean[]{typ == 2, typ == 3});
        return getJdbcTemplate().queryForList(sql, new Object[]{lang, lang, os_cislo, rok, semestr});
    }

    @Override
    public Map<String, List<Map<String, Object>>> selectPredmetyPlneni(String os_cislo,
                                                                       String hodnotaParametruZobrazitNezadaneCtyrky,
                                                                       String rok, String lang) {
        // One map feeds five statements. Each statement reads only the names it uses, and
        // NamedParameterJdbcTemplate ignores extra keys, so a key unused by one statement does no
        // harm.
        Map<String, Object> params = new HashMap<>(8);
        params.put("P_OS_CISLO", os_cislo);
        params.put("P_ROK", rok);
        params.put("P_LANG", lang);
        params.put("ZOBRAZIT_NEZADANE_CTYRKY", hodnotaParametruZobrazitNezadaneCtyrky);

        // The five queries run one after another on the same template, each stored under a fixed
        // key such as P_ZNAMKY or P_BEZ_TERMINU. queryForList returns an empty list, never null,
        // so every put is accepted by the ConcurrentHashMap, which rejects null values.
        Map<String, List<Map<String, Object>>> result = new ConcurrentHashMap<>(8);
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = getNamedParameterJdbcTemplate();
        result.put("P_ZNAMKY", namedParameterJdbcTemplate.queryForList(SQL_SELECT_PLNENI_ZNAMKY, params));
        result.put("P_ZAPSANE_TERMINY", namedParameterJdbcTemplate.queryForList(SQL_SELECT_PLNENI_ZAPSANE_TERMINY, params));
        result.put("P_VYPSANE_TERMINY", namedParameterJdbcTemplate.queryForList(SQL_SELECT_PLNENI_VYPSANE_TERMINY, params));
        result.put("P_BEZ_TERMINU", namedParameterJdbcTemplate.queryForList(SQL_SELECT_PLNENI_PREDMETY_BEZ_TERMINU, params));
        result.put("P_EL_AKTIVITY", namedParameterJdbcTemplate.queryForList(SQL_SELECT_PLNENI_AKTIVITY, params));
        return result;
    }

    @Override
    public Map selectRocniStatistiky(String os_cislo, String semestr, String rok) {
        Map result = null;

        try {
            // The nine values repeat the triple semestr, os_cislo, rok three times, filling the
            // three matching placeholder groups in SQL_SELECT_ROCNI_STATISTIKY in order.
            result = getJdbcTemplate().
                    queryForMap(SQL_SELECT_ROCNI_STATISTIKY,
                            new Object[]{semestr, os_cislo, rok, semestr, os_cislo, rok, semestr, os_cislo, rok});
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }

        return result;
    }

    @Override
    public WSStudentStatistikyRocniBean selectRocniStatistikyWs(String os_cislo, String semestr, String rok) {
        // The map passed in is null when no row matched, so the bean constructor receives null in
        // that case.
        return new WSStudentStatistikyRocniBean(selectRocniStatistiky(os_cislo, semestr, rok));
    }

    @Override
    public Map selectSumarniStatistiky(String os_cislo, String rok) {
        Map result = null;

        try {
            // rok fills the first two placeholders and os_cislo the third.
            result = getJdbcTemplate().queryForMap(SQL_SELECT_SUMARNI_STATISTIKY, new Object[]{rok, rok, os_cislo});
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }

        return result;
    }

    @Override
    public WSStudentStatistikySumaBean selectSumarniStatistikyWS(String os_cislo, String rok) {
        return new WSStudentStatistikySumaBean(selectSumarniStatistiky(os_cislo, rok));
    }

    public List selectBlokyStPlanu(String os_cislo, String rok, String stplidno, String lang) {
        // Unlike selectBlokySegmentu, an empty result stays an empty list here.
        return getJdbcTemplate().queryForList(SQL_SELECT_BLOKY_STPLANU, new Object[]{os_cislo, rok, lang, stplidno});
    }

    @Override
    public List selectStudijniObor(String os_cislo, String rok, String lang) {
        // Four language placeholders come before os_cislo and rok.
        List result = getJdbcTemplate().queryForList(SQL_SELECT_STUDIJNI_OBOR, new Object[]{lang, lang, lang, lang, os_cislo, rok});

        return result.size() > 0 ? result : null;
    }

    @Override
    public List selectStudijniOboryNapricRoky(String os_cislo, String lang) {
        Map pars = new HashMap();
        pars.put("p_lang", lang);
        pars.put("p_os_cislo", os_cislo);
        // The lang and os_cislo keys carry the p_ prefix used in
        // SQL_SELECT_STUDIJNI_OBORY_NAPRIC_ROKY; an empty result stays an empty list.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIJNI_OBORY_NAPRIC_ROKY, pars);
    }

    public List selectStatusPredmetu(String os_cislo, String pracoviste, String zkr_pred, String rok) {
        // rok is bound twice, first and last, around os_cislo, pracoviste and zkr_pred; an empty
        // result stays an empty list.
        return getJdbcTemplate().queryForList(SQL_SELECT_STATUS_PREDMETU, new Object[]{rok, os_cislo, pracoviste, zkr_pred, rok});
    }

    @Override
    public List selectSamostatnePredmety(String os_cislo, String pracoviste, String zkr_pred, String nazev, String rok, String lang) {
        // The seven values interleave lang with the workplace, course code, name and year in the
        // statement's placeholder order.
        List result = getJdbcTemplate().queryForList(SQL_SELECT_SAMOSTATNE_PREDMETY, new Object[]{lang, pracoviste, zkr_pred, lang, nazev, rok, lang});

        return result.size() > 0 ? result : null;
    }

    @Override
    public List selectPredmetyBloku(String blokidno, String rocnik, String os_cislo, boolean vyplnenyDopRoc, String lang) {
        // The single flag vyplnenyDopRoc keeps or drops the one conditional section of
        // SQL_SELECT_PREDMETY_BLOKU.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_BLOKU, new boolean[]{vyplnenyDopRoc});

        // The bound values are lang three times around blokidno, in placeholder order.
        List result = getJdbcTemplate().queryForList(sql, new Object[]{lang, blokidno, lang, lang});
        return result.size() > 0 ? result : null;
    }

    @Override
    public List selectKompletniInfo(String login, String lang) {
        Map param = new HashMap(2);
        param.put("login", login);
        param.put("lang", lang);
        List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KOMPLETNI_INFO, param);

        return result.size() > 0 ? result : null;
    }

    @Override
    public String selectKrouzekByStudent(String osCislo, String rokVarianty) {
        try {
            // rokVarianty precedes osCislo. No row gives null; several rows make queryForObject
            // throw.
            return getJdbcTemplate().queryForObject(SQL_SELECT_KROUZEK_BY_STUDENT, new Object[]{rokVarianty, osCislo}, String.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Map selectKvalifPraceInfo(String adipidno, String lang) {
        Map result = null;
        Map params = new HashMap(2);
        params.put("p_adipidno", adipidno);
        params.put("p_lang", lang);
        try {
            // A missing row returns null; p_adipidno and p_lang are the only names the statement
            // can use.
            result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_KVALIF_PRACE_INFO, params);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }

        return result;
    }

    @Override
    public List selectUdajeOKvalifPraci(String osCislo, String platnost, String lang) {
        List result = null;
        Map params = new HashMap(3);
        params.put("p_os_cislo", osCislo);
        params.put("p_platnost", platnost);
        params.put("p_lang", lang);
        try {
            // queryForList returns an empty list when nothing matches, so this method returns an
            // empty list in that case.
            result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UDAJE_O_KVALIF_PRACI, params);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    @Override
    public Map selectUdajeOKvPrAdipidno(String adipidno, String lang) {
        Map result = null;

        try {
            // lang precedes adipidno; a missing row returns null.
            result = getJdbcTemplate().queryForMap(SQL_SELECT_UDAJE_O_KV_PR_ADIPIDNO, new Object[]{lang, adipidno});
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }

        return result;
    }

    @Override
    public String selectRokZapisu(String osCislo) {
        // Nothing is caught here, so a student with no row makes queryForObject throw
        // EmptyResultDataAccessException to the caller instead of returning null.
        return getJdbcTemplate().queryForObject(SQL_SELECT_ROK_ZAPISU, new Object[]{osCislo}, String.class);
    }

    @Override
    public List selectDostupneAkce(String osCislo, String pracZkr, String zkrPredm, String rokPlatnosti,
                                   String rokVarianty, String semestr, String lang, boolean filtrZakazanych) {
        Map pars = new HashMap(7);
        pars.put("os_cislo", osCislo);
        pars.put("lang", lang);
        pars.put("rok_platnosti", rokPlatnosti);
        pars.put("rok_varianty", rokVarianty);
        pars.put("prac_zkr", pracZkr);
        pars.put("zkr_predm", zkrPredm);
        pars.put("semestr", semestr);

        // filtrZakazanych is the only flag for SQL_SELECT_DOSTUPNE_AKCE. The seven keys above are
        // bound whether or not the section is kept.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOSTUPNE_AKCE, new boolean[]{filtrZakazanych});
        return getNamedParameterJdbcTemplate().queryForList(sql, pars);
    }

    @Override
    public List selectDostupneAkceGrafickyPredzapis(String osCislo, String prac_zkr, String zkr_predm, String rokPredzapisu, String lang) {
        // Eleven positional values: osCislo appears four times, lang twice and rokPredzapisu three
        // times, in the exact placeholder order of SQL_SELECT_DOSTUPNE_AKCE_G.
        return getJdbcTemplate().queryForList(SQL_SELECT_DOSTUPNE_AKCE_G,
                new Object[]{lang, osCislo, rokPredzapisu, osCislo, lang, prac_zkr, zkr_predm, rokPredzapisu, rokPredzapisu, osCislo, osCislo});
    }

    @Override
    public List selectDostupneAkce(String osCislo, String pracZkr, String zkrPredm,
                                   String rokPlatnosti, String rokVarianty, String semestr,
                                   String lang) {
        // Delegates with filtrZakazanych false, so on this path the conditional section of the
        // statement is always dropped.
        return selectDostupneAkce(osCislo, pracZkr, zkrPredm, rokPlatnosti, rokVarianty, semestr, lang, false);
    }

    @Override
    public List selectEctsToRNasStudentHodnoceni(String osCislo) {
        Map param = new HashMap(1);
        param.put("p_os_cislo", osCislo);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_NAS_STUDENT_HODNOCENI, param);
    }

    @Override
    public List selectEctsToRNasStudentPredmety(Long stvyidno) {
        // The same stvyidno fills both placeholders.
        return getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_NAS_STUDENT_PREDMETY, new Object[]{stvyidno, stvyidno});
    }

    @Override
    public List selectEctsToRCiziStudentPredmety(String os_cislo) {
        return getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_CIZI_STUDENT_PREDMETY, new Object[]{os_cislo, os_cislo});
    }

    @Override
    public List selectEctsToRNasStudentGradningScale(String os_cislo, Long stvyidno) {
        // Ten values mix os_cislo six times and stvyidno four times in the statement's placeholder
        // order, so any edit to the statement must rebuild this array in step.
        return getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_NAS_STUDENT_GRADING_SCALE, new Object[]{os_cislo, os_cislo,
                stvyidno, os_cislo, stvyidno, os_cislo, os_cislo, stvyidno, os_cislo, stvyidno});
    }

    @Override
    public List selectEctsToRCiziStudentGradningScale(String os_cislo) {
        // os_cislo fills all six placeholders.
        return getJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_CIZI_STUDENT_GRADING_SCALE, new Object[]{os_cislo, os_cislo, os_cislo,
                os_cislo, os_cislo, os_cislo});
    }

    @Override
    public List selectEctsToRCiziStudentHodnoceni(String osCislo) {
        Map param = new HashMap(1);
        param.put("p_os_cislo", osCislo);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_TOR_CIZI_STUDENT_HODNOCENI, param);
    }

    @Override
    public List selectZlATypCelkovehoPrumeru(String osCislo) {
        Map param = new HashMap(1);
        param.put("p_os_cislo", osCislo);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZL_A_TYP_CELKOVEHO_PRUMERU, param);
    }

    @Override
    public Map selectStudentVRoceInfo(String osCislo, String rokPlatnosti) {
        Map result = null;
        Map param = new HashMap(2);
        param.put("par_os_cislo", osCislo);
        param.put("par_rok_platnosti", rokPlatnosti);

        try {
            result = getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_STUDENT_V_ROCE_INFO, param);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }

        return result;
    }

    @Override
    public List selectSplatkyPoplatku(String osCislo, String druhPredpisu, String lang) {
        Map param = new HashMap(3);
        param.put("par_os_cislo", osCislo);
        param.put("par_druh_predpisu", druhPredpisu);
        param.put("lang", lang);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_SPLATKY_POPLATKU, param);
    }

    @Override
    public List selectVizualizacePlany(String osCislo, String rok, String lang) {
        // The first placeholder gets "cs" only when lang is "cs", and "an" for any other value,
        // null included. The other four language positions receive lang unchanged; for lang "en"
        // the array is "an", "en", "en", "en", osCislo, rok, "en".
        return getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_PLANY, new Object[]{!"cs".equals(lang) ? "an" : lang, lang, lang, lang, osCislo, rok, lang});
    }

    @Override
    public List selectVizualizacePredmety(String osCislo, String rok, String rok_zapisu, String lang) {
        return getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_PREDMETY, new Object[]{osCislo, rok});
    }

    @Override
    public List selectVizualizacePredmetyPredzapis(String osCislo, String rok, String rokZapisu, String lang) {
        // Seventeen positional values mirror the placeholders of
        // SQL_SELECT_VIZUALIZACE_PREDMETY_PREDZAPIS one for one, so changing the statement means
        // rebuilding this array in step.
        return getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_PREDMETY_PREDZAPIS,
                new Object[]{osCislo, rokZapisu, rok, rokZapisu, osCislo, rokZapisu, osCislo, rok, rokZapisu, osCislo, rok, rokZapisu, rok, osCislo, rokZapisu, osCislo, osCislo});
    }

    @Override
    public List selectVizualizacePredmetyGrafickyPredzapis(String osCislo, String rok, String lang) {

        // A new mapper is built on each call. It maps one row into a Predmet and adds at most one
        // StavPredmetu decoded from the ABSOLVOVAL column.
        RowMapper vspPredmetMapper = new RowMapper() {
            @Override
            public Object mapRow(ResultSet rs, int i) throws SQLException {
                Predmet predmet = new Predmet();
                predmet.setKatedra(rs.getString("PRAC_ZKR"));
                predmet.setZkratka(rs.getString("ZKR_PREDM"));
                predmet.setNazev(rs.getString("CZ_NAZEV"));
                predmet.setEnNazev(rs.getString("AN_NAZEV"));
                predmet.setRocnik(rs.getString("ROCNIK"));
                predmet.setSemestr(rs.getString("SEMESTR"));
                predmet.setStatut(rs.getString("STATUT"));
                predmet.setVyznam(rs.getString("VYZNAM"));
                predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));
                // getShort gives 0 for NULL. A value of 0 marks the course as fulfilled and any
                // other count as unfulfilled; for example, SPLNENO 2 gives nesplneno true and
                // pocetNesplneno 2.
                short splneno = rs.getShort("SPLNENO");

                predmet.setNesplneno(splneno == 0 ? false : true);
                predmet.setPocetNesplneno(splneno);

                // ABSOLVOVAL must be non-null, because startsWith is called on it with no check.
                String abs = rs.getString("ABSOLVOVAL");

                // A leading "A" or "U" marks the course as done. The bean always gets "A" here,
                // while the original letter is kept in StavPredmetu and in uznano below.
                if (abs.startsWith("A") || abs.startsWith("U")) {
                    predmet.setAbsolvoval("A");
                    // The pipe is escaped because split takes a regex. split also drops trailing
                    // empty fields, so an empty last field lowers the count that picks the layout
                    // below.
                    String[] split = abs.split("\\|");
                    if (split.length > 1) {
                        StavPredmetu stavPredmetu = new StavPredmetu();

                        stavPredmetu.setZkratka(predmet.getZkratka());
                        stavPredmetu.setKatedra(predmet.getKatedra());
                        stavPredmetu.setAbsolvovano(abs.startsWith("A"));
                        stavPredmetu.setUznano(abs.startsWith("U"));
                        // Completion or recognition overrides the SPLNENO count read above, so
                        // such a course never stays flagged as unfulfilled.
                        if (stavPredmetu.isAbsolvovano() || stavPredmetu.isUznano()) {
                            predmet.setNesplneno(false);
                        }
                        stavPredmetu.setSemestr(split[1]);
                        List<StavPredmetu> stavPredmetus = new ArrayList<>();
                        stavPredmetus.add(stavPredmetu);
                        predmet.setStavy(stavPredmetus);
                        // With eight fields, index 2 is the predecessor course (marked one-off), 3
                        // the attempt, 4 the date, 5 the grade and 7 the credits; index 6 is not
                        // read. For example, "A|s|P|1|d|h|x|4,5" yields predecessor "P" and
                        // credits 4.5.
                        if (split.length == 8) {
                            predmet.setPredchudce(split[2]);
                            predmet.setPredchudceJeJednorazovy(true);
                            stavPredmetu.setPokus(split[3]);
                            stavPredmetu.setDatumAbsolvovani(split[4]);
                            stavPredmetu.setHodnoceni(split[5]);
                            // Commas become dots so that a decimal comma parses, for example "4,5"
                            // gives 4.5. Any non-numeric text makes parseFloat throw
                            // NumberFormatException.
                            stavPredmetu.setKredity(Float.parseFloat(split[7].replaceAll(",", ".")));
                        } else if (split.length == 7) {
                            predmet.setPredchudce(split[2]);
                            stavPredmetu.setPokus(split[3]);
                            stavPredmetu.setDatumAbsolvovani(split[4]);
                            stavPredmetu.setHodnoceni(split[5]);
                            stavPredmetu.setKredity(Float.parseFloat(split[6].replaceAll(",", ".")));
                        } else {
                            stavPredmetu.setPokus(split[2]);
                            stavPredmetu.setDatumAbsolvovani(split[3]);
                            stavPredmetu.setHodnoceni(split[4]);
                            stavPredmetu.setKredity(Float.parseFloat(split[5].replaceAll(",", ".")));
                        }
                        // The message is built only when debug was on at class load, which saves
                        // the string concatenation for every row otherwise.
                        if (isDebugEnabled) {
                            logger.debug("Predmet splnen predchudcem: " + predmet.getZkratka() + " " + predmet.getPredchudce());
                        }
                    }
                }
                // This runs for every row, not only those with a pipe-separated status, so a
                // leading "U" alone is enough to set uznano and stav "U".
                predmet.setUznano(abs.startsWith("U"));
                if (predmet.isUznano()) predmet.setStav("U");
                // "A".equals tolerates NULL columns, which simply yield false.
                predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
                predmet.setMaVyuku("A".equals(rs.getString("MA_VYUKU")));
                predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
                predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
                // getFloat, getShort and getInt give 0 for NULL columns, so missing credits or
                // counts appear as 0.
                predmet.setKredity(rs.getFloat("KREDITY"));
                predmet.setTypZk(rs.getShort("TYP_ZK"));
                predmet.setBlokidno(rs.getInt("BLOKIDNO"));
                predmet.setStplidno(rs.getInt("STPLIDNO"));
                predmet.setPocetAkci(rs.getShort("POCET"));
                predmet.setRozsah(rs.getString("ROZSAH"));
                predmet.setTypZkSlovne(rs.getString("TYPZK"));
                predmet.setPomHodnota(rs.getString("POM_HODNOTA"));

                return predmet;
            }
        };

        // Rows come back as Predmet objects in the order the statement returns them.
        return getJdbcTemplate().query(SQL_SELECT_VIZUALIZACE_PREDMETY_G, new Object[]{osCislo, rok}, vspPredmetMapper);
    }

    @Override
    public List selectPredmetyMimoStudijniPlan(String osCislo, String rok, String lang) {
        return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_MIMO_PLAN, new Object[]{lang, osCislo, osCislo, rok, lang, lang});
    }

    @Override
    public List selectVizualizaceKredity(String osCislo, String rok) {
        return getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_KREDITY, new Object[]{rok, osCislo});
    }

    @Override
    public List selectHistorieHodnoceni(String osCislo, String prac_zkr, String zkr_predm, String rokVarianty, String semestr, String typHodnoceni) {
        // typHodnoceni is bound as p_typ. Only the key names matter to the template, not the order
        // in which they are put.
        Map param = new HashMap(5);
        param.put("p_os_cislo", osCislo);
        param.put("p_typ", typHodnoceni);
        param.put("p_prac_zkr", prac_zkr);
        param.put("p_zkr_predm", zkr_predm);
        param.put("p_rok_varianty", rokVarianty);
        param.put("p_semestr", semestr);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_HISTORIE_HODNOCENI, param);
    }

    @Override
    public List selectPrihlasovaniStudentaNaTerminy(String osCislo) {
        Map param = new HashMap(1);
        param.put("PAR_OS_CISLO", osCislo);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PRIHLASOVANI_STUDENTA_NA_TERMINY, param);
    }

    @Override
    public List selectRegistraceStudentaNaTerminy(String osCislo, String lang) {
        Map param = new HashMap(2);
        // The language is bound here as par_lang, while other methods use lang or p_lang; each key
        // follows its own statement.
        param.put("par_os_cislo", osCislo);
        param.put("par_lang", lang);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_REGISTRACE_STUDENTA_NA_TERMINY, param);
    }

    @Override
    public List selectRegistraceStudentaNaTerminyKonkrPredmetu(String osCislo, String pracZkr, String zkrPredm, String rokVarianty, String lang) {
        Map param = new HashMap(5);
        param.put("par_os_cislo", osCislo);
        param.put("par_prac_zkr", pracZkr);
        param.put("par_zkr_predm", zkrPredm);
        param.put("par_rok_varianty", rokVarianty);
        param.put("par_lang", lang);

        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_REGISTRACE_STUDENTA_NA_TERMINY_KONKR_PREDMETU, param);
    }

    @Override
    public void selectVizualizacePredmetyZnamky(final String osCislo, final String rokZapisu, final String akRok, final Vizualizace vizualizace) {
        // Works through side effects: the mapper returns null for every row and the resulting list
        // is dropped. Each kept row is appended to vizualizace.getStavyPredmetu(), which must
        // return a non-null writable map. Calling this twice with the same Vizualizace appends the
        // rows again.
        getJdbcTemplate().query(SQL_SELECT_VIZUALIZACE_PREDMETY_ZNAMKY, new Object[]{osCislo, osCislo},
                new RowMapper<Object>() {
                    @Override
                    public Object mapRow(ResultSet rs, int i) throws SQLException {
                        // Default grouping key, for example PRAC_ZKR "K" and ZKR_PREDM "P" give
                        // "K/P"; a NULL part appears as the text "null".
                        String key = rs.getString("PRAC_ZKR") + "/" + rs.getString("ZKR_PREDM");
                        String stav = rs.getString("STAV");
                        String uznano = rs.getString("UZNANO");
                        String rok = rs.getString("ROK_PLATNOSTI");
                        StavPredmetu stavPredmetu = new StavPredmetu();
                        stavPredmetu.setStplidno(rs.getInt("STPLIDNO"));
                        stavPredmetu.setRocnik(rs.getString("ROCNIK"));
                        stavPredmetu.setSemestr(rs.getString("SEMESTR"));
                        stavPredmetu.setKredity(rs.getFloat("KREDITY"));
                        stavPredmetu.setKatedra(rs.getString("PRAC_ZKR"));
                        stavPredmetu.setZkratka(rs.getString("ZKR_PREDM"));
                        stavPredmetu.setCzNazev(rs.getString("CZ_NAZEV"));
                        stavPredmetu.setTypZk(rs.getShort("TYP_ZK"));
                        stavPredmetu.setPomHodnota(rs.getString("POM_HODNOTA"));
                        stavPredmetu.setRozsah(rs.getString("ROZSAH"));
                        stavPredmetu.setTypZkSlovne(rs.getString("TYPZK"));
                        // JED must be non-null because equals is called on the column value. "A"
                        // marks a row that is grouped by name further down.
                        stavPredmetu.setJedznamky(rs.getString("JED").equals("A"));
                        stavPredmetu.setRok(rok);
                        // The checks run in order: STAV "A" wins, then UZNANO "A", then STAV "N".
                        // Any other STAV leaves absolvovano, uznano, studuje and zapsano unset,
                        // and the row is still stored.
                        if ("A".equals(stav)) {
                            stavPredmetu.setAbsolvovano(true);
                        } else if ("A".equals(uznano)) {
                            stavPredmetu.setUznano(true);
                            stavPredmetu.setAbsolvovano(false);
                        } else if ("N".equals(stav)) {
                            // When the enrolment year equals the academic year, only rows of that
                            // year get studuje and zapsano; rows of other years, such as the
                            // following year, are kept without flags. For example, with rokZapisu
                            // = akRok = R, a row of year R gets both flags and a row of year R+1
                            // gets neither. Both rokZapisu and rok must be non-null.
                            if (rokZapisu.equals(akRok)) { // Pokud je aktualni rok zapisu student muze mit predmety zapsane i pro dalsi akad.rok
                                if (rok.equals(akRok)) {
                                    stavPredmetu.setStuduje(true);
                                    stavPredmetu.setZapsano(true);
                                }
                            } else {
                                // Otherwise, a row of the enrolment year gets only zapsano and a
                                // row of the academic year only studuje. A row of any other year
                                // is dropped by returning before it is stored.
                                if (rok.equals(rokZapisu)) {
                                    stavPredmetu.setZapsano(true);
                                } else if (rok.equals(akRok)) {
                                    stavPredmetu.setStuduje(true);
                                } else {
                                    if (isDebugEnabled) logger.debug("Nesplneny predmet: " + stavPredmetu);
                                    return null;
                                }
                            }
                        }

                        // These values are filled for every row that reaches this point, whichever
                        // branch set the flags.
                        stavPredmetu.setDatumAbsolvovani(rs.getString("DATUM"));
                        stavPredmetu.setPokus(rs.getString("POKUS"));
                        stavPredmetu.setHodnoceni(rs.getString("HODNOCENI"));
                        stavPredmetu.setStav(stav);

                        // UZNANO "O" marks the record annulled. Annulment then clears studuje and
                        // zapsano, so such a record never counts as current; absolvovano and
                        // uznano stay as set above.
                        if ("O".equals(uznano)) stavPredmetu.setAnulovano(true);

                        if (stavPredmetu.isAnulovano()) {
                            stavPredmetu.setStuduje(false);
                            stavPredmetu.setZapsano(false);
                        }

                        if (stavPredmetu.isJedznamky()) {
                            // Rows flagged by JED are grouped by the part of CZ_NAZEV before the
                            // first "##", which also replaces zkratka. For example, "N##x" gives
                            // key "N", and a name without "##" is used whole. CZ_NAZEV must be
                            // non-null here.
                            String _key = stavPredmetu.getCzNazev().split("##")[0];
                            stavPredmetu.setZkratka(_key);
                            // Lists are created on first use per key, so each key's list holds its
                            // rows in query order.
                            List stavy = (List) vizualizace.getStavyPredmetu().get(_key);
                            if (stavy == null) {
                                stavy = new ArrayList(1);
                                vizualizace.getStavyPredmetu().put(_key, stavy);
                            }
                            stavy.add(stavPredmetu);
                        } else {
                            List stavy = (List) vizualizace.getStavyPredmetu().get(key);
                            if (stavy == null) {
                                stavy = new ArrayList(1);
                                vizualizace.getStavyPredmetu().put(key, stavy);
                            }
                            stavy.add(stavPredmetu);
                        }
                        return null;
                    }
                });
    }

    @Override
    public String[] selectRokyStudia(String osCislo) {
        // The query returns distinct years, newest first. queryForList maps come from Spring's
        // ColumnMapRowMapper, whose keys match case-insensitively, so "ROK_PLATNOSTI" finds the
        // column whatever its case. A NULL year would make toString throw.
        List list = getJdbcTemplate().queryForList("select distinct rok_platnosti from studenti_na_oboru_v_roce where os_cislo = ? order by rok_platnosti desc", new Object[]{osCislo});
        String[] roky = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Map map = (Map) list.get(i);
            roky[i] = map.get("ROK_PLATNOSTI").toString();
        }
        return roky;
    }

    /**
     * Defaults to true until the setter changes it, and is reported through
     * isStudiaStudentaCerpaniSD.
     */
    private boolean studiaStudentaCerpaniSD = true;

    @Override
    public boolean isStudiaStudentaCerpaniSD() {
        return studiaStudentaCerpaniSD;
    }

    public void setStudiaStudentaCerpaniSD(boolean studiaStudentaCerpaniSD) {
        this.studiaStudentaCerpaniSD = studiaStudentaCerpaniSD;
    }

    @Override
    public List selectZapisyStudenta(String osCislo, String rok) {
        // osCislo and rok fill two pairs of placeholders, in that order.
        return getJdbcTemplate().queryForList(SQL_SELECT_ZAPISY_STUDENTA, new Object[]{osCislo, rok, osCislo, rok});
    }

    @Override
    public List selectAktualniZapisy(String osCislo, String rokZapisu) {
        return getJdbcTemplate().queryForList("select distinct prac_zkr,zkr_predm,poc_kred,semestr,statut,stplidno from znamky where os_cislo = :os_cislo and rok_platnosti = :rok_zapisu",
                new Object[]{osCislo, rokZapisu});
    }

    @Override
    public List selectZapsaneNeprobehleTerminy(String osCislo, String lang) {
        Map param = new HashMap(1);
        param.put("os_cislo", osCislo);
        param.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZAPSANE_NEPROBEHLE_TERMINY, param);
    }

    @Override
    public List<KontextInfo> selectKontextInfo(String osCislo, String rok) {
        // Each row becomes a KontextInfo, and numeric columns read with getInt turn NULL into 0.
        List list = getJdbcTemplate().query(SQL_SELECT_KONTEXT_INFO, new Object[]{osCislo, rok}, new RowMapper<Object>() {
            @Override
            public Object mapRow(ResultSet rs, int i) throws SQLException {
                KontextInfo _kontextInfo = new KontextInfo();
                _kontextInfo.setOsCislo(rs.getString("OS_CISLO"));
                _kontextInfo.setJmeno(rs.getString("JMENO"));
                _kontextInfo.setEmail(rs.getString("EMAIL"));
                _kontextInfo.setFakulta(rs.getString("FAKULTA"));
                _kontextInfo.setKatedra(rs.getString("KATEDRA"));
                _kontextInfo.setMisto_vyuky(rs.getInt("MISTO_VYUKY"));
                _kontextInfo.setSkupina_predz(rs.getString("SKUPINA_PREDZ"));
                _kontextInfo.setOboridno(rs.getInt("OBORIDNO"));
                _kontextInfo.setRok(rs.getInt("ROK"));
                _kontextInfo.setKombidno(rs.getInt("KOMBIDNO"));
                _kontextInfo.setStpridno(rs.getInt("STPRIDNO"));
                _kontextInfo.setOsobidno(rs.getInt("OSOBIDNO"));
                _kontextInfo.setTyp(rs.getString("TYP"));
                _kontextInfo.setForma(rs.getString("FORMA"));
                _kontextInfo.setPocet_propustek(rs.getInt("POCET_PROPUSTEK"));
                return _kontextInfo;
            }
        });

        // The raw list returned by query is handed back as List<KontextInfo>; each element comes
        // from the mapper above.
        return list;
    }

    @Override
    public int selectZapisovePropustkyNasobek(String fakulta) {
        // nvl turns a missing parameter value into 0, so the Integer result unboxes into int
        // without a NullPointerException.
        return getJdbcTemplate().queryForObject("select nvl(pg_cti_parametry.cti_cislo_fak('ZAPISOVE_PROPUSTKY_NASOBEK_LET',:fakulta),0) from dual", Integer.class, fakulta);
    }

    @Override
    public List selectVizualizaceZmenyPlanu(String osCislo, String rok) {
        // Three osCislo/rok pairs fill the statement's three placeholder pairs in order.
        return getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_ZMENY, new Object[]{osCislo, rok, osCislo, rok, osCislo, rok});
    }

    @Override
    public List selectVysledkyKurzu(String osCislo, String rok) {
        return getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_KURZU, new Object[]{osCislo, rok});
    }

    @Override
    public Map selectPredmetZeZnamek(String osCislo, String rok, String semestr, String pracZkr, String zkrPredm) {
        // Exactly one matching row is needed: no row or several rows make queryForMap throw, and
        // nothing here catches it.
        return getJdbcTemplate().queryForMap("select * from znamky where os_cislo = ? and rok_platnosti = ? and semestr = ? and prac_zkr = ? and zkr_predm = ?"
                , new Object[]{osCislo, rok, semestr, pracZkr, zkrPredm});
    }

    @Override
    public List selectKontrolyPredzapis(String osCislo) {
        return getJdbcTemplate().queryForList("select prac_zkr,zkr_predm, duvod_kontroly from PRED_STUD_PRO_KONTROLY where os_cislo = ?", new Object[]{osCislo});
    }

    @Override
    public List selectKvalifikacniPraceStudenta(String osCislo, String lang) {
        Map param = new HashMap(2);
        param.put("p_os_cislo", osCislo);
        param.put("p_lang", lang);

        // Returns raw row maps for the same statement that selectKvalifikacniPraceStudentaBean
        // maps into beans.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KVALIF_PRACE_STUDENTA, param);
    }

    @Override
    public List<KvalifikacniPraceStudenta> selectKvalifikacniPraceStudentaBean(String osCislo, String lang, boolean jenPlatne) {
        Map param = new HashMap(2);
        param.put("p_os_cislo", osCislo);
        param.put("p_lang", lang);

        // jenPlatne is the only flag for the statement's conditional section. Each row is
        // converted by KVALIFIKACNI_PRACE_STUDENTA_MAPPER, so the resolved statement must select
        // every column that mapper reads.
        return getNamedParameterJdbcTemplate().query(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KVALIF_PRACE_STUDENTA, new boolean[]{jenPlatne}), param, KVALIFIKACNI_PRACE_STUDENTA_MAPPER);
    }

    @Override
    public List<Map<String, Object>> selectObhajobyVSKPStudenta(String osCislo, boolean jenPlatne, String lang) {
        Map param = new HashMap(2);
        param.put("p_os_cislo", osCislo);
        param.put("p_lang", lang);

        // jenPlatne is the single flag passed to parseConditionalQuery, the same pattern as the
        // bean query above.
        return getNamedParameterJdbcTemplate().queryForList(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBHAJOBY_VSKP_STUDENTA, new boolean[]{jenPlatne}), param);
    }

    @Override
    public Long selectStudentovaDobaStudia(String osCislo) {
        Map param = new HashMap(1);
        param.put("p_os_cislo", osCislo);

        // queryForObject throws EmptyResultDataAccessException when no row comes back; a single
        // row holding NULL yields null rather than 0.
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_STUDENTOVA_DOBA_STUDIA, param, Long.class);
    }

    @Override
    public List selectSearchStudenti(StudentiSearchBean filtr) {

        // Eight flags in fixed order, one per optional section of SQL_SELECT_SEARCH_STUDENTI, for
        // osCisloCele, prijmeni, jmeno, osCislo, fakulta, typ, forma and stav. Each flag is true
        // when the HelperFunctions test finds that field filled in. Reordering them would attach
        // the filters to the wrong sections.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEARCH_STUDENTI,
                new boolean[]{!HelperFunctions.isEmpty(filtr.getOsCisloCele()),
                        !HelperFunctions.isEmptySearch(filtr.getPrijmeni()),
                        !HelperFunctions.isEmptySearch(filtr.getJmeno()),
                        !HelperFunctions.isEmptySearch(filtr.getOsCislo()),
                        !HelperFunctions.isEmptySearch(filtr.getFakulta()),
                        !HelperFunctions.isEmptySearch(filtr.getTyp()),
                        !HelperFunctions.isEmptySearch(filtr.getForma()),
                        !HelperFunctions.isEmptySearch(filtr.getStav())});

        // BeanPropertySqlParameterSource resolves named parameters from filtr's bean properties,
        // so each :name in the statement must match a property of StudentiSearchBean.
        // FnCsToUpperSqlParameterSource wraps that source before it reaches the template.
        return getNamedParameterJdbcTemplate().queryForList(sql,
                new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)));
    }

    @Override
    public List<String> selectOsCislaByOsobIdno(long osobIdno) {
        // osobIdno is autoboxed as the single vararg; no match gives an empty list.
        return getJdbcTemplate().
                queryForList(SQL_SELECT_OS_CISLA_BY_OSOBIDNO, String.class, osobIdno);
    }

    @Override
    public Map selectEctsLACiziStudentZaklad(Long stpsIdno, String lang) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_stpsidno", stpsIdno);
        param.put("p_lang", lang);
        // firstRowOrNull returns null rather than throwing when no row matches, and only the first
        // row when several match.
        return firstRowOrNull(SQL_SELECT_ECTS_LA_CIZI_STUDENT_ZAKLAD, param);
    }

    @Override
    public List selectEctsLACiziStudentPredmety(Long stpsIdno, boolean puvodni) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_stpsidno", stpsIdno);
        // The boolean travels as the text "A" for true and "N" for false, the same encoding used
        // by the other Predmety methods that take puvodni.
        param.put("p_puvodni", puvodni ? "A" : "N");
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_LA_CIZI_STUDENT_PREDMETY, param);
    }

    @Override
    public Map selectEctsSAFCiziStudentZaklad(Long stpsIdno) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_stpsidno", stpsIdno);
        return firstRowOrNull(SQL_SELECT_ECTS_SAF_CIZI_STUDENT_ZAKLAD, param);
    }

    @Override
    public List selectEctsSAFCiziStudentVyjezdy(Long stpoIdno, Long stpsIdno) {
        // Both identifiers are bound by name, so their order here does not matter; an empty result
        // stays an empty list.
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_stpoidno", stpoIdno);
        param.put("p_stpsidno", stpsIdno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_SAF_CIZI_STUDENT_VYJEZDY, param);
    }

    @Override
    public Map selectEctsToRCiziStudentZaklad(String osCislo) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_os_cislo", osCislo);
        return firstRowOrNull(SQL_SELECT_ECTS_TOR_CIZI_STUDENT_ZAKLAD, param);
    }

    @Override
    public Map selectEctsLANasStudentZaklad(Long stvyIdno, String lang) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_stvyidno", stvyIdno);
        param.put("p_lang", lang);
        return firstRowOrNull(SQL_SELECT_ECTS_LA_NAS_STUDENT_ZAKLAD, param);
    }

    @Override
    public List selectEctsLANasStudentPredmety(Long stvyIdno, boolean puvodni) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_stvyidno", stvyIdno);
        param.put("p_puvodni", puvodni ? "A" : "N");
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_LA_NAS_STUDENT_PREDMETY, param);
    }

    @Override
    public List selectEctsLANasStudentNahrazenePredmety(Long stvyIdno, boolean puvodni) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_stvyidno", stvyIdno);
        param.put("p_puvodni", puvodni ? "A" : "N");
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_LA_NAS_STUDENT_NAHRAZENE_PREDMETY, param);
    }

    @Override
    public Map selectEctsSAFNasStudentZaklad(String osCislo, Long stvyIdno) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_os_cislo", osCislo);
        param.put("p_stvyidno", stvyIdno);
        return firstRowOrNull(SQL_SELECT_ECTS_SAF_NAS_STUDENT_ZAKLAD, param);
    }

    @Override
    public List selectEctsSAFNasStudentVyjezdy(String osCislo, Long stvyIdno) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("p_os_cislo", osCislo);
        param.put("p_stvyidno", stvyIdno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_SAF_NAS_STUDENT_VYJEZDY, param);
    }

    @Override
    public Map selectEctsToRNasStudentZaklad(Long stvyIdno) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_stvyidno", stvyIdno);
        return firstRowOrNull(SQL_SELECT_ECTS_TOR_NAS_STUDENT_ZAKLAD, param);
    }

    @Override
    public Map selectEctsPoFZaklad(Long stvyIdno) {
        // Like the other Zaklad methods, this returns null when the stvyIdno has no row.
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_stvyidno", stvyIdno);
        return firstRowOrNull(SQL_SELECT_ECTS_POF_ZAKLAD, param);
    }

    @Override
    public List selectEctsPoFAbsolvovanePredmety(Long stvyIdno) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_stvyidno", stvyIdno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF_ABSOL_PREDMETY, param);
    }

    @Override
    public List selectEctsPoFNahrazenePredmety(Long stvyIdno) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_stvyidno", stvyIdno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF_NAHRAZENE_PREDMETY, param);
    }

    @Override
    public List selectEctsPoF2AbsolvovanePredmety(Long stvyIdno) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_stvyidno", stvyIdno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF2_ABSOL_PREDMETY, param);
    }

    @Override
    public List selectEctsPoF2NahrazenePredmety(Long stvyIdno) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("p_stvyidno", stvyIdno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ECTS_POF2_NAHRAZENE_PREDMETY, param);
    }

    /**
     * First row of the named-parameter query, or null when it returns no row.
     */
    private Map<String, Object> firstRowOrNull(String sql, Map<String, Object> param) {
        // Unlike queryForMap, zero rows give null and several rows give the first one in the
        // statement's order; for example, three rows return only the first. The ECTS Zaklad
        // methods above rely on this.
        List<Map<String, Object>> rows = getNamedParameterJdbcTemplate().queryForList(sql, param);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
