package cz.zcu.stag.beans.common;

/**
 * Spravce cache. Vlastni ulozeni objektu v cache by melo byt zajisteno
 * implementaci BeanCacheManager
 */
public interface BeanCacheManager {

    /**
     * Returning null means a cache miss.
     */
    Object getBeanFromCache(Object cacheKey);

    void putBeanToCache(Object bean);
}
