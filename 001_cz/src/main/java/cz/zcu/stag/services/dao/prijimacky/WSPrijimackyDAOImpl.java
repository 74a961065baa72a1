/*
 * Reads admission-procedure data over JDBC: open admission fields, admission statistics per field
 * and per subject, the programmes, fields and combinations offered in a year, and tallies of
 * decision and result codes. The query methods build a parameter map or a positional argument
 * array and take one of the static SQL text fields. Three of them first pass that text through
 * SQLConditionalQueryUtils with boolean flags. Each hands the text to a Spring JDBC template with
 * one of the nested row mappers. The shared mapper instances hold no fields, while
 * WSRizeniStatistikaMapper is created per call because a flag picks the bean class it builds. The
 * private static helpers at the end let mappers keep SQL NULL as Java null instead of zero, and
 * the subject-statistics query is the one method that edits its rows after mapping.
 */
package cz.zcu.stag.services.dao.prijimacky;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.prijimacky.WSPrKody;
import cz.zcu.stag.services.types.prijimacky.WSPrKodyObory;
import cz.zcu.stag.services.types.prijimacky.WSPrVysledkyKody;
import cz.zcu.stag.services.types.prijimacky.WSPrijimaciObor;
import cz.zcu.stag.services.types.prijimacky.WSRizeniStatistikaLine;
import cz.zcu.stag.services.types.prijimacky.WSRizeniStatistikaLineSPredmety;
import cz.zcu.stag.services.types.prijimacky.WSRizeniStatistikaPredmetLine;
import cz.zcu.stag.services.types.programy.WSKombinaceInfoBean;
import cz.zcu.stag.services.types.programy.WSOborInfoBean;
import cz.zcu.stag.services.types.programy.WSProgramInfoBean;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * The templates come from NamedParameterJdbcDaoSupport, so getJdbcTemplate and
 * getNamedParameterJdbcTemplate work only after the support class has been given a data source or
 * template.
 */
public class WSPrijimackyDAOImpl extends NamedParameterJdbcDaoSupport implements WSPrijimackyDAO {

    /**
     * Declared with the raw RowMapper type, so the query using it yields an unchecked list that is
     * returned as List<WSPrijimaciObor>. None of these mapper classes has fields, so one instance
     * serves every call.
     */
    public static final RowMapper prijimaciOborMapper =  new WSPrijimaciOborMapper();
    public static final WSRizeniStatistikaPredmetMapper rizeniStatistikaPredmetMapper = new WSRizeniStatistikaPredmetMapper();
    public static final WSStudijniProgramMapper studijniProgramMapper = new WSStudijniProgramMapper();
    public static final WSOborMapper oborMapper = new WSOborMapper();
    public static final WSKombinaceMapper kombinaceMapper = new WSKombinaceMapper();
    public static final WSKodyMapper kodyMapper = new WSKodyMapper();
    public static final WSKodyOboryMapper kodyOboryMapper = new WSKodyOboryMapper();
    public static final WSVysledkyKodyMapper vysledkyKodyMapper = new WSVysledkyKodyMapper();

    /**
     * Query texts are static and non-final, and each method reads its field when it is called, so
     * the text must be assigned before the first query. The named-parameter queries use the map
     * keys set in each method; SQL_SELECT_KODY, SQL_SELECT_KODY_OBORY and SQL_SELECT_VYSLEDKY_KODY
     * get rok as their only positional argument.
     */
    public static String SQL_SELECT_PRIJIMACI_OBORY;
    public static String SQL_SELECT_STATISTIKY_PREDMETY;
    public static String SQL_SELECT_PRIJIMACKY_STATISTIKY;
    public static String SQL_SELECT_RIZENI_SP;
    public static String SQL_SELECT_RIZENI_OBORY;
    public static String SQL_SELECT_RIZENI_KOMB;
    public static String SQL_SELECT_KODY;
    public static String SQL_SELECT_KODY_OBORY;
    public static String SQL_SELECT_VYSLEDKY_KODY;

