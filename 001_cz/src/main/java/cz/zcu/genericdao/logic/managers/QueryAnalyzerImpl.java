package cz.zcu.genericdao.logic.managers;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import cz.zcu.genericdao.beans.query.QueryCategories;
import cz.zcu.genericdao.beans.query.QueryCategory;
import cz.zcu.genericdao.beans.query.definition.QueryCiselnikDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryDefinitionSettings;
import cz.zcu.genericdao.beans.query.definition.QueryEssSettings;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterSectionDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.beans.query.definition.SubQueryDefinition;
import cz.zcu.genericdao.beans.query.definition.json.QueryJSONDefinition;
import cz.zcu.genericdao.beans.query.definition.ws.QueryWebServiceDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.convertors.FormatConvertorsConstants;
import cz.zcu.util.sql.analyzed.AnalyzedQueryParseException;
import cz.zcu.util.sql.analyzed.AnalyzedSqlQuery;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.AbstractSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterUtils;
import org.springframework.jdbc.core.namedparam.ParsedSql;
import org.springframework.util.ClassUtils;

public class QueryAnalyzerImpl implements QueryAnalyzer {

	private final static Logger logger = Logger.getLogger(QueryAnalyzerImpl.class);
	/**
	 * Read once when the class is loaded, so changing the logger level later does not switch this
	 * class's debug messages on or off.
	 */
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Separate logger category, named after the class plus ".ANALYZER_OUTPUT", so the per-query
	 * failures reported by analyzeQueries can be routed apart from this class's own logging.
	 */
	final static Logger loggerAnalyzerOutput = Logger.getLogger(QueryAnalyzerImpl.class.getName() + ".ANALYZER_OUTPUT");

	/** klicove slovo specifikujici parametr v definicnim souboru dotazu */
	public static final String KEYWORD_PARAM = "param ";
	/** retezec oznacujici zacatek casti souboru s queries obsahujici JSON */
	public static final String JSON_START = "/*QUERY";
	/** retezec oznacujici konec casti souboru s queries obsahujici JSON */
	public static final String JSON_END = "QUERY*/";
	/** retezec oznacujici zacatek reference na jiny dotaz */
	public static final String IMPORT_FRAGMENT_START = "/*IMPORT";
	/** retezec oznacujici konec reference na jiny dotaz */
	public static final String IMPORT_FRAGMENT_END = "*/";
	/** prefix reference na jiny dotaz -> klasicky SQL soubor z classpathu */
	public static final String IMPORT_CLASSIC_SQL_FILE = "_SQL_FILE";
	/** prefix komentare na zacatku dotazu obsahujici jeho nazev */
	public static final String SOURCE_COMMENT_PREFIX = "-- ";
	/** postfix komentare na zacatku dotazu obsahujici jeho nazev */
	public static final String SOURCE_COMMENT_POSTFIX = "\n";
	/**
	 * SQL line comment that analyzeResultColumns prepends to the statement it sends to the
	 * analysis procedure, so that statement is recognizable on the database side.
	 */
	public static final String SOURCE_COMMENT_ANALYZE_EXECUTION = "--  Toto je spusteni SQL dotazu pro ucely jeho analyzy!\n";

	/**
	 * Shape of a DML result column: name and dbName "cnt", SQL type NUMERIC, Java type Integer.
	 */
	public static final QueryResultColumnDefinition QRC_DML_RESULT = new QueryResultColumnDefinition("cnt", "cnt", Types.NUMERIC, Integer.class, true, true);

	/**
	 * Built in setDataSource and null until then; getTableColumnComment and the lazily created
	 * analysis procedure both depend on it.
	 */
	private JdbcTemplate jdbcTemplate;

	/** JSON objectMapper pro parsovani definicni casti SQL dotazu */
	private static final ObjectMapper jsonObjectMapper = new ObjectMapper();

	/**
	 * Maps a query name to its SQL resource and to its optional JSON settings resource.
	 */
	private QueryRepository queryRepository;

	/**
	 * Category lookup by name; analyzeQuerySettings rejects an unknown category name and otherwise
	 * falls back to the category named "default".
	 */
	private QueryCategories queryCategories;

	/**
	 * Created on first use by getAnalyzujSqlStoredProcedure and reused after that.
	 */
	private AnalyzujSqlStoredProcedure analyzujSqlStoredProcedure;

	static {
		// The shared mapper is configured once at class load. JAXB annotations on the definition
		// beans drive the JSON property mapping, and dates are written as text instead of numeric
		// timestamps.
		final JaxbAnnotationIntrospector jaxbAnnotationIntrospector = new JaxbAnnotationIntrospector(jsonObjectMapper.getTypeFactory());
		jsonObjectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
		jsonObjectMapper.setAnnotationIntrospector(jaxbAnnotationIntrospector);
	}

	/**
	 * Used by analyzeQueryParams to enumerate named parameters without real values: it reports
	 * every name as present, and every value as null.
	 */
	public static final AbstractSqlParameterSource EMPTY_PARAM_SOURCE = new AbstractSqlParameterSource() {
		@Override
		public boolean hasValue(String paramName) {
			return true;
		}

		@Override
		public Object getValue(String paramName) throws IllegalArgumentException {
			return null;
		}
	};

	/**
	 * Analyzes every name in order and keeps going after a failure, so one broken query does not
	 * hide problems in the others. The first failure is rethrown after the loop. A null context or
	 * a null name list returns without doing anything.
	 */
	@Override
	public void analyzeQueries(QueryAnalyzerContext queryAnalyzerContext) throws IOException, QueryAnalyzerException {

		if (queryAnalyzerContext == null || queryAnalyzerContext.queriesToAnalyze == null) {
			return;
		}

		QueryAnalyzerException firstException = null;
		for (final String queryName : queryAnalyzerContext.queriesToAnalyze) {

			// Interruption is checked between queries, so a cancelled run stops before starting
			// the next query. The thread's interrupt flag is left set.
			if (Thread.currentThread().isInterrupted()) {
				throw new QueryAnalyzerException(new InterruptedException("Interrupted in query analyzer"));
			}

			try {
				internalAnalyzeQuery(queryName, queryAnalyzerContext, false);
			} catch (QueryAnalyzerException e) {
				// In skip mode each failure is logged with its stack trace. A
				// CannotGetJdbcConnectionException anywhere in the cause chain ends the whole run
				// at once, because every later query would need the same database connection.
				if (queryAnalyzerContext.skipNonProductionQueries) {
					loggerAnalyzerOutput.error("Chyba pri analyze dotazu '" + queryName + "'", e);
					// pri chybe pripojeni k DB ukoncim zpracovani dotazu
					if (ExceptionUtils.indexOfType(e, CannotGetJdbcConnectionException.class) != -1) {
						loggerAnalyzerOutput.error("Jedna se o vyjimku CannotGetJdbcConnectionException, koncim analyzu SQL dotazu s chybou!");
						throw e;
					}
				} else {
					// Outside skip mode a stack trace is logged only for resource failures found
					// in the cause chain. Other errors log just their message, which already names
					// the query.
					if (ExceptionUtils.indexOfType(e, DataAccessResourceFailureException.class) != -1) {
						loggerAnalyzerOutput.errorNoMessage(e);
					} else {
						loggerAnalyzerOutput.errorNoMessage(e.getMessage());
					}
				}
				// Only the first failure is kept for rethrowing; later ones are only logged.
				if (firstException == null) {
					firstException = e;
				}
			}
		}

		if (firstException != null) {
			throw firstException;
		}
	}

