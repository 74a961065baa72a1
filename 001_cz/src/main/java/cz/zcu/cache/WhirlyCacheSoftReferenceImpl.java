package cz.zcu.cache;

import java.lang.ref.SoftReference;

import org.apache.log4j.Logger;

/**
 * Tento obal uklada polozky do cache zabalene v SoftReference.
 */
public class WhirlyCacheSoftReferenceImpl extends WhirlyCacheImpl {

    /**
     * slouzi na logovani chyb
     */
    private static final Logger logger = Logger.getLogger(WhirlyCacheSoftReferenceImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    @Override
    public void insert(Object key, Object item) {
        // Only the wrapper is stored, so the garbage collector may free the item under memory
        // pressure while the key stays in the cache.
        super.insert(key, new SoftReference(item));
    }

    @Override
    public void insert(Object key, Object item, int lifeTime) {
        super.insert(key, new SoftReference(item), lifeTime);
    }

    /**
     * Vraci polozku z cache
     *
     * @param key klic
     * @return Vraci obsah polozky
     */
    @Override
    public Object get(Object key) {
        // Entries must have gone in through this class's insert; anything else stored under the
        // same cache name makes the cast fail.
        final SoftReference retrieve = (SoftReference) cache.retrieve(key);
        // Returns null both for a missing key and for an item that has already been freed.
        return retrieve == null ? null : retrieve.get();
    }

    /**
     * Testuje exisenci polozky s daným klicem
     *
     * @param key klic
     * @return Vraci, jestli existuje v cache key a odkazovany objekt jeste nebyl uvolnen
     */
    @Override
    public boolean containsKey(Object key) {
        final SoftReference retrieve = (SoftReference) cache.retrieve(key);
        return retrieve != null && retrieve.get() != null;
    }

}
