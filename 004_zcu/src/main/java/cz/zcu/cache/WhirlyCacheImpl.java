/*
 * Adapts a named Whirlycache cache to the Cache interface and converts expire times from seconds
 * to the milliseconds passed to store. init must run after setName and before any other method,
 * because every operation uses the cache that init fetches.
 */
package cz.zcu.cache;

import com.whirlycott.cache.CacheException;

import org.apache.log4j.Logger;

/**
 * Implementace cache nad Whirly cache. Cache se ziskava podle nastaveneho
 * jmena, casy vyprseni se zadavaji v sekundach.
 * 
 */
public class WhirlyCacheImpl implements Cache {

	private static final Logger logger = Logger.getLogger(WhirlyCacheImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	String name;
	/**
	 * When null, the plain insert stores with no expiry; otherwise a value of 60 becomes
	 * store(key, o, 60000).
	 */
	private Integer defaultExpireTime = null;
	com.whirlycott.cache.Cache cache;

	public void init() throws CacheException {
		try {
			cache = com.whirlycott.cache.CacheManager.getInstance().getCache(name);
		} catch (CacheException e) {
			logger.fatal("Chyba pri inicializaci cache: " + name, e);
			// Rethrown after logging so the caller knows the cache could not be obtained.
			throw e;
		}
	}

	public void insert(Object key, Object o) {

		if (defaultExpireTime == null) {
			cache.store(key, o);
		} else {
			cache.store(key, o, defaultExpireTime * 1000);
		}
	}

	public void insert(Object key, Object o, int expireTime) {
		cache.store(key, o, expireTime * 1000);
	}

	public Object get(Object key) {
		return cache.retrieve(key);
	}

	public boolean containsKey(Object key) {
		// Presence is judged through retrieve, so a key counts as contained only while retrieve
		// returns non-null.
		return cache.retrieve(key) != null;
	}

	public Object remove(Object key) {
		return cache.remove(key);
	}

	public void clear() {
		cache.clear();
	}

	public long size() {
		return cache.size();
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDefaultExpireTime() {
		return defaultExpireTime;
	}

	public void setDefaultExpireTime(Integer defaultExpireTime) {
		this.defaultExpireTime = defaultExpireTime;
	}
}
