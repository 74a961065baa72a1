/*
 * Builds one bean that holds every annual-report figure for an academic year and a language, and
 * keeps it in dynamicDataCache. getPodkladyProVyrocniZpravu looks the bean up under a key built
 * from both arguments. On a miss it runs all the DAO queries in turn, stamps the load time and
 * stores the result. Later calls with the same arguments then get the same instance without
 * touching the database. podkladyDAO and dynamicDataCache arrive through setters and must both be
 * set before the first call.
 */
package cz.zcu.stag.dao.podklady.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.podklady.PodkladyDAO;

import java.util.Date;

/**
 * Implementace manažera získávání podkladů z DAO, zvláště pro
 * vyroční zprávu.
 *
 */
public class PodkladyDAOManagerImpl implements PodkladyDAOManager {
	/*
	 * Constants
	 */
	public static final String PODKLADY_PRO_VYROCNI_ZPRAVU_BEAN = "PODKLADY_PRO_VYROCNI_ZPRAVU_BEAN_";
	
	/*
	 * Speciální proměnné
	 */
	
	private PodkladyDAO podkladyDAO;
	
	/**
	 * Both caches start null. getPodkladyProVyrocniZpravu dereferences dynamicDataCache directly,
	 * so it must be injected first.
	 */
	private Cache dynamicDataCache = null;
	private Cache simpleDataCache = null;
	
	/*
	 * Gettery
	 */
	
	@Override
	public PodkladyProVyrocniZpravuBean getPodkladyProVyrocniZpravu(String akadRok, String lang) {
		PodkladyProVyrocniZpravuBean ppvzb = null;
		
		// A null from the cache counts as a miss. The hit is cast to PodkladyProVyrocniZpravuBean,
		// so any other object stored under this key would throw ClassCastException.
		if ((ppvzb = (PodkladyProVyrocniZpravuBean)dynamicDataCache.get(getKeyPodkladyProVyrocniZpravuBean(akadRok, lang))) != null)
			return ppvzb;
		ppvzb = nactiPodkladyProVyrocniZpravu(akadRok, lang);
		// The bean is inserted only after every query has succeeded. If the DAO throws, the cache
		// gets no entry for this key, and the next call loads again.
		dynamicDataCache.insert(getKeyPodkladyProVyrocniZpravuBean(akadRok, lang), ppvzb);
		
		return ppvzb;
	}
	
	/*
	 * Pomocné privátní metody
	 */
	
