package cz.zcu.stag.beans.ciselniky.nove;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.ciselniky.nove.CiselnikyNewDAO;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.fulltext.CiselnikySearchEngine;
import cz.zcu.stag.manager.ciselniky.nove.fulltext.CiselnikySearchIndex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Implementace {@link CiselnikDomenaNew}.
 * Položky číselníku se ukládají do cache "itemsCache" jako mapa HashMap<String, CiselnikItemNew> (klíč -> položka).
 */
public class CiselnikDomenaNewImpl implements CiselnikDomenaNew {

	/**
	 * Built in the JVM default time zone, so this instant equals the UTC epoch only when that zone
	 * is UTC. It is the fallback when no modification time is known.
	 */
	public static final DateTime DEFAULT_DATETIME = new DateTime(1970, 1, 1, 0, 0);
	
	private final String nazev;
	
	private final CiselnikyManagerNew ciselnikyManagerNew;

	/**
	 * Mapa (cache) všech záznamů tohoto číšelníku
	 */
	private final Cache itemsCache;
	
	/**
	 * Cache s výsledky dotazů
	 */
	private final Cache queryCache;
	
	/**
	 * Prefix klíče kešovaného itemu v <code>itemsCache</code>
	 */
	public static final String CACHE_PREFIX_ALL_ITEMS = "cisNewAllIt_";
	
	/**
	 * Prefix klíče kešovaného itemu v <code>queryCache</code>
	 */
	public static final String CACHE_PREFIX_QUERY = "cisNewQ_";

	
	
	private final CiselnikyNewDAO ciselnikyNewDAO;

	/**
	 * Pokud je TRUE, jde o CG číšelník.
	 */
	private boolean isCGDomain = false;

	/**
	 * Pokud je TRUE, číšelník se načítá celý a ne "po jednom".
	 * Automaticky TRUE pro CG číšelníky, jinak podle konfigurace v definici číselníků.
	 *
	 */
	private boolean isLoadAll = false;

	private DateTime lastModificationTime;

	/**
	 * Index pro fulltextové vyhledávání (může být null)
	 */
	private CiselnikySearchIndex searchIndex;

	
	/**
	 * 
	 * @param nazev
	 * @param cache 		Cache pro všechny položky číselníku
	 * @param queryCache	Cache pro výsledky dotazů
	 * @param ciselnikyNewDAOImpl
	 * @param ciselnikyManagerNew
	 */
	public CiselnikDomenaNewImpl(String nazev, 
							Cache cache,
							Cache queryCache,
							CiselnikyNewDAO ciselnikyNewDAOImpl, 
							CiselnikyManagerNew ciselnikyManagerNew) {
		super();
		this.nazev = nazev;
		this.queryCache = queryCache;
		this.ciselnikyManagerNew = ciselnikyManagerNew;
		this.itemsCache = cache;
		this.ciselnikyNewDAO = ciselnikyNewDAOImpl;
		// Both flags are fixed at construction. Later changes to the definitions do not affect an
		// existing instance, and a CG domain is always loaded whole.
		isCGDomain = ciselnikyManagerNew.getCiselnikyDefinition().isCgCiselnik(nazev);
		isLoadAll = isCGDomain || ciselnikyManagerNew.getCiselnikyDefinition().getLoadAllCiselniky().contains(this.nazev); 
	}


	@Override
	public String getNazev() {
		return nazev;
	}

	/**
	 * Pokud je isLoadAll, tak vrátí celý ciselník
	 * @return always map (not null)
	 */
	private Map<String, CiselnikItemNew> getAllItemsMap() {
		// When the entry is missing and the domain is not loaded whole, a new map is returned that
		// is not stored in the cache, so writes into it are not kept.
		String cacheKey = CACHE_PREFIX_ALL_ITEMS + nazev;
		// nejdříve zkusím najít už načtený ciselník v cache
		@SuppressWarnings("unchecked")
		Map<String, CiselnikItemNew> result = (Map<String, CiselnikItemNew>) itemsCache.get(cacheKey);
		// pokud není, tak jej případně načtu celý (podle konfigurace)
		if (result == null && isLoadAll) {
			// With a null query the load-all branch always runs. Items reach itemsCache only as a
			// side effect of the DAO call, hence the re-read below.
			loadItemsFromDB(null);
			result = (Map<String, CiselnikItemNew>) itemsCache.get(cacheKey);
			// If loading stored nothing, an empty map is cached so that later calls do not hit the
			// database again.
			if (result==null) {
				result = new HashMap<>(0);
				itemsCache.insert(cacheKey, result);
			}
		}
		if (result == null)
			result = new HashMap<>(16);
		return result;
	}


