package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.dao.eprihlaska.rest.PozadavkyPrOboru;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Contract only: null handling and empty results of each call rest with the implementation.
 */
public interface PrihlaskaDAO {

    void insertRizeni(Rizeni rizeni);

    void updateRizeni(Rizeni rizeni, boolean aktualizovatPriority);

    /**
     * Updatuje pouze priority Rizeni
     */
    void updatePrioritaRizeni(Rizeni rizeni);

    /**
     * The triple osobIdno, globalIdno and odkud also keys selectRizeni and isMuzeZapsatObor, so
     * all three values must match to reach the same Rizeni.
     */
    boolean deleteRizeni(long osobIdno, long globalIdno, String odkud);

    /**
     * Nacte Rizeni.
     */
    Rizeni selectRizeni(long osobIdno, long globalIdno, String odkud);

    /**
     * Returns a raw List, so elements come back untyped and each caller casts them.
     */
    List selectPredchoziStudiaZde(String rodneCislo);

    void insertUchazec(Uchazec uchazec);

    void updateUchazec(Uchazec uchazec);

    void updateUchazec(Uchazec uchazec, boolean zmenaEmailu, boolean zmenaKontaktu);

    /**
     * Updatuje emailovou adresu a kontaktni identifikator
     */
    void updateUchazecEmailKontIdnoIszrIdno(Uchazec uchazec);

    void updateOsobaPoZtotozneni(ImportedOsobniUdaje udaje, Long osobIdno);

    /**
     * Vraci seznam testu pro dany obor.
     */
    List<Test> selectTestyProPrObor(long globalIdno, String typ);

    /**
     * Vraci seznam typu studenta pro dany obor.
     */
    List<TypStudenta> selectTypyStudenta(long globalIdno, String typ);

    Uchazec selectUchazecByRC(String rodneCislo);

    /**
     * Takes a boxed Long, so null can be passed, unlike the primitive long ids used elsewhere.
     */
    Uchazec selectUchazecByOsobIdno(Long osobIdno);

    Uchazec selectUchazecByOsobIdno(Long osobIdno, boolean nacistDetaily);

    Uchazec selectUchazecByEmailAccount(Long osobIdno);

    Uchazec selectUchazecByEmailNoAccount(String email);

    /**
     * Vraci seznam uchazecu, kteri maji zadane udaje.
     */
    List<Uchazec> findUchazeciByUdaje(String jmeno, String prijmeni, Date datumNarozeni, String rc);

    /**
     * Vraci uchazece, ktery ma dane RC.
     */
    Uchazec findUchazecByRC(String rc);

    /**
     * Nalezne osoby v IS, ktere maji dane RC.
     */
    List<Uchazec> findOsobaByRC(String rc);

    /**
     * Vraci seznam oboru od daneho roku.
     */
    List<PrObor> selectAllPrOboryOdRoku(int rok);

    /**
     * Vraci obor k danemu globalIdno a roku.
     */
    PrObor selectPrObor(GlobalIdnoRok globalIdnoRok);

    /**
     * Vraci kombinace oboru, na ktere se da podat prihlaska zaroven.
     */
    List<KombinaceDvouOboru> selectRozlozeniKombinaci(int rok);

    /**
     * Vraci vsechny Spojovaci uchazece.
     */
    List<Spojovaci> selectSpojovaciUchazece(long osobIdno);

    PodanaPrihlaska selectPodanaPrihlaska(long prihlaskaIdno);

    /**
     * Vraci prihlasky uchazece.
     */
    List<PodanaPrihlaska> selectPodanePrihlasky(long osobIdno, boolean pouzeAktivni, boolean vraceTezkeZaznamy, Long rokOd, String stav);

    /**
     * Vraci pocet prihlasek daneho uchazece na fakultu.
     */
    int selectPocetPrihlasekNaFakultu(long osobIdno, String zkratkaFakulty, String rok);

    /**
     * Vraci fakultu pro dany globalIdno.
     */
    String selectFakultaProGlobalIdno(long globalIdno, String rok);

    /**
     * Nacte znamky rizeni z databaze.
     */
    void nactiZnamkyRizeni(Rizeni rizeni, boolean vcetneVysledku);

    /**
     * Zkontroluje zadané rodné číslo.
     */
    Map kontrolaRC(String rodneCislo, int rok);

    PrProgram selectProgramInfo(Long globalIdno, Locale locale);

    List<UzelStromuNew> selectUzlyStromuNew();

    List<PlatbaProEprihlasku> selectPlatbyProPrihlasku(long osobIdno, long prihlaskaIdno, String odkud);

    EprInfoProSoubory selectEPrihlaskaInfoProSoubory(long osobIdno);

    /**
     * The year is passed here as a String but as an int or Long in other methods, so callers
     * convert it to the type each method takes.
     */
    PozadavkyPrOboru selectPozadavkyOboru(long globalIdno, String stupen, String rok);

    /**
     * Vrátí rodné číslo uchazeče podle identifikátoru ORION.
     */
    String selectRodneCisloByOrionIdentifikator(String orionidentifikator);

    /**
     * Spočítá výsledek vzorce přijímacího řízení.
     */
    String vyhodnotVzorecPrijimacky(long osobIdno, long globalIdnoOboru, String odkud, String rok);

    PrijatyUchazecDalsiOsUdaje selectPrijatyUchazecDalsiOsUdaje(long osobIdno);

    /**
     * Vrátí příznak, tj. <MuzeZapsatState.ANO/NE/JIZ_ZAPSAN>, zda uchazeč může zapsat daný obor nebo již byl zapsán.
     */
    MuzeZapsatState isMuzeZapsatObor(long osobIdno, long globalIdno, String odkud);

    boolean isMaOsobaPrihlasku(long osobIdno, long globalIdno);

    void updatePrijatyUchazecDalsiOsUdaje(PrijatyUchazecDalsiOsUdaje udaje, boolean insertNewPokud);

    /**
     * The answer of isMuzeZapsatObor. Reordering the constants changes ordinal() and compareTo
     * results for any code that stores or compares them that way.
     */
    enum MuzeZapsatState {
        ANO,
        JIZ_ZAPSAN,
        NE,
    }
}