	/**
	 * Returns the cached definition when the name was seen before, a newly analyzed definition, or
	 * null when the query is filtered out. Filtering happens on unreadable JSON or a
	 * non-production query in skip mode, or, in web-service-only mode, on a top-level query that
	 * is neither a web service nor a ciselnik. isSubCall is true for fragments and sub-queries, so
	 * the web-service filter never drops them. On failure the definition stays cached with its
	 * exception, and later lookups of the same name get that corrupted result without reanalysis.
	 */
	private QueryDefinition internalAnalyzeQuery(String queryName, QueryAnalyzerContext queryAnalyzerContext, boolean isSubCall) throws IOException,
			QueryAnalyzerException {

		// pokud jsme dotaz jiz analyzovali, umozni zjistit vysledek analyzy
		if (queryAnalyzerContext.allAnalyzedQueries.containsKey(queryName)) {
			// The definition is cached below before its analysis finishes. A recursive request for
			// a name still in progress therefore gets the unfinished definition, which is still
			// flagged corrupted, and the fragment and sub-query callers reject it for that reason.
			return queryAnalyzerContext.allAnalyzedQueries.get(queryName);
		}

		final Resource queryFile = queryRepository.getSourceFileForQuery(queryName);
		final Resource queryJSONSettingsFile = queryRepository.getJSONSettingsFileForQuery(queryName);

		final QueryDefinition queryDefinition = new QueryDefinition();
		// Starts out corrupted. Only the two successful endings clear the flag, so any exception
		// or early exit leaves it set.
		queryDefinition.setCorruptedQuery(true);
		queryDefinition.setName(queryName);

		// pokud obsahuje justAnalyzing queryDefinition s timto jmenem, je v cyklu
		if (queryAnalyzerContext.justAnalyzing.contains(queryDefinition)) {
			throw new QueryAnalyzerException("Cycle found when analyzing query with name '" + queryAnalyzerContext.justAnalyzing.getFirst() + "'");
		}
		// Both registrations must happen before any recursive call, so nested analyses can see
		// this query in the chain and in the cache.
		queryAnalyzerContext.justAnalyzing.addLast(queryDefinition);
		queryAnalyzerContext.allAnalyzedQueries.put(queryName, queryDefinition);

		try {

			// Reads the raw file; later steps keep rewriting originalSql on the definition. JSON
			// block removal, fragment splicing and the name comment each change it in turn.
			final String originalSql = readQueryFromFile(queryFile);
			queryDefinition.setOriginalSql(originalSql);

			if (isDebugEnabled) {
				logger.debug("Analyzing query '" + queryName + "'");
			}

			QueryJSONDefinition queryJSONDefinition;
			// In skip mode a query whose JSON part cannot be read is dropped: it is removed from
			// the chain and the cache, and null is returned. Outside skip mode the same error
			// propagates and marks the query corrupted.
			if (queryAnalyzerContext.isSkipNonProductionQueries()) {
				try {
					queryJSONDefinition = getQueryJSONDefinition(queryDefinition, queryJSONSettingsFile);
				} catch (QueryAnalyzerException e) {
					// pokud dotaz nelze zprovoznit na JSON casti, tak ani nema rozparsovane queryDefinition a
					// proto by se dotaz nemel nikde pouzivat, tudiz ho behem buildu mohu preskocit
					logger.error("Chyba pri analyze SQL dotazu hned pri parsovani JSON casti - pri buildu tento dotaz budu ignorovat", e);
					queryAnalyzerContext.justAnalyzing.removeLastOccurrence(queryDefinition);
					queryAnalyzerContext.allAnalyzedQueries.remove(queryName);
					return null;
				}
			} else {
				queryJSONDefinition = getQueryJSONDefinition(queryDefinition, queryJSONSettingsFile);
			}

			// Runs after getQueryJSONDefinition has cut the JSON block out of the SQL. Imports are
			// therefore resolved in the remaining SQL, and each fragment's JSON is merged into
			// this query's JSON definition before any later step reads it.
			analyzeSqlAndImportFragments(queryDefinition, queryAnalyzerContext);

			// A fragment keeps only its spliced SQL and merged JSON. fullyAnalyzed copies the
			// context's full-analysis flag, although none of the full-analysis steps ran.
			if (queryJSONDefinition.getSettings() != null && queryJSONDefinition.getSettings().isFragment()) {

				// pokud se jedna o fragment, tak uz další atributy nezjistuji
				queryDefinition.setFullyAnalyzed(queryAnalyzerContext.isFullAnalysis());
				queryDefinition.setCorruptedQuery(false);

			} else {

				// Non-production queries are dropped only in skip mode; otherwise they go through
				// analysis like any other query.
				if (queryJSONDefinition.getSettings() != null && !queryJSONDefinition.getSettings().isProduction()) {
					if (queryAnalyzerContext.isSkipNonProductionQueries()) {
						queryAnalyzerContext.justAnalyzing.removeLastOccurrence(queryDefinition);
						queryAnalyzerContext.allAnalyzedQueries.remove(queryName);
						return null;
					}
				}

				// In web-service-only mode a top-level query survives only if its JSON names a
				// non-empty web-service serviceName or a non-empty ciselnik.
				if (!isSubCall && queryAnalyzerContext.isOnlyWebServiceQueries()
						&& (queryJSONDefinition.getWebService() == null || HelperFunctions.isEmpty(queryJSONDefinition.getWebService().getServiceName()))
						&& (queryJSONDefinition.getCiselnik() == null || HelperFunctions.isEmpty(queryJSONDefinition.getCiselnik().getCiselnik()))) {
					queryAnalyzerContext.justAnalyzing.removeLastOccurrence(queryDefinition);
					queryAnalyzerContext.allAnalyzedQueries.remove(queryName);
					return null;
				}

				// Settings, category, generators and attributes are taken over for every
				// non-fragment query, including those that then skip the full analysis below.
				analyzeQuerySettings(queryDefinition, queryJSONDefinition, queryAnalyzerContext);

				// Full analysis runs in three cases: the context asks for it; the query defines a
				// ciselnik; or generator mode is on, generators are present and the lowercased
				// generate value is in GENERATE_NYNI. In every other case the query ends up not
				// corrupted but not fully analyzed.
				if (queryAnalyzerContext.isFullAnalysis() || (queryJSONDefinition.getCiselnik() != null && queryJSONDefinition.getCiselnik().getCiselnik() != null)
						|| (queryAnalyzerContext.isFullAnalysisForQueriesWithGenerators() && !HelperFunctions.isEmpty(queryJSONDefinition.getGenerators()) && queryJSONDefinition.getGenerate() != null && GenericDAOConstants.GENERATE_NYNI.contains(StringUtils.lowerCase(queryJSONDefinition.getGenerate())))) {

					// The order matters. analyzeConditionalQuery sets the analyzed SQL that later
					// steps use. Parameters come before result columns because copyToResultColumn
					// is normalized there. Result columns must exist before the sub-query, ESS and
					// final checks look them up. checkQuery runs last because parameter usage is
					// marked by both the parameter step and the sub-query step.
					final String fullQueryForAnalysis = analyzeConditionalQuery(queryDefinition);
					analyzeQueryParams(queryDefinition, fullQueryForAnalysis, queryJSONDefinition, queryAnalyzerContext);
					analyzeResultColumns(queryDefinition, fullQueryForAnalysis, queryJSONDefinition);

					analyzeQueryWebService(queryDefinition, queryJSONDefinition);
					analyzeQueryCiselnik(queryDefinition, queryJSONDefinition);
					analyzeSubQueryDefinitions(queryDefinition, queryJSONDefinition, queryAnalyzerContext);
					analyzeQueryEssSettings(queryDefinition, queryJSONDefinition);

					checkQuery(queryDefinition, queryJSONDefinition);

					queryDefinition.setFullyAnalyzed(true);
				}

				queryDefinition.setCorruptedQuery(false);
			}

			// Leaves the in-progress chain but stays in the cache, so later requests reuse this
			// definition.
			queryAnalyzerContext.justAnalyzing.removeLastOccurrence(queryDefinition);

			if (isDebugEnabled) {
				logger.debug("Query analyzed '" + queryName + "'");
			}

			return queryDefinition;

		} catch (IOException | QueryAnalyzerException e) {
			// Records the cause on the cached definition before rethrowing, so later lookups can
			// see why it is corrupted.
			queryDefinition.setCorruptedException(e);
			throw e;
		}
	}

	/**
	 * Adopts the JSON settings object itself as the query's settings. Changes made here, such as
	 * the role-list adjustment by upravSeznamRoli, are therefore visible through both objects.
	 */
	private void analyzeQuerySettings(QueryDefinition queryDefinition, QueryJSONDefinition queryJSONDefinition, QueryAnalyzerContext queryAnalyzerContext) throws QueryAnalyzerException {
		if (queryJSONDefinition.getSettings() != null) {
			queryDefinition.setSettings(queryJSONDefinition.getSettings());
			QueryDefinitionSettings settings = queryDefinition.getSettings();

			settings.upravSeznamRoli();

			QueryCategory categoryByName = null;
			// A named category must exist. With no category named, the "default" category is used,
			// and a null result for that lookup is accepted without error.
			if (!HelperFunctions.isEmpty(settings.getCategory())) {
				categoryByName = queryCategories.getCategoryByName(settings.getCategory());
				if (categoryByName == null) {
					throw new QueryAnalyzerException("Query category '" + settings.getCategory() + "' not found, query '" + queryDefinition.getName() + "'");
				}
			} else {
				categoryByName = queryCategories.getCategoryByName("default");
			}
			queryDefinition.setQueryCategory(categoryByName);

			// Checked only in full analysis: anonymous and any-user roles are accepted only when
			// isUseStagPortal is true.
			if (queryAnalyzerContext.isFullAnalysis()) {
				if (settings.isAuthAnonymous() && !settings.isUseStagPortal()) {
					throw new QueryAnalyzerException("Query roles set to 'anonymous' but it is not using STAG_PORTAL, query '" + queryDefinition.getName() + "'");
				}

				if (settings.isAuthAnyUser() && !settings.isUseStagPortal()) {
					throw new QueryAnalyzerException("Query roles set to 'any' but it is not using STAG_PORTAL, query '" + queryDefinition.getName() + "'");
				}
			}
		}

		// generators and attributes are copied only when present, so a null keeps what the
		// definition already held. generate is always copied, even when null.
		if (queryJSONDefinition.getGenerators() != null) {
			queryDefinition.setGenerators(queryJSONDefinition.getGenerators());
		}

		queryDefinition.setGenerate(queryJSONDefinition.getGenerate());

		if (queryJSONDefinition.getAttributes() != null) {
			queryDefinition.setAttributes(queryJSONDefinition.getAttributes());
		}
	}

	private void analyzeQueryEssSettings(QueryDefinition queryDefinition, QueryJSONDefinition queryJSONDefinition) throws QueryAnalyzerException {
		// Runs only when ESS settings exist and isEssQuery is true. Each optional column reference
		// must name an existing result column: resultColumnOsCislo a String column, and the two
		// uchazec references Number columns.
		if (queryJSONDefinition.getEssSettings() != null && queryJSONDefinition.getEssSettings().isEssQuery()) {
			queryDefinition.setEssSettings(queryJSONDefinition.getEssSettings());
			QueryEssSettings essSettings = queryDefinition.getEssSettings();

			QueryDefinition definitionKdeHledat = queryDefinition;
			int count = 0;

			if (!HelperFunctions.isEmpty(essSettings.getResultColumnOsCislo())) {
				count++;
				final QueryResultColumnDefinition queryResultColumnDefinition = definitionKdeHledat.getResultColumns().get(essSettings.getResultColumnOsCislo());
				if (queryResultColumnDefinition == null || !ClassUtils.isAssignable(String.class, queryResultColumnDefinition.getJavaType())) {
					throw new QueryAnalyzerException("ESS settings are invalid - property 'resultColumnOsCislo' leads to not existing or not STRING column '"
							+ essSettings.getResultColumnOsCislo() + "', query '" + queryDefinition.getName() + "'");
				}
			}

			if (!HelperFunctions.isEmpty(essSettings.getResultColumnUchazecIdnoWWW())) {
				count++;
				final QueryResultColumnDefinition queryResultColumnDefinition = definitionKdeHledat.getResultColumns().get(essSettings.getResultColumnUchazecIdnoWWW());
				if (queryResultColumnDefinition == null || !ClassUtils.isAssignable(Number.class, queryResultColumnDefinition.getJavaType())) {
					throw new QueryAnalyzerException("ESS settings are invalid - property 'resultColumnUchazecIdnoWWW' leads to not existing or not NUMBER column '"
							+ essSettings.getResultColumnUchazecIdnoWWW() + "', query '" + queryDefinition.getName() + "'");
				}
			}


			if (!HelperFunctions.isEmpty(essSettings.getResultColumnUchazecIdno())) {
				count++;
				final QueryResultColumnDefinition queryResultColumnDefinition = definitionKdeHledat.getResultColumns().get(essSettings.getResultColumnUchazecIdno());
				if (queryResultColumnDefinition == null || !ClassUtils.isAssignable(Number.class, queryResultColumnDefinition.getJavaType())) {
					throw new QueryAnalyzerException("ESS settings are invalid - property 'resultColumnUchazecIdno' leads to not existing or not NUMBER column '"
							+ essSettings.getResultColumnUchazecIdno() + "', query '" + queryDefinition.getName() + "'");
				}
			}

			// Each name in RESULT_COLUMN_NAMES_GENERATED_ESS is added here, so the query must not
			// already return it. essPodeIdno becomes NUMERIC/BigDecimal, and every other generated
			// name becomes VARCHAR/String.
			for (String essName : GenericDAOConstants.RESULT_COLUMN_NAMES_GENERATED_ESS) {
				if (definitionKdeHledat.getResultColumns().containsKey(essName)) {
					throw new QueryAnalyzerException("ESS settings are invalid - column '" + essName + "' already exists in query result! Remove it, it will be auto-generated"
							+ ", query '" + queryDefinition.getName() + "'");
				}

				QueryResultColumnDefinition essGeneratedColumn;
				if ("essPodeIdno".equals(essName)) {
					essGeneratedColumn = new QueryResultColumnDefinition(essName, essName, Types.NUMERIC, BigDecimal.class, true, true);
				} else {
					essGeneratedColumn = new QueryResultColumnDefinition(essName, essName, Types.VARCHAR, String.class, true, true);
				}
				definitionKdeHledat.getResultColumns().put(essName, essGeneratedColumn);
			}

			// Columns named in the String and BigDecimal lists are type-checked only if present; a
			// missing one is not an error. Generated columns were added just above, so a generated
			// name that is also listed is checked against the type assigned there.
			for (String s : GenericDAOConstants.RESULT_COLUMN_NAMES_ESS_STRING) {
				final QueryResultColumnDefinition qrc = definitionKdeHledat.getResultColumns().get(s);
				if (qrc != null) {
					if (!ClassUtils.isAssignable(String.class, qrc.getJavaType())) {
						throw new QueryAnalyzerException("ESS settings are invalid - column '" + qrc.getName() + "' is not of type String"
								+ ", query '" + queryDefinition.getName() + "'");
					}
				}
			}

			for (String s : GenericDAOConstants.RESULT_COLUMN_NAMES_ESS_BIGDECIMAL) {
				final QueryResultColumnDefinition qrc = definitionKdeHledat.getResultColumns().get(s);
				if (qrc != null) {
					if (!ClassUtils.isAssignable(BigDecimal.class, qrc.getJavaType())) {
						throw new QueryAnalyzerException("ESS settings are invalid - column '" + qrc.getName() + "' is not of type BigDecimal"
								+ ", query '" + queryDefinition.getName() + "'");
					}
				}
			}

		}
	}

