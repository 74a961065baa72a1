package cz.zcu.stag.dao.prohlizeni;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.dao.utils.DAORozvrhyUtils;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import cz.zcu.util.sql.SQLQueryUtils;
import cz.zcu.util.sql.analyzed.AnalyzedSqlQuery;
import cz.zcu.util.text.TextUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Read-only browsing queries. Each SQL text comes from a public static field that this class only
 * reads, so it must be set before the first call that uses it. Object array bindings are
 * positional and must follow the ? placeholders exactly, which is why lang or an ID often repeats.
 * Map bindings go by name, so keys must match the SQL names, and a key the SQL does not use is
 * ignored.
 */
public class ProhlizeniDAOImpl extends NamedParameterJdbcDaoSupport implements ProhlizeniDAO {
  // předměty
  public static String SQL_SELECT_PREDMETY;
  public static String SQL_SELECT_KROUZKY;
  public static String SQL_SELECT_ALL_MISTNOST_FOTO;

  /**
   * Zjisti, zda ma uzivatel opravneni hodnotit predmet
   *
   * @param pracZkr pracoviste
   * @param zkrPredm zkratka predmetu
   * @param rok rok platnosti
   * @param lang jazyk vystupu
   *
   */
  @Override
  public List selectPredmetOpravneniUciteluHodnotit(String pracZkr, String zkrPredm, String rok, String lang) {
    Map pars = new HashMap(4);

    pars.put("p_prac_zkr", pracZkr);
    pars.put("p_zkr_predm", zkrPredm);
    pars.put("p_rok", rok);
    pars.put("lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMET_OPRAVNENI_UCITELU_HODNOTIT, pars);
  }

  /**
   * Načte aktuální obory studenta.
   *
   * @param osCislo osobní číslo studenta
   * @param lang jazyk vystupu
   * @return seznam nalezenych vysledku
   */
  @Override
  public List selectAktualniOboryStudenta(String osCislo, String lang ) {
    Map pars = new HashMap(2);
    pars.put("p_os_cislo", osCislo);
    pars.put("lang", lang);
    
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_AKTUALNI_OBORY_STUDENTA, pars);
  }
  
  /**
   * Zjisti pocet ruznych typu hodnoceni predmetu za roky.
   * Tedy kolikrat byl predmet zakoncen udelenim zapoctu, zkouskou apod.
   *
   * @param pracZkr pracoviste
   * @param zkrPredm zkratka predmetu (nebo null)
   * @param lang jazyk vystupu
   * @return seznam nalezenych vysledku
   */
  @Override
  public List selectStatistikaHodnoceniPredmetuPresRoky(String pracZkr, String zkrPredm, String lang) {
    // doplneni dotazu podle dostupnych vstupu
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STATISTIKA_HODNOCENI_PREDMETU_PRES_ROKY, new boolean[]{
      zkrPredm != null});
    // The subject part is on only for a non-null zkrPredm. Null is still bound.
    Map pars = new HashMap(3);
    pars.put("p_prac_zkr", pracZkr);
    pars.put("p_zkr_predm", zkrPredm);
    pars.put("lang", lang);
    
