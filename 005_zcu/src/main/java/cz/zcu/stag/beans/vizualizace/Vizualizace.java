/*
 * Gathers a student's subjects for display and tracks enrolment changes to them. pridejPredmet and
 * addPredmet index each Predmet by year in mRocniky, by id in predmety and, when its Rocnik holds
 * no earlier match, by key in predmetyPlanu; when a match exists, the new subject's plan block is
 * attached to the earlier subject instead. addPredmet also sums credits from the subject's state
 * records into the counters and files enrolled subjects under the winter or summer list.
 * zapsatPredmet and odzapsatPredmet enrol and unenrol a subject at runtime: they update the
 * semester lists, the subject's state records, its block in plany and the selected-subject flags.
 * Plans must be placed in plany before subjects are added, or block lookups find nothing.
 */
package cz.zcu.stag.beans.vizualizace;

import cz.zcu.stag.dao.student.predzapis.VybranyPredmet;
import cz.zcu.stag.dao.student.predzapis.VysledekZapisu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class Vizualizace {

	/**
	 * Maps a study-plan id (getStplidno) to its Plan, whose getBloky map is keyed by getBlokidno.
	 */
	Map plany = new HashMap();
	
	/**
	 * Enrolled subjects for semester "ZS"; every other semester value is routed to lsPredmety.
	 */
	List zsPredmety = new ArrayList();
	
	List lsPredmety = new ArrayList();
	
	/**
	 * Only the values, VybranyPredmet entries, are read here; they are matched on semester,
	 * subject abbreviation and department.
	 */
	Map vybranePredmety = new HashMap();
	
	Map svpr = new HashMap();
	
	Map predmety = new HashMap();
	
	Blok bezPlanu = null;

	Map mRocniky = new HashMap();
	
	List rocniky = new ArrayList();
	
	/**
	 * Credit totals that only addPredmet accumulates; each record's credits go to at most one of
	 * them.
	 */
	float absolvovano = 0.0f;
	
    float zapsano = 0.0f;
    
    float uznano=0.0f;
    
    float studuje = 0.0f;
    
    float unblock = 0.0f;

    int max=0;
    
    /**
     * Keyed by getKey and read first by zapsatPredmet, so only a subject that was first in its
     * Rocnik can be found here.
     */
    private Map predmetyPlanu = new HashMap();
    
    private Map stavyPredmetu = new HashMap();

    private static final Logger logger=Logger.getLogger(Vizualizace.class);
    /**
     * Read once at class load, so changing the log level afterwards does not toggle these debug
     * messages.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
	/**
	 * Every subject in the semester list that matches both abbreviation and department is removed
	 * and reset to state "N". For that subject, only its enrolled records for the given rok are
	 * dropped, so records from other years stay.
	 */
	public void odzapsatPredmet(String predmet, String katedra, String rok, String semestr, boolean normalniPredzapis) {
    
    	Iterator it = null;
    	if (semestr.equals("ZS")) it = this.getZsPredmety().iterator();
    	else it = this.getLsPredmety().iterator();
    	
    	while(it.hasNext()) {
    		Predmet _predmet = (Predmet) it.next();
    		if (_predmet.getZkratka().equals(predmet) && _predmet.getKatedra().equals(katedra)) {
    			// Removing through the iterator lets the loop keep walking the same list without a
    			// ConcurrentModificationException.
    			it.remove();
    			if (isDebugEnabled) logger.debug("Predmet odstranen ze seznamu zapsanych.");
    			Iterator it1 = _predmet.getStavy().iterator();
    			while (it1.hasNext()) {
    				StavPredmetu stavPredmetu = (StavPredmetu) it1.next();
    				if (stavPredmetu.isZapsano()) {
    					if (stavPredmetu.getRok().equals(rok)) {
    						if (isDebugEnabled) logger.debug("Stav predmetu odstranen.");
    						it1.remove();
    					}
    				}
    			}
    			
    			_predmet.setStav("N");
    	    	Plan plan = (Plan) plany.get(_predmet.getStplidno());
    	    	if (plan != null) {
    	    		// The block is taken from the subject's own plan, as in zapsatPredmet, so the
    	    		// block that counted the subject is the one it leaves.
    	    		Blok blok = (Blok) plan.getBloky().get(_predmet.getBlokidno());
    	    		blok.odstranitPredmet(_predmet);
    	    	}
    		}
    	}

    	// Outside normal pre-enrolment the selection entries are kept but flagged as not enrolled,
    	// rather than removed.
    	if (!normalniPredzapis) {
	    	it = this.getVybranePredmety().values().iterator();
	    	while(it.hasNext()) {
	    		VybranyPredmet vybranyPredmet = (VybranyPredmet) it.next();
	    		if (vybranyPredmet.getSemestr().equals(semestr) && vybranyPredmet.getZkr_predm().equals(predmet) && vybranyPredmet.getPrac_zkr().equals(katedra)) {
	    			vybranyPredmet.setZapsano(false);
	    			if (isDebugEnabled) logger.debug("Predmet odstranen ze seznamu vybranych.");
	    		}
	    	}
    	}
    	
    }
	
    /**
     * The key is resolved from predmetyPlanu first and then from the search results. The subject
     * gets a new enrolled record for its variant year and state "Z", and joins its block's totals.
     * An enrolment result, when given, is placed first in the state list and marks the matching
     * selections as enrolled.
     */
    public void zapsatPredmet(String key, List vyhledanePredmety, String semestr, VysledekZapisu vysledekZapisu) {
    	
    	Predmet predmet =(Predmet) this.getPredmetyPlanu().get(key);
    	
    	// not part of the study plan: look it up among the searched subjects
    	if (predmet == null) {
    		Iterator it = vyhledanePredmety.iterator();
    		while (it.hasNext()) {
    			Predmet _predmet = (Predmet) it.next();
    			if (_predmet.getKey().equals(key)) {
    				predmet = _predmet;
    				break;
    			}
    		}
    	}
    	
    	// Unlike addZapsanyPredmet, this adds without a contains check, so enrolling the same
    	// subject twice lists it twice.
    	if (semestr.equals("ZS")) this.getZsPredmety().add(predmet);
    	else this.getLsPredmety().add(predmet);
    	if (predmet.getStavy()==null) predmet.setStavy(new ArrayList(1));
    	// A subject whose plan is not in plany has no block to update, as in odzapsatPredmet, which
    	// skips it.
    	Plan plan = (Plan) plany.get(predmet.getStplidno());
    	Blok blok = plan != null ? (Blok) plan.getBloky().get(predmet.getBlokidno()) : null;
        
    	StavPredmetu stavPredmetu = new StavPredmetu();
    	stavPredmetu.setRok(predmet.getRokVarianty());
    	stavPredmetu.setZapsano(true);
    	stavPredmetu.setKatedra(predmet.getKatedra());
    	stavPredmetu.setZkratka(predmet.getZkratka());
    	stavPredmetu.setKredity(predmet.getKredity());
    	predmet.getStavy().add(stavPredmetu);
        predmet.setStav("Z");
    	
        // The Vizualizace itself is passed so the block can work with this object while adding the
        // subject.
        if (plan != null) blok.pripoctiPredmet(predmet, stavPredmetu, this);

        if (vysledekZapisu != null) {
    		// Index 0 puts the enrolment result ahead of the record added just above, so a subject
    		// ends with e.g. [result, enrolled record].
    		predmet.getStavy().add(0, vysledekZapisu.createStavPredmetu());
    		Iterator it = this.getVybranePredmety().values().iterator();
    		while(it.hasNext()) {
    			VybranyPredmet vybranyPredmet = (VybranyPredmet) it.next();
    			// Selections are matched on the result's subject and department, not on the
    			// predmet's own fields.
    			if (vybranyPredmet.getSemestr().equals(semestr) && vybranyPredmet.getZkr_predm().equals(vysledekZapisu.getPredmet()) && vybranyPredmet.getPrac_zkr().equals(vysledekZapisu.getKatedra())) {
    				vybranyPredmet.setZapsano(true);
        			if (isDebugEnabled) logger.debug("Predmet odstranen ze seznamu vybranych.");
    			}
    		}
    	}
        
    }
	
	public Map getSvpr() {
		return svpr;
	}

	public void setSvpr(Map svpr) {
		this.svpr = svpr;
	}

	public Map getPredmety() {
		return predmety;
	}

	public void setPredmety(Map predmety) {
		this.predmety = predmety;
	}

	public Map getVybranePredmety() {
		return vybranePredmety;
	}

	public void setVybranePredmety(Map vybranePredmety) {
		this.vybranePredmety = vybranePredmety;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setUnblock(float unblock) {
		this.unblock = unblock;
	}

	public float getZapsano() {
		return zapsano;
	}

	public float getUznano() {
		return uznano;
	}

	public float getStuduje() {
		return studuje;
	}

	public float getUnblock() {
		return unblock;
	}

	public float getAbsolvovano() {
		return absolvovano;
	}

	public Map getStavyPredmetu() {
		return stavyPredmetu;
	}

	public void setStavyPredmetu(Map stavyPredmetu) {
		this.stavyPredmetu = stavyPredmetu;
	}

	public Map getmRocniky() {
		return mRocniky;
	}

	public void setmRocniky(Map mRocniky) {
		this.mRocniky = mRocniky;
	}

	public List getRocniky() {
		return rocniky;
	}

	public void setRocniky(List rocniky) {
		this.rocniky = rocniky;
	}
	
	/**
	 * Indexes a subject like addPredmet does, but adds nothing to the credit counters or semester
	 * lists.
	 */
	public void pridejPredmet(Predmet predmet) {
		Rocnik rocnik = (Rocnik) mRocniky.get(predmet.getRocnik());
		if (rocnik == null) {
			rocnik = new Rocnik();
			rocnik.setCislo(predmet.getRocnik());
			mRocniky.put(rocnik.getCislo(), rocnik);			
		}
		Predmet puvodni = rocnik.addPredmet(predmet);
		if (puvodni != null) {
			Plan plan = (Plan) plany.get(predmet.getStplidno());
			if (plan != null) {
				Blok blok = (Blok) plan.getBloky().get(predmet.getBlokidno());
				if (blok != null) {
					// The contains check keeps each block listed once on the earlier subject, even
					// when the same subject is added again.
					if (!(puvodni.getBloky().contains(blok))) {
						puvodni.getBloky().add(blok);
					}
				}
			}
		}
		else predmetyPlanu.put(predmet.getKey(), predmet);
		// Entries are keyed by id, so a later subject with the same id replaces the earlier one
		// here.
		predmety.put(predmet.getId(), predmet);
	}
	
	/**
	 * Counts credits from the subject's state records, then indexes it by year, key and id.
	 */
	public void addPredmet(Predmet predmet) {
        
		List stavy = predmet.getStavy();
		StavPredmetu stavPredmetu = null;
		if (stavy != null) {	
		
		// sum up credits by the state of each record
		for (int i=0; i<stavy.size(); i++) {
			stavPredmetu = (StavPredmetu) stavy.get(i);
			// A recognised subject counts only its first record. For example, records of 5, 5 and
			// 6 credits add 5 to uznano, and the loop stops there.
			if (predmet.isUznano()) {
				uznano += stavPredmetu.getKredity();
				break;
			}
			// Otherwise each record counts once, in the first state that applies. For example, a
			// passed 4-credit record and an enrolled 6-credit record add 4 to absolvovano and 6 to
			// zapsano.
			if (stavPredmetu.isAbsolvovano()) {
				absolvovano += stavPredmetu.getKredity();
			}
			else if (predmet.isUznano()) {
				uznano += stavPredmetu.getKredity();
			}
			else if (stavPredmetu.isStuduje()) {
				studuje += stavPredmetu.getKredity();
			}
			else if (stavPredmetu.isZapsano()) {
				zapsano += stavPredmetu.getKredity();
				if (stavPredmetu.isZapsano()) {
	    			// Each enrolled record adds the subject to a list once, so two enrolled
	    			// records list it twice.
	    			if (stavPredmetu.getSemestr().equals("ZS")) zsPredmety.add(predmet);
	    	    	else lsPredmety.add(predmet);
	    		}
	    	}
		}
		}
		
		Rocnik rocnik = (Rocnik) mRocniky.get(predmet.getRocnik());
		if (rocnik == null) {
			rocnik = new Rocnik();
			rocnik.setCislo(predmet.getRocnik());
			mRocniky.put(rocnik.getCislo(), rocnik);			
		}
		Predmet puvodni = rocnik.addPredmet(predmet);
		if (puvodni != null) {
			Plan plan = (Plan) plany.get(predmet.getStplidno());
			if (plan != null) {
				Blok blok = (Blok) plan.getBloky().get(predmet.getBlokidno());
				if (blok != null) {
					if (!(puvodni.getBloky().contains(blok))) {
						puvodni.getBloky().add(blok);
					}
				}
			}
		}
		else predmetyPlanu.put(predmet.getKey(), predmet);
		predmety.put(predmet.getId(), predmet);
	}

	public Blok getBezPlanu() {
		return bezPlanu;
	}

	public void setBezPlanu(Blok bezPlanu) {
		this.bezPlanu = bezPlanu;
	}

	public Map getPredmetyPlanu() {
		return predmetyPlanu;
	}

	public void setPredmetyPlanu(Map predmetyPlanu) {
		this.predmetyPlanu = predmetyPlanu;
	}

	public List getLsPredmety() {
		return lsPredmety;
	}

	public void setLsPredmety(List lsPredmety) {
		this.lsPredmety = lsPredmety;
	}

	public Map getPlany() {
		return plany;
	}

	public void setPlany(Map plany) {
		this.plany = plany;
	}

	public List getZsPredmety() {
		return zsPredmety;
	}

	public void setZsPredmety(List zsPredmety) {
		this.zsPredmety = zsPredmety;
	}

	/**
	 * The contains check stops a subject from being listed twice in one semester.
	 */
	public void addZapsanyPredmet(Predmet predmet, String semestr) {
		if ("ZS".equals(semestr)) {
			if (!zsPredmety.contains(predmet)) zsPredmety.add(predmet);
		}
		else {
			if (!lsPredmety.contains(predmet)) lsPredmety.add(predmet);
		}		
	}
	/**
	 * List.remove(Object) drops only the first occurrence, and nothing happens if the subject is
	 * absent.
	 */
	public void removeZapsanyPredmet(Predmet predmet, String semestr) {
		if ("ZS".equals(semestr)) {
			zsPredmety.remove(predmet);
		}
		else {
			lsPredmety.remove(predmet);
		}		
	}


	
}
