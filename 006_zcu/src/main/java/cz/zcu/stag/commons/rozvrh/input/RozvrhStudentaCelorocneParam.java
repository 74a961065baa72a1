/*
 * Describes a student's timetable over a date range instead of a semester. The personal number and
 * both dates, converted to java.util.Date, select rows through selectRozvrhStudentaCelorocne, and
 * the Roakci converter turns them into items. The header rows add the personal number and the
 * student's name, which is looked up lazily and kept in studentJmeno. The constructor passes 0 and
 * 1 to the superclass.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;
import java.util.Map;

import org.joda.time.DateMidnight;

public class RozvrhStudentaCelorocneParam extends RozvrhDatumOdDoParam
{

    protected String osCislo;
    protected String studentJmeno = null;

    public RozvrhStudentaCelorocneParam(RozvrhManager rozvrhManager, DateMidnight datumOd, DateMidnight datumDo, String osCislo)
    {
        super(rozvrhManager, 0, 1, datumOd, datumDo);
        this.osCislo = osCislo;
    }

    @Override
    public String getCacheKey()
    {
        // Uses the epoch milliseconds of both dates, so each range has its own key; datumOd and
        // datumDo must not be null here or in callRozvrhSelect.
        return super.getCacheKey() + osCislo + "_" + datumOd.getMillis() + "_" + datumDo.getMillis() + "_";
    }

    @Override
    public List callRozvrhSelect()
    {
        return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudentaCelorocne(osCislo, datumOd.toDate(), datumDo.toDate()));
    }

    @Override
    public String getTitle(RozvrhShowParam rozvrhShowParam)
    {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.studenta");
    }

    @Override
    public List getTopInfo(RozvrhShowParam rozvrhShowParam)
    {
        List result = super.getTopInfo(rozvrhShowParam);
        // The student name is fetched once, in Czech, and kept; the first row of the result is
        // used, and an empty result list leaves the name row out.
        if (studentJmeno == null)
        {
            List infoList = rozvrhManager.getProhlizeniDAO().selectStudentInfo(osCislo, "cs");
            if (!infoList.isEmpty())
                studentJmeno = (String) ((Map) infoList.get(0)).get("student");
        }
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Osobni.cislo"), osCislo));
        // While no name has been found, studentJmeno stays null, so each later call repeats the
        // lookup.
        if (studentJmeno != null)
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Student"), studentJmeno));
        return result;
    }

    @Override
    public String getFileName()
    {
        // Built from the personal number, so no name lookup is needed for the file name.
        return "rozvrh_student_" + HelperFunctions.removeDiakritika(osCislo);
    }

    public String getOsCislo()
    {
        return osCislo;
    }
}
