/*
 * Lazily caches all STAG code lists and single days of the week, loading them through the DAO when
 * the cache has no entry. fillCache groups rows into domains by domain name and then adds a
 * separate ROK domain for the shown years. A static field keeps the last instance built, for
 * callers without injection.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.dao.ciselnik.RECiselnikDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikDomena;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ciselniky;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.List;

/**
 * Implementace {@link RECiselnikManager}
 * 
 */
public class RECiselnikManagerImpl implements RECiselnikManager {

	private Cache staticCache;

	private RECiselnikDAO reCiselnikDAO;

	/**
	 * Kod do cache
	 */
	private static final String CACHE_ITEM = "ciselniky";

	private static RECiselnikManagerImpl instance;

	/**
	 * Uchova posledni vytvorenou instanci pro staticky pristup
	 */
	public RECiselnikManagerImpl() {
		// getInstance returns null until an instance exists; if more than one is built, the last
		// one wins.
		instance = this;
	}

	public static RECiselnikManagerImpl getInstance() {
		return instance;
	}

	@Override
	public void ensureCacheFilled() {
		getCiselniky();
	}

	@Override
	public Ciselniky getCiselniky() {

		Ciselniky result = (Ciselniky) staticCache.get(CACHE_ITEM);

		if(result == null) {
			fillCache();
			result = (Ciselniky) staticCache.get(CACHE_ITEM);
		}

		return result;

	}

	@Override
	public DenVTydnu getDenVTydnu(String klic) {

		// Each day gets its own cache key; for klic "Po" it is "ciselnikydenPo".
		DenVTydnu den = (DenVTydnu) staticCache.get(CACHE_ITEM + "den" + klic);

		if(den == null) {

			String value = getCiselniky().getCiselnikValue("DEN", klic);

			// A key missing from the DEN domain caches nothing and returns null, so every such
			// call looks the key up again.
			if(value != null) {
				den = DenVTydnu.getDenVTydnu(klic);
				staticCache.insert(CACHE_ITEM + "den" + klic, den);
			}

		}

		return den;

	}

	@Override
	public void fillCache() {

		TimeMeter timeMeter = new TimeMeter();

		List<CiselnikItem> ciselnikItems = reCiselnikDAO.selectVsechnyZaznamy();

		Ciselniky result = new Ciselniky();

		CiselnikDomena domena = null;

		for (CiselnikItem item : ciselnikItems) {

			// Only neighbouring rows are merged into one domain; a name that shows up again later
			// starts a new domain that replaces the earlier one.
			if(domena == null || !domena.getDomena().equals(item.getDomena())) {
				domena = new CiselnikDomena();
				domena.setDomena(item.getDomena());
				result.getDomeny().put(item.getDomena(), domena);
			}

			// If a key repeats within a domain, the map keeps the last item, but the list keeps
			// both.
			domena.getItemsMap().put(item.getKey(), item);
			domena.getItemsList().add(item);

		}

		List<CiselnikItem> roky = reCiselnikDAO.selectZobrazeneRoky();

		// The ROK domain only fills its list, so its itemsMap stays empty. It also replaces any
		// ROK domain built from the first query.
		CiselnikDomena domenaRoky = new CiselnikDomena();

		domenaRoky.setDomena("ROK");

		domenaRoky.getItemsList().addAll(roky);

		result.getDomeny().put(domenaRoky.getDomena(), domenaRoky);

		staticCache.insert(CACHE_ITEM, result);

		// The logged count covers only the first query's rows, not the years.
		timeMeter.logDebugTime("Nacteni vsech ciselniku STAGu z DB do cache, " + ciselnikItems.size() + " polozek");

	}

	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	public void setReCiselnikDAO(RECiselnikDAO reCiselnikDAO) {
		this.reCiselnikDAO = reCiselnikDAO;
	}

}
