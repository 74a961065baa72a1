package cz.zcu.stag.rozvrheditor.core;

/**
 *
 * Listener, který notifikuje o změně aktuálního období programu.
 *
 */
public interface ObdobiChangedListener {
   
	/**
	 * Zmena obdobi programu
	 * @param cps Nastaveni programu s nove nastavenym obdobim
	 */
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings cps);
}
