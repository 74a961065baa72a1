/*
 * Declares the read and write operations on orders (objednavky), their parameter values and their
 * recipient lists. Every query returns rows as maps from column name to value. Callers pass the
 * user's identity (osCislo, idName) and role so that the implementation can choose which query
 * runs and which fields get stored.
 */
package cz.zcu.stag.rwdao.zasilani_zprav;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ZasilaniZpravDAO
{
   /**
    * Same as the four-argument overload with no spamIdno filter.
    */
   public List<Map<String, Object>>selectObjednavkyUzivatele(String osCislo, String idName, boolean admin);
   
   public List<Map<String, Object>>selectObjednavkyUzivatele(String osCislo, String idName, Integer spamIdno, boolean admin);
   
   public List<Map<String, Object>>selectDostupneDefinice(String idRole);
   
   public Map<String, Object>getObjednavka(int objednavkaId);
   
   /**
    * Returns the id given to the new order, which callers then pass to the parameter and recipient
    * methods.
    */
   public int insertObjednavka(String osCislo, String idName, 
         String role, String typ, Date platnostOd, Date platnostDo, String perioda, String cil, String seznamMailu);
   
   /**
    * aktualniRole decides whether the order's recipients are removed along with the order.
    */
   public void deleteObjednavka(int objednavkaId, String osCislo, String idName, String aktualniRole);
   
   public List<Map<String, Object>>selectParametryObjednavky(int objednavkaId);
   
   public void updateObjednavka(String osCislo, String idName, String role, int idObjednavky, 
         Date platnostOd, Date platnostDo, String perioda, String cil, String seznamMailu);

   public void updateHodnotaParametru(String osCislo, String idName, String role, int idObjednavky, 
         int idDefinice, int idParametru, String textHodnota, Date dateHodnota, Integer cisHodnota);
   
   public List<Map<String, Object>> selectObjednavkySpravce(String idName, boolean admin);

   public List<Map<String, Object>>selectDostupneRole(String lang);

   public List<Map<String, Object>> selectPrijemciObjednavky(long objednavkaId);
   
   public void insertPrijemceObjednavky(int objednavkaId, String prijemce);
   
   public void deletePrijemceObjednavky(String prijemce, int objednavkaId);
}
