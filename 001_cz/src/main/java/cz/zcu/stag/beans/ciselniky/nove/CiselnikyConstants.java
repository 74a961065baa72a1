/*
 * Central registry for the code lists (ciselniky): it holds the string identifier of each list,
 * the column names its rows carry, and static tables telling loading, search and GUI code how to
 * treat each list. Identifiers in the first block make up NON_CG_CISELNIKY, with
 * VEREJNE_NON_CG_CISELNIKY a subset that leaves six of them out, while the second block holds
 * CODE_GROUP lists. CUSTOM_ATRIBUTY gives each list's extra columns, NUMERIC_ATRIBUTY flags
 * numeric ones, and HIERARCHICKE_CISELNIKY maps a column to the list its value points at, so a
 * PLAN row leads to OBOR, then PROGRAM, then FAKULTA. All arrays and maps are built once by field
 * initializers and static blocks when the class loads; CHANGED_DEPENDENCY is immutable, the other
 * maps are plain HashMaps.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import cz.zcu.util.text.TextUtils;

import java.text.Collator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Konstanty tykajici se ciselniku.
 */
public class CiselnikyConstants {

    /**
     * The Czech and Slovak locales are the very objects TextUtils exposes, not new ones, so
     * comparing them with the TextUtils fields by identity also matches.
     */
    public static final Locale LOCALE_CZ = TextUtils.LOCALE_CZ;
    public static final Locale LOCALE_SK = TextUtils.LOCALE_SK;
    /**
     * Plain Locale.ENGLISH, a language-only locale with no country part.
     */
    public static final Locale LOCALE_EN = Locale.ENGLISH;

    /**
     * Both collators are references to the TextUtils instances. Any code that changes a collator's
     * strength or decomposition through either name changes it for every user of the other.
     */
    public static final Collator COLLATOR_CZ = TextUtils.COLLATOR_CZ;
    public static final Collator COLLATOR_EN = TextUtils.COLLATOR_EN;

    // ----------------------------------------
    // Jednotlive ciselniky
    public static final String CISELNIK_BUDOVA = "BUDOVA";
    /**
     * PRACOVISTE is in LOAD_ALL_CISELNIKY, NATURAL_ORDERING (by KEY) and GUI_SHOW_KEY. Its
     * NAD_PRAC_ZKR column maps back to PRACOVISTE itself in HIERARCHICKE_CISELNIKY, so following a
     * parent reference stays inside this same list.
     */
    public static final String CISELNIK_PRACOVISTE = "PRACOVISTE";
    /**
     * FAKULTA is the target of PRACOVISTE.NAD_FAKULTA and of the FAKULTA_SP column of PROGRAM,
     * OBOR and KOMBINACE, and it is loaded whole, sorted by KEY and shown with its key in the GUI.
     */
    public static final String CISELNIK_FAKULTA = "FAKULTA";
    /**
     * STAT is searched through Lucene and is the list that the STATIDNO column of SKOLA and
     * SKOLA_FULLTEXT points to.
     */
    public static final String CISELNIK_STAT = "STAT";
    public static final String CISELNIK_AKVO = "AKVO";
    /**
     * SKOLA is the only list whose PLATNOST_ROK_OD and PLATNOST_ROK_DO columns share the
     * NUMERIC_ATRIBUTY treatment with STRED_SKOLA. A change to SKOLA also invalidates
     * SKOLA_FULLTEXT via CHANGED_DEPENDENCY.
     */
    public static final String CISELNIK_SKOLA = "SKOLA";
    /**
     * SKOLA_FULLTEXT carries the SKOLA columns without the two year-range ones, is searched
     * through Lucene, and appears as the dependent of SKOLA in CHANGED_DEPENDENCY.
     */
    public static final String CISELNIK_SKOLA_FULLTEXT = "SKOLA_FULLTEXT";
    /**
     * STRED_SKOLA rows point to OBEC through OBEC_IDNO and to ROK through ROK_MATURITY, and
     * OBOR_SS_VAZBA_SS points here through its IZO column.
     */
    public static final String CISELNIK_STRED_SKOLA = "STRED_SKOLA";
    /**
     * OBOR_SS has no extra columns of its own; it is searched through Lucene and is the target of
     * the CIS_OBORU column of OBOR_SS_VAZBA_SS.
     */
    public static final String CISELNIK_OBOR_SS = "OBOR_SS";
    public static final String CISELNIK_OBOR_SS_VAZBA_SS = "OBOR_SS_VAZBA_SS";
    /**
     * KRAJ is loaded whole and has no CUSTOM_ATRIBUTY entry. OKRES carries KRAJ_KOD only as a
     * plain column, with no HIERARCHICKE_CISELNIKY mapping to this list.
     */
    public static final String CISELNIK_KRAJ = "KRAJ";
    /**
     * OKRES is both in LOAD_ALL_CISELNIKY and in CISELNIK_SELECT_CONTAINS_WHERE, and it is the
     * list that OBEC.OKRESIDNO resolves to.
     */
    public static final String CISELNIK_OKRES = "OKRES";
    /**
     * OBEC is the middle of the address chain: CASTOBCE, MESTSKY_OBVOD_PRAHA and STRED_SKOLA point
     * here through an OBEC_IDNO column, and OBEC itself points to OKRES.
     */
    public static final String CISELNIK_OBEC = "OBEC";
    /**
     * ADRESNI_MISTO carries eleven extra columns, including the names of its municipality and
     * street, and it is the single entry of USE_LUCENE_NEW_FOR_SEARCH rather than of
     * USE_LUCENE_FOR_SEARCH. It has no HIERARCHICKE_CISELNIKY entry, so its OBEC_IDNO is not
     * resolved through that map.
     */
    public static final String CISELNIK_ADRESNI_MISTO = "ADRESNI_MISTO";
    public static final String CISELNIK_CASTOBCE = "CASTOBCE";
    /**
     * MESTSKY_OBVOD_PRAHA is loaded whole, unlike CASTOBCE, though both point to OBEC through the
     * same OBEC_IDNO column name.
     */
    public static final String CISELNIK_MESTSKY_OBVOD_PRAHA = "MESTSKY_OBVOD_PRAHA";
    /**
     * PSC adds POSTA and ZKRATKA as plain columns; neither is mapped to another list.
     */
    public static final String CISELNIK_PSC = "PSC";
    /**
     * PROGRAM has five of its eight extra columns mapped to other lists. A change to it
     * invalidates KOD_PROGRAMU through CHANGED_DEPENDENCY, since PROGRAM.KODSP_I resolves into
     * that list.
     */
    public static final String CISELNIK_PROGRAM = "PROGRAM";
    /**
     * KOD_PROGRAMU is loaded whole, its select already contains WHERE, and it is sorted naturally
     * by KEY.
     */
    public static final String CISELNIK_KOD_PROGRAMU = "KOD_PROGRAMU"; // kodySP
    /**
     * OBOR rows point up to PROGRAM through STPRIDNO and are pointed at from PLAN through
     * OBORIDNO, which places OBOR between the two in the hierarchy.
     */
    public static final String CISELNIK_OBOR = "OBOR";
    /**
     * The stored identifier is KOMBINACE_KOMBIDNO, not the constant's suffix; maps are keyed by
     * this string, so any lookup must use the constant rather than a hand-typed KOMBINACE.
     */
    public static final String CISELNIK_KOMBINACE = "KOMBINACE_KOMBIDNO";
    /**
     * PLAN resolves OBORIDNO to OBOR and ROK_PLATNOSTI to ROK; its select already contains WHERE.
     */
    public static final String CISELNIK_PLAN = "PLAN";
    /**
     * ROK is loaded whole and is the target of PLAN.ROK_PLATNOSTI and STRED_SKOLA.ROK_MATURITY.
     */
    public static final String CISELNIK_ROK = "ROK";
    public static final String CISELNIK_ROK_KALENDAR_STAGU = "ROK_KALENDAR_STAGU";
    public static final String CISELNIK_ROKPLUS = "ROKPLUS";
    public static final String CISELNIK_KALENDARNI_ROK = "KALENDARNI_ROK";
    /**
     * UCITEL, UCITEL_OSOBA, UCITEL_PODEPISUJICI and ECTS_KOORDINATOR are in NON_CG_CISELNIKY but
     * not in VEREJNE_NON_CG_CISELNIKY, and all four have selects that already contain WHERE.
     */
    public static final String CISELNIK_UCITEL = "UCITEL";
    /**
     * UCITEL_OSOBA has the same ten extra columns and the same five column-to-list references as
     * UCITEL.
     */
    public static final String CISELNIK_UCITEL_OSOBA = "UCITEL_OSOBA";
    /**
     * UCITEL_PODEPISUJICI uses only the first eight UCITEL columns, without EXTERNISTA and
     * JE_PHD_SKOLITEL, and maps only PRAC_ZKR, TITUL_PRED and TITUL_ZA to other lists.
     */
    public static final String CISELNIK_UCITEL_PODEPISUJICI = "UCITEL_PODEPISUJICI";
    /**
     * ECTS_KOORDINATOR keeps its workplace in ID_KATEDRA rather than the PRAC_ZKR used by the
     * teacher lists, yet that column still resolves to PRACOVISTE.
     */
    public static final String CISELNIK_ECTS_KOORDINATOR = "ECTS_KOORDINATOR";
    public static final String CISELNIK_ISCED = "ISCED";
    /**
     * The identifier string DOMENA equals ATTR_COMMON_DOMENA; one names a list and the other a
     * column, and the maps here are keyed only by list identifiers, so the two never meet in one
     * map.
     */
    public static final String CISELNIK_DOMENA = "DOMENA";
    public static final String CISELNIK_BOOLEAN = "BOOLEAN";
    public static final String CISELNIK_POLOZKY_CASOVE_RADY = "POLOZKY_CASOVE_RADY";
    /**
     * STAVY (plural) is a different identifier from CISELNIK_STAV, whose string is STAV; STAVY
     * rows resolve TYP_ZADOSTI to the CODE_GROUP list TYP_ZADOSTI.
     */
    public static final String CISELNIK_STAVY = "STAVY";
    public static final String CISELNIK_STAND_DELKA_STUDIA = "STAND_DELKA_STUDIA";
    public static final String CISELNIK_PRIJIMACKY_STATISTIKY_UROVEN = "PRIJIMACKY_STATISTIKY_UROVEN";
    public static final String CISELNIK_ROLE_PLUS_EVA = "ROLE_PLUS_EVA";
    public static final String CISELNIK_KV_PRACE_CO_STAHNOUT = "KV_PRACE_CO_STAHNOUT";
    public static final String CISELNIK_KV_PRACE_SYSTEM_VYSTUPU = "KV_PRACE_SYSTEM_VYSTUPU";
    public static final String CISELNIK_ABN_STAV = "ABN_STAV";
    /**
     * ROK_EVALUACE, UKONCENE_A_ANKETY, REKTORSKE_DNY and UKONCENE_TYPY_A_ANKET are each both
     * loaded whole and listed as having a select that already contains WHERE.
     */
    public static final String CISELNIK_ROK_EVALUACE = "ROK_EVALUACE";
    public static final String CISELNIK_UKONCENE_A_ANKETY = "UKONCENE_A_ANKETY";
    public static final String CISELNIK_REKTORSKE_DNY = "REKTORSKE_DNY";
    public static final String CISELNIK_UKONCENE_TYPY_A_ANKET = "UKONCENE_TYPY_A_ANKET";
    public static final String CISELNIK_FUNKCIONALITY = "FUNKCIONALITY";
    /**
     * The string differs from the constant's suffix, being QRAM_CISELNIKY. Its thirteen extra
     * columns are plain; none is mapped in HIERARCHICKE_CISELNIKY.
     */
    public static final String CISELNIK_QRAM = "QRAM_CISELNIKY"; // vazby ciselnikovych polozek na QRAMy
    public static final String CISELNIK_SPIS_TYPY_DOKUMENTU = "SPIS_TYPY_DOKUMENTU";
    public static final String CISELNIK_SPIS_TYP_UKONCENI_STUDIA = "SPIS_TYP_UKONCENI_STUDIA";
    public static final String CISELNIK_SPIS_ELEKTRONICKY_PODPIS = "SPIS_ELEKTRONICKY_PODPIS";
    public static final String CISELNIK_SPIS_ELEKTRONICKE_RAZITKO = "SPIS_ELEKTRONICKE_RAZITKO";
    public static final String CISELNIK_SPIS_ELEKTRONICKA_PECET = "SPIS_ELEKTRONICKA_PECET";
    public static final String CISELNIK_SKUPINY_OBORU = "SKUPINY_OBORU";
    /**
     * This is one of the seven identifiers in USE_LUCENE_FOR_SEARCH, alongside STAT, SKOLA,
     * SKOLA_FULLTEXT, STRED_SKOLA, OBOR_SS and OBEC.
     */
    public static final String CISELNIK_KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA =
            "KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA";
    public static final String CISELNIK_TYP_SOUBORU = "TYP_SOUBORU";
    public static final String CISELNIK_ROK_VSKP = "ROK_VSKP";
    /**
     * DOKT_AKTIVITY_TYP is in NON_CG_CISELNIKY but not in VEREJNE_NON_CG_CISELNIKY; its six extra
     * columns include TYHOIDNO, a column name it shares with HODNOCENI_TYP and HODNOCENI.
     */
    public static final String CISELNIK_DOKT_AKTIVITY_TYP = "DOKT_AKTIVITY_TYP";
    public static final String CISELNIK_ZTOTOZNENI_STAV = "ZTOTOZNENI_STAV";
    public static final String CISELNIK_ZTOTOZNENI_SYSTEM = "ZTOTOZNENI_SYSTEM";
    /**
     * FINANCOVANI_ECTS, string FINANCOVANI_ECTS, is a separate list from the CODE_GROUP
     * FINANCOVANI; it is loaded whole and its select already contains WHERE.
     */
    public static final String CISELNIK_FINANCOVANI_ECTS = "FINANCOVANI_ECTS";
    /**
     * The RZOU constants hold strings without the RZOU part, e.g. CISELNIK_RZOU_CIS_STAV is
     * CIS_STAV; code matching identifiers compares against these strings.
     */
    public static final String CISELNIK_RZOU_CIS_DRUHY_SUBJEKTU = "CIS_DRUHY_SUBJEKTU";
    public static final String CISELNIK_RZOU_CIS_STAV = "CIS_STAV";
    public static final String CISELNIK_RZOU_CIS_TYP_ZPRACOVANI = "CIS_TYP_ZPRACOVANI";
    public static final String CISELNIK_RZOU_CIS_POCET_SUBJEKTU = "CIS_POCET_SUBJEKTU";
    public static final String CISELNIK_RZOU_CIS_POPIS_OSOBNICH_UDAJU = "CIS_POPIS_OSOBNICH_UDAJU";
    public static final String CISELNIK_RZOU_CIS_PRVNI_DUVOD = "CIS_PRVNI_DUVOD";
    public static final String CISELNIK_RZOU_CIS_RIZIKO = "CIS_RIZIKO";
    public static final String CISELNIK_PRAXE = "PRAXE";
    public static final String CISELNIK_PRAXE_MISTA = "PRAXE_MISTA";
    public static final String CISELNIK_EVA_POLOZKA_OMEZENI = "EVA_POLOZKA_OMEZENI";
    /**
     * TYP_OBORU_EPRIHLASKA is in NON_CG_CISELNIKY yet carries the same eight extra columns as
     * CG_REF_CODES; it is loaded whole but left out of VEREJNE_NON_CG_CISELNIKY.
     */
    public static final String CISELNIK_TYP_OBORU_EPRIHLASKA = "TYP_OBORU_EPRIHLASKA";
    /**
     * Both rating identifiers carry a CIS_ prefix in their strings: CIS_HODNOCENI_TYP and
     * CIS_HODNOCENI.
     */
    public static final String CISELNIK_HODNOCENI_TYP = "CIS_HODNOCENI_TYP";
    /**
     * Each HODNOCENI row points to its HODNOCENI_TYP row through the TYHOIDNO column, the only
     * reference mapped for this list.
     */
    public static final String CISELNIK_HODNOCENI = "CIS_HODNOCENI";

