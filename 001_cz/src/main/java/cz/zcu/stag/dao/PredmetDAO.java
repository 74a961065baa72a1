package cz.zcu.stag.dao;

import java.util.List;

/**
 * Definuje chovani DAO tridy pro perzistentni data tykajici se vyuky.
 */
public interface PredmetDAO {

	/**
	 * Metoda vraci seznam studentu zapsanych na predmetu.
	 * 
	 * @param zkr_kat Zkratka katedry, ke ktere je predmet prirazen
	 * @param zkr_pred Zkratka predmetu
	 * @param semestr Semestr, ve kterem byl predmet akreditovany
	 * @return Colleciton objektu s informacemi o jednotlivych studentech.
	 */
	List selectStudentiNaPredmetu(String zkr_kat, String zkr_pred, String semestr);
	
	/**
	 * Metoda vraci seznam zkousek vypsanych na predmetu.
	 * 
	 * @param zkr_kat Zkratka katedry, ke ktere je predmet prirazen
	 * @param zkr_pred Zkratka predmetu
	 * @param semestr Semestr, ve kterem byl predmet akreditovany
	 * @return Colleciton objektu s informacemi o jednotlivych zkouskach.
	 */
	List selectVypsaneZkouskyPredmetu(String zkr_kat, String zkr_pred, String semestr);
}
