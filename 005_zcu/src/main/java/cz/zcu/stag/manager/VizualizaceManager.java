/*
 * Declares building a Vizualizace from an id, year and semester; setupPredzapis also takes a
 * language.
 */
package cz.zcu.stag.manager;

import cz.zcu.stag.beans.vizualizace.Vizualizace;

public interface VizualizaceManager {
    
    public Vizualizace setup(String id, String rok, String semestr);
    
    public Vizualizace setupPredzapis(String id, String rok, String semestr, String lang);        
}
