/*
 * Runs parameterised SQL reads through the Spring JDBC templates inherited from
 * NamedParameterJdbcDaoSupport and returns the rows as maps, lists of maps, beans or a string
 * array. Every method takes its SQL text from one of the public static string fields, so all
 * instances share those fields, and each one must hold SQL before its method is called. Queries
 * with optional filters first pass a positional array of boolean flags to
 * SQLConditionalQueryUtils.parseConditionalQuery and run the SQL it returns; the others run the
 * field text as it is. Most list methods turn an empty result into null, a few return the empty
 * list, and single-row lookups return null when no row matches. Two methods open a connection only
 * to turn a restriction list into an SQL array parameter, and close it before the query runs.
 */
package cz.zcu.stag.dao.zkousky;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import cz.zcu.util.sql.SQLQueryUtils;
import cz.zcu.util.text.TextUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Gets its DataSource-backed templates from NamedParameterJdbcDaoSupport: getJdbcTemplate() binds
 * values to positional placeholders from an Object array, and getNamedParameterJdbcTemplate()
 * binds them by name from a map. Methods use one or the other, and the keys of each map must match
 * the names used in its SQL.
 */
public class ZkouskyDAOImpl extends NamedParameterJdbcDaoSupport implements ZkouskyDAO
{
    private static final Logger logger = Logger.getLogger(ZkouskyDAOImpl.class);

    /**
     * These fields are static and not final, so assigning one changes the SQL for every instance
     * at once; a field still null when its method runs makes the query call fail instead of
     * returning rows.
     */
    public static String SQL_SELECT_INFO;
    public static String SQL_SELECT_STUDENTI_TERMIN;
    public static String SQL_SELECT_TERMINY_1;
    public static String SQL_SELECT_ZKOUSEJICI_TERMINU;
    public static String SQL_SELECT_GROUPA_TERMINU;
    public static String SQL_SELECT_NADGRUPA_TERMINU;
    public static String SQL_SELECT_GROUPY_NADGRUPY;
    public static String SQL_SELECT_TERMINY_GROUPY;
    public static String SQL_SELECT_VYPSANE_PREDMETY;
    public static String SQL_SELECT_VOLNE_MISTNOSTI_K_TERMINU;
    public static String SQL_SELECT_VOLNE_MISTNOSTI_K_NADGRUPE;
    public static String SQL_SELECT_SEZNAM_TERMINU;
    public static String SQL_SELECT_TERMINOVE_ROKY;
    public static String SQL_SELECT_OMEZENI_ZAPISU_NA_TERMIN;
    public static String SQL_SELECT_STUDENTI_PORUSUJICI_OMEZENI_TERMINU;
    public static String SQL_SELECT_STATNICOVE_TERMINY_STUDENTA;
    public static String SQL_SELECT_STUDENTI_VE_FRONTE_CEKATELU;
    public static String SQL_SELECT_STUDENT_VE_FRONTACH_CEKATELU_PREDMETU;
    public static String SQL_SELECT_POCTY_STUDENTU_PREDMETU_BEZ_RA_A_TERM;
    public static String SQL_SELECT_SEZNAM_POTENCIONALNICH_STUDENTU_K_ZAPISUNA_TERMIN;
    public static String SQL_SELECT_STUDENT_NA_TERMINECH_PREDMETU;
    public static String SQL_SELECT_NEPOVOLENE_VIKENDY_PRO_NADGRUPU;

    /**
     * Empty, so calling it leaves the SQL fields and the templates as they are.
     */
    public void init()
    {

    }

