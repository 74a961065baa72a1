package cz.zcu.stag.predmet.ucitele_predmetu2.manager;

import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelData;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2Data;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2SearchBean;

import java.util.List;

/**
 * Rozhraní pro manažera spravujícího data o garantech a vyučujících předmětů.
 *
 * @see UcitelePredmetu2Data
 */
public interface UcitelePredmetu2Manager {
    /**
     * Vrátí seznam garantů a vyučujících předmětu.
     *
     * @param bean bean s parametry vyhledávání
     * @return {@link List} s objekty obsahujícími data o garantech a vyučujících předmětu
     */
    public List<UcitelePredmetu2Data> getUcitelePredmetu(UcitelePredmetu2SearchBean bean);

    /**
     * Zjistí, zda je vazba konkrétního učitele na předmět již v databázi
     * nebo ne.
     * @param bean {@link UcitelData} pro kterého se zjišťuje vazba v databázi
     * @return true v případě kdy je vazba konkrétního učitele na předmět již v databázi,
     *         false v opačném případě
     */
    public boolean jeJizVDB(UcitelData bean);

    /**
     * Vloží údaje o garantovi/vyučujícím předmětu.
     *
     * @param bean bean s údaji o garantovi/vyučujícím předmětu
     * @return počet vložených záznamů v databázi
     */
    public int vlozUcitelePredmetu(UcitelData bean);

    /**
     * Upraví údaje o garantovi/vyučujícím předmětu.
     *
     * @param bean bean s údaji o garantovi/vyučujícím předmětu
     * @return počet opravených záznamů v databázi
     */
    public int upravUcitelePredmetu(UcitelData bean);

    /**
     * Smaže údaje o garantovi/vyučujícím předmětu.
     *
     * @param bean bean s údaji o garantovi/vyučujícím předmětu
     * @return počet smazaných záznamů v databázi
     */
    public int smazUcitelePredmetu(UcitelData bean);
}
