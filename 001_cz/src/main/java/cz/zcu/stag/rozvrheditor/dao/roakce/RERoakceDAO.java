/*
 * Declares persistence for RozvrhovaAkce: single-action insert, update and delete, lookups by
 * action id, grupIdno or skraIdno, and whole Rozvrh objects loaded from search criteria. It also
 * covers membership changes for groups of actions, krouzky and additional teachers, plus reads
 * that build per-krouzek, per-teacher and per-plan schedule items and object counts for a
 * building. Group changes report failure with REDatabaseException, while krouzek and teacher
 * changes return an int.
 */
package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.rozvrheditor.exceptions.REDatabaseException;
import cz.zcu.stag.rozvrheditor.logic.beans.ParametryNovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.PoctyObjektu;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.RozvrhPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhKrouzkuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhPlanuRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhUciteluItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ManualniKontrolaSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;

import java.util.List;

public interface RERoakceDAO {

	public abstract void insert(RozvrhovaAkce rozvrhovaAkce) throws REDatabaseException;

	public abstract void update(RozvrhovaAkce rozvrhovaAkce) throws REDatabaseException;

	public abstract void delete(RozvrhovaAkce rozvrhovaAkce) throws REDatabaseException;

	public abstract RozvrhovaAkce selectRozvrhovaAkce(Long roakIdno);

	/**
	 * Has no return value, so any result can reach the caller only through the passed
	 * ParametryNovychAkci.
	 */
	public abstract void selectPosledniRozvrhovaAkceOwnera(String prac, String predmet, String typAkce, ParametryNovychAkci pna);

	public abstract List<RozvrhovaAkce> selectRozvrhoveAkce(List<Long> roakIds);

	public abstract List<RozvrhovaAkce> selectRozvrhoveAkceByGrupIdno(Long grupIdno);

	public abstract List<RozvrhovaAkce> selectRozvrhoveAkceBySkraIdno(Long skraIdno);

	/**
	 * Both overloads take the nactiRoletu flag and differ only in the criterion type accepted.
	 */
	public abstract Rozvrh selectRozvrh(RozvrhSearchCriterium criterium, boolean nactiRoletu);

	public abstract Rozvrh selectRozvrh(SearchableToRozvrh criterium, boolean nactiRoletu);

	public abstract List<UcitelRozvrhoveAkce> selectDalsiUcitele(Long roakIdno);

	public abstract List<Krouzek> selectKrouzkyRoakce(Long roakIdno);

	/**
	 * A single flag selects between joining and separating the listed actions; database failure
	 * surfaces as REDatabaseException.
	 */
	public abstract void grupujAkce(List<RozvrhovaAkce> akce, boolean isGrupuj) throws REDatabaseException;
	
	public abstract void pridejAkceDoSkupiny(RozvrhovaAkce akceHlavni, RozvrhovaAkce akceNova, Integer plan) throws REDatabaseException;
	
	public abstract void odeberAkciZeSkupiny(RozvrhovaAkce akceRemove) throws REDatabaseException;

	/**
	 * These four methods take a primitive roakIdno, so a null id cannot be passed, and they return
	 * an int instead of throwing REDatabaseException.
	 */
	public abstract int odeberAkciZKrouzku(long roakIdno, String krouzekDelIdno);

	public abstract int pridejAkciDoKrouzku(long roakIdno, String krouzekInsertIdno);

	public abstract int odeberDalsihoUciteleAkce(long roakIdno, long ucitUcitIdentifier);

	public abstract int pridejDalsihoUciteleAkce(long roakIdno, UcitelRozvrhoveAkce ucitel);

	/* ********************************** */
	public abstract List<RozvrhKrouzkuItem> nactiRozvrhyKrouzku(List<Krouzek> krouzek);

	public abstract List<RozvrhUciteluItem> nactiRozvrhyUcitelu(List<Ucitel> ucitele);

	public abstract List<RozvrhPlanuRozvrhuItem> nactiRozvrhyPlanuRozvrhu(Rozvrh rozvrh);
	
	public abstract RozvrhPlanu selectRozvrhPlanu(StudijniPlan plan);
	
	public abstract Rozvrh selectRoakceProKontrolu(ManualniKontrolaSearchBean kontrola);
	
	public abstract PoctyObjektu selectPoctyObjektuVDB(String budova);

	public abstract SkupinaRozvrhovychAkci selectSkupinaAkci(Long grupIdno);
	
	/**
	 * Unlike the other write operations on groups, this one declares no checked exception.
	 */
	public abstract void updateSkupinaAkci(SkupinaRozvrhovychAkci sra);
}
