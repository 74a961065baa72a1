/*
 * Turns the parameters of autocomplete (suggestion) requests into filtered database lookups and
 * returns the matches as HTML. Most public process methods follow the same path. They read their
 * own named request parameters and put the SQL wildcard "%" in place of key filters that are
 * missing or empty. They upper-case code-like filters, query one of the three injected DAOs either
 * directly or through a private select helper, and wrap the returned List in a matching Suggestor
 * that writes HTML into a StringBuffer. The DAOs are set through setters and must be in place
 * before a process method that queries them is called, or that call fails with a
 * NullPointerException.
 */
package cz.zcu.servlets.suggestion;

import cz.zcu.cache.Cache;
import cz.zcu.servlets.suggestion.suggestors.BudovaSuggestor;
import cz.zcu.servlets.suggestion.suggestors.LiteraturaSuggestor;
import cz.zcu.servlets.suggestion.suggestors.MistnostSuggestor;
import cz.zcu.servlets.suggestion.suggestors.OborSuggestor;
import cz.zcu.servlets.suggestion.suggestors.PracovisteSuggestor;
import cz.zcu.servlets.suggestion.suggestors.PredmetSuggestor;
import cz.zcu.servlets.suggestion.suggestors.PredzapisovyKrouzekSuggestor;
import cz.zcu.servlets.suggestion.suggestors.ProgramSuggestor;
import cz.zcu.servlets.suggestion.suggestors.StudentSuggestor;
import cz.zcu.servlets.suggestion.suggestors.StudentTerminuSuggestor;
import cz.zcu.servlets.suggestion.suggestors.Suggestor;
import cz.zcu.servlets.suggestion.suggestors.UcitelSuggestor;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.stag.dao.naseptavac.NaseptavacDAO;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Apart from the injected DAOs and cache, no field is written, so all per-request data lives in
 * local variables of each call.
 */
public class SuggestionManagerImpl implements SuggestionManager
{
	// Standardní logovací objekt
	private static Logger logger = Logger.getLogger(SuggestionManagerImpl.class);
	
	// Je povolen debug loggging? Toto lze pouzit pri volani logger.debug(string kterou
	// jsme fakt chteli tisknout do logu). Vyhne se tim zbytecnemu vytvareni stringu,
	// ktery se i tak zahodi, protoze debug je typicky zakazan.
	private static boolean isDebugEnabled = logger.isDebugEnabled(); 

	/* DAO */
	
	private NaseptavacDAO naseptavacDAO;
	/**
	 * Serves the study-programme, student and study-group listings.
	 */
	private ProhlizeniDAO prohlizeniDAO;
	/**
	 * Serves the building and literature lookups.
	 */
	private CiselnikyDAO ciselnikyDAO;
	
	/* Cache pro data z naseptavace ci ciselniku nebo prohlizeni dat */
	private Cache dataCache = null;

