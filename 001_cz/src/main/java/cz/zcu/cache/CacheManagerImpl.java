/*
 * Forwards insert and get unchanged to a Cache injected through setCache, with no logic or error
 * handling of its own.
 */
package cz.zcu.cache;

import org.apache.log4j.Logger;

/**
 * Zodpovida za ulozeni a vraceni itemu.
 */
public class CacheManagerImpl implements CacheManager {
    /**
     * slouzi na logovani chyb
     */
    private static final Logger logger = Logger.getLogger(CacheManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Stays null until setCache runs, so calling insert or get earlier throws
     * NullPointerException.
     */
    Cache cache;

    public void insert(Object key, Object item) {
        cache.insert(key, item);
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
