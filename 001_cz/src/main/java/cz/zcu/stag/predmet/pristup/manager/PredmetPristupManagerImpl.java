package cz.zcu.stag.predmet.pristup.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.predmet.pristup.PredmetPristupDAO;

/**
 * Implementace správce objektů vztahujících se k získávání informací o 
 * oprávněních na předměty v aplikaci Předměty. 
 */
public class PredmetPristupManagerImpl implements PredmetPristupManager {

	/** DAO objekt */
	private PredmetPristupDAO predmetPristupDAO;

	/** Správce parametrů STAGu */
	private ParametryStaguManager parametryStaguManager;
	
	/** Dynamická cache */
	private Cache dynamicCache;
	/** Prefix do cache */
	private static final String CACHE_PREFIX = "pprist_";
	
	/** Název parametru oprávnění katedry k hodnocení finální zkoušky */
	private static final String PRISTUP_ZK =  "UCITEL_PRISTUP_ZKOUSKA";
	/** Název parametru oprávnění katedry k hodnocení zápočtu před zkouškou */
	private static final String PRISTUP_ZPPZK =  "UCITEL_PRISTUP_ZP_PRED_ZK";

	/** (non-Javadoc)
	 * @see PredmetPristupManager#getOpravneniKatedryNaHodnoceni(java.lang.String, java.lang.String)
	 */
	public String getOpravneniKatedryNaHodnoceni(String katedra, String typZkousky) {
		// The initial value is always overwritten by the branch below; only "ZK" in any letter
		// case selects the exam parameter, and every other value, null included, selects the
		// credit-before-exam parameter.
		String param = PRISTUP_ZK;
		if ("ZK".equalsIgnoreCase(typZkousky)){
			param = PRISTUP_ZK;
		} else {
			param = PRISTUP_ZPPZK;
		}
		
		// The result is passed through unchanged, so whatever the parameter manager returns for a
		// missing department parameter reaches the caller as is.
		String roleKat = parametryStaguManager.selectTextovyParametrKat(param, katedra);
		
		return roleKat;
	}
	
	/**
	 * 
	 * (non-Javadoc)
	 * @see cz.zcu.stag.predmet.pristup.manager.PredmetPristupManager#getPredmetPristupDAO()
	 */
	public PredmetPristupDAO getPredmetPristupDAO() {
		return predmetPristupDAO;
	}

	/**
	 * @param predmetPristupDAO the predmetPristupDAO to set
	 */
	public void setPredmetPristupDAO(PredmetPristupDAO predmetPristupDAO) {
		this.predmetPristupDAO = predmetPristupDAO;
	}

	/**
	 * @param dynamicCache the dynamicCache to set
	 */
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}
	
	/**
	 * @param parametryStaguManager the parametryStaguManager to set
	 */
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}
	
}