	/**
	 * @return Vrátí všechny položky číšelníku.
	 */
	@Override
	public List<CiselnikItemNew> readAllItemsInMemory(boolean forceReadFromDB) {
		return getItemsByQuery(new CiselnikQuery(nazev, false), forceReadFromDB);
	}


	public DateTime getLastModificationTime() {
		return lastModificationTime;
	}
	
	/**
	 * Pokud je LMD null, pak defaultní (min) DateTime
	 */
	public DateTime getLastModificationTimeDefault() {
		return lastModificationTime == null ? DEFAULT_DATETIME : lastModificationTime;
	}

	public void setLastModificationTime(DateTime lastModificationTime) {
		// Kept at whole-second precision, e.g. 10:15:30.750 is stored as 10:15:30.
		this.lastModificationTime = lastModificationTime == null ? null : lastModificationTime.withMillisOfSecond(0);
	}


	public CiselnikySearchIndex getSearchIndex() {
		return searchIndex;
	}

	public void setSearchIndex(CiselnikySearchIndex searchIndex) {

		// The previous index is closed before it is replaced. A failed close is ignored so the
		// replacement still happens.
		if (this.searchIndex != null) {
			try {
				this.searchIndex.getSearchImplementation().closeIndex(this.searchIndex);
			} catch (IOException e) {
			}
		}

		if (searchIndex != null) {
			searchIndex.touchDomainDir();
		}

		this.searchIndex = searchIndex;
	}

	public String getSearchIndexPathPrefix(CiselnikySearchEngine searchEngine) {
		// The prefix changes whenever the engine version, the attribute list or the indexing SQL
		// changes, which gives a new index directory. A negative hash is sign-extended, e.g. -1
		// gives "ffffffffffffffff". Underscores are removed from the name, so "A_B" becomes
		// "AB_<hex>".
		String mojeAtributy = Arrays.toString(ciselnikyManagerNew.getCiselnikyDefinition().getCustomAtributy().get(nazev))+"_";
		if (ciselnikyManagerNew != null) {
			mojeAtributy += ciselnikyManagerNew.getSqlQueryForCiselnikIndexing(nazev)+"_";
		}
		String hashZaklad = searchEngine.getEngineVersion()+"_"+mojeAtributy;
		return StringUtils.replace(nazev, "_","")+"_"+Long.toHexString((long) hashZaklad.hashCode());
	}

	// vrátí položku jen z cache, bez načítání z DB
	@Override
	public CiselnikItemNew getItemOnlyFromCache(String key) {
		@SuppressWarnings("unchecked")
		Map<String, CiselnikItemNew> result = (Map<String, CiselnikItemNew>) itemsCache.get(CACHE_PREFIX_ALL_ITEMS + nazev);
		return result == null ? null : result.get(key);
	}


	/**
	 * Metoda maže cache v němž je allItems a queryItems pro tento číšelník
	 */
	public void clearItemCache() {
		// Only this domain's entries are removed. Other domains share both caches under their own
		// names.
		itemsCache.remove(CACHE_PREFIX_ALL_ITEMS + nazev);
		queryCache.remove(CACHE_PREFIX_QUERY + nazev);
	}