	/**
	 * Reads the whole resource as UTF-8 and closes the stream in the finally block even when
	 * reading fails. Any IOException from opening or reading propagates to the caller.
	 */
	private String readQueryFromFile(Resource queryFile) throws IOException {
		InputStream inputStream = null;
		String originalSql;
		try {
			inputStream = queryFile.getInputStream();
			originalSql = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return originalSql;
	}

	private void analyzeSqlAndImportFragments(QueryDefinition queryDefinition, QueryAnalyzerContext queryAnalyzerContext)
			throws QueryAnalyzerException, IOException {

		String originalSql = queryDefinition.getOriginalSql();
		String sqlUpper = originalSql.toUpperCase();

		final Map<String, QueryDefinition> fragments = new HashMap<>();

		int pos = 0;
		while (true) {

			final int fragmentStart = sqlUpper.indexOf(IMPORT_FRAGMENT_START, pos);
			if (fragmentStart == -1) {
				break;
			}
			final int fragmentEnd = sqlUpper.indexOf(IMPORT_FRAGMENT_END, fragmentStart + IMPORT_FRAGMENT_START.length());
			if (fragmentEnd == -1) {
				throw new QueryAnalyzerException("Missing fragment end specified in query '" + queryDefinition.getName() + "'");
			}

			String fragmentName = originalSql.substring(fragmentStart + IMPORT_FRAGMENT_START.length(), fragmentEnd).trim();
			if (!fragmentName.startsWith(IMPORT_CLASSIC_SQL_FILE)) {

				fragmentName = GenericDAOUtils.convertToAbsoluteQueryName(queryDefinition, fragmentName);
				final QueryDefinition fragmentQuery = internalAnalyzeQuery(fragmentName, queryAnalyzerContext, true);
				if (fragmentQuery == null) {
					throw new QueryAnalyzerException("Fragment query '" + fragmentName + "' is not marked as 'production' query!");
				}
				if (fragmentQuery.isCorruptedQuery()) {
					throw new QueryAnalyzerException("Fragment query '" + fragmentName + "' is corrupted!");
				}


				final String fragmentSql = fragmentQuery.getOriginalSql();

				// Both strings get the same splice, so positions in the uppercased copy stay
				// aligned with the original. pos moves past the inserted text, so a fragment is
				// never rescanned; its own imports were already resolved during its own analysis.
				// Example: a marker found at 10 with a 40-character fragment makes scanning resume
				// at 50.
				originalSql = StringUtils.overlay(originalSql, fragmentSql, fragmentStart, fragmentEnd + IMPORT_FRAGMENT_END.length());
				sqlUpper = StringUtils.overlay(sqlUpper, fragmentSql, fragmentStart, fragmentEnd + IMPORT_FRAGMENT_END.length());
				pos = fragmentStart + fragmentSql.length();
				// Keyed by the absolute name, so a fragment imported twice is stored once and its
				// JSON is merged only once.
				fragments.put(fragmentName, fragmentQuery);

			} else {

				// Example: "_SQL_FILE sql/common.sql" loads "sql/common.sql" from the classpath. A
				// missing or unreadable file becomes a QueryAnalyzerException that names the file.
				fragmentName = fragmentName.substring(IMPORT_CLASSIC_SQL_FILE.length()).trim();
				final ClassPathResource classPathResource = new ClassPathResource(fragmentName);
				try {
					final String sqlFileContent = IOUtils.toString(classPathResource.getInputStream(), StandardCharsets.UTF_8);

					originalSql = StringUtils.overlay(originalSql, sqlFileContent, fragmentStart, fragmentEnd + IMPORT_FRAGMENT_END.length());
					sqlUpper = StringUtils.overlay(sqlUpper, sqlFileContent, fragmentStart, fragmentEnd + IMPORT_FRAGMENT_END.length());
					// The same resume rule applies, so text from a classpath SQL file is not
					// scanned for further imports.
					pos = fragmentStart + sqlFileContent.length();

				} catch (IOException e) {
					throw new QueryAnalyzerException("Query '" + queryDefinition.getName() + "' contains reference to SQL file '" + fragmentName + "' but it is not available!");
				}
			}
		}

		// The spliced SQL replaces the stored SQL. JSON merging below happens only for fragments
		// that carry their own JSON definition.
		queryDefinition.setOriginalSql(originalSql);
		queryDefinition.setFragments(fragments);

		final QueryJSONDefinition myJSON = queryDefinition.getOriginalJSONDefinition();
		for (QueryDefinition fragmentDefinition : fragments.values()) {
			final QueryJSONDefinition fragmentJSONDefinition = fragmentDefinition.getOriginalJSONDefinition();
			if (fragmentJSONDefinition == null) {
				continue;
			}

			combineFragmentJsonDefinition(queryDefinition, myJSON, fragmentDefinition, fragmentJSONDefinition);
		}
	}

	/**
	 * Merges a fragment's JSON into this query's JSON in place. When this query has no parameters
	 * it takes the fragment's array as is. Otherwise the fragment's parameters go just before this
	 * query's entry whose fragment reference resolves to the fragment, or at the end if no entry
	 * does. Entries already contained in the list are dropped, except section dividers. Example:
	 * own [a, ref(F), b] and fragment F [x, y] give [a, x, y, ref(F), b].
	 */
	private void combineFragmentJsonDefinition(QueryDefinition queryDefinition, QueryJSONDefinition myJSON, QueryDefinition fragmentDefinition, QueryJSONDefinition fragmentJSONDefinition) {
		if (fragmentJSONDefinition.getParameters() != null && fragmentJSONDefinition.getParameters().length > 0) {
			if (myJSON.getParameters() != null && myJSON.getParameters().length != 0) {

				final List<QueryParameterDefinition> myParams = new ArrayList<>(Arrays.asList(myJSON.getParameters()));
				final List<QueryParameterDefinition> fragmentParams = Arrays.asList(fragmentJSONDefinition.getParameters());

				// najdu pozici odkazu na tento fragment, jinak parametry fragmentu pridam na konec
				int vlozitKam = myParams.size();
				for (int i = 0; i < myParams.size(); i++) {
					QueryParameterDefinition parameterDefinition = myParams.get(i);
					if (fragmentDefinition.getName().equals(GenericDAOUtils.convertToAbsoluteQueryName(queryDefinition, parameterDefinition.getFragment()))) {
						vlozitKam = i;
						break;
					}
				}

				// parametry jiz definovane v dotazu nepridavam znovu (oddelovace sekci ano)
				final List<QueryParameterDefinition> profiltrovaneFragmentParams = fragmentParams.stream()
						.filter(x -> (x.isSectionDivider() || !myParams.contains(x)))
						.collect(Collectors.toList());

				myParams.addAll(vlozitKam, profiltrovaneFragmentParams);

				myJSON.setParameters(myParams.toArray(new QueryParameterDefinition[0]));
			} else {
				myJSON.setParameters(fragmentJSONDefinition.getParameters());
			}
		}
		// Result columns and sub-queries are appended after this query's own. ArrayUtils.addAll
		// copes with a null own array by copying the fragment's array.
		if (fragmentJSONDefinition.getResultColumns() != null) {
			myJSON.setResultColumns(ArrayUtils.addAll(myJSON.getResultColumns(), fragmentJSONDefinition.getResultColumns()));
		}
		if (fragmentJSONDefinition.getSubQueries() != null) {
			myJSON.setSubQueries(ArrayUtils.addAll(myJSON.getSubQueries(), fragmentJSONDefinition.getSubQueries()));
		}
		// ESS column references: this query's non-empty values win, and the fragment fills only
		// the empty ones. An empty holder is created first if this query had none.
		final QueryEssSettings fragmentEssSettings = fragmentJSONDefinition.getEssSettings();
		if (fragmentEssSettings != null) {
			if (myJSON.getEssSettings() == null) {
				myJSON.setEssSettings(new QueryEssSettings());
			}
			QueryEssSettings myEssSettings = myJSON.getEssSettings();
			if (HelperFunctions.isEmpty(myEssSettings.getResultColumnOsCislo())) {
				myEssSettings.setResultColumnOsCislo(fragmentEssSettings.getResultColumnOsCislo());
			}
			if (HelperFunctions.isEmpty(myEssSettings.getResultColumnUchazecIdnoWWW())) {
				myEssSettings.setResultColumnUchazecIdnoWWW(fragmentEssSettings.getResultColumnUchazecIdnoWWW());
			}
			if (HelperFunctions.isEmpty(myEssSettings.getResultColumnUchazecIdno())) {
				myEssSettings.setResultColumnUchazecIdno(fragmentEssSettings.getResultColumnUchazecIdno());
			}
		}

		// If this query has no settings it takes the fragment definition's settings; otherwise
		// combineFromFragment merges the fragment's JSON settings into its own.
		if (fragmentJSONDefinition.getSettings() != null) {
			if (myJSON.getSettings() == null) {
				myJSON.setSettings(fragmentDefinition.getSettings());
			} else {
				myJSON.getSettings().combineFromFragment(fragmentJSONDefinition.getSettings());
			}
		}
		// Starts from a copy of the fragment's attributes and overlays this query's own, so the
		// query wins on duplicate keys. Example: fragment {a:1, b:2} and own {b:3} give {a:1,
		// b:3}.
		if (fragmentJSONDefinition.getAttributes() != null && !fragmentJSONDefinition.getAttributes().isEmpty()) {
			Map<String, Object> attr = new HashMap<>(fragmentJSONDefinition.getAttributes());
			if (myJSON.getAttributes() != null) {
				attr.putAll(myJSON.getAttributes());
			}
			myJSON.setAttributes(attr);
		}
	}

	/**
	 * Prepends "-- <name>\n" to the stored SQL, so everything derived from it from here on starts
	 * with the query name as a line comment. It then parses the SQL with AnalyzedSqlQuery,
	 * wrapping any parse error, and returns the full form used for analysis.
	 */
	private String analyzeConditionalQuery(QueryDefinition queryDefinition) throws QueryAnalyzerException {

		// na zacatek SQL dotazu pridam komentar s jeho nazvem
		queryDefinition.setOriginalSql(SOURCE_COMMENT_PREFIX + queryDefinition.getName() + SOURCE_COMMENT_POSTFIX + queryDefinition.getOriginalSql());

		// parsovani sql dotazu
		try {
			queryDefinition.setAnalyzedSqlQuery(new AnalyzedSqlQuery(queryDefinition.getOriginalSql()));
		} catch (AnalyzedQueryParseException e) {
			throw new QueryAnalyzerException(e);
		}

		return queryDefinition.getAnalyzedSqlQuery().getFullQueryForAnalysis();
	}

	/**
	 * Metoda nacte JSON definici dotazu (z bloku v SQL nebo ze samostatneho souboru) a vrati ji
	 */
	private QueryJSONDefinition getQueryJSONDefinition(QueryDefinition queryDefinition, Resource queryJSONSettingsFile) throws QueryAnalyzerException {

		// Searches the uppercased SQL, so the block markers match in any letter case. A block
		// counts only when both markers exist and the start comes before the end; otherwise the
		// SQL is treated as having no inline JSON.
		String originalSql = queryDefinition.getOriginalSql();
		final String sqlUpper = originalSql.toUpperCase();

		final int paramStart = sqlUpper.indexOf(JSON_START);
		int paramEnd = sqlUpper.indexOf(JSON_END);

		QueryJSONDefinition result = null;
		String jsonString = null;

		if (paramStart != -1 && paramEnd != -1 && paramStart < paramEnd) {

			// A second start marker anywhere after the first is rejected, even one lying outside
			// the first block.
			final int druhy = sqlUpper.indexOf(JSON_START, paramStart + QueryAnalyzerImpl.JSON_START.length());
			if (druhy != -1) {
				throw new QueryAnalyzerException("Multiple JSON blocks specified in query '" + queryDefinition.getName() + "'");
			}

			// odstranim komentarove pomlcky "--" ze zacatku radku JSON bloku
			jsonString = removeCommentsFromLineStarts(originalSql.substring(paramStart + QueryAnalyzerImpl.JSON_START.length(), paramEnd));
			// smazu tuto cast z SQL dotazu
			originalSql = StringUtils.overlay(originalSql, "", paramStart, paramEnd + JSON_END.length());
			queryDefinition.setOriginalSql(originalSql);
		}


		// kdyz je zadan soubor s JSON, tak ho nactu a pouziju
		if (queryJSONSettingsFile != null && queryJSONSettingsFile.exists()) {

			// An inline block and a separate JSON file cannot both be used: a non-empty inline
			// block plus an existing file is an error. A file resource that does not exist is
			// simply ignored.
			if (!HelperFunctions.isEmpty(jsonString)) {
				throw new QueryAnalyzerException("JSON block specified in both query '" + queryDefinition.getName() + "' and separate JSON file.");
			}

			InputStream inputStream = null;
			try {
				inputStream = queryJSONSettingsFile.getInputStream();
				jsonString = IOUtils.toString(inputStream, StandardCharsets.UTF_8);

			} catch (IOException e) {
				throw new QueryAnalyzerException("Error reading JSON file for query '" + queryDefinition.getName() + "'.", e);
			} finally {
				// closeQuietly keeps a failure on close from replacing the read result or the read
				// error.
				org.apache.commons.io.IOUtils.closeQuietly(inputStream);
			}
		}

		// Empty text means no block, no file, or a block holding only comment dashes. In that case
		// parsing is skipped and the "Unable to locate" error below follows.
		if (!HelperFunctions.isEmpty(jsonString)) {
			try {
				result = jsonObjectMapper.readValue(jsonString, QueryJSONDefinition.class);
			} catch (JsonProcessingException e) {
				// For Jackson processing errors the message shows the nearby JSON lines with a
				// caret under the error column, followed by Jackson's own message with its
				// trailing location part cut off at the last " at ".
				final JsonLocation location = e.getLocation();

				String message = e.getMessage(); // z hlasky odriznu informaci o pozici chyby
				if (message != null) {
					int i = message.lastIndexOf(" at ");
					if (i != -1) {
						message = message.substring(0, i);
					}
				}

				String highlightedPartOfCode = "";
				if (location != null) {
					highlightedPartOfCode = getHighlightedPartOfCode(jsonString, location.getCharOffset(), location.getColumnNr());
				}
				throw new QueryAnalyzerException("JSON error in query '" + queryDefinition.getName() + "':\n" + highlightedPartOfCode + message, e);
			} catch (Exception e) {
				// Any other failure while mapping is wrapped with its message and the query name.
				throw new QueryAnalyzerException("JSON error in query '" + queryDefinition.getName() + "': " + e.getMessage(), e);
			}
		}

		if (result == null) {
			throw new QueryAnalyzerException("Unable to locate JSON query information for query '" + queryDefinition.getName() + "'");
		}

		// Stored on the definition so that fragment merging in analyzeSqlAndImportFragments can
		// read it back; the same object is returned to the caller.
		queryDefinition.setOriginalJSONDefinition(result);

		return result;
	}

	/**
	 * Zjisti vysledkove sloupce dotazu
	 */
	private void analyzeResultColumns(QueryDefinition queryDefinition, String fullQueryForAnalysis, QueryJSONDefinition queryJSONDefinition) throws QueryAnalyzerException {

		// Collects the raw columns first: from the database for a SELECT, a single "cnt" column
		// for DML, plus copied parameters. JSON overrides are then mapped onto them and the
		// result-column map is rebuilt.
		List<QueryResultColumnDefinition> resultColumns = null;

		// A DML query yields one numeric "cnt" column, a fresh instance matching QRC_DML_RESULT.
		if (queryDefinition.isUpdateQuery()) {
			// pokud se jedna o DML, tak je vysledkem jediny ciselny sloupec "cnt"
			resultColumns = new ArrayList<>();
			resultColumns.add(new QueryResultColumnDefinition("cnt", "cnt", Types.NUMERIC, Integer.class, true, true));

		} else {
			// pokud se jedna o klasicky select, tak vytahnu schema dotazu
			try {

				// The analysis procedure runs the expanded SQL, prefixed with
				// SOURCE_COMMENT_ANALYZE_EXECUTION, and returns column definitions. A null result
				// or a DataAccessException becomes an error, and the latter includes the SQL text.
				final String sql = QueryAnalyzerImpl.SOURCE_COMMENT_ANALYZE_EXECUTION + fullQueryForAnalysis;
				resultColumns = getAnalyzujSqlStoredProcedure().execute(sql);
				if (resultColumns == null) {
					throw new QueryAnalyzerException("Error while running test DB query in query '" + queryDefinition.getName() + "'");
				}
			} catch (DataAccessException e) {
				throw new QueryAnalyzerException("Error while running test DB query in query '" + queryDefinition.getName() + "':\n" + e.getMessage()
						+ "\n\nQuery:\n" + fullQueryForAnalysis + "\n\n", e);
			}
		}

		// pripojim sloupce pro parametry oznacene jako "copyToResultColumn"
		for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
			// Every parameter with copyToResultColumn adds a column with the parameter's SQL and
			// Java types. A name that already exists, compared ignoring case, is rejected. A value
			// of "true" was already replaced by the parameter's own name in analyzeQueryParams.
			String toResultColumn = parameterDefinition.getCopyToResultColumn();

			if (StringUtils.isEmpty(toResultColumn)) {
				continue;
			}

			final boolean anyMatch = resultColumns.stream().anyMatch(resultColumn -> resultColumn.getName().equalsIgnoreCase(toResultColumn));
			if (anyMatch) {
				throw new QueryAnalyzerException("Query parameter '"+parameterDefinition.getName()+"' is defined with copyToResultColumn='" + toResultColumn+"' but column with this name already exists in query!");
			}

			QueryResultColumnDefinition resColumn = new QueryResultColumnDefinition(toResultColumn, toResultColumn, parameterDefinition.getSqlType(), parameterDefinition.getJavaType(), true, true);
			resultColumns.add(resColumn);
		}

		// The map is rebuilt from scratch and keyed by each column's final name.
		queryDefinition.getResultColumns().clear();

		// Works on a copy of the JSON column list, and a missing list becomes an empty one. The
		// elements themselves are shared with the JSON definition, so the dbName defaulting below
		// changes the JSON entries too.
		final List<QueryResultColumnDefinition> defFromJSONList = queryJSONDefinition != null && queryJSONDefinition.getResultColumns() != null ? new ArrayList<>(Arrays.asList(queryJSONDefinition.getResultColumns())) : Collections.emptyList();

		// pokud JSON definice sloupce nema dbName, pouzije se jeho name
		for (QueryResultColumnDefinition jsonItem : defFromJSONList) {
			// A JSON column with a name but no dbName gets dbName equal to its name. For example,
			// {name:"total"} then matches only a database column whose dbName is exactly "total".
			if (!HelperFunctions.isEmpty(jsonItem.getName()) && HelperFunctions.isEmpty(jsonItem.getDbName())) {
				jsonItem.setDbName(jsonItem.getName());
			}
		}

		for (final QueryResultColumnDefinition resultColumn : resultColumns) {

			QueryResultColumnDefinition defFromJSON = null;
			for (QueryResultColumnDefinition jsonItem : defFromJSONList) {
				// Matching is by dbName with exact case, and the first match wins. Example: a
				// database column with dbName "TOTAL_SUM" and JSON {name:"totalSum",
				// dbName:"TOTAL_SUM"} end up under the map key "totalSum".
				if (jsonItem.getDbName() != null && jsonItem.getDbName().equals(resultColumn.getDbName())) {
					defFromJSON = jsonItem;
					break;
				}
			}

			if (defFromJSON != null && !HelperFunctions.isEmpty(defFromJSON.getName())) {
				resultColumn.setName(defFromJSON.getName());
			}
			// The column is put into the map before the type override below. The map holds this
			// same object, so the override still shows through it.
			queryDefinition.getResultColumns().put(resultColumn.getName(), resultColumn);

			if (defFromJSON != null && !HelperFunctions.isEmpty(defFromJSON.getTypeName())) {

				// typeName is looked up uppercased in DB_TYPES_NAMES, and an unknown name fails.
				// The Java type is derived from both the SQL type and the type name.
				final Integer sqlType = GenericDAOConstants.DB_TYPES_NAMES.get(defFromJSON.getTypeName().toUpperCase());
				if (sqlType == null) {
					throw new QueryAnalyzerException(
							"Result column '" + resultColumn.getName() + "' has unknow 'typeName' ('" + defFromJSON.getTypeName() + "') specified in query '" + queryDefinition.getName()
									+ "'");
				}

				resultColumn.setSqlType(sqlType);
				resultColumn.setJavaType(GenericDAOUtils.columnTypeToJavaType(sqlType, defFromJSON.getTypeName()));
				resultColumn.setTypeName(defFromJSON.getTypeName());
			}

			// The names customTemplate and lang are accepted only as String columns.
			if ("customTemplate".equals(resultColumn.getName()) && resultColumn.getJavaType() != String.class) {
				throw new QueryAnalyzerException("Result column definition with name '" + resultColumn.getName() + "' must be of type STRING! In query '" + queryDefinition.getName() + "'");
			}

			if ("lang".equals(resultColumn.getName()) && resultColumn.getJavaType() != String.class) {
				throw new QueryAnalyzerException("Result column definition with name '" + resultColumn.getName() + "' must be of type STRING! In query '" + queryDefinition.getName() + "'");
			}

			if (defFromJSON != null) {

				// Presentation properties come from the matching JSON entry. The no_convert data
				// format is rejected for result columns.
				resultColumn.setDataFormat(defFromJSON.getDataFormat());
				resultColumn.setDataFormatDynamicColumn(defFromJSON.getDataFormatDynamicColumn());
				resultColumn.setTexExportType(defFromJSON.getTexExportType());
				resultColumn.setJasperExportType(defFromJSON.getJasperExportType());
				resultColumn.setVisible(defFromJSON.isVisible());
				resultColumn.setNullToEmptyString(defFromJSON.isNullToEmptyString());
				resultColumn.setCommentCZ(defFromJSON.getCommentCZ());
				resultColumn.setCommentEN(defFromJSON.getCommentEN());
				resultColumn.setDetailCZ(defFromJSON.getDetailCZ());
				resultColumn.setDetailEN(defFromJSON.getDetailEN());

				if (defFromJSON.getDataFormat() == FormatConvertorsConstants.DataFormat.no_convert) {
					throw new QueryAnalyzerException(
							"Result column definition with name '" + resultColumn.getName() + "' has invalid data format '" + defFromJSON.getDataFormat() + "'! In query '" + queryDefinition.getName() + "'");
				}
			}
		}

		// kontrola definice result column v JSON casti

		for (QueryResultColumnDefinition jsonColumn : defFromJSONList) {
			// The second pass checks the JSON side. Each entry needs a name and must match a final
			// column by that name, so a JSON entry whose dbName matched nothing fails here.
			if (HelperFunctions.isEmpty(jsonColumn.getName())) {
				throw new QueryAnalyzerException("Result column definition has not 'sqlName' specified in query '" + queryDefinition.getName() + "'");
			}

			QueryResultColumnDefinition found = null;
			for (QueryResultColumnDefinition columnDefinition : queryDefinition.getResultColumnsList()) {
				if (jsonColumn.getName().equals(columnDefinition.getName())) {
					found = columnDefinition;
					break;
				}
			}
			if (found == null) {
				throw new QueryAnalyzerException("Result column definition with sqlName '" + jsonColumn.getName() + "' does not exist in query '" + queryDefinition.getName() + "'");
			}

			// dataFormatDynamicColumn must name an existing column of the final map whose Java
			// type is assignable to String.
			if (!HelperFunctions.isEmpty(jsonColumn.getDataFormatDynamicColumn())) {
				final QueryResultColumnDefinition found2 = queryDefinition.getResultColumns().get(jsonColumn.getDataFormatDynamicColumn());
				if (found2 == null) {
					throw new QueryAnalyzerException("Result column definition with sqlName '" + jsonColumn.getName() + "' defines dataFormatDynamicColumn='" + jsonColumn
							.getDataFormatDynamicColumn() + "' but column with this name does not exist in query '" + queryDefinition.getName() + "'");
				}
				if (!ClassUtils.isAssignable(String.class, found2.getJavaType())) {
					throw new QueryAnalyzerException("Result column definition with sqlName '" + jsonColumn.getName() + "' defines dataFormatDynamicColumn='" + jsonColumn
							.getDataFormatDynamicColumn() + "' but column with this name is not String/VARCHAR2 column!");
				}
			}
		}


		// An xmlResult query must return exactly one column whose Java type equals String; that
		// column is then flagged as the XML column.
		if (queryDefinition.getSettings().isXmlResult()) {

			String message = "Query with type 'xmlResult' must have single result column of type String in query '" + queryDefinition.getName() + "'";

			if (queryDefinition.getResultColumns().size() != 1) {
				throw new QueryAnalyzerException(message);
			}

			QueryResultColumnDefinition queryResultColumnDefinition = queryDefinition.getResultColumns().values().iterator().next();
			if (queryDefinition.getResultColumns().size() != 1 || !String.class.equals(queryResultColumnDefinition.getJavaType())) {
				throw new QueryAnalyzerException(message);
			}

			queryResultColumnDefinition.setXmlColumn(true);
		}
	}

