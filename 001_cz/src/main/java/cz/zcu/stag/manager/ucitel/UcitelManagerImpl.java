package cz.zcu.stag.manager.ucitel;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.ucitel.UcitelDAO;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manažer pro správu dat o učitelích
 */
public class UcitelManagerImpl implements UcitelManager {

    // cache pro ukládání výsledků načtení z DB
    private Cache dynamicDataCache;
    // DAO pro správu dat o učitelích
    private UcitelDAO ucitelDAO;

    // prefix pro klíče v cache
    private static final String CACHE_PREFIX = "UCJHDS_";

    // předpona klíče do cache pro výpis zkoušek vypsaných učitelem
    private static final String UCITEL_VYPSANE_ZKOUSKY = "UCITEL_VYP_ZK_";

    // předpona klíče do cache pro výpis předmětů vypsaných učitelem
    private static final String UCITEL_VYPSANE_PREDMETY = "UCITEL_VP_PRED_";

    @Override
    public List getVypsanePredmety(Long ucitidno, String pracoviste, String semestr, String lang, boolean dnesProsle) {
        // Two-level caching: one outer entry per teacher (e.g. ucitidno 42 gives
        // "UCITEL_VP_PRED_42") holding a map keyed by the filter combination. This way
        // removePredmetyAZkouskyUcitele drops every combination with one remove.
        String keyOuter = UCITEL_VYPSANE_PREDMETY + ucitidno;
        String keyInner = getKeyVypsanePredmety(pracoviste, semestr, lang, dnesProsle);
        Map ucitel = (Map) dynamicDataCache.get(keyOuter);
        List result = null;
        if (ucitel != null) {
            result = (List) ucitel.get(keyInner);
        }
        // A null list is treated as a miss, so a null from the DAO is queried again on every call.
        if (result == null) {
            if (ucitel == null) {
                // Created on the first miss for this teacher; further combinations are added to
                // this same map.
                ucitel = Collections.synchronizedMap(new HashMap(1));
                dynamicDataCache.insert(keyOuter, ucitel);
            }
            result = ucitelDAO.selectVypsanePredmety(ucitidno, pracoviste, semestr, lang, dnesProsle);
            ucitel.put(keyInner, result);
        }
        return result;
    }

    @Override
    public List getVypsaneZkousky(Long ucitidno, String pracoviste, String zkrPredm, String semestr, String lang, boolean dnesProsle) {
        // Same scheme as for subjects, under its own outer prefix. The inner key additionally
        // contains zkrPredm.
        String keyOuter = UCITEL_VYPSANE_ZKOUSKY + ucitidno;
        String keyInner = getKeyVypsaneZkousky(pracoviste, zkrPredm, semestr, lang, dnesProsle);
        Map ucitel = (Map) dynamicDataCache.get(keyOuter);
        List result = null;
        if (ucitel != null) {
            result = (List) ucitel.get(keyInner);
        }
        if (result == null) {
            if (ucitel == null) {
                ucitel = Collections.synchronizedMap(new HashMap(1));
                dynamicDataCache.insert(keyOuter, ucitel);
            }
            result = ucitelDAO.selectVypsaneZkousky(ucitidno, pracoviste, zkrPredm, semestr, lang, dnesProsle);
            ucitel.put(keyInner, result);
        }
        return result;
    }

    /**
     * Smaže ze cache záznam o předmětech a zkouškách, které vypsal daný učitel.
     * @param ucitidno číslo učitele, jehož záznam má být smazán
     */
    @Override
    public void removePredmetyAZkouskyUcitele(Long ucitidno) {
        // A null ID has no entries, so the cache is not touched.
        if (ucitidno == null) {
            return;
        }
        // Removing both outer entries drops every cached filter combination for the teacher.
        String keyOuter = UCITEL_VYPSANE_ZKOUSKY + ucitidno;
        dynamicDataCache.remove(keyOuter);
        dynamicDataCache.remove(UCITEL_VYPSANE_PREDMETY + ucitidno);
    }

    /**
     * Vrací klíč, pod kterým je uložen záznam o vypsaných předmětech
     * @param pracoviste pracoviště
     * @param semestr semestr
     * @return klíč
     */
    private String getKeyVypsanePredmety(String pracoviste, String semestr, String lang, boolean dnesProsle) {
        // Example: lang "cs", pracoviste "KIV", semestr "ZS", dnesProsle false give
        // "cs-KIV-ZS-false". A null argument appears as "null".
        return lang + "-" + pracoviste + "-" + semestr + "-" + dnesProsle;
    }

    /**
     * Vrací klíč, pod kterým je uložen záznam o vypsaných zkouškách
     * @param pracoviste pracoviště
     * @param semestr semestr
     * @param zkrPredm zkratka předmětu, ke kterému se vztahuje zkouška
     * @return klíč
     */
    private String getKeyVypsaneZkousky(String pracoviste, String zkrPredm, String semestr, String lang, boolean dnesProsle) {
        return lang + "-" + pracoviste + "-" + zkrPredm + "-" + semestr + "-" + dnesProsle;
    }

    /* Settery */
    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    }

    public void setUcitelDAO(UcitelDAO ucitelDAO) {
        this.ucitelDAO = ucitelDAO;
    }

}
