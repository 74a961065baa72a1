/*
 * Serves the configured possible values for approval types from a sub-cache under CACHE_KEY, where
 * each search bean's computed key maps to its result list. A cache miss loads the list through the
 * DAO. Every insert, update or delete, and every change notice for SCHVALOVANI_MOZNE_HODNOTY,
 * drops the whole sub-cache. The cache is not autowired, so setDynamicCache must be called before
 * any read or write.
 */
package cz.zcu.stag.manager.schvalovani;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnoty;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnotyDAO;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnotySearchBean;

import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniMozneHodnotyManager implements CacheInvalidationListener {

	/**
	 * These are the table names whose change notices invalidate this manager's cache.
	 */
	public static final Set<String> MOJE_TABULKY = Set.of("SCHVALOVANI_MOZNE_HODNOTY");

	/**
	 * This prefix names the sub-cache, so all entries of this manager can be removed at once.
	 */
	public static final String CACHE_KEY = "schmca_";

	private Cache dynamicCache;

	@Autowired
	private SchvalovaniMozneHodnotyDAO schvalovaniMozneHodnotyDAO;

	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		if (MOJE_TABULKY.contains(tabulka)) {
			dynamicCache.removeWholeSubCache(CACHE_KEY);
		}
	}

	/**
	 * Returns list of items.
	 */
	public List<SchvalovaniMozneHodnoty> getSchvalovaniMozneHodnotyList(SchvalovaniMozneHodnotySearchBean searchBean) {
		// The loader runs only on a miss, through the cache's synchronized get-or-insert call.
		return dynamicCache.getOrInsertSynchronizedSubCacheItem(CACHE_KEY, searchBean.computeCacheKey(),
			() -> schvalovaniMozneHodnotyDAO.selectSchvalovaniMozneHodnoty(searchBean));
	}

	/**
	 * Returns item by given identificator.
	 */
	public SchvalovaniMozneHodnoty getSchvalovaniMozneHodnotyById(String id) {
		// null, "null" and "0" return null without touching the cache or the database.
		if (id == null || "null".equals(id) || "0".equals(id)) {
			return null;
		}
		List<SchvalovaniMozneHodnoty> res = getSchvalovaniMozneHodnotyList(SchvalovaniMozneHodnotySearchBean.forId(id));
		return res.isEmpty() ? null : res.get(0);
	}

	/**
	 * Inserts item to DB.
	 */
	public int insertSchvalovaniMozneHodnoty(SchvalovaniMozneHodnoty bean) {
		// Only this manager's sub-cache is cleared; the type lists cached by SchvalovaniTypManager
		// with these values attached are cleared only by its own table-change notice.
		dynamicCache.removeWholeSubCache(CACHE_KEY);
		return schvalovaniMozneHodnotyDAO.insertSchvalovaniMozneHodnoty(bean);
	}

	/**
	 * Updates item in DB.
	 */
	public int updateSchvalovaniMozneHodnoty(SchvalovaniMozneHodnoty bean) {
		dynamicCache.removeWholeSubCache(CACHE_KEY);
		return schvalovaniMozneHodnotyDAO.updateSchvalovaniMozneHodnoty(bean);
	}

	/**
	 * Deletes item from DB.
	 */
	public int deleteSchvalovaniMozneHodnoty(Long scmhIdno) {
		dynamicCache.removeWholeSubCache(CACHE_KEY);
		return schvalovaniMozneHodnotyDAO.deleteSchvalovaniMozneHodnoty(scmhIdno);
	}

	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

}
