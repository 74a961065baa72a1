/*
 * Keeps a name-keyed registry of SQL query definitions and a separate registry of corrupted ones,
 * and feeds both to every QueryDeployer bean. In production (neither development nor build mode),
 * init loads a precompiled XML repository. It then assigns categories, drops queries not meant for
 * the active Spring environment, resolves per-query processor beans and deploys. In development or
 * build mode, queries are analyzed from .sql sources instead. analyzeAllQueries or a single-query
 * lookup fills an analyzer context, and runAnalyseForContext runs the analyzer, code generators
 * and deployers, then merges the results into both maps; only build mode saves the XML. Spring
 * must call the setters and afterPropertiesSet before init, because the source location and mode
 * flags are read there.
 */
package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.genericdao.api.QueryBeforeQueryProcessor;
import cz.zcu.genericdao.api.QueryPdfPostProcessor;
import cz.zcu.genericdao.api.QueryPermissionChecker;
import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryCategories;
import cz.zcu.genericdao.beans.query.QueryCategory;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryDefinitionSettings;
import cz.zcu.genericdao.beans.query.definition.QueryDefinitions;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.logic.deployers.QueryDeployer;
import cz.zcu.genericdao.logic.generators.QueryCodeGenerator;
import cz.zcu.genericdao.logic.generators.QueryWSGenerator;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.common.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.OrderComparator;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Viz interface {@link QueryRepository}.
 */
public class QueryRepositoryImpl implements QueryRepository, InitializingBean, ApplicationContextAware, ApplicationSelfTestable {

	private static final Logger logger = Logger.getLogger(QueryRepositoryImpl.class);
	/**
	 * Captured once when the class loads, so a later change of the debug level does not affect the
	 * debug logging below.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Read only by afterPropertiesSet in development mode, as the directory whose "sql"
	 * subdirectory holds the query sources.
	 */
	private String sqlQueriesModulePath = null;
	/**
	 * Prefix to which "/queries" plus a pattern or query name is appended; "classpath*:" searches
	 * every classpath root, and single-file lookups rewrite it to "classpath:".
	 */
	private String querySourcesLocation = "classpath*:";

	/**
	 * Usable queries by name. loadFromRepository replaces the whole object; the other methods
	 * change its map in place, and saveToRepository writes it out as XML.
	 */
	private QueryDefinitions queryDefinitions = new QueryDefinitions();
	/**
	 * Queries that failed analysis, code generation or bean resolution; the merge in
	 * runAnalyseForContext removes each name it adds here from queryDefinitions, and the reverse.
	 */
	private final QueryDefinitions corruptedQueryDefinitions = new QueryDefinitions();

	/**
	 * True while the repository is being built: test queries are excluded, processor beans are not
	 * resolved and the result is saved to XML.
	 */
	private boolean buildProcess = false;
	/**
	 * Fixed when the object is created; no setter changes it.
	 */
	private final boolean developmentMode = CommonUtils.isDevelopmentMachine();

	private QueryAnalyzer queryAnalyzer;
	private QueryCodeGenerator queryCodeGenerator;
	private QueryWSGenerator queryWSGenerator;
	/**
	 * Required dependency: category lookups in loadFromRepository and the category reload in
	 * analyzeAllQueries call it without a null check.
	 */
	private QueryCategories queryCategories;

	/**
	 * Supplies the active environment for profile filtering, the QueryDeployer beans and the
	 * processor beans named in query settings.
	 */
	private ApplicationContext applicationContext;

	/**
	 * In development mode, points the source location at the module on disk; for example
	 * "/work/SQLQueries" becomes "file:/work/SQLQueries/sql". With a null module path,
	 * java.io.File treats "sql" as a path relative to the working directory.
	 */
	@Override
	public void afterPropertiesSet() {
		if (developmentMode) {
			querySourcesLocation = "file:" + new File(sqlQueriesModulePath, "sql").getAbsolutePath();
		}
	}

	/**
	 * Only production loads the precompiled repository; in development and build mode queries are
	 * analyzed on demand or through analyzeAllQueries.
	 */
	public void init() {
		logger.info("Query repository settings: developmentMode=" + developmentMode
				+ ", buildProcess=" + buildProcess
				+ ", querySourcesLocation='" + querySourcesLocation + "'"
		);
		if (!developmentMode && !buildProcess) {
			loadFromRepository();
		}
	}

	public void destroy() {
	}

