/*
 * Serves department (katedra) parameters and workplace hierarchy checks from dynamicDataCache,
 * loading them lazily through KatedraDAO on a cache miss. Three cache entries are kept.
 * PARAMETRY_KATEDER maps a department code to its parameter row. ROCNI_PARAMETRY_KATEDER maps a
 * year to such a map, one year loaded at a time. SEZNAM_PRACOVIST maps each workplace to all its
 * direct and indirect subordinates. The public getters go through getParametrKatedry or
 * getRocniParametrKatedry and cast the value, with the parameter name lowercased to match the row
 * keys. The setters must inject the cache, the DAO and stagCommonDataManager before any getter
 * runs.
 */
package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.BlokaceTerminuBean;
import cz.zcu.javabeans.UcitelPristupZnamkovaniBean;
import cz.zcu.stag.dao.katedra.KatedraDAO;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KatedraCommonDataManagerImpl implements KatedraCommonDataManager {

	/**
	 * Keys under which the three maps are stored in dynamicDataCache.
	 */
	private static final String PARAMETRY_KATEDER="PARAMETRY_KATEDER";
	private static final String SEZNAM_PRACOVIST="SEZNAM_PRACOVIST";
	private static final String ROCNI_PARAMETRY_KATEDER="ROCNI_PARAMETRY_KATEDER";
	
	private Cache dynamicDataCache = null;
	private KatedraDAO katedraDAO = null;
	private StagCommonDataManager stagCommonDataManager = null;
	
	/**
	 * Every annual date getter follows this pattern: a null department gives null, and a stored
	 * value that is not a Date fails on the cast.
	 */
	public Date getDatumKonecZkouseni(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "KONEC_ZKOUSENI");
		}
		return date;
	}
	
	public Date getDatumKonecZkouseniStatnice(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "KONEC_ZKOUSENI_STATNICE");
		}
		return date;
	}
	
	public Date getDatumZacatekZnamkovaniVAkadRoce(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "ZACATEK_ZNAMKOVANI_V_AKAD_ROCE");
		}
		return date;
	}	

	public Date getDatumKonecZnamkovaniVAkadRoce(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "KONEC_ZNAMKOVANI_V_AKAD_ROCE");
		}
		return date;
	}	
	
	public Date getDatumKonecZnamkovaniStatnicVAkadRoce(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "KONEC_ZNAMK_STATNIC_V_AK_ROCE");
		}
		return date;
	}
	
	public Date getDatumKonaniTerminuZSOd(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "TERM_DATUM_KONANI_ZS_OD");
		}
		return date;
	}
	
	public Date getDatumKonaniTerminuZSDo(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "TERM_DATUM_KONANI_ZS_DO");
		}
		return date;
	}
	
	public Date getDatumKonaniTerminuLSOd(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "TERM_DATUM_KONANI_LS_OD");
		}
		return date;
	}
	
	public Date getDatumKonaniTerminuLSDo(String katedra, String rok) {
		Date date = null;
		if (katedra!=null) {
			date = (Date)this.getRocniParametrKatedry(katedra, rok, "TERM_DATUM_KONANI_LS_DO");
		}
		return date;
	}
	
	/**
	 * Returns -1 when the department is null or has no value for the parameter.
	 */
	public int getMinHodinPredTerminemZk(String katedra) {
		return this.getCiselnyParametr(katedra, "TERM_MIN_CAS_PRED_ZK");
	}

	public int getMinHodinPredTerminemZpZppZk(String katedra) {
		return this.getCiselnyParametr(katedra, "TERM_MIN_CAS_PRED_ZP_ZPPZK");
	}
	
	public Date getMaximalniDatumTerminu(String katedra) {
		Date date=null;
		if (katedra!=null) {
			date = (Date)this.getParametrKatedry(katedra, "TERMINY_MAX_DATUM");
		}
		return date;
	}

	public Date getPrednastaveniStartuProZapisStudentu(String katedra) {
		Date date=null;
		if (katedra!=null) {
			date = (Date)this.getParametrKatedry(katedra, "TERM_PREDNASTAVENI_DATUM_START");
		}
		return date;
	}

	/**
	 * Returns the year in which exam dates are announced, derived from the department's exam end
	 * in the current academic year, or from today when that date is unset.
	 */
	public String getRokProVypisovaniTerminu(String katedra) {
		if (katedra==null) {
			return null;
		} else {
			// Needs stagCommonDataManager to be set; the current period's academic year selects
			// which annual parameters are read.
			String akadRok = this.stagCommonDataManager.getObdobi().getAkademRok();
			
			GregorianCalendar datum = new GregorianCalendar();
			//bezna hodnota				
			String rok = String.valueOf(datum.get(Calendar.YEAR)); 

			// Only this method uppercases the department code; the other getters look it up
			// exactly as passed.
			Date konecZkDate = getDatumKonecZkouseni(katedra.toUpperCase(), akadRok);
			if (konecZkDate == null) { 
				// Without an exam end date, the year is taken nine months back. For example
				// 2024-03-15 becomes 2023-06-15, giving "2023", while 2024-10-01 gives "2024".
				datum.add(Calendar.MONTH, -9);
				rok = String.valueOf(datum.get(Calendar.YEAR));			
			} else { //rok se odvodi od konce zkouseni katedry
				Calendar konecZkouseni = Calendar.getInstance();
				konecZkouseni.setTime(konecZkDate);
				if ( konecZkouseni != null ) {
					// With an exam end of 2024-09-30, today 2024-06-01 falls on or before it and
					// yields "2023"; today 2024-10-05 falls after it and yields "2024".
					if (datum.getTime().compareTo(konecZkouseni.getTime()) <= 0) { //je pred koncem zkouseni
						konecZkouseni.add(Calendar.YEAR,-1);
						rok = String.valueOf(konecZkouseni.get(Calendar.YEAR));
					} else {
						rok = String.valueOf(konecZkouseni.get(Calendar.YEAR));						
					}
				} else { //konecZkouseni == null 
					datum.add(Calendar.MONTH, -9);
					rok = String.valueOf(datum.get(Calendar.YEAR));			
				}						
			}
			return rok;
		}
	}

	/**
	 * Hodnota parametru katedry UCITEL_TERMINY.
	 * @param katedra
	 */
	public String getPovoleniVypisovatTerminy(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "UCITEL_TERMINY");
		}
		return povoleni;
	}

	public String getPrednastaveniKapacity(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "TERM_PREDNASTAVENI_KAPACITY");
		}
		return povoleni;
	}
	
	public String getTermJenStudentiUcitele(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "TERM_JEN_STUDENTI_UCITELE");
		}
		return povoleni;
	}
	
	public String getPrihlaseniBezZP(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "PRIHLASENI_BEZ_ZP");
		}
		return povoleni;
	}

	public String getPodminenyTermin(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "PODMINENY_TERMIN");
		}
		return povoleni;
	}
	
	/**
	 * Hodnota parametru katedry UCITEL_TERMINY_JEN_PRAC.
	 * @param katedra
	 */
	public String getUcitelTerminyJenPrac(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "UCITEL_TERMINY_JEN_PRAC");
		}
		return povoleni;
	}
	/**
	 * Hodnota parametru katedry UCITEL_TERMINY_JEN_PREDM.
	 * @param katedra
	 */
	public String getUcitelTerminyJenPredm(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "UCITEL_TERMINY_JEN_PREDM");
		}
		return povoleni;
	}
	/**
	 * Hodnota parametru katedry KATEDRA_TERMINY_JEN_PRAC.
	 * @param katedra
	 */
	public String getKatedraTerminyJenPrac(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "KATEDRA_TERMINY_JEN_PRAC");
		}
		return povoleni;
	}
	
	
	public String getKatedraAutomatickeUrcovaniZnamkyZBodu(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "AUTOMAT_ZNAMKA_Z_BODY");
		}
		return povoleni;
	}
	
	
	public String getPrednastavovaniSemestruUTerminu(String katedra) {
		String povoleni = null;
		if (katedra!=null) {
			povoleni = (String)this.getParametrKatedry(katedra, "TERM_PREDNASTAVENI_SEMESTRU");
		}
		return povoleni;
	}
	
	/**
	 * The value must be a BigDecimal, and intValue drops any fraction. A missing value gives -1.
	 */
	private int getCiselnyParametr(String katedra, String parametr) {
		int hodnota = -1;
		Object pom = null;
		if (katedra!=null) {
			pom = this.getParametrKatedry(katedra, parametr);
			hodnota=(pom!=null)? ((BigDecimal)pom).intValue(): -1;
		}
		return hodnota;
	}
	
	/**
	 * Vrati rocni parametr katedry z cache. Pokud v cache nejsou data pro dany rok,
	 * nactou se pres katedraDAO.
	 * @param katedra
	 * @param rok
	 * @param parametr
	 */
	@SuppressWarnings("rawtypes")
	private Object getRocniParametrKatedry(String katedra, String rok,String parametr) {
		// Looks up year, then department, then the lowercased parameter name. Any missing level
		// below the year gives null.
		Map parametry = null;
		Map rokMap = null;
		Map kat = null;
		Object result = null;
		
		if (katedra!=null && parametr!=null) { 
			
			// When the cache holds no annual data at all, only the requested year is loaded.
			if ((parametry = (Map)this.dynamicDataCache.get(this.getRocniParametryKatederKey()))== null) {
				parametry = this.setRocniParametryKateder(rok);
			}
			
			rokMap = (Map)parametry.get(rok);
			// Another year may already be cached without this one, so this year is loaded on
			// demand and the map is read again.
			if (rokMap == null) { //pokud neni v mape hodnota pro dany rok, nacti ji a nastav do mapy
				parametry = this.setRocniParametryKateder(rok);
				rokMap  = (Map)parametry.get(rok);
			}
			
			kat = (Map)rokMap.get(katedra);
			
			if (kat != null) {
				result = kat.get(parametr.toLowerCase());
			}
		}
		return result;
	}

	/**
	 * Vrati parametr katedry z cache. Pokud v cache parametry nejsou,
	 * nactou se pres katedraDAO.
	 * @param katedra
	 * @param parametr
	 */
	@SuppressWarnings("rawtypes")
	private Object getParametrKatedry(String katedra, String parametr) {
		Map parametry = null;
		Map kat = null;
		Object result = null;
		
		if (katedra!=null && parametr!=null) { 
			
			// Loads every department's parameters in one DAO call on the first miss; later calls
			// read the cached map.
			if ((parametry = (Map)this.dynamicDataCache.get(this.getParametryKatederKey()))== null) {
				parametry = this.setParametryKateder();
			}
			
			kat = (Map)parametry.get(katedra);
			if (kat != null) {
				result = kat.get(parametr.toLowerCase());
			}
		}
		return result;
	}

	/**
	 * Nacte parametry kateder z DB a ulozi je do cache jako mapu podle zkratky katedry.
	 * @return parametry - mapa parametru
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map setParametryKateder() {
		Map result=null;
		List param=null;

		param = this.katedraDAO.selectParametryKateder();
		if (param!=null) {
			// Rows are keyed by their "katedra" value, and a later row with the same code replaces
			// an earlier one. A null list from the DAO caches nothing and returns null.
			result = new HashMap(param.size());
			for (int i=0;i<param.size();i++) { //naplnim mapu
				result.put(((Map)param.get(i)).get("katedra"),param.get(i));
			}
					
			this.dynamicDataCache.insert(this.getParametryKatederKey(),result);
		}
		return result;
	}

	/**
	 * Nacte rocni parametry kateder pro dany rok z DB a ulozi je do mapy vsech roku v cache.
	 * @param rok
	 * @return mapa vsech roku
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map setRocniParametryKateder(String rok) {
		Map result=null;
		List param=null;
		Map vsechnyRoky = null;
		
		// Loads one year's rows and adds them under that year to the all-years map. The method
		// returns the whole all-years map, not just this year.
		param = this.katedraDAO.selectRocniParametryKateder(rok);
		if (param!=null) {
			result = new HashMap(param.size());
			for (int i=0;i<param.size();i++) { //naplnim mapu
				result.put(((Map)param.get(i)).get("katedra"),param.get(i));
			}
			
			vsechnyRoky = (Map)this.dynamicDataCache.get(this.getRocniParametryKatederKey());
			// The all-years map is created and inserted into the cache only on first use; later
			// years are put into the map object read from the cache.
			if (vsechnyRoky == null) {
				vsechnyRoky = new HashMap();
				this.dynamicDataCache.insert(this.getRocniParametryKatederKey(),vsechnyRoky);
			}
			
			vsechnyRoky.put(rok,result);
		}
		return vsechnyRoky;
	}
	
	/**
	 * Vraci BlokaceTerminuBean pro danou zkratku katedry
	 * @param katedra - zkratka katedry
	 */
	public BlokaceTerminuBean getBlokaceTerminuBean(String katedra) {
		// An unknown department still yields a bean, built from a null map.
		BlokaceTerminuBean blokaceBean = null;
		Map parametry = null;
		Map kat = null;
		
		if (katedra!=null) { 
			if ((parametry = (Map)this.dynamicDataCache.get(this.getParametryKatederKey()))== null) {
				parametry = this.setParametryKateder();
			}
			 
			kat = (Map)parametry.get(katedra);
			blokaceBean = new BlokaceTerminuBean(kat);
		}
	
		return blokaceBean;
	}

	/**
	 * Vraci UcitelPristupZnamkovaniBean pro danou zkratku katedry
	 * @param katedra - zkratka katedry
	 */
	public UcitelPristupZnamkovaniBean getUcitelPristupZnamkovaniBean(String katedra) {
		// Same lookup as getBlokaceTerminuBean, wrapping the department's row in a different bean.
		UcitelPristupZnamkovaniBean ucitelPristupZnamkovaniBean = null;
		Map parametry = null;
		Map kat = null;
		
		if (katedra!=null) { 
			if ((parametry = (Map)this.dynamicDataCache.get(this.getParametryKatederKey()))== null) {
				parametry = this.setParametryKateder();
			}
			 
			kat = (Map)parametry.get(katedra);
			ucitelPristupZnamkovaniBean = new UcitelPristupZnamkovaniBean(kat);
		}
	
		return ucitelPristupZnamkovaniBean;
	}
	
	
	/**
	 * True only if podrazeznePracZkr is a direct or indirect subordinate of pracZkr. With rows B
	 * under A and C under B, ("A","C") is true and ("C","A") is false.
	 */
	public boolean isPodrazenePracoviste(String pracZkr, String podrazeznePracZkr) {
		boolean result=false;
		
		@SuppressWarnings("rawtypes")
		Map pracoviste=this.getSeznamPracovist();
		
		Map podrazena = (Map)pracoviste.get(pracZkr);
		if (podrazena!=null && podrazena.get(podrazeznePracZkr)!=null) {
			result=true;
		}
		
		return result;
	}

	/**
	 * String pro klic mapy PARAMETRY_KATEDER
	 */
	private String getParametryKatederKey() {
		return KatedraCommonDataManagerImpl.PARAMETRY_KATEDER;
	}

	/**
	 * String pro klic mapy ROCNI_PARAMETRY_KATEDER
	 */
	private String getRocniParametryKatederKey() {
		return KatedraCommonDataManagerImpl.ROCNI_PARAMETRY_KATEDER;
	}
	
	/**
	 * Mapa, klic je zkratka pracoviste, hodnota je mapa pracovist, ktera jsou jemu podrazena.
	 * Data jsou ziskana z katedraDAO metodou selectPracoviste.
	 */
	@SuppressWarnings("rawtypes")
	private Map getSeznamPracovist() {
		Map pracoviste=null;
		
		// Uses the constant directly, unlike the other two keys, which go through getter methods.
		if ((pracoviste = (Map)this.dynamicDataCache.get(SEZNAM_PRACOVIST))==null) {
			pracoviste=this.setSeznamPracovist();
		}
		return pracoviste;
	}

	/**
	 * Mapa, klic je zkratka pracoviste, hodnota je mapa pracovist, ktera jsou jemu podrazena.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map setSeznamPracovist() {
		// If the DAO returns null, this empty map is returned and nothing is cached, so the next
		// call queries again.
		Map result=new HashMap();
		List pracoviste=this.katedraDAO.selectPracoviste();
		String zkr;
		if (pracoviste!=null) {
			result=new HashMap(pracoviste.size());
			for (int i=0;i<pracoviste.size();i++) { //pro kazde pracoviste zjistim vsechna podrazena
				zkr=(String)((Map)pracoviste.get(i)).get("zkr");
				// Each workplace gets a fresh map, so one workplace's subordinates never leak into
				// another's entry.
				result.put(zkr, this.zjistiVsechnaPodrazenaPracoviste(zkr, new HashMap(), pracoviste));
			}
			this.dynamicDataCache.insert(SEZNAM_PRACOVIST,result);
		}
		return result;
	}

	/**
	 * Pro pracoviste pracZkr rekurzivne doplni do podrazPrac vsechna pracoviste, ktera jsou mu podrazena.
	 * @param pracZkr
	 * @param podrazPrac
	 * @param vsechnaPrac - vsechna pracoviste, seznam map
	 * @return podrazPrac
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map zjistiVsechnaPodrazenaPracoviste(String pracZkr, Map podrazPrac, List vsechnaPrac) {
		// pom collects only the direct children. Recursion adds deeper levels straight into
		// podrazPrac, and the direct children are added at the end. Each level scans the whole
		// list; for A to B to C, calling with A adds C and then B.
		Map pom=new HashMap();
		String nadraz;
		String prac;
		
		for (int i=0;i<vsechnaPrac.size();i++) {
			nadraz=(String)((Map)vsechnaPrac.get(i)).get("nad_prac_zkr");
			prac=(String)((Map)vsechnaPrac.get(i)).get("zkr");
			
			// Rows listing themselves as their own parent are skipped, so they do not recurse into
			// themselves.
			if (nadraz!=null && nadraz.equals(pracZkr) && !nadraz.equals(prac)) {//pracoviste neni podrazene samo sobe
				pom.put(prac, vsechnaPrac.get(i));
				this.zjistiVsechnaPodrazenaPracoviste(prac, podrazPrac, vsechnaPrac);
			}
		}
		
		if (pom.size()>0) {
			podrazPrac.putAll(pom);
		}
		return podrazPrac;
	}
	
	public Cache getDynamicDataCache() {
		return dynamicDataCache;
	}

	/**
	 * Must be set before any getter, since every lookup reads this cache without a null check.
	 */
	public void setDynamicDataCache(Cache dynamicDataCache) {
		this.dynamicDataCache = dynamicDataCache;
	}

	public KatedraDAO getKatedraDAO() {
		return katedraDAO;
	}

	public void setKatedraDAO(KatedraDAO katedraDAO) {
		this.katedraDAO = katedraDAO;
	}

	public StagCommonDataManager getStagCommonDataManager() {
		return stagCommonDataManager;
	}

	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}
	
}
