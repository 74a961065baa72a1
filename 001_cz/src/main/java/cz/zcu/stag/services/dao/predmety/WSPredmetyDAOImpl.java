/*
 * Answers predmet queries with Spring's NamedParameterJdbcTemplate, inherited from
 * NamedParameterJdbcDaoSupport, which needs a DataSource or template set before use. Each public
 * method fills a map of named parameters and takes its SQL text from one of the public static
 * fields. It hands both to the template together with a row mapper that turns each row into a
 * bean. Two methods first pass the SQL text and an array of flags through
 * SQLConditionalQueryUtils.parseConditionalQuery, so the statement that runs depends on the
 * arguments. The two WSPredmetKatedryBean mappers fill different sets of properties, so that bean
 * type comes back more or less fully populated depending on the method.
 */
package cz.zcu.stag.services.dao.predmety;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.services.types.predmety.akred.WSPredmetAkreditaceBean;
import cz.zcu.stag.services.types.predmety.akred.WSPredmetAkreditaceEctsBean;
import cz.zcu.stag.services.types.predmety.predmetyKatedry.WSPredmetKatedryBean;
import cz.zcu.stag.services.types.predmety.predmetyPodLimit.WSPredmetPodLimitBean;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class WSPredmetyDAOImpl extends NamedParameterJdbcDaoSupport implements WSPredmetyDAO {
    /**
     * These fields start as null, so each must hold SQL text before its method is called. Being
     * static, one value is shared by every instance of the class.
     */
    public static String SQL_NAJDI_PREDMETY;
    public static String SQL_SELECT_NEAKREDITOVANE_PREDMETY;
    public static String SQL_SELECT_NEAKREDITOVANE_PREDMETY_ECTS;
    public static String SQL_SELECT_PREDMETY_PRACOVISTE;
    public static String SQL_SELECT_PREDMETY_POD_LIMIT;

    @Override
    public List<WSPredmetKatedryBean> selectNajdiPredmety(String nazev,
                                                     String pracoviste,
                                                     String zkratka,
                                                     String rok,
                                                     String lang) {
        // Map keys must match the :name parameters in the SQL. The template fails when the SQL
        // uses a name missing from the map and ignores extra keys. The pracoviste argument goes in
        // under pracZkr, not under its own name.
        final Map<String, Object> params = new HashMap<String, Object>(16);
        params.put("pracZkr", pracoviste);
        params.put("zkrPredm", zkratka);
        params.put("rok", rok);
        params.put("nazev", nazev);
        params.put("lang", lang);
        // Only one flag is passed. It is true when lang is null, empty, or equal to cs or sk
        // ignoring case. For example, lang "CS" gives {true}, "en" gives {false} and null gives
        // {true}. How the flag changes the text is decided by parseConditionalQuery and the
        // SQL_NAJDI_PREDMETY template.
        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_NAJDI_PREDMETY,
                new boolean[]{StringUtils.isEmpty(lang) || "cs".equalsIgnoreCase(lang) || "sk".equalsIgnoreCase(lang)});
        // lang stays in the map even though it also sets the flag, so the chosen SQL can still
        // bind it. Each row is mapped by najdiPredmetyMapper, which fills only four properties.
        return getNamedParameterJdbcTemplate().query(sql, params, najdiPredmetyMapper);
    }

    @Override
    public List<WSPredmetAkreditaceBean> selectNeakreditovanePredmety(String stavAkreditace,
                                                                      String fakulta,
                                                                      String katedra,
                                                                      String rok) {

        // This method and selectNeakreditovanePredmetyEcts bind the same four names, so their two
        // SQL templates can share the same parameter names.
        final Map<String, Object> params = new HashMap<String, Object>(16);
        params.put("stavAkreditace", stavAkreditace);
        params.put("fakulta", fakulta);
        params.put("katedra", katedra);
        params.put("rok", rok);

        // The SQL text is used as is, with no conditional parsing. Null arguments reach the
        // statement as SQL NULL.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_NEAKREDITOVANE_PREDMETY, params, neakreditovanePredmetyMapper);
    }

    @Override
    public List<WSPredmetAkreditaceEctsBean> selectNeakreditovanePredmetyEcts(String stavAkreditace,
                                                                              String fakulta,
                                                                              String katedra,
                                                                              String rok) {
        final Map<String, Object> params = new HashMap<String, Object>(16);
        params.put("stavAkreditace", stavAkreditace);
        params.put("fakulta", fakulta);
        params.put("katedra", katedra);
        params.put("rok", rok);

        // Rows go through the long ECTS mapper, so this SQL must return every column that mapper
        // reads.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_NEAKREDITOVANE_PREDMETY_ECTS, params, neakreditovanePredmetyEctsMapper);
    }

    @Override
    public List<WSPredmetKatedryBean> selectPredmetyPracoviste(String pracoviste, String rok, String semestr, boolean jenNabizeneECTSPrijezdy, String lang) {
        // semestr and jenNabizeneECTSPrijezdy are not bound as parameters; they reach the SQL only
        // through the flags below.
        final Map<String, Object> params = new HashMap<String, Object>(16);
        params.put("pracoviste", pracoviste);
        params.put("rok", rok);
        params.put("lang", lang);

        // The flags are positional. Index 0 is semestr equal to "ZS", index 1 is semestr equal to
        // "LS", index 2 is a pracoviste that isEmptySearch does not judge empty, and index 3 is
        // jenNabizeneECTSPrijezdy. The equals calls are case-sensitive and null-safe. So semestr
        // "LS" with jenNabizeneECTSPrijezdy true gives false, true, the pracoviste flag, true. A
        // semestr of "zs" or null sets both of the first two flags to false. Reordering the
        // entries changes which parts of the template apply.
        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_PRACOVISTE,
                new boolean[]{ "ZS".equals(semestr), "LS".equals(semestr), !HelperFunctionsNoJavax.isEmptySearch(pracoviste), jenNabizeneECTSPrijezdy });

        return getNamedParameterJdbcTemplate().query(sql, params, predmetyKatedryMapper);
    }

    @Override
    public List<WSPredmetPodLimitBean> selectPredmetyPodLimit(String pracoviste, String rok, String lang) {
        // The year is bound under rokVarianty here, while the other methods use rok. The
        // pracoviste is bound under pracZkr, as in selectNajdiPredmety.
        final Map<String, Object> params = new HashMap<String, Object>(16);
        params.put("pracZkr", pracoviste);
        params.put("rokVarianty", rok);
        params.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_POD_LIMIT, params, predmetyPodLimitMapper);
    }

    /**
     * Reads only four columns, so the search SQL need not return the counts, semesters, languages
     * or limits that predmetyKatedryMapper expects.
     */
    private RowMapper<WSPredmetKatedryBean> najdiPredmetyMapper = new RowMapper<WSPredmetKatedryBean>() {

        @Override
        public WSPredmetKatedryBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSPredmetKatedryBean item = new WSPredmetKatedryBean();

            item.setKatedra(rs.getString("prac_zkr"));
            item.setZkratka(rs.getString("zkr_predm"));
            item.setNazev(rs.getString("nazev"));
            item.setRok(rs.getString("rok_varianty"));

            return item;
        }

    };

    /**
     * Used by selectPredmetyPracoviste. Its SQL must return every column read below, including
     * NABIZET_PRIJEZDY_ECTS and the six limit columns. JDBC matches column labels without regard
     * to case, so mixed case here is fine.
     */
    private RowMapper<WSPredmetKatedryBean> predmetyKatedryMapper = new RowMapper<WSPredmetKatedryBean>() {
        @Override
        public WSPredmetKatedryBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSPredmetKatedryBean item = new WSPredmetKatedryBean();

            item.setKatedra(rs.getString("prac_zkr"));
            item.setZkratka(rs.getString("zkr_predm"));
            item.setRok(rs.getString("rok_varianty"));
            item.setNazev(rs.getString("nazev"));

            // pocet_studentu is read with plain getInt, so an SQL NULL there becomes 0, unlike the
            // limit columns further down.
            item.setPocetStudentu(rs.getInt("pocet_studentu"));
            item.setSemestr(rs.getString("semestr"));
            item.setMaVyuku(rs.getString("ma_vyuku"));

            item.setVyukaZS(rs.getString("vyuka_zs"));
            item.setVyukaLS(rs.getString("vyuka_ls"));

            item.setJazyk1(rs.getString("jazyk1"));
            item.setJazyk2(rs.getString("jazyk2"));
            item.setJazyk3(rs.getString("jazyk3"));
            item.setJazyk4(rs.getString("jazyk4"));

            item.setNabizetPrijezdyEcts(rs.getString("NABIZET_PRIJEZDY_ECTS"));

            // getObject is checked first because getInt returns 0 for SQL NULL. This keeps a
            // missing amax as null, distinct from a stored 0: NULL gives null, 0 gives 0 and 25
            // gives 25. The same pattern holds for the other five limit columns.
            item.setaMax(rs.getObject("amax") == null ? null : rs.getInt("amax"));
            item.setbMax(rs.getObject("bmax") == null ? null : rs.getInt("bmax"));
            item.setcMax(rs.getObject("cmax") == null ? null : rs.getInt("cmax"));

            item.setaSkut(rs.getObject("askut") == null ? null : rs.getInt("askut"));
            item.setbSkut(rs.getObject("bskut") == null ? null : rs.getInt("bskut"));
            item.setcSkut(rs.getObject("cskut") == null ? null : rs.getInt("cskut"));

            return item;
        }
    };

    /**
     * Fills a WSPredmetPodLimitBean from the rows of SQL_SELECT_PREDMETY_POD_LIMIT, including the
     * faculty and semester columns.
     */
    private RowMapper<WSPredmetPodLimitBean> predmetyPodLimitMapper = new RowMapper<WSPredmetPodLimitBean>() {
        @Override
        public WSPredmetPodLimitBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSPredmetPodLimitBean item = new WSPredmetPodLimitBean();

            item.setFakulta(rs.getString("fakulta"));
            item.setKatedra(rs.getString("prac_zkr"));
            item.setZkratka(rs.getString("zkr_predm"));
            item.setRokVarianty(rs.getString("rok_varianty"));
            item.setNazev(rs.getString("nazev"));
            item.setSemestrVyuky(rs.getString("semestr_vyuky"));
            // Both counts use the getObject null check, so an SQL NULL minimum or enrolment count
            // arrives as null rather than 0.
            item.setStanoveneMinimum(rs.getObject("stanovene_minimum") == null ? null : rs.getInt("stanovene_minimum"));
            item.setZapsanychStudentu(rs.getObject("zapsanych_studentu") == null ? null : rs.getInt("zapsanych_studentu"));

            return item;
        }
    };


    /**
     * Every column, including counts and units, is read as a string, so values reach the bean in
     * whatever text form the driver gives. Most values come in pairs, an _akred column and its
     * plain counterpart.
     */
    private RowMapper<WSPredmetAkreditaceBean> neakreditovanePredmetyMapper = new RowMapper<WSPredmetAkreditaceBean>() {
        @Override
        public WSPredmetAkreditaceBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSPredmetAkreditaceBean item = new WSPredmetAkreditaceBean();

            item.setFakulta(rs.getString("fakulta"));
            item.setPracZkr(rs.getString("prac_zkr"));
            item.setZkrPredm(rs.getString("zkr_predm"));
            item.setStavAkreditace(rs.getString("stav_akreditace"));
            item.setCzNazevAkred(rs.getString("cz_nazev_akred"));
            item.setCzNazev(rs.getString("cz_nazev"));
            item.setCrdAkred(rs.getString("crd_akred"));
            item.setCrd(rs.getString("crd"));
            item.setTypZkAkred(rs.getString("typ_zk_akred"));
            item.setTypZk(rs.getString("typ_zk"));
            item.setJednotkaPrAkred(rs.getString("jednotka_pr_akred"));
            item.setJednotkaPr(rs.getString("jednotka_pr"));
            item.setJednotekPrAkred(rs.getString("jednotek_pr_akred"));
            item.setJednotekPr(rs.getString("jednotek_pr"));
            item.setJednotkaCvAkred(rs.getString("jednotka_cv_akred"));
            item.setJednotkaCv(rs.getString("jednotka_cv"));
            item.setJednotekCvAkred(rs.getString("jednotek_cv_akred"));
            item.setJednotekCv(rs.getString("jednotek_cv"));
            item.setJednotkaSemAkred(rs.getString("jednotka_sem_akred"));
            item.setJednotkaSem(rs.getString("jednotka_sem"));
            item.setJednotekSemAkred(rs.getString("jednotek_sem_akred"));
            item.setJednotekSem(rs.getString("jednotek_sem"));
            item.setHodZaSemKombFormaAkred(rs.getString("HOD_ZA_SEM_KOMB_FORMA_AKRED"));
            item.setHodZaSemKombForma(rs.getString("HOD_ZA_SEM_KOMB_FORMA"));
            item.setGaranti(rs.getString("garanti"));
            // The date is read with getString too, so its format is the driver's string conversion
            // of the column.
            item.setDatumPosledniAkred(rs.getString("datum_posledni_akred"));

            return item;
        }
    };


    /**
     * Reads about seventy columns, in _akred and plain pairs, each as a string. The ECTS SQL must
     * supply every one of them, or getString throws SQLException for the missing label.
     */
    private RowMapper<WSPredmetAkreditaceEctsBean> neakreditovanePredmetyEctsMapper = new RowMapper<WSPredmetAkreditaceEctsBean>() {
        @Override
        public WSPredmetAkreditaceEctsBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSPredmetAkreditaceEctsBean item = new WSPredmetAkreditaceEctsBean();

            item.setFakulta(rs.getString("fakulta"));
            item.setPracZkr(rs.getString("prac_zkr"));
            item.setZkrPredm(rs.getString("zkr_predm"));
            item.setStavEctsAkreditace(rs.getString("stav_ects_akreditace"));
            item.setCzNazevDlouhyAkred(rs.getString("cz_nazev_dlouhy_akred"));
            item.setCzNazevDlouhy(rs.getString("cz_nazev_dlouhy"));
            item.setCzNazevAkred(rs.getString("cz_nazev_akred"));
            item.setCzNazev(rs.getString("cz_nazev"));
            item.setAnNazevDlouhyAkred(rs.getString("an_nazev_dlouhy_akred"));
            item.setAnNazevDlouhy(rs.getString("an_nazev_dlouhy"));
            item.setAnNazevAkred(rs.getString("an_nazev_akred"));
            item.setAnNazev(rs.getString("an_nazev"));
            item.setJednotekPrAkred(rs.getString("jednotek_pr_akred"));
            item.setJednotekPr(rs.getString("jednotek_pr"));
            item.setJednotekCvAkred(rs.getString("jednotek_cv_akred"));
            item.setJednotekCv(rs.getString("jednotek_cv"));
            item.setJednotekSemAkred(rs.getString("jednotek_sem_akred"));
            item.setJednotekSem(rs.getString("jednotek_sem"));
            item.setHodZaSemKombFormaAkred(rs.getString("HOD_ZA_SEM_KOMB_FORMA_AKRED"));
            item.setHodZaSemKombForma(rs.getString("HOD_ZA_SEM_KOMB_FORMA"));
            item.setUrovenVypoctenaAkred(rs.getString("UROVEN_VYPOCTENA_AKRED"));
            item.setUrovenVypoctena(rs.getString("UROVEN_VYPOCTENA"));
            item.setUrovenNastavenaAkred(rs.getString("UROVEN_NASTAVENA_AKRED"));
            item.setUrovenNastavena(rs.getString("UROVEN_NASTAVENA"));
            item.setCzJakCastoJeNabizenAkred(rs.getString("CZ_JAK_CASTO_JE_NABIZEN_AKRED"));
            item.setCzJakCastoJeNabizen(rs.getString("CZ_JAK_CASTO_JE_NABIZEN"));
            item.setAnJakCastoJeNabizenAkred(rs.getString("AN_JAK_CASTO_JE_NABIZEN_AKRED"));
            item.setAnJakCastoJeNabizen(rs.getString("AN_JAK_CASTO_JE_NABIZEN"));
            item.setCrdAkred(rs.getString("crd_akred"));
            item.setCrd(rs.getString("crd"));
            item.setCzVyucAkred(rs.getString("cz_vyuc_akred"));
            item.setCzVyuc(rs.getString("cz_vyuc"));
            item.setAnVyucAkred(rs.getString("an_vyuc_akred"));
            item.setAnVyuc(rs.getString("an_vyuc"));
            item.setJ3VyucAkred(rs.getString("j3_vyuc_akred"));
            item.setJ3Vyuc(rs.getString("j3_vyuc"));
            item.setJ4VyucAkred(rs.getString("j4_vyuc_akred"));
            item.setJ4Vyuc(rs.getString("j4_vyuc"));
            item.setZpusobVyukyAkred(rs.getString("ZPUSOB_VYUKY_AKRED"));
            item.setZpusobVyuky(rs.getString("ZPUSOB_VYUKY"));
            item.setPracovniStazeAkred(rs.getString("PRACOVNI_STAZE_AKRED"));
            item.setPracovniStaze(rs.getString("PRACOVNI_STAZE"));
            item.setCzCileAkred(rs.getString("CZ_CILE_AKRED"));
            item.setCzCile(rs.getString("CZ_CILE"));
            item.setAnCileAkred(rs.getString("AN_CILE_AKRED"));
            item.setAnCile(rs.getString("AN_CILE"));
            item.setCzPredpokladyAkred(rs.getString("CZ_PREDPOKLADY_AKRED"));
            item.setCzPredpoklady(rs.getString("CZ_PREDPOKLADY"));
            item.setAnPredpokladyAkred(rs.getString("AN_PREDPOKLADY_AKRED"));
            item.setAnPredpoklady(rs.getString("AN_PREDPOKLADY"));
            item.setPodminujiciPredmAkred(rs.getString("PODMINUJICI_PREDM_AKRED"));
            item.setPodminujiciPredm(rs.getString("PODMINUJICI_PREDM"));
            item.setCzPrehledLatkyAkred(rs.getString("CZ_PREHLED_LATKY_AKRED"));
            item.setCzPrehledLatky(rs.getString("CZ_PREHLED_LATKY"));
            item.setAnPrehledLatkyAkred(rs.getString("AN_PREHLED_LATKY_AKRED"));
            item.setAnPrehledLatky(rs.getString("AN_PREHLED_LATKY"));
            // From here on several setters put the language first, such as CzVyucMetody, while
            // their columns put it last, such as VYUC_METODY_CZ. A renamed column must be changed
            // in the string literal, not in the setter name.
            item.setCzVyucMetodyAkred(rs.getString("VYUC_METODY_CZ_AKRED"));
            item.setCzVyucMetody(rs.getString("VYUC_METODY_CZ"));
            item.setAnVyucMetodyAkred(rs.getString("VYUC_METODY_AN_AKRED"));
            item.setAnVyucMetody(rs.getString("VYUC_METODY_AN"));
            item.setCzCasNarocnostAkred(rs.getString("CAS_NAROCNOST_CZ_AKRED"));
            item.setCzCasNarocnost(rs.getString("CAS_NAROCNOST_CZ"));
            item.setAnCasNarocnostAkred(rs.getString("CAS_NAROCNOST_AN_AKRED"));
            item.setAnCasNarocnost(rs.getString("CAS_NAROCNOST_AN"));
            item.setCzHodnMetodyAkred(rs.getString("HODN_METODY_CZ_AKRED"));
            item.setCzHodnMetody(rs.getString("HODN_METODY_CZ"));
            item.setAnHodnMetodyAkred(rs.getString("HODN_METODY_AN_AKRED"));
            item.setAnHodnMetody(rs.getString("HODN_METODY_AN"));
            item.setCzPozadavkyAkred(rs.getString("CZ_POZADAVKY_AKRED"));
            item.setCzPozadavky(rs.getString("CZ_POZADAVKY"));
            item.setAnPozadavkyAkred(rs.getString("AN_POZADAVKY_AKRED"));
            item.setAnPozadavky(rs.getString("AN_POZADAVKY"));
            item.setLiteraturaAkred(rs.getString("LITERATURA_AKRED"));
            item.setLiteratura(rs.getString("LITERATURA"));
            item.setUciteleAkred(rs.getString("UCITELE_AKRED"));
            item.setUcitele(rs.getString("UCITELE"));
            item.setDatumPosledniAkred(rs.getString("datum_posledni_akred"));

            return item;
        }
    };

}