    return getNamedParameterJdbcTemplate().queryForList(sql, pars);
  }

  /**
   * Zjisti ucitele, ktere lze pridat k predmetu
   *
   * @param pracZkr pracoviste
   * @param zkrPredm zkratka predmetu
   * @param rok rok platnosti
   * @param lang jazyk vystupu
   *
   */
  @Override
  public List selectUciteleSpojeniSPredmetem(String pracZkr, String zkrPredm, String rok, String lang) {
    Map pars = new HashMap(4);

    pars.put("p_prac_zkr", pracZkr);
    pars.put("p_zkr_predm", zkrPredm);
    pars.put("p_rok", rok);
    pars.put("lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITELE_SPOJENI_S_PREDMETEM, pars);
  }

  /**
   * Zjisti uzivatele pracoviste, kteri maji roli katedry
   *
   * @param pracZkr pracoviste
   * @param lang jazyk vystupu
   *
   */
  @Override
  public List selectUzivatelePracovisteSRoliKatedra(String pracZkr, String lang){
    Map pars = new HashMap(2);

    pars.put("p_prac_zkr", pracZkr);
    pars.put("lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UZIV_PRAC_S_ROLI_KATEDRA, pars);
  }

  /**
   * Zjisti pocty vybranych predmetu katedry
   *
   * @param pracZkr pracoviste
   * @param rok rok platnosti
   * @param semestr semestr
   * @param lang jazyk vystupu
   *
   */
  @Override
  public List selectKatedraPoctyVybranychPredmetu(String pracZkr, String rok, String semestr, String lang) {
    Map pars = new HashMap(4);

    pars.put("PAR_PRAC_ZKR", pracZkr);
    pars.put("PAR_ROK_PLATNOSTI", rok);
    pars.put("PAR_SEMESTR", semestr);
    pars.put("lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KATEDRA_POCTY_VYBRANYCH_PREDM, pars);
  }

  /**
   * Vraci seznam megaakci, ve kterych je rozvrhova akce zahrnuta
   * 
   * @param roakidno
   * @param lang
   * @return 
   */
  @Override
  public List selectAkceMegaakce(String roakidno, String lang) {
    Map pars = new HashMap(2);
    pars.put("par_roakidno", roakidno);
    pars.put("lang", lang);
    
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_AKCE_MEGAAKCE, pars);
  }

  /**
   * Vraci seznam omezeni zapisu pro rozvrhovou akci
   * 
   * @param roakidno
   * @param lang
   *
   * @return 
   */
  @Override
  public List selectAkceOmezeniZapisu(String roakidno, String lang) {
    Map pars = new HashMap(2);
    pars.put("p_roakidno", roakidno);
    pars.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_AKCE_OMEZENI_ZAPISU, pars);
  }
  
  /**
   * Vraci seznam aktivit rozvrhove akce
   * @param roakidno
   * @param lang
   * @return 
   */
  @Override
  public List selectAkceAktivity(String roakidno, String lang) {
    Map pars = new HashMap(2);
    pars.put("PAR_ROAKIDNO", roakidno);
    pars.put("plang", lang);
    
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_AKCE_AKTIVITY, pars);
  }
  
  /**
   * Vraci seznam aktivit definovanych pro dany plan
   * 
   * @param stplidno
   * @param lang
   * @return 
   */
  @Override
  public List selectPlanAktivity(String stplidno, String lang) {
    Map pars = new HashMap(2);
    pars.put("PAR_STPLIDNO", stplidno);
    pars.put("plang", lang);
    
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PLAN_AKTIVITY, pars);
  }

  /**
   * Načte učitele katedry.
   *
   * @param zkr_kat zkratka katedry
   * @param platne pokud není null, načtou se jen platní učitelé
   * @param externisti pokud je null, externisté se vynechají
   * @param lang jazyk výstupu
   */
  @Override
  public List selectUciteleKatedry(String zkr_kat, String platne, String externisti, String lang) {
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KATEDRA_UCITELE, new boolean[] {
      platne != null,
      externisti == null
    });
    // The flags are positional: platne non-null keeps only valid teachers, externisti null leaves
    // out external teachers. The array is two identical halves of lang, lang and zkr_kat.
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      lang,
      lang,
      zkr_kat,
      lang,
      lang,
      zkr_kat
    });
  }

  /**
   * Načte kroužky podle zadaných filtrů se stránkováním.
   *
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   */
  @Override
  public List selectKrouzky(String kod, String rok, String misto, String rocnik, String fakulta,
          String studijniProgram, String cisloOboro, String zkrKomb, int pageOd, int pageDo) {
    // pageDo comes before pageOd, and each sentinel becomes null.
    return this.getJdbcTemplate().queryForList(SQL_SELECT_KROUZKY, new Object[] {
      rok,
      kod,
      misto,
      rocnik,
      fakulta,
      studijniProgram,
      cisloOboro,
      zkrKomb,
      pageDo == Integer.MAX_VALUE ? null : pageDo,
      pageOd == Integer.MIN_VALUE ? null : pageOd
    });
  }
    
  public static String SQL_SELECT_UCITELE;
  public static String SQL_SELECT_MISTNOSTI;
  public static String SQL_SELECT_PRACOVISTE;
  // kvalifikacni prace
  public static String SQL_SELECT_KVALIFIKACNI_PRACE_NEW;
  public static String SQL_SELECT_KVALIFIKACNI_PRACE_INFO;
  public static String SQL_SELECT_KVALIFIKACNI_PRACE_OSOBY;
  // krouzky
  public static String SQL_SELECT_KROUZEK_INFO;
  // fakulty-pracoviste
  public static String SQL_SELECT_PRACOVISTE_INFO;
  // studenti
  public static String SQL_SELECT_STUDENTI_KROUZKU;
  public static String SQL_SELECT_STUDENTI_AKCE;
  public static String SQL_SELECT_STUDENTI_PREDMETU;
  public static String SQL_SELECT_STUDENTI_TERMINU;
  public static String SQL_SELECT_STUDENTI_STUDENTI;
  public static String SQL_SELECT_STUDENT_INFO;
  public static String SQL_SELECT_POCTY_STUDENTU_PREDMETU;
  // ucitele
  public static String SQL_SELECT_KATEDRA_UCITELE;
  public static String SQL_SELECT_PRACE_UCITELE;
  public static String SQL_SELECT_TERMINY_UCITELE;
  public static String SQL_SELECT_PREDMETY_UCITELE;
  public static String SQL_SELECT_PREDMETY_PRACOVISTE_NEW;
  public static String SQL_SELECT_PREDMETY_PRACOVISTE_BEZ_ROZVRHU;
  public static String SQL_SELECT_PREDMETY_STUDENTA;
  
  // prace
  public static String SQL_SELECT_PRACE_DUVODY_NEZOBRAZENI_EL_PODOBY;
  public static String SQL_SELECT_PRACE_PRACOVISTE;
  // akce
  public static String SQL_SELECT_AKCE_AKCE;
  public static String SQL_SELECT_AKCE_UCITELE;
  public static String SQL_SELECT_AKCE_INFO;
  public static String SQL_SELECT_AKCE_PRUNIK;
  public static String SQL_SELECT_AKCE_HISTORIE;
  public static String SQL_SELECT_AKCE_AKTIVITY;
  public static String SQL_SELECT_PLAN_AKTIVITY;
  
  //rozvrh
  public static String SQL_SELECT_ROZVRH_UCITELE;
  // ucitel
  public static String SQL_SELECT_UCITEL_INFO;
  public static String SQL_SELECT_UCITEL_CLENSTVI_V_OBOROVE_RADE;

  // mistnosti
  public static String SQL_SELECT_MISTNOST_INFO;

  // terminy
  public static String SQL_SELECT_TERMINY_TERMINY;
  public static String SQL_SELECT_TERMINY_TERMINY_TERMIDNO;
  public static String SQL_SELECT_TERMIN_INFO;
  public static String SQL_SELECT_TERMINY_PRACOVISTE;
  public static String SQL_SELECT_TERMINY_PREDMETU;
  public static String SQL_SELECT_TERMINY_PREDMETU_STAVY;
  public static String SQL_SELECT_TERMINY_STATISTIKY_PRIHLASENYCH;
  // studijni programs
  public static String SQL_SELECT_PROGRAMY_FAKULTY;
  public static String SQL_SELECT_OBORY_PROGRAMU;
  public static String SQL_SELECT_PLANY_OBORU;
  public static String SQL_SELECT_SEGMENTY_PLANU;
  public static String SQL_SELECT_BLOKY_PLANU;
  public static String SQL_SELECT_BLOKY_SEGMENTU;
  public static String SQL_SELECT_PREDMETY_BLOKU;
  public static String SQL_SELECT_VZTAHY_SEGMENTU_PLANU;

    public static String SQL_SELECT_BROWSER_RESTORE_STATE_PROGRAM;
    public static String SQL_SELECT_BROWSER_RESTORE_STATE_OBOR;
  // info obrazovek
  public static String SQL_SELECT_BLOK_INFO;
  public static String SQL_SELECT_SEGMENT_INFO;
  public static String SQL_SELECT_PLAN_INFO;
  public static String SQL_SELECT_OBOR_INFO;
  public static String SQL_SELECT_PROGRAM_OBLASTI_VZDELAVANI;
  // kapacity predmetu
  public static String SQL_SELECT_KAPACITY_PREDMETU;
  // mistnosti
  public static String SQL_SELECT_VOLNE_MISTNOSTI_SEMESTR_CAS;
  public static String SQL_SELECT_VOLNE_MISTNOSTI_ROK_CAS;
  // mistnosti (hodiny)
  public static String SQL_SELECT_VOLNE_MISTNOSTI_SEMESTR_HOD;
  public static String SQL_SELECT_VOLNE_MISTNOSTI_ROK_HOD;
  // akce
  public static String SQL_SELECT_AKCE_PRUNIK_STUDENTI;
  // terminy
  public static String SQL_SELECT_TERMIN_SKUPINY;
  public static String SQL_SELECT_NADGRUPA_TERMINU;
  // vizualizace
  public static String SQL_SELECT_VIZUALIZACE_PLAN_PREDMETY;
  public static String SQL_SELECT_VIZUALIZACE_PLAN_STRUKTURA;
  // akce
  public static String SQL_SELECT_AKCE_PREDMETU;
  public static String SQL_SELECT_KROUZKY_AKCE;
  // pocty radku pro ruzne dotazy
  public static String SQL_SELECT_PREDMETY_COUNT;
  public static String SQL_SELECT_TERMINY_COUNT;
  public static String SQL_SELECT_UCITELE_COUNT;
  public static String SQL_SELECT_MISTNOSTI_COUNT;
  public static String SQL_SELECT_STUDENTI_COUNT;
  public static String SQL_SELECT_AKCE_COUNT;
  public static String SQL_SELECT_KROUZKY_COUNT;
  // omezeni zapisu
  public static String SQL_SELECT_AKCE_OMEZENI_ZAPISU;
  
  // megaakce
  public static String SQL_SELECT_AKCE_MEGAAKCE;
  public static String SQL_SELECT_MEGAAKCE_INFO;
  public static String SQL_SELECT_STUDENTI_MEGAAKCE;

  // rozvrhar
  public static String SQL_SELECT_UCITELE_PREDMETU;
  public static String SQL_SELECT_KATEDRA_POCTY_VYBRANYCH_PREDM;
  public static String SQL_SELECT_UZIV_PRAC_S_ROLI_KATEDRA;
  public static String SQL_SELECT_UCITELE_SPOJENI_S_PREDMETEM;
  public static String SQL_SELECT_PREDMET_OPRAVNENI_UCITELU_HODNOTIT;
  public static String SQL_SELECT_STATISTIKA_HODNOCENI_PREDMETU_PRES_ROKY;

  // studijni vysledky
  public static String SQL_SELECT_POCTY_STUDENTU_BEZ_KONECNEHO_HODNOCENI;
  
  public static String SQL_SELECT_TERMINY_CETNOSTI_POKUSU_STUD_BEZ_FINALNIHO_HODNOC;

  // Inventar v mistnosti
  public static String SQL_SELECT_MISTNOST_INVENTAR;

  public static String SQL_SELECT_AKTUALNI_OBORY_STUDENTA;

  public static String SQL_SELECT_CLENOVE_RADY_STUDIJNIHO_PROGRAMU;
  public static String SQL_SELECT_RADY_STUDIJNIHO_PROGRAMU;

  // komentare v indexu
  public static String SQL_SELECT_MA_PRAVO_NA_FILTRY_KOMENTARU_V_INDEXU;

  // velikost davky pro nacitani vysledku
  public static final int FETCH_SIZE = 50;

  private AnalyzedSqlQuery kvalifPraceSearchSqlQuery;
  private AnalyzedSqlQuery kvalifPraceCountSearchSqlQuery;

  /**
   * Načte všechny informace o předmětech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param pracoviste pracoviště předmětu (null pokud nemá být použit tento filtr)
   * @param predmet kód předmětu - SQL filtr (% a _)
   * @param rok rok_varianty (např "02")
   * @param nazev název předmětu - ignorují se diakritické znaky, vstup může obsahovat
   * znaky %
   * @param jazykPredm SQL filtr na jazykVyuky
   * @param semestr LS nebo ZS
   * @param typZk typ zkoušky
   * @param akreditace A-akreditovany,N-neakreditovany nebo null
   * @param zkratkaFakulty zkratka fakulty nebo SQL filtr
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmety(String pracoviste, String predmet, String rok, String nazev, String lang, String jazykPredm,
          String semestr, String typZk, String akreditace, String zkratkaFakulty, int pageOd, int pageDo) {
    // maVyuku % keeps subjects both with and without teaching.
    return selectPredmety(pracoviste, predmet, rok, nazev, lang, jazykPredm, semestr, typZk, akreditace, zkratkaFakulty, "%", pageOd, pageDo);
  }

  /**
   * Načte všechny informace o předmětech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param pracoviste pracoviště předmětu (null pokud nemá být použit tento filtr)
   * @param predmet kód předmětu - SQL filtr (% a _)
   * @param rok rok_varianty (např "02")
   * @param nazev název předmětu - ignorují se diakritické znaky, vstup může obsahovat
   * znaky %
   * @param jazykPredm SQL filtr na jazykVyuky
   * @param semestr LS nebo ZS
   * @param typZk typ zkoušky
   * @param akreditace A-akreditovany,N-neakreditovany nebo null
   * @param zkratkaFakulty zkratka fakulty nebo SQL filtr
   * @param maVyuku A - předměty s výukou, %-všechny, N-virtualni predm
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmety(String pracoviste, String predmet, String rok, String nazev, String lang, String jazykPredm,
          String semestr, String typZk, String akreditace, String zkratkaFakulty, String maVyuku, int pageOd,
          int pageDo) {
    // Importance, periodicity and free enrollment are passed as null.
    return selectPredmety(pracoviste, predmet, rok, nazev, lang, jazykPredm, semestr, typZk, akreditace, zkratkaFakulty,
            maVyuku, null, null, null, pageOd, pageDo);
  }

  /**
   * Stejné jako předchozí metoda, jen doplňuje vyhledávání o význam předmětu, periodicitu
   * a volnou zapisovatelnost.
   */
  @Override
  public List selectPredmety(String pracoviste, String predmet, String rok, String nazev, String lang, String jazykPredm,
          String semestr, String typZk, String akreditace, String zkratkaFakulty, String maVyuku,
          String vyznamPredmetu, String periodicita, String volneZapisovatelny, int pageOd, int pageDo) {
    // The % fills urovenPredmetu, so volneZapisovatelny keeps its place after it.
    return selectPredmety(pracoviste, predmet, rok, nazev, lang, jazykPredm, semestr, typZk, akreditace, zkratkaFakulty,
            maVyuku, vyznamPredmetu, periodicita, "%", volneZapisovatelny, pageOd, pageDo);
  }

  /**
   * Načte všechny informace o předmětech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param pracoviste pracoviště předmětu (null pokud nemá být použit tento filtr)
   * @param predmet kód předmětu - SQL filtr (% a _)
   * @param rok rok_varianty (např "02"), % = všechny roky
   * @param nazev název předmětu - ignorují se diakritické znaky, vstup může obsahovat
   * znaky %
   * @param jazykPredm SQL filtr na jazykVyuky
   * @param semestr LS nebo ZS
   * @param typZk typ zkoušky
   * @param akreditace A-akreditovany,N-neakreditovany nebo null
   * @param zkratkaFakulty zkratka fakulty nebo SQL filtr
   * @param maVyuku A - předměty s výukou, %-všechny, N-virtualni predm
   * @param vyznamPredmetu význam předmětu
   * @param periodicita periodicita výuky
   * @param urovenPredmetu úroveň předmětu
   * @param volneZapisovatelny A-ano, N-ne
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmety(String pracoviste, String predmet, String rok, String nazev, String lang, String jazykPredm, String
          semestr, String typZk, String akreditace, String zkratkaFakulty, String maVyuku, String vyznamPredmetu,
          String periodicita, String urovenPredmetu, String volneZapisovatelny, int pageOd, int pageDo) {

    // false selects the list form of the shared template.
    SqlQueryInputs queryInputs = getPredmetyQueryInputs(pracoviste, predmet, rok, nazev, lang, jazykPredm, semestr,
                                                        typZk, akreditace, zkratkaFakulty, maVyuku, vyznamPredmetu,
                                                        periodicita, urovenPredmetu, volneZapisovatelny, pageOd,
                                                        pageDo, false);

    return getNamedParameterJdbcTemplate().queryForList(queryInputs.getSql(), queryInputs.getParams());
  }

    /**
     * Stejné jako metody selectPredmety jen nevrací data ale jejich celkový pocet.
     */
    @Override
    public int selectPredmetyCount(String pracZkr, String zkrPredm, String rok, String nazev, String lang,
            String jazykPredmetu, String semestr, String typZk, String akreditace, String zkratkaFakulty,
            String maVyuku, String vyznamPredmetu, String periodicita, String volneZapisovatelny) {

        // The count passes 0 for both paging bounds and % for urovenPredmetu. The true flag makes
        // the helper build the count form of the same template.
        SqlQueryInputs queryInputs = getPredmetyQueryInputs( pracZkr, zkrPredm, rok, nazev, lang, jazykPredmetu, semestr,
                                                            typZk, akreditace, zkratkaFakulty, maVyuku, vyznamPredmetu,
                                                            periodicita, "%", volneZapisovatelny, 0,  0, true);

        return getNamedParameterJdbcTemplate().queryForObject(queryInputs.getSql(), queryInputs.getParams(), Integer.class);
    }
  
  /**
   * Připraví SQL dotaz a navázaný map parametru pro komplexní metody select pro předměty.
   */
  private SqlQueryInputs getPredmetyQueryInputs(String pracoviste, String predmet, String rok, String nazev, String lang,
                                                String jazykPredm, String semestr, String typZk, String akreditace,
                                                String zkratkaFakulty, String maVyuku, String vyznamPredmetu,
                                                String periodicita, String urovenPredmetu, String volneZapisovatelny,
                                                int pageOd, int pageDo, boolean queryForCount){

    boolean cesky = "cs".equals(lang) || "sk".equals(lang);

    // uprava nazvu pro fulltextove hledani
    nazev = HelperFunctions.prepareForOracleCATSEARCH(nazev);

    // The count variant wraps the same template with getSelectForCount, so list and count apply
    // the same conditions. The flags are positional. The year flag is true only when rok is
    // exactly %, that is when all years are wanted. The other flags are true when their filter
    // value is present.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(
            queryForCount ? SQLQueryUtils.getSelectForCount(SQL_SELECT_PREDMETY) : SQL_SELECT_PREDMETY,
            new boolean[] {!HelperFunctions.isEmptySearch(zkratkaFakulty), !HelperFunctions.isEmptySearch(pracoviste),
                           !HelperFunctions.isEmptySearch(predmet), !HelperFunctions.isEmptySearch(nazev),
                           !HelperFunctions.isEmptySearch(jazykPredm), !HelperFunctions.isEmptySearch(semestr),
                           !HelperFunctions.isEmptySearch(typZk), !HelperFunctions.isEmptySearch(akreditace),
                           !HelperFunctions.isEmptySearch(maVyuku),
                           !HelperFunctions.isEmptySearch(vyznamPredmetu), !HelperFunctions.isEmptySearch(periodicita),
                           "%".equals(rok), !HelperFunctions.isEmptySearch(urovenPredmetu),
                           !HelperFunctions.isEmptySearch(volneZapisovatelny)
            });

    Map<String, Object> pars = new HashMap<>(17);
    // Text filters pass through fnCsToUpperAsc before binding. The title also loses every %: a
    // converted value A%B% is bound as AB.
    pars.put("par_pracoviste", HelperFunctions.fnCsToUpperAsc(pracoviste));
    pars.put("par_zkr_fakulta", zkratkaFakulty);
    pars.put("par_predmet", HelperFunctions.fnCsToUpperAsc(predmet));
    pars.put("par_rok_varianty", rok);
    // znaky % se z nazvu odstranuji
    pars.put("par_nazev", StringUtils.replace(HelperFunctions.fnCsToUpperAsc(nazev), "%", ""));
    pars.put("jazyk_predm", jazykPredm);
    pars.put("semestr", semestr);
    pars.put("typ_zk", typZk);
    pars.put("akreditace", akreditace);
    pars.put("ma_vyuku", maVyuku);
    pars.put("vyznam_predmetu", vyznamPredmetu);
    pars.put("par_periodicita", periodicita);
    pars.put("urovenPredmetu", urovenPredmetu);
    pars.put("volne_zapisovatelny", volneZapisovatelny);
    // MAX_VALUE and MIN_VALUE become null. The count call passes 0 for both, which is bound as 0.
    pars.put("do", pageDo == Integer.MAX_VALUE ? null : pageDo);
    pars.put("od", pageOd == Integer.MIN_VALUE ? null : pageOd);
    pars.put("lang", lang);

    return new SqlQueryInputs(pars, sql);
  }

  /**
   * Načte všechny informace o předmětech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param pracoviste pracoviště předmětu (null pokud nemá být použit tento filtr)
   * @param predmet kód předmětu - SQL filtr (% a _)
   * @param rok rok_varianty (např "02")
   * @param nazev název předmětu - ignorují se diakritické znaky, vstup může obsahovat
   * znaky %
   * @param jazykPredm SQL filtr na jazykVyuky
   * @param semestr LS nebo ZS
   * @param typZk typ zkoušky
   * @param akreditace A-akreditovany,N-neakreditovany nebo null
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmety(String pracoviste, String predmet, String rok, String nazev, String lang, String jazykPredm,
          String semestr, String typZk, String akreditace, int pageOd, int pageDo) {
    // zkratkaFakulty is passed as null.
    return selectPredmety(pracoviste, predmet, rok, nazev, lang, jazykPredm, semestr, typZk, akreditace, null, pageOd,
            pageDo);
  }

  /**
   * Načte všechny informace o předmětech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param pracoviste pracoviště předmětu (null pokud nemá být použit tento filtr)
   * @param predmet kód předmětu - SQL filtr (% a _)
   * @param rok rok_varianty (např "02")
   * @param nazev název předmětu - ignorují se diakritické znaky, vstup může obsahovat
   * znaky %
   * @param jazykPredm SQL filtr na jazykVyuky
   * @param semestr LS nebo ZS
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmety(String pracoviste, String predmet, String rok, String nazev, String lang, String jazykPredm,
          String semestr, int pageOd, int pageDo) {
    // typZk and akreditace are passed as %.
    return selectPredmety(pracoviste, predmet, rok, nazev, lang, jazykPredm, semestr, "%", "%", pageOd, pageDo);
  }

  /**
   * Načte všechny informace o předmětech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param pracoviste pracoviště předmětu (null pokud nemá být použit tento filtr)
   * @param predmet kód předmětu - SQL filtr (% a _)
   * @param rok rok_varianty (např "02")
   * @param jazykPredm SQL filtr na jazykVyuky
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmety(String pracoviste, String predmet, String rok, String lang, String jazykPredm, int pageOd,
          int pageDo) {
    // nazev and semestr are passed as %.
    return selectPredmety(pracoviste, predmet, rok, "%", lang, jazykPredm, "%", pageOd, pageDo);
  }

  /**
   * Načte studenty konkrétního kroužku.
   *
   * @param kod kód kroužku
   * @param rok rok platnosti
   */
  @Override
  public List selectStudentiKrouzku(String kod, String rok) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_KROUZKU, new Object[] {
      kod,
      rok
    });
  }

  /**
   * Načte všechny informace o učitelích. Mohou být použty filtry a stránkování.
   *
   * @param ucitidno ucitidno učitele
   * @param prijmeni SQL filtr
   * @param jmeno SQL filtr
   * @param pracoviste SQL filtr na zkr. pracoviště
   * @param platnost SQL filtr oproti A/N
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně)
   * @param pageDo číslo řádku, do kterého chceme výsledky
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectUcitele(Long ucitidno, String prijmeni, String jmeno, String pracoviste, String platnost,
          String zamestnanec, String lang, int pageOd, int pageDo) {
      // email null leaves the e-mail filter off.
      return selectUcitele(ucitidno, prijmeni, jmeno, pracoviste, platnost, zamestnanec, lang, null,pageOd,pageDo);
  }

  /**
   * Načte všechny informace o učitelích. Mohou být použty filtry a stránkování.
   *
   * @param ucitidno ucitidno
   * @param prijmeni SQL filtr
   * @param jmeno SQL filtr
   * @param pracoviste SQL filtr na zkr. pracoviště
   * @param platnost SQL filtr oproti A/N
   * @param email SQL filtr
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně)
   * @param pageDo číslo řádku, do kterého chceme výsledky
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectUcitele(Long ucitidno, String prijmeni, String jmeno, String pracoviste, String platnost,
          String zamestnanec, String lang, String email, int pageOd, int pageDo) {
      // The flags are ucitidno given and email given. Paging is bound as given, with no sentinel
      // conversion.
      String s = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITELE, new boolean[]{ucitidno != null, email != null});
      MapSqlParameterSource paramSource = new MapSqlParameterSource("lang", lang)
              .addValue("ucitidno", ucitidno)
              .addValue("prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni))
              .addValue("jmeno", HelperFunctions.fnCsToUpperAsc(jmeno))
              .addValue("prac", HelperFunctions.fnCsToUpperAsc(pracoviste))
              .addValue("platnost", platnost)
              .addValue("zamestnanec", zamestnanec)
              .addValue("email", email)
              .addValue("od", pageOd)
              .addValue("do", pageDo);

      return getNamedParameterJdbcTemplate().queryForList(s, paramSource);
  }

  /**
   * Načte informace o jednom učiteli.
   *
   * @param ucitidno ucitidno učitele
   */
  @Override
  public Map selectUcitelInfo(long ucitidno, String lang) {
    // No row gives null instead of the exception. Several rows still throw.
    try {
      return this.getJdbcTemplate().queryForMap(SQL_SELECT_UCITEL_INFO, new Object[] {
        lang,
        lang,
        lang,
        lang,
        ucitidno
      });
    } catch (EmptyResultDataAccessException e) {
      return null;
    }
  }

  /**
   * Vraci seznam oborovych rad, kterych je ucitel clenem
   *
   * @param ucitidno
   * @param lang
   * @return
   */
  @Override
  public List<Map<String, Object>> selectUcastiUciteleVOborovychRadach(long ucitidno, String lang) {
      HashMap<String, Object> paramMap = new HashMap<String, Object>(2);
      paramMap.put("p_ucitidno", ucitidno);
      paramMap.put("p_lang", lang);
      return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITEL_CLENSTVI_V_OBOROVE_RADE, paramMap);
  }

  /**
   * Načte všechny informace o pracích konkrétního učitele. Mohou být použty filtry.
   *
   * @param ucitidno ucitidno učitele
   * @param aktualni A = jen platné
   * @param typPrace typ práce
   * @param vztahKPraci vztah učitele k práci
   * @param rokSt ak. rok
   * @param stav stav práce (začíná-li X, jde o vyjmutí)
   * @param rokZadaniPrace rok zadání práce
   * @param jenJizOdevzdane načíst pouze odevzdané práce
   * @param lang
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPraceUcitele(long ucitidno, String aktualni, String typPrace, String vztahKPraci, String rokSt,
          String stav, String rokZadaniPrace, boolean jenJizOdevzdane, String lang) {

    // ucitidnoUser is passed as null.
    return selectPraceUcitele(ucitidno, aktualni, typPrace, vztahKPraci, rokSt, stav, rokZadaniPrace, jenJizOdevzdane,
            null, lang);
  }

  /**
   * Načte všechny informace o pracích konkrétního učitele. Mohou být použty filtry.
   *
   * @param ucitidno ucitidno učitele
   * @param aktualni A = jen platné
   * @param typPrace typ práce
   * @param vztahKPraci vztah učitele k práci
   * @param rokSt ak. rok
   * @param stav stav práce (začíná-li X, jde o vyjmutí)
   * @param rokZadaniPrace rok zadání práce
   * @param jenJizOdevzdane načíst pouze odevzdané práce
   * @param ucitidnoUser načti informace o přístupu konkrétního uživatele
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPraceUcitele(long ucitidno, String aktualni, String typPrace, String vztahKPraci, String rokSt,
          String stav, String rokZadaniPrace, boolean jenJizOdevzdane, Long ucitidnoUser, String lang) {
    Map pars = new HashMap(12);
    pars.put("lang", lang);
    pars.put("ucitidno", ucitidno);
    pars.put("typ", typPrace);
    pars.put("vztah", vztahKPraci);
    pars.put("rok_st", rokSt);
    pars.put("stav", stav);
    pars.put("rokZadaniPrace", rokZadaniPrace);
    pars.put("p_ucitidno_user", ucitidnoUser);

    // Only exactly A limits the result to valid works.
    boolean jenPlatne = !(aktualni == null) && "A".equals(aktualni);
    // A stav starting with X switches on the exclusion part. stav is still bound unchanged, X
    // included.
    boolean vyjma = !(stav == null) && stav.startsWith("X");
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACE_UCITELE, new boolean[] {
      jenPlatne,
      vyjma,
      jenJizOdevzdane,
      !HelperFunctions.isEmptySearch(rokZadaniPrace)
    });

    return getNamedParameterJdbcTemplate().queryForList(sql, pars);

  }

  /**
   * informace o předmětech které vyučuje učitel v daném roku
   *
   * @param ucitidno ucitidno učitele
   * @param rok aktuální rok
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmetycitele(long ucitidno, String rok, String lang) {
    // maVyuku % takes subjects both with and without teaching.
    return selectPredmetycitele(ucitidno, rok, "%", lang);
  }

  /**
   * informace o předmětech které vyučuje učitel v daném roku
   *
   * @param ucitidno ucitidno učitele
   * @param rok aktuální rok
   * @param maVyuku A - předměty s výukou, %-všechny, N-virtualni predm
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPredmetycitele(long ucitidno, String rok, String maVyuku, String lang) {
    // The teaching filter is on only for a non-empty maVyuku.
    String sqlSelectPredmetyUcitele = SQLConditionalQueryUtils
                                            .parseConditionalQuery(SQL_SELECT_PREDMETY_UCITELE,
                                                                   new boolean[]{!HelperFunctions
                                                                                          .isEmptySearch(maVyuku)});

    HashMap<String,Object> paramMap = new HashMap<String, Object>();
    paramMap.put("ucitidno", ucitidno);
    paramMap.put("rok", rok);
    paramMap.put("ma_vyuku", maVyuku);
    paramMap.put("lang", lang);
    return getNamedParameterJdbcTemplate().queryForList(sqlSelectPredmetyUcitele, paramMap);
  }

  /**
   * Informace o termínech konkrétního učitele.
   *
   * @param ucitidno ucitidno učitele
   * @param rokPlatnosti rok platnosti
   * @param semestr ZS nebo LS nebo null
   * @param aktualni A = jen platné
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectTerminyUcitele(long ucitidno, String rokPlatnosti, String semestr, String aktualni, String lang) {
    // Only exactly A limits the result to valid exam dates.
    boolean jenPlatne = !(aktualni == null) && "A".equals(aktualni);
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_UCITELE, new boolean[] {
      jenPlatne
    });
    // semestr appears three times to match three placeholders.
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      lang,
      lang,
      lang,
      ucitidno,
      rokPlatnosti,
      semestr,
      semestr,
      semestr,
    });
  }

  /**
   * Rozvrh konkrétního učitele.
   *
   * @param ucitidno ucitidno učitele
   * @param rok rok platnosti
   * @param semestr ZS nebo LS nebo null
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectRozvrhUcitele(long ucitidno, String rok, String semestr, String lang) {
    // prevod sloupce DATUM
    return DAOUtils.convertDateToCalendar(this.getJdbcTemplate().queryForList(SQL_SELECT_ROZVRH_UCITELE, new Object[] {
      lang,
      lang,
      lang,
      lang,
      lang,
      ucitidno,
      rok,
      semestr,
      lang,
      lang,
      lang,
      lang,
      lang,
      ucitidno,
      rok,
      semestr
    }));
  }

  /**
   * Načte informace o jedné místnosti.
   *
   * @param budova zkratka budovy
   * @param cislo číslo místnosti
   */
  @Override
  public Map selectMistnostInfo(String budova, String cislo, String lang) {
    // No row gives null. Several rows still throw.
    try {
      return this.getJdbcTemplate().queryForMap(SQL_SELECT_MISTNOST_INFO, new Object[] {
        lang,
        lang,
        budova,
        cislo
      });
    } catch (EmptyResultDataAccessException e) {
      return null;
    }
  }

    /**
     * Načte všechny fotky pro pozadovanou mistnost. Mohou být dostupné i neveřejné.
     *
     * @param budova zkratka budovy
     * @param cislo číslo místnosti
     */
    @Override
    public List<MistnostFoto> selectAllMistnostFoto(String budova, String cislo) {
        MapSqlParameterSource sqlParams = new MapSqlParameterSource()
                .addValue("zkratka_budovy", budova)
                .addValue("cislo_mistnosti", cislo);

        // Photos may include non-public ones. The caller decides what to show by the public flag.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_ALL_MISTNOST_FOTO,
                sqlParams, (ResultSet result, int row) -> {
                    MistnostFoto foto = new MistnostFoto();
                    // getBytes returns null for SQL NULL, and encodeToString needs a non-null
                    // array, so every row must carry photo data.
                    foto.setContentBase64(Base64.getEncoder().encodeToString(result.getBytes("fotka")));
                    // Only A marks a photo as public. Null or any other value gives false.
                    foto.setVerejne("A".equals(result.getString("isVerejna")));
                    return foto;
                });
    }

  /**
   * Načte všechny informace o místnostech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param budova budova
   * @param cisMistnosti číslo místnosti (SQL filtr %, _ atd.)
   * @param pracoviste SQL filtr oproti zkr. pracoviště
   * @param kapacitaOd minimálně kapacita
   * @param kapacitaDo maximálně kapacita
   * @param typ typ místnosti
   * @param spolFond filtr na společný fond
   * @param platne A=jen platné místnosti, jinak všechny
   * @param urcenaPro V=jen pro výuku, notV=jen mimo výuku
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectMistnosti(String budova, String cisMistnosti, String pracoviste, String kapacitaOd,
          String kapacitaDo, String typ, String spolFond, String platne, String urcenaPro, int pageOd, int pageDo) {

    // Only exactly A restricts to valid rooms. V and notV choose teaching or non-teaching rooms.
    boolean jenPlatne = !(platne == null) && platne.equals("A");
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_MISTNOSTI, new boolean[]{jenPlatne,
                                                                                                    "V".equals(urcenaPro),
                                                                                                    "notV".equals(urcenaPro)});

    // Capacity text goes through parseToInt with null as the fallback. In this array pageDo comes
    // before pageOd, and each sentinel becomes null.
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      budova,
      cisMistnosti,
      pracoviste,
      CommonUtils.parseToInt(kapacitaOd, null),
      CommonUtils.parseToInt(kapacitaDo, null),
      typ,
      spolFond,
      pageDo == Integer.MAX_VALUE ? null : pageDo,
      pageOd == Integer.MIN_VALUE ? null : pageOd
    });
  }

  /**
   * Načte inventář v konkrétní místnosti.
   *
   * @param budova zkr. budovy
   * @param cislo číslo místnosti
   * @return
   */
  @Override
  public List selectMistnostInventar(String budova, String cislo, String lang) {
    Map pars = new HashMap(3);
    pars.put("p_lang", lang);
    pars.put("p_zkr_budovy", budova);
    pars.put("p_cislo_mist", cislo);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_MISTNOST_INVENTAR, pars);
  }

  /**
   * Načte konkrétní pracoviště nebo všechna pracoviště, která odpovídají danému vyhledávání.
   *
   * @param pracoviste SQL filtr oproti pracovišti (běžně zkr.)
   * @param cisloPracoviste SQL filtr oproti čísluPracoviště
   * @param nadrazenePracoviste SQL filtr oproti nadřazenémuPracovišti (běžně zkr.)
   * @param jenPlatna pokud je true, načítána jsou jen platná pracoviště
   * @param lang jazyk výstupu
   *
   * Vrací seznam výsledků.
   */
  @Override
  public List selectPracoviste(String pracoviste, String cisloPracoviste, String nadrazenePracoviste,
          boolean jenPlatna, String lang) {
    // jenPlatna switches the validity part. Only the workplace filter goes through fnCsToUpperAsc.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACOVISTE, new boolean[] {
      jenPlatna
    });
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      lang,
      lang,
      HelperFunctions.fnCsToUpperAsc(pracoviste),
      cisloPracoviste,
      nadrazenePracoviste
    });
  }

  /**
   * Načte informace o jednom konkrétním termínu.
   *
   * @param termidno termidno termínu
   */
  @Override
  public Map selectTerminInfo(long termidno, String lang) {
    // No row gives null. Several rows still throw.
    try {
      return this.getJdbcTemplate().queryForMap(SQL_SELECT_TERMIN_INFO, new Object[] {
        lang,
        lang,
        lang,
        termidno
      });
    } catch (EmptyResultDataAccessException e) {
      return null;
    }
  }

  /**
   * Načte všechny informace o termínech.
   * Mohou být použty filtry a stránkování (jinak jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param termidno termin IDNO nebo null
   * @param pracoviste katedra
   * @param predmet předmět
   * @param rok rok
   * @param semestr semestr
   * @param mistnost místnost
   * @param datum datum, kterým se termíny omezují - nebo null
   * @param opravnyTermin filtr na opravný termín
   * @param prijmeni SQL filtr na příjmení
   * @param ucitidno ucitidno učitele nebo null
   * @param platnost filtr na platnost
   * @param typTerminu typ termínu
   * @param prosle A=bez termínů konajících se v minulosti
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectTerminy(String termidno, String pracoviste, String predmet, String rok, String semestr,
                            String mistnost, Date datum, String opravnyTermin, String prijmeni, String ucitidno,
                            String platnost, String typTerminu, String prosle, String lang, int pageOd, int pageDo) {
    // termidno only chooses the branch. Its value is parsed with Long.valueOf, so non-numeric text
    // throws NumberFormatException.
    boolean b = !(termidno == null);

    String sql = "";
    Object[] params = null;

    // With a termidno only the language and the ID are bound, and every other filter is ignored.
    // The else branch runs only when b is false, so the first conditional part there is always
    // off. prosle must not be null, because equals is called on it.
    if (b) {
      // pokud je dodano id termínu, hledá se podle nej
      params = new Object[] {
        lang,
        lang,
        lang,
        Long.valueOf(termidno)
      };
      sql = SQL_SELECT_TERMINY_TERMINY_TERMIDNO;
    } else {
      // sestaveni dotazu podle zadanych filtru
      sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_TERMINY, new boolean[]{b, datum != null,
                                                                                                             prosle.equals("A")});

      // A date adds one placeholder between mistnost and opravnyTermin. The two arrays differ by
      // exactly that element: 18 values with a date, 17 without.
      if (datum != null) {
        // terminy omezene datem
        params = new Object[]{
                              lang,
                              lang,
                              lang,
                              HelperFunctions.fnCsToUpperAsc(pracoviste),
                              HelperFunctions.fnCsToUpperAsc(predmet),
                              rok,
                              semestr,
                              semestr,
                              semestr,
                              mistnost,
                              datum,
                              opravnyTermin,
                              HelperFunctions.fnCsToUpperAsc(prijmeni),
                              ucitidno,
                              platnost,
                              typTerminu,
                              pageDo,
                              pageOd == Integer.MIN_VALUE ? null : pageOd
                            };
      } else {
        // Same order without the date. pageDo is bound as given here. Only the MIN_VALUE of pageOd
        // turns into null.
        params = new Object[]{
                              lang,
                              lang,
                              lang,
                              HelperFunctions.fnCsToUpperAsc(pracoviste),
                              HelperFunctions.fnCsToUpperAsc(predmet),
                              rok,
                              semestr,
                              semestr,
                              semestr,
                              mistnost,
                              opravnyTermin,
                              HelperFunctions.fnCsToUpperAsc(prijmeni),
                              ucitidno,
                              platnost,
                              typTerminu,
                              pageDo,
                              pageOd == Integer.MIN_VALUE ? null : pageOd
                            };
      }
    }

    return this.getJdbcTemplate().queryForList(sql, params);
  }

  /**
   * Načte všechny informace o termínech.
   *
   * @param pracoviste pracoviště (katedra)
   */
  @Override
  public List selectTerminyPracoviste(String pracoviste, String rok, String semestr, String lang) {
    // semestr appears three times to match three placeholders.
    return this.getJdbcTemplate().queryForList(SQL_SELECT_TERMINY_PRACOVISTE, new Object[] {
      lang,
      lang,
      lang,
      pracoviste,
      rok,
      semestr,
      semestr,
      semestr,
    });
  }

  /**
   * Načte všechny termíny pracoviště (zadaného rokem) a vypíše pro ně počty.
   *
   * @param pracoviste pracoviště (katedra)
   */
  @Override
  public List selectTerminyStatistikyPrihlasenych(String pracoviste, String rok, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_TERMINY_STATISTIKY_PRIHLASENYCH, new Object[] {
      lang,
      lang,
      lang,
      pracoviste,
      rok,
    });
  }

  /**
   * Načte všechny informace o termínech předmětu.
   *
   * @param pracoviste pracoviště (katedra)
   * @param predmet zkratka předmětu
   */
  @Override
  public List selectTerminyPredmetu(String pracoviste, String predmet, String rok, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_TERMINY_PREDMETU, new Object[] {
      lang,
      lang,
      lang,
      pracoviste,
      predmet,
      rok
    });
  }

  /**
   * Načte stavy termínů předmětu.
   *
   * @param pracoviste pracoviště (katedra)
   * @param predmet zkratka předmětu
   */
  @Override
  public List selectTerminyPredmetuStavy(String pracoviste, String predmet, String rok, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_TERMINY_PREDMETU_STAVY, new Object[] {
      pracoviste,
      predmet,
      rok
    });
  }

  /**
   * Pro každý termín zjistí četnost pokusů studentů, kteří nemají finální hodnocení.
   *
   * @param pracoviste
   * @param predmet
   * @param rok
   * @param lang
   * @return
   */
  @Override
  public List selectTerminyCetnostiPokusuStudentuBezFinalnihoHodnoceni(String pracoviste, String predmet, String rok, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_TERMINY_CETNOSTI_POKUSU_STUD_BEZ_FINALNIHO_HODNOC, new Object[]{
      pracoviste,
      predmet,
      rok
    });
  }

  /**
   * Načte učitele zadaného předmětu.
   *
   * @return data.
   */
  @Override
  public List selectUcitelePredmetu(String pracoviste, String predmet, String rok, String lang) {
    Map pars = new HashMap(4);
    pars.put("P_PRAC_ZKR", pracoviste);
    pars.put("P_ZKR_PREDM", predmet);
    pars.put("P_ROK_VARIANTY", rok);
    pars.put("P_LANG", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITELE_PREDMETU, pars);
  }

  /**
   * Načte studenty konkrétní akce.
   *
   * @param roakidno roakidno rozvrhové akce
   * @param misto místo (SQL filtry, %)
   * @param stavStudenta stav studenta
   * @param ucitidno ucitidno uživatele nebo null
   */
  @Override
  public List selectStudentiAkce(long roakidno, String misto, String stavStudenta, String kotyidno_platne,
          String kotyidno_neplatne, Long ucitidno, String role, String pracovisteRole, String lang) {
    // Each kotyidno list switches on its own part only when it is not empty.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_AKCE, new boolean[] {
      !HelperFunctions.isEmpty(kotyidno_platne),
      !HelperFunctions.isEmpty(kotyidno_neplatne)
    });

    Map pars = new HashMap(5);
    pars.put("p_roakidno", roakidno);
    pars.put("p_misto", misto);
    pars.put("p_stavStudenta", stavStudenta);
    pars.put("p_ucitidno", ucitidno);
    pars.put("p_kotyidno_platne", kotyidno_platne);
    pars.put("p_kotyidno_neplatne", kotyidno_neplatne);
    pars.put("p_id_role", role);
    pars.put("p_prac_zkr_role", pracovisteRole);
    pars.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(sql, pars);
  }

  /**
   * Načte studenty konkrétní megaakce.
   *
   * @param skraidno identifikátor megaakce
   * @param misto místo (SQL filtry, %)
   * @param stavStudenta stav studenta
   * 
   * @param lang
   * @return
   */
  @Override
  public List selectStudentiMegaakce(String skraidno, String misto, String stavStudenta, String lang) {
    // The user, role and role workplace are all passed as null.
    return selectStudentiMegaakce(skraidno, misto, stavStudenta, null, null, null, lang);
  }

  /**
   * Načte studenty konkrétní megaakce.
   *
   * @param skraidno identifikátor megaakce
   * @param misto místo (SQL filtry, %)
   * @param stavStudenta stav studenta
   * @param ucitidno ucitidno uživatele nebo null
   * @param role role uživatele
   * @param pracovisteRole pracoviště role
   * @param lang
   * @return
   */
  @Override
  public List selectStudentiMegaakce(String skraidno, String misto, String stavStudenta, Long ucitidno, String role, String pracovisteRole, String lang) {
    Map pars = new HashMap(5);
    pars.put("p_skraidno", skraidno);
    pars.put("p_misto", misto);
    pars.put("p_stavStudenta", stavStudenta);
    pars.put("p_ucitidno", ucitidno);
    pars.put("p_id_role", role);
    pars.put("p_prac_zkr_role", pracovisteRole);
    pars.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_MEGAAKCE, pars);
  }


  /**
   * Načte studenty konkrétního předmětu.
   *
   * @param katedra zkratka pracoviště
   * @param predmet zkratka předmětu
   * @param rok rok_varianty predmetu
   * @param stavStudenta stav studenta
   * @param formaStudia forma studia
   * @param ucitidno ucitidno uživatele nebo null
   * @param role role uživatele
   * @param pracovisteRole pracoviště role
   * @param lang
   * @return
   */
  @Override
  public List selectStudentiPredmetu(String katedra, String predmet, String rok, String semestr, String misto,
          String stavStudenta, String formaStudia, String kotyidno_platne, String kotyidno_neplatne, Long ucitidno,
          String role, String pracovisteRole, String lang) {

    Map pars = new HashMap(11);
    // Each kotyidno list switches on its own part only when it is not empty.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_PREDMETU, new boolean[] {
      !HelperFunctions.isEmpty(kotyidno_platne),
      !HelperFunctions.isEmpty(kotyidno_neplatne)
    });

    pars.put("p_prac_zkr", katedra);
    pars.put("p_zkr_predm", predmet);
    pars.put("p_rok_varianty", rok);
    pars.put("p_semestr", semestr);
    pars.put("p_misto", misto);
    pars.put("p_stavStudenta", stavStudenta);
    pars.put("p_formaStudia", formaStudia);
    pars.put("p_ucitidno", ucitidno);
    pars.put("p_lang", lang);
    pars.put("p_kotyidno_platne", kotyidno_platne);
    pars.put("p_kotyidno_neplatne", kotyidno_neplatne);
    pars.put("p_id_role", role);
    pars.put("p_prac_zkr_role", pracovisteRole);

    return getNamedParameterJdbcTemplate().queryForList(sql, pars);
  }

  /**
   * Načte studenty konkrétního termínu.
   *
   * @param termidno ID termínu
   * @param ucitidno ucitidno uživatele nebo null
   * @param role role uživatele
   * @param pracovisteRole pracoviště role
   * @param lang jazyk vysledku
   * @return
   */
  @Override
  public List selectStudentiTerminu(long termidno, String kotyidno_platne, String kotyidno_neplatne, Long ucitidno, String role, String pracovisteRole, String lang) {
    // Each kotyidno list switches on its own part only when it is not empty.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_TERMINU, new boolean[]{
      !HelperFunctions.isEmpty(kotyidno_platne),
      !HelperFunctions.isEmpty(kotyidno_neplatne)
    });

    Map pars = new HashMap(7);
    pars.put("p_termidno", termidno);
    pars.put("p_ucitidno", ucitidno);
    pars.put("p_kotyidno_platne", kotyidno_platne);
    pars.put("p_kotyidno_neplatne", kotyidno_neplatne);
    pars.put("p_id_role", role);
    pars.put("p_prac_zkr_role", pracovisteRole);
    pars.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(sql, pars);
  }

  /**
   * Načte předměty daného pracoviště podle akreditace a rozvrhu.
   *
   * @param pracoviste katedra
   * @param rok rok
   * @param akreditovan filtr na akreditaci
   * @param maRozvrh filtr na existenci rozvrhu
   * @param lang jazyk výstupu
   *
   * Vrací seznam výsledků.
   */
  @Override
  public List selectPredmetyPracovisteBezRozvrhu(String pracoviste, String rok, String akreditovan, String maRozvrh, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_PRACOVISTE_BEZ_ROZVRHU, new Object[] {
      lang,
      lang,
      pracoviste,
      akreditovan,
      rok,
      rok,
      maRozvrh
    });
  }

  /**
   * Načte předměty daného pracoviště v semestru podle akreditace a rozvrhu.
   *
   * @param pracoviste katedra
   * @param rok rok
   * @param semestr ZS nebo jiný semestr
   * @param akreditovan filtr na akreditaci
   * @param maRozvrh filtr na existenci rozvrhu
   * @param lang jazyk výstupu
   *
   * Vrací seznam výsledků.
   */
  @Override
  public List selectPredmetyPracovisteNew(String pracoviste, String rok, String semestr, String akreditovan, String maRozvrh, String lang) {
    String sql;
    // semestr must not be null. ZS switches on the first part and every other value the second.
    // The semester text itself is not bound.
    if (semestr.equals("ZS")) {
      sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_PRACOVISTE_NEW, new boolean[] { true, false,
                                                                                                     !HelperFunctions.isEmptySearch(maRozvrh) });
    } else {
      sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_PRACOVISTE_NEW, new boolean[] { false, true,
                                                                                                     !HelperFunctions.isEmptySearch(maRozvrh) });
    }
    Map<String,Object> params = new HashMap<String, Object>(5);
    params.put("lang", lang);
    params.put("akreditovan", akreditovan);
    params.put("rok", rok);
    params.put("katedra", pracoviste);
    params.put("ma_rozvrh", maRozvrh);
    return getNamedParameterJdbcTemplate().queryForList(sql, params);
  }

  /**
   * Načte informace o předmětech konkrétního studenta.
   *
   * @param osCislo osobní číslo studenta
   * @param rok akademický rok (prázdný = bez omezení)
   * @param semestr semestr (prázdný = bez omezení)
   * @param lang jazyk výstupu
   * 
   * @return výsledky dotazu jako list (record - mapa)
   */
  @Override
  public List selectPredmetyStudenta(String osCislo, String rok, String semestr, String lang) {
      // false also returns recognised subjects.
      return selectPredmetyStudenta(osCislo, rok, semestr, false, lang);
  }
  
  /**
   * Načte informace o předmětech konkrétního studenta.
   *
   * @param osCislo osobní číslo studenta
   * @param rok akademický rok (prázdný = bez omezení)
   * @param semestr semestr (prázdný = bez omezení)
   * @param nevracetUznane nevracet uznané předměty
   * @param lang jazyk výstupu
   * 
   * @return výsledky dotazu jako list (record - mapa)
   */
  @Override
  public List selectPredmetyStudenta(String osCislo, String rok, String semestr, boolean nevracetUznane, String lang) {
    Map<String, Object> params = new HashMap<String, Object>(16);
    params.put("lang", lang);
    params.put("os_cislo", osCislo);
    params.put("rok", rok);
    params.put("semestr", semestr);
    
    // The flags are positional: leave out recognised subjects, semester given, year given. The
    // values are bound even when their flag is off.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(
            SQL_SELECT_PREDMETY_STUDENTA, new boolean[]{
              nevracetUznane,
              !TextUtils.isEmptySearch(semestr),
              !TextUtils.isEmptySearch(rok)
            });
    
    return getNamedParameterJdbcTemplate().queryForList(sql, params);
  }

  /**
   * Načte všechny informace o konkrétních akcích. Mohou být použty filtry a stránkování
   * (jinak jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param roakidno rozvrhová akce - roakidno (ostatní filtry se pak ignorují)
   * @param pracoviste SQL filtr na zkr. pracoviště
   * @param predmet SQL filtr na zkr. předmětu
   * @param rok rok akce
   * @param semestr semestr (ZS/LS)
   * @param typAkce typ akce (Pr se převádí na Př)
   * @param den den v týdnu
   * @param budova SQL filtr oproti zkr. budovy (nebo null)
   * @param mistnost SQL filtr oproti čísla místnosti (nebo null)
   * @param hodinaOd od hodiny
   * @param hodinaDo do hodiny
   * @param casOd od času
   * @param casDo do času
   * @param platnost platné/neplatné rozvrhové akce
   * @param typTydne typ týdne
   * @param vyucujici SQL filtr oproti jménu učitele
   * @param tydenOdOd rozsah týdne začátku akce
   * @param tydenOdDo rozsah týdne začátku akce
   * @param tydenDoOd rozsah týdne konce akce
   * @param tydenDoDo rozsah týdne konce akce
   * @param planOd plánovaný počet studentů akce
   * @param planDo plánovaný počet studentů akce
   * @param obsazeniOd obsazení (absolutní číslo)
   * @param obsazeniDo obsazení (absolutní číslo)
   * @param obsazeniProcOd obsazení (procenta)
   * @param obsazeniProcDo obsazení (procenta)
   * @param rozvrhar filtr na rozvrhaře
   * @param poznamka
   * @param kontakt
   * @param grupa SQL filtr na grupu
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   * @param deadlineRAZobrOd zda se uplatní omezení zobrazení akcí
   *
   * @return vrací seznam nalezených výsledků.
   */
  @Override
  public List selectRozvrhoveAkce(String roakidno, String pracoviste, String predmet, String rok, String semestr,
                                  String typAkce, String den, String budova, String mistnost, String hodinaOd,
                                  String hodinaDo, String casOd, String casDo, String platnost, String typTydne,
                                  String vyucujici, String tydenOdOd, String tydenOdDo, String tydenDoOd,
                                  String tydenDoDo, String planOd, String planDo, String obsazeniOd,
                                  String obsazeniDo, String obsazeniProcOd, String obsazeniProcDo, String rozvrhar,
                                  String poznamka, String kontakt, String grupa, String lang, int pageOd, int pageDo,
                                  boolean deadlineRAZobrOd) {

    // ucitidno and mistnostProVyuku are passed as null, so those filters stay off.
    return selectRozvrhoveAkce(roakidno, pracoviste, predmet, rok, semestr, typAkce, den, budova, mistnost, hodinaOd,
      hodinaDo, casOd, casDo, platnost, typTydne, vyucujici, null, tydenOdOd, tydenOdDo, tydenDoOd, tydenDoDo,
      planOd, planDo, obsazeniOd, obsazeniDo, obsazeniProcOd, obsazeniProcDo,rozvrhar, poznamka, kontakt, grupa,
      null, lang, pageOd, pageDo, deadlineRAZobrOd);
  }

  /**
   * Načte všechny informace o konkrétních akcích. Mohou být použty filtry a stránkování
   * (jinak jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param roakidno rozvrhová akce - roakidno (ostatní filtry se pak ignorují)
   * @param pracoviste SQL filtr na zkr. pracoviště
   * @param predmet SQL filtr na zkr. předmětu
   * @param rok rok akce
   * @param semestr semestr (ZS/LS)
   * @param typAkce typ akce (Pr se převádí na Př)
   * @param den den v týdnu
   * @param budova SQL filtr oproti zkr. budovy (nebo null)
   * @param mistnost SQL filtr oproti čísla místnosti (nebo null)
   * @param hodinaOd od hodiny
   * @param hodinaDo do hodiny
   * @param casOd od času
   * @param casDo do času
   * @param platnost platné/neplatné rozvrhové akce
   * @param typTydne typ týdne
   * @param vyucujici SQL filtr oproti jménu učitele
   * @param ucitidno ucitidno učitele nebo null
   * @param tydenOdOd rozsah týdne začátku akce
   * @param tydenOdDo rozsah týdne začátku akce
   * @param tydenDoOd rozsah týdne konce akce
   * @param tydenDoDo rozsah týdne konce akce
   * @param planOd plánovaný počet studentů akce
   * @param planDo plánovaný počet studentů akce
   * @param obsazeniOd obsazení (absolutní číslo)
   * @param obsazeniDo obsazení (absolutní číslo)
   * @param obsazeniProcOd obsazení (procenta)
   * @param obsazeniProcDo obsazení (procenta)
   * @param rozvrhar filtr na rozvrhaře
   * @param poznamka
   * @param kontakt
   * @param grupa SQL filtr na grupu
   * @param mistnostProVyuku V-akce v místnostech pro výuku, notV-akce v ostatních místnostech
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   * @param deadlineRAZobrOd zda se uplatní omezení zobrazení akcí
   *
   * @return vrací seznam nalezených výsledků.
   */
  @Override
  public List selectRozvrhoveAkce(String roakidno, String pracoviste, String predmet, String rok, String semestr,
                                  String typAkce, String den, String budova, String mistnost, String hodinaOd,
                                  String hodinaDo, String casOd, String casDo, String platnost, String typTydne,
                                  String vyucujici, String ucitidno, String tydenOdOd, String tydenOdDo,
                                  String tydenDoOd, String tydenDoDo, String planOd, String planDo, String obsazeniOd,
                                  String obsazeniDo, String obsazeniProcOd, String obsazeniProcDo, String rozvrhar,
                                  String poznamka, String kontakt, String grupa, String mistnostProVyuku, String lang,
                                  int pageOd, int pageDo, boolean deadlineRAZobrOd) {

    // The flags are positional: roakidno given, ucitidno given, deadline rule, deadline rule only
    // without roakidno, then teaching rooms and other rooms, both only without roakidno. With a
    // roakidno, the deadline part is still switched on through the third flag.
    String s = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_AKCE_AKCE,
                                                              new boolean[] {roakidno != null,
                                                                             ucitidno != null,
                                                                             deadlineRAZobrOd,
                                                                             deadlineRAZobrOd && roakidno == null,
                                                                             "V".equals(mistnostProVyuku) && roakidno == null,
                                                                             "notV".equals(mistnostProVyuku) && roakidno == null});

    Map parametry = new HashMap();
    // Without roakidno the whole filter set is bound. With it only lang and roakidno are bound, so
    // every other filter is ignored.
    if (roakidno == null) {
      parametry.put("lang",lang);
      parametry.put("PRAC_ZKR", HelperFunctions.fnCsToUpperAsc(pracoviste));
      parametry.put("ZKR_PREDM", HelperFunctions.fnCsToUpperAsc(predmet));
      parametry.put("semestr", semestr);
      // The short spelling Pr is mapped to Př, so both spellings reach the same action type.
      parametry.put("TYPAKCE", "Pr".equals(typAkce) ? "Př" : typAkce);
      parametry.put("ucitel", HelperFunctions.fnCsToUpperAsc(vyucujici));
      parametry.put("ucitidno", ucitidno);
      parametry.put("ak_rok", rok);
      parametry.put("den", den);
      parametry.put("budova", budova);
      parametry.put("mistnost", mistnost);
      // A missing bound falls back to the widest range so it does not narrow the search: hours 0
      // to 99, weeks 1 to 53, planned count and occupancy 0 to 999, occupancy percent 0 to 100.
      parametry.put("hod_od", CommonUtils.parseToInt(hodinaOd, 0));
      parametry.put("hod_do", CommonUtils.parseToInt(hodinaDo, 99));
      parametry.put("cas_od", casOd);
      parametry.put("cas_do", casDo);
      parametry.put("tyden_od_od", CommonUtils.parseToInt(tydenOdOd, 1));
      parametry.put("typ_tydne", typTydne);
      parametry.put("tyden_od_do", CommonUtils.parseToInt(tydenOdDo, 53));
      parametry.put("platnost", platnost);
      parametry.put("tyden_do_od", CommonUtils.parseToInt(tydenDoOd, 1));
      parametry.put("tyden_do_do", CommonUtils.parseToInt(tydenDoDo, 53));
      parametry.put("plan_od", CommonUtils.parseToInt(planOd, 0));
      parametry.put("plan_do", CommonUtils.parseToInt(planDo, 999));
      parametry.put("obsazeni_od", CommonUtils.parseToInt(obsazeniOd, 0));
      parametry.put("obsazeni_do", CommonUtils.parseToInt(obsazeniDo, 999));
      parametry.put("obsazeni_proc_od", CommonUtils.parseToInt(obsazeniProcOd, 0));
      parametry.put("obsazeni_proc_do", CommonUtils.parseToInt(obsazeniProcDo, 100));
      parametry.put("rozvrhar", rozvrhar);
      parametry.put("poznamka", HelperFunctions.fnCsToUpperAsc(poznamka));
      parametry.put("kontakt", HelperFunctions.fnCsToUpperAsc(kontakt));
      parametry.put("grupa", grupa);
      // MAX_VALUE for pageDo and MIN_VALUE for pageOd mean no bound and are bound as null.
      parametry.put("do", pageDo == Integer.MAX_VALUE ? null : pageDo);
      parametry.put("od", pageOd == Integer.MIN_VALUE ? null : pageOd);

      // vyhledání akce na zaklade parametru
      return getNamedParameterJdbcTemplate().queryForList(s, parametry);
    } else {
      parametry.put("lang", lang);
      // roakidno must be numeric text here. Anything else throws NumberFormatException.
      parametry.put("roakidno", Long.valueOf(roakidno));
      // vyhledání akce podle roakidna
      return getNamedParameterJdbcTemplate().queryForList(s, parametry);
    }
  }

  /**
   * Načte informace o jedné akci.
   *
   * @param roakidno roakidno rozvrhové akce
   */
  @Override
  public Map selectAckeInfo(long roakidno, String lang) {
    // lang six times, then roakidno. No row gives null.
    try {
      return this.getJdbcTemplate().queryForMap(SQL_SELECT_AKCE_INFO, new Object[] {
        lang, lang, lang, lang, lang, lang,
        roakidno
      });
    } catch (EmptyResultDataAccessException e) {
      return null;
    }
  }

  /**
   * Načte informace o jedné megaakci.
   *  
   * @param skraidno identifikátor megaakce
   * @param lang jazyk výstupu
   * @return 
   */
  @Override
  public Map selectMegaackeInfo(String skraidno, String lang) {
    Map params = new HashMap(2);
    params.put("par_skraidno", skraidno);
    params.put("lang", lang);
    // There is no catch here, so a missing megaevent reaches the caller as
    // EmptyResultDataAccessException.
    return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_MEGAAKCE_INFO, params);
  }

  /**
   * Vybere akce, které se překrývají s danou akcí.
   *
   * @param roakidno roakidno rozvrhové akce
   */
  @Override
  public List selectPrunikAkci(long roakidno) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_AKCE_PRUNIK, new Object[] {
      roakidno
    });
  }

  /**
   * Načte historii změn akce.
   *
   * @param roakidno roakidno rozvrhové akce
   */
  @Override
  public List selectHistorieAkce(String roakidno) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_AKCE_HISTORIE, new Object[] {
      roakidno
    });
  }

  /**
   * Načte všechny informace o studentech. Mohou být použty filtry a stránkování (jinak
   * jsou hodnoty od -MAX_INT do MAX_INT).
   *
   * @param oscislo osobní číslo
   * @param rok rok platnosti
   * @param fakulta fakulta studia
   * @param prijmeni SQL filtr
   * @param jmeno SQL filtr
   * @param program studijní program
   * @param obor obor
   * @param kombinace kombinace
   * @param rocnikOd ročník od
   * @param rocnikDo ročník do
   * @param stav stav studenta
   * @param forma forma studia
   * @param typ typ studia
   * @param misto SQL filtr (% atd.)
   * @param studijniKrouzek kód studijního kroužku
   * @param studijniSkupina studijní skupina
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectStudenti(String oscislo, String rok, String fakulta, String prijmeni, String jmeno, String program,
                             String obor, String kombinace, String rocnikOd, String rocnikDo, String stav,
                             String forma, String typ, String misto, String studijniKrouzek, String studijniSkupina,
                             int pageOd, int pageDo) {
    // doplneni dotazu podle dostupnych vstupu
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_STUDENTI, new boolean[] {
      !HelperFunctions.isEmptySearch(oscislo),
      !HelperFunctions.isEmptySearch(rok),
      !HelperFunctions.isEmptySearch(fakulta),
      !HelperFunctions.isEmptySearch(program),
      !HelperFunctions.isEmptySearch(forma),
      !HelperFunctions.isEmptySearch(typ),
      !HelperFunctions.isEmptySearch(stav),
      !HelperFunctions.isEmptySearch(prijmeni),
      !HelperFunctions.isEmptySearch(jmeno),
      !HelperFunctions.isEmptySearch(rocnikOd) && !"1".equals(rocnikOd) || !HelperFunctions.isEmptySearch(rocnikDo) &&
              !"99".equals(rocnikDo),
      !HelperFunctions.isEmptySearch(kombinace),
      !HelperFunctions.isEmptySearch(misto),
      !HelperFunctions.isEmptySearch(studijniKrouzek),
      !HelperFunctions.isEmptySearch(studijniSkupina),
      !HelperFunctions.isEmptySearch(obor)
    });

    // vstupni parametry se do dotazu dosazuji podle jmena
    java.util.Map pars = new java.util.HashMap();
    // Keys are put even when their flag is off, because a key the SQL does not use is ignored. The
    // year-range flag is on only when a bound differs from the full range 1 to 99: od 1 with do 99
    // leaves it off, od 2 with do 99 switches it on. && binds tighter than ||, so each bound is
    // tested with its own default.
    pars.put("xrok_platnosti", rok);
    pars.put("p_fak_sp", fakulta);
    pars.put("p_stud_program", program);
    pars.put("p_forma", forma);
    pars.put("p_typ", typ);
    pars.put("p_obor", obor);
    pars.put("p_misto", misto);
    pars.put("p_studijni_krouzek", studijniKrouzek);
    pars.put("p_studijni_skupina", studijniSkupina);
    pars.put("p_kombinace", kombinace);
    // stav studenta
    pars.put("xstav", stav);
    // porovnani bez ohledu na velikost pismen a diakritiku
    pars.put("prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
    pars.put("jmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
    pars.put("xos_cislo", oscislo);
    // rocnik
    pars.put("rocnik_od", rocnikOd);
    pars.put("rocnik_do", rocnikDo);
    // strankovani
    pars.put("do", pageDo == Integer.MAX_VALUE ? null : pageDo);
    // MAX_VALUE and MIN_VALUE mean no bound and become null.
    pars.put("od", pageOd == Integer.MIN_VALUE ? null : pageOd);

    return getNamedParameterJdbcTemplate().queryForList(sql, pars);
  }

  /**
   * Built on the first call from the value SQL_SELECT_KVALIFIKACNI_PRACE_NEW has at that moment,
   * then reused. A later reassignment of the static field is not picked up.
   */
  private AnalyzedSqlQuery getKvalifPraceSearchSqlQuery() {
    if (kvalifPraceSearchSqlQuery == null) {
      kvalifPraceSearchSqlQuery = new AnalyzedSqlQuery(SQL_SELECT_KVALIFIKACNI_PRACE_NEW);
    }
    return kvalifPraceSearchSqlQuery;
  }

  /**
   * The same caching applies to the count form produced by getSelectForCount.
   */
  private AnalyzedSqlQuery getKvalifPraceCountSearchSqlQuery() {
    if (kvalifPraceCountSearchSqlQuery == null) {
      kvalifPraceCountSearchSqlQuery = new AnalyzedSqlQuery(SQLQueryUtils.getSelectForCount(SQL_SELECT_KVALIFIKACNI_PRACE_NEW));
    }
    return kvalifPraceCountSearchSqlQuery;
  }

  /**
   * Načte informace o kvalifikačních pracích (nebo jejich počet).
   * Mohou být použty filtry a stránkování (jinak jsou hodnoty od -MAX_INT do MAX_INT).
   * Nelze zároveň hledat podle názvu a podle klíčových slov.
   *
   * @param adipidno ID kvalifikační práce
   * @param prijmeni příjmení studenta
   * @param jmeno jméno studenta
   * @param os_cislo osobní číslo studenta
   * @param fakultaVSKP fakulta práce
   * @param fakultaStudiaStudenta fakulta studia studenta
   * @param katedra katedra práce
   * @param nazevPrace vstup může obsahovat znaky %
   * @param vedouci vedoucí
   * @param oponent oponent
   * @param keyword klíčová slova
   * @param keywordCizi cizojazyčná klíčová slova
   * @param rok rok
   * @param rok_obhajoby rok obhajoby
   * @param typ typ práce
   * @param stavStudenta stav studenta
   * @param stavPrace stav práce
   * @param jenJizOdevzdane načíst pouze odevzdané práce
   * @param kodSpI Kód studijního programu, ve kterém je student zapsán
   * @param cisOboru Číslo oboru studijního programu, ve kterém je student zapsán
   * @param akRokZadani ak. rok zadání
   * @param akRokObhajoby ak. rok obhajoby
   * @param jenVSKPSNeuplnymiUdaji
   * @param oceneniVSKP ocenění práce
   * @param tykaSePraxe filtr na vztah k praxi
   * @param jenSOdlozenymZverejnenim jen práce s odloženým zveřejněním
   * @param lang jazyk výsledků
   * @param pageOd číslo řádku, od kterého chceme výsledky (včetně) - nebo Integer.MIN_VALUE
   * @param pageDo číslo řádku, do kterého chceme výsledky - nebo Integer.MAX_VALUE
   * @param queryForCount true = dotaz na počet záznamů
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List<Map<String, Object>> selectKvalifikacniPrace(Long adipidno, String prijmeni, String jmeno, String os_cislo,
                                                           String fakultaVSKP, String fakultaStudiaStudenta, String katedra,
                                                           String nazevPrace, String vedouci, String oponent,
                                                           String keyword, String keywordCizi, String rok,
                                                           String rok_obhajoby, String typ, String stavStudenta,
                                                           String stavPrace, boolean jenJizOdevzdane,
                                                           String kodSpI, String cisOboru, String akRokZadani,
                                                           String akRokObhajoby, boolean jenVSKPSNeuplnymiUdaji,
                                                           String oceneniVSKP, String tykaSePraxe,
                                                           boolean jenSOdlozenymZverejnenim, String lang, int pageOd,
                                                           int pageDo, boolean queryForCount) {

    // The title is prepared for full-text search before anything else, so the count below checks
    // the prepared text and not the raw input.
    nazevPrace = HelperFunctions.prepareForOracleCATSEARCH(nazevPrace);
    // Counts the full-text criteria that are filled in: title, keyword and foreign keyword. A
    // title with a keyword gives 2, a title alone gives 1.
    int pocetFullTextu  = (HelperFunctions.isEmptySearch(nazevPrace) ? 0 :1)
                        + (HelperFunctions.isEmptySearch(keyword) ? 0 :1)
                        + (HelperFunctions.isEmptySearch(keywordCizi) ? 0 : 1);
    // At most one full-text criterion is allowed per search. Two or more throw
    // IllegalArgumentException before any SQL runs.
    if (pocetFullTextu > 1) {
      throw new IllegalArgumentException("Omlouváme se, nelze zároveň vyhledávat podle názvu a podle klíčových slov.");
    }

    // The count and the list form take the same parameters. Only the analyzed SQL differs.
    AnalyzedSqlQuery analyzedSqlQuery = queryForCount ? getKvalifPraceCountSearchSqlQuery() : getKvalifPraceSearchSqlQuery();

    Map<String, Object> params = new HashMap<String, Object>(32);

    params.put("jenJizOdevzdane", jenJizOdevzdane);
    params.put("jenVSKPSNeuplnymiUdaji", jenVSKPSNeuplnymiUdaji);
    params.put("adipidno", adipidno);
    params.put("lang", lang);
    params.put("xprijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
    params.put("xjmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
    params.put("xos_cislo", os_cislo);
    params.put("xfak", fakultaVSKP);
    params.put("xfakultaStudia", fakultaStudiaStudenta);
    params.put("xkat", HelperFunctions.fnCsToUpperAsc(katedra));

    // Any language other than cs or sk, null included, searches the English title. The title
    // parameter not used then gets an empty string.
    if(!"cs".equals(lang) && !"sk".equals(lang)){
      params.put("p_nazev_cz", "");
      params.put("p_nazev_an", HelperFunctions.fnCsToUpperAsc(nazevPrace));
    } else {
      params.put("p_nazev_cz", HelperFunctions.fnCsToUpperAsc(nazevPrace));
      params.put("p_nazev_an", "");
    }

    params.put("xvedouci", HelperFunctions.fnCsToUpperAsc(vedouci));
    params.put("xoponent", HelperFunctions.fnCsToUpperAsc(oponent));
    params.put("xrok", rok);
    params.put("xrok_obhajoby", rok_obhajoby);
    // uprava klicovych slov pro fulltextove hledani
    params.put("xkey_word", HelperFunctions.fnCsToUpperAsc(HelperFunctions.prepareForOracleCATSEARCH(keyword)));
    params.put("xkey_word_cizi", HelperFunctions.fnCsToUpperAsc(HelperFunctions.prepareForOracleCATSEARCH(keywordCizi)));
    params.put("typ_prace", typ);
    // stav studenta
    params.put("stavStudenta", stavStudenta);
    // stav kvalifikacni prace
    params.put("stavPrace", stavPrace);

    params.put("xkodsp_i", kodSpI);
    params.put("xcisoboru", cisOboru);
    params.put("ak_rok_zadani", akRokZadani);
    params.put("ak_rok_obhajoby", akRokObhajoby);

    params.put("p_vskp_oceneni", oceneniVSKP);
    params.put("p_tyka_se_praxe", tykaSePraxe);
    params.put("jenSOdlozenymZverejnenim", jenSOdlozenymZverejnenim);

    // strankovani
    params.put("pageDo", pageDo == Integer.MAX_VALUE ? null : pageDo);
    // MIN_VALUE for pageOd and MAX_VALUE for pageDo mean no bound and are bound as null. They are
    // also put for the count query.
    params.put("pageOd", pageOd == Integer.MIN_VALUE ? null : pageOd);

    // One parameter source is used both to build the SQL and to run it, so the text and the bound
    // values come from the same set.
    MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource(params);

    // The SQL text is derived per call from the parameter source, so every parameter must already
    // be in place here.
    String sql = analyzedSqlQuery.getQueryForExecution(sqlParameterSource);


    return getNamedParameterJdbcTemplate().queryForList(sql, sqlParameterSource);
  }

  /**
   * Načte informace o konkrétní kvalifikační práci.
   *
   * @param adipidno ID kvalifikační práce
   */
  @Override
  public Map selectKvalifikacniPraceInfo(long adipidno, String lang) {
    // Without a user the user-specific columns get null.
    return selectKvalifikacniPraceInfo(adipidno, null, lang);
  }

  /**
   * Načte informace o konkrétní kvalifikační práci.
   *
   * @param adipidno ID kvalifikační práce
   * @param ucitidnoUser načte kvalifikační práci v kontextu konkrétního přihlášeného uživatele
   */
  @Override
  public Map selectKvalifikacniPraceInfo(long adipidno, Long ucitidnoUser, String lang) {
    HashMap params = new HashMap(3);
    params.put("p_adipidno", adipidno);
    params.put("p_ucitidno_user", ucitidnoUser);
    params.put("p_lang", lang);

    // There is no catch. A missing work throws EmptyResultDataAccessException. A null user is
    // bound as null.
    return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_KVALIFIKACNI_PRACE_INFO, params);
  }

  /**
   * Načte osoby kvalifikační práce.
   *
   * @param adipidno ID kvalifikační práce
   * @param lang jazyk obsahu
   */
  @Override
  public List selectKvalifikacniPraceOsoby(long adipidno, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_KVALIFIKACNI_PRACE_OSOBY, new Object[] {
        lang,
        adipidno
      });
  }

  /**
   * Načte informace o konkrétním kroužku.
   *
   * @param kod kód kroužku
   * @param rok rok platnosti kroužku
   */
  @Override
  public Map selectKrouzekInfo(String kod, String rok, String lang) {
    // There is no catch. A missing circle throws EmptyResultDataAccessException. rok comes before
    // kod in this array.
    return this.getJdbcTemplate().queryForMap(SQL_SELECT_KROUZEK_INFO, new Object[] {
      lang,
      lang,
      rok,
      kod
    });
  }

  /**
   * Načte informace o jednom konkrétním studentovi. Vrací se seznam, protože
   * výsledek může mít více řádků.
   *
   * @param osCislo osobní číslo studenta
   */
  @Override
  public List selectStudentInfo(String osCislo, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_STUDENT_INFO, new Object[] {
      lang,
      lang,
      lang,
      lang,
      lang,
      osCislo
    });
  }

  /**
   * Načte programy konkrétní fakulty.
   *
   * @param fakulta zkratka fakulty
   * @param platne null=všechny, jinak jen platné
   * @param rok rok
   * @param forma zkratka formy
   * @param typ zkratka typu
   */
  @Override
  public List selectProgramyFakulty(String fakulta, String platne, String rok, String forma, String typ, String lang) {
    // kod, jazyk and profil are passed as %.
    return selectProgramyFakulty(fakulta, platne, rok, "%", forma, typ, "%", "%", lang);
  }

  /**
   * Načte programy konkrétní fakulty.
   *
   * @param fakulta zkratka fakulty
   * @param platne null=všechny, jinak jen platné
   * @param rok rok
   * @param forma zkratka formy
   * @param typ zkratka typu
   * @param jazyk SQL-filtr, může být %
   * @param profil SQL-filtr, může být %
   */
  @Override
  public List selectProgramyFakulty(String fakulta, String platne, String rok, String forma, String typ, String jazyk, String profil, String lang) {
    // kod is passed as %.
    return selectProgramyFakulty(fakulta, platne, rok, "%", forma, typ, jazyk, profil, lang);
  }

  /**
   * Načte programy konkrétní fakulty.
   *
   * @param fakulta zkratka fakulty
   * @param platne null=všechny, jinak jen platné
   * @param rok rok
   * @param kod SQL-filtr, může být %
   * @param forma zkratka formy
   * @param typ zkratka typu
   * @param jazyk SQL-filtr, může být %
   * @param profil SQL-filtr, může být %
   */
  @Override
  public List selectProgramyFakulty(String fakulta, String platne, String rok, String kod, String forma, String typ,
                                    String jazyk, String profil, String lang) {
    // stprIdno null leaves the ID filter off.
    return selectProgramyFakulty(fakulta, platne, rok, kod, forma, typ, jazyk, profil, null, lang);
  }

  public List selectProgramyFakulty(String fakulta, String platne, String rok, String kod, String forma, String typ,
          String jazyk, String profil, Long stprIdno, String lang) {

    Map<String, Object> params = new HashMap<String, Object>(16);

    params.put("fakulta", fakulta);
    params.put("rok", rok);
    params.put("kod", kod);
    params.put("forma", forma);
    params.put("typ", typ);
    params.put("jazyk", jazyk);
    params.put("profil", profil);
    params.put("lang", lang);
    params.put("stprIdno", stprIdno);

    // The flags are positional, and the second and third parts are always off here. Only null
    // versus non-null matters for platne. stprIdno switches on the ID filter.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PROGRAMY_FAKULTY, new boolean[]{
                                                                platne != null,
                                                                false,
                                                                false,
                                                                !HelperFunctions.isEmptySearch(typ),
                                                                !HelperFunctions.isEmptySearch(forma),
                                                                !HelperFunctions.isEmptySearch(kod),
                                                                !HelperFunctions.isEmptySearch(jazyk),
                                                                !HelperFunctions.isEmptySearch(profil),
                                                                stprIdno != null,
                                                                !HelperFunctions.isEmptySearch(fakulta)
                                                                });

    return getNamedParameterJdbcTemplate().queryForList(sql, params);
  }

  /**
   * Načte obory konkrétního programu.
   *
   * @param rok rok
   * @param lang jazyk
   */
  @Override
  public List selectOboryProgramu(long stpridno, String rok, String lang) {
    // faculty, form and type are passed as %.
    return selectOboryProgramu(stpridno, rok, lang, "%", "%", "%");
  }

  /**
   * Načte obory konkrétního programu.
   *
   * @param rok rok
   * @param lang jazyk
   * @param fakulta zkratka fakulty
   * @param forma zkratka formy
   * @param typ zkratka typu
   */
  @Override
  public List selectOboryProgramu(long stpridno, String rok, String lang,String fakulta, String forma, String typ) {

    Map m = new HashMap(3);
    m.put("lang", lang);
    m.put("stpridno", stpridno);
    m.put("rok", rok);
    m.put("forma", forma);
    m.put("typ", typ);
    m.put("fakulta", fakulta);

    // stpridno above 0 switches on the program filter. 0 or less leaves it off.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBORY_PROGRAMU,
                                                                new boolean[] {!HelperFunctions.isEmptySearch(rok),
                                                                               stpridno > 0,
                                                                               !HelperFunctions.isEmptySearch(forma),
                                                                               !HelperFunctions.isEmptySearch(typ),
                                                                               !HelperFunctions.isEmptySearch(fakulta)});

    return getNamedParameterJdbcTemplate().queryForList(sql, m);
  }

  /**
   * Načte plány patřící ke konkrétnímu oboru.
   *
   * @param oboridno oboridno oboru
   * @param rok rok platnosti plánu
   */
  @Override
  public List selectPlanyOboru(long oboridno, String rok, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_PLANY_OBORU, new Object[] {
        lang,
      oboridno,
      rok
    });
  }

  /**
   * Načte segmenty konkrétního plánu.
   *
   * @param stplidno stplidno plánu
   */
  @Override
  public List selectSegmentyPlanu(long stplidno, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_SEGMENTY_PLANU, new Object[] {
        lang,
      stplidno
    });
  }

  /**
   * Načte bloky patřící k plánu.
   *
   * @param stplidno stplidno plánu
   */
  @Override
  public List selectBlokyPlanu(long stplidno, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_BLOKY_PLANU, new Object[] {
        lang,
      stplidno
    });
  }

  /**
   * Načte bloky patřící konkrétnímu segmentu plánu.
   *
   * @param sespidno sespidno segmentu
   */
  @Override
  public List selectBlokySegmentu(long sespidno, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_BLOKY_SEGMENTU, new Object[] {
        lang,
      sespidno
    });
  }

  /**
   * Načte všechny předměty patřící ke konkrétnímu bloku.
   *
   * @param blokidno blokidno bloku
   */
  @Override
  public List selectPredmetyBloku(long blokidno, String lang) {
    // vyznamPredmetu null leaves the importance filter off.
    return selectPredmetyBloku(blokidno, null, lang);
  }

  /**
   * Načte všechny předměty patřící ke konkrétnímu bloku.
   *
   * @param blokidno blokidno bloku
   * @param vyznamPredmetu (volitelně) filtr na význam předmětu
   */
  @Override
  public List selectPredmetyBloku(long blokidno, String vyznamPredmetu, String lang) {

    // The importance filter is on only for a non-empty vyznamPredmetu.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY_BLOKU,
                                                                new boolean[]{!HelperFunctions.isEmptySearch(vyznamPredmetu)});

    Map<String, Object> params = new HashMap<String, Object>(4);
    params.put("blokidno", blokidno);
    params.put("lang", lang);
    params.put("vyznamPredmetu", vyznamPredmetu);

    return getNamedParameterJdbcTemplate().queryForList(sql, params);
  }

  /**
   * Načte vztahy mezi segmenty plánu.
   *
   * @param stplidno stplidno plánu
   */
  @Override
  public List selectVztahySegmenuPlanu(long stplidno, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_VZTAHY_SEGMENTU_PLANU, new Object[] {
        lang,
        lang,
      stplidno
    });
  }

    @Override
    public Map selectRestoreBrowserStateProgram(String fakulta, String stpridno) {
        // null stays null. Unparseable text becomes 0 through NumberUtils.toLong, so abc is bound
        // as 0.
        Long program = stpridno == null ? null : NumberUtils.toLong(stpridno);
        // queryForMap needs exactly one row. None throws EmptyResultDataAccessException, several
        // throw IncorrectResultSizeDataAccessException.
        return getJdbcTemplate().queryForMap(SQL_SELECT_BROWSER_RESTORE_STATE_PROGRAM, new Object[]{
            fakulta,
            program
        });
    }

    @Override
    public Map selectRestoreBrowserStateObor(String fakulta, String oboridno) {
        // Same conversion as for the program: null stays null, unparseable text becomes 0.
        Long obor = oboridno == null ? null : NumberUtils.toLong(oboridno);
        return getJdbcTemplate().queryForMap(SQL_SELECT_BROWSER_RESTORE_STATE_OBOR, new Object[]{
            fakulta,
            obor
        });
    }

  /**
   * Načte informace o konkrétním bloku.
   *
   * @param blokidno blokidno bloku
   */
  @Override
  public Map selectBlokInfo(long blokidno, String lang) {
    // No row gives null. Several rows still throw.
    try {
      return this.getJdbcTemplate().queryForMap(SQL_SELECT_BLOK_INFO, new Object[] {
        lang,
        blokidno
      });
    } catch (EmptyResultDataAccessException e) {
      return null;
    }
  }

  /**
   * Načte informace o konkrétním plánu.
   *
   * @param stplidno stplidno plánu
   */
  @Override
  public Map selectPlanInfo(long stplidno, String lang) {
    // There is no catch. A missing plan throws EmptyResultDataAccessException.
    return this.getJdbcTemplate().queryForMap(SQL_SELECT_PLAN_INFO, new Object[] {
        lang,
        lang,
        lang,
        lang,
      stplidno
    });
  }

  /**
   * Načte informace o konkrétním oboru.
   *
   * @param oboridno oboridno oboru
   */
  @Override
  public Map selectOborInfo(long oboridno, String lang) {
    Map m = new HashMap(2);
    m.put("lang", lang);
    m.put("idno", oboridno);

    // There is no catch. A missing field throws EmptyResultDataAccessException.
    return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_OBOR_INFO, m);
  }

  /**
   * Načte informace o konkrétním programu.
   *
   * @param stpridno ID programu
   */
  @Override
  public Map selectProgramInfo(long stpridno, String lang) {

    // Reuses the faculty program query with only stprIdno set. Every other argument is null.
    List list = selectProgramyFakulty(null,null,null,null,null,null,null,null,stpridno, lang);

    // Exactly one row is accepted. No row, or several, throws EmptyResultDataAccessException with
    // an expected size of 1.
    if (list != null && list.size() == 1)
    {
      return (Map) list.get(0);
    }

    throw new EmptyResultDataAccessException(1);
  }

  /**
   * Načte oblasti vzdělávání, do kterých daný program patří.
   *
   * @param stpridno ID programu
   */
  @Override
  public List selectProgramOblastiVzdelavani(long stpridno, String lang) {
    Map pars = new HashMap(2);
    pars.put("p_stpridno", stpridno);
    pars.put("lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PROGRAM_OBLASTI_VZDELAVANI, pars);
  }

  /**
   * Načte rady studijního programu.
   *
   * @param stpridno ID programu
   * @param lang jazyk výsledku
   */
  @Override
  public List<Map> selectRadyStudijnihoProgramu(long stpridno, String lang) {
    Map pars = new HashMap(2);
    pars.put("p_stpridno", stpridno);
    pars.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_RADY_STUDIJNIHO_PROGRAMU, pars);
  }

  /**
   * Načte členy dané rady.
   *
   * @param obraidno idno rady
   * @param jenPlatniClenove true = jen platní členové
   *
   */
  @Override
  public List<Map> selectClenoveRadyStudijnihoProgramu(long obraidno, boolean jenPlatniClenove, String lang) {
    Map pars = new HashMap(2);
    pars.put("p_obraidno", obraidno);
    pars.put("p_lang", lang);

    // jenPlatniClenove switches on the validity part.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CLENOVE_RADY_STUDIJNIHO_PROGRAMU,
                                                                new boolean[]{jenPlatniClenove});
    return getNamedParameterJdbcTemplate().queryForList(sql, pars);
  }

  /**
   * Načte práce daného pracoviště. Mohou být použty filtry.
   *
   * @param pracoviste zkr. pracoviště
   * @param rok ak. rok
   * @param typ typ práce
   * @param stav stav práce (začíná-li X, jde o vyjmutí)
   * @param jenJizOdevzdane načíst pouze odevzdané práce
   * @param lang jazyk výsledku
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPracePracoviste(String pracoviste, String rok, String typ, String stav, boolean jenJizOdevzdane,
                                    String lang) {
    Map m = new HashMap(5);
    m.put("zkr_prac", pracoviste);
    m.put("xrok", rok);
    m.put("stav", stav);
    m.put("xprace", typ);
    m.put("lang", lang);

    // A stav starting with X switches on the exclusion part. The value is bound unchanged.
    boolean vyjma = !(stav == null) && stav.startsWith("X");
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACE_PRACOVISTE, new boolean[] {
      vyjma,
      jenJizOdevzdane
    });

    return getNamedParameterJdbcTemplate().queryForList(sql, m);
  }

  /**
   * Načte důvody nezobrazení elektronické podoby práce.
   *
   *  Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectPraceDuvodyNezobrazeniElPodoby(String adipidno) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_PRACE_DUVODY_NEZOBRAZENI_EL_PODOBY, new Object[] {
      adipidno
    });
  }

  /**
   * Načte počty studentů předmětů konkrétní katedry v zadaném roce.
   *
   * @param katedra katedra
   * @param rok rok
   * @param semestr semestr
   * @param stavStudentu stav studentů
   *
   * Vrací seznam výsledků.
   *
   */
  @Override
  public List selectPoctyStudentuPredmetu(String katedra, String rok, String semestr, String stavStudentu) {
    // rok is bound twice, before the state and workplace filters.
    return this.getJdbcTemplate().queryForList(SQL_SELECT_POCTY_STUDENTU_PREDMETU, new Object[] {
      rok,
      rok,
      stavStudentu,
      katedra,
      semestr
    });
  }

  /**
   * Načte počty studentů bez konečného hodnocení u předmětů konkrétní katedry v zadaném roce.
   *
   * @param katedra katedra
   * @param rok zadaný rok
   * @param semestr semestr
   * @param stavStudentu stav studentů
   *
   * Vrací seznam výsledků.
   *
   */
  @Override
  public List selectPoctyStudentuBezKonecnehoHodnoceni(String katedra, String rok, String semestr,
                                                       String stavStudentu) {
    Map pars = new HashMap(4);
    pars.put("prac", katedra);
    pars.put("rok", rok);
    pars.put("sem", semestr);
    pars.put("stav", stavStudentu);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POCTY_STUDENTU_BEZ_KONECNEHO_HODNOCENI, pars);
  }

  /**
   * Načte kapacity předmětu.
   *
   * @param pracoviste pracoviště předmětu
   * @param predmet zkratka předmětu
   * @param rok rok varianty předmětu
   * Vrací seznam výsledků.
   */
  @Override
  public List selectKapacityPredmetu(String pracoviste, String predmet, String rok) {
    // parametry jsou v dotazu pouzity dvakrat
    return this.getJdbcTemplate().queryForList(SQL_SELECT_KAPACITY_PREDMETU, new Object[] {
      pracoviste,
      predmet,
      rok,
      pracoviste,
      predmet,
      rok
    });
  }

  /**
   * Zjisti informace o konkretnim pracovisti.
   *
   * @param pracoviste pracoviste
   *
   */
  @Override
  public Map selectPracovisteInfo(String pracoviste, String lang) {
    // There is no catch. A missing workplace throws EmptyResultDataAccessException.
    return this.getJdbcTemplate().queryForMap(SQL_SELECT_PRACOVISTE_INFO, new Object[] {lang, lang, lang, pracoviste});
  }

  /**
   * Načte volné místnosti pro zadaný semestr a čas.
   *
   * @param typ typ místnosti nebo null
   * @param kapacita kapacita
   * @param lokalita lokalita
   * @param budova zkratka budovy nebo null
   * @param den zkratka dne
   * @param semestr ZS nebo LS
   * @param tyden týden
   * @param casOd čas od
   * @param casDo čas do
   * @param rok rok
   * @param jednorazove pokud není null, doplní se podmínka pro jednorázové akce
   * @param lang jazyk vystupu
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectVolneMistnostiSemestrCas(String typ, String kapacita, String lokalita, String budova, String den,
          String semestr, String tyden, String casOd, String casDo, String rok, String jednorazove, String lang) {
    // doplneni podminky podle parametru jednorazove
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VOLNE_MISTNOSTI_SEMESTR_CAS, new boolean[] {jednorazove != null});
    
    // 17 positional values. semestr and rok repeat, and casOd and casDo are bound twice each. Only
    // null versus non-null matters for jednorazove. Its value is never bound.
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      lang,
      typ,
      kapacita,
      budova,
      lokalita,
      semestr,
      rok,
      semestr,
      rok,
      den,
      semestr,
      tyden,
      rok,
      casOd,
      casOd,
      casDo,
      casDo
    });
  }

  /**
   * Načte volné místnosti pro zadané datum a čas.
   *
   * @param typ typ místnosti nebo null
   * @param kapacita kapacita
   * @param lokalita lokalita
   * @param budova zkratka budovy nebo null
   * @param datum datum
   * @param rok rok
   * @param blokace blokace
   * @param casOd čas od
   * @param casDo čas do
   * @param lang jazyk vystupu
   * @param jednorazove pokud není null, doplní se podmínka pro jednorázové akce
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectVolneMistnostiRokCas(String typ, String kapacita, String lokalita, String budova, String datum,
          String rok, String jednorazove, String blokace, String casOd, String casDo, String lang) {

    // doplneni podminky podle parametru jednorazove
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VOLNE_MISTNOSTI_ROK_CAS, new boolean[] {jednorazove != null});

    // datum is bound three times. Only null versus non-null matters for jednorazove.
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      lang,
      typ,
      kapacita,
      datum,
      datum,
      budova,
      lokalita,
      datum,
      rok,
      casOd,
      casOd,
      casDo,
      casDo
    });
  }

  /**
   * Načte volné místnosti pro zadaný semestr a rozvrhové hodiny.
   *
   * @param typ typ místnosti nebo null
   * @param kapacita kapacita
   * @param lokalita lokalita
   * @param budova zkratka budovy nebo null
   * @param den zkratka dne
   * @param semestr ZS nebo LS
   * @param tyden týden
   * @param casRada časová řada
   * @param hodOd hodina od
   * @param hodDo hodina do
   * @param rok rok
   * @param lang jazyk vystupu
   * @param jednorazove pokud není null, doplní se podmínka pro jednorázové akce
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectVolneMistnostiSemestrHod(String typ, String kapacita, String lokalita, String budova, String den,
          String semestr, String tyden, String casRada, String hodOd, String hodDo, String rok, String jednorazove, 
          String lang) {
    // doplneni podminky podle parametru jednorazove
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VOLNE_MISTNOSTI_SEMESTR_HOD, new boolean[] {jednorazove != null});
    // 17 positional values. casRada is bound before hodOd and again before hodDo.
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      lang,
      typ,
      kapacita,
      budova,
      lokalita,
      semestr,
      rok,
      semestr,
      rok,
      den,
      semestr,
      tyden,
      casRada,
      hodOd,
      casRada,
      hodDo,
      rok
    });
  }

  /**
   * Načte volné místnosti pro zadané datum a rozvrhové hodiny.
   * 
   * @param typ typ místnosti nebo null
   * @param kapacita kapacita
   * @param lokalita lokalita
   * @param budova zkratka budovy nebo null
   * @param datum datum
   * @param rok rok
   * @param blokace blokace
   * @param casovaRada časová řada
   * @param hodOd hodina od
   * @param hodDo hodina do
   * @param lang jazyk vystupu
   * @param jednorazove pokud není null, doplní se podmínka pro jednorázové akce
   *
   * Vrací seznam nalezených výsledků.
   */
  @Override
  public List selectVolneMistnostiRokHod(String typ, String kapacita, String lokalita, String budova, String datum,
          String rok, String jednorazove, String blokace, String casovaRada, String hodOd, String hodDo, String lang) {
    // doplneni podminky podle parametru jednorazove
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VOLNE_MISTNOSTI_ROK_HOD, new boolean[] {jednorazove != null});    
    
    // datum is bound three times, and casovaRada before each hour bound.
    return this.getJdbcTemplate().queryForList(sql, new Object[] {
      lang,
      typ,
      kapacita,
      datum,
      datum,
      budova,
      lokalita,
      datum,
      casovaRada,
      hodOd,
      casovaRada,
      hodDo,
      rok
    });
  }

  /**
   * Načte informace o konkrétním segmentu.
   *
   * @param sespidno sespidno segmentu
   */
  @Override
  public Map selectSegmentInfo(long sespidno, String lang) {
    // There is no catch. A missing segment throws EmptyResultDataAccessException.
    return this.getJdbcTemplate().queryForMap(SQL_SELECT_SEGMENT_INFO, new Object[] {
        lang,
      sespidno
    });
  }

  /**
   * Načte průnik studentů akce pro daný den a hodinu.
   *
   * @param roakidno roakidno akce
   * @param den číslo dne
   * @param hodina hodina rozvrhu
   */
  @Override
  public List selectAkcePruniStudenti(long roakidno, int den, int hodina) {
    // roakidno is bound twice, then the day and the hour.
    return this.getJdbcTemplate().queryForList(SQL_SELECT_AKCE_PRUNIK_STUDENTI, new Object[] {
      roakidno,
      roakidno,
      den,
      hodina
    });
  }

  /**
   * Načte informace o všech skupinách termínu.
   *
   * @param nateidno nateidno termínu
   */
  @Override
  public List selectTerminSkupiny(long nateidno, String lang) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_TERMIN_SKUPINY, new Object[] {
        lang,
      nateidno
    });
  }

  /**
   * Zjisti nadskupinu skupiny terminu, pokud nejaka je.
   *
   * @param termidno
   */
  @Override
  public Map selectNadgrupaTerminu(long termidno) {
    // When there is no parent group, queryForMap throws EmptyResultDataAccessException, so the
    // caller must treat that exception as none.
    return this.getJdbcTemplate().queryForMap(SQL_SELECT_NADGRUPA_TERMINU, new Object[] {
      termidno
    });
  }

  /**
   * Vraci predmety planu pro vizualizaci.
   */
  @Override
  public List selectVizualizacePlanPredmety(String stplidno, String rok, String verze, String etapa, String lang) {
    // Only lang and stplidno are bound. rok, verze and etapa do not reach the query.
    return this.getJdbcTemplate().query(SQL_SELECT_VIZUALIZACE_PLAN_PREDMETY, new Object[] {
        lang,
      stplidno
    }, new RowMapper<Predmet>() {

      @Override
      public Predmet mapRow(ResultSet rs, int i) throws SQLException {
        // SQL NULL in KREDITY, TYP_ZK, BLOKIDNO and STPLIDNO maps to 0 through getFloat, getShort
        // and getInt. The A/N columns give true only for exactly A.
        Predmet predmet = new Predmet();
        predmet.setKatedra(rs.getString("PRAC_ZKR")); // prac_zkr
        predmet.setZkratka(rs.getString("ZKR_PREDM")); // zkr_predm
        predmet.setNazev(rs.getString("CZ_NAZEV"));//cz_nazev
        predmet.setEnNazev(rs.getString("AN_NAZEV")); //an_nazev
        predmet.setRocnik(rs.getString("ROCNIK")); //rocnik
        predmet.setSemestr(rs.getString("SEMESTR")); //semestr
        predmet.setStatut(rs.getString("STATUT")); //statut
        predmet.setVyznam(null); // vyznam nepotrebujeme
        predmet.setRokVarianty(rs.getString("ROK_VARIANTY")); //rok_varianty
        predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS"))); //vicezapis
        predmet.setLs("A".equals(rs.getString("VYUKA_LS"))); //vyuka_ls
        predmet.setZs("A".equals(rs.getString("VYUKA_ZS"))); //vyuka_zs
        predmet.setKredity(rs.getFloat("KREDITY")); //kredity
        predmet.setTypZk(rs.getShort("TYP_ZK")); //typ_zk
        predmet.setTypZkSlovne(rs.getString("TYPZK")); //typzk
        predmet.setBlokidno(rs.getInt("BLOKIDNO")); //blokidno
        predmet.setStplidno(rs.getInt("STPLIDNO")); //stplidno
        predmet.setDotace(rs.getString("JEDNOTKY")); //jednotky

        return predmet;
      }
    });
  }

  /**
   * Vraci strukturu studijniho planu pro vizualizaci.
   *
   * @param lang Kód jazyka (jiný než cs se v prvním parametru nahrazuje en).
   */
  @Override
  public List selectVizualizacePlanStruktura(String stplidno, String lang) {
    // Only the first parameter falls back to en, for every language except cs, null included. The
    // other three get lang unchanged, so sk becomes en in the first place and stays sk in the
    // rest.
    return this.getJdbcTemplate().queryForList(SQL_SELECT_VIZUALIZACE_PLAN_STRUKTURA, new Object[] {
      !"cs".equals(lang) ? "en" : lang,
      lang,
      lang,
      lang,
      stplidno
    });
  }

  /**
   * Načte všechny informace o rozvrhových akcích daného předmětu.
   *
   * @param pracZkr pracoviště
   * @param zkrPredm zkratka předmětu
   *
   * @return rozvrhové akce
   */
  @Override
  public List selectAkcePredmetu(String pracZkr, String zkrPredm, String rok, String semestr, boolean deadlineRAZobrOd, String lang) {
    // The deadline flag switches on the display limit. The array is lang four times, then
    // workplace, subject, year and semester.
    String s = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_AKCE_PREDMETU, new boolean[] { deadlineRAZobrOd });

    // prevod seznamu rozvrhovych akci z DB
    return DAORozvrhyUtils.prevedListRozvrhuZDB(
                                                this.getJdbcTemplate().queryForList(s,
                                                                                    new Object[]{
                                                                                                 lang,
                                                                                                 lang,
                                                                                                 lang,
                                                                                                 lang,
                                                                                                 pracZkr,
                                                                                                 zkrPredm,
                                                                                                 rok,
                                                                                                 semestr
                                                                                                }),
                                                                                                 "roakidno", "ucitidno",
                                                                                                  "ucitel", "");

  }

  /**
   * Načte učitele rozvrhové akce.
   *
   * @param roakidno rozvrhová akce - roakidno
   *
   * @return vrací seznam učitelů
   */
  @Override
  public List<Map<String, Object>> selectAkceUcitele(long roakidno) {
    // roakidno is bound twice to match two placeholders.
    return this.getJdbcTemplate().queryForList(SQL_SELECT_AKCE_UCITELE, new Object[] {
      roakidno,
      roakidno
    });
  }

  /**
   * Zjisti kroužky rozvrhové akce v daném roce
   *
   * @param roakdino id rozvrhové akce
   * @param rok rok
   * @return seznam kroužků
   */
  @Override
  public List<Map<String, Object>> selectKrouzkyAkce(long roakdino, String rok) {
    return this.getJdbcTemplate().queryForList(SQL_SELECT_KROUZKY_AKCE, new Object[] {
      roakdino,
      rok
    });
  }

  /**
   * Zjistí celkový počet termínů pro zadané parametry.
   *
   * @param pracoviste katedra předmětu požadovaného termínu
   * @param predmet (SQL-likevatelný) předmětu
   * @param rok rok varianty
   * @param semestr LS nebo ZS,
   * @param mistnost místnost termínu
   * @param datum datum, kterým se termíny omezují - nebo null
   * @param opravnyTermin filtr na opravný termín
   * @param prijmeni SQL filtr na příjmení
   * @param ucitidno ucitidno učitele
   * @param platnost filtr na platnost
   * @param typTerminu typ termínu
   * @param prosle A=bez termínů konajících se v minulosti
   *
   * Vrací počet termínů s danými parametry.
   */
  @Override
  public int selectTerminyCount(String pracoviste, String predmet, String rok, String semestr, String mistnost,
                                Date datum, String opravnyTermin, String prijmeni, String ucitidno, String platnost,
                                String typTerminu, String prosle) {
    // prosle must not be null. The date flag and the array length must agree: 13 values with a
    // date, 12 without.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_COUNT, new boolean[] {
      datum != null,
      prosle.equals("A")
    });

    // dva mozne pocty parametru
    if (datum != null) {
      return this.getJdbcTemplate().queryForObject(sql, Integer.class, new Object[] {
        HelperFunctions.fnCsToUpperAsc(pracoviste),
        HelperFunctions.fnCsToUpperAsc(predmet),
        rok,
        semestr,
        semestr,
        semestr,
        mistnost,
        datum,
        opravnyTermin,
        HelperFunctions.fnCsToUpperAsc(prijmeni),
        ucitidno,
        platnost,
        typTerminu
      });
    } else {
      return this.getJdbcTemplate().queryForObject(sql, Integer.class, new Object[] {
        HelperFunctions.fnCsToUpperAsc(pracoviste),
        HelperFunctions.fnCsToUpperAsc(predmet),
        rok,
        semestr,
        semestr,
        semestr,
        mistnost,
        opravnyTermin,
        HelperFunctions.fnCsToUpperAsc(prijmeni),
        ucitidno,
        platnost,
        typTerminu
      });

    }
  }

  /**
   * Zjistí celkový počet učitelů pro parametry
   *
   * @param ucitidno ucitidno, null = libovolný
   * @param prijmeni SQL-likevatelný
   * @param jmeno SQL-likevatelný
   * @param pracoviste SQL-likevatelný oproti katedrám
   * @param platnost filtr na platnost
   *
   * Vrací počet nalezených výsledků
   */
  @Override
  public int selectUciteleCount(Long ucitidno, String prijmeni, String jmeno, String pracoviste, String platnost,
                                String zamestnanec) {
    // email null leaves the e-mail filter off.
    return selectUciteleCount( ucitidno, prijmeni, jmeno, pracoviste, platnost, zamestnanec, null);
  }

  /**
   * Zjistí celkový počet učitelů pro parametry
   *
   * @param ucitidno ucitidno, null = libovolný
   * @param prijmeni SQL-likevatelný
   * @param jmeno SQL-likevatelný
   * @param pracoviste SQL-likevatelný oproti katedrám
   * @param platnost filtr na platnost
   * @param email SQL-likevatelný
   *
   * Vrací počet nalezených výsledků
   */
  @Override
  public int selectUciteleCount(Long ucitidno, String prijmeni, String jmeno, String pracoviste, String platnost,
          String zamestnanec, String email) {
    // The same flags as the list query. No language or paging is bound.
    String s = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITELE_COUNT, new boolean[]{ucitidno != null,
                                                                                                      email != null});
    MapSqlParameterSource paramSource = new MapSqlParameterSource().addValue("ucitidno", ucitidno)
            .addValue("prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni))
            .addValue("jmeno", HelperFunctions.fnCsToUpperAsc(jmeno))
            .addValue("prac", HelperFunctions.fnCsToUpperAsc(pracoviste))
            .addValue("platnost", platnost).addValue("email", email)
            .addValue("zamestnanec", zamestnanec);

    return getNamedParameterJdbcTemplate().queryForObject(s, paramSource, Integer.class);
  }

  /**
   * Zjistí celkový počet místností pro zadaný filtr.
   *
   * @param lokalita lokalita
   * @param budova
   * @param cisMistnosti SQL-likevatelný
   * @param pracoviste SQL-likevatelný
   * @param kapacitaOd
   * @param kapacitaDo
   * @param typ
   * @param spolFond filtr na společný fond
   * @param platne A=jen platné místnosti, jinak všechny
   * @param urcenaPro V=jen pro výuku, notV=jen mimo výuku
   *
   * Vrací počet místností.
   */
  @Override
  public int selectMistnostiCount(String lokalita, String budova, String cisMistnosti, String pracoviste,
                                  String kapacitaOd, String kapacitaDo, String typ, String spolFond, String platne,
                                  String urcenaPro) {
    // Only exactly A restricts the search to valid rooms. V and notV pick teaching or non-teaching
    // rooms, and any other value leaves both parts off.
    boolean jenPlatne = !(platne == null) && platne.equals("A");
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_MISTNOSTI_COUNT, new boolean[]{jenPlatne,
                                                                                                            "V".equals(urcenaPro),
                                                                                                            "notV".equals(urcenaPro)});

    // Capacities are parsed with Long.valueOf, so non-numeric text throws NumberFormatException,
    // and only null means no bound. lokalita is bound last here. selectMistnosti binds no
    // lokalita.
    return this.getJdbcTemplate().queryForObject(sql, Integer.class,
            new Object[]{
                    budova,
                    cisMistnosti,
                    pracoviste,
                    kapacitaOd == null ? null : Long.valueOf(kapacitaOd),
                    kapacitaDo == null ? null : Long.valueOf(kapacitaDo),
                    typ,
                    spolFond,
                    lokalita
            });
  }

  /**
   * Zjistí celkový počet studentů.
   *
   * @param oscislo osobní číslo studenta
   * @param rok rok platnosti
   * @param fakulta fakulta studia
   * @param prijmeni SQL filtr
   * @param jmeno SQL filtr
   * @param program studijní program
   * @param obor obor
   * @param kombinace kombinace
   * @param rocnikOd ročník od
   * @param rocnikDo ročník do
   * @param stav stav studenta
   * @param forma forma studia
   * @param typ typ studia
   * @param misto SQL filtr
   * @param studijniKrouzek 
   * @param studijniSkupina 
   *
   * Vrací počet nalezených výsledků.
   */
  @Override
  public int selectStudentiCount(String oscislo, String rok, String fakulta, String prijmeni, String jmeno,
                                 String program, String obor, String kombinace, String rocnikOd, String rocnikDo,
                                 String stav, String forma, String typ, String misto, String studijniKrouzek,
                                 String studijniSkupina) {
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_COUNT, new boolean[] {
      !HelperFunctions.isEmptySearch(oscislo),
      !HelperFunctions.isEmptySearch(rok),
      !HelperFunctions.isEmptySearch(fakulta),
      !HelperFunctions.isEmptySearch(program),
      !HelperFunctions.isEmptySearch(forma),
      !HelperFunctions.isEmptySearch(typ),
      !HelperFunctions.isEmptySearch(stav),
      !HelperFunctions.isEmptySearch(prijmeni),
      !HelperFunctions.isEmptySearch(jmeno),
      !HelperFunctions.isEmptySearch(rocnikOd) && !"1".equals(rocnikOd) || !HelperFunctions.isEmptySearch(rocnikDo) &&
              !"99".equals(rocnikDo),
      !HelperFunctions.isEmptySearch(kombinace),
      !HelperFunctions.isEmptySearch(misto),
      !HelperFunctions.isEmptySearch(studijniKrouzek),
      !HelperFunctions.isEmptySearch(studijniSkupina),
      !HelperFunctions.isEmptySearch(obor)
    });

    // vstupni parametry se do dotazu dosazuji podle jmena
    java.util.Map pars = new java.util.HashMap();
    // Same keys and flags as selectStudenti, so the count matches the list. There are no paging
    // values.
    pars.put("xrok_platnosti", rok);
    pars.put("p_fak_sp", fakulta);
    pars.put("p_stud_program", program);
    pars.put("p_forma", forma);
    pars.put("p_typ", typ);
    pars.put("p_obor", obor);
    pars.put("p_misto", misto);
    pars.put("p_studijni_krouzek", studijniKrouzek);
    pars.put("p_studijni_skupina", studijniSkupina);
    pars.put("p_kombinace", kombinace);
    // stav studenta
    pars.put("xstav", stav);
    // porovnani bez ohledu na velikost pismen a diakritiku
    pars.put("prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
    pars.put("jmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
    pars.put("xos_cislo", oscislo);
    // rocnik
    pars.put("rocnik_od", rocnikOd);
    pars.put("rocnik_do", rocnikDo);

    return getNamedParameterJdbcTemplate().queryForObject(sql, new MapSqlParameterSource(pars), Integer.class);
  }

  /**
   * Zjistí počet rozvrhových akcí pro zadané filtry.
   *
   * @param pracoviste katedra předmětu
   * @param predmet (SQL-likevatelný) předmětu
   * @param rok rok akce
   * @param semestr LS nebo ZS
   * @param typAkce typ akce (Pr se převádí na Př)
   * @param den zkratka dne v týdnu
   * @param budova zkratka budovy
   * @param mistnost číslo místnosti
   * @param hodinaOd od hodiny
   * @param hodinaDo do hodiny
   * @param casOd od času
   * @param casDo do času
   * @param platnost filtr na platnost
   * @param typTydne typ týdne
   * @param vyucujici SQL-likevatelný filtr na vyučujícího
   * @param tydenOdOd rozsah týdne začátku akce
   * @param tydenOdDo rozsah týdne začátku akce
   * @param tydenDoOd rozsah týdne konce akce
   * @param tydenDoDo rozsah týdne konce akce
   * @param planOd plánovaný počet studentů akce
   * @param planDo plánovaný počet studentů akce
   * @param obsazeniOd obsazení (absolutní číslo)
   * @param obsazeniDo obsazení (absolutní číslo)
   * @param obsazeniProcOd obsazení (procenta)
   * @param obsazeniProcDo obsazení (procenta)
   * @param rozvrhar filtr na rozvrhaře
   * @param poznamka poznámka
   * @param kontakt kontakt
   * @param grupa SQL filtr na grupu
   * @param mistnostProVyuku V-akce v místnostech pro výuku, notV-akce v ostatních místnostech
   * @param deadlineRAZobrOd zda se uplatní omezení zobrazení akcí
   *
   * Vrací počet akcí.
   */
  @Override
  public int selectRozvrhoveAkceCount(String pracoviste, String predmet, String rok, String semestr, String typAkce,
                                      String den, String budova, String mistnost, String hodinaOd, String hodinaDo,
                                      String casOd, String casDo, String platnost, String typTydne,
                                      String vyucujici, String tydenOdOd, String tydenOdDo, String tydenDoOd,
                                      String tydenDoDo, String planOd, String planDo, String obsazeniOd,
                                      String obsazeniDo, String obsazeniProcOd, String obsazeniProcDo,
                                      String rozvrhar, String poznamka, String kontakt, String grupa,
                                      String mistnostProVyuku, boolean deadlineRAZobrOd) {

    // Unlike selectRozvrhoveAkce, the language is fixed to cs here and not taken from the caller.
    Map parametry = new HashMap();
    parametry.put("lang", "cs");

    parametry.put("PRAC_ZKR", HelperFunctions.fnCsToUpperAsc(pracoviste));
    parametry.put("ZKR_PREDM", HelperFunctions.fnCsToUpperAsc(predmet));
    parametry.put("semestr", semestr);
    parametry.put("TYPAKCE", "Pr".equals(typAkce) ? "Př" : typAkce);
    parametry.put("ucitel", HelperFunctions.fnCsToUpperAsc(vyucujici));
    parametry.put("ak_rok", rok);
    parametry.put("den", den);
    parametry.put("budova", budova);
    parametry.put("mistnost", mistnost);
    // Every numeric filter goes through Integer.valueOf with no fallback, so the caller must pass
    // all of them as integer text. A null, blank or non-numeric value throws
    // NumberFormatException. The list query falls back to full ranges instead.
    parametry.put("hod_od", Integer.valueOf(hodinaOd));
    parametry.put("hod_do", Integer.valueOf(hodinaDo));
    parametry.put("cas_od", casOd);
    parametry.put("cas_do", casDo);
    parametry.put("tyden_od_od", Integer.valueOf(tydenOdOd));
    parametry.put("typ_tydne", typTydne);
    parametry.put("tyden_od_do", Integer.valueOf(tydenOdDo));
    parametry.put("platnost", platnost);
    parametry.put("tyden_do_od", Integer.valueOf(tydenDoOd));
    parametry.put("tyden_do_do", Integer.valueOf(tydenDoDo));
    parametry.put("plan_od", Integer.valueOf(planOd));
    parametry.put("plan_do", Integer.valueOf(planDo));
    parametry.put("obsazeni_od", Integer.valueOf(obsazeniOd));
    parametry.put("obsazeni_do", Integer.valueOf(obsazeniDo));
    parametry.put("obsazeni_proc_od", Integer.valueOf(obsazeniProcOd));
    parametry.put("obsazeni_proc_do", Integer.valueOf(obsazeniProcDo));
    parametry.put("rozvrhar", rozvrhar);
    parametry.put("poznamka", HelperFunctions.fnCsToUpperAsc(poznamka));
    parametry.put("kontakt", HelperFunctions.fnCsToUpperAsc(kontakt));
    parametry.put("grupa", grupa);

    // The positional flags here are the deadline rule and the two room-purpose choices. This count
    // has no roakidno or ucitidno flag.
    String s = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_AKCE_COUNT, new boolean[]{deadlineRAZobrOd,
                                                                                                        "V".equals(mistnostProVyuku),
                                                                                                        "notV".equals(mistnostProVyuku)});
    return getNamedParameterJdbcTemplate().queryForObject(s, parametry, Integer.class);
  }

  /**
   * Zjistí počet kroužků.
   *
   * @param kod SQL-likevatelný
   * @param rok rok
   * @param misto místo
   * @param rocnik SQL-likevatelný
   * @param fakulta zkratka
   * @param studijniProgram SQL-likevatelný
   * @param cisloOboro SQL-likevatelný
   * @param zkrKomb SQL-likevatelný
   *
   */
  @Override
  public int selectKrouzkyCount(String kod, String rok, String misto, String rocnik, String fakulta,
                                String studijniProgram, String cisloOboro, String zkrKomb) {
    // The same order as selectKrouzky without the paging values.
    return this.getJdbcTemplate().queryForObject(SQL_SELECT_KROUZKY_COUNT, Integer.class, new Object[] {
      rok,
      kod,
      misto,
      rocnik,
      fakulta,
      studijniProgram,
      cisloOboro,
      zkrKomb
    });
  }

  /**
   * Zjistí, zda má učitel právo na filtry komentářů v indexu.
   *
   * @param ucitidno ucitidno učitele
   * @param pracZkr pracoviste
   * @param zkrPredm zkratka predmetu
   * @param rokVarianty rok varianty
   * @param roakidno idno rozvrhové akce
   * @param termidno idno terminu
   * @param adipidno idno prace
   *
   */
  @Override
  public String selectMaPavoNaFiltryKomentaruVIndexu(long ucitidno, String pracZkr, String zkrPredm,
                                                     String rokVarianty, Long roakidno, Long termidno, Long adipidno){

    Map parametry = new HashMap();

    parametry.put("p_ucitidno", ucitidno);
    parametry.put("p_prac_zkr", pracZkr);
    parametry.put("p_zkr_predm", zkrPredm);
    parametry.put("p_rok", rokVarianty);
    parametry.put("p_roakidno", roakidno);
    parametry.put("p_termidno", termidno);
    parametry.put("p_adipidno", adipidno);

    // Exactly one row is expected. No row throws EmptyResultDataAccessException.
    return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_MA_PRAVO_NA_FILTRY_KOMENTARU_V_INDEXU, parametry, String.class);
  }

  /**
   * Keeps a built SQL text and its parameter map together, so list and count calls of the subject
   * search run with the same values.
   */
  private class SqlQueryInputs {
    private Map<String, Object> params;
    private String sql;

    public SqlQueryInputs(Map<String, Object> params, String sql) {
      this.params = params;
      this.sql = sql;
    }

    public Map<String, Object> getParams() {
      return params;
    }

    public String getSql() {
      return sql;
    }
  }
}
