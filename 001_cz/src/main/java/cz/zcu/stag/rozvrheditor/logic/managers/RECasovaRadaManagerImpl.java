/*
 * Keeps the time series in a shared cache, loading them from the DAO on first use. Each read goes
 * through getCasovaRadaMap, which fills the cache under one key if it is empty and then reads it
 * again. Both setters must have run before any call, since every path uses both fields.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.dao.casovarada.RECasovaRadaDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Manager casovych rad
 * 
 */
public class RECasovaRadaManagerImpl implements RECasovaRadaManager {

	private Cache staticCache;

	private RECasovaRadaDAO reCasovaRadaDAO;

	/**
	 * Kod do cache
	 */
	private static final String CACHE_ITEM = "casrady";

	@Override
	public void ensureCacheFilled() {
		getCasovaRadaMap();
	}

	@Override
	public CasovaRada getCasovaRada(String kod) {
		return getCasovaRadaMap().get(kod);
	}

	@Override
	public Collection<CasovaRada> getCasoveRady() {
		return getCasovaRadaMap().values();
	}

	/**
	 * Returns null only if the cache gives back nothing even right after fillCache has inserted
	 * the map.
	 */
	private Map<String, CasovaRada> getCasovaRadaMap() {
		Map<String, CasovaRada> result = (Map<String, CasovaRada>) staticCache.get(CACHE_ITEM);

		if(result == null) {
			fillCache();
			result = (Map<String, CasovaRada>) staticCache.get(CACHE_ITEM);
		}

		return result;

	}

	@Override
	public void fillCache() {

		TimeMeter timeMeter = new TimeMeter();

		List<CasovaRadaItem> casovaRadaItemList = reCasovaRadaDAO.selectCasoveRady();

		// LinkedHashMap keeps the DAO order, so getCasoveRady returns the series in the order
		// their first items arrived.
		Map<String, CasovaRada> result = new LinkedHashMap<String, CasovaRada>(4);

		CasovaRada aktualni = null;

		for (CasovaRadaItem item : casovaRadaItemList) {

			// Grouping only joins neighbouring rows, so the DAO must return items of one code
			// together. For rows A, A, B the map holds A with two items and B with one. For rows
			// A, B, A the last A starts a new series, which replaces the first A in the map and
			// keeps only one item.
			if(aktualni == null || !aktualni.getKod().equals(item.getKod())) {
				aktualni = new CasovaRada(item.getKod());
				result.put(aktualni.getKod(), aktualni);
			}

			aktualni.getPolozky().add(item);

		}

		staticCache.insert(CACHE_ITEM, result);

		timeMeter.logDebugTime("Nacteni casovych rad STAGu z DB do cache, " + casovaRadaItemList.size() + " polozek");

	}

	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	public void setReCasovaRadaDAO(RECasovaRadaDAO reCasovaRadaDAO) {
		this.reCasovaRadaDAO = reCasovaRadaDAO;
	}

}
