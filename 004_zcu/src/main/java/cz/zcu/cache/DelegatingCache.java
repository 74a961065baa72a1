/*
 * Puts an on/off switch in front of another Cache. Each operation reaches the delegate only while
 * caching is enabled and a delegate is set. Otherwise it behaves like an empty cache: writes are
 * dropped, get returns null, containsKey returns false and size returns 0. Both conditions are
 * checked on every call, so changing the flag or the delegate takes effect on the next call and
 * leaves stored entries untouched.
 */
package cz.zcu.cache;

/**
 * Delegate pro cache - zpristupnuje chovani cache jako singletonu - lze ji
 * zapinat a vypinat
 * 
 */
public class DelegatingCache extends AbstractCache {

	/**
	 * Starts off, so nothing is stored or read until setCachingEnabled(true) is called.
	 */
	private boolean cachingEnabled = false;
	private Cache delegatedCache = null;

	public void insert(Object key, Object o) {
		if (cachingEnabled && delegatedCache != null) {
			delegatedCache.insert(key, o);
		}
	}

	public void insert(Object key, Object o, int expireTime) {
		if (cachingEnabled && delegatedCache != null) {
			// The expire time is passed on to a delegate that has one; the others keep their default.
			if (delegatedCache instanceof WhirlyCacheImpl) {
				((WhirlyCacheImpl) delegatedCache).insert(key, o, expireTime);
			} else {
				delegatedCache.insert(key, o);
			}
		}
	}

	public Object get(Object key) {
		if (cachingEnabled && delegatedCache != null) {
			return delegatedCache.get(key);
		} else {
			return null;
		}
	}

	public boolean containsKey(Object key) {
		if (cachingEnabled && delegatedCache != null) {
			return delegatedCache.containsKey(key);
		} else {
			return false;
		}
	}

	public void remove(Object key) {
		if (cachingEnabled && delegatedCache != null) {
			delegatedCache.remove(key);
		}
	}

	public void clear() {
		if (cachingEnabled && delegatedCache != null) {
			delegatedCache.clear();
		}
	}

	public long size() {
		if (cachingEnabled && delegatedCache != null) {
			return delegatedCache.size();
		} else {
			return 0;
		}
	}

	public boolean isCachingEnabled() {
		return cachingEnabled;
	}

	public void setCachingEnabled(boolean cachingEnabled) {
		this.cachingEnabled = cachingEnabled;
	}

	public Cache getDelegatedCache() {
		return delegatedCache;
	}

	public void setDelegatedCache(Cache delegatedCache) {
		this.delegatedCache = delegatedCache;
	}
}