	/**
	 * Repeats the mode check from init, so a call in development or build mode does nothing. Any
	 * exception, including the one thrown for corrupted queries below, leaves as a
	 * QueryRepositoryException whose message is prefixed with "Error while loading query
	 * repository".
	 */
	private void loadFromRepository() {
		if (developmentMode || buildProcess) {return;}
		try {
			queryDefinitions = new QueryDefinitions();

			try {
				// On success the freshly read object replaces the empty one set just above.
				queryDefinitions = GenericDAOUtils.loadObjectFromXML(GenericDAOConstants.QUERY_REPOSITORY_LOAD_RESOURCE, QueryDefinitions.class);
			} catch (IOException e) {
				// Repozitar dotazu nelze nacist
				logger.info("Nejde nacist prelozene query repository. Ignoruji.");
				// A missing or unreadable repository is not fatal: the application starts with no
				// queries, which invokeApplicationSelfTest later reports as an error.
				queryDefinitions = new QueryDefinitions();
				return;
			}

			// The loader may return null or a definition set without a map; both cases skip
			// categories and deployment.
			if (queryDefinitions != null && queryDefinitions.getQueryDefinitions() != null) {
				logger.info("Loaded " + queryDefinitions.getQueryDefinitions().size() + " queries from repository.");

				// Naplnit reference na kategorie dotazu + odstranit pripadne dotazy, ktere nejsou pouzitelne ve spring profilu
				Iterator<Map.Entry<String, QueryDefinition>> iterator = queryDefinitions.getQueryDefinitions()
						.entrySet().iterator();
				// An explicit iterator is needed so entries can be removed while looping. A query
				// with no settings or an empty category gets "default"; an unknown category name
				// is logged and also falls back to "default".
				while (iterator.hasNext()) {
					Map.Entry<String, QueryDefinition> entry = iterator.next();
					QueryCategory categoryByName = null;

					QueryDefinitionSettings querySettings = entry.getValue().getSettings();
					if (querySettings != null && !HelperFunctions.isEmpty(querySettings.getCategory())) {
						categoryByName = queryCategories.getCategoryByName(querySettings.getCategory());
						if (categoryByName == null) {
							logger.errorNoMessage("Query category '" + querySettings.getCategory()
									+ "' not found, query '" + entry.getValue().getName() + "', using default category.");
							categoryByName = queryCategories.getCategoryByName("default");
						}
					} else {
						categoryByName = queryCategories.getCategoryByName("default");
					}
					entry.getValue().setQueryCategory(categoryByName);

					// The category is set first, then queries not usable in the active Spring
					// environment are removed from the map.
					if (!entry.getValue().useQueryInActualSpringEnvironment(applicationContext.getEnvironment())) {
						iterator.remove();
					}
				}

				// Only the queries that passed the profile filter are deployed.
				Collection<QueryDefinition> queryDefinitionList = queryDefinitions.getQueryDefinitionList();
				if (queryDefinitionList != null && !queryDefinitionList.isEmpty()) {
					logger.info("Deploying " + queryDefinitionList.size() + " queries (there may be some Spring profiles).");

					List<QueryDefinition> corruptedQueries = new ArrayList<>(8);
					// initializeQuerySpringReferences inside callDeployers moves queries whose
					// processor beans cannot be found into corruptedQueries.
					callDeployers(queryDefinitionList, corruptedQueries);

					if (!corruptedQueries.isEmpty()) {
						// Only the first corrupted query's cause is reported, and it stops
						// startup. The catch below wraps it once more, because
						// QueryRepositoryException is unchecked and therefore an Exception.
						throw new QueryRepositoryException(corruptedQueries.get(0).getCorruptedException());
					}
				} else {
					logger.info("No queries available for deploy.");
				}
			}
		} catch (Exception e) {
			throw new QueryRepositoryException(
					"Error while loading query repository: " + e.getMessage(), e);
		}
	}

	/**
	 * Writes only queryDefinitions, never the corrupted map, and only during the build. Missing
	 * parent directories are created, and the stream is closed quietly even when serialization
	 * fails.
	 */
	private void saveToRepository() {
		if (!buildProcess) {
			return;
		}

		try {
			File destFile = GenericDAOConstants.QUERY_REPOSITORY_SAVE_RESOURCE.getFile();
			System.out.println("Saving query repository to '" + destFile.getAbsolutePath() + "' ...");

			File targetDir = destFile.getParentFile();
			if (targetDir != null && !targetDir.isDirectory()) {
				targetDir.mkdirs();
			}

			OutputStream fos = null;
			try {
				fos = new FileOutputStream(destFile);
				GenericDAOUtils.saveObjectToXML(queryDefinitions, fos);
			} finally {
				IOUtils.closeQuietly(fos);
			}
		} catch (Exception e) {
			throw new QueryRepositoryException(
					"Error while saving query repository", e);
		}
	}

	@Override
	public QueryDefinition forceReanalyzeQueryDefinition(String queryName) {
		// In development mode the cached definition is dropped so the source is analyzed again in
		// full; in other modes this behaves like getQueryDefinition.
		return getQueryDefinition(queryName, false, false, true, true);
	}

	@Override
	public QueryDefinition getQueryDefinition(String queryName) {
		// Returns only fully analyzed definitions; in development or build mode a miss or a
		// partial definition triggers full analysis of this one query.
		return getQueryDefinition(queryName, false, false, true, false);
	}

