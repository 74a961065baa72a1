package cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.manager;

import cz.zcu.logging.Logger;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelData;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2DAO;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2Data;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2SearchBean;

import java.util.List;

/**
 * Implementace rozhraní pro manažera nad učiteli předmětů.
 * 
 */
public class UcitelePredmetu2ManagerImpl implements UcitelePredmetu2Manager {
	// logovaci system
	private Logger logger = Logger.getLogger(UcitelePredmetu2ManagerImpl.class);
	/**
	 * Read once when the instance is created, so a later change of the logger level is not seen
	 * through this field.
	 */
	private boolean isDebugEnabled = logger.isDebugEnabled();
	// hlavni a jediny DAO tohoto managera
	private UcitelePredmetu2DAO ucitelePredmetu2DAO;

	/**
	 * Metoda vrátí seznam učitelů předmětů odpovídajících vyhledávacím kritériím.
	 * 
	 * @param searchBean
	 *            vyhledávací kritéria
	 * @return seznam nalezených záznamů
	 */

	public List<UcitelePredmetu2Data> getUcitelePredmetu(
			UcitelePredmetu2SearchBean searchBean) {
		return ucitelePredmetu2DAO.selectUcitelePredmetu(searchBean);
	}

	/**
	 * Metoda ověřuje, zda záznam o daném učiteli v DB existuje.
	 * 
	 * @param ucitelData
	 *            Učitel, který má být hledán v DB
	 * @return Pokud záznam o učiteli v DB je, vrací true, a v
	 *         opačném případě false
	 */
	public boolean jeJizVDB(UcitelData ucitelData) {
		// Existence means only that the DAO lookup returns a non-null record for these teacher and
		// subject values.
		return ucitelePredmetu2DAO.selectKonkretniUcitelPredmetu(ucitelData) != null;
	}

	/**
	 * Metoda vyhledá daného učitele v DB a ověří, zda je jen schvalovatelem.
	 * 
	 * @param ucitelData
	 *            Učitel, který má být zkontrolován
	 * @return Pokud záznam o učiteli existuje a učitel je v něm jen
	 *         schvalovatelem, vrací true, v opačném případě false.
	 */
	public boolean jeJenSchvalovatelVDB(UcitelData ucitelData) {
		// Hledej záznam o učiteli, a pokud takový existuje, rozhodni, zda
		// jde o výhradně schvalovatele.
		UcitelData ucitelZaznam = ucitelePredmetu2DAO
				.selectKonkretniUcitelPredmetu(ucitelData);
		logger.info("UcitelDataFormDB: " + ucitelZaznam);
		// A missing record also gives false, so false here cannot tell "no record" from "record
		// with other roles". Use jeJizVDB to tell them apart.
		if (ucitelZaznam == null) {
			return false;
		} else if (ucitelZaznam.isJenSchvalovatel()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Metoda vloží učitele do DB jako učitele daného předmětu.
	 * 
	 * @param ucitelData
	 *            Model učitele, který má být do databáze přidán
	 * @return výsledek vložení
	 */
	public int vlozUcitelePredmetu(UcitelData ucitelData) {
		return ucitelePredmetu2DAO.insertUcitelePredmetu(ucitelData);
	}

	/**
	 * Metoda aktualizuje existující záznam učitele předmětu.
	 * 
	 * @param ucitelData
	 *            Model učitele, jehož záznam má být upraven
	 * @return výsledek úpravy
	 */
	public int upravUcitelePredmetu(UcitelData ucitelData) {
		return ucitelePredmetu2DAO.updateUcitelePredmetu(ucitelData);
	}

	/**
	 * Metoda pro odstranění záznamu učitele předmětu.
	 * 
	 * @param ucitelData
	 *            Učitel, jehož záznam má být odstraněn
	 */
	public int smazUcitelePredmetu(UcitelData ucitelData) {
		return ucitelePredmetu2DAO.deleteUcitelePredmetu(ucitelData);
	}

	/**
	 * Metoda nastaví učiteli právo schvalovat žádosti.
	 */
	public int pridejSchvalovateleZadosti(UcitelData modelData) {
		return ucitelePredmetu2DAO.updateSchvalujeZadost(modelData);
	}

	/**
	 * If the record holds only the approver role, the whole row is deleted. Otherwise it is
	 * updated. When no record exists at all, the lookup returns false and this goes to the update
	 * branch.
	 */
	public int odeberSchvalovatelePredmetu(UcitelData modelData) {

		if (jeJenSchvalovatelVDB(modelData)) {
			logger
					.info("Pro ucitele existuje jen zaznam " + "schvalovatele, "
							+ "mazu cely zaznam: " + modelData);
			return smazUcitelePredmetu(modelData);
		}
		logger.info("Pro ucitele existuje i jiny zaznam nez " + "schvalovatele,"
				+ " delam update: " + modelData);
		return upravUcitelePredmetu(modelData);
	}
	
	/**
	 * Metoda pro svázání managera s DAO.
	 * 
	 * @param ucitelePredmetu2DAO [UcitelePredmetu2DAO] DAO tohoto managera
	 */
	public void setUcitelePredmetu2DAO(
			UcitelePredmetu2DAO ucitelePredmetu2DAO) {
		// Every method dereferences this DAO, so it must be set before the first call.
		this.ucitelePredmetu2DAO = ucitelePredmetu2DAO;
	}
}
