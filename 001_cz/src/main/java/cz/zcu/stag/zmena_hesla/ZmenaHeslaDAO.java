/*
 * Declares one password-change operation and the int constant MAX_DELKA_HESLA, set to 30.
 */
package cz.zcu.stag.zmena_hesla;

import cz.zcu.stag.StagEjbException;

public interface ZmenaHeslaDAO {
	
	public final static int MAX_DELKA_HESLA=30;
	public void zmenHeslo(String stagUserName, String stareHeslo, String noveHeslo) throws StagEjbException;
	
}
