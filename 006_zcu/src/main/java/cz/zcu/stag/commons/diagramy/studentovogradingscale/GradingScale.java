/*
 * A named grading scale that keeps its grades in insertion order. GradingScaleData creates one per
 * scale name and appends grades through pridejHodnoceni. Callers then read them by index with
 * getPocetGrade and getGrade.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale;

import java.util.ArrayList;
import java.util.List;

/**
 * Trida reprezentuje jednotlivy system hodnoceni. 
 * 
 */
public class GradingScale {
    private String nazev;
    private List hodnoceni;

    public GradingScale(String nazev) {
        this.nazev = nazev;
        this.hodnoceni = new ArrayList();
    }

    public int getPocetGrade(){
        return hodnoceni.size();
    }

    /**
     * An index past the end returns null, but a negative index is not checked and makes get throw
     * IndexOutOfBoundsException.
     */
    public Grade getGrade(int i){
        if (i < hodnoceni.size()) {
            return (Grade)hodnoceni.get(i);
        } else {
            return null;
        }
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public void pridejHodnoceni(Grade grade){
        hodnoceni.add(grade);
    }


}
