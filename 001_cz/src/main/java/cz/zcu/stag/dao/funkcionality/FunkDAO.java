package cz.zcu.stag.dao.funkcionality;

import cz.zcu.stag.beans.funkcionality.FunkData;
import cz.zcu.stag.beans.funkcionality.FunkOblast;
import cz.zcu.stag.beans.funkcionality.FunkPodminenost;
import cz.zcu.stag.beans.funkcionality.FunkSearchBean;
import cz.zcu.stag.beans.funkcionality.FunkVykon;

import java.util.List;

/**
 * Metody pro spravu funkcionalit v databazi.
 */
public interface FunkDAO {

	/**
	 * Insert zakladnich informaci o nove funkcionalite
	 *
	 * @param record zaznam funkcionality
	 *
	 * @return Novy klic v databazi
	 */
	int insertNovouFunkcionalitu(FunkData record);

	/**
	 * Insert jednoho vyskytu mista v systemu, kde se funkcionalita uziva
	 *
	 * @param funkVykon zaznam mista vykonavani
	 */
	int insertVykonFunkcionality(FunkVykon funkVykon);

	/**
	 * Insert jednoho vyskytu oblasti, do ktere funkcionalita patri
	 *
	 * @param record zaznam oblasti
	 */
	void insertOblastFunkcionality(FunkOblast record);

	/**
	 * Insert jednoho vyskytu podminenosti funkcionality jinou funkcionalitou.
	 *
	 * @param record zaznam podminenosti
	 */
	void insertPodminenostFunkcionality(FunkPodminenost record);

	/**
	 * Update zakladnich informaci o funkcionalite
	 *
	 * @param record zaznam funkcionality
	 */
	void updateFunkcionality(FunkData record);

	/**
	 * Update jednoho vyskytu mista v systemu, kde se funkcionalita uziva
	 *
	 * @param record zaznam mista vykonavani
	 */
	void updateVykonFunkcionality(FunkVykon record);

	/**
	 * Update zaznamu pro jeden vyskyt oblasti, do ktere funkcionalita patri
	 *
	 * @param record zaznam oblasti
	 */
	void updateOblastFunkcionality(FunkOblast record);

	/**
	 * Update jednoho vyskytu podminenosti funkcionality jinou funkcionalitou.
	 *
	 * @param record zaznam podminenosti
	 */
	void updatePodminenostFunkcionality(FunkPodminenost record);

	/**
	 * Delete funkcionality
	 *
	 * @param record zaznam funkcionality
	 */
	void deleteFunkcionalitu(FunkData record);

	/**
	 * Delete jednoho vyskytu mista v systemu, kde se funkcionalita uziva
	 *
	 * @param record zaznam mista vykonavani
	 */
	void deleteVykonFunkcionality(FunkVykon record);

	/**
	 * Delete jednoho vyskytu konkretni oblasti, do ktere funkcionalita patri
	 *
	 * @param record zaznam oblasti
	 */
	void deleteOblastFunkcionality(FunkOblast record);

	/**
	 * Delete jednoho vyskytu podminenosti funkcionality jinou funkcionalitou.
	 *
	 * @param record zaznam podminenosti
	 */
	void deletePodminenostFunkcionality(FunkPodminenost record);

	/**
	 * Vrati seznam funkcionalit.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return vsechny zaznamy (mozna jen jeden)
	 */
	List<FunkData> selectSeznamFunkcionalit(FunkSearchBean searchBean);

	/**
	 * Vrati informace o funkcionalite, pro kterou je dotaz.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return vsechny zaznamy (mozna jen jeden)
	 */
	List<FunkData> selectInfoOFunkcionalite(FunkSearchBean searchBean);

	/**
	 * Vrati seznam vsech oblasti, ve ktere lze funkcionalitu uzivat.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return vsechny zaznamy (mozna jen jeden)
	 */
	List<FunkOblast> selectOblastiFunkcionality(FunkSearchBean searchBean);

	/**
	 * Vrati seznam vsech mist vykonavani dane funkcionality.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return vsechny zaznamy (mozna jen jeden)
	 */
	List<FunkVykon> selectVykonavaniFunkcionality(FunkSearchBean searchBean);

	/**
	 * Vrati seznam vsech podminenosti dane funkcionality jinou funkcionalitou.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return vsechny zaznamy (mozna jen jeden)
	 */
	List<FunkPodminenost> selectPodminenostiFunkcionality(FunkSearchBean searchBean);

	/**
	 * Vrati seznam vsech funkcionalit, ktere jsou podmineny danou funkcionalitou.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return vsechny zaznamy (mozna jen jeden)
	 */
	List<FunkPodminenost> selectPodmineneFunkcionality(FunkSearchBean searchBean);

	/**
	 * Vytahne vsechny vazby funkcionalit.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return vsechny zaznamy (mohou byt delsi, zalezi kolik je kombinaci)
	 */
	List<FunkData> selectVsechnyVazby(FunkSearchBean searchBean);

	/**
	 * Vrati seznam funkcionalit pro vizualni zobrazeni.
	 *
	 * @param searchBean - vyhledavaci kriteria
	 *
	 * @return seznam funkcionalit
	 */
	List<FunkData> selectVizualSeznamFunkcionalit(FunkSearchBean searchBean);

}
