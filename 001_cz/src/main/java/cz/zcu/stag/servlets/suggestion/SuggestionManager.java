package cz.zcu.stag.servlets.suggestion;

import cz.zcu.util.resources.ResourceInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Contract behind StagSuggestorServlet. The servlet picks one process method from the type request
 * parameter and prints the returned string as a UTF-8 text/html body. nameSpace is the client
 * varName reduced to word characters, or SUGGEST_DEFAULT_VARNAME when nothing remains. Any
 * exception thrown by an implementation is logged by the servlet and replaced by a generic error
 * paragraph, so a method need not render its own failure output. platna in processKatedra is true
 * only for the katedraPlatna type. The MAX_RESULT_SIZE_* caps declared below are 100 for most
 * lookups and 200 for pracoviste and terminy prijimacek.
 */
public interface SuggestionManager
{
    /******************/
    /** Konstanty    **/
    /******************/

    public static final String SUGGEST_MISTNOST_TEXT_INPUT = "mistnostInput";
    public static final String SUGGEST_MISTNOST_CISLO_INPUT = "mistnostCislo";
    public static final String SUGGEST_MISTNOST_BUDOVA_INPUT = "mistnostBudova";
    public static final String SUGGEST_MISTNOST_KAPACITA_INPUT = "mistnostKapacita";
    public static final String SUGGEST_UCITEL_TEXT_INPUT = "ucitelInput";
    public static final String SUGGEST_UCITEL_PLNE_TEXT_INPUT = "ucitelPlneInput";
    public static final String SUGGEST_UCITIDNO_TEXT_INPUT = "ucitidno";
    public static final String SUGGEST_KATEDRA_TEXT_INPUT = "katedraInput";
    public static final String SUGGEST_KATEDRA_CISLO_TEXT_INPUT = "searchCisloPracoviste";
    public static final String SUGGEST_PREDMET_TEXT_INPUT = "predmetInput";
    public static final String SUGGEST_NAZEVPR_TEXT_INPUT = "nazevInput";
    /**
     * Fallback used by StagSuggestorServlet when varName is missing or has no word characters. For
     * example, varName "--" becomes "" and then "naseptavac". Like every sanitized client name, it
     * consists of word characters only.
     */
    public static final String SUGGEST_DEFAULT_VARNAME = "naseptavac";
    public static final String SUGGEST_LITERATURA_AUTOR_INPUT = "literAutorInput";
    public static final String SUGGEST_LITERATURA_NAZEV_INPUT = "literNazevInput";
    public static final String SUGGEST_LITERATURA_ISBN_INPUT = "literISBNInput";
    public static final String SUGGEST_LITERATURA_ISSN_INPUT = "literISSNInput";
    public static final String SUGGEST_LITERATURA_URL_INPUT = "literURLInput";
    public static final String SUGGEST_LITERATURA_ROK_INPUT = "literRokInput";
    public static final String SUGGEST_LITERATURA_MISTO_INPUT = "literMistoInput";
    public static final String SUGGEST_LITERATURA_VYDAVATEL_INPUT = "literVydavatelInput";
    public static final String SUGGEST_LITERATURA_IDENT_V_SYST_INPUT = "literIdentVSystInput";
    public static final String SUGGEST_LITERATURA_LITEIDNO_INPUT = "literLiteidnoInput";
    public static final String SUGGEST_LITERATURA_ZDROJ_DOK_INPUT = "literZdrojDokInput";
    public static final String SUGGEST_LITERATURA_DOI_INPUT = "literDOI";
    public static final String SUGGEST_LITERATURA_TYP_SELECT = "literTypSelect";
    public static final String SUGGEST_KROUZEK_KOD_TEXT_INPUT = "krouzekSearchKod";
    public static final String SUGGEST_ROK_TEXT_INPUT = "rokInput";
    /**
     * Same value as SUGGEST_KATEDRA_NADRAZ_PRAC_TEXT_INPUT, so both constants name one key.
     * Changing only one of them splits them apart.
     */
    public static final String SUGGEST_FAKULTA_TEXT_INPUT = "krouzekSearchFakulta";
    public static final String SUGGEST_KROUZEK_MISTO_TEXT_INPUT = "krouzekSearchMisto";
    public static final String SUGGEST_KROUZEK_ROCNIK_TEXT_INPUT = "krouzekSearchRocnik";
    public static final String SUGGEST_PROGRAM_TEXT_INPUT = "programInput";
    public static final String SUGGEST_PROGRAM_IDNO_TEXT_INPUT = "programIdnoInput";
    public static final String SUGGEST_OBOR_TEXT_INPUT = "oborInput";
    public static final String SUGGEST_OBOR_IDNO_TEXT_INPUT = "oborIdnoInput";
    public static final String SUGGEST_ZKR_KOMBINACE_TEXT_INPUT = "zkratkaKombinaceInput";
    public static final String SUGGEST_STAV_STUDENTA_TEXT_INPUT = "studentSearchStav";
    public static final String SUGGEST_OS_CISLO_TEXT_INPUT = "studentSearchOsCislo";
    public static final String SUGGEST_ROCNIK_OD_TEXT_INPUT = "studentSearchRocnikOd";
    public static final String SUGGEST_ROCNIK_DO_TEXT_INPUT = "studentSearchRocnikDo";
    public static final String SUGGEST_PRIJMENI_TEXT_INPUT = "studentSearchPrijmeni";
    /**
     * Distinct from SUGGEST_MISTNOST_BUDOVA_INPUT ("mistnostBudova") despite the shared mistnost
     * prefix. The two keys never collide.
     */
    public static final String SUGGEST_BUDOVA_TEXT_INPUT = "mistnostSearchBudova";
    public static final String SUGGEST_BUDOVA_LOKALITA_INPUT = "lokalitaInput";
    public static final String SUGGEST_BUDOVA_PLATNOST_INPUT = "platnostInput";
    public static final String SUGGEST_DATUM_TEXT_INPUT = "datumFormText";
    /**
     * Shares "krouzekSearchFakulta" with SUGGEST_FAKULTA_TEXT_INPUT; a value carried under it is
     * seen through both constants.
     */
    public static final String SUGGEST_KATEDRA_NADRAZ_PRAC_TEXT_INPUT = "krouzekSearchFakulta";
    /**
     * Unlike its neighbours, this value repeats the SUGGEST_PR_ prefix. The exact string,
     * including case, is what gets matched.
     */
    public static final String SUGGEST_PR_KOMISE_IDNO_INPUT = "SUGGEST_PR_kommIDNO";
    public static final String SUGGEST_PR_TERMIN_IDNO = "terminPRIdno";
    public static final String SUGGEST_PR_TERMIN_POPIS = "terminPRPopis";
    /**
     * StagSuggestorServlet reads the literal "porLo" rather than this constant, so changing the
     * value here alone leaves the servlet on the old name. A value contained in "cs,sk" selects
     * Czech texts, any other value selects English, and absence falls back to the request locale.
     */
    public static final String SUGGEST_PORTAL_LOCALE = "porLo";
    /**
     * Key whose value picks the literature lookup mode. The values are the one-letter
     * SUGGEST_LITERATURA_SUBTYP_* constants below, which must stay distinct from one another to be
     * told apart.
     */
    public static final String SUGGEST_LITERATURA_SUBTYP = "subType";
    /** Podtyp hledani literatury podle autora */
    public static final String SUGGEST_LITERATURA_SUBTYP_AUTOR = "a";
    /** Podtyp hledani literatury podle ISBN */
    public static final String SUGGEST_LITERATURA_SUBTYP_ISBN = "b";
    /** Podtyp hledani literatury podle ISSN */
    public static final String SUGGEST_LITERATURA_SUBTYP_ISSN = "s";
    /** Podtyp hledani literatury podle DOI */
    public static final String SUGGEST_LITERATURA_SUBTYP_DOI = "d";
    /**
     * Separate from SUGGEST_ROK_TEXT_INPUT ("rokInput") and from
     * SUGGEST_ROK_OBHAJOBY_KP_TEXT_INPUT, so the general year and both KP years can be sent
     * together without clashing.
     */
    public static final String SUGGEST_ROK_ZADANI_KP_TEXT_INPUT = "praceSearchRok";
    public static final String SUGGEST_ROK_OBHAJOBY_KP_TEXT_INPUT = "praceSearchRokObhajoby";
    /** Vyhledavani studenta ve STAGU */
    public static final String SUGGEST_STUDENT_SEARCH = "studentUniSearch";
    public static final String SUGGEST_SEMESTR_TEXT_INPUT = "semestrZkrInput";
    public static final String SUGGEST_TERMIDNO = "termidnoInput";


