package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

/**
 * Student timetable restricted to events offered in the exchange, read with fixed query flags.
 */
public class RozvrhStudentaBurzaRAParam extends RozvrhStudentaParam
{

    public RozvrhStudentaBurzaRAParam(RozvrhManager rozvrhManager, String rok, String semestr, String osCislo, boolean predzapisovyRozvrh)
    {
        super(rozvrhManager, rok, semestr, osCislo, predzapisovyRozvrh);
    }

    public RozvrhStudentaBurzaRAParam(RozvrhManager rozvrhManager, String rok, String semestr, String osCislo, boolean predzapisovyRozvrh, boolean staryPredzapisovyRozvrh)
    {
        super(rozvrhManager, rok, semestr, osCislo, predzapisovyRozvrh, staryPredzapisovyRozvrh);
    }

    @Override
    public List callRozvrhSelect()
    {
        // The three trailing flags are fixed here, so this class always reads the same variant
        // regardless of the pre-enrolment fields.
        return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudenta(osCislo, this.rok, this.semestr, zobrazitVsechnyAkce, true, false, false));
    }

    @Override
    public String getCacheKey()
    {
        // "_RA_" keeps these entries apart from the plain student timetable that uses the same
        // parent key.
        return super.getCacheKey() + "_RA_" + osCislo + "_" + predzapisovyRozvrh + "_" + staryPredzapisovyRozvrh + "_";
    }
}
