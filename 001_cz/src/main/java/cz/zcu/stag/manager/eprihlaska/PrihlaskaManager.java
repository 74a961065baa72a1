/*
 * Declares the contract shared by components that keep the data an applicant needs while filling
 * in e-applications. It covers setting keys, fixed codes, and operations for listing programs,
 * checking fields, and submitting, deleting and reprioritizing applications. The interface holds
 * no state. Every constant is an interface field and so is implicitly public static final, which
 * means implementations and callers read the same values. Most methods take the applicant
 * (Uchazec) together with a program link (Spojovaci) or an admission procedure (Rizeni).
 */
package cz.zcu.stag.manager.eprihlaska;

import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.dao.eprihlaska.PodanaPrihlaska;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.eprihlaska.Rizeni;
import cz.zcu.stag.dao.eprihlaska.Spojovaci;
import cz.zcu.stag.dao.eprihlaska.Test;
import cz.zcu.stag.dao.eprihlaska.TypStudenta;
import cz.zcu.stag.dao.eprihlaska.Uchazec;
import cz.zcu.stag.dao.eprihlaska.rest.RestPrObor;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.RodneCisloInfo;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.joda.time.LocalDate;

/**
 * Interface pro pospolitou cast komponent spravujicich informace nutne pri procesu zadavani e-prihlasek.
 */
