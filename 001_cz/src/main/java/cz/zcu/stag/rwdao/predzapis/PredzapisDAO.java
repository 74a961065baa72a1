package cz.zcu.stag.rwdao.predzapis;

import cz.zcu.stag.beans.vizualizace.KontextInfo;

import java.util.Locale;

/**
 * Rozhraní pro DAO předzápisu
 */
public interface PredzapisDAO {


	/**
	 * Metoda pro hromadnou editaci zápisu předmětů daného studenta.
	 * 
	 * @param zapisPredmetu
	 *            Zápis předmětu pro hromadnou editaci.
	 * @param roaky
	 *            Seznam roaků, který má daný student zapsat/odhlásit.
	 */
	public void provedZmeny(
			PortalZapPredm zapisPredmetu,
			PortalZapRoakList roaky,
			String osCislo,
			Locale locale,
			String rokPlatnosti,
			String statut,
			KontextInfo kontextInfo);

	/**
	 * Metoda pro spuštění hromadného předzápisu.
	 * 
	 * @param osCislo
	 *            OsCislo studenta, který spustil předzápis
	 * @param rokPlatnosti
	 *            Rok platnosti
	 * @param statut
	 *            Statut
	 * @return výsledek hromadného zápisu
	*/
	public String spustHromadnyZapis(String osCislo, String rokPlatnosti, String statut);
	
	/**
	 * Metoda slouží k odzápisu předmětu.
	 * 
	 * @param osCislo os. číslo studenta
	 * @param rokPlatnosti rok platnosti
	 * @param statut statut
	 * @param pracZkr pracoviště
	 * @param zkrPredm zkratka předmětu
	 * @param stplIdno číslo studijního plánu
	 * @param rokVarianty rok varianty
	 * @param locale jazykové nastavení
	 * @param semestr semestr
	 * @param typAkce typ akce
	 * @param kontextInfo informace o kontextu
	 */
	public void odzapisPredmetu(String osCislo, String rokPlatnosti, String statut,
								String pracZkr, String zkrPredm, Long stplIdno,
								String rokVarianty, Locale locale,
								String semestr, String typAkce, KontextInfo kontextInfo);
}
