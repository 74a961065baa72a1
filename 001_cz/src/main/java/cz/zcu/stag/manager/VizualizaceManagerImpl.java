/*
 * Builds the object graph behind the study-plan visualisation. Row maps from the DAOs are turned
 * into Plan, Segment and Blok objects, and subjects (Predmet) are placed into those blocks. The
 * states loaded by studentDAO are attached and credited to the blocks, states outside any plan are
 * collected into a synthetic block with id -1, exclusion marks are set, and the year lists are
 * sorted. setup also merges the selected subjects from grafickyPredzapisDAO and sums the credit
 * totals, while setupPredzapis runs setup in pre-enrolment mode and then overlays the enrolment
 * rows and inserts missing selected subjects. The DAOs must be injected through the setters before
 * any loading method is called.
 */
package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.vizualizace.Blok;
import cz.zcu.stag.beans.vizualizace.Plan;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.Rocnik;
import cz.zcu.stag.beans.vizualizace.Segment;
import cz.zcu.stag.beans.vizualizace.SkupinaSegmentu;
import cz.zcu.stag.beans.vizualizace.StavPredmetu;
import cz.zcu.stag.beans.vizualizace.UmisteniPredmetuVBloku;
import cz.zcu.stag.beans.vizualizace.Vizualizace;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.student.predzapis.GrafickyPredzapisDAO;
import cz.zcu.stag.dao.student.predzapis.VybranyPredmet;
import cz.zcu.stag.manager.predzapis.PredzapisManager;
import cz.zcu.stag.manager.predzapis.PredzapisManagerImpl;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Apart from the injected collaborators, every method works on maps and lists it creates itself,
 * so calls share only the DAOs and the exclusion maps read from PredzapisManagerImpl.INSTANCE.
 */
public class VizualizaceManagerImpl implements VizualizaceManager {

	
	/**
	 * Data access object pro f-ní nad tabulkami STAGu.
	 */
	StudentDAO studentDAO;
	
	/**
	 * Data access object pro funkce nad předzápisovou grafikou
	 */
	GrafickyPredzapisDAO grafickyPredzapisDAO;
	
	/**
	 * The predzapis manager
	 */
	PredzapisManager predzapisManager;
	
	/**
	 * The parametry stagu manager
	 */
	ParametryStaguManager parametryStaguManager;
	
    /**
     * Cache. 
     */
    Cache cache;
	
    /** The <code>Logger</code> instance. */
	private static final Logger logger = Logger.getLogger(VizualizaceManagerImpl.class);
    
