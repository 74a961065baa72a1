package cz.zcu.stag.rwdao.rozhodnuti.manager;

import cz.zcu.stag.rwdao.rozhodnuti.bean.SpisPropojeniDokumentuBean;

/**
 * Manager pro rozhodnuti a jejich navaznost na podaci denik.
 */
public interface RozhodnutiManager {

	/**
	 * Vrati propojeni dokumentu v podacim deniku (predchozi a souvisejici podani) pro dane podani.
	 *
	 * @param podeidno identifikator podani
	 * @return propojeni; pokud podani neexistuje, DAO vyhodi vyjimku
	 */
	SpisPropojeniDokumentuBean selectSpisPropojeniDokumentuData(int podeidno);

	/**
	 * Oznaci podani jako zpracovane k dnesnimu datu.
	 *
	 * @param podeidno identifikator podani
	 * @return true, pokud bylo podani nalezeno a oznaceno
	 */
	boolean oznacPodaniJakoZpracovane(String podeidno);
}
