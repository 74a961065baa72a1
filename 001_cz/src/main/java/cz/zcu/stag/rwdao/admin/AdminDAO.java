package cz.zcu.stag.rwdao.admin;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Administrative operations. In the implementation most of them run stored procedures in the
 * database.
 */
public interface AdminDAO {

    void vytvorStatistikuHodnoceniStudentuNaPredmetech(HodnoceniStudentuNaPredmetechStatistikaParamsBean bean);

    /**
     * Naplní tabulku pro tisky chybových listů pro daný rok.
     * @param rok rok, pro který se chybové listy generují
     * @param deadlineProZadavaniZnamek termín pro zadávání známek
     * @return počet vrácený procedurou (výstupní parametr xpocet)
     */
    int naplnTabulkuProTiskyChybovychListu(String rok, Date deadlineProZadavaniZnamek);

    /**
     * Sjednotí záznamy osoby s chybným rodným číslem na osobu se správným rodným číslem.
     */
    void sjednoceniOsob(String chybneRodneCislo, String spravneRodneCislo);

    /**
     * Returns the number of rows the statement deleted.
     */
    int odstranZapisyNeotevrenychPredmetu(String rok);

    List<Map<String, Object>> selectZruseneZapisy(String rok);

    /**
     * Moves a room identified by building and room number to a new building and number.
     */
    void precislujMistnost(String puvodniBudova, String puvodniCisloMistnosti, String novaBudova, String noveCisloMistnosti);

    /**
     * These run procedures without parameters and return nothing.
     */
    void spustPrBankaParovani();
    void spustPrZadostiKontroly();
    void spustPrPlatby();
    void spustPrZapisyBurza();
    void spustPrBankaZdroje();

}
