package cz.zcu.stag.auth.methods.saml;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.stag.auth.AppAuthenticationManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.opensaml.saml2.core.AuthnRequest;
import org.opensaml.xml.XMLObject;
import org.springframework.security.saml.storage.SAMLMessageStorage;

/**
 * Uklada SAML zpravy do cache. Pri odeslani {@link AuthnRequest} si zapamatuje i soucasnou session;
 * pokud po navratu z NIA vznikla nova session, zkopiruji se do ni atributy z puvodni session.
 */
public class NIASAMLMessageStorage implements SAMLMessageStorage {

    private static final Logger logger = Logger.getLogger(NIASAMLMessageStorage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // cache klic pro zpravy
    public static final String CACHE_PREFIX = "samlmsgstorag_";
    // cache prefix pro session, indexovanou dle session id
    public static final String CACHE_PREFIX_SESSION = CACHE_PREFIX + "sess";
    // cache prefix pro session id, indexovane dle message id
    public static final String CACHE_PREFIX_SESSION_ID = CACHE_PREFIX + "sess_id";

    private final Cache cache;
    private final HttpServletRequest request;
    private final AppAuthenticationManager appAuthenticationManager;

    public NIASAMLMessageStorage(Cache cache, HttpServletRequest request, AppAuthenticationManager appAuthenticationManager) {
        this.cache = cache;
        this.request = request;
        this.appAuthenticationManager = appAuthenticationManager;
    }

    @Override
    public void storeMessage(String messageId, XMLObject xmlObject) {
        cache.insert(CACHE_PREFIX + messageId, xmlObject);
        HttpSession session = request == null ? null : request.getSession();
        if (session != null && xmlObject instanceof AuthnRequest) {
            //to je prave moment, kdy se budu prihlasovat v NIA
            String sessionId = session.getId();
            cache.insert(CACHE_PREFIX_SESSION_ID + messageId, sessionId);
            cache.insert(CACHE_PREFIX_SESSION + sessionId, session);
            logger.info("Budeme se presouvat na prihlaseni do NIA, ukladam si do cache zpravu s ID='" + messageId + "' a soucasnou session s ID='" + sessionId + "'.");
        }
    }

    @Override
    public XMLObject retrieveMessage(String messageId) {
        XMLObject result = (XMLObject) cache.get(CACHE_PREFIX + messageId);
        cache.remove(CACHE_PREFIX + messageId);
        if (result == null) {
            return null;
        }
        HttpSession aktualniSession = request.getSession();
        String aktualniSessionId = aktualniSession.getId();
        // dohledam puvodni session, ze ktere se odchazelo na prihlaseni do NIA
        String puvodniSessionId = (String) cache.get(CACHE_PREFIX_SESSION_ID + messageId);
        HttpSession puvodniSession = puvodniSessionId == null ? null : (HttpSession) cache.get(CACHE_PREFIX_SESSION + puvodniSessionId);

        // pokud byla puvodni session zacachovana a lisi se od aktualni, prenesu jeji atributy
        if (puvodniSession != null && !puvodniSessionId.equals(aktualniSessionId)) {
            logger.info("Po navratu z NIA (zprava s ID='" + messageId + "', zprava byla v cache "
                    + (result == null ? "NENALEZENA" : "nalezena")
                    + ") vznikla nova portalova session s ID='" + aktualniSessionId + "'. "
                    + "V cache byla nalezena i puvodni sesssion s ID='" + puvodniSessionId + "'."
                    + " Provedu zkopirovani atributu do nove session (ve vsech webovych aplikacich).");
            // copy everything to new session:
            appAuthenticationManager.copyAllSessionAttributesToAnotherSessionAllApps(
                    puvodniSessionId, aktualniSessionId
            );
        }
        return result;
    }
}
