package cz.zcu.stag.dao.parametry_stagu;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Reads parameters at faculty, department, person and academic-year level. The index argument of
 * the text readers is zero-based. The single-value readers return null when the query yields no
 * row, so callers must handle null.
 */
public interface ParametryStaguDAO {

    /**
     * Metoda vrátí seznam parametrů vyhovujících zadání. Výsledný seznam může být filtrován podle zadaných parametrů.
     *
     * @param nazev - část názvu
     * @param popis - část popisu
     * @param oblast - oblast parametru
     * @param lang - zkratka jazyka
     * @return seznam hledaných parametrů
     */
    public List selectParametry(String nazev, String popis, String oblast, String lang);

    /**
     * Metoda vrátí seznam nastavených parametrů dané organizační jednotky vyhovujících zadání. Výsledný seznam může být filtrován podle zadaných parametrů.
     *
     * @param nazev - část názvu
     * @param pracZkr - část zkratky pracoviště
     * @param jenPlatnaPracoviste - pouze platná pracoviště
     * @param lang - zkratka jazyka
     * @return seznam hledaných nastavených parametrů
     */
    public List selectNastaveniParametru(String nazev, String pracZkr, boolean jenPlatnaPracoviste, String lang);

    /**
     * Metoda vrátí textovou hodnotu z parametru fakulty
     *
     * @param nazev      - název parametru
     * @param fakulta    - zkratka fakulty
     * @param indexPolozky - index položky (od nuly), null pokud se nečte konkrétní položka
     * @return Textová hodnota nebo null.
     */
    public String selectTextovyParametrFak(String nazev, String fakulta, Integer indexPolozky);

    /**
     * Metoda načte číselný parametr fakulty
     *
     * @param nazev      - název parametru
     * @param fakulta    - zkratka fakulty
     * @return Číselná hodnota z db.
     */
    public Long selectCiselnyParametrFak(String nazev, String fakulta);

    /**
     * Metoda pro načtení datového parametru fakulty
     *
     * @param nazev      - název parametru
     * @param fakulta    - zkratka fakulty
     * @return Datumová hodnota.
     */
    public Date selectDatumParametrFak(String nazev, String fakulta);

    /**
     * Metoda načte číselný parametr katedry
     *
     * @param nazev      - název parametru
     * @param katedra    - zkratka katedry
     * @return Číselná hodnota z db.
     */
    public Long selectCiselnyParametrKat(String nazev, String katedra);

    /**
     * Metoda načte číselný parametr katedry
     *
     * @param nazev      - název parametru
     * @param katedra    - zkratka katedry
     * @return Číselná hodnota z db.
     */
    public Float selectCiselnyParametrKatFloat(String nazev, String katedra);

    /**
     * Metoda načte textový parametr katedry
     *
     * @param nazev      - název parametru
     * @param katedra    - zkratka katedry
     * @param indexPolozky - index položky (od nuly), null pokud se nečte konkrétní položka
     * @return Textová hodnota nebo null.
     */
    public String selectTextovyParametrKat(String nazev, String katedra, Integer indexPolozky);

    /**
     * Metoda pro načtení datového parametru katedry
     *
     * @param nazev      - název parametru
     * @param katedra    - zkratka katedry
     * @return Datumová hodnota.
     */
    public Date selectDatumParametrKat(String nazev, String katedra);

    /**
     * Metoda načte textový parametr osoby s indexem vety
     *
     * @param nazev      - název parametru
     * @param osCislo    - osobní číslo
     * @param indexPolozky - index položky (od nuly), null pokud se nečte konkrétní položka
     * @return Textová hodnota nebo null.
     */
    public String selectTextovyParametrOc(String nazev, String osCislo, Integer indexPolozky);

    /**
     * Metoda pro načtení číselného parametru osoby
     *
     * @param nazev      - název parametru
     * @param osCislo    - osobní číslo
     * @return Číselná hodnota z db
     */
    public Long selectCiselnyParametrOc(String nazev, String osCislo);

    /**
     * Metoda načte datový parametr katedry pro akademický rok
     *
     * @param nazev      - název parametru
     * @param akRok      - akademický rok
     * @param katedra    - zkratka katedry
     * @return Datumová hodnota.
     */
    public Date selectDatumParametrRokKat(String nazev, int akRok, String katedra);

    /**
     * Metoda načte textový parametr katedry pro akademický rok
     *
     * @param nazev      - název parametru
     * @param akRok      - akademický rok
     * @param katedra    - zkratka katedry
     * @param indexPolozky - index položky (od nuly), null pokud se nečte konkrétní položka
     * @return Textová hodnota nebo null.
     */
    public String selectTextovyParametrRokKat(String nazev, int akRok, String katedra, Integer indexPolozky);

    /**
     * Metoda vrátí odkazy na knihovny univerzity
     *
     * @return mapa s odkazy nebo null
     */
    public Map selectOdkazyNaKnihovnyUniv();

    /**
     * Takes no arguments and applies no filter. Each row is a map from column name to value, and
     * the result is an empty list when nothing matches.
     */
    public List selectHKParametry1();

    /**
     * Same contract as selectHKParametry1, run against its own query text.
     */
    public List selectHKParametry2();

    /**
     * Same contract as selectHKParametry1, run against its own query text.
     */
    public List selectHKParametry3();

    /**
     * The bean's properties are bound by name as query parameters. Each row is mapped to
     * ParametryStaguFiltrovanaData.
     */
    public List<ParametryStaguFiltrovanaData> selectDataPodleFiltru(ParametryStaguFiltrSearchBean searchBean);
}
