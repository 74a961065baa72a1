package cz.zcu.stag.manager.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.vsp2.db.StudijniPlan;

import org.springframework.lang.NonNull;

/**
 * rozhraní manažeru pro práci s daty o plánech
 * 
 */
public interface VizualizaceNewPlanManager {
    
    /**
     * Metoda vrátí načtený plán {@link StudijniPlan} z cache nebo pokud není v cache, tak z DB
     * @param stplIdno ID studijního plánu
     * @param cache do které je ukládán plán
     * @return načtený plán nebo null při chybě
     */
    public StudijniPlan getStudijniPlan(long stplIdno, @NonNull Cache cache);
}
