/*
 * Runs filtered SELECTs and role-dependent INSERT, UPDATE and DELETE statements for Doktorand,
 * OborovaRada, ClenOboroveRady, DoktorandskaAktivita, ZnamkaNavrh, JednorazovaZnamkaNavrh and
 * DoktorandskyPrijem rows. Each list query builds its SQL from a template held in a public static
 * field plus a flag array built from the search bean. It binds the bean's properties by name and
 * maps rows with a static RowMapper, and each single-record lookup wraps the matching list query.
 * Writes pick the proxy templates or the plain templates from the superclass by role code: only XX
 * for most entities, FGO or XX for DoktorandskyPrijem. For DoktorandskyPrijem under FGO or XX,
 * private helpers first check rights from text parameters read through parametryStaguDAO and check
 * that the Doktorand belongs to the user, throwing RuntimeException on refusal.
 */
package cz.zcu.stag.dao.doktorandi;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.parametry_stagu.ParametryStaguDAO;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Data Access Object pro tabulky podporující modul Doktorandi.
 */
public class DoktorandiDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements DoktorandiDAO
{

  /**
   * SQL templates for every statement in this class. They are public, static and not final, so
   * they stay null until assigned from outside, and each method reads its template at the moment
   * it is called. The SELECT templates used by the filter methods are passed to
   * parseConditionalQuery together with a flag array.
   */
  public static String SQL_SELECT_DOKTORANDI;
  public static String SQL_SELECT_OBOROVE_RADY;
  public static String SQL_SELECT_CLENOVE_OBOROVE_RADY;
  public static String SQL_SELECT_ZNAMKY_NAVRHY;
  public static String SQL_INSERT_ZNAMKA_NAVRH;
  public static String SQL_UPDATE_ZNAMKA_NAVRH;
  public static String SQL_UPDATE_SCHVALENI_OBOROVA_RADA_ZNAMKA_NAVRH;
  public static String SQL_UPDATE_SCHVALENI_SKOLITEL_ZNAMKA_NAVRH;
  public static String SQL_DELETE_ZNAMKA_NAVRH;
  public static String SQL_SELECT_JEDZNAMKY_NAVRHY;
  public static String SQL_INSERT_JEDZNAMKY_NAVRH;
  public static String SQL_UPDATE_JEDZNAMKY_NAVRH;
  public static String SQL_UPDATE_SCHVALENI_OBOROVA_RADA_JEDZNAMKY_NAVRH;
  public static String SQL_UPDATE_SCHVALENI_SKOLITEL_JEDZNAMKY_NAVRH;
  public static String SQL_DELETE_JEDZNAMKY_NAVRH;
  public static String SQL_SELECT_ROKY_S_NAVRHEM_PREDMETU;
  public static String SQL_SELECT_DOKTORANDSKE_AKTIVITY;
  public static String SQL_SELECT_ROKY_S_AKTIVITOU;
  public static String SQL_INSERT_DOKTORANDSKA_AKTIVITA;
  public static String SQL_UPDATE_DOKTORANDSKA_AKTIVITA;
  public static String SQL_DELETE_DOKTORANDSKA_AKTIVITA;
  public static String SQL_SELECT_DOKTORANDSKE_PRIJMY;
  public static String SQL_INSERT_DOKTORANDSKY_PRIJEM;
  public static String SQL_UPDATE_DOKTORANDSKY_PRIJEM;
  public static String SQL_UPDATE_ODSOUHLASENO_SKOLITELEM_DOKTORANDSKY_PRIJEM;
  public static String SQL_UPDATE_ODSOUHLASENO_STUDENTEM_DOKTORANDSKY_PRIJEM;
  public static String SQL_DELETE_DOKTORANDSKY_PRIJEM;

  /**
   * Závislost.
   */
  private ParametryStaguDAO parametryStaguDAO;

  /**
   * Row mapper doktorandi.
   */
  public static final RowMapper<Doktorand> DOKTORAND_ROW_MAPPER = (rs, rowNum) -> new Doktorand().loadFromResultSet(
    rs);
  /**
   * Row mapper oborové rady.
   */
  public static final RowMapper<OborovaRada> OBOROVA_RADA_ROW_MAPPER = (rs, rowNum) -> new OborovaRada().loadFromResultSet(
    rs);
  /**
   * Row mapper členové oborových rad.
   */
  public static final RowMapper<ClenOboroveRady> CLEN_OBOROVE_RADY_ROW_MAPPER = (rs, rowNum) -> new ClenOboroveRady().loadFromResultSet(
    rs);
  /**
   * Row mapper doktorandské aktivity.
   */
  public static final RowMapper<DoktorandskaAktivita> DOKTORANDSKA_AKTIVITA_ROW_MAPPER = (rs, rowNum) -> new DoktorandskaAktivita().loadFromResultSet(
    rs);
  /**
   * Row mapper návrhy na udělení známky.
   */
  public static final RowMapper<ZnamkaNavrh> ZNAMKY_NAVRH_ROW_MAPPER = (rs, rowNum) -> new ZnamkaNavrh().loadFromResultSet(
    rs);
  /**
   * Row mapper návrh na jednorázové udělení známky.
   */
  public static final RowMapper<JednorazovaZnamkaNavrh> JEDNORAZOVE_ZNAMKY_NAVRH_ROW_MAPPER = (rs, rowNum) -> new JednorazovaZnamkaNavrh().
    loadFromResultSet(rs);
  /**
   * Row mapper doktorandské příjmy a platy.
   */
  public static final RowMapper<DoktorandskyPrijem> DOKTORANDSKY_PRIJEM_ROW_MAPPER = (rs, rowNum) -> new DoktorandskyPrijem().loadFromResultSet(
    rs);