	// Konverze kodovani se neprovadi, parametr se vraci beze zmeny
	private String konvertujCestinu(String parameter){
		// A null parameter comes back as null, so callers that upper-case a filter must replace
		// null with "%" first.
		return parameter;
	}
	/**
	 * Builds room suggestions from building, room, teacher and date filters, after normalizing
	 * each filter as shown below.
	 */
	public String processMistnost(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		// Dashes are stripped from the building code, so "U-N" becomes "UN". A missing parameter
		// stays null because StringUtils.remove returns null for null input.
		String budovaFilter = StringUtils.remove(konvertujCestinu(request.getParameter("mistnostSearchBudova")),'-');
		String mistnostFilter = konvertujCestinu(request.getParameter("mistnostCislo"));
		// A combined "building-room" value keeps only what follows the first dash, so "UN-113"
		// becomes "113" and "A-B-1" becomes "B-1".
		if ((mistnostFilter != null) && (mistnostFilter.indexOf('-') > -1)) mistnostFilter = StringUtils.substringAfter(mistnostFilter, "-");
		String ucitelFilter = konvertujCestinu(request.getParameter("ucitidno"));
		String datum = request.getParameter("datumFormText");
		if (isDebugEnabled) logger.debug(ucitelFilter);

		// Datum, ktery neodpovida formatu d.m.rrrr (d.m.rr) ani "%", uplne odmitneme
		if ((datum != null) && (!datum.matches("(^(\\d{1,2})\\.(\\d{1,2})\\.((\\d{4})|(\\d{2}))$)|(^%$)"))) {
			logger.info("datum nevyhovuje regexpu: "+datum);
			// A rejected date does not end the request; the lookup still runs with the date passed
			// as null.
			datum = null;
		}
		
		// This must come before the toUpperCase call on the next line, which would throw on a
		// missing room parameter.
		if (StringUtils.isEmpty(mistnostFilter)) mistnostFilter = "%";
		// The building filter goes through StringUtils.upperCase, which tolerates null, because it
		// is never defaulted to "%".
		List ret = selectMistnostByZkratka(mistnostFilter.toUpperCase(), bundle.getLocale().getLanguage(), datum, ucitelFilter, StringUtils.upperCase(budovaFilter));
		Suggestor s = new MistnostSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	/**
	 * Builds department suggestions; jenPlatne is passed unchanged to the DAO query.
	 */
	public String processKatedra(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle, boolean jenPlatne){
		StringBuffer sb = new StringBuffer();
		String	katedraFilter = konvertujCestinu(request.getParameter("katedraInput")),
				nadrPracFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta"));
		
		// Only the department code gets the wildcard; a missing faculty filter reaches the DAO as
		// null.
		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";
		List ret = selectKatedraByZkratka(katedraFilter.toUpperCase(), nadrPracFilter, jenPlatne, bundle.getLocale().getLanguage());
		Suggestor s = new PracovisteSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	 
	/**
	 * Builds course suggestions filtered by department, course code, name and year.
	 */
	public String processPredmet(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String	katedraFilter = konvertujCestinu(request.getParameter("katedraInput")),
				zkrPredmetFilter = konvertujCestinu(request.getParameter("predmetInput")),
				nazevPredmetFilter = konvertujCestinu(request.getParameter("nazevInput")),
				rokPredmetFilter =  request.getParameter("rokInput");
		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";
		if (StringUtils.isEmpty(zkrPredmetFilter)) zkrPredmetFilter = "%";
		if (StringUtils.isEmpty(nazevPredmetFilter)) nazevPredmetFilter = "%";
		// The year filter is neither defaulted nor upper-cased and may reach the DAO as null or
		// empty, unlike in processPredmetTerm.
		List ret = selectPredmetByKatedraZkratkaNazev(katedraFilter.toUpperCase(), zkrPredmetFilter.toUpperCase(), nazevPredmetFilter.toUpperCase(), rokPredmetFilter, bundle.getLocale().getLanguage());
		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	/**
	 * Same as processPredmet but without any year filter, using the year-less DAO query.
	 */
	public String processPredmetBezRoku(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String	katedraFilter = konvertujCestinu(request.getParameter("katedraInput")),
				zkrPredmetFilter = konvertujCestinu(request.getParameter("predmetInput")),
				nazevPredmetFilter = konvertujCestinu(request.getParameter("nazevInput"));
		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";
		if (StringUtils.isEmpty(zkrPredmetFilter)) zkrPredmetFilter = "%";
		if (StringUtils.isEmpty(nazevPredmetFilter)) nazevPredmetFilter = "%";
		// All three filters are non-null here, so upper-casing them cannot throw.
		List ret = selectPredmetByKatedraZkratkaNazevBezRoku(katedraFilter.toUpperCase(), zkrPredmetFilter.toUpperCase(), nazevPredmetFilter.toUpperCase(), bundle.getLocale().getLanguage());
		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	/**
	 * Variant of the course lookup that also defaults the year filter and uses the term-specific
	 * DAO query.
	 */
	public String processPredmetTerm(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String	katedraFilter = konvertujCestinu(request.getParameter("katedraInput")),
				zkrPredmetFilter = konvertujCestinu(request.getParameter("predmetInput")),
				nazevPredmetFilter = konvertujCestinu(request.getParameter("nazevInput")),
				rokFilter = konvertujCestinu(request.getParameter("rokInput"));
		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";
		if (StringUtils.isEmpty(zkrPredmetFilter)) zkrPredmetFilter = "%";
		if (StringUtils.isEmpty(nazevPredmetFilter)) nazevPredmetFilter = "%";
		// Here a missing or empty year also becomes "%", so this query always gets a non-null
		// year.
		if (StringUtils.isEmpty(rokFilter))	rokFilter = "%";
		
		// The year filter is passed as received or as "%", without upper-casing.
		List ret = selectPredmetByKatedraZkratkaNazevTerm(katedraFilter.toUpperCase(), zkrPredmetFilter.toUpperCase(), nazevPredmetFilter.toUpperCase(), rokFilter, bundle.getLocale().getLanguage());
		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	/**
	 * Builds teacher suggestions from a short name field, or failing that a full "name - suffix"
	 * field, plus a department filter.
	 */
	public String processUcitel(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String ucitelFilter = konvertujCestinu(request.getParameter("ucitelInput"));
		// The fallback applies only when ucitelInput is absent, not when it is empty.
		// substringBefore keeps the text before the first " - ", so "X - Y" becomes "X", and a
		// value without the separator is kept whole.
		if (ucitelFilter == null) ucitelFilter = konvertujCestinu(StringUtils.substringBefore(request.getParameter("ucitelPlneInput")," - "));
		String katedraFilter = konvertujCestinu(request.getParameter("katedraInput"));
		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";
		 // Only null is replaced, so an empty ucitelInput reaches the DAO as "". The teacher
		 // filter is also left in its original case, unlike the department filter.
		 if (ucitelFilter==null) ucitelFilter = "%";
		List ret = selectUcitelByJmeno(ucitelFilter, katedraFilter.toUpperCase(), bundle.getLocale().getLanguage());
		Suggestor s = new UcitelSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	/**
	 * Chooses the literature search from subType: "a" searches by author and title, "b" by ISBN
	 * and "s" by ISSN.
	 */
	public String processLiteratura(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String literaturaSubType = request.getParameter("subType"); 
		List ret = null;
		// String literals are compared first, so a missing subType parameter causes no exception.
		if ("a".equals(literaturaSubType)) {
			ret = selectLiteratura(konvertujCestinu(request.getParameter("literAutorInput")), konvertujCestinu(request.getParameter("literNazevInput")));
		} else if ("b".equals(literaturaSubType)) {
			ret = selectLiteraturaISBN(request.getParameter("literISBNInput"));
		} else if ("s".equals(literaturaSubType)) {
			ret = selectLiteraturaISSN(request.getParameter("literISSNInput"));
		}
		Suggestor s = new LiteraturaSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	/**
	 * Builds study-group suggestions from code, year, faculty, place, year-of-study, programme,
	 * field and combination filters.
	 */
	public String processPredzapisovyKrouzek(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String	krouzekKodFilter = request.getParameter("krouzekSearchKod"),
				krouzekRokFilter = request.getParameter("rokInput"),
				krouzekFakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta")),
				krouzekMistoFilter = request.getParameter("krouzekSearchMisto"),
				krouzekRocnikFilter = request.getParameter("krouzekSearchRocnik"),
				krouzekStudProgFilter = konvertujCestinu(request.getParameter("programInput")),
				krouzekCisOboFilter = request.getParameter("oborInput"),
				krouzekZkrKombFilter = request.getParameter("zkratkaKombinaceInput");
		
		// naplníme % aby bylo cokoliv
		if (StringUtils.isEmpty(krouzekKodFilter)) krouzekKodFilter = "%";

		// Apart from the code filter, every filter is passed exactly as received, including null
		// for a missing parameter.
		List ret = selectPredzapisoveKrouzky(krouzekKodFilter, krouzekRokFilter, krouzekMistoFilter, krouzekRocnikFilter, krouzekFakultaFilter, krouzekStudProgFilter, krouzekCisOboFilter, krouzekZkrKombFilter);
		Suggestor s = new PredzapisovyKrouzekSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	/**
	 * Builds study-programme suggestions for a faculty and year, limited to the validity flag "A".
	 */
	public String processStudijniProgram(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String	fakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta")),
				rokFilter = request.getParameter("rokInput"),
				kodFilter = request.getParameter("programInput"),
				platne = "A";

		// naplníme % aby bylo cokoliv
		if (StringUtils.isEmpty(kodFilter)) kodFilter = "%";

		// Calls the DAO directly. The remaining criteria are fixed to "%" or null, and the
		// programme code uses the defaulted kodFilter.
		List ret = prohlizeniDAO.selectProgramyFakulty(fakultaFilter, platne, rokFilter, kodFilter, "%", "%", null,  "%",bundle.getLocale().getLanguage());
		Suggestor s = new ProgramSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}

	/**
	 * Builds field-of-study suggestions for a programme given either as a numeric id or as text.
	 */
	public String processStudijniObor(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String	programFilter = request.getParameter("programIdnoInput"),
				fakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta")),
				rokFilter = (request.getParameter("rokInput") != null)?request.getParameter("rokInput"):naseptavacDAO.selectAktualniRok();
		// The value -1 marks that no numeric programme id could be taken from the request.
		long 	programIdno = -1;
		List ret = null;

		// Neplatne nebo chybejici idno programu se predava jako -1
		if (!StringUtils.isEmpty(programFilter)) {
			// Text that is not a number is not an error; it keeps -1 and is later sent as a text
			// filter.
			try {
				programIdno = Long.parseLong(programFilter);
			} catch (NumberFormatException e) {
				programIdno = -1;
				if (isDebugEnabled) logger.debug(programFilter);
			}
		}
		// A positive id is sent alone with a null text filter. Otherwise the raw text is sent with
		// the id, so "42" becomes id 42 with null text, while "0" or "B" gives id 0 or -1 and
		// keeps the text.
		ret = naseptavacDAO.selectObory(programIdno, programIdno > 0 ? null : programFilter, fakultaFilter, rokFilter, bundle.getLocale().getLanguage());

		Suggestor s = new OborSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}

	public String processZkrKombinace(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		String	programFilter = request.getParameter("programIdnoInput"),
				oborFilter = request.getParameter("oborInput"),
				kombinaceFilter = request.getParameter("zkratkaKombinaceInput");

		throw new NotImplementedException("Tohle zkratka jeste neni!");
		
	}
	/**
	 * Builds student suggestions for the current academic year, matching the start of the personal
	 * number and surname.
	 */
	public String processStudent(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		String	programFilter = request.getParameter("programInput"),
				oborFilter = request.getParameter("oborInput"),
				kombinaceFilter = request.getParameter("zkratkaKombinaceInput"),
				fakultaFilter = request.getParameter("krouzekSearchFakulta"),
				osCisloFilter = StringUtils.defaultIfEmpty(request.getParameter("studentSearchOsCislo"),"")+"%",
				prijmeniFilter = StringUtils.defaultIfEmpty(request.getParameter("studentSearchPrijmeni"),"")+"%",
				rocnikDo = request.getParameter("studentSearchRocnikDo"),
				rocnikOd = request.getParameter("studentSearchRocnikOd"),
				stavFilter = request.getParameter("studentSearchStav"),
				mistoFilter = "%",
				studijniKrouzekFilter = "%",
				studijniSkupinaFilter = "%",
				typFilter = "%",
				formaFilter = "%",
				rokFilter = naseptavacDAO.selectAktualniRok() ;

		// Place, study group, study set, type and form are fixed to "%", so only the
		// request-driven filters narrow the result.
		List ret = selectStudenti(StringUtils.upperCase(osCisloFilter), rokFilter, fakultaFilter, StringUtils.upperCase(prijmeniFilter), programFilter, oborFilter, kombinaceFilter, rocnikOd, rocnikDo, stavFilter, formaFilter, typFilter, mistoFilter, studijniKrouzekFilter, studijniSkupinaFilter);

		if (isDebugEnabled) logger.debug("stufenti:");
		// The list is passed to the logger object itself rather than concatenated into a string.
		if (isDebugEnabled) logger.debug(ret);

		StringBuffer sb = new StringBuffer();
		Suggestor s = new StudentSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}

	/**
	 * Builds student suggestions for the final-thesis search, filtered by personal number,
	 * surname, faculty, department and the assignment and defence years.
	 */
	public String processStudentKP(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		// defaultString turns a missing value into "", so the appended "%" alone matches every
		// personal number or surname.
		String	osCisloFilter = new StringBuffer(StringUtils.defaultString(request.getParameter("studentSearchOsCislo"))).append("%").toString(),
				prijmeniFilter = new StringBuffer(StringUtils.defaultString(konvertujCestinu(request.getParameter("studentSearchPrijmeni")))).append("%").toString(),
				fakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta")),
				katedraFilter = konvertujCestinu(request.getParameter("katedraInput")),
				rokZadani = request.getParameter("praceSearchRok"),
				rokObhajoby = request.getParameter("praceSearchRokObhajoby");
		
		// Both prefix filters are always non-null here, so upper-casing them cannot throw.
		List ret = selectStudentiKP(osCisloFilter.toUpperCase(), prijmeniFilter.toUpperCase(), fakultaFilter, katedraFilter, rokZadani, rokObhajoby, bundle.getLocale().getLanguage());
		
		StringBuffer sb = new StringBuffer();
		Suggestor s = new StudentSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * Builds suggestions of students for a given term, identified by termidnoInput.
	 */
	public String processStudentTerminu(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		String	studentFilter = konvertujCestinu(request.getParameter("studentUniSearch")),
				termidno = request.getParameter("termidnoInput");
		
		// Neither filter gets a wildcard or case change; both are passed as received, null
		// included.
		List ret = selectStudentTerminu(studentFilter, termidno, bundle.getLocale().getLanguage());
		
		StringBuffer sb = new StringBuffer();
		Suggestor s = new StudentTerminuSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * Builds building suggestions, optionally limited to a location.
	 */
	public String processBudova(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle){
		StringBuffer sb = new StringBuffer();
		String	budovaFilter = konvertujCestinu(request.getParameter("mistnostSearchBudova")),
				lokalitaFilter = konvertujCestinu(request.getParameter("lokalitaInput"));

		// The literal text "null" is treated like a missing location and also becomes "%".
		if (StringUtils.isEmpty(lokalitaFilter) || ("null".equals(lokalitaFilter))) lokalitaFilter = "%";
		// The building filter is passed as received and may be null.
		List ret = selectBudovy(lokalitaFilter, budovaFilter);
		Suggestor s = new BudovaSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * Plain delegation; the language code chooses the language of the returned rows.
	 */
	private List selectStudentTerminu(String studentFilter, String termidno, String lang){
		return naseptavacDAO.selectStudentTerminu(studentFilter, termidno, lang);
	}
	
	/**
	 * Plain delegation to the thesis-student query; the prefix filters arrive already upper-cased.
	 */
	private List selectStudentiKP(String osCislo, String prijmeni, String fakultaFilter, String katedraFilter, String rokZadani, String rokObhajoby, String lang) {
		return naseptavacDAO.selectStudentiKP(osCislo, prijmeni, fakultaFilter, katedraFilter, rokZadani, rokObhajoby, lang);
	}

	private List selectBudovy(String lokalitaFilter, String budovaFilter) {
		// The DAO's third argument is always false for suggestions.
		return ciselnikyDAO.selectBudovy(lokalitaFilter, budovaFilter, false);
	}
	
	private List selectLiteraturaISBN(String isbn) {
		// Like the other literature helpers, passes the fixed argument 101 to the DAO.
		return ciselnikyDAO.selectLiteraturaByISBN(isbn, 101);
	}

	private List selectLiteraturaISSN(String issn) {
		return ciselnikyDAO.selectLiteraturaByISSN(issn, 101);
	}
	
	/**
	 * Author and title are passed unchanged and may be null.
	 */
	private List selectLiteratura(String autorFiltr, String nazevFiltr) {
		return ciselnikyDAO.selectLiteraturaByAutorNazev(autorFiltr, nazevFiltr, 101);
	}

	private List selectStudenti(String osCisloFilter, String rokFilter, String fakultaFilter, String prijmeniFilter, String programFilter, String oborFilter, String kombinaceFilter,String
			rocnikOd, String rocnikDo, String stavFilter, String formaFilter, String typFilter, String mistoFilter, String studijniKrouzek,
			String studijniSkupina) {
		// The DAO takes one more criterion than this helper exposes, fixed here to "%" right after
		// the surname filter, and the fixed arguments 0 and 101 at the end.
		return prohlizeniDAO.selectStudenti(osCisloFilter, rokFilter, fakultaFilter, prijmeniFilter, "%", programFilter, oborFilter, kombinaceFilter, rocnikOd, rocnikDo, stavFilter, formaFilter, typFilter, mistoFilter, studijniKrouzek, studijniSkupina, 0, 101);
	}
	private List selectPredzapisoveKrouzky(String krouzekKodFilter, String krouzekRokFilter, String krouzekMistoFilter, String krouzekRocnikFilter,String krouzekFakultaFilter, String krouzekStudProgFilter, String krouzekCisOboFilter ,	String krouzekZkrKombFilter) {
		// Passes the filters in the same order plus the fixed arguments 0 and 101.
		return prohlizeniDAO.selectKrouzky(krouzekKodFilter, krouzekRokFilter, krouzekMistoFilter, krouzekRocnikFilter, krouzekFakultaFilter, krouzekStudProgFilter, krouzekCisOboFilter, krouzekZkrKombFilter, 0, 101);
	}

	private List selectUcitelByJmeno(String ucitelFilter, String katedraFilter, String language) {
		// The teacher name is passed in the case it had in the request.
		return naseptavacDAO.selectUcitelByJmeno(ucitelFilter, katedraFilter, language, 0, 101);
	}
	
	private List selectPredmetByKatedraZkratkaNazevTerm(String katedra, String zkratka, String nazev, String rok, String language) {
		// All course helpers below pass the fixed arguments 0 and 101 after the language.
		return naseptavacDAO.selectPredmetByKatedraZkratkaNazevTerm(katedra, zkratka, nazev, rok, language, 0, 101);
	}

	private List selectKatedraByZkratka(String zkratka, String nadrPracFilter, boolean jenPlatne, String lang) {
		// jenPlatne is forwarded without change.
		return naseptavacDAO.selectKatedraByZkratka(zkratka, nadrPracFilter, jenPlatne, lang, 0, 101);
	}
	
	private List selectPredmetByKatedraZkratkaNazev(String katedra, String zkratka, String nazev, String rok, String language) {
		// Year may be null here; see processPredmet.
		return naseptavacDAO.selectPredmetByKatedraZkratkaNazev(katedra, zkratka, nazev, rok, language, 0, 101);
	}
	
	private List selectPredmetByKatedraZkratkaNazevBezRoku(String katedra, String zkratka, String nazev, String language) {
		// No year argument exists in this query.
		return naseptavacDAO.selectPredmetByKatedraZkratkaNazevBezRoku(katedra, zkratka, nazev, language, 0, 101);
	}
	
	private List selectMistnostByZkratka(String mistnostFiltr, String language, String datum, String ucitelFilter, String budovaFilter) {
		// Argument order differs from the caller: language comes second, before date, teacher and
		// building.
		return naseptavacDAO.selectMistnostByZkratka(mistnostFiltr, language, datum, ucitelFilter, budovaFilter, 0, 101);
	}

	public NaseptavacDAO getNaseptavacDAO() {
		return naseptavacDAO;
	}	
	public ProhlizeniDAO getProhlizeniDAO() {
		return prohlizeniDAO;
	}	

	public CiselnikyDAO getCiselnikyDAO() {
		return ciselnikyDAO;
	}

	/**
	 * Injected dependency; processUcitel, processMistnost, processStudijniObor and others call it
	 * directly.
	 */
	public void setNaseptavacDAO(NaseptavacDAO naseptavacDAO) {
		this.naseptavacDAO = naseptavacDAO;
	}

	/**
	 * Injected dependency for the programme, student and study-group listings.
	 */
	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
		this.prohlizeniDAO = prohlizeniDAO;
	}

	/**
	 * Injected dependency for building and literature lookups.
	 */
	public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO) {
		this.ciselnikyDAO = ciselnikyDAO;
	}
	
	public Cache getDataCache() {
		return dataCache;
	}

	public void setDataCache(Cache dataCache) {
		this.dataCache = dataCache;
	}

}
