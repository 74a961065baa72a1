package cz.zcu.cache;

import java.lang.ref.SoftReference;

/**
 * Toto je eviction strategy. Jakmile ma GC uvolnit mista, tak v prvni rade vyhodi hodnoty tehle cache, protoze
 * referencuje je pres SoftReference. Hodi se pro cache, ktere nebudou uz nikdy znova pouzity a je vetsi
 * pravdepodobnost, ze mohou zabrat hodne mista. Napriklad cache na reportech. Kdyz je nekdo vygeneruje, tak by byl rad,
 * kdyby mohly neco podobneho byt zase pouzito. Ale memory manaze by mel mit preference zabijet je jako prvni.
 */
public class SoftReferenceCache extends AbstractCache {

    // kdybych udelal cache.insert(key,null) tak v cache neni zadny zaznam, coz blbne
    private static final Object NULL_VALUE = new Object();

    /**
     * Must be set through the constructor or setCache before use; every method dereferences it.
     */
    private Cache cache;

    public SoftReferenceCache() {
    }

    public SoftReferenceCache(Cache cache) {
        this.cache = cache;
    }

    @Override
    public String getName() {
        return "soft-reference:"+cache.getName();
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insert(Object key, Object value) {
        if(value == null) {
            // Stores a non-null sentinel, so a null value still leaves an entry that containsKey
            // reports as present.
            value = NULL_VALUE;
        }
        cache.insert(key, new SoftReference<>(value));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get(Object key) {
        SoftReference ref = (SoftReference<?>)cache.get(key);
        if(ref == null) {
            return null;
        }
        Object referent = ref.get();
        // A null referent means the value was collected, which looks the same as a missing key.
        return referent == NULL_VALUE ? null : referent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean containsKey(Object key) {
        SoftReference ref = (SoftReference<?>)cache.get(key);
        if(ref == null) {
            return false;
        }
        Object referent = ref.get();
        // Collected values count as absent, so getOrInsert runs the supplier again; stored nulls
        // stay present because the sentinel is held statically.
        return referent != null;
    }

    @Override
    public void remove(Object key) {
        cache.remove(key);
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public long size() {
        // Counts wrapper entries, including those whose values were already collected.
        return cache.size();
    }

}
