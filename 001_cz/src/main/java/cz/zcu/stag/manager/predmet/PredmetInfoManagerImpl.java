/*
 * Serves a course's syllabus bean and its list of variant years from an injected cache, and fills
 * the cache from PredmetDAO on a miss. The get methods build a key from their arguments and treat
 * a null from the cache as a miss. On a miss they call the private set methods, which query the
 * DAO, store the result under that same key and return it. The readFromDb methods call the set
 * methods directly, so they always query the DAO and overwrite the cached entry. The cache and DAO
 * must be injected through the setters before any lookup.
 */
package cz.zcu.stag.manager.predmet;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.stag.dao.predmet.PredmetDAO;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.util.List;
import java.util.Map;

public class PredmetInfoManagerImpl implements PredmetInfoManager {
	
	private Cache dynamicDataCache = null;// cache instance
	private PredmetDAO predmetDAO = null; // DAO objekt
	private StagCommonDataManager stagCommonDataManager = null;
	
	private boolean predmetyPrednacteny = false;
	
	/**
	 * Prefix for year-list keys. It differs from PREDMET_INFO_MANAGER at the first character, so a
	 * year list and a syllabus bean never share a key in the one cache.
	 */
	private static final String ROZVRH_PREDMET_ROKY_MANAGER = "ROZVRH_PREDMET_MANAGER_ROKY_";
	
	/**
	 * Prefix for syllabus keys: getKey("A","B","R","cs") gives PREDMET_INFO_MANAGER_A_B_R_cs.
	 */
	public static final String PREDMET_INFO_MANAGER = "PREDMET_INFO_MANAGER_";
	
	public void init() {
	
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.predmet.PredmetInfoManager#getPredmetInfo(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public PredmetInfoBean getPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {

		PredmetInfoBean result = null;

		// The assignment inside the condition keeps a cache hit, so no second get is needed.
		if((result = (PredmetInfoBean)dynamicDataCache.get(this.getKey(prac_zkr, zkr_predm, rokVarianty, lang))) == null) {
			result = this.setPredmetInfo( prac_zkr,  zkr_predm,  rokVarianty,  lang);
		}
		
		return result;
	}
	
	public void invalidatePredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
			// Removes only the entry for this exact year and language; the year list cached under
			// getKeyRoky stays.
			dynamicDataCache.remove(getKey(prac_zkr,zkr_predm, rokVarianty, lang));
	
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.predmet.PredmetInfoManager#getRokyVariantPredmetu(java.lang.String, java.lang.String)
	 */
	public String[] getRokyVariantPredmetu(String prac_zkr, String zkr_predm) {
		String[] result = null;

		// If the DAO returned null, null was cached, so that null counts as a miss and the DAO is
		// queried again on every call.
		if((result = (String[])dynamicDataCache.get(this.getKeyRoky(prac_zkr, zkr_predm))) == null) {
			result = this.setRokyVariantPredmetu(prac_zkr, zkr_predm);
		}
		
		return result;
	}
	
	public PredmetInfoBean readPredmetInfoFromDb(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
		return this.setPredmetInfo(prac_zkr, zkr_predm, rokVarianty, lang);
	}
	
	public String[] readRokyVariantPredmetuFromDb(String prac_zkr, String zkr_predm) {
		return this.setRokyVariantPredmetu(prac_zkr, zkr_predm);
	}
	
	/**
	 * Builds a new bean from the map returned by selectSylabusPredmetu, copying each entry under
	 * its fixed key. A key absent from the map passes null to its setter.
	 */
	private PredmetInfoBean setPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
		PredmetInfoBean result = new PredmetInfoBean();
		
		Map pom  = this.predmetDAO.selectSylabusPredmetu(prac_zkr, zkr_predm,rokVarianty,lang);
		
		result.setInfo((Map)pom.get("P_INFO"));
		result.setCvicici((List)pom.get("P_CVICICI"));
		result.setGaranti((List)pom.get("P_GARANTI"));
		result.setPrednasejici((List)pom.get("P_PREDNASEJICI"));
		result.setStudijniProgramy((List)pom.get("P_SUD_PROGRAMY"));
		result.setSeminarici((List)pom.get("P_SEMINARNICI"));
		result.setLiteratura((List)pom.get("P_LITERATURA"));
		result.setPodminujici((List)pom.get("P_PODMINENE"));
		result.setVylucujici((List)pom.get("P_VYLUCUJICI"));
		result.setNahrazPredmety((List)pom.get("P_NAHRAZ_PREDMETY"));
		result.setMetodyHodnotici((List)pom.get("P_METODY_HODNOTICI"));
		result.setMetodyVyucovaci((List)pom.get("P_METODY_VYUCOVACI"));
		result.setCasovaNarocnost((List)pom.get("P_CASOVA_NAROCNOST"));
		
		// Because the insert happens here, both the miss path and the direct database path leave
		// the newest bean in the cache.
		dynamicDataCache.insert(getKey(prac_zkr, zkr_predm,rokVarianty,lang), result);
		
		return result;
	}
	
	private String[] setRokyVariantPredmetu(String prac_zkr, String zkr_predm) {
		String[] result = null;
		
		result = this.predmetDAO.selectRokyVariantPredmetu(prac_zkr, zkr_predm);
		
		dynamicDataCache.insert(getKeyRoky(prac_zkr, zkr_predm), result);
		
		return result;
	}
	
	private String getKeyRoky(String prac_zkr, String zkr_predm) {
		StringBuffer result = new StringBuffer();
		// For the arguments "A","B" this gives ROZVRH_PREDMET_MANAGER_ROKY_A_B.
		result.append(PredmetInfoManagerImpl.ROZVRH_PREDMET_ROKY_MANAGER).append(prac_zkr).append("_").append(zkr_predm);
		return result.toString();
		
	}
	
	private String getKey(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
		StringBuffer result = new StringBuffer();
		result.append(PredmetInfoManagerImpl.PREDMET_INFO_MANAGER).append(prac_zkr).append("_").append(zkr_predm).append("_")
		.append(rokVarianty).append("_").append(lang);
		return result.toString();
		
	}
	
	
		
		/**
		 * Needed by both set methods, the only DAO callers in this class.
		 */
		public void setPredmetDAO(PredmetDAO predmetDAO) {
			this.predmetDAO = predmetDAO;
		}
		
		/**
		 * Needed before any get, read or invalidate call, since each of them uses this cache.
		 */
		public void setDynamicDataCache(Cache dynamicDataCache) {
			this.dynamicDataCache = dynamicDataCache;
		}
		
		public StagCommonDataManager getStagCommonDataManager() {
			return stagCommonDataManager;
		}
		
		public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
			this.stagCommonDataManager = stagCommonDataManager;
		}

	
}
