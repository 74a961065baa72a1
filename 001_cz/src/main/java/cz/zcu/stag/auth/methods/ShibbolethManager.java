/*
 * Provides the "shibboleth" SSO method, leaving the SSO handling to AbstractSSOAuthManager.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;

public class ShibbolethManager extends AbstractSSOAuthManager {
	private static final Logger logger = Logger.getLogger(ShibbolethManager.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Empty, so no cookie name parts are supplied to the base class.
	 */
	private static final String[] COOKIE_NAMES = { };
	
	public ShibbolethManager() {
	}
	
	public String getAuthMethodName() {
		return "shibboleth";
	}
	
	@Override
	protected String[] getSSOCookieNameParts() {		
		return COOKIE_NAMES;
	}

}
