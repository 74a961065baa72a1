package cz.zcu.manager;

import cz.zcu.cache.Cache;
import cz.zcu.manager.dao.portaluserparameters.PortalUserParametersDAO;

/**
 * Keeps the cache and the PORTAL_USER_PARAMETERS table in step; every write updates the cache
 * first and then the database.
 */
public class PortlaUserParametersManagerImpl implements PortlaUserParametersManager {
    //instance beanu portalUserParamCache viz. applicationContext.xml
    private Cache portalUserParamCache = null;
    //instance beanu portalUserParametersDAO viz. applicationContext.xml
    private PortalUserParametersDAO portalUserParametersDAO = null;


    /**
     * Ulozi hodnotu (parametervalue) do tabulky PORTAL_USER_PARAMETERS a vlozi ji do cache
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru, ktery ma byt ulozen
     * @param parameterValue hodnota (String) parametru, ktery ma byt ulozen
     */
    public void setParameter(String username, String portletname, String parameterName, String parameterValue) {
        // The cache is written before the DAO call, so if the DAO throws, the cache keeps the new
        // value while the database does not.
        portalUserParamCache.insert(getKey(username, portletname, parameterName), parameterValue);
        portalUserParametersDAO.setParameter(username, portletname, parameterName, parameterValue);
    }

    /**
     * Vrati nastavenou hodnotu parametru z cache nebo pokud zde neni tak z DB
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru jehoz hodnota ma byt vracena
     * @return string hodnoty parametru nastaveneho pro portlet a uzivatele. Pokud zadny parametr neni nastaven vraci null.
     */
    public String getParameter(String username, String portletname, String parameterName) {
        String parameterValue = null;

        //cache neobsahuje parametry, ktere jsou v DB nenastavene nebo nastavene na null;
        //ty se proto pokazde nacitaji z DB
        parameterValue = (String) portalUserParamCache.get(getKey(username, portletname, parameterName));
        // A null from the cache means either a miss or a value that is null in the database; both
        // cases go to the DAO.
        if(parameterValue == null) {
            //nic v cache ulozeno nemame
            parameterValue = portalUserParametersDAO.getParameter(username, portletname, parameterName);

            // Null values are never cached, so parameters that are unset or null cost a database
            // query on every read.
            if (parameterValue != null) {
                //do cache vubec neukladáme parametere, které jsou nastaveny na null v DB!
                portalUserParamCache.insert(getKey(username, portletname, parameterName), parameterValue);
            }
        }

        return parameterValue;
    }


    /**
     * Vlozi radek do PORTAL_USER_PARAMETERS a vlozi hodnotu i do cache
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru, ktery ma byt ulozen
     * @param parameterValue hodnota parametru, ktery ma byt ulozen
     */
    public void insertParameter(String username, String portletname, String parameterName, String parameterValue) {
        portalUserParamCache.insert(getKey(username, portletname, parameterName), parameterValue);

        portalUserParametersDAO.insertParameter(username, portletname, parameterName, parameterValue);
    }

    /**
     * Odstrani nastaveni parametru pro daneho uzivatele a portlet
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru, ktery ma byt ulozen
     */
    @Override
    public void deleteParameter(String username, String portletname, String parameterName) {
        // The cache entry is removed before the database delete; a following get repopulates it
        // only if the row still exists.
        portalUserParamCache.remove(getKey(username, portletname, parameterName));

        portalUserParametersDAO.removeParameter(username, portletname, parameterName);
    }

    /**
     * Caches the value even if the UPDATE touches no row, so a get can return a value that the
     * database does not hold.
     */
    @Override
    public void updateParameter(String username, String portletname, String parameterName, String parameterValue) {
        portalUserParamCache.insert(getKey(username, portletname, parameterName), parameterValue);

        portalUserParametersDAO.updateParameter(username, portletname, parameterName, parameterValue);
    }


    /**
     * Setter pro instanci beanu portalUserParamCache viz. applicationContext.xml
     * @param portalUserParamCache
     */
    public void setPortalUserParamCache(Cache portalUserParamCache) {
        this.portalUserParamCache = portalUserParamCache;
    }

    /**
     * Setter pro instanci beanu portalUserParametersDAO viz. applicationContext.xml
     * @param portalUserParametersDAO
     */
    public void setPortalUserParametersDAO(PortalUserParametersDAO portalUserParametersDAO) {
        this.portalUserParametersDAO = portalUserParametersDAO;
    }

    /**
     * Slouzi k vytvoreni klice ze vstupnich parametru
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru, ktery ma byt ulozen
     * @return klic do cache slozeny ze vstupnich parametru
     */
    private String getKey(String username, String portletname, String parameterName) {
        // Key is username_portletname_parameterName, for example "jan_news_size". Because parts
        // may themselves contain "_", two different triples can build the same key.
        return username + "_" + portletname + "_" + parameterName;
    }
}
