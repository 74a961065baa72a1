package cz.zcu.cache;

/**
 * Obecne rozhrani pro cache managery.. Defaultni implementaci provadi
 * CacheManagerImpl
 * 
 */
public interface CacheManager {
	/**
	 * Delegates straight to the configured cache, so setCache must be called before use.
	 */
	public void insert(Object key, Object o);

	public Object get(Object key);

	/**
	 * Returns the cache passed to setCache, or null if none was set.
	 */
	public Cache getCache();

	public void setCache(Cache cache);
}
