/*
 * Holds one subject of a study plan as a serializable bean: its department, abbreviation, variant
 * year, credits, semester flags, exam type, and the blocks and placements it belongs to. Identity
 * rests on the department and abbreviation alone: getKey builds and caches that pair, and equals
 * and hashCode use it, while getPrimaryKey also includes the variant year. Three related-subject
 * lists are fetched through the plan manager on first access, keyed by department, abbreviation
 * and variant year, so those three fields must be set before any of those getters runs. The block
 * map feeds helpers that join block, plan and segment ids into space-separated text.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SPEPredmet implements Serializable, PrimaryKeyIdentifiable {

    /**
     * Semester codes; SPERocnik.addPredmet compares a placement's semestr against them to pick the
     * list it goes into.
     */
    public static final String ZS = "ZS";
    public static final String LS = "LS";

    /**
     * Statut values; X is what getStatut returns while statut is null.
     */
    public static final String A = "A";
    public static final String B = "B";
    public static final String C = "C";
    public static final String X = "X";


    public static final String EMPTY = "";

    String katedra;
    String zkratka;
    String nazev;
    String enNazev;
    String statut;
    String rokVarianty;
    String rozsah;
    float kredity;
    boolean ls = false;
    boolean zs = false;
    short typZk;
    String typZkSlovne;
    Integer blokidno;
    Integer stplidno;
    /**
     * Starts empty rather than null; the copy constructor passes this same list object to the copy
     * through the setter, so both subjects then share it.
     */
    List<SPEUmisteniPredmetuVBloku> umisteniPredmetuVBlocich = new ArrayList<SPEUmisteniPredmetuVBloku>();

    String semestr;
    String rocnik;

    String semestrDB;
    String rocnikDB;

    String dotace;

    String predchudce = null;

    /**
     * Blocks by Integer key. getBlokidna and getPlany look up keys 0 to size-1, so they only reach
     * blocks stored under consecutive keys from zero, whereas getSespidna walks all values.
     */
    Map<Integer, SPEBlok> bloky = new HashMap<Integer, SPEBlok>();

    /**
     * Cache for getKey; it stays null until that getter first runs, which is why toString can
     * print null for it.
     */
    String key = null;
    Long id = null;
    String stav = null;
    short pocetAkci = 0;
    private int poradiBM;

    /**
     * Null means not yet loaded: each getter below fetches its list once and keeps it, and setting
     * null through a setter makes the next get fetch again.
     */
    private List<PodminujiciPredmetVarianta> podminujici = null;
    private List<PredmetVarianta> vyloucene = null;
    private List<PodminujiciPredmetVarianta> informativneDoporucene = null;
    private String typZkZkr;

    /**
     * Returns podminujici predmety, loading them on first access.
     *
     * @return podminujici predmety
     */

    public List<PodminujiciPredmetVarianta> getPodminujici() {
        // The query uses katedra, zkratka and rokVarianty as they are at this moment; the list
        // kept afterwards does not follow later changes to those fields.
        if (podminujici == null) {
            podminujici = SPEStaticAccess.getInstance().getPlanManager().selectPodminujiciPredmety(katedra, zkratka, rokVarianty);
        }
        return podminujici;
    }

    public void setPodminujici(List<PodminujiciPredmetVarianta> podminujici) {
        this.podminujici = podminujici;
    }

    /**
     * Returns vyloucene predmety, loading them on first access.
     *
     * @return vyloucene predmety
     */

    public List<PredmetVarianta> getVyloucene() {
        if (vyloucene == null) {
            vyloucene = SPEStaticAccess.getInstance().getPlanManager().selectVyloucenePredmety(katedra, zkratka, rokVarianty);
        }
        return vyloucene;
    }

    public void setVyloucene(List<PredmetVarianta> vyloucene) {
        this.vyloucene = vyloucene;
    }

    /**
     * Returns informativne doporucene predmety, loading them on first access.
     *
     * @return informativne doporucene predmety
     */
    public List<PodminujiciPredmetVarianta> getInformativneDoporucene() {
        if (informativneDoporucene == null) {
            informativneDoporucene = SPEStaticAccess.getInstance().getPlanManager().selectInformativneDoporucenePredmety(katedra, zkratka, rokVarianty);
        }
        return informativneDoporucene;
    }

    public void setInformativneDoporucene(List<PodminujiciPredmetVarianta> informativneDoporucene) {
        this.informativneDoporucene = informativneDoporucene;
    }


    /**
     * Copies field by field through the setters, so the placement list and the block map are
     * shared with the source, not duplicated. The key cache, id, semestrDB, rocnikDB, poradiBM,
     * typZkZkr and the three lazily loaded lists are not copied; the copy computes its own key and
     * fetches its own lists on demand.
     */
    public SPEPredmet(SPEPredmet spePredmet) {
        this.setKatedra(spePredmet.getKatedra());
        this.setZkratka(spePredmet.getZkratka());
        this.setNazev(spePredmet.getNazev());
        this.setEnNazev(spePredmet.getEnNazev());
        this.setStatut(spePredmet.getStatut());
        this.setRokVarianty(spePredmet.getRokVarianty());
        this.setRozsah(spePredmet.getRozsah());
        this.setKredity(spePredmet.getKredity());
        this.setLs(spePredmet.isLs());
        this.setZs(spePredmet.isZs());
        this.setTypZk(spePredmet.getTypZk());
        this.setTypZkSlovne(spePredmet.getTypZkSlovne());
        this.setBlokidno(spePredmet.getBlokidno());
        this.setStplidno(spePredmet.getStplidno());
        this.setUmisteniPredmetuVBlocich(spePredmet.getUmisteniPredmetuVBlocich());
        this.setSemestr(spePredmet.getSemestr());
        this.setRocnik(spePredmet.getRocnik());
        this.setDotace(spePredmet.getDotace());
        this.setPredchudce(spePredmet.getPredchudce());
        this.setBloky(spePredmet.getBloky());
        this.setStav(spePredmet.getStav());
        this.setPocetAkci(spePredmet.getPocetAkci());
    }

    public SPEPredmet() {
    }

    public String getTypZkSlovne() {
        return typZkSlovne;
    }

    public void setTypZkSlovne(String typZkSlovne) {
        this.typZkSlovne = typZkSlovne;
    }

    public String getRozsah() {
        return rozsah;
    }

    public void setRozsah(String rozsah) {
        this.rozsah = rozsah;
    }

    public short getPocetAkci() {
        return pocetAkci;
    }

    public void setPocetAkci(short pocetAkci) {
        this.pocetAkci = pocetAkci;
    }

    public String getPredchudce() {
        return predchudce;
    }

    public void setPredchudce(String predchudce) {
        this.predchudce = predchudce;
    }

    public String getBlokidna() {
        // Joins each block's blokidno, each followed by a space: with blocks 15 and 27 under keys
        // 0 and 1 the result is "15 27 ". The size times six is only the starting capacity.
        StringBuffer buffer = new StringBuffer(bloky.size() * 6);
        for (int i = 0; i < bloky.size(); i++) {
            SPEBlok blok = bloky.get(i);
            buffer.append(blok.getBlokidno()).append(" ");
        }

        return buffer.toString();
    }

    public String getPlany() {
        StringBuilder buffer = new StringBuilder(bloky.size() * 6);
        // Worked case: plans 5, 55, 5 under keys 0 to 2. First, " 5 " is absent from " ", so "5 "
        // is added. Then " 55 " is absent from " 5 ", giving "5 55 ". Then " 5 " occurs in " 5 55
        // " and is skipped. Padding both sides keeps 5 from matching inside 55, and the leading
        // space lets the first entry match.
        for (int i = 0; i < bloky.size(); i++) {
            SPEBlok blok = bloky.get(i);
            SPEPlan plan = blok.getSpePlan();
            // Skips a stplidno already present as a whole space-separated entry of the buffer.
            if (plan != null && ((" " + buffer).indexOf(" " + plan.getStplidno() + " ") == -1)) {
                buffer.append(plan.getStplidno()).append(" ");
            }
        }
        return buffer.toString();
    }

    public String getSespidna() {
        StringBuilder buffer = new StringBuilder(bloky.size() * 6);
        // Iterates the map values, so every block is visited whatever its key, in the map's
        // iteration order; blocks without a segment add nothing.
        for (Iterator<SPEBlok> iterator = bloky.values().iterator(); iterator.hasNext(); ) {
            SPEBlok blok = iterator.next();
            SPESegment segment = blok.getSpeSegment();
            // Deduplicates by whole space-separated entries of the text built so far.
            if (segment != null && ((" " + buffer).indexOf(" " + segment.getSespidno() + " ") == -1)) {
                buffer.append(segment.getSespidno()).append(" ");
            }
        }
        return buffer.toString();
    }

    public String getOridna() {
        StringBuilder buffer = new StringBuilder(bloky.size() * 6);
        for (int i = 0; i < bloky.size(); i++) {
            SPEBlok blok = bloky.get(i);
            blok.getSpeSegment();
        }

        return buffer.toString();
    }

    public String getEnNazev() {
        return enNazev;
    }

    public void setEnNazev(String enNazev) {
        this.enNazev = enNazev;
    }

    public short getTypZk() {
        return typZk;
    }

    public void setTypZk(short typZk) {
        this.typZk = typZk;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    public String getKey() {
        // Computed once and cached, so later setKatedra or setZkratka calls change neither the key
        // nor equals or hashCode. A subject must therefore not be re-keyed while it sits in a hash
        // set or map. A null part becomes the text "null".
        if (this.key == null) {
            this.key = this.katedra + "/" + this.zkratka;
        }
        return key;
    }

    public Integer getStplidno() {
        return stplidno;
    }

    public void setStplidno(Integer stplidno) {
        this.stplidno = stplidno;
    }

    public Integer getBlokidno() {
        return blokidno;
    }

    public void setBlokidno(Integer blokidno) {
        this.blokidno = blokidno;
    }

    public float getKredity() {
        return kredity;
    }

    public void setKredity(float kredity) {
        this.kredity = kredity;
    }

    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public boolean isZs() {
        return zs;
    }

    public void setZs(boolean zs) {
        this.zs = zs;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Map<Integer, SPEBlok> getBloky() {
        return bloky;
    }

    public void setBloky(Map<Integer, SPEBlok> bloky) {
        this.bloky = bloky;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }
        

    public String getStatut() {
        // A missing statut reads as X, while toString prints the raw field instead.
        return statut == null ? X : statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }
    
    

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SPEPredmet predmet = (SPEPredmet) o;

        // Equality uses only the katedra/zkratka key, so two variants of one subject that differ
        // only in rokVarianty count as equal.
        if (getKey() != null ? !getKey().equals(predmet.getKey()) : predmet.getKey() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return (getKey() != null ? getKey().hashCode() : 0);
    }

    public List<SPEUmisteniPredmetuVBloku> getUmisteniPredmetuVBlocich() {
        return umisteniPredmetuVBlocich;
    }

    public void setUmisteniPredmetuVBlocich(List<SPEUmisteniPredmetuVBloku> umisteniPredmetuVBlocich) {
        this.umisteniPredmetuVBlocich = umisteniPredmetuVBlocich;
    }

    @Override
    public String toString() {
        return "Predmet{" +
                "katedra='" + katedra + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", nazev='" + nazev + '\'' +
                ", enNazev='" + enNazev + '\'' +
                ", statut='" + statut + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", kredity=" + kredity +
                ", pocetAkci=" + pocetAkci +
                ", ls=" + ls +
                ", zs=" + zs +
                ", typZk=" + typZk +
                ", blokidno=" + blokidno +
                ", stplidno=" + stplidno +
                ", key='" + key + '\'' +
                ", id=" + id +
                ", stav='" + stav + '\'' +
                '}';
    }

    /**
     * Builds the same katedra/zkratka text as getKey, for lookups made without an instance.
     */
    public static String createKey(String katedra, String predmet) {
        return katedra + "/" + predmet;
    }

    public String getDotace() {
        return dotace;
    }

    public void setDotace(String dotace) {
        this.dotace = dotace;
    }

    public String getRocnikDB() {
        return rocnikDB;
    }

    public void setRocnikDB(String rocnikDB) {
        this.rocnikDB = rocnikDB;
    }

    public String getSemestrDB() {
        return semestrDB;
    }

    public void setSemestrDB(String semestrDB) {
        this.semestrDB = semestrDB;
    }

    public void setPoradiBM(int poradiBM) {
        this.poradiBM = poradiBM;
    }

    public int getPoradiBM() {
        return poradiBM;
    }

    public void setTypZkZkr(String typZkZkr) {
        this.typZkZkr = typZkZkr;
    }

    public String getTypZkZkr() {
        return typZkZkr;
    }

    /**
     * Katedra a zkratka predmetu bez roku varianty, napr. "KIV/PPA".
     */
    public String getCelaZkratka() {
        // Same text as getKey but rebuilt on every call, so it follows later changes to katedra or
        // zkratka.
        return katedra + "/" + zkratka;
    }

    public String getPrimaryKey() {
        // Unlike getKey, includes the variant year in the form katedra/zkratka-rokVarianty, so
        // each variant of a subject has its own primary key.
        return katedra + "/"+ zkratka +"-"+ rokVarianty;
    }
}
