/*
 * Declares data-access queries for study fees: filtered student searches, payment lists, and
 * per-student lookups keyed by osCislo. Most queries take a language code, and lists are returned
 * untyped.
 */
package cz.zcu.stag.dao.poplatky_za_studium;

import cz.zcu.filters.PoplatkyFiltrStudentu;

import java.util.List;

public interface PoplatkyZaStudiumDAO {


    //vrati studenty odpovidajici filtru
    public List selectStudenti(PoplatkyFiltrStudentu filtr, String lang);

    /**
     * Takes the same filter type as selectStudenti, but no language code.
     */
    public int selectStudentiCount(PoplatkyFiltrStudentu filtr);

    public List selectPredpisyPlatebZaStudium();

    public List selectRokyPredpisuPlatebZaStudium();

    public String selectStudentovaStudiaSlovne(String osCislo, String lang);

    public List selectHistorieZmen(String osCislo,String lang);


}
