/*
 * Contract for building a Vizualizace from four strings; setup also takes an id list and a flag,
 * setupPredzapis a predmetyStud list.
 */
package cz.zcu.stag.manager;

import cz.zcu.stag.beans.vizualizace.Vizualizace;

import java.util.List;

public interface VizualizaceManager {
	
	public Vizualizace setup(String stplidno, String rok, String kod, String lang, List rozvrhovePlatnostiIds, boolean potomciVazbNaEvl);
	
	public Vizualizace setupPredzapis(String stplidno, String rok, String kod, String lang, List predmetyStud);

}