    // ----------------------------------------
    /** Ciselniky, které nejsou typu CODE_GROUP */
    public static final String[] NON_CG_CISELNIKY = new String[]{
            CISELNIK_BUDOVA, // Budova
            CISELNIK_PRACOVISTE, // PRACOVISTE
            CISELNIK_FAKULTA, // Fakulta
            CISELNIK_STAT, // Stát
            CISELNIK_SKOLA, // Škola
            CISELNIK_SKOLA_FULLTEXT, // Škola fulltext
            CISELNIK_STRED_SKOLA,
            CISELNIK_OBOR_SS, // OBOR_SS
            CISELNIK_OBOR_SS_VAZBA_SS, // OBOR_SS_VAZBA_SS
            CISELNIK_KRAJ, // Kraj
            CISELNIK_OKRES, // Okres
            CISELNIK_OBEC, // Obec
            CISELNIK_ADRESNI_MISTO, // ADRESNI MISTO
            CISELNIK_CASTOBCE, // Čast obce
            CISELNIK_MESTSKY_OBVOD_PRAHA, // Městský obvod Prahy
            CISELNIK_PSC,
            CISELNIK_PROGRAM, // Program
            CISELNIK_KOD_PROGRAMU, // Kód programu
            CISELNIK_OBOR, // Obor
            CISELNIK_KOMBINACE, // Kombinace
            CISELNIK_PLAN, // Plan
            CISELNIK_ROK, // Rok
            CISELNIK_ROK_KALENDAR_STAGU,
            CISELNIK_ROKPLUS, // Rokplus
            CISELNIK_KALENDARNI_ROK, // Kalendarni rok
            CISELNIK_UCITEL, // Učitel
            CISELNIK_UCITEL_OSOBA, // Učitel osoba
            CISELNIK_UCITEL_PODEPISUJICI, // Podepisující
            CISELNIK_ECTS_KOORDINATOR, // Koordinator ECTS
            CISELNIK_FINANCOVANI_ECTS, // FINANCOVANI_ECTS
            CISELNIK_ISCED, // ISCED
            CISELNIK_DOMENA, // DOMENA
            CISELNIK_BOOLEAN,
            CISELNIK_POLOZKY_CASOVE_RADY, // Položky časové rady
            CISELNIK_STAND_DELKA_STUDIA, // Stand. délka studia
            CISELNIK_STAVY,
            CISELNIK_PRIJIMACKY_STATISTIKY_UROVEN, // Přijímačky statistiky úroveň
            CISELNIK_ROLE_PLUS_EVA, // Role (EVA)
            CISELNIK_KV_PRACE_CO_STAHNOUT, // Kvalifikační práce - co stáhnout
            CISELNIK_KV_PRACE_SYSTEM_VYSTUPU, // Výstupy Kvalifikační práce
            CISELNIK_ABN_STAV,
            CISELNIK_ROK_EVALUACE, // Rok evaluace
            CISELNIK_UKONCENE_A_ANKETY, // Ukončené ankety
            CISELNIK_REKTORSKE_DNY, // Rektorské dny
            CISELNIK_UKONCENE_TYPY_A_ANKET, // Typy anket
            CISELNIK_FUNKCIONALITY, // Funkcionality
            CISELNIK_QRAM,
            CISELNIK_SPIS_TYPY_DOKUMENTU,
            CISELNIK_SKUPINY_OBORU,
            CISELNIK_RZOU_CIS_DRUHY_SUBJEKTU,
            CISELNIK_RZOU_CIS_STAV,
            CISELNIK_RZOU_CIS_TYP_ZPRACOVANI,
            CISELNIK_RZOU_CIS_POCET_SUBJEKTU,
            CISELNIK_RZOU_CIS_POPIS_OSOBNICH_UDAJU,
            CISELNIK_RZOU_CIS_PRVNI_DUVOD,
            CISELNIK_RZOU_CIS_RIZIKO,
            CISELNIK_KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA,
            CISELNIK_AKVO,
            CISELNIK_PRAXE,
            CISELNIK_PRAXE_MISTA,
            CISELNIK_TYP_SOUBORU,
            CISELNIK_ROK_VSKP,
            CISELNIK_DOKT_AKTIVITY_TYP,
            CISELNIK_EVA_POLOZKA_OMEZENI,
            CISELNIK_TYP_OBORU_EPRIHLASKA,
            CISELNIK_HODNOCENI_TYP,
            CISELNIK_HODNOCENI,
    };
    /** Verejne ciselniky, které nejsou typu CODE_GROUP */
    public static final String[] VEREJNE_NON_CG_CISELNIKY = new String[]{
            CISELNIK_BUDOVA, // Budova
            CISELNIK_PRACOVISTE, // PRACOVISTE
            CISELNIK_FAKULTA, // Fakulta
            CISELNIK_STAT, // Stát
            CISELNIK_SKOLA, // Škola
            CISELNIK_SKOLA_FULLTEXT, // Škola fulltext
            CISELNIK_STRED_SKOLA,
            CISELNIK_OBOR_SS, // OBOR_SS
            CISELNIK_OBOR_SS_VAZBA_SS, // OBOR_SS_VAZBA_SS
            CISELNIK_KRAJ, // Kraj
            CISELNIK_OKRES, // Okres
            CISELNIK_OBEC, // Obec
            CISELNIK_ADRESNI_MISTO, // ADRESNI MISTO
            CISELNIK_CASTOBCE, // Čast obce
            CISELNIK_MESTSKY_OBVOD_PRAHA, // Městský obvod Prahy
            CISELNIK_PSC,
            CISELNIK_PROGRAM, // Program
            CISELNIK_KOD_PROGRAMU, // Kód programu
            CISELNIK_OBOR, // Obor
            CISELNIK_KOMBINACE, // Kombinace
            CISELNIK_PLAN, // Plan
            CISELNIK_ROK, // Rok
            CISELNIK_ROK_KALENDAR_STAGU,
            CISELNIK_ROKPLUS, // Rokplus
            CISELNIK_KALENDARNI_ROK, // Kalendarni rok
            CISELNIK_FINANCOVANI_ECTS, // FINANCOVANI_ECTS
            CISELNIK_ISCED, // ISCED
            CISELNIK_DOMENA, // DOMENA
            CISELNIK_BOOLEAN,
            CISELNIK_POLOZKY_CASOVE_RADY, // Položky časové rady
            CISELNIK_STAND_DELKA_STUDIA, // Stand. délka studia
            CISELNIK_STAVY,
            CISELNIK_PRIJIMACKY_STATISTIKY_UROVEN, // Přijímačky statistiky úroveň
            CISELNIK_ROLE_PLUS_EVA, // Role (EVA)
            CISELNIK_KV_PRACE_CO_STAHNOUT, // Kvalifikační práce - co stáhnout
            CISELNIK_KV_PRACE_SYSTEM_VYSTUPU, // Výstupy Kvalifikační práce
            CISELNIK_ABN_STAV,
            CISELNIK_ROK_EVALUACE, // Rok evaluace
            CISELNIK_UKONCENE_A_ANKETY, // Ukončené ankety
            CISELNIK_REKTORSKE_DNY, // Rektorské dny
            CISELNIK_UKONCENE_TYPY_A_ANKET, // Typy anket
            CISELNIK_FUNKCIONALITY, // Funkcionality
            CISELNIK_QRAM,
            CISELNIK_SPIS_TYPY_DOKUMENTU,
            CISELNIK_SKUPINY_OBORU,
            CISELNIK_RZOU_CIS_DRUHY_SUBJEKTU,
            CISELNIK_RZOU_CIS_STAV,
            CISELNIK_RZOU_CIS_TYP_ZPRACOVANI,
            CISELNIK_RZOU_CIS_POCET_SUBJEKTU,
            CISELNIK_RZOU_CIS_POPIS_OSOBNICH_UDAJU,
            CISELNIK_RZOU_CIS_PRVNI_DUVOD,
            CISELNIK_RZOU_CIS_RIZIKO,
            CISELNIK_KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA,
            CISELNIK_AKVO,
            CISELNIK_PRAXE,
            CISELNIK_PRAXE_MISTA,
            CISELNIK_TYP_SOUBORU,
            CISELNIK_ROK_VSKP,
            CISELNIK_EVA_POLOZKA_OMEZENI,
            CISELNIK_HODNOCENI_TYP,
            CISELNIK_HODNOCENI,
    };



    // ----------------------------------------
    // Ciselniky typu CODE_GROUP
    /** Genericky ciselnik ulozeny v CODE_GROUP */
    public static final String CISELNIK_GENERIC_CG = "CG_REF_CODES";

    /**
     * None of the identifiers from here to the end of this block appears in NON_CG_CISELNIKY; they
     * are the CODE_GROUP lists, and several are reached only as targets of HIERARCHICKE_CISELNIKY
     * columns.
     */
    public static final String CISELNIK_ABSL_OPERACE = "ABSL_OPERACE";
    public static final String CISELNIK_ABSOLVOVAL = "ABSOLVOVAL";
    public static final String CISELNIK_AKREDITACE = "AKREDITACE";
    public static final String CISELNIK_AND_OR = "AND_OR";
    /**
     * ANO_NE is the list that JE_PHD_SKOLITEL resolves to for UCITEL and UCITEL_OSOBA.
     */
    public static final String CISELNIK_ANO_NE = "ANO_NE";
    public static final String CISELNIK_ANO_NIC = "ANO_NIC";
    public static final String CISELNIK_ANO_ZDR = "ANO_ZDR";
    public static final String CISELNIK_ZDR_SPECIFIKA = "ZDR_SPECIFIKA";
    /**
     * CASOVA_RADA is the target of the KOD column of POLOZKY_CASOVE_RADY.
     */
    public static final String CISELNIK_CASOVA_RADA = "CASOVA_RADA";

    /**
     * CIS_BANK is one of the six lists flagged in GUI_SHOW_KEY; CIS_BANK_EURO is not.
     */
    public static final String CISELNIK_CIS_BANK = "CIS_BANK";
    public static final String CISELNIK_CIS_BANK_EURO = "CIS_BANK_EURO";

    public static final String CISELNIK_CLEN_KOMISE = "CLEN_KOMISE";
    public static final String CISELNIK_DEN = "DEN";

