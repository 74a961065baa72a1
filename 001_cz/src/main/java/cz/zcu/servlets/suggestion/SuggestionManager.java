/*
 * Defines the contract for building suggestion results, one method per lookup kind such as rooms,
 * departments, courses, teachers, literature, students, study programs and buildings, plus the
 * shared request parameter names and result caps. Each process method receives the servlet request
 * and response, a client variable name and a ResourceInfo, and returns the generated result as a
 * String. The constants are the request parameter names that implementations and the calling pages
 * must agree on, so renaming a value breaks that lookup's form fields.
 */
package cz.zcu.servlets.suggestion;

import cz.zcu.util.resources.ResourceInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Rozhrani pro manager, ktery generuje vysledky naseptavace pro jednotlive use-casy, napr. mistnost, apod.
 */
public interface SuggestionManager {

	/**
	 * Room lookup parameters; the text input sits beside separate number, building and capacity
	 * fields, so a query can combine free text with exact criteria.
	 */
	public static final String SUGGEST_MISTNOST_TEXT_INPUT = "mistnostInput";
	public static final String SUGGEST_MISTNOST_CISLO_INPUT = "mistnostCislo";
	public static final String SUGGEST_MISTNOST_BUDOVA_INPUT = "mistnostBudova";
	public static final String SUGGEST_MISTNOST_KAPACITA_INPUT = "mistnostKapacita";
	
	/**
	 * Teacher lookup parameters, with two text variants and a separate identifier field.
	 */
	public static final String SUGGEST_UCITEL_TEXT_INPUT = "ucitelInput";
	public static final String SUGGEST_UCITEL_PLNE_TEXT_INPUT = "ucitelPlneInput";
	public static final String SUGGEST_UCITIDNO_TEXT_INPUT = "ucitidno";
	
	/**
	 * Department lookup parameters; the number field is named in search form style
	 * ("searchCisloPracoviste") unlike the other inputs here.
	 */
	public static final String SUGGEST_KATEDRA_TEXT_INPUT = "katedraInput";
	public static final String SUGGEST_KATEDRA_CISLO_TEXT_INPUT = "searchCisloPracoviste";
	
	/**
	 * Course lookup parameters, shared by processPredmet, processPredmetBezRoku and
	 * processPredmetTerm as far as the names show.
	 */
	public static final String SUGGEST_PREDMET_TEXT_INPUT = "predmetInput";
	public static final String SUGGEST_NAZEVPR_TEXT_INPUT = "nazevInput";
	/**
	 * Not an input parameter but a fallback value, "naseptavac", in the same String form as the
	 * clientVarName argument the methods take.
	 */
	public static final String SUGGEST_DEFAULT_VARNAME = "naseptavac";
	
	/**
	 * Literature lookup parameters, one per bibliographic field; the type is a select rather than
	 * a text input.
	 */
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
	
	/**
	 * Study group lookup parameters; the faculty value "krouzekSearchFakulta" is reused below for
	 * the parent department input.
	 */
	public static final String SUGGEST_KROUZEK_KOD_TEXT_INPUT = "krouzekSearchKod";
	public static final String SUGGEST_ROK_TEXT_INPUT = "rokInput";
	public static final String SUGGEST_FAKULTA_TEXT_INPUT = "krouzekSearchFakulta";
	public static final String SUGGEST_KROUZEK_MISTO_TEXT_INPUT = "krouzekSearchMisto";
	public static final String SUGGEST_KROUZEK_ROCNIK_TEXT_INPUT = "krouzekSearchRocnik";
	
	/**
	 * Study program and field of study parameters each pair a text input with an idno input,
	 * allowing lookup by text or by identifier.
	 */
	public static final String SUGGEST_PROGRAM_TEXT_INPUT = "programInput";
	public static final String SUGGEST_PROGRAM_IDNO_TEXT_INPUT = "programIdnoInput";
	
	public static final String SUGGEST_OBOR_TEXT_INPUT = "oborInput";
	public static final String SUGGEST_OBOR_IDNO_TEXT_INPUT = "oborIdnoInput";
	
	public static final String SUGGEST_ZKR_KOMBINACE_TEXT_INPUT = "zkratkaKombinaceInput";
	
	/**
	 * Student lookup parameters; the year range is split into separate from and to fields.
	 */
	public static final String SUGGEST_STAV_STUDENTA_TEXT_INPUT = "studentSearchStav";
	public static final String SUGGEST_OS_CISLO_TEXT_INPUT = "studentSearchOsCislo";
	public static final String SUGGEST_ROCNIK_OD_TEXT_INPUT = "studentSearchRocnikOd";
	public static final String SUGGEST_ROCNIK_DO_TEXT_INPUT = "studentSearchRocnikDo";
	public static final String SUGGEST_PRIJMENI_TEXT_INPUT = "studentSearchPrijmeni";
	
