package cz.zcu.stag.manager.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.PredmetVariantaKey;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;
import cz.zcu.stag.dao.vsp2.VizualizaceNewDAO;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;

/** 
 * Manažer pro načítání dat o předmětech
 */
public class VizualizaceNewPredmetyManagerImpl implements VizualizaceNewPredmetyManager {
    /**
     * Unlike the plan manager, which receives a cache on each call, this class uses one cache set
     * through the setter for all calls.
     */
    private VizualizaceNewDAO vizualizaceNewDAO;
    private Cache cache;

    /** prefix pro klíče do cache pro ukládání dat o předmětech */
    private static final String PREDMETY_CACHE_PREFIX = "vsp2_predm_";
    
    /**
     * Metoda vrátí klíč pro předmět v cache
     * @param predmetVariantaKey klíč předmětu, pro který bude klíč vyhotoven
     * @return klíč pro předmět v cache
     */
    private String getPredmetCacheKey(PredmetVariantaKey predmetVariantaKey) {
        // The key relies on the string form of PredmetVariantaKey, so two different keys must
        // produce different strings.
        return PREDMETY_CACHE_PREFIX + predmetVariantaKey;
    }
    
    @Override
    public PredmetVarianta getPredmet(PredmetVariantaKey predmetVariantaKey) {
        String key = getPredmetCacheKey(predmetVariantaKey);
        PredmetVarianta result = (PredmetVarianta) cache.get(key);
        if(result == null) {
            result = loadPredmetFromDB(predmetVariantaKey);
            cache.insert(key, result);
        }
        return result;
    }
    
    /**
     * Metoda načte z DB předmět s daným klíčem.
     * 
     * @param predmetVariantaKey klíč předmětu, který se má načíst z DB
     * @return předmět načtený z DB
     */
    private PredmetVarianta loadPredmetFromDB(PredmetVariantaKey predmetVariantaKey) {        
        return vizualizaceNewDAO.selectPredmet(predmetVariantaKey.getPracZkr(), 
                                               predmetVariantaKey.getZkrPredm(), 
                                               predmetVariantaKey.getRokVarianty());
    }

    @Override
    public List<PredmetVarianta> loadPredmetyPlanuFromDB(long stplIdno) {
        return storeToCache(vizualizaceNewDAO.selectPredmetyPlanu(stplIdno));
    }

    @Override
    public List<PredmetVarianta> loadPredmetyStudentaFromDB(String osCislo) {
        return storeToCache(vizualizaceNewDAO.selectPredmetyStudenta(osCislo));
    }
    
    /**
     * An entry already in the cache wins over the one just loaded. The list is changed in place
     * and returned, so callers get the cached instances. Subjects loaded here ahead of a plan are
     * then found by getPredmet during segment extraction.
     */
    private List<PredmetVarianta> storeToCache(List<PredmetVarianta> predmety) {
        for (int i = 0; i < predmety.size(); i++) {
            PredmetVarianta predmetVarianta = predmety.get(i);
            String key = getPredmetCacheKey(predmetVarianta.getKey());//vytvoř klíč
            PredmetVarianta fromCache = (PredmetVarianta) cache.get(key);//zkus získat předmět z cache
            if(fromCache == null) {
                //pokud v cache není
                cache.insert(key, predmetVarianta);//dej tam předmět načtený z DB
            }else {
                //pokud v cache je
                predmety.set(i, fromCache);//vezmi předmět z cache
            }
        }
        return predmety;
    }
    
    /**
     * Nastaví databázový manažer, který je použit pro získání dat z DB.
     * @param vizualizaceNewDAO instance, která má být použita pro načítání dat z DB
     */
    @Required
    public void setVizualizaceNewDAO(VizualizaceNewDAO vizualizaceNewDAO) {
        this.vizualizaceNewDAO = vizualizaceNewDAO;
    }

    /**
     * Nastaví cache, do které se mají ukládat načtená data.
     * @param cache cache, do které se mají ukládat výsledky načtení
     */
    @Required
    public void setCache(Cache cache) {
        this.cache = cache;
    }
}
