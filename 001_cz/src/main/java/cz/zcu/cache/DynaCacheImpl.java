package cz.zcu.cache;

import com.ibm.websphere.cache.DistributedMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Implementace cache nad WAS Dynacache. Pokud se nepodari cache ziskat, chyba se zaloguje (je-li logovani zapnuto).
 */
public class DynaCacheImpl extends AbstractCache {
    /**
     * slouzi na logovani chyb
     */
    private static final Logger logger = Logger.getLogger(DynaCacheImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * jmeno dynacache
     */
    String name;
    private InitialContext ic = null;
    private DistributedMap dMap = null;
    /**
     * Nastavuje zda se bude logovat
     */
    private boolean errorLogging = true;

    /**
     * Vrati instanci initial contextu, kterou potrebujeme na ziskani dynacache. Instance se vytvori jen jednou.
     *
     * @return initial context
     */
    private InitialContext getInitialContext() throws NamingException {
        if (ic == null) {
            ic = new InitialContext();
        }
        return ic;
    }

    /**
     * Vrati dynacache podle jmena; pri prvnim volani ji vyhleda v initial contextu.
     *
     * @return dMap
     */
    private DistributedMap getDistributedMap() throws NamingException {
        // Looked up once and kept for the life of this object; a failed lookup leaves dMap null,
        // so the next call tries again.
        if (dMap == null) {
            // lookup jmena pro dynacache
            dMap = (DistributedMap) getInitialContext().lookup(name);
        }
        return dMap;
    }


    /* ********************************************************************************************************************** */
    /* ****************************************************  INHERITED METHODS -  START ************************************* */
    /* ********************************************************************************************************************** */


    /**
     * Vlozi polozku do cache. Zaloguje chybu, pokud nelze cache ziskat.
     *
     * @param key  klic
     * @param item obsah
     */
    public void insert(Object key, Object item) {
        // Failure to reach the map is only logged, so the item is silently not stored; callers
        // cannot tell a failed insert from a successful one.
        try {
            (getDistributedMap()).put(key, item);
        } catch (NamingException ne) {
            logIt("Nepovedlo se vytvorit cache '" + name + "'", ne);
        } catch (NullPointerException npe) {
            logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", npe);
        }
    }

    /**
     * Vlozi polozku do cache s danou dobou platnosti. Zaloguje chybu, pokud nelze cache ziskat.
     *
     * @param key  klic
     * @param item obsah
     */
    public void insert(Object key, Object item, int lifeTime) {
        // The extra put arguments are passed as given; lifeTime goes through unchanged, with no
        // unit conversion here.
        try {
            (getDistributedMap()).put(key, item, 1, lifeTime, 2, null);
        } catch (NamingException ne) {
            logIt("Nepovedlo se vytvorit cache '" + name + "'", ne);
        } catch (NullPointerException npe) {
            logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", npe);
        }
    }

    /**
     * Vraci polozku z cache
     *
     * @param key klic
     * @return Vraci obsah polozky
     */
    public Object get(Object key) {
        // On lookup failure this returns null, the same value as a missing key.
        try {
            return (getDistributedMap()).get(key);
        } catch (NamingException ne) {
            logIt("Nepovedlo se vytvorit cache '" + name + "'", ne);
        } catch (NullPointerException npe) {
            logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", npe);
        }
        return null;
    }

    /**
     * Testuje exisenci polozky s daným klicem
     *
     * @param key klic
     * @return Vraci, jestli existuje v dynacache key
     */
    public boolean containsKey(Object key) {
        // On lookup failure this returns false, so a missing cache looks like a missing key.
        try {
            return (getDistributedMap()).containsKey(key);
        } catch (NamingException ne) {
            logIt("Nepovedlo se vytvorit cache '" + name + "'", ne);
        } catch (NullPointerException npe) {
            logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", npe);
        }
        return false;
    }

    /**
     * Smaze objekt z dane cache
     *
     * @param key klic
     */
    public void remove(Object key) {
        // On lookup failure nothing is removed.
        try {
            (getDistributedMap()).remove(key);
        } catch (NamingException ne) {
            logIt("Nepovedlo se vytvorit cache '" + name + "'", ne);
        } catch (NullPointerException npe) {
            logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", npe);
        }
    }

    /**
     * Smaze obsah dane cache.
     */
    public void clear() {
        try {
            (getDistributedMap()).clear();
        } catch (NamingException ne) {
            logIt("Nepovedlo se vytvorit cache '" + name + "'", ne);
        } catch (NullPointerException npe) {
            logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", npe);
        }
    }

    /**
     * Vraci velikost map
     *
     * @return Vraci velikost mapy, pri chybe -1
     */
    public long size() {
        // -1 means the cache could not be reached, so callers can tell it from an empty cache (0).
        try {
            return (getDistributedMap()).size();
        } catch (NamingException ne) {
            logIt("Nepovedlo se vytvorit cache '" + name + "'", ne);
        } catch (NullPointerException npe) {
            logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", npe);
        }
        return -1;
    }

    /* ********************************************************************************************************************** */
    /* *************************************************  INHERITED METHODS - END ******************************************* */
    /* ********************************************************************************************************************** */




    private void logIt(String mess, Exception ne){
        // The message is written at FATAL level only while errorLogging is true; if it is false,
        // failures leave no trace at all.
        if (errorLogging) logger.fatal(mess, ne);
    }


    /* ********************************************************************************************************************** */
    /* * *************************************************  GETTERS - SETTERS *********************************************** */
    /* ********************************************************************************************************************** */

    public void setName(String name) {
        this.name = name;
    }

    public boolean isErrorLogging() {
        return errorLogging;
    }

    public void setErrorLogging(boolean errorLogging) {
        this.errorLogging = errorLogging;
    }
}
