/*
 * Serves department parameters and the workplace hierarchy from a shared Cache, filling it lazily
 * through KatedraDAO on a miss. Parameters come from one DAO call whose row maps are indexed by
 * their "katedra" column and stored under a single key. Each getter then picks the department's
 * row and reads the lower-cased parameter name from it. Workplaces are flattened so that every
 * abbreviation maps to all of its direct and indirect subordinates. Both the cache and the DAO are
 * injected through setters and are dereferenced without checks, so they must be set before any
 * lookup.
 */
package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.BlokaceTerminuBean;
import cz.zcu.javabeans.UcitelPristupZnamkovaniBean;
import cz.zcu.stag.dao.katedra.KatedraDAO;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Metody manageru získavají pro konkretní katedru parametry ulozene v cache
 */
public class KatedraCommonDataManagerImpl implements KatedraCommonDataManager {
    
    /**
     * Cache key under which the map of all departments' parameter rows is stored.
     */
    private static final String PARAMETRY_KATEDER = "PARAMETRY_KATEDER";
    /**
     * Cache key for the map from each workplace abbreviation to its flattened subordinates.
     */
    private static final String SEZNAM_PRACOVIST = "SEZNAM_PRACOVIST";
    
    /**
     * Datova cache
     */
    private Cache dynamicDataCache = null;
    
    /**
     * Reference na DAO vrstvu
     */
    private KatedraDAO katedraDAO = null;

    /**
     * Returns null both for a null department and for one without this parameter; the stored value
     * must be a Date because of the cast.
     */
    public Date getDatumKonecZkouseni(String katedra) {
        
        Date date = null;
        
        if (katedra != null) {
	        String key = "KONEC_ZKOUSENI";
	
	        date = (Date)getParametrKatedry(katedra, key);
        }
        
        return date;
    }
    
    public Date getMaximalniDatumTerminu(String katedra) {
        
        Date date = null;
        
        if (katedra != null) {
        
	        String key = "TERMINY_MAX_DATUM";
	        
	        date = (Date)getParametrKatedry(katedra, key);
        }
        
        return date;
    }
    
    /**
     * Derives the year from the current moment and the exam end date: up to and including that end
     * in year Y it returns Y-1, after it Y. Without an end date it goes back 9 months, so any day
     * in March of Y gives Y-1 and any day in October gives Y.
     */
    public String getRokProVypisovaniTerminu(String katedra) {
        
        if (katedra == null) return null;
        
        String rok = null;
        GregorianCalendar datum = new GregorianCalendar();
        rok = String.valueOf(datum.get(Calendar.YEAR));
        // The department is upper-cased here, unlike the other getters, which pass the department
        // key to the map as given.
        Date konecZkDate = getDatumKonecZkouseni(katedra.toUpperCase());
        
        //Nevime-li datum konce zkousek, tak odecteme 9 mesicu od aktualniho datumu
        if (konecZkDate == null) {
            
            datum.add(Calendar.MONTH, -9);
            rok = String.valueOf(datum.get(Calendar.YEAR));
            return rok;
        }
        
        Calendar konecZkouseni = Calendar.getInstance();
        konecZkouseni.setTime(konecZkDate);
        
        if (konecZkouseni != null) {
        
            // An equal moment counts as not yet past the exam end, so it yields the previous year.
            if (datum.getTime().compareTo(konecZkouseni.getTime()) <= 0) {
                
                konecZkouseni.add(Calendar.YEAR, -1);
                rok = String.valueOf(konecZkouseni.get(Calendar.YEAR));
                
            } else {
                
                rok = String.valueOf(konecZkouseni.get(Calendar.YEAR));
            }
            
        } else {
            
            datum.add(Calendar.MONTH, -9);
            rok = String.valueOf(datum.get(Calendar.YEAR));
        }

        return rok;
    }
    
