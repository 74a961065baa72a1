package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.plan.REPlanDAO;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.RozvrhPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhPlanuRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KombinaceSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.OborSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ProgramSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RocnikSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetyPlanuSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.PlanRozvrhKolizeItem;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps years' programmes, fields, plans and combinations in the year cache as maps keyed by id,
 * and plan schedules in the period cache as a map keyed by StudijniPlan.
 */
public class REPlanManagerImpl implements REPlanManager{
	
	/**
	 * Staticka cache pro aktualni obdobi
	 */
	private Cache staticCacheObdobi;
	
	/**
	 * Staticka cache pro aktualni rok
	 */
	private Cache staticCacheRok;	
	
	
	/**
	 * dao
	 */
	private REPlanDAO rePlanDAO;
	
	private CommonProgramSettings commonProgramSettings;
	
	private REPredmetManager rePredmetManager;
	
	private RERoakceDAO reRoakceDAO;
	
	private REKontrolyManager reKontrolyManager;
	
	private RETaskManager reTaskManager;
	
	
	/**
	 * Klice polozek cache s mapami nactenych planu, programu, oboru a kombinaci.
	 */
	private static final String PLAN_MAP_ITEM = "planMap"; //Id planu ku planu
	private static final String PROGRAM_MAP_ITEM = "programMap"; //Id programu ku programu
	private static final String OBOR_MAP_ITEM = "oborMap"; //Id oboru ku oboru
	private static final String KOMBINACE_MAP_ITEM = "kombMap"; //Id kombinace ku kombinaci

	
	public static final String CACHE_ITEM = "plany";
	public static final String ROZVRHY_PLANU_ITEM = "planyrozplanu";//cache item pro rozvrhy planu
	
	@Override
	public void ensureCacheFilled(){
		// Each getter fills the cache only if its own item is missing. Calling all four makes sure
		// every item is present.
		getProgramyMap();
		getOboryMap();
		getPlanyMap();
		getKombinaceMap();
	}
	
	@Override
	public RozvrhPlanu nacachujRozvrhPlanu(StudijniPlan plan, boolean onBackground){
		// A null plan returns null without starting a task.
		if(plan==null) return null;
		TaskNacachujRozvrhPlanu task = new TaskNacachujRozvrhPlanu(plan);
		return reTaskManager.runTask(task, onBackground);
	}
	
	@Override
	public void ulozRozvrhPlanuDoCache(StudijniPlan plan, RozvrhPlanu rozvrh){
		// The schedule map lives in the period cache and is created on first use with room for 128
		// plans. Lookups rely on StudijniPlan equality.
		Map<StudijniPlan, RozvrhPlanu> map = (Map<StudijniPlan, RozvrhPlanu>) staticCacheObdobi.get(ROZVRHY_PLANU_ITEM);
		if(map==null){
			map = new HashMap<StudijniPlan, RozvrhPlanu>(128);
			staticCacheObdobi.insert(ROZVRHY_PLANU_ITEM, map);
		}
		map.put(plan, rozvrh);
	};
	
	@Override
	public RozvrhPlanu nactiRozvrhPlanuJenZCache(StudijniPlan plan){
		// Even a read creates the empty map, so a later store finds it present.
		Map<StudijniPlan, RozvrhPlanu> map = (Map<StudijniPlan, RozvrhPlanu>) staticCacheObdobi.get(ROZVRHY_PLANU_ITEM);
		if(map==null){
			map = new HashMap<StudijniPlan, RozvrhPlanu>(128);
			staticCacheObdobi.insert(ROZVRHY_PLANU_ITEM, map);
		}
		return map.get(plan);	
	}
	
	@Override
	public void smazCacheRozvrhuPlanuPredmetu(PredmetVarianta predmetVarianta){
		Map<StudijniPlan, RozvrhPlanu> map = (Map<StudijniPlan, RozvrhPlanu>) staticCacheObdobi.get(ROZVRHY_PLANU_ITEM);
		// Nothing is cached, so there is nothing to invalidate.
		if(map==null) return;
		List<PredmetPlanu> planyPredmetu = rePredmetManager.nacachujPlanyPredmetu(predmetVarianta, false);
		for(PredmetPlanu predmetPlanu : planyPredmetu){
			if(predmetPlanu!=null) map.remove(predmetPlanu.getPlan());
		}
	}
	