    /** Whether debug methods should be called. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
    /**
     * Vytvori list planu prevodem dat jako JDBC recordsetu na datove objekty.
     * @param plany Recordset planu
     * @return List sestavenych planu
     */
    public List setupPlany(List plany) {
    	// Rows must arrive grouped by STPLIDNO, because a new Plan starts whenever the id differs
    	// from the previous row's. For example, ids 5,5,7 give two plans, but 5,7,5 give three
    	// list entries, and mPlany keeps only the last Plan for 5.
    	Map<Integer, Plan> mPlany = new HashMap<Integer, Plan>();
    	Integer stplidno = null;
    	String sespidno = null;
    	Plan plan = null;
    	Segment segment = null;
    	List _plany = new ArrayList();
    	// Segments are cached across all plans of this call, so a SESPIDNO seen in an earlier plan
    	// reuses the same Segment object and takes the else branch below.
    	Map<String, Segment> mSegmenty = new HashMap<String, Segment>(10);
    	Map<String, Blok> mBloky = new HashMap<String, Blok>(20);
    	
        for (int i = 0; i < plany.size(); i++) {
        	Map map = (Map)plany.get(i); 
            // STPLIDNO, SESPIDNO, PORADI and BLOKIDNO must be non-null, and the numeric columns
            // must be BigDecimal; otherwise the casts or unboxing throw.
            Integer _stplidno = ((BigDecimal) map.get("STPLIDNO")).intValue();
            String _sespidno = map.get("SESPIDNO").toString();
        	if (!_stplidno.equals(stplidno)) {
        		plan = new Plan();
        		plan.setNazev((String) map.get("NAZEV_PLANU"));
        		plan.setStplidno(_stplidno);
        		mPlany.put(_stplidno, plan);
        		_plany.add(plan);
        		stplidno = _stplidno;
        	}
        	
        	segment = mSegmenty.get(_sespidno);
        	
        	if (segment == null) {
        		// Nejaky segment neexistuje, vytvorme jej.
        		segment = new Segment();
        		segment.setNazev((String) map.get("NAZEV_MODULU"));
        		segment.setZkratka((String) map.get("ZKRATKA"));
        		segment.setSespidno(_sespidno);
        		segment.setPoradi(((BigDecimal) map.get("PORADI")).intValue());
    			// The two optional minimums are set only when the column is non-null; otherwise
    			// the Segment keeps whatever default it was constructed with.
    			if (map.get("MIN_CRD_B_BLOKU") != null)
    				segment.setMinCredBBloku(((BigDecimal) map.get("MIN_CRD_B_BLOKU")).shortValue());
    			if (map.get("MIN_POCET_ABS_B_BLOKU") != null)
    				segment.setMinAbsBBloku(((BigDecimal) map.get("MIN_POCET_ABS_B_BLOKU")).shortValue());
        		
        		// Only the string "0" makes a new segment mandatory; any other value, null
        		// included, goes to a group, which then requires a non-null ORIDNO.
        		if ("0".equals(map.get("SKUPINOVY_SEGMENT"))) {
        			// Povinny segment.
        			plan.addPovinnySegment(segment);
        		} else {
        			String nazev = (String) map.get("NAZEV_SKUPINY");
        			if (nazev == null)
        				nazev = (String) map.get("NAZEV_MODULU"); 
        			// The group name falls back to the module name and is passed for both name
        			// arguments.
        			plan.addSkupinovySegment(segment, ((BigDecimal) map.get("ORIDNO")).intValue(), nazev, nazev);
        		}
        			
        		mSegmenty.put(_sespidno, segment);
        	} else {
        		// Segment uz existuje.
    			if ("1".equals(map.get("SKUPINOVY_SEGMENT"))) {
    			// Skupinovy segment.
        			String nazev = (String) map.get("NAZEV_SKUPINY");
        			if (nazev == null)
        				nazev = (String) map.get("NAZEV_MODULU");
    				// For a segment already seen, only "1" adds it to a group again; any other
    				// value adds it as mandatory unless the plan's list already contains it, which
    				// relies on Segment equality.
    				plan.addSkupinovySegment(segment, ((BigDecimal) map.get("ORIDNO")).intValue(), nazev, nazev);
    			} else if ((plan.getPovinneSegmenty() == null) ||
    					!plan.getPovinneSegmenty().contains(segment)) {
    				// Povinny segment pridame, pokud jeste v planu neni
    				plan.addPovinnySegment(segment);
    			}
        	}
        			
    		Blok blok = null;
        	
			// A block minimum of -1 marks the limit as absent. For example, MIN_KRED 0 with
			// MIN_POCET_PREDMETU 3 ends as minKredity -1 and minPredmety 3, while MIN_KRED 0 with
			// 0 subjects stays 0.
			Object min_kred = map.get("MIN_KRED");
			Object min_predmetu = map.get("MIN_POCET_PREDMETU");
			// A fresh Blok is made for every row, so two rows with the same BLOKIDNO give two
			// objects, both added to their segments.
			blok = new Blok();
			if (min_kred != null) {
				blok.setMinKredity(((BigDecimal) min_kred).shortValue());
			} else {
				blok.setMinKredity(-1);
			}
			if (min_predmetu != null) {
				blok.setMinPredmety(((BigDecimal) min_predmetu).shortValue());
				if ((blok.getMinKredity() == 0) &&
						(blok.getMinPredmety() != 0))
					blok.setMinKredity(-1);
			} else {
				blok.setMinPredmety(-1);
			}
			blok.setBlokidno(((BigDecimal) map.get("BLOKIDNO")).intValue());
			blok.setStatut((String) map.get("STATUT"));
			blok.setNazev((String) map.get("NAZEV_BLOKU"));
			blok.setPoznamka((String) map.get("POZNAMKA"));
			segment.addBlok(blok);
			// Pridame blok do planu
			if (!plan.getBloky().containsKey(blok.getBlokidno())) {
				// The plan's block map keeps the first Blok for an id, and only that block gets
				// its plan back-reference.
				plan.getBloky().put(blok.getBlokidno(), blok);
				blok.setPlan(plan);
			}
        }
        
        // Posledni plan bude mit nastaveny povinne segmenty a skupiny segmentu
        if (plan != null) {
        	// Sorting uses the natural order of Segment, so Segment must be Comparable; group
        	// segment lists are sorted per SkupinaSegmentu.
        	if (plan.getPovinneSegmenty() != null)
        		Collections.sort(plan.getPovinneSegmenty());
        	if (plan.getSkupinySegmentu() != null)
        		for (Iterator it = plan.getSkupinySegmentu().values().iterator(); it.hasNext();)
        			Collections.sort(((SkupinaSegmentu)it.next()).getSegmenty());
        }
    	
    	// Plans are returned in the order their ids first appear in the rows.
    	return _plany;
    }
    
