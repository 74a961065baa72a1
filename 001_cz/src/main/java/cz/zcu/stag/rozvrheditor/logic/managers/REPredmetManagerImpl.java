/*
 * Serves subjects, their study plans, counts of scheduled actions, capacities and student counts
 * from three injected caches, and reads from the DAOs on a miss. Subjects live in a single map in
 * the year cache, keyed by department code and subject code in upper case, and the whole year is
 * loaded on first access. Plans and action counts are loaded through two-part tasks: part one
 * checks the cache and ends the task when nothing is missing, and part two queries the database
 * and stores what it gets. DAO rows are grouped into per-subject entries by walking runs of the
 * same subject, so that grouping relies on the row order. Capacities and student counts sit in the
 * period cache, and a successful capacity write removes the cached capacity.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.plan.REPlanDAO;
import cz.zcu.stag.rozvrheditor.dao.predmet.REPredmetDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.GrupaInfo;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.GrupaInfoDAOBean;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PoctyRAPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.TypAkceInfo;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.VybranyPredmetPocetStudentu;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PredmetSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KapacitaPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Holds no data itself: subjects and plans go to the year cache, capacities and student counts to
 * the period cache, and action counts to the dynamic cache.
 */
public class REPredmetManagerImpl implements REPredmetManager {
    
    /**
     * Staticka cache platna pro vybrany rok.
     */
    private Cache staticCacheRok;
    
    /**
     * Staticka cache platna pro vybrane obdobi.
     */
    private Cache staticCacheObdobi;
    
	/** Dynamicka cache. */
	private Cache dynamicCache;
	
	/**
	 * Collaborators are injected through the setters at the end of the class and are used without
	 * null checks, so each must be set before the first call that needs it.
	 */
	private REPredmetDAO rePredmetDAO;
	private REPlanDAO rePlanDAO;
	private CommonProgramSettings commonProgramSettings;
	private RERozvrharManager reRozvrharManager;
	private RETaskManager reTaskManager;
	
	/** Cache: Prvni cast klice, pro hodnotu typ PredmetVarianta. */
    private static final String CACHE_ITEM = "predm_";
    /** Cache: Prvni cast klice, pro hodnotu typ PoctyRAPredmetu. Za nej se pripoji predmet.getCelyNazev(). */
    private static final String KEY_POCTY_RA = "pr_poct_ra";
    /** Cache: Prvni cast klice, pro hodnotu typ VybranyPredmetPocetStudentu. Za nej se pripoji predmet.getCelyNazev(). */
    private static final String KEY_VYBRANY_PREDMET_POCTY = "pr_vspp_";
    
	@Override
	public void ensureCacheFilled() {
	    // Called only for its side effect: getPredmetyMap loads the whole year into the cache when
	    // the map is absent.
	    getPredmetyMap();
	}
	
    @Override
    public void ulozPredmetDoCache(PredmetVarianta predmetVarianta) {
        // Ignores a null subject or one lacking either code, which covers a null that the DAO
        // returns to getPredmet for an unknown subject.
        if (predmetVarianta == null || predmetVarianta.getPracZkr() == null || predmetVarianta.getZkrPredm() == null) {
            return;
        }
        
        // Uses the same key form as every other subject lookup, e.g. department "kiv" and subject
        // "pt" give "KIV#PT".
        getPredmetyMap().put(predmetVarianta.getPracZkr().toUpperCase() + "#" + predmetVarianta.getZkrPredm().toUpperCase(), predmetVarianta);
    }
	
	@SuppressWarnings("unchecked")
    private Map<String, PredmetVarianta> getPredmetyMap() {
	    final String key = CACHE_ITEM;
	    
	    // The single map stored under CACHE_ITEM holds all subjects of the year, and later puts go
	    // into this same instance.
	    Map<String, PredmetVarianta> result = (Map<String, PredmetVarianta>) staticCacheRok.get(key);	    
	    if (result == null) {	    	
	        // When fillCache returns early because no year or semester is selected, this second
	        // lookup also gives null, and so does the method.
	        fillCache();
	        result = (Map<String, PredmetVarianta>) staticCacheRok.get(key);
	    }
	   
	    return result;
	}
	
