/*
 * Sets up CAS single sign-on with the method name "cas". Logout expires cookies whose names
 * contain MOD_AUTH_CAS_S, in any letter case.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;

public class CASAuthManager extends AbstractSSOAuthManager {

  private static final Logger logger = Logger.getLogger(CASAuthManager.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  private static final String[] COOKIE_NAMES = new String[] {"MOD_AUTH_CAS_S"};

  public String getAuthMethodName() {
    return "cas";
  }

  @Override
  protected String[] getSSOCookieNameParts() {
    return COOKIE_NAMES;
  }

}