    /**
     * Fetches the <code>Plan</code>s for the given student.
     * @param osCislo The student number.
     * @param rok The time range identifier.
     * @param lang The preffered locale language (e.g. en, cs).
     * @return list of <code>Plan</code>s.
     */
    public List initPlany(String osCislo, String rok, String lang) {
       	// Rows have the same shape as in setupPlany plus the BLOK_ZISKANO_* columns. Here blocks
       	// are shared by BLOKIDNO across every plan in the result.
       	List plany = studentDAO.selectVizualizacePlany(osCislo, rok, lang);
    	Map mPlany = new HashMap();
    	Integer stplidno = null;
    	Plan plan = null;
    	Segment segment = null;
    	List _plany = new ArrayList();
    	Map<String, Segment> mSegmenty = new HashMap<String, Segment>(10);
    	Map<String, Blok> mBloky = new HashMap<String, Blok>(20);
    	
        for (int i = 0; i < plany.size(); i++) {
        	Map map = (Map)plany.get(i); 
            Integer _stplidno = ((BigDecimal) map.get("STPLIDNO")).intValue();
            String _sespidno = map.get("SESPIDNO").toString();
        	if (!_stplidno.equals(stplidno)) {
        		plan = new Plan();
        		plan.setNazev((String) map.get("NAZEV_PLANU"));
        		plan.setStplidno(_stplidno);
        		mPlany.put(_stplidno, plan);
        		_plany.add(plan);
        		stplidno = _stplidno;
        	}
        	
        	segment = mSegmenty.get(_sespidno);
        	
        	if (segment == null) {
        		// Nejaky segment neexistuje, vytvorme jej.
        		segment = new Segment();
        		segment.setNazev((String) map.get("NAZEV_MODULU"));
        		segment.setZkratka((String) map.get("ZKRATKA"));
        		segment.setSespidno(_sespidno);
        		segment.setPoradi(((BigDecimal) map.get("PORADI")).intValue());
    			if (map.get("MIN_CRD_B_BLOKU") != null)
    				segment.setMinCredBBloku(((BigDecimal) map.get("MIN_CRD_B_BLOKU")).shortValue());
    			if (map.get("MIN_POCET_ABS_B_BLOKU") != null)
    				segment.setMinAbsBBloku(((BigDecimal) map.get("MIN_POCET_ABS_B_BLOKU")).shortValue());
        		
        		if ("0".equals(map.get("SKUPINOVY_SEGMENT"))) {
        			// Povinny segment.
        			plan.addPovinnySegment(segment);
        		} else {
        			// Skupinovy segment.
        			String nazev = (String) map.get("NAZEV_SKUPINY");
        			if (nazev == null)
        				nazev = (String) map.get("NAZEV_MODULU");
        			plan.addSkupinovySegment(segment, ((BigDecimal) map.get("ORIDNO")).intValue(), nazev, nazev);
        		}
        		
        		mSegmenty.put(_sespidno, segment);
        	} else {
        		// Segment uz existuje.
    			if ("1".equals(map.get("SKUPINOVY_SEGMENT"))) {
    			// Skupinovy segment.
        			String nazev = (String) map.get("NAZEV_SKUPINY");
        			if (nazev == null)
        				nazev = (String) map.get("NAZEV_MODULU");
    				plan.addSkupinovySegment(segment, ((BigDecimal) map.get("ORIDNO")).intValue(), nazev, nazev);
    			} else if ((plan.getPovinneSegmenty() == null) ||
    					!plan.getPovinneSegmenty().contains(segment)) {
    				// Povinny segment pridame, pokud jeste v planu neni
    				plan.addPovinnySegment(segment);
    			}
        	}
        		
    		Blok blok = null;
    		
    		int blokidno = ((BigDecimal) map.get("BLOKIDNO")).intValue();
			// mBloky is keyed by the string form of the id, so one Blok object is reused for every
			// row and plan that names it.
			blok = mBloky.get(String.valueOf(blokidno));
			if (blok == null) {
        	
				blok = new Blok();
				Object min_kred = map.get("MIN_KRED");
				if (min_kred != null) {
					// The credit minimum goes through intValue here, while setupPlany converts the
					// same column with shortValue.
					blok.setMinKredity(((BigDecimal) min_kred).intValue());
				} else {
					blok.setMinKredity(-1);
				}
				Object min_predmetu = map.get("MIN_POCET_PREDMETU");
				if (min_predmetu != null) {
					blok.setMinPredmety(((BigDecimal) min_predmetu).shortValue());
					// Je-li zadan pouze pocet predmetu, kredity bloku se nesleduji
					if ((blok.getMinKredity() == 0) &&
							(blok.getMinPredmety() != 0))
						blok.setMinKredity(-1);
				} else {
					blok.setMinPredmety(-1);
				}
				
				// The obtained-credit and obtained-subject columns must be non-null. They are read
				// only when the block is first created, so values in later rows for the same block
				// are ignored.
				blok.setZiskKredity(((BigDecimal) map.get("BLOK_ZISKANO_KREDITY")).floatValue());
				blok.setZiskPredmety(((BigDecimal) map.get("BLOK_ZISKANO_PREDMETY")).intValue());
				blok.setBlokidno(blokidno);
				blok.setStatut((String) map.get("STATUT"));
				blok.setNazev((String) map.get("NAZEV_BLOKU"));
				blok.setPoznamka((String) map.get("POZNAMKA"));
				mBloky.put(String.valueOf(blokidno), blok);
			}
			// A shared block is added to each segment and plan that names it. setPlan runs for
			// every plan whose map lacks it, so the back-reference ends up pointing at the last
			// such plan.
			segment.addBlok(blok);
			// Pridame blok do planu
			if (!plan.getBloky().containsKey(blok.getBlokidno())) {
				plan.getBloky().put(blok.getBlokidno(), blok);
				blok.setPlan(plan);
			}
        }
        
        // Posledni plan bude mit nastaveny povinne segmenty a skupiny segmentu
        if (plan != null) {
        	if (plan.getPovinneSegmenty() != null)
        		Collections.sort(plan.getPovinneSegmenty());
        	if (plan.getSkupinySegmentu() != null)
        		for (Iterator it = plan.getSkupinySegmentu().values().iterator(); it.hasNext();)
        			Collections.sort(((SkupinaSegmentu)it.next()).getSegmenty());
        }
    	
    	// Logs at info level on every call, with the personal number and the plan count.
    	logger.info("Nacteny plany pro uzivatele: " +
    			osCislo + " pocet: " + _plany.size());
    	
    	return _plany;
    }
    
    

    /**
     * Builds a visualisation from catalogue data only: no states are loaded and no credit totals
     * are computed. Each subject's STPLIDNO must name a plan in plany, and its BLOKIDNO must name
     * a block of that plan, or the lookup yields null and the dereference throws.
     */
    public Vizualizace setupPublicVizualizace(List<Plan> plany, List predmety, String rok, String lang) {
    	
        Map<Integer, Plan> mPlany = new HashMap<Integer, Plan>();
        
        Vizualizace vizualizace = new Vizualizace();
        
        for (Plan plan : plany) {
            mPlany.put(plan.getStplidno(), plan);
        }
        
        // Uloz plany
        vizualizace.setPlany(mPlany);
        
        Map<Integer, Predmet> mBezPlanu = new HashMap<Integer, Predmet>();
        Map<Integer, Map<Integer, Predmet>> mBezPlanuCelkem = new HashMap<Integer, Map<Integer,Predmet>>();
        
        // With an empty subject list the loop is skipped and only the plans are stored before the
        // year sort.
        if (predmety.size() != 0) {
        	
            // Pro kazdy predmet
            for (int i = 0; i < predmety.size(); i++) {
                Predmet predmet = (Predmet) predmety.get(i);
        		Plan plan = mPlany.get(predmet.getStplidno());
        		Blok blok = plan.getBloky().get(predmet.getBlokidno());
        		// Umisti predmet do bloku v planu
        		UmisteniPredmetuVBloku umisteniPredmetuVBloku = new UmisteniPredmetuVBloku(predmet,blok);
        		umisteniPredmetuVBloku.setRocnik(predmet.getRocnik());
        		umisteniPredmetuVBloku.setSemestr(predmet.getSemestr());
        		umisteniPredmetuVBloku.setStatut(blok.getStatut());
        		umisteniPredmetuVBloku.setPredmet(predmet);
        		predmet.getUmisteniPredmetuVBlocich().add(umisteniPredmetuVBloku);
        		// Statut bloku se uklada i primo do predmetu
        		predmet.setStatut(blok.getStatut());
        		predmet.getBloky().put(blok.getBlokidno(),blok);
        		// The map is keyed by subject key, so a later subject with the same key replaces
        		// the earlier entry here, although both were still added to their blocks.
        		vizualizace.getPredmetyPlanu().put(predmet.getKey(), predmet);
        		blok.pridejPredmet(predmet);
        		vizualizace.addPredmet(predmet);
            }
        }
        
        // Seradime roky
        Collection _rocniky = vizualizace.getmRocniky().values();
        // Years are sorted by Rocnik's natural order, then each year's winter, summer and
        // undefined lists are sorted separately.
        List foo = new ArrayList(_rocniky);
        Collections.sort(foo);
        for (int i = 0; i < foo.size(); i++) {
        	Rocnik rocnik = (Rocnik) foo.get(i);
        	Collections.sort(rocnik.getZs());
        	Collections.sort(rocnik.getLs());
        	Collections.sort(rocnik.getUndefined());
        }
        vizualizace.setRocniky(foo);
        return vizualizace;
    }
    