public interface PrihlaskaManager {
    /**
     * Setting keys: each value is the exact text of a setting name, so renaming a Java constant is
     * harmless, while editing its string value changes which setting the key names.
     */
    String PARAM_EPR_POVINNY_JAZYK = "EPR_POVINNY_JAZYK";
    String PARAM_EPR_ZOBRAZOVAT_JAZYK = "EPR_ZOBRAZOVAT_JAZYK";
    String PARAM_EPR_ZOBRAZOVAT_TELEFON = "EPR_ZOBRAZOVAT_TELEFON";
    String PARAM_EPR_POVINNA_STRED_SKOLA = "EPR_POVINNA_STRED_SKOLA";
    String PARAM_EPR_POVINNY_ROK_MATURITY = "EPR_POVINNY_ROK_MATURITY";
    String PARAM_EPR_POVINNE_ZNAMKY = "EPR_POVINNE_ZNAMKY";
    String PARAM_EPR_POVINNE_NAVAZUJICI = "EPR_POVINNE_NAVAZUJICI";
    String PARAM_EPR_POVINNY_NAZEV_VSKP_NAV = "EPR_POVINNY_NAZEV_VSKP_NAV";
    String PARAM_EPR_ZOBRAZIT_NAZEV_VSKP = "EPR_ZOBRAZIT_NAZEV_VSKP";
    String PARAM_EPR_ZOBRAZIT_ROK_ABS_POSL_VS = "EPR_ZOBRAZIT_ROK_ABS_POSL_VS";
    String PARAM_EPR_ZOBRAZOVAT_PHD = "EPR_ZOBRAZOVAT_PHD";
    String PARAM_EPR_POVINNE_PHD = "EPR_POVINNE_PHD";
    String PARAM_EPR_POVINNY_SKOLITEL_PHD = "EPR_POVINNY_SKOLITEL_PHD";
    String PARAM_EPR_PHD_JEN_SKOLITELE = "EPR_PHD_JEN_SKOLITELE";
    String PARAM_EPR_POVINNE_TEMA_PHD = "EPR_POVINNE_TEMA_PHD";
    String PARAM_EPR_POVINNE_PRACOVISTE_PHD = "EPR_POVINNE_PRACOVISTE_PHD";
    String PARAM_EPR_ZASLAT_EMAIL = "EPR_ZASLAT_EMAIL";
    String PARAM_EPR_CHYBNA_PLATBA = "EPR_CHYBNA_PLATBA";
    String PARAM_EPR_CHYBNA_PLATBA_AN = "EPR_CHYBNA_PLATBA_AN";
    String PARAM_EPR_INFO = "EPR_INFO";
    String PARAM_EPR_DEADLINE_PRIHLASKA = "EPR_DEADLINE_PRIHLASKA";
    String PARAM_EPR_PRIHLASKA_DATUM_OD = "EPR_PRIHLASKA_DATUM_OD";
    /**
     * getRokPr derives a faculty's current admission year from this setting.
     */
    String PARAM_EPR_PRELOM_ROKU = "EPR_PRELOM_ROKU";
    String PARAM_EPR_ZOBRAZOVAT_ZADOST_O_KOLEJ = "EPR_ZOBRAZOVAT_ZADOST_O_KOLEJ";
    String PARAM_EPR_ZOBRAZOVAT_ZDR_SPECIFIKA = "EPR_ZOBRAZOVAT_ZDR_SPECIFIKA";
    String PARAM_EPR_ZOBRAZOVAT_POZNAMKA = "EPR_ZOBRAZOVAT_POZNAMKA";
    String PARAM_EPR_PRIORITA = "EPR_PRIORITA";
    String PARAM_EPR_TEXT_K_AKCEPTACI = "EPR_TEXT_K_AKCEPTACI";
    String PARAM_EPR_POVINNE_ODKUD_ZNA_SKOLU = "EPR_POVINNE_ODKUD_ZNA_SKOLU";
    String PARAM_EPR_POVINNY_OBOR_SS = "EPR_POVINNY_OBOR_SS";
    String PARAM_EPR_VYBER_OBORU_NOVE = "EPR_VYBER_OBORU_NOVE";
    String PARAM_EPR_ADRESA_DORUCOVANI = "EPR_ADRESA_DORUCOVANI";
    String PARAM_EPR_NELZE_MAZAT_PO_TERMINU = "EPR_NELZE_MAZAT_PO_TERMINU";
    String PARAM_EPR_KONTO_POVINNE_HESLO = "EPR_KONTO_POVINNE_HESLO";
    String PARAM_EPR_VYBER_OBORU_URL = "EPR_VYBER_OBORU_URL";
    String PARAM_EPR_PHD_TEMA_POPIS = "PARAM_EPR_PHD_TEMA_POPIS";
    String PARAM_EPR_ZOBRAZIT_UC = "EPR_ZOBRAZIT_UC";
    String PARAM_EPR_MENU_TLACITKO_KDY = "EPR_MENU_TLACITKO_KDY";
    String PARAM_EPR_MENU_TLACITKO_URL = "EPR_MENU_TLACITKO_URL";
    String PARAM_EPR_MENU_TLACITKO_TEXT = "EPR_MENU_TLACITKO_TEXT";
    String PARAM_EPR_ZOBRAZOVAT_TYPY_PLATEB = "EPR_ZOBRAZOVAT_TYPY_PLATEB";

    String PARAM_EPR_ZOBRAZIT_SPIS_UCHAZECE = "EPR_ZOBRAZIT_SPIS_UCHAZECE";

    /**
     * Program type codes are one-character strings, not numbers, so compare them with equals; as
     * text the follow-up master's code "0" orders before "7", "8" and "9".
     */
    String TYP_OBORU_BAKALARSKY = "7";
    String TYP_OBORU_MAGISTERSKY = "8";
    String TYP_OBORU_NAVAZUJICI = "0";
    String TYP_OBORU_DOKTORSKY = "9";