    public static final String CISELNIK_DIPFILE_ORG_DOMENA = "DIPFILE_ORG_DOMENA";
    public static final String CISELNIK_DIPFILE_ROK = "DIPFILE_ROK";
    public static final String CISELNIK_DIPFILE_TYP_SOUBORU = "DIPFILE_TYP_SOUBORU";
    public static final String CISELNIK_DIPFILE_TYP_UVEREJNENI = "DIPFILE_TYP_UVEREJNENI";
    public static final String CISELNIK_DOKUMENT = "DOKUMENT";
    public static final String CISELNIK_DO_PRUMERU = "DO_PRUMERU";
    public static final String CISELNIK_DRUH_AKTIVITY = "DRUH_AKTIVITY";
    public static final String CISELNIK_DRUH_PRACOVISTE = "DRUH_PRACOVISTE";
    public static final String CISELNIK_DRUH_ZK = "DRUH_ZK";
    public static final String CISELNIK_JAK_VLOZENO = "JAK_VLOZENO";
    public static final String CISELNIK_KDO_MA_ODSOUHLASIT = "KDO_MA_ODSOUHLASIT";

    public static final String CISELNIK_DULEZITOST_LITERATURY = "DULEZITOST_LITERATURY";
    public static final String CISELNIK_DUVOD_DELENI = "DUVOD_DELENI";

    public static final String CISELNIK_ECTS_AKREDITACE = "ECTS_AKREDITACE";
    public static final String CISELNIK_EL_SYSTEM = "EL_SYSTEM";
    public static final String CISELNIK_ESB_APLIKACE = "ESB_APLIKACE";

    public static final String CISELNIK_ETAPA = "ETAPA";
    /**
     * FINANCOVANI is flagged in GUI_SHOW_KEY; it is a different string from FINANCOVANI_ECTS.
     */
    public static final String CISELNIK_FINANCOVANI = "FINANCOVANI";

    public static final String CISELNIK_FORMA_OBORU = "FORMA_OBORU";
    public static final String CISELNIK_FORMA_OBORU_INT = "FORMA_OBORU_INT";
    /**
     * FORMA_OBORU_NEW, not FORMA_OBORU or FORMA_OBORU_INT, is the list that the form columns of
     * PROGRAM, OBOR and KOMBINACE resolve to.
     */
    public static final String CISELNIK_FORMA_OBORU_NEW = "FORMA_OBORU_NEW";
    public static final String CISELNIK_FORMA_UHRADY = "FORMA_UHRADY";
    public static final String CISELNIK_FORMA_ZK = "FORMA_ZK";

    public static final String CISELNIK_FORMA_ZPRACOVANI = "FORMA_ZPRACOVANI";
    public static final String CISELNIK_FUNK_OBDOBI = "FUNK_OBDOBI";
    public static final String CISELNIK_FUNK_OBLAST = "FUNK_OBLAST";
    public static final String CISELNIK_FUNK_ROLE = "FUNK_ROLE";
    public static final String CISELNIK_GDPR_ST_ST_VLAST_NAST = "GDPR_ST_ST_VLAST_NAST";

    public static final String CISELNIK_HODINA = "HODINA";
    public static final String CISELNIK_HODNOCENI_ZK = "HODNOCENI_ZK";
    public static final String CISELNIK_HODNOTICI_METODY = "HODNOTICI_METODY";

    public static final String CISELNIK_ID_PRISTUP = "ID_PRISTUP";
    /**
     * JAZYK is the target of PROGRAM.JAZYK; JAZYK_SEZNAM is a separate identifier.
     */
    public static final String CISELNIK_JAZYK = "JAZYK";
    public static final String CISELNIK_JAZYK_SEZNAM = "JAZYK_SEZNAM";
    public static final String CISELNIK_JEDNOTKA_VYUKY = "JEDNOTKA_VYUKY";
    public static final String CISELNIK_KAM_POSLAT = "KAM_POSLAT";
    public static final String CISELNIK_KNIHOVNA = "KNIHOVNA";

    public static final String CISELNIK_KOLEJ_IN = "KOLEJ_IN";
    public static final String CISELNIK_KOLEJ_OUT = "KOLEJ_OUT";
    public static final String CISELNIK_KOLEJ_STAV = "KOLEJ_STAV";
    public static final String CISELNIK_KOLEJ_NABIDKA = "KOLEJ_NABIDKA";

    public static final String CISELNIK_KVANT_OBCAN = "KVANT_OBCAN";
    /**
     * LOKALITA is the target of BUDOVA.LOKALITA.
     */
    public static final String CISELNIK_LOKALITA = "LOKALITA";
    public static final String CISELNIK_MC_FORMA_UCASTI = "MC_FORMA_UCASTI";
    public static final String CISELNIK_MC_TYP_DOHLEDU_A_OVERENI = "MC_TYP_DOHLEDU_A_OVERENI";
    public static final String CISELNIK_MC_TYP_HODNOCENI = "MC_TYP_HODNOCENI";
    public static final String CISELNIK_MC_TYP_ZAJISTENI_KVALITY = "MC_TYP_ZAJISTENI_KVALITY";
    public static final String CISELNIK_MESIC = "MESIC";
    /**
     * BUDOVA.MISTO resolves to MISTO_VYUKY, not to this MISTO list, although the column name
     * matches this identifier.
     */
    public static final String CISELNIK_MISTO = "MISTO";
    public static final String CISELNIK_MISTO_VYSTAVENI = "MISTO_VYSTAVENI";
    public static final String CISELNIK_MISTO_VYUKY = "MISTO_VYUKY";
    public static final String CISELNIK_NABIZEN = "NABIZEN";
    public static final String CISELNIK_NARODNOST = "NARODNOST";
    public static final String CISELNIK_NARODNOST_NEW = "NARODNOST_NEW";
    public static final String CISELNIK_NOTIFIKACE_DORUCENI = "NOTIFIKACE_DORUCENI";
    public static final String CISELNIK_NOTIFIKACE_KATEGORIE = "NOTIFIKACE_KATEGORIE";
    public static final String CISELNIK_NOTIFIKACE_TYP = "NOTIFIKACE_TYP";
    public static final String CISELNIK_OBLAST = "OBLAST";
    public static final String CISELNIK_OCENENI_VAZBA = "OCENENI_VAZBA";
    /**
     * ODKUD is sorted naturally by KEY, as are PRED_VZDELANI, ZNAMKA and
     * UROVEN_JAZYKOVYCH_ZNALOSTI among the CODE_GROUP lists.
     */
    public static final String CISELNIK_ODKUD = "ODKUD";
    public static final String CISELNIK_ODKUD_ZNA_SKOLU = "ODKUD_ZNA_SKOLU";

    public static final String CISELNIK_OPERACE = "OPERACE";
    public static final String CISELNIK_ORGANIZACE = "ORGANIZACE";
    public static final String CISELNIK_OS_CISLO = "OS_CISLO";
    public static final String CISELNIK_PDF_ROZLOZENI = "PDF_ROZLOZENI";

    public static final String CISELNIK_PLATBA_DRUH_PREDPISU = "PLATBA_DRUH_PREDPISU";
    public static final String CISELNIK_PLATBA_FORMA_UHRADY = "PLATBA_FORMA_UHRADY";
    public static final String CISELNIK_PLATBA_ODESLANO_DO_EIS = "PLATBA_ODESLANO_DO_EIS";
    public static final String CISELNIK_PLATBA_PERIODA = "PLATBA_PERIODA";
    public static final String CISELNIK_PLATBA_STAV_VYROVNANI = "PLATBA_STAV_VYROVNANI";
    public static final String CISELNIK_PLATBA_TYP_KONCE = "PLATBA_TYP_KONCE";
    public static final String CISELNIK_PLATBA_TYP_PLATNOSTI = "PLATBA_TYP_PLATNOSTI";
    public static final String CISELNIK_PLATBA_TYP_PREDPISU = "PLATBA_TYP_PREDPISU";
    public static final String CISELNIK_PLATBA_TYP_ZACATKU = "PLATBA_TYP_ZACATKU";
    public static final String CISELNIK_PLATBA_UCET_MENA = "PLATBA_UCET_MENA";

    public static final String CISELNIK_PLATNOST_OBORU = "PLATNOST_OBORU";
    public static final String CISELNIK_PLATNOST_RA = "PLATNOST_RA";
    public static final String CISELNIK_PLATNOST_SP = "PLATNOST_SP";
    public static final String CISELNIK_PLATNOST_ST = "PLATNOST_ST";
    public static final String CISELNIK_PLATNOST_TERMINU = "PLATNOST_TERMINU";
    public static final String CISELNIK_PLATNOST_VYJEZDU = "PLATNOST_VYJEZDU";

    public static final String CISELNIK_POHLAVI = "POHLAVI";
    public static final String CISELNIK_POSOUZENI_PODOBNOSTI = "POSOUZENI_PODOBNOSTI";
    public static final String CISELNIK_POTVRZENI_O_STUDIU_ROZSAH = "POTVRZENI_O_STUDIU_ROZSAH";
    public static final String CISELNIK_POZADAVKY_PRO_PRIJETI = "POZADAVKY_PRO_PRIJETI";
    public static final String CISELNIK_PRACE = "PRACE";
    public static final String CISELNIK_PRACOVNI_STAZE = "PRACOVNI_STAZE";
    public static final String CISELNIK_PRED_VZDELANI = "PRED_VZDELANI";

    public static final String CISELNIK_PRERUSENI = "PRERUSENI";
    public static final String CISELNIK_PRIJIMACKY_STATISTIKA = "PRIJIMACKY_STATISTIKA";
    public static final String CISELNIK_PROFIL = "PROFIL";
    public static final String CISELNIK_PROFIL_PROGRAMU = "PROFIL_PROGRAMU";
    public static final String CISELNIK_PROFSTATUS = "PROFSTATUS";
    public static final String CISELNIK_PUSOBNOST = "PUSOBNOST";
    public static final String CISELNIK_PUVOD_UZN_PREDM = "PUVOD_UZN_PREDM";
    public static final String CISELNIK_REPORT_NASTROJ = "REPORT_NASTROJ";
    /**
     * The identifier string equals ATTR_QRAM_SCHOPNOSTI, the column carried by the QRAM_CISELNIKY
     * list; no map here ties the column to this list.
     */
    public static final String CISELNIK_QRAM_SCHOPNOSTI = "QRAM_SCHOPNOSTI";
    public static final String CISELNIK_QRAM_KATEGORIE = "QRAM_KATEGORIE";

    public static final String CISELNIK_R_DELENI = "R_DELENI";
    public static final String CISELNIK_REMINDER_PERIODA = "REMINDER_PERIODA";
    public static final String CISELNIK_R_ETAPA = "R_ETAPA";
    public static final String CISELNIK_ROCNIK = "ROCNIK";

    /**
     * ROLE is the target of the ID_ROLE column for UCITEL, UCITEL_OSOBA and ECTS_KOORDINATOR.
     */
    public static final String CISELNIK_ROLE = "ROLE";
    /**
     * ROZHODNUTI is flagged in GUI_SHOW_KEY.
     */
    public static final String CISELNIK_ROZHODNUTI = "ROZHODNUTI";
    public static final String CISELNIK_ROZVRHOVY_DEN = "ROZVRHOVY_DEN";
    public static final String CISELNIK_ROZVRHOVY_TYDEN = "ROZVRHOVY_TYDEN";
    public static final String CISELNIK_R_STRUKTURA = "R_STRUKTURA";

    public static final String CISELNIK_SEMESTR = "SEMESTR";
    public static final String CISELNIK_SEMESTR_OBA = "SEMESTR_OBA";

    public static final String CISELNIK_SIMS_UBYTSTIP = "SIMS_UBYTSTIP";
    public static final String CISELNIK_SKUP_PREDM = "SKUP_PREDM";
    public static final String CISELNIK_SLOVNI_HODNOCENI = "SLOVNI_HODNOCENI";

    public static final String CISELNIK_SP_ZPUSOB_OPRAVOVANI = "SP_ZPUSOB_OPRAVOVANI";
    public static final String CISELNIK_SP_URCENI_VYSLEDNYCH_BODU = "SP_URCENI_VYSLEDNYCH_BODU";
    public static final String CISELNIK_SP_VYSLEDEK_KONTROLY = "SP_VYSLEDEK_KONTROLY";
    public static final String CISELNIK_SP_VYSLEDEK_VALIDACE = "SP_VYSLEDEK_VALIDACE";
    public static final String CISELNIK_SP_HODNOCENI_SKUPINY = "SP_HODNOCENI_SKUPINY";
    public static final String CISELNIK_SP_STAV_TEMATU = "SP_STAV_TEMATU";
    public static final String CISELNIK_SP_PLAGIAT_TYP = "SP_PLAGIAT_TYP";
    public static final String CISELNIK_PLAGIAT_SYSTEM = "PLAGIAT_SYSTEM";
    public static final String CISELNIK_SP_VALIDATOR = "SP_VALIDATOR";

    public static final String CISELNIK_SPAM_JAK_CASTO = "SPAM_JAK_CASTO";
    public static final String CISELNIK_SPIS_KDE_ZOBRAZIT = "SPIS_KDE_ZOBRAZIT";
    public static final String CISELNIK_SPIS_SPISOVY_ZNAK = "SPIS_SPISOVY_ZNAK";
    public static final String CISELNIK_SPIS_SKARTACNI_ZNAK = "SPIS_SKARTACNI_ZNAK";
    public static final String CISELNIK_STATUS_PRACE = "STATUS_PRACE";
    public static final String CISELNIK_STATUT = "STATUT";
    /**
     * STAV is distinct from STAVY; only STAVY appears in CUSTOM_ATRIBUTY and
     * HIERARCHICKE_CISELNIKY.
     */
    public static final String CISELNIK_STAV = "STAV";