	/**
	 * Přidá položku číšelníku do mapy položek číšelníku.
	 * @param key
	 * @param item
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void insertItemToItemsMap(String key, CiselnikItemNew item) {
		Map<String, CiselnikItemNew> map = (Map<String, CiselnikItemNew>) itemsCache.get(CACHE_PREFIX_ALL_ITEMS + nazev);
		if (map == null) {
			// Creation of the shared map is serialized, and so is the put below.
			synchronized (this) {
				map = (Map<String, CiselnikItemNew>) itemsCache.get(CACHE_PREFIX_ALL_ITEMS + nazev);
				if (map == null) {
					map = new HashMap<String, CiselnikItemNew>(32);
					itemsCache.insert(CACHE_PREFIX_ALL_ITEMS + nazev, map);
				}
			}
		}
		synchronized (this) {
			map.put(key, item);
		}
	}


	@SuppressWarnings("unchecked")
	private Map<String, Object> getQueryCacheForThisDomain() {
		String cacheKey = CACHE_PREFIX_QUERY + nazev;
		Map<String, Object> result = (Map<String, Object>) queryCache.get(cacheKey);
		if (result==null) {
			result = new HashMap<>(16);
			queryCache.insert(cacheKey, result);
		}
		return result;
	}

	/**
	 * Vyhledá položky v číšelníku podle dotazu.
	 * Pokud se číselník načítá celý, vybírá se z položek v paměti,
	 * jinak se výsledek načte z DB a uloží do cache dotazů.
	 * Je-li zadána hledaná hodnota, výsledek se ještě dofiltruje.
	 */
	@Override
	public Map<String, CiselnikItemNew> getItemsMapByQuery(CiselnikQuery ciselnikQuery, boolean forceReadFromDB) {
		String cacheKey = ciselnikQuery.getCacheKey();
		Map<String, Object> queryCacheForThisDomain = getQueryCacheForThisDomain();

		@SuppressWarnings("unchecked")
		Map<String, CiselnikItemNew> result = (Map<String, CiselnikItemNew>) queryCacheForThisDomain.get(cacheKey);
		// forceReadFromDB ignores a cached result. In-memory selections are not stored, so each
		// call filters the whole set again.
		if (result == null || forceReadFromDB) {
			boolean museUseDatabase = ciselnikQuery.isMustUseDatabase(ciselnikyManagerNew.getCiselnikyDefinition());

			if (isLoadAll && !museUseDatabase) {
				// výběr z celého číselníku v paměti, do cache dotazů se neukládá;
				// forceReadFromDB zahodí položky v paměti, takže se číselník načte z DB znovu
				if (forceReadFromDB)
					itemsCache.remove(CACHE_PREFIX_ALL_ITEMS + nazev);
				result = listToMap(ciselnikQuery.getMatchingItems(getAllItemsMap().values()));
			} else {
				// výsledek bude uložen do cache
				loadItemsFromDB(ciselnikQuery);
				@SuppressWarnings("unchecked")
				Map<String, CiselnikItemNew> o2 = (Map<String, CiselnikItemNew>) queryCacheForThisDomain.get(cacheKey);
				result = o2;
			}
		}
		// Filtering builds a new map, and the map held in the query cache is left unchanged.
		if (ciselnikQuery.getSearchValue() != null && result != null) {
			// dofiltrování podle hledané hodnoty
			result = listToMap(ciselnikQuery.getMatchingItems(result.values()));
		}
		return result;
	}

	/**
	 * @return vždy nový seznam
	 */
	@Override
	public List<CiselnikItemNew> getItemsByQuery(CiselnikQuery ciselnikQuery, boolean forceReadFromDB) {
		return new ArrayList<>(getItemsMapByQuery(ciselnikQuery, forceReadFromDB).values());
	}

	/**
	 * Vyhledá položky podle dotazu bez vynuceného načtení z DB.
	 */
	public List<CiselnikItemNew> getItemsByQuery(CiselnikQuery ciselnikQuery) {
		return getItemsByQuery(ciselnikQuery, false);
	}

