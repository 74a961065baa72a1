/*
 * Renders the SQL query selection page and handles two developer actions. On render, myDoView
 * stores the chosen category in the session bean and mirrors it into the saved search form. It
 * then filters repository queries by executability, offerToUsers, development mode and admin role,
 * and narrows them to the selected category or lists only top-level categories, passing the
 * results to the view as request attributes. The injected QuerySearchForm supplies the visible
 * categories and the access check used before running tests. doAction reanalyzes all queries,
 * optionally running code generators, only in development mode, and reports the outcome as session
 * messages.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.QueryCategories;
import cz.zcu.genericdao.beans.query.QueryCategory;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryAnalyzerContext;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.QueryExecutionJobSaved;
import cz.zcu.reports.beans.QueryExecutionJobSavedFilter;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.reports.logic.managers.QueryExecutionJobRepository;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import freemarker.template.TemplateException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.core.convert.ConversionService;

/**
 * vypis dostupnych SQL dotazu podle kategorii
 */
@SuppressWarnings("serial")
public class QuerySelectionPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

	/** logger */
	private static final Logger logger = Logger.getLogger(QuerySelectionPage.class);
	
	/** zda je debug rezim */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** podle jakych atributu se setridi seznam SQL dotazu */
	public static final Comparator<QueryDefinition> QUERIES_SORT_COMPARATOR = Comparator.comparing(QueryDefinition::getPoradi, Comparator.nullsLast(Comparator.naturalOrder()))
			.thenComparing(QueryDefinition::getCaptionCZ, Comparator.nullsLast(Comparator.naturalOrder()))
			.thenComparing(QueryDefinition::getName);

	/** factory pro definice SQL dotazu */
	private QueryRepository queryRepository;
	
	/** pro provadeni SQL dotazu */
	private QueryExecutor queryExecutor;
	
	/** manager sablon */
	private ReportSablonyManager reportSablonyManager;
	
	/** repozitar jobu spousteni jinych jobu */
	private QueryExecutionJobRepository queryExecutionJobRepository;
	
	/** pro prevod typu */
	private ConversionService queryConversionService;

	/** zajisteni pro hierarchii kategorii SQL dotazu */
	private QueryCategories queryCategories;

	/** form pro vyber query, tady postaci pro naplneni kategorii */
	private QuerySearchForm querySearchForm;
	
	/** spousteni reportu a jejich naplanovani */
	private ReportExecutor reportExecutor;
	
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBeanXX, WebFormsViewBean<Serializable> viewBean) {
		// The session bean holds the selected category and the display flags read below, so it is
		// fetched once and updated before filtering.
		QuerySessionBean sessionBean = QuerySessionBean.getFromSession(request);

		// pokud ma probehnout spusteni testu
		if (request.getParameter("runQueryTests") != null) {
			// A missing, corrupted or inaccessible query makes doRunTests return early without
			// adding any message.
			doRunTests(context, request, response);
		}
		
		// A request parameter overrides the stored category; an empty string is stored too and
		// later counts as no selection, because the category lookup is skipped for empty names.
		String selectedCategoryName = request.getParameter("selectedCategoryName");
		if (selectedCategoryName != null) {
			sessionBean.setSelectedCategoryName(selectedCategoryName);

			// updatuje dal i formular pro vyber dotazu
			WebFormData formData = WebFormDataList.loadFromSession(request).getFormData(querySearchForm, null, false);
			// When no saved form data is returned, only the session bean changes.
			if (formData != null) {
				formData.getFields().putString("selectedCategoryName", sessionBean.getSelectedCategoryName());
			}
		}

		// zjisti, zda je aktualni uzivatel admin
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
		// Admin status comes from the thread-local user role; with no user manager or no role, the
		// user is treated as a non-admin.
		boolean isAdmin = (stagUserRole != null && stagUserRole.isAdministrator());

		// dotazy, ktere se mohou aktualnimu uzivateli zobrazit
		Collection<QueryDefinition> allAnalyzedQueries = queryRepository.getAllAnalyzedQueries();
		Collection<QueryDefinition> allCorruptedQueries = queryRepository.getAllCorruptedQueries();
		List<QueryDefinition> queriesToShow = new ArrayList<QueryDefinition>(allAnalyzedQueries.size() + allCorruptedQueries.size());
		for (QueryDefinition query : allAnalyzedQueries) {
			// ma-li se zobrazit jen spustitelne dotazy, zkontroluje, zda muze uzivatel exekutovat tento query
			if (sessionBean.isShowOnlyCanExecute() && !queryExecutor.canExecuteQueryForCurrentCredentials(query)) {
				// Unlike QuerySearchForm, the executability check here depends only on the
				// showOnlyCanExecute flag and applies to admins as well.
				continue;
			}

			// je-li povoleno uzivatele, neni rezim TEST/DEVEL nebo je uzivatel admin...
			if (query.getSettings().isOfferToUsers() || queryRepository.isDevelopmentMode() || isAdmin) {
				// A query passes if it is offered to users, the repository is in development mode,
				// or the user is an admin; e.g. a non-admin outside development mode sees only
				// offerToUsers queries.
				queriesToShow.add(query);
			}
		}

		// v devel modu jsou k dispozici i corrupted queries
		if (queryRepository.isDevelopmentMode() && sessionBean.isShowCorruptedQueries()) {
			// Corrupted queries bypass both checks above and appear only in development mode with
			// the session flag showCorruptedQueries on.
			queriesToShow.addAll(allCorruptedQueries);
		}
		
		// vybrana kategorie
		QueryCategory selectedCategory = HelperFunctions.isEmpty(sessionBean.getSelectedCategoryName()) ? null : queryCategories.getCategoryByName(sessionBean.getSelectedCategoryName());
		// With a category selected, the view gets its subcategories that hold a query the form
		// allows, plus the category's own queries; otherwise queriesToShow becomes null and only
		// root categories are listed.
		if (selectedCategory != null) {
			// podkategorie vybrane kategorie, ktere maji query
			request.setAttribute("categoriesToShow", querySearchForm.getAllCategoriesForActualUser(request, selectedCategory.getName()));

			// vyfiltruje z navrzenych queries takove, ktere patri do dane kategorie
			ArrayList<QueryDefinition> list2 = new ArrayList<QueryDefinition>(queriesToShow.size());
			for (QueryDefinition queryDefinition : queriesToShow) {
				// Only queries whose category equals the selected one are kept, so queries
				// belonging to subcategories are not listed here.
				if (selectedCategory.equals(queryDefinition.getQueryCategory())) {
					list2.add(queryDefinition);
				}
			}
			
			queriesToShow = list2;
			try {
				// Order is poradi ascending with nulls last, then Czech caption with nulls last,
				// then name; e.g. poradi 2, 1, null yields 1, 2, null.
				queriesToShow.sort(QUERIES_SORT_COMPARATOR);
			} catch (Exception e) {
				// A comparison failure is logged, and the list is shown in whatever order it has
				// reached.
				logger.errorNoMessage("Chyba pri razeni SQL dotazu", new Object[] {e});
			}
		} else {
			queriesToShow = null;
			
			// bez vybrane kategorie se vraci jen zakladni nabidka kategorii, pro ktere je k dispozici nejaky query
			request.setAttribute("categoriesToShow", querySearchForm.getAllCategoriesForActualUser(request, null));
		}
		
		// The view reads these attributes; queriesToShow is null rather than empty when no
		// category is selected.
		request.setAttribute("selectedCategory", selectedCategory);
		request.setAttribute("queriesToShow", queriesToShow);
		request.setAttribute("queryRepository", queryRepository);
		request.setAttribute("reportSablonyManager", reportSablonyManager);
		request.setAttribute("queryExecutionJobRepository", queryExecutionJobRepository);
	}

	/**
	 * provede spusteni testu
	 * @return vrati true, pokud byl dotaz nalezen a jeho testy spusteny, jinak false
	 */
	private boolean doRunTests(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
		// doRunTests runs every saved LOCAL test of the named query and records each job in the
		// session.
		String testForQueryName = request.getParameter("testForQueryName");
		QueryDefinition queryDefinition = queryRepository.getQueryDefinition(testForQueryName);
		// An empty name, unknown query or corrupted query returns false before any access check.
		if (HelperFunctions.isEmpty(testForQueryName) || queryDefinition == null || queryDefinition.isCorruptedQuery()) {
			return false;
		}

		// kontrola, ze se uzivatel k dotazu muze dostat
		if (!querySearchForm.getAllQueriesForActualUser(request).contains(queryDefinition)) {
			// Access follows QuerySearchForm.getAllQueriesForActualUser, which always applies the
			// executability check to non-admins.
			return false;
		}

		QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
		
		// ziska testy, ktere jsou pro tento job zanesene v databazi
		List<QueryExecutionJobSaved> tests = queryExecutionJobRepository.getItems(new QueryExecutionJobSavedFilter(testForQueryName, "LOCAL"));
		// Saved jobs are loaded by query name and the filter value LOCAL; null entries are
		// skipped.
		for (QueryExecutionJobSaved job : tests) {
			if (job == null) {
				continue;
			}
			
			QueryExecutionJob queryExecutionJob = new QueryExecutionJob(job, queryDefinition, queryConversionService, request);
			// Each job is built from the saved row, the query definition and the conversion
			// service, passed to the executor with true as its second argument, and then
			// registered in the session so its result can be looked up later.
			reportExecutor.executeQueryJob(queryExecutionJob, true);
			querySessionBean.putNewCallResult(queryExecutionJob);
		}

		// The information message is added even when no saved tests were found.
		ZpravyBean.pridejZpravu(request, new Informace("Testy byly spuštěny na pozadí."));
		
		return true;
	}

	/**
	 * doAction: both actions require development mode and are selected by request parameter, with
	 * analyzeAllQueries taking precedence if both are present; failures are only logged.
	 */
	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBeanXX) throws GenericException {
		if (request.getParameter("analyzeAllQueries") != null && queryRepository.isDevelopmentMode()) {
			try {
				// Differs from the code-generation branch below only in the last argument.
				queryRepository.analyzeAllQueries(null, false, false);
				ZpravyBean.pridejZpravu(request, new Informace("SQL dotazy analyzovany."));
			} catch (Exception e) {
				logger.error("Chyba pri analyzovani vsech SQL dotazu", new Object[] {e});
			}
		} else if (request.getParameter("generateCodeAllQueries") != null && queryRepository.isDevelopmentMode()) {
			try {
				QueryAnalyzerContext queryAnalyzerContext = queryRepository.analyzeAllQueries(null, false, true);
				// An empty error list means success; otherwise the errors are condensed into one
				// message.
				if (queryAnalyzerContext.getCodeGeneratorErrors().isEmpty()) {
					ZpravyBean.pridejZpravu(request, new Informace("SQL dotazy analyzovany a spusteny generatory kodu - bez chyby."));
				} else {
					// Sets remove duplicates, since several errors may name the same query,
					// template or text.
					Set<QueryDefinition> chybne = new HashSet<QueryDefinition>();
					Set<String> sablony = new HashSet<String>();
					Set<String> texty = new HashSet<String>();
					queryAnalyzerContext.getCodeGeneratorErrors().forEach(x -> {
						if (x.getQueryDefinitions() != null) {
							chybne.addAll(x.getQueryDefinitions());
						}
					});
					queryAnalyzerContext.getCodeGeneratorErrors().forEach(x -> {
						if (x.getTemplate() != null) {
							sablony.add(x.getTemplate().getName());
						}
					});
					// Only errors whose cause chain holds a FreeMarker TemplateException
					// contribute text, formatted as message (source:line:column), e.g. "Expression
					// x is undefined (report.ftl:12:5)".
					queryAnalyzerContext.getCodeGeneratorErrors().forEach(x -> {
						// vyhleda TemplateException, vytahne z nej upresnujici umisteni chyby a prida k textum
						TemplateException templateException = ExceptionUtils.throwableOfType(x.getE(), TemplateException.class);
						if (templateException != null) {
							String text = templateException.getMessageWithoutStackTop() + " (" + templateException.getTemplateSourceName() + ":" + templateException.getLineNumber() + ":" + templateException.getColumnNumber() + ")";
							texty.add(text);
						}
					});
					
					List<QueryDefinition> chybneList = new ArrayList<QueryDefinition>(chybne);
					List<String> sablonyList = new ArrayList<String>(sablony);
					List<String> textyList = new ArrayList<String>(texty);
					// Sorting gives the message a stable order even though the sets are
					// hash-based.
					chybneList.sort(Comparator.comparing(QueryDefinition::getName));
					sablonyList.sort(Comparator.naturalOrder());
					textyList.sort(Comparator.naturalOrder());
					
					// vysle uzivateli informaci o chybe
					Chyba zprava = new Chyba("Chyby pri spusteni generatoru kodu, pocet=" + queryAnalyzerContext.getCodeGeneratorErrors().size() + ", queries:<br><br>" + chybneList.stream().map(QueryDefinition::getName).collect(Collectors.joining(",<br>"))
							+ "<br><br>errors:<br>" + String.join(",<br><br>", textyList));
					// The message text separates entries with <br> tags, and this flag is set on
					// it before it is queued.
					zprava.setTextHTMLSafe(true);
					ZpravyBean.pridejZpravu(request, zprava);
				}
			} catch (Exception e) {
				logger.error("Chyba pri analyzovani vsech SQL dotazu", new Object[] {e});
			}
		}
		
		// Every path returns null, including when no recognised parameter is present or
		// development mode is off.
		return null;
	}
	
	/** nastavi spravce definic dotazu */
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	/** nastavi exekutor dotazu */
	public void setQueryExecutor(QueryExecutor queryExecutor) {
		this.queryExecutor = queryExecutor;
	}

	/** nastavi manager sablon */
	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
		this.reportSablonyManager = reportSablonyManager;
	}

	/** nastavi definice kategorii SQL dotazu */
	public void setQueryCategories(QueryCategories queryCategories) {
		this.queryCategories = queryCategories;
	}

	/** nastavi formular pro vyber dotazu */
	public void setQuerySearchForm(QuerySearchForm querySearchForm) {
		// myDoView and doRunTests call this form without null checks, so it has to be set before
		// the page is used.
		this.querySearchForm = querySearchForm;
	}

	/** nastaveni repozitare jobu spousteni jinych jobu */
	public void setQueryExecutionJobRepository(QueryExecutionJobRepository queryExecutionJobRepository) {
		this.queryExecutionJobRepository = queryExecutionJobRepository;
	}

	/** nastaveni pro prevod typu */
	public void setQueryConversionService(ConversionService queryConversionService) {
		this.queryConversionService = queryConversionService;
	}

	/** nastavi spousteni reportu */
	public void setReportExecutor(ReportExecutor reportExecutor) {
		this.reportExecutor = reportExecutor;
	}

}