    /**
     * Applies the same rule as the one-argument version, but to the given date instead of now;
     * datumTerminu must be non-null because setTime dereferences it.
     */
    public String getRokProVypisovaniTerminu(Date datumTerminu, String katedra) {
        
        if (katedra == null) return null;
        
        Date konecZkDate = getDatumKonecZkouseni(katedra.toUpperCase());
        Calendar konecZkouseni = null;
        
        if (konecZkDate != null) {
            
            konecZkouseni = Calendar.getInstance();
            konecZkouseni.setTime(konecZkDate);
        }
        
        Calendar datum = Calendar.getInstance();
        datum.setTime(datumTerminu);
        String rok = String.valueOf(datum.get(Calendar.YEAR));
        
        // konecZkouseni is null only when the department has no exam end date.
        if (konecZkouseni != null) {
        
            if (datum.getTime().compareTo(konecZkouseni.getTime()) <= 0) {
                
                konecZkouseni.add(Calendar.YEAR, -1);
                rok = String.valueOf(konecZkouseni.get(Calendar.YEAR));
                
            } else {
                
                rok = String.valueOf(konecZkouseni.get(Calendar.YEAR));
            }
            
        } else {
            
            //Nevime-li datum konce zkousek, tak odecteme 9 mesicu od datumu terminu
            datum.add(Calendar.MONTH, -9);
            rok = String.valueOf(datum.get(Calendar.YEAR));
        }

        return rok;
    }
    
    /**
     * Returns the raw text of the parameter, or null when the department or the parameter is
     * absent.
     */
    public String getPovoleniVypisovatTerminy(String katedra) {
        
        String povoleni = null;
        
        if (katedra != null) {
        
	        String key = "UCITEL_TERMINY";
	        
	        povoleni = (String)getParametrKatedry(katedra, key);
        }
        
        return povoleni;
    }
    
    public String getUcitelTerminyJenPrac(String katedra) {
        
        String povoleni = null;
        
        if (katedra != null) {
        
	        String key = "UCITEL_TERMINY_JEN_PRAC";
	        
	        povoleni = (String)getParametrKatedry(katedra, key);
        }
        
        return povoleni;
    }
    
    public String getUcitelTerminyJenPredm(String katedra) {
        
        String povoleni = null;
        
        if (katedra != null) {
        
	        String key = "UCITEL_TERMINY_JEN_PREDM";
	        
	        povoleni = (String)getParametrKatedry(katedra, key);
        }
        
        return povoleni;
    }
    
    public String getKatedraTerminyJenPrac(String katedra) {
        
        String povoleni = null;
        
        if (katedra != null) {
        
	        String key = "KATEDRA_TERMINY_JEN_PRAC";
	        
	        povoleni = (String)getParametrKatedry(katedra, key);
        }
        
        return povoleni;
    }
    
    /**
     * The six numeric getters below all go through getCiselnyParametr, so each returns -1 for a
     * null or unknown department or a missing value.
     */
    public int getTermBlokOdhlaseniDefault(String katedra) {
        
        return this.getCiselnyParametr(katedra, "TERM_BLOK_ODHLASENI_DEFAULT");
    }
    
    public int getTermBlokOdhlaseniMin(String katedra) {
        
        return this.getCiselnyParametr(katedra, "TERM_BLOK_ODHLASENI_MIN");
    }
    
    public int getTermBlokOdhlaseniMax(String katedra) {
        
        return this.getCiselnyParametr(katedra, "TERM_BLOK_ODHLASENI_MAX");
    }
    
    public int getTermBlokPrihlaseniDefault(String katedra) {
        
        return this.getCiselnyParametr(katedra, "TERM_BLOK_PRIHLASENI_DEFAULT");
    }
    
    public int getTermBlokPrihlaseniMin(String katedra) {
        
        return this.getCiselnyParametr(katedra, "TERM_BLOK_PRIHLASENI_MIN");
    }
    
    public int getTermBlokPrihlaseniMax(String katedra) {
        
        return this.getCiselnyParametr(katedra, "TERM_BLOK_PRIHLASENI_MAX");
    }
    
    /**
     * Converts the stored BigDecimal with intValue, dropping any fraction (2.7 becomes 2). A
     * stored -1 cannot be told apart from a missing value.
     */
    private int getCiselnyParametr(String katedra, String parametr) {
        
        int hodnota = -1;
        Object pom = null;
        
        if (katedra != null) {
            
            pom = getParametrKatedry(katedra, parametr);
            
            hodnota = (pom != null) ? ((BigDecimal)pom).intValue() : -1;
        }
        
        return hodnota;
    }
    
