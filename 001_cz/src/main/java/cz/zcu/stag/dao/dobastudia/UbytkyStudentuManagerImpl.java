/*
 * Serves student-intake, graduate and cohort-progress statistics, reading each result from a
 * shared cache first and querying the DAO only on a miss. The two getZapsaniAAbsolventi overloads
 * share one cached list: the second filters the first's result by faculty. getVyvojKohortyZaznamy
 * turns per-year cohort rows into flat string-keyed maps, builds both display variants together,
 * and caches each. The dependencies are injected through setters and must be set before any
 * service method runs.
 */
package cz.zcu.stag.dao.dobastudia;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UbytkyStudentuManagerImpl implements UbytkyStudentuManager {
	private static final String CACHE_PREFIX = "ubytkyStudentuZapsAbs"; //první část klíče do cache
	private Cache dynamicCache;
	private DobaStudiaDAO dobaStudiaDAO;
	private CiselnikyManagerNew ciselnikyManagerNew; //pro číselníky
	
	@Override
	public List<ZapsaniAbsolventiZaznam> getZapsaniAAbsolventi(UspesnostRocneSearchBean searchBean) {
		// Only faculty and study type form the key, so beans that differ only in other fields
		// share one cache entry.
		final String key = CACHE_PREFIX + "_" + searchBean.getFakulta() + "_" + searchBean.getTypStudia();
		List<ZapsaniAbsolventiZaznam> zaznamy = (List<ZapsaniAbsolventiZaznam>)dynamicCache.get(key);
		// A null or empty list counts as a miss, so an empty DB result is queried again on every
		// call.
		if(HelperFunctions.isEmpty(zaznamy)) {
			zaznamy = dobaStudiaDAO.selectZapsaniAAbsolventi(searchBean);
			dynamicCache.insert(key, zaznamy);
		} 
		
		return zaznamy;
		
	}

	@Override
	public List<ZapsaniAbsolventiZaznam> getZapsaniAAbsolventi(UspesnostRocneSearchBean searchBean, String fakulta) {
		// Matches keep their order from the full list, and the loop stops at the fifth one. A null
		// fakulta throws NullPointerException.
		List<ZapsaniAbsolventiZaznam> vsechnyZaznamy = getZapsaniAAbsolventi(searchBean);
		List<ZapsaniAbsolventiZaznam> zaznamyFakulta = new ArrayList<ZapsaniAbsolventiZaznam>(5);
		for(ZapsaniAbsolventiZaznam zaznam : vsechnyZaznamy) {
			if(fakulta.equals(zaznam.getFakulta())){
				zaznamyFakulta.add(zaznam);
				if(zaznamyFakulta.size() == 5) {
					break;
				}
			}
		}
		return zaznamyFakulta;
	}

	@Override
	public int getAktualniRok(){
		// Takes the year from a Calendar in the JVM's default time zone and locale.
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	@Override
	public Map<String, Integer> getVyvojKohortyZaznamy(String oboridno, String typZobrazeni) {
		final String prefix = CACHE_PREFIX + "_vyvojKohorty_" + oboridno + "_";
		// Only the keys ending in "sumarne" and "jednotlive" are ever stored, so any other
		// typZobrazeni misses every time and rebuilds the data.
		Map<String, Integer> zaznamy = (Map<String, Integer>)dynamicCache.get(prefix + typZobrazeni);
		if(zaznamy == null){
			//v každém případě se vygenerují oba typy dat podle zadaných parametrů
			Map<String, Integer> zaznamySumarne = new HashMap<String, Integer>();
			Map<String, Integer> zaznamyJednotlive = new HashMap<String, Integer>();
			List<VyvojKohortyZaznam> zaznamySeznam = dobaStudiaDAO.selectVyvojKohortyProObor(oboridno);
			if(HelperFunctions.isEmpty(zaznamySeznam)){
				// Nothing is cached here, so the next call queries the DB again.
				return null;
			}
			int maxRok = Integer.MIN_VALUE;
			int minRokNastupu = Integer.MAX_VALUE;
			int maxRokNastupu = Integer.MIN_VALUE; 
			for(VyvojKohortyZaznam zaznam : zaznamySeznam){
				//zapsaní jsou jen pro první roky
				if(zaznam.getRok() == zaznam.getRokNastupu()){
					// Keys have the form intakeYear_year_kind, for example
					// "2018_2019_pokracujicich". The enrolled count has no year part and is
					// written only for the intake year's own row.
					zaznamyJednotlive.put(zaznam.getRokNastupu() + "_zapsanych", zaznam.getZapsano());
					zaznamySumarne.put(zaznam.getRokNastupu() + "_zapsanych", zaznam.getZapsano());
				}
				zaznamyJednotlive.put(zaznam.getRokNastupu() + "_" + zaznam.getRok() + "_pokracujicich", zaznam.getStuduje());
				zaznamySumarne.put(zaznam.getRokNastupu() + "_" + zaznam.getRok() + "_pokracujicich", zaznam.getStuduje());
				zaznamyJednotlive.put(zaznam.getRokNastupu() + "_" + zaznam.getRok() + "_zanechalo", zaznam.getZanechal());
				zaznamyJednotlive.put(zaznam.getRokNastupu() + "_" + zaznam.getRok() + "_ukoncenych", zaznam.getUkoncil());
				zaznamyJednotlive.put(zaznam.getRokNastupu() + "_" + zaznam.getRok() + "_absolventu", zaznam.getAbsolvoval());
				
				if(zaznam.getRokNastupu() > maxRokNastupu){
					maxRokNastupu = zaznam.getRokNastupu();
				}
				if(zaznam.getRokNastupu() < minRokNastupu){
					minRokNastupu = zaznam.getRokNastupu();
				}
				
				// maxRok holds the largest number of years after intake seen in any row, not a
				// calendar year.
				if(zaznam.getRok() - zaznam.getRokNastupu() > maxRok){
					maxRok = zaznam.getRok() - zaznam.getRokNastupu();
				}
			}
			
				//pro sumární zobrazení se dopočítají průběžné součty (klíče roknastupu_rok_zanechalo atd.)
				for(int i = minRokNastupu; i <= maxRokNastupu; i++){
					int sumZanechalo = 0;
					int sumUkoncenych = 0;
					int sumAbsolventu = 0;
					
					// Example: intake 2018 with zanechalo 10 in 2018 and 5 in 2019, and
					// pokracujicich 0 in 2019. The cumulative totals are 10 for 2018 and 15 for
					// 2019, and the loop stops at 2020.
					for(int j = i; j <= i + maxRok; j++){
						try {
							/*Pokud v předchozím roce nikdo nepokračuje, dál se nepočítá*/
							if(j > i && (zaznamySumarne.get(i + "_" + (j - 1) + "_pokracujicich") == null || zaznamySumarne.get(i + "_" + (j - 1) + "_pokracujicich") == 0)) {
								break;
							}
						} catch(Exception e){
							e.printStackTrace();
						}
						// A year with no row adds 0, so the running total carries over unchanged.
						sumZanechalo += (zaznamyJednotlive.get(i + "_" + j + "_zanechalo") == null ? 0 : zaznamyJednotlive.get(i + "_" + j + "_zanechalo"));
						sumUkoncenych += (zaznamyJednotlive.get(i + "_" + j + "_ukoncenych") == null ? 0 : zaznamyJednotlive.get(i + "_" + j + "_ukoncenych"));
						sumAbsolventu += (zaznamyJednotlive.get(i + "_" + j + "_absolventu") == null ? 0 : zaznamyJednotlive.get(i + "_" + j + "_absolventu"));
						zaznamySumarne.put(i + "_" + j + "_zanechalo", sumZanechalo);
						zaznamySumarne.put(i + "_" + j + "_ukoncenych", sumUkoncenych);
						zaznamySumarne.put(i + "_" + j + "_absolventu", sumAbsolventu);
					}
					
				}
			
			// These bounds sit in both maps beside the data keys, so readers can iterate the years
			// without scanning the keys.
			zaznamyJednotlive.put("maxRok", maxRok);
			zaznamyJednotlive.put("minRokNastupu", minRokNastupu);
			zaznamyJednotlive.put("maxRokNastupu", maxRokNastupu);
			zaznamySumarne.put("maxRok", maxRok);
			zaznamySumarne.put("minRokNastupu", minRokNastupu);
			zaznamySumarne.put("maxRokNastupu", maxRokNastupu);
			
			dynamicCache.insert(prefix + "sumarne", zaznamySumarne);
			dynamicCache.insert(prefix + "jednotlive", zaznamyJednotlive);
			// Any value other than "sumarne" returns the per-year map.
			zaznamy = "sumarne".equals(typZobrazeni) ? zaznamySumarne : zaznamyJednotlive;
		}
		return zaznamy;
	}


	

	public void setDobaStudiaDAO(DobaStudiaDAO dobaStudiaDAO) {
		this.dobaStudiaDAO = dobaStudiaDAO;
	}

	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}



}
