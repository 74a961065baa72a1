/*
 * Holds the department and course abbreviations that pick one course's timetable, and uses them in
 * the timetable queries, the cache key, the saved parameter map, the header lines and the file
 * name. callRozvrhSelect gathers the course's timetable actions and, unless only those are wanted,
 * appends its exam dates, both converted to timetable items. For each DAO call, typZadani decides
 * whether the inherited year and semester or the date range is passed, and the other pair goes as
 * null. The header adds the course code and, when found, the course name in the locale's language.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Predstavuje parametry pro rozvrh predmetu
 */
public class RozvrhPredmetuParam extends RozvrhInputParam {
    /**
     * Department abbreviation; together with zkrPredm it identifies the course in every query and
     * key below.
     */
    protected String pracZkr;
    protected String zkrPredm;

    public RozvrhPredmetuParam() {
        super(TYP_ROZVRHU_PREDMET);
    }

    public RozvrhPredmetuParam(String rok, String semestr, String pracZkr, String zkrPredm) {
        super(TYP_ROZVRHU_PREDMET, rok, semestr);
        
        this.pracZkr = pracZkr;
        this.zkrPredm = zkrPredm;
    }

    public RozvrhPredmetuParam(int typOsyY, String rok, String semestr, String pracZkr, String zkrPredm) {
        super(TYP_ROZVRHU_PREDMET, typOsyY, rok, semestr);

        this.pracZkr = pracZkr;
        this.zkrPredm = zkrPredm;
    }
    
    public RozvrhPredmetuParam(int typOsyY, LocalDate datumOd, LocalDate datumDo, String pracZkr, String zkrPredm) {
        super(TYP_ROZVRHU_PREDMET, typOsyY, datumOd, datumDo);

        this.pracZkr = pracZkr;
        this.zkrPredm = zkrPredm;
    }

    @Override
    public String getCacheKey() {
        // Appends both abbreviations to the inherited key so different courses get distinct keys,
        // e.g. pracZkr "AB" and zkrPredm "X1" add "AB_X1_".
        return super.getCacheKey() + pracZkr + "_" + zkrPredm + "_";
    }

    @Override
    public List callRozvrhSelect(RozvrhManager rozvrhManager) {
        //Seznam RA, ty konvertuji na polozky rozvrhu
        List<RozvrhItem> result = RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO()
                .selectRozvrhPredmetu(pracZkr,
                zkrPredm,
                (typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null),
                (typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null),
                (typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null),
                (typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null), zobrazitVsechnyAkce,
                isVsechnyCasyKonani(), jenBudouciAkce, vracetKrouzkyZA));
        
        // When conversion yields null, an empty list is created so exams can still be appended and
        // the caller never receives null.
        if (result == null) {
            result = new ArrayList<>(2);
        }
        
        //Neni-li nastaveno zobrazit jen RA, zobrazim i zkousky
        if (!zobrazitJenRA) {
            //seznam zkousek, ty konvertuji na polozky rozvrhu
            List<RozvrhItem> zkousky = RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO()
                    .selectRozvrhTerminyZkousek(
                            (typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null),
                            (typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null),
                            (typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null),
                            (typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null), pracZkr, zkrPredm, null,
                            null, false, false, jenBudouciAkce));

            // A null exam list is skipped rather than passed to addAll, which would throw.
            if (zkousky != null) {
                result.addAll(zkousky);
            }
        }

        return result;
    }


    /**
     * Ulozi parametry predmetu do mapy parametru
     *
     * @param entityParams
     */
    @Override
    protected void doSaveParamsToMap(final Map<String, String> entityParams) {
        // These keys must match the ones read back in loadParamsFromMap.
        entityParams.put("predmetZkrPrac", pracZkr);//nepreklad
        entityParams.put("predmetZkrPred", zkrPredm);//nepreklad
    }

    /**
     * Nacte parametry z mapy do konkretniho nastaveni objektu
     *
     * @param params               - mapa parametru
     * @param setOnlyContainedParams - true, znamena, ze nastavim jen takove parametry,
     *                             ktere obsahuje mapa.
     */
    @Override
    public void loadParamsFromMap(final Map<String, String> params, final boolean setOnlyContainedParams) {
        // Inherited parameters are loaded first; the two course fields below depend only on the
        // map, not on them.
        super.loadParamsFromMap(params, setOnlyContainedParams);

        // Both fields are replaced, even with null when their key is absent, unless
        // setOnlyContainedParams is set, in which case only a contained key replaces its field.
        if (!setOnlyContainedParams || params.containsKey("predmetZkrPrac")) {
            pracZkr = params.get("predmetZkrPrac");//nepreklad
        }
        if (!setOnlyContainedParams || params.containsKey("predmetZkrPred")) {
            zkrPredm = params.get("predmetZkrPred");//nepreklad
        }
    }

    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.predmetu");
    }

    @Override
    public List getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        // The inherited list is extended in place with the course rows.
        List result = super.getTopInfo(rozvrhManager, rozvrhShowParam);
        
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Predmet"), pracZkr + "/" + zkrPredm));
        
        //Chci preferovat plny nazev predmetu, ktery zalezi na jazyce
        PredmetInfoBean predmetInfo = rozvrhManager.getPredmetManager().getPredmetInfo(pracZkr, zkrPredm, rok, rozvrhShowParam.getResourceInfo().getLocale().getLanguage());
        // The name row is added only when both the bean and its info map exist; otherwise the
        // header shows just the code row.
        if (predmetInfo != null && predmetInfo.getInfo() != null) {
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Nazev"), 
                    (String)predmetInfo.getInfo().get("nazev")));
        }
        
        return result;
    }
    
    @Override
    public String getFileName(RozvrhManager rozvrhManager) {
        // Diacritics are stripped from the "department/course" text, while the slash between them
        // stays in the name.
        return "rozvrh_predmet_"+HelperFunctions.removeDiakritika(pracZkr+"/"+zkrPredm);
    }
    
    public String getPracZkr() {
        return pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    //settery
    
    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }
}
