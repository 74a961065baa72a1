package cz.zcu.stag.commons.rozvrh.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhPredzapisParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhStudentaParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPredzapis;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemRozvrhovaAkce;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.dao.rozvrh.RozvrhDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.stag.rozvrh.PozadavkyOmezeni;
import cz.zcu.stag.rwdao.rozvrh.RozvrhPozadavkyDAO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.util.Assert;

/**
 * Builds timetables from the database and can cache them in dynamicCache under keys starting with
 * CACHE_PREFIX. It also wraps the permission lookups for pozadavky, the timetable-plan notes, and
 * the cached teacher and student info.
 */
public class RozvrhManagerImpl implements RozvrhManager {
	
	private RozvrhDAO rozvrhDAO;
	
	/** Data access to omezeni related views. */
	private RozvrhPozadavkyDAO rozvrhPozadavkyDAO;
	
	private ProhlizeniDAO prohlizeniDAO;
	
	private PredmetManager predmetManager;
	
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	/** Dynamic cache for individual timetables. */
	private Cache dynamicCache;
	
	private StagCommonDataManager stagCommonDataManager;
	
	private ParametryStaguManager parametryStaguManager;
	
	/** Prefix pouzivany pro cache klice. */
	public static final String	CACHE_PREFIX	= "rzvrhyx_";



	/**
	 * poskytne rozvrh pro zadane parametry
	 * 
	 * @param	rozvrhInputParam		parametry rozvrhu (nastavuji potrebne parametre WS metody)
	 * 
	 * @return	rozvrh					rozvrh dle parametru
	 * 
	 * @see cz.zcu.stag.commons.rozvrh.manager.RozvrhManager#getRozvrh(cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam)
	 */
	public Rozvrh getRozvrh(RozvrhInputParam rozvrhInputParam) throws RozvrhTooManyItemsException {

		// Throws IllegalArgumentException on null input, before any cache or DB access.
		Assert.notNull(rozvrhInputParam, "rozvrhInputParam nesmi byt null!");
		
		// rozvrh z cache nebo z nacte z DB 
		if (!rozvrhInputParam.isCached()) {
			return getRozvrhFromDB(rozvrhInputParam);
		} else {
			// cacheovany rozvrh 
			String key = CACHE_PREFIX + rozvrhInputParam.getCacheKey(); 
			// The key is CACHE_PREFIX plus the parameter's own cache key, and
			// removeRozvrhFromCache builds the same key, so the two must stay in step.
			Rozvrh result = (Rozvrh)dynamicCache.get(key);
			if (result == null) {
				// rozvrh neni v cache - ziskam rozvrh z DB a ulozim do cache
				result = getRozvrhFromDB(rozvrhInputParam);
				dynamicCache.insert(key, result);
			}
			// The update methods below edit the returned Rozvrh in place and never re-insert it.
			// Their changes reach later cached reads only if the cache hands back the stored
			// instance.
			return result;
		}
	}
	
	/**
	 * Odstrani cacheovany rozvrh.
	 * 
	 * @param	rozvrhInputParam	query na rozvrh (nastavuji potrebne parametre WS metody)
	 * 
	 * @see cz.zcu.stag.commons.rozvrh.manager.RozvrhManager#removeRozvrhFromCache(cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam)
	 */
	public void removeRozvrhFromCache(RozvrhInputParam rozvrhInputParam) {
		// Null input is a no-op here, unlike getRozvrh, which rejects it.
		if (rozvrhInputParam == null) return;
		
		String key = CACHE_PREFIX + rozvrhInputParam.getCacheKey();
		dynamicCache.remove(key);
	}
	
	/**
	 * Refreshes one subject, keyed as "pracZkr/zkrPredm", in a student's pre-enrolment timetable.
	 * It drops that subject's items and re-adds its current events from the DB, and also evicts
	 * the student's classic timetable from the cache. For a non-pre-enrolment timetable it returns
	 * false and touches nothing.
	 */
	public boolean updatePredmetPredzapisRozvrh(RozvrhStudentaParam rozvrhInputParam, String pracZkr, String zkrPredm) {
		if (!rozvrhInputParam.isPredzapisovyRozvrhStudenta()) {
			return false;
		}
		// The method declares no throws clause, so RozvrhTooManyItemsException is unchecked and
		// propagates from here.
		Rozvrh rozvrh = getRozvrh(rozvrhInputParam);
		// V predzapisovem rozvrhu se obvykle bude odstranovat i akce, ktera je v klasickem rozvrhu -> odstranim i ten z cache!
		rozvrhInputParam.removeKlasickyRozvrhStudentaZCache(dynamicCache);
		
		// odstranim z rozvrhu všechny záznamy daného předmětu
		rozvrh.removeAllItemsWithPredmet(pracZkr + "/" + zkrPredm);
		
		// nactu aktualni akce daneho prem. z db a pridam do rozvrhu
		List<RozvrhovaAkce> list = rozvrhDAO.selectAkceStudentaPredmetPredzapis(
						rozvrhInputParam.getOsCislo(),
						rozvrhInputParam.getRok(),
						rozvrhInputParam.getSemestr(),
						pracZkr,
						zkrPredm);
		for (RozvrhovaAkce akce : list) {
			rozvrh.addRozvrhItem(this, new RozvrhItemRozvrhovaAkce(akce));
		}
		// False also when the subject now has no events; its old items are still removed.
		return list.size() != 0;
	}
	
