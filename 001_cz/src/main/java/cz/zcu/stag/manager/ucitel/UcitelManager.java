package cz.zcu.stag.manager.ucitel;

import java.util.List;

/**
 * Rozhraní manažeru pro správu dat o učitelích
 */
public interface UcitelManager {

    /**
     * Zajistí načtení předmětů vypsaných pro daného učitele.
     * Nejprve provede načtení z cache, a pokud požadovaná data není v cache nebo se nepodaří načíst z cache,
     * tak se metoda pokusí data získat z databáze.
     * 
     * @param ucitidno číslo učitele
     * @param pracoviste pracoviště vypsaného předmětu
     * @param semestr semestr vypsání předmětu
     * @param lang jazyk pro výpis textů
     * @param dnesProsle true - mají se načíst i předměty, které jsou k dnešnímu datu prošlé
     * @return seznam <tt>PredmetPedagoga</tt>
     */
    public List getVypsanePredmety(Long ucitidno, String pracoviste, String semestr, String lang, boolean dnesProsle);

    /**
     * Zajistí načtení zkoušek vypsaných pro daného učitele.
     * Nejprve provede načtení z cache, a pokud požadovaná data není v cache nebo se nepodaří načíst z cache,
     * tak se metoda pokusí data získat z databáze.
     * 
     * @param ucitidno číslo učitele
     * @param pracoviste pracoviště vypsané zkoušky
     * @param zkrPredm zkratka vypsaného předmětu, ke kterému se vztahuje zkouška
     * @param semestr semestr vypsání předmětu
     * @param lang jazyk pro výpis textů
     * @param dnesProsle true - mají se načíst i zkoušky, které jsou k dnešnímu datu prošlé
     * @return seznam <tt>ZkouskaPedagoga</tt>
     */
    public List getVypsaneZkousky(Long ucitidno, String pracoviste, String zkrPredm, String semestr, String lang, boolean dnesProsle);

    /**
     * Smaže z dynamické cache záznam o předmětech a zkouškách, které vypsal daný učitel.
     * 
     * @param ucitidno číslo učitele, jehož data mají být smazána
     */
    public void removePredmetyAZkouskyUcitele(Long ucitidno);
}
