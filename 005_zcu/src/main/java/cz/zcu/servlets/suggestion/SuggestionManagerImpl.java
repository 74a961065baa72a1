/*
 * Serves autocomplete suggestions. Each public process method reads filter values from the HTTP
 * request, normalizes them, and queries one of three injected DAOs, usually through a private
 * select wrapper. The resulting list goes to a Suggestor subclass, whose generateHTML writes
 * markup into a StringBuffer that is returned as a string. Many methods replace a missing or empty
 * filter with "%" and upper-case code-like filters before querying. The language for localized
 * results comes from the locale of the ResourceInfo bundle. The DAOs are shared state set through
 * setters and must be in place before any process method runs, since none of them is null-checked.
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
 * servery pro naseptavace
 */
public class SuggestionManagerImpl implements SuggestionManager {

	private static Logger logger = Logger
			.getLogger(SuggestionManagerImpl.class);

	/**
	 * Read once when the class loads, so changing the log4j level at runtime does not change
	 * whether the guarded debug calls run.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Backs most suggestion queries, and also supplies the current year through selectAktualniRok
	 * in processStudijniObor and processStudent.
	 */
	private NaseptavacDAO naseptavacDAO;

	/**
	 * Backs selectStudenti and selectPredzapisoveKrouzky, and is called directly by
	 * processStudijniProgram.
	 */
	private ProhlizeniDAO prohlizeniDAO;

	/**
	 * Backs the building lookup and the three literature lookups.
	 */
	private CiselnikyDAO ciselnikyDAO;

	private Cache dataCache = null;
	
	/**
	 * Zatim vraci vstup beze zmeny.
	 */
	private String konvertujCestinu(String text){
		// Every text filter passes through here, so a change to this conversion affects all of
		// them at once; null input comes back as null.
		return text;
	}

	/**
	 * @return the naseptavacDAO
	 */
	public NaseptavacDAO getNaseptavacDAO() {
		return naseptavacDAO;
	}

	/**
	 * @return the prohlizeniDAO
	 */
	public ProhlizeniDAO getProhlizeniDAO() {
		return prohlizeniDAO;
	}

	/**
	 * @return the ciselnikyDAO
	 */
	public CiselnikyDAO getCiselnikyDAO() {
		return ciselnikyDAO;
	}

	/**
	 * @param naseptavacDAO
	 *            the naseptavacDAO to set
	 */
	public void setNaseptavacDAO(NaseptavacDAO naseptavacDAO) {
		// Setter injection: each DAO must be set before any process method that uses it is called.
		this.naseptavacDAO = naseptavacDAO;
	}

