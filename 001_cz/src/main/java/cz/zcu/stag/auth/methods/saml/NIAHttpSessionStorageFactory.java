/*
 * Creates a fresh NIASAMLMessageStorage for every request, all sharing one injected Cache and
 * AppAuthenticationManager, and cleans that cache when HTTP sessions end. Through
 * setServletContext it registers itself as a session listener, so sessionDestroyed drops the
 * session copy the storage keeps under CACHE_PREFIX_SESSION plus the session ID. Both setters have
 * to run before the first request or session end, because neither field is checked for null.
 */
package cz.zcu.stag.auth.methods.saml;

import cz.zcu.cache.Cache;
import cz.zcu.stag.auth.AppAuthenticationManager;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.springframework.security.saml.storage.SAMLMessageStorage;
import org.springframework.security.saml.storage.SAMLMessageStorageFactory;
import org.springframework.web.context.ServletContextAware;

/**
 * Tovarna, ktera vytvari {@link org.springframework.security.saml.storage.SAMLMessageStorage}
 * implementovany nasim {@link NIASAMLMessageStorage}.
 * <br />
 * Zaroven se registruje jako listener session a pri zruseni session ji odstrani z cache.
 */
public class NIAHttpSessionStorageFactory implements SAMLMessageStorageFactory, HttpSessionListener, ServletContextAware {

    private Cache cache;
    private AppAuthenticationManager appAuthenticationManager;

    @Override
    public SAMLMessageStorage getMessageStorage(HttpServletRequest httpServletRequest) {
        return new NIASAMLMessageStorage(cache, httpServletRequest, appAuthenticationManager);
    }

    @Override
    public void sessionCreated(HttpSessionEvent event) {
        //nothing
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent event) {
        if (event.getSession() != null) {
            // The key matches the one the storage writes when an AuthnRequest is sent, so the
            // cached session does not outlive the real one.
            cache.remove(NIASAMLMessageStorage.CACHE_PREFIX_SESSION + event.getSession().getId());
        }
    }

    @Override
    public void setServletContext(ServletContext servletContext) {
        if (servletContext != null) {
            // Servlet containers accept addListener only while the context is being initialized,
            // so this setter has to be invoked during startup.
            servletContext.addListener(this);
        }
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public void setAppAuthenticationManager(AppAuthenticationManager appAuthenticationManager) {
        this.appAuthenticationManager = appAuthenticationManager;
    }
}