	@Override
	public QueryDefinition getQueryDefinitionFromRepo(String queryName) {
		// Never starts a single-query analysis and falls back to the corrupted map, so partial and
		// corrupted definitions can be returned. In development mode the initial analysis of all
		// queries can still run first.
		return getQueryDefinition(queryName, true, true, false, false);
	}

	/**
	 * The flags choose the sources and the checks: onlyFromRepository forbids analysis,
	 * alsoFromCorrupted also searches the corrupted map, onlyFullyAnalyzed rejects partial
	 * definitions, and forceAnalyze discards the cached entry in development mode.
	 */
	private QueryDefinition getQueryDefinition(String queryName, boolean onlyFromRepository, boolean alsoFromCorrupted,
			boolean onlyFullyAnalyzed, boolean forceAnalyze) {
		// In development mode the first lookup fills both maps by analyzing every source.
		ensureQueriesAnalyzedOnDevelopment();

		QueryDefinition queryDefinition = queryDefinitions.getQueryDefinitions().get(queryName);
		if (queryDefinition == null && alsoFromCorrupted) {
			queryDefinition = corruptedQueryDefinitions.getQueryDefinitions().get(queryName);
		}

		// A partially analyzed definition counts as a miss, so the analysis below can complete it.
		if (onlyFullyAnalyzed && queryDefinition != null && !queryDefinition.isFullyAnalyzed()) {
			queryDefinition = null;			// zneplatnit
		}
		if (forceAnalyze && developmentMode) {
			// Ve vyvojovem prostredi zneplatnit pokud jde o forceAnalyze
			queryDefinition = null;
		}
		// Analysis runs only in build or development mode. It synchronizes on this, the same
		// monitor as the synchronized analyzeAllQueries, so two analyses never merge into the maps
		// at once.
		if (queryDefinition == null && !onlyFromRepository && (buildProcess || developmentMode)) {
			synchronized (this) {
				try {
					// Used only as an existence test; an unknown name returns null instead of
					// analyzing nothing.
					getSourceFileForQuery(queryName);
				} catch (QueryAnalyzerException e) {
					// Tato situace je povolena - dotaz neexistuje
					return null;
				}

				logger.info("Analyze of query: " + queryName);

				QueryAnalyzerContext queryAnalyzerContext = new QueryAnalyzerContext();
				// A full analysis is requested exactly when the caller needs a fully analyzed
				// result.
				queryAnalyzerContext.setFullAnalysis(onlyFullyAnalyzed);
				queryAnalyzerContext.queriesToAnalyze.add(queryName);

				try {
					// IOException and QueryAnalyzerException from the pipeline reach the caller
					// unchecked as IllegalArgumentException.
					runAnalyseForContext(queryAnalyzerContext);
				} catch (Exception e) {
					throw new IllegalArgumentException(e);
				}

				// Vysledek analyzy
				queryDefinition = queryDefinitions.getQueryDefinitions().get(queryName);
				// A failed analysis leaves the query in the corrupted map. Unless corrupted
				// results were requested, its cause is only logged and null is returned.
				if (queryDefinition == null) {
					QueryDefinition corruptedQueryDefinition = corruptedQueryDefinitions.getQueryDefinitions().get(queryName);
					if (alsoFromCorrupted) {
						queryDefinition = corruptedQueryDefinition;
					} else {
						if (corruptedQueryDefinition != null && corruptedQueryDefinition.getCorruptedException() != null) {
							logger.error("Query can't be loaded from repositoru due to error.", corruptedQueryDefinition.getCorruptedException());
						}
					}
				}

				// Even a fresh analysis can leave a partial definition, which still does not
				// satisfy a caller that needs a full one.
				if (queryDefinition != null && onlyFullyAnalyzed && !queryDefinition.isFullyAnalyzed()) {
					queryDefinition = null;			// neplatna (neuplna) definice dotazu
				}

				// After a forced full reanalysis in development of a query without its own
				// ciselnik, the queries providing the ciselniky its parameters use are reanalyzed
				// too.
				if (developmentMode && forceAnalyze && onlyFullyAnalyzed && queryDefinition != null
						&& (queryDefinition.getQueryCiselnikDefinition() == null
							|| HelperFunctions.isEmpty(queryDefinition.getQueryCiselnikDefinition().getCiselnik())
						)
				) {
					// Reanalyzovat i ciselniky pouzite v parametrech dotazu
					reanalyzeCiselnikyParametruDotazu(queryDefinition);
				}

				return queryDefinition;
			}
		}
		return queryDefinition;
	}

