/*
 * Serves a student's study plans, the segments and blocks of one plan, and a year's list of
 * krouzky, keeping each result in the shared dynamicDataCache. The get methods return a cached
 * value when there is one and otherwise fall through to the private set methods, which load from
 * the DAOs and insert the result. The read and FromDb methods always call the set methods
 * directly. The remove methods drop entries so that the next get reloads them. The segment and
 * block map is cached once per plan and student and holds one entry per language; later builds
 * reuse its segment headers and reload only the block lists.
 */
package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.krouzek.KrouzekDAO;
import cz.zcu.stag.dao.st_plan.StudijniPlanDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PredzapisComonDataManagerImpl implements PredzapisComonDataManager {
    
    /**
     * dynamicDataCache
     */
    private Cache dynamicDataCache = null;
    
    /**
     * Instance třídy šablony pro přístup do databáze get/select - objekty stag_studis.ma_ds
     */
    private StudijniPlanDAO studijniPlanDAO = null;
    
    private StudentDAO studentDAO = null;
    
    private KrouzekDAO krouzekDAO = null;
    
    /**
     * Prefixy klíčů pro cache dynamických dat
     */
    private static final String BLOKY            = "PREDZAPIS_BLOKY_STPLIDNO_";
    private static final String OBORY_BY_STUDENT = "PREDZAPIS_OBORY_BY_STUDENT_";
    /**
     * Each key builder puts an extra "_" after its prefix, so keys contain a double underscore.
     */
    private static final String KROUZKY_ROK     = "KPREDZAPIS_KROUZKY_ROK_";
    
    /**
     * 
     *  @param osCislo
     * Vrátí mapu studijních oborů(studijních plánů)
     * pro jednoho studenta
     * @return List map skládající z stplidno a nazev
     */
    public List getStOboryByStudent(String osCislo, String rokPredzapisu, String lang) { 
        List result = null;

        // The cache key holds student, year and language, so each year has its own cached list.
        if ((result = (List)dynamicDataCache.get(getKeyStOboryByStudent(osCislo + "_" + rokPredzapisu, lang))) != null) 
            return result;

        // On a cache miss the list is loaded and cached by setOboryByStudent, so the next call
        // with the same student, year and language is served from the cache.
        return setOboryByStudent(osCislo, rokPredzapisu, lang);
    }
    
    /**
     * 
     * @param stplidno
     * @param osCislo
     * @return Map
     */
    public Map getBlokyStudPlanu(String stplidno, String osCislo, String rokPredzapisu, String lang) {
        Map result = null;
        
        // The cached value is a map from language to block map. A hit needs an entry for this
        // language; otherwise setBlokyStudPlanu builds only that language and adds it to the same
        // map. The key holds only plan and student, so rokPredzapisu has no part in a hit.
        if ((result = (Map)dynamicDataCache.get(getKeyBlokyStudPlanu(stplidno, osCislo))) != null && result.get(lang) != null)
            return (Map)result.get(lang);
        
        return setBlokyStudPlanu(stplidno,osCislo,rokPredzapisu,lang); 
    }
    
    /**
     * Mimo cache (vždy nahrává z databáze)
     * 
     * @param stplidno
     * @param osCislo
     * @return Map
     */
    public Map readBlokyStudPlanuFromDb(String stplidno, String osCislo, String rokPredzapisu, String lang) {
        // setBlokyStudPlanu still reuses the cached segment headers and relation text for this
        // language when they exist; only each segment's block list is reloaded here.
        return setBlokyStudPlanu(stplidno,osCislo,rokPredzapisu,lang); 
    }
    
    /**
     * Mimo cache (vždy nahrává z databáze)
     * 
     * @param osCislo
     * @param rokPredzapisu
     * @param lang
     * @return List
     */
    public List readStOboryByStudentFromDb(String osCislo, String rokPredzapisu, String lang) {
        return setOboryByStudent(osCislo, rokPredzapisu, lang);
    }
    
    /**
     * Odstraní záznamy bloků v cache pro všechny studijní plány studenta
     * 
     * @param osCislo
     * @param rokPredzapisu
     * @param lang
     */
    public void removeBlokyStudPlanuFromCache(String osCislo, String rokPredzapisu, String lang) {
        Map map = null;
        
        // getStOboryByStudent may itself load and cache the plan list. Each element is a map whose
        // "stplidno" value, turned into a string, rebuilds the blocks key.
        Iterator i = getStOboryByStudent(osCislo,rokPredzapisu,lang).iterator();
        while (i.hasNext()) {
            map = (Map)i.next();
            
            // Removing the key drops the blocks for every language at once; lang only chooses
            // which cached plan list is walked.
            dynamicDataCache.remove(getKeyBlokyStudPlanu((String)(map.get("stplidno")).toString(),osCislo));
        }
    }
    
    /**
     * 
     * @param rok
     * @return List
     */
    public List getKrouzky(String rok) {
        List result = null;
        
        if ((result = (List)dynamicDataCache.get(getKeyKrouzky(rok))) != null)
            return result;
        
        return setKrouzky(rok);
    }
    
    /**
     * Mimo cache (vždy nahrává z databáze)
     * 
     * @param rok
     * @return List
     */
    public List getKrouzkyFromDb(String rok) {
        return setKrouzky(rok);
    }
    
    /**
     * Odstraní záznamy kroužků v cache pro daný rok
     * 
     * @param rok
     */
    public void removeKrouzkyFromCache(String rok) {
            // The next getKrouzky for this year then reloads from krouzekDAO.
            dynamicDataCache.remove(getKeyKrouzky(rok));
    }

    
/*********************************************** private metody ********************************************************/    
    /**
     * 
     * @param rok
     * @return List
     */
    private List setKrouzky(String rok) {
        List result = null;
        
        result = krouzekDAO.selectKrouzkyByRok(rok, false);
        
		// The list is cached under the year's key whatever the DAO returned, replacing any earlier
		// entry.
		dynamicDataCache.insert(getKeyKrouzky(rok), result);
    
        return result;
    }
    
    /**
     * Nalezne k uživateli přiřazené studijní plány.
     * 
     * @param osCislo
     * @return List mapa(stplidno,nazev)
     */
    private List setOboryByStudent(String osCislo, String rokPredzapisu, String lang) {
        List obory = null;
        String[] parametry = {"stplidno","nazev"};
        
        obory = studentDAO.selectStudijniObor(osCislo, rokPredzapisu, lang);
        // Each record is cut down to the "stplidno" and "nazev" attributes.
        obory = (List)CommonUtils.getPotrebneAtributy(obory,parametry);
        
        // Student and year are joined into one argument, so the key is prefix, "_", student "_"
        // year "_" lang, in upper case; for example "X1", "R", "en" gives
        // PREDZAPIS_OBORY_BY_STUDENT__X1_R_EN.
        dynamicDataCache.insert(getKeyStOboryByStudent(osCislo + "_" + rokPredzapisu, lang),obory);
        
    	return obory;
    }
    
/*********************************************** private metody - BLOKY ********************************************************/    

    
    /**
     * Vrací mapu bloků:
     * segmenty a bloky, kterých se musí student zúčastnit.
     * Segmenty dle pravidla a vztahy mezi nimi.
     * 
     * @param stplidno
     * @param osCislo
     * @return Map
     */
    private Map setBlokyStudPlanu(String stplidno, String osCislo, String rokPredzapisu, String lang) {
        Map bloky = null;
        List segmenty = null;
        String vztahy = null;
        List segmentyPovinne = null;
        List segmentyDlePravidla = null;
        Iterator iter = null;
        Map map = null;
        Map pom = null;
        Map result = null;
        boolean hlavickySegmentu = false;
        
        // Any cached language map is kept in map so that it can be extended with this language in
        // the first branch.
        if ((map = (Map)dynamicDataCache.get(getKeyBlokyStudPlanu(stplidno, osCislo))) != null) 
            bloky = (Map)map.get(lang);
        
        if (bloky == null) {
            bloky = new HashMap(4);
            // A non-null relation text turns on the segment headers straight away.
            if ((vztahy = vytvorPopisVztahu(stplidno,lang)) != null) {
                bloky.put("vztahy_mezi_segmenty", vztahy);
                hlavickySegmentu = true;
            }
            
            // Long.parseLong throws NumberFormatException if stplidno is not a whole number.
            segmenty = studijniPlanDAO.selectSegmenty(Long.parseLong(stplidno),lang);
            iter = segmenty.iterator();
            while (iter.hasNext()) {
                pom = (Map)iter.next();
                
                result = new HashMap();
                result.put("segment_hlavicka",pom);
                
                // Each segment's result map pairs its header row with the blocks the student has
                // in that segment, found by the header's "sespidno".
                result.put("segment_bloky", studentDAO.selectBlokySegmentu(osCislo,rokPredzapisu,(String)pom.get("sespidno"),lang));
                // Headers are also shown once any segment demands a minimum credit count or a
                // minimum number of blocks, that is, when either value is present and not the
                // string "0".
                if (!hlavickySegmentu && (  (pom.get("min_crd_b_bloku") != null && !pom.get("min_crd_b_bloku").equals("0")) ||
                                            (pom.get("min_pocet_abs_b_bloku") != null && !pom.get("min_pocet_abs_b_bloku").equals("0")) ) )
                    hlavickySegmentu = true;
                
                // A segment whose "skupinovy_segment" is "1" goes to segmenty_dle_pravidla; any
                // other value puts it in segmenty_povinne.
                if (pom.get("skupinovy_segment").equals("1")) {
                    if (segmentyDlePravidla == null)
                        segmentyDlePravidla = new ArrayList();
                    
                    segmentyDlePravidla.add(result);
                }
                else {
                    if (segmentyPovinne == null)
                        segmentyPovinne = new ArrayList();
                    
                    segmentyPovinne.add(result);
                }    
            }
           
            // A list is stored only if it has at least one segment, so callers must expect either
            // key to be absent.
            if (segmentyPovinne != null)
                bloky.put("segmenty_povinne", segmentyPovinne);
                    
            if (segmentyDlePravidla != null)
                bloky.put("segmenty_dle_pravidla", segmentyDlePravidla);
            
            bloky.put("show_hlavicky_segmentu", new Boolean(hlavickySegmentu));
            
            // With no cached entry a new language map is made; otherwise the entries for other
            // languages stay in it.
            if (map == null)
                map = new HashMap();
            
            map.put(lang,bloky);
            
            dynamicDataCache.insert(getKeyBlokyStudPlanu(stplidno, osCislo), map);
        } 
        else { //vrátila se dynamická data z cache -> je třeba je znovu naplnit daty z databáze (hlavičky segmentů se nemění, mohou se však změnit bloky)
            
            // The header structure is reused as is. Only "segment_bloky" is replaced inside each
            // segment's result map, so these maps are changed in place rather than rebuilt.
            segmentyPovinne = (List)bloky.get("segmenty_povinne");
            segmentyDlePravidla = (List)bloky.get("segmenty_dle_pravidla");
            // This flag is read from the cached map here but is not recomputed or stored again.
            hlavickySegmentu = ((Boolean)bloky.get("show_hlavicky_segmentu")).booleanValue();
            
            if (segmentyPovinne != null) {
                iter = segmentyPovinne.iterator();
                while (iter.hasNext()) {
                    pom = (Map) iter.next();
                    pom.put("segment_bloky", studentDAO.selectBlokySegmentu(osCislo,rokPredzapisu,(String)((Map)pom.get("segment_hlavicka")).get("sespidno"),lang));
                }
            }
            
            if (segmentyDlePravidla != null) {      
                iter = segmentyDlePravidla.iterator();
                while (iter.hasNext()) {
                    pom = (Map) iter.next();
                    pom.put("segment_bloky", studentDAO.selectBlokySegmentu(osCislo,rokPredzapisu,(String)((Map)pom.get("segment_hlavicka")).get("sespidno"),lang));
                }
            }
        }
        
        return bloky;
    }

    /**
     * Sestaví HTML popis vztahů mezi segmenty studijního plánu.
     * 
     * @param stplidno
     * @param lang
     * @return popis vztahů, nebo null pokud žádné vztahy nejsou
     */
    private String vytvorPopisVztahu(String stplidno,String lang) {
        List seznamPravidel =             null;
        Iterator i =                     null;
        String result =                 null;
        byte pravidlo =                 -1;
        Map pom =                         null;
        boolean first =                    true;
        String zkratka, nazev, sespidno, tooltip;
    
        // The locale uses lang as both language and country code, and rb supplies the localized
        // words "common.a" and "common.nebo".
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang,lang));
    
        seznamPravidel = studijniPlanDAO.selectVztahySegmentu(stplidno,lang);
                    
        if (seznamPravidel != null && seznamPravidel.size() > 0) {
            i = seznamPravidel.iterator();
            // Rows are grouped into runs of consecutive rows that share the same "oridno". Rows
            // within a run are joined by "a", and each new run starts with ") nebo (". For
            // example, oridno 1,1,2 with abbreviations A,B,C gives "( A a B) nebo (C)", with each
            // abbreviation as a link.
            pravidlo = ((BigDecimal)((Map)seznamPravidel.get(0)).get("oridno")).byteValue();
            result = "(";
            while (i.hasNext()){
                pom = (Map)i.next();
                
                sespidno = ((BigDecimal)pom.get("sespidno")).toString();
                zkratka = (String)pom.get("zkratka");
                nazev = (String)pom.get("nazev_modulu");
                tooltip = null;

                // The mouse-over tooltip showing the name is added only when both name and
                // abbreviation exist; it calls overlib and nd only if the page defines them.
                if (nazev != null && zkratka != null)
                    tooltip = new StringBuffer(" onmouseover=\"if (typeof overlib=='function') return overlib('").append(nazev).append("');\" onmouseout=\"if (typeof nd=='function') return nd();\" ").toString();
                else 
                    tooltip = "";

                // The link text falls back from the abbreviation to the name, then to "-". This
                // happens after the tooltip check, so that check still sees the original
                // abbreviation.
                if (zkratka == null) { 
                    if (nazev != null) 
                        zkratka = nazev;
                    else 
                        zkratka = "-";
                }
                
                if (((BigDecimal)pom.get("oridno")).byteValue() != pravidlo) { //"nebo"
                    pravidlo = ((BigDecimal)pom.get("oridno")).byteValue();
                    // When a new run starts on the last row, it also closes its own bracket;
                    // otherwise a later row of the same run adds "a", because first is already
                    // false.
                    if (i.hasNext()) {
                        result = new StringBuffer(result).append(") ").append(rb.getString("common.nebo")).append(" (<a class=\"xg_stag_a_ent_S\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_").append(sespidno).append("');\" ").append(tooltip).append(">").append(zkratka).append("</a>").toString();
                    } 
                    else {
                        result = new StringBuffer(result).append(") ").append(rb.getString("common.nebo")).append(" (<a class=\"xg_stag_a_ent_S\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_").append(sespidno).append("');\" ").append(tooltip).append(">").append(zkratka).append("</a>").append(")").toString();
                    }
                } 
                else { //"a"
                    if (first) {
                        result = new StringBuffer(result).append("<a class=\"xg_stag_a_ent_S\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_").append(sespidno).append("');\" ").append(tooltip).append("> ").append(zkratka).append("</a>").toString();
                        first = false;
                        
                        // A single row yields just "( A)".
                        if (!i.hasNext()) {
                            result = new StringBuffer(result).append(")").toString();
                        }
                    } 
                    else {  
                        result = new StringBuffer(result).append("&nbsp;").append(rb.getString("common.a")).append("&nbsp;<a class=\"xg_stag_a_ent_S\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_").append(sespidno).append("');\" ").append(tooltip).append(">").append(zkratka).append("</a>").toString();
                
                        if (!i.hasNext()) {
                            result = new StringBuffer(result).append(")").toString();
                        }
                    }
                }
            }
        }
        
        // Stays null when the DAO returns null or no rows, and then setBlokyStudPlanu does not set
        // "vztahy_mezi_segmenty".
        return result;                
    }
    
    /**
     * @param rok
     * @return klíč kroužků v cache
     */
    private String getKeyKrouzky(String rok) {
        // Unlike the other two keys this one is not upper-cased; year "R" gives
        // KPREDZAPIS_KROUZKY_ROK__R.
        return new StringBuffer().append(KROUZKY_ROK).append("_").append(rok).toString();
    }
    