	@Override
	public void smazCacheRozvrhuPlanu(){
		// Drops the whole map. The next store creates a new one.
		staticCacheObdobi.remove(ROZVRHY_PLANU_ITEM);
	}
		
	@Override
	public void seradRozvrhyPlanuRoakce(RozvrhovaAkce roakce){
		// Only schedules already in the cache are sorted. None are loaded.
		List<PredmetPlanu> plany = rePredmetManager.nacachujPlanyPredmetu(roakce.getPredmet(), false);
		if(plany==null) return;
		for(PredmetPlanu pp:plany){
			RozvrhPlanu rozvrhPlanu = nactiRozvrhPlanuJenZCache(pp.getPlan());
			if(rozvrhPlanu!=null) rozvrhPlanu.sortRozvrh();
		}
	}
	
	/**
	 * A missing map triggers fillCache, which rebuilds all four maps, not only this one. With no
	 * year selected nothing is inserted, and this returns null.
	 */
	private Map<Long, StudijniPlan> getPlanyMap(){
		Map<Long, StudijniPlan> result = (Map<Long, StudijniPlan>) staticCacheRok.get(PLAN_MAP_ITEM);
		if(result==null){
			fillCache(); //nacache znovu plany
			//Vrati tento item znovu, nyni by mel existovat
			result=(Map<Long, StudijniPlan>) staticCacheRok.get(PLAN_MAP_ITEM);
		}
		return result;
	}
	
	private Map<Long, StudijniProgram> getProgramyMap(){
		Map<Long, StudijniProgram> result = (Map<Long, StudijniProgram>) staticCacheRok.get(PROGRAM_MAP_ITEM);
		if(result==null){
			fillCache(); //nacache znovu programy
			//Vrati tento item znovu, nyni by mel existovat
			result=(Map<Long, StudijniProgram>) staticCacheRok.get(PROGRAM_MAP_ITEM);
		}
		return result;
	}
	
	private Map<Long, Obor> getOboryMap(){
		Map<Long, Obor> result = (Map<Long, Obor>) staticCacheRok.get(OBOR_MAP_ITEM);
		if(result==null){
			fillCache(); //nacache znovu obory
			//Vrati tento item znovu, nyni by mel existovat
			result=(Map<Long, Obor>) staticCacheRok.get(OBOR_MAP_ITEM);
		}
		return result;
	}
	
	private Map<Long, Kombinace> getKombinaceMap(){
		Map<Long, Kombinace> result = (Map<Long, Kombinace>) staticCacheRok.get(KOMBINACE_MAP_ITEM);
		if(result==null){
			fillCache(); //nacache znovu kombinace
			//Vrati tento item znovu, nyni by mel existovat
			result=(Map<Long, Kombinace>) staticCacheRok.get(KOMBINACE_MAP_ITEM);
		}
		return result;
	}
	
	
	@Override
	public List<StudijniPlan> searchForPlan(PlanSearchBean searchBean) {
		return rePlanDAO.searchForPlan(searchBean);		
	}
	
	@Override
	public StudijniPlan getPlan(Long stplIdno){
		return getPlanyMap().get(stplIdno);
	}
	
	@Override
	public StudijniProgram getStudijniProgram(Long stprIdno){
		if(stprIdno==null) return null;
		Map<Long, StudijniProgram> map = getProgramyMap();
		// containsKey is used, not a null check, so a null returned by the DAO is also kept and
		// the database is not asked again for the same id.
		if(map.containsKey(stprIdno)) return map.get(stprIdno);
		StudijniProgram program = rePlanDAO.selectProgram(stprIdno);
		// Entries loaded one by one join the year map and stay there until fillCache replaces the
		// map.
		map.put(stprIdno, program);
		return program;
	}
	
	
	@Override
	public List<StudijniProgram> searchForProgram(ProgramSearchBean searchBean){
		return rePlanDAO.searchForProgram(searchBean);
	}
	
