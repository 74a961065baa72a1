package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

/**
 * Student timetable restricted to events offered in the exchange, read with fixed query flags.
 */
public class RozvrhStudentaBurzaRAParam extends RozvrhStudentaParam
{

    public RozvrhStudentaBurzaRAParam(String rok, String semestr, String osCislo, boolean predzapisovyRozvrh)
    {
        super(rok, semestr, osCislo, predzapisovyRozvrh);
    }

    public RozvrhStudentaBurzaRAParam(String rok, String semestr, String osCislo, boolean predzapisovyRozvrh, boolean staryPredzapisovyRozvrh)
    {
        super(rok, semestr, osCislo, predzapisovyRozvrh, staryPredzapisovyRozvrh);
    }

    @Override
    public List callRozvrhSelect(RozvrhManager rozvrhManager)
    {
        // The burza, all-times and subject-status flags are fixed here (true, false, false), so this
        // class always reads the same variant regardless of the pre-enrolment fields; rok and
        // semestr are used, never the date range.
        return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudenta(osCislo, this.rok, this.semestr, null, null, zobrazitVsechnyAkce, true, false, false, jenBudouciAkce, vracetKrouzkyZA));
    }

    @Override
    public String getCacheKey()
    {
        // "_RA_" keeps these entries apart from the plain student timetable that uses the same
        // parent key.
        return super.getCacheKey() + "_RA_" + osCislo + "_" + predzapisovyRozvrh + "_" + staryPredzapisovyRozvrh + "_";
    }
}
