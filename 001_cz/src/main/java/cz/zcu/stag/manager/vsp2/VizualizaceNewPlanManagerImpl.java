package cz.zcu.stag.manager.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.vsp2.db.BlokPredmetu;
import cz.zcu.stag.beans.vsp2.db.PredmetVBloku;
import cz.zcu.stag.beans.vsp2.db.Segment;
import cz.zcu.stag.beans.vsp2.db.SkupinaSegmentu;
import cz.zcu.stag.beans.vsp2.db.StudijniPlan;
import cz.zcu.stag.dao.vsp2.VizualizaceNewDAO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.lang.NonNull;

/**
 * Loads study plans with their segment groups, segments, blocks and subjects. Plans and segments
 * are kept in the cache passed by the caller, under "vsp2_pl_" and "vsp2_seg_" followed by the ID,
 * e.g. segment 15 is stored as "vsp2_seg_15".
 */
public class VizualizaceNewPlanManagerImpl implements VizualizaceNewPlanManager {
    /** DAO pro komunikaci s DB */
    private VizualizaceNewDAO vizualizaceNewDAO;
    /** Manažer pro správu dat o předmětech */
    private VizualizaceNewPredmetyManager vizualizaceNewPredmetyManager;

    /** prefix pro klíč do cache pro ukládání plánů */
    private static final String PLANY_CACHE_PREFIX = "vsp2_pl_";
    /** prefix pro klíč do cache pro ukládání segmentů */
    private static final String SEGMENTY_CACHE_PREFIX = "vsp2_seg_";

    @Override
    public StudijniPlan getStudijniPlan(long stplIdno, @NonNull Cache cache) {
        // The loader fills the subject cache and then the segment cache before the plan rows are
        // read, so the plan extractor mostly finds its segments already cached instead of querying
        // each one.
        return cache.getOrInsert(PLANY_CACHE_PREFIX + stplIdno, new Callable<StudijniPlan>() {

            @Override
            public StudijniPlan call() {
                return loadPlanFromDB(stplIdno, cache);
            }
        });
    }
    
    /**
     * vrací klíč do cache pro segment
     * @param sespIdno idno segmentu
     * @return klíč pro segment
     */
    private String getSegmentCacheKey(long sespIdno) {
        return SEGMENTY_CACHE_PREFIX + sespIdno;
    }
    
    /**
     * Metoda vrátí segment {@link Segment} z cache nebo {@link Cache} pokud není v ní, tak jej načte z DB
     * @param sespIdno id segmentu, který se má vrátit
     * @param cache cache, ze které se načítá a ukládá segment
     * @return segment nebo null při chybě
     */
    private Segment getSegment(long sespIdno, @NonNull Cache cache) {
        // A segment missing from the cache is loaded from the DB and the result is inserted under
        // the same key.
        String key = getSegmentCacheKey(sespIdno);
        Segment result = (Segment) cache.get(key);
        if(result == null) {
            result = loadSegmentFromDB(sespIdno);
            cache.insert(key, result);
        }
        return result;
    }
    
    /**
     * Metoda načte z DB plán a segmenty, které do něho patří.
     * @param stplIdno id plánu, který má být načten
     * @return plán studijní k danému id nebo null pokud takový neexistuje
     */
    private StudijniPlan loadPlanFromDB(long stplIdno, @NonNull Cache cache) {
        //napřed načteme předměty patřící do daného plánu, protože je budeme asi potřebovat
        vizualizaceNewPredmetyManager.loadPredmetyPlanuFromDB(stplIdno);
        //pak načteme segmety do cache
        loadSegmentyPlanuFromDB(stplIdno, cache);
        //a nakonec samotné plány - tam by se měly jednak segmenty jednak předměty napojit na již načtené v cache
        return vizualizaceNewDAO.selectStudijniPlan(stplIdno, new StudijniPlanyExtractor(cache));
    }
    
    /**
     * Metoda načte z DB segment a jeho bloky s předměty.
     * @param sespIdno id segmentu, který má být načten
     * @return segment k danému id nebo null pokud takový neexistuje
     */
    private Segment loadSegmentFromDB(long sespIdno) {
        return vizualizaceNewDAO.selectSegment(sespIdno, segmentyExtractor);
    }
    