    /**
     * Three priority modes as plain strings; getPrioritaParam maps a priority string to a String,
     * while zmenPriorituRizeni takes the priority already as an int.
     */
    String PARAM_PRIORITA_POSTUPKA = "POSTUPKA";
    String PARAM_PRIORITA_JAKAKOLIV = "JAKAKOLIV";
    String PARAM_PRIORITA_ZADNA = "ZADNA";
    String PRINT_SCRIPT_NAME = "reptexpdf.sh";
    String PRINT_SABLONA_NAME = "eprihl.tex";
    /**
     * Four delivery-address mode strings, built from UMOZNIT or VYNUTIT followed by CR or CR_SR.
     */
    String DORUCOVACI_UMOZNIT_CR = "UMOZNIT_CR";
    String DORUCOVACI_UMOZNIT_CR_SR = "UMOZNIT_CR_SR";
    String DORUCOVACI_VYNUTIT_CR = "VYNUTIT_CR";
    String DORUCOVACI_VYNUTIT_CR_SR = "VYNUTIT_CR_SR";
    int MIN_POCET_OBORU_PRO_FORM = 15;
    /**
     * Ten two-letter language codes in alphabetical order; the array is shared and mutable, so
     * writing into it changes it for every user of the interface.
     */
    String[] JAZYKY_VLAJECKY_MAM = {"AN", "BG", "CZ", "FR", "IT", "NE", "PL", "RU", "SL", "SP"};
    /**
     * Prefix and postfix bracket a language code, so for "CZ" the joined value ends in flag_CZ.gif
     * under the medium flags directory.
     */
    String OBOR_IMAGE_URL_PREFIX = "/zdroje/images/flags/medium/flag_";
    String OBOR_IMAGE_URL_POSTFIX = ".gif";
    /**
     * Request parameter names; the program list is the field list minus browserObor, so the two
     * differ only at the field level.
     */
    String[] OBOR_CLEAN_URL_PARAMS = {"browserFakulta", "browserRok", "browserProgram", "browserObor"};
    String[] PROGRAM_CLEAN_URL_PARAMS = {"browserFakulta", "browserRok", "browserProgram"};

    String[] PRIJIMACKY_PODMINKY = {"fakulta", "forma", "typ", "misto", "jazyk"};
    /**
     * Two values that are not method names; only the NIA, BANKID and FIKTIVNI constants go into
     * the method array below.
     */
    String EPR_ZTOTOZNENI_POVINNE = "POVINNE";
    String EPR_ZTOTOZNENI_AKTUALNI = "AKTUALNI";
    String EPR_ZTOTOZNENI_METODA_NIA = "NIA";
    String EPR_ZTOTOZNENI_METODA_BANKID = "BANKID";
    String EPR_ZTOTOZNENI_METODA_FIKTIVNI = "FIKTIVNI";
    /**
     * Must stay declared after the three method constants and before the set built from it,
     * because Java rejects a forward reference by simple name in a field initializer.
     */
    String[] EPR_VSTUP_ZTOT_METODY_ANY = {EPR_ZTOTOZNENI_METODA_NIA, EPR_ZTOTOZNENI_METODA_BANKID, EPR_ZTOTOZNENI_METODA_FIKTIVNI};
    /**
     * An ordinary HashSet copy of the three methods for quick contains checks; it is shared by
     * every user of the interface and not wrapped as unmodifiable, so adding to it affects all of
     * them.
     */
    Set<String> EPR_VSTUP_ZTOT_METODY_ANY_SET = new HashSet<>(Arrays.asList(EPR_VSTUP_ZTOT_METODY_ANY));
    /**
     * Methods accepted at entry and after admission are separate settings, so each stage can be
     * configured on its own.
     */
    String PARAM_EPR_VSTUP_ZTOT_METODY = "EPR_VSTUP_ZTOT_METODY";
    String PARAM_EPR_PO_PRIJETI_ZTOT_METODY = "EPR_PO_PRIJETI_ZTOT_METODY";
    String PARAM_EPR_PO_PRIJETI_ZTOT_POPIS = "EPR_PO_PRIJETI_ZTOT_POPIS";

    /**
     * Pomocna metoda. Zjisti, zda je instalace tohoto stagu specificka pro UHK.
     *
     * @return true v pripade, ze je toto umisteni stagu specificke pro potreby UHK.
     */
    boolean isUHK();

    boolean lzeUpravovatNyni(PodanaPrihlaska aktualniPrihlaska);

    List<Spojovaci> getOboryUchazece(Uchazec uchazec, Spojovaci spojovaci);

    List<Spojovaci> getOboryUchazece(Uchazec uchazec);

