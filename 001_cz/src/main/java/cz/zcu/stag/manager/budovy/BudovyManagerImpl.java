/*
 * Gives the travel time between two buildings by mapping each building code to its locality and
 * reading that pair from a square matrix of locality-to-locality times. prepareArray loads
 * localities, times and buildings through BudovyDAO and stores four values in the shared Cache
 * under the CACHE_KEY constants. Each public read calls it when the entries it reads are missing.
 * Unknown buildings or localities are logged and give 0, the same as an unset pair.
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
 * Implementace manageru pro zpristupneni dat o budovach.
 */
public class BudovyManagerImpl implements BudovyManager {

	private static final Logger logger = Logger.getLogger(BudovyManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Both staticCache and budovyDAO must be set through their setters before any lookup, because
	 * every public method reads the cache first.
	 */
	private Cache staticCache;

	private BudovyDAO budovyDAO;

	public static final String CACHE_KEY_LOKLIST = "locvzd_loklist";
	public static final String CACHE_KEY_VZD = "locvzd_vzd";
	public static final String CACHE_KEY_BUD = "locvzd_budovy";

	public static final String CACHE_KEY_VSECHNY_BUDOVY = "budlist";

	@Override
	public int getCasPresunuMeziBudovami(String budovaA, String budovaB) {

		HashMap budovy = (HashMap) staticCache.get(CACHE_KEY_BUD);

		if (budovy == null) {
			prepareArray();
			budovy = (HashMap) staticCache.get(CACHE_KEY_BUD);
		}

		String lokalitaA = (String) budovy.get(budovaA);
		String lokalitaB = (String) budovy.get(budovaB);
		if (lokalitaA != null && lokalitaB != null) {
			return getCasPresunuMeziLokalitami(lokalitaA, lokalitaB);
		} else {
			logger.error("Neexistujici budovy zadany jako vstup manageru: " + budovaA + ", " + budovaB);
			return 0;
		}
	}

	/**
	 * Vraci cas presunu mezi dvema lokalitami.
	 */
	public int getCasPresunuMeziLokalitami(String locA, String locB) {
		HashMap lokality = (HashMap) staticCache.get(CACHE_KEY_LOKLIST);
		int[][] vzdalenosti = (int[][]) staticCache.get(CACHE_KEY_VZD);

		if (lokality == null || vzdalenosti == null) {
			prepareArray();

			lokality = (HashMap) staticCache.get(CACHE_KEY_LOKLIST);
			vzdalenosti = (int[][]) staticCache.get(CACHE_KEY_VZD);

		}

		Object lok1 = lokality.get(locA);
		Object lok2 = lokality.get(locB);

		if (lok1 != null && lok2 != null) {
			int index1 = (Integer) lok1;
			int index2 = (Integer) lok2;

			return vzdalenosti[index1][index2];
		} else {
			logger.error("Neexistujici lokality zadany jako vstup manageru: " + locA + ", " + locB);
			return 0;
		}
	}

	/**
	 * True when any of the four cache entries is missing. OnlyCachedBudovyManagerImpl uses it to
	 * decide whether to load data before copying.
	 */
	boolean mustPrepare() {
		return staticCache.get(CACHE_KEY_LOKLIST) == null || staticCache.get(CACHE_KEY_BUD) == null
				|| staticCache.get(CACHE_KEY_VZD) == null || staticCache.get(CACHE_KEY_VSECHNY_BUDOVY) == null;
	}

	void prepareArray() {
		List lokalityFull = budovyDAO.selectLokality(true);
		List casyPresunu = null;
		try {
			casyPresunu = budovyDAO.selectVsechnyCasyPresunu();
		} catch (Exception e) {
			// bez casu presunu zustanou vsechny vzdalenosti nulove
		}
		List budovySrc = budovyDAO.selectVsechnyBudovy();

		HashMap budovy = new HashMap(lokalityFull.size());

		for (Iterator it = budovySrc.iterator(); it.hasNext();) {
			Map m = (Map) it.next();
			budovy.put(m.get("ZKR_BUDOVY"), m.get("LOKALITA"));
		}

		// Each locality name gets the next index in list order: localities A, B, C become 0, 1, 2
		// and the matrix is 3 by 3. A repeated name keeps only its last index but still takes a
		// row.
		HashMap lokality = new HashMap(lokalityFull.size());
		int i = 0;
		for (Iterator it = lokalityFull.iterator(); it.hasNext();) {
			Map m = (Map) it.next();
			lokality.put(m.get("NAZEV"), Integer.valueOf(i));
			i++;
		}

		int pocet = i;
		// Java fills the new array with zeros, so the diagonal and any pair without a database row
		// read as 0.
		int[][] vzdalenosti = new int[pocet][pocet];

		if (casyPresunu != null) {
			// vzdalenosti z databaze
			for (Iterator it = casyPresunu.iterator(); it.hasNext();) {
				Map m = (Map) it.next();
				try {
					Object lok1 = lokality.get(m.get("LOKALITA1"));
					Object lok2 = lokality.get(m.get("LOKALITA2"));
					
					// Rows that name a locality missing from the locality list are skipped without
					// being logged.
					if (lok1 == null || lok2 == null) {
						continue;
					}
					
					int index1 = ((Integer) lok1).intValue();
					int index2 = ((Integer) lok2).intValue();
	
					// Times arrive as BigDecimal and intValue drops any fraction. Each row fills
					// both directions: A, C, 15 sets [0][2] and [2][0] to 15.
					int vzd = ((BigDecimal) m.get("CAS_PRESUNU")).intValue();
					vzdalenosti[index1][index2] = vzd;
					vzdalenosti[index2][index1] = vzd;
				} catch (Exception e) {
					// A bad row, such as a null or non-BigDecimal time, is logged and skipped so
					// the remaining rows still load.
					logger.error("Chyba v lokalitach!" + DebugUtils.mapToString(m), e);
				}
	
				i++;
			}
		}
		
		List vsechnyBudovy = budovyDAO.selectVsechnyBudovy();
		
		// All four entries are inserted only after everything is built, so an exception earlier in
		// this method leaves the cache untouched.
		staticCache.insert(CACHE_KEY_VSECHNY_BUDOVY, vsechnyBudovy);
		staticCache.insert(CACHE_KEY_LOKLIST, lokality);
		staticCache.insert(CACHE_KEY_VZD, vzdalenosti);
		staticCache.insert(CACHE_KEY_BUD, budovy);
	}

	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	public void setBudovyDAO(BudovyDAO budovyDAO) {
		this.budovyDAO = budovyDAO;
	}

	/**
	 * Package-private so OnlyCachedBudovyManagerImpl can read the four entries.
	 */
	Cache getStaticCache() {
		return staticCache;
	}

	@Override
	public List getVsechnyBudovy() {
		List l = (List) staticCache.get(CACHE_KEY_VSECHNY_BUDOVY);

		if (l == null) {
			prepareArray();
			l = (List) staticCache.get(CACHE_KEY_VSECHNY_BUDOVY);
		}
		return l;
	}
}