	@Override
	public Obor getObor(Long oborIdno){
		if(oborIdno==null) return null;
		Map<Long, Obor> map = getOboryMap();
		if(map.containsKey(oborIdno)) return map.get(oborIdno);
		Obor obor = rePlanDAO.selectObor(oborIdno);
		map.put(oborIdno, obor);
		return obor;
	}
	
	@Override
	public List<Obor> searchForObor(OborSearchBean searchBean) {
		return rePlanDAO.searchForObor(searchBean);
	}
	
	@Override
	public Kombinace getKombinace(Long kombIdno){
		if(kombIdno==null) return null;
		Map<Long, Kombinace> map = getKombinaceMap();
		if(map.containsKey(kombIdno)) return map.get(kombIdno);
		Kombinace kombinace = rePlanDAO.selectKombinace(kombIdno);
		map.put(kombIdno, kombinace);
		return kombinace;
	}
	
	@Override
	public List<Kombinace> searchForKombinace(KombinaceSearchBean searchBean){
		return rePlanDAO.searchForKombinace(searchBean);
	}
	
	@Override
	public List<Rocnik> searchForRocnik(RocnikSearchBean searchBean){
		return rePlanDAO.searchForRocnik(searchBean);
	}
	
	/**
	 * Nacachuje do pameti programy, obory, plany a kombinace pro vybrany rok.
	 */
	@Override
	public void fillCache(){
		// With no selected year the existing cache items are left as they are.
		if(commonProgramSettings.getVybranyRok()==null) return;
		TimeMeter timeMeter=new TimeMeter();
		
		//Programy
		List<StudijniProgram> programyList = rePlanDAO.selectVsechnyProgramy();
		// Capacity equal to the count with load factor 1 avoids any resize while filling. For
		// example, 300 entries give a 512-slot table. With duplicate ids the later entry wins.
		Map<Long, StudijniProgram> programMap = new HashMap<Long, StudijniProgram>(programyList.size(), 1);
		for(StudijniProgram program:programyList){
			programMap.put(program.getStprIdno(), program);
		}
		// Each map is stored as soon as it is built. A failure later on leaves the earlier maps
		// replaced and the later ones unchanged.
		staticCacheRok.insert(PROGRAM_MAP_ITEM, programMap);
		
		//Obory
		List<Obor> oborList = rePlanDAO.selectVsechnyOboryProRok(commonProgramSettings.getVybranyRok());
		Map<Long, Obor> oborMap = new HashMap<Long, Obor>(oborList.size(), 1);
		for(Obor obor:oborList){
			oborMap.put(obor.getOborIdno(), obor);
		}
		staticCacheRok.insert(OBOR_MAP_ITEM, oborMap);
		
		//Plany
		List<StudijniPlan> planyList = rePlanDAO.selectVsechnyPlanyProRok(commonProgramSettings.getVybranyRok());
		Map<Long, StudijniPlan> planyMap = new HashMap<Long, StudijniPlan>(planyList.size(), 1);
		for(StudijniPlan plan:planyList){
			planyMap.put(plan.getStplIdno(), plan);
		}
		staticCacheRok.insert(PLAN_MAP_ITEM, planyMap);
		
		//Kombinace
		List<Kombinace> kombinaceList = rePlanDAO.selectVsechnyKombinaceProRok(commonProgramSettings.getVybranyRok());
		Map<Long, Kombinace> kombinaceMap = new HashMap<Long, Kombinace>(kombinaceList.size(), 1);
		for(Kombinace kombinace:kombinaceList){
			kombinaceMap.put(kombinace.getKombIdno(), kombinace);
		}
		staticCacheRok.insert(KOMBINACE_MAP_ITEM, kombinaceMap);
		
		timeMeter.logDebugTime("Nacteni stud. plánů, programů, oborů a kombinací pro rok " + commonProgramSettings.getVybranyRok() + " z DB do cache, " + (oborList.size() + programyList.size() + kombinaceList.size() + planyList.size()) + " polozek"); 
	}

