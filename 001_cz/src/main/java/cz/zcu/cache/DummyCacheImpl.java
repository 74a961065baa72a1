package cz.zcu.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Nejjednodussi cache v pameti (synchronizovana HashMap) bez expirace, napr. pro samostatne spousteni mimo aplikacni
 * kontext. Na rozdil od {@link ConcurrentHashMapCache} uchovava i null hodnoty.
 */
public class DummyCacheImpl extends AbstractCache {

    private final Map<Object, Object> map = new HashMap<>();

    @Override
    public String getName() {
        return "dummy-cache";
    }

    @Override
    public synchronized void insert(Object key, Object value) {
        map.put(key, value);
    }

    @Override
    public synchronized Object get(Object key) {
        return map.get(key);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public synchronized void remove(Object key) {
        map.remove(key);
    }

    @Override
    public synchronized void clear() {
        map.clear();
    }

    @Override
    public synchronized long size() {
        return map.size();
    }
}
