/*
 * Groups the Specializace entries of one study plan together with that plan's stplidno, nazev and
 * vybraneOridno. The class is Serializable with a fixed serialVersionUID.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudijniPlan implements Serializable{

    private static final long serialVersionUID = 398295594534585933L;

    private int stplidno;
    private String nazev;
    private int vybraneOridno;
    /**
     * Starts as an empty list, so getSpecializace returns null only after setSpecializace stores
     * null. The getter hands out this live list, so a caller's additions change the plan itself.
     */
    List<Specializace> specializace = new ArrayList<>();

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public int getStplidno() {
        return stplidno;
    }

    public void setStplidno(int stplidno) {
        this.stplidno = stplidno;
    }

    public int getVybraneOridno() {
        return vybraneOridno;
    }

    public void setVybraneOridno(int vybraneOridno) {
        this.vybraneOridno = vybraneOridno;
    }

    public List<Specializace> getSpecializace() {
        return specializace;
    }

    public void setSpecializace(List<Specializace> specializace) {
        this.specializace = specializace;
    }
}
