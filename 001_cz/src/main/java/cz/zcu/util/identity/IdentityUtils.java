/*
 * Lets an authorised user act under another login: a static cache maps each real login to a
 * substitute name, and lookups return that substitute in place of the login the container reports.
 * Portlet requests copy the real login and the portal switch flag into the servlet session, so
 * later plain servlet requests on that session can recover the login when the container gives
 * none. setRemoteUser installs or clears a mapping only after checkHasUserRightsToChangeIdentity
 * passes, getRemoteUserIdentity resolves the effective name, and isRemoteUserChanged reports
 * whether a substitution or portal switch is in effect. The cache backing is chosen once when the
 * class loads.
 */
package cz.zcu.util.identity;

import cz.zcu.cache.Cache;
import cz.zcu.cache.ConcurrentHashMapCache;
import cz.zcu.cache.SharedSynchronizedCacheFacade;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.impl.GenericPortletRequest;

import java.io.Serializable;
import java.util.function.Predicate;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;

public abstract class IdentityUtils {

    private static final Logger logger = Logger.getLogger(IdentityUtils.class);
    /**
     * Read once at class load, so later log-level changes do not affect the debug message in the
     * static block.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Keys are real logins and values are substitute names; because the field is static, one
     * mapping is shared by every request handled through this class.
     */
    private static Cache identityCache;

    static {
        identityCache = null;

        // The shared cache facade is used only when the class it needs can be loaded through this
        // class's loader; a constructor failure is logged and leaves the field null for the
        // fallback below.
        if (ClassUtils.isPresent("cz.zcu.shared.cache.SharedSynchronizedCache",
                IdentityUtils.class.getClassLoader())) {
            try {
                identityCache = new SharedSynchronizedCacheFacade();

                // This loader check only changes what is logged; the facade is kept in either
                // case.
                if (((SharedSynchronizedCacheFacade) identityCache).isLoadedByWebAppLoader()) {
                    logger.warn("SharedSynchronizedCache is present and loaded, but was probably loaded by WebApp classloader - so it will not work!");
                } else if (isDebugEnabled) {
                    logger.debug("SharedSynchronizedCache is present and loaded");
                }
            } catch (Exception e) {
                logger.error("Chyba pri inicializaci cache pro IdentityUtils", e);
            }
        }

        // The fallback ensures identityCache is never null once initialisation finishes.
        if (identityCache == null) {
            identityCache = new ConcurrentHashMapCache();
            logger.info("SharedSynchronizedCache is not present, using dummy cache");
        }
    }

    /**
     * Treats a non-null name without '@' as a logged-in user, so 'novak' gives true and
     * 'novak@host' gives false; an empty string also passes.
     */
    public static boolean isLoggedInStagUser(String remoteUser) {
        return remoteUser != null && !remoteUser.contains("@");
    }


    /**
     * Returns the substitute name when one is mapped, otherwise the real login; returns null for a
     * null request or when no login is found.
     */
    public static String getRemoteUser(GenericRequest request) {
        UserIdentity identity = getRemoteUserIdentity(request);
        return identity == null ? null : identity.newUserName;
    }

    /**
     * The request is null-checked before wrapping, so a null request yields null without reaching
     * the wrapper.
     */
    public static String getRemoteUser(PortletRequest request) {
        return request == null ? null : getRemoteUser(new GenericPortletRequest(request));
    }


    public static UserIdentity getRemoteUserIdentity(PortletRequest request) {
        return getRemoteUserIdentity(new GenericPortletRequest(request));
    }

    /**
     * Session attribute under which portlet requests publish the real login; non-portlet requests
     * that arrive without a login read it back.
     */
    public static final String SERVLET_REQUEST_USERNAME_SESSION_KEY = "srvlrq_ss_usrn_key";

    public static UserIdentity getRemoteUserIdentity(GenericRequest request) {
        if (request == null) {
            return null;
        }

        String actualUserName = request.getRemoteUser();

        // The portlet branch publishes the login and the switch flag into the servlet session so
        // non-portlet requests on the same session can see them; the flag is stored as false when
        // the request attribute is missing or not TRUE.
        if (request.isPortletRequest()) {
            if (actualUserName != null && !actualUserName.isEmpty()) {
                HttpServletRequest servletRequest = request.getServletRequest();
                if (servletRequest != null /* jsme v portletu */) {
                    HttpSession session = servletRequest.getSession(true);
                    session.setAttribute(SERVLET_REQUEST_USERNAME_SESSION_KEY, actualUserName);
                    session.setAttribute("cz.zcu.civ.portal.is_switched", Boolean.TRUE.equals(request.getAttribute("cz.zcu.civ.portal.is_switched")));
                }
            }
        } else {
            // The servlet branch falls back to the stored login only when the container reports
            // none, so a login from the container wins over the session value.
            if (actualUserName == null || actualUserName.isEmpty()) {
                GenericSession session = request.getSession(true);
                actualUserName = (String) session.getAttributeAppScope(SERVLET_REQUEST_USERNAME_SESSION_KEY);
            }
        }

        // With no login the cache is skipped, and the identity carries the same null or empty
        // value.
        if (actualUserName == null || actualUserName.isEmpty()) {
            return new UserIdentity(actualUserName);
        }

        // A cached value that is not a String is discarded and the real login is used; an empty
        // String also counts as no substitution. For example, with 'admin1' mapped to 'student7',
        // a request from 'admin1' resolves to 'student7'.
        Object o = identityCache.get(actualUserName);
        if (!(o instanceof String newUserName)) {
            if (o != null) {
                identityCache.remove(actualUserName);
            }

            return new UserIdentity(actualUserName);
        }

        if (newUserName.isEmpty()) {
            return new UserIdentity(actualUserName);
        }

        return new UserIdentity(newUserName);
    }