	@Override
	public List<CiselnikItemNew> getItemsByQueryNaturalSort(CiselnikQuery ciselnikQuery, Locale locale) {
		if (locale == null) locale = CiselnikyConstants.LOCALE_CZ;

		// Only results without a search value are cached, keyed by locale and query. A copy is
		// returned so callers can change it without affecting the cache.
		boolean useCache = ciselnikQuery.getSearchValue() == null; // bez hledané hodnoty lze použít cache
		String cacheKey = "gibqns_"+locale+"_"+ciselnikQuery.getCacheKey();

		Map<String, Object> queryCacheForThisDomain = getQueryCacheForThisDomain();

		@SuppressWarnings("unchecked")
		List<CiselnikItemNew> result = useCache ? (List<CiselnikItemNew>) queryCacheForThisDomain.get(cacheKey) : null;
		if (result == null) {
			result = getItemsByQuery(ciselnikQuery, false);
			sortItemsListNatural(result, locale);// řazení podle konfigurace číselníku
			if (useCache)
				queryCacheForThisDomain.put(cacheKey, result);
		}

		return new ArrayList<CiselnikItemNew>(result);
	}

	/**
	 * Metoda načte část či celý seznam prvků číšelníku z databáze.
	 * Při načítání celého číselníku se výsledek DAO nepoužije (plní se cache položek),
	 * jinak se mapa vrácených položek uloží do cache dotazů.
	 */
	private void loadItemsFromDB(CiselnikQuery ciselnikQuery) {
		boolean mustUseDatabase = ciselnikQuery != null
				&& ciselnikQuery.isMustUseDatabase(ciselnikyManagerNew.getCiselnikyDefinition());
		// This branch uses nothing returned by the DAO and relies on it filling itemsCache.
		if (isLoadAll && !mustUseDatabase) {
			if (isCGDomain) {
				if (ciselnikyManagerNew.getCiselnikyDefinition().isCGCiselnikySupported())
					ciselnikyNewDAO.selectCGCiselniky(); // want to fill Cache
			} else {
				ciselnikyNewDAO.selectCiselnik(new CiselnikQuery(nazev, false)); // want to fill Cache
			}
		} else {
			List<CiselnikItemNew> items = ciselnikyNewDAO.selectCiselnik(ciselnikQuery);
			Map<String, Object> queryCacheForThisDomain = getQueryCacheForThisDomain();
			// The query is non-null here, because a null query is passed only when isLoadAll is
			// true.
			queryCacheForThisDomain.put(ciselnikQuery.getCacheKey(), listToMap(items));
		}
	}


	private Map<String, CiselnikItemNew> listToMap(List<CiselnikItemNew> list) {
		if (list == null)
			return Collections.emptyMap();
		// Capacity of twice the size stays under the default 0.75 load factor. Null items are
		// skipped, and for duplicate keys the last item wins.
		Map<String, CiselnikItemNew> map = new HashMap<String, CiselnikItemNew>(list.size() * 2);
		for (CiselnikItemNew item : list) {
			if (item != null)
				map.put(item.getKey(), item);
		}
		return map;
	}


	@Override
	public CiselnikItemNew getItem(String key) {

		if (key == null)
			return null;

		// nejdříve hledám v cache položek
		Map<String, CiselnikItemNew> map = getAllItemsMap();
		// containsKey tells a key recorded as missing (null value) apart from one never looked up.
		if (map.containsKey(key)) {
			return map.get(key);
		}

		// celý číselník je už načtený, položka neexistuje
		if (isLoadAll) {
			return null;
		}

		// položka není v cache - načtení z DB
		loadItemsFromDB(new CiselnikQuery(nazev, key, false));

		map = getAllItemsMap();
		// The null entry marks the key as absent so later calls skip the database. It persists
		// only if the map is the cached one.
		if (map.get(key) == null && !map.containsKey(key)) {
			synchronized (this) {
				map.put(key, null); // register "no data for key"
			}
		}
		return map.get(key);
	}

	@Override
	public List<CiselnikItemNew> getAllItemsNaturalSort(Locale locale) {
		return getItemsByQueryNaturalSort(new CiselnikQuery(nazev, true), locale);
	}


