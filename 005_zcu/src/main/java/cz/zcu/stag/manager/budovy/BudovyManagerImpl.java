/*
 * Computes move times between localities and between buildings from data loaded through the DAO
 * into a shared cache. Each getter reads its cache entries and, if any is missing, calls
 * prepareArray to rebuild all four entries before reading again. Locality names map to row and
 * column indices of a square minute matrix. Building codes map to a locality name, so a building
 * query becomes a locality query. Unknown names are logged and give 0.
 */
package cz.zcu.stag.manager.budovy;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.stag.dao.budovy.BudovyDAO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Imlpementace manageru zakladni funkcionality budov, viz {@link cz.zcu.stag.manager.budovy.BudovyManager}.
 * Tato funkcionalita spociva v efektivnim a hlavne rychlem vypoctu casu
 * presunu mezi dvemi lokalitami ci po sobe nasledujicimi budovami.
 * Data se pri prvnim pouziti pripravi do cache, dalsi dotazy
 * na {@link #getCasPresunuMeziLokalitami(String,String)} a
 * {@link #getCasPresunuMeziBudovami(String,String)} uz jen ctou z cache.
 * 
 *
 */
public class BudovyManagerImpl implements BudovyManager {

	
	private static final Logger logger = Logger.getLogger(BudovyManagerImpl.class);	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Holds the four entries under the CACHE_KEY_* keys. It must be injected before any getter
	 * runs, because every method reads it.
	 */
	private Cache staticCache;
	private BudovyDAO budovyDAO;
	
	public static final String CACHE_KEY_LOKLIST = "locvzd_loklist";
	public static final String CACHE_KEY_VZD = "locvzd_vzd";
	public static final String CACHE_KEY_BUD = "locvzd_budovy";
	public static final String CACHE_KEY_VSECHNY_BUDOVY = "budlist";

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.budovy.BudovyManager#getCasPresunuMeziLokalitami(java.lang.String, java.lang.String)
	 */
	public int getCasPresunuMeziLokalitami(String lokalita1, String lokalita2) {
		HashMap lokality = (HashMap)staticCache.get(CACHE_KEY_LOKLIST);
		int[][] vzdalenosti = (int[][])staticCache.get(CACHE_KEY_VZD);
		// Both entries are needed together, so a single missing one triggers a full rebuild.
		if (lokality == null || vzdalenosti == null) {		
			prepareArray();
			lokality = (HashMap)staticCache.get(CACHE_KEY_LOKLIST);
			vzdalenosti = (int[][])staticCache.get(CACHE_KEY_VZD);
		}
		// An unknown name gives null here, which leads to the logged 0. A known pair with no
		// recorded time also gives 0, as does the same locality twice. Example: indices 0 and 2
		// read vzdalenosti[0][2].
		Object lok1 = lokality.get(lokalita1);
		Object lok2 = lokality.get(lokalita2);
		if (lok1 != null && lok2 != null) {
			int index1 = ((Integer)lok1).intValue();
			int index2 = ((Integer)lok2).intValue();
			return vzdalenosti[index1][index2];	
		} else {
			logger.error("Neexistujici lokality zadany jako vstup manageru: "+lokalita1+", "+lokalita2);
			return 0;
		}
	}

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.budovy.BudovyManager#getCasPresunuMeziBudovami(java.lang.String, java.lang.String)
	 */
	public int getCasPresunuMeziBudovami(String budova1, String budova2) {
		HashMap budovy = (HashMap)staticCache.get(CACHE_KEY_BUD);
		if (budovy == null) {
			prepareArray();
			budovy = (HashMap)staticCache.get(CACHE_KEY_BUD);
		}
		// Each building resolves to its locality name, and the move time is the time between those
		// two localities.
		String lokalita1 = (String)budovy.get(budova1);
		String lokalita2 = (String)budovy.get(budova2);
		if (lokalita1 != null && lokalita2 != null) {
			return getCasPresunuMeziLokalitami(lokalita1, lokalita2);
		} else {
			logger.error("Neexistujici budovy zadany jako vstup manageru: "+budova1+", "+budova2);
			return 0;
		}
	}

	boolean mustPrepare() {
		// True when any one of the four entries is absent, meaning prepareArray must run before
		// the whole set can be read.
		return staticCache.get(CACHE_KEY_LOKLIST) == null 
				|| staticCache.get(CACHE_KEY_BUD) == null
				|| staticCache.get(CACHE_KEY_VZD) == null
				|| staticCache.get(CACHE_KEY_VSECHNY_BUDOVY) == null;
	}
	
	// Pozor, metoda se vola i z OnlyCachedBudovyManagerImpl
	void prepareArray() {
		// The order of these rows sets the indices. With rows A, B and C, A becomes 0, B becomes 1
		// and C becomes 2, and the matrix is 3x3.
		List lokalityFull = budovyDAO.selectLokality(true);
		List casyPresunu = null;
		try {
			casyPresunu = budovyDAO.selectVsechnyCasyPresunu();
		} catch (Exception e) { /* bez casu presunu zustanou vsechny vzdalenosti nulove */ }
		List budovySrc = budovyDAO.selectVsechnyBudovy();
		
		HashMap budovy = new HashMap(lokalityFull.size());
		for (Iterator it = budovySrc.iterator(); it.hasNext();) {
			Map m = (Map) it.next();
			budovy.put(m.get("ZKR_BUDOVY"), m.get("LOKALITA"));
		}
		HashMap lokality = new HashMap(lokalityFull.size());
		int i = 0;
		for (Iterator it = lokalityFull.iterator(); it.hasNext();) {
			Map m = (Map) it.next();
			// If NAZEV repeats, the later index replaces the earlier one in the map, but the
			// matrix still keeps a row for each source row.
			lokality.put(m.get("NAZEV"), new Integer(i));
			i++;
		}
		int pocet = i;
		int[][] vzdalenosti = new int[pocet][pocet];
		if (casyPresunu != null) {
			for (Iterator it = casyPresunu.iterator(); it.hasNext();) {
				Map m = (Map) it.next();
				try {
					Object lok1 = lokality.get(m.get("LOKALITA1"));
					Object lok2 = lokality.get(m.get("LOKALITA2"));
					// A pair that names a locality outside the list is skipped, so its cell stays
					// 0.
					if (lok1 == null || lok2 == null) {
						continue;
					}
					int index1 = ((Integer)lok1).intValue();
					int index2 = ((Integer)lok2).intValue();
					// CAS_PRESUNU is cast to BigDecimal. A null or another type throws; the catch
					// below logs it and skips only that row.
					int vzd = ((BigDecimal)m.get("CAS_PRESUNU")).intValue();
					vzdalenosti[index1][index2] = vzd;
					// Both cells are written, so the matrix is symmetric. A later row for the same
					// pair overwrites the earlier value.
					vzdalenosti[index2][index1] = vzd;
				} catch (Exception e) {
					logger.error("Chyba v lokalitach!"+DebugUtils.mapToString(m), e);
				}
				i++;
			}
		}
		
		// zaroven natahnout vsechny budovy
		List vsechnyBudovy = budovyDAO.selectVsechnyBudovy();
		// All four entries are inserted only after every structure is fully built.
		staticCache.insert(CACHE_KEY_VSECHNY_BUDOVY, vsechnyBudovy);
		staticCache.insert(CACHE_KEY_LOKLIST, lokality);
		staticCache.insert(CACHE_KEY_VZD, vzdalenosti);
		staticCache.insert(CACHE_KEY_BUD, budovy);
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.budovy.BudovyManager#getVsechnyBudovy()
	 */
	public List getVsechnyBudovy() {
		List l = (List)staticCache.get(CACHE_KEY_VSECHNY_BUDOVY);
		// The first call here fills the cache, so this list may cost several DAO queries.
		if (l == null) {
			prepareArray();
			l = (List)staticCache.get(CACHE_KEY_VSECHNY_BUDOVY);
		}
		return l;
	}
	
	
	
	/**
	 * @param staticCache The staticCache to set.
	 */
	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	/**
	 * @param budovyDAO The budovyDAO to set.
	 */
	public void setBudovyDAO(BudovyDAO budovyDAO) {
		this.budovyDAO = budovyDAO;
	}


	/**
	 * @return Returns the staticCache.
	 */
	Cache getStaticCache() {
		return staticCache;
	}
}
