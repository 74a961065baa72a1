package cz.zcu.genericdao.logic.generators;

import cz.zcu.genericdao.beans.query.QueryCategory;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.beans.query.definition.SubQueryDefinition;
import cz.zcu.genericdao.beans.query.definition.ws.QueryWebServiceEndpoint;
import cz.zcu.genericdao.logic.managers.QueryAnalyzerException;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.springframework.beans.factory.InitializingBean;

/**
 * Generátor kódu webových služeb pro generickou persistentní vrstvu.
 * 
 */
public class QueryWSGenerator implements InitializingBean {

	private static final Logger logger = Logger.getLogger(QueryWSGenerator.class);
	
	/** Cached. */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** Základní classpath, kde jsou hledány templaty */
	private static final String TEMPLATE_CLASSPATH_DIR = "/templates/ws";
	
	public static final OrFileFilter XML_FILE_FILTER = new OrFileFilter(
			DirectoryFileFilter.INSTANCE,
			new SuffixFileFilter("xml"));


	/** Adresář, kam se buildují zdrojáky */
	private File generatedSourcesDirectory;
	
	private File generatedClassesDirectory;

	private Configuration configuration;
	
	/** true = zajisti, ze vsechno bude jen vygenerovano, ale nebude zkompilovano (build process). */
	private boolean buildProcess = false;
	
	private boolean generateWebservicesV2 = false;
	
	
	/**
	 * Konstruktor, zapne generovani WS2, pokud je WS2 k dispozici.
	 */
	public QueryWSGenerator() {
		// This default can be overridden later through setGenerateWebservicesV2.
		this.generateWebservicesV2 = GenericDAOUtils.isWSV2Present();
	}
	
	@Override
	public void afterPropertiesSet() {
		// runTemplate needs this configuration, so generation is only possible after Spring has
		// called afterPropertiesSet.
		configuration = new Configuration(Configuration.VERSION_2_3_23);
		configuration.setClassForTemplateLoading(getClass(), TEMPLATE_CLASSPATH_DIR);
		configuration.setDefaultEncoding("UTF-8");
		// With RETHROW_HANDLER, a template error raises TemplateException instead of being written
		// into the output file. Callers then wrap it in QueryAnalyzerException.
		configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
	}

	/**
	 * Vygeneruje query bean, webservicu atd.
	 * 
	 * @param queriesJustAnalyzed
	 * @param allQueriesInRepository
	 * @throws QueryAnalyzerException 
	 */
	public void generateCodeForQueries(Collection<QueryDefinition> queriesJustAnalyzed, Collection<QueryDefinition> allQueriesInRepository) throws QueryAnalyzerException {
		// When WS2 generation is off, nothing happens at all, not even deletion of the old
		// sources.
		if (generateWebservicesV2) {
			generateWS2(queriesJustAnalyzed, allQueriesInRepository);
		}
	}

