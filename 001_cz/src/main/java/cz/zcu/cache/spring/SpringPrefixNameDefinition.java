/*
 * Pairs a cache-name prefix with the CacheManager that serves caches whose names start with it;
 * SpringPrefixNameCacheManager puts these pairs into a map from prefix to manager, where the
 * longest matching prefix picks the manager. The no-argument constructor with setters suits bean
 * configuration, and the other constructor and both setters reject null. Equality and hash use the
 * prefix alone, so when two definitions share a prefix, the one added later replaces the earlier
 * one in that map.
 */
package cz.zcu.cache.spring;

import org.springframework.cache.CacheManager;
import org.springframework.util.Assert;

public class SpringPrefixNameDefinition {

    private String prefix;

    private CacheManager cacheManager;

    public SpringPrefixNameDefinition() {
    }

    public SpringPrefixNameDefinition(String prefix, CacheManager cacheManager) {
        Assert.notNull(prefix, "Cache prefix can't be null");
        Assert.notNull(cacheManager, "Cache manager can't be null");
        this.prefix = prefix;
        this.cacheManager = cacheManager;
    }

    public void setPrefix(String prefix) {
        Assert.notNull(prefix, "Cache prefix can't be null");
        this.prefix = prefix;
    }

    public void setCacheManager(CacheManager cacheManager) {
        Assert.notNull(cacheManager, "Cache manager can't be null");
        this.cacheManager = cacheManager;
    }

    public String getPrefix() {
        return prefix;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        SpringPrefixNameDefinition that = (SpringPrefixNameDefinition)o;
        return prefix != null ? prefix.equals(that.prefix) : that.prefix == null;
    }

    @Override
    public int hashCode() {
        return prefix != null ? prefix.hashCode() : 0;
    }
}
