/*
 * Serves student payment data to callers, keeping DAO results in platbyCache under keys prefixed
 * STUDENT_PLATBY_ and split by student and language. Payables get payment links from the optional
 * link generator before they are cached, so a cache hit returns lists that already carry links.
 * Payment-method changes drop the student's FUHR_ key and then write through the DAO.
 * isDluziStudentZaStudium scans payables for overdue study charges.
 */
package cz.zcu.stag.platbystudenta.manager;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.stag.platbystudenta.PlatbaStudentaGeneric;
import cz.zcu.stag.platbystudenta.PlatbyStudentaDAO;
import cz.zcu.stag.platbystudenta.PohledavkaStudenta;
import cz.zcu.stag.platbystudenta.ZavazekStudenta;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class PlatbyManagerImpl implements PlatbyManager {

	private static final Logger logger = Logger.getLogger(PlatbyManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static final String STUDENT_PLATBY = "STUDENT_PLATBY_";
	private Cache					platbyCache;
	private PlatbyStudentaDAO		platbyStudentaDAO;
	private PlatbaLinkGenerator		platbaLinkGenerator;


	public List<PohledavkaStudenta> getPohledavkyStudenta(String os_cislo, String lang) {

		// For student A123 and language en the key is STUDENT_PLATBY_POHL_A123_en, so each
		// language is cached separately.
		String key = STUDENT_PLATBY + "POHL_" + os_cislo + "_" + lang;
		Object o = platbyCache.get(key);

		// A null cache entry means a miss, so the DAO result is stored and returned.
		if (o == null) {
			List pohl = platbyStudentaDAO.selectPohledavkyStudenta(os_cislo, lang);
			platbyCache.insert(key, pohl);
			return pohl;
		}

		return (List<PohledavkaStudenta>) o;
	}


	public List<ZavazekStudenta> getZavazkyStudenta(String os_cislo, String userLoginName, String userSessionId, String lang) {

		String key = STUDENT_PLATBY + "ZAVAZ_" + os_cislo + "_" + lang;
		Object o = platbyCache.get(key);

		if (o == null) {
			List<ZavazekStudenta> pohl = platbyStudentaDAO.selectZavazkyStudenta(os_cislo, lang);

			// With no generator bean the list is cached without links. A failure on one payable is
			// logged and the loop continues, so one bad row does not stop links for the rest.
			if(platbaLinkGenerator != null) {
				for(ZavazekStudenta zavazekStudenta : pohl) {
					try {
						platbaLinkGenerator.generujLinkNaPlatbu(zavazekStudenta, os_cislo, userLoginName, userSessionId, lang);
					} catch (Exception e) {
						logger.error("Chyba pri generovani odkazu na platbu: " + zavazekStudenta, e);
					}
				}
			}

			// Links are built with the login and session of the caller that filled the cache, and
			// later calls for the same key reuse them.
			platbyCache.insert(key, pohl);
			return pohl;
		}

		return (List<ZavazekStudenta>) o;
	}

	/**
	 * True only when a generator is wired and that generator reports itself enabled.
	 */
	public boolean isPlatebniSystemEnabled() {
		return platbaLinkGenerator != null && platbaLinkGenerator.isPlatebniSystemEnabled();
	}


	public List getNastaveniForemUhrady(String os_cislo) {

		String key = STUDENT_PLATBY + "FUHR_" + os_cislo;
		List l = (List) platbyCache.get(key);
		if(l == null) {
			l = platbyStudentaDAO.selectNastaveniForemUhrady(os_cislo);
		}

		return l;
	}

	public void nastavFormuUhrady(String os_cislo, String druhPredpisu, String formaUhrady) {

		String key = STUDENT_PLATBY + "FUHR_" + os_cislo;
		// Clearing the key makes the next getNastaveniForemUhrady read from the DAO.
		platbyCache.remove(key);

		platbyStudentaDAO.nastavFormuUhrady(os_cislo, druhPredpisu, formaUhrady);
	}

    /**
     * Při platbě celého typu je třeba přemazat i cache
     */
    public void nastavFormuUhradyProCelyTyp(String os_cislo, String typDokladu, String formaUhrady) {
        String key = STUDENT_PLATBY + "FUHR_" + os_cislo;
        platbyCache.remove(key);

        platbyStudentaDAO.nastavFormuUhradyProCelyTyp(os_cislo, typDokladu, formaUhrady);
    }


    public boolean isDluziStudentZaStudium(String osCislo, long toleranceProdlevaMS) {

		// The cached Czech list is used when present. On a cache miss the list is loaded without
		// links and not cached, so callers that pass a login still get their payment links.
		Object cachedZavazky = platbyCache.get(STUDENT_PLATBY + "ZAVAZ_" + osCislo + "_cs");
		List<ZavazekStudenta> zavazkyStudenta = (cachedZavazky != null) ? (List<ZavazekStudenta>) cachedZavazky
				: platbyStudentaDAO.selectZavazkyStudenta(osCislo, "cs");
		if(zavazkyStudenta != null) {
			long currentTimeMillis = System.currentTimeMillis();
			for(ZavazekStudenta zavazek : zavazkyStudenta) {
				// A payable counts as debt only when its kind is PS, P3 or P4, its state is unpaid
				// or partly paid, and its date lies before now minus the tolerance. For example, a
				// tolerance of 86400000 ms counts a charge dated more than one day ago.
				if(	("PS".equals(zavazek.getDruhPredpisu()) || "P3".equals(zavazek.getDruhPredpisu()) || "P4".equals(zavazek.getDruhPredpisu())) &&
				    (zavazek.getStav() == PlatbaStudentaGeneric.PLATBY_STAV_NEUHRAZENO || zavazek.getStav() == PlatbaStudentaGeneric.PLATBY_STAV_CASTECNE_UHRAZENO) &&
					zavazek.getDatum() != null &&
					(zavazek.getDatum().getTime() < (currentTimeMillis - toleranceProdlevaMS))) {
					return true;
				}
			}
		}
		return false;
	}


	public Cache getPlatbyCache() {
		return platbyCache;
	}

	public void setPlatbyCache(Cache platbyCache) {
		this.platbyCache = platbyCache;
	}

	public PlatbyStudentaDAO getPlatbyStudentaDAO() {
		return platbyStudentaDAO;
	}

	public void setPlatbyStudentaDAO(PlatbyStudentaDAO platbyStudentaDAO) {
		this.platbyStudentaDAO = platbyStudentaDAO;
	}

	/**
	 * Injection is optional: with no generator bean the field stays null and links are skipped.
	 */
	@Autowired(required = false)
	public void setPlatbaLinkGenerator(PlatbaLinkGenerator platbaLinkGenerator) {
		this.platbaLinkGenerator = platbaLinkGenerator;
	}
}