	/**
	 * Prida do kolize kolize akce s rozvrhy planu, ve kterych je predmet akce.
	 * Je-li v parametrech zadany konkretni plan a kolizi s nim nelze urcit, nastavi se priznak koliziNelzeUrcit.
	 * @param akceParams
	 * @param kolize
	 */
	@Override
	public void pridejKolizeRoakce(AkceAlternativeParams akceParams, Kolize kolize){
		
		RozvrhovaAkce akce = akceParams.getRozvrhovaAkce();
		DenVTydnu den = akceParams.getDen();
		PredmetPlanu plan = akceParams.getPlan();
		
		KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(REKontrolyManager.KONTROLA_KOLIZE_PLAN_ROZVRH);
		PredmetyPlanuSettings predmetyOboruSettings = commonProgramSettings.getPredmetyOboruSettings();
		
		//Pokud nejsou nastaveny statuty nebo typy kolizi, kolizi planu nelze urcit
		if(predmetyOboruSettings.getKolizeStatutu()==0 || predmetyOboruSettings.getKolizeTypu()==0){
			// The undeterminable flag is set only when a specific plan was requested. Otherwise
			// the method just adds nothing.
			if(plan!=null) kolize.setKoliziNelzeUrcit(true);
			return;
		} 

		//Akce jeste nemá vyplněný předmět, nelze určit kolizi planem
		if(akce.getPredmet()==null){
			if(plan!=null) kolize.setKoliziNelzeUrcit(true);
			return;  
		}
		//Plany predmetu akce
		List<PredmetPlanu> plany = rePredmetManager.nacachujPlanyPredmetu(akce.getPredmet(), false);
		//Je-li zadany konkretni plan, kontroluje se jen ten
		
		if(plan!=null) {
			// A plan that was requested but is not among the subject's plans cannot be judged, so
			// the collision is marked undeterminable rather than reported as empty.
			if(plany==null || !plany.contains(plan)) {
				kolize.setKoliziNelzeUrcit(true);
				return; //zadany plan neni mezi plany predmetu
			}
			// From here on only the requested plan is checked.
			plany = new ArrayList(1);
			plany.add(plan);
		}
	
		if(plany==null) return; //predmet nema zadne plany
		// The loop works on its own copy, so changes to the list returned by nacachujPlanyPredmetu
		// during the loop do not affect it.
		plany = new ArrayList(plany);


		//kontrola vsech moznych planu
		for(PredmetPlanu predmetPlanu:plany){
			
			//kontrola statutu predmetu
			if(!((predmetPlanu.getStatut()=='A' && predmetyOboruSettings.getStatutKolizeMuzeByt().contains("A")) ||
				(predmetPlanu.getStatut()=='B' && predmetyOboruSettings.getStatutKolizeMuzeByt().contains("B")))){
				// With a requested plan, any reason to skip it means the result is unknown, so the
				// flag is set and the method stops. Without one, the plan is just skipped.
				if(plan!=null) {
					kolize.setKoliziNelzeUrcit(true);
					return;
				}
				continue;
			}
				
			//Plan neodpovida vybranemu semestru nebo rocniku
			if((predmetPlanu.getDoporucenySemestr()!=null && !predmetPlanu.getDoporucenySemestr().equals(commonProgramSettings.getVybranySemestr())) ||
					(!predmetyOboruSettings.isKolizeVsechnyRocniky() && predmetPlanu.getDoporucenyRocnik()!=null && !predmetPlanu.getDoporucenyRocnik().equals(predmetyOboruSettings.getRocnik()))){
				if(plan!=null) {
					kolize.setKoliziNelzeUrcit(true);
					return;
				}
				continue;
			}
			//kontrola verze planu
			if(!predmetyOboruSettings.getKolizeVerzePlanuLikeStatement().matches(predmetPlanu.getVerze())){
				if(plan!=null) {
					kolize.setKoliziNelzeUrcit(true);
					return;
				}
				continue;
			}
			
			//Projit rozvrh daneho planu
			RozvrhPlanu rozvrh = nacachujRozvrhPlanu(predmetPlanu.getPlan(), false); 
			RozvrhPlanuRozvrhuItem rozItem;
			RozvrhovaAkce akce2;	
			for(Iterator<RozvrhPlanuRozvrhuItem> it=rozvrh.getRozvrhPlanu().iterator(); it.hasNext();){
				rozItem = it.next();
				//Preskocit polozky, jejichz statut, rocnik nebo semestr se nema kontrolovat
				if((!predmetyOboruSettings.getStatutKolizeMuzeByt().contains(rozItem.getStatut())) ||
						(!predmetyOboruSettings.isKolizeVsechnyRocniky() && rozItem.getDoporucenyRocnik()!=null && !rozItem.getDoporucenyRocnik().equals(predmetyOboruSettings.getRocnik())) ||
						(rozItem.getDoporucenyRocnik()!=null && predmetPlanu.getDoporucenyRocnik()!=null && !predmetPlanu.getDoporucenyRocnik().equals(rozItem.getDoporucenyRocnik()))
						||
						(rozItem.getDoporucenySemestr()!=null && !rozItem.getDoporucenySemestr().equals(commonProgramSettings.getVybranySemestr()))
						) {
					continue;
				}
				
				//Preskocit akce tehoz predmetu a akce, ktere nekoliduji nebo se jejich kolize nema brat
				akce2 = rozItem.getAkce();
				// Actions of the same subject never count. Neither do pairs that do not overlap or
				// that the settings exclude.
				if((akce.getPredmet().equals(akce2.getPredmet()) || !RoakceUtils.jeKolizeDvouAkci(akce,den,akceParams.getSkutHodOd(), akceParams.getSkutHodDo(), akceParams.getTyden(), akceParams.getTydenOd(), akceParams.getTydenDo(), akce2,true,false, kontrolaKolize)) || !mamTutoKoliziBrat(akce, akce2, predmetPlanu, rozItem.getStatut())){
					continue;
				}
				
				//Zanese kolizi s akci z rozvrhu planu
				kolize.getItems().add(new PlanRozvrhKolizeItem(akce, akce2.getHodSkutOd().intValue(), akce2.getHodSkutDo().intValue(), predmetPlanu, akce2));
			}
		}		

	}