	@Override
	public void fillCache() {
	    // Both year and semester must be selected, although only the year picks the rows.
	    if (commonProgramSettings.getVybranyRok() == null || commonProgramSettings.getVybranySemestr() == null) {
	        return;
	    }
	    
	    final String key = CACHE_ITEM;	    
	    
	    TimeMeter timeMeter = new TimeMeter();
	    
	    List<PredmetVarianta> predmetyList = rePredmetDAO.selectVsechnyPredmetyProRok(commonProgramSettings.getVybranyRok());
	    
	    // Initial capacity equal to the row count with load factor 1 lets the map take every row
	    // without resizing.
	    Map<String, PredmetVarianta> predmMap = new HashMap<String, PredmetVarianta>(predmetyList.size(), 1);
	    for (PredmetVarianta predm: predmetyList) {
	        // If two rows map to the same upper-case key, the later row replaces the earlier one.
	        predmMap.put(predm.getPracZkr().toUpperCase() + "#" + predm.getZkrPredm().toUpperCase(), predm);
	    }
	    // Replaces any existing map, so subjects added earlier through ulozPredmetDoCache are
	    // dropped.
	    staticCacheRok.insert(key, predmMap);
	    
	    timeMeter.logDebugTime("Nacteni predmetu pro rok " + commonProgramSettings.getVybranyRok() + " z DB do cache, " + predmetyList.size() + " polozek");
	}
	
	@Override
	public List<PredmetVarianta> searchForPredmet(PredmetSearchBean searchBean) {
	    return rePredmetDAO.searchForPredmet(searchBean);
	}

	@Override
	public PredmetVarianta getPredmet(String pracZkr, String zkrPredm) {
	    if (pracZkr == null || zkrPredm == null) {
	        return null;
	    }
	    	
	    pracZkr = pracZkr.toUpperCase();
	    zkrPredm = zkrPredm.toUpperCase();
	    
	    // The map lookup can itself trigger a full load of the year.
	    PredmetVarianta predmetVarianta = getPredmetyMap().get(pracZkr + "#" + zkrPredm);
	    if (predmetVarianta == null) {
	        // Queries with the upper-cased codes. A subject the database does not know comes back
	        // as null and is not cached, so every later lookup for it queries again.
	        predmetVarianta = rePredmetDAO.selectPredmet(pracZkr, zkrPredm);
	        ulozPredmetDoCache(predmetVarianta);
	    }
	    
	    return predmetVarianta;
	}
	
	@Override
	public PredmetVarianta getPredmetJenZCache(String pracZkr, String zkrPredm) {
	    if (pracZkr == null || zkrPredm == null) {
	        return null;
	    }
	    
	    // Even this cache-only read goes through getPredmetyMap, which fills the whole year when
	    // the map is missing.
	    return getPredmetyMap().get(pracZkr.toUpperCase() + "#" + zkrPredm.toUpperCase());
	}
	
	//PREDMET_PLANU
	
	@Override
	public List<PredmetPlanu> nacachujPlanyPredmetu(PredmetVarianta predmet, boolean onBackground) {
	    if (predmet == null) {
	        // A null subject yields an empty list without starting a task.
	        return new ArrayList<PredmetPlanu>(0);
	    }
	    return reTaskManager.runTask(new TaskNacachujPlanyPredmetu(predmet), onBackground);
	}
	
	@Override
	public void predcachujPlanyPredmetuRozvrhu(Rozvrh rozvrh, boolean onBackground) {
	    reTaskManager.runTask(new TaskNacachujPlanyPredmetuRozvrhu(rozvrh), onBackground);
	}
	
	/**
	 * Nacte plan predmetu z cache v pameti.
	 * @param predmet          Predmet.
	 * @return
	 */
	@Override
	public List<PredmetPlanu> nactiPlanyPredmetuJenZCache(PredmetVarianta predmet) {
        // The key is "predm_planypr_" followed by the subject's full name, in the year cache. A
        // null result means the plans have not been loaded yet.
        String key = CACHE_ITEM + "planypr_" + predmet.getCelyNazev();
        return (List<PredmetPlanu>) staticCacheRok.get(key);	    
	}
	
	/**
     * Ulozi plan predmetu do cache.
     * @param predmet          Predmet.
     * @param plany            Nalezene plany.
     */
	@Override
	public void ulozPlanyPredmetuDoCache(PredmetVarianta predmet, List<PredmetPlanu> plany) {
        String key = CACHE_ITEM + "planypr_" + predmet.getCelyNazev();
        // Overwrites any plan list already stored for the same full name.
        staticCacheRok.insert(key, plany);	    
	}
	
