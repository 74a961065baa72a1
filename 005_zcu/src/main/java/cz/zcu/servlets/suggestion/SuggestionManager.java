/*
 * Defines the contract between the suggestion servlet and whatever suggestion manager it gets from
 * the application context: the request parameter names, per-suggestor result caps and one method
 * per suggestion type. The servlet reads the "type" parameter, matches it case-insensitively to
 * one of these methods and passes the request, the response, a checked script variable name and a
 * locale-specific ResourceInfo. It writes the method's returned string as the UTF-8 HTML body. Any
 * exception thrown by a method is caught by the servlet, logged and replaced with a fixed error
 * paragraph, in Czech when the language is "cs". The constants are shared by the servlet and the
 * implementations, so they must agree with the field names used by the client forms.
 */
package cz.zcu.servlets.suggestion;

import cz.zcu.util.resources.ResourceInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Interface that defines basic operations provided by the suggestors's manager.
 */
public interface SuggestionManager {
    
    // Common names of request's parameters
    public static final String SUGGEST_MISTNOST_TEXT_INPUT = "mistnostInput";
    /**
     * Interface fields are implicitly public static final, and string literals like these are
     * compile-time constants that javac copies into each class using them. After changing a value,
     * recompile every class that uses it, including the servlet.
     */
    public static final String SUGGEST_MISTNOST_CISLO_INPUT = "mistnostCislo";
    public static final String SUGGEST_MISTNOST_BUDOVA_INPUT = "mistnostBudova";
    public static final String SUGGEST_MISTNOST_KAPACITA_INPUT = "mistnostKapacita";
    /**
     * Parameter names for the teacher suggestor.
     */
    public static final String SUGGEST_UCITEL_TEXT_INPUT = "ucitelInput";
    public static final String SUGGEST_UCITEL_PLNE_TEXT_INPUT = "ucitelPlneInput";
    public static final String SUGGEST_UCITIDNO_TEXT_INPUT = "ucitidno";
    public static final String SUGGEST_KATEDRA_TEXT_INPUT = "katedraInput";
    public static final String SUGGEST_KATEDRA_CISLO_TEXT_INPUT = "searchCisloPracoviste";
    public static final String SUGGEST_PREDMET_TEXT_INPUT = "predmetInput";
    public static final String SUGGEST_NAZEVPR_TEXT_INPUT = "nazevInput";
    /**
     * Fallback script variable name. The servlet uses it when "varName" is missing, empty or not a
     * dot-separated identifier. For example "a.b" is kept, but "a..b" (empty part), "1x" (bad
     * first character) or "a." (trailing empty part from split with limit -1) fall back to this
     * value.
     */
    public static final String SUGGEST_DEFAULT_VARNAME = "naseptavac";
    public static final String SUGGEST_LITERATURA_AUTOR_INPUT = "literAutorInput";
    public static final String SUGGEST_LITERATURA_NAZEV_INPUT = "literNazevInput";
    public static final String SUGGEST_LITERATURA_ISBN_INPUT = "literISBNInput";
    public static final String SUGGEST_LITERATURA_ISSN_INPUT = "literISSNInput";
    public static final String SUGGEST_LITERATURA_URL_INPUT = "literURLInput";
    public static final String SUGGEST_LITERATURA_ROK_INPUT = "literRokInput";
    public static final String SUGGEST_LITERATURA_MISTO_INPUT = "literMistoInput";
    public static final String SUGGEST_LITERATURA_IDENT_V_SYST_INPUT = "literIdentVSystInput";
    public static final String SUGGEST_LITERATURA_LITEIDNO_INPUT = "literLiteidnoInput";
    public static final String SUGGEST_LITERATURA_ZDROJ_DOK_INPUT = "literZdrojDokInput";
    public static final String SUGGEST_LITERATURA_TYP_SELECT = "literTypSelect";
    public static final String SUGGEST_KROUZEK_KOD_TEXT_INPUT = "krouzekSearchKod";
    public static final String SUGGEST_ROK_TEXT_INPUT = "rokInput";
    /**
     * Its value is the same as SUGGEST_KATEDRA_NADRAZ_PRAC_TEXT_INPUT, so both constants read one
     * and the same request parameter.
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
     * Differs from SUGGEST_MISTNOST_BUDOVA_INPUT ("mistnostBudova"). These are two separate
     * request parameters, so use the one that matches the form being served.
     */
    public static final String SUGGEST_BUDOVA_TEXT_INPUT = "mistnostSearchBudova";
    public static final String SUGGEST_BUDOVA_LOKALITA_INPUT = "lokalitaInput";
    public static final String SUGGEST_DATUM_TEXT_INPUT = "datumFormText";
    /**
     * Same string as SUGGEST_FAKULTA_TEXT_INPUT. Changing either one alone splits them into two
     * different parameters.
     */
    public static final String SUGGEST_KATEDRA_NADRAZ_PRAC_TEXT_INPUT = "krouzekSearchFakulta";
    /**
     * The servlet checks this parameter before the request's own locale. Its value becomes the
     * language of a new Locale, so "porLo=cs" selects Czech resources and the Czech error text
     * even if the browser prefers another language.
     */
    public static final String SUGGEST_PORTAL_LOCALE = "porLo";
    /**
     * Name of the request parameter whose value picks one of the single-letter subtype codes below
     * for the literature suggestor.
     */
    public static final String SUGGEST_LITERATURA_SUBTYP = "subType";
    /**
     * The three subtype values must stay distinct, since the request carries only the letter.
     */
    public static final String SUGGEST_LITERATURA_SUBTYP_AUTOR = "a";
    public static final String SUGGEST_LITERATURA_SUBTYP_ISBN = "b";
    public static final String SUGGEST_LITERATURA_SUBTYP_ISSN = "s";
    /**
     * Two separate year parameters for thesis student searches, one per year field.
     */
    public static final String SUGGEST_ROK_ZADANI_KP_TEXT_INPUT = "praceSearchRok";
    public static final String SUGGEST_ROK_OBHAJOBY_KP_TEXT_INPUT = "praceSearchRokObhajoby";
    public static final String SUGGEST_STUDENT_SEARCH = "studentUniSearch";
    
