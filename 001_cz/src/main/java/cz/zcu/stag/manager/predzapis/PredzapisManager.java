/*
 * Exposes read-only access to several keyed course maps, plus a method that starts rebuilding them
 * from the database.
 */
package cz.zcu.stag.manager.predzapis;

import java.util.List;
import java.util.Map;

public interface PredzapisManager {

    public Map getPodminenePredmety();

    public Map getVylucujiciPredmety();
    
    public Map getEvaPredmety();

    public Map getDoporucenePredmety();

    public void reloadCaches();
    
    public Map<String,List> getVylucujiciKPredmetum();

}
