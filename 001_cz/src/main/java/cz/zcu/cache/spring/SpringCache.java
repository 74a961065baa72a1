/*
 * Adapts a Spring cache to the project's Cache interface, so the get-or-insert and sub-cache logic
 * inherited from AbstractCache runs on top of it. An instance is either built around a given
 * Spring cache, or set up as a bean through setName and setCacheManager, after which
 * afterPropertiesSet looks the cache up by name and drops the manager. Every cache operation uses
 * springCache, so one of these two paths must be complete first.
 */
package cz.zcu.cache.spring;

import cz.zcu.cache.AbstractCache;
import cz.zcu.cache.Cache;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.cache.CacheManager;
import org.springframework.cache.caffeine.CaffeineCache;
import org.springframework.util.Assert;

public class SpringCache extends AbstractCache implements Cache, InitializingBean {

    private org.springframework.cache.Cache springCache;
    private org.springframework.cache.CacheManager cacheManager;
    private String name;

    public SpringCache() {

    }

    public SpringCache(org.springframework.cache.Cache springCache) {
        Assert.notNull(springCache, "SpringCache must not be null");
        this.springCache = springCache;
        this.name = springCache.getName();
        Assert.notNull(this.name, "SpringCache name must not be null");
    }

    @Required
    public void setName(String name) {
        Assert.notNull(name, "cache name must not be null");
        this.name = name;
    }

    @Required
    @Autowired
    public void setCacheManager(CacheManager cacheManager) {
        Assert.notNull(cacheManager, "cacheManager name must not be null");
        this.cacheManager = cacheManager;
    }

    @Override
    public void afterPropertiesSet() {
        // Assert.notNull throws IllegalArgumentException when the manager has no cache of that
        // name, so a wrong name fails during bean initialisation instead of on first use.
        springCache = cacheManager.getCache(name);
        Assert.notNull(springCache, "Nenalezena cache s nazvem '" + name + "'!");
        // kdyz mam cache, tak uz nemusim drzet i manager
        cacheManager = null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void insert(Object key, Object value) {
        springCache.put(key, value);
    }

    @Override
    public Object get(Object key) {
        // A null wrapper means the key is absent, and a wrapper holding null means null was
        // stored; both give null here, while containsKey tells the two cases apart.
        org.springframework.cache.Cache.ValueWrapper valueWrapper = springCache.get(key);
        return valueWrapper == null ? null : valueWrapper.get();
    }

    @Override
    public boolean containsKey(Object key) {
        org.springframework.cache.Cache.ValueWrapper valueWrapper = springCache.get(key);
        return valueWrapper != null;
    }

    @Override
    public void remove(Object key) {
        springCache.evict(key);
    }

    @Override
    public void clear() {
        springCache.clear();
    }

    @Override
    public long size() {
        // velikost umime zjistit jen u Caffeine cache
        if(springCache instanceof CaffeineCache) {
            return ((CaffeineCache)springCache).getNativeCache().estimatedSize();
        }
        // Any other Spring cache type reports 0, not its real size.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        SpringCache that = (SpringCache)o;
        // Only the name counts, so two instances with the same name are equal.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

}