	/**
	 * Zanalyzuje a zkontroluje definice subqueries dotazu a prida je do dotazu
	 */
	private void analyzeSubQueryDefinitions(QueryDefinition queryDefinition, QueryJSONDefinition queryJSONDefinition, QueryAnalyzerContext queryAnalyzerContext) throws QueryAnalyzerException,
			IOException {

		// Does nothing without JSON or without sub-queries. index is the 1-based position in the
		// JSON array and appears in the messages; null entries are skipped but still counted.
		if (queryJSONDefinition == null || queryJSONDefinition.getSubQueries() == null) {
			return;
		}

		int index = 0;
		for (SubQueryDefinition subQueryDefinition : queryJSONDefinition.getSubQueries()) {
			index++;
			if (subQueryDefinition == null) {
				continue;
			}

			// A DML query fails as soon as it has one non-null sub-query.
			if (queryDefinition.isUpdateQuery()) {
				throw new QueryAnalyzerException("DML query '" + queryDefinition.getName() + "' can not have any subqueries!");
			}

			if (HelperFunctions.isEmpty(subQueryDefinition.getQueryName())) {
				throw new QueryAnalyzerException(
						"Sub query defined as index '" + index + "' has not 'queryName' specified in query '" + queryDefinition.getName() + "'");
			}
			// The name is made absolute relative to the parent before analysis and written back
			// into the definition.
			subQueryDefinition.setQueryName(GenericDAOUtils.convertToAbsoluteQueryName(queryDefinition, subQueryDefinition.getQueryName()));

			if (subQueryDefinition.isExecuteBefore() && !HelperFunctions.isEmpty(subQueryDefinition.getColumnName())) {
				throw new QueryAnalyzerException("Sub query defined as index '" + index + "' is execute-before. I has 'columnName' specified, but it must be left empty. In query '"
						+ queryDefinition.getName() + "'");
			}
			// Kontrola "conditionColumnName"
			if (subQueryDefinition.getConditionColumnName() != null) {
				// conditionColumnName must name a parent parameter or result column. Sub-queries
				// are added one at a time below, so columns contributed by earlier entries in the
				// array already count.
				QueryParameterDefinition conditionParam = queryDefinition.getParameters().get(subQueryDefinition.getConditionColumnName());
				QueryResultColumnDefinition conditionResultColumn = queryDefinition.getResultColumns().get(subQueryDefinition.getConditionColumnName());
				if (conditionParam == null && conditionResultColumn == null) {
					throw new QueryAnalyzerException(
							"Sub query defined as index '" + index + "' is execute-before and has 'conditionColumnName' specified, but result column or parameter with this name '"
									+ subQueryDefinition.getConditionColumnName() + "' does not exist in the parent query. In query '" + queryDefinition.getName() + "'");
				}
			}
			// kontroly "singleLineJoined"
			if (!subQueryDefinition.isSingleLineJoined() && !subQueryDefinition.isExecuteBefore() && HelperFunctions.isEmpty(subQueryDefinition.getColumnName())) {
				// Mode rules: a sub-query that is neither executeBefore nor singleLineJoined needs
				// a columnName; a singleLineJoined one must not have one; and
				// singleLineJoinDelimiter is allowed only with singleLineJoined.
				throw new QueryAnalyzerException(
						"Sub query defined as index '" + index + "' has not 'columnName' specified in query '" + queryDefinition.getName() + "'");
			}
			if (subQueryDefinition.isSingleLineJoined() && !HelperFunctions.isEmpty(subQueryDefinition.getColumnName())) {
				throw new QueryAnalyzerException("Sub query defined as index '" + index + "' is singleLineJoined. I has 'columnName' specified, but it must be left empty. In query '"
						+ queryDefinition.getName() + "'");
			}
			if (!subQueryDefinition.isSingleLineJoined() && subQueryDefinition.getSingleLineJoinDelimiter() != null) {
				throw new QueryAnalyzerException(
						"Sub query defined as index '" + index + "' is not singleLineJoined but it has 'singleLineJoinDelimiter' specified. In query '" + queryDefinition
								.getName() + "'");
			}

			// inicializace nepovinnych map
			if (subQueryDefinition.getParameterNamesMapping() == null) {
				// Missing optional maps are replaced by empty ones, so addSubQueryToQuery can read
				// them without null checks.
				subQueryDefinition.setParameterNamesMapping(new HashMap<>());
			}
			if (subQueryDefinition.getGeneratedSumColumns() == null) {
				subQueryDefinition.setGeneratedSumColumns(new HashMap<>());
			}
			if (subQueryDefinition.getGeneratedCountColumns() == null) {
				subQueryDefinition.setGeneratedCountColumns(new HashMap<>());
			}

			// analyza sub-queries

			final QueryDefinition subQuery = internalAnalyzeQuery(subQueryDefinition.getQueryName(), queryAnalyzerContext, true);
			// Null means the sub-query was filtered out, for example as non-production or with
			// unreadable JSON in skip mode. Corrupted also covers a query still in progress higher
			// up the chain.
			if (subQuery == null) {
				throw new QueryAnalyzerException(
						"Sub query '" + subQueryDefinition.getQueryName() + "' is not marked as 'production' query or is invalid!");
			}
			if (subQuery.isCorruptedQuery()) {
				throw new QueryAnalyzerException("Sub query '" + subQueryDefinition.getQueryName() + "' is corrupted!");
			}

			subQueryDefinition.setQueryDefinition(subQuery);
			// subquery pro prilohy musi vracet jediny BLOB sloupec
			if ("appendedReports".equals(subQueryDefinition.getColumnName())) {
				// A sub-query bound to the "appendedReports" column must return exactly one
				// column, of SQL type BLOB.
				if (subQuery.getResultColumns().size() != 1 || subQuery.getResultColumns().values().iterator().next().getSqlType() != Types.BLOB) {
					throw new QueryAnalyzerException("Sub query '" + subQueryDefinition.getQueryName() + "' must contain single BLOB result column! (query: " + queryDefinition.getName() + ")");
				}
			}

			// Registered one at a time, so later sub-queries see the columns added by earlier
			// ones.
			addSubQueryToQuery(queryDefinition, subQueryDefinition);
		}
	}