	/**
	 * Collects the distinct non-empty ciselnik names of the parameters; for example parameters
	 * with "A", "", "A" and "B" give {A, B}. Each repository query whose original JSON definition
	 * declares one of these names is then force-reanalyzed through forceReanalyzeQueryDefinition.
	 */
	private void reanalyzeCiselnikyParametruDotazu(QueryDefinition queryDefinition) {
		// chceme znovu nacist vsechny ciselniky definovane v danem dotazu
		Set<String> ciselniky = queryDefinition.getParametersList().stream()
				.map(QueryParameterDefinition::getCiselnik)
				.filter(x -> !HelperFunctions.isEmpty(x))
				.collect(Collectors.toSet());

		// No parameter uses a ciselnik, so there is nothing to reanalyze.
		if (ciselniky.isEmpty()) {
			return;
		}

		queryDefinitions.getQueryDefinitionList().stream()
				.filter(qd -> qd.getOriginalJSONDefinition().getCiselnik() != null
						&& ciselniky.contains(qd.getOriginalJSONDefinition().getCiselnik().getCiselnik())
				)
				.forEach(qd -> forceReanalyzeQueryDefinition(qd.getName()));
	}

	/**
	 * Analyzuje vsechny dotazy.
	 *
	 * @param queryPatterns Vzory k filtrovani SQL zdrojaku (relativne k adresari queries).
	 * 		Napr. /**, ale taktez napr. /test/someQueryWithError.
	 * @param onlyWebServiceQueries True pro analyzu pouze dotazu pro webove sluzby
	 * @param runGenerators True pro spusteni generatoru dotazu
	 * @return Kontext pro analyzu dotazu
	 */
	@Override
	public synchronized QueryAnalyzerContext analyzeAllQueries(String[] queryPatterns, boolean onlyWebServiceQueries,
			boolean runGenerators)
			throws IOException, QueryAnalyzerException {
		// In production the sources are not analyzed and null is returned.
		if (!buildProcess && !developmentMode) {
			// NEvalidni volani
			return null;
		}

		// Resolves patterns with this class's class loader.
		PathMatchingResourcePatternResolver patternResolver = new PathMatchingResourcePatternResolver(getClass().getClassLoader());

		if (queryPatterns == null || queryPatterns.length == 0) {
			queryPatterns = new String[] {"/**"};
		}

		QueryAnalyzerContext queryAnalyzerContext = new QueryAnalyzerContext();
		// During the build, non-production queries are skipped and every query gets a full
		// analysis; in development the analysis is partial, and full analysis happens per query on
		// lookup.
		queryAnalyzerContext.setSkipNonProductionQueries(buildProcess);
		queryAnalyzerContext.setFullAnalysis(buildProcess);
		// The scan result replaces the whole repository, so queries whose sources disappeared also
		// leave both maps.
		queryAnalyzerContext.setDeleteAllOtherQueriesFromRepositoryAfterAnalyze(true);
		queryAnalyzerContext.setOnlyWebServiceQueries(onlyWebServiceQueries);
		queryAnalyzerContext.setFullAnalysisForQueriesWithGenerators(runGenerators);

		// A set, because overlapping patterns or several classpath roots can yield the same query
		// name more than once.
		Set<String> queryNamesAll = new HashSet<>(512);

		Set<Resource> finalResources = new HashSet<>(512);
		for (String queryPattern : queryPatterns) {
			Resource[] resources = patternResolver.getResources(querySourcesLocation + "/queries" + queryPattern);
			finalResources.addAll(Arrays.asList(resources));
		}

		for (Resource resource : finalResources) {
			if (resource.isReadable()) {
				String cp = null;

				if (resource instanceof ClassPathResource) {
					cp = ((ClassPathResource) resource).getPath();
				} else if (resource instanceof FileSystemResource || resource instanceof UrlResource) {
					// The query name is the part of the path after the first "/queries", with
					// backslashes turned into slashes; ".../sql/queries/orders/list.sql" gives
					// "/orders/list.sql". A path without "/queries" is skipped.
					String path;
					path = resource.getURL().getPath();
					path = path.replace('\\', '/');

					int i = path.indexOf("/queries");
					if (i == -1) {
						continue;
					}

					cp = path.substring(i + "/queries".length());
				}

				// Only .sql files count, and the suffix is cut off, so "/orders/list.sql" becomes
				// the name "/orders/list". During the build, names under "/test" are left out of
				// the repository.
				if (cp != null && cp.endsWith(".sql")) {
					// Nepridavat pri buildu test dotazy do vysledneho repository
					if (!buildProcess || !StringUtils.startsWith(cp, "/test")) {
						cp = cp.substring(0, cp.length() - ".sql".length());
						queryNamesAll.add(cp);
					}
				}
			}
		}

		// Nacist kategorie dotazu
		queryCategories.loadFromJSONDefinition();

		// Categories were reloaded from their JSON definition just above, before analysis reads
		// them.
		queryAnalyzerContext.queriesToAnalyze.addAll(queryNamesAll);

		{
			// Logs how many queries will be analyzed and lists their names, joined with commas.
			String seznam = queryAnalyzerContext.queriesToAnalyze.stream().collect(Collectors.joining(", "));
			// Vstupni logovani: seznam dotazu ke zpracovani
			QueryAnalyzerImpl.loggerAnalyzerOutput.info("All queries in source path will be analyzed. Total count = "
					+ queryAnalyzerContext.queriesToAnalyze.size() + "\nList: " + seznam);
		}

		runAnalyseForContext(queryAnalyzerContext);

		return queryAnalyzerContext;
	}

