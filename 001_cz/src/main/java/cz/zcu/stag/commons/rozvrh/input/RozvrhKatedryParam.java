/*
 * Describes a department timetable request: it keeps the department abbreviation on top of the
 * shared period settings of RozvrhInputParam. That abbreviation feeds the cache key, the DAO
 * queries, the header rows and the export file name. The period reaches the DAO either as year and
 * semester or as a date range, depending on typZadani, and the unused pair is passed as null. The
 * abbreviation travels through parameter maps under the key "katedra": doSaveParamsToMap writes it
 * and loadParamsFromMap reads it back.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Parametry pro rozvrh katedry.
 *
 */
public class RozvrhKatedryParam extends RozvrhInputParam {

    /**
     * Department abbreviation. It is concatenated into the cache key as is, so a null value shows
     * up there as the text "null".
     */
    protected String pracZkr;

    public RozvrhKatedryParam() {
        super(TYP_ROZVRHU_KATEDRA);
    }

    public RozvrhKatedryParam(RozvrhManager rozvrhManager, String rok, String semestr, String pracZkr) {
        super(TYP_ROZVRHU_KATEDRA, rok, semestr);

        this.pracZkr = pracZkr;
    }

    public RozvrhKatedryParam(int typOsyY, String rok, String semestr, String pracZkr) {
        super(TYP_ROZVRHU_KATEDRA, typOsyY, rok, semestr);

        this.pracZkr = pracZkr;
    }

    public RozvrhKatedryParam(int typOsyY, LocalDate datumOd, LocalDate datumDo, String pracZkr) {
        super(TYP_ROZVRHU_KATEDRA, typOsyY, datumOd, datumDo);

        this.pracZkr = pracZkr;
    }

    @Override
    public String getCacheKey() {
        // Appends the abbreviation and a separator to the shared key, so different departments get
        // different cache entries. For example, a base key K and abbreviation "ABC" give "KABC_".
        return super.getCacheKey() + pracZkr + "_";
    }

    @Override
    public List callRozvrhSelect(RozvrhManager rozvrhManager) {

        // Loads the department's regular events for the chosen period and converts them to
        // RozvrhItem. Only the period fields matching typZadani are passed; the others go as null.
        List<RozvrhItem> result = RozvrhUtils.convertListRoakciToRozvrhItemList(
                rozvrhManager.getRozvrhDAO().selectRozvrhKatedry(pracZkr, typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null,
                        typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null,
                        typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, zobrazitVsechnyAkce, isVsechnyCasyKonani(), jenBudouciAkce, vracetKrouzkyZA));

        if (!zobrazitJenRA) {  //tzn, nez. znaci: zobrazit vsechny akce
            // Exam terms are appended only when the request is not limited to regular events. This
            // query is filtered by department alone, does not receive zobrazitVsechnyAkce or
            // vracetKrouzkyZA, and passes false for both boolean flags before jenBudouciAkce.
            List<RozvrhItem> zkousky = RozvrhUtils.convertListCasAkciToRozvrhItemList(
                    rozvrhManager.getRozvrhDAO().selectRozvrhTerminyZkousek(typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null,
                            typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null,
                            typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, pracZkr, null, null, null, false, false, jenBudouciAkce));
            // A null exam list is skipped, so the regular events are still returned on their own.
            if (zkousky != null) {
                result.addAll(zkousky);
            }
        }

        return result;
    }

    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.katedry");
    }

    @Override
    protected void doSaveParamsToMap(Map<String, String> entityParams) {
        entityParams.put("katedra", pracZkr);
    }

    @Override
    public void loadParamsFromMap(Map<String, String> params, boolean setOnlyContainedParams) {
        super.loadParamsFromMap(params, setOnlyContainedParams);
        // Replaced, even with null when "katedra" is absent, unless setOnlyContainedParams is set,
        // in which case only a contained "katedra" replaces it.
        if (!setOnlyContainedParams || params.containsKey("katedra")) {
            pracZkr = params.get("katedra");
        }
    }

    @Override
    public List getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        // Extends the base header rows with a department row that shows the raw abbreviation.
        List result = super.getTopInfo(rozvrhManager, rozvrhShowParam);
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Katedra"), pracZkr));
        return result;
    }

    @Override
    public String getFileName(RozvrhManager rozvrhManager) {
        // The export name is "rozvrh_katedra_" followed by the abbreviation with diacritics
        // removed.
        return "rozvrh_katedra_" + HelperFunctions.removeDiakritika(pracZkr);
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }
}
