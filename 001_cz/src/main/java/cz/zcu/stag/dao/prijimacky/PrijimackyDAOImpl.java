/*
 * Reads admission data for an applicant or an admission field through Spring JDBC, running one of
 * the static SQL strings per method and returning column-name maps, scalars or a mapped bean.
 * Older methods bind positional arguments through getJdbcTemplate and newer ones named parameters
 * through getNamedParameterJdbcTemplate, so each SQL string must use its method's placeholder
 * style. The selectPrijimaciObory overloads all funnel into the fourteen-argument one, which trims
 * the conditional query before binding. Some single-row methods turn a result-size exception into
 * null, list methods give an empty list, and the selectPoradi methods let the exception reach the
 * caller.
 */
package cz.zcu.stag.dao.prijimacky;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.eprihlaska.rest.RestPrVysledky;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * A DataSource or JdbcTemplate must be set on the NamedParameterJdbcDaoSupport base before any
 * method runs, since both template getters depend on it.
 */
public class PrijimackyDAOImpl extends NamedParameterJdbcDaoSupport implements PrijimackyDAO
{
  private static final Logger logger = Logger.getLogger(PrijimackyDAOImpl.class);
  /**
   * Read once when the class loads, so a later change of the log level does not change this value.
   */
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  /**
   * Each method reads its SQL field at call time, and this class never assigns these public static
   * fields, so they must hold the query text before the first call; named queries must use the
   * parameter names bound below.
   */
  public static String SQL_SELECT_OBOR_INFO;
  public static String SQL_SELECT_PREDMETY_UCHAZECE;
  public static String SQL_SELECT_PRIJIMACI_OBORY;
  public static String SQL_SELECT_PRIJIMACI_OBOR_INFO;
  public static String SQL_SELECT_FAKULTY_KOMBINACE_OBORU;
  public static String SQL_SELECT_KOMISE;
  public static String SQL_SELECT_TERMINY;
  public static String SQL_SELECT_UCHAZECIDNO_BY_CJ;
  public static String SQL_SELECT_PORADI;
  public static String SQL_SELECT_PORADI_VYHOVEL;
  public static String SQL_SELECT_BODY_PRO_GRAF_PREDMET;
  public static String SQL_SELECT_BODY_PRO_GRAF_PREDMET_KOMBINACE;
  public static String SQL_SELECT_BODY_PRO_GRAF_CELKOVE;

  public Map selectPrijimaciOborInfo(final long globIdno, final String rok)
  {
    Map retval;
    try
    {
      // Any DataAccessException is caught, not only an empty result, so zero rows, several rows or
      // a database error all end in null plus an error log naming rok and globIdno.
      retval = getJdbcTemplate().queryForMap(SQL_SELECT_PRIJIMACI_OBOR_INFO, globIdno, rok);
    }
    catch (DataAccessException e)
    {
      retval = null;
      logger.error("Neexistující prijimaci obor! " + rok + "/" + globIdno);
    }
    return retval;
  }
  
  @Override
  public RestPrVysledky selectOborInfoBean(Long uchazecIdno)
  {
    try
    {
      // With zero rows queryForObject throws EmptyResultDataAccessException, turned into null
      // below; several rows throw its parent IncorrectResultSizeDataAccessException, which is not
      // caught and reaches the caller.
      MapSqlParameterSource pars = new MapSqlParameterSource("uchazec_idno", uchazecIdno);
      pars.addValue("lang", "cs");
      return
            getNamedParameterJdbcTemplate()
                .queryForObject(SQL_SELECT_OBOR_INFO, pars
                , (resultSet, i)  -> {
                  RestPrVysledky result = new RestPrVysledky();
                  result.loadFromResultSet(resultSet);
                  return result;
                }
              );
    }
    catch (EmptyResultDataAccessException e)
    {
      return null;
    }
  }
    
  @Override
  public List<Map<String,Object>> selectTerminy(Long uchazecIdno)
  {
    // Positional binding: the SQL takes uchazecIdno as its only argument, and no rows give an
    // empty list.
    return getJdbcTemplate().queryForList(SQL_SELECT_TERMINY, uchazecIdno );
  }  
  
