/*
 * Selects a student's pre-enrolment timetable, choosing between two DAO queries by the graficky
 * flag and converting either result with the same pre-enrolment converter. The group is used only
 * by the graficky query.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

/**
 * Parametry upravene pro predzapisovy rozvrh
 */
public class RozvrhPredzapisParam extends RozvrhStudentaParam {
    /**
     * Group passed only to the selected-actions query; the other query ignores it.
     */
    private String krouzek;
    private boolean graficky;

    public RozvrhPredzapisParam() {
    }

    //S vybranym rovnou i rokem a semestrem
    public RozvrhPredzapisParam(final String rok, final String semestr, String osCislo, String krouzek, boolean predzapisovyRozvrh, boolean graficky) {
        super(rok, semestr, osCislo, predzapisovyRozvrh);
        
        this.krouzek = krouzek;
        this.graficky = graficky;
    }

    @Override
    public List callRozvrhSelect(RozvrhManager rozvrhManager) {
        // True selects only the actions the student picked, filtered by group; false loads the
        // full pre-enrolment list with a fixed true flag and the inherited vracetKrouzkyZA.
        if (graficky) {
            return RozvrhUtils.convertListRoakciPredzapisToRozvrhItemList(rozvrhManager.getRozvrhDAO()
                    .selectRozvrhStudentaPredzapisVybraneAkce(osCislo, rok, semestr, krouzek));
        } else {
            //Seznam RA, ty konvertuji na polozky rozvrhu a vracim do rozvrhu
            return RozvrhUtils.convertListRoakciPredzapisToRozvrhItemList(rozvrhManager.getRozvrhDAO()
                    .selectRozvrhStudentaPredzapis(osCislo, rok, semestr, true, vracetKrouzkyZA));
        }
    }

    @Override
    public boolean isCached() {
        // Returns false for this type regardless of the key built below.
        return false;
    }
    
    @Override
    public String getCacheKey() {
        // The key includes osCislo and graficky but not krouzek, so requests differing only in
        // group produce the same key.
        return super.getCacheKey() + osCislo + "_" + graficky;
    }

    public void setKrouzek(String krouzek) {
        this.krouzek = krouzek;
    }

    public void setGraficky(boolean graficky) {
        this.graficky = graficky;
    }

    public String getKrouzek() {
        return krouzek;
    }

    public boolean isGraficky() {
        return graficky;
    }
}