    public static final String CISELNIK_STAV_ABSOLVOVANI = "STAV_ABSOLVOVANI";
    public static final String CISELNIK_STAV_CASOPROSTORU = "STAV_CASOPROSTORU";
    public static final String CISELNIK_STAV_MODULU = "STAV_MODULU";
    public static final String CISELNIK_STAV_ODESLANI = "STAV_ODESLANI";
    public static final String CISELNIK_STAV_OSVEDCENI = "STAV_OSVEDCENI";
    public static final String CISELNIK_STAV_SCHVALENI = "STAV_SCHVALENI";
    public static final String CISELNIK_STAV_STUDENTA = "STAV_STUDENTA";
    public static final String CISELNIK_STUDENTI_ZADOSTI_ROZHODNUTI = "STUDENTI_ZADOSTI_ROZHODNUTI";

    public static final String CISELNIK_TABULKY = "TABULKY";
    public static final String CISELNIK_TERMINY_KDO = "TERMINY_KDO";
    public static final String CISELNIK_TITUL = "TITUL";
    /**
     * TITUL_PRED and TITUL_ZA are the targets of the matching title columns of all three teacher
     * lists and ECTS_KOORDINATOR; the general TITUL list is not referenced by them.
     */
    public static final String CISELNIK_TITUL_PRED = "TITUL_PRED";
    public static final String CISELNIK_TITUL_ZA = "TITUL_ZA";
    public static final String CISELNIK_TRIDA_PISEMNOSTI = "TRIDA_PISEMNOSTI";

    public static final String CISELNIK_TYDEN = "TYDEN";
    public static final String CISELNIK_TYP_AKCE = "TYP_AKCE";
    public static final String CISELNIK_TYP_CASOPROSTORU = "TYP_CASOPROSTORU";
    public static final String CISELNIK_TYP_CASOVE_NAROCNOSTI = "TYP_CASOVE_NAROCNOSTI";
    public static final String CISELNIK_TYP_CERTIFIKATU = "TYP_CERTIFIKATU";

    public static final String CISELNIK_TYP_CISELNE_RADY = "TYP_CISELNE_RADY";
    public static final String CISELNIK_TYP_CV = "TYP_CV";

    public static final String CISELNIK_TYP_DIPLOMU = "TYP_DIPLOMU";
    public static final String CISELNIK_TYP_DODATKU_DIPLOMU = "TYP_DODATKU_DIPLOMU";
    public static final String CISELNIK_TYP_HODNOTY = "TYP_HODNOTY";
    public static final String CISELNIK_TYP_JED_AKCE = "TYP_JED_AKCE";
    public static final String CISELNIK_TYP_LITERATURY = "TYP_LITERATURY";

    public static final String CISELNIK_TYP_MODULU = "TYP_MODULU";
    /**
     * TYP_OBORU is the target of PROGRAM.TYP and of the TYP_SP column of OBOR and KOMBINACE.
     */
    public static final String CISELNIK_TYP_OBORU = "TYP_OBORU";
    public static final String CISELNIK_JOINT_DEGREES = "JOINT_DEGREES";
    public static final String CISELNIK_TYP_OBORU_INTERNI = "TYP_OBORU_INTERNI";
    public static final String CISELNIK_TYP_OMEZENI = "TYP_OMEZENI";

    public static final String CISELNIK_TYP_OSOBY_DP = "TYP_OSOBY_DP";
    public static final String CISELNIK_TYP_OSVEDCENI = "TYP_OSVEDCENI";
    public static final String CISELNIK_TYP_PR = "TYP_PR";
    /**
     * TYP_PRACOVISTE is the target of PRACOVISTE.TYP_PRAC.
     */
    public static final String CISELNIK_TYP_PRACOVISTE = "TYP_PRACOVISTE";

    public static final String CISELNIK_TYP_PREDPISU = "TYP_PREDPISU";
    public static final String CISELNIK_TYP_ROZVRH_DNE = "TYP_ROZVRH_DNE";
    public static final String CISELNIK_TYP_SS = "TYP_SS";
    public static final String CISELNIK_TYP_TEMATU = "TYP_TEMATU";
    public static final String CISELNIK_TYP_TERMINU = "TYP_TERMINU";
    public static final String CISELNIK_TYP_UCEB = "TYP_UCEB";
    public static final String CISELNIK_TYP_VEDOUCIHO = "TYP_VEDOUCIHO";

    public static final String CISELNIK_TYP_VYJEZDU = "TYP_VYJEZDU";
    public static final String CISELNIK_DRUH_MOBILITY = "DRUH_MOBILITY";

    public static final String CISELNIK_TYP_VYSVEDCENI = "TYP_VYSVEDCENI";
    public static final String CISELNIK_TYP_ZADANI_DP = "TYP_ZADANI_DP";
    /**
     * TYP_ZADOSTI is the target of STAVY.TYP_ZADOSTI.
     */
    public static final String CISELNIK_TYP_ZADOSTI = "TYP_ZADOSTI";
    public static final String CISELNIK_TYP_ZAPISU_SZZ = "TYP_ZAPISU_SZZ";
    public static final String CISELNIK_TYP_ZK_NEW = "TYP_ZK_NEW";

    public static final String CISELNIK_UDALOST = "UDALOST";
    /**
     * UKONCENI_NEW is flagged in GUI_SHOW_KEY; CISELNIK_KOD_UKONCENI_NEW holds the same string, so
     * a lookup with either constant finds that entry.
     */
    public static final String CISELNIK_UKONCENI_NEW = "UKONCENI_NEW";
    public static final String CISELNIK_UROVEN_EQF = "UROVEN_EQF";
    /**
     * UROVEN_JAZYKOVYCH_ZNALOSTI is sorted naturally by KEY.
     */
    public static final String CISELNIK_UROVEN_JAZYKOVYCH_ZNALOSTI = "UROVEN_JAZYKOVYCH_ZNALOSTI";
    public static final String CISELNIK_UROVEN_PRAC = "UROVEN_PRAC";
    public static final String CISELNIK_UROVEN_PREDMETU = "UROVEN_PREDMETU";
    public static final String CISELNIK_UZNANI = "UZNANI";

    public static final String CISELNIK_VYBAVENI_MIST = "VYBAVENI_MIST";
    public static final String CISELNIK_VYSLEDEK_ZAPISU = "VYSLEDEK_ZAPISU";
    public static final String CISELNIK_VYUCOVACI_METODY = "VYUCOVACI_METODY";
    public static final String CISELNIK_VYZNAM_PREDMETU = "VYZNAM_PREDMETU";
    public static final String CISELNIK_VZOREC = "VZOREC";

    public static final String CISELNIK_YES_NO = "YES_NO";
    public static final String CISELNIK_ZADANI_PREDMETU = "ZADANI_PREDMETU";
    public static final String CISELNIK_ZAPIS = "ZAPIS";
    public static final String CISELNIK_ZDRAVOTNICKY_OBOR = "ZDRAVOTNICKY_OBOR";
    /**
     * ZNAMKA is sorted naturally by KEY.
     */
    public static final String CISELNIK_ZNAMKA = "ZNAMKA";
    public static final String CISELNIK_ZPUSOB_ODESLANI = "ZPUSOB_ODESLANI";
    public static final String CISELNIK_ZPUSOB_VYRIZENI = "ZPUSOB_VYRIZENI";
    public static final String CISELNIK_ZPUSOB_VYUKY = "ZPUSOB_VYUKY";
    public static final String CISELNIK_UZNANI_PREDMETU_ROZHODNUTI_DUVOD = "UZNANI_PREDMETU_ROZHODNUTI_DUVOD";
    /**
     * Same string as CISELNIK_UKONCENI_NEW, so the two constants name one list and compare equal.
     */
    public static final String CISELNIK_KOD_UKONCENI_NEW = "UKONCENI_NEW";
    /**
     * The string SKUPINA_OBORU differs from SKUPINY_OBORU of CISELNIK_SKUPINY_OBORU; the two
     * constants name different lists.
     */
    public static final String CISELNIK_CG_SKUPINA_OBORU = "SKUPINA_OBORU";
    public static final String CISELNIK_TYP_PRAXE = "TYP_PRAXE";
    public static final String CISELNIK_PRAXE_VOLBA_STUDENTEM = "PRAXE_VOLBA_STUDENTEM";
    /**
     * Apart from CG_REF_CODES, this is the only CODE_GROUP-block identifier that
     * LOAD_ALL_CISELNIKY lists.
     */
    public static final String CISELNIK_SOUBORY_OBLASTI = "SOUBORY_OBLASTI";
    public static final String CISELNIK_MO_SMLOUVY_TYPY_INFORMACI = "MO_SMLOUVY_TYPY_INFORMACI";
    public static final String CISELNIK_MO_RIZENI_TYPY_INFORMACI = "MO_RIZENI_TYPY_INFORMACI";
    public static final String CISELNIK_MO_STAV_PRIHLASKY = "MO_STAV_PRIHLASKY";
    public static final String CISELNIK_VSKP_POSUDEK_POLOZKA = "VSKP_POSUDEK_POLOZKA";
    public static final String CISELNIK_VSKP_POSUDEK_POVINNOST = "VSKP_POSUDEK_POVINNOST";
    public static final String CISELNIK_ZADANI_PREDMETU_DUVOD_ZMENY = "ZADANI_PREDMETU_DUVOD_ZMENY";
    public static final String CISELNIK_TYP_MOBILITY = "TYP_MOBILITY";
    public static final String CISELNIK_EWP_STAV_ODESLANI_POZADAVKU = "EWP_STAV_ODESLANI_POZADAVKU";
    public static final String CISELNIK_REALIZACE_VYJEZDU = "REALIZACE_VYJEZDU";
    public static final String CISELNIK_ZADOSTI_FINANCOVANI_STAV = "ZADOSTI_FINANCOVANI_STAV";

    // ----------------------------------------
    // Jednotlive sloupecky
    /** Vyskyt bezneho atributu napric ciselniky */
    public static final String ATTR_COMMON_DOMENA = "DOMENA";
    /**
     * KEY is the ordering column of every NATURAL_ORDERING entry.
     */
    public static final String ATTR_COMMON_KEY = "KEY";
    public static final String ATTR_COMMON_PLATNOST = "PLATNOST";
    /**
     * The string PORADI is also held by ATTR_CG_PORADI and ATTR_PORADI, so all three name the same
     * column.
     */
    public static final String ATTR_COMMON_PORADI = "PORADI";
    /**
     * The localized value columns are VALUECS and VALUEEN, with no underscore, unlike most other
     * column names here.
     */
    public static final String ATTR_COMMON_VALUE_CS = "VALUECS";
    public static final String ATTR_COMMON_VALUE_EN = "VALUEEN";
    /**
     * SEARCHVALUE is a shared column name alongside KEY, PLATNOST and PORADI.
     */
    public static final String ATTR_COMMON_SEARCH_VALUE = "SEARCHVALUE";

    /** BUDOVY */
    public static final String ATTR_BUDOVA_LOKALITA = "LOKALITA";
    public static final String ATTR_BUDOVA_MISTO = "MISTO";

    /** POLOZKY_CASOVE_RADY */
    public static final String ATTR_POLOZKY_CASOVE_RADY_KOD = "KOD";
    public static final String ATTR_POLOZKY_CASOVE_RADY_CAS_OD = "CAS_OD";
    public static final String ATTR_POLOZKY_CASOVE_RADY_CAS_DO = "CAS_DO";

    /** PRACOVISTE */
    public static final String ATTR_PRACOVISTE_NAD_PRAC_ZKR = "NAD_PRAC_ZKR";
    public static final String ATTR_PRACOVISTE_NAD_FAKULTA = "NAD_FAKULTA";
    public static final String ATTR_PRACOVISTE_TYP_PRAC = "TYP_PRAC";
    /**
     * The workplace's own abbreviation column is ZKR, while the teacher lists hold a workplace
     * reference in a column named PRAC_ZKR.
     */
    public static final String ATTR_PRACOVISTE_PRAC_ZKR = "ZKR";
    public static final String ATTR_PRACOVISTE_NAZEV_2_PAD = "NAZEV_2_PAD";
    public static final String ATTR_PRACOVISTE_NAZEV_3_PAD = "NAZEV_3_PAD";
    public static final String ATTR_PRACOVISTE_CISLO_PRAC = "CISLO_PRAC";

    /** SKOLA */
    public static final String ATTR_SKOLA_STAT = "STATIDNO";
    public static final String ATTR_SKOLA_MESTO_SKOLY = "MESTO_SKOLY";
    public static final String ATTR_SKOLA_ULICE_CISLO = "ULICE_CISLO";
    public static final String ATTR_SKOLA_PSC = "PSC";
    public static final String ATTR_SKOLA_ZKRATKA = "ZKR_SKOLY";
    /**
     * The SKOLA and STRED_SKOLA year-range columns share the strings PLATNOST_ROK_OD and
     * PLATNOST_ROK_DO; NUMERIC_ATRIBUTY is keyed by list, so each list names them separately.
     */
    public static final String ATTR_SKOLA_PLATNOST_ROK_OD = "PLATNOST_ROK_OD";
    public static final String ATTR_SKOLA_PLATNOST_ROK_DO = "PLATNOST_ROK_DO";
    public static final String ATTR_SKOLA_HEI_ID = "HEI_ID";