    /**
     * All six filter values go into the map even when they are null or empty, and only two
     * switches change the SQL text. The first flag is true when rok is non-empty by
     * HelperFunctions.isEmpty, and the second is jenAktualni. They are passed in that order, so
     * the template's conditional parts must follow the same order.
     */
    @Override
    public List<WSPrijimaciObor> selectPrijimaciObory(String fakulta, String misto, String forma, String typ, String rok, boolean jenAktualni, String lang) {
        Map<String,String> m = new HashMap<String, String>(6);
        m.put("fakulta", fakulta);
        m.put("misto", misto);
        m.put("forma", forma);
        m.put("typ", typ);
        m.put("rok", rok);
        m.put("lang",lang);
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJIMACI_OBORY, new boolean[] {!HelperFunctions.isEmpty(rok), jenAktualni});
        return getNamedParameterJdbcTemplate().query(sql, m, prijimaciOborMapper);
    }

    /**
     * Plain variant: it delegates with sPredmety false, so every row is built as a base
     * WSRizeniStatistikaLine.
     */
    @Override
    public List<WSRizeniStatistikaLine> selectStatistikaPrijimacek(String rok, String fakulta, Long stprIdno, Long oborIdno, Long kombIdno, Integer koloPrijimacihoRizeni, String typProgramu, Integer uroven) {
        return selectStatistikaPrijimacek(rok,  fakulta,  stprIdno,  oborIdno,  kombIdno,  koloPrijimacihoRizeni,  typProgramu,  uroven, false);
    }

    /**
     * Shared by the three public statistics methods. The SQL text is used unchanged and null
     * filters are bound as null parameters. sPredmety changes only the bean class, through a new
     * mapper built per call that carries the flag; the query itself is the same either way.
     */
    private List<WSRizeniStatistikaLine> selectStatistikaPrijimacek(String rok, String fakulta, Long stprIdno, Long oborIdno, Long kombIdno, Integer koloPrijimacihoRizeni, String typProgramu, Integer uroven, boolean sPredmety) {
        Map<String,Object> m = new HashMap<String, Object>(6);
        m.put("rok", rok);
        m.put("fakulta", fakulta);
        m.put("stprIdno", stprIdno);
        m.put("oborIdno", oborIdno);
        m.put("kombIdno", kombIdno);
        m.put("koloPrijimacihoRizeni", koloPrijimacihoRizeni);
        m.put("typProgramu", typProgramu);
        m.put("uroven", uroven);
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_PRIJIMACKY_STATISTIKY, m, new WSRizeniStatistikaMapper(sPredmety));
    }

    /**
     * The double cast through List<?> is unchecked. It holds because the mapper built with true
     * creates only WSRizeniStatistikaLineSPredmety instances.
     */
    @Override
    public List<WSRizeniStatistikaLineSPredmety> selectStatistikaPrijimacekSPredmety(String rok, String fakulta, Long stprIdno, Long oborIdno, Long kombIdno, Integer koloPrijimacihoRizeni, String typProgramu, Integer uroven) {
        return (List<WSRizeniStatistikaLineSPredmety>) (List<?>) selectStatistikaPrijimacek(rok,  fakulta,  stprIdno,  oborIdno,  kombIdno,  koloPrijimacihoRizeni,  typProgramu,  uroven, true);
    }

    /**
     * Same as the overload above, except that uroven is bound as null because this overload does
     * not take it.
     */
    @Override
    public List<WSRizeniStatistikaLineSPredmety> selectStatistikaPrijimacekSPredmety(String rok, String fakulta, Long stprIdno, Long oborIdno, Long kombIdno, Integer koloPrijimacihoRizeni, String typProgramu) {
        return (List<WSRizeniStatistikaLineSPredmety>) (List<?>) selectStatistikaPrijimacek(rok,  fakulta,  stprIdno,  oborIdno,  kombIdno,  koloPrijimacihoRizeni,  typProgramu, null, true);
    }

    /**
     * Turns the Boolean switches into A/N flags with different defaults: a null zobrazovatZeSS
     * counts as true and binds A, while a null zobrazovatJenPisemne counts as false and binds N.
     * For example, (null, null) binds A and N, and (false, true) binds N and A.
     */
    @Override
    public List<WSRizeniStatistikaPredmetLine> selectStatistikyPredmety(String rok, Long globalIdno, Boolean zobrazovatZeSS, Boolean zobrazovatJenPisemne) {
        Map<String,Object> m = new HashMap<String, Object>(6);
        m.put("rok", rok);
        m.put("global_idno", globalIdno);
        m.put("zobrazovat_ze_SS", zobrazovatZeSS == null || zobrazovatZeSS ? "A" : "N");
        m.put("zobrazovat_jen_pisemne", zobrazovatJenPisemne == null || !zobrazovatJenPisemne ? "N" : "A");

        // The loop below edits this list in place, removing rows and shifting the ones after them.
        List<WSRizeniStatistikaPredmetLine> predmety = getNamedParameterJdbcTemplate().query(SQL_SELECT_STATISTIKY_PREDMETY, m, rizeniStatistikaPredmetMapper);

        // aby se nezobrazovalo 'za všechny varianty,' pokud se konala jedna verze
        for (int i = 0; i < predmety.size(); i++) {
            WSRizeniStatistikaPredmetLine predm =  predmety.get(i);
            // A summary row is recognised only by this exact Czech text in variantaPredmetu. The
            // check relies on the query placing each subject's summary directly before its variant
            // rows, with the rows grouped by predmet_idno.
            if ("za všechny varianty předmětu".equals(predm.getVariantaPredmetu())) {
                int pocet = 0;
                // Counts the consecutive following rows with the same subject id and stops at the
                // first different one. For example, [P1 summary, P1 A, P2 summary] gives pocet 1,
                // and [P1 summary, P1 A, P1 B] gives 2. A summary that is last, or is followed
                // directly by another subject, gives 0.
                for (int j = i + 1; j < predmety.size(); j++) {
                    WSRizeniStatistikaPredmetLine predm2 = predmety.get(j);;
                    if (!predm.getPredmetIdno().equals(predm2.getPredmetIdno())) {
                        break;
                    }
                    pocet++;
                }
                // Only exactly one variant makes the summary redundant; with zero variants, or two
                // or more, the summary stays. After the removal, i is decremented so that the row
                // which moved into position i is examined on the next pass instead of being
                // skipped.
                if (pocet == 1) {
                    predmety.remove(i);
                    i--;
                }
            }
        }

        return predmety;
    }

    /**
     * Binds only fakulta, rok and lang and uses the SQL text as it is, with no conditional parts.
     */
    @Override
    public List<WSProgramInfoBean> selectRizeniStudijniProgramy(String rok, String fakulta, String lang) {
        Map<String,String> m = new HashMap<String, String>(6);
        m.put("fakulta", fakulta);
        m.put("rok", rok);
        m.put("lang",lang);
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_RIZENI_SP, m, studijniProgramMapper);
    }

    /**
     * jenPraveNyniOtevreneEPrihlasky is the only switch passed to SQLConditionalQueryUtils for
     * this template. rok, fakulta and lang are bound whether or not it is set.
     */
    @Override
    public List<WSOborInfoBean> selectRizeniObory(String rok, String fakulta, boolean jenPraveNyniOtevreneEPrihlasky, String lang) {
        Map<String,String> m = new HashMap<String, String>(6);
        m.put("fakulta", fakulta);
        m.put("rok", rok);
        m.put("lang", lang);
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_OBORY, new boolean[] {jenPraveNyniOtevreneEPrihlasky});
        return getNamedParameterJdbcTemplate().query(sql, m, oborMapper);
    }

    /**
     * Same pattern as selectRizeniObory, but with the combinations template and mapper, so both
     * templates expect the flag in the same single position.
     */
    @Override
    public List<WSKombinaceInfoBean> selectRizeniKombinace(String rok, String fakulta, boolean jenPraveNyniOtevreneEPrihlasky, String lang) {
        Map<String,String> m = new HashMap<String, String>(6);
        m.put("fakulta", fakulta);
        m.put("rok", rok);
        m.put("lang", lang);
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_KOMB, new boolean[] {jenPraveNyniOtevreneEPrihlasky});
        return getNamedParameterJdbcTemplate().query(sql, m, kombinaceMapper);
    }

    /**
     * Uses the plain JdbcTemplate with a positional argument array holding only rok, which is
     * bound to the query's placeholder. The two methods below follow the same pattern.
     */
    @Override
    public List<WSPrKody> selectKody(String rok) {
        return getJdbcTemplate().query(SQL_SELECT_KODY, new Object[]{rok}, kodyMapper);
    }

    @Override
    public List<WSPrKodyObory> selectKodyObory(String rok) {
        return getJdbcTemplate().query(SQL_SELECT_KODY_OBORY, new Object[]{rok}, kodyOboryMapper);
    }

    @Override
    public List<WSPrVysledkyKody> selectVysledkyKody(String rok) {
        return getJdbcTemplate().query(SQL_SELECT_VYSLEDKY_KODY, new Object[]{rok}, vysledkyKodyMapper);
    }

    /**
     * RowMapper pro WSPrijimaciObor
     */
    public static class WSPrijimaciOborMapper implements RowMapper {

        /**
         * Creates a fresh bean for each row and delegates to mapWsPrObor; the row index is passed
         * along but never read.
         */
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            WSPrijimaciObor bean = new WSPrijimaciObor();
            mapWsPrObor(bean, resultSet, i);
            return bean;
        }

        /**
         * Public and static and takes the bean as a parameter, so it can fill any WSPrijimaciObor,
         * including subclasses. kombidno, oboridno and predpis_idno are checked with getObject
         * first, because getLong returns 0 for SQL NULL. global_idno and stpridno use plain
         * getLong, so a NULL there becomes 0.
         */
        public static void mapWsPrObor(WSPrijimaciObor bean, ResultSet resultSet, int i) throws SQLException {
            bean.setEprDeadlinePrihlaska(resultSet.getObject("epr_deadline_prihlaska2") == null ? null : resultSet.getTimestamp("epr_deadline_prihlaska2"));
            bean.setEprDatumOd(resultSet.getObject("epr_datum_od") == null ? null : resultSet.getTimestamp("epr_datum_od"));
            bean.setEprPouzivat(resultSet.getString("epr_pouzivat"));
            bean.setGlobalIdno(resultSet.getLong("global_idno"));
            bean.setKombIdno(resultSet.getObject("kombidno") == null ? null : resultSet.getLong("kombidno"));
            bean.setMisto(resultSet.getString("misto"));
            bean.setNazev(resultSet.getString("nazev"));
            bean.setOborIdno(resultSet.getObject("oboridno") == null ? null : resultSet.getLong("oboridno"));
            bean.setPredpisIdno(resultSet.getObject("predpis_idno") == null ? null : resultSet.getLong("predpis_idno"));
            bean.setRok(resultSet.getString("rok"));
            bean.setStprIdno(resultSet.getLong("stpridno"));
            bean.setWebUrl(resultSet.getString("web_url"));
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setTypProgramu(resultSet.getString("typ_programu"));
            bean.setProgramKod(resultSet.getString("programKod"));
            bean.setProgramJazyk(resultSet.getString("programJazyk"));
            bean.setFakultaTxt(resultSet.getString("fakultaTxt"));
            bean.setMisto(resultSet.getString("misto"));
            bean.setForma(resultSet.getString("forma"));
            bean.setTyp(resultSet.getString("typ"));
            bean.setProgramNazev(resultSet.getString("programNazev"));
            bean.setOborZkratka(resultSet.getString("oborZkratka"));
            bean.setOborNazev(resultSet.getString("oborNazev"));
        }
    }

    /**
     * RowMapper pro WSRizeniStatistikaLine
     */
    public static class WSRizeniStatistikaMapper implements RowMapper {
        /**
         * Picks the bean class: true builds WSRizeniStatistikaLineSPredmety and false builds the
         * base class. It is set once in the constructor, so each instance produces only one kind
         * of bean.
         */
        private boolean sPredmety = false;

        public WSRizeniStatistikaMapper(boolean sPredmety) {
            this.sPredmety = sPredmety;
        }

        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            WSRizeniStatistikaLine bean = sPredmety ? new WSRizeniStatistikaLineSPredmety() : new WSRizeniStatistikaLine();
            mapIt(bean, resultSet, i);
            return bean;
        }

        /**
         * Typed on the base class, so it fills both bean kinds that mapRow creates. Every numeric
         * column goes through getLong or getInteger, so a NULL count stays null instead of turning
         * into 0; text columns are copied as read.
         */
        public static void mapIt(WSRizeniStatistikaLine bean, ResultSet resultSet, int i) throws SQLException {
            bean.setSkola(resultSet.getString("skola"));
            bean.setSkolaNazev(resultSet.getString("skola_nazev"));
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setFakultaNazev(resultSet.getString("fakulta_nazev"));
            bean.setStprIdno(getLong(resultSet, "stpridno"));
            bean.setProgram(resultSet.getString("program"));
            bean.setProgramNazev(resultSet.getString("program_nazev"));
            bean.setObor(resultSet.getString("obor"));
            bean.setOborNazev(resultSet.getString("obor_nazev"));
            bean.setOborIdno(getLong(resultSet, "oboridno"));
            bean.setKombIdno(getLong(resultSet, "kombidno"));
            bean.setKoloPrijimacihoRizeni(getInteger(resultSet, "kolo_pr_rizeni"));
            bean.setGlobalIdno(getLong(resultSet, "global_idno"));
            bean.setPrijimaciOborNazev(resultSet.getString("nazev"));

            // Applicant and person counts come in pairs, for example prihlasek and prihlasek_osob,
            // and each goes into its own field.
            bean.setPocetPrihlasenychUchazecu(getLong(resultSet, "prihlasek"));
            bean.setPocetPrihlasenychOsob(getLong(resultSet, "prihlasek_osob"));
            bean.setPrijatychBezPrijimaciZkousky(getLong(resultSet, "prijato_bez_zk"));
            bean.setDostaviloSeKPrijimacimZkouskam(getLong(resultSet, "dostavilo_se"));
            bean.setSplniliPodminkyProPrijeti(getLong(resultSet, "splnili_podminky"));
            bean.setNesplniliPodminkyProPrijeti(getLong(resultSet, "nesplnili_podminky"));
            bean.setPocetUchazecuPrijatychKeStudiu(getLong(resultSet, "prijato_ke_studiu"));
            bean.setPocetOsobPrijatychKeStudiu(getLong(resultSet, "prijato_ke_studiu_osob"));

            // Review-procedure counts: requests for review, then admissions by the dean and by the
            // rector after review.
            bean.setPocetZadostiOPrezkum(getLong(resultSet, "zadosti_o_prezkum"));
            bean.setPocetPrijatychDekanemPoPrezkumnemRizeni(getLong(resultSet, "prijato_dekanem"));
            bean.setPocetZadostiOPrezkumPostoupenychRektorovi(getLong(resultSet, "postoupeno_rektorovi"));
            bean.setPocetPrijatychRektoremPoPrezkumnemRizeni(getLong(resultSet, "prijato_rektorem"));

            bean.setCelkovyPocetPrijatychUchazecu(getLong(resultSet, "prijatych_uchazecu"));
            bean.setCelkovyPocetPrijatychOsob(getLong(resultSet, "prijatych_osob"));
            bean.setPocetZapsanychUchazecu(getLong(resultSet, "zapsanych"));
            bean.setPocetZapsanychOsob(getLong(resultSet, "zapsanych_osob"));
        }
    }

    /**
     * RowMapper pro WSRizeniStatistikaPredmetLine
     */
    public static class WSRizeniStatistikaPredmetMapper implements RowMapper<WSRizeniStatistikaPredmetLine> {

        @Override
        public WSRizeniStatistikaPredmetLine mapRow(ResultSet resultSet, int i) throws SQLException {
            WSRizeniStatistikaPredmetLine bean = new WSRizeniStatistikaPredmetLine();
            mapIt(bean, resultSet, i);
            return bean;
        }

        /**
         * varianta_testu fills variantaPredmetu, the field that selectStatistikyPredmety compares
         * with the summary text. predmet_idno is read with plain getLong, so a NULL id becomes 0
         * and is grouped with other zero ids in that loop.
         */
        public static void mapIt(WSRizeniStatistikaPredmetLine bean, ResultSet resultSet, int i) throws SQLException {
            bean.setPredmet(resultSet.getString("predmet"));
            bean.setPredmetIdno(resultSet.getLong("predmet_idno"));
            bean.setForma(resultSet.getString("forma"));
            bean.setVariantaPredmetu(resultSet.getString("varianta_testu"));
            bean.setZucastnenychUchazecu(getLong(resultSet, "pocetUchazecu"));
            bean.setNejlepsiMoznyVysledek(getLong(resultSet, "maximum"));
            bean.setNejlepsiDosazenyVysledek(getLong(resultSet, "ziskano_maximum"));
            // The mean and the deviation are rounded to two decimals by getDoubleDveMista, e.g.
            // 12.3456 → 1234.56 → 1235 → 12.35. The deciles d1–d9 are not rounded, but a NULL
            // decile still stays null.
            bean.setPrumernyVysledek(getDoubleDveMista(resultSet, "prumer"));
            bean.setSmerodatnaOdchylka(getDoubleDveMista(resultSet, "odchylka"));
            bean.setDecil1(getDouble(resultSet, "d1"));
            bean.setDecil2(getDouble(resultSet, "d2"));
            bean.setDecil3(getDouble(resultSet, "d3"));
            bean.setDecil4(getDouble(resultSet, "d4"));
            bean.setDecil5(getDouble(resultSet, "d5"));
            bean.setDecil6(getDouble(resultSet, "d6"));
            bean.setDecil7(getDouble(resultSet, "d7"));
            bean.setDecil8(getDouble(resultSet, "d8"));
            bean.setDecil9(getDouble(resultSet, "d9"));
        }
    }

    /**
     * RowMapper pro WSProgramInfoBean
     */
    public static class WSStudijniProgramMapper implements RowMapper<WSProgramInfoBean> {
        /**
         * Only the guarantor id uses the null-keeping helper. pk_stpridno, STAND_DELKA, MAX_DELKA
         * and limit_kreditu use primitive getters, so NULL becomes 0 there. PLATNY_OD and
         * NEPLATNY_OD are read as strings, in whatever form the query returns them.
         */
        @Override
        public WSProgramInfoBean mapRow(ResultSet resultSet, int i) throws SQLException {
            WSProgramInfoBean bean = new WSProgramInfoBean();
            bean.setStprIdno(resultSet.getLong("pk_stpridno"));
            bean.setNazev(resultSet.getString("nazev"));
            bean.setNazevCz(resultSet.getString("program_nazev_cz"));
            bean.setNazevAn(resultSet.getString("program_nazev_an"));
            bean.setTyp(resultSet.getString("typ"));
            bean.setForma(resultSet.getString("forma"));
            bean.setVykazovan(resultSet.getString("VYKAZOVAN"));
            bean.setKod(resultSet.getString("KODSP_I"));
            bean.setPlatnyOd(resultSet.getString("PLATNY_OD"));
            bean.setNeplatnyOd(resultSet.getString("NEPLATNY_OD"));
            bean.setStdDelka(resultSet.getFloat("STAND_DELKA"));
            bean.setTitul(resultSet.getString("TITUL"));
            bean.setTitulZkr(resultSet.getString("TITUL_ZKR"));
            bean.setTitulRigo(resultSet.getString("TITUL_RIGO"));
            bean.setTitulRigoZkr(resultSet.getString("TITUL_RIGO_slovne"));
            bean.setFakulta(resultSet.getString("FAKULTA"));
            bean.setMaxDelka(resultSet.getFloat("MAX_DELKA"));
            bean.setKredity(resultSet.getInt("limit_kreditu"));
            bean.setCile(resultSet.getString("cile"));
            bean.setGarant(resultSet.getString("garant_programu"));
            bean.setGarantUcitIdno(getLong(resultSet,"ucitidno_garant"));
            bean.setJazyk(resultSet.getString("jazyk"));
            return bean;
        }
    }

    /**
     * RowMapper pro WSOborInfoBean
     */
    public static class WSOborMapper implements RowMapper<WSOborInfoBean> {
        @Override
        public WSOborInfoBean mapRow(ResultSet resultSet, int i) throws SQLException {
            WSOborInfoBean bean = new WSOborInfoBean();
            bean.setOborIdno(resultSet.getLong("pk_oboridno"));
            bean.setStprIdno(resultSet.getLong("stpridno"));
            bean.setNazev(resultSet.getString("nazev"));
            bean.setNazevCz(resultSet.getString("nazev_cz"));
            bean.setNazevCz(resultSet.getString("nazev_cz"));
            bean.setZkratka(resultSet.getString("zkratka"));
            bean.setCisloOboru(resultSet.getString("cisoboru"));
            bean.setCisloSpecializace(resultSet.getString("cisspec"));
            bean.setTyp(resultSet.getString("typ"));
            bean.setForma(resultSet.getString("forma"));
            bean.setJazyk(resultSet.getString("jazyk"));
            bean.setKodIsced(resultSet.getString("kod_isced"));
            bean.setPlatnyOd(resultSet.getString("PLATNY_OD"));
            bean.setNeplatnyOd(resultSet.getString("NEPLATNY_OD"));
            // STAND_DELKA, MAX_DELKA, POCET_ETAP and limit_kreditu use primitive getters, so a
            // NULL in any of them becomes 0.
            bean.setStdDelka(resultSet.getDouble("STAND_DELKA"));
            bean.setFakulta(resultSet.getString("fk_fakulta"));
            bean.setMaxDelka(resultSet.getDouble("MAX_DELKA"));
            bean.setPocetEtap(resultSet.getInt("POCET_ETAP"));
            bean.setLimitKreditu(resultSet.getInt("limit_kreditu"));
            bean.setAnotace(resultSet.getString("anotace"));
            bean.setAnotaceCz(resultSet.getString("anotace_cz"));
            bean.setAnotaceAn(resultSet.getString("anotace_an"));
            bean.setGarant(resultSet.getString("garant_oboru"));
            // Both guarantor ids go through getLong, so a missing first or second guarantor leaves
            // its id null.
            bean.setGarantUcitIdno(getLong(resultSet, "ucitidno_garant"));
            bean.setGarant2(resultSet.getString("garant_oboru_2"));
            bean.setGarant2UcitIdno(getLong(resultSet, "ucitidno_garant_2"));
            bean.setNazevProgramu(resultSet.getString("nazevProgramu"));
            bean.setKodProgramu(resultSet.getString("kod_programu"));
            bean.setProgramAkreditacePoNovele(resultSet.getString("akreditace_po_novele"));
            bean.setProgramAkreditovanSCislemOboru(resultSet.getString("akred_s_cislem_oboru"));
            bean.setPozadavkyNaPrijetiCz(resultSet.getString("POZADAVKY_NA_PRIJETI_CZ"));
            bean.setPozadavkyNaPrijetiAn(resultSet.getString("POZADAVKY_NA_PRIJETI_AN"));
            bean.setPozadavkyNaPrijetiUrl(resultSet.getString("POZADAVKY_NA_PRIJETI_URL"));
            // The only numeric column here checked with getObject, so an unset intake count stays
            // null instead of 0.
            bean.setPocetPrijimanych(resultSet.getObject("POCET_PRIJIMANYCH") == null ? null : resultSet.getInt("POCET_PRIJIMANYCH"));
            bean.setPocetPrijimanychPoznamka(resultSet.getString("POCET_PRIJIMANYCH_POZNAMKA"));
            bean.setPozadovanaZdrZpusobilostCz(resultSet.getString("POZADOVANA_ZDR_ZPUSOBILOST_CZ"));
            bean.setPozadovanaZdrZpusobilostAn(resultSet.getString("POZADOVANA_ZDR_ZPUSOBILOST_AN"));
            bean.setPoznamkaVerejna(resultSet.getString("POZNAMKA_VEREJNA"));
            bean.setMarketingDoplnkoveInf(resultSet.getString("marketing_doplnkove_inf"));
            bean.setMarketingFormaStudia(resultSet.getString("marketing_forma_studia"));
            bean.setMarketingPopis(resultSet.getString("marketing_popis"));
            bean.setMarketingPoznamka(resultSet.getString("marketing_poznamka"));
            bean.setMarketingStudiumInf(resultSet.getString("marketing_studium_inf"));
            bean.setMarketingUplatneni(resultSet.getString("marketing_uplatneni"));
            return bean;
        }
    }

    /**
     * RowMapper pro WSKombinaceInfoBean
     */
    public static class WSKombinaceMapper implements RowMapper<WSKombinaceInfoBean> {
        @Override
        public WSKombinaceInfoBean mapRow(ResultSet resultSet, int i) throws SQLException {
            WSKombinaceInfoBean bean = new WSKombinaceInfoBean();
            // kombidno and stpridno use primitive getLong, so NULL becomes 0. fakulta_sp fills the
            // programme's faculty.
            bean.setKombIdno(resultSet.getLong("kombidno"));
            bean.setStprIdno(resultSet.getLong("stpridno"));
            bean.setNazev(resultSet.getString("nazev"));
            bean.setZkratka(resultSet.getString("zkratka"));
            bean.setRokPlatnosti(resultSet.getString("rok_platnosti"));
            bean.setNazevProgramu(resultSet.getString("nazevProgramu"));
            bean.setKodProgramu(resultSet.getString("kod_programu"));
            bean.setFakultaProgramu(resultSet.getString("fakulta_sp"));
            return bean;
        }
    }

    /**
     * RowMapper pro WSPrKody
     */
    public static class WSKodyMapper implements RowMapper<WSPrKody> {

        @Override
        public WSPrKody mapRow(ResultSet resultSet, int i) throws SQLException {
            WSPrKody bean = new WSPrKody();
            mapBean(bean, resultSet);
            return bean;
        }

        /**
         * Private, but still called from WSKodyOboryMapper, because nested classes of one
         * top-level class can reach each other's private members. It maps the code columns common
         * to both code beans; pocet is read with getInt, so NULL becomes 0.
         */
        private static void mapBean(WSPrKody bean, ResultSet resultSet) throws SQLException {
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setNakonecPrijat(resultSet.getString("prijat"));
            bean.setNakonecPrijatText(resultSet.getString("prijat_text"));
            bean.setRozhodnutiKomise(resultSet.getString("komise"));
            bean.setPrijatKomise(resultSet.getString("pkomise"));
            bean.setRozhodnutiDekana(resultSet.getString("dekan"));
            bean.setPrijatDekan(resultSet.getString("pdekan"));
            bean.setRozhodnutiRektora(resultSet.getString("rektor"));
            bean.setPrijatRektor(resultSet.getString("prektor"));
            bean.setPocetPripadu(resultSet.getInt("pocet"));
        }
    }

    /**
     * RowMapper pro WSPrKodyObory
     */
    public static class WSKodyOboryMapper implements RowMapper<WSPrKodyObory> {

        @Override
        public WSPrKodyObory mapRow(ResultSet resultSet, int i) throws SQLException {
            WSPrKodyObory bean = new WSPrKodyObory();

            // This call compiles only because WSPrKodyObory is a subtype of WSPrKody. The common
            // code columns are filled first, then the programme and field columns. stpridno,
            // oboridno and kombidno use primitive getLong, so a row with no field or combination
            // gets 0 instead of null.
            WSKodyMapper.mapBean(bean, resultSet);
            bean.setStprIdno(resultSet.getLong("stpridno"));
            bean.setOborIdno(resultSet.getLong("oboridno"));
            bean.setKombIdno(resultSet.getLong("kombidno"));
            bean.setProgramNazev(resultSet.getString("program_nazev"));
            bean.setForma(resultSet.getString("forma"));
            bean.setTyp(resultSet.getString("typ"));
            bean.setOborKomb(resultSet.getString("oborkomb"));
            bean.setCisOboru(resultSet.getString("cisoboru"));
            return bean;
        }
    }

    /**
     * RowMapper pro WSPrVysledkyKody
     */
    public static class WSVysledkyKodyMapper implements RowMapper<WSPrVysledkyKody> {

        @Override
        public WSPrVysledkyKody mapRow(ResultSet resultSet, int i) throws SQLException {
            WSPrVysledkyKody bean = new WSPrVysledkyKody();
            // Maps fakulta, prijat and pocet in the same way as WSKodyMapper but without calling
            // mapBean, since this bean is a separate type. pocet becomes 0 when NULL.
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setNakonecPrijat(resultSet.getString("prijat"));
            bean.setVysledekZapisu(resultSet.getString("vysledek_zapisu"));
            bean.setOk(resultSet.getString("ok"));
            bean.setPocetPripadu(resultSet.getInt("pocet"));
            return bean;
        }
    }


    /**
     * Calls getObject first because getInt returns 0 for SQL NULL. Reading the column twice keeps
     * a real 0 distinct from a missing value; getLong and getDouble below follow the same rule.
     */
    private static Integer getInteger(ResultSet resultSet, String nazev) throws SQLException {
        return resultSet.getObject(nazev) == null ? null : resultSet.getInt(nazev);
    }

    private static Long getLong(ResultSet resultSet, String nazev) throws SQLException {
        return resultSet.getObject(nazev) == null ? null : resultSet.getLong(nazev);
    }

    private static Double getDouble(ResultSet resultSet, String nazev) throws SQLException {
        return resultSet.getObject(nazev) == null ? null : resultSet.getDouble(nazev);
    }

    /**
     * Rounds to one decimal with ties going up: 3.46 → 34.6 → 35 → 3.5. Math.round returns a long,
     * and dividing by 10.0 turns it back into a double.
     */
    private static Double getDoubleJednoMisto(ResultSet resultSet, String nazev) throws SQLException {
        return resultSet.getObject(nazev) == null ? null : Math.round(resultSet.getDouble(nazev) * 10.0) / 10.0;
    }

    /**
     * Rounds to two decimals: 7.125 → 712.5 → 713 → 7.13. Math.round sends ties toward positive
     * infinity, so -7.125 becomes -7.12.
     */
    private static Double getDoubleDveMista(ResultSet resultSet, String nazev) throws SQLException {
        return resultSet.getObject(nazev) == null ? null : Math.round(resultSet.getDouble(nazev) * 100.0) / 100.0;
    }

}
