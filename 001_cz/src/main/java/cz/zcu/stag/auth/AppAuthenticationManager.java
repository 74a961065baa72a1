/*
 * Shared contract for application login. It fixes the group names, session attribute keys, login
 * method identifiers and URL parameter names that implementations and callers must agree on. Its
 * methods resolve a user by password, by SSO, by request or by login alone, and each reports the
 * outcome as a LoginResult.
 */
package cz.zcu.stag.auth;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface AppAuthenticationManager {

    /**
     * Group names. Guest, authenticated and everyone describe the state of the login, and the rest
     * are role groups.
     */
    public static final String GROUP_GUEST = "guest";
    public static final String GROUP_AUTHENTICATED = "authenticated";
    public static final String GROUP_EVERYONE = "everyone";
    
    public static final String GROUP_ADMINS = "admins";
    public static final String GROUP_OPERATORS = "operators";
    public static final String GROUP_SWITCH_USERNAME = "switch_username";

    /**
     * Keys for values stored in the HTTP session, so readers and writers must use these same
     * strings.
     */
    public static final String EXPIRED_USER_SESSION_ATTR = "expiredUserInfo";
    public static final String APP_USER_ATTRIBUTE = "appUser";
    public static final String APP_USERNAME_ATTRIBUTE = "appUserName";

    /**
     * String identifiers for login methods, as passed in the methodName and loginMethod
     * parameters.
     */
    public static final String LOGIN_METHOD_STAG_EVALUACE = "stag-evaluace";
    public static final String LOGIN_METHOD_STAG_EXTERNI_UZIVATEL = "external-user";
    public static final String LOGIN_METHOD_EMAIL_ACCOUNT = "email-account";
    public static final String LOGIN_METHOD_NIA = "nia";
    public static final String LOGIN_METHOD_BANKID = "bankid";
    public static final String LOGIN_METHOD_FIKTIVNI_ZTOTOZNENI = "fiktivni";
    
    /**
     * Request parameter that carries the address to return to from the login page.
     */
    public static final String LOGIN_PAGE_BACK_URL_PARAM = "pc_originalURL";

    public static final String REDIRECT_AFTER_LOGIN_SESSION_ATTR = "redirectURLAfterLogin";

    public LoginResult getAppUserByPassword(HttpServletRequest req, String login, String pswdPlain);

    public LoginResult getAppUserByIgnorePassword(HttpServletRequest request, String login);

    public LoginResult changeExpiredUserPassword(HttpServletRequest req, String userkey, String oldPasswd, String newPasswd,
            String newPasswd2);

    public LoginResult getAppUserForRequest(HttpServletRequest req, HttpServletResponse resp);

    public LoginResult getAppUserBySSO(HttpServletRequest req, HttpServletResponse resp);

    /**
     * Same as the two-argument SSO lookup, but with an explicit login method identifier.
     */
    public LoginResult getAppUserBySSO(HttpServletRequest req, HttpServletResponse resp, String loginMethod);

    public void processLogout(HttpServletRequest req, HttpServletResponse resp);

    public List<AppUserAuthManager> getPortalLoginManagers();

    public AppUserAuthManager getPortalLoginManagersByMethodName(String methodName);

    public AppUserAuthManager getLoginManagerByMethodName(String methodName);

    /**
     * Parameter names used on web-service redirects, separate from the login page's back URL
     * parameter.
     */
    public static final String WS_BACK_URL_PARAM = "originalURL";

    public static final String WS_LONG_TICKET_PARAM = "longTicket";

    /**
     * Takes two session IDs, the source session's and the target session's.
     */
    public void copyAllSessionAttributesToAnotherSessionAllApps(String originalSessionId, String newSessionId);

}