	/**
	 * Prida zadane subquery do samotneho dotazu a kontroluje jeho parametry (datove typy).
	 */
	public void addSubQueryToQuery(QueryDefinition queryDefinition, SubQueryDefinition subQueryDefinition) throws QueryAnalyzerException {

		// Mutates the parent's result-column and parameter maps. It needs
		// subQueryDefinition.getQueryDefinition() to be set and parameterNamesMapping to be
		// non-null, both of which analyzeSubQueryDefinitions ensures.
		final Map<String, QueryResultColumnDefinition> resultColumns = queryDefinition.getResultColumns();
		final Map<String, QueryParameterDefinition> parameters = queryDefinition.getParameters();

		// Placement: executeBefore sub-queries go to their own list. A regular sub-query becomes a
		// result column named columnName. A singleLineJoined one is listed and has its columns
		// copied in below.
		if (subQueryDefinition.isExecuteBefore()) {
			queryDefinition.getExecuteBeforeSubqueries().add(subQueryDefinition);

		} else if (!subQueryDefinition.isSingleLineJoined()) {
			resultColumns.put(subQueryDefinition.getColumnName(), new QueryResultColumnDefinition(subQueryDefinition.getColumnName(), subQueryDefinition));
		} else {
			queryDefinition.getSingleLineSubqueries().add(subQueryDefinition);
		}

		// kontrola parametru - zda jsou odpovidajici -> stejneho jmena a typu
		for (QueryParameterDefinition parameterDefinition : subQueryDefinition.getQueryDefinition().getParametersList()) {

			// The mapping renames sub-query parameters to parent names. For example, the mapping
			// {"id":"studentId"} makes the sub-query parameter id bind to the parent's studentId.
			String paramName = parameterDefinition.getName();
			// podle mapovaciho seznamu v definici mam prevest jmena parametru dle sub-queries na jmena parametru aktualniho dotazu
			if (subQueryDefinition.getParameterNamesMapping().containsKey(paramName)) {
				paramName = subQueryDefinition.getParameterNamesMapping().get(paramName);
			}

			// parametr subquery se jmenuje stejne, jako nejaky jiny sloupec
			if (resultColumns.containsKey(paramName)
					// a zaroven neni before-subqueries
					&& !subQueryDefinition.isExecuteBefore()) {

				// For sub-queries that are not execute-before, a parent result column of the same
				// name takes precedence over a parent parameter. The sub-query parameter's type
				// must be assignable from the column's type, so a Number parameter accepts a
				// BigDecimal column but not the other way round.
				QueryResultColumnDefinition resultColumnDefinition = resultColumns.get(paramName);
				if (!parameterDefinition.getJavaType().isAssignableFrom(resultColumnDefinition.getJavaType())) {
					throw new QueryAnalyzerException("SubQuery parameters type mismatch. Query result column '" + resultColumnDefinition.getName() + "' type '" + resultColumnDefinition
							.getJavaType() + "', Subquery param '" + parameterDefinition.getName() + "' type '" + parameterDefinition.getJavaType() + "'. Query: '" + queryDefinition
							.getName() + "', SubQuery: '" + subQueryDefinition.getQueryDefinition().getName() + "'");
				}

			} else {
				if (parameters.containsKey(paramName)) {

					// When binding to a parent parameter the type must be compatible, and a
					// nullable parent parameter cannot feed a non-nullable sub-query parameter. A
					// successful match marks the parent parameter as used, which satisfies
					// checkQuery.
					QueryParameterDefinition param = parameters.get(paramName);
					if (!parameterDefinition.getJavaType().isAssignableFrom(param.getJavaType())) {
						throw new QueryAnalyzerException("SubQuery parameters type mismatch. Query param '" + param.getName() + "' type '" + param.getJavaType() + "', Subquery param '"
								+ parameterDefinition.getName() + "' type '" + parameterDefinition.getJavaType() + "'. Query: '" + queryDefinition.getName() + "', SubQuery: '"
								+ subQueryDefinition.getQueryDefinition().getName() + "'");
					}
					if (param.isCanBeNull() && !parameterDefinition.isCanBeNull()) {
						throw new QueryAnalyzerException("SubQuery parameters type mismatch. Query param '" + param.getName() + "' can be null , Subquery param '"
								+ parameterDefinition.getName() + "' can't be NULL. Query: '" + queryDefinition.getName() + "', SubQuery: '"
								+ subQueryDefinition.getQueryDefinition().getName() + "'");
					}

					// parametr z podquery najde shodu v parametrech hlavniho dotazu
					param.setUsedInQuery(true);

				} else {
					// With no matching parent column or parameter the sub-query cannot be fed.
					// Execute-before sub-queries can only bind to parent parameters.
					throw new QueryAnalyzerException("SubQuery parameters problem. Subquery param '" + parameterDefinition.getName() + "' is not defined in the main query" + (
							subQueryDefinition.isExecuteBefore() ? " (subquery is before-execute - it can't refer to result columns of parent query)" : "") + ": '"
							+ queryDefinition.getName() + "', SubQuery: '" + subQueryDefinition.getQueryDefinition().getName() + "'");
				}
			}
		}

		// single-line join
		if (subQueryDefinition.isSingleLineJoined()) {
			// Each sub-query column is copied into the parent; a name already present, including
			// one added earlier in this method, is rejected.
			for (QueryResultColumnDefinition resultColumnDefinition : subQueryDefinition.getQueryDefinition().getResultColumnsList()) {
				// sloupec subquery se jmenuje stejne, jako nejaky jiny sloupec
				if (resultColumns.containsKey(resultColumnDefinition.getName())) {
					throw new QueryAnalyzerException(
							"SubQuery singleLineJoined result column name '" + resultColumnDefinition.getName() + "' is already defined in query. Query: '" + queryDefinition
									.getName() + "', SubQuery: '" + subQueryDefinition.getQueryDefinition().getName() + "'");
				}
				resultColumns.put(resultColumnDefinition.getName(), new QueryResultColumnDefinition(resultColumnDefinition, true));
			}
		}

		// generovane sloupce SUM
		if (subQueryDefinition.getGeneratedSumColumns() != null) {
			// For generated sum columns, the key names the new column and the value names a
			// sub-query column, which must be numeric. Example: {"totalCredits":"credits"} adds
			// totalCredits as NUMERIC/BigDecimal.
			for (Map.Entry<String, String> entry : subQueryDefinition.getGeneratedSumColumns().entrySet()) {
				if (HelperFunctions.isEmpty(entry.getKey())) {
					throw new QueryAnalyzerException("SubQuery generated sum column name is not specified. Query: '" + queryDefinition.getName() + "', SubQuery: '"
							+ subQueryDefinition.getQueryDefinition().getName() + "'");
				}
				if (resultColumns.containsKey(entry.getKey())) {
					throw new QueryAnalyzerException(
							"SubQuery generated sum column name '" + entry.getKey() + "' is already defined in query. Query: '" + queryDefinition.getName() + "', SubQuery: '"
									+ subQueryDefinition.getQueryDefinition().getName() + "'");
				}
				QueryResultColumnDefinition resultColumnDefinition = subQueryDefinition.getQueryDefinition().getResultColumns().get(entry.getValue());
				if (resultColumnDefinition == null) {
					throw new QueryAnalyzerException(
							"SubQuery generated sum column name '" + entry.getKey() + "' references to unknown sub-query column name '" + entry.getValue() + "'. Query: '" + queryDefinition
									.getName() + "', SubQuery: '" + subQueryDefinition.getQueryDefinition().getName() + "'");
				}
				if (!ClassUtils.isAssignable(Number.class, resultColumnDefinition.getJavaType())) {
					throw new QueryAnalyzerException(
							"SubQuery generated sum column type mismatch, it must refer to column of NUMERIC type, actual column type is '" + resultColumnDefinition
									.getJavaType() + "', column name: '" + resultColumnDefinition.getName() + "'. Query: '" + queryDefinition.getName() + "', SubQuery: '"
									+ subQueryDefinition.getQueryDefinition().getName() + "'");
				}

				resultColumns
						.put(entry.getKey(), new QueryResultColumnDefinition(entry.getKey(), entry.getKey(), Types.NUMERIC, BigDecimal.class, true, true));
			}
		}

		// generovane sloupce COUNT
		if (subQueryDefinition.getGeneratedCountColumns() != null) {
			// For generated count columns the referenced sub-query column may be of any type; the
			// generated column is NUMERIC/Integer.
			for (Map.Entry<String, String> entry : subQueryDefinition.getGeneratedCountColumns().entrySet()) {
				if (HelperFunctions.isEmpty(entry.getKey())) {
					throw new QueryAnalyzerException("SubQuery generated COUNT column name is not specified. Query: '" + queryDefinition.getName() + "', SubQuery: '"
							+ subQueryDefinition.getQueryDefinition().getName() + "'");
				}
				if (resultColumns.containsKey(entry.getKey())) {
					throw new QueryAnalyzerException(
							"SubQuery generated COUNT column name '" + entry.getKey() + "' is already defined in query. Query: '" + queryDefinition.getName() + "', SubQuery: '"
									+ subQueryDefinition.getQueryDefinition().getName() + "'");
				}
				QueryResultColumnDefinition resultColumnDefinition = subQueryDefinition.getQueryDefinition().getResultColumns().get(entry.getValue());
				if (resultColumnDefinition == null) {
					throw new QueryAnalyzerException(
							"SubQuery generated COUNT column name '" + entry.getKey() + "' references to unknown sub-query column name '" + entry.getValue() + "'. Query: '" + queryDefinition
									.getName() + "', SubQuery: '" + subQueryDefinition.getQueryDefinition().getName() + "'");
				}
				resultColumns.put(entry.getKey(), new QueryResultColumnDefinition(entry.getKey(), entry.getKey(), Types.NUMERIC, Integer.class, true, true));
			}
		}
	}