	/**
	 * Task: donacte do cache plany predmetu, kdyz tam jeste nejsou.
	 */
	private class TaskNacachujPlanyPredmetu extends RETwoPartTask<List<PredmetPlanu>> {
	    
	    private PredmetVarianta predmet;
	    
	    public TaskNacachujPlanyPredmetu(PredmetVarianta predmet) {
	        // The task title gets the subject's full name appended when a subject is given.
	        super(false, true, RETask.PRIORITY_NORMAL, false, "Načtení studijních plánů předmětu" + (predmet == null ? "" : ": " + predmet.getCelyNazev()));
	        this.predmet = predmet;
	    }
	    
	    @Override
	    protected RETaskPartResult<List<PredmetPlanu>> runPartOne() {
	        if (predmet == null) {
	            return RETaskPartResult.RESULT_NULL;
	        }
	        
	        // Kdyz uz jsou plany v cache, druha cast se nespousti.
	        List<PredmetPlanu> result = nactiPlanyPredmetuJenZCache(predmet);
	        // A non-null part result finishes the task with the cached plans, while null lets part
	        // two run and load them.
	        return result == null ? null : new RETaskPartResult<List<PredmetPlanu>>(result);
	    }
	    
	    @Override
	    protected RETaskPartResult<List<PredmetPlanu>> runPartTwo() {
	        // Checks the cache again before the query, so plans stored after part one are reused
	        // rather than reloaded.
	        List<PredmetPlanu> result = nactiPlanyPredmetuJenZCache(predmet);
	        if (result == null) {
	            result = rePlanDAO.selectPlanyPredmetu(predmet);
	        }
	        // Stores the list even when it came from the cache, which rewrites the same entry.
	        ulozPlanyPredmetuDoCache(predmet, result);
	        return new RETaskPartResult<List<PredmetPlanu>>(result);
	    }
	}
	
	/**
	 * Task: donacte do cache plany predmetu rozvrhu, ktere v ni chybi.
	 */
	private class TaskNacachujPlanyPredmetuRozvrhu extends RETwoPartTask<Object> {
        
        private Rozvrh rozvrh;
        private List<Long> listRoakidno;
        
        public TaskNacachujPlanyPredmetuRozvrhu(Rozvrh rozvrh) {
            super(false, true, RETask.PRIORITY_NORMAL, false, "Načtení studijních plánů předmětů rozvrhu");
            // Works on a new Rozvrh built from the argument rather than on the argument itself.
            this.rozvrh = new Rozvrh(rozvrh);
        }

        @Override
        protected RETaskPartResult<Object> runPartOne() {            
            if (rozvrh == null) {
                return RETaskPartResult.RESULT_NULL;
            }
            
            // Donacist plany, co chybi.
            listRoakidno = new ArrayList<Long>(8);
            List<PredmetVarianta> predmety = new ArrayList<PredmetVarianta>(8);
            for (RozvrhovaAkce akce: rozvrh.getRoakce()) {
                // Skips actions without a subject, subjects already collected (by equals) and
                // subjects whose plans are cached, so three actions of one uncached subject
                // contribute a single action id.
                if (akce.getPredmet() == null || predmety.contains(akce.getPredmet()) || nactiPlanyPredmetuJenZCache(akce.getPredmet()) != null) {
                    continue;
                }
                
                listRoakidno.add(akce.getRoakIdno());
                predmety.add(akce.getPredmet());
            }
            
            // An empty id list ends the task with a null result, and a null return sends it on to
            // part two.
            return listRoakidno.isEmpty() ? RETaskPartResult.RESULT_NULL : null;
        }

