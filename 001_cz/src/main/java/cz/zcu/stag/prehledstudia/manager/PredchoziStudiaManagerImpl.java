/*
 * Serves a student's earlier studies and payment-related dates from one shared cache, and asks
 * PredchoziStudiaDAO only on a cache miss. University parameters read through
 * ParametryStaguManager choose between the normal and New query variants and decide whether SIMS
 * dates are returned at all. getMaxDobaDatum and getPocetDniDoPlatby cache a sentinel in place of
 * a missing value, so the absence is remembered, and they turn it back into null on the way out.
 * The cache, the DAO and the parameter manager come in through setters and must be set before any
 * lookup runs.
 */
package cz.zcu.stag.prehledstudia.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.prehledstudia.PredchoziStudiaDAO;
import cz.zcu.stag.prehledstudia.PredchoziStudium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.dao.DataAccessException;

public class PredchoziStudiaManagerImpl implements PredchoziStudiaManager {
	private static final Logger logger = Logger.getLogger(PredchoziStudiaManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Prefixes for the keys in the single cache shared by all lookups here.
	 */
	private static final String STUDENT_STUDIA = "STUDENT_STUDIA_";
	private static final String SIMS = "STUDENT_SIMS_";
	
	private static final String ZOBRAZIT_KDY_MA_STUDENT_PLATIT = "ZOBRAZIT_KDY_MA_STUDENT_PLATIT";
	private static final String PLATBY_SIMS_NEBO_ZAKON = "PLATBY_SIMS_NEBO_ZAKON";

	private Cache studiaCache;
	private PredchoziStudiaDAO predchoziStudiaDAO;
	private ParametryStaguManager parametryStaguManager;
	/**
	 * A plain configuration flag that is true unless a setter changes it. Unlike
	 * zobrazovatSimsDatumy(), it does not read any university parameter.
	 */
	private boolean zobrazovatSimsDatumyStudentInfo = true;

	public List getPredchoziStudia(String osobniCislo) {
		String key = STUDENT_STUDIA + osobniCislo;
		Object o = studiaCache.get(key);
		if (o == null) {
			// Only the exact value "A" selects the New queries; null or any other value falls back
			// to the older ones.
			boolean matrika_v2 = "A".equals(parametryStaguManager.selectTextovyParametrUniv("MATRIKA_V2"));
			
			List studia = matrika_v2 ? predchoziStudiaDAO.selectPredchoziStudiaStudentaNew(osobniCislo) : predchoziStudiaDAO
					.selectPredchoziStudiaStudenta(osobniCislo);
			if (studia != null) {
				for (Iterator it = studia.iterator(); it.hasNext();) {
					PredchoziStudium stud = (PredchoziStudium) it.next();
					// A failed interruption query is logged, and the loop moves on to the next
					// study, so one failure does not lose the whole list.
					try {
						stud.setPreruseniStudia(
								matrika_v2 ? predchoziStudiaDAO.selectPreruseniStudiaNew(osobniCislo, stud.getP_os_cislo(),
										stud.getP_rod_cislo(), stud.getP_fakulta(), stud.getP_program(),
										stud.getP_zapisDate()) :
								predchoziStudiaDAO.selectPreruseniStudia(osobniCislo, stud.getP_os_cislo(),
										stud.getP_rod_cislo(), stud.getP_fakulta(), stud.getP_program(),
										stud.getP_zapisDate()));
					} catch (DataAccessException e) {
						logger.error("Vyjimka pri zjistovani preruseni studia. Parametry: osCislo: "+osobniCislo+" stud: "+stud.toString());
					}
					// Ensures every study has a non-null interruption list, whether the query
					// failed or returned null, so callers can iterate it without a check.
					if (stud.getPreruseniStudia() == null) {
						stud.setPreruseniStudia(new ArrayList());
					}
				}
				// An empty list is cached as well. A null from the DAO is returned but not cached,
				// so the next call queries again.
				studiaCache.insert(key, studia);
			}
			return studia;
		}
		return (List) o;
	}

	public boolean zobrazovatSimsDatumy() {
		// Null or any value other than "N" counts as shown, so an unset parameter gives true.
		return !"N".equals(parametryStaguManager.selectTextovyParametrUniv(ZOBRAZIT_KDY_MA_STUDENT_PLATIT));
	}

	public boolean isVypocetPlatebDleZakona() {
		// Only the exact text "ZAKON" gives true; null gives false.
		return "ZAKON".equals(parametryStaguManager.selectTextovyParametrUniv(PLATBY_SIMS_NEBO_ZAKON));
	}

	public DateTime getMaxDobaDatum(String osCislo) {
		String key = SIMS + "mxdbdt_" + osCislo;
		DateTime result = (DateTime) studiaCache.get(key);
		if (result == null) {
			result = predchoziStudiaDAO.selectMaxDobaDatum(osCislo);
			if (result == null) {
				// Epoch millisecond 0 stands in for a missing date, so the cache holds an entry
				// and the DAO is not asked again on the next call.
				result = new DateTime(0l);
			}
			studiaCache.insert(key, result);
		}
		// Maps the sentinel back to null. For example, the DAO returns null, DateTime(0) is
		// cached, and both this call and later cache hits return null.
		if(result != null && result.getMillis() == 0) {
			result = null;
		}
		return result;
	}

	public boolean zobrazovatSimsDatumyStudentInfo() {
		return zobrazovatSimsDatumyStudentInfo;
	}

	public String getSIMSDatum(String osCislo, String nazevSIMS) {
		if(osCislo == null || nazevSIMS == null) return null;
		
		// The display switch is checked before the cache, so when display is off nothing is
		// queried or cached.
		if (!zobrazovatSimsDatumy()) {
			return null;
		}
		String key = SIMS + osCislo + nazevSIMS;
		Object o = studiaCache.get(key);
		if (o == null) {
			String s = predchoziStudiaDAO.selectSIMSDatum(osCislo, nazevSIMS);
			studiaCache.insert(key, s);
			return s;
		}
		return (String) o;
	}

	public String getPocetDniDoPlatby(String osCislo) {
		if (osCislo == null)
			return null;
		if (!zobrazovatSimsDatumy()) {
			return null;
		}
		String key = SIMS + "_POCET_DNI" + osCislo;
		Object o = studiaCache.get(key);
		if (o == null) {
			String s = predchoziStudiaDAO.selectPocetDniDoPlatby(osCislo);
			// "-" marks the case where the DAO found no row and returned null. For example, with
			// no row, "-" is cached and this call returns null; later calls find "-" and the check
			// below also returns null.
			studiaCache.insert(key, s != null ? s : "-");
			return s;
		}
		if ("-".equals(o)) {
			return null;
		}
		return (String) o;
	}

	public Cache getStudiaCache() {
		return studiaCache;
	}

	/**
	 * Shared by getPredchoziStudia and every SIMS lookup, so it must be set before any of them
	 * runs.
	 */
	public void setStudiaCache(Cache studiaCache) {
		this.studiaCache = studiaCache;
	}

	public PredchoziStudiaDAO getPredchoziStudiaDAO() {
		return predchoziStudiaDAO;
	}

	public void setPredchoziStudiaDAO(PredchoziStudiaDAO predchoziStudiaDAO) {
		this.predchoziStudiaDAO = predchoziStudiaDAO;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setZobrazovatSimsDatumyStudentInfo(boolean zobrazovatSimsDatumyStudentInfo) {
		this.zobrazovatSimsDatumyStudentInfo = zobrazovatSimsDatumyStudentInfo;
	}
}
