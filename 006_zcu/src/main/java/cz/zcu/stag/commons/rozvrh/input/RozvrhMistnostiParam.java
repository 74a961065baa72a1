/*
 * Describes a room timetable request for one academic year and semester. The building
 * abbreviation, room number and a flag for showing only RA events are fixed at construction. They
 * feed the cache key, the DAO query, the header rows and the export file name. Rows from
 * selectRozvrhMistnosti are turned into timetable items by RozvrhUtils. The header rows are
 * appended after the year and semester rows built by the superclass, and type 3 is passed up to
 * it.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public class RozvrhMistnostiParam extends RozvrhSemestruParam
{

    protected String zkrBudovy;
    protected String cisloMistnosti;
    protected boolean zobrazitJenRA;

    public RozvrhMistnostiParam(RozvrhManager rozvrhManager, String rok, String semestr, String zkrBudovy, String cisloMistnosti, boolean zobrazitJenRA)
    {
        super(rozvrhManager, 3, rok, semestr);
        this.zkrBudovy = zkrBudovy;
        this.cisloMistnosti = cisloMistnosti;
        this.zobrazitJenRA = zobrazitJenRA;
    }

    @Override
    public String getCacheKey()
    {
        // Appends the room fields after the semester key, so different rooms get different keys,
        // as does the same room with and without the RA filter; e.g. building "UC", room "101" and
        // flag true add "UC_101_true_".
        return super.getCacheKey() + zkrBudovy + "_" + cisloMistnosti + "_" + zobrazitJenRA + "_";
    }

    @Override
    public List callRozvrhSelect()
    {
        return RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhMistnosti(zkrBudovy, cisloMistnosti, this.rok, this.semestr, zobrazitJenRA, vsechnyCasyKonani));
    }

    @Override
    public String getTitle(RozvrhShowParam rozvrhShowParam)
    {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.mistnosti");
    }

    @Override
    public List getTopInfo(RozvrhShowParam rozvrhShowParam)
    {
        List result = super.getTopInfo(rozvrhShowParam);
        // The room is shown as building-room, e.g. "UC-101", the same text the file name is built
        // from.
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Mistnost"), zkrBudovy + "-" + cisloMistnosti));
        // The value is itself a resource string, chosen by the flag between the RA-only text and
        // the "all" text.
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Casoprostorove.akce"), rozvrhShowParam.getResourceInfo().getString(zobrazitJenRA ? "common.Jen.RA.predmetu" : "common.Vsechny")));
        return result;
    }

    @Override
    public String getFileName()
    {
        return "rozvrh_mistnost_" + HelperFunctions.removeDiakritika(zkrBudovy + "-" + cisloMistnosti);
    }

    public String getZkrBudovy()
    {
        return zkrBudovy;
    }

    public String getCisloMistnosti()
    {
        return cisloMistnosti;
    }

    public boolean isZobrazitJenRA()
    {
        return zobrazitJenRA;
    }

    @Override
    public boolean isRozvrhMistnostiJenRAPredmetu()
    {
        return zobrazitJenRA;
    }
}
