/*
 * Serves approval types from a sub-cache under CACHE_KEY, attaching the possible values to each
 * choice-based type when its list is first loaded. It also decides whether the current applicant
 * may edit an answer, based on the type's ztotozneniFiltr. Because cached types carry their
 * possible values, notices for any of the three tables in MOJE_TABULKY clear the cache, and so do
 * this manager's own writes. dynamicCache is set through the setter, so setDynamicCache must run
 * before use.
 */
package cz.zcu.stag.manager.schvalovani;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.stag.dao.eprihlaska.Uchazec;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnotySearchBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTyp;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTypDAO;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTypSearchBean;
import cz.zcu.stag.manager.iszr.IszrManager;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniTypManager implements CacheInvalidationListener {

	public static final Set<String> MOJE_TABULKY = Set.of("SCHVALOVANI_MOZNE_HODNOTY", "SCHVALOVANI_TYPY", "SCHVALOVANI_PRO_KOHO");

	public static final String CACHE_KEY = "schtca_";

	private Cache dynamicCache;

	@Autowired
	private SchvalovaniTypDAO schvalovaniTypDAO;

	@Autowired
	private SchvalovaniMozneHodnotyManager schvalovaniMozneHodnotyManager;

	@Autowired
	private IszrManager iszrManager;

	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		if (MOJE_TABULKY.contains(tabulka)) {
			dynamicCache.removeWholeSubCache(CACHE_KEY);
		}
	}

	/**
	 * The result is false for a null type and true when the filter is null or "N". "K" uses the
	 * applicant's isProbehloZtotozneni, "A" needs the current user's verification method from
	 * IszrManager to be in METODY_ZTOTOZNENI_ACT, and any other value gives true.
	 */
	public boolean isSmiTedUchazecUpravovatDleAktZtotozneni(GenericRequest request, Uchazec uchazec, SchvalovaniTyp schvalovaniTyp) {
		if (schvalovaniTyp == null) {
			return false;
		}

		String ztotozneniFiltr = schvalovaniTyp.getZtotozneniFiltr();
		if (ztotozneniFiltr == null || "N".equals(ztotozneniFiltr)) {
			return true;
		}

		if ("K".equals(ztotozneniFiltr)) {
			return uchazec.isProbehloZtotozneni();
		} else if ("A".equals(ztotozneniFiltr)) {
			return IszrManager.METODY_ZTOTOZNENI_ACT.contains(iszrManager.getMetodaOvereniAktualnihoUzivatele(request));
		}

		return true;
	}

	/**
	 * Returns list of items.
	 */
	public List<SchvalovaniTyp> getSchvalovaniTypList(SchvalovaniTypSearchBean searchBean) {
		// Possible values are attached inside the loader, so the cached list already contains
		// them, and later hits return the same objects without further lookups.
		return dynamicCache.getOrInsertSubCacheItem(CACHE_KEY, searchBean.computeCacheKey(), () -> {
			List<SchvalovaniTyp> result = schvalovaniTypDAO.selectSchvalovaniTyp(searchBean);

			for (SchvalovaniTyp schvalovaniTyp : result) {
				// Only types whose schvalovaniJak is in SCHVALOVANI_VYBERY get values attached;
				// the others keep whatever mozneHodnoty the DAO returned.
				if (SchvalovaniTyp.SCHVALOVANI_VYBERY.contains(schvalovaniTyp.getSchvalovaniJak())) {
					SchvalovaniMozneHodnotySearchBean sb = new SchvalovaniMozneHodnotySearchBean();
					sb.setSchtIdno(schvalovaniTyp.getSchtIdno());
					schvalovaniTyp.setMozneHodnoty(schvalovaniMozneHodnotyManager.getSchvalovaniMozneHodnotyList(sb));
				}
			}
			return result;
		});
	}

	/**
	 * Returns item by given identificator.
	 */
	public SchvalovaniTyp getSchvalovaniTypById(String id) {
		// null, "null" and "0" return null without querying.
		if (id == null || "null".equals(id) || "0".equals(id)) {
			return null;
		}
		List<SchvalovaniTyp> res = getSchvalovaniTypList(SchvalovaniTypSearchBean.forId(id));
		return res.isEmpty() ? null : res.get(0);
	}

	/**
	 * Inserts item to DB.
	 */
	public int insertSchvalovaniTyp(SchvalovaniTyp bean) {
		// The cache is cleared before the write, so later reads reload from the database.
		dynamicCache.removeWholeSubCache(CACHE_KEY);
		return schvalovaniTypDAO.insertSchvalovaniTyp(bean);
	}

	/**
	 * Updates item in DB.
	 */
	public int updateSchvalovaniTyp(SchvalovaniTyp bean) {
		dynamicCache.removeWholeSubCache(CACHE_KEY);
		return schvalovaniTypDAO.updateSchvalovaniTyp(bean);
	}

	/**
	 * Deletes item from DB.
	 */
	public int deleteSchvalovaniTyp(Long schtIdno) {
		dynamicCache.removeWholeSubCache(CACHE_KEY);
		return schvalovaniTypDAO.deleteSchvalovaniTyp(schtIdno);
	}

	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

}
