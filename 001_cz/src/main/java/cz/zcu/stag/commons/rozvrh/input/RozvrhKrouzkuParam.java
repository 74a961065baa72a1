/*
 * Describes a study-group timetable request: the group code kod sits beside the shared period
 * settings. The code feeds the cache key, the DAO query, the header rows and the export file name.
 * The period goes to the DAO as year and semester or as a date range according to typZadani, with
 * the unused pair passed as null. The code is stored in parameter maps under "krouzekKod".
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Parametry pro rozvrh krouzku.
 *
 */
public class RozvrhKrouzkuParam extends RozvrhInputParam {

    /**
     * Group code. A null value becomes the text "null" in the cache key.
     */
    protected String kod;

    public RozvrhKrouzkuParam() {
        super(TYP_ROZVRHU_KROUZEK);
    }

    public RozvrhKrouzkuParam(String rok, String semestr, String kod) {
        super(TYP_ROZVRHU_KROUZEK, rok, semestr);

        this.kod = kod;
    }

    public RozvrhKrouzkuParam(int typOsyY, String rok, String semestr, String kod) {
        super(TYP_ROZVRHU_KROUZEK, typOsyY, rok, semestr);

        this.kod = kod;
    }

    public RozvrhKrouzkuParam(int typOsyY, LocalDate datumOd, LocalDate datumDo, String kod) {
        super(TYP_ROZVRHU_KROUZEK, typOsyY, datumOd, datumDo);

        this.kod = kod;
    }

    @Override
    public String getCacheKey() {
        // Keeps each group in its own cache entry. For example, a base key K and code "X1" give
        // "KX1_".
        return super.getCacheKey() + kod + "_";
    }

    @Override
    public List callRozvrhSelect(RozvrhManager rozvrhManager) {
        // Only regular events are loaded here; unlike the department timetable, no exam terms are
        // appended. The flags inherited from the base class are passed straight through to the
        // DAO.
        return RozvrhUtils.convertListRoakciToRozvrhItemList(
                rozvrhManager.getRozvrhDAO().selectRozvrhKrouzku(kod, typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null,
                        typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null,
                        typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, zobrazitVsechnyAkce, isVsechnyCasyKonani(), jenBudouciAkce, vracetKrouzkyZA));
    }

    @Override
    protected void doSaveParamsToMap(Map<String, String> entityParams) {
        entityParams.put("krouzekKod", kod);
    }

    @Override
    public void loadParamsFromMap(Map<String, String> params, boolean setOnlyContainedParams) {
        super.loadParamsFromMap(params, setOnlyContainedParams);
        // Replaced, even with null when "krouzekKod" is absent, unless setOnlyContainedParams is
        // set, in which case only a contained "krouzekKod" replaces it.
        if (!setOnlyContainedParams || params.containsKey("krouzekKod")) {
            kod = params.get("krouzekKod");
        }
    }

    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.krouzku");
    }

    @Override
    public String getFileName(RozvrhManager rozvrhManager) {
        // The export name is "rozvrh_krouzek_" followed by the code with diacritics removed.
        return "rozvrh_krouzek_" + HelperFunctions.removeDiakritika(kod);
    }

    @Override
    public List getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        List result = super.getTopInfo(rozvrhManager, rozvrhShowParam);
        // Appends a group row with the raw code after the base header rows.
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Krouzek"), kod));
        return result;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }
}
