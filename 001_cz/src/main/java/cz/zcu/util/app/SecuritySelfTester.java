package cz.zcu.util.app;

import static cz.zcu.util.app.SelfTestResult.Level.CRITICAL;

import cz.zcu.logging.Logger;
import cz.zcu.security.ZCUSecurity;

/**
 * Metody pro jednoduchy self-test aplikace - kontrola zabezpeceni.
 *
 */
public class SecuritySelfTester implements ApplicationSelfTestable {

	private static final Logger logger = Logger.getLogger(SecuritySelfTester.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private boolean securityTestEnabled = true;
	/**
	 * Passed unchanged to the security self-test on every call.
	 */
	private boolean logSecurityFailureOneHour = true;

	public void setSecurityTestEnabled(final boolean securityTestEnabled) {
		this.securityTestEnabled = securityTestEnabled;
	}

	public void setLogSecurityFailureOneHour(final boolean logSecurityFailureOneHour) {
		this.logSecurityFailureOneHour = logSecurityFailureOneHour;
	}

	/**
	 * Invoke the application self-test to check that the app is running OK<br>
	 * Call this method periodically by monitoring systems.<br>
	 * Return info about self-test - whether OK, warning, critical error.<br>
	 * <br>
	 * This method is not intended to client applications directly.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		if (!this.securityTestEnabled) {
			// A disabled test reports null.
			return null;
		}

		SelfTestResult securitySelfTestResult = null;
		try {
			// The result is returned as given, including null.
			securitySelfTestResult = ZCUSecurity.invokeSecuritySelfTest(logSecurityFailureOneHour);
		} catch (Exception e) {
			logger.error("Chyba pri self-testu, securitySelfTest", e);
			// Any exception from the security test becomes CRITICAL; a null exception message
			// shows as "null".
			securitySelfTestResult = new SelfTestResult(CRITICAL, "Chyba pri self-testu, securitySelfTest. Chyba: " + e.getMessage());
		}

		return securitySelfTestResult;
	}
}