  /**
   * Builds the Doktorand list query from the filter. selectDoktorand and isMujDoktorand both go
   * through this method.
   */
  @Override
  public List<Doktorand> selectDoktorandi(DoktorandiSearchBean filtr) {
    // A null filter is replaced by a fresh bean, so the getters below never run on null and the
    // call behaves like one with a default DoktorandiSearchBean.
    if (filtr == null) {
      filtr = new DoktorandiSearchBean();
    }
    // One flag per filter field, in a fixed order. Object fields count as set when non-null, and
    // strings count as set when HelperFunctions.isEmpty says they are not empty. The array carries
    // no names, so this order has to stay in step with the SQL_SELECT_DOKTORANDI template.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOKTORANDI, new boolean[]{
      filtr.getUcitidnoSkolitel() != null, !HelperFunctions.isEmpty(filtr.getOsCisloDoktorand()),
      filtr.getUcitidnoClenOboroveRady() != null, !HelperFunctions.isEmpty(filtr.getOsCisloFiltr()), !HelperFunctions.isEmpty(filtr.getStav()),
      !HelperFunctions.isEmpty(filtr.getPrijmeni()), !HelperFunctions.isEmpty(filtr.getJmeno()), !HelperFunctions.isEmpty(filtr.getFakulta()),
      filtr.getObraidno() != null, !HelperFunctions.isEmpty(filtr.getKatedraRole()), !HelperFunctions.isEmpty(filtr.getFakultaRole()),
      filtr.getUcitidnoGarantOboru() != null
    });
    // BeanPropertySqlParameterSource binds each :name placeholder to the filter getter of that
    // name. The FnCsToUpperSqlParameterSource wrapper is applied the same way in every filter
    // query here.
    return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
      DOKTORAND_ROW_MAPPER);
  }

  @Override
  public Doktorand selectDoktorand(String osCislo) {
    DoktorandiSearchBean filtr = new DoktorandiSearchBean(osCislo);
    List<Doktorand> DoktorandiList = selectDoktorandi(filtr);
    // A single result is returned only when exactly one row matches. Zero rows or two or more rows
    // both give null, never the first of several.
    if ((DoktorandiList == null) || (DoktorandiList.size() != 1)) {
      return null;
    } else {
      return DoktorandiList.get(0);
    }
  }

  @Override
  public OborovaRada selectOborovaRada(long obraidno) {
    OboroveRadySearchBean filtr = new OboroveRadySearchBean(obraidno);
    List<OborovaRada> oboroveRadyList = selectOboroveRady(filtr);
    // Same exactly-one-row rule as selectDoktorand: no match or several matches give null.
    if ((oboroveRadyList == null) || (oboroveRadyList.size() != 1)) {
      return null;
    } else {
      return oboroveRadyList.get(0);
    }
  }

  @Override
  public List<OborovaRada> selectOboroveRadyProgramu(long stpridno, boolean jenPlatne) {
    OboroveRadySearchBean filtr = new OboroveRadySearchBean();
    filtr.setStpridno(stpridno);
    // platnost is set only when jenPlatne is true. With false the field is left as the new bean
    // has it, so its flag depends on the bean's default.
    if (jenPlatne) {
      filtr.setPlatnost(true);
    }
    return selectOboroveRady(filtr);
  }

  @Override
  public List<OborovaRada> selectOboroveRadySpecializace(long oboridno, boolean jenPlatne) {
    OboroveRadySearchBean filtr = new OboroveRadySearchBean();
    filtr.setOboridno(oboridno);
    // Same as selectOboroveRadyProgramu but filters by oboridno instead of stpridno.
    if (jenPlatne) {
      filtr.setPlatnost(true);
    }
    return selectOboroveRady(filtr);
  }

  @Override
  public List<OborovaRada> selectOboroveRady(OboroveRadySearchBean filtr) {
    if (filtr == null) {
      filtr = new OboroveRadySearchBean();
    }
    // Five flags, in this order: obraidno, oboridno, stpridno, nazev and platnost. Keep the order
    // aligned with SQL_SELECT_OBOROVE_RADY.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBOROVE_RADY, new boolean[]{
      filtr.getObraidno() != null, filtr.getOboridno() != null,
      filtr.getStpridno() != null, !HelperFunctions.isEmpty(filtr.getNazev()), filtr.getPlatnost() != null
    });
    return getNamedParameterJdbcTemplate().query(sql,
      new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
      OBOROVA_RADA_ROW_MAPPER);
  }

  @Override
  public ClenOboroveRady selectClenOboroveRady(long obrcidno) {
    CleniOboroveRadySearchBean filtr = new CleniOboroveRadySearchBean(obrcidno);
    List<ClenOboroveRady> cleniOboroveRadyList = selectCleniOboroveRady(filtr);
    // Exactly one matching row is returned; anything else gives null.
    if ((cleniOboroveRadyList == null) || (cleniOboroveRadyList.size() != 1)) {
      return null;
    } else {
      return cleniOboroveRadyList.get(0);
    }
  }

  @Override
  public List<ClenOboroveRady> selectCleniOboroveRady(long obraidno, boolean jenPlatne) {
    CleniOboroveRadySearchBean filtr = new CleniOboroveRadySearchBean();
    filtr.setObraidno(obraidno);
    // The platnost filter is switched on only for jenPlatne; otherwise all members of the board
    // are listed regardless of it.
    if (jenPlatne) {
      filtr.setPlatnost(true);
    }
    return selectCleniOboroveRady(filtr);
  }

  @Override
  public List<ClenOboroveRady> selectCleniOboroveRady(CleniOboroveRadySearchBean filtr) {
    if (filtr == null) {
      filtr = new CleniOboroveRadySearchBean();
    }
    // Six flags, in order: obrcidno, obraidno, ucitidno, typUcasti, smiHodnotitStudenty and
    // platnost. typUcasti uses the string emptiness test, and the other fields use the null test.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CLENOVE_OBOROVE_RADY, new boolean[]{
      filtr.getObrcidno() != null, filtr.getObraidno() != null,
      filtr.getUcitidno() != null, !HelperFunctions.isEmpty(filtr.getTypUcasti()),
      filtr.getSmiHodnotitStudenty() != null, filtr.getPlatnost() != null
    });
    return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
      CLEN_OBOROVE_RADY_ROW_MAPPER);
  }

  @Override
  public DoktorandskaAktivita selectDoktorandskaAktivita(long doakidno) {
    DoktorandskeAktivitySearchBean filtr = new DoktorandskeAktivitySearchBean(doakidno);
    List<DoktorandskaAktivita> doktorandskeAktivityList = selectDoktorandskeAktivity(filtr);
    // No match or several matches give null.
    if ((doktorandskeAktivityList == null) || (doktorandskeAktivityList.size() != 1)) {
      return null;
    } else {
      return doktorandskeAktivityList.get(0);
    }
  }

  @Override
  public List<DoktorandskaAktivita> selecDoktorandskeAktivityStudenta(String osCislo) {
    DoktorandskeAktivitySearchBean filtr = new DoktorandskeAktivitySearchBean();
    filtr.setOsCislo(osCislo);
    return selectDoktorandskeAktivity(filtr);
  }

  @Override
  public List<DoktorandskaAktivita> selectDoktorandskeAktivity(DoktorandskeAktivitySearchBean filtr) {
    if (filtr == null) {
      filtr = new DoktorandskeAktivitySearchBean();
    }
    // Seven flags, in order: doakidno, osCislo, doatidno, rokPlatnosti, semestr, jenPlanovano and
    // nazev. Every field except the two ids uses the string emptiness test.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOKTORANDSKE_AKTIVITY, new boolean[]{
      filtr.getDoakidno() != null, !HelperFunctions.isEmpty(filtr.getOsCislo()),
      filtr.getDoatidno() != null, !HelperFunctions.isEmpty(filtr.getRokPlatnosti()),
      !HelperFunctions.isEmpty(filtr.getSemestr()), !HelperFunctions.isEmpty(filtr.getJenPlanovano()), !HelperFunctions.isEmpty(filtr.getNazev())
    });
    return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
      DOKTORANDSKA_AKTIVITA_ROW_MAPPER);
  }

  @Override
  public String[] selectRokySAktivitou(String osSislo) {
    // Uses the positional JdbcTemplate rather than named parameters, with osSislo as the only
    // argument. The string list becomes an array, which is empty when no row comes back.
    return getJdbcTemplate().queryForList(SQL_SELECT_ROKY_S_AKTIVITOU, String.class, new Object[]{osSislo}).
      toArray(new String[0]);
  }

  @Override
  public String[] selectRokySNavrhemPredmetu(String osSislo) {
    // The same osSislo is passed twice, filling two positional arguments of
    // SQL_SELECT_ROKY_S_NAVRHEM_PREDMETU.
    return getJdbcTemplate().queryForList(SQL_SELECT_ROKY_S_NAVRHEM_PREDMETU, String.class, new Object[]{osSislo, osSislo}).
      toArray(new String[0]);
  }

  /**
   * Inserts an activity and hands back its generated DOAKIDNO. The same id is also stored on the
   * passed object, so the caller can use either.
   */
  @Override
  public long insertDoktorandskaAktivita(DoktorandskaAktivita doktorandskaAktivita, String idRole) {
    KeyHolder keyHolder = new GeneratedKeyHolder();
    // A role code other than XX, including null (equals on the literal is null-safe), goes through
    // the proxy named template. XX uses the plain one, and the statement and parameters are
    // identical on both paths.
    if (!"XX".equals(idRole)) {
      getProxyNamedParameterJdbcTemplate().update(
        SQL_INSERT_DOKTORANDSKA_AKTIVITA,
        new BeanPropertySqlParameterSource(doktorandskaAktivita), keyHolder, new String[]{"DOAKIDNO"});
    } else {
      getNamedParameterJdbcTemplate().update(
        SQL_INSERT_DOKTORANDSKA_AKTIVITA,
        new BeanPropertySqlParameterSource(doktorandskaAktivita), keyHolder, new String[]{"DOAKIDNO"});
    }
    // The generated DOAKIDNO is written back into the passed object and also returned. If the
    // driver reports no key, getKey() is null and this line throws NullPointerException after the
    // row is already inserted.
    doktorandskaAktivita.setDoakidno(keyHolder.getKey().intValue());
    return keyHolder.getKey().longValue();
  }

  @Override
  public int updateDoktorandskaAktivita(DoktorandskaAktivita doktorandskaAktivita, String idRole) {
    // Same role split as the insert: XX uses the plain template, every other code uses the proxy.
    // The returned int is the JDBC update count.
    if (!"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_DOKTORANDSKA_AKTIVITA,
        new BeanPropertySqlParameterSource(doktorandskaAktivita));
    }
    return getNamedParameterJdbcTemplate().update(
      SQL_UPDATE_DOKTORANDSKA_AKTIVITA,
      new BeanPropertySqlParameterSource(doktorandskaAktivita));
  }

  @Override
  public int deleteDoktorandskaAktivita(long doakidno, String idRole) {
    if (!"XX".equals(idRole)) {
      // The id is bound positionally. The result is the affected-row count, so a caller can tell
      // whether a row was removed.
      return getProxyJdbcTemplate().update(SQL_DELETE_DOKTORANDSKA_AKTIVITA, new Object[]{doakidno});
    }
    return getJdbcTemplate().update(SQL_DELETE_DOKTORANDSKA_AKTIVITA, new Object[]{doakidno});
  }

  @Override
  public ZnamkaNavrh selectZnamkaNavrh(long znnaidno) {
    ZnamkyNavrhySearchBean filtr = new ZnamkyNavrhySearchBean(znnaidno);
    List<ZnamkaNavrh> znamkaNavrhyList = selectNavrhyZnamek(filtr);
    // Exactly one matching row is returned; otherwise null.
    if ((znamkaNavrhyList == null) || (znamkaNavrhyList.size() != 1)) {
      return null;
    } else {
      return znamkaNavrhyList.get(0);
    }
  }

  @Override
  public List<ZnamkaNavrh> selecNavrhyZnamekStudenta(String osCislo) {
    ZnamkyNavrhySearchBean filtr = new ZnamkyNavrhySearchBean();
    filtr.setOsCislo(osCislo);
    return selectNavrhyZnamek(filtr);
  }

  @Override
  public List<ZnamkaNavrh> selectNavrhyZnamek(ZnamkyNavrhySearchBean filtr) {
    if (filtr == null) {
      filtr = new ZnamkyNavrhySearchBean();
    }
    // Seven flags, in order: znnaidno, osCislo, pracZkr, zkrPredm, rokVarianty, rokPlatnosti and
    // semestr. They must match SQL_SELECT_ZNAMKY_NAVRHY.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_NAVRHY, new boolean[]{
      filtr.getZnnaidno() != null, !HelperFunctions.isEmpty(filtr.getOsCislo()), !HelperFunctions.isEmpty(filtr.getPracZkr()),
      !HelperFunctions.isEmpty(filtr.getZkrPredm()), !HelperFunctions.isEmpty(filtr.getRokVarianty()), !HelperFunctions.isEmpty(filtr.getRokPlatnosti()),
      !HelperFunctions.isEmpty(filtr.getSemestr())
    });
    return getNamedParameterJdbcTemplate().query(sql,
      new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
      ZNAMKY_NAVRH_ROW_MAPPER);
  }

  @Override
  public long insertNavrhZnamky(ZnamkaNavrh znamkaNavrh, String idRole) {
    KeyHolder keyHolder = new GeneratedKeyHolder();
    // Same XX-versus-other split as insertDoktorandskaAktivita. The generated key column here is
    // ZNNAIDNO.
    if (!"XX".equals(idRole)) {
      getProxyNamedParameterJdbcTemplate().update(
        SQL_INSERT_ZNAMKA_NAVRH,
        new BeanPropertySqlParameterSource(znamkaNavrh), keyHolder, new String[]{"ZNNAIDNO"});
    } else {
      getNamedParameterJdbcTemplate().update(
        SQL_INSERT_ZNAMKA_NAVRH,
        new BeanPropertySqlParameterSource(znamkaNavrh), keyHolder, new String[]{"ZNNAIDNO"});
    }
    // Stores the new ZNNAIDNO on the passed proposal and returns it.
    znamkaNavrh.setZnnaidno(keyHolder.getKey().intValue());
    return keyHolder.getKey().longValue();
  }

  @Override
  public int updateNavrhZnamky(ZnamkaNavrh znamkaNavrh, String idRole) {
    // Updates go through the proxy template unless the role code is XX.
    if (!"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_ZNAMKA_NAVRH,
        new BeanPropertySqlParameterSource(znamkaNavrh));
    }
    return getNamedParameterJdbcTemplate().update(
      SQL_UPDATE_ZNAMKA_NAVRH,
      new BeanPropertySqlParameterSource(znamkaNavrh));
  }

  @Override
  public int updateSchvaleniSkolitelNavrhZnamky(ZnamkaNavrh znamkaNavrh, String idRole) {
    // Same shape as updateNavrhZnamky, but uses the approval template, which decides which columns
    // change. The whole bean is offered as parameters.
    if (!"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_SCHVALENI_SKOLITEL_ZNAMKA_NAVRH,
        new BeanPropertySqlParameterSource(znamkaNavrh));
    }
    return getNamedParameterJdbcTemplate().update(
      SQL_UPDATE_SCHVALENI_SKOLITEL_ZNAMKA_NAVRH,
      new BeanPropertySqlParameterSource(znamkaNavrh));
  }

  @Override
  public int updateSchvaleniOborovaRadaNavrhZnamky(ZnamkaNavrh znamkaNavrh, String idRole) {
    // Same split as the other approvals, with the SQL_UPDATE_SCHVALENI_OBOROVA_RADA_ZNAMKA_NAVRH
    // template.
    if (!"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_SCHVALENI_OBOROVA_RADA_ZNAMKA_NAVRH,
        new BeanPropertySqlParameterSource(znamkaNavrh));
    }
    return getNamedParameterJdbcTemplate().update(
      SQL_UPDATE_SCHVALENI_OBOROVA_RADA_ZNAMKA_NAVRH,
      new BeanPropertySqlParameterSource(znamkaNavrh));
  }

  @Override
  public int deleteNavrhZnamky(long znnaidno, String idRole) {
    // The positional delete returns the affected-row count; XX uses the plain template.
    if (!"XX".equals(idRole)) {
      return getProxyJdbcTemplate().update(SQL_DELETE_ZNAMKA_NAVRH, new Object[]{znnaidno});
    }
    return getJdbcTemplate().update(SQL_DELETE_ZNAMKA_NAVRH, new Object[]{znnaidno});
  }

  @Override
  public List<JednorazovaZnamkaNavrh> selectNavrhyJednorazovychZnamek(
    JednorazoveZnamkyNavrhySearchBean filtr) {
    if (filtr == null) {
      filtr = new JednorazoveZnamkyNavrhySearchBean();
    }
    // Six flags, in order: jenaidno, osCislo, zkratkaPredm, nazevPredmetuCs, rokPlatnosti and
    // semestr.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_JEDZNAMKY_NAVRHY, new boolean[]{
      filtr.getJenaidno() != null, !HelperFunctions.isEmpty(filtr.getOsCislo()), !HelperFunctions.isEmpty(filtr.getZkratkaPredm()),
      !HelperFunctions.isEmpty(filtr.getNazevPredmetuCs()), !HelperFunctions.isEmpty(filtr.getRokPlatnosti()), !HelperFunctions.isEmpty(filtr.getSemestr())
    });
    return getNamedParameterJdbcTemplate().query(sql,
      new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
      JEDNORAZOVE_ZNAMKY_NAVRH_ROW_MAPPER);
  }

  @Override
  public JednorazovaZnamkaNavrh selectJednorazovaZnamkaNavrh(long jenaidno) {
    JednorazoveZnamkyNavrhySearchBean filtr = new JednorazoveZnamkyNavrhySearchBean(jenaidno);
    List<JednorazovaZnamkaNavrh> jednorazovaZnamkaNavrhList = selectNavrhyJednorazovychZnamek(filtr);
    // No match or several matches give null.
    if ((jednorazovaZnamkaNavrhList == null) || (jednorazovaZnamkaNavrhList.size() != 1)) {
      return null;
    } else {
      return jednorazovaZnamkaNavrhList.get(0);
    }
  }

  @Override
  public List<JednorazovaZnamkaNavrh> selecNavrhyJednorazovychZnamekStudenta(String osCislo) {
    JednorazoveZnamkyNavrhySearchBean filtr = new JednorazoveZnamkyNavrhySearchBean();
    filtr.setOsCislo(osCislo);
    return selectNavrhyJednorazovychZnamek(filtr);
  }

  @Override
  public long insertNavrhJednorazoveZnamky(JednorazovaZnamkaNavrh jednorazovaZnamkaNavrh, String idRole) {
    KeyHolder keyHolder = new GeneratedKeyHolder();
    // Key column JENAIDNO. It is copied into the passed object and returned, as in the other
    // inserts.
    if (!"XX".equals(idRole)) {
      getProxyNamedParameterJdbcTemplate().update(
        SQL_INSERT_JEDZNAMKY_NAVRH,
        new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh), keyHolder, new String[]{"JENAIDNO"});
    } else {
      getNamedParameterJdbcTemplate().update(
        SQL_INSERT_JEDZNAMKY_NAVRH,
        new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh), keyHolder, new String[]{"JENAIDNO"});
    }
    jednorazovaZnamkaNavrh.setJenaidno(keyHolder.getKey().intValue());
    return keyHolder.getKey().longValue();
  }

  @Override
  public int updateNavrhJednorazoveZnamky(JednorazovaZnamkaNavrh jednorazovaZnamkaNavrh, String idRole) {
    // The proxy template is used for every role code except XX.
    if (!"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_JEDZNAMKY_NAVRH,
        new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh));
    }
    return getNamedParameterJdbcTemplate().update(
      SQL_UPDATE_JEDZNAMKY_NAVRH,
      new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh));
  }

  @Override
  public int updateSchvaleniSkolitelNavrhJednorazoveZnamky(
    JednorazovaZnamkaNavrh jednorazovaZnamkaNavrh, String idRole) {
    // Same split, using the template for approval of JednorazovaZnamkaNavrh by
    // ucitidno-independent bean properties.
    if (!"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_SCHVALENI_SKOLITEL_JEDZNAMKY_NAVRH,
        new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh));
    }
    return getNamedParameterJdbcTemplate().update(
      SQL_UPDATE_SCHVALENI_SKOLITEL_JEDZNAMKY_NAVRH,
      new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh));
  }

  @Override
  public int updateSchvaleniOborovaRadaNavrhJednorazoveZnamky(
    JednorazovaZnamkaNavrh jednorazovaZnamkaNavrh, String idRole) {
    // Same split, with SQL_UPDATE_SCHVALENI_OBOROVA_RADA_JEDZNAMKY_NAVRH.
    if (!"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_SCHVALENI_OBOROVA_RADA_JEDZNAMKY_NAVRH,
        new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh));
    }
    return getNamedParameterJdbcTemplate().update(
      SQL_UPDATE_SCHVALENI_OBOROVA_RADA_JEDZNAMKY_NAVRH,
      new BeanPropertySqlParameterSource(jednorazovaZnamkaNavrh));
  }

  @Override
  public int deleteNavrhJednorazoveZnamky(long jenaidno, String idRole) {
    if (!"XX".equals(idRole)) {
      // The delete count comes from the proxy template, or from the plain JdbcTemplate for XX.
      return getProxyJdbcTemplate().update(SQL_DELETE_JEDZNAMKY_NAVRH, new Object[]{jenaidno});
    }
    return getJdbcTemplate().update(SQL_DELETE_JEDZNAMKY_NAVRH, new Object[]{jenaidno});
  }

  @Override
  public List<DoktorandskyPrijem> selectDoktorandskePrijmy(
    DoktorandskePrijmySearchBean filtr) {
    if (filtr == null) {
      filtr = new DoktorandskePrijmySearchBean();
    }
    // Only two flags, for dpriidno and osCislo. selectDoktorandskyPrijem and the delete check both
    // rely on this query.
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOKTORANDSKE_PRIJMY, new boolean[]{
      filtr.getDpriidno() != null, !HelperFunctions.isEmpty(filtr.getOsCislo())
    });
    return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
      DOKTORANDSKY_PRIJEM_ROW_MAPPER);
  }

  @Override
  public DoktorandskyPrijem selectDoktorandskyPrijem(long dpriidno) {
    DoktorandskePrijmySearchBean filtr = new DoktorandskePrijmySearchBean(dpriidno);
    List<DoktorandskyPrijem> doktorandskyPrijemList = selectDoktorandskePrijmy(filtr);
    // No match or several matches give null. deleteDoktorandskyPrijem treats that null as nothing
    // to delete.
    if ((doktorandskyPrijemList == null) || (doktorandskyPrijemList.size() != 1)) {
      return null;
    } else {
      return doktorandskyPrijemList.get(0);
    }
  }

  @Override
  public List<DoktorandskyPrijem> selectDoktorandskePrijmyStudenta(String osCislo) {
    DoktorandskePrijmySearchBean filtr = new DoktorandskePrijmySearchBean();
    filtr.setOsCislo(osCislo);
    return selectDoktorandskePrijmy(filtr);
  }

  @Override
  public long insertDoktorandskyPrijem(DoktorandskyPrijem doktorandskyPrijem, StagUser stagUser) {
    // u rolí FGO a XX před vložením ověřit oprávnění
    KeyHolder keyHolder = new GeneratedKeyHolder();
    // A null stagUser fails here with NullPointerException. The role code read here decides the
    // path for the whole call.
    String idRole = stagUser.getActualIdRole();
    // Roles other than FGO and XX insert through the proxy template, with no checks in this class.
    if (!"FGO".equals(idRole) && !"XX".equals(idRole)) {
      getProxyNamedParameterJdbcTemplate().update(
        SQL_INSERT_DOKTORANDSKY_PRIJEM,
        new BeanPropertySqlParameterSource(doktorandskyPrijem), keyHolder, new String[]{"DPRIIDNO"});
    } else {
      // The insert right is tested first and ownership second. Either refusal throws before any
      // SQL runs, so nothing is inserted and no key is read.
      if (!isPravoVkladatZaznamyPrijmu(doktorandskyPrijem.getOsCislo(), stagUser)) {
        throw new RuntimeException("Nemáte právo na vkládání záznamu doktorandského příjmu");
      }
      if (!isMujDoktorand(doktorandskyPrijem.getOsCislo(), stagUser)) {
        throw new RuntimeException("U tohoto studenta nemáte povoleno vkládat tento typ záznamu");
      }
      getNamedParameterJdbcTemplate().update(
        SQL_INSERT_DOKTORANDSKY_PRIJEM,
        new BeanPropertySqlParameterSource(doktorandskyPrijem), keyHolder, new String[]{"DPRIIDNO"});
    }
    // Stores the new DPRIIDNO on the passed object and returns it. Both paths reach this line only
    // after a successful insert.
    doktorandskyPrijem.setDpriidno(keyHolder.getKey().intValue());
    return keyHolder.getKey().longValue();
  }

  @Override
  public int updateDoktorandskyPrijem(DoktorandskyPrijem doktorandskyPrijem, StagUser stagUser) {
    // u rolí FGO a XX před úpravou ověřit oprávnění
    String idRole = stagUser.getActualIdRole();
    // Roles other than FGO and XX update through the proxy template with no checks here.
    if (!"FGO".equals(idRole) && !"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_DOKTORANDSKY_PRIJEM,
        new BeanPropertySqlParameterSource(doktorandskyPrijem));
    } else {
      // The checks use the osCislo and jakVlozeno carried by the passed object. Both must pass
      // before the plain template runs.
      if (!isPravoUpravovatZaznamyPrijmu(doktorandskyPrijem, stagUser)) {
        throw new RuntimeException("Nemáte právo na úpravu záznamu doktorandského příjmu");
      }
      if (!isMujDoktorand(doktorandskyPrijem.getOsCislo(), stagUser)) {
        throw new RuntimeException("U tohoto studenta nemáte povoleno vkládat tento typ záznamu");
      }
      return getNamedParameterJdbcTemplate().update(
        SQL_UPDATE_DOKTORANDSKY_PRIJEM,
        new BeanPropertySqlParameterSource(doktorandskyPrijem));
    }
  }

  @Override
  public int deleteDoktorandskyPrijem(long dpriidno, StagUser stagUser) {
    String idRole = stagUser.getActualIdRole();
    // Outside FGO and XX, the row is deleted through the proxy template without any lookup.
    if (!"FGO".equals(idRole) && !"XX".equals(idRole)) {
      return getProxyJdbcTemplate().update(SQL_DELETE_DOKTORANDSKY_PRIJEM, new Object[]{dpriidno});
    } else {
      // při smazání zkontrolovat, že to opravdu chci provést
      DoktorandskyPrijem doktorandskyPrijem = selectDoktorandskyPrijem(dpriidno);
      // The stored record is loaded first because the checks need its osCislo and jakVlozeno. When
      // the lookup does not yield exactly one row, 0 is returned and nothing is deleted.
      if (doktorandskyPrijem == null) {
        return 0;
      } // žádný se nesmazal
      // The edit right and ownership are checked in the same order as in updateDoktorandskyPrijem,
      // and each refusal throws before the DELETE.
      if (!isPravoUpravovatZaznamyPrijmu(doktorandskyPrijem, stagUser)) {
        throw new RuntimeException("Nemáte právo na úpravu záznamu doktorandského příjmu");
      }
      if (!isMujDoktorand(doktorandskyPrijem.getOsCislo(), stagUser)) {
        throw new RuntimeException("U tohoto studenta nemáte povoleno vkládat tento typ záznamu");
      }
      // A opravdu maže.
      return getJdbcTemplate().update(SQL_DELETE_DOKTORANDSKY_PRIJEM, new Object[]{dpriidno});
    }
  }

  @Override
  public int updateOdsouhlasenoSkolitelemDoktorandskyPrijem(
    DoktorandskyPrijem doktorandskyPrijem, StagUser stagUser) {
    // u rolí FGO a XX ověřit, že jde o vlastního doktoranda a že smí měnit odsouhlasení
    String idRole = stagUser.getActualIdRole();
    // Only FGO and XX are checked; every other role goes straight to the proxy template.
    if (!"FGO".equals(idRole) && !"XX".equals(idRole)) {
      return getProxyNamedParameterJdbcTemplate().update(
        SQL_UPDATE_ODSOUHLASENO_SKOLITELEM_DOKTORANDSKY_PRIJEM,
        new BeanPropertySqlParameterSource(doktorandskyPrijem));
    } else {
      // Here ownership is checked before the approval right, the reverse of the order in insert
      // and update. Both checks read the passed object's osCislo, kdoMaOdsouhlasit and jakVlozeno.
      if (!isMujDoktorand(doktorandskyPrijem.getOsCislo(), stagUser)) {
        throw new RuntimeException("U tohoto studenta nemáte povoleno měnit nastavení příznaku pro odsouhlasení příjmu.");
      }
      if (!isPravoMenitOdsouhlaseniPrijmu(doktorandskyPrijem, stagUser)) {
        throw new RuntimeException("U tohoto záznamu příjmu nemáte povoleno měnit nastavení příznaku pro odsouhlasení.");
      }
      return getNamedParameterJdbcTemplate().update(
        SQL_UPDATE_ODSOUHLASENO_SKOLITELEM_DOKTORANDSKY_PRIJEM,
        new BeanPropertySqlParameterSource(doktorandskyPrijem));
    }
  }

  @Override
  public int updateOdsouhlasenoStudentemDoktorandskyPrijem(
    DoktorandskyPrijem doktorandskyPrijem) {
    // No role branch here: this method always uses the proxy template and does no checks.
    return getProxyNamedParameterJdbcTemplate().update(
      SQL_UPDATE_ODSOUHLASENO_STUDENTEM_DOKTORANDSKY_PRIJEM,
      new BeanPropertySqlParameterSource(doktorandskyPrijem));
  }

  /**
   * Nastavení ParametryStaguDAO.
   *
   * @param parametryStaguDAO Data Access Object pro parametry STAGu.
   */
  public void setParametryStaguDAO(ParametryStaguDAO parametryStaguDAO) {
    // Must be set before any FGO or XX income write. Without it, the three permission helpers
    // dereference a null parametryStaguDAO.
    this.parametryStaguDAO = parametryStaguDAO;
  }

  /**
   * Vrátí true, pokud je nastaveno, že přihlášený student i na fakultě nebo doktorandův školitel
   * může vkládat záznam doktorandského příjmu.
   *
   * @param osCislo Osobní číslo doktoranda.
   * @param stagUser Přihlášený uživatel.
   * @return Zda doktorand nebo školitel může vkládat.
   */
  private boolean isPravoVkladatZaznamyPrijmu(String osCislo, StagUser stagUser) {
    // Reads the text parameter DOKTORSKY_PRIJEM_ZADAVA for this osCislo, with null as the third
    // argument. Role FGO looks for the letter O in it, and every other role, here XX, looks for S.
    // Example: a value of "OS" allows both, while "S" refuses FGO.
    String p_DOKTORSKY_PRIJEM_ZADAVA = parametryStaguDAO.selectTextovyParametrOc("DOKTORSKY_PRIJEM_ZADAVA", osCislo, null);
    if (!HelperFunctions.isEmpty(p_DOKTORSKY_PRIJEM_ZADAVA)
        && (p_DOKTORSKY_PRIJEM_ZADAVA.contains("FGO".equals(stagUser.getActualIdRole()) ? "O" : "S"))) {
      return true;
    }
    return false;
  }

  /**
   * Vrátí true, pokud je nastaveno, že přihlášený student i na fakultě nebo doktorandův školitel
   * může editovat záznam doktorandského příjmu.
   *
   * @param doktorandskyPrijem Doktorandský příjem.
   * @param stagUser Přihlášený uživatel.
   * @return Zda doktorand nebo školitel může upravovat.
   */
  private boolean isPravoUpravovatZaznamyPrijmu(DoktorandskyPrijem doktorandskyPrijem, StagUser stagUser) {
    // Same parameter and letter test as isPravoVkladatZaznamyPrijmu, but the parameter is read for
    // the record's osCislo.
    String p_DOKTORSKY_PRIJEM_ZADAVA = parametryStaguDAO.selectTextovyParametrOc("DOKTORSKY_PRIJEM_ZADAVA", doktorandskyPrijem.getOsCislo(), null);
    if (!HelperFunctions.isEmpty(p_DOKTORSKY_PRIJEM_ZADAVA)
        && (p_DOKTORSKY_PRIJEM_ZADAVA.contains("FGO".equals(stagUser.getActualIdRole()) ? "O" : "S"))) {
      return true;
    } else
    if (!("FGO".equals(stagUser.getActualIdRole()) ? "O" : "S").equals(doktorandskyPrijem.getJakVlozeno())) {
      return true;
    }
    return false;
  }

  /**
   * Vrátí true, pokud je nastaveno, že přihlášený student i na fakultě nebo doktorandův školitel
   * může měnit nastavení příznaku pro odsouhlasení příjmu.
   *
   * @param doktorandskyPrijem Doktorandský příjem.
   * @param stagUser Přihlášený uživatel.
   * @return Zda doktorand nebo školitel může měnit odsouhlasení.
   */
  private boolean isPravoMenitOdsouhlaseniPrijmu(DoktorandskyPrijem doktorandskyPrijem, StagUser stagUser) {
    String idRole = stagUser.getActualIdRole();
    // The parameter DOKTORSKY_PRIJEM_ODSOUHLASUJE is read for the record's osCislo. The null check
    // in the condition below must come before contains, or a missing parameter would throw.
    String p_DOKTORSKY_PRIJEM_ODSOUHLASUJE
        = parametryStaguDAO.selectTextovyParametrOc("DOKTORSKY_PRIJEM_ODSOUHLASUJE", doktorandskyPrijem.getOsCislo(), null);
    // Refuses when kdoMaOdsouhlasit is not the role's letter and at least one of these holds: it
    // is "N", the parameter is null, or the parameter lacks the letter. Example: role XX (letter
    // S), kdoMaOdsouhlasit "O" and parameter "OS" pass this test. Role FGO with kdoMaOdsouhlasit
    // "N" is refused.
    if ((!("FGO".equals(idRole) ? "O" : "S").equals(doktorandskyPrijem.getKdoMaOdsouhlasit()))
        && (("N".equals(doktorandskyPrijem.getKdoMaOdsouhlasit()))
      || (p_DOKTORSKY_PRIJEM_ODSOUHLASUJE == null)
        || (!p_DOKTORSKY_PRIJEM_ODSOUHLASUJE.contains("FGO".equals(idRole) ? "O" : "S")))) {
      return false;
    } else {
      // Once past the first test, only jakVlozeno "D" or "E" allows the change. Any other value,
      // including null, returns false.
      if (!"D".equals(doktorandskyPrijem.getJakVlozeno())
        && (!"E".equals(doktorandskyPrijem.getJakVlozeno()))) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Vrátí true, pokud je osobní číslo zadávaného doktoranda moje.
   *
   * @param osCislo Osobní číslo doktoranda.
   * @param stagUser Přihlášený uživatel.
   * @return Zda osobní číslo doktoranda je mé.
   */
  private boolean isMujDoktorand(String osCislo, StagUser stagUser) {
    DoktorandiSearchBean dsb = new DoktorandiSearchBean();
    // For FGO, the user's ucitidno is matched as ucitidnoGarantOboru; for any other role (XX on
    // the paths that call this), it is matched as ucitidnoSkolitel. This sets the matching flag in
    // selectDoktorandi.
    if ("FGO".equals(stagUser.getActualIdRole())) {
      dsb.setUcitidnoGarantOboru(stagUser.getActualUcitIdno());
    } else {
      dsb.setUcitidnoSkolitel(stagUser.getActualUcitIdno());
    }
    // osCisloFiltr narrows the search to the given Doktorand, so a row comes back only if that
    // person is linked to the user in the chosen way.
    dsb.setOsCisloFiltr(osCislo);
    List<Doktorand> lDoktorand = selectDoktorandi(dsb);
    // At least one matching row counts as ownership. Spring's query returns an empty list rather
    // than null, so size() is safe here.
    if (lDoktorand.size() > 0) {
      return true;
    }
    return false;
  }
}
