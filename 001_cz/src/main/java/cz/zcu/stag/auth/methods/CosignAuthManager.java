/*
 * Sets up Cosign single sign-on with the method name "cosign". Logout expires every cookie whose
 * name contains "cosign", in any letter case.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;

public class CosignAuthManager extends AbstractSSOAuthManager {

  private static final Logger logger = Logger.getLogger(CosignAuthManager.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  private static final String[] COOKIE_NAMES = new String[] {"cosign"};

  public String getAuthMethodName() {
    return "cosign";
  }

  @Override
  protected String[] getSSOCookieNameParts() {
    return COOKIE_NAMES;
  }
}
