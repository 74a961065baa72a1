package cz.zcu.stag.rwdao.burza_zapisu;

import java.util.List;
import java.util.Map;

/**
 * DAO pro předměty nabízející možnost navolení předmětu pro příští semestr nebo výběr z vypsaných předmětů pro
 * aktuálně probíhající semestr.
 */
public interface BurzaZapisuDAO {
	/**
	 * Vrátí z db seznam předmětů nabízejících možnost navolení na nadcházející semestr daného ročníku výchozí aktuálním
	 * rokem platnosti
	 *
	 * @param osCislo   osobní číslo studenta
	 * @param rok       rok platnosti ve formátu RRRR
	 * @param semestr   semestr
	 * @param lang      jazyk
	 * @return seznam předmětů nabízejících možnost navolení
	 */
	List<Map<String, Object>> selectPozadovaneZamenyStudenta(String osCislo, String rok, String semestr, String lang);

	/**
	 * Přidá do burzy předmět k zamenení za jiný předmět nebo rovnou vybere některý z nabízených předmětů
	 *
	 * @param aktualniOsCislo  osobní číslo studenta
	 * @param rok              rok plartnosti ve formátu RRRR
	 * @param roakidnoKZamene  vybrané roakidno
	 * @param zamenitZa        roakidno na které chce student změnit
	 */
	void pridatZamenu(String aktualniOsCislo, Long roakidnoKZamene, Long zamenitZa, String rok);

	/**
	 * Zruší pro daný roakidno v burze
	 *
	 * @param aktualniOsCislo  osobní číslo studenta
	 * @param roakidnoFrom     roakidno na které je navázáno
	 * @param rok              rok plartnosti ve formátu RRRR
	 */
	void zrusitZamenu(String aktualniOsCislo, Long roakidnoFrom, String rok);

	/**
	 * Runs the access check for one roakidno and one student and returns the single text value the
	 * check yields. What that value means is left to the caller; both arguments are passed on as
	 * query parameters.
	 */
	String isAkcePristupna(Long roakidno, String actualOsCislo);
}
