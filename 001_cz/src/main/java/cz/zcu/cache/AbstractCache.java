package cz.zcu.cache;

import cz.zcu.util.common.NamedLock;

import java.util.concurrent.Callable;

/**
 * Subcache methods store a ConcurrentHashMapCache as the value under the key, so a key used with
 * them must never also hold a plain value, or the cast to Cache fails.
 */
public abstract class AbstractCache implements Cache {

    @Override
    public String getName() {
        return "no-name-cache";
    }

    /**
     * Locks per key, so synchronized filling of one key does not block filling of other keys.
     */
    private final NamedLock lock = new NamedLock();

    /**
     * Navrati hodnotu klice 'key'.
     * Nenajde-li se v cache, vypocita se pomoci supplieru, vlozi se do cache pod klicem a vrati se.
     * POZOR: neni garantovano, ze pozdeji vracene hodnoty jsou stejne!
     *
     * @param key
     *            klic
     * @param supplier
     *            supplier pro vlastni vypocet
     * @return
     * @throws NullPointerException
     * @throws RuntimeException
     *             vyjimka naplnovace
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getOrInsert(Object key, Callable<T> supplier) {
        // Another thread can remove the entry between containsKey and get, so this can return null
        // even for a key that was present.
        if(containsKey(key)) {
            return (T)get(key);
        }
        T value = null;
        try {
            // Not locked: two threads missing the same key can both run the supplier, and the
            // later insert wins, which is why later returned values may differ.
            value = supplier.call();
        }catch(RuntimeException e) {
            // Runtime exceptions pass through unchanged and only checked ones are wrapped; nothing
            // is inserted when the supplier fails.
            throw e;
        }catch(Exception e) {
            throw new RuntimeException("Vyjimka z metody call() pri plneni cache: "+e.getMessage(),e);
        }
        insert(key, value);
        return value;
    }

    /**
     * Navrati hodnotu klice 'key'.
     * Nenajde-li se v cache, vypocita se pomoci supplieru, vlozi se do cache pod klicem a vrati se.
     * Garantuje, ze pozdeji vracena hodnota bude vzdy stejna!
     *
     * @param key
     * @param supplier
     * @return hodnota k danemu klici
     * @throws NullPointerException
     * @throws RuntimeException
     *             vyjimka naplnovace
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getOrInsertSynchronized(Object key, Callable<T> supplier) {
        // Fast path without the lock for keys already filled.
        if(containsKey(key)) {
            return (T)get(key);
        }
        try {
            // udam klic a druhy thread na nem bude cekat
            lock.lock(key);
            // recheck - mohl to udelat jiny thread driv nez jsem se zamkl
            if(containsKey(key)) {
                return (T)get(key);
            }

            T value = null;
            try {
                value = supplier.call();
            }catch(Exception e) {
                // Here runtime exceptions are wrapped too, unlike in getOrInsert.
                throw new RuntimeException("Vyjimka z metody call() pri plneni cache: "+e.getMessage(),e);
            }
            insert(key, value);
            return value;
        }finally {
            // Released also when the supplier throws; nothing was inserted then, so the next
            // thread waiting on the key runs the supplier itself.
            lock.releaseLock(key);
        }
    }

    /**
     * Created under the key lock, so concurrent callers for one key share a single subcache
     * instead of each inserting their own.
     */
    private Cache getOrCreateSubCache(Object key) {
        return getOrInsertSynchronized(key,ConcurrentHashMapCache ::new);
    }

    @Override
    public void insertSubCacheItem(Object key, Object subKey, Object value) {
        Cache subCache = getOrCreateSubCache(key);
        subCache.insert(subKey, value);
    }

    @Override
    public Object getSubCacheItem(Object key, Object subKey) {
        // Reads never create an empty subcache; a missing subcache gives null.
        Cache subCache = (Cache)get(key);
        return subCache == null ? null : subCache.get(subKey);
    }

    @Override
    public <T> T getOrInsertSubCacheItem(Object key, Object subKey, Callable<T> supplier) {
        Cache subCache = getOrCreateSubCache(key);
        // The subcache is shared, but the item itself is filled without its lock, as in
        // getOrInsert.
        return subCache.getOrInsert(subKey, supplier);
    }

    /**
     * Navrati hodnotu podklice 'subKey' klice 'key'.
     * Nenajde-li se v cache, vypocita se pomoci supplieru, vlozi se do cache pod podklicem podklici a vrati se.
     * Garantuje, ze pozdeji vracena hodnota bude vzdy stejna!
     *
     * @param key
     * @param supplier
     * @return hodnota k danemu klici
     * @throws NullPointerException
     * @throws RuntimeException
     *             vyjimka naplnovace
     */
    @Override
    public <T> T getOrInsertSynchronizedSubCacheItem(Object key, Object subKey, Callable<T> supplier) {
        Cache subCache = getOrCreateSubCache(key);
        return subCache.getOrInsertSynchronized(subKey, supplier);
    }

    @Override
    public boolean containsKeySubCacheItem(Object key, Object subKey) {
        Cache subCache = (Cache)get(key);
        return subCache != null && subCache.containsKey(subKey);
    }

    @Override
    public void removeSubCacheItem(Object key, Object subKey) {
        Cache subCache = (Cache)get(key);
        if(subCache != null) {
            subCache.remove(subKey);
        }
    }

    @Override
    public void removeWholeSubCache(Object key) {
        // Drops the subcache with all its items at once.
        remove(key);
    }

}