        @Override
        protected RETaskPartResult<Object> runPartTwo() {
            // Nacachovat plany.
            List<PredmetPlanu> list = rePlanDAO.selectPlanyRoakci(listRoakidno);
            
            // Rozdelit plany podle predmetu a ulozit je do cache.
            List<PredmetPlanu> planyAktPredmetu = null;
            PredmetVarianta lastPredmet = null;
            // Groups consecutive rows by subject: rows A, A, B store a two-item list for A when B
            // starts and a one-item list for B after the loop. A subject whose rows are not
            // contiguous gets its earlier run replaced by its later run.
            for (PredmetPlanu item: list) {
                if (item == null) {
                    continue;
                }
                
                PredmetVarianta actPredmet = item.getPredmet();
                // Rows without a subject are skipped. A subject that gets no rows back gets no
                // cache entry and is requested again on the next run.
                if (actPredmet == null) {
                    continue;
                }
                
                if (lastPredmet == null || !lastPredmet.equals(actPredmet)) { 
                    if (lastPredmet != null) {
                        ulozPlanyPredmetuDoCache(lastPredmet, planyAktPredmetu);
                    }
                    planyAktPredmetu = new ArrayList<PredmetPlanu>(8);
                    lastPredmet = actPredmet;
                }
                
                planyAktPredmetu.add(item);
            }
            // Stores the last run, which the loop itself never reaches.
            if (lastPredmet != null) {
                ulozPlanyPredmetuDoCache(lastPredmet, planyAktPredmetu);
            }
            
            return RETaskPartResult.RESULT_NULL;
        }
    }
	
	/**
     * Vraci info o poctech narozvrhovanych akci predmetu, z cache nebo z DB.
     * 
     * @param predmet
     * @return
     */
    @Override
    public PoctyRAPredmetu getPoctyRaPredmetu(PredmetVarianta predmet) {
        if (predmet == null) {
            return null;
        }
        
        PoctyRAPredmetu result = getPoctyRaPredmetuJenZCache(predmet);
        if (result == null) {
            // Nactu z DB a ulozim do cache, predmet bez zaznamu dostane prazdne info.
            ArrayList<PredmetVarianta> list = new ArrayList<PredmetVarianta>(1);
            list.add(predmet);
            ulozPoctyRADoCache(list, rePredmetDAO.selectPoctyRAPredmetu(predmet));
            
            result = getPoctyRaPredmetuJenZCache(predmet);
        }
        return result;
    }
	
	/**
	 * Vraci jen info z cache nebo null.
	 * 
	 * @param predmet
	 * @return
	 */
    @Override
	public PoctyRAPredmetu getPoctyRaPredmetuJenZCache(PredmetVarianta predmet) {
        // The key is "pr_poct_ra" followed directly by the full name, with no separator, in the
        // dynamic cache.
        return predmet == null ? null : (PoctyRAPredmetu) dynamicCache.get(KEY_POCTY_RA + predmet.getCelyNazev());
    }
	
	/**
	 * Spusti task, ktery donacte do cache info o narozvrhovanych akcich predmetu rozvrhu, co chybi.
	 */
    @Override
	public void nacachujPoctyRaPredmetuRozvrhu(Rozvrh rozvrh, boolean onBackground) {
	    // A schedule without actions starts no task.
	    if (rozvrh == null || rozvrh.getRoakce() == null) {
	        return;
	    }
	    
	    reTaskManager.runTask(new TaskNacachujPoctyRAPredmetuRozvrhu(rozvrh), onBackground);
	}
	
	/**
     * Task: donacte do cache info o narozvrhovanych akcich predmetu rozvrhu, co chybi.
     */
    private class TaskNacachujPoctyRAPredmetuRozvrhu extends RETwoPartTask<Object> {
        
        private Rozvrh rozvrh;
        private List<String> predmety;
        private List<PredmetVarianta> predmetyList;
        
        public TaskNacachujPoctyRAPredmetuRozvrhu(Rozvrh rozvrh) {
            super(false, true, RETask.PRIORITY_NORMAL, false, "Načtení počtu narozvrhovaných akcí předmětů rozvrhu");
            
            this.rozvrh = new Rozvrh(rozvrh);
        }

        @Override
        protected RETaskPartResult<Object> runPartOne() {
            if (rozvrh == null || rozvrh.getRoakce() == null) {
                return RETaskPartResult.RESULT_NULL;
            }
            
            predmety = new ArrayList<String>(8);
            predmetyList = new ArrayList<PredmetVarianta>(8);
            for (RozvrhovaAkce ra: rozvrh.getRoakce()) {
                // Removes duplicate subjects by full-name string, not by equals as the plan task
                // does.
                if (ra == null || ra.getPredmet() == null || predmety.contains(ra.getPredmet().getCelyNazev())) {
                    continue;
                }
                
                // Only subjects that still lack an entry in the dynamic cache are queried.
                if (dynamicCache.get(KEY_POCTY_RA + ra.getPredmet().getCelyNazev()) == null) {
                    predmety.add(ra.getPredmet().getCelyNazev());
                    predmetyList.add(ra.getPredmet());
                }                   
            }
            
            return predmety.isEmpty() ? RETaskPartResult.RESULT_NULL : null;
        }

