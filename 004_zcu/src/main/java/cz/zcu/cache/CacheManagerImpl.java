/*
 * Wraps one Cache, given through setCache, and forwards insert and get to it; both throw
 * NullPointerException until setCache has supplied a cache.
 */
package cz.zcu.cache;

import org.apache.log4j.Logger;

public class CacheManagerImpl implements CacheManager {

	Cache cache;

	private static final Logger logger = Logger.getLogger(CacheManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public void insert(Object key, Object o) {
		cache.insert(key, o);
	}

	public Object get(Object key) {
		return cache.get(key);
	}

	public Cache getCache() {
		return cache;
	}

	public void setCache(Cache cache) {
		this.cache = cache;
	}
}