    /** Maximalni pocet vracenych vysledku pro ucitele */
    public static final int MAX_RESULT_SIZE_UCITEL = 100;
    /** Maximalni pocet vracenych vysledku pro studenta */
    public static final int MAX_RESULT_SIZE_STUDENT = 100;
    /** Maximalni pocet vracenych vysledku pro pracoviste */
    public static final int MAX_RESULT_SIZE_PRACOVISTE = 200;
    /** Maximalni pocet vracenych vysledku pro literaturu */
    public static final int MAX_RESULT_SIZE_LITERATURA = 100;
    /** Maximalni pocet vracenych vysledku pro predmety */
    public static final int MAX_RESULT_SIZE_PREDMET = 100;
    /** Maximalni pocet vracenych vysledku pro kroužky */
    public static final int MAX_RESULT_SIZE_KROUZEK = 100;
    /** Maximalni pocet vracenych vysledku pro studijni programy */
    public static final int MAX_RESULT_SIZE_PROGRAM = 100;
    /** Maximalni pocet vracenych vysledku pro studijni obory */
    public static final int MAX_RESULT_SIZE_OBOR = 100;
    /** Maximalni pocet vracenych vysledku pro mistnosti */
    public static final int MAX_RESULT_SIZE_MISTNOST = 100;
    /** Maximalni pocet vracenych vysledku pro budovy */
    public static final int MAX_RESULT_SIZE_BUDOVA = 100;
    /** Maximalni pocet vracenych vysledku pro terminy prijimacek*/
    public static final int MAX_RESULT_SIZE_TERMIN_PR = 200;