        @Override
        protected RETaskPartResult<Object> runPartTwo() {
            // Names drive the query, and the subject objects let subjects with no rows still
            // receive an empty entry.
            ulozPoctyRADoCache(predmetyList, rePredmetDAO.selectPoctyRAPredmetu(predmety));
            return RETaskPartResult.RESULT_NULL;
        }
        
    }
    
    /**
     * Ulozi info o narozvrhovanych akcich predmetu do cache. Kazdy predmet, pro ktery se hledalo, dostane v cache zaznam.
     * 
     * @param predmetyProKtereSeHledalo            Predmety, pro ktere se hledalo. Aby byl ke vsem ulozen vysledek.
     * @param resultFromDAO                        Info o skupinach akci, serazene po predmetech.
     */
    private void ulozPoctyRADoCache(List<PredmetVarianta> predmetyProKtereSeHledalo, List<GrupaInfoDAOBean> resultFromDAO) {        
        PredmetVarianta lastPredmet = null;
        PoctyRAPredmetu actPRA = null;        
        
        // Records the full names that got a grouped entry, so the final pass can fill in the rest.
        List<String> predmetyCoBylyVlozeny = new ArrayList<String>(predmetyProKtereSeHledalo.size());
        
        for (GrupaInfoDAOBean item: resultFromDAO) {
            PredmetVarianta actPredmet = item.getPredmet();            
            // Same run grouping as for plans: a new subject closes and stores the previous entry,
            // so rows must be sorted by subject.
            if (lastPredmet == null || !lastPredmet.equals(actPredmet)) { 
                if (lastPredmet != null) {
                    dynamicCache.insert(KEY_POCTY_RA + lastPredmet.getCelyNazev(), actPRA);
                    predmetyCoBylyVlozeny.add(lastPredmet.getCelyNazev());
                }
                // Each entry has three action-type slots, each with its own group list.
                actPRA = new PoctyRAPredmetu(actPredmet);
                
                for (int i = 0; i < 3; i++) {
                    actPRA.getTypyAkci()[i] = new TypAkceInfo(new ArrayList<GrupaInfo>(4));
                }
                
                lastPredmet = actPredmet;
            }
            
            // The action type indexes the three-slot array, so it must be 0, 1 or 2. For example,
            // a row with type 1 adds a GrupaInfo to slot 1 of its subject.
            int actTypAkce = item.getTypAkce();
            actPRA.getTypyAkci()[actTypAkce].getGrupaInfo().add(new GrupaInfo(item));
        }
        
        if (lastPredmet != null) {
            // Stores the last subject's entry, which the loop never closes.
            dynamicCache.insert(KEY_POCTY_RA + lastPredmet.getCelyNazev(), actPRA);
            predmetyCoBylyVlozeny.add(lastPredmet.getCelyNazev());
        }
        
        // Predmety bez nalezenych akci dostanou prazdne info.
        for (PredmetVarianta predmetVarianta: predmetyProKtereSeHledalo) {
            boolean ok = false;
            for (String s: predmetyCoBylyVlozeny) {
                if (s.equals(predmetVarianta.getCelyNazev())) {
                    ok = true;
                    break;
                }
            }
            if (!ok) {
                PoctyRAPredmetu item = new PoctyRAPredmetu(predmetVarianta);
                for (int i = 0; i < 3; i++) {
                    item.getTypyAkci()[i] = new TypAkceInfo(new ArrayList<GrupaInfo>(0));
                }
                dynamicCache.insert(KEY_POCTY_RA + predmetVarianta.getCelyNazev(), item);
            }
        }
        
    }
    
    /**
     * Smaze z cache info o poctech narozvrhovanych akci.
     * 
     * @param predmet
     */
    @Override
    public void smazPocetRAPredmetuZCache(PredmetVarianta predmet) {
        if (predmet == null) {
            return;
        }
        // The next getPoctyRaPredmetu for this subject reloads from the database.
        dynamicCache.remove(KEY_POCTY_RA + predmet.getCelyNazev());
    }
    
