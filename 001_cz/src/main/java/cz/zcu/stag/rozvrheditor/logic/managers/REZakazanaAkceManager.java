package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;

import java.util.List;

/**
 * Manages the forbidden actions (ZakazanaAkce) of a schedule action, both in the database and in
 * the action's own list. undoUpravyZA takes the same puvodni and nova pair as upravZA, in the same
 * order.
 */
public interface REZakazanaAkceManager {
	
	/**
	 * Zjisti zakazane akce dane rozvrhove akce
	 * @param rozvrhovaAkce
	 */
	ZakazanaAkceList obnovZakazaneAkceRoakce(RozvrhovaAkce rozvrhovaAkce);

	/**
	 * Nacte zakazane akce rozvrhove akce, pokud jeste nactene nejsou.
	 *
	 * @param onBackground true = nacist v tasku na pozadi (vraci se pak null, pokud jeste nejsou nactene)
	 * @return zakazane akce akce
	 */
	ZakazanaAkceList getZakazaneAkceRoakce(RozvrhovaAkce rozvrhovaAkce, boolean onBackground);

	/**
	 * Nacte zakazane akce vsech akci rozvrhu, ktere je jeste nemaji nactene.
	 *
	 * @param onBackground true = nacist v tasku na pozadi
	 */
	void nacachujZakazaneAkceRozvrhu(Rozvrh rozvrh, boolean onBackground);
	
	/**
	 * Prida zakazanou akci k rozvrhove akci (do DB)
	 * @param roakce
	 * @param zakAkce
	 */
	ZakazanaAkce pridejZA(RozvrhovaAkce roakce, ZakazanaAkce zakAkce);
	
	/**
	 * Pridej kolekci zakz. akci k rozvrhove akci.
	 * @param roakce
	 * @param zakAkce
	 */
	void pridejZAList(RozvrhovaAkce roakce, List<ZakazanaAkce> zakAkce);
	
	/**
	 * Smaze zadanou zakazanou akci, ktera patri k danau rozvrhove akci (z DB)
	 * @param zakAkce
	 */
	boolean smazZA(ZakazanaAkce zakAkce);
	
	/**
	 * Smaze vsechny zakazane akce - zadane - v kolekci
	 * @param zakAkceList
	 * @param roakce
	 */
	void smazZAList(List<ZakazanaAkce> zakAkceList, RozvrhovaAkce roakce);
	
	/**
	 * Pro danou rozvrhovou akci udela uprava dane zakaz. akce (ulozi do databaze)
	 * @param rozvrhovaAkce
	 * @param puvodni puvodni zakazana akce
	 * @param nova editovana zakazana akce
	 */
	void upravZA(RozvrhovaAkce rozvrhovaAkce, ZakazanaAkce puvodni, ZakazanaAkce nova);
	
	/**
	 * Vrati zpet editaci zakazane akce - ulozi do databaze
	 * @param rozvrhovaAkce
	 * @param puvodni puvodni zakazana akce
	 * @param nova editovana zakazana akce
	 */
	void undoUpravyZA(RozvrhovaAkce rozvrhovaAkce, ZakazanaAkce puvodni, ZakazanaAkce nova);
	
}