	/**
	 * Vrati, zda se ma dana kolize brat podle nastaveni
	 * @param akce1
	 * @param akce2
	 * @param predmetPlanu
	 * @param statutAkce2
	 * @return
	 */
	private boolean mamTutoKoliziBrat(RozvrhovaAkce akce1, RozvrhovaAkce akce2, PredmetPlanu predmetPlanu, String statutAkce2){
		
		PredmetyPlanuSettings predmetyOboruSettings = commonProgramSettings.getPredmetyOboruSettings();
		
		// The action type is used as an index into TYPY_AKCI_TXT, so a value outside that array
		// throws instead of returning false.
		String typAkce1 = RozvrhovaAkce.TYPY_AKCI_TXT[akce1.getTypAkce()];
		String typAkce2 = RozvrhovaAkce.TYPY_AKCI_TXT[akce2.getTypAkce()];
		//1. test zda je nastavena kolize pro oba typy akci
		if( !predmetyOboruSettings.getRaTypKolizeMuzeByt().contains(typAkce1) ||
			!predmetyOboruSettings.getRaTypKolizeMuzeByt().contains(typAkce2)) return false;
		//2. Test na statuty
		int statuty = predmetyOboruSettings.getKolizeStatutu();

		// Status bits: 1 allows A–A, 2 allows A–B in either order, 4 allows B–B. For example,
		// kolizeStatutu 5 accepts A–A and B–B but rejects A–B.
		if(!( testByFlag(statuty, 1, "A","A",predmetPlanu.getStatutStr(), statutAkce2) ||
			 (testByFlag(statuty, 2, "A","B",predmetPlanu.getStatutStr(), statutAkce2)) ||
			 (testByFlag(statuty, 4, "B","B",predmetPlanu.getStatutStr(), statutAkce2)))) return false;
		
		//3. Test na typy akci - overim vsechny mozne kombinace
		int typy = predmetyOboruSettings.getKolizeTypu();
		// Type bits 1 to 32 cover the six unordered pairs of Př, Cv and Se. A type text outside
		// these three never matches, so such a pair is always rejected here.
		if(!(testByFlag(typy, 1, "Př","Př",typAkce1, typAkce2) ||
			 (testByFlag(typy, 2, "Př","Cv",typAkce1, typAkce2)) ||
			 (testByFlag(typy, 4, "Př","Se",typAkce1, typAkce2)) ||
			 (testByFlag(typy, 8, "Cv","Cv",typAkce1, typAkce2)) ||
			 (testByFlag(typy, 16, "Cv","Se",typAkce1, typAkce2)) ||
			 (testByFlag(typy, 32, "Se","Se",typAkce1, typAkce2)))) return false;
		
		//Kontrola zakazanych akci, pokud se maji uvazovat
		if(predmetyOboruSettings.isUvazovatZA()){
			ZakazanaAkceList za1 = akce1.getZakazaneAkce();
			// Both actions must belong to the plan by their forbidden-action lists. Either one
			// failing drops the collision.
			if(!za1.patriDoPlanu(predmetPlanu)) return false;
			ZakazanaAkceList za2 = akce2.getZakazaneAkce();
			if(!za2.patriDoPlanu(predmetPlanu)) return false;
		}
		
		return true;
	}
	
