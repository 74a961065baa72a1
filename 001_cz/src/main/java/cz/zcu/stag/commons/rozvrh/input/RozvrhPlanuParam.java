/*
 * Describes a study plan timetable request: plan id, study year, allowed statuses and an optional
 * building filter are added to the shared period settings. These values drive the cache key and
 * the DAO query. The plan's display name is fetched on first use and reused for the header row and
 * the export file name. doSaveParamsToMap and loadParamsFromMap move the values through a string
 * map; when nothing is given, loading fills in study year 1 and statuses A and B.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parametry pro rozvrh planu.
 *
 */
public class RozvrhPlanuParam extends RozvrhInputParam {

    /**
     * Study plan id. It is sent to the DAO and used to look up the plan name.
     */
    protected Long stplIdno;

    protected Integer rocnik;

    /**
     * Status letters to include. Loading recognises only A, B and C.
     */
    protected Set<String> statuty;

    protected String zkrBudovy;

    /**
     * Plan name filled once by getPlanNazev and then reused by later calls.
     */
    protected String planNazev;

    public RozvrhPlanuParam() {
        super(TYP_ROZVRHU_PLAN);

        // The no-argument form starts with statuses A and B, while the full constructor keeps the
        // given set as passed.
        setDefaultStatuty();
    }

    public RozvrhPlanuParam(String rok, String semestr, Long stplIdno, Integer rocnik, Set<String> statuty) {
        super(TYP_ROZVRHU_PLAN, rok, semestr);

        this.stplIdno = stplIdno;
        this.rocnik = rocnik;
        this.statuty = statuty;
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey() + stplIdno + "_" + rocnik + "_" + zkrBudovy + "_" + DebugUtils.collectionToString(statuty, 2, false);
    }

    @Override
    public List callRozvrhSelect(RozvrhManager rozvrhManager) {
        // Unlike the other timetables, rok is passed in both input modes. Only the semester
        // depends on typZadani being year/semester, and the dates on it being a date range.
        return RozvrhUtils.convertListRoakciToRozvrhItemList(
                rozvrhManager.getRozvrhDAO().selectRozvrhPlanu(stplIdno, statuty, rok, typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null,
                        typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, rocnik, zkrBudovy,
                        zobrazitVsechnyAkce, isVsechnyCasyKonani(), jenBudouciAkce, vracetKrouzkyZA));
    }

    @Override
    protected void doSaveParamsToMap(Map<String, String> entityParams) {
        // String.valueOf writes a null id or year as the text "null"; for rocnik, the loader turns
        // that text back into null.
        entityParams.put("browserPlan", String.valueOf(stplIdno));
        entityParams.put("rocnik", String.valueOf(rocnik));

        if (zkrBudovy != null) {
            entityParams.put("zkrBudovy", zkrBudovy);
        }
        if (statuty != null) {
            for (String s : statuty) {
                entityParams.put("statut_" + s, "true");
            }
        }
    }

    @Override
    public void loadParamsFromMap(Map<String, String> params, boolean setOnlyContainedParams) {
        super.loadParamsFromMap(params, setOnlyContainedParams);
        if (params.containsKey("browserPlan")) {
           stplIdno = Long.valueOf(params.get("browserPlan"));
        }
        if (params.containsKey("rocnik")) {
            // A stored "null" becomes null, which the check below then replaces with 1. Any other
            // text is parsed with Integer.valueOf.
            rocnik = "null".equals(params.get("rocnik")) ? null : Integer.valueOf(params.get("rocnik"));
        }
        if (params.containsKey("zkrBudovy")) {
            zkrBudovy = params.get("zkrBudovy");
        }

        if (rocnik == null) {
            rocnik = 1;
        }

        // Statuses are rebuilt on every load from the keys statut_A to statut_C, ignoring
        // setOnlyContainedParams. Only the presence of a key counts, not its value, so statut_C
        // alone gives {C}.
        statuty = new HashSet<String>(4);

        for (char statut = 'A'; statut <= 'C'; statut++) {
            if (params.containsKey("statut_" + statut)) {
                statuty.add(String.valueOf(statut));
            }
        }

        // vychozi statuty, kdyz neni nastaveno nic
        if (statuty.size() == 0) {
            setDefaultStatuty();
        }
    }

    private void setDefaultStatuty() {
        statuty = new HashSet<String>(6);
        statuty.add("A");
        statuty.add("B");
    }

    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.planu");
    }

    private String getPlanNazev(RozvrhManager rozvrhManager) {
        if (planNazev == null) {
            // The name is queried once, in Czech. A missing plan info map yields an empty name,
            // which is then cached like any other.
            Map planInfo = rozvrhManager.getProhlizeniDAO().selectPlanInfo(stplIdno, "cs");
            planNazev = planInfo == null ? "" : (String) planInfo.get("nazev");
        }

        return planNazev;
    }

    @Override
    public List getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        List result = super.getTopInfo(rozvrhManager, rozvrhShowParam);
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Studijni.plan"), getPlanNazev(rozvrhManager)));
        return result;
    }

    @Override
    public String getFileName(RozvrhManager rozvrhManager) {
        // The file name uses the plan name, so this call may trigger the name lookup.
        return "rozvrh_plan_" + HelperFunctions.removeDiakritika(getPlanNazev(rozvrhManager));
    }

    public Long getStplIdno() {
        return stplIdno;
    }

    public Integer getRocnik() {
        return rocnik;
    }

    public Set<String> getStatuty() {
        return statuty;
    }

    public void setStplIdno(Long stplIdno) {
        this.stplIdno = stplIdno;
    }

    public void setRocnik(Integer rocnik) {
        this.rocnik = rocnik;
    }

    public void setStatuty(Set<String> statuty) {
        this.statuty = statuty;
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
    }
}
