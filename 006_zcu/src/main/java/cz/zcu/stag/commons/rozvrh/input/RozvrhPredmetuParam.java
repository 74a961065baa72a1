/*
 * Describes a course timetable request keyed by department abbreviation and course abbreviation
 * for one year and semester. selectRozvrhPredmetu receives these together with
 * zobrazitVsechnyAkce, nacistPoctyDoporucMist and vsechnyCasyKonani, and its rows are converted by
 * the Roakci converter. The authorization and full-room-display flags are only stored here and
 * exposed through getters and setters. Header rows add the course code and, when the course
 * manager finds it, the course name in the display language. Type 2 is passed to the superclass.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public class RozvrhPredmetuParam extends RozvrhSemestruParam
{

    protected String pracZkr;
    protected String zkrPredm;
    /**
     * Passed to the DAO query, so it must be set through its setter before callRozvrhSelect runs;
     * defaults to false.
     */
    protected boolean nacistPoctyDoporucMist = false;
    /**
     * Urcuje, zda se doporucene mistnosti paralelek vypisuji v cele forme.
     */
    protected boolean zobrazitCeleDopMist = true;
    /**
     * These two flags default to false and are read only through their getters; this class never
     * uses them itself.
     */
    protected boolean zobrazitAutorizaciPozadavkuZS = false;
    protected boolean zobrazitAutorizaciPozadavkuLS = false;

    public RozvrhPredmetuParam(RozvrhManager rozvrhManager, String rok, String semestr, String pracZkr, String zkrPredm)
    {
        super(rozvrhManager, 2, rok, semestr);
        this.pracZkr = pracZkr;
        this.zkrPredm = zkrPredm;
    }

    @Override
    public String getCacheKey()
    {
        // Adds department and course to the semester key; e.g. "KIV" and "PPA1" append
        // "KIV_PPA1_".
        return super.getCacheKey() + pracZkr + "_" + zkrPredm + "_";
    }

    @Override
    public List callRozvrhSelect()
    {
        return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhPredmetu(pracZkr, zkrPredm, this.rok, this.semestr, zobrazitVsechnyAkce, nacistPoctyDoporucMist, vsechnyCasyKonani));
    }

    @Override
    public String getTitle(RozvrhShowParam rozvrhShowParam)
    {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.predmetu");
    }

    @Override
    public List getTopInfo(RozvrhShowParam rozvrhShowParam)
    {
        List result = super.getTopInfo(rozvrhShowParam);
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Predmet"), pracZkr + "/" + zkrPredm));
        // Fetched on every getTopInfo call, in the language of the resource locale, unlike the
        // Czech-only lookups in the plan and student classes.
        PredmetInfoBean predmetInfo = rozvrhManager.getPredmetManager().getPredmetInfo(pracZkr, zkrPredm, rok, rozvrhShowParam.getResourceInfo().getLocale().getLanguage());
        // Without a bean or its info map, only the course-code row is added.
        if (predmetInfo != null && predmetInfo.getInfo() != null)
        {
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Nazev"), (String) predmetInfo.getInfo().get("nazev")));
        }
        return result;
    }

    @Override
    public String getFileName()
    {
        // Uses the same "department/course" text as the header row.
        return "rozvrh_predmet_" + HelperFunctions.removeDiakritika(pracZkr + "/" + zkrPredm);
    }

    public String getPracZkr()
    {
        return pracZkr;
    }

    public String getZkrPredm()
    {
        return zkrPredm;
    }

    public boolean isNacistPoctyDoporucMist()
    {
        return nacistPoctyDoporucMist;
    }

    public void setNacistPoctyDoporucMist(boolean nacistPoctyDoporucMist)
    {
        this.nacistPoctyDoporucMist = nacistPoctyDoporucMist;
    }

    public boolean isZobrazitAutorizaciPozadavkuZS()
    {
        return zobrazitAutorizaciPozadavkuZS;
    }

    public void setZobrazitAutorizaciPozadavkuZS(boolean zobrazitAutorizaciPozadavkuZS)
    {
        this.zobrazitAutorizaciPozadavkuZS = zobrazitAutorizaciPozadavkuZS;
    }

    public boolean isZobrazitAutorizaciPozadavkuLS()
    {
        return zobrazitAutorizaciPozadavkuLS;
    }

    public void setZobrazitAutorizaciPozadavkuLS(boolean zobrazitAutorizaciPozadavkuLS)
    {
        this.zobrazitAutorizaciPozadavkuLS = zobrazitAutorizaciPozadavkuLS;
    }

    public boolean isZobrazitCeleDopMist()
    {
        return zobrazitCeleDopMist;
    }

    public void setZobrazitCeleDopMist(boolean zobrazitCeleDopMist)
    {
        this.zobrazitCeleDopMist = zobrazitCeleDopMist;
    }
}
