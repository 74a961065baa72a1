/*
 * Holds os_cisla and a zapsane_predmety map that addPredmet fills.
 */
package cz.zcu.cache;

import java.util.HashMap;
import java.util.Map;

public class PortalPerson {

	String[] os_cisla;
	Map zapsane_predmety;

	public void addPredmet (String zkr_kat, String zkr_pred) {
		// The map is created on the first add, so getZapsane_predmety returns null before then.
		// ("KIV","PPA") stores "KIV/PPA" as both key and value, so repeated adds collapse into one
		// entry.
		if (zapsane_predmety == null) zapsane_predmety = new HashMap();
		zapsane_predmety.put(zkr_kat + '/' + zkr_pred, zkr_kat + '/' + zkr_pred);
	}

	public String[] getOs_cisla() {
		return os_cisla;
	}

	public void setOs_cisla(String[] os_cisla) {
		this.os_cisla = os_cisla;
	}

	public Map getZapsane_predmety() {
		return zapsane_predmety;
	}

	public void setZapsane_predmety(Map zapsane_predmety) {
		this.zapsane_predmety = zapsane_predmety;
	}
}