	@Override
	public boolean isDevelopmentMode() {
		return developmentMode;
	}

	/**
	 * Runs the analyzer, splits its results into good and corrupted queries, runs the code and
	 * web-service generators, resolves beans and calls the deployers, then merges both lists into
	 * the maps and saves. An empty context returns at once, without saving.
	 */
	private void runAnalyseForContext(QueryAnalyzerContext queryAnalyzerContext) throws IOException, QueryAnalyzerException {
		if (queryAnalyzerContext.queriesToAnalyze.isEmpty()) {
			// Neni co delat
			return;
		}

		try {
			// Analyzer exceptions are ignored; the outcome is read from the context, where failed
			// queries carry the corrupted flag.
			queryAnalyzer.analyzeQueries(queryAnalyzerContext);
		} catch (QueryAnalyzerException e) {
			// Chyba se ignoruje
		}

		Collection<QueryDefinition> allAnalyzedQueriesCol = queryAnalyzerContext.allAnalyzedQueries.values();
		Collection<QueryDefinition> analyzedQueries = new ArrayList<>(queryAnalyzerContext.allAnalyzedQueries.size());
		Collection<QueryDefinition> corruptedQueries = new ArrayList<>(queryAnalyzerContext.allAnalyzedQueries.size());
		// Each analyzed query lands in exactly one of the two lists, according to its corrupted
		// flag.
		for (QueryDefinition queryDefinition : allAnalyzedQueriesCol) {
			(queryDefinition.isCorruptedQuery() ? corruptedQueries : analyzedQueries).add(queryDefinition);
		}

		// The generators see the whole repository: existing queries minus those just analyzed
		// (compared with equals), plus the new good ones. For example, a repository {a, b} with a
		// reanalyzed "b" gives {a, new b}.
		Set<QueryDefinition> allQueries = new HashSet<>(queryDefinitions.getQueryDefinitionList());
		allQueries.removeAll(allAnalyzedQueriesCol);
		allQueries.addAll(analyzedQueries);

		try {
			// Runs only when the context asks for it. Each reported error marks its queries
			// corrupted and adds them to corruptedQueries; any other exception from the generator
			// is only logged.
			if (queryCodeGenerator != null && queryAnalyzerContext.isFullAnalysisForQueriesWithGenerators()) {
				List<QueryCodeGenerator.CodeGenerateCallError> errors = queryCodeGenerator.generateCodeForQueries(allQueries);
				if (!errors.isEmpty()) {
					// atributy pro queries s chybou se nastavuji zde
					for (QueryCodeGenerator.CodeGenerateCallError error : errors) {
						if (error.getQueryDefinitions() != null) {
							for (QueryDefinition queryDefinition : error.getQueryDefinitions()) {
								queryDefinition.setCorruptedException(error.getE());
								queryDefinition.setCorruptedQuery(true);
								corruptedQueries.add(queryDefinition);
							}
						}
					}
				}
				queryAnalyzerContext.setCodeGeneratorErrors(errors);
			}
		} catch (Exception e) {
			// Nesmim padnout
			logger.error("Error in query code generator", e);
		}

		try {
			// Gets this run's good queries plus the whole set; a QueryAnalyzerException moves
			// every good query of this run into corruptedQueries.
			if (queryWSGenerator != null) {
				queryWSGenerator.generateCodeForQueries(analyzedQueries, allQueries);
			}
		} catch (QueryAnalyzerException e) {
			// chyba v generatoru WS - vsechny analyzovane dotazy oznacit jako chybne
			Iterator<QueryDefinition> it = analyzedQueries.iterator();
			while (it.hasNext()) {
				QueryDefinition queryDefinition = it.next();

				it.remove();
				queryDefinition.setCorruptedException(e);
				queryDefinition.setCorruptedQuery(true);
				corruptedQueries.add(queryDefinition);
			}
			logger.error("Error in query WS code generator", e);
		}

		// Runs after the generators, so deployers receive the final split; bean resolution inside
		// may still move queries to corruptedQueries.
		callDeployers(analyzedQueries, corruptedQueries);

		// A full scan replaces both maps; a single-query analysis only merges into them.
		if (queryAnalyzerContext.deleteAllOtherQueriesFromRepositoryAfterAnalyze) {
			queryDefinitions.getQueryDefinitions().clear();
			corruptedQueryDefinitions.getQueryDefinitions().clear();
		}
		// Adding a good query also removes its name from the corrupted map, so a fixed query stops
		// counting as corrupted.
		for (QueryDefinition queryDefinition : analyzedQueries) {
			queryDefinitions.add(queryDefinition);
			corruptedQueryDefinitions.getQueryDefinitions().remove(queryDefinition.getName());
		}
		// This loop runs second, so a query found in both lists ends up only in the corrupted map.
		for (QueryDefinition queryDefinition : corruptedQueries) {
			corruptedQueryDefinitions.add(queryDefinition);
			queryDefinitions.getQueryDefinitions().remove(queryDefinition.getName());
		}

		// Does nothing outside the build.
		saveToRepository();

		long timeEnd = System.currentTimeMillis();
		// The timing and totals are logged only when the analyzer produced at least one result.
		if (!queryAnalyzerContext.allAnalyzedQueries.isEmpty()) {
			QueryAnalyzerImpl.loggerAnalyzerOutput.info(
					"Now analyzed " + queryAnalyzerContext.allAnalyzedQueries.size() + " queries in " + (timeEnd - queryAnalyzerContext.timeStart) + " ms."
							+ " OK=" + analyzedQueries.size() + ", ERRORS=" + corruptedQueries.size() + ".");

			// Vypsat i celkovou info dle repozitare pro analyzu dotazu.
			int totalCount = queryDefinitions.getQueryDefinitions().size();
			long fullyAnalyzedCount = queryDefinitions.getQueryDefinitions().values().stream()
					.filter(QueryDefinition::isFullyAnalyzed)
					.count();
			int corruptedCount = corruptedQueryDefinitions.getQueryDefinitions().size();
			QueryAnalyzerImpl.loggerAnalyzerOutput.info(
					"Total count in repository: " + totalCount + " queries, fully analyzed count: " + fullyAnalyzedCount + " queries, corrupted queries: " + corruptedCount + "."
			);
		}
	}

