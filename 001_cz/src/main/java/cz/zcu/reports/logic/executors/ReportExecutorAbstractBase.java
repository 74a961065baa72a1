package cz.zcu.reports.logic.executors;

import com.lowagie.text.pdf.PdfReader;

import cz.zcu.genericdao.beans.query.QueryCustomDatabaseExecutionImpl;
import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.genericdao.beans.query.QueryExecutionStatistics;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.QueryUserOverrideParameterSettings;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.convertors.QueryResultConvertor;
import cz.zcu.genericdao.logic.convertors.QueryResultFormatConvertor;
import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryParameterSource;
import cz.zcu.genericdao.logic.managers.QueryPermissionException;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.LogItem;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.DeferredReportFile;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.QueryExecutionJobType;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.dao.ReportsDAO;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.reports.gui.forms.WebFormDefinitionCreatorForReports;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.database.StagDBConfig;
import cz.zcu.util.database.StagDBSelectedInfo;
import cz.zcu.util.database.StagDBSpringConfig;
import cz.zcu.util.database.StagDatabases;
import cz.zcu.util.text.TextUtils;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDefinition;
import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.types.ValidatorTypeException;
import cz.zcu.validation.types.ValidatorTypes;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.CountingOutputStream;
import org.apache.commons.io.output.NullOutputStream;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;
import org.springframework.util.Assert;

/**
 * Abstraktni potomek pro implementace ReportExecutoru, ktere pro spousteni reportu vyuzivaji SQL Query.
 */
public abstract class ReportExecutorAbstractBase implements ReportExecutor {

