/*
 * Reads and writes UchazecZadost rows through Spring JDBC, using SQL held in public static fields
 * that stay null until something outside this class assigns them. The by-id and by-kontIdno reads
 * share one conditional query whose optional parts are switched on by which argument is non-null.
 * An insert reads back the generated key, then re-reads that row to copy its insert date onto the
 * caller's object. The bulk personal-data update binds kontIdno together with the bean's
 * properties and throws when no row changes.
 */
package cz.zcu.stag.dao.uchazec.zadosti;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.util.spring.CombinedSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class UchazecZadostiDAOImpl extends NamedParameterJdbcDaoSupport implements UchazecZadostiDAO
{
   private static final Logger logger = Logger.getLogger(UchazecZadostiDAOImpl.class);
   /**
    * Read once when the class loads; a later log-level change is not reflected here.
    */
   private static final boolean isDebugEnabled = logger.isDebugEnabled();

   /**
    * These are not final; each must hold SQL before the method that uses it runs, since a null
    * statement cannot be executed.
    */
   public static String SQL_SELECT_ZADOSTI;
   public static String SQL_SELECT_ZADOSTI_TYPY;
   public static String SQL_INSERT_ZADOST;
   public static String SQL_UPDATE_ZADOST;
   public static String SQL_UPDATE_ZADOSTI_OS_UDAJE;

   @Override
   public List<UchazecZadostTyp> selectTypyZadosti()
   {
      System.out.println(1);
      // BeanPropertyRowMapper matches each column to a UchazecZadostTyp property by name, with
      // underscores mapped to camel case.
      return getJdbcTemplate().query(SQL_SELECT_ZADOSTI_TYPY, new BeanPropertyRowMapper<>(UchazecZadostTyp.class));
   }

   @Override
   public UchazecZadost selectZadostById(long zfzaIdno)
   {
      // singleResult returns null when nothing matches and throws if the query yields more than
      // one row.
      return DataAccessUtils.singleResult(selectZadostiByParams(zfzaIdno, null));
   }

   @Override
   public List<UchazecZadost> selectZadostiByKontIdno(long kontIdno)
   {
      return selectZadostiByParams(null, kontIdno);
   }

   /**
    * In the shown callers exactly one argument is non-null; each selects by that key alone.
    */
   private List<UchazecZadost> selectZadostiByParams(Long zfzaIdno, Long kontIdno)
   {
      // Both keys go into the map even when null, so the template can bind whichever placeholder
      // the parsed SQL keeps.
      Map<String,Object> params = new HashMap<>();
      params.put("zfzaIdno", zfzaIdno);
      params.put("kontIdno", kontIdno);

      // Flags are positional, one per conditional section of SQL_SELECT_ZADOSTI;
      // selectZadostById(5) passes {true, false}, so only the zfzaIdno condition stays in.
      String sql = SQLConditionalQueryUtils.parseConditionalQuery(
            SQL_SELECT_ZADOSTI,
            new boolean[]
            {
                  zfzaIdno != null,
                  kontIdno != null
            });

      return getNamedParameterJdbcTemplate().query(sql, params, new BeanPropertyRowMapper<>(UchazecZadost.class));
   }

   @Override
   public void insertZadost(UchazecZadost uchazecZadost)
   {
      // Naming the key column asks the driver to return only zfzaIdno, which getKey below reads as
      // a Number.
      KeyHolder keyHolder = new GeneratedKeyHolder();
      getNamedParameterJdbcTemplate().update(SQL_INSERT_ZADOST,
            new BeanPropertySqlParameterSource(uchazecZadost),
            keyHolder,
            new String[]{"zfzaIdno"});

      // getKey returns null when the driver reports no generated key.
      Number key = keyHolder.getKey();
      if (key != null)
      {
         uchazecZadost.setZfzaIdno(key.longValue());
         // Re-reading the new row picks up the insert date set on the database side, which the
         // in-memory object does not have.
         UchazecZadost inserted = selectZadostById(key.longValue());
         uchazecZadost.setDateOfInsert(inserted.getDateOfInsert());
      }
      else
      {
         // Without a key the row cannot be re-read, so the JVM clock stands in for the insert date
         // and zfzaIdno is left as it was.
         uchazecZadost.setDateOfInsert(new Date());
      }

      logger.info("UchazecZadost insert: " + uchazecZadost);
   }

   @Override
   public void updateZadost(UchazecZadost uchazecZadost)
   {
      logger.info("uchazecZadost.update: " + uchazecZadost);
      // Every named parameter in SQL_UPDATE_ZADOST is read from the bean property of that name;
      // the count of affected rows is ignored here.
      getNamedParameterJdbcTemplate().update(SQL_UPDATE_ZADOST, new BeanPropertySqlParameterSource(uchazecZadost));
   }

   @Override
   public void updateZadostiOsUdajeByKontIdno(ImportedOsobniUdaje osobniUdaje, long kontIdno)
   {
      logger.info("uchazecZadost.updateZadostiOsUdajeByKontIdno (kontIdno=" + kontIdno + "): " + osobniUdaje);
      // A kontIdno of 0 counts as empty: the method logs and returns without touching the database
      // or throwing.
      if(kontIdno == 0){
         logger.info("uchazecZadost.updateZadostiOsUdajeByKontIdno neukladam, kontIdno je prazdne");
         return;
      }

      Map<String, Object> params = new HashMap<>();
      params.put("kontIdno", kontIdno);

      // Combining the two sources lets the SQL use :kontIdno next to the properties of osobniUdaje
      // in one statement.
      CombinedSqlParameterSource combined = new CombinedSqlParameterSource(
            new MapSqlParameterSource(params),
            new BeanPropertySqlParameterSource(osobniUdaje)
      );

      int updated = getNamedParameterJdbcTemplate().update(SQL_UPDATE_ZADOSTI_OS_UDAJE, combined);
      // Zero updated rows count as failure. The error is logged and a
      // RuntimeException is thrown, so the caller cannot go on as if it had succeeded.
      if(updated < 1){
         logger.error("Nepodarilo se upravit informace po ztotozneni (uchazecZadost.updateZadostiOsUdajeByKontIdno): " +
               "(kontIdno=" + kontIdno + "): " + osobniUdaje);
         throw new RuntimeException("Nepodarilo se upravit informace uchazecZadost updatePoZtotozneni v databazi po ztotozneni!");
      }
      logger.info("Uspesne uchazecZadost.updateZadostiOsUdajeByKontIdno (kontIdno=" + kontIdno + "): " + osobniUdaje);
   }
}
