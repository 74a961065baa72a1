package cz.zcu.stag.manager.vyuziti_mistnosti;

import cz.zcu.stag.dao.vyuziti_mistnosti.BudovaInfo;
import cz.zcu.stag.dao.vyuziti_mistnosti.MistnostInfo;
import cz.zcu.stag.dao.vyuziti_mistnosti.PolozkyCasoveRady;
import cz.zcu.stag.dao.vyuziti_mistnosti.RozvrhoveAkceData;
import cz.zcu.stag.dao.vyuziti_mistnosti.VyuzitiMistnostiData;
import cz.zcu.stag.dao.vyuziti_mistnosti.VyuzitiMistnostiSearchBean;

import java.util.List;
import java.util.Locale;

/**
 * Rozhraní pro správu modulu Obsazenost učeben
 */
public interface VyuzitiMistnostiManager {
    /**
     * Získá seznam položek pro výpis budov v systému Stag, které vyhovují filtrům
     *
     * @param vyuzitiMistnostiSearchBean - bean se vstupními argumenty k vyhledávání dat
     */
    public List<BudovaInfo> getInfoBudova(VyuzitiMistnostiSearchBean vyuzitiMistnostiSearchBean);

    /**
     * Získá seznam položek pro výpis místností v systému Stag, které vyhovují filtrům
     *
     * @param vyuzitiMistnostiSearchBean - bean se vstupními argumenty k vyhledávání dat
     */
    public List<MistnostInfo> getInfoMistnost(VyuzitiMistnostiSearchBean vyuzitiMistnostiSearchBean);

    /**
     * Získá seznam položek časové řady se zadaným kódem
     *
     * @param kod    - kód časové řady
     * @param locale - jazyk zobrazení
     */
    public List<PolozkyCasoveRady> getPolozkyCasoveRady(String kod, Locale locale);

    /**
     * Získá seznam položek pro výpis dat o využití místností v systému Stag, které vyhovují filtrům
     *
     * @param vyuzitiMistnostiSearchBean - bean se vstupními argumenty k vyhledávání dat
     */
    public List<VyuzitiMistnostiData> getVyuzitiMistnostiData(VyuzitiMistnostiSearchBean vyuzitiMistnostiSearchBean);

    /**
     * Získá seznam položek pro výpis dat z rozvrhových akcí v systému Stag, které vyhovují filtrům
     *
     * @param vyuzitiMistnostiSearchBean - bean se vstupními argumenty k vyhledávání dat
     */
    public List<RozvrhoveAkceData> getRozvrhoveAkce(VyuzitiMistnostiSearchBean vyuzitiMistnostiSearchBean);

    /**
     * Získá seznam položek dat o využití místností pro graf
     *
     * @param vyuzitiMistnostiSearchBean - bean se vstupními argumenty k vyhledávání dat
     */
    public List<VyuzitiMistnostiData> getVyuzitiProGraf(VyuzitiMistnostiSearchBean vyuzitiMistnostiSearchBean);

    /**
     * Získá seznam položek dat o využití místností pro sloupcové zobrazení grafu
     *
     * @param vyuzitiMistnostiSearchBean - bean se vstupními argumenty k vyhledávání dat
     */
    public List<VyuzitiMistnostiData> getVyuzitiProGrafSloupce(VyuzitiMistnostiSearchBean vyuzitiMistnostiSearchBean);

}
