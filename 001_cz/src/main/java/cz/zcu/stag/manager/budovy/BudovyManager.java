package cz.zcu.stag.manager.budovy;

import java.util.List;

public interface BudovyManager {

	/**
	 * Vraci cas, ktery je potreba na presun z budovy budovaA do budovyB.
	 */
	int getCasPresunuMeziBudovami(String budovaA, String budovaB);
	
	/**
	 * Raw List of buildings, served from cache by the implementations.
	 */
	List getVsechnyBudovy();

}