	/** Kdyz ma vysledny soubor mene nez X bytu, tak se povazuje za podezrele malou velikost **/
	public static final long TEST_MIN_FILE_SIZE = 16;
	
	
	/** Logger */
	private static final Logger logger = Logger.getLogger(ReportExecutorAbstractBase.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** Maximalni pocet vlaken na zpracovani jobu na pozadi */
	private static final int MAXIMUM_BG_THREADS = 8;
	/** Maximalni pocet vlaken na vyvojovem stroji */
	private static final int MAXIMUM_BG_THREADS_DEVELOPMENT = 2;
	/** Max pocet background tasku - default inicializovana na prislusnou konstantu a pak se muze zaridit injektnutim property */
	private int maximumBackgroundTasks = MAXIMUM_BG_THREADS;

	
	/** Manazer sablon */
	protected ReportSablonyManager reportSablonyManager;
	/** Executor query */
	protected QueryExecutor queryExecutor;
	/** Repository dotazu */
	protected QueryRepository queryRepository;
	/** DAO pro evidenci o reportech */
	protected ReportsDAO reportsDAO;
	protected ReportsManager reportsManager;
	/** Executor pro vysilani reportu na pozadi */
	private ThreadPoolExecutor threadPoolExecutor;
	/** Pripojeni na DB */
	private StagDatabases stagDatabases;
	/** Convertor vysledku dotazu na vystup */
	protected QueryResultConvertor queryResultConvertor;
	/** Definice webovych formularu */
	private WebFormDefinitionList webFormDefinitionList;
	/** Pro vytvareni formulare k reportu */
	private WebFormDefinitionCreatorForReports webFormDefinitionCreatorForReports;


	
	public void init() {
		prepareExecutor();
	}
	
	

	@Override
	public ReportQueryOutput executeQueryAndReport(ReportQueryInput reportQueryInput) throws ReportExecutorException {
		Assert.notNull(reportQueryInput, "reportQueryInput is null");

		QueryExecutionProgress queryExecutionProgress = reportQueryInput.getQueryInput().getQueryExecutionProgress();
		// Cancellation is checked before any query work starts.
		queryExecutionProgress.checkCanceled();
		// A negative report total is raised to 0; non-negative values are kept.
		if (queryExecutionProgress.getReportTotal() < 0) {
			queryExecutionProgress.setReportTotal(0);
		}

		logger.info("executeQueryAndReport: " + reportQueryInput);

		StringBuilder detailedLogging = reportQueryInput.getDetailedLogging();
		
		// This is the job that the running task stored for the current thread. It is null when
		// this method is called outside a QueryExecutionJobTask.
		QueryExecutionJob queryExecutionJob = QueryExecutionJob.getActualQueryExecutionJob();
		// On a second run after the user has confirmed, the stored QueryResult is reused. The SQL
		// query, parameter logging and statistics are skipped, so the data is the same as in the
		// first run.
		boolean restartAfterUserACK = ((queryExecutionJob != null) && (queryExecutionJob.getProcessingContext() != null) && (queryExecutionJob.getProcessingContext().isUserACKGiven()));
		
		QueryResult queryResult = null;
		if (!restartAfterUserACK) {
			//mame se spustit po prvni, zavolam SQL dotaz
			long time1 = System.currentTimeMillis();
			queryResult = queryExecutor.executeQuery(reportQueryInput.getQueryInput());
			long time2 = System.currentTimeMillis();
			
			//do detailnich logu zapisu i parametry sestavy
			detailedLogging.append("Parametry volani dotazu:\n");
			try {
				detailedLogging.append(GenericDAOUtils.convertInputParametersTextToHTML(reportQueryInput.getQueryInput().getInputParametersMap(), reportQueryInput, TextUtils.LOCALE_CZ, null));
			} catch (Exception e) {
				//jen ignoruju, jde pouze o detailni logging
			}
			detailedLogging.append("\nParametry reportu obecne:\n");
			detailedLogging.append(reportQueryInput);
			detailedLogging.append("\nDoba na zavolani SQL dotazu, tj. pripravu dat: ").append(time2 - time1).append(" ms\n");
			
			if (reportQueryInput.getQueryInput().getQueryExecutionStatistics() != null) {
				//zjistene statistiky posledniho volani
				detailedLogging.append(reportQueryInput.getQueryInput().getQueryExecutionStatistics().getAllStatisticsAsString());
			}
		} else {
			//opakovany beh po potvrzeni uzivatelem - query result si beru z ulozeneho kontextu
			queryResult = queryExecutionJob.getProcessingContext().getQueryResult();
		}
		
		//zavolam rozsireni tridy
		return internalExecuteReportForData(reportQueryInput, queryResult);
	}
	
	@Override
	public ReportQueryOutput executeReportForData(ReportQueryInput reportQueryInput, QueryResult queryResult) throws ReportExecutorException {
		QueryExecutionProgress queryExecutionProgress = reportQueryInput.getQueryInput().getQueryExecutionProgress();
		if (queryExecutionProgress.getReportTotal() < 0) {
			queryExecutionProgress.setReportTotal(0);
		}
		//zavolam rozsireni tridy
		return internalExecuteReportForData(reportQueryInput, queryResult);
	}



	@Override
	public void executeQueryJob(QueryExecutionJob queryExecutionJob, boolean onBackground) {
		executeQueryJob(queryExecutionJob, onBackground, null);
	}
	
	@Override
	public void executeQueryJob(QueryExecutionJob queryExecutionJob, boolean onBackground, Consumer<QueryExecutionJob> finishConsumer) {
		// A null job is ignored, and the callback is not called.
		if (queryExecutionJob == null) {
			//NOP
			return;
		}

		logger.info("executeQueryJob (onBackground=" + onBackground + "), params: " + queryExecutionJob.getJobParameters(CiselnikyConstants.LOCALE_CZ));

		QueryExecutionJobTask queryExecutionJobTask = new QueryExecutionJobTask(queryExecutionJob, finishConsumer);
		
		if (onBackground) {
			// In the background the job keeps whatever role was attached when it was created. The
			// current thread's role is not copied here.
			threadPoolExecutor.execute(queryExecutionJobTask);
		} else {
			//roli uzivatele z aktualniho vlakna predam jobu
			StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
			StagUserRole stagUserRoleFromThreadLocal = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();
			queryExecutionJob.setStagUserRole(stagUserRoleFromThreadLocal);
			
			// Even a foreground job runs on a pool thread. The caller's thread-local role is
			// therefore copied onto the job first, and the task installs it on the worker thread.
			// The caller then blocks in get() until the job finishes.
			Future<?> submittedTask = threadPoolExecutor.submit(queryExecutionJobTask);			
			
			//pockam na dokonceni jobu
			try {
				// The task catches every Throwable itself and stores it in the job, so get()
				// normally returns without an exception. Callers must inspect the job for the
				// outcome.
				submittedTask.get();
			} catch (InterruptedException e) {
				// Interruption while waiting is only logged, and the job may still be running on
				// the pool thread.
				logger.error("Query job byl prerusen", e);
			} catch (ExecutionException e) {
				//chybu nezvedame, tu zpracovava uz samotny task query jobu
				logger.error("Vyjimka pri zjistovani vysledku query jobu", e);
			}					
		}
	}

	private void checkQueryJob(QueryExecutionJob job) {
		//kontrola na elektronicke pecetiti pri generovani sestavy z vlastnich dat
		if (
				job.getJobType() == QueryExecutionJobType.REPORT_CUSTOM_DATA 
				&& job.getReportQueryInput() != null 
				&& job.getReportQueryInput().isSignUseSeal()
			) {
			throw new IllegalStateException("Nelze spustit tento report - nen\u00ed elektronicky pecetit report vyrobeny z vlastnich dat!");
		}
	}

	/**
	 * Rozsireni tridy pro vygenerovani obsahu reportu z pripravenych dat.
	 */
	protected abstract ReportQueryOutput internalExecuteReportForData(
			ReportQueryInput reportQueryInput, QueryResult queryResult)
			throws ReportExecutorException;
	

	/**
	 * Metoda, ktera ulozi detailni log do souboru.<br>
	 * @param reportQueryInput kvuli {@link ReportQueryInput#getDetailedLogging()}
	 */
	protected void saveDetailedLoggingToFile(ReportQueryInput reportQueryInput) {
		if (reportQueryInput == null) {
			return;
		}
		try {
			// An empty or missing detailed log produces no file. Write errors are ignored because
			// the log is only diagnostic.
			if (reportQueryInput.getDetailedLogging() != null && reportQueryInput.getDetailedLogging().length() > 0) {
				File detailsLogFile = new File(reportQueryInput.getJobTempLogsDir(), "details.log");
				FileUtils.writeStringToFile(detailsLogFile, reportQueryInput.getDetailedLogging().toString(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			//chybu pri zapisu logu ignoruji
		}
	}
	
	/**
	 * Metoda, ktera ulozi informace o chybe, ke ktere doslo pri spusteni reportu, do souboru.<br>
	 * @param reportQueryInput kvuli {@link ReportQueryInput#getJobTempDir()}
	 * @param queryExecutionJob kvuli {@link QueryExecutionJob#getExecutionException()}
	 */
	private void saveExecutionExceptionToFile(ReportQueryInput reportQueryInput, QueryExecutionJob queryExecutionJob) {
		if ((reportQueryInput == null) || (queryExecutionJob == null)) {
			return;
		}
		
		Throwable executionException = queryExecutionJob.getExecutionException();
		if (executionException != null) {
			// The error file goes to the job temp directory, while the parameter and detail logs
			// go to the logs directory.
			File errorFile = new File(reportQueryInput.getJobTempDir(), "chyba.txt");
			PrintWriter printWriter = null;
			try {
				printWriter = new PrintWriter(new OutputStreamWriter(new FileOutputStream(errorFile), StandardCharsets.UTF_8));
				
				// The detailed message goes first so it heads chyba.txt, and the stack trace
				// follows.
				if ((executionException instanceof ReportExecutorException) && ((ReportExecutorException)executionException).getDetailedErrorMessage() != null) {
					//zapiseme nejdriv detailni chybovou hlasku, a to jeste pred samotnou vyjimkou
					printWriter.append(((ReportExecutorException)executionException).getDetailedErrorMessage());
					printWriter.append("\n\n-------------------- Dalsi informace -------------------\n\n");
				}
				executionException.printStackTrace(printWriter);
			} catch (IOException e) {
				//chybu pri zapisu souboru ignoruji
			} finally {
				IOUtils.closeQuietly(printWriter);
			}
		}
	}
	
	/**
	 * Metoda, ktera ulozi vstupni parametry zadane queryReportInput do souboru.<br>
	 * @param reportQueryInput odkud beru vstupni parametry query, ktera se ma spustit.
	 */
	private void saveQueryInputParamsToFile(ReportQueryInput reportQueryInput) {
		if ((reportQueryInput == null) || (reportQueryInput.getQueryInput() == null) || (reportQueryInput.getQueryInput().getParameterValues() == null)) {
			return;
		}
		
		File paramsFile = new File(reportQueryInput.getJobTempLogsDir(), "input-parameters.txt");
		PrintWriter printWriter = null;
		try {
			printWriter = new PrintWriter(new OutputStreamWriter(new FileOutputStream(paramsFile), StandardCharsets.UTF_8));
			for (Map.Entry<String, Object> entry : reportQueryInput.getQueryInput().getParameterValues().entrySet()) {
				printWriter.append(entry.getKey());
				printWriter.append("=");
				// Null values are written as "<null>" so they differ from the text "null".
				printWriter.append((entry.getValue() == null) ? "<null>" : String.valueOf(entry.getValue()));
				printWriter.append("\n");
			}
		} catch (IOException e) {
			//chybu pri zapisu souboru ignoruji
		} finally {
			IOUtils.closeQuietly(printWriter);
		}		
	}
	
	
	/**
	 * Pomocna metoda, ktera dohleda hodnotu pro dany parametr. 
	 * 
	 * @param params	parametry jobu
	 * @param key		do jakeho parametru se hleda
	 * @param queryDefinition pro vyhodnoceni prepsane vychozi hodnoty
	 * @param overridedSettings prepsane nastaveni parametru (muze byt null)
	 * @return nalezena hodnota nebo null
	 */
	protected String internalGetStringValue(Map<String, Object> params, String key, QueryDefinition queryDefinition, QueryUserOverrideSettings overridedSettings) {

		// Resolution order for one parameter. A non-empty override default always wins when the
		// override cannot be changed (isLzeMenit is false). Otherwise an explicit entry in params
		// wins, and a missing key falls back to the override default or null. Example: override
		// default "5" that can be changed, with params {key=7}, gives "7". The same override that
		// cannot be changed gives "5" even when params holds 7.
		QueryUserOverrideParameterSettings overrideParameterSettings = ((overridedSettings == null) ? null : overridedSettings.getValues().get(key));
		String overrideDefaultHodnota = null; 
		if ((overrideParameterSettings != null) && (overrideParameterSettings.getDefaultValue() != null)) {
			Object value = overrideParameterSettings.getDefaultValue().getValue(queryDefinition);
			if ("".equals(value)) {
				value = null;
			}
			if (value != null) {
				overrideDefaultHodnota = String.valueOf(value);
				if (!overrideParameterSettings.isLzeMenit()) { //pokud neni definovan ze lze menit, pak vzdy bere tuto specifickou hodnotu
					return overrideDefaultHodnota;
				}
			}
		}
		if (!params.containsKey(key)) { //hodnota pro zadanej parametr neni uvedena, vracim default danej overridnuty nebo null
			return overrideDefaultHodnota;
		}
		// A key that is present with a null value yields the text "null", not null. This is why
		// callers compare against "null" and why the numeric getters turn it into null through
		// NumberFormatException.
		return String.valueOf(params.get(key));
	}
	
	/**
	 * Neco jako getIntegerValue.<br>
	 * Hleda vo parameter a vrati INTEGER reprezentaci. 
	 * Pokud hodnota neexistuje nebo neni cislo, tak vrati NULL.
	 * 
	 * @param params	parametry jobu
	 * @param key		do jakeho parametru se hleda
	 * @param queryDefinition pro vyhodnoceni prepsane vychozi hodnoty
	 * @param overridedSettings prepsane nastaveni parametru (muze byt null)
	 * @return nalezena hodnota nebo null
	 */
	protected Integer internalGetIntValue(Map<String, Object> params, String key, QueryDefinition queryDefinition, QueryUserOverrideSettings overridedSettings) {
		try {
			String strVal = internalGetStringValue(params, key, queryDefinition, overridedSettings);
			// Empty gives null, and non-numeric text, including "null", also gives null through
			// the caught exception.
			return HelperFunctions.isEmpty(strVal) ? null : Integer.valueOf(strVal);
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	
	/**
	 * Neco jako getIntegerValue. Hleda vo parameter a vrati LONG reprezentaci. 
	 * Pokud tento parametr neexistuje nebo je v nem blbost, tak NULL. 
	 * 
     * @param params	parametry jobu
     * @param key		do jakeho parametru se hleda
     * @param queryDefinition pro vyhodnoceni prepsane vychozi hodnoty
     * @param overridedSettings prepsane nastaveni parametru (muze byt null)
     * @return nalezena hodnota nebo null
	 */
	protected Long internalGetLongValue(Map<String, Object> params, String key, QueryDefinition queryDefinition, QueryUserOverrideSettings overridedSettings) {
		try {
			String strVal = internalGetStringValue(params, key, queryDefinition, overridedSettings);
			return HelperFunctions.isEmpty(strVal) ? null : Long.valueOf(strVal);
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	/**
	 * Neco jako getIntegerValue. Hleda vo parameter a vrati BOOLEAN reprezentaci. 
	 * Pokud tento parametr neexistuje nebo je v nem blbost, tak FALSE.
	 * 
     * @param params	parametry jobu
     * @param key		do jakeho parametru se hleda
     * @param queryDefinition pro vyhodnoceni prepsane vychozi hodnoty
     * @param overridedSettings prepsane nastaveni parametru (muze byt null)
     * @return nalezena hodnota nebo false
	 */
	protected boolean internalGetBooleanValue(Map<String, Object> params, String key, QueryDefinition queryDefinition, QueryUserOverrideSettings overridedSettings) {
		try {
			String strVal = internalGetStringValue(params, key, queryDefinition, overridedSettings);
			// Empty or unparseable values give false, never an exception.
			return !HelperFunctions.isEmpty(strVal) && ValidatorTypes.booleanValue(strVal);
		} catch (ValidatorTypeException e) {
			return false;
		}
	}
	
	
	/**
	 * Vytvoreni query jobu z vyplneneho formulare a parametru reportu.
	 */
	@Override
	public QueryExecutionJob createExecutionJobFromFormField(QueryDefinition queryDefinition, WebFormData webFormData, Map<String, Object> reportParams, GenericRequest genericRequest) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>(webFormData.getFields().size() * 2 + reportParams.size() * 2);
		//1) zkopiruji nastaveni (setting_*) z formulare do parametru reportu
		for (Map.Entry<String, Object> entry : webFormData.getFields().entrySet()) {
			if ((entry.getKey() != null) && (entry.getKey().startsWith("setting_")) && (entry.getValue() != null)) {
				// Setting fields from the form are written into the caller's reportParams map, not
				// only into the local copy, so the caller sees them afterwards.
				reportParams.put(entry.getKey(), entry.getValue());
			}
		}
		//2) zkopiruji vsechny parametry reportu
		map.putAll(reportParams);
		
		return createExecutionJobFromParams(queryDefinition, map, genericRequest);
	}
	
	/**
	 * Vytvoreni noveho query jobu z parametru v mape, bez ignorovani kontroly prav.
	 */
	@Override
	public QueryExecutionJob createExecutionJobFromParams(QueryDefinition queryDefinition, Map<String, Object> params, GenericRequest genericRequest) throws IOException {
		return createExecutionJobFromParams(queryDefinition, params, genericRequest, false);
	}

	/**
	 * Vytvoreni noveho query jobu z parametru v mape.
	 * 
	 * @param queryDefinition definice query, ktera se spousti (pokud je null, hleda se podle parametru setting_queryName)
	 * @param params parametry, ktere se maji pouzit
	 * @param genericRequest pozadavek, ze ktereho se urcuje uzivatel
	 * @param ignoreAccessChecking priznak, ze se nemaji kontrolovat prava
	 * @return vytvoreny query job
	 * @throws IOException pri chybe nacteni vstupniho souboru
	 */
	@Override
	public QueryExecutionJob createExecutionJobFromParams(QueryDefinition queryDefinition, Map<String, Object> params, GenericRequest genericRequest, boolean ignoreAccessChecking) throws IOException {
		QueryInput queryInput;

		//parametry pro volani query (bez nastaveni setting_*)
		Map<String, Object> reportParams = new HashMap<String, Object>(params.size() * 2);
		for (String s : params.keySet()) {
			// setting_* keys control the output and are never passed to the query. Null keys are
			// dropped and empty strings become null.
			if ((s == null) || s.startsWith("setting_")) {
				continue;
			}
			
			Object value = params.get(s);
			if ("".equals(value)) { //vzdycky pro prazdny retezec davam radsi null
				value = null;
			}
			reportParams.put(s, value);
		}
		
		//pokud nemam query definition, tak ji vezmu podle nazvu z parametru
		if (queryDefinition == null) {
			// Only the setting_queryName parameter is used here, without overrides, because the
			// definition is not yet known.
			String queryName = internalGetStringValue(params, "setting_queryName", queryDefinition, null);
			if (!HelperFunctions.isEmpty(queryName)) {
				queryDefinition = queryRepository.getQueryDefinition(queryName);
			}
		}
		
		// In development mode the definition is re-analysed on every job, so edits to it take
		// effect without a restart.
		if (queryRepository.isDevelopmentMode() && queryDefinition != null) { //v dev modu definici dotazu pokazde znovu nactu
			queryDefinition = queryRepository.forceReanalyzeQueryDefinition(queryDefinition.getName());
		}
		// Fails when neither a definition nor a resolvable name was supplied.
		Assert.notNull(queryDefinition, "Neni uveden platny nazev reportu ci datoveho vystupu");

		//vytvorim QueryInput
		queryInput = new QueryInput(queryDefinition, reportParams);
		queryInput.setGenericRequest(genericRequest);
		queryInput.setIgnoreAccessChecking(ignoreAccessChecking);
		queryInput.setQueryExecutionStatistics(new QueryExecutionStatistics());
		
		// Without a request, or without a user manager, the role comes from the current
		// thread-local; this is the case for jobs running in the background. Otherwise it is the
		// actual role of the user who made the request.
		QueryUserOverrideSettings overridedSettings = reportsManager.getOverridedSettings(queryDefinition.getName(), (
				(genericRequest == null || StagUserManagerReference.getStagUserManagerInterface() == null) 
				? StagUserManagerReference.getStagUserRoleFromThreadLocal() //bezime v kontextu daneho uzivatele - pro JOBY bezici na pozadi
				: StagUserManagerReference.getStagUserManagerInterface().getStagUser(genericRequest).getActualRole()
				)
			);

		//samotne parametry skupiny setting ovlivnuji chovani vystupu
		boolean fastDownload = internalGetBooleanValue(params, "setting_fastDownload", queryDefinition, null);
		boolean alwaysLeaveLogDir = internalGetBooleanValue(params, "setting_leaveLog", queryDefinition, overridedSettings);
		
		QueryExecutionJob queryExecutionJob = null;
		// A missing or non-numeric type means plain data output. An unknown type number creates no
		// job and fails the assertion below.
		Integer typVystupu = internalGetIntValue(params, "setting_typVystupu", queryDefinition, overridedSettings);
		if (typVystupu == null) { //neuvedeny typ vystupu = data
			typVystupu = GenericDAOConstants.TYP_VYSTUPU_DATA;
		}
		if (GenericDAOConstants.TYP_VYSTUPU_DATA == typVystupu.intValue()) {
			//chci data - vystup se vygeneruje zadanym konvertorem
			String convertorName = internalGetStringValue(params, "setting_convertorName", queryDefinition, overridedSettings);
			if (HelperFunctions.isEmpty(convertorName)) {
				// With no convertor named, data is produced as XML.
				convertorName = "XML";
			}
			queryExecutionJob = new QueryExecutionJob(queryInput, convertorName);
		} else if ((GenericDAOConstants.TYP_VYSTUPU_REPORT == typVystupu.intValue()) || (GenericDAOConstants.TYP_VYSTUPU_REPORT_CUSTOM_DATA == typVystupu.intValue())) {
			ReportQueryInput reportQueryInput = new ReportQueryInput(queryInput);
			String sablona = internalGetStringValue(params, "setting_template", queryDefinition, overridedSettings);
			// "null" can arrive as text because a key present with a null value is returned as
			// "null"; it is treated the same as no template.
			if (("null".equals(sablona)) || (HelperFunctions.isEmpty(sablona))) {
				sablona = null;
			}
			reportQueryInput.setReportName(sablona);
			String reportOutputFormat = internalGetStringValue(params, "setting_outputFormat", queryDefinition, overridedSettings);
			if (("null".equals(reportOutputFormat)) || (HelperFunctions.isEmpty(reportOutputFormat))) {
				reportOutputFormat = null;
			}
			reportQueryInput.setReportOutputFormat(reportOutputFormat);
			Integer fixedScale = internalGetIntValue(params, "setting_fixedScale", queryDefinition, overridedSettings);
			// 0 means no fixed scale, so it is stored as null.
			if ((fixedScale != null) && (fixedScale == 0)) { //0 = bez pevneho meritka
				fixedScale = null;
			}
			reportQueryInput.setForceScaleLevel(fixedScale);
			
			//Zakazat uzivatelske potvrzeni?
			String ackParam = String.valueOf(params.get("setting_requestUserAck"));
			if (("FALSE".equalsIgnoreCase(ackParam)) || ("0".equals(ackParam))) {
				reportQueryInput.setUserAckRequired(false);	
			} else {
				reportQueryInput.setUserAckRequired(internalGetBooleanValue(params, "setting_requestUserAck", queryDefinition, overridedSettings));
			}
			
				
			//ESS
			reportQueryInput.setEssDoModuluSouboru(internalGetBooleanValue(params, "setting_ess_doModuluSouboru", queryDefinition, overridedSettings)); //ESS: odeslani reportu do modulu souboru zda?

			// ESS settings are read only for ESS queries with setting_ess switched on. Otherwise
			// they stay at their defaults.
			if (queryDefinition.isEssQuery() && internalGetBooleanValue(params, "setting_ess", queryDefinition, overridedSettings)) {
				//a) ESS document typ
				Integer tydoIdno = internalGetIntValue(params, "setting_tydoIdno", queryDefinition, overridedSettings);
				// 0 means no document type. Metadata is requested only when a type is chosen.
				if ((tydoIdno != null) && (tydoIdno == 0)) {
					tydoIdno = null;
				}
				reportQueryInput.setEssTydoIdno(tydoIdno);
				//b) metadata jen pokud mam vybrany typ dokumentu
				reportQueryInput.setEssMetadata(tydoIdno != null);

				reportQueryInput.setEssZpusobOdeslani(internalGetStringValue(params, "setting_ess_zpOdeslani", queryDefinition, overridedSettings));
				reportQueryInput.setEssZpusobOdeslaniCizina(internalGetStringValue(params, "setting_ess_zpOdeslaniCizina", queryDefinition, overridedSettings));
				reportQueryInput.setEssBinarniDokument(internalGetBooleanValue(params, "setting_ess_odeslatBinarni", queryDefinition, overridedSettings));
			}
			
			//pecetni a certifikacni modul
			reportQueryInput.setSignUseUserSign(internalGetStringValue(params, "setting_elp_podepsat", queryDefinition, overridedSettings));
			reportQueryInput.setSignUserUcitIdno(internalGetLongValue(params, "setting_elp_ucitidno", queryDefinition, overridedSettings));
			reportQueryInput.setSignUserUcitIdno2(internalGetLongValue(params, "setting_elp_ucitidno2", queryDefinition, overridedSettings));
			reportQueryInput.setSignLimitDnu(internalGetIntValue(params, "setting_elp_dnu", queryDefinition, overridedSettings));
			reportQueryInput.setSignUseSeal(internalGetStringValue(params, "setting_elp_pecet", queryDefinition, overridedSettings));
			reportQueryInput.setSignUseTimestamp(internalGetStringValue(params, "setting_elp_pecetRazitko", queryDefinition, overridedSettings));
			reportQueryInput.setSignUseSealTimestamp(internalGetStringValue(params, "setting_elp_pecetRazitko", queryDefinition, overridedSettings));

			if (GenericDAOConstants.TYP_VYSTUPU_REPORT == typVystupu.intValue()) {
				queryExecutionJob = new QueryExecutionJob(reportQueryInput);
			} else {
				// Custom-data reports require an uploaded file in setting_customData. Any other
				// value fails the assertion with IllegalArgumentException.
				Object o = params.get("setting_customData");
				GenericUploadedFile genericUploadedFile = (o instanceof GenericUploadedFile) ? (GenericUploadedFile)o : null;
			    Assert.notNull(genericUploadedFile, "Nebyl zadan vstupni soubor");
				
			    QueryResult customData = queryResultConvertor.loadQueryResultFromUploadedFile(queryDefinition, genericUploadedFile);

				queryExecutionJob = new QueryExecutionJob(reportQueryInput, customData);
			}
		}

		// Reached with a null job only when the output type matched none of the branches above.
		Assert.notNull(queryExecutionJob, "Spatny typ jobu!");
		
		// The role on the creating thread is attached to the job. It is later installed on the
		// worker thread when the job runs in the background.
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();
		queryExecutionJob.setStagUserRole(stagUserRole);
		queryExecutionJob.setFastDownload(fastDownload);
		queryExecutionJob.setAlwaysLeaveLogDir(alwaysLeaveLogDir);
				
		return queryExecutionJob;
	}
	
	
	
	/**
	 * Task, ktery spusti query job (dotaz nebo report) a dokonci vygenerovani vystupu. Muze bezet ve vlakne na pozadi.
	 */
	private class QueryExecutionJobTask implements Runnable {
		private final QueryExecutionJob queryExecutionJob;
		private final Consumer<QueryExecutionJob> finishConsumer;
		
		private QueryExecutionJobTask(QueryExecutionJob queryExecutionJob, Consumer<QueryExecutionJob> finishConsumer) {
			this.queryExecutionJob = queryExecutionJob;
			this.finishConsumer = finishConsumer;
		}

		/**
		 * This method never throws; every failure is stored on the job. Per-thread state (current
		 * job, role) is set at the start and cleared in finally.
		 */
		@Override
		public void run() {
			//zaloha role uzivatele, ktera je ve vlakne nastavena, po dokonceni ji vratim zpet
			StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
			StagUserRole stagUserRoleBackupFromThreadLocal = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();
			
			//analyza toho co se ma spustit
			ReportQueryInput reportQueryInput = queryExecutionJob.getReportQueryInput();
			QueryInput queryInput = queryExecutionJob.getQueryInput();

			//run
			try {
				//nastavim execution job, kterej se bude spoustet
				queryExecutionJob.storeActualQueryExecutionJob();
				queryExecutionJob.setStarted(true); 
				//kdy to bezi
				queryExecutionJob.setStartedTime(new DateTime());

				//vstupni kontrola spousteneho jobu
				checkQueryJob(queryExecutionJob);
				//pokud ma job nastavenou roli uzivatele, tak ji predam tomuto vlaknu
				StagUserRole stagUserRole = queryExecutionJob.getStagUserRole();
				if (stagUserRole != null) {
					if (stagUserManagerInterface != null) {
						stagUserManagerInterface.saveToThreadLocal(stagUserRole);
					} else {
						logger.error("Chybna situace - chceme spoustet SQL dotaz pod specialnim uzivatelem, ale nemame stagUserManagerInterface!");
					}
				}
				
				//sem se zapisuji detailni logy
				StringBuilder detailedLogging = null;
				if (reportQueryInput != null) {
					detailedLogging = reportQueryInput.getDetailedLogging();
				} else {
					if (queryInput != null) {
						detailedLogging = queryInput.getDetailedLogging();
					}
				}
				if (detailedLogging != null) { //v detailnich logovach si poznamenavam, pod jakym uzivatelem to bezi
					detailedLogging.append("Uzivatel, pod kterym report/dotaz bezi: ").append((stagUserRole == null) ? "null" : stagUserRole.toString()).append("\n");
				}
				
				
				//pokud je vybrana konkretni databaze, dotaz pobezi proti ni
				StagDBSelectedInfo stagDBSelectedInfo = queryExecutionJob.getStagDBSelectedInfo();
				// A selected database is applied only when StagDatabases was injected. The custom
				// execution goes to the job's query input, or otherwise to the one inside the
				// report input.
				if ((stagDBSelectedInfo != null) && (stagDatabases != null)) {
					StagDBSpringConfig stagDbSpringConfig = stagDatabases.getStagDbSpringConfig(stagDBSelectedInfo);
					StagDBConfig stagDBConfig = stagDbSpringConfig.getStagDBConfig();
					QueryCustomDatabaseExecutionImpl queryCustomDatabaseExecution = new QueryCustomDatabaseExecutionImpl(stagDBSelectedInfo.getStagDatabaseProxyUserName(), stagDBSelectedInfo.getStagDatabaseProxyUserRoles());
					queryCustomDatabaseExecution.setCustomDatabaseCaption(stagDBConfig.getCaption());
					queryCustomDatabaseExecution.setCustomStagPortalTemplate(stagDbSpringConfig.getStagPortalNamedParameterJdbcTemplate());
					queryCustomDatabaseExecution.setCustomPortalProxyTemplate(stagDbSpringConfig.getPortalProxyNamedParameterJdbcTemplate());
					queryCustomDatabaseExecution.setCustomProxyDatasourceDelegate(stagDbSpringConfig.getProxyDatasourceDelegate());
					queryCustomDatabaseExecution.setCustomProxyTransactionManager(stagDbSpringConfig.getProxyTransactionManager());
					//ulozim k parametrum k Query...
					if (queryInput != null) {
						queryInput.setQueryCustomDatabaseExecution(queryCustomDatabaseExecution);
					} else {
						if ((reportQueryInput != null) && (reportQueryInput.getQueryInput() != null)) {
							reportQueryInput.getQueryInput().setQueryCustomDatabaseExecution(queryCustomDatabaseExecution);
						}
					}
				}

				
				// Test runs additionally require that a form for the query can be found and that
				// every expression in the definition passes its check.
				if (queryExecutionJob.isSourceIsTest() && (queryExecutionJob.getQueryDefinition() != null)) {
					//u testu overim, ze lze dohledat formular pro datovy vystup
					if ((webFormDefinitionList != null) && (webFormDefinitionCreatorForReports != null)) {
						WebFormDefinition webFormDefinitionForQuery = webFormDefinitionList.findByName(queryExecutionJob.getQueryDefinition().getFormNameForQuery(false));
						Assert.notNull(webFormDefinitionForQuery, "Nelze vytvorit formular pro datovy vystup: " + queryExecutionJob.getQueryDefinition().getName());
					}
					
					//kontrola vsech vyrazu v definici dotazu
					QueryParameterSource queryParameterSource = new QueryParameterSource(Collections.emptyMap(), null, queryExecutionJob.getQueryDefinition());
					queryParameterSource.checkAllExpressions();
				}
				
				
				if (queryExecutionJob.getJobType() == QueryExecutionJobType.DATA) {
					QueryResultFormatConvertor convertor = queryResultConvertor.getConvertorForName(queryExecutionJob.getDataOutputConvertorName());
					Assert.notNull(convertor, "Invalid format convertor with name '" + queryExecutionJob.getDataOutputConvertorName() + "'");
					QueryResult queryResult = executeQuery(queryInput);
					GenericDAOUtils.saveInfoToQueryJob(queryExecutionJob, queryResult, queryInput.getQuery());
					File tempDirForReport = GenericDAOUtils.getTempDirForReport(); //docasny adresar pro vystup
					tempDirForReport.mkdirs();
					// The first argument is 50 * 1024 = 51,200 bytes. The temp directory is
					// created first so the file can be placed there.
					DeferrableFile dataDeferredFile = new DeferrableFile(50 * 1024, tempDirForReport, convertor.getMimeType());
					queryExecutionJob.setDataDeferredFile(dataDeferredFile);
					convertor.convertFromQueryResult(queryResult, queryExecutionJob.getQueryDefinition(), dataDeferredFile.getDeferredFileOutputStream());
					// The rows are cleared once converted so the result does not stay in memory
					// while the job is kept.
					queryResult.clear();
					queryExecutionJob.setDataFileExtension(convertor.getExtension());
				} else if (queryExecutionJob.getJobType() == QueryExecutionJobType.REPORT) {
					ReportQueryOutput reportQueryOutput = null;
					if (reportQueryInput != null) {
						if (reportQueryInput.getQueryInput() != null) {
							// The report counter is reset to 0 before every report run, including
							// repeated runs of the same input.
							reportQueryInput.getQueryInput().getQueryExecutionProgress().setReportTotal(0);
						}
						
						reportQueryOutput = executeQueryAndReport(reportQueryInput);
					} else {
						//spojim vsechny sestavy z query jobu
						reportQueryOutput = combineMutippleJobs(queryExecutionJob);
					}
					queryExecutionJob.setReportQueryOutput(reportQueryOutput);
				} else if (queryExecutionJob.getJobType() == QueryExecutionJobType.REPORT_CUSTOM_DATA) {
					if ((reportQueryInput != null) && (reportQueryInput.getQueryInput() != null)) {
						reportQueryInput.getQueryInput().getQueryExecutionProgress().setReportTotal(0);
					}

					//uvolnim referenci na vstupni data z jobu, at nezustavaji zbytecne v pameti
					QueryResult customData = queryExecutionJob.getCustomData();
					queryExecutionJob.setCustomData(null);

					//sestava z dat dodanych uzivatelem
					ReportQueryOutput reportQueryOutput = executeReportForData(reportQueryInput, customData);
					queryExecutionJob.setReportQueryOutput(reportQueryOutput);
				}

				//smazu docasne soubory, ktere uz nejsou potreba
				queryExecutionJob.deleteImmediateTemporaryFiles();
				
				//pokud jde o test, tak overim vysledek
				if (queryExecutionJob.isSourceIsTest()) {
					try {
						checkTestResult(queryExecutionJob);
					} catch (Exception e) {
						throw new QueryExecutionException("Chyba pri overeni vysledku spusteneho testu: " + e.getMessage(), e);
					}
				}
				
			} catch (Throwable e) {
				//u QueryPermissionException se nic neloguje
				if (!(e instanceof QueryPermissionException)) {
					LogItem logItem = logger.error("Chyba pri spusteni query/reportu. Parametry spusteni: " + queryExecutionJob.getJobParameters(CiselnikyConstants.LOCALE_CZ), e);
					String errorMessage = logItem.getUserMessageValueCs();
					if (!HelperFunctions.isEmpty(errorMessage)) {
						queryExecutionJob.setExecutionExceptionMessage(errorMessage);
					}
				}
				queryExecutionJob.setExecutionException(e);
				
				//ulozim chybu do souboru
				saveExecutionExceptionToFile(reportQueryInput, queryExecutionJob);
				
				//a vypsat vstupni parametry zadane queryReportInput
				saveQueryInputParamsToFile(reportQueryInput);
				
				//a vypsat detailni log
				saveDetailedLoggingToFile(reportQueryInput);
				
				queryExecutionJob.removeActualQueryExecutionJob();
			} finally {
				//kdy to skoncilo
				queryExecutionJob.setFinishedTime(new DateTime());
				
				if (queryExecutionJob.getQueryExecutionProgress() != null) {
					queryExecutionJob.setReportStartTime(queryExecutionJob.getQueryExecutionProgress().getReportStartTime());
				}
				//obnovim puvodni roli uzivatele ve vlakne
				if (stagUserManagerInterface != null) {
					// The worker thread's original role is restored. When there was none it is
					// removed, so a pooled thread never carries a finished job's role into the
					// next job.
					if (stagUserRoleBackupFromThreadLocal == null) {
						stagUserManagerInterface.removeFromThreadLocal();
					} else {
						stagUserManagerInterface.saveToThreadLocal(stagUserRoleBackupFromThreadLocal);
					}
				}
				
				// The audit record is written for both successful and failed jobs, after the
				// finish time is set.
				if (reportsDAO != null) {
					reportsDAO.insertQueryJobAudit(queryExecutionJob);
				}

			    queryExecutionJob.removeActualQueryExecutionJob(); 
			}
			
			//zavolam callback po dokonceni
			if (finishConsumer != null) {
				try {
					finishConsumer.accept(queryExecutionJob);
				} catch (Throwable e) {
					logger.errorNoMessage("Chyba pri volani callbacku po dokonceni query jobu", e);
				}
			}
		}
	}
	
	
	/**
	 * Kontrola vysledku testu spusteni sestavy (bud na vstupu je vystup DATA konvertoru nebo PDF)
	 * @param queryExecutionJob kvuli vystupu...
	 * @throws Exception pokud vystup chybi nebo je podezrely
	 */
	private void checkTestResult(QueryExecutionJob queryExecutionJob) throws Exception {
		DeferrableFile resultFile = queryExecutionJob.getResultFile();
		// A missing result passes only when the definition explicitly allows an empty test result.
		if ((resultFile == null) && (queryExecutionJob.getQueryDefinition().getSettings().isAllowEmptyTestResult())) {
			return; //prazdny vysledek je povolen
		}
		if (resultFile == null) {
			throw new ReportExecutorException("Nelze ziskat vystup testu! Mozna v databazi pro zadane parametry nejsou zadna data...? Pocet radek vysledku volani hlavniho SQL dotazu: " + queryExecutionJob.getQueryResultLineCount());
		}
		
		if (resultFile instanceof DeferredReportFile) {
			//odlozeny vystup - vygeneruji ho jen pro spocitani velikosti
			DeferredReportFile rf = (DeferredReportFile)resultFile;
			
			// A deferred report is generated into a counting null stream only to measure its size.
			// For example, 10 bytes is below TEST_MIN_FILE_SIZE (16) and fails the test.
			CountingOutputStream outputStream = new CountingOutputStream(NullOutputStream.NULL_OUTPUT_STREAM);
			((DeferredReportFile)resultFile).getReportNastrojExecutor().executeReportStreamForDownload(outputStream, rf.getProcessingContext(), rf.getExecutorSpecification(), rf.getUnits());
			long byteCount = outputStream.getByteCount();
			if (byteCount < TEST_MIN_FILE_SIZE) {
				throw new ReportExecutorException("Soubor s vystupem testu je podezrele kratky (jen "+ byteCount + " bytu)!");
			}
			//all fine
			return;
		}

		InputStream inputStream = resultFile.getInputStream();
		if (inputStream == null) {
			throw new ReportExecutorException("Nelze ziskat soubor s vystupem testu!");
		}
		try {
			if (queryExecutionJob.getJobType() == QueryExecutionJobType.DATA) {
				CountingOutputStream cos = new CountingOutputStream(new NullOutputStream());
				IOUtils.copy(inputStream, cos);
				if (cos.getByteCount() < TEST_MIN_FILE_SIZE) {
					throw new ReportExecutorException("Soubor s vystupem testu je podezrele kratky (jen "+ cos.getByteCount() + " bytu)!");
				}
			} else {
				if (resultFile.isPDF()) {
					//u PDF overim pocet stranek
					PdfReader pdfReader = null;
					try {
						pdfReader = PdfUtils.getPdfReaderForDeferrableFile(resultFile);
					} catch (Exception e) {
						throw new ReportExecutorException("Chyba pri analyze vysledneho PDF souboru po probehlem testu!", e);
					}
					try {
						int numberOfPages = pdfReader.getNumberOfPages();
						// A PDF passes with at least one page regardless of its byte size. Other
						// report formats and data outputs are checked against TEST_MIN_FILE_SIZE
						// instead.
						if (numberOfPages < 1) {
							throw new ReportExecutorException("PDF soubor s vystupem testu je podezrele kratky, nema zadne stranky!");
						}
					} finally {
						// The reader is closed even when the page check throws. The input stream
						// is closed separately in the outer finally.
						pdfReader.close();
					}
				} else {
					//jiny format - overim jen velikost
					CountingOutputStream cos = new CountingOutputStream(NullOutputStream.NULL_OUTPUT_STREAM);
					IOUtils.copy(inputStream, cos);
					if (cos.getByteCount() < TEST_MIN_FILE_SIZE) {
						throw new ReportExecutorException("Soubor s vystupem testu je podezrele kratky (jen "+ cos.getByteCount() + " bytu)!");
					}
				}
			}
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
	}
	
	
	/**
	 * Poskladani vice reportu ze zadaneho queryJobu do jednoho PDF
	 * @param queryExecutionJob kvuli atributu {@link QueryExecutionJob#getReportsToCombine()}
	 */
	private ReportQueryOutput combineMutippleJobs(QueryExecutionJob queryExecutionJob) throws ReportExecutorException {
		List<ReportQueryOutput> reportsToCombine = queryExecutionJob.getReportsToCombine();
		// PDFs are merged in list order. Every combined output must provide an output file.
		List<DeferrableFile> files = reportsToCombine.stream().map(ReportQueryOutput::getOutputFile).collect(Collectors.toList());
		DeferrableFile deferrableFile = new DeferrableFile(100 * 1024, queryExecutionJob.getJobTempDir(), "application/pdf");
		try {
			PdfUtils.mergeWholeMultiplePdfToOne(files, deferrableFile, "pdf", null);
		} catch (IOException e) {
			throw new ReportExecutorException(e);
		}
		return new ReportQueryOutput(deferrableFile);
	}
	

	


	/**
	 * @param queryExecutor the queryExecutor to set
	 */
	@Required
	public void setQueryExecutor(QueryExecutor queryExecutor) {
		this.queryExecutor = queryExecutor;
	}


	/**
	 * @param reportSablonyManager the reportSablonyManager to set
	 */
	@Required
	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
		this.reportSablonyManager = reportSablonyManager;
	}
	
	/**
	 * @param stagDatabases the stagDatabases to set
	 */
	@Autowired(required = false)
	public void setStagDatabases(StagDatabases stagDatabases) {
		this.stagDatabases = stagDatabases;
	}


	@Autowired(required = false)
	public void setReportsDAO(ReportsDAO reportsDAO) {
		this.reportsDAO = reportsDAO;
	}

	/**
	 * @param queryResultConvertor the queryResultConvertor to set
	 */
	public void setQueryResultConvertor(QueryResultConvertor queryResultConvertor) {
		this.queryResultConvertor = queryResultConvertor;
	}
	

	/**
	 * @param queryRepository the queryRepository to set
	 */
	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}
	
	
	/**
	 * shutdownNow interrupts running jobs and drops queued ones. The whole root temp directory for
	 * reports is then deleted, including outputs of unfinished jobs.
	 */
	public void destroy() {
		shutdownExecutor();
		cleanTempDirectory();
	}
	
	
	/**
	 * Smazani jiz nepotrebneho docasneho adresare
	 */
	private void cleanTempDirectory() {
		FileUtils.deleteQuietly(GenericDAOUtils.getRootTempDirForReports());
	}
	

	/**
	 * Metoda zaridi inicializaci threadpoolu, ktery bude v systemu zaridit cinnosti ve vlaknech na pozadi
	 */
	private void prepareExecutor() {
		// On a development machine the pool is always limited to 2 threads. This overrides any
		// value injected through setMaximumBackgroundTasks.
		if (CommonUtils.isDevelopmentMachine()) {
			maximumBackgroundTasks = MAXIMUM_BG_THREADS_DEVELOPMENT;
		}
		// Core and maximum sizes are equal and the queue is unbounded, so submitted jobs are never
		// rejected; extra jobs wait in the queue. With core-thread timeout allowed, idle threads
		// end after 30 seconds and the pool can shrink to zero.
		this.threadPoolExecutor = new ThreadPoolExecutor(maximumBackgroundTasks, maximumBackgroundTasks, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new CustomizableThreadFactory("report_exec_"));
		this.threadPoolExecutor.allowCoreThreadTimeOut(true);
		
	}
	
	/**
	 * Ukonceni behu threadu - shutdown command do vlakna na pozadi
	 */
	private void shutdownExecutor() {
		threadPoolExecutor.shutdownNow();
	}


	@Override
	public ThreadPoolExecutor getThreadPoolExecutor() {
		return threadPoolExecutor;
	}


	@Override
	public QueryResult executeQuery(QueryInput queryInput) {
		return queryExecutor.executeQuery(queryInput);
	}


	@Override
	public QueryDefinition getQueryDefiniciton(String queryName) {
		return queryRepository.getQueryDefinition(queryName);
	}



	/**
	 * The value is read only when init builds the pool, so it must be set before init to have any
	 * effect.
	 */
	public void setMaximumBackgroundTasks(int maximumBackgroundTasks) {
		this.maximumBackgroundTasks = maximumBackgroundTasks;
	}

	/**
	 * @param webFormDefinitionList the webFormDefinitionList to set
	 */
	@Autowired(required = false)
	public void setWebFormDefinitionList(WebFormDefinitionList webFormDefinitionList) {
		this.webFormDefinitionList = webFormDefinitionList;
	}
	
	/**
	 * @param webFormDefinitionCreatorForReports the webFormDefinitionCreatorForReports to set
	 */
	@Autowired(required = false)
	public void setWebFormDefinitionCreatorForReports(WebFormDefinitionCreatorForReports webFormDefinitionCreatorForReports) {
		this.webFormDefinitionCreatorForReports = webFormDefinitionCreatorForReports;
	}

	@Autowired
	public void setReportsManager(ReportsManager reportsManager) {
		this.reportsManager = reportsManager;
	}
	
	
}