    /**
     * Metoda načte segmenty k danému plánu a uloží do cache ty, které tam ještě nejsou.
     * @param stplIdno id plánu, jehož segmenty mají být načteny
     * @param cache cache, do které se segmenty ukládají
     * @return seznam načtených segmentů
     */
    private List<Segment> loadSegmentyPlanuFromDB(long stplIdno, @NonNull Cache cache) {
        // The extractor yields one Segment per distinct seg_sespidno, which requires the rows of
        // one segment to come consecutively.
        List<Segment> segments = vizualizaceNewDAO.selectSegmentyPlanu(stplIdno, segmentyExtractor);
        for(Segment segment : segments) {
            String key = getSegmentCacheKey(segment.getSespIdno());
            //segment neukládám do cache vždy, ale jen tehdy, když už tam není (aby nebyl přepsán modifikovaný segment, který byl nasazen do plánu)
            if(!cache.containsKey(key)) {
                cache.insert(key, segment);
            }
        }
        return segments;
    }
    
    /**
     * Expects rows ordered by plan, then by segment group, then by segment. A change of
     * plan_stplidno starts a new plan and a change of skup_oridno starts a new group. If rows of
     * one plan were interleaved with another, the same plan would be produced twice.
     */
    private class StudijniPlanyExtractor implements ResultSetExtractor<List<StudijniPlan>> {

        private final Cache cache;
        
        public StudijniPlanyExtractor(@NonNull Cache cache) {
            this.cache = cache;
        }

        @Override
        public List<StudijniPlan> extractData(ResultSet rs) throws SQLException, DataAccessException {
            //seznam výsledných plánů
            List<StudijniPlan> result = new ArrayList<>();
            //mapa pořadí segmentů <ID segmentu, číslo specifikující pořadí>
            Map<Long, Integer> actPoradiSegmentu = new HashMap<>(8);
            //pomocný záznam aktuálního plánu
            StudijniPlan actStudijniPlan = null;
            //pomocný záznam aktuální skupiny
            SkupinaSegmentu actSkupinaSegmentu = null;
            while (rs.next()) {
                // plan_stplidno is read with getLong, so a NULL would be seen as plan 0.
                long actStplIdno = rs.getLong("plan_stplidno");
                //je nový plán?
                if(actStudijniPlan == null || actStudijniPlan.getStplIdno() != actStplIdno) {
                    //nastala by změna plánu?
                    if(actStudijniPlan != null) {
                        //zpracuj naposledy načtený plán
                        zpracujStudijniPlan(actStudijniPlan, actPoradiSegmentu);
                    }
                    //vytvoř nový plán
                    actStudijniPlan = new StudijniPlan().loadFromResultSet(rs);
                    //přidej plán do výsledku
                    result.add(actStudijniPlan);
                    //nastav skupinu na null protože ke změně plánu by měla nastat i změna skupiny (nicméně je to pojistka pokud by z nějakého důvodu správně nebylo setříděno dle kontextu skupiny)
                    actSkupinaSegmentu = null;
                    //vyprázdni seznam pořadí segmentů v plánu - je kvůli rozpouštění povinné skupiny segmentů do ostatních skupin a pro následné seřazení segmentů ve skupině
                    actPoradiSegmentu.clear();
                }
                
                //načti číslo skupiny segmentů, pokud je NULL, tak nastav na null
                Long actOrIdno = rs.getObject("skup_oridno") == null ? null : rs.getLong("skup_oridno");
                //je nová skupina segmentů?
                if(actSkupinaSegmentu == null || !Objects.equals(actSkupinaSegmentu.getOrIdno(), actOrIdno)) {
                    //vytvoř novou skupinu segmentů
                    actSkupinaSegmentu = new SkupinaSegmentu().loadFromResultSet(rs);
                    //přidej skupinu do plánu
                    actStudijniPlan.getSkupinySegmentu().add(actSkupinaSegmentu);
                }
                
                //načti ID záznamu segmentu v plánu
                Long actSespIdno = rs.getObject("seg_sespidno") == null ? null : rs.getLong("seg_sespidno");
                //má tato skupina segmentů nějaký segment?
                if(actSespIdno != null) {
                    //načti číslo specifikující pořadí segmentů ve skupině
                    int actPsPoradi = rs.getInt("ps_poradi");
                    //přidej segment do pořadí
                    actPoradiSegmentu.put(actSespIdno, actPsPoradi);
                    //načti segment z cache, případně z DB
                    Segment segment = getSegment(actSespIdno, cache);
                    // A segment that cannot be found is left out of the group, but its order stays
                    // in actPoradiSegmentu.
                    if(segment != null) {
                        //přidej segment do skupiny
                        actSkupinaSegmentu.getSegmenty().add(segment);                    
                    }                    
                }
            }
            // No following row triggers processing of the last plan, so it is processed here. With
            // no rows at all, the result is an empty list.
            if(actStudijniPlan != null) {
                //zpracuj naposledy načtený plán
                zpracujStudijniPlan(actStudijniPlan, actPoradiSegmentu);
            }            
            return result;
        }
    }
    