    /**
     * Vrati konkretni parametr pro danou katedru
     * Pokud parametr neexistuje, vrati null
     * @param katedra
     * @param parametr
     * @return parametr katedry
     */
    private Object getParametrKatedry(String katedra, String parametr) {

        Map parametry = null, kat = null;
        Object result = null;
        
        if (katedra != null && parametr != null) {
        
            // On a cache miss, all departments are reloaded at once rather than only the requested
            // one.
            if ((parametry = (Map)dynamicDataCache.get(getParametryKatederKey())) == null) {
                
                parametry = setParametryKateder();
            }

            kat = (Map)parametry.get(katedra);	    
            
            // The parameter name is lower-cased because the row maps use lower-case column names,
            // the same convention the "katedra" lookup relies on, so KONEC_ZKOUSENI is read as
            // konec_zkouseni.
            if (kat != null) result = kat.get(parametr.toLowerCase());
        }
        
        return result;
    }
    
    /**
     * Načte do cache map s informacemi o parametrech všech kateder
     * Pokud DAO nevrati zadny seznam, vraci null
     * @return mapa parametru kateder
     */
    private Map setParametryKateder() {
  
        Map result = null;
	    List param = null;

	    // A single query returns the rows for every department, each row being a column-name map.
	    param = katedraDAO.selectParametryKateder();
	    
	    if (param != null) {
	        
	        result = new HashMap(param.size());
	        
	        for(int i = 0; i < param.size(); i++) {
	            
	            // Each row is keyed by its "katedra" value; if two rows share a department, the
	            // later one replaces the earlier.
	            result.put(((Map)param.get(i)).get("katedra"), param.get(i));
	        }
	            
	        // The map is cached only when the DAO returned a list, so a null result leads to a
	        // fresh DAO call on the next lookup.
	        dynamicDataCache.insert(getParametryKatederKey(), result);
	    }
	    
	    return result;
    }
    
    /**
     * Vrati bean s informacemi o blokovani prihlaseni a odhlaseni termianu
     */
    public BlokaceTerminuBean getBlokaceTerminuBean(String katedra) {
        
        BlokaceTerminuBean blokaceBean = null;
        Map parametry = null, kat = null;
        
        if (katedra != null) {
        
	        if ((parametry = (Map)dynamicDataCache.get(getParametryKatederKey())) == null) parametry = setParametryKateder();
	        
	        // For an unknown department kat is null and is passed to the bean constructor as is; a
	        // non-null department always yields a bean.
	        kat = (Map)parametry.get(katedra); 
	        
	        blokaceBean = new BlokaceTerminuBean(kat);
        }
        
        return blokaceBean;
    }
    
    /**
     * Vrati bean informacemi o pristupu ucitele k terminum a znamkovani
     */
    public UcitelPristupZnamkovaniBean getUcitelPristupZnamkovaniBean(String katedra) {
        
        UcitelPristupZnamkovaniBean ucitelPristupZnamkovaniBean = null;
        Map parametry = null, kat = null;
        
        if (katedra != null) {
        
	        if ((parametry = (Map)dynamicDataCache.get(getParametryKatederKey())) == null) parametry = setParametryKateder();
	        
	        // As in getBlokaceTerminuBean, an unknown department hands a null map to the bean
	        // constructor.
	        kat = (Map)parametry.get(katedra); 
	        
	        ucitelPristupZnamkovaniBean = new UcitelPristupZnamkovaniBean(kat);
        }
        
        return ucitelPristupZnamkovaniBean;
    }
    
    
    /**
     * Vrati, zda je pracoviste podrazeznePracZkr podrazene pracovisti pracZkr
     * @param pracZkr
     * @param podrazeznePracZkr
     */
    public boolean isPodrazenePracoviste(String pracZkr, String podrazeznePracZkr) {
        
        // Tests membership among the flattened subordinates, so indirect ones count. With A over B
        // over C, (A, C) is true, (C, A) is false, and a workplace is not its own subordinate.
        boolean result = false;
        Map pracoviste = this.getSeznamPracovist();
        
        // An unknown pracZkr yields a null inner map, which means no subordinates.
        Map podrazena = (Map)pracoviste.get(pracZkr);
        
        if (podrazena != null && podrazena.get(podrazeznePracZkr) != null) {
            
            result = true;
        }
        
        return result;
    }
    