	private void generateWS2(Collection<QueryDefinition> queriesJustAnalyzed, Collection<QueryDefinition> allQueriesInRepository) throws QueryAnalyzerException {
		// buildProcess true means sources are only generated, not compiled.
		logger.info("Generating code for queries (compile of Java sources is " + (buildProcess == false ? "enabled" : "disabled") + "). Src dir = '" +
			this.generatedSourcesDirectory.getAbsolutePath() + "', classes dir = '" + this.generatedClassesDirectory.getAbsolutePath() + "'");
		
		// zmazu adresar se zdrojaky vygenerovanymi v minulosti
		try {
			// This removes output from earlier runs so that queries no longer defined leave no
			// sources behind. A failed delete is ignored and generation just overwrites what it
			// writes.
			FileUtils.deleteDirectory(generatedSourcesDirectory);
		} catch (IOException e) {
			// ignore - pokud se to nepodari, tak to nevadi
		}
		
		// zjistim query publikovane jako webova sluzba vcetne jejich podquery
		Set<QueryDefinition> queriesWithWs = new HashSet<>(256);
		// Beans are generated for published queries and for every query reachable through their
		// single-line subqueries and subquery columns, even if those are not published themselves.
		allQueriesInRepository
			.stream()
			.filter(QueryDefinition::isPublishedWebserviceQuery)
			.forEach((queryDefinition) -> internalVratVsechnyQuery(queryDefinition, queriesWithWs));
		
		// pro vsechny relevantni vygeneruju query beany
		for (QueryDefinition query : queriesWithWs) {
			// The first failing query stops generation, and its name goes into the exception
			// message.
			try {
				generateQueryBeans(query);
			} catch (Exception e) {
				throw new QueryAnalyzerException("Error while generating query data beans for query '" + query.getName() + "'.", e);
			}
		}

		// roztridim query do endpointu, podle toho, co nastavili v definic webove sluzby
		Collection<QueryWebServiceEndpoint> endpoints = null;
		try {
			endpoints = roztriditQueryNaWSEndpointy(allQueriesInRepository);
		} catch (Exception e) {
			throw new QueryAnalyzerException("Error while generating code for queries.", e);
		}

		// vygeneruju spring config pro vygenerovane endpointy
		try {
			generateSpringConfig(endpoints);
		} catch (Exception e) {
			throw new QueryAnalyzerException("Error while generating spring configuration for generated webservices for queries.", e);
		}

		// vygeneruju soap a rest endpointy, vcetne implementaci
		for (QueryWebServiceEndpoint endpoint : endpoints) {
			try {
				generateEndpoint(endpoint);
			} catch (Exception e) {
				throw new QueryAnalyzerException("Error while generating webservice endpoint '" + endpoint.getEndpointName() + "' from queries.", e);
			}
		}
		
		// XML soubory se kopiruji ze zdrojaku do adresare s tridami
		try {
			// Must run last: it copies generated-services.xml and any other XML into the classes
			// directory, so every generator has to have written its files first. The filter also
			// accepts directories, so the package structure is copied.
			FileUtils.copyDirectory(generatedSourcesDirectory, generatedClassesDirectory, XML_FILE_FILTER);
		} catch (Exception e) {
			throw new QueryAnalyzerException("Error when copying XML files from '" + generatedSourcesDirectory.getAbsolutePath() + "' to '" + generatedClassesDirectory.getAbsolutePath() + "'", e);
		}
	}
	
	/**
	 * Vygeneruje javabean, ktery reprezentuje jeden zaznam z vysledku Query.
	 * 
	 * @param query
	 * @throws IOException 
	 * @throws TemplateException 
	 */
	private void generateQueryBeans(QueryDefinition query) throws IOException, TemplateException {
		// pokud query vraci XML, bean se negeneruje
		if (query.getSettings().isXmlResult())
			return;
		
		Map<String, Object> rootMap = new HashMap<>();
		rootMap.put("query", query);
		
		// For example, package "a.b" and class "X" give a/b/X.java under the sources directory.
		File outputFile = new File(this.generatedSourcesDirectory, query.getQueryResultBeanPackage().replace(".", File.separator) + "/" + query.getQueryResultBeanClassName() + ".java");
		runTemplate("javabean.ftl", rootMap, outputFile);
		
		if (isDebugEnabled)
			logger.debug("Generated query bean: " + outputFile.getAbsolutePath());
	}

	/**
	 * Vygeneruje Spring config pro vygenerovane endpointy. 
	 * Cely config je v jednom souboru, nezalezi na tom kolik je endpointu. 
	 * @param endpoints
	 * @throws IOException 
	 * @throws TemplateException 
	 */
	private void generateSpringConfig(Collection<QueryWebServiceEndpoint> endpoints) throws IOException, TemplateException {
		Map<String, Object> rootMap = new HashMap<>();
		rootMap.put("endpoints", endpoints);
		
		// generate JAX-WS2
		if (generateWebservicesV2) {
			// This resolves to cz/zcu/gen/ws2/config/generated-services.xml. All endpoints share
			// this one file.
			File outputFile = new File(this.generatedSourcesDirectory, "cz.zcu.gen.ws2.config".replace(".", File.separator) + "/generated-services.xml");
			runTemplate("ws2_springConfig.ftl", rootMap, outputFile);
			if (isDebugEnabled)
				logger.debug("Generated Spring config: " + outputFile.getAbsolutePath());
		}
	}


