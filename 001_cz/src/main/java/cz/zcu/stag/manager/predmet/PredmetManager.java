package cz.zcu.stag.manager.predmet;

import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.stag.beans.users.StudentPredmetPriznaky;

import java.util.List;
import java.util.Map;

/**
 * Course queries keyed by code or id, academic year, semester and language. getPredmetInfo results
 * are stored; invalidatePredmetInfo takes the same four arguments to drop an entry.
 */
public interface PredmetManager {

    /**
     * Vrátí informace o předmětu.
     */
    PredmetInfoBean getPredmetInfo(String predmetKod, String rok, String semestr, String jazyk);

    /**
     * Zneplatní uložené informace o předmětu.
     */
    void invalidatePredmetInfo(String predmetKod, String rok, String semestr, String jazyk);

    /**
     * Vrací záznamy o předmětech vyučovaných daným učitelem.
     */
    List<Map<String, Object>> getPredmetyUcitele(Long ucitelId, String rok, String semestr);

    /**
     * Vrací záznamy o předmětech vyučovaných daným učitelem splňující dané
     * parametry.
     */
    List<Map<String, Object>> getPredmetyUcitele(Long ucitelId, String rok, String semestr, String str_fak_zkr, String katedr, Long predmetId, String jazyk);

    List<Map<String, Object>> getStudijniProgramyPredmetuUcitele(Long ucitelId, String rocnikPredmetu, String rok);

    /**
     * Years are returned as strings.
     */
    String[] getRokyVariantPredmetuUcitele(Long ucitelId);

    boolean isUcitelovoPredmet(String predmetId, String rok, String semStr, Long ucitel, String katedr);

    /**
     * Raw List: the element type is not fixed by this signature.
     */
    List getPredmetyFakulty(String str_fak_zkr, String rok, String semestr, boolean jenUcinne, String jazyk);

    String[] getRokyVariantPredmetuFakulty(String predmetId);

    /**
     * Raw List, as in getPredmetyFakulty.
     */
    List getPredmetyKatedry(String katedr, String rok, String semestr, boolean jenUcinne, String jazyk);

    String[] getRokyVariantPredmetuKatedry(String predmetId);

    List<Map> getRozvrhoveAkcePredmetu(String predmetKod, String rok, String semestr, String katedr, String jazyk);

    /**
     * Vrátí příznaky předmětu pro daného studenta.
     */
    StudentPredmetPriznaky getPriznakyPredmetuStudenta(String predmetKod, String rocnikPredmetu, String semStr, String rok, String variantaPredmetu, String katedr);

    /**
     * Smaže z cache příznaky předmětů studenta.
     */
    void clearPriznakyPredmetuStudentaFromCache(String rok);

}