	/**
	 * @param prohlizeniDAO
	 *            the prohlizeniDAO to set
	 */
	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
		this.prohlizeniDAO = prohlizeniDAO;
	}

	/**
	 * @param ciselnikyDAO
	 *            the ciselnikyDAO to set
	 */
	public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO) {
		this.ciselnikyDAO = ciselnikyDAO;
	}

	/**
	 * Builds room suggestions from the typed room code, an optional teacher id and an optional
	 * date; the teacher value is passed on as received, possibly null.
	 */
	public String processMistnost(HttpServletRequest request,
			HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String mistnostFilter = null;
		StringBuffer sb = new StringBuffer();
		// Hyphens are stripped before matching, so "ul-408" becomes "ul408" and then "UL408" at
		// the query; a missing parameter stays null here and is defaulted below.
		mistnostFilter = StringUtils.remove(konvertujCestinu(request.getParameter("mistnostInput")), '-');
		String ucitelFilter = konvertujCestinu(request.getParameter("ucitidno"));
		String datum = request.getParameter("datumFormText");
		if(isDebugEnabled) {
			logger.debug(ucitelFilter);
		}
		// Pro prohlížení lze zadat "%" jako datum
		if (datum != null && !datum.matches("(^(\\d{1,2})\\.(\\d{1,2})\\.((\\d{4})|(\\d{2}))$)|(^%$)")) {
			logger.info("datum nevyhovuje regexpu: " + datum);
			datum = null;
		}
		// StringUtils.isEmpty treats null as empty, so both a missing and a blank room code end up
		// as "%".
		if (StringUtils.isEmpty(mistnostFilter)) {
			mistnostFilter = "%";
		}
		// Upper-casing "%" leaves it unchanged, so the default needs no special case here.
		List ret = selectMistnostByZkratka(mistnostFilter.toUpperCase(), bundle.getLocale().getLanguage(), datum, ucitelFilter);
		Suggestor s = new MistnostSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}

	/**
	 * Suggests departments by abbreviation, optionally narrowed by krouzekSearchFakulta; that
	 * filter is not defaulted and may reach the DAO as null.
	 */
	public String processKatedra(HttpServletRequest request,
			HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String katedraFilter = null;
		StringBuffer sb = new StringBuffer();
		katedraFilter = konvertujCestinu(request.getParameter("katedraInput"));
		// nadrazene pracoviste (fakulta)
		String nadrPracFilter =  konvertujCestinu(request.getParameter("krouzekSearchFakulta"));

		if (StringUtils.isEmpty(katedraFilter)) {
			katedraFilter = "%";
		}

		// Only the abbreviation is upper-cased; the parent-unit filter keeps the case it was typed
		// in.
		List ret = selectKatedraByZkratka(katedraFilter.toUpperCase(), nadrPracFilter,
				bundle.getLocale().getLanguage());

		Suggestor s = new PracovisteSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * The three text filters default to "%" and are upper-cased, while the year is passed as
	 * received. Only this variant sends a year; processPredmetBezRoku and processPredmetTerm read
	 * the same other parameters.
	 */
	public String processPredmet(HttpServletRequest request,
			HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String katedraFilter = null;
		String zkrPredmetFilter = null;
		String nazevPredmetFilter = null;
		String rokPredmetFilter = null;
		StringBuffer sb = new StringBuffer();
		katedraFilter = konvertujCestinu(request.getParameter("katedraInput"));
		zkrPredmetFilter = konvertujCestinu(request.getParameter("predmetInput"));
		nazevPredmetFilter = konvertujCestinu(request.getParameter("nazevInput"));
		rokPredmetFilter = request.getParameter("rokInput");

		if (StringUtils.isEmpty(katedraFilter)) {
			katedraFilter = "%";
		}
		if (StringUtils.isEmpty(zkrPredmetFilter)) {
			zkrPredmetFilter = "%";
		}
		if (StringUtils.isEmpty(nazevPredmetFilter)) {
			nazevPredmetFilter = "%";
		}

		List ret = selectPredmetByKatedraZkratkaNazev(katedraFilter.toUpperCase(), 
				zkrPredmetFilter.toUpperCase(), 
				nazevPredmetFilter.toUpperCase(),
				rokPredmetFilter, 
				bundle.getLocale().getLanguage());

		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * Same parameter handling as processPredmet without the year; only the DAO query differs.
	 */
	public String processPredmetBezRoku(HttpServletRequest request,
			HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String katedraFilter = null;
		String zkrPredmetFilter = null;
		String nazevPredmetFilter = null;
		StringBuffer sb = new StringBuffer();
		katedraFilter = konvertujCestinu(request.getParameter("katedraInput"));
		zkrPredmetFilter = konvertujCestinu(request.getParameter("predmetInput"));
		nazevPredmetFilter = konvertujCestinu(request.getParameter("nazevInput"));

		if (StringUtils.isEmpty(katedraFilter)) {
			katedraFilter = "%";
		}
		if (StringUtils.isEmpty(zkrPredmetFilter)) {
			zkrPredmetFilter = "%";
		}
		if (StringUtils.isEmpty(nazevPredmetFilter)) {
			nazevPredmetFilter = "%";
		}

		List ret = selectPredmetByKatedraZkratkaNazevBezRoku(katedraFilter.toUpperCase(), 
				zkrPredmetFilter.toUpperCase(),
				nazevPredmetFilter.toUpperCase(),  
				bundle.getLocale().getLanguage());

		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}	

	/**
	 * Same inputs as processPredmetBezRoku, routed to the DAO's Term query.
	 */
	public String processPredmetTerm(HttpServletRequest request,
			HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String katedraFilter = null;
		String zkrPredmetFilter = null;
		String nazevPredmetFilter = null;
		StringBuffer sb = new StringBuffer();
		katedraFilter = konvertujCestinu(request.getParameter("katedraInput"));
		zkrPredmetFilter = konvertujCestinu(request.getParameter("predmetInput"));
		nazevPredmetFilter = konvertujCestinu(request.getParameter("nazevInput"));

		if (StringUtils.isEmpty(katedraFilter)) {
			katedraFilter = "%";
		}
		if (StringUtils.isEmpty(zkrPredmetFilter)) {
			zkrPredmetFilter = "%";
		}
		if (StringUtils.isEmpty(nazevPredmetFilter)) {
			nazevPredmetFilter = "%";
		}

		List ret = selectPredmetByKatedraZkratkaNazevTerm(katedraFilter.toUpperCase(),
				zkrPredmetFilter.toUpperCase(),
				nazevPredmetFilter.toUpperCase(),
				bundle.getLocale().getLanguage());

		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}	
	
	/**
	 * The fallback to ucitelPlneInput applies only when ucitelInput is absent; an empty
	 * ucitelInput is kept as an empty string.
	 */
	public String processUcitel(HttpServletRequest request,
			HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String ucitelFilter = null;
		String katedraFilter = null;
		StringBuffer sb = new StringBuffer();
		ucitelFilter = konvertujCestinu(request.getParameter("ucitelInput"));
		if(ucitelFilter == null) {
			ucitelFilter = konvertujCestinu(request.getParameter("ucitelPlneInput"));
		}
		katedraFilter = konvertujCestinu(request.getParameter("katedraInput"));
		
		if (StringUtils.isEmpty(katedraFilter)) {
			katedraFilter = "%";
		}
		// Unlike the department filter, the teacher filter is defaulted only on null and is never
		// upper-cased, so an empty string reaches the DAO as an empty string.
		if (ucitelFilter == null) {
			ucitelFilter = "%";
		}

		List ret = selectUcitelByJmeno(ucitelFilter, katedraFilter.toUpperCase(),
				bundle.getLocale().getLanguage());

		Suggestor s = new UcitelSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * subType picks the search: "a" for author and title, "b" for ISBN, "s" for ISSN. For any
	 * other or missing subType, ret stays null and that null is what LiteraturaSuggestor receives.
	 */
	public String processLiteratura(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle) {
		StringBuffer sb = new StringBuffer();
		String literaturaSubType = request.getParameter("subType");
		List ret = null;
		if("a".equals(literaturaSubType)) {
			String literaturaAutor = konvertujCestinu(request.getParameter("literAutorInput"));
			String literaturaNazev = konvertujCestinu(request.getParameter("literNazevInput"));
			ret = selectLiteratura(literaturaAutor, literaturaNazev);
		} else if("b".equals(literaturaSubType)) {
			// ISBN and ISSN values are passed raw, without the text conversion applied to author
			// and title.
			String literISBN = request.getParameter("literISBNInput");
			ret = selectLiteraturaISBN(literISBN);
		} else if("s".equals(literaturaSubType)) {
			String literISSN= request.getParameter("literISSNInput");
			ret = selectLiteraturaISSN(literISSN);
		}
		
		Suggestor s = new LiteraturaSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}

	/**
	 * Only the group code gets the "%" default; the other seven filters go to the DAO exactly as
	 * read, nulls included.
	 */
	public String processPredzapisovyKrouzek(HttpServletRequest request,
			HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		StringBuffer sb = new StringBuffer();
		String krouzekKodFilter = request.getParameter("krouzekSearchKod");
		String krouzekRokFilter = request.getParameter("rokInput");
		String krouzekFakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta"));
		String krouzekMistoFilter = request.getParameter("krouzekSearchMisto");
		String krouzekRocnikFilter = request.getParameter("krouzekSearchRocnik");
		String krouzekStudProgFilter = konvertujCestinu(request.getParameter("programInput"));
		String krouzekCisOboFilter = request.getParameter("oborInput");
		String krouzekZkrKombFilter = request.getParameter("zkratkaKombinaceInput");

		if (StringUtils.isEmpty(krouzekKodFilter)) {
			krouzekKodFilter = "%";
		}

		List ret = selectPredzapisoveKrouzky(krouzekKodFilter, krouzekRokFilter, krouzekMistoFilter, krouzekRocnikFilter,
				krouzekFakultaFilter, krouzekStudProgFilter, krouzekCisOboFilter, krouzekZkrKombFilter);
		Suggestor s = new PredzapisovyKrouzekSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}

	public String processStudijniProgram(HttpServletRequest request, HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		StringBuffer sb = new StringBuffer();
		String fakultaFilter = null;
		String rokFilter = null;
		fakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta"));
		rokFilter = request.getParameter("rokInput");
		String platne = "A";

		// Calls prohlizeniDAO directly, with no wrapper and no trailing 0 and 101 arguments.
		// platne, the two "%" values and the null are fixed, so the request can change only
		// faculty, year and language.
		List ret = prohlizeniDAO.selectProgramyFakulty(fakultaFilter, platne, rokFilter, "%", "%", null, bundle
				.getLocale().getLanguage());

		Suggestor s = new ProgramSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * Bez zadaneho roku se pouzije aktualni rok.
	 */
	public String processStudijniObor(HttpServletRequest request, HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		StringBuffer sb = new StringBuffer();
		String programFilter = request.getParameter("programIdnoInput");
		String fakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta"));
		// Only a missing rokInput triggers the current-year lookup; an empty string is passed
		// through unchanged.
		String rokFilter = request.getParameter("rokInput") != null ? request.getParameter("rokInput") : naseptavacDAO.selectAktualniRok();
		
		// -1 is sent when programIdnoInput is missing, empty or not a number: "12a" gives -1,
		// while "125" gives 125.
		long programIdno = -1;
		List ret = null;
		if (!StringUtils.isEmpty(programFilter)) {
			try {
				programIdno = Long.parseLong(programFilter);
			} catch (NumberFormatException e) {
				programIdno = -1;
				if(isDebugEnabled) {
					logger.debug(programFilter);
				}
			}
		}
		ret = naseptavacDAO.selectObory(programIdno, fakultaFilter, rokFilter, bundle.getLocale().getLanguage());
		Suggestor s = new OborSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	public String processZkrKombinace(HttpServletRequest request, HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		request.getParameter("programIdnoInput");
		request.getParameter("oborInput");
		request.getParameter("zkratkaKombinaceInput");
		
		throw new NotImplementedException("Tohle zkratka jeste neni!");
	}

	/**
	 * The year is always the current one from the DAO, and misto, typ and forma are fixed to "%",
	 * so no request parameter can change them.
	 */
	public String processStudent(HttpServletRequest request, HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String programFilter = konvertujCestinu(request.getParameter("programInput"));
		String oborFilter = request.getParameter("oborInput");
		String kombinaceFilter = request.getParameter("zkratkaKombinaceInput");
		String fakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta"));
		// Personal number and surname become prefix patterns: "a12" becomes "A12%" after the
		// upper-casing at the call. Both parameters must be present, because StringBuffer(String)
		// throws NullPointerException on null.
		String osCisloFilter = new StringBuffer(request.getParameter("studentSearchOsCislo")).append("%").toString();
		String prijmeniFilter = new StringBuffer(konvertujCestinu(request.getParameter("studentSearchPrijmeni"))).append("%").toString();
		String rocnikDo = request.getParameter("studentSearchRocnikDo");
		String rocnikOd = request.getParameter("studentSearchRocnikOd");
		String stavFilter = request.getParameter("studentSearchStav");
		String mistoFilter = "%";
		String typFilter = "%";
		String formaFilter = "%";
		String rokFilter = naseptavacDAO.selectAktualniRok();

		// Only the personal-number and surname patterns are upper-cased; the programme, obor and
		// combination filters go as received.
		List ret = selectStudenti(osCisloFilter.toUpperCase(), rokFilter, fakultaFilter, prijmeniFilter.toUpperCase(),
				programFilter, oborFilter, kombinaceFilter, rocnikOd, rocnikDo, stavFilter, formaFilter, typFilter,
				mistoFilter);

		StringBuffer sb = new StringBuffer();
		Suggestor s = new StudentSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	/**
	 * Builds the same prefix patterns as processStudent, but scopes them by faculty, department
	 * and the two year filters, and also passes the language. Results render through the same
	 * StudentSuggestor.
	 */
	public String processStudentKP(HttpServletRequest request, HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String osCisloFilter = new StringBuffer(request.getParameter("studentSearchOsCislo")).append("%").toString();
		String prijmeniFilter = new StringBuffer(konvertujCestinu(request.getParameter("studentSearchPrijmeni")))
				.append("%").toString();
		String fakultaFilter = konvertujCestinu(request.getParameter("krouzekSearchFakulta"));
		String katedraFilter = konvertujCestinu(request.getParameter("katedraInput"));
		String rokZadani = request.getParameter("praceSearchRok");
		String rokObhajoby = request.getParameter("praceSearchRokObhajoby");

		List ret = selectStudentiKP(osCisloFilter.toUpperCase(), prijmeniFilter.toUpperCase(), fakultaFilter,
				katedraFilter, rokZadani, rokObhajoby, bundle.getLocale().getLanguage());

		StringBuffer sb = new StringBuffer();
		Suggestor s = new StudentSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}

	/**
	 * The student text is sent without an appended "%" and without upper-casing, unlike the
	 * student searches above.
	 */
	public String processStudentTerminu(HttpServletRequest request, HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		String studentFilter = konvertujCestinu(request.getParameter("studentUniSearch"));
		String termidno = request.getParameter("termidnoInput");
		List ret = selectStudentTerminu(studentFilter, termidno, bundle.getLocale().getLanguage());

		StringBuffer sb = new StringBuffer();
		Suggestor s = new StudentTerminuSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}
	
	
	public String processBudova(HttpServletRequest request, HttpServletResponse response, String clientVarName,
			ResourceInfo bundle) {
		StringBuffer sb = new StringBuffer();
		String budovaFilter = konvertujCestinu(request.getParameter("mistnostSearchBudova")); 
		String lokalitaFilter = konvertujCestinu(request.getParameter("lokalitaInput"));
		// The literal text "null" is treated like a missing value, so both cases become "%";
		// budovaFilter gets no default at all.
		if(StringUtils.isEmpty(lokalitaFilter) || "null".equals(lokalitaFilter)) {
			lokalitaFilter = "%";
		}
		
		List ret = selectBudovy(lokalitaFilter, budovaFilter);
		Suggestor s = new BudovaSuggestor(bundle, clientVarName, ret);
		s.generateHTML(sb);
		return sb.toString();
	}	

	// naseptavaci metody
	private List selectStudentTerminu(String studentFilter, String termidno, String language) {
		return naseptavacDAO.selectStudentTerminu(
				studentFilter, 
				termidno, 
				language);
	}

	private List selectStudentiKP(String osCislo, String prijmeni, String fakultaFilter, String katedraFilter, 
			String rokZadani, String rokObhajoby, String lang) {
		return naseptavacDAO.selectStudentiKP(osCislo, prijmeni, fakultaFilter, katedraFilter, rokZadani, rokObhajoby, 
				lang);
	}

	private List selectBudovy(String lokalitaFilter, String budovaFilter) {
		return ciselnikyDAO.selectBudovy(lokalitaFilter, budovaFilter);
	}

	private List selectLiteraturaISBN(String isbn) {
		// All three literature lookups pass the same constant 101, so a change here should be
		// mirrored in the ISSN and author/title wrappers.
		return ciselnikyDAO.selectLiteraturaByISBN(isbn, 101);
	}

	private List selectLiteraturaISSN(String issn) {
		return ciselnikyDAO.selectLiteraturaByISSN(issn, 101);
	}
	
	private List selectLiteratura(String autorFiltr, String nazevFiltr) {
		return ciselnikyDAO.selectLiteraturaByAutorNazev(autorFiltr, nazevFiltr, 101);
	}

	private List selectStudenti(String osCisloFilter, String rokFilter, String fakultaFilter, String prijmeniFilter,
			String programFilter, String oborFilter, String kombinaceFilter, String rocnikOd, String rocnikDo,
			String stavFilter, String formaFilter, String typFilter, String mistoFilter) {
		// Inserts null as the fifth DAO argument and appends 0 and 101, none of which a caller can
		// override.
		return prohlizeniDAO.selectStudenti(osCisloFilter, rokFilter, fakultaFilter, prijmeniFilter, null, programFilter, oborFilter, kombinaceFilter, rocnikOd, rocnikDo, stavFilter,
				formaFilter, typFilter, mistoFilter, 0, 101);
	}

	private List selectPredzapisoveKrouzky(String krouzekKodFilter, String krouzekRokFilter, String krouzekMistoFilter,
			String krouzekRocnikFilter, String krouzekFakultaFilter, String krouzekStudProgFilter,
			String krouzekCisOboFilter, String krouzekZkrKombFilter) {

		// The eight filters keep their order from processPredzapisovyKrouzek; the fixed 0 and 101
		// are appended last.
		return prohlizeniDAO.selectKrouzky(krouzekKodFilter, krouzekRokFilter, krouzekMistoFilter, krouzekRocnikFilter,
				krouzekFakultaFilter, krouzekStudProgFilter, krouzekCisOboFilter, krouzekZkrKombFilter, 0,
				101);
	}

	private List selectUcitelByJmeno(String ucitelFilter, String katedraFilter, String language) {
		// Each naseptavacDAO wrapper appends the same trailing 0 and 101, so changing them in one
		// wrapper affects only that query.
		return naseptavacDAO.selectUcitelByJmeno(ucitelFilter, katedraFilter, language, 0, 101);
	}

	private List selectPredmetByKatedraZkratkaNazevTerm(String katedra, String zkratka, String nazev, String language) {
		return naseptavacDAO.selectPredmetByKatedraZkratkaNazevTerm(katedra, zkratka, nazev, language, 0,
				101);
	}

	private List selectKatedraByZkratka(String zkratka, String nadrPracFilter, String lang) {
		return naseptavacDAO.selectKatedraByZkratka(zkratka, nadrPracFilter, lang, 0, 101);
	}
	
	private List selectPredmetByKatedraZkratkaNazev(String katedra, String zkratka, String nazev, String rok, String language) {
		return naseptavacDAO.selectPredmetByKatedraZkratkaNazev(katedra, zkratka, nazev, rok, language, 0,
				101);
	}	
	
	private List selectPredmetByKatedraZkratkaNazevBezRoku(String katedra, String zkratka, String nazev, String language) {
		return naseptavacDAO.selectPredmetByKatedraZkratkaNazevBezRoku(katedra, zkratka, nazev, language, 0,
				101);
	}
	
	private List selectMistnostByZkratka(String mistnostFiltr, String language, String datum, String ucitelFilter) {
		// The date reaching here is either null or a string that passed the regex in
		// processMistnost.
		return naseptavacDAO.selectMistnostByZkratka(mistnostFiltr, language, datum, ucitelFilter, 0,
				101);
	}

	/**
	 * @return the dataCache
	 */
	public Cache getDataCache() {
		return dataCache;
	}
	/**
	 * @param dataCache the dataCache to set
	 */
	public void setDataCache(Cache dataCache) {
		this.dataCache = dataCache;
	}
}
