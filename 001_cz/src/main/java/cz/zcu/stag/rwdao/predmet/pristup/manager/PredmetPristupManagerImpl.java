/*
 * Answers access lookups by delegating to the parameter manager. The DAO, the parameter manager
 * and the cache all arrive through setters and must be set before use.
 */
package cz.zcu.stag.rwdao.predmet.pristup.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rwdao.predmet.pristup.PredmetPristupDAO;

public class PredmetPristupManagerImpl implements PredmetPristupManager
{

	private PredmetPristupDAO predmetPristupDAO;

	private ParametryStaguManager parametryStaguManager;

	private Cache dynamicCache;

	private final static String CACHE_PREFIX = "pprist_";
	private final static String PRISTUP_ZK = "UCITEL_PRISTUP_ZKOUSKA";
	private final static String PRISTUP_ZPPZK = "UCITEL_PRISTUP_ZP_PRED_ZK";

	public String getOpravneniKatedryNaHodnoceni(String katedra, String typZkousky) {
		// Any typZkousky equal to ZK ignoring case, such as zk, picks the exam parameter; anything
		// else, null included, picks the other parameter.
		return parametryStaguManager.selectTextovyParametrKat("ZK".equalsIgnoreCase(typZkousky)?PRISTUP_ZK:PRISTUP_ZPPZK, katedra);
	}

	public PredmetPristupDAO getPredmetPristupDAO()
	{
		return predmetPristupDAO;
	}

	public void setPredmetPristupDAO(PredmetPristupDAO predmetPristupDAO)
	{
		this.predmetPristupDAO = predmetPristupDAO;
	}

	public void setDynamicCache(Cache dynamicCache)
	{
		this.dynamicCache = dynamicCache;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager)
	{
		this.parametryStaguManager = parametryStaguManager;
	}


}
