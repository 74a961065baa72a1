package cz.zcu.cache;

import com.whirlycott.cache.CacheException;

import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;

/**
 * Trida WhirlyCacheDelegator
 * <ul>
 * <li>zapouzdruje praci s manazerem WhirlyCache a logovanim pres log4j</li>
 * </ul>
 *
 */
abstract class WhirlyCacheDelegator {
	private static final Logger logger = Logger.getLogger(WhirlyCacheDelegator.class);
	/**
	 * The debug flag is read once when the class loads, so a log level changed later at runtime
	 * does not turn debug logging on or off here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Metoda nacte pozadovanou cache z manazera cache. Pokud pri nacitani doslo k chybe, tak chybu zaloguje a vyhodi dal.
     * @param name
     * @return
     * @throws CacheException
     */
    static com.whirlycott.cache.Cache getCache(final String name) throws CacheException {
        try {
            return com.whirlycott.cache.CacheManager.getInstance().getCache(name);
        } catch (CacheException e) {
            // Pokud jde o tuto chybu, tak se vypise konfigurace cache a nazvy cache, ktere uz existuji
            logger.error(com.whirlycott.cache.CacheManager.getConfiguration());
            // Only the names of caches that already exist are logged, so the one that failed to
            // load can be spotted by its absence.
            String[] cacheNames = com.whirlycott.cache.CacheManager.getInstance().getCacheNames();
            for (int i = 0; i < cacheNames.length; i++) {
                String cacheName = cacheNames[i];
                logger.fatal(cacheName);
            }
            logger.fatal("Chyba pri inicializaci cache: " + name, e);
            // The exception is logged before it is rethrown, so callers still see the failure and
            // must not log it a second time.
            throw e;
        }
    }

    /**
     * Metoda znici (odstrani celkem z pameti) celou cache. Pokud pri tom vznikne nejaka vyjimka, tak ta se ignoruje.
     * @param name
     */
    static void destroyCache(final String name) {
        try {
            if (isDebugEnabled) logger.debug("Destroying WhirlyCache cache: " + name);
            // Any failure, including an unknown name, is swallowed, so destroying a cache twice or
            // destroying a missing cache has no effect.
            com.whirlycott.cache.CacheManager.getInstance().destroy(name);
        } catch (Exception e) {
        }
    }

    /**
     * Metoda zajisti korektni uvolneni pouzite cache. Uvolni se i mechanismus logovani (commons-logging).
     */
    static void destroyWhirlyCacheUsage() {
    	if (isDebugEnabled) logger.debug("Destroying WhirlyCache cache: default");
        // znici se i vychozi cache "default"
        try {com.whirlycott.cache.CacheManager.getInstance().destroy("default");} catch (Exception e) {}
        try {com.whirlycott.cache.CacheManager.getInstance().destroy();} catch (Exception e) {}
        try {com.whirlycott.cache.CacheManager.getInstance().shutdown();} catch (Exception e) {}
        // The logging release happens last because the steps before it may still log through
        // commons-logging.
        try {LogFactory.release(Thread.currentThread().getContextClassLoader());} catch (Exception e) {}
    }
}