	/**
	 * A single file is wanted, so the multi-root prefix "classpath*:" becomes "classpath:"; for
	 * example "/orders/list" resolves to "classpath:/queries/orders/list.sql". A "file:" location
	 * from development mode is used unchanged. A missing file throws.
	 */
	@Override
	public Resource getSourceFileForQuery(String queryName) throws QueryAnalyzerException {
		// Pro nacteni jedineho souboru prevest 'classpath*:' na 'classpath:'
		String qsl = querySourcesLocation;
		if (qsl.startsWith("classpath*:")) {
			qsl = "classpath:" + qsl.substring("classpath*:".length());
		}

		Resource queryFile = GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER.getResource(qsl + "/queries" + queryName + ".sql");
		if (!queryFile.exists()) {
			throw new QueryAnalyzerException("Query with name '" + queryName + "' not found");
		}

		return queryFile;
	}

	/**
	 * Same location rules as getSourceFileForQuery, but a missing .json file is not an error and
	 * yields null.
	 */
	@Override
	public Resource getJSONSettingsFileForQuery(String queryName) throws QueryAnalyzerException {
		String qsl = querySourcesLocation;
		if (qsl.startsWith("classpath*:")) {
			qsl = "classpath:" + qsl.substring("classpath*:".length());
		}

		Resource querySettingsFile = GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER.getResource(qsl + "/queries" + queryName + ".json");
		if (!querySettingsFile.exists()) {
			// Chybejici JSON konfigurace - vraci se null
			return null;
		}
		return querySettingsFile;
	}

	/**
	 * Zajistí, aby dotazy byly analyzovány - tato akce má smysl pouze ve vývojovém prostředí.
	 */
	private void ensureQueriesAnalyzedOnDevelopment() {
		// The analysis runs only when both maps are empty. A failure is only logged and leaves
		// them empty, so the next call retries, as it also does when no sources exist.
		if (developmentMode) {
			// Na vyvojarskem prostredi probehnout analyza - tato metoda odpovida za inicializaci dotazu
			if (queryDefinitions.getQueryDefinitionList().isEmpty() && corruptedQueryDefinitions.getQueryDefinitionList().isEmpty()) {
				try {
					analyzeAllQueries(null, false, false);
				} catch (Exception e) {
					logger.error("Chyba pri uvodnim analyzovani SQL dotazu", e);
				}
			}
		}
	}

	@Override
	public Collection<QueryDefinition> getAllAnalyzedQueries() {
		// Outside development mode this returns whatever loading or earlier analysis left in the
		// map.
		ensureQueriesAnalyzedOnDevelopment();
		return queryDefinitions.getQueryDefinitionList();
	}

	@Override
	public Collection<QueryDefinition> getAllCorruptedQueries() {
		ensureQueriesAnalyzedOnDevelopment();
		return corruptedQueryDefinitions.getQueryDefinitionList();
	}

	/**
	 * Resolves processor beans first, so deployers see queries with missing beans already moved to
	 * the corrupted list. Deployers are fetched by type on every call and sorted by
	 * OrderComparator, lowest order value first. A failing deployer is logged and the rest still
	 * run.
	 */
	private void callDeployers(Collection<QueryDefinition> analyzedQueries, Collection<QueryDefinition> corruptedQueries)
			throws QueryAnalyzerException {
		initializeQuerySpringReferences(analyzedQueries, corruptedQueries);

		Map<String, QueryDeployer> beansOfType = applicationContext.getBeansOfType(QueryDeployer.class);

		// Setridit dle priorit
		List<QueryDeployer> values = new ArrayList<>(beansOfType.values());
		values.sort(new OrderComparator());

		for (QueryDeployer queryDeployer : values) {
			try {
				queryDeployer.queriesDeployed(analyzedQueries, corruptedQueries);
			} catch (Exception e) {
				// Chyba ciste v deployeru nesmi shodit cely proces
				logger.error("Error while running deployer for new queries '"
						+ queryDeployer.getClass().getName() + "'", e);
			}
		}
	}

