/*
 * Holds counts of timetable actions (RA) and subjects and checks them against fixed upper limits.
 * Both counts are zero after the no-argument constructor until set.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

public class PoctyObjektu {
    public static final int LVMRA = 2000; // Maximal number of RA.
    public static final int LVMPV = 2000; // Maximal number of predmetu.
    
    private int pocetRA;
    private int pocetPredmetu;
    
    public PoctyObjektu() {
    }
    
    public PoctyObjektu(int pocetRA, int pocetPredmetu) {
        this.pocetRA = pocetRA;
        this.pocetPredmetu = pocetPredmetu;
    }

    public int getPocetRA() {
        return pocetRA;
    }
    public void setPocetRA(int pocetRA) {
        this.pocetRA = pocetRA;
    }

    public int getPocetPredmetu() {
        return pocetPredmetu;
    }
    public void setPocetPredmetu(int pocetPredmetu) {
        this.pocetPredmetu = pocetPredmetu;
    }
    
    /**
     * Both limits are inclusive: 2000 actions and 2000 subjects still pass, while 2001 of either
     * fails.
     */
    public boolean isInLimit() {
        return pocetRA <= LVMRA && pocetPredmetu <= LVMPV;
    }
    
    @Override
    public String toString() {
        return "PoctyObjektu{" +
                "pocetRA=" + pocetRA +
                ", pocetPredmetu=" + pocetPredmetu +
                '}';
    }
}
