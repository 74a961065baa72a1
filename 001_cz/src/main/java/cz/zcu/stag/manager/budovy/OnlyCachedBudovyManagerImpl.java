/*
 * Keeps its own copy of the four values a BudovyManagerImpl stores in its cache and answers the
 * same building and travel-time queries from them alone, without going to the database. The
 * constructor loads the values and first makes the source run prepareArray if any are missing.
 * After that, a missing value makes a lookup throw IllegalStateException instead of reloading.
 */
package cz.zcu.stag.manager.budovy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class OnlyCachedBudovyManagerImpl implements BudovyManager, Serializable {
	private static final Logger logger = Logger.getLogger(OnlyCachedBudovyManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * A plain HashMap keyed by the same strings as BudovyManagerImpl, so these constants must
	 * match that class's keys.
	 */
	private HashMap staticCache;

	public static final String CACHE_KEY_LOKLIST = "locvzd_loklist";
	public static final String CACHE_KEY_VZD = "locvzd_vzd";
	public static final String CACHE_KEY_BUD = "locvzd_budovy";

	public static final String CACHE_KEY_VSECHNY_BUDOVY = "budlist";

	public OnlyCachedBudovyManagerImpl(BudovyManagerImpl other) {
		staticCache = new HashMap(4);
		loadAllFromBudovyManager(other);
	}

	@Override
	public int getCasPresunuMeziBudovami(String budovaA, String budovaB) {

		HashMap budovy = (HashMap) staticCache.get(CACHE_KEY_BUD);

		if (budovy == null) {
			throw new IllegalStateException("OnlyCachedBudovyManager nebyl naplnen daty z jineho BudovyManageru!");
		}

		String lokalitaA = (String) budovy.get(budovaA);
		String lokalitaB = (String) budovy.get(budovaB);
		// Same lookup as BudovyManagerImpl: unknown building codes are logged and give 0, which
		// cannot be told apart from a pair with no recorded time.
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
			throw new IllegalStateException("OnlyCachedBudovyManager nebyl naplnen daty z jineho BudovyManageru!");
		}

		Object lok1 = lokality.get(locA);
		Object lok2 = lokality.get(locB);

		if (lok1 != null && lok2 != null) {
			int index1 = ((Integer) lok1).intValue();
			int index2 = ((Integer) lok2).intValue();

			return vzdalenosti[index1][index2];
		}
		logger.error("Neexistujici lokality zadany jako vstup manageru: " + locA + ", " + locB);

		return 0;
	}

	public void loadAllFromBudovyManager(BudovyManagerImpl other) {

		// Preparing the source first fills its cache so the values copied below are present.
		// Calling this again replaces all four values.
		if (other.mustPrepare()) {
			other.prepareArray();
		}

		staticCache.put(CACHE_KEY_LOKLIST, other.getStaticCache().get(CACHE_KEY_LOKLIST));
		staticCache.put(CACHE_KEY_VZD, other.getStaticCache().get(CACHE_KEY_VZD));
		staticCache.put(CACHE_KEY_BUD, other.getStaticCache().get(CACHE_KEY_BUD));
		staticCache.put(CACHE_KEY_VSECHNY_BUDOVY, other.getStaticCache().get(CACHE_KEY_VSECHNY_BUDOVY));
	}

	@Override
	public List getVsechnyBudovy() {
		List l = (List) staticCache.get(CACHE_KEY_VSECHNY_BUDOVY);

		if (l == null) {
			throw new IllegalStateException("OnlyCachedBudovyManager nebyl naplnen daty z jineho BudovyManageru!");
		}
		return l;
	}
}