    /** STAT */
    public static final String ATTR_STAT_ZKRATKA = "ZKRATKA";
    public static final String ATTR_STAT_OBVYKLY = "OBVYKLY";
    public static final String ATTR_STAT_ZKRATKA3 = "ZKRATKA3";

    /** STREDNI SKOLA */
    public static final String ATTR_STRED_SKOLA_NAZEV_SKOLY = "NAZEV_SKOLY";
    public static final String ATTR_STRED_SKOLA_ULICE = "ULICE";
    public static final String ATTR_STRED_SKOLA_CISLO_ULICE = "CISLO_ULICE";
    public static final String ATTR_STRED_SKOLA_PSC = "PSC";
    /**
     * OBEC_IDNO is the column string for STRED_SKOLA, ADRESNI_MISTO, CASTOBCE and
     * MESTSKY_OBVOD_PRAHA alike.
     */
    public static final String ATTR_STRED_SKOLA_OBEC_IDNO = "OBEC_IDNO";
    public static final String ATTR_STRED_SKOLA_RED_IZO = "RED_IZO";
    public static final String ATTR_STRED_SKOLA_PLATNOST_ROK_OD = "PLATNOST_ROK_OD";
    public static final String ATTR_STRED_SKOLA_PLATNOST_ROK_DO = "PLATNOST_ROK_DO";
    public static final String ATTR_STRED_SKOLA_ROK_MATURITY = "ROK_MATURITY";

    /** OBEC */
    public static final String ATTR_OBEC_OKRESIDNO = "OKRESIDNO";

    /** ADRESNI MISTO */
    public static final String ATTR_ADRESNI_MISTO_TYP_MISTA = "TYP_MISTA";
    public static final String ATTR_ADRESNI_MISTO_OBEC_IDNO = "OBEC_IDNO";
    public static final String ATTR_ADRESNI_MISTO_CCOB_IDNO = "CCOB_IDNO";
    public static final String ATTR_ADRESNI_MISTO_ULICIDNO = "ULICIDNO";
    /**
     * GPS_X and GPS_Y are plain columns of ADRESNI_MISTO and are not in NUMERIC_ATRIBUTY.
     */
    public static final String ATTR_ADRESNI_MISTO_GPS_X = "GPS_X";
    public static final String ATTR_ADRESNI_MISTO_GPS_Y = "GPS_Y";
    public static final String ATTR_ADRESNI_MISTO_CAST_OBEC_NAZEV = "CAST_OBEC_NAZEV";
    public static final String ATTR_ADRESNI_MISTO_OBEC_NAZEV = "OBEC_NAZEV";
    public static final String ATTR_ADRESNI_MISTO_ULICE_NAZEV = "ULICE_NAZEV";
    public static final String ATTR_ADRESNI_MISTO_ULICE_CISLO = "ULICE_CISLO";
    public static final String ATTR_ADRESNI_MISTO_PSC = "PSC";

    /** CASTOBCE, MESTSKY_OBVOD_PRAHA */
    public static final String ATTR_CASTOBCE_OBECIDNO = "OBEC_IDNO";
    public static final String ATTR_MESTSKY_OBVOD_PRAHA_OBECIDNO = "OBEC_IDNO";

    /** PSC */
    public static final String ATTR_PSC_POSTA = "POSTA";
    /**
     * ZKRATKA is shared by ATTR_PSC_ZKRATKA, ATTR_STAT_ZKRATKA and ATTR_ZKRATKA.
     */
    public static final String ATTR_PSC_ZKRATKA = "ZKRATKA";

    /** PROGRAM */
    public static final String ATTR_PROGRAM_FAKULTA_SP = "FAKULTA_SP";
    public static final String ATTR_PROGRAM_TYP = "TYP";
    public static final String ATTR_PROGRAM_FORMA = "FORMA";
    /**
     * The program code column is KODSP_I; it resolves into KOD_PROGRAMU.
     */
    public static final String ATTR_PROGRAM_KOD = "KODSP_I";
    public static final String ATTR_PROGRAM_JAZYK = "JAZYK";
    public static final String ATTR_PROGRAM_PLATNY_OD = "PLATNY_OD";
    public static final String ATTR_PROGRAM_NEPLATNY_OD = "NEPLATNY_OD";
    public static final String ATTR_PROGRAM_IS_POZADOVANA_ZDR_ZPUSOBILOST = "IS_POZADOVANA_ZDR_ZPUSOBILOST";

    /** OBOR */
    public static final String ATTR_OBOR_STPRIDNO = "STPRIDNO";
    /**
     * The field number column is CISOBORU; OBOR also carries CISSPEC from the specialization
     * constant.
     */
    public static final String ATTR_OBOR_CISLO = "CISOBORU";
    public static final String ATTR_OBOR_PLATNY_OD = "PLATNY_OD";
    public static final String ATTR_OBOR_NEPLATNY_OD = "NEPLATNY_OD";
    public static final String ATTR_OBOR_FAKULTA_SP = "FAKULTA_SP";
    public static final String ATTR_OBOR_TYP_SP = "TYP_SP";
    public static final String ATTR_OBOR_FORMA_SP = "FORMA_SP";

    /** KOMBINACE */
    public static final String ATTR_KOMBINACE_STPRIDNO = "STPRIDNO";
    /**
     * Each ATTR_KOMBINACE string matches the ATTR_OBOR constant of the same suffix, which is why
     * HIERARCHICKE_CISELNIKY can map KOMBINACE columns with ATTR_OBOR keys.
     */
    public static final String ATTR_KOMBINACE_FAKULTA_SP = "FAKULTA_SP";
    public static final String ATTR_KOMBINACE_TYP_SP = "TYP_SP";
    public static final String ATTR_KOMBINACE_FORMA_SP = "FORMA_SP";

    /** SPECIALIZACE */
    public static final String ATTR_SPEC_CISLO = "CISSPEC";

    /** PLAN */
    public static final String ATTR_PLAN_OBORIDNO = "OBORIDNO";
    public static final String ATTR_PLAN_ROK_PLATNOSTI = "ROK_PLATNOSTI";

    /** Učitel */
    public static final String ATTR_UCITEL_PRACOVISTE = "PRAC_ZKR";
    /**
     * The name, e-mail, phone and title column strings of the teacher lists equal those of
     * ECTS_KOORDINATOR.
     */
    public static final String ATTR_UCITEL_JMENO = "JMENO";
    public static final String ATTR_UCITEL_PRIJMENI = "PRIJMENI";
    public static final String ATTR_UCITEL_EMAIL = "EMAIL";
    public static final String ATTR_UCITEL_TELEFON = "TELEFON";
    public static final String ATTR_UCITEL_TITUL_PRED = "TITUL_PRED";
    public static final String ATTR_UCITEL_TITUL_ZA = "TITUL_ZA";
    public static final String ATTR_UCITEL_DALSI_PRAC = "DALSI_PRAC";
    /**
     * ID_ROLE is the key mapped to ROLE for UCITEL and UCITEL_OSOBA.
     */
    public static final String ATTR_UCITEL_ROLE = "ID_ROLE";
    public static final String ATTR_UCITEL_EXTERNISTA = "EXTERNISTA";
    public static final String ATTR_UCITEL_JE_PHD_SKOLITEL = "JE_PHD_SKOLITEL";

    /** Koordinator ECTS */
    public static final String ATTR_ECTS_KOORDINATOR_PRACOVISTE = "ID_KATEDRA";
    public static final String ATTR_ECTS_KOORDINATOR_JMENO = "JMENO";
    public static final String ATTR_ECTS_KOORDINATOR_PRIJMENI = "PRIJMENI";
    public static final String ATTR_ECTS_KOORDINATOR_EMAIL = "EMAIL";
    public static final String ATTR_ECTS_KOORDINATOR_TELEFON = "TELEFON";
    public static final String ATTR_ECTS_KOORDINATOR_TITUL_PRED = "TITUL_PRED";
    public static final String ATTR_ECTS_KOORDINATOR_TITUL_ZA = "TITUL_ZA";
    /**
     * Same ID_ROLE string as ATTR_UCITEL_ROLE; it is mapped to ROLE for ECTS_KOORDINATOR.
     */
    public static final String ATTR_ECTS_KOORDINATOR_ROLE = "ID_ROLE";

    /** OBOR_SS_VAZBA_SS */
    public static final String ATTR_OBOR_SS_VAZBA_SS_IZO = "IZO";
    public static final String ATTR_OBOR_SS_VAZBA_SS_CIS_OBORU = "CIS_OBORU";

    /** ISCED */
    public static final String ATTR_ISCED_VERZE = "VERZE";

    /** STAVY */
    public static final String ATTR_STAVY_TYP_ZADOSTI = "TYP_ZADOSTI";
    public static final String ATTR_STAVY_VYPLACENO = "VYPLACENO";
    public static final String ATTR_STAVY_ZAMITNUTO = "ZAMITNUTO";

    /** Pridavne atributy dodane pro CODE_GROUP */
    public static final String ATTR_CG_PORADI = "PORADI";
    /**
     * The four POM_HODNOTA columns, with ZKRATKA, ENGLISH and DALSI_JAZYK, form the extra column
     * set shared by CG_REF_CODES and TYP_OBORU_EPRIHLASKA.
     */
    public static final String ATTR_CG_POM_HODNOTA = "POM_HODNOTA";
    public static final String ATTR_CG_POM_HODNOTA2 = "POM_HODNOTA2";
    public static final String ATTR_CG_POM_HODNOTA3 = "POM_HODNOTA3";
    public static final String ATTR_CG_POM_HODNOTA4 = "POM_HODNOTA4";
    public static final String ATTR_CG_DALSI_JAZYK = "DALSI_JAZYK";

    /** Ciselnik: CG_REF_CODES */
    public static final String ATTR_ZKRATKA = "ZKRATKA";
    /**
     * ENGLISH is a column name of CG_REF_CODES rows, distinct from ATTR_COMMON_VALUE_EN.
     */
    public static final String ATTR_ENGLISH = "ENGLISH";

    /** Ciselnik: Ukoncene a ankety */
    public static final String ATTR_UKONCENE_A_ANKETY_SKOLNI_ROK = "SKOLNI_ROK";
    public static final String ATTR_UKONCENE_A_ANKETY_SEMESTR = "SEMESTR";
    /**
     * ZKR and POPIS strings are the same in UKONCENE_A_ANKETY and UKONCENE_TYPY_A_ANKET.
     */
    public static final String ATTR_UKONCENE_A_ANKETY_ZKRATKA = "ZKR";
    public static final String ATTR_UKONCENE_A_ANKETY_POPIS = "POPIS";
    public static final String ATTR_UKONCENE_A_ANKETY_TYDOIDNO = "TYDOIDNO";

    /** Ciselnik: Typy Ukoncenych a Anket */
    public static final String ATTR_UKONCENE_TYPY_A_ANKET_ZKRATKA = "ZKR";
    public static final String ATTR_UKONCENE_TYPY_A_ANKET_POPIS = "POPIS";

    /** Ciselnik: QRAMy */
    public static final String ATTR_QRAM_SCHOPNOSTI = "QRAM_SCHOPNOSTI";
    /**
     * The stored column string is JE_TO_DEFAULT_HODNOTA, not the constant's suffix; use the
     * constant when reading the column.
     */
    public static final String ATTR_QRAM_JE_DEFAULTNI_HODNOTA = "JE_TO_DEFAULT_HODNOTA";
    public static final String ATTR_QRAM_PRO_PREDPOKLADY = "PRO_PREDPOKLADY";
    public static final String ATTR_QRAM_PRO_VYSLEDKY_UCENI = "PRO_VYSLEDKY_UCENI";
    public static final String ATTR_QRAM_PRO_VYUCOVACI_METODY = "PRO_VYUCOVACI_METODY";
    public static final String ATTR_QRAM_PRO_HODNOTICI_METODY = "PRO_HODNOTICI_METODY";
    public static final String ATTR_QRAM_NABIZET_PROGRAM = "NABIZET_PROGRAM";
    public static final String ATTR_QRAM_NABIZET_OBOR = "NABIZET_OBOR";
    public static final String ATTR_QRAM_NABIZET_PLAN = "NABIZET_PLAN";
    public static final String ATTR_QRAM_NABIZET_PREDMET = "NABIZET_PREDMET";
    /**
     * QRAMIDNO, FORMA and TYP_STUDIA complete the thirteen columns of QRAM_CISELNIKY.
     */
    public static final String ATTR_QRAM_QRAMIDNO = "QRAMIDNO";
    public static final String ATTR_QRAM_FORMA = "FORMA";
    public static final String ATTR_QRAM_TYP_STUDIA = "TYP_STUDIA";

    /** Ciselnik: DOKT_AKTIVITY_TYP */
    public static final String ATTR_POVINNOST_DATUM_OD = "POVINNOST_DATUM_OD";
    public static final String ATTR_POZNAMKA_INTERNI = "POZNAMKA_INTERNI";
    public static final String ATTR_POVINNOST_DATUM_DO = "POVINNOST_DATUM_DO";
    public static final String ATTR_POVINNOST_NAZEV = "POVINNOST_NAZEV";
    public static final String ATTR_POVINNOST_POPIS = "POVINNOST_POPIS";
    /**
     * TYHOIDNO is a column of DOKT_AKTIVITY_TYP, HODNOCENI_TYP and HODNOCENI; only for HODNOCENI
     * is it mapped, to HODNOCENI_TYP.
     */
    public static final String ATTR_TYHOIDNO = "TYHOIDNO";

