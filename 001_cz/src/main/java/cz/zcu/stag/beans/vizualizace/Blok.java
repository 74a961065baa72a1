/*
 * Models one block of a study plan for visualisation: it gathers the block's subjects and keeps
 * running totals that callers build up by feeding in each subject together with the student's
 * state for it. pripoctiPredmet is the main entry point; it updates the enrolled total through
 * addZapsanyPredmet, the earned credits and subject counts, the count of T and O subjects, the
 * studying totals and the subject's status letter, then appends the subject. isSplneno derives
 * completion from that list and caches the result behind the dirty flag. Identity is the block
 * idno alone.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Blok implements Serializable {

    String nazev;
    Integer blokidno;
    String statut;
    String poznamka;
    int minKredity;
    int minPredmety;
    short max;
    float ziskKredity;
    int ziskPredmety;

    int pocetStatnic = 0;
    float zaps;
    //priznak jestli byly/nebyly prepocitany kredity a dalsi veci
    boolean flag = false;
    float zapsAleNebudouPocitany;

    short studujePredmetu;
    short studujeKreditu;
    /**
     * When true, the enrolment total in zaps counts credits; when false it counts subjects, one
     * per subject.
     */
    boolean kreditne = true;

    Plan plan;
    Segment segment;
    boolean splneno = false;
    /**
     * Starts true so that the first isSplneno call computes the result; it is cleared once a
     * result is cached.
     */
    boolean dirty = true;
    List<Predmet> predmety = new ArrayList<Predmet>();

    Map zapsanePredmety;
    Map splnenePredmety;

    public Blok() {
    }


    public boolean isSplneno() {
        // A cached result is reused until pripoctiPredmet sets dirty again; pridejPredmet and
        // setPredmety leave the flag as it is.
        if (!dirty) {
            return splneno;
        }

        // True only if every subject is absolved or recognised; an empty list yields true, and the
        // loop stops at the first subject that is neither.
        splneno = true;
        for (Predmet predmet : predmety) {
            if (!predmet.isAbsolvovano() && !predmet.isUznano()) {
                splneno = false;
                break;
            }
        }
        dirty = false;
        return splneno;
    }

    public int getPocetStatnic() {
        return pocetStatnic;
    }

    public void setPocetStatnic(int pocetStatnic) {
        this.pocetStatnic = pocetStatnic;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Segment getSegment() {
        return segment;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public Predmet pridejPredmet(Predmet predmet) {
        predmety.add(predmet);
        // Registers this block in the subject's own map under blokidno, so the link runs both
        // ways; the subject is returned for chaining.
        predmet.getBloky().put(blokidno, this);
        return predmet;
    }


    /**
     * Order matters: the enrolment, credit and status checks all read the student's flags before
     * zapocitano is set to true, so a later call with the same state object takes the
     * already-counted path.
     */
    public void pripoctiPredmet(Predmet predmet, StavPredmetu student, Vizualizace vizualizace) {
        dirty = true;

        if (student.isZapsano()) {
            predmet.setStplidno(student.getStplidno());
            addZapsanyPredmet(predmet, student.getSemestr(), vizualizace);
        }

        // Earned credits are counted only for the block with idno -1 and only for absolved or
        // recognised subjects; blokidno must be non-null here because the comparison unboxes it.
        // Every other case falls to the T and O count below.
        if (blokidno == -1 && (student.isAbsolvovano() || student.isUznano())) {
            //vypocitej splnene kredity

            if (!student.isZapocitano()) {
                //jen kdyz ma predmet vyplneny rok
                if (student.getRok() != null) {
                    // Credits come from the subject when isJedznamky holds and from the student's
                    // record otherwise; for example, a 5-credit subject raises ziskKredity from 30
                    // to 35 and ziskPredmety by one.
                    if (student.isJedznamky()) {
                        ziskKredity = ziskKredity + predmet.getKredity();
                    } else {
                        ziskKredity = ziskKredity + student.getKredity();
                    }
                    ziskPredmety++;
                }
            } else {
                //uz zapocitany predmet, kredity se pridaji jen pokud ma predchudce
                if (predmet.getPredchudce() != null) {
                    // Subjects that are already counted add credits only when they have a
                    // predecessor, using the same rule for the credit source.
                    if (student.isJedznamky()) {
                        ziskKredity = ziskKredity + predmet.getKredity();
                    } else {
                        ziskKredity = ziskKredity + student.getKredity();
                    }
                    ziskPredmety++;
                }


            }
        } else {
            //pocitani T a O predmetu
            if ("T".equals(predmet.getPomHodnota()) || "O".equals(predmet.getPomHodnota())) {
                // A T or O subject is counted when the student studies it, has enrolled in it or
                // has selected it.
                if (student.isStuduje() || student.isZapsano() || student.isVybrano()) {
                    pocetStatnic++;
                }
            }
        }
        student.setZapocitano(true);

        if (student.isStuduje()) {
            // Studied credits accumulate in a short, so the sum is cast back; for example, 20 plus
            // a 6-credit record gives 26.
            studujeKreditu = (short) (studujeKreditu + student.getKredity());
            studujePredmetu++;

            if (predmet.isNesplneno()) {
                predmet.setNesplneno(false);
            }
        }
        // A recognised subject keeps its status. Otherwise the status becomes S when the student
        // is studying it, or else A, U or Z by the first matching flag, and it stays unchanged
        // when none of them holds.
        if (!predmet.isUznano()) {
            if (student.isStuduje()) {
                predmet.setStav("S");
            } else {
                if (student.isAbsolvovano())
                    predmet.setStav("A");
                else if (student.isUznano()) {
                    predmet.setStav("U");
                } else if (student.isZapsano())
                {
                    predmet.setStav("Z");
                }
            }
        }
        // The subject is appended whichever branch ran, so the next isSplneno call takes it into
        // account.
        predmety.add(predmet);
    }

    public void odstranitPredmet(Predmet predmet) {
        // Reverses addZapsanyPredmet: in credit mode the subject's credits are subtracted from
        // zaps, otherwise one is subtracted.
        if (kreditne) {
            zaps = zaps - predmet.getKredity();
        } else {
            zaps = zaps - 1;
        }
    }

    public Predmet addZapsanyPredmet(Predmet predmet, String semestr, Vizualizace vizualizace) {
        // Adds the subject's credits to zaps, or 1 when the block counts subjects; for example,
        // zaps of 10 with a 5-credit subject gives 15 in credit mode and 11 otherwise. The subject
        // is returned unchanged.
        if (kreditne) {
            zaps = zaps + predmet.getKredity();
        } else {
            zaps = zaps + 1;
        }
        return predmet;
    }

    public Plan getPlan() {

        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    /**
     * @return the nazev
     */
    public String getNazev() {
        return nazev;
    }

    /**
     * @param nazev the nazev to set
     */
    public void setNazev(String nazev) {
        this.nazev = nazev;
    }


    /**
     * @return the blokidno
     */
    public Integer getBlokidno() {
        return blokidno;
    }

    /**
     * @param blokInfo the blokidno to set
     */
    public void setBlokidno(Integer blokInfo) {
        this.blokidno = blokInfo;
    }

    /**
     * @return the statut
     */

    public String getStatut() {
        return statut;
    }

    /**
     * @param statut the statut to set
     */
    public void setStatut(String statut) {
        this.statut = statut;
    }

    /**
     * @return the poznamka
     */
    public String getPoznamka() {
        return poznamka;
    }

    /**
     * @param poznamka the poznamka to set
     */
    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }


    public int getMinKredity() {
        return minKredity;
    }

    public void setMinKredity(int min) {
        this.minKredity = min;
    }

    public short getMax() {
        return max;
    }

    public void setMax(short max) {
        this.max = max;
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

    public short getStudujePredmetu() {
        return studujePredmetu;
    }

    public void setStudujePredmetu(short studuje) {
        this.studujePredmetu = studuje;
    }

    public short getStudujeKreditu() {
        return studujeKreditu;
    }

    public void setStudujeKreditu(short studuje) {
        this.studujeKreditu = studuje;
    }


    public boolean isKreditne() {
        return kreditne;
    }

    public void setKreditne(boolean kreditne) {
        this.kreditne = kreditne;
    }

    public java.util.List getPredmety() {
        return predmety;
    }

    public void setPredmety(List predmety) {
        this.predmety = predmety;
    }

    public java.util.Map getZapsanePredmety() {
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

    public int getMinPredmety() {
        return minPredmety;
    }

    public void setMinPredmety(int minPredmety) {
        this.minPredmety = minPredmety;
    }

    public float getZiskKredity() {
        return ziskKredity;
    }

    public void setZiskKredity(float ziskKredity) {
        this.ziskKredity = ziskKredity;
    }

    public int getZiskPredmety() {
        return ziskPredmety;
    }

    public void setZiskPredmety(int ziskPredmety) {
        this.ziskPredmety = ziskPredmety;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Blok blok = (Blok) o;

        // Equality rests on blokidno alone, so two blocks with the same idno, or two blocks that
        // both have none, are equal whatever their totals.
        if (blokidno != null ? !blokidno.equals(blok.blokidno) : blok.blokidno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash of the idno, or 0 when it is null.
        return blokidno != null ? blokidno.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Blok{" +
                "nazev='" + nazev + '\'' +
                ", blokidno=" + blokidno +
                ", statut='" + statut + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", minKredity=" + minKredity +
                ", minPredmety=" + minPredmety +
                ", max=" + max +
                ", ziskKredity=" + ziskKredity +
                ", ziskPredmety=" + ziskPredmety +
                ", zaps=" + zaps +
                ", zapsAleNebudouPocitany=" + zapsAleNebudouPocitany +
                ", studujeKreditu=" + studujeKreditu +
                ", studujePredmetu=" + studujePredmetu +
                ", kreditne=" + kreditne +
                ", segment=" + segment +
                '}';
    }
}