    /**************************/
    /** Definicie delegatov   */
    /**************************/

    /***
     * Spracuje requst na vyhladanie miestnosti
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processMistnost(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie katedry
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     * @param platna Platne katedry
     */
    public String processKatedra(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle, boolean platna);

    /***
     * Spracuje requst na vyhladanie predmetu
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processPredmet(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie predmetu aktivnych bez ohledu na rok
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processPredmetBezRoku(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie predmetu terminu
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processPredmetTerm(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie ucitele
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processUcitel(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie literatury
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processLiteratura(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie predzapisoveho kruzku
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processPredzapisovyKrouzek(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie studijneho programu
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processStudijniProgram(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie studijneho oboru
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processStudijniObor(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie zkratky kombinace
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processZkrKombinace(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie studenta
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processStudent(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie budov
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processBudova(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie studenta z KP
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processStudentKP(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie studenta z terminu KP
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processStudentTerminu(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie terminu
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processTerminPR(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);

    /***
     * Spracuje requst na vyhladanie zeme
     *
     * @param request servlet request
     * @param response servlet response
     * @param nameSpace aktualne meno premennej
     * @param bundle resource bundle
     */
    public String processStat(final HttpServletRequest request, final HttpServletResponse response, final String nameSpace, final ResourceInfo bundle);
}