    /** Ciselnik: SKUPINY_OBORU */
    public static final String ATTR_SKUPINY_OBORU_POZNAMKA = "POZNAMKA";

    /**
     * The names and abbreviations in both languages are column strings shared by HODNOCENI_TYP and
     * HODNOCENI.
     */
    public static final String ATTR_CZ_NAZEV = "CZ_NAZEV";
    public static final String ATTR_AN_ZKRATKA = "AN_ZKRATKA";
    public static final String ATTR_AN_NAZEV = "AN_NAZEV";
    public static final String ATTR_JEDNA_SE_O_ECTS = "JEDNA_SE_O_ECTS";
    public static final String ATTR_URCENO_PRO = "URCENO_PRO";
    /**
     * NEVYPLNENO_HODNOTA_DO_PRUMERU and HODNIDNO_NEVYPLNENO belong to HODNOCENI_TYP only.
     */
    public static final String ATTR_NEVYPLNENO_HODNOTA_DO_PRUMERU = "NEVYPLNENO_HODNOTA_DO_PRUMERU";
    public static final String ATTR_HODNIDNO_NEVYPLNENO = "HODNIDNO_NEVYPLNENO";

    /** ATTR_HODNOCENI */
    public static final String ATTR_HODNIDNO = "HODNIDNO";
    public static final String ATTR_CZ_ZKRATKA = "CZ_ZKRATKA";
    public static final String ATTR_CZ_UROVEN_ZNALOSTI = "CZ_UROVEN_ZNALOSTI";
    public static final String ATTR_AN_UROVEN_ZNALOSTI = "AN_UROVEN_ZNALOSTI";
    public static final String ATTR_JE_TO_USPECH = "JE_TO_USPECH";
    /**
     * Same PORADI string as ATTR_COMMON_PORADI; HODNOCENI lists it among its extra columns.
     */
    public static final String ATTR_PORADI = "PORADI";
    public static final String ATTR_HODNOTA_DO_PRUMERU = "HODNOTA_DO_PRUMERU";
    public static final String ATTR_ECTS_EKVIVALENT = "ECTS_EKVIVALENT";
    public static final String ATTR_OWNER = "OWNER";
    public static final String ATTR_DATE_OF_INSERT = "DATE_OF_INSERT";
    public static final String ATTR_UPDATOR = "UPDATOR";
    public static final String ATTR_DATE_OF_UPDATE = "DATE_OF_UPDATE";
    /** ATTR_HODNOCENI */
    public static final String ATTR_PLATNY_OD = "PLATNY_OD";
    public static final String ATTR_NEPLATNY_OD = "NEPLATNY_OD";
    /**
     * BODU_OD and BODU_DO are columns of HODNOCENI; they are not in NUMERIC_ATRIBUTY.
     */
    public static final String ATTR_BODU_OD = "BODU_OD";
    public static final String ATTR_BODU_DO = "BODU_DO";
    /**
     * DO_PRUMERU is also the string of the list identifier CISELNIK_DO_PRUMERU; here it names a
     * HODNOCENI column.
     */
    public static final String ATTR_DO_PRUMERU = "DO_PRUMERU";
    public static final String ATTR_AN_NAZEV_DOKUMENTY = "AN_NAZEV_DOKUMENTY";
    /**
     * KRAJ_KOD is the one extra column of OKRES.
     */
    public static final String ATTR_OKRES_KRAJ_KOD = "KRAJ_KOD";
    /**
     * VIZUM is an extra column of STAT, placed third in its CUSTOM_ATRIBUTY array.
     */
    public static final String ATTR_STAT_VIZUM = "VIZUM";

    // ----------------------------------------

    /** Skupina ciselniku, ktere se nacitaji cele */
    public static final String[] LOAD_ALL_CISELNIKY = new String[]{
            CISELNIK_GENERIC_CG,
            CISELNIK_BUDOVA,
            CISELNIK_PRACOVISTE,
            CISELNIK_FAKULTA,
            CISELNIK_STAT,
            CISELNIK_KRAJ,
            CISELNIK_ROK,
            CISELNIK_ROK_KALENDAR_STAGU,
            CISELNIK_ROKPLUS,
            CISELNIK_OKRES,
            CISELNIK_PROGRAM,
            CISELNIK_KOD_PROGRAMU,
            CISELNIK_FINANCOVANI_ECTS,
            CISELNIK_DOMENA,
            CISELNIK_BOOLEAN,
            CISELNIK_POLOZKY_CASOVE_RADY,
            CISELNIK_STAND_DELKA_STUDIA,
            CISELNIK_ABN_STAV,
            CISELNIK_STAVY,
            CISELNIK_ROK_EVALUACE,
            CISELNIK_UKONCENE_A_ANKETY,
            CISELNIK_REKTORSKE_DNY,
            CISELNIK_UKONCENE_TYPY_A_ANKET,
            CISELNIK_SPIS_TYPY_DOKUMENTU,
            CISELNIK_SKUPINY_OBORU,
            CISELNIK_SOUBORY_OBLASTI,
            CISELNIK_MESTSKY_OBVOD_PRAHA,
            CISELNIK_TYP_OBORU_EPRIHLASKA,};

    /** Ciselniky, jejichz select obsahuje podminku WHERE */
    public static final String[] CISELNIK_SELECT_CONTAINS_WHERE = new String[]{
            CISELNIK_FINANCOVANI_ECTS,
            CISELNIK_GENERIC_CG,
            CISELNIK_OKRES,
            CISELNIK_OBEC,
            CISELNIK_ADRESNI_MISTO,
            CISELNIK_CASTOBCE,
            CISELNIK_PSC,
            CISELNIK_PLAN,
            CISELNIK_UCITEL,
            CISELNIK_UCITEL_OSOBA,
            CISELNIK_UCITEL_PODEPISUJICI,
            CISELNIK_ECTS_KOORDINATOR,
            CISELNIK_OBOR_SS_VAZBA_SS,
            CISELNIK_KOD_PROGRAMU,
            CISELNIK_ROK_EVALUACE,
            CISELNIK_UKONCENE_A_ANKETY,
            CISELNIK_REKTORSKE_DNY,
            CISELNIK_UKONCENE_TYPY_A_ANKET,};

    // ----------------------------------------

