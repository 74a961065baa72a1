/*
 * Reuses the teacher timetable parameters to show a teacher's requested times instead of scheduled
 * events. The select goes to the requirements DAO for the year, semester and teacher id, and the
 * result is converted by the requirements converter. Legend, the list of hidden items and caching
 * are all switched off, so each display queries the DAO again.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public class RozvrhPozadovaneCasyParam extends RozvrhUciteleParam
{

    public RozvrhPozadovaneCasyParam(RozvrhManager rozvrhManager, String rok, String semestr, Long ucitIdno)
    {
        super(rozvrhManager, rok, semestr, ucitIdno);
        // Runs after the teacher constructor, replacing the type it set with 7.
        this.setTypRozvrhu(7);
    }

    @Override
    public List callRozvrhSelect() throws RozvrhTooManyItemsException
    {
        // The two trailing filter arguments are passed as null.
        return RozvrhUtils.convertListPozadavkuToRozvrhItemList(rozvrhManager.getRozvrhPozadavkyDAO().selectPozadovaneCasyProRozvrh(rok, semestr, ucitIdno, null, null));
    }

    @Override
    public String getTitle(RozvrhShowParam rozvrhShowParam)
    {
        return rozvrhShowParam.getResourceInfo().getString("pozadavky.rozvrh.casovy.plan");
    }

    @Override
    public boolean isPrintLegenda()
    {
        return false;
    }
    
    @Override
    public boolean isCached(){
        return false;
    }

    @Override
    public boolean isPrintNezobrazene()
    {
        return false;
    }
}
