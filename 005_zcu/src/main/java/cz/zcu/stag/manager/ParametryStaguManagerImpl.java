package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.parametry_stagu.ParametryStaguDAO;

import java.util.Date;
import java.util.Map;

/**
 * Vraci parametry STAGu ke katedre, osobnimu cislu nebo univerzitni parametry.
 * Nactene hodnoty uklada do cache.
 */
public class ParametryStaguManagerImpl implements ParametryStaguManager { 

    /**
     * DAO vrstva STAGu
     */
    private ParametryStaguDAO parametryStaguDAO = null;
    
    /**
     * Cache
     */
    private Cache dynamicDataCache = null;
    
    /**
     * Klic pro odkazy na knihovny
     */
    private static final String URL_KNIHOVEN_CACHE_FLAG = "URL_KNIHOVEN_CACHE_FLAG";
    
    /**
     * Vrati textovy parametr v kontextu katedry.
     * @param nazev parametru
     * @param katedra
     * @return hodnota parametru
     */
    public String selectTextovyParametrKat(String nazev, String katedra) {
        
        String pom = null;
        
        // Department and personal-number lookups share one key space, so equal codes collide.
        if ((pom = (String)dynamicDataCache.get(getParameterKey(nazev, katedra))) == null) {
            
            pom = parametryStaguDAO.selectTextovyParametrKat(nazev, katedra);
            dynamicDataCache.insert(getParameterKey(nazev, katedra), pom);
        }

        return pom;
    }
    
    /**
     * Vrati ciselny parametr v kontextu katedry.
     * @param nazev parametru
     * @param katedra
     * @return hodnota parametru
     */
    public Long getCiselnyParametrKat(String nazev, String katedra) {
        
        Long pom = null;
        
        if ((pom = (Long)dynamicDataCache.get(getParameterKey(nazev, katedra))) == null) {
            
            pom = parametryStaguDAO.selectCiselnyParametrKat(nazev, katedra);
            dynamicDataCache.insert(getParameterKey(nazev, katedra), pom);
        }

        return pom;
    }
    
    /**
     * Vrati datovy parametr v kontextu katedry.
     * @param nazev parametru
     * @param katedra
     * @return hodnota parametru
     */
    public Date selectDatumParametrKat(String nazev, String katedra) {
        
        Date pom = null;
        
        if ((pom = (Date)dynamicDataCache.get(getParameterKey(nazev, katedra))) == null) {
            
            pom = parametryStaguDAO.selectDatumParametrKat(nazev, katedra);
            dynamicDataCache.insert(getParameterKey(nazev, katedra), pom);
        }

        return pom;
    }
    
    /**
     * Vrati textovy parametr v osobnim kontextu.
     * @param nazev parametru
     * @param osCislo
     * @return hodnota parametru
     */
    public String selectTextovyParametrOc(String nazev, String osCislo) {
        
        String pom = null;
        
        if ((pom = (String)dynamicDataCache.get(getParameterKey(nazev, osCislo))) == null) {
            
            // The department-context DAO call is used with the personal number as its subject.
            pom = parametryStaguDAO.selectTextovyParametrKat(nazev, osCislo);
            dynamicDataCache.insert(getParameterKey(nazev, osCislo), pom);
        }

        return pom;
    }
    
    /**
     * Vrati ciselny parametr v osobnim kontextu.
     * @param nazev parametru
     * @param osCislo
     * @return hodnota parametru
     */
    public Long getCiselnyParametrOc(String nazev, String osCislo) {
        
        Long pom = null;
        
        if ((pom = (Long)dynamicDataCache.get(getParameterKey(nazev, osCislo))) == null) {
            
            pom = parametryStaguDAO.selectCiselnyParametrKat(nazev, osCislo);
            dynamicDataCache.insert(getParameterKey(nazev, osCislo), pom);
        }

        return pom;
    }
    
    /**
     * Vrati datovy parametr v osobnim kontextu.
     * @param nazev parametru
     * @param osCislo
     * @return hodnota parametru
     */
    public Date selectDatumParametrOc(String nazev, String osCislo) {
        
        Date pom = null;
        
        if ((pom = (Date)dynamicDataCache.get(getParameterKey(nazev, osCislo))) == null) {
            
            pom = parametryStaguDAO.selectDatumParametrKat(nazev, osCislo);
            dynamicDataCache.insert(getParameterKey(nazev, osCislo), pom);
        }

        return pom;
    }
    
    /**
     * Vrati textovy univerzitni parametr.
     * @param nazev parametru
     * @return hodnota parametru
     */
    public String selectTextovyParametrUniv(String nazev) {
        
        String pom = null;
        
        // A null subject gives a key of the bare upper-cased name.
        if ((pom = (String)dynamicDataCache.get(getParameterKey(nazev, null))) == null) {
            
            pom = parametryStaguDAO.selectTextovyParametrKat(nazev, null);
            dynamicDataCache.insert(getParameterKey(nazev, null), pom);
        }

        return pom;
    }
    
    /**
     * Vrati ciselny univerzitni parametr.
     * @param nazev parametru
     * @return hodnota parametru
     */
    public Long getCiselnyParametrUniv(String nazev) {
        
        Long pom = null;
        
        if ((pom = (Long)dynamicDataCache.get(getParameterKey(nazev, null))) == null) {
            
            pom = parametryStaguDAO.selectCiselnyParametrKat(nazev, null);
            dynamicDataCache.insert(getParameterKey(nazev, null), pom);
        }

        return pom;
    }
    
    /**
     * Vrati datovy univerzitni parametr.
     * @param nazev parametru
     * @return hodnota parametru
     */
    public Date selectDatumParametrUniv(String nazev) {
        
        Date pom = null;
        
        if ((pom = (Date)dynamicDataCache.get(getParameterKey(nazev, null))) == null) {
            
            pom = parametryStaguDAO.selectDatumParametrKat(nazev, null);
            dynamicDataCache.insert(getParameterKey(nazev, null), pom);
        }

        return pom;
    }
    
    /**
     * Vrati seznam odkazu na knihovny na univerzite.
     * @return odkazy na knihovny
     */
    public Map getOdkazyNaKnihovny() {
        
        Map pom = null;
        
        if ((pom = (Map)dynamicDataCache.get(URL_KNIHOVEN_CACHE_FLAG)) == null) {
            
            pom = parametryStaguDAO.selectOdkazyNaKnihovnyUniv();
            dynamicDataCache.insert(URL_KNIHOVEN_CACHE_FLAG, pom);
        }
        
        return pom;
    }
    
    /**
     * Vrati klic parametru do cache, pro null nazev vrati null
     */
    private String getParameterKey(String nazev, String subject) {
        
        // A null name gives a null cache key, so the cache must tolerate null keys.
        if (nazev == null) return null;
        
        // The key is the name and subject both upper-cased and joined by "_@@_", so lookups ignore
        // case.
        return new StringBuffer().append(nazev.toUpperCase()).append((subject != null) ? "_@@_" + subject.toUpperCase() : "").toString();
    }

    public ParametryStaguDAO getParametryStaguDAO() {
        return parametryStaguDAO;
    }

    public void setParametryStaguDAO(ParametryStaguDAO parametryStaguDAO) {
        this.parametryStaguDAO = parametryStaguDAO;
    }

    public Cache getDynamicDataCache() {
        return dynamicDataCache;
    }

    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    }
}
