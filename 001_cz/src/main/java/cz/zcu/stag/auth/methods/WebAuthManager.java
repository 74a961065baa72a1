package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;

/**
 * AuthManager pro webauth.
 */
public class WebAuthManager extends AbstractSSOAuthManager {

    /**
     * Logger for the webauth single sign-on manager.
     */
    private static final Logger logger = Logger.getLogger(WebAuthManager.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // string / okraj nazvu cookie, podle ktere se zjistuje, zda se prihlasujeme tudy nebo jinak
    private static final String[] COOKIE_NAMES = {"webauth", "ltpatoken"};

    public String getAuthMethodName() {
        return "webauth";
    }

    @Override
    protected String[] getSSOCookieNameParts() {
        return COOKIE_NAMES;
    }
}