	/**
	 * Vrati true, pokud je v hodnote nastaven dany flag a dvojice (je1, je2) odpovida
	 * dvojici (maByt1, maByt2) v libovolnem poradi.
	 * @param value
	 * @param flag
	 * @param maByt1
	 * @param maByt2
	 * @param je1
	 * @param je2
	 */
	private boolean testByFlag(int value, int flag, String maByt1, String maByt2, String je1, String je2){
		// True only if the bit is set and the pair matches in either order. For example, value 6
		// with flag 2 and ("Př","Cv") accepts je1="Cv", je2="Př", but flag 1 with the same value
		// fails whatever the pair.
		return (((value & flag)!=0) &&(maByt1.equals(je1) && maByt2.equals(je2) || maByt1.equals(je2) && maByt2.equals(je1)));
	}
		
	/**
	 * Setter pro cachi. DI
	 * @param staticCacheObdobi
	 */
	public void setStaticCacheObdobi(Cache staticCacheObdobi) {
		this.staticCacheObdobi = staticCacheObdobi;
	}	

	public void setRePlanDAO(REPlanDAO rePlanDAO) {
		this.rePlanDAO = rePlanDAO;
	}
	
	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}
	
	public void setReRoakceDAO(RERoakceDAO reRoakceDAO) {
		this.reRoakceDAO = reRoakceDAO;
	}
	
	public void setRePredmetManager(REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}
	
	public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
		this.reKontrolyManager = reKontrolyManager;
	}
	
	public void setStaticCacheRok(Cache staticCacheRok) {
		this.staticCacheRok = staticCacheRok;
	}
	

	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}
	
	/**
	 * Task pro nacachovani rozvrhu planu. Vraci rozvrh planu z cache, pripadne jej nacte z db.
	 */
	private class TaskNacachujRozvrhPlanu extends RETwoPartTask<RozvrhPlanu>{

		private StudijniPlan plan;
		
		public TaskNacachujRozvrhPlanu(StudijniPlan plan){
			super(false, true, RETask.PRIORITY_NORMAL, false, "Načtení rozvrhu plánu" + (plan==null ? "" : ": " + plan.getNazev()));
			this.plan = plan;
		}
		
		/**
		 * Vrati rozvrh planu jen z cache, nebo null, pokud v cache neni.
		 */
		@Override
		protected RETaskPartResult<RozvrhPlanu> runPartOne(){
			// A missing plan returns RESULT_NULL. A plain null is what this method returns when
			// the schedule is not cached.
			if(plan==null) return RETaskPartResult.RESULT_NULL;
			RozvrhPlanu result = nactiRozvrhPlanuJenZCache(plan);
			return (result==null ? null : new RETaskPartResult<RozvrhPlanu>(result));
		}
		
		/**
		 * Nacte do cache (pokud je treba) a vraci nacteny objekt
		 */
		@Override
		protected RETaskPartResult<RozvrhPlanu> runPartTwo(){
			// The cache is checked again first, so a schedule stored since part one is not loaded
			// twice.
			RETaskPartResult<RozvrhPlanu> result = runPartOne();
			if(result!=null) return result;
			RozvrhPlanu rozvrh = reRoakceDAO.selectRozvrhPlanu(plan);
			// A null from the DAO is stored too, but it still reads as not cached, so the next
			// call loads again.
			ulozRozvrhPlanuDoCache(plan, rozvrh);
			return new RETaskPartResult<RozvrhPlanu>(rozvrh);
		}
		
	}	
	
}
