/*
 * Runs the saved test jobs against the analyzed query definitions and summarises the outcome.
 * runTests picks the queries eligible for testing and the saved tests allowed by the options. It
 * submits one job per usable test to the report executor, then polls the executor's thread pool
 * until it is idle before inspecting each job's finished state. Queries that received no test, and
 * a run with no successful test, mark the result as failed, except in web-service mode. The
 * collaborators are injected through the setters.
 */
package cz.zcu.genericdao.logic.testing;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.QueryExecutionJobSaved;
import cz.zcu.reports.beans.QueryExecutionJobType;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.reports.logic.managers.QueryExecutionJobRepository;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.convert.ConversionService;

/**
 * Instance teto tridy se vyuziva jen ke spousteni unit / integration testu REPORTU.
 * 
 */
public class QueryTestingSuiteImpl implements QueryTestingSuite {
	private static final Logger logger = Logger.getLogger(QueryTestingSuiteImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private QueryRepository queryRepository;
	private ReportExecutor reportExecutor;
	private QueryExecutionJobRepository queryExecutionJobRepository;
	private ConversionService queryConversionService;
	private StagUserManagerInterface stagUserManager;

	@Override
	public QueryTestingResult runTests(QueryTestingParams queryTestingParams) {
		long startTime = System.currentTimeMillis();
		
		QueryTestingResult queryTestingResult = new QueryTestingResult();
		
		Collection<QueryDefinition> allAnalyzedQueries = queryRepository.getAllAnalyzedQueries();
		Map<String, QueryDefinition> allAnalyzedQueriesMap = allAnalyzedQueries.stream().collect(Collectors.toMap(QueryDefinition::getName, Function.identity()));
		
		Collection<QueryDefinition> queriesForTest = getQueriesForTest(queryTestingParams);
		// Collectors.toMap throws IllegalStateException if two eligible queries share a name, so
		// names must be unique here.
		Map<String, QueryDefinition> queriesForTestMap = queriesForTest.stream().collect(Collectors.toMap(QueryDefinition::getName, Function.identity()));
		
		//Dotazy, pro ktere se zatim nespustil zadny test:
		Set<QueryDefinition> queriesCoNemelyTest = new HashSet<>(queriesForTest);

		Collection<QueryExecutionJobSaved> testsForExecution = getTestsForExecution(queryTestingParams);
		List<QueryExecutionJobSaved> notExecutedTests = new ArrayList<>();
		List<QueryExecutionJob> executedJobs = new ArrayList<>(512);

		//Spusteni ulozenych testu dotazu.
		for(QueryExecutionJobSaved test : testsForExecution) {
			// A test whose query is not eligible or is corrupted is skipped without being counted
			// anywhere in the result.
			QueryDefinition queryDefinition = queriesForTestMap.get(test.getQueryName());
			if(queryDefinition == null || queryDefinition.isCorruptedQuery()) {
				continue;
			}
			
			// In web-service mode only jobs of type DATA run; other job types are skipped.
			if(queryTestingParams.isTestOnlyWS() && test.getJobType() != QueryExecutionJobType.DATA) {
				continue;
			}

			// On a development machine a partly analyzed definition is reloaded from the
			// repository. If reloading yields nothing usable, the test is set aside and not
			// executed.
			if(!queryDefinition.isFullyAnalyzed() && CommonUtils.isDevelopmentMachine()) {
				//na vyvojovem stroji se neuplne analyzovany dotaz nacte znovu
				queryDefinition = queryRepository.getQueryDefinition(queryDefinition.getName());
				if(queryDefinition == null || queryDefinition.isCorruptedQuery()) {
					notExecutedTests.add(test);
					continue;
				}
			}
			
			QueryExecutionJob queryExecutionJob = new QueryExecutionJob(test, queryDefinition, queryConversionService, null);
			// The format check needs a report input, so jobs without one keep their settings
			// unchanged.
			if(queryExecutionJob.getReportQueryInput() != null && GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(queryExecutionJob.getReportQueryInput().getReportOutputFormat())) {
				//Vystup PDF/A se pro test nahrazuje obycejnym pdf.
				queryExecutionJob.getReportQueryInput().setReportOutputFormat("pdf");
			}
			executedJobs.add(queryExecutionJob);
			// The query counts as tested once its job is created, so a query whose only test fails
			// is still not reported as untested.
			queriesCoNemelyTest.remove(queryDefinition);
			logger.info("Spoustim test: "+
					queryExecutionJob.getJobName(ResourceInfo.getResourceInfoCZ())+", "+
					queryExecutionJob.getJobParameters(TextUtils.LOCALE_CZ) +
					(queryExecutionJob.getStagUserRole() == null ? "" : " (STAG USER: "+queryExecutionJob.getStagUserRole().getStagUserName()+")"), new Object[0]);
			reportExecutor.executeQueryJob(queryExecutionJob, true);
		}

		ThreadPoolExecutor threadPoolExecutor = reportExecutor.getThreadPoolExecutor();
		// Polls every 100 ms until the executor's queue is empty and no thread is active. Any
		// other work running on that same pool also keeps the loop waiting.
		while(true) {
			if(threadPoolExecutor.getQueue().size() > 0 || threadPoolExecutor.getActiveCount() > 0) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// An interrupt ends the run with a bare failed result that carries no details
					// or failed jobs.
					return new QueryTestingResult(false);
				}
				continue;
			}

			int uspesnychTestu = 0;

			// Starts from passed and lets each failing check clear the flag, so a run with no
			// executed jobs passes this loop unchanged.
			queryTestingResult.setAllTestsPassed(true);
			for(QueryExecutionJob executedJob : executedJobs) {
				String jobName = executedJob.getJobName(ResourceInfo.getResourceInfo(TextUtils.LOCALE_CZ));
				// A job still unfinished after the pool went idle fails the run but is not added
				// to the failed list, so the servlet will not list it.
				if(!executedJob.isFinished()) {
					logger.info("Divne, job '"+jobName+"' neskoncil!", new Object[0]);
					queryTestingResult.setAllTestsPassed(false);
					continue;
				}

				boolean finishedOk = false;
				if(executedJob.isFinishedOk()) {
					finishedOk = true;
				}
				// The success flag is captured before cleanAll, so the verdict does not depend on
				// what cleanup does to the job's state.
				executedJob.cleanAll();
				if(!finishedOk) {
					queryTestingResult.getFailedTests().add(executedJob);
					queryTestingResult.setAllTestsPassed(false);
					continue;
				}

				uspesnychTestu++;
			}
			// Counts unfinished and failed jobs together; e.g. 10 jobs with 7 successes and 1
			// unfinished give 3 bad tests, though only 2 appear in the failed list.
			int spatnychTestu = executedJobs.size() - uspesnychTestu;

			StringBuilder detailniInfo = queryTestingResult.getDetailniInfo();
			detailniInfo.append("Uspesne spustenych testu: ").append(uspesnychTestu).append("\n");
			detailniInfo.append("Chybne spustenych testu: ").append(spatnychTestu).append("\n");
			detailniInfo.append("Pocet produkcnich dotazu, ktere nemaji test: ").append(queriesCoNemelyTest.size()).append("\n");
			if(!queriesCoNemelyTest.isEmpty()) {
				//Vypisu jmena produkcnich dotazu, co nemaji test.
				if(!queryTestingParams.isTestOnlyWS()) {
					// Outside web-service mode, any eligible query with no executed test fails the
					// whole run even if every job succeeded.
					queryTestingResult.setAllTestsPassed(false);
					detailniInfo.append("Seznam produkcnich dotazu, KTERE NEMAJI TEST (PROTO SKONCIL TEST NEUSPECHEM!):\n");
					queriesCoNemelyTest.forEach(queryDefinition -> {detailniInfo.append(queryDefinition.getName()).append("\n");});
					detailniInfo.append("\n'Produkcnim' dotazem se v tomto kontextu mini dotaz, ktery\n"
							+ "ma nastaveno 'production=true' (a nebo nenastaveno, coz je to same) a ktery ma nastavene nejake role,\n"
							+ "ktere ho mohou volat. Dotazy, ktere vytvareji nejaky 'ciselnik', se zde nezapocitavaji - tj. ciselniky nemusi mit testy. "
							+ "A take dotazy, ktere maji uvedeno v settings hodnotu mustHaveTest:false...\n"
							+ "Test pro dotaz se da naklikat na reports-dev.example/portal/studium/isstag/reports.html, "
							+ "vybrat vystup, spustit a pak dole \"Pridat do testu\".");
				} else {
					//Pro WS se chybejici testy neresi. Resi se to v modulu StagPortlets a tam test pak neprojde...
					detailniInfo.append("V modulu WS me nevadi, ze nektere produkcni dotazy nemaji test. To se resi v modulu StagPortlets a tam test pak neprojde...");
				}
			}
			// Zero successes also covers a run where nothing was executed at all, e.g. when no
			// saved test matched an eligible query.
			if(uspesnychTestu == 0) {
				if(!queryTestingParams.isTestOnlyWS()) {
					queryTestingResult.setAllTestsPassed(false);
				}
				detailniInfo.append("DIVNE, uspesnych testu je 0!!\n");
			}
			// Elapsed milliseconds are truncated to whole seconds, so 125,900 ms prints 125.
			detailniInfo.append("Doba behu testu: ").append((System.currentTimeMillis() - startTime) / 1000).append(" vterin\n");
			return queryTestingResult;
		}
	}

	/**
	 * Vraci vsechny dotazy, ktere jsou pro test urceny:
	 * - to jsou produkcni dotazy + dotazy co nemaji test=false
	 * + pokud jsme v WS muzu vracet jen webServiceQuery
	 */
	private Collection<QueryDefinition> getQueriesForTest(QueryTestingParams queryTestingParams) {
		// Asks the repository afresh rather than reusing the collection loaded in runTests.
		Collection<QueryDefinition> allAnalyzedQueries = queryRepository.getAllAnalyzedQueries();
		logger.info("All analyzed queries count: "+allAnalyzedQueries.size(), new Object[0]);
		// Eligible means isForTest plus, in web-service mode, either the web-service flag or a
		// non-empty service name in the original JSON web-service section. The null checks stop at
		// the first missing level.
		List<QueryDefinition> list = allAnalyzedQueries.stream()
				.filter(QueryDefinition::isForTest)
				.filter(qd -> {
					if(!queryTestingParams.isTestOnlyWS())  {
						return true;
					} else {
						return qd.isWebserviceQuery() || 
								(qd.getOriginalJSONDefinition() != null && qd.getOriginalJSONDefinition().getWebService() != null && !HelperFunctions.isEmpty(qd.getOriginalJSONDefinition().getWebService().getServiceName()));
					}
				})
				.collect(Collectors.toList());
		logger.info("All production queries count: "+list.size(), new Object[0]);
		return list;
	}

	/**
	 * Vraci vsechny testy, co se budou spoustet pro testovene produkcni dotazy
	 */
	private Collection<QueryExecutionJobSaved> getTestsForExecution(QueryTestingParams queryTestingParams) {
		Collection<QueryExecutionJobSaved> items = queryExecutionJobRepository.getItems();
		logger.info("All tests count: "+items.size(), new Object[0]);
		List<QueryExecutionJobSaved> list = items.stream()
				.filter(queryExecutionJobSaved -> {
					if(queryTestingParams.isTestRemoteDatabases()) {
						//Test nastavuju tak, ze testuju i testy, co testuji na jine databazi.
						return true;
					} else {
						// Without the remote flag, only tests with no selected database, or with
						// one that names no database, are kept.
						return queryExecutionJobSaved.getStagDBSelectedInfo() == null || queryExecutionJobSaved.getStagDBSelectedInfo().getStagDatabaseName() == null;
					}
				})
				.collect(Collectors.toList());
		logger.info("All tests ready for execution count: "+list.size(), new Object[0]);
		return list;
	}

	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	@Required
	public void setReportExecutor(ReportExecutor reportExecutor) {
		this.reportExecutor = reportExecutor;
	}

	@Required
	public void setQueryExecutionJobRepository(QueryExecutionJobRepository queryExecutionJobRepository) {
		this.queryExecutionJobRepository = queryExecutionJobRepository;
	}

	@Required
	public void setQueryConversionService(ConversionService queryConversionService) {
		this.queryConversionService = queryConversionService;
	}

	@Required
	public void setStagUserManager(StagUserManagerInterface stagUserManager) {
		this.stagUserManager = stagUserManager;
	}
	

}
