/*
 * Declares read operations that turn a VyuzitiMistnostiSearchBean into lists of BudovaInfo,
 * MistnostInfo, VyuzitiMistnostiData or RozvrhoveAkceData rows.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;

import java.util.List;
import java.util.Locale;

public interface VyuzitiMistnostiDAO {

    public List<BudovaInfo> selectInfoBudova(VyuzitiMistnostiSearchBean searchBean);

    public List<MistnostInfo> selectInfoMistnost(VyuzitiMistnostiSearchBean searchBean);

    /**
     * Unlike the other methods, this takes only a Locale, not the search bean.
     */
    public List<CiselnikItemNew> selectPolozkyCasoveRady(Locale locale);

    public List<VyuzitiMistnostiData> selectVyuzitiMistnostiData(VyuzitiMistnostiSearchBean searchBean);

    public List<RozvrhoveAkceData> selectRozvrhoveAkceData(VyuzitiMistnostiSearchBean searchBean);

    /**
     * Returns the same row type as selectVyuzitiMistnostiData, as does
     * selectVyuzitiProGrafSloupce.
     */
    public List<VyuzitiMistnostiData> selectVyuzitiProGraf(VyuzitiMistnostiSearchBean searchBean);

    public List<VyuzitiMistnostiData> selectVyuzitiProGrafSloupce(VyuzitiMistnostiSearchBean searchBean);

}