	/**
	 * Metoda vrací klíč do cache,
	 * na základě akademického roku
	 * a jazyka.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	private String getKeyPodkladyProVyrocniZpravuBean(String akadRok, String lang) {
		// For akadRok "1" and lang "en" the key is PODKLADY_PRO_VYROCNI_ZPRAVU_BEAN_1_en. A null
		// argument appears in the key as the text "null".
		return PODKLADY_PRO_VYROCNI_ZPRAVU_BEAN + akadRok + "_" + lang;
	}
	
	/**
	 * Metoda načítá z DAO podklady pro vyroční zprávu a vrací je ve formě beanu.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	private PodkladyProVyrocniZpravuBean nactiPodkladyProVyrocniZpravu(String akadRok, String lang) {
		PodkladyProVyrocniZpravuBean ppvzb = new PodkladyProVyrocniZpravuBean();
		
		ppvzb.setAbsolventi1a20(podkladyDAO.selectAbsolventi1a20(akadRok, lang));
		ppvzb.setPoctyAbsolventuBcStudia(podkladyDAO.selectPoctyAbsolventuBcStudia(akadRok, lang));
		ppvzb.setPoctyAbsolventuNavStudiaNaTezeSkole(podkladyDAO.selectPoctyAbsolventuNavStudiaNaTezeSkole(akadRok, lang));
		ppvzb.setPoctyStudentuNad30Let(podkladyDAO.selectPoctyStudentuNad30Let(akadRok, lang));
		ppvzb.setPoctyStudentuVAkredProgramech(podkladyDAO.selectPoctyStudentuVAkredProgramech(akadRok, lang));
		ppvzb.setPoctyStudentuVAkredProgramechSamoplatci(podkladyDAO.selectPoctyStudentuVAkredProgramechSamoplatci(akadRok, lang));
		ppvzb.setPoctyStudijnichProgramu(podkladyDAO.selectPoctyStudijnichProgramu(akadRok, lang));
		ppvzb.setPoctyStudijnichProgramuVCizJaz(podkladyDAO.selectPoctyStudijnichProgramuVCizJaz(akadRok, lang));
		// The four selectPrimacky calls cover each combination of per faculty versus whole school
		// and all data versus applicant statistics only.
		ppvzb.setPrimackyPresFakulty(podkladyDAO.selectPrimacky(akadRok, true, false, lang));
		ppvzb.setPrimackyCelaSkola(podkladyDAO.selectPrimacky(akadRok, false, false, lang));
		ppvzb.setPrimackyJenUchazeciPresFakulty(podkladyDAO.selectPrimacky(akadRok, true, true, lang));
		ppvzb.setPrimackyJenUchazeciCelaSkola(podkladyDAO.selectPrimacky(akadRok, false, true, lang));
		ppvzb.setStipendia(podkladyDAO.selectStipendia(akadRok, lang));
		ppvzb.setStudentiNavADokt1RocStudJinde(podkladyDAO.selectStudentiNavADokt1RocStudJinde(akadRok, lang));
		ppvzb.setUkonceniJen2a3(podkladyDAO.selectUkonceniJen2a3(akadRok, lang));
		// This method and selectPrumernaMesicniVysePrijmuDotoranduStipendia take a calendar year,
		// but they receive akadRok unchanged.
		ppvzb.setStudijniNeuspesnost1RocnikuStudia(podkladyDAO.selectStudijniNeuspesnost1RocnikuStudia(akadRok, lang));
		/*
		 * Absolventi s vyjezdem
		 */
		ppvzb.setAbsolventiSVyjezdemPresFakulty(podkladyDAO.selectAbsolventiSVyjezdem(akadRok, true, 14, false, lang));
		// Both non-doctoral calls use a 14-day minimum. The doctoral call below uses 30 days with
		// the doctoral flag set, and runs per faculty only.
		ppvzb.setAbsolventiSVyjezdemCelaSkola(podkladyDAO.selectAbsolventiSVyjezdem(akadRok, false, 14, false, lang));
		/*
		 * Absolventi doktorského studia s vyjezdem
		 */
		ppvzb.setAbsolventiDoktorskehoStudiaSVyjezdemPresFakulty(podkladyDAO.selectAbsolventiSVyjezdem(akadRok, true, 30, true, lang));
		/*
		 * Průměrné příjmy dotorandů
		 */
		ppvzb.setPrumernaMesicniVysePrijmuDotoranduStipendia(podkladyDAO.selectPrumernaMesicniVysePrijmuDotoranduStipendia(akadRok, lang));
		/*
		 * Datum a čas načtení těchto podkladů :-)
		 */
		ppvzb.setDatumACasNacteni(new Date(System.currentTimeMillis()));
		
		// datumACasNacteni is taken after the last query, so it marks when loading finished, not
		// when it started.
		return ppvzb;		
	}
	
	/*
	 * Gettery a settery bean nastavitelných.
	 */
	
	public PodkladyDAO getPodkladyDAO() {
		return podkladyDAO;
	}
	public void setPodkladyDAO(PodkladyDAO podkladyDAO) {
		this.podkladyDAO = podkladyDAO;
	}

	public Cache getDynamicDataCache() {
		return dynamicDataCache;
	}

	public void setDynamicDataCache(Cache dynamicDataCache) {
		this.dynamicDataCache = dynamicDataCache;
	}

	public Cache getSimpleDataCache() {
		return simpleDataCache;
	}

	public void setSimpleDataCache(Cache simpleDataCache) {
		this.simpleDataCache = simpleDataCache;
	}
	
	
}