  @Override
  public List<Map<String, Object>> selectPredmetyUchazece(Long uchazecidno, String lang)
  {
    // Bound as uchazecidno without the underscore used by the other applicant queries, so this SQL
    // must use that exact name.
    MapSqlParameterSource pars = new MapSqlParameterSource("uchazecidno", uchazecidno);
    pars.addValue("lang", lang);
    List<Map<String, Object>> predmety = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_UCHAZECE, pars);
    return predmety;
  }

  public List selectFakultyPrijimacihoOboru(Long prObor, String rok)
  {
    // Arguments fill the placeholders in order, prObor first, then rok.
    return getJdbcTemplate().queryForList(SQL_SELECT_FAKULTY_KOMBINACE_OBORU, prObor, rok);
  }

  public List selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto)
  {
    // Trace: kodProgramu "%", stpridno -1 and kolo -1 pass down the chain, which adds lang null,
    // kombinace "%" and jednoobory and dvouobory true, so the flag array becomes {false, false,
    // false, false, true, true, false}.
    return selectPrijimaciObory(fakulta, rok, forma, typ, misto, "%", -1, -1, false, false);
  }

  public List selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu)
  {
    return selectPrijimaciObory(fakulta, rok, forma, typ, misto, kodProgramu, -1, -1, false, false);
  }

  public List<Map<String, Object>> selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu, long stpridno, int kolo, boolean jenSNeprevedenymiUchazeci, boolean jenSPrevedenymiUchazeci)
  {
    return selectPrijimaciObory(fakulta, rok, forma, typ, misto, kodProgramu, stpridno, kolo, jenSNeprevedenymiUchazeci, jenSPrevedenymiUchazeci, null);
  }  
  
  public List<Map<String, Object>> selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu, long stpridno, int kolo, boolean jenSNeprevedenymiUchazeci, boolean jenSPrevedenymiUchazeci, String lang)
  {
    return selectPrijimaciObory(fakulta, rok, forma, typ, misto, kodProgramu, "%", stpridno, kolo, jenSNeprevedenymiUchazeci, jenSPrevedenymiUchazeci, lang, true, true);
  }
  
  public List<Map<String, Object>> selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu, String kombinace, long stpridno, int kolo, boolean jenSNeprevedenymiUchazeci, boolean jenSPrevedenymiUchazeci, String lang, boolean jednoobory, boolean dvouobory)
  {
    // podmíněné části dotazu se zapínají podle pořadí příznaků v poli
    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJIMACI_OBORY, new boolean[]{kolo > -1, stpridno > -1, jenSNeprevedenymiUchazeci, jenSPrevedenymiUchazeci, jednoobory, dvouobory, kombinace != null && !"%".equals(kombinace)});
    // Every parameter is bound whichever parts of the query were kept. kombinace is wrapped in
    // percent signs, e.g. "AB" becomes "%AB%"; its flag stays off for exactly "%", the value the
    // shorter overloads pass.
    MapSqlParameterSource paramSource = new MapSqlParameterSource("fakulta", fakulta);
    paramSource.addValue("rok", rok);
    paramSource.addValue("forma", forma);
    paramSource.addValue("typ", typ);
    paramSource.addValue("misto", misto);
    paramSource.addValue("kodProgramu", kodProgramu);
    paramSource.addValue("stpridno", stpridno);
    paramSource.addValue("kolo", kolo);
    paramSource.addValue("jazyk", lang);
    paramSource.addValue("kombinace", "%" +kombinace+ "%");
    return getNamedParameterJdbcTemplate().queryForList(sql, paramSource);
  }

  public List<Map<String, Object>> selectKomise(String rok, String fakulta)
  {
    // ColumnMapRowMapper gives one column-name map per row, the same shape as queryForList; rok
    // and fakulta fill the placeholders in that order.
    return getJdbcTemplate().query(SQL_SELECT_KOMISE, new ColumnMapRowMapper(), rok, fakulta);
  }
  @Override
  public Long selectUchazecIdnoByCisloJednaci(String cisloJednaci, long osobIdno)
  {
    Long uchazecIdno;
    try
    {
      // The input goes through HelperFunctions.fnCsToUpperAsc before binding, so the SQL compares
      // against that form rather than the raw text.
      cisloJednaci = HelperFunctions.fnCsToUpperAsc(cisloJednaci);
      uchazecIdno = 
            getNamedParameterJdbcTemplate()
              .queryForObject(SQL_SELECT_UCHAZECIDNO_BY_CJ, Map.of("cisloJednaci", cisloJednaci, "osobIdno", osobIdno), Long.class);
    }
    catch (IncorrectResultSizeDataAccessException e)
    {
      // IncorrectResultSizeDataAccessException covers both no match (through its subclass
      // EmptyResultDataAccessException) and several matches, so either case returns null.
      uchazecIdno = null;
    }
    return uchazecIdno;
  }

  @Override
  public Map selectOborInfo(Long uchazecIdno)
  {
    MapSqlParameterSource pars = new MapSqlParameterSource("uchazec_idno", uchazecIdno);
    // Language is fixed to "cs", as in selectOborInfoBean.
    pars.addValue("lang", "cs");
    // Unlike selectOborInfoBean, queryForList raises no error for several rows; only the first is
    // returned.
    List<Map<String, Object>> rows = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OBOR_INFO, pars);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public String selectPoradi(Long uchazecIdno)
  {
    // Exactly one row is required: with none, queryForObject throws
    // EmptyResultDataAccessException, which is not caught here; a NULL column value comes back as
    // null.
    return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PORADI,
        new MapSqlParameterSource("uchazec_idno", uchazecIdno), String.class);
  }

  @Override
  public String selectPoradiVyhovel(Long uchazecIdno)
  {
    return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PORADI_VYHOVEL,
        new MapSqlParameterSource("uchazec_idno", uchazecIdno), String.class);
  }

  @Override
  public List<Integer> selectBodyProGrafPredmet(Long uchazecIdno, Long predmetIdno)
  {
    // The SQL must return one column; each row's value is converted to Integer, and no rows give
    // an empty list.
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_BODY_PRO_GRAF_PREDMET,
        new MapSqlParameterSource("uchazec_idno", uchazecIdno).addValue("predmet_idno", predmetIdno), Integer.class);
  }

  @Override
  public List<Integer> selectBodyProGrafPredmetKombinace(Long uchazecIdno, Long predmetIdno)
  {
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_BODY_PRO_GRAF_PREDMET_KOMBINACE,
        new MapSqlParameterSource("uchazec_idno", uchazecIdno).addValue("predmet_idno", predmetIdno), Integer.class);
  }

  @Override
  public List<Integer> selectBodyProGrafCelkove(Long uchazecIdno)
  {
    // Only uchazec_idno is bound here, so this SQL cannot use :predmet_idno like the two subject
    // queries.
    return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_BODY_PRO_GRAF_CELKOVE,
        new MapSqlParameterSource("uchazec_idno", uchazecIdno), Integer.class);
  }
}