    /**
     * Provede zpracování předaného studijního plánu.
     * V plánu najde povinné segmenty a rozpustí pomocnou povinnou skupinu segmentů do ostatních skupin, pokud by taková vznikla. 
     * @param actStudijniPlan načtený plán, který bude zpracován
     * @param poradiSegmentu mapa, kde je uloženo pořadí segmentů. Slouží pro nasazení pomocné skupiny do ostatních skupin, pokud vznikla.
     */
    private void zpracujStudijniPlan(StudijniPlan actStudijniPlan, Map<Long, Integer> poradiSegmentu) {
        if(actStudijniPlan == null) {
            return;
        }
        //rozpusť povinnou skupinu segmentů, pokud je v plánu definovaná, do ostatních skupin plánu
        rozpustPovinnouSkupinuDoOstatnichSkupin(actStudijniPlan, poradiSegmentu);
        // After dissolution the null-oridno group is no longer in the list. With one group, all of
        // its segments are mandatory. With more groups, a segment is mandatory only if every group
        // contains it, e.g. groups {A,B} and {A,C} give A.
        List<SkupinaSegmentu> skupinySegmentu = actStudijniPlan.getSkupinySegmentu();
        //je jedna skupina segmentů?
        if(skupinySegmentu.size() == 1) {
            //všechny segmenty jsou povinné
            skupinySegmentu.get(0).getSegmenty().forEach(actStudijniPlan.getPovinneSegmenty()::add);
        }else if(skupinySegmentu.size() > 1) {
            //povinné máme segmenty, které jsou ve všech skupinách (povinná skupina být nemusí)
            for (Segment segment : skupinySegmentu.get(0).getSegmenty()) {
                // Skips segments already added as mandatory by the dissolution, so none is listed
                // twice.
                if(!actStudijniPlan.getPovinneSegmenty().contains(segment)) {
                    boolean nekteryNeobsahuje = false;
                    for (int i = 1; i < skupinySegmentu.size(); i++) {
                        if(!skupinySegmentu.get(i).getSegmenty().contains(segment)) {
                            nekteryNeobsahuje = true;
                            break;
                        }
                    }
                    if(!nekteryNeobsahuje) {
                        actStudijniPlan.getPovinneSegmenty().add(segment);
                    }
                }
            }
        }
        //proveď vyhodnocení ve všech skupinách segmentů
        skupinySegmentu.forEach(SkupinaSegmentu::compute);
    }
    
    /**
     * Pokud má plán alespoň dvě skupiny segmentů a první z nich je povinná (oridno = null), rozpustí její segmenty
     * do ostatních skupin. Segmenty z povinné skupiny se do každé ze skupin vkládají tak, aby bylo zachováno
     * pořadí dané mapou poradiSegmentu. Segmenty povinné skupiny se pak přidají mezi povinné segmenty plánu
     * a povinná skupina se ze seznamu skupin odebere.
     * 
     * @param actStudijniPlan plán, ve kterém má být metoda provedena
     * @param poradiSegmentu mapa pořadí segmentů v plánu
     */
    private void rozpustPovinnouSkupinuDoOstatnichSkupin(StudijniPlan actStudijniPlan, Map<Long, Integer> poradiSegmentu) {
        // Only the first group is checked for a null oridno, so a null-oridno group in any other
        // position stays an ordinary group. A plan with a single group is left as it is.
        if(actStudijniPlan == null || actStudijniPlan.getSkupinySegmentu().size() < 2 || actStudijniPlan.getSkupinySegmentu().get(0).getOrIdno() != null) {
            return;
        }
        
        //povinná skupina je první v seznamu skupin
        SkupinaSegmentu povinnaSkupinaSegmentu = actStudijniPlan.getSkupinySegmentu().get(0);
        //tady si odložím segmenty z povinné skupiny pro následné rozpouštění skupiny
        List<Segment> zdrojoveSegmenty = povinnaSkupinaSegmentu.getSegmenty();
        // Merge by order. Both the source list and each target list must already be sorted by
        // ps_poradi. The same source list is merged into every target group, so each group
        // receives all mandatory segments. Example: source orders [1,4] and target [2,3,5] give
        // [1,2,3,4,5].
        for(int skupIndex = 1; skupIndex < actStudijniPlan.getSkupinySegmentu().size(); skupIndex++) {
            //vyber skupinu, do které se mají segmenty nasadit
            SkupinaSegmentu cilovaSkupinaSegmentu = actStudijniPlan.getSkupinySegmentu().get(skupIndex);
            int srcIndex = 0, destIndex = 0;
            List<Segment> ciloveSegmenty = cilovaSkupinaSegmentu.getSegmenty(); 
            while(srcIndex < zdrojoveSegmenty.size()) {
                // Every segment in both lists needs an entry in poradiSegmentu, because unboxing a
                // missing value throws NullPointerException.
                int poradiZdrojovehoSegmentu = poradiSegmentu.get(zdrojoveSegmenty.get(srcIndex).getSespIdno());
                // Past the end of the target, its order is taken as the source order plus 1. This
                // forces insertion, so the remaining source segments are appended.
                int poradiCilovehoSegmentu = destIndex < ciloveSegmenty.size() ? poradiSegmentu.get(ciloveSegmenty.get(destIndex).getSespIdno()) : (poradiZdrojovehoSegmentu+1); 
                // On equal order the target index advances, so a source segment goes after a
                // target segment with the same ps_poradi.
                if(poradiZdrojovehoSegmentu < poradiCilovehoSegmentu) {
                    ciloveSegmenty.add(destIndex, zdrojoveSegmenty.get(srcIndex));
                    destIndex++;
                    srcIndex++;
                }else {
                    // The source index stays put until a later target segment has a higher order.
                    destIndex++;
                }
            }            
        }
        //a vložím segmenty, které byly v povinné skupině, mezi povinné segmenty plánu
        actStudijniPlan.getPovinneSegmenty().addAll(zdrojoveSegmenty);
        //a nakonec povinnou skupinu vyřadím ze seznamu skupin segmentů
        actStudijniPlan.getSkupinySegmentu().remove(0);
    }
    