	/**
	 * Vygeneruje list beany, SOAP a REST rozhrani a jejich implementace pro endpoint.
	 * @param endpoint
	 * @throws IOException 
	 * @throws TemplateException 
	 */
	private void generateEndpoint(QueryWebServiceEndpoint endpoint) throws IOException, TemplateException {
		// list beany pro vsechny query endpointu
		for (QueryDefinition query : endpoint.getQueryDefinitions()) {
			Map<String, Object> paramsMap = new HashMap<>();
			paramsMap.put("query", query);
			File outputFile = new File(this.generatedSourcesDirectory, query.getQueryResultBeanPackage().replace(".", File.separator) + "/" + query.getQueryResultBeanClassName() + "List.java");
			runTemplate("javabeanlist.ftl", paramsMap, outputFile);
			if (isDebugEnabled)
				logger.debug("Generated query bean list: " + outputFile.getAbsolutePath());
		}
		
		Map<String, Object> rootMap = new HashMap<>();
		rootMap.put("endpoint", endpoint);
		
		File outputFile;
		
		// generate JAX-WS2
		if (generateWebservicesV2) {
			outputFile = new File(this.generatedSourcesDirectory, endpoint.getInterfacePackageNameV2().replace(".", File.separator) + "/" + endpoint.getInterfaceName() + ".java");
			runTemplate("ws2_serviceInterface_soap.ftl", rootMap, outputFile);
			if (isDebugEnabled)
				logger.debug("Generated web service interface: " + outputFile.getAbsolutePath());
			
			File outputFile2 = new File(this.generatedSourcesDirectory, endpoint.getImplementationPackageNameV2().replace(".", File.separator) + "/" + endpoint.getImplementationName() + ".java");
			runTemplate("ws2_serviceImpl_soap.ftl", rootMap, outputFile2);
			if (isDebugEnabled)
				logger.debug("Generated web service implementation: " + outputFile2.getAbsolutePath());
			
			// rest
			outputFile = new File(this.generatedSourcesDirectory, endpoint.getInterfacePackageNameV2().replace(".", File.separator) + "/" + endpoint.getInterfaceName() + "Rest" + ".java");
			runTemplate("ws2_serviceInterface_rest.ftl", rootMap, outputFile);
			if (isDebugEnabled)
				logger.debug("Generated web service interface: " + outputFile.getAbsolutePath());
			
			outputFile2 = new File(this.generatedSourcesDirectory, endpoint.getImplementationPackageNameV2().replace(".", File.separator) + "/" + endpoint.getImplementationName() + "Rest" + ".java");
			runTemplate("ws2_serviceImpl_rest.ftl", rootMap, outputFile2);
			if (isDebugEnabled)
				logger.debug("Generated web service implementation: " + outputFile2.getAbsolutePath());
		}
	}
	
