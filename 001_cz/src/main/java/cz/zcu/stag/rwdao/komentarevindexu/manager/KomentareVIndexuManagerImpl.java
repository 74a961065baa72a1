/*
 * Serves comment types from one list that getTypyKomentaru loads through the DAO and keeps in the
 * shared dynamic cache under TYPY_KOMENTARU_V_INDEXU; every other query filters or scans that list
 * instead of reaching the database. The DAO, the cache and the code-list manager come in through
 * setters and must be set before any query runs. A table-change notice naming that key evicts the
 * entry, so the next call reloads from the DAO.
 */
package cz.zcu.stag.rwdao.komentarevindexu.manager;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.komentarevindexu.KomentareVIndexuDAO;
import cz.zcu.stag.rwdao.komentarevindexu.TypKomentare;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class KomentareVIndexuManagerImpl implements KomentareVIndexuManager, CacheInvalidationListener {

	private static final Logger logger = Logger.getLogger(KomentareVIndexuManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Serves both as the cache key and as the code-list name that stagTableChangedInDatabaze
	 * matches, so renaming it changes both.
	 */
	public static final String TYPY_KOMENTARU_V_INDEXU = "TYPY_KOMENTARU_V_INDEXU";
	
	private KomentareVIndexuDAO komentareVIndexuDAO;
	private CiselnikyManagerNew ciselnikyManagerNew;
	private Cache dynamicCache;
	
	/**
	 * Metoda vrati seznam typu komentaru, ktere muze uzivatel videt u predmetu 
	 * pri prohlizeni. Role SR (pro pracoviste sve fakulty) a KA (pro svou katedru) 
	 * vidi vsechny typy, jinak jen typy urcene ucitelum predmetu nebo viditelne ucitelem.
	 * 
	 */
	@Override
	public List<TypKomentare> getTypyKomentaruProPredmetVProhlizeni(StagUser user, String pracZkr, String zkrPredm) {
		
		final List<TypKomentare> typyKomentaruList = getTypyKomentaru();
		final List<TypKomentare> result            = new ArrayList<TypKomentare>();
		
		// pracoviste patri fakulte uzivatele (primo nebo jako nadrizene pracoviste)
		if("SR".equals(user.getActualIdRole())) {
			
			// The user's faculty id is compared with the workplace's key and with its NAD_PRAC_ZKR
			// attribute; if neither matches, control falls through to the checks below.
			CiselnikItemNew item = ciselnikyManagerNew.getItem("PRACOVISTE", pracZkr);
			if(user.getActualFakultaId() != null && 
			  (user.getActualFakultaId().equals(item.getKey())            ||
			   user.getActualFakultaId().equals(item.getAttribute("NAD_PRAC_ZKR")))) {
				return typyKomentaruList;
			}	
		}
		
		if("KA".equals(user.getActualIdRole()) && user.getActualKatedraId() != null) {
			if(user.getActualKatedraId().equals(pracZkr)) {
				return typyKomentaruList;
			}
		}
		
		for(TypKomentare typKomentare : typyKomentaruList) {
			
			// A type with a non-empty getJenUcitelePredmetu is kept only if it contains workplace
			// + "/" + subject, e.g. pracZkr "ABC" and zkrPredm "XY" give "ABC/XY"; otherwise
			// isSmiVidetUcitel decides.
			if(!HelperFunctions.isEmpty(typKomentare.getJenUcitelePredmetu())) {
				
				if(typKomentare.getJenUcitelePredmetu().contains(pracZkr + "/" + zkrPredm)) {
					result.add(typKomentare);
				}
			}
			else {
				if(typKomentare.isSmiVidetUcitel()) {
					result.add(typKomentare);
				}
			}
		}
		
		return result;
	}
	
	@Override
	public List<TypKomentare> getTypyKomentaruKVkladaniProRoli(String role) {

		List<TypKomentare> typyKomentaruList  = getTypyKomentaru();
		List<TypKomentare> typyKomentaruProRoliList = new ArrayList<TypKomentare>(); 
		
		// An empty role yields an empty list; otherwise types whose getKdoZadava() contains the
		// role are kept, in cached order.
		if(!HelperFunctions.isEmpty(role)) {
			
			for(TypKomentare typKomentare : typyKomentaruList) {
				if(typKomentare.getKdoZadava().contains(role)) {
					typyKomentaruProRoliList.add(typKomentare);
				}
			}
		}

		return typyKomentaruProRoliList;
	}

	@Override
	public List<TypKomentare> getTypyKomentaru() {
		
		List<TypKomentare> result = null;
		
		//zkusi ziskat z cache
		if((result = (List<TypKomentare>) dynamicCache.get(TYPY_KOMENTARU_V_INDEXU)) == null) {
			
			// On a cache miss the DAO result is stored, so later calls read the cache while the
			// entry remains.
			result = komentareVIndexuDAO.selectTypyKomentaru();
			dynamicCache.insert(TYPY_KOMENTARU_V_INDEXU, result);
		}
			
		return result;
	}

	@Override
	public TypKomentare getTypKomentare(long kotyidno) {

		List<TypKomentare> typyKometaruList = getTypyKomentaru();
		
		// Linear scan by kotyidno: returns the first match, or null when no type has that id.
		for(TypKomentare typKometare : typyKometaruList) {
			if(kotyidno == typKometare.getKotyidno()) {
				return typKometare;
			}
		}
		
		return null;
	}
	
	public void setKomentareVIndexuDAO(KomentareVIndexuDAO komentareVIndexuDAO) {
		this.komentareVIndexuDAO = komentareVIndexuDAO;
	}

	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		
		// Without a cache there is nothing to evict; a null or any other code-list name is
		// ignored.
		if(dynamicCache != null) {
			
			if(ciselnik != null) {
				
				if(TYPY_KOMENTARU_V_INDEXU.equals(ciselnik)) {
					dynamicCache.remove(TYPY_KOMENTARU_V_INDEXU);
				}
			}
		}
		
	}
}
