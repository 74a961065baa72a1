/*
 * Models one block of a study plan and keeps running totals over the subjects added to it. Callers
 * set statut before adding subjects, because pridejPredmet copies it onto each subject and
 * pripoctiPredmet compares against it. pripoctiPredmet takes a subject with its StavPredmetu,
 * raises zisk, zaps or studuje, and sets the subject's stav letter. splnenePredmety remembers
 * which subject keys were already counted. Blocks are equal when their blokidno matches.
 */
package cz.zcu.stag.beans.vizualizace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Blok {
    String nazev;
    Integer blokidno;
    String statut;
    String poznamka;
    short min;
    short max;
    float zisk;
    float zaps;
    float zapsAleNebudouPocitany;
    short studuje;
    /**
     * Sets the unit of the totals: each subject's credits when true, or 1 per subject when false.
     * The only constructor always overwrites this default.
     */
    boolean kreditne = true;
    Plan plan;
    Segment segment;
    List predmety = new ArrayList();
    Map zapsanePredmety;
    Map splnenePredmety;//slouží pro určení, zda se má počítat kredit/status
    
    public Segment getSegment() {
        return segment;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }
    

    /**
     * Only the list and the subject's statut change here, and no totals move. It also creates
     * splnenePredmety if it is absent, so the later lookups in pripoctiPredmet never meet null.
     */
    public void pridejPredmet(Predmet predmet) {
        predmety.add(predmet);
        predmet.setStatut(statut);
        if (splnenePredmety == null) {
            splnenePredmety = new HashMap();
        }
    }

    public void pripoctiPredmet(Predmet predmet, StavPredmetu stavPredmetu, Vizualizace vizualizace ) {
        predmety.add(predmet);

        if (splnenePredmety == null) {
            splnenePredmety = new HashMap();
        }
        if(!stavPredmetu.isZapocitano()){//pokud ho to započítalo, tak není potřeba se mu věnovat dále
            if(stavPredmetu.isZapsano()){
                addZapsanyPredmet(predmet, predmet.getSemestr(), vizualizace);
            }
            // A subject key counts once per block unless statut is N, in which case every call
            // counts it again. Example with kreditne true and a passed 5-credit subject: the first
            // call adds 5 to zisk and stores A under its key; a second call with the same key,
            // with statut not N, adds nothing. statut must be non-null here.
            if (stavPredmetu.isAbsolvovano() && (statut.equals("N") || splnenePredmety.get(predmet.getKey()) == null)) {
                zisk += kreditne ? stavPredmetu.getKredity() : 1;
                splnenePredmety.put( predmet.getKey(), "A");
            }
            // Runs after the passed check, so in a block whose statut is not N, a subject that is
            // both passed and studying is counted only in zisk, because its key is already stored.
            // The compound assignment narrows the sum back to short.
            if (stavPredmetu.isStuduje() && (statut.equals("N") || splnenePredmety.get(predmet.getKey()) == null)) {
                studuje+= kreditne ? stavPredmetu.getKredity() : 1;
                splnenePredmety.put( predmet.getKey(), "S");
            }
        }
        // The stav letter goes by priority: S, then A, U, V and Z. A subject that matches none of
        // these keeps its stav, and so does any subject whose isUznano is true.
        if(!predmet.isUznano()){
            if(stavPredmetu.isStuduje()){
                predmet.setStav("S");
            } else if (stavPredmetu.isAbsolvovano()) {
                predmet.setStav("A");
            }else if (stavPredmetu.isUznano()) {
                predmet.setStav("U");
            } else if (stavPredmetu.isVybrano()) {
                predmet.setStav("V");
            } else if (stavPredmetu.isZapsano()) {
                predmet.setStav("Z");
            }
        }
    }


    /**
     * Only zaps is lowered by the subject's credits; the subject stays in predmety and in
     * splnenePredmety.
     */
    public void odstranitPredmet(Predmet predmet) {

        zaps -= predmet.getKredity();
    }

    /**
     * Raises zaps by the subject's credits whatever kreditne says, and returns the same subject;
     * semestr and vizualizace are not read.
     */
    public Predmet addZapsanyPredmet(Predmet predmet, String semestr, Vizualizace vizualizace) {
        zaps += predmet.getKredity();
        return predmet;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public Blok(boolean kreditne) {
        this.kreditne = kreditne;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Integer getBlokidno() {
        return blokidno;
    }

    public void setBlokidno(Integer blokidno) {
        this.blokidno = blokidno;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public short getMin() {
        return min;
    }

    public void setMin(short min) {
        this.min = min;
    }

    public short getMax() {
        return max;
    }

    public void setMax(short max) {
        this.max = max;
    }

    public float getZisk() {
        return zisk;
    }

    public void setZisk(float zisk) {
        this.zisk = zisk;
    }

    public float getZaps() {
        return zaps;
    }

    public void setZaps(float zaps) {
        this.zaps = zaps;
    }

    public float getZapsAleNebudouPocitany() {
        return zapsAleNebudouPocitany;
    }

    public void setZapsAleNebudouPocitany(short zapsAleNebudouPocitany) {
        this.zapsAleNebudouPocitany = zapsAleNebudouPocitany;
    }

    public short getStuduje() {
        return studuje;
    }

    public void setStuduje(short studuje) {
        this.studuje = studuje;
    }

    public boolean isKreditne() {
        return kreditne;
    }

    public void setKreditne(boolean kreditne) {
        this.kreditne = kreditne;
    }

    public List getPredmety() {
        return predmety;
    }

    public void setPredmety(List predmety) {
        this.predmety = predmety;
    }

    public Map getZapsanePredmety() {
        return zapsanePredmety;
    }

    public void setZapsanePredmety(Map zapsanePredmety) {
        this.zapsanePredmety = zapsanePredmety;
    }

    public Map getSplnenePredmety() {
        return splnenePredmety;
    }

    public void setSplnenePredmety(Map splnenePredmety) {
        this.splnenePredmety = splnenePredmety;
    }

    /**
     * Identity rests only on blokidno, so two blocks with null ids compare equal, and hashCode
     * agrees by returning 0 for null.
     */
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()){
            return false;
        }

        Blok blok = (Blok) o;

        if (blokidno != null ? !blokidno.equals(blok.blokidno) : blok.blokidno != null){
            return false;
        }

        return true;
    }

    public int hashCode() {
        return blokidno != null ? blokidno.hashCode() : 0;
    }
}
