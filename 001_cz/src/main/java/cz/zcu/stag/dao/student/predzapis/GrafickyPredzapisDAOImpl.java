/*
 * Reads and writes a student's pre-registration subjects through Spring JDBC. Each select method
 * runs one of the static SQL strings with parameters bound by position, in the exact order the
 * method's argument array lists them. Most methods map each row into a bean with an anonymous
 * RowMapper; two return raw column maps from queryForList. The block query also copies plan state
 * from the Vizualizace passed in. For writing, getNextSvpridno draws an id from a database
 * sequence, and insertVybranyPredmet stores a bean through named parameters; the insert does not
 * call getNextSvpridno itself.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.stag.beans.vizualizace.ObsazeniPredmetu;
import cz.zcu.stag.beans.vizualizace.Plan;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.Vizualizace;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

public class GrafickyPredzapisDAOImpl extends NamedParameterJdbcDaoSupport implements GrafickyPredzapisDAO {

    /**
     * Each SQL string starts as null and nothing in this class assigns it, so it must be set
     * before the matching method runs. Its placeholders must line up with the argument array that
     * the method builds.
     */
    static public String SQL_SELECT_VYBRANE_PREDMETY = null;
    static public String SQL_SELECT_PREDMETY_BY_ZKR = null;
    static public String SQL_SELECT_ROZVRHOVE_AKCE = null;
    static public String SQL_SELECT_HLEDANE_PREDMETY_G = null;
    static public String SQL_SELECT_PREDMETY_BLOKU = null;
    static public String SQL_SELECT_PREDMETY_MIMO_PLAN = null;
    static public String SQL_SELECT_ROK_PREDZAPISU = null;
    static public String SQL_SELECT_CONTEXT_PARAMETRY = null;
    static public String SQL_SELECT_ZAKAZANE_AKCE = null;
    /**
     * Unlike the other strings, this one is run by the named-parameter template, so it uses :name
     * placeholders filled from bean properties instead of ? markers.
     */
    static public String SQL_INSERT_VYBRANY_PREDMET = null;



    /**
     * Binds osCislo then rok and builds one VybranyPredmet per row. An empty result gives an empty
     * list.
     */
    public List selectVybranePredmety(String osCislo, String rok) {
        return getJdbcTemplate().query(SQL_SELECT_VYBRANE_PREDMETY, new Object[] { osCislo, rok }, new RowMapper() {
            public Object mapRow(ResultSet resultSet, int i) throws SQLException {
                VybranyPredmet vybranePredmety = new VybranyPredmet();
                vybranePredmety.setBlokidno(resultSet.getInt("blokidno"));
                vybranePredmety.setStplidno(resultSet.getInt("stplidno"));
                vybranePredmety.setSvpridno(resultSet.getLong("svpridno"));
                vybranePredmety.setOs_cislo(resultSet.getString("os_cislo"));
                vybranePredmety.setPrac_zkr(resultSet.getString("prac_zkr"));
                vybranePredmety.setZkr_predm(resultSet.getString("zkr_predm"));
                vybranePredmety.setRok_platnosti(resultSet.getString("rok_platnosti"));
                vybranePredmety.setRok_varianty(resultSet.getString("rok_varianty"));
                vybranePredmety.setSemestr(resultSet.getString("semestr"));
                vybranePredmety.setSemestry(resultSet.getString("semestry"));
                vybranePredmety.setLs(resultSet.getString("vyuka_ls"));
                vybranePredmety.setZs(resultSet.getString("vyuka_zs"));
                vybranePredmety.setStatut(resultSet.getString("statut"));
                // Only "A" maps to true. The zapsano column must be non-null, because equals is
                // called on the value read from it.
                vybranePredmety.setZapsano(resultSet.getString("zapsano").equals("A") ? new Boolean(true) : new Boolean(false));
                // The crd column feeds kredity. getFloat returns 0 for NULL, so a missing credit
                // value reads as 0.
                vybranePredmety.setKredity(resultSet.getFloat("crd"));
                vybranePredmety.setRozsah(resultSet.getString("rozsah"));
                vybranePredmety.setTypZkSlovne(resultSet.getString("typZk"));
                vybranePredmety.setCzNazev(resultSet.getString("cz_nazev"));
                vybranePredmety.setEnNazev(resultSet.getString("an_nazev"));
                // The comparison starts from the literal, so a NULL muze_smazat gives false
                // instead of an exception.
                vybranePredmety.setSmiMazat("A".equals(resultSet.getString("muze_smazat")));
                return vybranePredmety;
            }
        });
    }

    /**
     * Returns one map per row, from column label to value. The ten positional values must match
     * the SQL's ? order: lang, osCislo, katedra, predmet, lang, nazev, rok, osCislo, lang,
     * osCislo.
     */
    public List selectPredmetyByZkr(String osCislo, String katedra, String predmet, String nazev, String rok,
                                    String lang) {
        return getJdbcTemplate()
                .queryForList(
                        SQL_SELECT_PREDMETY_BY_ZKR,
                        new Object[] { lang, osCislo, katedra, predmet, lang, nazev, rok, osCislo, lang, osCislo });
    }

    /**
     * Fourteen positional values feed the query: osCislo appears seven times, semestr three times,
     * and lang and rok twice each. Reordering placeholders in the SQL means rebuilding this array
     * to match.
     */
    public List selectRozvrhoveAkce(String osCislo, String rok, String semestr, String lang) {
        return getJdbcTemplate().queryForList(
                SQL_SELECT_ROZVRHOVE_AKCE,
                new Object[] { osCislo, osCislo, lang, osCislo, rok, semestr, osCislo, semestr, osCislo, osCislo,
                        lang, osCislo, rok, semestr });
    }

    public List<Predmet> selectHledanePredmety(String osCislo, String rok, String pracoviste, String predmet, String nazev,
                                      Vizualizace vizualizace, Plan plan, String lang) {
        RowMapper<Predmet> vspPredmetMapper = new RowMapper<Predmet>() {
            public Predmet mapRow(ResultSet rs, int i) throws SQLException {
                Predmet predmet = new Predmet();
                // Rows from the search are flagged as searched. The plan fields stplidno, statut
                // and vyznam are set to null instead of being read from the row.
                predmet.setSearched(true);
                predmet.setKatedra(rs.getString("PRAC_ZKR"));
                predmet.setZkratka(rs.getString("ZKR_PREDM"));
                predmet.setNazev(rs.getString("CZ_NAZEV"));
                predmet.setEnNazev(rs.getString("AN_NAZEV"));
                predmet.setStplidno(null);
                predmet.setStatut(null);
                predmet.setVyznam(null);

                predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));
                // Each "A" column becomes a boolean; NULL or any other value gives false.
                predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
                predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
                predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
                // getFloat and getShort return 0 for SQL NULL, so missing credits, exam type or
                // action counts read as 0.
                predmet.setKredity(rs.getFloat("KREDITY"));
                predmet.setTypZk(rs.getShort("TYP_ZK"));
                predmet.setTypZkSlovne(rs.getString("TYPZK"));
                predmet.setPocetAkci(rs.getShort("POCET"));
                predmet.setPocetZapsanychAkci(rs.getShort("ZAPSANO"));
                predmet.setRozsah(rs.getString("ROZSAH"));
                predmet.setVolneZapisovatelny("A".equals(rs.getString("VOLNE_ZAPISOVATELNY")));

                String maVykony = rs.getString("MA_VYUKU");
                predmet.setMaVyuku("A".equals(maVykony));

                // The capacity and occupancy columns go into a separate ObsazeniPredmetu attached
                // to the subject. The three VOLNO columns are read as int, the rest as short, and
                // any NULL becomes 0.
                ObsazeniPredmetu obsazeniPredmetu = new ObsazeniPredmetu();
                obsazeniPredmetu.setZamax(rs.getShort("ZAMAX"));
                obsazeniPredmetu.setLamax(rs.getShort("LAMAX"));
                obsazeniPredmetu.setZbmax(rs.getShort("ZBMAX"));
                obsazeniPredmetu.setLbmax(rs.getShort("LBMAX"));
                obsazeniPredmetu.setZcmax(rs.getShort("ZCMAX"));
                obsazeniPredmetu.setLcmax(rs.getShort("LCMAX"));
                obsazeniPredmetu.setZaskut(rs.getShort("ZASKUT"));
                obsazeniPredmetu.setLaskut(rs.getShort("LASKUT"));
                obsazeniPredmetu.setZbskut(rs.getShort("ZBSKUT"));
                obsazeniPredmetu.setLbskut(rs.getShort("LBSKUT"));
                obsazeniPredmetu.setZcskut(rs.getShort("ZCSKUT"));
                obsazeniPredmetu.setLcskut(rs.getShort("LCSKUT"));
                obsazeniPredmetu.setPocetcv(rs.getShort("POCETCV"));
                obsazeniPredmetu.setPocetpr(rs.getShort("POCETPR"));
                obsazeniPredmetu.setPocetse(rs.getShort("POCETSE"));
                obsazeniPredmetu.setVolnocv(rs.getInt("VOLNOCV"));
                obsazeniPredmetu.setVolnopr(rs.getInt("VOLNOPR"));
                obsazeniPredmetu.setVolnose(rs.getInt("VOLNOSE"));
                predmet.setObsazeniPredmetu(obsazeniPredmetu);
                return predmet;
            }
        };

        // The eight placeholders are bound as lang, pracoviste, predmet, lang, nazev, rok, lang,
        // osCislo.
        return getJdbcTemplate().query(SQL_SELECT_HLEDANE_PREDMETY_G,
                new Object[] { lang, pracoviste, predmet, lang, nazev, rok, lang, osCislo },
                vspPredmetMapper);
    }


    /**
     * vizualizace is final so the anonymous mapper can read it. The query binds blokidno first,
     * then osCislo.
     */
    public List selectPredmetyBloku(String osCislo, Integer blokidno, final Vizualizace vizualizace) {
        return  getJdbcTemplate().query(SQL_SELECT_PREDMETY_BLOKU,
                new Object[]{blokidno, osCislo}, new RowMapper() {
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
                        // stav a splněné/vyloučené předměty se přebírají z předmětu plánu
                        Predmet _predmet = (Predmet) vizualizace.getPredmetyPlanu().get(predmet.getKey());
                        if (_predmet != null) {
                            predmet.setStavy(_predmet.getStavy());
                            predmet.setStav(_predmet.getStav());
                            predmet.setStplidno(_predmet.getStplidno());
                            predmet.setSplneneVyloucenePredmety(_predmet.getSplneneVyloucenePredmety());
                        }
                        predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
                        predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
                        predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
                        predmet.setKredity(rs.getFloat("KREDITY"));
                        predmet.setRozsah(rs.getString("ROZSAH"));
                        predmet.setTypZkSlovne(rs.getString("TYPZK"));
                        predmet.setBlokidno(rs.getInt("BLOKIDNO"));
                        // POCET and ZAPSANO give the total and enrolled action counts; NULL reads
                        // as 0.
                        predmet.setPocetAkci(rs.getShort("POCET"));
                        predmet.setPocetZapsanychAkci(rs.getShort("ZAPSANO"));
                        
                        ObsazeniPredmetu obsazeniPredmetu = new ObsazeniPredmetu();
                        obsazeniPredmetu.setZamax(rs.getShort("ZAMAX"));
                        obsazeniPredmetu.setLamax(rs.getShort("LAMAX"));
                        obsazeniPredmetu.setZbmax(rs.getShort("ZBMAX"));
                        obsazeniPredmetu.setLbmax(rs.getShort("LBMAX"));
                        obsazeniPredmetu.setZcmax(rs.getShort("ZCMAX"));
                        obsazeniPredmetu.setLcmax(rs.getShort("LCMAX"));
                        obsazeniPredmetu.setZaskut(rs.getShort("ZASKUT"));
                        obsazeniPredmetu.setLaskut(rs.getShort("LASKUT"));
                        obsazeniPredmetu.setZbskut(rs.getShort("ZBSKUT"));
                        obsazeniPredmetu.setLbskut(rs.getShort("LBSKUT"));
                        obsazeniPredmetu.setZcskut(rs.getShort("ZCSKUT"));
                        obsazeniPredmetu.setLcskut(rs.getShort("LCSKUT"));
                        obsazeniPredmetu.setPocetcv(rs.getShort("POCETCV"));
                        obsazeniPredmetu.setPocetpr(rs.getShort("POCETPR"));
                        obsazeniPredmetu.setPocetse(rs.getShort("POCETSE"));
                        obsazeniPredmetu.setVolnocv(rs.getInt("VOLNOCV"));
                        obsazeniPredmetu.setVolnopr(rs.getInt("VOLNOPR"));
                        obsazeniPredmetu.setVolnose(rs.getInt("VOLNOSE"));
                        predmet.setObsazeniPredmetu(obsazeniPredmetu);
                        
                        return predmet;
                    }
                });
    }


    /**
     * Binds osCislo twice, then rok. Unlike the block query, no plan lookup is done and vyznam is
     * set to null. ZAPSANO is not read, so the enrolled-action count keeps the bean's default.
     */
    public List selectPredmetyMimoPlan(String osCislo, String rok) {
        return  getJdbcTemplate().query(SQL_SELECT_PREDMETY_MIMO_PLAN,
                new Object[] {osCislo, osCislo, rok}, new RowMapper() {
                    public Object mapRow(ResultSet rs, int i) throws SQLException {
                        Predmet predmet = new Predmet();
                        predmet.setKatedra(rs.getString("PRAC_ZKR"));
                        predmet.setZkratka(rs.getString("ZKR_PREDM"));
                        predmet.setNazev(rs.getString("CZ_NAZEV"));
                        predmet.setEnNazev(rs.getString("AN_NAZEV"));
                        predmet.setRocnik(rs.getString("ROCNIK"));
                        predmet.setSemestr(rs.getString("SEMESTR"));
                        predmet.setStatut(rs.getString("STATUT"));
                        predmet.setVyznam(null);
                        predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));
                        predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
                        predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
                        predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
                        predmet.setKredity(rs.getFloat("KREDITY"));
                        predmet.setRozsah(rs.getString("ROZSAH"));
                        predmet.setTypZkSlovne(rs.getString("TYPZK"));
                        predmet.setBlokidno(rs.getInt("BLOKIDNO"));
                        predmet.setPocetAkci(rs.getShort("POCET"));

                        ObsazeniPredmetu obsazeniPredmetu = new ObsazeniPredmetu();
                        obsazeniPredmetu.setZamax(rs.getShort("ZAMAX"));
                        obsazeniPredmetu.setLamax(rs.getShort("LAMAX"));
                        obsazeniPredmetu.setZbmax(rs.getShort("ZBMAX"));
                        obsazeniPredmetu.setLbmax(rs.getShort("LBMAX"));
                        obsazeniPredmetu.setZcmax(rs.getShort("ZCMAX"));
                        obsazeniPredmetu.setLcmax(rs.getShort("LCMAX"));
                        obsazeniPredmetu.setZaskut(rs.getShort("ZASKUT"));
                        obsazeniPredmetu.setLaskut(rs.getShort("LASKUT"));
                        obsazeniPredmetu.setZbskut(rs.getShort("ZBSKUT"));
                        obsazeniPredmetu.setLbskut(rs.getShort("LBSKUT"));
                        obsazeniPredmetu.setZcskut(rs.getShort("ZCSKUT"));
                        obsazeniPredmetu.setLcskut(rs.getShort("LCSKUT"));
                        obsazeniPredmetu.setPocetcv(rs.getShort("POCETCV"));
                        obsazeniPredmetu.setPocetpr(rs.getShort("POCETPR"));
                        obsazeniPredmetu.setPocetse(rs.getShort("POCETSE"));
                        obsazeniPredmetu.setVolnocv(rs.getInt("VOLNOCV"));
                        obsazeniPredmetu.setVolnopr(rs.getInt("VOLNOPR"));
                        obsazeniPredmetu.setVolnose(rs.getInt("VOLNOSE"));
                        predmet.setObsazeniPredmetu(obsazeniPredmetu);

                        return predmet;
                    }
                });
    }

    public String selectRokPredzapisu() {
        // queryForObject needs exactly one row. Zero or several rows raise
        // IncorrectResultSizeDataAccessException to the caller, and a NULL value comes back as
        // null.
        return getJdbcTemplate().queryForObject(SQL_SELECT_ROK_PREDZAPISU, String.class);
    }

    public KontextInfo selectContextParametry(String osCislo, String rok) {
        // Uses query instead of queryForObject, so an empty result returns null rather than
        // throwing. When several rows come back, only the first is used.
        List query = getJdbcTemplate().query(SQL_SELECT_CONTEXT_PARAMETRY, new Object[] { osCislo, rok },
                new RowMapper() {
                    public Object mapRow(ResultSet rs, int i) throws SQLException {
                        KontextInfo _kontextInfo = new KontextInfo();
                        _kontextInfo.setOsCislo(rs.getString("OS_CISLO"));
                        _kontextInfo.setJmeno(rs.getString("JMENO"));
                        _kontextInfo.setEmail(rs.getString("EMAIL"));
                        _kontextInfo.setFakulta(rs.getString("FAKULTA"));
                        _kontextInfo.setKatedra(rs.getString("KATEDRA"));
                        _kontextInfo.setMisto_vyuky(rs.getInt("MISTO_VYUKY"));
                        _kontextInfo.setSkupina_predz(rs.getString("SKUPINA_PREDZ"));
                        _kontextInfo.setRok(rs.getInt("ROK"));
                        _kontextInfo.setOboridno(rs.getInt("OBORIDNO"));
                        _kontextInfo.setKombidno(rs.getInt("KOMBIDNO"));
                        _kontextInfo.setStpridno(rs.getInt("STPRIDNO"));
                        _kontextInfo.setOsobidno(rs.getInt("OSOBIDNO"));
                        // TYP is read as an int and then turned into text, so a NULL TYP becomes
                        // "0".
                        _kontextInfo.setTyp(String.valueOf(rs.getInt("TYP")));
                        _kontextInfo.setForma(rs.getString("FORMA"));
                        return _kontextInfo;
                    }
                });
        if (query.isEmpty()) {
            return null;
        }
        return (KontextInfo) query.get(0);
    }

    public List<ZakazanaAkce> selectZakazaneAkce(String rok) {
        // This is the varargs overload, with the RowMapper before the arguments, so rok binds to
        // the single placeholder.
        return  getJdbcTemplate()
                .query(SQL_SELECT_ZAKAZANE_AKCE,
                        new RowMapper<ZakazanaAkce>() {
                            public ZakazanaAkce mapRow(ResultSet resultSet, int i) throws SQLException {
                                ZakazanaAkce zakazanaAkce = new ZakazanaAkce();
                                zakazanaAkce.setFakulta(resultSet.getString("fakulta"));
                                zakazanaAkce.setForma(resultSet.getString("forma"));
                                zakazanaAkce.setTyp(resultSet.getString("typ"));
                                zakazanaAkce.setMisto(resultSet.getString("misto"));
                                // The id columns are read as long and the year of study as short;
                                // NULL in any of them reads as 0.
                                zakazanaAkce.setKombidno(resultSet.getLong("komb_kombidno"));
                                zakazanaAkce.setStrpidno(resultSet.getLong("stpr_stpridno"));
                                zakazanaAkce.setOboridno(resultSet.getLong("obor_oboridno"));
                                zakazanaAkce.setRoakidno(resultSet.getLong("roak_roakidno"));
                                zakazanaAkce.setRocnik(resultSet.getShort("rocnik"));
                                // zakazana is true only when zak_pov is "A".
                                zakazanaAkce.setZakazana("A".equals(resultSet.getString("zak_pov")));
                                return zakazanaAkce;
                            }},
                                new Object[]{rok});
    }

    /**
     * Metoda pro načtení posledního časového okamžiku uložení tabulky Zakazane akce.
     * Pokud je záznam v tabulce null nebo neexistuje bude vrácena nula.
     * */
    public long selectLastModificationDate() {
        // Besides the cases the Javadoc names, more than one matching row also raises
        // IncorrectResultSizeDataAccessException and so returns 0. Otherwise the result is the
        // timestamp in milliseconds since the epoch.
        try {
            Date date = getJdbcTemplate()
                    .queryForObject("select posledni_zmena from cis_zmeny where tabulka = 'ZAKAZANE_AKCE'",
                            Date.class);
            return date == null ? 0L : date.getTime();
        } catch (IncorrectResultSizeDataAccessException e) {
            return 0;
        }
    }

    /**
     * @param osCislo osobní číslo studenta
     * @param pracZkr zkratka pracoviště
     * @param zkrPredm zkratka předmětu
     * @param rok akademický rok
     * @return statut předmětu
     */
    public String selectStatutPredmetu(String osCislo, String pracZkr, String zkrPredm, String rok) {
        // rok is bound twice, as the fourth and fifth arguments of the five-parameter function.
        // Selecting from dual gives exactly one row, so a NULL function result returns null.
        return getJdbcTemplate().queryForObject(
                "select fn_get_statut_a_stplidno(?,?,?,?,?) from dual",
                new SingleColumnRowMapper<String>(String.class),
                osCislo, pracZkr, zkrPredm, rok, rok);
    }

    /**
     * A new incrementer is built on the DAO's DataSource at every call. Sequence values are not
     * returned when a later insert fails, so ids can have gaps.
     */
    @Override
    public long getNextSvpridno() {
        // Each call consumes one value from the sequence.
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(), "svpridno_seq");
        return incrementer.nextLongValue();
    }

    /**
     * Every :name in SQL_INSERT_VYBRANY_PREDMET must match a readable property of VybranyPredmet,
     * or the update fails before reaching the database.
     */
    @Override
    public void insertVybranyPredmet(VybranyPredmet vybranyPredmet) {
        // The bean's getters supply the named parameters of the insert.
        getNamedParameterJdbcTemplate().update(SQL_INSERT_VYBRANY_PREDMET, new BeanPropertySqlParameterSource(vybranyPredmet));
    }
}
