package cz.zcu.cache;

/**
 * Cache, ktera nic neuklada - kazdy dotaz je "miss", takze plnici metody getOrInsert* vzdy zavolaji naplnovac.
 *
 * Pouziva se tam, kde se ma cachovani vypnout a volana metoda cache vyzaduje.
 */
public class NoCacheImpl extends AbstractCache {

    /** Sdilena instance; nema zadny stav. */
    public static final NoCacheImpl NO_CACHE_INSTANCE = new NoCacheImpl();

    @Override
    public String getName() {
        return "no-cache";
    }

    @Override
    public void insert(Object key, Object value) {
        // nic se neuklada
    }

    @Override
    public Object get(Object key) {
        return null;
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public void remove(Object key) {
    }

    @Override
    public void clear() {
    }

    @Override
    public long size() {
        return 0;
    }
}
