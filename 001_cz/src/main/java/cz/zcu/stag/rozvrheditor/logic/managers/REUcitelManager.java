package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.UcitelSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneCasyUcitele;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;

import java.util.List;

/**
 * Manages teachers and three separate per-teacher caches: the Ucitel objects, each teacher's
 * schedule (Rozvrh) and each teacher's requested times (REPozadovaneCasyUcitele). Each cache has
 * its own store, check and delete methods, so clearing one cache leaves the other two as they are.
 * A cacheIfAlready argument of true loads the data again even when an entry is already cached.
 * With false, the cached entry is kept.
 */
public interface REUcitelManager {
	
	/**
	 * Vrati datovy Objekt Ucitel podle jeho identifikatoru.
	 * @see #getUcitelJenZCache(Long)
	 * @param ucitIdno Identifikator (IDNO) ucitele
	 */
	Ucitel getUcitel(Long ucitIdno);
	
	/**
	 * Vrati datovy Objekt Ucitel, tak jak je ulozeny v cache ucitelu.
	 * <strong>UPOZORNENI:</strong> Znamena to tedy, ze ucitel <strong>nemusi</strong> byt v cache. Vyvolavajici metoda musi tuto skutecnost vzit v uvahu.
	 * @param ucitIdno Identifikator (IDNO) ucitele
	 */
	Ucitel getUcitelJenZCache(Long ucitIdno);
	
	/**
	 * Hleda ucitele dle zadanych vyhledavacich parametru.
	 * @param uziSearch vyhledavaci parametry
	 */
	List<Ucitel> searchForUcitel(UcitelSearchBean uziSearch);
	
	/**
	 * Naplni cache ucitelu.
	 */
	void fillCache();
	
	/**
	 * Zajisti, ze je cache ucitelu naplnena.
	 */
	void ensureCacheFilled();
	
	/**
	 * Ulozi daneho ucitele do cache ucitelu.
	 * @param ucitel
	 */
	void ulozUciteleDoCache(Ucitel ucitel);
	
	/**
	 * Nacachuje rozvrh ucitele
	 * @param ucitel Ucitel, pro ktereho se rozvrh vytahne.
	 * @param cacheIfAlready Pokud true, tak se rozvrh bude cachovat i kdyz je jiz nachachovan.
	 */
	Rozvrh nacachujRozvrhUcitele(Ucitel ucitel, boolean cacheIfAlready);
	
	/**
	 *  Seradi rozvrhy ucitelu rozvrhove akce.
	 *  @param rozvrhovaAkce Rozvrhova akce, jejiz ucitele se berou
	 */
	void seradRozvrhyUciteluRoakce(RozvrhovaAkce rozvrhovaAkce);
	
	/**
	 * Smaze z cache rozvrh pro daneho ucitele
	 * @param ucitel
	 */
	void smazNacachovanyRozvrhUcitele(Ucitel ucitel);
	
	/**
	 * Smaze z cache vsechny nactene rozvrhy ucitelu akce
	 * @param rozvrhovaAkce
	 */
	void smazNacachovaneRozvrhyUciteluRoakce(RozvrhovaAkce rozvrhovaAkce);
	
	/**
	 * Zjisti, jestli je v cache rozvrh pro daneho ucitele
	 * @param ucitel
	 */
	boolean jeRozvrhUciteleVCache(Ucitel ucitel);
	
	/**
	 * Ulozi rozvrh daneho ucitele do cache
	 * @param ucitel
	 * @param rozvrh
	 */
	void ulozRozvrhUciteleDoCache(Ucitel ucitel, Rozvrh rozvrh);
	
	/**
	 * Od rozvhove akce odebere dalsiho ucitele
	 * @param rozvrhovaAkce
	 * @param uciteleAkce
	 */
	void odeberDalsihoUciteleAkce(RozvrhovaAkce rozvrhovaAkce, UcitelRozvrhoveAkce uciteleAkce);
	
	/**
	 * Pridej dalsiho ucitele k rozvrhove akci
	 * @param rozvrhovaAkce
	 * @param uciteleAkce
	 */
	void pridejDalsihoUciteleAkce(RozvrhovaAkce rozvrhovaAkce, UcitelRozvrhoveAkce uciteleAkce);
	