/*********************************************** private metody  ********************************************************/    
    /**
     * 
     * @param stplidno
     * @param osCislo
     * @return klíč bloků studijního plánu v cache
     */
    private String getKeyBlokyStudPlanu(String stplidno,String osCislo) {
        // Upper-casing makes keys case-insensitive: plan and student values that differ only in
        // letter case share one entry.
        return new StringBuffer().append(BLOKY).append("_").append(stplidno).append("_").append(osCislo).toString().toUpperCase();
    }
    
    /**
     * 
     * @param osCislo
     * @return klíč oborů studenta v cache
     */
    private String getKeyStOboryByStudent(String osCislo, String lang) {
        return new StringBuffer().append(OBORY_BY_STUDENT).append("_").append(osCislo).append("_").append(lang).toString().toUpperCase();
    }
    
    //accessors
    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }


    /**
     * Every data method of this class dereferences the cache, so it must be injected before any of
     * them is called, as must the DAOs each path uses.
     */
    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    } 
    
    public StudijniPlanDAO getStudijniPlanDAO() {
        return studijniPlanDAO;
    }

    public void setStudijniPlanDAO(StudijniPlanDAO studijniPlanDAO) {
        this.studijniPlanDAO = studijniPlanDAO;
    }
    
    public KrouzekDAO getKrouzekDAO() {
        return krouzekDAO;
    }

    public void setKrouzekDAO(KrouzekDAO krouzekDAO) {
        this.krouzekDAO = krouzekDAO;
    }
}
