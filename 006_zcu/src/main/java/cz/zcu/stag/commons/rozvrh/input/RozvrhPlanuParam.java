/*
 * Describes a study-plan timetable request: the plan id, year of study and list of statuty select
 * rows through selectRozvrhPlanu for the given year and semester. The rows are converted by the
 * Roakci converter, with zobrazitVsechnyAkce and vsechnyCasyKonani passed through. The plan name
 * is looked up lazily and kept in planNazev. Both the header row and the file name read it, so the
 * lookup runs at most once when it finds a name. Type 8 is passed to the superclass.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;
import java.util.Map;

public class RozvrhPlanuParam extends RozvrhSemestruParam
{

    protected Long stplIdno;
    protected Integer rocnik;
    protected List statuty;
    protected String planNazev;

    public RozvrhPlanuParam(RozvrhManager rozvrhManager, String rok, String semestr, Long stplIdno, Integer rocnik, List statuty)
    {
        super(rozvrhManager, 8, rok, semestr);
        this.stplIdno = stplIdno;
        this.rocnik = rocnik;
        this.statuty = statuty;
    }

    @Override
    public String getCacheKey()
    {
        // Appends plan id, year of study and the statuty list rendered by
        // DebugUtils.collectionToString, so plans differing only in statuty get separate keys.
        return super.getCacheKey() + stplIdno + "_" + rocnik + "_" + DebugUtils.collectionToString(statuty, 2, false);
    }

    @Override
    public List callRozvrhSelect()
    {
        return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhPlanu(stplIdno, statuty, rok, rocnik, this.semestr, zobrazitVsechnyAkce, vsechnyCasyKonani));
    }

    @Override
    public String getTitle(RozvrhShowParam rozvrhShowParam)
    {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.planu");
    }

    private String getPlanNazev()
    {
        // Lazy load on first use. A missing plan stores an empty string, so later calls do not
        // query again. The name is always requested in Czech ("cs"), whatever locale the page is
        // shown in.
        if (planNazev == null)
        {
            Map planInfo = rozvrhManager.getProhlizeniDAO().selectPlanInfo(stplIdno, "cs");
            planNazev = planInfo == null ? "" : (String) planInfo.get("nazev");
        }
        return planNazev;
    }

    @Override
    public List getTopInfo(RozvrhShowParam rozvrhShowParam)
    {
        List result = super.getTopInfo(rozvrhShowParam);
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Studijni.plan"), getPlanNazev()));
        return result;
    }

    @Override
    public String getFileName()
    {
        // Built from the plan name rather than the id, so it needs the same lookup as the header
        // row.
        return "rozvrh_plan_" + HelperFunctions.removeDiakritika(getPlanNazev());
    }

    public Long getStplIdno()
    {
        return stplIdno;
    }

    public Integer getRocnik()
    {
        return rocnik;
    }

    public List getStatuty()
    {
        return statuty;
    }
}