    /**
     * Dalsi atributy jednotlivych ciselniku (navic oproti spolecnym atributum). HashMap neni synchronizovana, ale
     * pouziva se jenom ke cteni.
     */
    public static final Map<String, String[]> CUSTOM_ATRIBUTY = new HashMap<String, String[]>(32);
    static {
        // Both BUDOVA columns are also reference keys in HIERARCHICKE_CISELNIKY, to LOKALITA and
        // MISTO_VYUKY.
        CUSTOM_ATRIBUTY.put(CISELNIK_BUDOVA, new String[]{ATTR_BUDOVA_LOKALITA, ATTR_BUDOVA_MISTO});

        // Of the three columns only KOD is a reference, resolving to CASOVA_RADA; CAS_OD and
        // CAS_DO stay plain.
        CUSTOM_ATRIBUTY.put(CISELNIK_POLOZKY_CASOVE_RADY, new String[]{ATTR_POLOZKY_CASOVE_RADY_KOD,
                ATTR_POLOZKY_CASOVE_RADY_CAS_OD, ATTR_POLOZKY_CASOVE_RADY_CAS_DO});

        // Seven columns; NAD_PRAC_ZKR, NAD_FAKULTA and TYP_PRAC are the three that
        // HIERARCHICKE_CISELNIKY resolves.
        CUSTOM_ATRIBUTY.put(CISELNIK_PRACOVISTE, new String[]{ATTR_PRACOVISTE_NAD_PRAC_ZKR,
                ATTR_PRACOVISTE_NAD_FAKULTA, ATTR_PRACOVISTE_TYP_PRAC, ATTR_PRACOVISTE_PRAC_ZKR,
                ATTR_PRACOVISTE_NAZEV_2_PAD, ATTR_PRACOVISTE_NAZEV_3_PAD, ATTR_PRACOVISTE_CISLO_PRAC});

        // TYP_ZADOSTI resolves to the list of the same name; VYPLACENO and ZAMITNUTO are plain
        // columns.
        CUSTOM_ATRIBUTY.put(CISELNIK_STAVY, new String[]{ATTR_STAVY_TYP_ZADOSTI, ATTR_STAVY_VYPLACENO,
                ATTR_STAVY_ZAMITNUTO});

        // Eight columns; STATIDNO resolves to STAT, and the two year columns are also in
        // NUMERIC_ATRIBUTY.
        CUSTOM_ATRIBUTY.put(CISELNIK_SKOLA, new String[]{ATTR_SKOLA_MESTO_SKOLY, ATTR_SKOLA_STAT,
                ATTR_SKOLA_ULICE_CISLO, ATTR_SKOLA_PSC, ATTR_SKOLA_ZKRATKA, ATTR_SKOLA_PLATNOST_ROK_OD,
                ATTR_SKOLA_PLATNOST_ROK_DO, ATTR_SKOLA_HEI_ID});

        // Six columns, the SKOLA set without PLATNOST_ROK_OD and PLATNOST_ROK_DO.
        CUSTOM_ATRIBUTY.put(CISELNIK_SKOLA_FULLTEXT, new String[]{ATTR_SKOLA_MESTO_SKOLY, ATTR_SKOLA_STAT,
                ATTR_SKOLA_ULICE_CISLO, ATTR_SKOLA_PSC, ATTR_SKOLA_ZKRATKA, ATTR_SKOLA_HEI_ID});

        // The order here, ZKRATKA, ZKRATKA3, VIZUM, OBVYKLY, is the column order for STAT, which
        // differs from the order of the constants' declarations.
        CUSTOM_ATRIBUTY.put(CISELNIK_STAT, new String[]{ATTR_STAT_ZKRATKA, ATTR_STAT_ZKRATKA3, ATTR_STAT_VIZUM,
                ATTR_STAT_OBVYKLY});

        // Nine columns; OBEC_IDNO and ROK_MATURITY are references, the two year columns are
        // numeric.
        CUSTOM_ATRIBUTY.put(CISELNIK_STRED_SKOLA,
                new String[]{ATTR_STRED_SKOLA_NAZEV_SKOLY, ATTR_STRED_SKOLA_ULICE, ATTR_STRED_SKOLA_CISLO_ULICE,
                        ATTR_STRED_SKOLA_PSC, ATTR_STRED_SKOLA_OBEC_IDNO, ATTR_STRED_SKOLA_RED_IZO,
                        ATTR_STRED_SKOLA_PLATNOST_ROK_OD, ATTR_STRED_SKOLA_PLATNOST_ROK_DO,
                        ATTR_STRED_SKOLA_ROK_MATURITY});

        // OKRESIDNO resolves to OKRES, so an OBEC row can be followed up to its district.
        CUSTOM_ATRIBUTY.put(CISELNIK_OBEC, new String[]{ATTR_OBEC_OKRESIDNO});

        // Eleven columns; this list has no HIERARCHICKE_CISELNIKY entry, so none of these is
        // resolved through that map.
        CUSTOM_ATRIBUTY.put(
                CISELNIK_ADRESNI_MISTO,
                new String[]{ATTR_ADRESNI_MISTO_TYP_MISTA, ATTR_ADRESNI_MISTO_OBEC_IDNO,
                        ATTR_ADRESNI_MISTO_CCOB_IDNO, ATTR_ADRESNI_MISTO_ULICIDNO, ATTR_ADRESNI_MISTO_GPS_X,
                        ATTR_ADRESNI_MISTO_GPS_Y, ATTR_ADRESNI_MISTO_CAST_OBEC_NAZEV,
                        ATTR_ADRESNI_MISTO_OBEC_NAZEV, ATTR_ADRESNI_MISTO_ULICE_NAZEV,
                        ATTR_ADRESNI_MISTO_ULICE_CISLO, ATTR_ADRESNI_MISTO_PSC});

        // KRAJ_KOD stays a plain column; OKRES has no HIERARCHICKE_CISELNIKY entry.
        CUSTOM_ATRIBUTY.put(CISELNIK_OKRES, new String[]{ATTR_OKRES_KRAJ_KOD});

        // IZO resolves to STRED_SKOLA and CIS_OBORU to OBOR_SS.
        CUSTOM_ATRIBUTY.put(CISELNIK_OBOR_SS_VAZBA_SS, new String[]{ATTR_OBOR_SS_VAZBA_SS_IZO,
                ATTR_OBOR_SS_VAZBA_SS_CIS_OBORU});

        // The single OBEC_IDNO column resolves to OBEC.
        CUSTOM_ATRIBUTY.put(CISELNIK_CASTOBCE, new String[]{ATTR_CASTOBCE_OBECIDNO});

        CUSTOM_ATRIBUTY.put(CISELNIK_MESTSKY_OBVOD_PRAHA, new String[]{ATTR_MESTSKY_OBVOD_PRAHA_OBECIDNO});

        // POSTA and ZKRATKA are plain columns with no reference mapping.
        CUSTOM_ATRIBUTY.put(CISELNIK_PSC, new String[]{ATTR_PSC_POSTA, ATTR_PSC_ZKRATKA});

        // Eight columns; FAKULTA_SP, TYP, FORMA, KODSP_I and JAZYK resolve to other lists, the
        // validity and requirement columns stay plain.
        CUSTOM_ATRIBUTY.put(CISELNIK_PROGRAM,
                new String[]{ATTR_PROGRAM_FAKULTA_SP, ATTR_PROGRAM_TYP, ATTR_PROGRAM_FORMA, ATTR_PROGRAM_KOD,
                        ATTR_PROGRAM_JAZYK, ATTR_PROGRAM_PLATNY_OD, ATTR_PROGRAM_NEPLATNY_OD,
                        ATTR_PROGRAM_IS_POZADOVANA_ZDR_ZPUSOBILOST});

        // Eight columns, including CISSPEC from the specialization constant; four of them
        // (STPRIDNO, FAKULTA_SP, TYP_SP, FORMA_SP) are references.
        CUSTOM_ATRIBUTY.put(CISELNIK_OBOR,
                new String[]{ATTR_OBOR_STPRIDNO, ATTR_OBOR_CISLO, ATTR_SPEC_CISLO, ATTR_OBOR_PLATNY_OD,
                        ATTR_OBOR_NEPLATNY_OD, ATTR_OBOR_FAKULTA_SP, ATTR_OBOR_TYP_SP, ATTR_OBOR_FORMA_SP});

        // Four columns, all four resolved in HIERARCHICKE_CISELNIKY through the equal ATTR_OBOR
        // strings.
        CUSTOM_ATRIBUTY.put(CISELNIK_KOMBINACE, new String[]{ATTR_KOMBINACE_STPRIDNO, ATTR_KOMBINACE_FAKULTA_SP,
                ATTR_KOMBINACE_TYP_SP, ATTR_KOMBINACE_FORMA_SP});

        // Both columns are references: OBORIDNO to OBOR and ROK_PLATNOSTI to ROK.
        CUSTOM_ATRIBUTY.put(CISELNIK_PLAN, new String[]{ATTR_PLAN_OBORIDNO, ATTR_PLAN_ROK_PLATNOSTI});

        // Ten columns; PRAC_ZKR, TITUL_PRED, TITUL_ZA and JE_PHD_SKOLITEL are among the keys
        // HIERARCHICKE_CISELNIKY resolves for UCITEL.
        CUSTOM_ATRIBUTY.put(CISELNIK_UCITEL, new String[]{ATTR_UCITEL_PRACOVISTE, ATTR_UCITEL_DALSI_PRAC,
                ATTR_UCITEL_EMAIL, ATTR_UCITEL_JMENO, ATTR_UCITEL_PRIJMENI, ATTR_UCITEL_TELEFON,
                ATTR_UCITEL_TITUL_PRED, ATTR_UCITEL_TITUL_ZA, ATTR_UCITEL_EXTERNISTA,
                ATTR_UCITEL_JE_PHD_SKOLITEL});

        // A separate array with the same ten strings as UCITEL.
        CUSTOM_ATRIBUTY.put(CISELNIK_UCITEL_OSOBA, new String[]{ATTR_UCITEL_PRACOVISTE, ATTR_UCITEL_DALSI_PRAC,
                ATTR_UCITEL_EMAIL, ATTR_UCITEL_JMENO, ATTR_UCITEL_PRIJMENI, ATTR_UCITEL_TELEFON,
                ATTR_UCITEL_TITUL_PRED, ATTR_UCITEL_TITUL_ZA, ATTR_UCITEL_EXTERNISTA,
                ATTR_UCITEL_JE_PHD_SKOLITEL});

        // Eight columns, the UCITEL set without EXTERNISTA and JE_PHD_SKOLITEL.
        CUSTOM_ATRIBUTY.put(CISELNIK_UCITEL_PODEPISUJICI, new String[]{ATTR_UCITEL_PRACOVISTE,
                ATTR_UCITEL_DALSI_PRAC, ATTR_UCITEL_EMAIL, ATTR_UCITEL_JMENO, ATTR_UCITEL_PRIJMENI,
                ATTR_UCITEL_TELEFON, ATTR_UCITEL_TITUL_PRED, ATTR_UCITEL_TITUL_ZA,});

        // Seven columns; the workplace is held in ID_KATEDRA.
        CUSTOM_ATRIBUTY.put(CISELNIK_ECTS_KOORDINATOR, new String[]{ATTR_ECTS_KOORDINATOR_PRACOVISTE,
                ATTR_ECTS_KOORDINATOR_EMAIL, ATTR_ECTS_KOORDINATOR_JMENO, ATTR_ECTS_KOORDINATOR_PRIJMENI,
                ATTR_ECTS_KOORDINATOR_TELEFON, ATTR_ECTS_KOORDINATOR_TITUL_PRED,
                ATTR_ECTS_KOORDINATOR_TITUL_ZA});

        // VERZE is the one extra column of ISCED.
        CUSTOM_ATRIBUTY.put(CISELNIK_ISCED, new String[]{ATTR_ISCED_VERZE});

        // Eight columns; ATTR_COMMON_PORADI is used here, holding the same string as
        // ATTR_CG_PORADI.
        CUSTOM_ATRIBUTY.put(CISELNIK_GENERIC_CG, new String[]{ATTR_COMMON_PORADI, ATTR_CG_POM_HODNOTA,
                ATTR_CG_POM_HODNOTA2, ATTR_CG_POM_HODNOTA3, ATTR_CG_POM_HODNOTA4, ATTR_ZKRATKA, ATTR_ENGLISH,
                ATTR_CG_DALSI_JAZYK});

        // Same eight strings as CG_REF_CODES, in the same order.
        CUSTOM_ATRIBUTY.put(CISELNIK_TYP_OBORU_EPRIHLASKA, new String[]{ATTR_COMMON_PORADI, ATTR_CG_POM_HODNOTA,
                ATTR_CG_POM_HODNOTA2, ATTR_CG_POM_HODNOTA3, ATTR_CG_POM_HODNOTA4, ATTR_ZKRATKA, ATTR_ENGLISH,
                ATTR_CG_DALSI_JAZYK});

        // Five columns, all plain.
        CUSTOM_ATRIBUTY.put(CISELNIK_UKONCENE_A_ANKETY,
                new String[]{ATTR_UKONCENE_A_ANKETY_SKOLNI_ROK, ATTR_UKONCENE_A_ANKETY_SEMESTR,
                        ATTR_UKONCENE_A_ANKETY_ZKRATKA, ATTR_UKONCENE_A_ANKETY_POPIS,
                        ATTR_UKONCENE_A_ANKETY_TYDOIDNO});

        // Two columns, the ZKR and POPIS strings also used by UKONCENE_A_ANKETY.
        CUSTOM_ATRIBUTY.put(CISELNIK_UKONCENE_TYPY_A_ANKET,
                new String[]{ATTR_UKONCENE_TYPY_A_ANKET_ZKRATKA, ATTR_UKONCENE_TYPY_A_ANKET_POPIS});

        // Six columns, all plain; TYHOIDNO is not resolved for this list.
        CUSTOM_ATRIBUTY.put(CISELNIK_DOKT_AKTIVITY_TYP,
                new String[]{ATTR_POVINNOST_DATUM_OD, ATTR_POZNAMKA_INTERNI, ATTR_POVINNOST_DATUM_DO,
                        ATTR_POVINNOST_NAZEV, ATTR_POVINNOST_POPIS, ATTR_TYHOIDNO});

        // Thirteen columns, none resolved through HIERARCHICKE_CISELNIKY.
        CUSTOM_ATRIBUTY.put(CISELNIK_QRAM, new String[]{ATTR_QRAM_PRO_PREDPOKLADY,
                ATTR_QRAM_PRO_VYSLEDKY_UCENI, ATTR_QRAM_PRO_VYUCOVACI_METODY, ATTR_QRAM_PRO_HODNOTICI_METODY,
                ATTR_QRAM_SCHOPNOSTI, ATTR_QRAM_JE_DEFAULTNI_HODNOTA, ATTR_QRAM_NABIZET_OBOR,
                ATTR_QRAM_NABIZET_PLAN, ATTR_QRAM_NABIZET_PREDMET, ATTR_QRAM_NABIZET_PROGRAM,
                ATTR_QRAM_QRAMIDNO, ATTR_QRAM_FORMA, ATTR_QRAM_TYP_STUDIA});

        // POZNAMKA is the one extra column.
        CUSTOM_ATRIBUTY.put(CISELNIK_SKUPINY_OBORU, new String[]{ATTR_SKUPINY_OBORU_POZNAMKA});

        // Eleven columns, all plain for this list.
        CUSTOM_ATRIBUTY.put(CISELNIK_HODNOCENI_TYP,
                new String[]{ATTR_TYHOIDNO, ATTR_CZ_ZKRATKA, ATTR_CZ_NAZEV, ATTR_AN_ZKRATKA, ATTR_AN_NAZEV,
                        ATTR_JEDNA_SE_O_ECTS, ATTR_PLATNY_OD, ATTR_NEPLATNY_OD, ATTR_URCENO_PRO,
                        ATTR_NEVYPLNENO_HODNOTA_DO_PRUMERU, ATTR_HODNIDNO_NEVYPLNENO});

        // Eighteen columns; TYHOIDNO is the one resolved, to HODNOCENI_TYP.
        CUSTOM_ATRIBUTY.put(CISELNIK_HODNOCENI, new String[]{ATTR_HODNIDNO, ATTR_TYHOIDNO, ATTR_CZ_ZKRATKA,
                ATTR_CZ_NAZEV, ATTR_AN_ZKRATKA, ATTR_AN_NAZEV, ATTR_CZ_UROVEN_ZNALOSTI, ATTR_AN_UROVEN_ZNALOSTI,
                ATTR_JE_TO_USPECH, ATTR_PORADI, ATTR_HODNOTA_DO_PRUMERU, ATTR_ECTS_EKVIVALENT, ATTR_PLATNY_OD,
                ATTR_NEPLATNY_OD, ATTR_BODU_OD, ATTR_BODU_DO, ATTR_DO_PRUMERU, ATTR_AN_NAZEV_DOKUMENTY});
    }

    /** Ciselniky s numerickymi atributy */
    public static final Map<String, String[]> NUMERIC_ATRIBUTY = new HashMap<String, String[]>(32);
    static {
        // The SKOLA year range columns, PLATNOST_ROK_OD and PLATNOST_ROK_DO, are numeric.
        NUMERIC_ATRIBUTY.put(CISELNIK_SKOLA,
                new String[]{ATTR_SKOLA_PLATNOST_ROK_OD, ATTR_SKOLA_PLATNOST_ROK_DO});

        // The same two column strings as for SKOLA, listed again under STRED_SKOLA since the map
        // is keyed by list.
        NUMERIC_ATRIBUTY.put(CISELNIK_STRED_SKOLA,
                new String[]{ATTR_STRED_SKOLA_PLATNOST_ROK_OD, ATTR_STRED_SKOLA_PLATNOST_ROK_DO,});
    }

    /** Ciselnik -> (atribut -> ciselnik, na ktery atribut odkazuje) */
    public static final Map<String, Map<String, String>> HIERARCHICKE_CISELNIKY =
            new HashMap<String, Map<String, String>>(32);
    static {
        // One variable reused for each list; every block assigns a fresh HashMap before its puts,
        // so one list's mapping never lands in another's. Reusing an existing map instead would
        // make two lists share and overwrite the same entries.
        Map<String, String> mapping;

        // With capacity 2 and load factor 1.0 the resize threshold is 2, so the two BUDOVA entries
        // fit without the table growing.
        mapping = new HashMap<String, String>(2, 1.0f);
        mapping.put(ATTR_BUDOVA_LOKALITA, CISELNIK_LOKALITA);
        mapping.put(ATTR_BUDOVA_MISTO, CISELNIK_MISTO_VYUKY);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_BUDOVA, mapping);

