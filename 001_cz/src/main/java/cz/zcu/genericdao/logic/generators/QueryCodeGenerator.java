/*
 * Renders FreeMarker templates ("generators") named by each query definition and can write each
 * rendered result to a file. afterPropertiesSet must run first: it builds the Configuration and
 * chooses where templates are found, either a filesystem directory under sqlQueriesModulePath on a
 * development machine or the classpath otherwise. generateCodeForQueries resolves each query's
 * templates through getSablony and renders them through runTemplate, either once per query or once
 * per group of queries that share an attribute value. Failures are collected and returned rather
 * than thrown. When no failure occurred, settings files of queries marked "once" are rewritten to
 * "none".
 */
package cz.zcu.genericdao.logic.generators;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.CommonUtils;

import freemarker.core.Environment;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateScalarModel;
import freemarker.template.Version;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class QueryCodeGenerator implements InitializingBean, ApplicationContextAware {
	private static final Logger logger = Logger.getLogger(QueryCodeGenerator.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Nahrada "generate": "once" za "generate": "none" v JSON souboru s nastavenim dotazu po uspesnem vygenerovani. */
	public static final String REPLACE_GENERATE_ONCE_FROM = "\"generate\"(\\s*):(\\s*)\"once\"";
	/**
	 * The pattern allows any whitespace around the colon, and the replacement uses one fixed
	 * spacing, so "generate" :  "once" becomes "generate": "none".
	 */
	public static final String REPLACE_GENERATE_ONCE_TO = "\"generate\": \"none\"";

	/**
	 * Serves both as the root directory of the template loader and as the marker that getSablony
	 * cuts resource paths at to get template names.
	 */
	private static final String GENERATORY_DIR = "/generators";
	private Configuration configuration;
	/**
	 * The "classpath*:" prefix makes getResources search every classpath root; afterPropertiesSet
	 * replaces it with a "file:" prefix on a development machine.
	 */
	private String generatoryLocation = "classpath*:";
	/**
	 * Has indentation enabled and is used only to re-format JSON output in runTemplate.
	 */
	private static final ObjectMapper MY_FORMATTING_OBJECT_MAPPER = new ObjectMapper();
	private static final BeansWrapper WRAPPER;
	private static final TemplateModel STATICS;

	private QueryRepository queryRepository;

	static {
		MY_FORMATTING_OBJECT_MAPPER.enable(SerializationFeature.INDENT_OUTPUT);
		// Initialise the static models:
		WRAPPER = new BeansWrapper(new Version(2, 3, 27));
		// Static models are exposed to templates as "statics", so a template can call static
		// methods of a class looked up by its name.
		STATICS = WRAPPER.getStaticModels();
	}

	/**
	 * The parent of this directory is the base for output files in runTemplate, and on a
	 * development machine it also holds the template directory.
	 */
	private String sqlQueriesModulePath;

	@Override
	public void afterPropertiesSet() {
		// create a fresh configuration ...
		configuration = new Configuration(Configuration.VERSION_2_3_31);
		configuration.setDefaultEncoding("UTF-8");
		// Rethrowing makes template errors surface as exceptions, which end up in the returned
		// error list instead of being written into the output.
		configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

		// Both the resource pattern prefix and the template loader point at the same filesystem
		// directory, so the names derived in getSablony resolve against the files that were
		// matched.
		if (CommonUtils.isDevelopmentMachine()) {
			// hledam tam, kde jsou sablony v projektu definovane jako zdrojove soubory...
			generatoryLocation = "file:" + new File(sqlQueriesModulePath, GENERATORY_DIR).getAbsolutePath();
			// inicializace je trochu jina - nemohu pouzit ClassForTemplateLoading, pokud je sablona vypreparovana jako
			// zdrojovy soubor projektu
			try {
				configuration.setDirectoryForTemplateLoading(new File(sqlQueriesModulePath, GENERATORY_DIR).getAbsoluteFile());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		} else {
			// Template names are resolved relative to /generators on this class's classpath.
			configuration.setClassForTemplateLoading(getClass(), GENERATORY_DIR);
		}
	}

	/**
	 * Zavola generatory (sablony) pro zadane dotazy a pripadne ulozi jejich vysledek do souboru.
	 * @param allQueriesInRepository vsechny dotazy z repozitare
	 * @return seznam chyb, jestli pri generovani kodu k dotazum nejake chyby nastaly
	 */
	public List<CodeGenerateCallError> generateCodeForQueries(Collection<QueryDefinition> allQueriesInRepository) {
		// vyfiltruji jen plne analyzovane dotazy s generatory, jejichz hodnota generate je v GENERATE_NYNI
		List<QueryDefinition> queriesForGenerators = allQueriesInRepository.stream()
				.filter(queryDefinition -> !HelperFunctions.isEmpty(queryDefinition.getGenerators()) && queryDefinition.isFullyAnalyzed() && queryDefinition.getGenerate() != null
						&& GenericDAOConstants.GENERATE_NYNI.contains(StringUtils.lowerCase(queryDefinition.getGenerate())))
				.toList();
		// Only an exact lowercase "once" is recorded here at the end of the loop, while the filter
		// above compares the lowercased value.
		List<QueryDefinition> queriesGenerateOnce = new ArrayList<>();

		// sablona -> vlastnost -> hodnota -> vsechny dotazy s takovouto hodnotou vlastnosti
		Map<TemplateForStore, Map<String, Map<Object, List<QueryDefinition>>>> grupovanaVolani = new HashMap<>();

		List<CodeGenerateCallError> errors = new ArrayList<>();

		// With nothing to generate, an empty error list is returned and no files are touched.
		if (queriesForGenerators.isEmpty()) {
			logger.info("Generatory se pro zadne dotazy nevolaji...");
			return errors;
		}

		logger.info("Budeme volat generatory pro tyto SQL dotazy: " + queriesForGenerators.stream()
				.map(QueryDefinition::getName)
				.collect(Collectors.joining(", ")));
		for (QueryDefinition queryDefinition : queriesForGenerators) {
			List<Template> sablony = null;
			try {
				// A lookup failure is recorded with a null template, and the query is skipped
				// entirely, so it is also never added to queriesGenerateOnce.
				sablony = getSablony(queryDefinition);
			} catch (IOException e) {
				errors.add(new CodeGenerateCallError(List.of(queryDefinition), null, e));
				continue;
			}
			// pokud se ma sablona provolat PER dotaz, zde ji provolam...
			for (Template template : sablony) {
				String atribut = getSablonaGroupByAtribut(template);
				// A template without groupByAttribute is rendered right away, with the single
				// query bound to "query".
				if (atribut == null) {
					Map<String, Object> rootMap = new HashMap<>();
					rootMap.put("query", queryDefinition);
					try {
						runTemplate(template, rootMap);
					} catch (Exception e) {
						errors.add(new CodeGenerateCallError(List.of(queryDefinition), template, e));
					}
				} else {
					Object hodnota = queryDefinition.getAttributes().get(atribut);
					// A query without the grouping attribute is not rendered by this template at
					// all.
					if (hodnota == null) {
						continue;
					}
					// sablonu zapamatuju do mapy a dotaz zaradim podle hodnoty atributu
					TemplateForStore templateForStore = new TemplateForStore(template);
					if (!grupovanaVolani.containsKey(templateForStore)) {
						grupovanaVolani.put(templateForStore, new HashMap<>());
					}
					Map<String, Map<Object, List<QueryDefinition>>> volaniSablony = grupovanaVolani.get(templateForStore);
					if (!volaniSablony.containsKey(atribut)) {
						volaniSablony.put(atribut, new HashMap<>());
					}
					Map<Object, List<QueryDefinition>> hodnoty = volaniSablony.get(atribut);
					if (!hodnoty.containsKey(hodnota)) {
						hodnoty.put(hodnota, new ArrayList<>());
					}
					hodnoty.get(hodnota).add(queryDefinition);
				}
			}
			// jestli jsem mel generate=once, tak tady si poznamenam, ze jsem mu to uz udelal...
			if ("once".equals(queryDefinition.getGenerate())) {
				queriesGenerateOnce.add(queryDefinition);
			}
		}

		// sablony seskupene podle hodnoty atributu volam jednou pro kazdou skupinu dotazu
		for (Map.Entry<TemplateForStore, Map<String, Map<Object, List<QueryDefinition>>>> sablonaEntry : grupovanaVolani.entrySet()) {
			for (Map.Entry<String, Map<Object, List<QueryDefinition>>> entry : sablonaEntry.getValue().entrySet()) {
				for (Map.Entry<Object, List<QueryDefinition>> entryIn : entry.getValue().entrySet()) {
					Map<String, Object> rootMap = new HashMap<>();
					rootMap.put("attributeName", entry.getKey());
					rootMap.put("attributeValue", entryIn.getKey());
					// The value is also bound under the attribute's own name. For attribute
					// "module" with value "a", the template sees module="a" besides attributeName
					// and attributeValue.
					rootMap.put(entry.getKey(), entryIn.getKey());
					rootMap.put("queryDefinitions", entryIn.getValue());
					Template template = sablonaEntry.getKey().getTemplate();
					try {
						runTemplate(template, rootMap);
					} catch (Exception e) {
						errors.add(new CodeGenerateCallError(entryIn.getValue(), template, e));
					}
				}
			}
		}

		// maji-li nektere dotazy "once" a generatory probehly bez chyb, rusim jim ten parametr v jejich JSON souboru
		if (errors.isEmpty() && !queriesGenerateOnce.isEmpty()) {
			for (QueryDefinition queryDefinition : queriesGenerateOnce) {
				try {
					Resource queryJSONSettingsFile = queryRepository.getJSONSettingsFileForQuery(queryDefinition.getName());
					// A query without a settings file is silently skipped. A resource that is not
					// a plain file makes getFile throw, and this is recorded as an error.
					if (queryJSONSettingsFile != null) {
						// zruseni generate=once
						File file = queryJSONSettingsFile.getFile();
						String fileContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
						String replacedContent = RegExUtils.replaceAll(fileContent, REPLACE_GENERATE_ONCE_FROM, REPLACE_GENERATE_ONCE_TO);
						// The file is written only when the pattern actually matched.
						if (!StringUtils.equals(fileContent, replacedContent)) {
							FileUtils.write(file, replacedContent, StandardCharsets.UTF_8);
							logger.info("Rusim generate=once v souboru " + file.getAbsolutePath());
						}
					}
				} catch (Exception e) {
					errors.add(new CodeGenerateCallError(List.of(queryDefinition), null,
							new RuntimeException("Could not alter JSON settings file for " + queryDefinition.getName(), e)));
				}
			}
		}

		return errors;
	}

	/**
	 * The query list has one query for per-query, lookup and rewrite failures, and the whole group
	 * for grouped runs. The template is null when the failure happened before a template was known
	 * or while rewriting a settings file.
	 */
	public static class CodeGenerateCallError {
		private List<QueryDefinition> queryDefinitions;
		private final Template template;
		private Exception e;

		public CodeGenerateCallError(List<QueryDefinition> queryDefinitions, Template template, Exception e) {
			this.queryDefinitions = queryDefinitions;
			this.template = template;
			this.e = e;
		}

		public List<QueryDefinition> getQueryDefinitions() {
			return queryDefinitions;
		}

		public Template getTemplate() {
			return template;
		}

		public Exception getE() {
			return e;
		}
	}

	/**
	 * Wraps a Template so that it can be used as a map key with equality by template name.
	 */
	private static class TemplateForStore {
		private final Template template;

		public TemplateForStore(Template template) {
			this.template = template;
		}

		public Template getTemplate() {
			return template;
		}

		@Override
		public boolean equals(Object o) {
			if ((o == null) || (getClass() != o.getClass())) {
				return false;
			}
			TemplateForStore that = (TemplateForStore) o;
			return Objects.equals(template.getName(), that.template.getName());
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(template.getName());
		}
	}

	/**
	 * Each generator entry is a resource pattern appended to generatoryLocation. The Set merges
	 * equal resources matched by several patterns, and its iteration order decides the order of
	 * the returned templates.
	 */
	private List<Template> getSablony(QueryDefinition queryDefinition) throws IOException {
		if (queryDefinition.getGenerators() == null) {
			return Collections.emptyList();
		}

		PathMatchingResourcePatternResolver patternResolver = new PathMatchingResourcePatternResolver(getClass().getClassLoader());
		Set<Resource> resources = new HashSet<>();
		for (String generator : queryDefinition.getGenerators()) {
			List<Resource> list = Arrays.asList(patternResolver.getResources(this.generatoryLocation + "/" + generator));
			resources.addAll(list);
		}
		List<Template> sablony = new ArrayList<>();
		for (Resource resource : resources) {
			// Backslashes are normalised so that the text after "/generators" becomes the
			// loader-relative name. For example, ".../classes/generators/java/dao.ftl" gives
			// "java/dao.ftl". Resources that do not resolve to a file make getFile throw an
			// IOException, which reaches the caller.
			String filename = StringUtils.replace(resource.getFile().getCanonicalPath(), "\\", "/");
			filename = StringUtils.removeStart(StringUtils.substringAfter(filename, GENERATORY_DIR), "/");
			Template template = null;
			try {
				template = configuration.getTemplate(filename);
			} catch (IOException e) {
				throw new IOException("Neumim nalezt sablonu s nazvem '" + filename + "'", e);
			}
			if (template != null) {
				sablony.add(template);
			}
		}
		return sablony;
	}

	/**
	 * Reads a custom attribute from the template's ftl header. A missing or blank value yields
	 * null, which means the template is rendered per query.
	 */
	private String getSablonaGroupByAtribut(Template template) {
		Object groupByAttribute = template.getCustomAttribute("groupByAttribute");
		return (groupByAttribute == null) ? null : StringUtils.trimToNull(groupByAttribute.toString());
	}

	private ApplicationContext applicationContext;

	private void runTemplate(Template template, Map<String, Object> rootMap) throws IOException, TemplateException {
		// Every singleton bean is passed, keyed by bean name, without eager initialisation,
		// because both flags are false.
		Map<String, Object> beansOfType = applicationContext.getBeansOfType(Object.class, false, false);
		rootMap.put("beans", beansOfType);
		rootMap.put("statics", STATICS);
		StringWriter sw = new StringWriter();
		// A processing environment is created instead of calling process on the template, so that
		// variables the template assigns can be read after rendering.
		Environment processingEnvironment = template.createProcessingEnvironment(rootMap, sw);
		logger.info("Spoustim generator se sablonou '" + template.getName() + "'");
		try {
			processingEnvironment.process();
		} catch (Exception e) {
			throw new RuntimeException("Chyba pri volani sablony '" + template.getName() + "': " + e.getMessage(), e);
		}
		// A template chooses its output file by assigning outputFileName. If that variable is
		// missing, blank or not a string, the rendered text is discarded.
		TemplateModel outputFileNameTemplateModel = processingEnvironment.getVariable("outputFileName");
		if (outputFileNameTemplateModel instanceof TemplateScalarModel tsm) {
			String outputFileName = StringUtils.trimToNull(tsm.getAsString());
			if (!StringUtils.isEmpty(outputFileName)) {
				// The path is taken relative to the parent of sqlQueriesModulePath. With module
				// path /w/sql and outputFileName "app/Dao.java", the file is /w/app/Dao.java.
				File outputFile = new File(new File(sqlQueriesModulePath, "../"), outputFileName).getCanonicalFile();
				// vystup vygenerovany sablonou
				String fileContent = sw.toString();
				// JSON output is parsed and re-serialised with indentation. Output that is not
				// valid JSON makes readTree throw, and nothing is written.
				if (StringUtils.endsWithIgnoreCase(outputFileName, ".JSON")) {
					// transformace JSON souboru tak, abych ho mel prehledny
					JsonNode jsonNode = MY_FORMATTING_OBJECT_MAPPER.readTree(fileContent);
					sw = new StringWriter(fileContent.length());
					MY_FORMATTING_OBJECT_MAPPER.writeValue(sw, jsonNode);
					fileContent = sw.toString();
				}
				logger.info("Ukladam vysledek volani sablony '" + template.getName() + "' do souboru '" + outputFile.getAbsolutePath() + "'");
				// An existing file is overwritten, and missing parent directories are created.
				FileUtils.write(outputFile, fileContent, StandardCharsets.UTF_8);
			}
		}
	}


	/**
	 * Spring supplies the context that runTemplate takes the "beans" map from.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	public void setSqlQueriesModulePath(String sqlQueriesModulePath) {
		this.sqlQueriesModulePath = sqlQueriesModulePath;
	}

	public String getSqlQueriesModulePath() {
		return sqlQueriesModulePath;
	}

	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}
}
