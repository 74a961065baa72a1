/*
 * Declares the operations on schedule actions and groups of actions that REStaticAccess hands out
 * to callers. Several lookups come in pairs: one takes an id, and its FromCache twin reads only
 * the cache. Matching save...ToCache methods put objects into the cache. Save, delete, restore and
 * group-membership changes report their outcome as a boolean, while the rest return data or
 * nothing.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.ParametryNovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.PoctyObjektu;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;

import java.util.List;

public interface RERozvrhovaAkceManager {

	boolean save(RozvrhovaAkce akce);

	boolean obnovSmazanouRoakci(RozvrhovaAkce rozvrhovaAkce);

	boolean delete(RozvrhovaAkce akce);

	RozvrhovaAkce getRozvrhovaAkce(Long roakceId);

	/**
	 * Twin of getRozvrhovaAkce; which sources each one consults is up to the implementation.
	 */
	RozvrhovaAkce getRozvrhovaAkceFromCache(Long roakceId);

	void removeRozvrhovaAkceFromCache(RozvrhovaAkce roakce);

	RozvrhovaAkce saveRoakceToCache(RozvrhovaAkce roakce);

	Rozvrh selectRozvrh(RozvrhSearchCriterium kriterium);

	List<UcitelRozvrhoveAkce> obnovDalsiUciteleRoakce(RozvrhovaAkce akce);

	void pridejUciteleDoDalsichUciteluRoakce(RozvrhovaAkce akce, UcitelRozvrhoveAkce utilitel);

	void odeberUciteleZDalsichUciteluRoakce(RozvrhovaAkce akce, UcitelRozvrhoveAkce utilitel);

	List<Krouzek> obnovKrouzkyRoakce(RozvrhovaAkce akce);

	void pridejKrouzekDoKrouzkuRoakce(RozvrhovaAkce akce, Krouzek krouzek);

	void odeberKrouzekZKrouzkuRoakce(RozvrhovaAkce akce, Krouzek krouzek);

	void grupujAkce(List<RozvrhovaAkce> akce);

	void odgrupujAkci(RozvrhovaAkce akce);

	void rereadRozvrhovaAkce(RozvrhovaAkce akce);

	/**
	 * Three loaders share one shape, each taking a Rozvrh plus a flag that asks whether already
	 * loaded data should be refreshed.
	 */
	void nactiRozvrhyKrouzkuRozvrhu(Rozvrh rozvrh, boolean refreshKrouzek);

	void nactiRozvrhyUciteluRozvrhu(Rozvrh rozvrh, boolean refreshUcitel);

	void nactiRozvrhyPlanuRozvrhu(Rozvrh rozvrh, boolean refreshPlan);

	void nactiPosledniRozvrhovaAkceOwnera(ParametryNovychAkci params);

	PoctyObjektu selectPoctyObjektuVDB(String ownerPredmetu);

	SkupinaRozvrhovychAkci getSkupinaAkci(Long id);

	SkupinaRozvrhovychAkci getSkupinaAkciFromCache(Long id);

	SkupinaRozvrhovychAkci saveSkupinaAkciToCache(SkupinaRozvrhovychAkci skupina);

	/**
	 * Takes the Integer odecistOd that ulozSkupinuAkci also accepts, so both routes that store a
	 * group receive the same value.
	 */
	boolean pridejAkceDoSkupiny(RozvrhovaAkce main, RozvrhovaAkce prevod, Integer odecistOd);

	boolean odeberAkciZeSkupiny(RozvrhovaAkce roakce);

	void ulozSkupinuAkci(SkupinaRozvrhovychAkci skupina, Integer odecistOd);
}
