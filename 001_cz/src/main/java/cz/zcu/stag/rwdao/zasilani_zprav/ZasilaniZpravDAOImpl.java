/*
 * Implements the order DAO with Spring JDBC templates, taking every SQL text from public static
 * fields. None of these fields is assigned in this class, so each must be set before the first
 * call. Reads go through the plain templates and every write goes through a proxy template.
 * Conditional queries are built by passing a flag array to parseConditionalQuery, and the role
 * code "AD" decides which of the owner and mail-list fields get stored and whether recipients are
 * removed on delete.
 */
package cz.zcu.stag.rwdao.zasilani_zprav;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ZasilaniZpravDAOImpl extends ProxyNamedParameterJdbcDaoSupport
      implements ZasilaniZpravDAO 
{
   /**
    * Each SQL field is read again on every call, so reassigning one changes later queries without
    * recreating the DAO.
    */
   public static String SQL_SELECT_DOSTUPNE_DEFINICE;
   public static String SQL_SELECT_DOSTUPNE_ROLE;
   public static String SQL_SELECT_PARAMETRY_OBJEDNAVKY;
   public static String SQL_SELECT_OBJEDNAVKY_UZIVATELE;
   public static String SQL_SELECT_OBJEDNAVKY_UZIVATELE_ADMIN;
   public static String SQL_SELECT_OBJEDNAVKY_SPRAVCE;
   public static String SQL_SELECT_PRIJEMCE_OBJEDNAVKY;
   
   public static String SQL_GET_OBJEDNAVKA;
   public static String SQL_GET_NEXT_OBJEDNAVKA_ID;
   public static String SQL_INSERT_OBJEDNAVKA;
   
   public static String SQL_INSERT_PRIJEMCE_OBJEDNAVKY;
   public static String SQL_DELETE_OBJEDNAVKA;
   public static String SQL_DELETE_PRIJEMCE_OBJEDNAVKY;
   public static String SQL_UPDATE_OBJEDNAVKA;
   public static String SQL_UPDATE_HODNOTA_PARAMETRU;
   
   @Override
   public List<Map<String, Object>>selectObjednavkyUzivatele(String osCislo, String idName, boolean admin)
   {
      // Passing null makes the third flag false, so no spamIdno condition is requested.
      return selectObjednavkyUzivatele(osCislo, idName, null, admin);
   }
   
   @Override
   public List<Map<String, Object>>selectObjednavkyUzivatele(String osCislo, String idName, Integer spamIdno, boolean admin)
   {
      // Admin callers get a fixed query with no conditional parsing. Otherwise the flags follow
      // the order osCislo missing, idName missing, spamIdno present. For example, osCislo "A1",
      // idName null and spamIdno 5 give {false, true, true}.
      String sql = admin ? SQL_SELECT_OBJEDNAVKY_UZIVATELE_ADMIN :
            SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBJEDNAVKY_UZIVATELE,
                  new boolean[]{osCislo == null, idName == null, spamIdno != null});
      // All three keys are always put, even when null, so every named parameter the chosen SQL
      // refers to has a binding.
      Map<String, Object> pars = new HashMap<String, Object>(2);
      pars.put("osCislo", osCislo);
      pars.put("idName", idName);
      pars.put("spamIdno", spamIdno);
      
      return getNamedParameterJdbcTemplate().queryForList(sql, pars);
   }
   
   @Override
   public List<Map<String, Object>> selectObjednavkySpravce(String idName, boolean admin)
   {
      // The single flag is true when idName is null.
      String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBJEDNAVKY_SPRAVCE,
            new boolean[]{idName == null});
      Map<String, Object> pars = new HashMap<String, Object>(2);
      pars.put("idName", idName);
      return getNamedParameterJdbcTemplate().queryForList(sql, pars);
   }

   @Override
   public List<Map<String, Object>>selectDostupneRole(String lang)
   {
      return getJdbcTemplate().queryForList(SQL_SELECT_DOSTUPNE_ROLE, lang);
   }
   
   @Override
   public List<Map<String, Object>> selectPrijemciObjednavky(long objednavkaId)
   {
      return getJdbcTemplate().queryForList(SQL_SELECT_PRIJEMCE_OBJEDNAVKY, objednavkaId);
   }

   @Override
   public void insertPrijemceObjednavky(int objednavkaId, String prijemce)
   {
      Map<String, Object> pars = new HashMap<String, Object>(2);
      pars.put("idName", prijemce);
      pars.put("objednavkaId", objednavkaId);
      // The recipient value is bound under the name idName, not prijemce.
      getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PRIJEMCE_OBJEDNAVKY, pars);
   }
   
   @Override
   public void deletePrijemceObjednavky(String prijemce, int objednavkaId)
   {
      Map<String, Object> pars = new HashMap<String, Object>(2);
      pars.put("prijemce", prijemce);
      pars.put("objednavkaId", objednavkaId);
      // This call passes the flag true, while the private overload below passes false with only
      // the order id bound positionally, so both share one SQL text.
      String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_PRIJEMCE_OBJEDNAVKY,
            new boolean[]{true});
      getProxyNamedParameterJdbcTemplate().update(sql, pars);
   }
   
   /**
    * Called only from deleteObjednavka, for the AD role.
    */
   private void deletePrijemceObjednavky(int objednavkaId)
   {
      String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_PRIJEMCE_OBJEDNAVKY,
            new boolean[]{false});
      getProxyJdbcTemplate().update(sql, objednavkaId);
   }

   @Override
   public List<Map<String, Object>> selectDostupneDefinice(String idRole)
   {
      // idRole is supplied for two positional placeholders.
      return getJdbcTemplate().queryForList(SQL_SELECT_DOSTUPNE_DEFINICE, idRole, idRole);
   }

   @Override
   public Map<String, Object> getObjednavka(int objednavkaId)
   {
      // Spring's queryForMap throws if the query returns no row or more than one.
      return getJdbcTemplate().queryForMap(SQL_GET_OBJEDNAVKA, objednavkaId); 
   }
   
   @Override
   public int insertObjednavka(String osCislo, String idName, String role, String typ, Date platnostOd,
         Date platnostDo, String perioda, String cil, String seznamMailu)
   {
      // The id comes from a separate query before the insert so that it can be bound into the
      // insert and returned; the -1 is always overwritten.
      int idObjednavky = -1;
      // For role "AD" the owner fields are stored as null and the mail list is kept. For any other
      // role the owner fields are kept and the mail list is stored as null.
      boolean admin = "AD".equals(role);
      idObjednavky = getJdbcTemplate().queryForObject(SQL_GET_NEXT_OBJEDNAVKA_ID, Integer.class);
      
      Map<String, Object> pars = new HashMap<String, Object>(8);
      pars.put("idObjednavky",   idObjednavky);
      pars.put("osCislo",   admin ? null : osCislo);
      pars.put("idName",   admin ? null : idName);
      pars.put("typ",       typ);
      pars.put("platnostOd", platnostOd);
      pars.put("platnostDo", platnostDo);
      pars.put("perioda",    perioda);
      pars.put("cil",        cil);
      pars.put("seznamMailu", admin ? seznamMailu : null);
      getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_OBJEDNAVKA, pars);
      
      return idObjednavky; 
   }

   @Override
   public void deleteObjednavka(int objednavkaId, String osCislo, String idName, String aktualniRole)
   {
      //nejprve, pokud admin, odstran prijemce
      if ("AD".equals(aktualniRole))
         deletePrijemceObjednavky(objednavkaId);
      // Runs after the recipient removal, and for non-AD roles it runs without touching
      // recipients.
      getProxyJdbcTemplate().update(SQL_DELETE_OBJEDNAVKA, objednavkaId);
   }
   
   @Override
   public List<Map<String, Object>> selectParametryObjednavky(int objednavkaId)
   {
      // Each row's SEZNAM_HODNOT column, when non-empty, is itself run as a query, and its rows
      // are stored under SEZNAM_HODNOT_LIST. A null or empty value leaves that key mapped to null.
      // This costs one extra query per parameter row.
      List<Map<String, Object>> resultList = getJdbcTemplate().queryForList(SQL_SELECT_PARAMETRY_OBJEDNAVKY, objednavkaId);
      for (Map<String, Object> m: resultList)
      {
         String seznam_hodnot = (String)m.get("SEZNAM_HODNOT");
         List<Map<String, Object>> selectParametru = null; 
         if (!StringUtils.isEmpty(seznam_hodnot))
         {          
            selectParametru = getJdbcTemplate().queryForList(seznam_hodnot);
         }
         m.put("SEZNAM_HODNOT_LIST", selectParametru);
      }
      return resultList;
   }

   @Override
   public void updateObjednavka(String osCislo, String idName, String role, int idObjednavky, Date platnostOd,
         Date platnostDo, String perioda, String cil, String seznamMailu)
   {
      Map<String, Object> pars = new HashMap<String, Object>(5);
      pars.put("idObjednavky", idObjednavky);
      pars.put("platnostOd", platnostOd);
      pars.put("platnostDo", platnostDo);
      pars.put("perioda", perioda);
      pars.put("cil", cil);
      // As in the insert, the mail list is written only for role "AD"; other roles write null.
      pars.put("seznamMailu", "AD".equals(role) ? seznamMailu : null);
      getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_OBJEDNAVKA, pars);
   }

   @Override
   public void updateHodnotaParametru(String osCislo, String idName, String role, int idObjednavky,
         int idDefinice, int idParametru, String textHodnota, Date dateHodnota, Integer cisHodnota)
   {
      // All three value kinds are bound on every call, and the ones not supplied are passed as
      // null.
      Map<String, Object> pars = new HashMap<String, Object>(6);
      pars.put("idObjednavky", idObjednavky);
      pars.put("idDefinice", idDefinice);
      pars.put("idParametru", idParametru);
      pars.put("cisHodnota", cisHodnota);
      pars.put("textHodnota", textHodnota);
      pars.put("dateHodnota", dateHodnota);
      getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_HODNOTA_PARAMETRU, pars);
   }

}
