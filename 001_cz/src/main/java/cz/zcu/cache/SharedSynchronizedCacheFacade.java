package cz.zcu.cache;

import cz.zcu.shared.cache.SharedSynchronizedCache;

/**
 * Fasada nad sdilenou instanci {@link SharedSynchronizedCache}.
 */
public class SharedSynchronizedCacheFacade extends AbstractCache {

    /**
     * Every facade instance works on the same process-wide cache, so clear() on one empties it for
     * all of them.
     */
    private SharedSynchronizedCache cache = SharedSynchronizedCache.getInstance();


    /* ********************************************************************************************************************** */
    /* ****************************************************  INHERITED METHODS -  START ************************************* */
    /* ********************************************************************************************************************** */

    /**
     * Vraci velikost map
     * @return Vraci velikost mapy 
     */
    public long size() {
        return cache.size();
    }

    /**
     * Smaze obsah dane cache.
     */
    public void clear() {
        cache.clear();
    }


    /**
     * Smaze objekt z dane cache
     * 
     * @param key klic
     */
    public void remove(Object key) {
        cache.remove(key);
    }

    /**
     * Testuje exisenci polozky s daným klicem 
     * @param key klic
     * @return Vraci, jestli existuje v cache key
     */
    public boolean containsKey(Object key) {
       return cache.containsKey(key);
    }


    /**
     * Vraci polozku z cache 
     * @param key klic
     * @return Vraci obsah polozky 
     */
    public Object get(Object key) {
        return cache.get(key);
    }


    /**
     * Vlozi polozku do cache s danou dobou platnosti.
     * @param key klic
     * @param item obsah
     */
    public void insert(Object key, Object item, int lifeTime) {
        cache.insert(key, item, lifeTime);
    }

    /**
     * Vlozi polozku do cache.
     * @param key klic
     * @param item obsah
     */
    public void insert(Object key, Object item) {
        cache.insert(key, item);
    }

    /* ********************************************************************************************************************** */
    /* *************************************************  INHERITED METHODS - END ******************************************* */
    /* ********************************************************************************************************************** */


    /**
     * Metoda zjisti, zda byla trida pouzite cache nactena classloaderem webove aplikace.
     * @return true, pokud jde o WebappClassLoader
     */
    public boolean isLoadedByWebAppLoader() {

        // Any failure while reading the class loader, including a null loader for bootstrap
        // classes, counts as "not loaded by the web application".
        try {
            final String java_lang_reflect_Proxy = cache.getClass().getClassLoader().getClass().getName();
            // The match ignores case and accepts any loader class name that contains the text, not
            // just one exact class.
            return java_lang_reflect_Proxy != null && java_lang_reflect_Proxy.toUpperCase().contains("WebappClassLoader".toUpperCase());
        } catch (Exception e) {
            return false;
        }

    }

}