	/**
	 * Skipped in build mode. For each query with settings, five processor beans are looked up by
	 * name in a fixed order. The first failed lookup removes the query through the iterator, so
	 * analyzedQueries must support removal. The query is marked corrupted with a descriptive
	 * exception, and its remaining lookups are skipped.
	 */
	private void initializeQuerySpringReferences(Collection<QueryDefinition> analyzedQueries, Collection<QueryDefinition> corruptedQueries)
			throws QueryAnalyzerException {
		if (buildProcess) {
			// V procesu buildu neinicializovat
			return;
		}

		Iterator<QueryDefinition> it = analyzedQueries.iterator();
		while (it.hasNext()) {
			QueryDefinition query = it.next();
			// Without settings there are no processor names to resolve.
			if (query.getSettings() == null) {
				// Bez nastaveni nejsou zadne procesory k inicializaci
				continue;
			}

			try {
				// QueryResultPostProcessor
				if (!HelperFunctions.isEmpty(query.getSettings().getQueryResultPostProcessor())) {
					QueryResultPostProcessor bean = applicationContext.getBean(
							query.getSettings().getQueryResultPostProcessor(), QueryResultPostProcessor.class);
					query.setQueryResultPostProcessor(bean);
					if (isDebugEnabled) {
						logger.debug("Setting QueryResultPostProcessor of query '" + query.getName()
								+ "' to '" + (bean == null ? "null" : bean.getClass()));
					}
				}
			} catch (Exception e) {
				// Odstranit take z analyzedQueries
				it.remove();
				corruptedQueries.add(query);
				query.setCorruptedQuery(true);
				query.setCorruptedException(new QueryAnalyzerException("No Spring bean named '"
						+ (query.getSettings().getQueryResultPostProcessor() == null ?
						"[null]" : query.getSettings().getQueryResultPostProcessor())
						+ "' of type 'QueryResultPostProcessor' is available in app context"
						+ " (problem at query '" + query.getName() + "')", e));
				continue;
			}

			try {
				// QueryBeforeQueryProcessor
				if (!HelperFunctions.isEmpty(query.getSettings().getQueryBeforeQueryProcessor())) {
					QueryBeforeQueryProcessor bean = applicationContext.getBean(
							query.getSettings().getQueryBeforeQueryProcessor(), QueryBeforeQueryProcessor.class);
					query.setQueryBeforeQueryProcessor(bean);
					if (isDebugEnabled) {
						logger.debug("Setting QueryBeforeQueryProcessor of query '" + query.getName()
								+ "' to '" + (bean == null ? "null" : bean.getClass()));
					}
				}
			} catch (Exception e) {
				// Odstranit take z analyzedQueries
				it.remove();
				corruptedQueries.add(query);
				query.setCorruptedQuery(true);
				query.setCorruptedException(new QueryAnalyzerException("No Spring bean named '"
						+ (query.getSettings().getQueryBeforeQueryProcessor() == null ?
						"[null]" : query.getSettings().getQueryBeforeQueryProcessor())
						+ "' of type 'QueryBeforeQueryProcessor' is available in app context"
						+ " (problem at query '" + query.getName() + "')", e));
				continue;
			}

			try {
				// QueryPermissionChecker
				if (!HelperFunctions.isEmpty(query.getSettings().getQueryPermissionChecker())) {
					QueryPermissionChecker bean = applicationContext.getBean(
							query.getSettings().getQueryPermissionChecker(), QueryPermissionChecker.class);
					query.setQueryPermissionChecker(bean);
					if (isDebugEnabled) {
						logger.debug("Setting QueryPermissionChecker of query '" + query.getName()
								+ "' to '" + (bean == null ? "null" : bean.getClass()));
					}
				}
			} catch (Exception e) {
				// Odstranit take z analyzedQueries
				it.remove();
				corruptedQueries.add(query);
				query.setCorruptedQuery(true);
				query.setCorruptedException(new QueryAnalyzerException("No Spring bean named '"
						+ (query.getSettings().getQueryPermissionChecker() == null ?
						"[null]" : query.getSettings().getQueryPermissionChecker())
						+ "' of type 'QueryPermissionChecker' is available in app context"
						+ " (problem at query '" + query.getName() + "')", e));
				continue;
			}

			try {
				// QueryPdfPostProcessor
				if (!HelperFunctions.isEmpty(query.getSettings().getQueryPdfPostProcessor())) {
					QueryPdfPostProcessor bean = applicationContext.getBean(
							query.getSettings().getQueryPdfPostProcessor(), QueryPdfPostProcessor.class);
					query.setQueryPdfPostProcessor(bean);
					if (isDebugEnabled) {
						logger.debug("Setting QueryPdfPostProcessor of query '" + query.getName()
								+ "' to '" + (bean == null ? "null" : bean.getClass()));
					}
				}
			} catch (Exception e) {
				// Odstranit take z analyzedQueries
				it.remove();
				corruptedQueries.add(query);
				query.setCorruptedQuery(true);
				query.setCorruptedException(new QueryAnalyzerException("No Spring bean named '"
						+ (query.getSettings().getQueryPdfPostProcessor() == null ?
						"[null]" : query.getSettings().getQueryPdfPostProcessor())
						+ "' of type 'QueryPdfPostProcessor' is available in app context"
						+ " (problem at query '" + query.getName() + "')", e));
				continue;
			}

			// Last lookup in the loop, so its catch needs no continue.
			try {
				// QueryBeforeFinishProcessor
				if (!HelperFunctions.isEmpty(query.getSettings().getQueryBeforeFinishProcessor())) {
					QueryBeforeFinishProcessor bean = applicationContext.getBean(
							query.getSettings().getQueryBeforeFinishProcessor(), QueryBeforeFinishProcessor.class);
					query.setQueryBeforeFinishProcessor(bean);
					if (isDebugEnabled) {
						logger.debug("Setting QueryBeforeFinishProcessor of query '" + query.getName()
								+ "' to '" + (bean == null ? "null" : bean.getClass()));
					}
				}
			} catch (Exception e) {
				// Odstranit take z analyzedQueries
				it.remove();
				corruptedQueries.add(query);
				query.setCorruptedQuery(true);
				query.setCorruptedException(new QueryAnalyzerException("No Spring bean named '"
						+ (query.getSettings().getQueryBeforeFinishProcessor() == null ?
						"[null]" : query.getSettings().getQueryBeforeFinishProcessor())
						+ "' of type 'QueryBeforeFinishProcessor' is available in app context"
						+ " (problem at query '" + query.getName() + "')", e));
			}
		}
	}