    /**
     * Parameters used by the term-related suggestors.
     */
    public static final String SUGGEST_SEMESTR_TEXT_INPUT = "semestrZkrInput";
    public static final String SUGGEST_TERMIDNO = "termidnoInput";

    
    // Maximum number of results returned by the individual suggestors
    public static final int MAX_RESULT_SIZE_UCITEL = 100;
    /**
     * Every cap here is 100. Each constant belongs to one suggestor, so one limit can change
     * without affecting the others.
     */
    public static final int MAX_RESULT_SIZE_STUDENT = 100;
    public static final int MAX_RESULT_SIZE_PRACOVISTE = 100;
    public static final int MAX_RESULT_SIZE_LITERATURA = 100;
    public static final int MAX_RESULT_SIZE_PREDMET = 100;
    public static final int MAX_RESULT_SIZE_KROUZEK = 100;
    public static final int MAX_RESULT_SIZE_PROGRAM = 100;
    public static final int MAX_RESULT_SIZE_OBOR = 100;
    public static final int MAX_RESULT_SIZE_MISTNOST = 100;
    /**
     * Like the other caps, this is only a declared constant. Any limit on the results depends on
     * how the implementation uses it.
     */
    public static final int MAX_RESULT_SIZE_BUDOVA = 100;

    /** Performs auto-completion of a room.
     */
    String processMistnost(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a department.
     */
    String processKatedra(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a course.
     */
    String processPredmet(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a course without specifying the year.
     */
    String processPredmetBezRoku(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);
    
    /** Performs auto-completion of a course for a term.
     */
    String processPredmetTerm(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a teacher.
     */
    String processUcitel(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a literature item.
     */
    String processLiteratura(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a pre-registration study group.
     */
    String processPredzapisovyKrouzek(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a study program.
     */
    String processStudijniProgram(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

    /** Performs auto-completion of a study discipline.
     */
    String processStudijniObor(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);
    
    /** Performs auto-completion of a shortcut of disciplines combination.
     */
    String processZkrKombinace(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);
    
    /** Performs auto-completion of a student.
     */
    String processStudent(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);    
    
    /** Performs auto-completion of a building.
     */
    String processBudova(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);
        
    /** Performs auto-completion of a student for searching for theses.
     */    
    String processStudentKP(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);
    
    /** Performs auto-completion of students for a term.
     */    
    String processStudentTerminu(HttpServletRequest request, HttpServletResponse response, String varName, ResourceInfo bundle);

}
