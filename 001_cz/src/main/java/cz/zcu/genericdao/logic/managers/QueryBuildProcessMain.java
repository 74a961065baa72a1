/*
 * Command-line build step that checks for the Eclipse compiler, starts a Spring context under the
 * query_builder profile, analyzes all SQL queries, then compiles the Jasper reports. Any problem
 * ends it with an exception. The first argument picks the mode: WS2 turns on version-2 web-service
 * generation and limits reports to the web-service patterns, and JASPER_ONLY skips query analysis.
 * Beans are fetched by fixed names from the context file, which is closed in the finally block
 * whatever the outcome.
 */
package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.generators.QueryWSGenerator;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.reports.jasper.JasperReportRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JRException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.util.ClassUtils;

public class QueryBuildProcessMain {

	private static Logger logger;
	
	public static final String APP_CONTEXT = "/cz/zcu/genericdao/logic/managers/config/build-process-context.xml";
		
	public static void main(String[] args) throws IOException, QueryAnalyzerException {
		
		// zakladni konfigurace Log4j na konzoli
		BasicConfigurator.configure(new ConsoleAppender(new PatternLayout("[%d] %t %c %-5p - %m%n")));
		// The root logger is set to INFO so the progress messages below are printed.
		Logger.getRootLogger().setLevel(Level.INFO);
		
		logger = Logger.getLogger(QueryBuildProcessMain.class);
		logger.info("Query and report compiler started ...");
		
		logger.info("Actual directory: " + new File(".").getAbsolutePath());
		
		// kontrola dostupnosti kompilatoru Eclipse
		boolean eclipseCompilerPresent = ClassUtils.isPresent("org.eclipse.jdt.internal.compiler.Compiler", QueryBuildProcessMain.class.getClassLoader());
		logger.info("org.eclipse.jdt.internal.compiler.Compiler is present?: " + eclipseCompilerPresent);
		// Throws without compiling anything, so this check fails the
		// build.
		if (!eclipseCompilerPresent) {
			// bez Eclipse kompilatoru nemuze zpracovani fungovat....
			throw new IllegalStateException("org.eclipse.jdt.internal.compiler.Compiler is not present on the classpath");
		}
		
		// ACHTUNG!!!
		// Toto je PEVNE nastaveno na konfiguracni soubor APP_CONTEXT,
		// ktery MUSI obsahovat zaznamy 'queryWSGenerator', 'queryRepository' a 'jasperReportRepository' s danymi typy
		@SuppressWarnings("resource")
		ClassPathXmlApplicationContext applicationContext = new ClassPathXmlApplicationContext(new String[] {APP_CONTEXT}, false);
		// The context was built without refreshing, so the profile can still be activated; beans
		// bound to query_builder are created only if the profile is active when refresh runs.
		ConfigurableEnvironment environment = applicationContext.getEnvironment();
		environment.setActiveProfiles("query_builder");
		
		boolean compileQueries = true;
		boolean compileJasper = true;
		boolean ws = false;
		
		try {
			applicationContext.refresh();
			
			// Fetched before the mode check so that WS2 can switch it to version-2 web services
			// before any generation starts.
			QueryWSGenerator queryWSGenerator = applicationContext.getBean("queryWSGenerator", QueryWSGenerator.class);
			
			String[] queryPatterns = null;
			String[] reportPatterns = null;
			
			// Only the first argument is read, and WS2 is matched exactly, whereas the JASPER_ONLY
			// check below ignores case.
			if (args != null && args.length > 0 && "WS2".equals(args[0])) {
				logger.info("Generating classes for WebServices (NEW)");
				ws = true;
				compileJasper = true;
				reportPatterns = GenericDAOConstants.WS_REPORT_PATTERNS;
				queryWSGenerator.setGenerateWebservicesV2(true);
			}
			
			if (args != null && args.length > 0 && "JASPER_ONLY".equalsIgnoreCase(args[0])) {
				logger.info("Generating ONLY jasper reports");
				compileQueries = false;
			}
			
			if (compileQueries) {
				QueryRepository queryRepository = applicationContext.getBean("queryRepository", QueryRepository.class);
				// queryPatterns is still null here, the ws flag is passed as the Jasper-selection
				// switch, and false asks for no immediate repository update.
				QueryAnalyzerContext queryAnalyzerContext = queryRepository.analyzeAllQueries(queryPatterns, ws, false);
				
				if (queryAnalyzerContext == null) {
					throw new IllegalArgumentException("Divne - QueryAnalyzerContext je NULL - zrejme spatna konfigurace!");
				}
				
				List<QueryDefinition> corruptedProductionQueries = new ArrayList<>(16);
				// Only corrupted queries whose settings are marked production stop the build; a
				// corrupted query with no settings or non-production settings passes.
				for(QueryDefinition queryDefinition : queryAnalyzerContext.allAnalyzedQueries.values()) {
					if (queryDefinition.isCorruptedQuery() && queryDefinition.getSettings() != null && queryDefinition.getSettings().isProduction()) {
						corruptedProductionQueries.add(queryDefinition);
					}
				}
				
				if (!corruptedProductionQueries.isEmpty()) {
					
					// Builds a comma-separated name list; for example, queries A, B and C give "A,
					// B, C" and count 3 in the message.
					StringBuilder sb = new StringBuilder();
					for(QueryDefinition corruptedProductionQuery : corruptedProductionQueries) {
						if (sb.length() > 0) {
							sb.append(", ");
						}
						sb.append(corruptedProductionQuery.getName());
					}
					
					String logItem = "------------------------------------------\n"
							+ "Production ready queries corrupted (count: " + corruptedProductionQueries.size() + "): " + sb.toString();
					
					// seznam mailu autoru i do textu chyby
					Set<String> mailyAutoru = corruptedProductionQueries.stream().map(x -> x.getSettings().getAuthor())
						.filter(Predicate.not(Objects::isNull)).collect(Collectors.toSet());
					
					if (!mailyAutoru.isEmpty()) {
						logItem += "\nCorrupted queries author emails:" + String.join(",", mailyAutoru) + "\n";
					}
					
					// Written to the analyzer's output log as well as carried in the exception.
					QueryAnalyzerImpl.loggerAnalyzerOutput.error(logItem);
					
					throw new QueryAnalyzerException(logItem);
				}

				// Finding no queries at all counts as a failure, not an empty successful build.
				if (queryAnalyzerContext.getAllAnalyzedQueries().isEmpty()) {
					throw new QueryAnalyzerException("Nenalezeny zadne SQL dotazy pro zpracovani behem buildu. To je evidentne problem, zkontrolujte classpath a dalsi nalezitosti.");
				}
				
				logger.info("Queries succesfully compiled ...");
			}
			
			if (compileJasper) {
				logger.info("Compiling Jasper reports ...");
				// reportPatterns is null unless WS2 was given.
				JasperReportRepository jasperReportRepository = applicationContext.getBean("jasperReportRepository", JasperReportRepository.class);
				Map<String, Exception> compiledErrors;
				try {
					// bod vstupu pro JasperReports kompilaci ...
					compiledErrors = jasperReportRepository.compileAllReports(reportPatterns);
				} catch (JRException e) {
					// A JRException ends main by throwing, skipping the per-report error check. The
					// context is still closed by finally.
					e.printStackTrace();
					
					throw new IllegalStateException("Unable to compile Jasper reports", e);
				}
				
				// Each failing report is logged with its message before one exception ends the
				// build.
				if (!compiledErrors.isEmpty()) {
					for(Map.Entry<String, Exception> entry : compiledErrors.entrySet()) {
						logger.info("Compile error report '" + entry.getKey() + "', exception message: " + entry.getValue().getMessage());
					}
					
					throw new IllegalArgumentException("------------------------------------------\nUnable to compile all Jasper reports!");
				} else {
					logger.info("Jasper reports succesfully compiled ...");
				}
			}
		} finally {
			// Closes the context whether the steps above succeed or throw.
			applicationContext.close();
		}
	}
		
}
