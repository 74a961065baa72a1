/*
 * Nine select methods returning raw List or Map results or a String array. The two selectPredmety
 * overloads differ by parameter list: one takes a boolean and a second year, the other two text
 * filters and a Long.
 */
package cz.zcu.stag.dao.katedra;

import java.util.List;
import java.util.Map;

public interface KatedraDAO {

	public Map selectInfo(String zkr_kat, String jazyk);

	public List selectUcitele(String zkr_kat, String jazyk);

    public String[] selectRozvrhoveRoky(String pracoviste);

    List selectParametryKateder();

    List selectRocniParametryKateder(String rok);

	List selectPredmety(String pracoviste, String semestr, String rok, boolean jenNeschvalene, String rokSchvalovani);

	List selectPredmety(String pracoviste, String predmet, String nazev, String semestr, String rok, Long stpridno);

	List selectPracoviste();

	List<Map<String, Object>> selectStudijniProgramyPredmetuKatedry(String pracoviste, String rok, String lang);
}