	/**
	 * Pridej vsechny zadane ucitele uvedene v parametru k rozvrhove akci
	 * @param rozvrhovaAkce
	 * @param vsichniUciteleRoakceList
	 */
	void pridejDalsiUciteleAkce(RozvrhovaAkce rozvrhovaAkce, List<UcitelRozvrhoveAkce> vsichniUciteleRoakceList);
	
	/**
	 * Pridej kolizi k parametrum alternativy akce
	 * @param operator Parametry alternativy akce
	 * @param kolize Kolize k pridani
	 */
	void pridejKolizeRoakce(AkceAlternativeParams operator, Kolize kolize);
	
	/**
	 * Pridej kolizi s ohledem na doporucene casy
	 * @param operator Parametry alternativy akce
	 * @param kolize Kolize k pridani
	 * @param vyuziva Pouzivam tuto kolizi s navrzenym (doporucenym) casem?
	 */
	void pridejKolizeRoakceDoporuceneCasy(AkceAlternativeParams operator, Kolize kolize, boolean vyuziva);
	
	/**
	 * Vrati vsechny instance ucitelu zadane rozvrhove akce
	 * @param roak
	 */
	List<UcitelRozvrhoveAkce> getVsichniUciteleRoakce(RozvrhovaAkce roak);
	
	/**
	 * Nacachuje pozadovane casy pro daneho ucitele
	 * @param ucitel
	 * @param check Zda zkontrolovat cache na existenci
	 */
	REPozadovaneCasyUcitele nacachujPozadovaneCasyUcitele(Ucitel ucitel, boolean check);
	
	/**
	 * Ulozi pozadovane casy ucitele do cache
	 * @param ucitel
	 * @param casy
	 */
	void ulozPozadovaneCasyDoCache(Ucitel ucitel, REPozadovaneCasyUcitele casy);
	
	/**
	 * Smaze z cache pozadovane casy pro daneho ucitele
	 * @param ucitel
	 */
	void smazNacachovaneCasyUcitele(Ucitel ucitel);
	
	/**
	 * Nacachuje nebo aktualizuje pozadovane casy vsech ucitelu, kteri se v danem rozvrhu vyskytuji.
	 * @param rozvrh Rozvrh, podle ktereho se budou ucitele brat
	 * @param cacheIfAlready Pokud true, tak se pozdavky budou cachovat i kdyz jsou jiz nachachovany.
	 */
	void nactiPozadovaneCasyUciteluRozvrhu(Rozvrh rozvrh, boolean cacheIfAlready);
	
	/**
	 * Nacachuje nebo aktualizuje pozadovane casy vsech zadanych ucitelu.
	 * @param vsichniUcitele Ucitele, pro ktere se budou casy aktualizovat
	 * @param cacheIfAlready Pokud true, tak se pozdavky budou cachovat i kdyz jsou jiz nachachovany.
	 */
	void nactiPozadovaneCasyUcitelu(List<Ucitel> vsichniUcitele, boolean cacheIfAlready);
	
	/**
	 * Nacte seznam ucitelu, kteri maji nastaven zadany predmet
	 * @param predmetVarianta Predmet+varianta dle ktereho se budou brat ucitele
	 */
	List<UcitelPredmetu> getUcitelePredmetu(PredmetVarianta predmetVarianta);
	
	/**
	 * Adds a single requested time. Unlike ulozPozadovaneCasyDoCache, which stores a teacher's
	 * whole REPozadovaneCasyUcitele, these three methods each work on one REPozadovanyCas and
	 * return their outcome as a boolean.
	 */
	boolean pridejPozadavekUcitele(REPozadovanyCas cas);
	
	/**
	 * Changes one requested time that a teacher already has, rather than replacing the teacher's
	 * whole set.
	 */
	boolean upravPozadavekUcitele(REPozadovanyCas cas);
	
	/**
	 * Removes one requested time. smazNacachovaneCasyUcitele, by contrast, drops the teacher's
	 * whole cached set.
	 */
	boolean smazPozadavekUcitele(REPozadovanyCas cas);
	
}
