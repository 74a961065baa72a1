package cz.zcu.cache;

import java.util.concurrent.Callable;

/**
 * A null value and a missing key both come back from get as null; only containsKey tells them
 * apart.
 */
public interface Cache {

    String getName();

    /**
     * Pokud vlozim NULL hodnotu, tim se cache uz nikdy nenaplni a vzdycky se cache musi naplnit! Tedy pokud se je to s
     * tou NULL hodnotou naplnovac, tak se pak naplnuje stale dokola a nahodou se to stane na kazdem requestu.
     *
     * @param key
     * @param value
     */
    void insert(Object key, Object value);

    /**
     * POZOR: Pokud navratovou hodnotou je null, nemuzu hnit, zda tam hodnota neni nebo je null!
     *
     * @param key
     * @return
     */
    Object get(Object key);

    /**
     * Pokud vlozim NULL hodnotu, tim se cache uz nikdy nenaplni a vzdycky se cache musi naplnit! Tedy pokud se je to s
     * tou NULL hodnotou naplnovac, tak se pak naplnuje stale dokola a nahodou se to stane na kazdem requestu.
     *
     * @param key
     * @param supplier
     * @return
     */
    <T> T getOrInsert(Object key, Callable<T> supplier);

    /**
     * Pokud vlozim NULL hodnotu, tim se cache uz nikdy nenaplni a vzdycky se cache musi naplnit! Tedy pokud se je to s
     * tou NULL hodnotou naplnovac, tak se pak naplnuje stale dokola a nahodou se to stane na kazdem requestu.
     *
     * @param key
     * @param supplier
     * @return
     */
    <T> T getOrInsertSynchronized(Object key, Callable<T> supplier);

    /**
     * True also for a key stored with a null value, in the implementations shown, so use this
     * rather than get to test presence.
     */
    boolean containsKey(Object key);

    /**
     * On an AbstractCache key that holds a subcache, this removes the whole subcache.
     */
    void remove(Object key);

    /**
     * Metoda vlozi prvek do KONKRETNI subCache.
     * Nelze volat do ruznych podcachi, ale jen do jedne konkretni.
     *
     * @param key
     *            klic pro subCache
     * @param subKey
     *            klic, pod kterym bude vlozen value v podcache
     * @param value
     *            value k vlozeni
     */
    void insertSubCacheItem(Object key, Object subKey, Object value);

    /**
     * Metoda vrati prvek z KONKRETNI subCache.
     * Nelze ziskat hodnoty z ruznych podcachi, ale jen z jedne konkretni.
     *
     * @param key
     *            klic pro subCache
     * @param subKey
     *            klic, pod kterym bude vyhledan value v podcache
     */
    Object getSubCacheItem(Object key, Object subKey);

    /**
     * Metoda vrati hodnotu z podcache 'subCache' a pro klic 'subKey' ale je-li prazdno, vygeneruje ji. Garantuje, ze
     * pristi vraceni dane hodnoty pro klic bude vzdy stejne!.
     *
     * @param <T>
     * @param key
     * @param supplier
     * @return
     * @throws NullPointerException
     * @throws RuntimeException
     *             vyjimka naplnovace
     */
    <T> T getOrInsertSubCacheItem(Object key, Object subKey, Callable<T> supplier);

    /**
     * Metoda vrati hodnotu z podcache 'subCache' a pro klic 'subKey' ale je-li prazdno, vygeneruje ji. Garantuje, ze
     * pristi vraceni dane hodnoty pro klic bude vzdy stejne!.
     *
     * @param <T>
     * @param key
     * @param supplier
     * @return
     * @throws NullPointerException
     * @throws RuntimeException
     *             vyjimka naplnovace
     */
    <T> T getOrInsertSynchronizedSubCacheItem(Object key, Object subKey, Callable<T> supplier);

    /**
     * Metoda zkontroluje presnou cestu k cache a vrati, zda v dane subcache obsahuje dany subKEy.
     *
     * @param key
     *            klic pro subCache
     * @param subKey
     *            klic, pod kterym hledam value v podcache
     * @return
     */
    boolean containsKeySubCacheItem(Object key, Object subKey);

    /**
     * Metoda vymaze z konkretni subCache prvek pod zadanym subKey.
     *
     * @param key
     *            klic pro subCache
     * @param subKey
     *            klic, pod kterym bude vymazan value v podcache
     */
    void removeSubCacheItem(Object key, Object subKey);

    /**
     * Metoda vymaze subCache.
     *
     * @param key
     *            klic pro subCache
     */
    void removeWholeSubCache(Object key);

    void clear();

    /**
     * May not be exact: SpringCache returns 0 when it cannot tell, and SoftReferenceCache also
     * counts entries whose values were already collected.
     */
    long size();

}
