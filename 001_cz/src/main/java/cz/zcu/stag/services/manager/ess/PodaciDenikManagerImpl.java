/*
 * Serves document types through a shared cache and hands out registry items only to their owner.
 * Each type lookup lazily fills its own HashMap, stored in staticCache under a separate key, and
 * loads misses from the DAO. When SPIS_TYPY_DOKUMENTU changes, the invalidation callback drops
 * both maps, so the next call rebuilds them from the database. getPoDeItemIfOwner loads an item
 * and returns it only when the user's student or applicant role owns it. Otherwise it logs a
 * warning and returns null. The DAO and cache must be injected through the setters before any
 * call.
 */
package cz.zcu.stag.services.manager.ess;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class PodaciDenikManagerImpl implements PodaciDenikManager, CacheInvalidationListener {
	public static final String CACHE_KEY_SPIS_TYP_DOK_BY_ID = "spis_typ_dok_by_id";
	public static final String CACHE_KEY_SPIS_TYP_DOK_BY_TYDOIDNO = "spis_typ_dok_by_tydoidno";
	
	private static final Logger logger = Logger.getLogger(PodaciDenikManagerImpl.class); 
	
	private PodaciDenikDAO podaciDenikDAO;

	private Cache staticCache;

	@Override
	public TypDokumentuItem getTypDokumentuItem(long tydoIdno) {
		HashMap<Long,TypDokumentuItem> mapa = staticCache
			.getOrInsert(CACHE_KEY_SPIS_TYP_DOK_BY_TYDOIDNO, HashMap<Long, TypDokumentuItem>::new); 
		// The map is the single instance held by the cache and shared between threads, and HashMap
		// is not thread-safe, so the check and the load run under one lock.
		synchronized (mapa) {
			// containsKey is used instead of testing get for null, so a null result from the DAO
			// is stored too and not queried again.
			if ( !mapa.containsKey(tydoIdno) ) {
				mapa.put(tydoIdno, podaciDenikDAO.selectTypDokumentuItem(tydoIdno) );
			} 
			return mapa.get(tydoIdno);
		}
	}

	@Override
	public TypDokumentuItem getTypDokumentuItemByIdentifikator(String identifikator) {
		HashMap<String,TypDokumentuItem> mapa = staticCache
			.getOrInsert(CACHE_KEY_SPIS_TYP_DOK_BY_ID, HashMap<String, TypDokumentuItem>::new); 
		synchronized (mapa) {
			if ( !mapa.containsKey(identifikator) ) {
				mapa.put(identifikator, podaciDenikDAO.selectTypDokumentuItemByIdentifikator(identifikator) );
			}
			return mapa.get(identifikator);
		}
	}



	public void setPodaciDenikDAO(PodaciDenikDAO podaciDenikDAO) {
		this.podaciDenikDAO = podaciDenikDAO;
	}

	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		// Changes to any other table are ignored and leave both cached maps in place.
		if ("SPIS_TYPY_DOKUMENTU".equals(tabulka)) {
			staticCache.remove(CACHE_KEY_SPIS_TYP_DOK_BY_ID);
			staticCache.remove(CACHE_KEY_SPIS_TYP_DOK_BY_TYDOIDNO);
		}
	}

	@Override
	public PodaciDenikItem getPoDeItemIfOwner(long podeIdno, StagUser user) {
		// Both roles are read first, but the student role is checked before the applicant role. A
		// user with both is judged only as a student.
		StagUserStudentRole student = user.getActualStudentRole();
		StagUserEmailAccountRole uchazec = user.getActualEmailAccountRole();
	
		PodaciDenikItem pode = podaciDenikDAO.selectPodaciDenikItemByPodeIdno(podeIdno);
		
		// 1. pokud neexistuje, konèíme
		if (pode == null) {
			logger.warn("Pokus o \u010dten\u00ed neexistuj\u00edc\u00ed p\u00edsemnosti", Map.of("podeIdno", podeIdno, "user", user.getLoginName()));
			return null;
		}
		
		// 2. je student?
		if (student != null) {
			// je vlastníkem tý písemnosti?
			String osCislo = student.getOsCislo();
			// A student role without a personal number is refused without a log entry.
			if (osCislo == null) {
				return null;
			} 
			// StringUtils.equals is null-safe. Because osCislo is non-null here, an item whose own
			// osCislo is null never matches.
			if (!StringUtils.equals(osCislo,pode.getOsCislo())) {
				logger.warn("Pokus o \u010dten\u00ed p\u00edsemnosti studentem, kter\u00fd nen\u00ed vlastn\u00edk",
					Map.of("podeIdno", podeIdno, 
						"user", user.getLoginName(),
						"osCislo", osCislo));
				return null;
			}
			
			return pode;
		} 
		
		// 3. je uchazeè
		if (uchazec != null) {
			// je vlastníkem tý písemnosti?
			Long osobIdno = uchazec.getPrOsobIdno();
			// Applicant ownership is not compared here; the DAO decides it from the item id and
			// the applicant's person id.
			if (!podaciDenikDAO.isUchazecVlastnikPisemnosti(podeIdno, osobIdno)) {
				logger.warn("Pokus o \u010dten\u00ed p\u00edsemnosti uchaze\u010dem, kter\u00fd nen\u00ed vlastn\u00edk",
					Map.of("podeIdno", podeIdno, 
						"user", user.getLoginName(),
						"osobIdno", osobIdno));
				
				return null;
			}
			
			return pode;
		} 
		
		// nikdo, nevracíme nic
		logger.warn("Pokus o \u010dten\u00ed p\u00edsemnosti n\u011bk\u00fdm, kdo nen\u00ed student ani uchaze\u010d",
			Map.of("podeIdno", podeIdno, 
					"user", user.getLoginName()));
		// Reached when the user has neither a student nor an applicant role.
		return null;
	}
	
	
	
}
