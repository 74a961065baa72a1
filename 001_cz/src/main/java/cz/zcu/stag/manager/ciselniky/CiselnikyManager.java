package cz.zcu.stag.manager.ciselniky;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.Ciselniky;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Access to code lists by name; the constants below are the names accepted as the ciselnik
 * argument.
 */
public interface CiselnikyManager {

    String CISELNIK_STAT = "STAT";
    String CISELNIK_STAT_SE_SKOLAMI = "STAT_SE_SKOLAMI";
    String CISELNIK_SKOLA = "SKOLA";
    String CISELNIK_STRED_SKOLA = "STRED_SKOLA";
    String CISELNIK_OBOR_SS = "OBOR_SS";
    String CISELNIK_OKRES = "OKRES";
    String CISELNIK_OBEC = "OBEC";
    String CISELNIK_CASTOBCE = "CASTOBCE";
    String CISELNIK_POSTA = "POSTA";
    String CISELNIK_PSC = "PSC";
    String CISELNIK_PROGRAM = "PROGRAM";
    String CISELNIK_OBOR = "OBOR";
    String CISELNIK_PLAN = "PLAN";
    String CISELNIK_ROK = "ROK";
    String CISELNIK_ROKPLUS = "ROKPLUS";
    String CISELNIK_PRACOVISTE = "PRACOVISTE";
    String CISELNIK_UCITEL = "UCITEL";
    String CISELNIK_BUDOVA = "BUDOVA";
    String CISELNIK_PREDMETY_PREDZAPIS = "PREDMETY_PREDZAPIS";

    /**
     * Metoda vrati seznam polozek daneho ciselniku.
     *
     * @param ciselnik Nazev ciselniku
     * @param kod Kod filtru
     *
     * @return seznam polozek ciselniku
     */
    List getCiselnik(String ciselnik, String kod);

    /**
     * Metoda vrati seznam polozek daneho ciselniku.
     *
     * @param ciselnik Nazev ciselniku
     * @param kod Kod filtru
     * @param vcetneVsechny zda pridat polozku pro vsechny
     * @param jenAktualni true jsou jen aktualni polozky ciselniku
     *
     * @return seznam polozek ciselniku
     */
    List getCiselnik(String ciselnik, String kod, boolean vcetneVsechny, boolean jenAktualni);

    /**
     * Metoda vrati seznam polozek ciselniku statu, obci nebo post.
     *
     * @param ciselnik Nazev ciselniku
     * @param select vyber
     * @param rok rok
     * @param kod Kod filtru
     *
     * @return seznam polozek ciselniku
     */
    ArrayList getStatyObcePosty(String ciselnik,  String select, String rok, String kod);

    /**
     * Vraci hodnoty ciselniku odpovidajici vyrazu hledany.
     * Prvek odpovida jedne polozce v naseptavadle.
     *
     * @return seznam polozek naseptavadla
     */
    List suggestCiselnik(String jmenoCiselniku, String hledany, String rok, String klic);

    /**
     * Vraci hodnoty ciselniku statu, obci nebo post odpovidajici vyrazu hledany.
     * Prvek odpovida jedne polozce v naseptavadle.
     *
     * @return seznam polozek naseptavadla
     */
    List suggestStatyObcePosty(String jmenoCiselniku, String hledany, String rok, String klic, String kodFiltr);

    /**
     * Vraci skupiny oboru pro zadany rok.
     */
    List selectSkupinyOboru(String rok);

    Ciselniky getCiselniky();

    /**
     * kodRocniku picks the time series for one year.
     */
    CasovaRada getCasovaRada(String kodRocniku);

    Collection getCasoveRady();

    /**
     * Fills the cache unconditionally; ensureCacheFilled is the form to use when it may already be
     * filled.
     */
    void fillCache();

    void ensureCacheFilled();

    /**
     * Looks up a school by its numeric id and returns its fields as a map.
     */
    Map getSkolaInfo(long sko);

    /**
     * Changes the given list in place instead of returning a new one.
     */
    void removeNevyplneno(List resultList);
}
