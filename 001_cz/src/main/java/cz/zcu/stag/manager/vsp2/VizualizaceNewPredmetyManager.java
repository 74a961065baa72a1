package cz.zcu.stag.manager.vsp2;

import cz.zcu.javabeans.PredmetVariantaKey;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;

import java.util.List;

/**
 * Rozhraní pro manažer pro načítání dat o předmětech
 */
public interface VizualizaceNewPredmetyManager {
    
    /**
     * Metoda vrátí načtený předmět {@link PredmetVarianta} z cache nebo pokud není v cache, tak ho zkusí načíst z DB
     * @param predmetVariantaKey klíč předmětu, který se má vrátit
     * @return načtený předmět nebo null při chybě
     */
    public PredmetVarianta getPredmet(PredmetVariantaKey predmetVariantaKey);
    
    /**
     * Metoda načte z DB všechny předměty patřící do daného plánu
     * @param stplIdno id plánu, který má být načten
     * @return seznam všech předmětů patřících do plánu
     */
    public List<PredmetVarianta> loadPredmetyPlanuFromDB(long stplIdno);
    
    /**
     * Metoda z DB načte předměty studenta
     * @param osCislo os. číslo studenta, jehož předměty se mají načíst
     * @return seznam předmětů studenta
     */
    public List<PredmetVarianta> loadPredmetyStudentaFromDB(String osCislo);
}