	/**
	 * Seřadí seznam přirozeně podle konfigurace pro 'nazev'.
	 * Bez konfigurace se řadí podle pořadí a hodnoty.
	 * @param list
	 */
	public void sortItemsListNatural(List<CiselnikItemNew> list, Locale locale) {
        // The configured value is "KEY", "VALUECS" (either case) or an attribute name. No value
        // means sorting by order, then by value.
        final String attrOrder = ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering().get(nazev);
        if (attrOrder == null) {
        	list.sort(CiselnikyComparators.PoradiValueComparator.getInstance(locale));
		} else {
			if ("KEY".equalsIgnoreCase(attrOrder)) {
				list.sort(CiselnikyComparators.KEY_COMPARATOR);
			} else if ("VALUECS".equalsIgnoreCase(attrOrder)) {
				list.sort(new CiselnikyComparators.OnlyValueComparator(locale));
			} else {
				list.sort(new CiselnikyComparators.AttributeValueComparator(attrOrder, locale));
			}
		}
	}

	@Override
	public List<CiselnikItemNew> getItemsListByPoradiValue(CiselnikQuery ciselnikQuery, Locale locale) {
		List<CiselnikItemNew> list = getItemsByQuery(ciselnikQuery, false);
		list.sort(CiselnikyComparators.PoradiValueComparator.getInstance(locale));
		return list;
	}



	/**
	 * Vrátí názvy atributů číšelníku (pro CG číselníky definici CG_REF_CODES).
	 */
	@Override
	public String[] getAttributeNames() {
		Map<String, String[]> customAtributy = ciselnikyManagerNew.getCiselnikyDefinition().getCustomAtributy();
		// All CG domains share the CG_REF_CODES attribute definition.
		return isCGDomain ? customAtributy.get("CG_REF_CODES") : customAtributy.get(nazev);
	}

	/**
	 * Vrátí mapu, která obsahuje atributy odkazující na hierarchický jiný číšelník a zdrojový název jednotlivých atributů
	 * @return může vrátit {@code NULL} pokud daný číšelník nemá žádné hierarchické atributy
	 */
	@Override
	public Map<String, String> getHierarchicalAttributes() {
		Map<String, Map<String, String>> hierarchickeCiselniky = ciselnikyManagerNew.getCiselnikyDefinition().getHierarchickeCiselniky();
		return isCGDomain ? hierarchickeCiselniky.get("CG_REF_CODES") : hierarchickeCiselniky.get(nazev);
	}

	/**
	 * @param baseItem		Výchozí item
	 * @param attributeName	Jméno hierarchického atributu
	 * @return Vrátí rodiče daného itemu (dle konfigurace hiearchie)
	 * Pokud {@code NULL}, pak buď neexistuje rodič, nebo atribut attributeName není hiearchický!
	 */
	@Override
	public CiselnikItemNew getHierarchicalParent(CiselnikItemNew baseItem, String attributeName) {
		Map<String, String> map = getHierarchicalAttributes();
		if (map == null)
			return null;
		String destCiselnik = map.get(attributeName);
		if (destCiselnik == null)
			return null;
		CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(destCiselnik);
		if (domena == null)
			return null;
		// baseItem must be non-null.
		return domena.getItem(baseItem.getAttribute(attributeName));
	}

	@Override
	public boolean isHierarchicalAttribute(String attributeName) {
		if (attributeName == null)
			return false;
		// Configured attribute keys are matched in upper case, so any casing of attributeName is
		// accepted.
		Map<String, String> map = ciselnikyManagerNew.getCiselnikyDefinition().getHierarchickeCiselniky().get(nazev);
		return map != null && map.containsKey(attributeName.toUpperCase());
	}

	@Override
	public String getValueCs(String key) {
		CiselnikItemNew ciselnikItem = getItem(key);
		return ciselnikItem == null ? null : ciselnikItem.getValueCs();
	}

	@Override
	public String getValue(String key, Locale locale) {
		CiselnikItemNew ciselnikItem = getItem(key);
		return ciselnikItem == null ? null : ciselnikItem.getValueLang(locale);
	}


	@Override
	public String toString() {
		return nazev;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CiselnikDomenaNewImpl)) return false;

		CiselnikDomenaNewImpl that = (CiselnikDomenaNewImpl) o;

		// Identity is the name alone, so two instances with the same name are equal whatever their
		// caches hold.
		if (!nazev.equals(that.nazev)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return nazev.hashCode();
	}


}