	/**
	 * Vygeneruje soubor na zaklade FTL sablony.
	 * @param templateName
	 * @param rootMap
	 * @param outputFile
	 * @throws IOException
	 * @throws TemplateException 
	 */
	private void runTemplate(String templateName, Map<String, Object> rootMap, File outputFile) throws IOException, TemplateException {
		Template template = configuration.getTemplate(templateName);
		OutputStreamWriter osw = null;
		try {
			// Package directories must be created because the sources directory may have just been
			// deleted. If mkdirs fails, the FileOutputStream below throws.
			outputFile.getParentFile().mkdirs();
			// The output is written in UTF-8, matching the default encoding set for templates.
			osw = new OutputStreamWriter(new FileOutputStream(outputFile), StandardCharsets.UTF_8);
			template.process(rootMap, osw);
		}
		finally {
			// Closing in finally releases the file even when processing throws. A partly written
			// file is left in place.
			if (null != osw)
				osw.close();
		}
	}
	
	
	/**
	 * The set check comes before recursion, so a query reached twice, even through a cycle of
	 * subqueries, is visited and given a bean only once.
	 */
	private void internalVratVsechnyQuery(QueryDefinition queryDefinition, Set<QueryDefinition> set) {
		if (set.contains(queryDefinition))
			return;
		set.add(queryDefinition);
		
		// zjistim a vratim jednoradkove query
		for (SubQueryDefinition subQueryDefinition : queryDefinition.getSingleLineSubqueries()) {
			internalVratVsechnyQuery(subQueryDefinition.getQueryDefinition(), set);
		}
		
		// zjistim a vratim subselectove query
		for (QueryResultColumnDefinition queryResultColumnDefinition : queryDefinition.getResultColumnsList()) {
			if (queryResultColumnDefinition.isSubQuery()) {
				internalVratVsechnyQuery(queryResultColumnDefinition.getSubQueryDefinition().getQueryDefinition(), set);
			}
		}
	}

	
	/**
	 * Roztridi query publikovane jako webove sluzby do endpointu podle jmena endpointu a vrati vznikle endpointy.
	 * @param queryDefinitionList
	 * @return
	 */
	private Collection<QueryWebServiceEndpoint> roztriditQueryNaWSEndpointy(Collection<QueryDefinition> queryDefinitionList) {
		// kam se ukladaji vsechna query podle endpointu
		Map<String, QueryWebServiceEndpoint> queryByEndpoint = new HashMap<>(16);
		
		// loop cycle - roztridim query na jednotlive endpointy
		for (QueryDefinition queryDefinition : queryDefinitionList) {
			if (!queryDefinition.isPublishedWebserviceQuery())
				continue;
			
			// pokud jsme v build procesu, ignoruji query, ktera nejsou produkcni
			if (buildProcess) {
				// In the build process, only production queries are sorted into endpoints.
				if (!queryDefinition.getSettings().isProduction())
					continue;
			}
			
			String endpointName = queryDefinition.getQueryWebServiceDefinition().getEndpointName();
			
			// takove jmeno endoint jeste nemame
			if (!queryByEndpoint.containsKey(endpointName)) {
				// The caption and Spring profile come from the first query seen for this endpoint
				// name. Categories of later queries in the same endpoint are not used, and a null
				// category leaves them unset.
				QueryWebServiceEndpoint endpoint = new QueryWebServiceEndpoint(endpointName);
				
				// naplni popisky
				QueryCategory queryCategory = queryDefinition.getQueryCategory();
				if (queryCategory != null) {
					endpoint.setEndpointCaptionCZ(queryCategory.getCaptionCZ());
					endpoint.setEndpointCaptionEN(queryCategory.getCaptionEN());
					endpoint.setSpringProfile(queryCategory.getSpringProfile());
				}
				queryByEndpoint.put(endpointName, endpoint);
			}
			
			// pridam query do endpointu
			final QueryWebServiceEndpoint queryWebServiceEndpoint = queryByEndpoint.get(endpointName);
			
			// sluzba se stejnym jmenem uz v endpointu je, proto vyjimka
			if (null != queryWebServiceEndpoint.getQueryByServiceName(queryDefinition.getQueryWebServiceDefinition().getServiceName())) {
				// Service names must be unique within one endpoint. The same name in different
				// endpoints is allowed.
				throw new IllegalArgumentException("Webservice with name '" + queryDefinition.getQueryWebServiceDefinition().getServiceName() + "' is already defined in endpoint '" + endpointName + "'!");
			}
			
			queryWebServiceEndpoint.getQueryDefinitions().add(queryDefinition);
		}
		
		// This is a values view of a HashMap, so the endpoint order is not defined.
		return queryByEndpoint.values();
	}
	
	public void setGeneratedSourcesDirectory(File generatedSourcesDirectory) {
		this.generatedSourcesDirectory = generatedSourcesDirectory;
	}

	public void setGeneratedClassesDirectory(File generatedClassesDirectory) {
		this.generatedClassesDirectory = generatedClassesDirectory;
	}

	public void setBuildProcess(boolean buildProcess) {
		this.buildProcess = buildProcess;
	}

	public void setGenerateWebservicesV2(boolean generateWebservicesV2) {
		this.generateWebservicesV2 = generateWebservicesV2;
	}

}
