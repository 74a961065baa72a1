/*
 * Serves room-usage queries by handing each search bean to the DAO and returning its lists
 * unchanged. Only getPolozkyCasoveRady does work of its own: it loads the time-series codebook
 * items for a locale, keeps those whose "kod" attribute equals the requested code, and turns each
 * match into a PolozkyCasoveRady. The DAO has to be injected through the setter before any query
 * method is called.
 */
package cz.zcu.stag.manager.vyuziti_mistnosti;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.vyuziti_mistnosti.BudovaInfo;
import cz.zcu.stag.dao.vyuziti_mistnosti.MistnostInfo;
import cz.zcu.stag.dao.vyuziti_mistnosti.PolozkyCasoveRady;
import cz.zcu.stag.dao.vyuziti_mistnosti.RozvrhoveAkceData;
import cz.zcu.stag.dao.vyuziti_mistnosti.VyuzitiMistnostiDAO;
import cz.zcu.stag.dao.vyuziti_mistnosti.VyuzitiMistnostiData;
import cz.zcu.stag.dao.vyuziti_mistnosti.VyuzitiMistnostiSearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VyuzitiMistnostiManagerImpl implements VyuzitiMistnostiManager {

    /**
     * Set only through the setter, so every query method throws NullPointerException while it is
     * still null.
     */
    private VyuzitiMistnostiDAO vyuzitiMistnostiDAO;

    public void setVyuzitiMistnostiDAO(VyuzitiMistnostiDAO vyuzitiMistnostiDAO) {
        this.vyuzitiMistnostiDAO = vyuzitiMistnostiDAO;
    }

    @Override
    public List<BudovaInfo> getInfoBudova(VyuzitiMistnostiSearchBean searchBean) {
        return vyuzitiMistnostiDAO.selectInfoBudova(searchBean);
    }

    @Override
    public List<MistnostInfo> getInfoMistnost(VyuzitiMistnostiSearchBean searchBean) {
        return vyuzitiMistnostiDAO.selectInfoMistnost(searchBean);
    }

    @Override
    public List<VyuzitiMistnostiData> getVyuzitiMistnostiData(VyuzitiMistnostiSearchBean searchBean) {
        return vyuzitiMistnostiDAO.selectVyuzitiMistnostiData(searchBean);
    }

    @Override
    public List<VyuzitiMistnostiData> getVyuzitiProGraf(VyuzitiMistnostiSearchBean searchBean) {
        return vyuzitiMistnostiDAO.selectVyuzitiProGraf(searchBean);
    }

    @Override
    public List<VyuzitiMistnostiData> getVyuzitiProGrafSloupce(VyuzitiMistnostiSearchBean searchBean) {
        return vyuzitiMistnostiDAO.selectVyuzitiProGrafSloupce(searchBean);
    }

    @Override
    public List<RozvrhoveAkceData> getRozvrhoveAkce(VyuzitiMistnostiSearchBean searchBean) {
        return vyuzitiMistnostiDAO.selectRozvrhoveAkceData(searchBean);
    }

    @Override
    public List<PolozkyCasoveRady> getPolozkyCasoveRady(String kod, Locale locale) {
        // Loads the items for every code in the locale, so the filtering by code happens in memory
        // below.
        List<CiselnikItemNew> ciselnikItemNewList = vyuzitiMistnostiDAO.selectPolozkyCasoveRady(locale);
        List<PolozkyCasoveRady> polozkyCasoveRadyList = new ArrayList<>();
        for (int i = 0; i < ciselnikItemNewList.size(); i++ ) {
            // The test is written as attribute.equals(kod), so a null kod argument matches no item
            // and the method returns an empty list.
            if (ciselnikItemNewList.get(i).getAttribute("kod").equals(kod)) {
                String kodCR = ciselnikItemNewList.get(i).getAttribute("kod");
                // The hour is the part of the item key before the first hyphen, so a key "3-A"
                // gives hodina 3. A key without a hyphen is parsed whole, and a non-numeric part
                // throws NumberFormatException.
                int hodina = Integer.parseInt(ciselnikItemNewList.get(i).getKey().split("-")[0]);
                String casOd = ciselnikItemNewList.get(i).getAttribute("cas_od");
                String casDo = ciselnikItemNewList.get(i).getAttribute("cas_do");
                polozkyCasoveRadyList.add(new PolozkyCasoveRady(kodCR, hodina, casOd, casDo));
            }
        }
        // Items keep their codebook order, and the list is empty when no item carries the
        // requested code.
        return polozkyCasoveRadyList;
    }

}
