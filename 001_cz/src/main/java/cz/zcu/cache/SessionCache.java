/*
 * Keeps one cache per user session by handing every Cache operation to a cache stored in the
 * session, which getCache looks up with the portlet-scope and application-scope keys and, when it
 * is absent, creates and stores with both keys. The get-or-insert and sub-cache methods inherited
 * from AbstractCache run on top of these delegating methods.
 */
package cz.zcu.cache;

import cz.zcu.wrappers.GenericSession;

public class SessionCache extends AbstractCache {

    public static final String SESSION_KEY_PORTLET_SCOPE = "absesscach_psc";
    public static final String SESSION_KEY_APP_SCOPE = "absesscach_asc";

    private GenericSession genericSession;

    public SessionCache(GenericSession genericSession) {
        this.genericSession = genericSession;
    }

    private Cache getCache() {
        Cache cache = (Cache)genericSession.getAttributeBothScopes(SESSION_KEY_PORTLET_SCOPE, SESSION_KEY_APP_SCOPE);
        if(cache == null) {
            // Entries are held through soft references, so they can disappear under memory
            // pressure and containsKey then reports false.
            cache = new SoftReferenceCache(new ConcurrentHashMapCache());
            genericSession.setAttributeBothScopes(SESSION_KEY_PORTLET_SCOPE, SESSION_KEY_APP_SCOPE, cache);
        }
        return cache;
    }

    @Override
    public void insert(Object key, Object value) {
        getCache().insert(key, value);
    }

    @Override
    public Object get(Object key) {
        return getCache().get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return getCache().containsKey(key);
    }

    @Override
    public void remove(Object key) {
        getCache().remove(key);
    }

    @Override
    public void clear() {
        getCache().clear();
    }

    @Override
    public long size() {
        return getCache().size();
    }

}