    /**
     * Vybere informace studentovy o terminu
     *
     */
    public Map selectInfo(String idno, String lang)
    {
        Map ret = null;
        try
        {
            // The SQL takes nine positional values, lang eight times and then idno, so the array
            // must keep that count and order. queryForMap expects exactly one row: no row is
            // caught below and gives null, while more than one row raises an
            // IncorrectResultSizeDataAccessException that is not caught here.
            // DAOUtils.convertDateToCalendar is then applied to the map before it is returned.
            ret = DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForMap(
                    SQL_SELECT_INFO,
                    new Object[]{ lang, lang, lang, lang, lang, lang, lang, lang, idno }));
        } catch(EmptyResultDataAccessException e)
        {
            return null;
        }
        return ret;
    }

    /**
     * Vybere informace studentovy o terminu
     * NEKONVERTUJE DATUMY
     */
    public Map selectInfoNew(String idno, String lang)
    {
        Map ret = null;
        try
        {
            // Same query and parameter order as selectInfo, but the map goes back exactly as the
            // driver produced it, with no calendar conversion, so callers get the raw JDBC date
            // and time objects.
            ret = getJdbcTemplate().queryForMap(
                    SQL_SELECT_INFO,
                    new Object[]{ lang, lang, lang, lang, lang, lang, lang, lang, idno });
        } catch(EmptyResultDataAccessException e)
        {
            return null;
        }
        return ret;
    }

    /**
     * Shortcut that passes a null ucitidno to the three-argument overload.
     */
    public List selectStudentiNaTerminu(String idno, String lang)
    {
        return selectStudentiNaTerminu(idno, null, lang);
    }

    /**
     * Vybere informace o lidech na terminu
     *
     */
    public List selectStudentiNaTerminu(String idno, Long ucitidno, String lang)
    {
        Map param = new HashMap(3);
        param.put("idno", idno);
        param.put("p_ucitidno", ucitidno);
        param.put("lang", lang);
        // Bound by name, so the order of the put calls does not matter; p_ucitidno is always
        // bound, null included.
        List ret = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_TERMIN, param);
        // No rows gives null rather than an empty list, so callers must check for null before
        // iterating.
        return (ret.size() > 0 ? ret : null);
    }

    /**
     * Seznam vikendovych dnu nepovolenych zapisu na termin dane nadgrupy
     *
     * @param nateidno idno nadgrupy
     * @param datum    datum kdy se zapisuje
     * @param lang     jazyk
     *
     * @return list s datumy nepovolenych vikendu
     */
    public List selectNepovoleneVikendyProNadgrupu(String nateidno, Date datum, String lang)
    {
        Map param = new HashMap(3);
        param.put("p_nateidno", nateidno);
        param.put("p_datum", datum);
        param.put("p_lang", lang);
        // Returns the list as queried, which is empty rather than null when no row matches.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_NEPOVOLENE_VIKENDY_PRO_NADGRUPU, param);
    }

    /**
     * Vypise studenty, kteri nemuzou strtcit na danny termin, protoze porusuji omezeni zapisu
     *
     * @param termidno ID terminu
     * @param lang     jazyk multilingual
     *
     * @return seznam studentu
     */
    public List selectStudentiPorusujiciOmezeniTerminu(String termidno, String lang)
    {
        Map param = new HashMap(2);
        param.put("p_termidno", termidno);
        param.put("lang", lang);
        // Like the method above, an empty result comes back as an empty list.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_PORUSUJICI_OMEZENI_TERMINU, param);
    }

    /**
     * Vybere studentova statnicova podani
     * 
     * @param osCislo os. cislo studenta
     * @param lang
     * @return seznam vsech podani na statnicove terminy
     */
    public List<StatnicovyTermin> selectStatnicoveTerminyStudenta(String osCislo, final String lang)
    {
        Map param = new HashMap(2);
        param.put("PAR_OS_CISLO", osCislo);
        param.put("p_lang", lang);
        // Each row becomes one new StatnicovyTermin through the anonymous RowMapper below, and the
        // mapped beans come back in the order the query returns them, as an empty list when there
        // are no rows.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_STATNICOVE_TERMINY_STUDENTA, param,
                new RowMapper<StatnicovyTermin>()
                {

                    @Override
                    public StatnicovyTermin mapRow(ResultSet resultSet, int i) throws SQLException
                    {
                        StatnicovyTermin stTermin = new StatnicovyTermin();
                        stTermin.setTypStatnicovehoTerminu(resultSet.getString("typ_statnicoveho_terminu"));
                        stTermin.setKomiseNazev(resultSet.getString("komise_nazev"));
                        stTermin.setKomiseCislo(resultSet.getString("komise_cislo"));
                        stTermin.setKomisePracZkr(resultSet.getString("komise_prac_zkr"));
                        stTermin.setKomiidno(resultSet.getString("KOMIIDNO"));
                        stTermin.setOsCislo(resultSet.getString("os_cislo"));
                        stTermin.setKkdyidno(resultSet.getString("kkdyidno"));
                        // datum is read with getDate, which keeps only the date part, while the
                        // time and offer-window columns use getTimestamp so their times of day are
                        // kept.
                        stTermin.setDatum(resultSet.getDate("datum"));
                        stTermin.setCasOd(resultSet.getTimestamp("cas_od"));
                        stTermin.setCasDo(resultSet.getTimestamp("cas_do"));
                        stTermin.setCisloMist(resultSet.getString("cislo_mist"));
                        stTermin.setZkrBudovy(resultSet.getString("zkr_budovy"));
                        stTermin.setOdKdyNabizet(resultSet.getTimestamp("od_kdy_nabizet"));
                        stTermin.setDoKdyNabizet(resultSet.getTimestamp("do_kdy_nabizet"));
                        stTermin.setZapisPovolenOd(resultSet.getTimestamp("zapis_povolen_od"));
                        stTermin.setOdzapisPovolenDo(resultSet.getTimestamp("odzapis_povolen_do"));
                        stTermin.setPoznamka(resultSet.getString("poznamka"));

                        // plan and obsazeni are read as BigDecimal and cut to int by intValue,
                        // which drops any fractional part; a value of 3.7 becomes 3.
                        stTermin.setPlan(resultSet.getBigDecimal("plan").intValue());
                        stTermin.setObsazeni(resultSet.getBigDecimal("obsazeni").intValue());

                        stTermin.setPracZkr(resultSet.getString("PRAC_ZKR"));
                        stTermin.setZkrPredm(resultSet.getString("ZKR_PREDM"));
                        stTermin.setPracZkrVskp(resultSet.getString("PRAC_ZKR_VSKP"));
                        stTermin.setUniverzalni(resultSet.getString("UNIVERZALNI"));
                        // Flag columns count as true only when the value is exactly "A"; any other
                        // text, or SQL NULL (read as null), becomes false.
                        stTermin.setZapsan("A".equals(resultSet.getString("zapsan")));

                        stTermin.setVskpAdipidno(resultSet.getString("vskp_adipidno"));
                        stTermin.setVskpTemaHlavni(resultSet.getString("vskp_tema_hlavni"));
                        stTermin.setVskpDatumOdevzdani(resultSet.getDate("vskp_dat_odevzdani"));
                        stTermin.setStprPracZkr(resultSet.getString("stpr_prac_zkr"));
                        stTermin.setStprZkrPredm(resultSet.getString("stpr_zkr_predm"));
                        stTermin.setStprRokVarianty(resultSet.getString("stpr_rok_varianty"));
                        stTermin.setStprRokPlatnosti(resultSet.getString("stpr_rok_platnosti"));
                        stTermin.setStprSemestr(resultSet.getString("stpr_semestr"));
                        stTermin.setStprNazev(resultSet.getString("stpr_nazev"));

                        // The same "A"-only rule turns these two columns into booleans.
                        stTermin.setIntegritniOdepsani("A".equals(resultSet.getString("integritni_odepsani")));
                        stTermin.setZobrazovatStudentum("A".equals(resultSet.getString("ZOBRAZOVAT_STUDENTUM")));

                        return stTermin;
                    }
                });
    }

    /**
     * Vybere omezeni zapisu na konkretni termin
     * 
     * @param termidno idno daneho terminu
     * @param lang
     * @return seznam omezeni
     */
    public OmezeniZapisuNaTerminList<OmezeniZapisuNaTerminBean> selectOmezeniZapisuNaTermin(String termidno,
            final String lang)
    {
        Map param = new HashMap(2);
        param.put("p_termidno", termidno);
        param.put("lang", lang);
        // The rows are collected into an OmezeniZapisuNaTerminList rather than a plain list, so
        // the result can later be passed to toSqlArray by selectPoctyStudentuPredmetuBezRAaTerm
        // and selectSeznamPotencionalnichStudentuKZapisuNaTermin.
        final OmezeniZapisuNaTerminList ret = new OmezeniZapisuNaTerminList();
        // query returns a fresh list of mapped beans, and addAll copies them into ret in row
        // order; with no rows ret stays empty and is still returned, never null.
        ret.addAll(getNamedParameterJdbcTemplate().query(SQL_SELECT_OMEZENI_ZAPISU_NA_TERMIN, param,
                new RowMapper<OmezeniZapisuNaTerminBean>()
                {

                    @Override
                    public OmezeniZapisuNaTerminBean mapRow(ResultSet resultSet, int i) throws SQLException
                    {
                        OmezeniZapisuNaTerminBean omezeni = new OmezeniZapisuNaTerminBean();
                        omezeni.setTermidno(resultSet.getString("TERMIDNO"));
                        omezeni.setTespidno(resultSet.getString("TEPSIDNO"));

                        omezeni.setFakulta(resultSet.getString("FAKULTA"));
                        omezeni.setFakultaSlovne(resultSet.getString("FAKULTA_s"));
                        omezeni.setFormaStudia(resultSet.getString("FORMA"));
                        omezeni.setFormaStudiaSlovne(resultSet.getString("FORMA_s"));
                        omezeni.setTypStudia(resultSet.getString("TYP"));
                        omezeni.setTypStudiaSlovne(resultSet.getString("TYP_s"));
                        omezeni.setRocnikOd(resultSet.getString("ROCNIK"));
                        omezeni.setMistoVyuky(resultSet.getString("MISTO_VYUKY"));
                        omezeni.setMistoVyukySlovne(resultSet.getString("MISTO_VYUKY_s"));

                        // Columns are read in groups by prefix, sp_, o_, k_ and ra_, and each
                        // group fills its own set of setters on the same bean; one row can carry
                        // values for several groups at once.
                        omezeni.setStpridno(resultSet.getString("sp_STPRIDNO"));
                        omezeni.setStProgramFakulta(resultSet.getString("sp_FAKULTA_SP"));
                        omezeni.setStProgramForma(resultSet.getString("sp_forma"));
                        omezeni.setStProgramFormaSlovne(resultSet.getString("sp_forma_s"));
                        omezeni.setStProgramTyp(resultSet.getString("sp_typ"));
                        omezeni.setStProgramTypSlovne(resultSet.getString("sp_typ_s"));
                        omezeni.setStProgramKod(resultSet.getString("sp_kodsp_i"));
                        omezeni.setStProgramNazev(resultSet.getString("sp_NAZEV"));

                        omezeni.setOboridno(resultSet.getString("o_oboridno"));
                        omezeni.setOborFakultaSp(resultSet.getString("o_FAKULTA_SP"));
                        omezeni.setOborNazev(resultSet.getString("o_NAZEV"));
                        omezeni.setOborCisloOboru(resultSet.getString("o_cisoboru"));
                        omezeni.setOborCisloSpecializace(resultSet.getString("o_cisspec"));
                        omezeni.setOborForma(resultSet.getString("o_forma"));
                        omezeni.setOborFormaSlovne(resultSet.getString("o_forma_s"));
                        omezeni.setOborTyp(resultSet.getString("o_typ"));
                        omezeni.setOborTypSlovne(resultSet.getString("o_typ_s"));
                        omezeni.setOborKodSp(resultSet.getString("o_kodsp_i"));
                        omezeni.setOborStrpidno(resultSet.getString("o_STPRIDNO"));

                        omezeni.setKombidno(resultSet.getString("k_kombidno"));
                        omezeni.setKombinaceZkratka(resultSet.getString("k_zkratka"));
                        omezeni.setKombinaceNazev(resultSet.getString("k_nazev"));
                        omezeni.setKombinaceStrpidno(resultSet.getString("k_STPRIDNO"));

                        omezeni.setKombinaceForma(resultSet.getString("k_forma"));
                        omezeni.setKombinaceFormaSlovne(resultSet.getString("k_forma_s"));
                        omezeni.setKombinaceTyp(resultSet.getString("k_typ"));
                        omezeni.setKombinaceTypSlovne(resultSet.getString("k_typ_s"));
                        omezeni.setKombinaceFakultaSp(resultSet.getString("k_FAKULTA_SP"));
                        omezeni.setKombinaceKodSp(resultSet.getString("k_kodsp_i"));

                        // The ra_ plan and occupancy values are kept as BigDecimal here, unlike
                        // the int conversion in selectStatnicoveTerminyStudenta.
                        omezeni.setRoakidno(resultSet.getString("ra_roakidno"));
                        omezeni.setRaBudova(resultSet.getString("ra_zkr_budovy"));
                        omezeni.setRaMistnost(resultSet.getString("ra_cislo_mist"));
                        omezeni.setRaObsazeni(resultSet.getBigDecimal("ra_OBSAZENI"));
                        omezeni.setRaPlan(resultSet.getBigDecimal("ra_PLAN"));
                        omezeni.setRaTypAkce(resultSet.getString("ra_typakce_s"));
                        omezeni.setRaDen(resultSet.getString("ra_den_s"));
                        omezeni.setRaSkutHodOd(resultSet.getTimestamp("ra_HOD_SKUT_OD"));
                        omezeni.setRaSkutHodDo(resultSet.getTimestamp("ra_HOD_SKUT_DO"));
                        omezeni.setRaSemestr(resultSet.getString("ra_semestr"));
                        omezeni.setRaUcitele(resultSet.getString("ra_vsichni_ucitele"));
                        omezeni.setRaDatumOd(resultSet.getDate("ra_datum_od"));
                        omezeni.setRaDatumDo(resultSet.getDate("ra_datum_do"));
                        omezeni.setRaAkadRok(resultSet.getString("ra_ROK_VARIANTY"));

                        omezeni.setRegistracePredmetu(resultSet.getString("registrace_predmetu"));
                        omezeni.setRegistracePredmetuSlovne(resultSet.getString("registrace_predmetu_s"));
                        return omezeni;
                    }
                }));
        return ret;
    }

    /**
     * Vybere  seznam vypsanych termin
     *
     */
    public List selectTerminy(Long ucitidno, String pracoviste, String rok, String lang)
    {
        List result = null;
        // Two positional flags: first whether ucitidno is given, second whether pracoviste is a
        // real filter. A pracoviste that is empty by HelperFunctions.isEmptySearch, or is "*",
        // counts as no filter, so "*" returns rows for all workplaces.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_1, new boolean[]{ ucitidno != null,
                !HelperFunctions.isEmptySearch(pracoviste) && !"*".equals(pracoviste) });
        // Normalised only after the flag above was computed from the raw value, so the flag
        // reflects what the caller typed; the normalised value is the one bound.
        pracoviste = SQLQueryUtils.prepareSqlParamUpperTrimTranslateNvl(pracoviste);
        HashMap params = new HashMap(10);
        params.put("pracoviste", pracoviste);
        params.put("ucitidno", ucitidno);
        params.put("lang", lang);
        params.put("rok", rok);
        result = getNamedParameterJdbcTemplate().queryForList(sql, params);
        // Empty result is returned as null.
        return (result.size() > 0 ? result : null);
    }

    /**
     * Vybere roky, ve kterych existuji terminy
     * (typTerminu: 1 = aktualni, 2 = minule, 3 = vsechny)
     */
    public String[] selectTerminoveRoky(int typTerminu, Long ucitidno, String katedra, int pocetDni)
    {
        // aktualni starts true and only typTerminu 2 sets it false; 1, 3 and any other value leave
        // it true. With typTerminu 3 the parser therefore gets both the "all" flag and aktualni as
        // true.
        boolean aktualni = true;
        if(typTerminu == 1) aktualni = true;
        else if(typTerminu == 2) aktualni = false;

        // Five positional flags: all terms, current terms, pocetDni above zero, ucitidno given,
        // katedra non-empty. For example typTerminu 2, pocetDni 0, no ucitidno and katedra " kiv"
        // give false, false, false, false, true. Here a katedra of "*" still counts as a filter,
        // unlike in selectVypsanePredmety.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINOVE_ROKY, new boolean[]{
                typTerminu == 3, aktualni, pocetDni > 0, ucitidno != null,
                !HelperFunctions.isEmptySearch(katedra) });
        Map<String, Object> pars = new HashMap<String, Object>(20);
        // Trimmed and upper-cased with the Czech locale, so " kiv" is bound as "KIV"; null stays
        // null and is bound as null.
        pars.put("katedra", katedra == null ? katedra : katedra.trim().toUpperCase(TextUtils.LOCALE_CZ));
        pars.put("ucitidno", ucitidno);
        pars.put("pocetDni", pocetDni);

        // Expects one string column per row; no rows give a zero-length array, not null.
        return getNamedParameterJdbcTemplate().queryForList(sql, pars, String.class).toArray(new String[0]);
    }

    /**
     * Vybere vypsane predmety
     * (typTerminu: 1 = aktualni, 2 = minule, 3 = vsechny)
     */
    public List selectVypsanePredmety(int typTerminu, String katedra, String rok, String semestr, Long ucitidno,
            int pocetDni, String lang)
    {
        boolean aktualni = true;
        if(typTerminu == 1) aktualni = true;
        else if(typTerminu == 2) aktualni = false;
        
        // Same first four flags as selectTerminoveRoky, then katedra and semestr, each counted as
        // a filter only when it is not empty and not "*".
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYPSANE_PREDMETY, new boolean[]{
                typTerminu == 3, aktualni, pocetDni > 0, ucitidno != null,
                !HelperFunctions.isEmptySearch(katedra) && !"*".equals(katedra),
                !HelperFunctions.isEmptySearch(semestr) && !"*".equals(semestr)});
        Map<String, Object> pars = new HashMap<String, Object>(20);
        pars.put("katedra", katedra == null ? katedra : katedra.trim().toUpperCase(TextUtils.LOCALE_CZ));
        // semestr is upper-cased with the default locale, while katedra above uses the Czech
        // locale; null is kept for both.
        pars.put("semestr", semestr == null ? semestr : semestr.trim().toUpperCase());
        pars.put("ucitidno", ucitidno);
        pars.put("pocetDni", pocetDni);
        pars.put("rok", rok);
        // rok is always bound, whatever the flags are. The list is returned as it is, so no rows
        // gives an empty list.
        return getNamedParameterJdbcTemplate().queryForList(sql, pars);
    }

    /**
     * Vybere zkousejici terminu
     */
    public List selectZkousejiciTerminu(String termidno)
    {
        // One positional value, termidno; an empty result becomes null.
        List result = getJdbcTemplate().queryForList(SQL_SELECT_ZKOUSEJICI_TERMINU, new Object[]{ termidno });
        return (result.size() > 0 ? result : null);
    }

    /**
     * Vybere pocty studentu predmetu podle omezeni zapisu na termin
     *
     * @param datum                 datum terminu
     * @param pracZkr               prac_zkr predmetu
     * @param zkrPredm              zkr. predmetu
     * @param rokVarianty           rok varianty predmetu
     * @param semestr               semestr predmetu
     * @param typTerminu            typ terminu
     * @param podminujiciTypTerminu typ terminu, ktery je podminujici pro zapis na tento typ terminu
     * @param terminKdo             kdo termin vypsal
     * @param omezeniList           omezeni zapisu na termin, pri null se pouzije prazdny seznam
     * @param jenZRAZkousejiciho    jen studenti z rozvrhovych akci zkousejiciho
     * @param zkousejiciUcitidno    ucitidno zkousejiciho
     * @param prihlBezSplnPodmPredm prihlaseni bez splneni podminujicich predmetu
     * @param prihlBezSplnZppzk     prihlaseni bez splneni zapoctu pred zkouskou
     */
    public List selectPoctyStudentuPredmetuBezRAaTerm(String datum, String pracZkr, String zkrPredm,
            String rokVarianty, String semestr, String typTerminu, String podminujiciTypTerminu, String terminKdo,
            OmezeniZapisuNaTerminList omezeniList, boolean jenZRAZkousejiciho, String zkousejiciUcitidno,
            String prihlBezSplnPodmPredm, String prihlBezSplnZppzk)
    {
        // Every parameter is bound whatever the flags are, including p_zkousejici_ucitidno when
        // jenZRAZkousejiciho is false.
        Map<String, Object> pars = new HashMap<String, Object>(20);
        pars.put("P_PRAC_ZKR", pracZkr);
        pars.put("P_ZKR_PREDM", zkrPredm);
        pars.put("P_ROK_VARIANTY", rokVarianty);
        pars.put("P_SEMESTR", semestr);
        pars.put("p_datum_terminu", datum);
        pars.put("p_typ_terminu", typTerminu);
        pars.put("p_typ_podminujiciho_terminu", podminujiciTypTerminu);
        pars.put("p_termin_kdo", terminKdo);
        pars.put("p_zkousejici_ucitidno", zkousejiciUcitidno);
        pars.put("p_prihl_bez_spln_podm_predm", prihlBezSplnPodmPredm);
        pars.put("p_prihl_bez_spln_zppzk", prihlBezSplnZppzk);
        // This connection is used only to build the SQL array below; the query itself runs later
        // through the named template.
        Connection c = null;
        try
        {
            c = getConnection();
            // omezeni se predavaji jako SQL pole, bez omezeni jako prazdne pole
            if(omezeniList != null) pars.put("omezeniList", omezeniList.toSqlArray(c));
            else pars.put("omezeniList", new OmezeniZapisuNaTerminList().toSqlArray(c));
        } catch(SQLException sqlE)
        {
            // A failure while getting the connection or building the array is rethrown unchecked,
            // wrapping the SQLException, so the query is never run.
            throw new RuntimeException(sqlE);
        } finally
        {
            // Runs on success and on failure, so the connection is closed before the query below
            // executes.
            JdbcUtils.closeConnection(c);
        }

        // One flag, set when only students from the examiner's schedule events are wanted.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POCTY_STUDENTU_PREDMETU_BEZ_RA_A_TERM,
                new boolean[]{ jenZRAZkousejiciho });
        return getNamedParameterJdbcTemplate().queryForList(sql, pars);
    }

    public List selectSeznamPotencionalnichStudentuKZapisuNaTermin(String datum, String casOd, String casDo,
            String pracZkr, String zkrPredm, String rokVarianty, String semestr, String typTerminu,
            String podminujiciTypTerminu, String terminKdo,
            OmezeniZapisuNaTerminList omezeniList, boolean jenZRAZkousejiciho, String zkousejiciUcitidno,
            String prihlBezSplnPodmPredm, String prihlBezSplnZppzk)
    {
        // Same parameters as selectPoctyStudentuPredmetuBezRAaTerm plus the p_casOd and p_casDo
        // times, and with the same array handling below.
        Map pars = new HashMap(11);
        pars.put("P_PRAC_ZKR", pracZkr);
        pars.put("P_ZKR_PREDM", zkrPredm);
        pars.put("P_ROK_VARIANTY", rokVarianty);
        pars.put("P_SEMESTR", semestr);
        pars.put("p_datum_terminu", datum);
        pars.put("p_casOd", casOd);
        pars.put("p_casDo", casDo);
        pars.put("p_typ_terminu", typTerminu);
        pars.put("p_typ_podminujiciho_terminu", podminujiciTypTerminu);
        pars.put("p_termin_kdo", terminKdo);
        pars.put("p_zkousejici_ucitidno", zkousejiciUcitidno);
        pars.put("p_prihl_bez_spln_podm_predm", prihlBezSplnPodmPredm);
        pars.put("p_prihl_bez_spln_zppzk", prihlBezSplnZppzk);

        // Opened only to turn the restriction list into an SQL array; it is closed in the finally
        // block before the query runs, and an SQLException is rethrown unchecked.
        Connection c = null;
        try
        {
            c = getConnection();
            // omezeni se predavaji jako SQL pole, bez omezeni jako prazdne pole
            if(omezeniList != null) pars.put("omezeniList", omezeniList.toSqlArray(c));
            else pars.put("omezeniList", new OmezeniZapisuNaTerminList().toSqlArray(c));
        } catch(SQLException sqlE)
        {
            throw new RuntimeException(sqlE);
        } finally
        {
            JdbcUtils.closeConnection(c);
        }

        // Second flag is true only when datum, casOd and casDo are all non-empty; with datum and
        // casOd set but casDo empty it is false, even though all three values are still bound.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_SELECT_SEZNAM_POTENCIONALNICH_STUDENTU_K_ZAPISUNA_TERMIN,
                new boolean[]{ jenZRAZkousejiciho,
                        !HelperFunctions.isEmpty(datum) && !HelperFunctions.isEmpty(casOd)
                                && !HelperFunctions.isEmpty(casDo) });
        return getNamedParameterJdbcTemplate().queryForList(sql, pars);
    }

    public Map selectGroupaTerminu(String termidno)
    {
        Map ret = null;
        try
        {
            // Single-row lookup by termidno with date-to-calendar conversion; no row gives null,
            // more than one row throws.
            ret = DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForMap(SQL_SELECT_GROUPA_TERMINU,
                    new Object[]{ termidno }));
        } catch(EmptyResultDataAccessException e)
        {
            return null;
        }
        return ret;
    }

    public Map selectNadGroupaTerminu(String termidno)
    {
        Map ret = null;
        try
        {
            // Same pattern as selectGroupaTerminu but with SQL_SELECT_NADGRUPA_TERMINU.
            ret = DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForMap(
                    SQL_SELECT_NADGRUPA_TERMINU,
                    new Object[]{ termidno }));
        } catch(EmptyResultDataAccessException e)
        {
            return null;
        }
        return ret;
    }

    public List selectGroupyNadgroupy(String nateidno, String groupidno)
    {
        // The two branches differ in the flag and in how many positional values are bound, so the
        // flag and the value count must stay paired.
        if(groupidno == null)
        {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GROUPY_NADGRUPY,
                    new boolean[]{ false });
            // Flag false binds only nateidno; an empty result becomes null.
            List result = getJdbcTemplate().queryForList(sql, new Object[]{ nateidno });
            return (result.size() > 0 ? result : null);
        } else
        {
            // Flag true adds groupidno as a second positional value after nateidno.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GROUPY_NADGRUPY,
                    new boolean[]{ true });
            List result = getJdbcTemplate().queryForList(sql, new Object[]{ nateidno, groupidno });
            return (result.size() > 0 ? result : null);
        }
    }

    public List selectTerminyGroupy(String groupidno, String termidno)
    {
        if(termidno == null)
        {
            // Same two-branch pattern keyed on termidno: false binds only groupidno, true binds
            // groupidno and then termidno.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_GROUPY,
                    new boolean[]{ false });
            // DAOUtils.convertDateToCalendar is applied to the whole list before the emptiness
            // check, so only non-empty converted lists are returned and empty ones become null.
            List result = DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForList(
                    sql,
                    new Object[]{ groupidno }));
            return (result.size() > 0 ? result : null);
        } else
        {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_GROUPY,
                    new boolean[]{ true });
            List result = DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForList(
                    sql,
                    new Object[]{ groupidno, termidno }));
            return (result.size() > 0 ? result : null);
        }
    }

    public List selectVolneMistnostiKTerminu(String datum, String casOd, String casDo, String pracZkr, String zkrPredm,
            String rok,
            String mistnost, long ucitidno, String role, String pracoviste, String lang)
    {
        // All eleven parameters are bound by name on every call; the primitive ucitidno is boxed
        // to Long, so it can never be null here.
        HashMap params = new HashMap(11);
        params.put("datum", datum);
        params.put("casOd", casOd);
        params.put("casDo", casDo);
        params.put("prac_zkr", pracZkr);
        params.put("zkr_predm", zkrPredm);
        params.put("rok", rok);
        params.put("mistnost", mistnost);
        params.put("ucitidno", ucitidno);
        params.put("role", role);
        params.put("pracoviste", pracoviste);
        params.put("lang", lang);
        List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_VOLNE_MISTNOSTI_K_TERMINU, params);
        return (result.size() > 0 ? result : null);
    }

    public List selectStudentiVeFronteCekatelu(String termidno, String lang)
    {
        // Only p_termidno is bound; the result is returned as queried, so no rows gives an empty
        // list.
        HashMap params = new HashMap(1);
        params.put("p_termidno", termidno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_VE_FRONTE_CEKATELU, params);
    }

    public List selectStudentVeFrontachCekateluPredmetu(String osCislo, String praZkr, String zkrPredm,
            String rokPlatnosti, String rokVarianty, String semestr, String typTerminu, String lang)
    {
        // Seven values bound by name; the result list is returned even when empty.
        HashMap params = new HashMap(7);
        params.put("p_os_cislo", osCislo);
        params.put("p_prac_zkr", praZkr);
        params.put("p_zkr_predm", zkrPredm);
        params.put("p_rok_platnosti", rokPlatnosti);
        params.put("p_rok_varianty", rokVarianty);
        params.put("p_semestr", semestr);
        params.put("p_typ_terminu", typTerminu);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENT_VE_FRONTACH_CEKATELU_PREDMETU, params);
    }

    public List selectStudentNaTerminechPredmetu(String osCislo, String praZkr, String zkrPredm, String rokPlatnosti,
            String rokVarianty, String semestr, String typTerminu, String lang)
    {
        // Same seven-parameter binding as selectStudentVeFrontachCekateluPredmetu, run against
        // SQL_SELECT_STUDENT_NA_TERMINECH_PREDMETU; an empty result stays an empty list.
        HashMap params = new HashMap(7);
        params.put("p_os_cislo", osCislo);
        params.put("p_prac_zkr", praZkr);
        params.put("p_zkr_predm", zkrPredm);
        params.put("p_rok_platnosti", rokPlatnosti);
        params.put("p_rok_varianty", rokVarianty);
        params.put("p_semestr", semestr);
        params.put("p_typ_terminu", typTerminu);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENT_NA_TERMINECH_PREDMETU, params);
    }

    public List<Map> selectVolneMistnostiKNadgrupe(String datum, String casOd, String casDo, String pracZkr,
            String zkrPredm, String rok,
            String mistnost, long ucitidno, long nateidno, String role, String lang)
    {
        // Like selectVolneMistnostiKTerminu but binds nateidno instead of pracoviste; both ids are
        // primitives, so they are always bound as numbers.
        HashMap params = new HashMap(11);
        params.put("datum", datum);
        params.put("casOd", casOd);
        params.put("casDo", casDo);
        params.put("prac_zkr", pracZkr);
        params.put("zkr_predm", zkrPredm);
        params.put("rok", rok);
        params.put("mistnost", mistnost);
        params.put("ucitidno", ucitidno);
        params.put("role", role);
        params.put("nateidno", nateidno);
        params.put("lang", lang);
        List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_VOLNE_MISTNOSTI_K_NADGRUPE, params);
        // Declared as List<Map> yet returns null when no rows match.
        return (result.size() > 0 ? result : null);
    }

    /**
     * Vybere seznam terminu podle zadanych filtru
     */
    public List selectSeznamTerminu(String katedra, String predmet, String rokPlatnosti, Long ucitidno,
            boolean prosle, boolean jenDnesVlozene, String user, int userIdno, String userRole, String userKatedra,
            String interniPoznamka, String lang)
    {
        // The prosle flag is passed twice: as the string "1" or "0" bound to stare, and as the
        // last flag for the parser below.
        String stare = "0";
        if(prosle) stare = "1";

        HashMap params = new HashMap(11);
        params.put("katedra", katedra);
        params.put("predmet", predmet);
        params.put("rokPlatnosti", rokPlatnosti);
        params.put("ucitidno", ucitidno);
        params.put("stare", stare);
        params.put("userr", user);
        // The int user id is widened to long before binding, so the value goes to the driver as a
        // Long.
        params.put("userIdno", (long) userIdno);
        params.put("userRole", userRole);
        params.put("userKatedra", userKatedra);
        // The note is normalised by HelperFunctions.fnCsToUpperAsc before binding, while the flag
        // below tests the raw value with a trimming emptiness check.
        params.put("interniPoznamka", HelperFunctions.fnCsToUpperAsc(interniPoznamka));
        params.put("lang", lang);

        // Six positional flags: internal note not blank, ucitidno neither null nor 0, katedra and
        // predmet non-empty, jenDnesVlozene, prosle. A ucitidno of 0L counts as no teacher filter,
        // the same as null.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEZNAM_TERMINU, new boolean[]{
                !HelperFunctions.isEmptySearchTrim(interniPoznamka), ucitidno != null && ucitidno != 0L,
                !HelperFunctions.isEmptySearch(katedra), !HelperFunctions.isEmptySearch(predmet), jenDnesVlozene,
                prosle});
        // All eleven parameters are bound whatever the flags are; an empty result becomes null.
        List result = getNamedParameterJdbcTemplate().queryForList(sql, params);
        return (result.size() > 0 ? result : null);
    }
}
