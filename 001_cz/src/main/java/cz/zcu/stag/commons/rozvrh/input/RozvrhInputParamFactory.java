/*
 * Builds a schedule input object from a flat parameter map. The value under "typTrida" is matched
 * against the simple names of the registered classes, and the matching class is instantiated and
 * then fills itself from the same map. The request variant first reduces each multi-valued entry
 * to its first value.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * Factory pro vytvareni instanci RozvrhInputParam
 */
public abstract class RozvrhInputParamFactory {

    private static final Logger logger = Logger.getLogger(RozvrhInputParamFactory.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These are the only classes that can be selected. Each one is keyed by its simple name, so
     * two classes with the same simple name would overwrite each other.
     */
    public static final Class[] tridy = new Class[]{
        RozvrhKatedryParam.class,
        RozvrhKrouzkuParam.class,
        RozvrhMistnostiParam.class,
        RozvrhPlanuParam.class,
        RozvrhPozadovaneCasyParam.class,
        RozvrhPredmetuParam.class,
        RozvrhPredzapisParam.class,
        RozvrhStudentaParam.class,
        RozvrhUciteleParam.class,};

    private static Map<String, Class<? extends RozvrhInputParam>> map = new HashMap<String, Class<? extends RozvrhInputParam>>(tridy.length * 2);

    static {
        for (Class tr : tridy) {
            map.put(tr.getSimpleName(), tr);
        }
    }

    /**
     * vraci spravnou instanci rozvrhoveho vstupu pro namapovane parametry pokud se nejedna o parametry rozvrhoveho vstupu, vraci null
     */
    public static RozvrhInputParam getRozvrhInputForParams(Map<String, String> params) {
        String typTrida = params.get("typTrida");

        if (HelperFunctions.isEmpty(typTrida)) {
            return null;
        }

        Class<? extends RozvrhInputParam> cl = map.get(typTrida);

        if (cl == null) {
            return null;
        }

        try {
            // BeanUtils uses the no-arg constructor, so each registered class needs one.
            RozvrhInputParam rozvrhInputParam = BeanUtils.instantiateClass(cl);
            rozvrhInputParam.loadParamsFromMap(params, false);

            return rozvrhInputParam;
        } catch (Exception e) {
            logger.error("Chyba pri inicializaci rozvrhu pro parametry: " + params, e);
            return null;

        }
    }

    /**
     * metoda pro usnadneni k objevovani vstupu v requestu. Pokud je ve vstupu nektera z vstupnich classes, vraci instanci, nebo null
     */
    public static RozvrhInputParam getRozvrhInputForRequestParams(Map<String, String[]> requestParams) {
        Map<String, String> params = new HashMap<String, String>(16);
        
        for (Map.Entry<String, String[]> entry : requestParams.entrySet()) {            
            // Null or empty arrays become null, and every value after the first is dropped.
            params.put(entry.getKey(), (entry.getValue() == null || entry.getValue().length == 0) ? null : entry.getValue()[0]);
        }

        return getRozvrhInputForParams(params);
    }
}
