package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;

/** Vztah mezi studijnim planem a RA.
 */
public class RozvrhPlanuRozvrhuItem {
    /**
     * Statut v planu.
     * POZOR: nemusi byt nastaveno!
     */
    private String statut;
    /**
     * Doporuceny rocnik.
     * POZOR: nemusi byt nastaveno!
     */
    private Integer doporucenyRocnik;
    /**
     * Doporuceny semestr.
     * POZOR: nemusi byt nastaveno!
     */
    private String doporucenySemestr;
    
    /**
     * Studijni plan.
     */
    private StudijniPlan plan;
    /**
     * RozvrhPlanu sorts by this action's natural order, so it must not be null once the item is in
     * a plan timetable.
     */
    private RozvrhovaAkce akce;
    
    /**
     * Every field stays null until set.
     */
    public RozvrhPlanuRozvrhuItem() {
    }
    
    /**
     * statut, doporucenyRocnik and doporucenySemestr may be null. plan and akce are stored as
     * given, without checks.
     */
    public RozvrhPlanuRozvrhuItem(String statut, Integer doporucenyRocnik, String doporucenySemestr, StudijniPlan plan, RozvrhovaAkce akce) {
        this.statut = statut;
        this.doporucenyRocnik = doporucenyRocnik;
        this.doporucenySemestr = doporucenySemestr;
        this.plan = plan;
        this.akce = akce;
    }

    /**
     * @return the akce
     */
    public RozvrhovaAkce getAkce() {
        return akce;
    }
    /**
     * @param akce the akce to set
     */
    public void setAkce(RozvrhovaAkce akce) {
        this.akce = akce;
    }

    /**
     * @return studijni plan
     */
    public StudijniPlan getPlan() {
        return plan;
    }

    /**
     * @param plan studijni plan
     */
    public void setPlan(StudijniPlan plan) {
        this.plan = plan;
    }

    /**
     * @return statut v planu
     * POZOR: nemusi byt nastaveno!
     */
    public String getStatut() {
        return statut;
    }

    /**
     * @param statut statut v planu
     * POZOR: nemusi byt nastaveno!
     */
    public void setStatut(String statut) {
        this.statut = statut;
    }

    /**
     * @return doporuceny rocnik
     * POZOR: nemusi byt nastaveno!
     */
    public Integer getDoporucenyRocnik() {
        return doporucenyRocnik;
    }

    /**
     * @param doporucenyRocnik doporuceny rocnik
     * POZOR: nemusi byt nastaveno!
     */
    public void setDoporucenyRocnik(Integer doporucenyRocnik) {
        this.doporucenyRocnik = doporucenyRocnik;
    }

    /**
     * @return doporuceny semestr
     * POZOR: nemusi byt nastaveno!
     */
    public String getDoporucenySemestr() {
        return doporucenySemestr;
    }

    /**
     * @param doporucenySemestr doporuceny semestr
     * POZOR: nemusi byt nastaveno!
     */
    public void setDoporucenySemestr(String doporucenySemestr) {
        this.doporucenySemestr = doporucenySemestr;
    }
}
