package cz.zcu.stag.dao.parametry_stagu;

import java.util.Date;
import java.util.Map;

public interface ParametryStaguDAO {

    /**
     * Vrátí textovou hodnotu parametru pro předaný název a kategorii.
     */
    String selectTextovyParametrKat(String nazev, String kategorie);

    /**
     * Vrátí číselnou hodnotu parametru pro předaný název a kategorii.
     */
    public Long selectCiselnyParametrKat(String nazev, String kategorie);

    /**
     * Vrátí datovou hodnotu parametru pro předaný název a kategorii.
     */
    public Date selectDatumParametrKat(String nazev, String kategorie);

    /**
     * Vrátí textovou hodnotu parametru pro předaný název a zkratku jednotky.
     */
    String selectTextovyParametrOc(String nazev, String zkratka_jednotky);

    /**
     * Vrátí číselnou hodnotu parametru pro předaný název a zkratku jednotky.
     */
    public Long selectCiselnyParametrOc(String nazev, String zkratka_jednotky);

    /**
     * Vrátí datovou hodnotu parametru pro předaný název a zkratku jednotky.
     */
    public Date selectDatumParametrOc(String nazev, String zkratka_jednotky);

    /**
     * Vrati nazvy a odkazy na knihovny univerzity.
     */
    public Map selectOdkazyNaKnihovnyUniv();
}
