package cz.zcu.stag.planeditor.beans;

/**
 * Pomocna trida pro kopii planu; kopie nema stplidno a pamatuje si stplidno kopirovaneho planu.
 */
public class SPEPlanKopie extends SPEPlan {

    //<editor-fold desc="=== Variables ===">

    /**
     * Identifikator planu, podle ktereho udelame kopii.
     */
    private Integer stplidnoKopirovanehoPlanu;

    //</editor-fold>

    //<editor-fold desc="=== Constructors ===">

    /**
     * Konstruktor.
     *
     * @param plan kopirovany plan
     */
    public SPEPlanKopie(SPEPlan plan) {
        // Shallow copy: shares the collections with the source plan. Clearing stplidno makes the
        // copy equal to any other plan with no stplidno under SPEPlan's equality.
        super(plan);
        this.setStplidno(null);
        this.stplidnoKopirovanehoPlanu = plan.getStplidno();
    }

    /**
     * Kopie kopie planu, zachova puvodni stplidno kopirovaneho planu.
     *
     * @param plan plan, ze ktereho klonujeme
     */
    public SPEPlanKopie(SPEPlanKopie plan) {
        // stplidno is not cleared here, so it comes from the source copy, normally null already.
        super(plan);
        // Keeps the original source plan's id, not that of the intermediate copy.
        this.stplidnoKopirovanehoPlanu = plan.getStplidnoKopirovanehoPlanu();
    }

    //</editor-fold>

    //<editor-fold desc="=== Getters & setters ===">

    public Integer getStplidnoKopirovanehoPlanu() {
        return stplidnoKopirovanehoPlanu;
    }

    public void setStplidnoKopirovanehoPlanu(Integer stplidnoKopirovanehoPlanu) {
        this.stplidnoKopirovanehoPlanu = stplidnoKopirovanehoPlanu;
    }

    //</editor-fold>

    //<editor-fold desc="=== Public methods ===">

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match is required before the inherited stplidno check.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SPEPlanKopie that = (SPEPlanKopie) o;

        if (stplidnoKopirovanehoPlanu != null ? !stplidnoKopirovanehoPlanu.equals(that.stplidnoKopirovanehoPlanu) : that.stplidnoKopirovanehoPlanu != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Standard 31-multiplier combine; e.g. stplidno null (0) and source id 7 gives 31*0+7 = 7.
        result = 31 * result + (stplidnoKopirovanehoPlanu != null ? stplidnoKopirovanehoPlanu.hashCode() : 0);
        return result;
    }
    //</editor-fold>

}
