/*
 * Abstract base for timetables bound to an academic year and semester. It passes the type and 0 to
 * RozvrhInputParam and stores the year and semester. It supplies their header rows and cache-key
 * segment. Subclasses extend getTopInfo and getCacheKey by calling this class first and appending
 * their own parts.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.ArrayList;
import java.util.List;

public abstract class RozvrhSemestruParam extends RozvrhInputParam
{

    protected String rok;
    protected String semestr;
    /**
     * Defaults to false unless set by the second constructor or the setter. It is part of the key
     * and is passed to the DAO queries of the room, plan and course subclasses.
     */
    protected boolean vsechnyCasyKonani = false;

    protected RozvrhSemestruParam(RozvrhManager rozvrhManager, int typRozvrhu, String rok, String semestr)
    {
        super(rozvrhManager, typRozvrhu, 0);
        this.rok = rok;
        this.semestr = semestr;
    }
    
    protected RozvrhSemestruParam(RozvrhManager rozvrhManager, int typRozvrhu, String rok, String semestr, boolean vsechnyCasyKonani)
    {
        super(rozvrhManager, typRozvrhu, 0);
        this.rok = rok;
        this.semestr = semestr;
        this.vsechnyCasyKonani = vsechnyCasyKonani;
    }

    @Override
    public List getTopInfo(RozvrhShowParam rozvrhShowParam)
    {
        String s;
        // Capacity 6 leaves room for the rows that subclasses append after these two.
        List result = new ArrayList(6);
        // A null or empty year, and likewise semester, leaves its row out.
        if (!HelperFunctions.isEmpty(rok))
        {
            try
            {
                // A numeric year becomes a span, e.g. "2023" gives "2023/2024"; a non-numeric
                // value is shown as it stands.
                s = rok + "/" + (Integer.valueOf(rok).intValue() + 1);
            }
            catch (NumberFormatException e)
            {
                s = rok;
            }
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Akademicky.rok"), s));
        }
        if (!HelperFunctions.isEmpty(semestr))
        {
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Semestr"), semestr));
        }
        return result;
    }

    @Override
    public String getCacheKey()
    {
        // E.g. year "2023", semester "ZS" and the default flag append "2023_ZS_false_".
        return super.getCacheKey() + rok + "_" + semestr + "_" + vsechnyCasyKonani + "_";
    }

    public String getRok()
    {
        return rok;
    }

    public String getSemestr()
    {
        return semestr;
    }

    public boolean isVsechnyCasyKonani()
    {
        return vsechnyCasyKonani;
    }

    public void setVsechnyCasyKonani(boolean vsechnyCasyKonani)
    {
        this.vsechnyCasyKonani = vsechnyCasyKonani;
    }
    
}
