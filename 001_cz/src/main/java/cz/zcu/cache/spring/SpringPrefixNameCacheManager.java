package cz.zcu.cache.spring;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.lang.NonNull;
import org.springframework.lang.Nullable;
import org.springframework.util.Assert;

/**
 * Sends each cache name to the delegate manager whose prefix the name starts with.
 */
public class SpringPrefixNameCacheManager implements CacheManager {

    private final Map<String, org.springframework.cache.CacheManager> cacheManagers = new HashMap<>();

    @Autowired
    public void setCacheDefinitions(Collection<SpringPrefixNameDefinition> cacheDefinitions) {
        if(cacheDefinitions == null)
            return;
        // Definitions with the same prefix overwrite each other, so the last one in the collection
        // wins.
        cacheDefinitions.forEach(definition -> cacheManagers.put(definition.getPrefix(), definition.getCacheManager()));
    }

    /**
     * POZN: Vraci null, kdyz cache nezkonfigurovam! Je potreba to resit.
     */
    @Nullable
    @Override
    public Cache getCache(@NonNull String name) {
        Assert.notNull(name, "cacheName is null!");
        Map.Entry<String, org.springframework.cache.CacheManager> best = null;
        for(Map.Entry<String, org.springframework.cache.CacheManager> entry : cacheManagers.entrySet()) {
            // The longest prefix that the name starts with decides: for prefixes "a" and "ab",
            // the manager of "ab" gets "abc".
            if(name.startsWith(entry.getKey()) && (best == null || entry.getKey().length() > best.getKey().length())) {
                best = entry;
            }
        }
        // The chosen manager decides, even when it returns null; other prefixes are not tried.
        // Null when no prefix matches the name.
        return best == null ? null : best.getValue().getCache(name);
    }

    @NonNull
    @Override
    public Collection<String> getCacheNames() {
        Set<String> names = new LinkedHashSet<>();
        for(org.springframework.cache.CacheManager manager : cacheManagers.values()) {
            // Names found in several managers appear once.
            names.addAll(manager.getCacheNames());
        }
        return Collections.unmodifiableSet(names);
    }
}
