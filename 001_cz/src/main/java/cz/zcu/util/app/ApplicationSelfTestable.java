package cz.zcu.util.app;

/** Pro Spring komponenty v kontextu aplikace, umoznuje provest nezavisly self-test komponenty v ramci self-testu aplikace.
 *  Metoda invokeApplicationSelfTest() vraci vysledek testu; null nebo OK vysledek znamena, ze nebyl zjisten zadny problem.
 */
public interface ApplicationSelfTestable {
	/**
	 * GenericTestServlet collects these beans from the context; an exception thrown here is
	 * reported as ERROR for that bean.
	 */
	public SelfTestResult invokeApplicationSelfTest();
}