	/**
	 * Zvaliduje parametry dotazu vuci JSON definici parametru
	 */
	private void analyzeQueryParams(QueryDefinition queryDefinition, String fullQueryForAnalysis, QueryJSONDefinition queryJSONDefinition, QueryAnalyzerContext queryAnalyzerContext)
			throws QueryAnalyzerException, IOException {

		// Collects the distinct named parameters of the expanded SQL. Each one must have exactly
		// one non-reference JSON definition, and that definition is marked as used.
		final ParsedSql parsedSql = NamedParameterUtils.parseSqlStatement(fullQueryForAnalysis);
		List<SqlParameter> sqlParameters = NamedParameterUtils.buildSqlParameterList(parsedSql, EMPTY_PARAM_SOURCE);
		// nazvy parametru s prefixem "list_" beru bez tohoto prefixu
		final List<String> parameterNames = new ArrayList<>(sqlParameters.size());

		for (SqlParameter sqlParameter : sqlParameters) {

			String sqlParameterName = sqlParameter.getName();
			// The list_ prefix is dropped. For example, ":list_ids" and ":ids" both yield "ids",
			// which is recorded only once.
			if (sqlParameterName != null && sqlParameterName.startsWith("list_")) {
				sqlParameterName = StringUtils.substring(sqlParameterName, "list_".length());
			}
			if (!parameterNames.contains(sqlParameterName)) {
				parameterNames.add(sqlParameterName);
			}
		}

		for (String parameterName : parameterNames) {

			QueryParameterDefinition queryParameterDefinition = null;

			// zajistim, aby mi nebyl jeden parametr definovan multiple krat
			if (queryJSONDefinition != null && queryJSONDefinition.getParameters() != null) {
				// Fragment-reference entries are skipped. A non-reference entry without a name
				// fails here, but only when the SQL has at least one named parameter, since this
				// loop runs once per SQL parameter name.
				for (QueryParameterDefinition par : queryJSONDefinition.getParameters()) {
					// odkazy na fragmenty preskakuji
					if (HelperFunctions.isEmpty(par.getFragment())) {
						if (HelperFunctions.isEmpty(par.getName())) {
							throw new QueryAnalyzerException("Parameter defined in query '" + queryDefinition.getName() + "' is missing 'name'!");
						}
						if (par.getName().equals(parameterName)) {
							if (queryParameterDefinition != null) {
								throw new QueryAnalyzerException("Parameter '" + par.getName() + "' is defined multiple times in query '" + queryDefinition.getName() + "'!");
							}
							queryParameterDefinition = par;
						}
					}
				}
			}

			if (queryParameterDefinition == null) {
				throw new QueryAnalyzerException("Parameter '" + parameterName + "' is not defined in query '" + queryDefinition.getName() + "'");
			}

			queryParameterDefinition.setUsedInQuery(true);
		}

		// The second pass registers every non-reference JSON parameter, used or not, so that
		// checkQuery can report the unused ones.
		if (queryJSONDefinition != null && queryJSONDefinition.getParameters() != null) {

			// kontroluje, zda vsechny definice parametru v poradi maji jmeno a definovany datovy typ
			// ignorujeme parametry z fragmentu
			for (int i = 0; i < queryJSONDefinition.getParameters().length; i++) {
				QueryParameterDefinition queryParameterDefinition = queryJSONDefinition.getParameters()[i];

				if (HelperFunctions.isEmpty(queryParameterDefinition.getFragment())) {
					String parameterName = queryParameterDefinition.getName();
					// A section divider attaches to the next non-reference entry and is keyed by
					// that entry's name; a divider with no such entry after it is dropped.
					// Example: [divider, ref(F), p] yields a section keyed "p".
					if (queryParameterDefinition.isSectionDivider()) {
						// najdu nasledujici parametr, pred kterym sekce zacina
						QueryParameterDefinition predKterymJsem = null;
						for (int j = i + 1; j < queryJSONDefinition.getParameters().length; j++) {
							QueryParameterDefinition par2 = queryJSONDefinition.getParameters()[j];
							if (HelperFunctions.isEmpty(par2.getFragment())) {
								predKterymJsem = par2;
								break;
							}
						}

						// pokud se nenajde parametr, pred kterym by mela sekce byt, preskakuju nastaveni
						if (predKterymJsem == null) {
							continue;
						}

						// pridam definici sekce
						final QueryParameterSectionDefinition sectionDefinition = new QueryParameterSectionDefinition(predKterymJsem.getName(), queryParameterDefinition);
						queryDefinition.getParameterSections().put(sectionDefinition.getBeforeParameterName(), sectionDefinition);
						continue;
					}

					// Every registered parameter needs a typeName, which is resolved uppercased
					// through DB_TYPES_NAMES the same way as for result columns.
					if (HelperFunctions.isEmpty(queryParameterDefinition.getTypeName())) {
						throw new QueryAnalyzerException("Parameter '" + parameterName + "' has not 'typeName' specified in query '" + queryDefinition.getName() + "'");
					}

					final Integer sqlType = GenericDAOConstants.DB_TYPES_NAMES.get(queryParameterDefinition.getTypeName().toUpperCase());
					if (sqlType == null) {
						throw new QueryAnalyzerException(
								"Parameter '" + parameterName + "' has unknown 'typeName' ('" + queryParameterDefinition.getTypeName() + "') specified in query '" + queryDefinition.getName()
										+ "'");
					}

					// A hidden parameter that cannot be null must get its value from either
					// alwaysUseValue or defaultValue.
					if (!queryParameterDefinition.isVisible() && !queryParameterDefinition.isCanBeNull() && queryParameterDefinition.getAlwaysUseValueParameterValue() == null && queryParameterDefinition
							.getDefaultValueParameterValue() == null) {
						throw new QueryAnalyzerException("Parameter '" + parameterName + "' is invisible, can not be null but there is not specefied either " +
								"defaultValue or alwaysUseValue in query '" + queryDefinition.getName() + "'");
					}

					// Both literals are parsed now, so a bad value fails analysis with the
					// parameter and the query named.
					if (queryParameterDefinition.getAlwaysUseValueParameterValue() != null) {
						try {
							queryParameterDefinition.getAlwaysUseValueParameterValue().parse();
						} catch (Exception e) {
							logger.error("Parameter parse error", e);
							throw new QueryAnalyzerException("Parameter always-use value '" + parameterName + "' specified in query '" + queryDefinition.getName() + "' (value='"
									+ queryParameterDefinition.getAlwaysUseValue() + "') parse error: " + e.getMessage());
						}
					}

					if (queryParameterDefinition.getDefaultValueParameterValue() != null) {
						try {
							queryParameterDefinition.getDefaultValueParameterValue().parse();
						} catch (Exception e) {
							logger.error("Parameter parse error", e);
							throw new QueryAnalyzerException("Parameter default value '" + parameterName + "' specified in query '" + queryDefinition.getName() + "' (value='"
									+ queryParameterDefinition.getDefaultValue() + "') parse error: " + e.getMessage());
						}
					}

					// Registered under its name; a later entry with the same name replaces an
					// earlier one. Duplicates of names used in the SQL were already rejected
					// above.
					queryParameterDefinition.setSqlType(sqlType);
					queryParameterDefinition.setJavaType(GenericDAOUtils.columnTypeToJavaType(sqlType, queryParameterDefinition.getTypeName()));
					queryDefinition.getParameters().put(parameterName, queryParameterDefinition);
				}

			}

			// kazdy parametr, co obsahuje true konvertuju, aby mel nastaven nazev stejny jak parametr
			for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
				// A value of "true" in any case becomes the parameter's own name. For example,
				// parameter "year" with copyToResultColumn "TRUE" adds a result column "year" in
				// analyzeResultColumns.
				if ("true".equalsIgnoreCase(parameterDefinition.getCopyToResultColumn())) {
					parameterDefinition.setCopyToResultColumn(parameterDefinition.getName());
				}
			}
		}
	}

	/**
	 * Final consistency checks, run once parameters, columns and sub-queries have all been
	 * analyzed.
	 */
	private void checkQuery(QueryDefinition queryDefinition, QueryJSONDefinition queryJSONDefinition) throws QueryAnalyzerException {

		if (queryJSONDefinition != null && queryJSONDefinition.getParameters() != null) {

			// kontroluje, zda jsou vsechny definovane parametry pouzite
			// ignorujeme parametry z fragmentu
			for (QueryParameterDefinition queryParameterDefinition : queryJSONDefinition.getParameters()) {

				if (HelperFunctions.isEmpty(queryParameterDefinition.getFragment()) && !queryParameterDefinition.isSectionDivider()) {
					String parameterName = queryParameterDefinition.getName();
					// A declared parameter counts as unused when neither the SQL nor any sub-query
					// binds it. Parameters with checkParamUsage off, and those copied to a result
					// column, are exempt.
					final QueryParameterDefinition qPar = queryDefinition.getParameters().get(parameterName);
					// pokud parametr neexistuje nebo se nepouziva, tak je chyba
					if (qPar == null || (!qPar.isUsedInQuery() && qPar.isCheckParamUsage() && StringUtils.isEmpty(qPar.getCopyToResultColumn()))) {
						throw new QueryAnalyzerException("Parameter '" + parameterName + "' is defined but not used in query '" + queryDefinition.getName() + "' or it's subqueries.");
					}
				}
			}
		}

		// kontrola podminenych dotazu - dosadim "fiktivni" hodnoty parametru a otestuji sestaveni dotazu
		if (queryDefinition.getAnalyzedSqlQuery().containsConditionalParts()) {
			try {
				// The conditional SQL is assembled once with placeholder values, so errors raised
				// while building the executable SQL surface during analysis.
				queryDefinition.getAnalyzedSqlQuery().getQueryForExecution(new FiktivniSqlParameterSource(queryDefinition));
			} catch (Exception e) {
				throw new QueryAnalyzerException("Exception when testing conditional query '" + queryDefinition.getName() + "'. Error: " + e.getMessage(), e);
			}
		}

		for (QueryParameterDefinition queryParameterDefinition : queryDefinition.getParametersList()) {
			// Every parameter name and result column name must pass checkJavaIdentifier.
			if (!checkJavaIdentifier(queryParameterDefinition.getName())) {
				throw new QueryAnalyzerException("Parameter name '" + queryParameterDefinition.getName() + "' in query '" + queryDefinition.getName()
						+ "' is invalid - must reflect Java Identifier conventions.");
			}
		}

		for (QueryResultColumnDefinition resultColumnDefinition : queryDefinition.getResultColumnsList()) {
			if (!checkJavaIdentifier(resultColumnDefinition.getName())) {
				throw new QueryAnalyzerException("Result column name '" + resultColumnDefinition.getName() + "' in query '" + queryDefinition.getName()
						+ "' is invalid - must reflect Java Identifier conventions.");
			}
		}

		// popisnyResultColumn is optional, but when it is set it must name an existing column
		// assignable to String.
		final String popisnyResultColumn = queryDefinition.getSettings().getPopisnyResultColumn();
		if (popisnyResultColumn != null) {
			final QueryResultColumnDefinition columnDefinition = queryDefinition.getResultColumns().get(popisnyResultColumn);
			if (columnDefinition == null) {
				throw new QueryAnalyzerException("Result column name '" + popisnyResultColumn + "' in query '" + queryDefinition.getName() + "' does not exist (is specified as 'popisnyResultColumn').");
			}
			if (!ClassUtils.isAssignable(String.class, columnDefinition.getJavaType())) {
				throw new QueryAnalyzerException("Result column name '" + popisnyResultColumn + "' in query '" + queryDefinition.getName() + "' must be VARCHAR (is specified as 'popisnyResultColumn').");
			}

		}

	}

	private void analyzeQueryWebService(QueryDefinition queryDefinition, QueryJSONDefinition queryJSONDefinition) throws QueryAnalyzerException {

		// Skipped without a web-service definition and for xmlResult queries, so neither kind is
		// validated or attached here.
		if (queryJSONDefinition == null || queryJSONDefinition.getWebService() == null) {
			return;
		}
		if (queryDefinition.getSettings().isXmlResult()) {
			return;
		}

		final QueryWebServiceDefinition webServiceDefinition = queryJSONDefinition.getWebService();
		final QueryCategory queryCategory = queryDefinition.getQueryCategory();

		// validace endpointu:
		if (HelperFunctions.isEmpty(webServiceDefinition.getEndpointName())) {
			if (queryCategory == null || HelperFunctions.isEmpty(queryCategory.getWsEndpointName())) {
				throw new QueryAnalyzerException("Webservice endpoint name is not specified in query '" + queryDefinition.getName() + "'");
			} else {
				webServiceDefinition.setEndpointName(queryCategory.getWsEndpointName());
			}
		}
		// validace service
		if (HelperFunctions.isEmpty(webServiceDefinition.getServiceName())) {
			throw new QueryAnalyzerException("Webservice service name is not specified in query '" + queryDefinition.getName() + "'");
		}

		// validace stringu
		if (HelperFunctions.isEmpty(queryDefinition.getSettings().getCaptionCZ())) {
			// A web-service query also needs a non-empty captionCZ and commentCZ in its settings.
			throw new QueryAnalyzerException("Query caption CZ is not specified in query (it must be present for webservice) '" + queryDefinition.getName() + "'");
		}

		if (HelperFunctions.isEmpty(queryDefinition.getSettings().getCommentCZ())) {
			throw new QueryAnalyzerException("Query comment CZ is not specified in query (it must be present for webservice) '" + queryDefinition.getName() + "'");
		}

		// validace roli
		if (queryDefinition.getSettings().isAuthByParentQuery()) {
			// Roles must be set explicitly; the parent-query default is not accepted for a web
			// service.
			throw new QueryAnalyzerException("Query roles is set to default, but it must be present for webservice '" + queryDefinition.getName() + "'");
		}

		queryDefinition.setQueryWebServiceDefinition(webServiceDefinition);
	}

	private void analyzeQueryCiselnik(QueryDefinition queryDefinition, QueryJSONDefinition queryJSONDefinition) throws QueryAnalyzerException {

		if (queryJSONDefinition == null || queryJSONDefinition.getCiselnik() == null) {
			return;
		}

		final QueryCiselnikDefinition queryCiselnikDefinition = queryJSONDefinition.getCiselnik();

		// A ciselnik query needs a name, isUseStagPortal set to true, no parameters and no
		// conditional parts.
		if (HelperFunctions.isEmpty(queryCiselnikDefinition.getCiselnik())) {
			throw new QueryAnalyzerException("Ciselnik name is not specified in query '" + queryDefinition.getName() + "'");
		}

		if (!queryJSONDefinition.getSettings().isUseStagPortal()) {
			throw new QueryAnalyzerException("Ciselnik query must has setting 'useStagPortal' set to true! In query '" + queryDefinition.getName() + "'");
		}

		if (queryJSONDefinition.getParameters() != null && queryJSONDefinition.getParameters().length > 0) {
			throw new QueryAnalyzerException("Ciselnik query must not have any parameters! In query '" + queryDefinition.getName() + "'");
		}

		if (queryDefinition.getAnalyzedSqlQuery().containsConditionalParts()) {
			throw new QueryAnalyzerException("Ciselnik query must not have any conditional parts! In query '" + queryDefinition.getName() + "'");
		}

		// Stores the full analysis SQL, which begins with the "-- <name>" line added by
		// analyzeConditionalQuery.
		queryCiselnikDefinition.setSqlQuery(queryDefinition.getAnalyzedSqlQuery().getFullQueryForAnalysis());

		queryDefinition.setQueryCiselnikDefinition(queryCiselnikDefinition);
	}

	/**
	 * Tests each char index with codePointAt. Examples: "_x1" passes, while "1abc" (bad start),
	 * "a-b" (bad part) and an empty or null name fail.
	 */
	private boolean checkJavaIdentifier(String identifier) {
		if (HelperFunctions.isEmpty(identifier)) {
			return false;
		}

		if (!Character.isJavaIdentifierStart(identifier.codePointAt(0))) {
			return false;
		}

		int length = identifier.length();
		for (int i = 1; i < length; i++) {
			if (!Character.isJavaIdentifierPart(identifier.codePointAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Metoda odstrani uvodni "--" z radku, ktere jimi (po oriznuti mezer) zacinaji, a vynecha prazdne radky
	 */
	private String removeCommentsFromLineStarts(String text) {
		// Null gives an empty string. Example: "  -- {\n--\n  \"a\": 1\n" becomes " {\n  \"a\":
		// 1\n".
		if (text == null) {
			return "";
		}

		final Scanner sc = new Scanner(text);
		final StringBuilder sb = new StringBuilder(1024);
		while (sc.hasNextLine()) {
			String s = sc.nextLine();
			final String sTrim = s.trim();
			// Only lines that start with "--" after trimming are changed, and they lose both their
			// leading whitespace and the two dashes. Other lines are kept untouched. Only truly
			// empty lines are dropped, so a whitespace-only line stays.
			if (sTrim.startsWith("--")) {
				s = sTrim.length() > 2 ? sTrim.substring(2) : "";
			}
			if (s.length() > 0) {
				sb.append(s);
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Gives checkQuery placeholder values for building conditional SQL; hasValue is true only for
	 * parameters registered on the query.
	 */
	private static class FiktivniSqlParameterSource extends AbstractSqlParameterSource {

		private final QueryDefinition queryDefinition;

		private FiktivniSqlParameterSource(QueryDefinition queryDefinition) {
			this.queryDefinition = queryDefinition;
		}

		@Override
		public boolean hasValue(String paramName) {
			return queryDefinition.getParameters().containsKey(paramName);
		}

		@Override
		public Object getValue(String paramName) throws IllegalArgumentException {
			QueryParameterDefinition parameterDefinition = queryDefinition.getParameters().get(paramName);
			// The value comes from DB_TYPES_FIKTIVNI_HODNOTY by the parameter's SQL type, falling
			// back to the VARCHAR entry. A parameter used in an IN statement gets a one-element
			// list, so list expansion receives a collection.
			Object value = GenericDAOConstants.DB_TYPES_FIKTIVNI_HODNOTY.get(parameterDefinition.getSqlType());
			if (value == null) {
				value = GenericDAOConstants.DB_TYPES_FIKTIVNI_HODNOTY.get(Types.VARCHAR);
			}
			if (parameterDefinition.isUsedInInStatement()) {
				final List list = new ArrayList<>(1);
				list.add(value);
				value = list;
			}
			return value;
		}
	}

	/**
	 * Builds the error window by walking back from the error offset to the second newline, which
	 * is included, and forward to the end of the line, then adds a caret row. Example: for
	 * "a\nbc\nde" with offset 6 and column 2 it returns "\nbc\nde\n ^\n".
	 */
	private String getHighlightedPartOfCode(String code, long charOffset, long columnIndex) {

		try {
			int startIndex = (int) charOffset;
			// jdu od pozice chyby nazpet az po druhy konec radku = pocatek okenka
			int radek = 2;
			while (startIndex > 0 && radek > 0) {
				if (startIndex < code.length() && code.charAt(startIndex) == '\n') {
					radek--;
					if (radek == 0) {
						break;
					}
				}
				startIndex--;
			}

			// jdu od pozice chyby dopredu az po konec radku
			int endIndex = (int) charOffset;
			while (endIndex < code.length()) {
				if (endIndex < code.length() && code.charAt(endIndex) == '\n') {
					break;
				}
				endIndex++;
			}

			final StringBuilder sb = new StringBuilder(code.substring(startIndex, endIndex));
			sb.append("\n");
			for (int i = 1; i < columnIndex; i++) {
				sb.append(" ");
			}
			sb.append("^");
			sb.append("\n");

			return sb.toString();
		} catch (Exception e) {
			// Any failure, such as an out-of-range offset, falls back to the whole JSON text
			// followed by the raw position numbers.
			logger.error("Chyba pri zjistovani zvyraznene casti JSON kodu, JSON:'" + code + "', charOffset: " + charOffset + ", columnIndex: " + columnIndex, e);
			return code + ", pozice znaku s chybou: " + charOffset + ", cislo sloupce: " + columnIndex;
		}
	}

	public void setDataSource(DataSource dataSource) {
		// The analysis procedure takes this template on first use and is not rebuilt afterwards,
		// so this must run before the first SELECT is analyzed.
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public String getTableColumnComment(String schema, String tableName, String columnName) {
		// Reads a single column comment from the ALL_COL_COMMENTS view.
		// DataAccessUtils.singleResult gives null when there is no row and throws when there is
		// more than one.
		String sql = "select COMMENTS from ALL_COL_COMMENTS where owner = :schema and TABLE_NAME = :tableName and COLUMN_NAME = :columnName";
		return DataAccessUtils.singleResult(jdbcTemplate.queryForList(sql, new Object[]{schema, tableName, columnName}, String.class));
	}

	public AnalyzujSqlStoredProcedure getAnalyzujSqlStoredProcedure() {
		// Created lazily from the current jdbcTemplate and then cached, so setting a different
		// DataSource later does not change the procedure already built.
		if (analyzujSqlStoredProcedure == null) {
			analyzujSqlStoredProcedure = new AnalyzujSqlStoredProcedure(jdbcTemplate);
		}
		return analyzujSqlStoredProcedure;
	}

	/**
	 * Required dependency, used by internalAnalyzeQuery to resolve each query's SQL and JSON
	 * resources.
	 */
	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	/**
	 * Required dependency, used by analyzeQuerySettings for category lookups.
	 */
	@Required
	public void setQueryCategories(QueryCategories queryCategories) {
		this.queryCategories = queryCategories;
	}

}
