package cz.zcu.cache;

import com.whirlycott.cache.CacheException;

import org.apache.log4j.Logger;

/**
 * <p>Implementace cache nad WhirlyCache.</p>
 * <p>Hodnoty expirace se zadavaji v sekundach.</p>
 */
public class WhirlyCacheImpl extends AbstractCache {
	private static final Logger logger = Logger.getLogger(WhirlyCacheImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
    String name;
    private Integer defaultExpireTime = null;
    com.whirlycott.cache.Cache cache;

    /**
     * Metoda slouzi k nacteni/vytvoreni cache podle nastaveneho nazvu.
     * @throws CacheException
     */
    public void init() throws CacheException {
        // The flag is set before the lookup, so even a failed init still causes a later
        // destroyWhirlyCacheUsage to run the shutdown.
        whirlyCacheEverUsed = true;
        cache = WhirlyCacheDelegator.getCache(name);
    }

    /**
     * This flag is static and shared by every instance, and nothing in this class ever resets it
     * to false.
     */
    private static boolean whirlyCacheEverUsed = false;
    /** Metoda ukonci pouziti vseho, co s whirly cache souvisi. */
    public static void destroyWhirlyCacheUsage() {
        // The manager is never shut down unless some instance has called init, so the call does
        // nothing when the cache was never used.
        if (whirlyCacheEverUsed) {
            WhirlyCacheDelegator.destroyWhirlyCacheUsage();
        }
    }

    /**
     * Metoda slouzi k uvolneni pouzivaneho mista pro cache z pameti.
     */
    public void destroy() {
        // The cache is destroyed by name, so every instance set to the same name loses its data
        // too.
        WhirlyCacheDelegator.destroyCache(name);
    }

    /**
     * Metoda vlozi data do cache se zadanym klicem.
     * @param key
     * @param o
     */
    public void insert(final Object key, final Object o) {
        // A null default means the entry is stored with no expiry at all.
        if (defaultExpireTime == null) {
            cache.store(key, o);
        } else {
            // The time is given in seconds and stored in milliseconds, so 60 becomes 60000; the
            // int multiplication overflows above about 2147483 seconds.
            cache.store(key, o, defaultExpireTime * 1000); // cache drzi v milisekundach
        }
    }

    /**
     * Metoda vlozi data do cache se zadanym klicem a casem pro expiraci (neplati-li default).
     * @param key
     * @param o
     * @param expireTime
     */
    public void insert(final Object key, final Object o, int expireTime) {
        // This ignores the default expiry; the same seconds-to-milliseconds overflow applies.
        cache.store(key, o, expireTime * 1000); // cache drzi v milisekundach
    }

    /**
     * Metoda vraci data z cache se zadanym klicem.
     * @param key
     * @return
     */
    public Object get(final Object key) {
        return cache.retrieve(key);
    }

    /**
     * Metoda zjistuje existenci zadaneho klice pri aktualnim stavu cache.
     * @param key
     * @return
     */
    public boolean containsKey(final Object key) {
        // A key that is stored with a null value counts as absent.
        return cache.retrieve(key) != null;
    }

    /**
     * Metoda odstrani z cache prvek se zadanym klicem.
     * @param key
     */
    public void remove(Object key) {
        cache.remove(key);
    }

    /** Metoda vycisti celou cache. */
    public void clear() {
        cache.clear();
    }

    /** Metoda zjisti velikost cache. */
    public long size() {
        return cache.size();
    }

    /**
     * Metoda nastavi nazev cache.
     * @param name
     */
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