    boolean jePolozkaZobrazena(Uchazec uchazec, Spojovaci spojovaci, String nazevPolozky);

    boolean jePolozkaPovinna(Uchazec uchazec, Spojovaci spojovaci, String nazevPolozky);

    boolean maJizNejakouPrihlaskuTentoRok(Uchazec uchazec, Spojovaci spojovaci);

    /**
     * Vrati aktualni rok prijimaciho rizeni fakulty (podle parametru EPR_PRELOM_ROKU).
     *
     * @param fakulta zkratka fakulty
     * @return rok prijimacek, napr. "2025"
     */
    String getRokPr(String fakulta);

    List<Test> getTestyProPrObor(Spojovaci spojovaci);

    /**
     * Metoda provede ulozeni podane prihlasky.
     */
    String podejPrihlasku(GenericContext context, GenericRequest request, Uchazec uchazec, PrObor prObor, Rizeni rizeni, ResourceInfo resourceInfo);

    /**
     * Three independent boolean flags select which submitted applications are returned; keep their
     * argument order, as all three share one type and the compiler cannot catch a swap.
     */
    List<PodanaPrihlaska> getPodanePrihlasky(long uchazecIdno, boolean all, boolean includeReady, boolean includeCancelled);

    boolean smazPrihlasku(Uchazec uchazec, Rizeni rizeni);

    int getPocetPrihlasekNaFakultu(Uchazec uchazec, String rok, String forma);

    int getPocetPrihlasekNaFakultu(Uchazec uchazec, String rok, long globalIdno);

    String getFakultaProGlobalIdno(long globalIdno, String rok);

    void zmenPriorituRizeni(Uchazec aktualniUchazec, Rizeni rizeniManazer, int prioritaInt);

    /**
     * Returns a Set of strings, so duplicate entries collapse into one.
     */
    Set<String> zkontrolujUdajeVPrihlasce(Rizeni rizeni, Spojovaci spojovaci, Locale locale);

    List getPredchoziStudiaZde(String string);

    List<TypStudenta> getTypyStudenta(long uchazecIdno, String fakulta);

    void clearCacheUchazece(Uchazec uchazec);

    String getPrioritaParam(String priorita);

    String getNejnizsiStupenPredchVzdelani(Uchazec uchazecInstance, Spojovaci spojovaci);

    boolean jeNekdeJinyTypProgramuNezBakalar(List<Spojovaci> spojovaciList);

    boolean isAdresaDorucovaniJenCR();

    List<String> getJakeEmailyBudouZaslany(Uchazec uchazec, Spojovaci spojovaci);

    String getTextPodminekKAkceptaci(long osobIdno, String prijimacikHTMLKod, Locale aktualniLocale);

    String getParamEprAdresaDorucovani();

    List<RestPrObor> getPrObory(String rok);

    /**
     * The throws clause only documents the failure: IllegalArgumentException is unchecked, so
     * callers are not forced to catch it.
     */
    RodneCisloInfo getRodneCisloInfo(String rc) throws IllegalArgumentException;

    String vytvorPseudorodneCislo(String jmeno, String prijmeni, LocalDate datumNarozeni, String pohlavi, Locale locale);

    Uchazec getUchazecByEmailAccount(StagUserEmailAccountRole role);

    boolean saveRoleAttributesToUchazec(StagUserEmailAccountRole role, Uchazec uchazec);

    /**
     * The final modifier on a parameter of an interface method binds no implementation, which may
     * redeclare the parameter without it.
     */
    boolean zpracujPrichodZNIABankIdDoPrihlasky(GenericRequest request, Uchazec uchazec, final ImportedOsobniUdaje udaje);

    boolean zpracujOdztotozneni(GenericRequest request, Uchazec uchazec, String metoda);

    String getCleanUrlZacatek();

    boolean isZobrazovatNahledSpisu();

    String getStudijniOddeleniPokyny(String rok, ResourceInfo locale, String obor, boolean html);
}
