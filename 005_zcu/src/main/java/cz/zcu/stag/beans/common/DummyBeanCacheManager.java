/*
 * Cache that stores nothing: every lookup returns null and every put is dropped, so every lookup
 * misses. getInstance lazily creates one shared instance.
 */
package cz.zcu.stag.beans.common;

public class DummyBeanCacheManager implements BeanCacheManager {

    private static DummyBeanCacheManager instance;

    protected DummyBeanCacheManager() {
    }

    public static DummyBeanCacheManager getInstance() {
        if (instance == null) {
            instance = new DummyBeanCacheManager();
        }
        return instance;
    }

    public Object getBeanFromCache(Object cacheKey) {
        return null;
    }

    public void putBeanToCache(Object bean) {
    }

}