    /**
     * Rows must be ordered by segment, then by block. blok_blokidno and blpr_id are read with
     * getLong, so a SQL NULL gives 0. 0 marks a segment with no block, or a block with no subject.
     * Segment::compute runs only after all rows, so each segment is evaluated with all of its
     * blocks.
     */
    private ResultSetExtractor<List<Segment>> segmentyExtractor = (rs) -> {
        List<Segment> result = new ArrayList<>();
        Segment actSegment = null;
        BlokPredmetu actBlokPredmetu = null;
        PredmetVBloku actPredmetVBloku = null;
        while (rs.next()) {
            long actSespIdno = rs.getLong("seg_sespidno");
            // The block is reset so that a block ID repeated in the next segment still creates a
            // new block object there.
            if(actSegment == null || actSegment.getSespIdno() != actSespIdno) {
                actSegment = new Segment().loadFromResultSet(rs);
                result.add(actSegment);
                actBlokPredmetu = null;//vždycky když je nový segment, vynuluj záznam bloku s předměty
            }
            long actBlokIdno = rs.getLong("blok_blokidno"); 
            if(actBlokIdno != 0 && (actBlokPredmetu == null || actBlokPredmetu.getBlokIdno() != actBlokIdno)) {
                actBlokPredmetu = new BlokPredmetu().loadFromResultSet(rs);
                actSegment.getBloky().add(actBlokPredmetu);
                actPredmetVBloku = null;
            }
            long actPredmetVBlokuIdno = rs.getLong("blpr_id"); 
            if(actPredmetVBlokuIdno != 0) {
                actPredmetVBloku = new PredmetVBloku(actBlokPredmetu).loadFromResultSet(rs);
                // The subject is taken through getPredmet, which looks in the subject cache before
                // the DB.
                actPredmetVBloku.setPredmet(vizualizaceNewPredmetyManager.getPredmet(actPredmetVBloku.getKey()));
                actBlokPredmetu.getPredmety().add(actPredmetVBloku);
            }
        }
        
        //proveď vyhodnocení segmentů
        result.forEach(Segment::compute);
        return result;
    };

    /**
     * Nastaví databázový manažer, který je použit pro získání dat z DB.
     * @param vizualizaceNewDAO instance, která má být použita pro načítání dat z DB
     */
    @Required
    public void setVizualizaceNewDAO(VizualizaceNewDAO vizualizaceNewDAO) {
        this.vizualizaceNewDAO = vizualizaceNewDAO;
    }
    
    /**
     * Nastaví manažer předmětů, který má být použit pro implementaci této třídy
     * @param vizualizaceNewPredmetyManager instance, která má být použita pro implementaci
     */
    @Required
    public void setVizualizaceNewPredmetyManager(VizualizaceNewPredmetyManager vizualizaceNewPredmetyManager) {
        this.vizualizaceNewPredmetyManager = vizualizaceNewPredmetyManager;
    }
}