    /**
     * Unlike getRemoteUserIdentity, this check never writes to the session and never evicts
     * non-String cache entries; a portal switch flag on the request, or for a servlet request
     * without a login one in the session, returns true before the cache is consulted.
     */
    public static boolean isRemoteUserChanged(GenericRequest request) {
        if (request == null) {
            return false;
        }
        boolean portalSwitched = Boolean.TRUE.equals(request.getAttribute("cz.zcu.civ.portal.is_switched"));
        if (portalSwitched) {
            return true;
        }

        String actualUserName = request.getRemoteUser();

        if (!request.isPortletRequest()) {
            if (actualUserName == null || actualUserName.isEmpty()) {
                GenericSession session = request.getSession(true);
                actualUserName = (String) session.getAttributeAppScope(SERVLET_REQUEST_USERNAME_SESSION_KEY);

                portalSwitched = Boolean.TRUE.equals(session.getAttribute("cz.zcu.civ.portal.is_switched"));
                if (portalSwitched) {
                    return true;
                }

            }
        }

        if (actualUserName == null || actualUserName.isEmpty()) {
            return false;
        }

        // Returns true only for a non-empty String mapping that differs from the login, so
        // 'admin1' mapped to 'student7' gives true.
        Object o = identityCache.get(actualUserName);
        if (!(o instanceof String newUserName)) {
            return false;
        }

        if (newUserName.isEmpty()) {
            return false;
        }

        return !actualUserName.equals(newUserName);
    }

    /**
     * Serializable holder for the resolved effective name, which may be null or empty when no
     * login was found.
     */
    public static class UserIdentity implements Serializable {
        private static final long serialVersionUID = 5970959641310392405L;
        private String newUserName;

        public UserIdentity(String newUserName) {
            this.newUserName = newUserName;
        }

        @Override
        public String toString() {
            return "UserIdentity{" +
                    "newUserName='" + newUserName + '\'' +
                    '}';
        }

        public String getNewUserName() {
            return newUserName;
        }
    }


    /**
     * A missing login is only logged here; the private overload then returns without touching the
     * cache.
     */
    public static void setRemoteUser(PortletRequest request, String newUserName) {
        String actualUserName = request.getRemoteUser();

        if (actualUserName == null || actualUserName.length() == 0) {
            logger.error("Nelze nastavit remote uzivatele na '" + newUserName + "', protoze aktualni getRemoteUser vraci '" + actualUserName + "'");
        }

        setRemoteUser(request, actualUserName, new UserIdentity(newUserName));
    }

    /**
     * Rights are checked before any cache change, and Spring Assert throws
     * IllegalArgumentException when the check fails, so an unauthorised call leaves the mapping as
     * it was.
     */
    private static void setRemoteUser(PortletRequest request, String actualUserName, UserIdentity newUserIdentity) {
        if (request == null) {
            return;
        }

        if (actualUserName == null || actualUserName.length() == 0) {
            return;
        }

        checkHasUserRightsToChangeIdentity(request);

        // A null, empty or identical target removes the mapping, so the login resolves to itself
        // again; otherwise the substitute is stored under the real login.
        if (newUserIdentity == null || newUserIdentity.newUserName == null || newUserIdentity.newUserName.length() <= 0 || newUserIdentity.newUserName.equals(actualUserName)) {
            logger.debug("IdentityCache: Username '" + actualUserName + "' bude opet samo sebou");

            identityCache.remove(actualUserName);
        } else {
            logger.debug("IdentityCache: ulozeno nove username '" + newUserIdentity.newUserName + "' pres stare '" + actualUserName + "'");

            identityCache.insert(actualUserName, newUserIdentity.getNewUserName());
        }
    }

    /**
     * Checks the real login from the request, never the substitute. Development machines and the
     * portal_administrator login skip the check; anyone else is loaded through
     * forceLoadStagUserFromDB and must hold at least one role that isAdministrator and not
     * isPrepnutaRole, otherwise an IllegalArgumentException is thrown.
     */
    public static void checkHasUserRightsToChangeIdentity(PortletRequest request) {
        if (!CommonUtils.isDevelopmentMachine() && !"portal_administrator".equals(request.getRemoteUser())) {
            StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
            Assert.notNull(stagUserManagerInterface, "stagUserManagerInterface IS NULL");

            StagUser stagUser = stagUserManagerInterface.forceLoadStagUserFromDB(new GenericPortletRequest(request), request.getRemoteUser(), false);
            Assert.notNull(stagUser, "stagUser IS NULL");

            long pocetNeprepnutychAdRoli = stagUser.getRoles().stream().filter(StagUserRole::isAdministrator).filter(Predicate.not(StagUserRole::isPrepnutaRole)).count();
            Assert.isTrue(pocetNeprepnutychAdRoli > 0, "aktualni uzivatel nema roli administrator!");
        }
    }

}