	/**
	 * Parametry budovy pro naseptavac mistnosti.
	 */
	public static final String SUGGEST_BUDOVA_TEXT_INPUT = "mistnostSearchBudova";
	/**
	 * Locality input for the building lookup, alongside the building name parameter above.
	 */
	public static final String SUGGEST_BUDOVA_LOKALITA_INPUT = "lokalitaInput";
	
	public static final String SUGGEST_DATUM_TEXT_INPUT = "datumFormText";
	
	/**
	 * Holds the same value as SUGGEST_FAKULTA_TEXT_INPUT, so both constants read one request
	 * parameter, and changing either value separates them.
	 */
	public static final String SUGGEST_KATEDRA_NADRAZ_PRAC_TEXT_INPUT = "krouzekSearchFakulta";
	
	/**
	 * Parametr s jazykem portalu; neni-li nastaven, pouzije se locale z requestu.
	 */
	public static final String SUGGEST_PORTAL_LOCALE = "porLo";
	
	/**
	 * Klic s podtypem hledani literatury: <strong>a</strong> autor, <strong>b</strong> ISBN, <strong>s</strong> ISSN.
	 */
	public static final String SUGGEST_LITERATURA_SUBTYP = "subType";
	/**
	 * Codes for the subType values described above; a request carries one of these single letters.
	 */
	public static final String SUGGEST_LITERATURA_SUBTYP_AUTOR = "a";
	public static final String SUGGEST_LITERATURA_SUBTYP_ISBN = "b";
	public static final String SUGGEST_LITERATURA_SUBTYP_ISSN = "s";
	
	/**
	 * Thesis lookup year parameters, one for the assignment year and one for the defence year.
	 */
	public static final String SUGGEST_ROK_ZADANI_KP_TEXT_INPUT = "praceSearchRok";
	public static final String SUGGEST_ROK_OBHAJOBY_KP_TEXT_INPUT = "praceSearchRokObhajoby";
	
	/**
	 * Parameters for the universal student search, the semester abbreviation and the term idno,
	 * the last matching processStudentTerminu.
	 */
	public static final String SUGGEST_STUDENT_SEARCH = "studentUniSearch";
	public static final String SUGGEST_SEMESTR_TEXT_INPUT = "semestrZkrInput";
	public static final String SUGGEST_TERMIDNO = "termidnoInput";
	
	/**
	 * Result caps per lookup kind, ten in all and each set to 100; being separate constants, one
	 * kind's cap can be changed without touching the others.
	 */
	public static final int MAX_RESULT_SIZE_UCITEL = 100;
	public static final int MAX_RESULT_SIZE_STUDENT = 100;
	public static final int MAX_RESULT_SIZE_PRACOVISTE = 100;
	public static final int MAX_RESULT_SIZE_LITERATURA = 100;
	public static final int MAX_RESULT_SIZE_PREDMET = 100;
	public static final int MAX_RESULT_SIZE_KROUZEK = 100;
	public static final int MAX_RESULT_SIZE_PROGRAM = 100;
	public static final int MAX_RESULT_SIZE_OBOR = 100;
	public static final int MAX_RESULT_SIZE_MISTNOST = 100;
	public static final int MAX_RESULT_SIZE_BUDOVA = 100;
	
	/**
	 * Vygeneruje vysledky naseptavace mistnosti.
	 * @param request
	 * @param response
	 * @param clientVarName
	 * @param res
	 * @return
	 */
	public String processMistnost(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo res);
	
	/**
	 * The only method with an extra argument, the limitToCP flag, in addition to the request,
	 * response, client variable name and bundle.
	 */
	public String processKatedra(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle, boolean limitToCP);
	
	/**
	 * Together with processPredmetBezRoku and processPredmetTerm, forms a set of three course
	 * lookups with identical signatures.
	 */
	public String processPredmet(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processPredmetBezRoku(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	/**
	 * Najde predmety v ramci terminu.
	 * @param request
	 * @param response
	 * @param clientVarName
	 * @param bundle
	 * @return
	 */
	public String processPredmetTerm(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	/**
	 * Teacher, literature, study group, program, field and combination lookups follow the common
	 * signature, the last one reading zkratkaKombinaceInput.
	 */
	public String processUcitel(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processLiteratura(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processPredzapisovyKrouzek(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processStudijniProgram(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processStudijniObor(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processZkrKombinace(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	/**
	 * Student lookups come in three forms: the general one here, a thesis variant and a term
	 * variant, each with the common signature.
	 */
	public String processStudent(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processBudova(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	public String processStudentKP(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
	
	/**
	 * Student lookup within a term, the last of the lookup methods.
	 */
	public String processStudentTerminu(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle);
}
