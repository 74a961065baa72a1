package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ciselniky;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;

/**
 * Manager ciselniku STAGu
 * 
 */
public interface RECiselnikManager {

	/**
	 * Vrati veskere ciselniky STAGu
	 * 
	 * @return veskere ciselniky STAGu
	 */
	Ciselniky getCiselniky();

	/**
	 * Vrati den v tydnu z ciselniku
	 * 
	 * @param denKeyStag klic dne v tydnu z ciselniku DEN ve STAGu
	 * @return zakodovana reprezentace dne v tydnu dle interni tridy DenVTydnu
	 */
	DenVTydnu getDenVTydnu(String denKeyStag);

	/**
	 * Provede nacteni a uchovani ciselniku do cache
	 */
	void fillCache();

	/**
	 * Pokud neni cache inicializovana, inicializuje ji (nactenim ciselniku do cache)
	 */
	void ensureCacheFilled();

}
