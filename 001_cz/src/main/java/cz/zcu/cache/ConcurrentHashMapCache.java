package cz.zcu.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Jednoducha cache v pameti nad {@link ConcurrentHashMap}, bez expirace.
 *
 * ConcurrentHashMap nepripousti null hodnoty, proto vlozeni null hodnoty zaznam pod klicem odstrani
 * (cache se pro dany klic nenaplni).
 */
public class ConcurrentHashMapCache extends AbstractCache {

    private final ConcurrentHashMap<Object, Object> map;

    private String name = "concurrent-hash-map-cache";

    public ConcurrentHashMapCache() {
        this.map = new ConcurrentHashMap<>();
    }

    public ConcurrentHashMapCache(int initialCapacity) {
        this.map = new ConcurrentHashMap<>(initialCapacity);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void insert(Object key, Object value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public void remove(Object key) {
        map.remove(key);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public long size() {
        return map.size();
    }
}
