package cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.manager;

import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelData;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2Data;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2SearchBean;

import java.util.List;

/**
 * Rozhraní pro manažera nad učiteli předmětů.
 */
public interface UcitelePredmetu2Manager {

	/**
	 * Metoda vrátí seznam učitelů předmětů odpovídajících vyhledávacím kritériím.
	 * 
	 * @param searchBean
	 *            vyhledávací kritéria
	 * @return seznam nalezených záznamů
	 */
	public List<UcitelePredmetu2Data> getUcitelePredmetu(
			UcitelePredmetu2SearchBean searchBean);

	/**
	 * Metoda ověřuje, zda daný učitel je v databázi, tedy jestli nějaký záznam
	 * o něm v ní existuje.
	 * @param ucitelData Učitel, který má být hledán v databázi
	 * @return Pokud záznam o učiteli v databázi je, vrací true, 
	 * a v opačném případě false
	 */
	public boolean jeJizVDB(UcitelData ucitelData);
	
	/**
	 * Metoda vyhledá daného učitele v databázi a ověří, zda je jen schvalovatelem.
	 * @param ucitelData Údaje o učiteli, který má být zkontrolován
	 * @return Pokud záznam o učiteli existuje a učitel je v něm jen 
	 * schvalovatelem, vrací true, v opačném případě false.
	 */
	public boolean jeJenSchvalovatelVDB(UcitelData ucitelData);

	/**
	 * Metoda vloží záznam učitele předmětu.
	 * @param ucitelData učitel, který má být vložen
	 * @return výsledek vložení
	 */
	public int vlozUcitelePredmetu(UcitelData ucitelData);

	/**
	 * Metoda upraví záznam učitele předmětu.
	 * @param ucitelData - učitel, jehož záznam má být upraven
	 * @return výsledek úpravy
	 */
	public int upravUcitelePredmetu(UcitelData ucitelData);

	/**
	 * Metoda pro odstranění záznamu učitele předmětu.
	 * @param ucitelData učitel, jehož záznam má být odstraněn
	 * @return výsledek odstranění
	 */
	public int smazUcitelePredmetu(UcitelData ucitelData);

	/**
	 * Metoda nastaví učiteli právo schvalovat žádosti k předmětu.
	 * @param ucitelData - model s učitelem a předmětem
	 * @return výsledek úpravy
	 */
	public int pridejSchvalovateleZadosti(UcitelData ucitelData);

	/**
	 * Metoda odebere učiteli schvalování předmětu. Je-li učitel jen schvalovatelem,
	 * smaže se celý záznam, jinak se záznam upraví.
	 * @param modelData - model s učitelem a předmětem
	 * @return výsledek smazání nebo úpravy
	 */
	public int odeberSchvalovatelePredmetu(UcitelData modelData);
}
