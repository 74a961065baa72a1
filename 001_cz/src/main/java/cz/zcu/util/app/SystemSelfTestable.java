package cz.zcu.util.app;

/**
 * Metody pro jednoduchy self-test systemu - kontrola, zda okolni system umoznuje aplikaci normalne bezet.
 *
 */
public interface SystemSelfTestable {
	/**
	 * Invoke the system self-test to check that the system are OK and allows the application to run normally.
	 *
	 * @return Info about self-test - whether OK, warning, critical error.
	 */
	SelfTestResult invokeSystemSelfTest();
}
