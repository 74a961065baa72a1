/*
 * Implements the recorder DAO on Spring's NamedParameterJdbcTemplate: each method fills a map of
 * named parameters such as p_os_cislo, p_komiidno, p_adipidno and p_lang, runs one of the static
 * SQL strings and returns rows as maps, mapped beans, one map or one string. The SQL text lives in
 * public static fields that this class never assigns, so they have to be populated before any
 * query runs. The template comes from the data source set on the NamedParameterJdbcDaoSupport
 * parent. Map and bean variants share the same SQL and differ only in row conversion, while the
 * single-row lookups differ in how they treat zero or several rows.
 */
package cz.zcu.stag.dao.zapisovatelustatnic;

import cz.zcu.stag.dao.zapisovatelustatnic.beans.CelkoveHodnoceni;
import cz.zcu.stag.dao.zapisovatelustatnic.beans.ClenKomise;
import cz.zcu.stag.dao.zapisovatelustatnic.beans.OboryStudenta;
import cz.zcu.stag.dao.zapisovatelustatnic.beans.ZnamkyStatPredm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class ZapisovatelUStatnicDAOImpl extends NamedParameterJdbcDaoSupport implements ZapisovatelUStatnicDAO {

  /**
   * Shared by all instances; each string has to use exactly the :p_ names that the method running
   * it puts into its parameter map, or binding fails at query time.
   */
  public static String SQL_SELECT_ABSOLVENTI;
  public static String SQL_SELECT_ZNAMKY_ST_PREDMETY;
  public static String SQL_SELECT_OBORY_STUDENTA;
  public static String SQL_SELECT_KV_PRACE;
  public static String SQL_SELECT_CELKOVE_HODNOCENI;
  public static String SQL_SELECT_KOMISE_INFO;
  public static String SQL_SELECT_CLENOVE_KOMISE;
  public static String SQL_SELECT_OPRAVNENI;
  public static String SQL_SELECT_KOMISE;
  public static String SQL_SELECT_IS_VYPLNENA_HODNOCENI_SZZ;
  public static String SQL_SELECT_NEJBLIZSI_SEZENI_KOMISE_ABSOLVENTA;

  /**
   * Radek seznamu cleny komise = Map reprezentujici radek
   */
  @Override
  public List<Map<String, Object>> selectClenoveKomise(String komiidno, String lang) {

    // Keys must match the placeholders in SQL_SELECT_CLENOVE_KOMISE; the id is bound as the string
    // the caller passed.
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_komiidno", komiidno);
    param.put("p_lang", lang);

    // queryForList yields one map per row keyed by column label, or an empty list when the query
    // returns no members.
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_CLENOVE_KOMISE, param);

  }

  /**
   * Radek seznamu cleny komise = bean
   */
  @Override
  public List<ClenKomise> selectClenoveKomiseBean(String komiidno, String lang) {

    Map<String, Object> param = new HashMap<>(2);
    param.put("p_komiidno", komiidno);
    param.put("p_lang", lang);

    // Runs the same SQL as the map variant, so that SQL has to supply every column
    // CLEN_KOMISE_MAPPER reads, or getString/getInt throws SQLException.
    return getNamedParameterJdbcTemplate().query(SQL_SELECT_CLENOVE_KOMISE,
    		param, CLEN_KOMISE_MAPPER);

  }

  /**
   * Radek seznamu znamek ze statnicovych predmetu = Map reprezentujici radek
   */
  @Override
  public List<Map<String, Object>> selectZnamkyStatnicovychPredmetu(String osCislo, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZNAMKY_ST_PREDMETY, param);
  }

  /**
   * Radek seznamu znamek ze statnicovych predmetu = bean
   */
  @Override
  public List<ZnamkyStatPredm> selectZnamkyStatnicovychPredmetuBean(String osCislo, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_lang", lang);

    // Depends on SQL_SELECT_ZNAMKY_ST_PREDMETY returning all columns ZNAMKY_STAT_PREDM_MAPPER
    // reads, including both timestamp columns.
    return getNamedParameterJdbcTemplate().query(SQL_SELECT_ZNAMKY_ST_PREDMETY, 
        param, ZNAMKY_STAT_PREDM_MAPPER);
  }

  /**
   * Radek seznamu oboru = Map reprezentujici radek
   */
  @Override
  public List<Map<String, Object>> selectOboryStudenta(String osCislo, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OBORY_STUDENTA, param);
  }

  /**
   * Radek seznamu oboru = bean
   */
  @Override
  public List<OboryStudenta> selectOboryStudentaBean(String osCislo, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().query(SQL_SELECT_OBORY_STUDENTA, 
        param, OBORY_STUDENTA_MAPPER);
  }

  /**
   * Vrati informace ke kvalifikacni praci absolventa
   */
  @Override
  public Map<String, Object> selectKvalifikacniPraceInfo(String adipidno, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_adipidno", adipidno);
    param.put("p_lang", lang);

    // queryForMap expects exactly one row: no row throws EmptyResultDataAccessException and
    // several throw IncorrectResultSizeDataAccessException, so a missing thesis surfaces as an
    // exception, not as null.
    return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_KV_PRACE, param);
  }

  /**
   * Vrati celkove hodnoceni absolventa ABN_ABSOLVENTI = Map reprezentujici radek
   */
  @Override
  public Map<String, Object> selectCelkoveHodnoceni(String osCislo, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_lang", lang);

    // Shares the single-row rule of queryForMap, so a student with no evaluation row makes this
    // map variant throw where the bean variant returns null.
    return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_CELKOVE_HODNOCENI, param);
  }

  /**
   * Vrati celkove hodnoceni absolventa ABN_ABSOLVENTI
   */
  @Override
  public CelkoveHodnoceni selectCelkoveHodnoceniBean(String osCislo, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_lang", lang);

    // The list form lets the method handle the row counts itself: 0 rows gives null, 1 row gives
    // the bean, and 2 rows throw IllegalStateException naming the student.
    List<CelkoveHodnoceni> query = getNamedParameterJdbcTemplate().query(SQL_SELECT_CELKOVE_HODNOCENI, 
            param, CELKOVE_HODNOCENI_MAPPER);
    if (query.isEmpty())
        return null;
    if (query.size() > 1)
        throw new IllegalStateException("Prilis mnoho hodnoceni ABN_ABSOLVENTI pro studenta " + osCislo + "!");
    return query.get(0);
  }

  /**
   * Vrati dodatecne informace o komisi
   */
  @Override
  public Map<String, Object> selectKomiseInfo(String komiidno, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_komiidno", komiidno);
    param.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_KOMISE_INFO, param);
  }

  /**
   * Vrati seznam opravneni uzivatele
   */
  @Override
  public List<Map<String, Object>> selectOpravneni(String osCislo, String ucitidno, String stagUser, String lang) {
    // Four parameters are bound here; the initial capacity of 2 is only a sizing hint and the map
    // grows to hold them.
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_ucitidno", ucitidno);
    param.put("p_stag_user", stagUser);
    param.put("p_lang", lang);

    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OPRAVNENI, param);
  }

  /**
   * Vrati priznak, zda jsou vyplnena hodnoceni SZZ absolventa
   */
  @Override
  public String isVyplnenaHodnoceniSZZ(String osCislo, String adipidno, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_adipidno", adipidno);
    param.put("p_lang", lang);

    // queryForObject expects one row with one column converted to String; no row throws
    // EmptyResultDataAccessException instead of returning null.
    return getNamedParameterJdbcTemplate()
        .queryForObject(SQL_SELECT_IS_VYPLNENA_HODNOCENI_SZZ, param, String.class);
  }

  /**
   * Vrati nejblizsi sezeni komise absolventa. Pokud se zadne nenajde,
   * vrati se NULL.
   */
  @Override
  public Map<String, Object> selectNejblizsiSezeniKomiseAbsolventa(String osCislo, String lang) {
    Map<String, Object> param = new HashMap<>(2);
    param.put("p_os_cislo", osCislo);
    param.put("p_lang", lang);

    // Only the empty result is caught and turned into null; if the SQL returns several rows,
    // IncorrectResultSizeDataAccessException still propagates, so the query itself has to pick a
    // single nearest session.
    try {
      return getNamedParameterJdbcTemplate()
        .queryForMap(SQL_SELECT_NEJBLIZSI_SEZENI_KOMISE_ABSOLVENTA, param);
    } catch (EmptyResultDataAccessException erdae) {
      return null;
    }
  }

}
