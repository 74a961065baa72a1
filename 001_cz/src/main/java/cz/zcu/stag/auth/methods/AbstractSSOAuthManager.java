/*
 * Builds the signed-in user from the REMOTE_USER request attribute that the single sign-on layer
 * sets, as an ORION-type AppUser with no password. Subclasses supply the auth method name and a
 * list of cookie name fragments. Logout deletes every request cookie whose name contains one of
 * those fragments, ignoring letter case. isSSOAuth is fixed to true, and neither it nor the two
 * SSO methods can be overridden.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserStagType;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractSSOAuthManager extends AbstractAuthManager {

  private static final Logger logger = Logger.getLogger(AbstractSSOAuthManager.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  public final boolean isSSOAuth() {
    return true;
  }

  /**
   * Uzivatele prihlaseni pres SSO jsou uzivatele centralni identity (ORION).
   */
  public AppUserStagType getAppUserStagType() {
    return AppUserStagType.ORION;
  }

  protected abstract String[] getSSOCookieNameParts();

  /**
   * Returns null for a null request, for a missing or non-String attribute, for an empty value and
   * for the literal "<UNSET>" marker; any other value is returned unchanged.
   */
  private String getSSOUser(HttpServletRequest request) { // REMOTE_USER
    if (request == null)
      return null;
    Object remoteUserObject = request.getAttribute("REMOTE_USER");
    if ((remoteUserObject != null) && (remoteUserObject instanceof String)) {
      String remoteUser = (String)remoteUserObject;
      if (HelperFunctions.isEmpty(remoteUser) || "<UNSET>".equals(remoteUser))
        return null;
      else
        return remoteUser;
    } else {
      return null;
    }
  }

  /**
   * A null result from getSSOUser means an anonymous caller, so no AppUser is built.
   */
  public final AppUser getAppUserBySSO(HttpServletRequest request) { // vraci <b>null</b> pro anonymouse
    String ssoUser = getSSOUser(request);
    if (ssoUser != null)
      return new AppUserImpl(getAuthMethodName(), getAppUserStagType(), ssoUser, null); // pri SSO neni heslo k dispozici
    else
      return null;
  }

  public final void processLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUserForLogout, boolean sendRedirect) {
    Cookie[] cookies = request.getCookies();
    String[] ssoCookieNameParts = getSSOCookieNameParts();
    if (cookies != null && ssoCookieNameParts != null) {

      for (Cookie cookie : cookies) {

        for (String ssoCookieNamePart : ssoCookieNameParts) {
          // A substring match, so the fragment "cosign" also matches a cookie named
          // "Cosign-Service"; null fragments are skipped.
          if (ssoCookieNamePart != null && cookie.getName().toLowerCase().contains(ssoCookieNamePart.toLowerCase())) {

            // A cookie that matches several fragments gets one deletion header per match, because
            // the inner loop does not break.
            Cookie deletedCookie = new Cookie(cookie.getName(), "deleted");
            // Max age 0 tells the browser to drop the cookie, but only for a stored cookie whose
            // path is "/".
            deletedCookie.setMaxAge(0);
            deletedCookie.setPath("/");
            response.addCookie(deletedCookie);

            if (isDebugEnabled)
              logger.debug("user_logout", new Object[] {"Removing SSO cookie (logout)"});
          }

        }

      }

    }
  }

}