	/**
	 * Same refresh as updatePredmetPredzapisRozvrh, but it loads the student's chosen events for
	 * the graphical pre-enrolment and adds them as RozvrhItemPredzapis.
	 */
	public boolean updatePredmetGrafickyPredzapisRozvrh(
			RozvrhPredzapisParam rozvrhInputParam, String pracZkr, String zkrPredm) {
		
		// klasicky rozvrh?
		if (!rozvrhInputParam.isPredzapisovyRozvrhStudenta()) {
			return false;
		}
		Rozvrh rozvrh = getRozvrh(rozvrhInputParam);
		// V predzapisovem rozvrhu se obvykle bude odstranovat i akce, ktera je v klasickem rozvrhu -> odstranim i ten z cache!
		rozvrhInputParam.removeKlasickyRozvrhStudentaZCache(dynamicCache);
		
		// odstranim z rozvrhu všechny záznamy daného předmětu
		rozvrh.removeAllItemsWithPredmet(pracZkr + "/" + zkrPredm);
		
		// nactu aktualni akce daneho prem. z db a pridam do rozvrhu
		List list = rozvrhDAO.selectRozvrhStudentaPredzapisVybraneAkcePredmetu(
						rozvrhInputParam.getOsCislo(),
						rozvrhInputParam.getRok(),
						rozvrhInputParam.getSemestr(),
						pracZkr,
						zkrPredm);
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			// The list is raw; an element of any other type fails here with ClassCastException.
			RozvrhovaAkcePredzapis akce = (RozvrhovaAkcePredzapis)it.next();
			rozvrh.addRozvrhItem(this, new RozvrhItemPredzapis(akce));
		}
		return list.size() != 0;
	}

	/**
	 * Returns the same object, filled in by the DAO. Null in gives null out.
	 */
	public PozadavkyOmezeni getPozadavkyOpravneni(PozadavkyOmezeni omezeni) {
		if (omezeni == null) {
			return null;
		} else {		
			rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
			return omezeni;
		}
	}
	
	public String getMozneTypyCasPozadavku2(PozadavkyOmezeni omezeni) {
		return rozvrhPozadavkyDAO.selectMozneTypyCasPozadavku2(omezeni);
	}
	
	/**
	 * Skutecne zobrazujeme casovy plan jen tehdy, pokud je povoleno jednu
	 * z nasledujicich akci: zadavat pozadavky na ucitele, editovat je, mazat je, schvalovat je.
	 * 
	 * @param omezeni Parametry podle toho, co chceme vlastnicky provest.
	 * @return Zda mame pro uzivatele zobrazovat casovy plan pozadavku.
	 */
	public boolean zobrazovatPozadavkyNaCasovyPlan(PozadavkyOmezeni omezeni) {
		
		// zjistim údaj o zadávání
		omezeni.setAkce("zadavani");
		// omezeni is reused for four lookups. Each setAkce must come before its select, because
		// the result is read back through getOmezeni. The object is left holding akce
		// "schvalovani" and its result.
		rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
		int zadavani = omezeni.getOmezeni();
		
		// zjistim údaj o editaci
		omezeni.setAkce("editace");
		rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
		int editace = omezeni.getOmezeni();
		
		// zjistim údaj o mazání
		omezeni.setAkce("mazani");
		rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
		int mazani = omezeni.getOmezeni();
		
		// zjistim údaj o schvalování
		omezeni.setAkce("schvalovani");
		rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
		int schvalovani = omezeni.getOmezeni();
		
		// Only the value 1 grants an action; any other value denies it.
		return (zadavani == 1 || editace == 1 || mazani == 1 || schvalovani == 1); 
	}
	
	/**
	 * Zjisti, zda je povolena alespon jedna z akci: zadavat pozadavky na ucitele, editovat je, mazat je, schvalovat je.
	 * U typu pozadavku "predmet_obecne" se zjistuje jen zadavani a editace.
	 * 
	 * @param omezeni Parametry podle toho, co chceme vlastnicky provest.
	 * @return Zda lze pozadavky upravovat.
	 */
	public boolean lzeUpravovatPozadavky(PozadavkyOmezeni omezeni) {
		// The zero defaults make mazani and schvalovani count as denied when they are skipped for
		// "predmet_obecne".
		int zadavani = 0, editace = 0, mazani = 0, schvalovani = 0;
		
		// zjistim údaj o zadávání
		omezeni.setAkce("zadavani");
		rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
		zadavani = omezeni.getOmezeni();
		
		// zjistim údaj o editaci
		omezeni.setAkce("editace");
		rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
		editace = omezeni.getOmezeni();
			
		// The comparison is null-safe, so a null request type runs all four lookups.
		if (!"predmet_obecne".equals(omezeni.getTypPozadavku())) {
			// zjistim údaj o mazání
			omezeni.setAkce("mazani");
			rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
			mazani = omezeni.getOmezeni();
			
			// zjistim údaj o schvalování
			omezeni.setAkce("schvalovani");
			rozvrhPozadavkyDAO.selectPozadavekOmezeni2(omezeni);
			schvalovani = omezeni.getOmezeni();		
		}
		return (zadavani == 1 || editace == 1 || mazani == 1 || schvalovani == 1);
	}
	
	public void ulozPoznamkuCasovyPlan(Long ucitidno, String rok, String semestr, String poznamka) {
		// Insert when no note exists yet for this teacher, year and semester; otherwise update.
		int pocetPoznamek = rozvrhPozadavkyDAO.selectPocetPoznamekCasovyPlan(ucitidno, rok, semestr);
		
		if (pocetPoznamek == 0) {
			rozvrhPozadavkyDAO.insertPoznamkaCasovyPlan(ucitidno, rok, semestr, poznamka);
		} else {
			rozvrhPozadavkyDAO.updatePoznamkaCasovyPlan(ucitidno, rok, semestr, poznamka);
		}
	}

	public String vratPoznamkuCasovyPlan(Long ucitidno, String rok, String semestr) {
		return rozvrhPozadavkyDAO.selectPoznamkaCasovyPlan(ucitidno, rok, semestr);
	}
	
	public PozadavkyOmezeni zobrazitPoznamku(PozadavkyOmezeni omezeni) {
		// omezeni must be non-null. Permissions are loaded only when the teacher is found;
		// otherwise omezeni comes back unchanged.
		String idNameUcitele = rozvrhPozadavkyDAO.selectIdNameVyucujici(omezeni.getUcitIdno());
		if (idNameUcitele == null) {
			return omezeni;
		} else {
			return getPozadavkyOpravneni(omezeni);
		}
	}

	/**
	 * Informace o uciteli, cachovane v dynamicke cache.
	 */
	public Map getUcitelInfo(long ucitidno, String lang) {
		// The key depends on ucitidno and lang, so each language is cached separately.
		// A null DAO result counts as a miss and is queried again.
		String key = CACHE_PREFIX + "_ucitelinfo_" + ucitidno + "_" + lang;
		Map result = (Map)dynamicCache.get(key);
		if (result == null) {
			result = prohlizeniDAO.selectUcitelInfo(ucitidno, lang);
			dynamicCache.insert(key, result);
		}
		return result;
	}
	
	public List getStudentInfo(String osCislo, String lang) {
		// The key depends on osCislo and lang. A null result is re-queried on every call.
		String key = CACHE_PREFIX + "_studentinfo_" + osCislo + "_" + lang;
		List result = (List)dynamicCache.get(key);
		if (result == null) {
			result = prohlizeniDAO.selectStudentInfo(osCislo, lang);
			dynamicCache.insert(key, result);
		}
		return result;
	}

	
	
	/* ************************************************************************************************************** */
	/* ******************************************   P R I V A T N I   ********************************************* */
	/* ************************************************************************************************************** */
	
	private Rozvrh getRozvrhFromDB(RozvrhInputParam rozvrhInputParam) {
		// The parameter chooses the DB query through callRozvrhSelect. Never returns null.
		Rozvrh rozvrh = new Rozvrh();
		rozvrh.initialize(this, rozvrhInputParam, rozvrhInputParam.callRozvrhSelect(this));
		return rozvrh;
	}
	

	/* ************************************************************************************************************** */
	/* ************************************   S E T T E R S   ***************************************************** */
	/* ************************************************************************************************************** */
	
	public void setRozvrhDAO(RozvrhDAO rozvrhDAO) {
		this.rozvrhDAO = rozvrhDAO;
	}
	public RozvrhDAO getRozvrhDAO() {
		return rozvrhDAO;
	}
	
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}
	
	public PredmetManager getPredmetManager() {
		return predmetManager;
	}

	public void setPredmetManager(PredmetManager predmetManager) {
		this.predmetManager = predmetManager;
	}

	public ProhlizeniDAO getProhlizeniDAO() {
		return prohlizeniDAO;
	}

	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
		this.prohlizeniDAO = prohlizeniDAO;
	}

	public StagCommonDataManager getStagCommonDataManager() {
		return stagCommonDataManager;
	}
	
	public RozvrhPozadavkyDAO getRozvrhPozadavkyDAO() {
		return rozvrhPozadavkyDAO;
	}

	public void setRozvrhPozadavkyDAO(RozvrhPozadavkyDAO rozvrhPozadavkyDAO) {
		this.rozvrhPozadavkyDAO = rozvrhPozadavkyDAO;
	}

	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}

	public CiselnikyManagerNew getCiselnikyManagerNew() {
		return ciselnikyManagerNew;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public ParametryStaguManager getParametryStaguManager() {
		return parametryStaguManager;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

}
