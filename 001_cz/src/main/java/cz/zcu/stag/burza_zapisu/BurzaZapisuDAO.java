/*
 * Declares data access for replacement records of a personal number: listing them by year,
 * semester and language, adding or deleting one by its roakidno, and checking access to one
 * roakidno.
 */
package cz.zcu.stag.burza_zapisu;

import java.util.List;

public interface BurzaZapisuDAO {
	List selectPozadovaneZamenyStudenta(String osCislo, String rok, String semestr, String lang);
    void pridatZamenu(String aktualniOsCislo, Long roakidnoKZamene, Long zamenitZa, String rok, String username, String role);
    void zrusitZamenu(String aktualniOsCislo, Long roakidnoFrom, String rok, String username, String role);
    String isAkcePristupna(Long roakidno, String actualOsCislo);
}