	public void setQueryAnalyzer(QueryAnalyzer queryAnalyzer) {
		this.queryAnalyzer = queryAnalyzer;
	}

	/**
	 * Optional: with null, code generation is skipped.
	 */
	public void setQueryCodeGenerator(QueryCodeGenerator queryCodeGenerator) {
		this.queryCodeGenerator = queryCodeGenerator;
	}

	/**
	 * Optional: with null, web-service generation is skipped.
	 */
	public void setQueryWSGenerator(QueryWSGenerator queryWSGenerator) {
		this.queryWSGenerator = queryWSGenerator;
	}

	/**
	 * @param queryCategories Reference na source data kategorii dotazu.
	 */
	@Required
	public void setQueryCategories(QueryCategories queryCategories) {
		this.queryCategories = queryCategories;
	}

	/**
	 * Must be set before init, which decides on loading by this flag.
	 */
	public void setBuildProcess(boolean buildProcess) {
		this.buildProcess = buildProcess;
	}

	/**
	 * @param sqlQueriesModulePath Cesta k modulu SQLQueries
	 */
	public void setSqlQueriesModulePath(String sqlQueriesModulePath) {
		// Must be set before afterPropertiesSet, its only reader.
		this.sqlQueriesModulePath = sqlQueriesModulePath;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	/**
	 * Obecny self test aplikace. Muze vratit <code>null</code>.
	 * Kontroluje jen zda vubec nejaky dotaz existuje a zda jsou vsechny dotazy spravne nastaveny.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		// Checks run only in production, in this order: no queries gives ERROR, any corrupted
		// query gives ERROR, and the first query without a category gives WARNING; otherwise null.
		if (!buildProcess && !developmentMode) { // metoda nema cenu v build a development prostredi

			Collection<QueryDefinition> analyzedQueries = getAllAnalyzedQueries();
			if (analyzedQueries == null || analyzedQueries.isEmpty()) {
				return new SelfTestResult(SelfTestResult.Level.ERROR, "No queries (GenericDAO, SQLQueries modules) are present.");
			}
			Collection<QueryDefinition> corruptedQueries = getAllCorruptedQueries();
			if (corruptedQueries != null && !corruptedQueries.isEmpty()) {
				return new SelfTestResult(SelfTestResult.Level.ERROR, "There are some corrupted queries (GenericDAO, SQLQueries modules), count: " + corruptedQueries.size());
			}
			for (QueryDefinition queryDefinition : analyzedQueries) {
				// A null category means even the "default" lookup in loadFromRepository found
				// nothing.
				if (queryDefinition.getQueryCategory() == null) {
					// Dotaz bez prirazene kategorie
					return new SelfTestResult(SelfTestResult.Level.WARNING, "Query '" + queryDefinition.getName() + "' does not have assigned category.");
				}
			}
		}
		return null;
	}
}
