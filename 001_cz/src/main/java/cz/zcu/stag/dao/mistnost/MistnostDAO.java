package cz.zcu.stag.dao.mistnost;

import java.util.List;
import java.util.Map;

/**
 * DAO služeb pro místnosti.
 */
public interface MistnostDAO {


    /**
     * Vrací seznam míst dle zadané zkratky budovy
     *
     * @param zkratkaBuovy        zkratka hledané budovy
     * @param preferredLanguage   preferovaný jazyk pro položky a hlavičku odpovědi
     */
    List selectByZkratka(String zkratkaBuovy, String preferredLanguage);

    /**
     * Vrací časové řady místnosti v daném období a roce
     *
     * @param cisloBudovy       budova, případně wildcard
     * @param cisloMistnosti    číslo hledané místnosti, případně wildcard
     * @param obdobi            zkratka období
     * @param rok               rok platnosti
     * @param preferredLanguage preferovaný jazyk pro položky a hlavičku odpovědi
     */
    List selectCasoveRady(String cisloBudovy, String cisloMistnosti, String obdobi, String rok, String preferredLanguage);


    /**
     * Vrací základní informace o dané místnosti
     *
     * @param zkratkaBuovy      zkratka budovy, kde se hledaná mistnost nachazi
     * @param cisloMistnosti    číslo hledané místnosti
     * @param preferredLanguage preferovaný jazyk pro položky a hlavičku odpovědi
     */
    Map selectInfo(String zkratkaBuovy, String cisloMistnosti, String preferredLanguage);

    /**
     * Vrací seznam rozvrhových roků, ve kterých je na místnosti možné rozvrhovat
     *
     * @param zkratkaBuovy      zkratka budovy, kde se místnost nachazi
     * @param cisloMistnosti    číslo hledané místnosti
     */
    String[] selectRozvrhoveRoky(String zkratkaBuovy, String cisloMistnosti);
}
