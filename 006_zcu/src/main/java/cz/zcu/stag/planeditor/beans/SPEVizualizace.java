/*
 * Gathers a plan's subjects for display, grouped into SPERocnik objects in mRocniky and keyed by
 * year text. Year "X" is created in the constructor. pridejPredmet files each placement of a
 * subject into a year, creating missing years. It fills a missing block with bezPlanu and records
 * the subject in predmety. Subjects whose statut is not "X" also go into predmetyPlanu. bezPlanu
 * and rocnik are read while subjects are added, so they should be set first. The credit totals are
 * plain fields set and read from outside. equals and hashCode use only the plan.
 */
package cz.zcu.stag.planeditor.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SPEVizualizace implements Serializable {

    private transient Logger logger = Logger.getLogger(SPEVizualizace.class);

    /**
     * Captured once at construction. Both fields are transient, so after deserialization the
     * logger is null and the flag false, which skips the debug call in pridejPredmet.
     */
    private transient boolean isDebugEnabled = logger.isDebugEnabled();

    List zsPredmety = new ArrayList();
    List lsPredmety = new ArrayList();

    Map vybranePredmety = new HashMap();

    /**
     * Keyed by subject key; adding a subject with the same key replaces the earlier one.
     */
    Map<String, SPEPredmet> predmety = new HashMap<String, SPEPredmet>();

    /**
     * Block given to placements that have none; it stays null until setBezPlanu is called.
     */
    SPEBlok bezPlanu = null;

    SPEPlan plan;

    // rocniky
    Map<String, SPERocnik> mRocniky = new HashMap<String, SPERocnik>();
    List<SPERocnik> speRocniky = new ArrayList<SPERocnik>();

    float absolvovano = (float) 0.0;
    float zapsano = (float) 0.0;
    float uznano = (float) 0.0;
    float studuje = (float) 0.0;
    float unblock = (float) 0.0;
    float dosazeno = (float) 0.0;
    int max = 0;

    /**
     * Keeps the first subject added for each key and excludes statut "X".
     */
    private Map<String, SPEPredmet> predmetyPlanu = new HashMap<String, SPEPredmet>();
    private Map stavyPredmetu = new HashMap();
    // current year, used for subjects without a placement
    private String rocnik = "1";

    /**
     * Seeds year "X", the fallback for subjects whose current year has no entry.
     */
    public SPEVizualizace() {
        mRocniky.put("X",new SPERocnik("X"));
    }

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
    }

    public Map<String, SPEPredmet> getPredmety() {
        return predmety;
    }

    public void setPredmety(Map<String, SPEPredmet> predmety) {
        this.predmety = predmety;
    }

    /**
     * @return predmet planu s danou katedrou a zkratkou (bez roku varianty), null pokud v planu neni
     */
    public SPEPredmet getPredmetByCelaZkratka(String celaZkratka) {
        if (celaZkratka == null) {
            return null;
        }
        for (SPEPredmet predmet : predmety.values()) {
            if (celaZkratka.equals(predmet.getCelaZkratka())) {
                return predmet;
            }
        }
        return null;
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

    public Map<String, SPERocnik> getmRocniky() {
        return mRocniky;
    }

    public void setmRocniky(Map<String, SPERocnik> mRocniky) {
        this.mRocniky = mRocniky;
    }

    public List<SPERocnik> getSpeRocniky() {
        return speRocniky;
    }

    public void setSpeRocniky(List<SPERocnik> speRocniky) {
        this.speRocniky = speRocniky;
    }

    /**
     * A subject with no placements gets a made-up placement in its first block, or in bezPlanu if
     * it has no blocks, and it is filed under the current year, falling back to "X". A subject
     * with placements has each one filed under its own year (the current year when it has none),
     * and a year that is missing is created.
     */
    public void pridejPredmet(SPEPredmet predmet) {
        Iterator blokidna = predmet.getUmisteniPredmetuVBlocich().iterator();
        SPEUmisteniPredmetuVBloku umisteniPredmetuVBloku = null;
        SPERocnik rocnik = null;
        // No placements: a made-up placement is built from the subject's own statut, semester and
        // poradiBM.
        if (!blokidna.hasNext()) {
            if (isDebugEnabled) {
                logger.debug("Predmet bez rocniku. Nastavi aktualni rocnik: " + predmet.getKey());
            }
            // The first block is taken when there is one, otherwise bezPlanu.
            umisteniPredmetuVBloku = new SPEUmisteniPredmetuVBloku(predmet,
                    (predmet.getBloky().size() == 0) ? bezPlanu : predmet.getBloky().get(0));

            umisteniPredmetuVBloku.setRocnik(this.rocnik);
            umisteniPredmetuVBloku.setStatut(predmet.getStatut());
            umisteniPredmetuVBloku.setSemestr(predmet.getSemestr());
            umisteniPredmetuVBloku.setPoradi(predmet.getPoradiBM());
            // The subject also gets the current year, which addPredmet later reads.
            predmet.setRocnik(this.rocnik);
            // With only "X" present and the current year "1", there is no entry for "1", so the
            // placement goes to "X".
            rocnik = mRocniky.get(umisteniPredmetuVBloku.getRocnik());
            if (rocnik!=null) {
                rocnik.addPredmet(umisteniPredmetuVBloku);
            } else {
                rocnik = mRocniky.get("X");
                if (rocnik == null) {
                    rocnik = new SPERocnik("X");
                    mRocniky.put("X", rocnik);
                }
                rocnik.addPredmet(umisteniPredmetuVBloku);
                // The placement sits in year "X" but its rocnik still holds the current year.
                umisteniPredmetuVBloku.setRocnik(getRocnik());
            }

        } else {
            while (blokidna.hasNext()) {
                umisteniPredmetuVBloku = (SPEUmisteniPredmetuVBloku) blokidna.next();
                // A placement with no year goes to the current year, which is created when missing
                // as any other year.
                if (umisteniPredmetuVBloku.getRocnik() == null) {
                    umisteniPredmetuVBloku.setRocnik(getRocnik());
                }
                // A missing year is created and stored under its getCislo().
                rocnik = mRocniky.get(umisteniPredmetuVBloku.getRocnik());
                if (rocnik == null) {
                    rocnik = new SPERocnik(umisteniPredmetuVBloku.getRocnik());
                    mRocniky.put(rocnik.getCislo(), rocnik);
                }
                // This bezPlanu may itself be null if setBezPlanu was never called.
                if (umisteniPredmetuVBloku.getSpeBlok() == null) {
                    umisteniPredmetuVBloku.setSpeBlok(bezPlanu);
                }
                rocnik.addPredmet(umisteniPredmetuVBloku);

            }
        }

        // The subject's statut must be non-null here.
        if (!predmet.getStatut().equals("X") && !predmetyPlanu.containsKey(predmet.getKey())) {
            predmetyPlanu.put(predmet.getKey(), predmet);
        }

        predmety.put(predmet.getKey(), predmet);
    }

    /**
     * After filing, this ensures a year exists for the subject's rocnik. For example, when a
     * subject without placements fell back to "X" because year "1" was missing, this creates an
     * empty year "1".
     */
    public void addPredmet(SPEPredmet predmet) {
        pridejPredmet(predmet);
        SPERocnik rocnik = mRocniky.get(predmet.getRocnik());
        // A subject with no year has its placements in the current year (pridejPredmet).
        if (rocnik == null && predmet.getRocnik() != null) {
            rocnik = new SPERocnik(predmet.getRocnik());
            mRocniky.put(predmet.getRocnik(), rocnik);
        }
    }

    public SPEBlok getBezPlanu() {
        return bezPlanu;
    }

    public void setBezPlanu(SPEBlok bezPlanu) {
        this.bezPlanu = bezPlanu;
    }

    public Map getPredmetyPlanu() {
        return predmetyPlanu;
    }

    public List getLsPredmety() {
        return lsPredmety;
    }

    public void setLsPredmety(List lsPredmety) {
        this.lsPredmety = lsPredmety;
    }

    public SPEPlan getPlan() {
        return plan;
    }

    public void setPlan(SPEPlan plan) {
        this.plan = plan;
    }

    public List getZsPredmety() {
        return zsPredmety;
    }

    public void setZsPredmety(List zsPredmety) {
        this.zsPredmety = zsPredmety;
    }

    public void setAbsolvovano(float absolvovano) {
        this.absolvovano = absolvovano;
    }

    public void setZapsano(float zapsano) {
        this.zapsano = zapsano;
    }

    public void setUznano(float uznano) {
        this.uznano = uznano;
    }

    public void setStuduje(float studuje) {
        this.studuje = studuje;
    }

    public float getDosazeno() {
        return dosazeno;
    }

    public void setDosazeno(float dosazeno) {
        this.dosazeno = dosazeno;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SPEVizualizace that = (SPEVizualizace) o;

        if (plan != null ? !plan.equals(that.plan) : that.plan != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return plan != null ? plan.hashCode() : 0;
    }

    /**
     * Requires plan to be set; with no plan this call throws.
     */
    public boolean isReadonly() {
        return plan.isReadonly();
    }

    public boolean isReadonlyForce() {
        return plan.isReadonlyForce();
    }
}
