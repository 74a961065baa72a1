/*
 * Describes a student's pre-enrolment timetable. The graficky flag chooses between two DAO
 * queries, and both results pass through the pre-enrolment converter. isCached returns false, so
 * every display queries the DAO.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public class RozvrhPredzapisParam extends RozvrhStudentaParam
{

    String krouzek;
    boolean graficky;

    public RozvrhPredzapisParam(RozvrhManager rozvrhManager, String rok, String semestr, String osCislo, String krouzek, boolean predzapisovyRozvrh, boolean graficky)
    {
        super(rozvrhManager, rok, semestr, osCislo, predzapisovyRozvrh);
        this.krouzek = krouzek;
        this.graficky = graficky;
    }

    @Override
    public List callRozvrhSelect()
    {
        // When true, only the selected events are read, filtered by krouzek. Otherwise the whole
        // pre-enrolment list is read with a fixed true argument, and krouzek is not used.
        if (graficky)
        {
            return RozvrhUtils.convertListRoakciPredzapisToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudentaPredzapisVybraneAkce(osCislo, rok, semestr, krouzek));
        }
        else
        {
            return RozvrhUtils.convertListRoakciPredzapisToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudentaPredzapis(osCislo, rok, semestr, true));
        }

    }

    @Override
    public boolean isCached()
    {
        return false;
    }
    
    @Override
    public String getCacheKey()
    {
        // Adds the personal number and graficky to the student key, keeping the graphic and list
        // variants apart.
        return super.getCacheKey() + osCislo + "_" + graficky;
    }
}