	/**
	 * Plans are loaded for rokZapisu in pre-enrolment mode and for rok otherwise. The states are
	 * then fetched for both years before subjects are placed.
	 */
	public Vizualizace setup(String osCislo, String rokZapisu, String rok, String lang, List predmety, boolean predzapis) {
        List plany = initPlany(osCislo, predzapis ? rokZapisu : rok, lang);
    	Map mPlany = new HashMap();
    	
    	List children = new ArrayList();
    	
        Vizualizace vizualizace = new Vizualizace();
        
        for (int i = 0; i < plany.size(); i++) {
            Plan plan = (Plan)plany.get(i);
            mPlany.put(plan.getStplidno(), plan);
        }
        
        // Uloz plany
        vizualizace.setPlany(mPlany);
        
        logger.info("Nacteny predmety pro uzivatele: " +
        		osCislo + " pocet: " + predmety.size());
        
        // Inferuj umisteni predmetu, pokud nema bloky dodelej "bezPlanu"
        Blok bezPlanu = new Blok();
        bezPlanu.setStatut("X");
        bezPlanu.setBlokidno(new Integer(-1));
        
        // vizualizace is passed to this call before the placement loop, which then reads its state
        // map by subject key, so this call must stay ahead of the loop.
        studentDAO.selectVizualizacePredmetyZnamky(osCislo, rokZapisu, rok, vizualizace);
        
        // Only first occurrences of a subject key are collected here and added to vizualizace in
        // the second pass.
        List bar = new ArrayList(predmety.size());
        // Pro kazdy predmet
    	for (int i = 0; i < predmety.size(); i++) {
        	Predmet predmet = (Predmet) predmety.get(i);
        	// As in the public variant, a subject whose plan or block id is not among the loaded
        	// plans makes plan or blok null and throws.
        	Plan plan = (Plan)mPlany.get(predmet.getStplidno());
        	Blok blok = plan.getBloky().get(predmet.getBlokidno());
            // A key already placed means the same subject occurs in another block or plan. The new
            // placement is attached to the first Predmet object instead of creating a second one.
            if (vizualizace.getPredmetyPlanu().containsKey(predmet.getKey())) {
            	// Predepiseme umisteni predmetu
            	Predmet _predmet = (Predmet) vizualizace.getPredmetyPlanu().get(predmet.getKey());
        		UmisteniPredmetuVBloku umisteniPredmetuVBloku = new UmisteniPredmetuVBloku(predmet,blok);
        		umisteniPredmetuVBloku.setRocnik(predmet.getRocnik());
        		umisteniPredmetuVBloku.setSemestr(predmet.getSemestr());
        		umisteniPredmetuVBloku.setStatut(blok.getStatut());
        		umisteniPredmetuVBloku.setPredmet(_predmet);
        		// States are credited to a block only once per subject: the first object's states
        		// are reset with setZapocitano(false) and credited only if this block is not yet
        		// in its block map.
        		if (!_predmet.getBloky().containsKey(blok.getBlokidno())) {
        			// Pridej stavy predmetu k bloku
        			List stavy = _predmet.getStavy();
					if (stavy != null) {
						for (int j = 0; j < stavy.size(); j++) {
							StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(j);
							stavPredmetu.setZapocitano(false);
							blok.pripoctiPredmet(predmet,
									stavPredmetu, vizualizace);
						}
					}
        			_predmet.getBloky().put(blok.getBlokidno(), blok);
        		}
        		_predmet.getUmisteniPredmetuVBlocich().add(umisteniPredmetuVBloku);
        		_predmet.getPlany().put(plan.getStplidno(), plan);
        		// Statuses are keyed by plan id, so a subject placed in two blocks of one plan
        		// keeps the status of the block processed last.
        		_predmet.getStatuty().put(plan.getStplidno(), blok.getStatut());
        		
            } else {
        		// First occurrence: the subject records its own placement, plan, block and status
        		// and becomes the entry for its key.
        		UmisteniPredmetuVBloku umisteniPredmetuVBloku = new UmisteniPredmetuVBloku(predmet,blok);
        		umisteniPredmetuVBloku.setRocnik(predmet.getRocnik());
        		umisteniPredmetuVBloku.setSemestr(predmet.getSemestr());
        		umisteniPredmetuVBloku.setStatut(blok.getStatut());
        		umisteniPredmetuVBloku.setPredmet(predmet);
        		predmet.getUmisteniPredmetuVBlocich().add(umisteniPredmetuVBloku);
        		// Statut bloku se uklada i primo do predmetu
        		predmet.setStatut(blok.getStatut());
        		predmet.getPlany().put(plan.getStplidno(), plan);
        		predmet.getBloky().put(blok.getBlokidno(),blok);
                predmet.getStatuty().put(plan.getStplidno(), blok.getStatut());
                vizualizace.getPredmetyPlanu().put(predmet.getKey(), predmet);
                // States loaded for this key are appended to any states the subject already had.
                // If it had none, the loaded list itself is assigned, so the subject and the state
                // map then share one list object.
                List stavy = (List) vizualizace.getStavyPredmetu().get(predmet.getKey());

				if (predmet.getStavy() != null) {
					if (stavy != null)
						predmet.getStavy().addAll(stavy);
				} else {
					predmet.setStavy(stavy);
				}
                // Pridej stavy predmetu k bloku
				if (stavy != null) {
					for (int j = 0; j < stavy.size(); j++) {
						StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(j);
						blok.pripoctiPredmet(predmet,
								stavPredmetu, vizualizace);
					}
				} else {
                    // With no states under its own key, the subject may inherit states from its
                    // predecessor's key, and a recognised subject is marked "U" either way.
                    if (predmet.isUznano())
                        predmet.setStav("U");
					// pridame stavy s predchudcu
					boolean pridan = false;
					// Prevzate stavy predchudce se odstrani z mapy stavu predmetu.
					if (predmet.getPredchudce() != null) {
						stavy = (List) vizualizace
								.getStavyPredmetu().get(
										predmet.getPredchudce());
						
						if (stavy != null) {
							
							for (int j = 0; j < stavy.size(); j++) {
								StavPredmetu stavPredmetu = (StavPredmetu) stavy
										.get(j);
								// Uznani se primi na predchudce
								if (predmet.isUznano()) {
									stavPredmetu.setUznano(true);
									predmet.setStav("U");
								}
								// A predecessor state with isJedznamky gives the subject one new
								// absolved state and stav "A", adds it to the block, and stops
								// scanning at that first such state.
								if (stavPredmetu.isJedznamky()) {
									if (predmet.getStavy() == null)
										predmet.setStavy(new ArrayList());
									StavPredmetu _sp = new StavPredmetu();
									_sp.setAbsolvovano(true);
									predmet.getStavy().add(_sp);
									predmet.setStav("A");
									blok.pridejPredmet(predmet);
									pridan = true;
									stavPredmetu.setZapocitano(true);
									break;
								} else {
									pridan = true;
									// Other predecessor states are credited to this block, become
									// this subject's state list, and the predecessor key is
									// removed from the map so the outside-plan pass below skips
									// them. The local list keeps iterating after the removal, and
									// repeated removes are harmless.
									blok.pripoctiPredmet(predmet,
											stavPredmetu, vizualizace);
									predmet.setStavy(stavy);
									vizualizace
											.getStavyPredmetu().remove(
													predmet.getPredchudce());
								}
							}
						}
					}
					
                	if (!pridan) {
                		// When nothing was credited, the object returned by pridejPredmet replaces
                		// the local reference, and that object is what gets collected below.
                		predmet = blok.pridejPredmet(predmet);
                	}
                }
                    bar.add(predmet);
                    
            }
        }
        
        // The second pass runs after every placement, so each collected subject is counted and
        // added once with its final states; failed subjects increment a short counter.
        for (int i = 0; i < bar.size(); i++) {
        	Predmet predmet = (Predmet) bar.get(i);
            	
        	if (predmet.isNesplneno()) {
	   			vizualizace.setNesplnenePredmety((short)(vizualizace.getNesplnenePredmety() + 1));
	   		}
        	vizualizace.addPredmet(predmet);
        	
        }

		bezPlanu.setNazev("Blok p\u0159edm\u011bt\u016f bez studijn\u00edho pl\u00e1nu");
        vizualizace.setBezPlanu(bezPlanu);
        
        
        // Whatever remains in the state map belongs to no plan subject. Each such state becomes
        // its own Predmet in the synthetic block: a list of three ordinary states yields three
        // subjects, while a state with isJedznamky creates one subject without a department and
        // ends that list.
        Collection predmetyMimoPlan = vizualizace.getStavyPredmetu().values();
        
        Iterator iterator = predmetyMimoPlan.iterator();
        while (iterator.hasNext()) {
        	List stavy = (List) iterator.next();
        	for (int i = 0; i < stavy.size(); i++) {
        		StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(i);
                if (!vizualizace.getPredmetyPlanu().containsKey(Predmet.createKey(stavPredmetu.getKatedra(), stavPredmetu.getZkratka()))) {
                        Predmet predmet = new Predmet();
                        if (stavPredmetu.isJedznamky()) {
                            predmet.setZkratka(stavPredmetu.getZkratka());
                        } else {
                            predmet.setKatedra(stavPredmetu.getKatedra());
                            predmet.setZkratka(stavPredmetu.getZkratka());
                        }
                        predmet.setRocnik(stavPredmetu.getRocnik());
                        predmet.setSemestr(stavPredmetu.getSemestr());
                        predmet.setNazev(stavPredmetu.getCzNazev());
                        predmet.setKredity(stavPredmetu.getKredity());
                        predmet.setRozsah(stavPredmetu.getRozsah());
                        predmet.setTypZkSlovne(stavPredmetu.getTypZkSlovne());
                        // Rok varianty je rok zapisu, jinak posledni 4 znaky data absolvovani
                        if (stavPredmetu.getDatumAbsolvovani() == null) {
                            predmet.setRokVarianty(rokZapisu);
                        } else {
                            // Takes the last four characters of the completion date string; a
                            // string shorter than four characters would throw
                            // StringIndexOutOfBoundsException.
                            predmet.setRokVarianty(stavPredmetu.getDatumAbsolvovani().substring(stavPredmetu.getDatumAbsolvovani().length() - 4));
                        }
                        predmet.setStatut("X");
                        predmet.setTypZk(stavPredmetu.getTypZk());
                        if (stavPredmetu.isZapsano()) {
                            predmet.setStav("Z");
                        }
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(stavPredmetu);
                        predmet.setStavy(arrayList);
                        bezPlanu.pripoctiPredmet(predmet, stavPredmetu, vizualizace);
                        UmisteniPredmetuVBloku umisteniPredmetuVBloku = new UmisteniPredmetuVBloku(predmet,bezPlanu);
                		umisteniPredmetuVBloku.setRocnik(predmet.getRocnik());
                		umisteniPredmetuVBloku.setSemestr(predmet.getSemestr());
                		umisteniPredmetuVBloku.setStatut("X");
                		umisteniPredmetuVBloku.setPredmet(predmet);
                		predmet.getUmisteniPredmetuVBlocich().add(umisteniPredmetuVBloku);
                        predmet.setStatut("X");
                        vizualizace.addPredmet(predmet);
                        if (stavPredmetu.isJedznamky()) {
                        	break;
                        }
                    }
                }
            }
        
        // Oznaceni splnenych vylucujicich predmetu
        Iterator it = vizualizace.getPredmety().keySet().iterator();
        while (it.hasNext()) {
        	String key = (String) it.next();
        	Predmet predmet = (Predmet)vizualizace.getPredmety().get(key);
            List vylocenePredmety = (List)PredzapisManagerImpl.INSTANCE.getVylucujiciPredmety().get(key);
            // Pro tento predmet jsou dane vylucene
            boolean abs = false;
            boolean nesplneny = false;
            boolean nic = false;
            boolean nevyplneny = false;
            String stav = null;
            if (predmet.getStavy() != null) {
                for (int y0=0; y0<predmet.getStavy().size(); y0++) {
                	StavPredmetu stavPredmetu = (StavPredmetu) predmet.getStavy().get(y0);
    				// Nesplneny stav bez pokusu je dosud nevyplneny vysledek
    				if ("N".equals(stavPredmetu.getStav()))
    					if (stavPredmetu.getPokus() == null)
    						nevyplneny = true;
    					else
    						nesplneny = true;
    				
    				if (stavPredmetu.isAbsolvovano() || stavPredmetu.isUznano()) {
    					abs = true;
    				}
                    
                }
            } else {
            	nic = true;
            }
            
            // Predmet bez stavu nebo absolvovany vylucene predmety neoznacuje
            if (vylocenePredmety != null) {
            	// Each subject in this subject's exclusion list gets mark "1" under this key, but
            	// only if this subject has states and none of them is absolved or recognised.
            	if (!nic && !abs) {
                for (int i = 0; i < vylocenePredmety.size(); i++) {
                    String _key = (String) vylocenePredmety.get(i);
                    Predmet _predmet = ((Predmet)vizualizace.getPredmety().get(_key));
                    if (_predmet != null) {
                    	if (_predmet.getSplneneVyloucenePredmety() == null)
                    		_predmet.setSplneneVyloucenePredmety(new HashMap());
                    	
                    	
                    	_predmet.getSplneneVyloucenePredmety().put(key, "1");
                    }
                }
            	}
            }
            
            // Predmety vylucujici se k tomuto predmetu, pokud neni nesplneny
            List list = PredzapisManagerImpl.INSTANCE.getVylucujiciKPredmetum().get(key);
            if (list != null) {
            	// The reverse list is processed only if there are states and no failed attempt.
            	// For states [absolved, "N" without attempt], "2" is written and then overwritten
            	// by "3".
            	if (!nic && !nesplneny) {
                    for (int i = 0; i < list.size(); i++) {
                        String _key = (String) list.get(i);
                        Predmet _predmet = ((Predmet)vizualizace.getPredmety().get(_key));
                        if (_predmet != null) {
                        	if (_predmet.getSplneneVyloucenePredmety() == null)
                        		_predmet.setSplneneVyloucenePredmety(new HashMap());
                        	if (abs) {
                            	_predmet.getSplneneVyloucenePredmety().put(key, "2");
                        	}
                        	if (nevyplneny) {
                            	_predmet.getSplneneVyloucenePredmety().put(key, "3");
                        	}
                        }
                    }
            	}
            }
        }

        // Seradime roky
        Collection _rocniky = vizualizace.getmRocniky().values();
        // Unlike the public variant, each year sorts itself through Rocnik.sort().
        List foo = new ArrayList(_rocniky);
        Collections.sort(foo);
        
        for (int i = 0; i < foo.size(); i++) {
        	Rocnik rocnik = (Rocnik) foo.get(i);
        	rocnik.sort();
        	
        }
        vizualizace.setRocniky(foo);
        
        // Selected subjects for rokZapisu are loaded after the exclusion pass, so the states added
        // here do not affect those marks.
        List vybranePredmety = grafickyPredzapisDAO.selectVybranePredmety(osCislo, rokZapisu);
        
        for (int i = 0; i < vybranePredmety.size(); i++) {
        	VybranyPredmet vybranyPredmet = (VybranyPredmet) vybranePredmety.get(i);
        	vizualizace.getVybranePredmety().put(vybranyPredmet.getKey(), vybranyPredmet);
            Predmet predmet;
            String key = Predmet.createKey(vybranyPredmet.getPrac_zkr(), vybranyPredmet.getZkr_predm());
            // A plan subject wins over a non-plan subject with the same department and code key; a
            // match gets a selected state and stav "V".
            predmet = (Predmet) vizualizace.getPredmetyPlanu().get(key);
            if (predmet == null) { 
            	predmet = (Predmet) vizualizace.getPredmety().get(key);
            }
            if (predmet != null) {
                StavPredmetu stavPredmetu = vybranyPredmet.createStavPredmetu();
                if (predmet.getStavy() == null) {
                    predmet.setStavy(new ArrayList());
                }
                predmet.getStavy().add(stavPredmetu);
                predmet.setStav("V");
                predmet.setSmiMazat(vybranyPredmet.isSmiMazat());
            } else {
                // A selection with no matching subject becomes a new subject with year and statut
                // "X", added through pridejPredmet rather than addPredmet.
                predmet = new Predmet();
                predmet.setKatedra(vybranyPredmet.getPrac_zkr());
                predmet.setZkratka(vybranyPredmet.getZkr_predm());
                predmet.setKredity(vybranyPredmet.getKredity());
                predmet.setSemestr(vybranyPredmet.getSemestr());
                predmet.setRocnik("X");
                predmet.setStatut("X");
                predmet.setRozsah(vybranyPredmet.getRozsah());
                predmet.setTypZkSlovne(vybranyPredmet.getTypZkSlovne());
                predmet.setNazev(vybranyPredmet.getCzNazev());
                predmet.setSmiMazat(vybranyPredmet.isSmiMazat());
                StavPredmetu stavPredmetu = vybranyPredmet.createStavPredmetu();
                if (predmet.getStavy() == null) {
                    predmet.setStavy(new ArrayList());
                }
                predmet.getStavy().add(stavPredmetu);
                predmet.setStav("V");
                vizualizace.pridejPredmet(predmet);
            }
        	
        }
        
        // Credit totals are computed here only outside pre-enrolment; setupPredzapis does its own
        // pass for rokZapisu, so nothing is counted twice.
        if (!predzapis) {
    		List list = studentDAO.selectVizualizaceKredity(osCislo, rok);
    		Map kredity = null;
    		for (int i = 0; i < list.size(); i++) {
    			kredity = (Map) list.get(i);

    			String delka = (String) kredity.get("STAND_DELKA");

    			// Row order matters: a PROGRAM row for the year overwrites max, while OBOR rows
    			// add to it. For example, OBOR 10 then PROGRAM 180 ends at 180, but PROGRAM 180
    			// then OBOR 10 ends at 190.
    			if ("OBOR".equals(delka)
    					&& rok.equals((String) kredity.get("ROK_PLATNOSTI"))) {
    				// Pripoctene kredity musime zapocit do celkoveho limitu
    				vizualizace.setMax(vizualizace.getMax() + ((BigDecimal) kredity.get("LIMIT_CRD")).intValue());
    			} else if ("PROGRAM".equals(delka)
    					&& rok.equals((String) kredity.get("ROK_PLATNOSTI"))) {
    				vizualizace.setMax(((BigDecimal) kredity.get("LIMIT_CRD")).intValue());
    			}
    			
    			// These three sums cover every row regardless of ROK_PLATNOSTI, and the three
    			// columns must be non-null.
    			vizualizace.setUnblock(vizualizace.getUnblock() + ((BigDecimal) kredity.get("UNBLOCK_CRD")).floatValue());
    			vizualizace.setAbsolvovano(vizualizace.getAbsolvovano() + ((BigDecimal) kredity.get("KREDITY_DOS")).floatValue());
    			vizualizace.setUznano(vizualizace.getUznano() + ((BigDecimal) kredity.get("KREDITY_ZAPS")).floatValue());
    	    }
    		// PROPUSTKY is taken from the last row only; an empty result leaves kredity null and
    		// skips it.
    		if ((kredity != null) && kredity.get("PROPUSTKY") != null)
    			vizualizace.setPropustky(((BigDecimal) kredity.get("PROPUSTKY")).intValue());
        }
        
    	
    	return vizualizace;
    }

