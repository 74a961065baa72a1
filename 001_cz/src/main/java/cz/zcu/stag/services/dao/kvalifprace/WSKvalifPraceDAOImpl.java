/*
 * Implements the qualification-work DAO on Spring's NamedParameterJdbcDaoSupport. The SQL texts
 * live in public static fields that this class never assigns, so they must be set before any
 * method runs. Most methods follow the same path. They fill a map of named parameters, then pass
 * the matching SQL text with a boolean array to SQLConditionalQueryUtils.parseConditionalQuery to
 * build the final statement. They then run that statement on the NamedParameterJdbcTemplate. The
 * flag arrays carry no names, so each flag's meaning rests on its position. Reads map rows through
 * two RowMappers or return raw maps, and writes return JDBC update counts.
 */
package cz.zcu.stag.services.dao.kvalifprace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.common.WSStudentShortBean;
import cz.zcu.stag.services.types.common.WSStudentShortBeanMapper;
import cz.zcu.stag.services.types.kvalifprace.WSKvalifPraceBean;
import cz.zcu.stag.services.types.kvalifprace.WSKvalifPraceListBean;
import cz.zcu.stag.services.types.kvalifprace.WSKvalifPraceOsobaBean;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class WSKvalifPraceDAOImpl extends NamedParameterJdbcDaoSupport implements WSKvalifPraceDAO {

    /**
     * Static and non-final, so one assignment is shared by every instance of the DAO.
     */
    public static String SQL_SELECT_KVALIFPRACE;
    public static String SQL_SELECT_CONTRIBUTORS;
    public static String SQL_SELECT_EVSKP_DATA;
    public static String SQL_SELECT_THESES_DATA;
    public static String SQL_SELECT_THESES_CONTRIBUTORS;
    public static String SQL_SELECT_ADIPIDNA_DLE_FILTRU;
    public static String SQL_SELECT_KVALIF_PRACE_OSOBY;

    public static String SQL_UPDATE_KVALIFIKACNI_PRACE;
    public static String SQL_UPDATE_PREVZATO_KNIHOVNOU;
    public static String SQL_ZRUS_PREVZATO_KNIHOVNOU;
    public static String SQL_UPDATE_POSLAT_DO_KNIHOVNY;

    @Override
    public String getDownloadServiceURL() {
        return downloadServiceURL;
    }

    /**
     * Stays null until setDownloadServiceURL is called; this class only stores and returns it.
     */
    private String downloadServiceURL = null;

    @Override
    public WSKvalifPraceListBean selectKvalifikacniPrace(String lang, String katedra, String rokZadani, String rokObhajoby, String osCislo, Long stprIdno, Long adipidno
            , Long ucitidno, String vztahKPraci, Integer typPrace, Date datumZmenyOd, Date datumZmenyDo, String stavPrace, boolean neodevzdaneNezobrazovat) {

        // An empty language, as judged by HelperFunctions.isEmpty, falls back to "cs", so the lang
        // parameter is always bound.
        if(HelperFunctions.isEmpty(lang))
            lang = "cs";
        // Filter keys are added only for non-null arguments. The two dates and stavPrace are
        // always put, even when null, because their own flags decide whether the SQL uses them.
        HashMap<String, Object> m = new HashMap<String, Object>();
        {
            m.put("lang", lang);
            if (katedra != null)
                m.put("prac_zkr", katedra);
            if (rokZadani != null)
                m.put("rokZadani", rokZadani);
            if(rokObhajoby != null)
                m.put("rokObhajoby", rokObhajoby);
            if(stprIdno != null)
                m.put("stprIdno", stprIdno);
            if(adipidno != null)
                m.put("adipidno", adipidno);
            if(osCislo!=null)
                m.put("os_cislo", osCislo);
            // vztah is bound only together with ucitidno, so vztahKPraci is ignored when no
            // ucitidno is given.
            if(ucitidno!=null) {
                m.put("ucitidno", ucitidno);
                m.put("vztah", vztahKPraci);
            }
            if(typPrace!=null)
                m.put("typPrace", typPrace);
            m.put("datumZmenyOd", datumZmenyOd);
            m.put("datumZmenyDo", datumZmenyDo);
            m.put("stavPrace", stavPrace);
        }

        // The last two flags split stavPrace by its first character. For "XA" only the last flag
        // is true, for "A" only the one before it is true, and for an empty or null value both are
        // false.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KVALIFPRACE, new boolean[] {
                adipidno != null
                , osCislo != null
                , rokObhajoby != null
                , rokZadani != null
                , stprIdno != null
                , katedra != null
                , ucitidno != null
                , typPrace != null
                , datumZmenyOd != null
                , datumZmenyDo != null
                , neodevzdaneNezobrazovat
                , !HelperFunctions.isEmpty(stavPrace) && !StringUtils.startsWith(stavPrace, "X")
                , !HelperFunctions.isEmpty(stavPrace) && StringUtils.startsWith(stavPrace, "X")
        });

        WSKvalifPraceListBean list = new WSKvalifPraceListBean();
        // Each row becomes a WSKvalifPraceBean through kvalifPraceMapper, and the list is wrapped
        // in a new WSKvalifPraceListBean.
        list.setKvalifikacniPrace(getNamedParameterJdbcTemplate().query(sql, m, kvalifPraceMapper));

        return list;
    }

    @Override
    public List selectEvskpData(Long adipIdno, String identifikator, Date datumOdevzdaniOd, Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene) {
        // Null bounds turn paging off, so the full result comes back.
        return selectEvskpData(adipIdno, identifikator, datumOdevzdaniOd, datumRepoOd, datumRepoDo, jenSeSouborem, jenUspesneObhajene, null, null);
    }

    @Override
    public List selectEvskpData(Long adipIdno, String identifikator, Date datumOdevzdaniOd, Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene, Integer startAt, Integer endAt) {
        HashMap<String, Object> m = new HashMap<String, Object>(6);
        {
            m.put("PAR_ADIPIDNO", adipIdno);
            m.put("PAR_IDENTIFIKATOR", identifikator);
            m.put("PAR_DATUM_ODEVZDANI_OD", datumOdevzdaniOd);
            m.put("PAR_DATUM_REPO_OD", datumRepoOd);
            m.put("PAR_DATUM_REPO_DO", datumRepoDo);
            // Both bounds are needed, and they are bound one higher than given. For example,
            // startAt 0 and endAt 9 become 1 and 10.
            if (startAt != null && endAt != null) {
                m.put("par_start_at", startAt + 1); //nezacina od nuly
                m.put("par_end_at", endAt + 1);
            }
        }
        // The identifier flag uses isEmptySearch rather than isEmpty, so its test can differ from
        // the null checks around it.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EVSKP_DATA, new boolean[] {
                jenSeSouborem,
                adipIdno != null,
                datumOdevzdaniOd != null,
                datumRepoOd != null,
                datumRepoDo != null,
                !HelperFunctions.isEmptySearch(identifikator),
                (startAt != null && endAt != null),
                jenUspesneObhajene
        });
        // Returns one map per row, keyed by column name, with no bean mapping.
        return getNamedParameterJdbcTemplate().queryForList(sql, m);
    }

    @Override
    public List selectThesesData(Long adipIdno, String identifikator, Date datumOdevzdaniOd, Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene) {
        return selectThesesData(adipIdno, identifikator, datumOdevzdaniOd, datumRepoOd, datumRepoDo, jenSeSouborem, jenUspesneObhajene, null, null);
    }

    @Override
    public List selectThesesData(Long adipIdno, String identifikator, Date datumOdevzdaniOd, Date datumRepoOd, Date datumRepoDo, boolean jenSeSouborem, boolean jenUspesneObhajene, Integer startAt, Integer endAt) {
        // Same parameter and flag layout as selectEvskpData; only the SQL text differs.
        HashMap<String, Object> m = new HashMap<String, Object>(6);
        {
            m.put("PAR_ADIPIDNO", adipIdno);
            m.put("PAR_IDENTIFIKATOR", identifikator);
            m.put("PAR_DATUM_ODEVZDANI_OD", datumOdevzdaniOd);
            m.put("PAR_DATUM_REPO_OD", datumRepoOd);
            m.put("PAR_DATUM_REPO_DO", datumRepoDo);
            if (startAt != null && endAt != null) {
                m.put("par_start_at", startAt + 1); //nezacina od nuly
                m.put("par_end_at", endAt + 1);
            }
        }
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_THESES_DATA, new boolean[] {
                jenSeSouborem
                , adipIdno != null
                , datumOdevzdaniOd != null
                , datumRepoOd != null
                , datumRepoDo != null
                , !HelperFunctions.isEmptySearch(identifikator)
                , (startAt != null && endAt != null)
                , jenUspesneObhajene
        });

        return getNamedParameterJdbcTemplate().queryForList(sql, m);
    }

    /**
     * Wraps any query in an Oracle rownum window. The inner select numbers rows and stops at
     * par_end_at, and the outer select keeps rows numbered from par_start_at. The numbering must
     * happen inside because rownum is only assigned as rows are returned. For example, startAt 10
     * and endAt 19 bind 11 and 20 and yield ten rows. With either bound null, both the SQL and the
     * map are left unchanged.
     */
    private String addLimitClause(String sql, HashMap<String, Object> m, Integer startAt, Integer endAt) {
        if (startAt != null && endAt != null) {
            m.put("par_start_at", startAt + 1); //nezacina od nuly
            m.put("par_end_at", endAt + 1);
            return "select /*+ FIRST_ROWS */ * from (\n" +
                    "select /*+ FIRST_ROWS */ rownum as poradi, x.* from\n" +
                    "(" + sql + ") x\n" +
                    "where rownum <= :par_end_at\n" +
                    ") y\n" +
                    "where y.poradi >= :par_start_at";
        }
        return sql;
    }

    @Override
    public Map selectThesesDataSingle(Long adipIdno) {
        // All filters are null or false and paging is off, so only adipIdno narrows the result.
        // Zero rows or more than one row give null.
        List<Map> list = selectThesesData(adipIdno, null, null, null, null, false, false, null, null);
        if (list != null && list.size() == 1)
            return list.get(0);
        else
            return null;
    }

    @Override
    public List<Map> selectPraceIdnaDleDatumuRepo(Date datumRepoOd, Date datumRepoDo, Integer startAt, Integer endAt, boolean jenKArchivaci, boolean jenUspesneObhajene) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        {
            m.put("PAR_DATUM_REPO_OD", datumRepoOd);
            m.put("PAR_DATUM_REPO_DO", datumRepoDo);
        }
        // Uses the same SQL text and flag order as selectPraceCountDleDatumuRepo, which keeps the
        // count consistent with the rows this method pages through.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ADIPIDNA_DLE_FILTRU, new boolean[] {
                datumRepoOd != null
                , datumRepoDo != null
                , jenKArchivaci
                , jenUspesneObhajene
        });
        // Paging is added after the conditional parse, and addLimitClause itself puts par_start_at
        // and par_end_at into m.
        sql = addLimitClause(sql, m, startAt, endAt);
        return (List) getNamedParameterJdbcTemplate().queryForList(sql, m);
    }

    @Override
    public int selectPraceCountDleDatumuRepo(Date datumRepoOd, Date datumRepoDo, boolean jenKArchivaci, boolean jenUspesneObhajene) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        {
            m.put("PAR_DATUM_REPO_OD", datumRepoOd);
            m.put("PAR_DATUM_REPO_DO", datumRepoDo);
        }
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ADIPIDNA_DLE_FILTRU, new boolean[] {
                datumRepoOd != null
                , datumRepoDo != null
                , jenKArchivaci
                , jenUspesneObhajene
        });
        // Wrapping the filtered query in count(*) counts exactly the rows the list method would
        // return without bounds.
        sql = "select count(*) from (" + sql + ")";
        return getNamedParameterJdbcTemplate().queryForObject(sql, m, Integer.class);
    }

    @Override
    public List<WSKvalifPraceOsobaBean> selectKvalifikacniPraceOsoby(Long adipidno, Long ucitidno, String lang, boolean neodevzdaneNezobrazovat){

        // The third flag is true only when both adipidno and ucitidno are given.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KVALIF_PRACE_OSOBY, new boolean[] {
            adipidno != null, ucitidno != null, adipidno != null && ucitidno != null,
                neodevzdaneNezobrazovat
        });

        // All three keys are always bound, even as null. Unlike selectKvalifikacniPrace, an empty
        // lang is not replaced here.
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("adipidno", adipidno);
        m.put("ucitidno", ucitidno);
        m.put("lang", lang);

        return getNamedParameterJdbcTemplate().query(sql, m, kvalifPraceOsobaMapper);
    }

    @Override
    public int nastavPrevzatoKnihovnou(long adipIdno, boolean nastavitPrevzatoKnihovnouDatum) {
        HashMap<String, Object> m = new HashMap<String, Object>(6);
        {
            m.put("adipIdno", adipIdno);
        }
        // The single flag passes nastavitPrevzatoKnihovnouDatum to the conditional SQL, so one SQL
        // text serves both cases.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_PREVZATO_KNIHOVNOU, new boolean[] {
                nastavitPrevzatoKnihovnouDatum
        });

        return getNamedParameterJdbcTemplate().update(sql, m);
    }

    @Override
    public int zrusPrevzatoKnihovnou(long adipIdno) {
        HashMap<String, Object> m = new HashMap<String, Object>(6);
        {
            m.put("adipIdno", adipIdno);
        }

        // No conditional parsing here; the SQL text is run as stored.
        return getNamedParameterJdbcTemplate().update(SQL_ZRUS_PREVZATO_KNIHOVNOU, m);
    }

    @Override
    public void updateKvalifikacniPrace(long adipIdno, Date datumOdevzdani){
        HashMap<String, Object> m = new HashMap<String, Object>();
        {
            m.put("adipIdno", adipIdno);
            m.put("datumOdevzdani", datumOdevzdani);
        }


        // The update count from the template is discarded, so callers cannot tell whether a row
        // matched.
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_KVALIFIKACNI_PRACE, m);
    }

    @Override
    public int nastavPoslatDoKnihovny(Long adipidno, String hodnota) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        {
            // The key is adipIdno although the argument is named adipidno; the map keys must match
            // the placeholders in SQL_UPDATE_POSLAT_DO_KNIHOVNY.
            m.put("adipIdno", adipidno);
            m.put("hodnota", hodnota);
        }

        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_POSLAT_DO_KNIHOVNY, m);
    }

    @Override
    public List selectEvskpContributors(Long adipIdno) {
        // Uses the plain JdbcTemplate with a positional parameter array, so adipIdno binds to the
        // first positional placeholder of the SQL rather than to a named one.
        return getJdbcTemplate().queryForList(SQL_SELECT_CONTRIBUTORS, new Object[] {adipIdno});
    }

    @Override
    public List selectThesesContributors(Long adipIdno) {
        return getJdbcTemplate().queryForList(SQL_SELECT_THESES_CONTRIBUTORS, new Object[] {adipIdno});
    }

    /**
     * Instance field that turns one row of SQL_SELECT_KVALIFPRACE into a WSKvalifPraceBean. Every
     * column label read here must be present in that query's result, or mapRow throws
     * SQLException.
     */
    public final RowMapper kvalifPraceMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            WSKvalifPraceBean bean = new WSKvalifPraceBean();
            // getLong returns 0 for SQL NULL, so a missing adipidno or stpridno shows up as 0, not
            // null.
            bean.setAdipidno(resultSet.getLong("adipidno"));
            bean.setKatedra(resultSet.getString("zadavajici_katedra"));
            bean.setDatumObhajoby(resultSet.getTimestamp("dat_obhajoby"));
            bean.setDatumKnihovna(resultSet.getTimestamp("dat_knihovna"));
            bean.setDatumPosledniZmenaZaznamu(resultSet.getTimestamp("posledni_zmena"));
            bean.setDatumPosledniZmenaSouboru(resultSet.getTimestamp("posledni_zmena_soubory"));
            bean.setIlustrace(resultSet.getString("ilustrace"));
            bean.setTemaSoubezne(resultSet.getString("tema_soubezne"));
            bean.setKlicSlovaAn(resultSet.getString("klic_slova_an"));
            bean.setRozsah(resultSet.getString("rozsah"));
            bean.setPlany(resultSet.getString("plany"));
            bean.setVyjadreniAn(resultSet.getString("vyjadreni_an"));
            bean.setPlanovaneDatumOdevzdani(resultSet.getTimestamp("plan_dat_odevzdani"));
            bean.setPlanovaneDatumOdevzdaniText(resultSet.getString("plan_dat_odevzdani_text"));
            bean.setGrafy(resultSet.getString("grafy"));
            bean.setTemaVedlejsi(resultSet.getString("tema_vedlejsi"));
            bean.setKlicSlova(resultSet.getString("klic_slova"));
            bean.setDatumZadani(resultSet.getTimestamp("dat_zadani"));
            bean.setVedouciJmeno(resultSet.getString("vedouci"));
            bean.setOponentJmeno(resultSet.getString("oponent"));
            bean.setOponentUcitidno(resultSet.getString("oponent_ucitidno"));
            bean.setVyjadreni(resultSet.getString("vyjadreni"));
            bean.setJazyk(resultSet.getString("jazyk"));
            bean.setTabulky(resultSet.getString("tabulky"));
            bean.setSchemata(resultSet.getString("schemata"));
            bean.setNazevDleStud(resultSet.getString("nazev_dle_stud"));
            bean.setStavPrace(resultSet.getString("stav_prace"));
            bean.setHodnoceniAN(resultSet.getString("hodnoceni_an"));
            bean.setZnamka(resultSet.getString("znamka"));
            bean.setZnamkaOponent(resultSet.getString("znamka_opon"));
            bean.setZnamkaVedouci(resultSet.getString("znamka_ved"));
            // pokus_cislo is checked through getObject first because getInt would report NULL as
            // 0; this keeps a missing attempt number as null.
            bean.setPokus(resultSet.getObject("pokus_cislo") == null ? null : resultSet.getInt("pokus_cislo"));
            bean.setPortrety(resultSet.getString("portrety"));
            bean.setTemaHlavniAn(resultSet.getString("tema_hlavni_an"));
            bean.setPrevzatoKnihovna(resultSet.getString("prevzato_knihovna"));
            bean.setZkontrolovano(resultSet.getString("zkontrolovano"));
            bean.setDatumOdevzdani(resultSet.getTimestamp("dat_odevzdani"));
            bean.setTisknout(resultSet.getString("tisknout"));
            bean.setZasady(resultSet.getString("zasady"));
            bean.setSeznamLiter(resultSet.getString("seznam_liter"));
            bean.setTypPrace(resultSet.getString("typ_prace"));
            bean.setVedouciUcitidno(resultSet.getString("vedouci_ucitidno"));
            bean.setPrilohy(resultSet.getString("prilohy"));
            bean.setTemaHlavni(resultSet.getString("tema_hlavni"));
            bean.setNoty(resultSet.getString("noty"));
            bean.setMapy(resultSet.getString("mapy"));
            bean.setFormaPublikace(resultSet.getString("forma_publikace"));
            bean.setNazevStudProgramu(resultSet.getString("nazevStudProgramu"));
            bean.setStprIdno(resultSet.getLong("stpridno"));
            bean.setSkolitelUcitidno(resultSet.getString("skolitel_ucitidno"));
            bean.setSkolitelJmeno(resultSet.getString("skolitel"));
            bean.setKonzultantZUnivUcitidno(resultSet.getString("konzultant_z_univ_ucitidno"));
            bean.setKonzultantZUnivJmeno(resultSet.getString("konzultant_z_univ"));
            bean.setKonzultantMimoUnivUcitidno(resultSet.getString("konzultant_mimo_univ_ucitidno"));
            bean.setKonzultantMimoUnivJmeno(resultSet.getString("konzultant_mimo_univ"));
            bean.setSkolitelSpecialistaUcitidno(resultSet.getString("skolitel_specialista_ucitidno"));
            bean.setSkolitelSpecialistaJmeno(resultSet.getString("skolitel_specialista"));
            bean.setPovoleniZverejnitPraci(resultSet.getString("povoleni_zverejnit_praci"));
            bean.setPovoleniZverejnitPosudky(resultSet.getString("povoleni_zverejnit_posudky"));
            bean.setZiskanyTitul(resultSet.getString("TITUL"));
            bean.setTypStProgramu(resultSet.getString("TYP_PROGRAMU"));
            bean.setKodStudProgramu(resultSet.getString("KOD_PROGRAMU"));
            bean.setOborKombinaceStudenta(resultSet.getString("OBOR_KOMB_STUDENTA"));
            bean.setPrubehObhajoby(resultSet.getString("PRUBEH_OBHAJOBY"));
            bean.setFakulta(resultSet.getString("FAKULTA"));
            bean.setFakultaTxt(resultSet.getString("FAKULTA_TXT"));
            bean.setPoslatDoKnihovny(resultSet.getString("POSLAT_DO_KNIHOVNY"));

            //mapovani informaci o studentovi...
            bean.setStudent(
                    (WSStudentShortBean)new WSStudentShortBeanMapper().mapRow(resultSet, i)
            );

            return bean;
        }
    };

    /**
     * A single static instance is shared by all DAO instances; KvalifPraceOsobaMapper holds no
     * fields.
     */
    private static KvalifPraceOsobaMapper kvalifPraceOsobaMapper = new KvalifPraceOsobaMapper();

    /**
     * Maps a row of SQL_SELECT_KVALIF_PRACE_OSOBY. A NULL ucitidno or adipidno becomes 0 through
     * getLong.
     */
    private static class KvalifPraceOsobaMapper implements RowMapper {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSKvalifPraceOsobaBean bean = new WSKvalifPraceOsobaBean();
            bean.setAdipidno(rs.getLong("adipidno"));
            bean.setUcitidno(rs.getLong("ucitidno"));
            bean.setTypOsoby(rs.getString("typ_osoby"));
            bean.setTypOsobyValue(rs.getString("typ_osoby_value"));
            return bean;
        }
    }

    /**
     * Sets the value that getDownloadServiceURL returns; nothing else in this class reads it.
     */
    public void setDownloadServiceURL(String downloadServiceURL) {
        this.downloadServiceURL = downloadServiceURL;
    }
}
