package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.RozvrhPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KombinaceSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.OborSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ProgramSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RocnikSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;

import java.util.List;

/**
 * Správce pro práci se studijními plány, programy a obory
 */
public interface REPlanManager {
	
	
	/**
	 * Vrati program dle id. Znovu volat pouze pokud se nezmenil
	 * @param stprIdno
	 * @return
	 */
	public StudijniProgram getStudijniProgram(Long stprIdno);

	/**
	 * Vrati programy dle searchbeanu
	 * @param searchBean
	 * @return
	 */
	public List<StudijniProgram> searchForProgram(ProgramSearchBean searchBean);
	
	/**
	 * Vrati obor dle id. Znovu volat pouze pokud se nezmenil
	 * @param oborIdno
	 * @return
	 */
	public Obor getObor(Long oborIdno);

	/**
	 * Vrati obory dle searchbeanu
	 * @param searchBean
	 * @return
	 */
	public List<Obor> searchForObor(OborSearchBean searchBean);
	
	/**
	 * Vrati plan dle id. Znovu volat pouze pokud se nezmenil
	 * @param stplIdno
	 * @return
	 */
	public StudijniPlan getPlan(Long stplIdno);

	/**
	 * Vrati plany dle searchbeanu
	 * @param searchBean
	 * @return
	 */
	public List<StudijniPlan> searchForPlan(PlanSearchBean searchBean);
	
	/**
	 * Vrati kombinaci dle id. Znovu volat pouze pokud se nezmenila
	 * @param kombIdno
	 * @return
	 */
	public Kombinace getKombinace(Long kombIdno);

	/**
	 * Vrati kombinace dle searchbeanu
	 * @param searchBean
	 * @return
	 */
	public List<Kombinace> searchForKombinace(KombinaceSearchBean searchBean);
	
	/**
	 * Vrati rocniky dle searchbeanu
	 * @param searchBean
	 * @return
	 */
	public List<Rocnik> searchForRocnik(RocnikSearchBean searchBean);
	
	/**
	 * Nacachuje do pameti programy, obory, plany a kombinace pro vybrany rok.
	 */
	public void fillCache();
	
	/**
	 * Zajisti, ze jsou v cache nactene programy, obory, plany a kombinace.
	 */
	public void ensureCacheFilled();	
	
	/**
	 * Vrati rozvrh planu plan. Pokud uz rozvrh planu v cache existuje, vrati jej z cache.
	 * Pokud neexistuje, nacte ho z db a ulozi do cache.
	 * @param plan
	 * @param onBackground zda spustit task na pozadi
	 */
	public RozvrhPlanu nacachujRozvrhPlanu(StudijniPlan plan, boolean onBackground);
	
	/**
	 * Vlozi do cache obdobi rozvrh planu
	 * @param plan
	 * @param rozvrh
	 */
	public void ulozRozvrhPlanuDoCache(StudijniPlan plan, RozvrhPlanu rozvrh);

	/**
	 * Načte rozvrh plánu z cache. Nepokouší se jej načítat z db
	 * @param plan
	 * @return
	 */
	public RozvrhPlanu nactiRozvrhPlanuJenZCache(StudijniPlan plan);
	
	/**
	 * Smaze z cache rozvrhy planu, ve kterych je dany predmet.
	 * @param predmetVarianta
	 */
	public void smazCacheRozvrhuPlanuPredmetu(PredmetVarianta predmetVarianta);
	
	/**
	 * Vycisti cache rozvrhu planu
	 */
	public void smazCacheRozvrhuPlanu();
	
	/**
	 * Seradi nacachovane rozvrhy planu, ve kterych je predmet roakce
	 * @param roakce
	 */
	public void seradRozvrhyPlanuRoakce(RozvrhovaAkce roakce);	
	
	/**
	 * Prida do kolize kolize roakce s rozvrhy planu jejiho predmetu
	 * @param akceParams
	 * @param kolize
	 */
	public void pridejKolizeRoakce(AkceAlternativeParams akceParams, Kolize kolize);
		
}
