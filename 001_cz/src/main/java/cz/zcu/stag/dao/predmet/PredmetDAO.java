/*
 * Declares the data-access contract for predmet queries. Each method takes plain key values, most
 * often fakulta, predmet and rok strings, and returns raw results as untyped Lists or Maps, String
 * arrays or counts. Callers must therefore know the element and key types that an implementation
 * puts into those collections. The interface holds no state and fixes no call order; it only fixes
 * signatures.
 */
package cz.zcu.stag.dao.predmet;

import cz.zcu.javabeans.ZkouskovyAZapoctovyKatalogBean;

import java.util.List;
import java.util.Map;

public interface PredmetDAO {

    /**
     * The three constants form a closed set of distinct codes (1, 2, 3). No method declared here
     * takes an int parameter, so these codes are read by implementations or callers rather than
     * passed through this interface.
     */
    int PREDMETY_VSECHNY = 1;
    int PREDMETY_SPLNENE = 2;
    int PREDMETY_NESPLNENE = 3;

    /**
     * Nearly every parameter is a String and they are positional, so swapping two arguments, such
     * as predmet and rok, still compiles and fails only at query time.
     */
    int selectPocetStudujicichStudentuPredmetu(String fakulta, String predmet, String rok);

    List selectPredmetyKatedry(String fakulta, String katedra, String rok, String ucitel, String katedraZkouska);

    List selectTypyTerminuByPredmet(String fakulta, String predmet, String rok, String ucitel);

    /**
     * Deprecated, so the compiler warns at each call site.
     */
    @Deprecated
    Map selectInfo(String fakulta, String predmet, String jazyk, String info);

    List selectVyucujici(String fakulta, String predmet, String rok, String pomlcka);

    List selectLiteratura(String fakulta, String predmet, String rok);

    /**
     * Overloads the three-argument selectLiteratura, adding Long ter and returning a Map instead
     * of a List, so the two forms are not interchangeable.
     */
    Map selectLiteratura(String fakulta, String predmet, String rok, Long ter);

    Long selectPocetPredmetuByZkrNazev(String fakulta, String zkratka, String nalez, String rok, String priznak);

    List selectByZkratka(String fakulta, String zkratka, String rok, String konec);

    /**
     * Returns an array rather than a List, unlike most queries here.
     */
    String[] selectRokyVariantPredmetu(String fakulta, String predmet);

    Map selectSylabusPredmetu(String fakulta, String predmet, String rok, String znak);

    List selectVypsaneZkouskyPredmetu(String fakulta, String predmet, String typ, String jazyk);

    List selectStudenti(String fakulta, String predmet, String rok, String vyc, String seda);

    Map selectProgramPredmetuCile(String fakulta, String predmet, String rok, String prijmeni);

    Map selectProgramPredmetuPredpoklady(String fakulta, String predmet, String rok, String priznak);

    Map selectProgramPredmetuZpusobilosti(String fakulta, String predmet, String rok, String priznak);

    Map selectProgramPredmetuObsah(String fakulta, String predmet, String rok, String priznak);

    Map selectProgramPredmetuPozadavky(String fakulta, String predmet, String rok, String priznak);

    Map selectProgramPredmetuOstatni(String fakulta, String predmet, String rok, String priznak);

    List selectUcitelePredmetu(String fakulta, String predmet, String rok, String prijmeni);

    List selectByOborNew(Long oborId, String fakulta, String stupenStudia, String studijniPlan, String priznak);

    List selectProgramPredmetuSkupinyOboru(String fakulta, String predmet, String rok, String prijmeni);

    List selectProgramPredmetuNarocnosti(String fakulta, String predmet, String rok, String prijmeni);

    List selectPredmetyByOborVzdelavani(String fakulta, String oborVzdelani);

    List selectStatistikyPredmetu(String fakulta, String predmet, String rok, String zkratka, String jazyk);

    List selectStatistikyZppZkPredmetu(String fakulta, String predmet, String rok, String nazev, String rokzzk);

    /**
     * Takes its keys from a bean plus a language string instead of separate key strings.
     */
    List selectStudentiZkouskovyKatalog(ZkouskovyAZapoctovyKatalogBean zapKatalog, String lang);

    List selectVyucujiciZkAZpKatalog(String fakulta, String predmet, String rok);

    Map selectPoctyStudentuPredmetu(String fakulta, String predmet, String rok, String jazyk);

    List selectOdhadPoctuStudentu(String fakulta, String predmet, String rok);

    List selectPocetStudentuVLetech(String fakulta, String predmet, String nazev);

    Map selectPredmetInfo(String fakulta, String predmet, String rok);

    List selectPouziteMistnosti(String fakulta, String rok, String fakulta1);

    String[] selectRokyVariantPredmetuFakulty(String fakulta);

    /**
     * The two boolean flags are not adjacent, but the surrounding String parameters can still be
     * silently reordered.
     */
    List selectPredmetyFakulty(String fakulta, String katedra, boolean kontrola,
                               String rok, String skrTyp, boolean vseDniSemestru, String stupenStudia);

    /**
     * The two Long parameters sit among nine positional arguments, so argument order must be
     * matched exactly.
     */
    List selectECTSInfo(String fakulta, String predmet, String rok, String vhacTyp,
                        Long sZkratka, Long pocetLetKZp, String rokString, String fakultaZcu, String celerocni);

    List selectStudentiPrihlasovaniNaZk(String fakulta, String skrTyp, String pocet);

    /**
     * The only method whose return type states its element type, Map.
     */
    List<Map> selectStudentPredmetyPriznaky(String fakulta);

    List selectPredmety(String fakulta, String katedra, String rok, String jazyk, String jazyk2, String stupenStudia);

    List selectQRamPredmetu(String fakulta, String predmet, String rok, String podzim);

    List selectOboryPredmetu(String katedra, String predmet, String rok, boolean kontrola, String jaro);

    /**
     * Takes only a kodZnamky and no fakulta or rok key.
     */
    List selectNastaveniKopirovaniZppzkPriZnamce(String kodZnamky);
}
