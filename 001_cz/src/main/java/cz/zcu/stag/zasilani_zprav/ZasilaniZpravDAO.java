/*
 * Declares data access for objednavky: listing a user's or an administrator's orders, the
 * definitions and roles offered to a role, and the parameters and recipients of an order, plus
 * creating, updating and deleting orders, parameter values and recipients. The write methods take
 * the acting user's osCislo or idName and role code, so the implementation can run each change
 * under that identity.
 */
package cz.zcu.stag.zasilani_zprav;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ZasilaniZpravDAO {

    public List<Map<String, Object>> selectObjednavkyUzivatele(String osCislo, String idName, boolean admin);

    /**
     * spamIdno may be null; the three-argument overload in the implementation passes null.
     */
    public List<Map<String, Object>> selectObjednavkyUzivatele(String osCislo, String idName, Integer spamIdno, boolean admin);

    public List selectDostupneDefinice(String idRole);

    public Map getObjednavka(int objednavkaId);

    /**
     * Returns the id the implementation fetched and stored for the new order.
     */
    public int insertObjednavka(String osCislo, String idName, String idRole, String typ, Date platnost_od, Date platnost_do, String perioda, String cil, String seznamMailu);

    public void deleteObjednavka(int objednavkaId, String osCislo, String idName, String idRole);

    public List selectParametryObjednavky(int objednavkaId);

    public void updateObjednavka(String osCislo, String idName, String idRole, int idObjednavky, Date platnost_od, Date platnost_do, String perioda, String cil, String seznamMailu);

    public void updateHodnotaParametru(String osCislo, String idName, String idRole, int idObjednavky, int idDefinice, int idParametru, String textHodnota, Date dateHodnota, Integer cisHodnota);

    public List<Map<String, Object>> selectObjednavkySpravce(String osCislo, boolean admin);

    public List selectDostupneRole(String idRole);

    public List selectPrijemciObjednavky(long objednavkaId);

    public void insertPrijemceObjednavky(String aktualniStagName, String aktualniRole, int objednavkaId, String prijemce);

    public void deletePrijemceObjednavky(String prijemce, int objednavkaId, String aktualniStagName, String aktualniRole);
}
