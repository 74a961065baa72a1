/*
 * Answers autocomplete requests by turning request parameters into a DAO query and rendering the
 * returned rows as an HTML fragment. Each process method reads its own named parameters and
 * replaces empty or missing filters with the "%" wildcard where needed. It then calls
 * NaseptavacDAO, ProhlizeniDAO or CiselnikyDAO, mostly through a private select helper, and hands
 * the list to a matching Suggestor subclass. That Suggestor appends HTML to a StringBuilder, whose
 * text is returned. The DAOs and ParametryStaguManager are supplied through setters after
 * construction, and must be set before the process methods that use them run.
 */
package cz.zcu.stag.servlets.suggestion;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.stag.dao.naseptavac.NaseptavacDAO;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.servlets.suggestion.suggestors.BudovaSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.LiteraturaSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.MistnostSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.OborSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.PracovisteSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.PredmetSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.PredzapisovyKrouzekSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.ProgramSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.StatSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.StudentSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.StudentTerminuSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.Suggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.TerminPRSuggestor;
import cz.zcu.stag.servlets.suggestion.suggestors.UcitelSuggestor;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SuggestionManagerImpl implements SuggestionManager
{
	private static Logger logger = Logger.getLogger(SuggestionManagerImpl.class);

	/**
	 * Read once when the class loads, so a later change of the logger level at runtime does not
	 * switch the guarded debug calls below on or off.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();

	private NaseptavacDAO naseptavacDAO;

	private ProhlizeniDAO prohlizeniDAO;

	private CiselnikyDAO ciselnikyDAO;

    private Cache dataCache = null;

	private ParametryStaguManager parametryStaguManager;

	/**
	 * The no-argument constructor leaves every collaborator null; they are filled only by the
	 * setters at the end of the class.
	 */
	public SuggestionManagerImpl()
	{
	}

	@Override
    public String processMistnost(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{

		StringBuilder sb = new StringBuilder();
		// odstranit pomlcku -
		String budovaFilter = StringUtils.remove(request.getParameter("mistnostSearchBudova"), '-');

		String mistnostFilter = request.getParameter("mistnostCislo");

		// Only the text after the first '-' is kept, so an input like "AB-123" is reduced to the
		// room number "123"; input without a dash is left whole.
		if ((mistnostFilter != null) && (mistnostFilter.indexOf('-') > -1)) mistnostFilter = StringUtils.substringAfter(mistnostFilter, "-");

		String ucitelFilter = request.getParameter("ucitidno");
		String datum = request.getParameter("datumFormText");

		if (isDebugEnabled) logger.debug(ucitelFilter);
		// Accepts only day.month.year with one or two digits for day and month and either four or
		// two digits for the year, or a lone "%". Any other non-null value is logged and dropped
		// to null rather than being sent to the query.
		if (datum != null && !datum.matches("(^(\\d{1,2})\\.(\\d{1,2})\\.((\\d{4})|(\\d{2}))$)|(^%$)"))
		{
			logger.info("datum nevyhovuje regexpu: " + datum);
			datum = null;
		}
		// A missing or empty room number becomes "%". Without this the toUpperCase call on the
		// next statement would throw for a null parameter.
		if (StringUtils.isEmpty(mistnostFilter)) mistnostFilter = "%";

		// The room pattern is upper-cased with String.toUpperCase, which is safe only because of
		// the default above. The language code comes from the bundle's locale.
		List ret = selectMistnostByZkratka(mistnostFilter.toUpperCase(), bundle.getLocale().getLanguage(), datum, ucitelFilter, StringUtils.upperCase(budovaFilter));

		Suggestor s = new MistnostSuggestor(bundle, clientVarName, ret);

		// generateHTML writes into the supplied builder instead of returning text, so the builder
		// must be created before the Suggestor renders.
		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processKatedra(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle, boolean jenPlatne)
	{

		StringBuilder sb = new StringBuilder();
		String katedraFilter = request.getParameter("katedraInput");
		// The faculty parameter is passed on unchanged and may be null; only the department filter
		// gets a wildcard default.
		String nadrPracFilter = request.getParameter("krouzekSearchFakulta");

		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";

		// jenPlatne comes from the caller, not from the request, so the same request can be served
		// with or without that restriction.
		List ret = selectKatedraByZkratka(katedraFilter.toUpperCase(), nadrPracFilter, jenPlatne, bundle.getLocale().getLanguage());

		Suggestor s = new PracovisteSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processPredmet(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{

		StringBuilder sb = new StringBuilder();
		String katedraFilter = request.getParameter("katedraInput");
		String zkrPredmetFilter = request.getParameter("predmetInput");
		String nazevPredmetFilter = request.getParameter("nazevInput");
		// Unlike processPredmetTerm, the year is not defaulted to "%" here, so a missing rokInput
		// reaches the DAO as null.
		String rokPredmetFilter = request.getParameter("rokInput");

		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";

		if (StringUtils.isEmpty(zkrPredmetFilter)) zkrPredmetFilter = "%";

		if (StringUtils.isEmpty(nazevPredmetFilter)) nazevPredmetFilter = "%";

		List ret = selectPredmetByKatedraZkratkaNazev(katedraFilter.toUpperCase(), zkrPredmetFilter.toUpperCase(), nazevPredmetFilter.toUpperCase(), rokPredmetFilter, bundle.getLocale().getLanguage());

		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processPredmetBezRoku(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{

		StringBuilder sb = new StringBuilder();
		String katedraFilter = request.getParameter("katedraInput");
		String zkrPredmetFilter = request.getParameter("predmetInput");
		String nazevPredmetFilter = request.getParameter("nazevInput");

		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";

		if (StringUtils.isEmpty(zkrPredmetFilter)) zkrPredmetFilter = "%";

		if (StringUtils.isEmpty(nazevPredmetFilter)) nazevPredmetFilter = "%";

		// Same filters and defaults as processPredmet, but no year is read and the query variant
		// without a year is used.
		List ret = selectPredmetByKatedraZkratkaNazevBezRoku(katedraFilter.toUpperCase(), zkrPredmetFilter.toUpperCase(), nazevPredmetFilter.toUpperCase(), bundle.getLocale().getLanguage());

		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processPredmetTerm(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{

		StringBuilder sb = new StringBuilder();
		String katedraFilter = request.getParameter("katedraInput");
		String zkrPredmetFilter = request.getParameter("predmetInput");
		String nazevPredmetFilter = request.getParameter("nazevInput");
		String rokFilter = request.getParameter("rokInput");

		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";

		if (StringUtils.isEmpty(zkrPredmetFilter)) zkrPredmetFilter = "%";

		if (StringUtils.isEmpty(nazevPredmetFilter)) nazevPredmetFilter = "%";

		// Here the year does get a "%" default, in contrast to processPredmet.
		if (StringUtils.isEmpty(rokFilter)) rokFilter = "%";

		// The request is handed down so the helper can look up the current user and choose between
		// the teacher-specific and the general subject query.
		List ret = selectPredmetByKatedraZkratkaNazevTerm(request, katedraFilter.toUpperCase(), zkrPredmetFilter.toUpperCase(), nazevPredmetFilter.toUpperCase(), rokFilter, bundle.getLocale().getLanguage());

		Suggestor s = new PredmetSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processUcitel(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		StringBuilder sb = new StringBuilder();
		String ucitelFilter = request.getParameter("ucitelInput");

		// Applies only when ucitelInput is absent entirely. The part of ucitelPlneInput before " -
		// " is then used, so "ABC - XYZ" gives "ABC". A value without the separator is used whole,
		// and a missing one stays null.
		if (ucitelFilter == null) ucitelFilter = StringUtils.substringBefore(request.getParameter("ucitelPlneInput"), " - ");

		String katedraFilter = request.getParameter("katedraInput");

		if (StringUtils.isEmpty(katedraFilter)) katedraFilter = "%";

		// A still-null teacher filter becomes "%". An empty but present ucitelInput is not
		// replaced and is passed on as an empty string. The teacher filter is also not
		// upper-cased, unlike the department.
		if (ucitelFilter == null) ucitelFilter = "%";
		List ret = selectUcitelByJmeno(ucitelFilter, katedraFilter.toUpperCase(), bundle.getLocale().getLanguage());

		Suggestor s = new UcitelSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processLiteratura(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		StringBuilder sb = new StringBuilder();
		String literaturaSubType = request.getParameter("subType");
		List ret = null;

		// subType selects the lookup: "a" by author and title, "b" by ISBN, "s" by ISSN, "d" by
		// DOI. Any other value, including a missing one, leaves ret null, and that null is what
		// LiteraturaSuggestor receives.
		if ("a".equals(literaturaSubType)) ret = selectLiteratura(request.getParameter("literAutorInput"), request.getParameter("literNazevInput"));
		else if ("b".equals(literaturaSubType)) ret = selectLiteraturaISBN(request.getParameter("literISBNInput"));
		else if ("s".equals(literaturaSubType)) ret = selectLiteraturaISSN(request.getParameter("literISSNInput"));
		else if ("d".equals(literaturaSubType)) ret = selectLiteraturaDOI(request.getParameter("literDOI"));

		Suggestor s = new LiteraturaSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processPredzapisovyKrouzek(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		StringBuilder sb = new StringBuilder();
		String krouzekKodFilter = request.getParameter("krouzekSearchKod");
		String krouzekRokFilter = request.getParameter("rokInput");
		String krouzekFakultaFilter = request.getParameter("krouzekSearchFakulta");
		String krouzekMistoFilter = request.getParameter("krouzekSearchMisto");
		String krouzekRocnikFilter = request.getParameter("krouzekSearchRocnik");
		String krouzekStudProgFilter = request.getParameter("programInput");
		String krouzekCisOboFilter = request.getParameter("oborInput");
		String krouzekZkrKombFilter = request.getParameter("zkratkaKombinaceInput");

		// Only the group code gets a wildcard default; year, place, study year, faculty,
		// programme, field and combination go to the DAO as received, nulls included.
		if (StringUtils.isEmpty(krouzekKodFilter)) krouzekKodFilter = "%";

		List ret = selectPredzapisoveKrouzky(krouzekKodFilter, krouzekRokFilter, krouzekMistoFilter, krouzekRocnikFilter, krouzekFakultaFilter, krouzekStudProgFilter, krouzekCisOboFilter, krouzekZkrKombFilter);

		Suggestor s = new PredzapisovyKrouzekSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processStudijniProgram(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)

	{
		StringBuilder sb = new StringBuilder();
		String fakultaFilter = request.getParameter("krouzekSearchFakulta");
		String rokFilter = request.getParameter("rokInput");
		String kodFilter = request.getParameter("programInput");
		// A fixed "A" is passed in the position named platne; no request parameter can change it.
		String platne = "A";

		List ret;

		if (StringUtils.isEmpty(kodFilter)) kodFilter = "%";

		// Queries ProhlizeniDAO directly, with no private helper. Four literal "%" arguments fill
		// filters this form does not expose.
		ret = prohlizeniDAO.selectProgramyFakulty(fakultaFilter, platne, rokFilter, kodFilter, "%", "%", "%", "%", bundle.getLocale().getLanguage());

		Suggestor s = new ProgramSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processStudijniObor(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		StringBuilder sb = new StringBuilder();

		String programFilter = request.getParameter("programIdnoInput");
		String programTextFilter = request.getParameter("programInput"); // text
		String fakultaFilter = request.getParameter("krouzekSearchFakulta");
		// A missing rokInput falls back to naseptavacDAO.selectAktualniRok(). An empty but present
		// value is kept as the empty string.
		String rokFilter = (request.getParameter("rokInput") != null ? request.getParameter("rokInput") : naseptavacDAO.selectAktualniRok());
		// -1 is the value handed to the DAO when no usable programme id is given, whether the
		// parameter is empty or not numeric.
		long programIdno = -1L;

		List ret = null;
		if (!StringUtils.isEmpty(programFilter))
		{
			try
			{
				programIdno = Long.parseLong(programFilter);
			}
			catch (NumberFormatException e)
			{
				// A non-numeric id such as "12x" is not an error here. The value is logged at
				// debug level and the query goes ahead with -1 and the text filter.
				programIdno = -1;
				if (isDebugEnabled) logger.debug(programFilter);
			}
		}

		// Both the numeric programme id and the free-text programme filter are passed, so the DAO
		// receives whichever one the client supplied.
		ret = naseptavacDAO.selectObory(programIdno, programTextFilter, fakultaFilter, rokFilter, bundle.getLocale().getLanguage());

		Suggestor s = new OborSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();

	}

	@Override
    public String processZkrKombinace(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		request.getParameter("programIdnoInput");
		request.getParameter("oborInput");
		request.getParameter("zkratkaKombinaceInput");

		throw new NotImplementedException("Tohle zkratka jeste neni!");
	}

	@Override
    public String processStudent(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		String programFilter = request.getParameter("programInput");
		String oborFilter = request.getParameter("oborInput");
		String kombinaceFilter = request.getParameter("zkratkaKombinaceInput");
		String fakultaFilter = request.getParameter("krouzekSearchFakulta");
		// A "%" is appended to make a prefix pattern. A missing or empty number becomes "" and
		// then "%", and "A12" becomes "A12%".
		String osCisloFilter = StringUtils.defaultIfEmpty(request.getParameter("studentSearchOsCislo"), "") + "%";
		// defaultString turns null into "", so the surname pattern is at least "%" and the
		// upper-casing below cannot meet null.
		String prijmeniFilter = StringUtils.defaultString(request.getParameter("studentSearchPrijmeni")) + "%";
		String rocnikDo = request.getParameter("studentSearchRocnikDo");
		String rocnikOd = request.getParameter("studentSearchRocnikOd");
		String stavFilter = request.getParameter("studentSearchStav");
		// Place, study circle, group, type and form are not read from the request; they are fixed
		// wildcards.
		String mistoFilter = "%";
		String studijniKrouzekFilter = "%";
		String studijniSkupinaFilter = "%";
		String typFilter = "%";
		String formaFilter = "%";
		// The year is never taken from the request; it is always the value returned by
		// selectAktualniRok.
		String rokFilter = naseptavacDAO.selectAktualniRok();

		// Upper-casing after the "%" suffix is appended leaves the wildcard unchanged. The other
		// filters, such as programme, field and year range, go through as received.
		List ret = selectStudenti(StringUtils.upperCase(osCisloFilter), rokFilter, fakultaFilter, StringUtils.upperCase(prijmeniFilter), programFilter, oborFilter, kombinaceFilter, rocnikOd, rocnikDo,
				stavFilter, formaFilter, typFilter, mistoFilter, studijniKrouzekFilter, studijniSkupinaFilter);

		if (isDebugEnabled) logger.debug("stufenti:");
		// Logs the whole result list, which may be large, so it is guarded by the cached debug
		// flag.
		if (isDebugEnabled) logger.debug(ret);
		StringBuilder sb = new StringBuilder();

		Suggestor s = new StudentSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processStudentKP(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{

		// Same prefix-pattern building as in processStudent, which also guarantees the non-null
		// value needed by toUpperCase at the query call.
		String osCisloFilter = StringUtils.defaultString(request.getParameter("studentSearchOsCislo")) + "%";
		String prijmeniFilter = StringUtils.defaultString(request.getParameter("studentSearchPrijmeni")) + "%";
		String fakultaFilter = request.getParameter("krouzekSearchFakulta");
		String katedraFilter = request.getParameter("katedraInput");
		String rokZadani = request.getParameter("praceSearchRok");
		String rokObhajoby = request.getParameter("praceSearchRokObhajoby");

		List ret = selectStudentiKP(osCisloFilter.toUpperCase(), prijmeniFilter.toUpperCase(), fakultaFilter, katedraFilter, rokZadani, rokObhajoby, bundle.getLocale().getLanguage());
		StringBuilder sb = new StringBuilder();

		Suggestor s = new StudentSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processStudentTerminu(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		String studentFilter = request.getParameter("studentUniSearch");
		String termidno = request.getParameter("termidnoInput");

		// Neither the search text nor the exam-term id is defaulted or upper-cased; both reach the
		// DAO exactly as sent, nulls included.
		List ret = selectStudentTerminu(studentFilter, termidno, bundle.getLocale().getLanguage());
		StringBuilder sb = new StringBuilder();

		Suggestor s = new StudentTerminuSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processTerminPR(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		StringBuilder sb = new StringBuilder();

		// The commission id, faculty and year are passed through raw to the helper.
		String komiseFilter = request.getParameter("SUGGEST_PR_kommIDNO");
		String fakulta = request.getParameter("krouzekSearchFakulta");
		String rok = request.getParameter("rokInput");

		List ret = selectTerminyPR(komiseFilter, fakulta, rok);

		Suggestor s = new TerminPRSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	@Override
    public String processStat(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{
		StringBuilder sb = new StringBuilder();

		// The language here comes from the request's locale rather than from the bundle, unlike
		// every other method in this class. The bundle is used only for rendering.
		List ret = naseptavacDAO.selectStaty(request.getLocale().getLanguage());

		Suggestor s = new StatSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	private List selectTerminyPR(String komiseIdno, String fakulta, String rok)
	{
		// The fourth DAO argument is always null from this class.
		return naseptavacDAO.selectTerminyPR(komiseIdno, fakulta, rok, null);
	}

	@Override
    public String processBudova(HttpServletRequest request, HttpServletResponse response, String clientVarName, ResourceInfo bundle)
	{

		StringBuilder sb = new StringBuilder();
		String budovaFilter = request.getParameter("mistnostSearchBudova");
		String lokalitaFilter = request.getParameter("lokalitaInput");
		// Validity filtering is on only for the exact value "A"; a missing or any other value
		// gives false.
		boolean jenPlatneFilter = "A".equals(request.getParameter("platnostInput"));

		// The literal text "null", as well as an empty or missing value, is treated as no locality
		// and becomes "%". The building filter itself gets no default.
		if (StringUtils.isEmpty(lokalitaFilter) || ("null".equals(lokalitaFilter))) lokalitaFilter = "%";

		List ret = selectBudovy(lokalitaFilter, budovaFilter, jenPlatneFilter);

		Suggestor s = new BudovaSuggestor(bundle, clientVarName, ret);

		s.generateHTML(sb);
		return sb.toString();
	}

	private List selectStudentTerminu(String studentFilter, String termidno, String language)
	{
		return naseptavacDAO.selectStudentTerminu(studentFilter, termidno, language);
	}

	private List selectStudentiKP(String osCislo, String prijmeni, String fakultaFilter, String katedraFilter, String rokZadani, String rokObhajoby, String lang)
	{
		return naseptavacDAO.selectStudentiKP(osCislo, prijmeni, fakultaFilter, katedraFilter, rokZadani, rokObhajoby, lang);
	}

	private List selectBudovy(String lokalitaFilter, String budovaFilter, boolean jenPlatneFilter)
	{
		return this.ciselnikyDAO.selectBudovy(lokalitaFilter, budovaFilter, jenPlatneFilter);
	}

	private List selectLiteraturaISBN(String isbn)
	{
		// ISBN, ISSN, DOI and author/title lookups all pass the same constant 101 along with the
		// search value.
		return this.ciselnikyDAO.selectLiteraturaByISBN(isbn, 101);
	}

	private List selectLiteraturaISSN(String issn)
	{
		return this.ciselnikyDAO.selectLiteraturaByISSN(issn, 101);
	}

	private List selectLiteraturaDOI(String doi)
	{
		return this.ciselnikyDAO.selectLiteraturaByDOI(doi, 101);
	}

	private List selectLiteratura(String autorFiltr, String nazevFiltr)
	{
		return this.ciselnikyDAO.selectLiteraturaByAutorNazev(autorFiltr, nazevFiltr, 101);
	}

	private List selectStudenti(String osCisloFilter, String rokFilter, String fakultaFilter, String prijmeniFilter, String programFilter, String oborFilter, String kombinaceFilter, String rocnikOd, String rocnikDo,
			String stavFilter, String formaFilter, String typFilter, String mistoFilter, String studijniKrouzek, String studijniSkupina)
	{
		// A "%" is inserted between surname and programme for a DAO filter the suggestion form
		// does not offer. The constants 0 and 101 are appended at the end.
		return prohlizeniDAO.selectStudenti(osCisloFilter, rokFilter, fakultaFilter, prijmeniFilter, "%", programFilter, oborFilter, kombinaceFilter, rocnikOd, rocnikDo, stavFilter, formaFilter, typFilter, mistoFilter,
				studijniKrouzek, studijniSkupina, 0, 101);
	}

	private List selectPredzapisoveKrouzky(String krouzekKodFilter, String krouzekRokFilter, String krouzekMistoFilter, String krouzekRocnikFilter, String krouzekFakultaFilter, String krouzekStudProgFilter,
			String krouzekCisOboFilter, String krouzekZkrKombFilter)
	{
		// The group filters are passed in the order received, followed by the constants 0 and 101.
		return prohlizeniDAO.selectKrouzky(krouzekKodFilter, krouzekRokFilter, krouzekMistoFilter, krouzekRocnikFilter, krouzekFakultaFilter, krouzekStudProgFilter, krouzekCisOboFilter, krouzekZkrKombFilter, 0,
				101);
	}

	private List selectUcitelByJmeno(String ucitelFilter, String katedraFilter, String language)
	{
		// The teacher pattern, the upper-cased department and the language are forwarded with the
		// constants 0 and 101.
		return this.naseptavacDAO.selectUcitelByJmeno(ucitelFilter, katedraFilter, language, 0, 101);
	}

	private List selectPredmetByKatedraZkratkaNazevTerm(HttpServletRequest request, String katedra, String zkratka, String nazev, String rok, String language)
	{
		List predmety;
		// The user is resolved from the request and dereferenced without a null check, so this
		// path relies on the request carrying a STAG user.
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		// The teacher-only query is chosen only when the user's current role is a teacher role and
		// the department-level text parameter UCITEL_TERMINY_JEN_PREDM equals "A". The department
		// passed here is already upper-cased and may be "%".
		if (stagUser.isActualUcitelskaRole() && "A".equals(parametryStaguManager.selectTextovyParametrKat("UCITEL_TERMINY_JEN_PREDM", katedra)))
		{

			// The teacher variant adds the current teacher id from the user, so the result depends
			// on who is logged in.
			predmety = naseptavacDAO.selectPredmetByKatedraZkratkaNazevTermProUcitele(katedra, zkratka, nazev, rok, language, stagUser.getActualUcitIdno(), 0, 101);

		}
		else predmety = naseptavacDAO.selectPredmetByKatedraZkratkaNazevTerm(katedra, zkratka, nazev, rok, language, 0, 101);

		return predmety;

	}

	private List selectKatedraByZkratka(String zkratka, String nadrPracFilter, boolean jenPlatne, String lang)
	{
		// Department suggestions pass 201 as the final constant, where most other helpers pass
		// 101.
		return naseptavacDAO.selectKatedraByZkratka(zkratka, nadrPracFilter, jenPlatne, lang, 0, 201);
	}

	private List selectPredmetByKatedraZkratkaNazev(String katedra, String zkratka, String nazev, String rok, String language)
	{
		// The subject query with a year also passes 201, while the variants without a year and for
		// exam terms pass 101.
		return this.naseptavacDAO.selectPredmetByKatedraZkratkaNazev(katedra, zkratka, nazev, rok, language, 0, 201);
	}

	private List selectPredmetByKatedraZkratkaNazevBezRoku(String katedra, String zkratka, String nazev, String language)
	{
		return this.naseptavacDAO.selectPredmetByKatedraZkratkaNazevBezRoku(katedra, zkratka, nazev, language, 0, 101);
	}

	private List selectMistnostByZkratka(String mistnostFiltr, String language, String datum, String ucitelFilter, String budovaFilter)
	{
		// Argument order differs from the caller's naming: the room pattern comes first and the
		// language second, then date, teacher and building.
		return this.naseptavacDAO.selectMistnostByZkratka(mistnostFiltr, language, datum, ucitelFilter, budovaFilter, 0, 101);
	}

	public NaseptavacDAO getNaseptavacDAO()
	{
		return naseptavacDAO;
	}

	public ProhlizeniDAO getProhlizeniDAO()
	{
		return prohlizeniDAO;
	}

	public CiselnikyDAO getCiselnikyDAO()
	{
		return ciselnikyDAO;
	}

	/**
	 * Setter-based wiring; each DAO must be set before any process method that uses it runs, or
	 * that method fails on a null field.
	 */
	public void setNaseptavacDAO(NaseptavacDAO naseptavacDAO)
	{
		this.naseptavacDAO = naseptavacDAO;
	}

	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO)
	{
		this.prohlizeniDAO = prohlizeniDAO;
	}

	public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO)
	{
		this.ciselnikyDAO = ciselnikyDAO;
	}

	public Cache getDataCache()
	{
		return dataCache;
	}

	public void setDataCache(Cache dataCache)
	{
		this.dataCache = dataCache;
	}

	/**
	 * Needed only by processPredmetTerm, through selectPredmetByKatedraZkratkaNazevTerm; there is
	 * no matching getter.
	 */
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager)
	{
		this.parametryStaguManager = parametryStaguManager;
	}

}