    /**
     * Vrati klic pro ulozeni dat do cache
     * @return klic
     */
    private String getParametryKatederKey() {
        // One fixed key is shared by all departments, because the cached map holds every
        // department.
        return PARAMETRY_KATEDER; 
    }
    
    /**
     * Vrati seznam vsech pracovist, kazde pracoviste ma pod svou zkratkou seznam
     * vsech podradenych pracovist.
     * @return seznam pracovist
     */
    private Map getSeznamPracovist() {
        
        Map pracoviste = null;
        
        // Built on the first miss, then served from the cache.
        if ((pracoviste = (Map)dynamicDataCache.get(SEZNAM_PRACOVIST)) == null) pracoviste = setSeznamPracovist();
            
        return pracoviste;
    }
    
    /**
     * Nacte do cache vsechna pracoviste, kazde pracoviste ma pod svou zkratkou seznam
     * vsech podradenych pracovist.
     * @return seznam pracovist
     */
    private Map setSeznamPracovist() {
        
        // Starts as an empty map, so a null DAO result makes isPodrazenePracoviste return false.
        // That empty map is not cached, so the next call queries again.
        Map result = new HashMap();
	    List pracoviste = null;

	    pracoviste = katedraDAO.selectPracoviste();
	    
	    if (pracoviste != null) {
	        
	        result = new HashMap(pracoviste.size());
	        
	        for(int i = 0; i < pracoviste.size(); i++) {
	            
	            String zkr = (String)((Map)pracoviste.get(i)).get("zkr");
	                
	            // Each workplace gets its own fresh accumulator, so subordinates of different
	            // roots never mix.
	            result.put(zkr, zjistiVsechnaPodrazenaPracoviste(zkr, new HashMap(), pracoviste));
	        }
	            
	        // Stored only when the DAO returned rows.
	        dynamicDataCache.insert(SEZNAM_PRACOVIST, result);
	    }
	    
	    return result;
    }
    
    /**
     * Vrati seznam vsech podraznych pracovist pro pracoviste predane v parametru.
     * Seznam je rekurzivne doplnovan vsemi pracovisti podrazenymi
     * zvolenemu pracovisti.
     * @param pracZkr zkratka pracoviste
     * @param podrazPrac seznam jiz naplnenych podrazenych pracovist
     * @param vsechnaPrac seznam vsech pracovist
     * @return seznam podrazenych pracovist
     */
    private Map zjistiVsechnaPodrazenaPracoviste(String pracZkr, Map podrazPrac, List vsechnaPrac) { 
 
        // Walks depth-first, scanning the whole list at each level. pom gathers the direct
        // children, and the recursive calls add deeper descendants into the shared podrazPrac.
        // Only a row that names itself as its parent is skipped, and there is no visited set, so
        // the data must have no longer cycles.
        Map pom = new HashMap();
        
        for(int i = 0; i < vsechnaPrac.size(); i++) {
            
            String nadraz = (String)((Map)vsechnaPrac.get(i)).get("nad_prac_zkr");
            String prac = (String)((Map)vsechnaPrac.get(i)).get("zkr");
            
            if (nadraz != null && nadraz.equals(pracZkr) && !nadraz.equals(prac)) {
                
                pom.put(prac, vsechnaPrac.get(i));
                // The return value is ignored because podrazPrac is the same map and is filled in
                // place.
                zjistiVsechnaPodrazenaPracoviste(prac, podrazPrac, vsechnaPrac);
            }
        }
        
        // Direct children are merged after their descendants; each entry's value is that
        // workplace's full row map.
        if (pom.size() > 0) podrazPrac.putAll(pom);
        
        return podrazPrac;
    }
    
    public Cache getDynamicDataCache() {
        return dynamicDataCache;
    }

    /**
     * Must be injected before any getter runs, since lookups use the cache without a null check.
     */
    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    }

    public KatedraDAO getKatedraDAO() {
        return katedraDAO;
    }

    /**
     * Required on every cache miss; both the parameter and workplace loads call it unchecked.
     */
    public void setKatedraDAO(KatedraDAO katedraDAO) {
        this.katedraDAO = katedraDAO;
    }

}
