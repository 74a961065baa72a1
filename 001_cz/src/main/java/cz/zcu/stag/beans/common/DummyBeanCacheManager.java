/*
 * Satisfies BeanCacheManager without caching: lookups always return null and stored beans are
 * discarded. getInstance creates the single shared instance on its first call and returns it
 * afterwards.
 */
package cz.zcu.stag.beans.common;

/**
 * Implementace rozhraní BeanCacheManager bez funkce cachování.
 */
public class DummyBeanCacheManager implements BeanCacheManager<Object> {

    private static DummyBeanCacheManager instance;

    protected DummyBeanCacheManager() {
    }

    public static DummyBeanCacheManager getInstance() {
        if (instance == null) {
            instance = new DummyBeanCacheManager();
        }
        return instance;
    }

    @Override
    public Object getBeanFromCache(Object cacheKey) {
        return null;
    }

    @Override
    public void putBeanToCache(Object bean) {
        // nedelejme nic
    }
}
