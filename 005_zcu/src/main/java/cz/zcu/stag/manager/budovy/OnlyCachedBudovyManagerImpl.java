package cz.zcu.stag.manager.budovy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Specialni implementace manageru zakladni funkcionality budov.
 * Od klasickeho {@link cz.zcu.stag.manager.budovy.BudovyManagerImpl}
 * se odlisuje tim, ze vyhledava informace pouze ve vlastni cachi.
 * Cache plni daty z jineho {@link BudovyManagerImpl}
 * pomoci volani metody {@link #loadAllFromBudovyManager(BudovyManagerImpl)} .
 * <p>
 * Bez naplnenych dat metody vyhazuji <code>IllegalStateException</code>.
 * 
 *
 */
public class OnlyCachedBudovyManagerImpl implements BudovyManager, Serializable {

	
	private static final Logger logger = Logger.getLogger(OnlyCachedBudovyManagerImpl.class);	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * A plain map holding the same four keys as BudovyManagerImpl's cache; it is filled only by
	 * loadAllFromBudovyManager.
	 */
	private HashMap staticCache = new HashMap(4);
	
	public static final String CACHE_KEY_LOKLIST = "locvzd_loklist";
	public static final String CACHE_KEY_VZD = "locvzd_vzd";
	public static final String CACHE_KEY_BUD = "locvzd_budovy";
	public static final String CACHE_KEY_VSECHNY_BUDOVY = "budlist";

	/**
	 * Konstruktor, ktery se zaroven hned naplni daty.
	 * 
	 * @param other jiny manager, ze ktereho se kompletne berou data
	 */
	public OnlyCachedBudovyManagerImpl(BudovyManagerImpl other) {
		loadAllFromBudovyManager(other);
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.budovy.BudovyManager#getCasPresunuMeziLokalitami(java.lang.String, java.lang.String)
	 */
	public int getCasPresunuMeziLokalitami(String lokalita1, String lokalita2) {
		HashMap lokality = (HashMap)staticCache.get(CACHE_KEY_LOKLIST);
		int[][] vzdalenosti = (int[][])staticCache.get(CACHE_KEY_VZD);
		// No fallback to the database here: empty data is a usage error and throws instead of
		// returning 0.
		if (lokality != null && vzdalenosti != null) {
			Object lok1 = lokality.get(lokalita1);
			Object lok2 = lokality.get(lokalita2);
			// Unknown localities are logged and return 0, the same as in BudovyManagerImpl.
			if (lok1 != null && lok2 != null) {
				int index1 = ((Integer)lok1).intValue();
				int index2 = ((Integer)lok2).intValue();
				return vzdalenosti[index1][index2];	
			} else {
				logger.error("Neexistujici lokality zadany jako vstup manageru: "+lokalita1+", "+lokalita2);
				return 0;
			}
		} else {
			throw new IllegalStateException("OnlyCachedBudovyManager nebyl naplnen daty z jineho BudovyManageru!");
		}
	}

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.budovy.BudovyManager#getCasPresunuMeziBudovami(java.lang.String, java.lang.String)
	 */
	public int getCasPresunuMeziBudovami(String budova1, String budova2) {
		HashMap budovy = (HashMap)staticCache.get(CACHE_KEY_BUD);
		if (budovy == null) {
			throw new IllegalStateException("OnlyCachedBudovyManager nebyl naplnen daty z jineho BudovyManageru!");
		}
		String lokalita1 = (String)budovy.get(budova1);
		String lokalita2 = (String)budovy.get(budova2);
		if (lokalita1 != null && lokalita2 != null) {
			// Delegates to the locality lookup, so it also throws if the matrix or index map is
			// missing even though the building map is present.
			return getCasPresunuMeziLokalitami(lokalita1, lokalita2);
		} else {
			logger.error("Neexistujici budovy zadany jako vstup manageru: "+budova1+", "+budova2);
			return 0;
		}
	}
	
	/**
	 * Metoda, ktera ze zadaneho jineho manageru nakopiruje vsechny
	 * nacachovane udaje
	 * 
	 * @param other	jiny manager <b>normalni</b> implementace, ze ktereho
	 * 		kopirovat data
	 */
	public void loadAllFromBudovyManager(BudovyManagerImpl other) {
		// Forces the source to build any missing entry first, so that nulls are not copied in.
		if (other.mustPrepare()) {
			other.prepareArray();
		}
		// The references are shared with the source cache, not copied, so both managers see the
		// same map and matrix objects.
		staticCache.put(CACHE_KEY_LOKLIST, other.getStaticCache().get(CACHE_KEY_LOKLIST));
		staticCache.put(CACHE_KEY_VZD, other.getStaticCache().get(CACHE_KEY_VZD));
		staticCache.put(CACHE_KEY_BUD, other.getStaticCache().get(CACHE_KEY_BUD));
		// If the source cache drops an entry between prepareArray and these reads, null is stored
		// here and later calls throw IllegalStateException.
		staticCache.put(CACHE_KEY_VSECHNY_BUDOVY, other.getStaticCache().get(CACHE_KEY_VSECHNY_BUDOVY));
	}
	
	/* (non-Javadoc)
 	* @see cz.zcu.stag.manager.budovy.BudovyManager#getVsechnyBudovy()
 	*/
	public List getVsechnyBudovy() {
		List l = (List)staticCache.get(CACHE_KEY_VSECHNY_BUDOVY);
		if (l == null) {
			throw new IllegalStateException("OnlyCachedBudovyManager nebyl naplnen daty z jineho BudovyManageru!");
		}
		return l;
	}
}