        // A one-entry mapping, KOD to CASOVA_RADA.
        mapping = new HashMap<String, String>(2, 1.0f);
        mapping.put(ATTR_POLOZKY_CASOVE_RADY_KOD, CISELNIK_CASOVA_RADA);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_POLOZKY_CASOVE_RADY, mapping);

        mapping = new HashMap<String, String>(2, 1.0f);
        mapping.put(ATTR_STAVY_TYP_ZADOSTI, CISELNIK_TYP_ZADOSTI);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_STAVY, mapping);

        // Three puts into capacity 2: the map grows on the third, which HashMap handles
        // transparently.
        mapping = new HashMap<String, String>(2, 1.0f);
        mapping.put(ATTR_PRACOVISTE_NAD_PRAC_ZKR, CISELNIK_PRACOVISTE);
        mapping.put(ATTR_PRACOVISTE_NAD_FAKULTA, CISELNIK_FAKULTA);
        mapping.put(ATTR_PRACOVISTE_TYP_PRAC, CISELNIK_TYP_PRACOVISTE);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_PRACOVISTE, mapping);

        // SKOLA and SKOLA_FULLTEXT each get their own map with the same single STATIDNO to STAT
        // entry.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_SKOLA_STAT, CISELNIK_STAT);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_SKOLA, mapping);

        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_SKOLA_STAT, CISELNIK_STAT);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_SKOLA_FULLTEXT, mapping);

        // OBEC_IDNO to OBEC and ROK_MATURITY to ROK for STRED_SKOLA.
        mapping = new HashMap<String, String>(2, 1.0f);
        mapping.put(ATTR_STRED_SKOLA_OBEC_IDNO, CISELNIK_OBEC);
        mapping.put(ATTR_STRED_SKOLA_ROK_MATURITY, CISELNIK_ROK);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_STRED_SKOLA, mapping);

        // Five entries go into a map sized for three; the initial capacity is only a hint and the
        // map grows as they go in.
        mapping = new HashMap<String, String>(3, 1.0f);
        mapping.put(ATTR_PROGRAM_FAKULTA_SP, CISELNIK_FAKULTA);
        mapping.put(ATTR_PROGRAM_FORMA, CISELNIK_FORMA_OBORU_NEW);
        mapping.put(ATTR_PROGRAM_TYP, CISELNIK_TYP_OBORU);
        mapping.put(ATTR_PROGRAM_JAZYK, CISELNIK_JAZYK);
        mapping.put(ATTR_PROGRAM_KOD, CISELNIK_KOD_PROGRAMU);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_PROGRAM, mapping);

        // Four references for OBOR, the STPRIDNO one placing OBOR under PROGRAM.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_OBOR_STPRIDNO, CISELNIK_PROGRAM);
        mapping.put(ATTR_OBOR_FAKULTA_SP, CISELNIK_FAKULTA);
        mapping.put(ATTR_OBOR_TYP_SP, CISELNIK_TYP_OBORU);
        mapping.put(ATTR_OBOR_FORMA_SP, CISELNIK_FORMA_OBORU_NEW);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_OBOR, mapping);

        // KOMBINACE is keyed with ATTR_OBOR constants; their strings equal the ATTR_KOMBINACE
        // ones, so a lookup with either finds the entry.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_OBOR_STPRIDNO, CISELNIK_PROGRAM);
        mapping.put(ATTR_OBOR_FAKULTA_SP, CISELNIK_FAKULTA);
        mapping.put(ATTR_OBOR_TYP_SP, CISELNIK_TYP_OBORU);
        mapping.put(ATTR_OBOR_FORMA_SP, CISELNIK_FORMA_OBORU_NEW);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_KOMBINACE, mapping);

        // PLAN resolves to OBOR and ROK; together with OBOR to PROGRAM and PROGRAM to FAKULTA this
        // gives a chain of three steps.
        mapping = new HashMap<String, String>(2, 1.0f);
        mapping.put(ATTR_PLAN_OBORIDNO, CISELNIK_OBOR);
        mapping.put(ATTR_PLAN_ROK_PLATNOSTI, CISELNIK_ROK);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_PLAN, mapping);

        // Five references for UCITEL, including ID_ROLE to ROLE.
        mapping = new HashMap<String, String>(4, 1.0f);
        mapping.put(ATTR_UCITEL_PRACOVISTE, CISELNIK_PRACOVISTE);
        mapping.put(ATTR_UCITEL_ROLE, CISELNIK_ROLE);
        mapping.put(ATTR_UCITEL_TITUL_PRED, CISELNIK_TITUL_PRED);
        mapping.put(ATTR_UCITEL_TITUL_ZA, CISELNIK_TITUL_ZA);
        // The PhD-supervisor flag is resolved through ANO_NE rather than stored as a boolean.
        mapping.put(ATTR_UCITEL_JE_PHD_SKOLITEL, CISELNIK_ANO_NE);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_UCITEL, mapping);

        // UCITEL_OSOBA gets a separate map with the same five entries as UCITEL.
        mapping = new HashMap<String, String>(4, 1.0f);
        mapping.put(ATTR_UCITEL_PRACOVISTE, CISELNIK_PRACOVISTE);
        mapping.put(ATTR_UCITEL_ROLE, CISELNIK_ROLE);
        mapping.put(ATTR_UCITEL_TITUL_PRED, CISELNIK_TITUL_PRED);
        mapping.put(ATTR_UCITEL_TITUL_ZA, CISELNIK_TITUL_ZA);
        mapping.put(ATTR_UCITEL_JE_PHD_SKOLITEL, CISELNIK_ANO_NE);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_UCITEL_OSOBA, mapping);

        // Only three references for UCITEL_PODEPISUJICI; no role or supervisor flag.
        mapping = new HashMap<String, String>(4, 1.0f);
        mapping.put(ATTR_UCITEL_PRACOVISTE, CISELNIK_PRACOVISTE);
        mapping.put(ATTR_UCITEL_TITUL_PRED, CISELNIK_TITUL_PRED);
        mapping.put(ATTR_UCITEL_TITUL_ZA, CISELNIK_TITUL_ZA);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_UCITEL_PODEPISUJICI, mapping);

        // Four references; ID_KATEDRA resolves to PRACOVISTE like PRAC_ZKR does for the teacher
        // lists.
        mapping = new HashMap<String, String>(4, 1.0f);
        mapping.put(ATTR_ECTS_KOORDINATOR_PRACOVISTE, CISELNIK_PRACOVISTE);
        mapping.put(ATTR_ECTS_KOORDINATOR_ROLE, CISELNIK_ROLE);
        mapping.put(ATTR_ECTS_KOORDINATOR_TITUL_PRED, CISELNIK_TITUL_PRED);
        mapping.put(ATTR_ECTS_KOORDINATOR_TITUL_ZA, CISELNIK_TITUL_ZA);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_ECTS_KOORDINATOR, mapping);

        // OBEC points to OKRES.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_OBEC_OKRESIDNO, CISELNIK_OKRES);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_OBEC, mapping);

        // CASTOBCE points to OBEC.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_CASTOBCE_OBECIDNO, CISELNIK_OBEC);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_CASTOBCE, mapping);

        // MESTSKY_OBVOD_PRAHA points to OBEC through the same column string as CASTOBCE.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_MESTSKY_OBVOD_PRAHA_OBECIDNO, CISELNIK_OBEC);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_MESTSKY_OBVOD_PRAHA, mapping);

        // IZO to STRED_SKOLA and CIS_OBORU to OBOR_SS, two entries in a map sized for one.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_OBOR_SS_VAZBA_SS_IZO, CISELNIK_STRED_SKOLA);
        mapping.put(ATTR_OBOR_SS_VAZBA_SS_CIS_OBORU, CISELNIK_OBOR_SS);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_OBOR_SS_VAZBA_SS, mapping);

        // Each rating row points to its type via TYHOIDNO.
        mapping = new HashMap<String, String>(1, 1.0f);
        mapping.put(ATTR_TYHOIDNO, CISELNIK_HODNOCENI_TYP);
        HIERARCHICKE_CISELNIKY.put(CISELNIK_HODNOCENI, mapping);
    }

    /** Ciselniky pro fulltextove vyhledavani */
    public static final String[] USE_LUCENE_FOR_SEARCH = new String[]{CISELNIK_STAT, CISELNIK_STRED_SKOLA,
            CISELNIK_SKOLA, CISELNIK_SKOLA_FULLTEXT, CISELNIK_OBOR_SS, CISELNIK_OBEC,
            CISELNIK_KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA,};

    /**
     * ADRESNI_MISTO is the only entry here and is not in USE_LUCENE_FOR_SEARCH, so the two arrays
     * never name the same list.
     */
    public static final String[] USE_LUCENE_NEW_FOR_SEARCH = new String[]{CISELNIK_ADRESNI_MISTO};

    /** Ciselniky, ktere je treba invalidovat pri zmene daneho ciselniku */
    public static final Map<String, Set<String>> CHANGED_DEPENDENCY = Map.ofEntries(
            Map.entry(CISELNIK_SKOLA, Set.of(CISELNIK_SKOLA_FULLTEXT)),
            Map.entry(CISELNIK_PROGRAM, Set.of(CISELNIK_KOD_PROGRAMU)));

    /** Ciselniky razene prirozene podle uvedeneho atributu */
    public static final Map<String, String> NATURAL_ORDERING = new HashMap<String, String>(32);
    static {
        // Every entry in this map uses KEY; these first four are CODE_GROUP lists.
        NATURAL_ORDERING.put(CISELNIK_PRED_VZDELANI, ATTR_COMMON_KEY);
        NATURAL_ORDERING.put(CISELNIK_ODKUD, ATTR_COMMON_KEY);
        NATURAL_ORDERING.put(CISELNIK_ZNAMKA, ATTR_COMMON_KEY);
        NATURAL_ORDERING.put(CISELNIK_UROVEN_JAZYKOVYCH_ZNALOSTI, ATTR_COMMON_KEY);

        // These four are non-CODE_GROUP lists; BUDOVA, PRACOVISTE, FAKULTA and KOD_PROGRAMU are
        // also all in LOAD_ALL_CISELNIKY.
        NATURAL_ORDERING.put(CISELNIK_BUDOVA, ATTR_COMMON_KEY);
        NATURAL_ORDERING.put(CISELNIK_PRACOVISTE, ATTR_COMMON_KEY);
        NATURAL_ORDERING.put(CISELNIK_FAKULTA, ATTR_COMMON_KEY);
        NATURAL_ORDERING.put(CISELNIK_KOD_PROGRAMU, ATTR_COMMON_KEY);
    }

    /** Ciselniky, u kterych se v GUI zobrazuje i klic */
    public static final Map<String, Boolean> GUI_SHOW_KEY = new HashMap<String, Boolean>(32);
    static {
        // Every value stored here is true; HashMap.get returns null for a list not put in, so six
        // lists in total have a flag.
        GUI_SHOW_KEY.put(CISELNIK_FAKULTA, true);
        GUI_SHOW_KEY.put(CISELNIK_PRACOVISTE, true);
        // UKONCENI_NEW is also the string of CISELNIK_KOD_UKONCENI_NEW, so that constant finds
        // this entry too.
        GUI_SHOW_KEY.put(CISELNIK_UKONCENI_NEW, true);
        GUI_SHOW_KEY.put(CISELNIK_FINANCOVANI, true);
        GUI_SHOW_KEY.put(CISELNIK_ROZHODNUTI, true);
        GUI_SHOW_KEY.put(CISELNIK_CIS_BANK, true);
    }

    /**
     * Keyed by list identifier like GUI_SHOW_KEY; no static block in this class puts entries into
     * it.
     */
    public static final Map<String, Boolean> GUI_SHOW_VALUE = new HashMap<String, Boolean>(32);

    /** Klice v Lucene */
    public static final String INDEX_KEY_KEY = "key";
    /**
     * Lucene field names are lowercase, unlike the uppercase column names above.
     */
    public static final String INDEX_KEY_PLATNOST = "platnost";
    public static final String INDEX_KEY_PORADI = "poradi";
    public static final String INDEX_KEY_DOMENA = "domena";
    /**
     * Appended to a contents field name to form the indexed variant.
     */
    public static final String INDEX_KEY_INDEXED_POSTFIX = "-indexed";
    /**
     * Evaluates to contents_cz-indexed, while the ORIGINAL constant keeps plain contents_cz, so
     * each language has one indexed and one plain field name.
     */
    public static final String INDEX_KEY_CONTENTS_CZ = "contents_cz" + INDEX_KEY_INDEXED_POSTFIX;
    public static final String INDEX_KEY_CONTENTS_CZ_ORIGINAL = "contents_cz";
    /**
     * Evaluates to contents_en-indexed, the English counterpart of the Czech pair.
     */
    public static final String INDEX_KEY_CONTENTS_EN = "contents_en" + INDEX_KEY_INDEXED_POSTFIX;
    public static final String INDEX_KEY_CONTENTS_EN_ORIGINAL = "contents_en";



    /**
     * Vrati citelny nazev ciselniku.
     *
     * @param ciselnik nazev ciselniku
     * @return nazev s velkym prvnim pismenem
     */
    public static String getHumanCiselnikName(String ciselnik) {
        // StringUtils.capitalize upper-cases only the first character and returns null for null
        // and an empty string for an empty one. Every identifier defined here is already
        // uppercase, so e.g. BUDOVA comes back unchanged; a lowercase budova would become Budova.
        return StringUtils.capitalize(ciselnik);
    }

    // ----------------------------------------

    /** Max. počet výsledků when searching */
    public static final int DEFAULT_SEARCH_RESULTS = 100;
    /** Max. počet výsledků při našeptávání */
    public static final int DEFAULT_SUGGEST_RESULTS = 10;



    /**
     * Polozka pro volbu "(Vše)": klic i hodnoty jsou "%"
     */
    public static final KeyValueLocalized volbaAll = new KeyValueLocalized() {
        // Order 0 for this shared item, which has no fields, so every caller gets the same
        // answers.
        @Override
        public int getPoradi() {
            return 0;
        }

        // The key is %; as the SQL LIKE wildcard it matches any value if it reaches a LIKE
        // condition.
        @Override
        public String getKey() {
            return "%";
        }

        // The key "%" has no numeric form, so, as for any code list with String keys, there is
        // no long key to give.
        @Override
        public long getKeyLong() {
            // UnsupportedOperationException is unchecked, so the method signature gives callers no
            // warning that this call always fails.
            throw new UnsupportedOperationException("Nelze zjistit long klic u ciselniku se String klici!");
        }

        // The Czech value is % as well, so the item shows the same text in both languages.
        @Override
        public String getValueCs() {
            return "%";
        }

        // The English value is also %.
        @Override
        public String getValueEn() {
            return "%";
        }

        // The locale argument is ignored, so any locale, null included, yields %.
        @Override
        public String getValueLang(Locale locale) {
            return "%";
        }

        // Reports itself valid unconditionally; no date or state is checked.
        @Override
        public boolean isValid() {
            return true;
        }
    };
}