    @Override
    public KapacitaPredmetu getKapacitaPredmetu(PredmetVarianta predmet) {
        if (predmet == null) {
            return null;
        }
        
        // The key is built from the codes without upper-casing, unlike the subject map key. The
        // entry is stored in the period cache.
        String key = CACHE_ITEM + "kap_predm_" + predmet.getPracZkr() + "#" + predmet.getZkrPredm();
        KapacitaPredmetu result = (KapacitaPredmetu) staticCacheObdobi.get(key);
        if (result == null) {
            result = rePredmetDAO.selectKapacitaPredmetu(predmet);
            staticCacheObdobi.insert(key, result);
        }
        return result;
    }
    
	@Override
	public boolean nastavKapacituPredmetu(KapacitaPredmetu kapacitaPredmetu, boolean jeNova) {
	    // A null capacity counts as success and touches neither the database nor the cache.
	    if (kapacitaPredmetu == null) {
	        return true;
	    }
	    
	    // jeNova chooses an insert or an update, and either DAO call reports success as a boolean.
	    boolean result = jeNova ? rePredmetDAO.insertKapacita(kapacitaPredmetu) : rePredmetDAO.updateKapacita(kapacitaPredmetu);
	    if (!result) {
	        // Users with role "FR" get the longer message that also names the rule about owning an
	        // action of the subject. Both messages open a modal dialog with no parent window.
	        if ("FR".equals(reRozvrharManager.getAktualniUzivatel().getRole())) {
	            JOptionPane.showMessageDialog(null, "Nepodařilo se nastavit kapacitu.\n" + 
	                    "Fakultní rozvrhář může nastavovat kapacitu u předmětů,\n" + 
	                    "u kterých má alespoň jednu svoji rozvrhovou akci.\n" + 
	                    "Právo nastavovat kapacitu je ovlivněno nastavením\n" + 
	                    "parametru IS/STAG SPRAVA_KAPACIT, kontaktujte administrátora IS/STAG.");	            
	        } else {
	            JOptionPane.showMessageDialog(null, "Nepodařilo se nastavit kapacitu. Právo nastavovat kapacitu\n" + 
	                    "je ovlivněno nastavením parametru IS/STAG SPRAVA_KAPACIT, kontaktujte administrátora IS/STAG.");
	        }
	        
	    } else {
	        // Built the same way as the key in getKapacitaPredmetu. Removing the entry makes the
	        // next read load the new value from the database.
	        String key = CACHE_ITEM + "kap_predm_" + kapacitaPredmetu.getPredmet().getPracZkr() + "#" + kapacitaPredmetu.getPredmet().getZkrPredm();
	        staticCacheObdobi.remove(key);
	    }
	     
	    return result;
	}
	
	@Override
    public VybranyPredmetPocetStudentu getVybranyPredmetPocetStudentu(PredmetVarianta predmet) {
	    // The key is "pr_vspp_" followed by the full name, in the period cache. Unlike the other
	    // getters, this one has no null guard.
	    String key = KEY_VYBRANY_PREDMET_POCTY + predmet.getCelyNazev();
	    VybranyPredmetPocetStudentu result = (VybranyPredmetPocetStudentu) staticCacheObdobi.get(key); 
	    if (result == null) {
	        result = rePredmetDAO.selectVybranyPredmetPocetStudentu(predmet);
	        staticCacheObdobi.insert(key, result);
	    }
	    return result;
	}
	
	public void setRePredmetDAO(REPredmetDAO rePredmetDAO) {
        this.rePredmetDAO = rePredmetDAO;
	}
	
    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

	public void setRePlanDAO(REPlanDAO rePlanDAO) {
        this.rePlanDAO = rePlanDAO;
    }
	
	/**
	 * The dynamic cache holds only the action-count entries, under keys starting with
	 * "pr_poct_ra".
	 */
	public void setDynamicCache(Cache dynamicCache) {
        this.dynamicCache = dynamicCache;
    }
	
	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
        this.reRozvrharManager = reRozvrharManager;
    }
	
	/**
	 * The year cache holds the subject map and the plan lists, all under keys starting with
	 * "predm_".
	 */
	public void setStaticCacheRok(Cache staticCacheRok) {
        this.staticCacheRok = staticCacheRok;
    }
	
	public void setReTaskManager(RETaskManager reTaskManager) {
        this.reTaskManager = reTaskManager;
    }

	/**
	 * The period cache holds capacities and student counts.
	 */
	public void setStaticCacheObdobi(Cache staticCacheObdobi) {
        this.staticCacheObdobi = staticCacheObdobi;
    }

}