	public Vizualizace setupPredzapis(String osCislo, String rokZapisu, String akRok, String lang, List predmety) {
		
		// Pre-enrolment mode loads the plans for rokZapisu and skips setup's own credit pass,
		// which this method repeats below for rokZapisu.
		Vizualizace vizualizace = setup(osCislo, rokZapisu, akRok, lang, predmety, true);
		
		List zapisy = studentDAO.selectZapisyStudenta(osCislo, rokZapisu); 
		for (int i = 0; i < zapisy.size(); i++) {
			
			Map map = (Map) zapisy.get(i);
			
			String katedra = map.get("PRAC_ZKR").toString();
			String predmet =  map.get("ZKR_PREDM").toString();
			String semestr = map.get("SEMESTR").toString();
			String typ = map.get("TYP").toString();
			String platnost = (String) map.get("PLATNOST");
			String statut = (String) map.get("STATUT");
			String owner = (String) map.get("OWNER");
			String stplidno = map.get("STPLIDNO") == null ? null : map.get("STPLIDNO").toString();
			
			
			// Only "ZS" selects the winter list; any other semester value, null included, searches
			// the summer list.
			Iterator it =  "ZS".equals(semestr) ? vizualizace.getZsPredmety().iterator() : vizualizace.getLsPredmety().iterator();
			
			
			//  key je katedra/predmet/semestr
			vizualizace.getOwners().put(katedra + "/" + predmet + "/" + semestr, owner);
			
			Predmet _predmet = null;
			while (it.hasNext()) {
				_predmet = (Predmet) it.next();
				// The code is matched by suffix, so the row code "PA" matches the subject codes
				// "PA" and "XPA", and every match in the list is updated, not only the first.
				if (_predmet.getKatedra().equals(katedra) && _predmet.getZkratka().endsWith(predmet)) {
					_predmet.setStatut(statut);
					if (stplidno != null)
						_predmet.setStplidno(Integer.valueOf(stplidno));
					// The counters are set to 1, not incremented: type "Z" marks an enrolled
					// action, and any other type marks an action that is blocked when PLATNOST is
					// "B".
					if ("Z".equals(typ))
						_predmet.setPocetZapsanychAkci((short) 1);
					else {
						if ("B".equals(platnost))
							_predmet.setBlokovan(true);
						_predmet.setPocetAkci((short) 1);
					}
				}
			}
		}
		
		
		// Proved kontrolu vybranych predmetu
		Iterator it;
		Predmet _predmet;
		it = vizualizace.getZsPredmety().iterator();
		String key;
		VybranyPredmet vybranyPredmet;
		
		while (it.hasNext()) {
			_predmet = (Predmet) it.next();
			key = _predmet.getKey() + "ZS";
			// Predmet s akci, ktery neni zapsany ani vybrany, se ulozi jako vybrany
			if (_predmet.getPocetAkci() != 0 && _predmet.getPocetZapsanychAkci() == 0 && !vizualizace.getVybranePredmety().containsKey(key)) {
				// The id is fetched before the insert, so a failed insert still consumes one
				// value. The inserted record is not added to vizualizace's selected map.
				vybranyPredmet = _predmet.createVybranyPredmet(new Long(grafickyPredzapisDAO.getNextSvpridno()), "ZS", osCislo, _predmet.getStatut(), _predmet.getStplidno());
				try {
					grafickyPredzapisDAO.insertVybranyPredmet(vybranyPredmet);
					logger.info("Vlozen zapsany predmet z taskarice 2: " + vybranyPredmet);
				} catch (Exception e) {
					// SQLException code 20561 ends the winter loop silently, other exceptions are
					// logged and the loop continues, and the summer loop below runs in either
					// case.
					if (e instanceof java.sql.SQLException  && ((SQLException) e).getErrorCode() == 20561) {
						break;
					} else {
						logger.error("Chyba pri vkladani vybraneho predmetu: " + vybranyPredmet, e);
					}
				}
			}
		}
		it = vizualizace.getLsPredmety().iterator();

		while (it.hasNext()) {
			_predmet = (Predmet) it.next();
			key = _predmet.getKey() + "LS";
			// Same rule as the winter loop, checked against the key plus "LS".
			if (_predmet.getPocetAkci() != 0 && _predmet.getPocetZapsanychAkci() == 0 && !vizualizace.getVybranePredmety().containsKey(key)) {
				vybranyPredmet =_predmet.createVybranyPredmet(new Long(grafickyPredzapisDAO.getNextSvpridno()), "LS", osCislo, _predmet.getStatut(), _predmet.getStplidno());
				try {
					grafickyPredzapisDAO.insertVybranyPredmet(vybranyPredmet);
					logger.info("Vlozen zapsany predmet z taskarice 2: " + vybranyPredmet);
				} catch (Exception e) {
					if (e instanceof java.sql.SQLException  && ((SQLException) e).getErrorCode() == 20561) {
						break;
					} else {
						logger.error("Chyba pri vkladani vybraneho predmetu: " + vybranyPredmet, e);
					}
				}
			}
		}
		
		// Same OBOR/PROGRAM rule as in setup, but matched against rokZapisu, whose rows are loaded
		// here.
		List list = studentDAO.selectVizualizaceKredity(osCislo, rokZapisu);
		Map kredity = null;
		for (int i = 0; i < list.size(); i++) {
			kredity = (Map) list.get(i);

			String delka = (String) kredity.get("STAND_DELKA");

			if ("OBOR".equals(delka)
					&& rokZapisu.equals((String) kredity.get("ROK_PLATNOSTI"))) {
				// Pripoctene kredity musime zapocit do celkoveho limitu
				vizualizace.setMax(vizualizace.getMax() + ((BigDecimal) kredity.get("LIMIT_CRD")).intValue());
			} else if ("PROGRAM".equals(delka)
					&& rokZapisu.equals((String) kredity.get("ROK_PLATNOSTI"))) {
				vizualizace.setMax((((BigDecimal) kredity.get("LIMIT_CRD")).intValue()));
			}
			
			vizualizace.setUnblock(vizualizace.getUnblock() + ((BigDecimal) kredity.get("UNBLOCK_CRD")).floatValue());
			vizualizace.setAbsolvovano(vizualizace.getAbsolvovano() + ((BigDecimal) kredity.get("KREDITY_DOS")).floatValue());
			vizualizace.setUznano(vizualizace.getUznano() + (((BigDecimal) kredity.get("KREDITY_ZAPS")).floatValue()));
			
	    }
		
		// Propustky a nasobky se berou z posledniho zaznamu
		if (kredity != null) {
			// After the loop kredity holds the last row. PROPUSTKY is optional, but NASOBKY must
			// be non-null, and an empty result skips both.
			if (kredity.get("PROPUSTKY") != null)
				vizualizace.setPropustky(((BigDecimal) kredity.get("PROPUSTKY")).intValue());
			
			vizualizace.setNasobky(((BigDecimal) kredity.get("NASOBKY")).intValue());
			
		}
    	return vizualizace;
    }

	/**
	 * @param studentDAO the studentDAO to set
	 */
	public void setStudentDAO(StudentDAO studentDAO) {
		// initPlany and setup dereference studentDAO, and setup and setupPredzapis also use
		// grafickyPredzapisDAO, so both must be set before those calls.
		this.studentDAO = studentDAO;
	}

	/**
	 * @param grafickyPredzapisDAO the grafickyPredzapisDAO to set
	 */
	public void setGrafickyPredzapisDAO(GrafickyPredzapisDAO grafickyPredzapisDAO) {
		this.grafickyPredzapisDAO = grafickyPredzapisDAO;
	}

	/**
	 * @param cache the cache to set
	 */
	public void setCache(Cache cache) {
		this.cache = cache;
	}

	/**
	 * @param predzapisManager the predzapisManager to set
	 */
	public void setPredzapisManager(PredzapisManager predzapisManager) {
		this.predzapisManager = predzapisManager;
	}

	/**
	 * @param parametryStaguManager the parametryStaguManager to set
	 */
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

    
}
