package cz.zcu.reports.beans;

import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.genericdao.beans.query.QueryExecutionStatistics;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.database.StagDBSelectedInfo;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.wrappers.GenericRequest;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.core.NamedThreadLocal;
import org.springframework.core.convert.ConversionService;
import org.springframework.util.Assert;

public class QueryExecutionJob implements Comparable<QueryExecutionJob> {
	private static final Logger logger = Logger.getLogger(QueryExecutionJob.class);
	@SuppressWarnings("unused")
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * The hour has no leading zero, e.g. "9:05:03".
	 */
	public static final DateTimeFormatter timeFormat = DateTimeFormat.forPattern("H:mm:ss");
	/**
	 * Formats with at most two decimals and no forced digits. Example: 33.333 becomes "33.33",
	 * 50.0 becomes "50" and 0.5 becomes ".5".
	 */
	public static final DecimalFormat PROC_DECIMAL_FORMAT = new DecimalFormat("##.##");	
	//Zda natazet vysledne soubory s velkymi objemy dat co nejdrive po vygenerovani
	private boolean fastDownload = true;
	//Zda ponechat vygenerovane logy a temp. adresar i po uspesnem vygenerovani reportu
	private boolean alwaysLeaveLogDir = false;
	private StagUserRole stagUserRole;
	private DateTime createdTime;
	private DateTime startedTime;
	private DateTime reportStartTime;
	private DateTime finishedTime;
	private DateTime resultDownloadedTime;
	private boolean started = false;
	private final QueryExecutionJobType jobType;
	private StagDBSelectedInfo stagDBSelectedInfo;
	private String jobIdentifier;
	private QueryInput queryInput;
	private ReportQueryInput reportQueryInput;
	private List<ReportQueryOutput> reportsToCombine;
	private QueryResult customData;
	private ReportQueryOutput reportQueryOutput;
	private Throwable executionException;
	private String executionExceptionMessage;
	private ProcessingContext processingContext;
	//Jmeno konvertoru dat vysledku dotazu
	private String dataOutputConvertorName;
	//Pripona souboru ziskaneho konvertorem dat (napr. zip, pdf, xml, xls)
	private String dataFileExtension;
	//Soubor ziskany konvertorem dat
	private DeferrableFile dataDeferredFile;	
	//Zda je job spusten jako test dotazu
	private boolean sourceIsTest = false;
	/**
	 * Shared by all jobs. It is read and incremented only under JOB_ID_LOCK.
	 */
	private static int jobIdentifierCounter = 0;
	private static final Object JOB_ID_LOCK = new Object();
	//Adresar pro savy jobu pro pripadny ladici vystup. Cely vysledny obsah se da komprimovat po provedeni a poslat na vystup
	private transient File jobTempDir;
	//Citac adresaru v jobtempDir
	private transient int subTempCounter = 0;
	//Pocet radku vysledku SQL dotazu
	private Integer queryResultLineCount;
	//Hodnota popisneho sloupce SQL dotazu (pokud existuje a vraci i rovno 1x radek)
	private String queryResultPopisnyNazev;	
	//Base jmeno souboru zadavane v parametrech SQL dotazu
	private String queryParamsOutputFileName;
	//Threadlocal uloziste pro aktualni job
	private static final ThreadLocal<QueryExecutionJob> queryExecutionJobHolder = new NamedThreadLocal<>("Current query job");
	
	/**
	 * Job dotazu
	 * @param queryInput parametry pro dotaz
	 * @param dataOutputConvertorName nazev konvertoru dat, do ktereho se maji vysledky dotazu prevest na soubor
	 */
	public QueryExecutionJob(QueryInput queryInput, String dataOutputConvertorName) {
		this.dataOutputConvertorName = dataOutputConvertorName;
		jobType = QueryExecutionJobType.DATA;
		this.queryInput = queryInput;
		prepareFields();
	}	
	
	/**
	 * @return adresar pro savy jobu pro pripadny ladici vystup. Cely vysledny obsah se da komprimovat po provedeni a poslat na vystup
	 */
	public File getTempDir() {
		return getJobTempDir();
	}
	
	/**
	 * @return thread local job
	 */
	public static QueryExecutionJob getActualQueryExecutionJob() {
		// Returns null on a thread where storeActualQueryExecutionJob was not called, or after
		// removeActualQueryExecutionJob.
		return queryExecutionJobHolder.get();
	}
	
	/**
	 * Ulozi aktualni job do thread local
	 */
	public void storeActualQueryExecutionJob() {
		// Pair this with removeActualQueryExecutionJob in a finally block. On pooled threads the
		// job otherwise stays visible to later tasks that run on the same thread.
		queryExecutionJobHolder.set(this);
	}
	
	/**
	 * Odstrani aktualni job z thread local
	 */
	public void removeActualQueryExecutionJob() {
		queryExecutionJobHolder.remove();
	}
	
	/**
	 * Job reportu pro jeden dotaz
	 * @param reportQueryInput vstupni parametry reportu
	 */
	public QueryExecutionJob(ReportQueryInput reportQueryInput) {
		jobType = QueryExecutionJobType.REPORT;
		this.reportQueryInput = reportQueryInput;
		prepareFields();
	}

	/**
	 * Job reportu pro custom data
	 * @param reportQueryInput vstupni parametry reportu
	 * @param customData data
	 */
	public QueryExecutionJob(ReportQueryInput reportQueryInput, QueryResult customData) {
		// The row count and the descriptive value come straight from customData.
		jobType = QueryExecutionJobType.REPORT_CUSTOM_DATA;
		this.reportQueryInput = reportQueryInput;
		this.customData = customData;
		prepareFields();
	}

	/**
	 * Job reportu jako spojeni vice reportu
	 * @param reportsToCombine reporty ke spojeni
	 */
	public QueryExecutionJob(List<ReportQueryOutput> reportsToCombine) {
		// A combined-report job has no query input. getQueryDefinition returns null, and the job
		// name is the generic combined-report caption.
		this.reportsToCombine = reportsToCombine;
		jobType = QueryExecutionJobType.REPORT;
		prepareFields();
	}	
	
	/**
	 * Job ze vstupniho testu dotazu nebo vystupu jineho jobu
	 * @param source vstupni test/job
	 * @param queryDefinition  dotaz
	 * @param queryConversionService konvertor typu pro dotazy
	 * @param genericRequest request
	 */
	public QueryExecutionJob(QueryExecutionJobSaved source, QueryDefinition queryDefinition, ConversionService queryConversionService, GenericRequest genericRequest) {
		Assert.notNull(source, "Nebyla zadan vstupni test");
		jobType = source.getJobType();
		dataOutputConvertorName = source.getDataOutputConvertorName();
		stagDBSelectedInfo = source.getStagDBSelectedInfo();
		//Pokud je zadan pouze nazev uzivatele a role, tak se nactou jeho aktualni prava
		if ((stagDBSelectedInfo != null) && (stagDBSelectedInfo.getStagDatabaseName() == null) && (stagDBSelectedInfo.getStagDatabaseProxyUserName() != null)
				&& (stagDBSelectedInfo.getStagDatabaseProxyUserRoles() != null) && (stagDBSelectedInfo.getStagDatabaseProxyUserRoles().length >= 1)) {
			// This placeholder stays in place when no user manager is available, or when the
			// loaded user has no role for this user name.
			stagUserRole = new FiktivniStagUserRole(stagDBSelectedInfo.getStagDatabaseProxyUserName(), stagDBSelectedInfo.getStagDatabaseProxyUserRoles()[0]);
			StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
			if (stagUserManager != null) {
				StagUser stagUser = stagUserManager.forceLoadStagUserFromDB(AppUserStagType.STAG, stagUserRole.getStagUserName(), false);
				StagUserRole roleByStagUserName = stagUser.getRoleByStagUserName(stagUserRole.getStagUserName());
				if (roleByStagUserName != null) {
					// The loaded role replaces the placeholder, so the job runs with the rights
					// the user has now.
					stagUserRole = roleByStagUserName;
				}
			}
			// From here the user is carried only by stagUserRole. With no selected database info,
			// getJobName adds no database prefix and isCanBeUsedAsTest is not blocked by a
			// database name.
			stagDBSelectedInfo = null;
		}
		// Jobs rebuilt from a saved test or job never use fast download.
		fastDownload = false;
		Map<String, Object> destParams = GenericDAOUtils.convertQueryParamsAfterLoad(source.getParameterValues(), queryConversionService,
				queryDefinition, source.getJobIdentifier());
		QueryInput qi = new QueryInput(queryDefinition, destParams);
		qi.setGenericRequest(genericRequest);
		// Each rebuilt job starts with its own empty statistics.
		qi.setQueryExecutionStatistics(new QueryExecutionStatistics());
		// DATA jobs get the query input directly. Every other type is wrapped in a
		// ReportQueryInput, and customData and reportsToCombine stay null.
		if (jobType == QueryExecutionJobType.DATA) {
			queryInput = qi;
		} else {
			String reportOutputFormat = source.getReportOutputFormat();
			// Any PDF/A variant is generated as plain "pdf".
			if ((reportOutputFormat != null) && (GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(reportOutputFormat))) {
				reportOutputFormat = "pdf";
			}
			ReportQueryInput rqi = new ReportQueryInput(qi, source.getReportName(), reportOutputFormat);
			rqi.setEssTydoIdno(source.getTydoIdno());
			rqi.setGenerateSeparateFiles(source.isGenerateSeparateFiles());
			reportQueryInput = rqi;
		}
		// Marks the job as a test, so getJobName prefixes "TEST: ".
		sourceIsTest = true;
		prepareFields();
	}
	
	/**
	 * Nastaveni pro job
	 */
	private void prepareFields() {
		// Every constructor calls this last. createdTime drives compareTo, and the identifier must
		// exist before the job is handed out.
		createdTime = new DateTime();
		synchronized (JOB_ID_LOCK) {
			// The identifier is the 32-character hex MD5 of the counter value followed by a random
			// double. The lock stops two jobs from taking the same counter value. The random part
			// varies between JVM runs, where the counter restarts at 0. After 2^31 jobs the
			// counter wraps to negative numbers, which still produce a valid hash input.
			jobIdentifier = DigestUtils.md5Hex(String.valueOf(jobIdentifierCounter++) + String.valueOf(Math.random()));
		}
	}
	
	/**
	 * Komprimuje logy jobu do zip souboru a ulozi je do streamu
	 * @param outputStream vystupni stream
	 * @throws IOException vyhozena pri chybe zapisu
	 */
	public void saveZipWithDebugInfoToStream(OutputStream outputStream) throws IOException {
		// Nothing is written when no temp dir was ever requested, so the stream may stay empty.
		if ((jobTempDir != null) && (jobTempDir.isDirectory())) {
			//Komprimace celeho adresare jobu do jednoho archivu a zapis na vystup
			GenericDAOUtils.compressDirToZipFile(jobTempDir, outputStream);
		}
	}
	
	/**
	 * Vrati cislo dalsiho pomocneho adresare v jobTempDir
	 */
	public synchronized int getNextSubTempCounter() {
		// Synchronized so concurrent callers get distinct numbers, starting at 0.
		return subTempCounter++;
	}
	
	/**
	 * @return adresar pro ladici soubory pro job nebo null pri chybe
	 */
	public File getJobTempDir() {
		// Created lazily on first request, and null when creation fails.
		if (jobTempDir == null) {
			jobTempDir = GenericDAOUtils.getTempDirForReport();
		}
		return jobTempDir;
	}
	
	/**
	 * @return temporary adresar pro job nebo null pri chybe
	 */
	public File getJobTemporaryDir() {
		// "tmp" sits under the job dir and getJobTempTexDir nests "tex" inside it. "pdf" and
		// "logs" sit directly under the job dir.
		File jobTempDir = getJobTempDir();
		File result = jobTempDir == null? null : new File(jobTempDir, "tmp");
		if ((result != null ) && (!result.isDirectory())) {
			result.mkdirs();
		}
		return result;
	}
	
	/**
	 * @return temporary adresar pro zdrojove LaTeX soubory nebo null pri chybe
	 */
	public File getJobTempTexDir() {
		File reportTempDir = getJobTemporaryDir();
		File result = reportTempDir == null? null : new File(reportTempDir, "tex");
		if ((result != null ) && (!result.isDirectory())) {
			result.mkdirs();
		}
		return result;
	}
	
	/**
	 * @return temporary adresar pro vygenerovane PDF soubory nebo null pri chybe
	 */
	public File getJobTempPdfsDir() {
		File reportTempDir = getJobTempDir();
		File result = reportTempDir == null? null : new File(reportTempDir, "pdf");
		if ((result != null ) && (!result.isDirectory())) {
			result.mkdirs();
		}
		return result;
	}	
	
	/**
	 * @return temporary adresar pro vygenerovane logy nebo null pri chybe
	 */
	public File getJobTempLogsDir() {
		File reportTempDir = getJobTempDir();
		File result = reportTempDir == null? null : new File(reportTempDir, "logs");
		if ((result != null ) && (!result.isDirectory())) {
			result.mkdirs();
		}
		return result;
	}
	
	/**
	 * Zatim neprovadi nic
	 */
	public void deleteImmediateTemporaryFiles() {
	}
	
	/**
	 * Smaze vsechny adresare obsahujici data jobu z disku
	 */
	public void cleanAll() {
		// Deletes the whole tree, logs included. Any failure is ignored, and jobTempDir keeps its
		// old path afterwards.
		try {
			if (jobTempDir != null) {
				FileUtils.forceDelete(jobTempDir);
			}
		} catch (Exception e) {
			//Nic
		}
	}
	
	/**
	 * @return pocet radku vysledku SQL dotazu nebo null
	 */
	public Integer getQueryResultLineCount() {
		// customData, when present, takes precedence over the count set by
		// setQueryResultLineCount.
		if (customData != null) {
			return customData.size();
		}
		if (queryResultLineCount != null) {
			return queryResultLineCount;
		}
		return null;
	}
	
	/**
	 * @return hodnota popisneho sloupce SQL dotazu. Pokud existuje a vraci i rovno 1x radek. Jinak null
	 */
	public String getHodnotaPopisnehoSloupce() {
		try {
			// Only exactly one result row yields a value. Zero rows, several rows or an unknown
			// count give null.
			Integer queryResultLineCount = getQueryResultLineCount();
			if ((queryResultLineCount == null) || (queryResultLineCount != 1)) {
				return null;
			}
			QueryDefinition queryDefinition = getQueryDefinition();
			if ((queryDefinition == null) || (HelperFunctions.isEmpty(queryDefinition.getSettings().getPopisnyResultColumn()))) {
				return null;
			}
			if (customData != null) {
				// For custom data the value is read from row 0 of the configured descriptive
				// column.
				return String.valueOf(customData.get(0, queryDefinition.getSettings().getPopisnyResultColumn()));
			}
			if (queryResultPopisnyNazev == null) {
				return null;
			}
			return queryResultPopisnyNazev;
		} catch (Exception e) {
			// Any failure is logged and treated as no value, so the file name falls back to its
			// base part.
			logger.error("Nelze zjistit (a vratit) hodnotu popisneho sloupce SQL dotazu.", e);
			return null;
		}
	}
	
	/**
	 * @return vysledny soubor dotazu nebo null
	 */
	public DeferrableFile getResultFile() {
		// The converter file wins over the report output file when both exist.
		return dataDeferredFile != null ? dataDeferredFile : (reportQueryOutput != null ? reportQueryOutput.getOutputFile() : null);
	}
	
	/** 
	 * @return the finishedTime
	 */
	public DateTime getFinishedTime() {
		return finishedTime;
	}
	
	/**
	 * @return datum a cas konce jako Date
	 */
	public Date getFinishedTimeDate() {
		return finishedTime == null ? null : finishedTime.toDate();
	}

	/** 
	 * @param finishedTime the finishedTime to set
	 */
	public void setFinishedTime(DateTime finishedTime) {
		this.finishedTime = finishedTime;
	}
	
	/** 
	 * @return the reportsToCombine
	 */
	public List<ReportQueryOutput> getReportsToCombine() {
		return reportsToCombine;
	}

	/**
	 * @return the createdTime
	 */
	public DateTime getCreatedTime() {
		return createdTime;
	}
	
	/**
	 * @return the createdTime jako Date
	 */
	public Date getCreatedTimeDate() {
		return createdTime == null? null : createdTime.toDate();
	}
	
	/** 
	 * @return the createdTime jako text
	 */
	public String getCreatedTimeStr() {
		return createdTime == null? "-" : timeFormat.print(createdTime);
	}

	/**
	 * @return the startedTime
	 */
	public DateTime getStartedTime() {
		return startedTime;
	}

	/**
	 * @param startedTime the startedTime to set
	 */
	public void setStartedTime(DateTime startedTime) {
		this.startedTime = startedTime;
	}
	
	/**
	 * @return cas startu generovani reportu (tzn. po vsech SQL postupech)
	 */
	public DateTime getReportStartTime() {
		return reportStartTime;
	}
	
	/**
	 * @return cas startu generovani reportu (tzn. po vsech SQL postupech) jako Date
	 */
	public Date getReportStartTimeDate() {
		return reportStartTime == null ? null : reportStartTime.toDate();
	}
	
	/**
	 * @param reportStartTime  cas startu generovani reportu (tzn. po vsech SQL postupech)
	 */
	public void setReportStartTime(DateTime reportStartTime) {
		this.reportStartTime = reportStartTime;
	}
	
	/**
	 * @return the queryDefinition
	 */
	public QueryDefinition getQueryDefinition() {
		// The plain query input wins. A combined-report job has neither input and returns null.
		return queryInput == null ? (reportQueryInput == null ? null : reportQueryInput.getQueryInput().getQuery()) : queryInput.getQuery();
	}
	
	/**
	 * @return the queryInput
	 */
	public QueryInput getQueryInput() {
		return queryInput;
	}
	
	/**
	 * @return the queryExecutionProgress
	 */
	public QueryExecutionProgress getQueryExecutionProgress() {
		return queryInput != null ? queryInput.getQueryExecutionProgress() : (
				(reportQueryInput != null && reportQueryInput.getQueryInput() != null) ? reportQueryInput.getQueryInput().getQueryExecutionProgress() : null); 
	}
	
	/**
	 * @return the jobType
	 */
	public QueryExecutionJobType getJobType() {
		return jobType;
	}
	
	/**
	 * @return jmeno sablony / vypisu reportu 
	 */
	public String getTemplateName() {
		return reportQueryInput != null ? reportQueryInput.getReportName() : null;
	}
	
	/**
	 * @return cislo typu jobu
	 */
	public Integer getJobTypeNumber() {
		return jobType == null ? null : jobType.getTyp();
	}
	
	/**
	 * @return the jobIdentifier
	 */
	public String getJobIdentifier() {
		return jobIdentifier;
	}
	
	/**
	 * @return the reportQueryInput
	 */
	public ReportQueryInput getReportQueryInput() {
		return reportQueryInput;
	}
	
	/**
	 * @return the customData
	 */
	public QueryResult getCustomData() {
		return customData;
	}
	
	/**
	 * @param customData the customData to set
	 */
	public void setCustomData(QueryResult customData) {
		this.customData = customData;
	}
	
	/**
	 * @return the reportQueryOutput
	 */
	public ReportQueryOutput getReportQueryOutput() {
		return reportQueryOutput;
	}
	
	/**
	 * @return the executionException
	 */
	public Throwable getExecutionException() {
		return executionException;
	}
	
	/**
	 * @return nastavena zprava o chybe, jinak zprava a stack trace vyjimky; null pokud neni vyjimka
	 */
	public String getExecutionExceptionMessage() {
		// The explicit message is used only while an exception is set. Without an exception the
		// result is null even if a message was set.
		return executionException == null? null : (executionExceptionMessage != null? executionExceptionMessage : (executionException.getMessage() + "\n" + ExceptionUtils.getStackTrace(executionException)));
	}
	
	/**
	 * @return zprava a stack trace vyjimky nebo null
	 */
	public String getExecutionExceptionStackTrace() {
		return executionException == null? null : (executionException.getMessage() + "\n" + ExceptionUtils.getStackTrace(executionException));
	}
	
	/**
	 * @param executionException the executionException to set
	 */
	public void setExecutionException(Throwable executionException) {
		this.executionException = executionException;
	}
	
	/**
	 * @param executionExceptionMessage  the executionExceptionMessage to set
	 */
	public void setExecutionExceptionMessage(String executionExceptionMessage) {
		this.executionExceptionMessage = executionExceptionMessage;
	}
	
	/**
	 * @param reportQueryOutput the reportQueryOutput to set
	 */
	public void setReportQueryOutput(ReportQueryOutput reportQueryOutput) {
		this.reportQueryOutput = reportQueryOutput;
	}	
	
	/**
	 * @return the dataOutputConvertorName
	 */
	public String getDataOutputConvertorName() {
		return dataOutputConvertorName;
	}
	
	/**
	 * @param dataOutputConvertorName the dataOutputConvertorName to set
	 */
	public void setDataOutputConvertorName(String dataOutputConvertorName) {
		this.dataOutputConvertorName = dataOutputConvertorName;
	}	

	/**
	 * @return the stagUserRole
	 */
	public StagUserRole getStagUserRole() {
		return stagUserRole;
	}
	
	/**
	 * @param stagUserRole  the stagUserRole to set
	 */
	public void setStagUserRole(StagUserRole stagUserRole) {
		this.stagUserRole = stagUserRole;
	}

	/** 
	 * @return the stagDBSelectedInfo
	 */
	public StagDBSelectedInfo getStagDBSelectedInfo() {
		return stagDBSelectedInfo;
	}

	/** 
	 * @param stagDBSelectedInfo the stagDBSelectedInfo to set
	 */
	public void setStagDBSelectedInfo(StagDBSelectedInfo stagDBSelectedInfo) {
		this.stagDBSelectedInfo = stagDBSelectedInfo;
	}

	/** 
	 * @return the started
	 */
	public boolean isStarted() {
		return started;
	}

	/** 
	 * @param started the started to set
	 */
	public void setStarted(boolean started) {
		this.started = started;
	}
	
	/** 
	 * @return true pokud se ceka na potvrzeni uzivatele
	 */
	public boolean isWaitingForUserACK() {
		// A cancelled job never counts as waiting, even if its context still asks for
		// confirmation.
		return !isCancelled() && processingContext != null && processingContext.isWaitingForUserACK();
	}	
	
	/**
	 * @return true pokud je job dokoncen
	 */
	public boolean isFinished() {
		// finishedTime alone is not enough: a cancelled job, or one waiting for confirmation, is
		// not finished.
		return finishedTime != null && !isCancelled() && ( ! isWaitingForUserACK());
	}
	
	/**
	 * @return true pokud je job dokoncen a probehl v poradku
	 */
	public boolean isFinishedOk() {
		// A DATA job only needs to finish without an exception. A report also needs an output file
		// or a record of delivery to an external application, unless the query allows an empty
		// test result.
		return isFinished() && executionException == null && (
				(jobType == QueryExecutionJobType.DATA) || (reportQueryOutput != null && (reportQueryOutput.getOutputFile() != null || reportQueryOutput.getOdeslanoDoExterniApp() != null)) ||
				(reportQueryOutput != null && reportQueryOutput.getOutputFile() == null && getQueryDefinition() != null && getQueryDefinition().getSettings().isAllowEmptyTestResult())
		);
	}
	
	/**
	 * @return true pokud je job dokoncen bez chyby, ale vysledny report je prazdny
	 */
	public boolean isFinishedEmptyReport() {
		// This can be true together with isFinishedOk when the query allows an empty test result.
		// getJobStatus and getJobBackgroundColorByStatus check isFinishedOk first, so such a job
		// shows as done.
		return isFinished() && executionException == null && (
				(jobType != QueryExecutionJobType.DATA) && reportQueryOutput != null && (reportQueryOutput.getOutputFile() == null && reportQueryOutput.getOdeslanoDoExterniApp() == null)
		);
	}
	
	/**
	 * @return duvod, proc je vysledek prazdny
	 */
	public String getEmptyResultReason(ResourceInfo resourceInfo) {
		String s = null;
		if (getQueryDefinition() != null && getQueryDefinition().getSettings() != null) {
			s = GenericDAOUtils.getTextLanguageVariant(resourceInfo.getLocale(), getQueryDefinition().getSettings().getEmptyResultReasonCZ(), getQueryDefinition().getSettings().getEmptyResultReasonEN());
		}
		if (HelperFunctions.isEmpty(s)) {
			s = resourceInfo.getString("common.query.vystup.reportu.prazdny.report");
		}
		return s;
	}

	
	/**
	 * @return informace o vysledku zpracovaneho souboru externi appl. nebo null
	 */
	public ValueLocalized getOdeslanoDoExterniApp() {
		return reportQueryOutput != null ? reportQueryOutput.getOdeslanoDoExterniApp() : null;
	}
	
	/** 
	 * @return the resultDownloadedTime
	 */
	public DateTime getResultDownloadedTime() {
		return resultDownloadedTime;
	}
	
	/**
	 * @param resultDownloadedTime the resultDownloadedTime to set
	 */
	public void setResultDownloadedTime(DateTime resultDownloadedTime) {
		this.resultDownloadedTime = resultDownloadedTime;
	}
	
	/**
	 * @return parametry dotazu, se kterymi byl volan, ve forme lokalizovany text -> lokalizovany text
	 */
	public Map<KeyValueLocalized, KeyValueLocalized> getInputParametersMap() {
		QueryInput qi = this.queryInput != null ? this.queryInput : 
		(this.reportQueryInput != null ? this.reportQueryInput.getQueryInput() : null);
		return qi == null ? null : qi.getInputParametersMap();
	}

	/**
	 * @return the fastDownload
	 */
	public boolean isFastDownload() {
		return fastDownload;
	}
	
	/**
	 * @param fastDownload the fastDownload to set
	 */
	public void setFastDownload(boolean fastDownload) {
		this.fastDownload = fastDownload;
	}
	
	/**
	 * @return zda ponechat vygenerovane logy a temp. adresar i po uspesnem vygenerovani reportu
	 */
	public boolean isAlwaysLeaveLogDir() {
		return alwaysLeaveLogDir;
	}
	
	/**
	 * @param alwaysLeaveLogDir zda ponechat vygenerovane logy a temp. adresar i po uspesnem vygenerovani reportu
	 */
	public void setAlwaysLeaveLogDir(boolean alwaysLeaveLogDir) {
		this.alwaysLeaveLogDir = alwaysLeaveLogDir;
	}
	
	/**
	 * @param resourceInfo resource info
	 * @return stav jobu k dispozici pro zobrazeni uzivateli
	 */
	public String getJobStatus(ResourceInfo resourceInfo) {
		// The checks run in a fixed order that getJobBackgroundColorByStatus repeats, so keep the
		// two in step. A cancelled or waiting job also reports not finished, so moving the running
		// check earlier would show it as running.
		if ( ! started) {
			return resourceInfo.getString("common.query.status.ceka");
		}
		if (isCancelled()) {
			return resourceInfo.getString("common.query.status.zrusen");
		}
		if (isWaitingForUserACK()) {
			return resourceInfo.getString("common.query.status.wait.user.ack");
		}
		if ( ! isFinished()) {
			return resourceInfo.getString("common.query.status.bezi");
		}
		if ( ! isFinishedOk()) {			
			if (isFinishedEmptyReport()) {
				return resourceInfo.getString("common.query.status.prazdny");
			}
			return resourceInfo.getString("common.Chyba");
		}
		return resourceInfo.getString("common.query.status.hotovo");
	}	
	
	/**
	 * @return procento dokonceni jobu
	 */
	public String getJobProgress(Locale locale) {
		// Returns HTML, and only while the job is running. The operation name is escaped because
		// it goes into a title attribute. Without progress information the result is an empty
		// string.
		if (started && ( ! isFinished()) && ( ! isCancelled()) && (! isWaitingForUserACK())) {
			QueryInput qi = this.queryInput != null ? this.queryInput : 
				(this.reportQueryInput != null ? this.reportQueryInput.getQueryInput() : null);
			QueryExecutionProgress queryExecutionProgress = qi == null ? null : qi.getQueryExecutionProgress();		
			if (queryExecutionProgress == null) {
				return "";
			}
			ValueLocalized actualOperationName = queryExecutionProgress.getActualOperationName();
			String s = queryExecutionProgress.getProcenta() + "%";
			if (actualOperationName != null) {
				s = "<span class=\"xg_tooltip qtip_auto\" title=\"" + HtmlEscaping.escapeHtml(actualOperationName.getValueLang(locale)) + "\">" + s + "</span>";
			}				
			return s;
		}
		
		return "";
	}
	
	/**
	 * @return true pokud byl job zrusen
	 */
	public boolean isCancelled() {
		QueryInput qi = this.queryInput != null ? this.queryInput : 
			(this.reportQueryInput != null ? this.reportQueryInput.getQueryInput() : null);
		// Without progress information a job is never considered cancelled.
		return qi != null && qi.getQueryExecutionProgress() != null ? qi.getQueryExecutionProgress().isCanceled() : false;
	}
	
	/**
	 * Technicky job zrusi + smaze vysledny soubor
	 */
	public void cancel() {
		// Only the report output file is cleaned; dataDeferredFile is left as it is.
		QueryInput qi = this.queryInput != null ? this.queryInput : 
			(this.reportQueryInput != null ? this.reportQueryInput.getQueryInput() : null);
		if (qi != null && qi.getQueryExecutionProgress() != null) {
			qi.getQueryExecutionProgress().cancel();
		}
		if (reportQueryOutput != null && reportQueryOutput.getOutputFile() != null) {
			reportQueryOutput.getOutputFile().clean();
		}
    }
	
	/**
	 * @return Hash aktualniho stavu jobu slozeny z jeho stavu a hashe prubehu zpracovani
	 */ 
	public String getJobStatusForHash() {
		QueryInput qi = this.queryInput != null ? this.queryInput : 
			(this.reportQueryInput != null ? this.reportQueryInput.getQueryInput() : null);
		// Always rendered with the Czech locale, so the value does not change with the viewer's
		// language. The progress hash is appended only when progress exists.
		return getJobStatus(ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ)) + 
			(qi != null && qi.getQueryExecutionProgress() != null ? String.valueOf(qi.getQueryExecutionProgress().hashCode()) : "");
	}
	
	/**
	 * @return barva radku tabulky podle stavu
	 */
	public String getJobBackgroundColorByStatus() {
		// Same order as getJobStatus, with one color per status.
		if ( ! started) {
			return "#E2E2E2";
		}
		if (isCancelled()) {
			return "#CCAAAA";
		}
		if (isWaitingForUserACK()) {
			return "#DDDD00";
		}
		if ( ! isFinished()) {
			return "#F4F059";
		}
		if ( ! isFinishedOk()) {
			if (isFinishedEmptyReport()) {
				return "#FEE0C1";
			}			
			return "#FAC4CC";
		}
		return "#BEF1C8";		
	}
	
	/**
	 * @param resourceInfo resource info
	 * @return nazev/popis jobu
	 */
	public String getJobName(ResourceInfo resourceInfo) {
		String dodatek = "";
		QueryDefinition queryDefinition = getQueryDefinition();
		// No query definition means a job that combines reports.
		if (queryDefinition == null) {
			return resourceInfo.getString("common.query.spojeni.reportu") + dodatek;
		}
		String languageVariant = GenericDAOUtils.getTextLanguageVariant(resourceInfo.getLocale(), queryDefinition.getSettings().getCaptionCZ(), 
				queryDefinition.getSettings().getCaptionEN());
		if (languageVariant == null) {
			languageVariant = queryDefinition.getName();
		}
		// Example: a test job with database name "DB1" gets "TEST: DB1 - " before its caption.
		String prefix = "";
		if (stagDBSelectedInfo != null) {
			prefix = stagDBSelectedInfo.getStagDatabaseName() + " - ";
		}
		if (sourceIsTest) {
			prefix = "TEST: " + prefix;
		}
		return prefix + languageVariant + dodatek;
	}
	
	/**
	 * @param locale locale
	 * @return vstupni parametry jobu jako HTML
	 */
	public String getJobParameters(Locale locale) {
		return GenericDAOUtils.convertInputParametersTextToHTML(getInputParametersMap(), reportQueryInput, locale, GenericDAOConstants.JOB_PARAMETERS_MAX_CHARS);
	}
	
	/**
	 * @return vstupni parametry dotazu jako textovy JSON (do auditu)
	 */
	public String getParamsJSON() {
		// Custom data has no source SQL query, so there are no parameters to audit.
		if (jobType == QueryExecutionJobType.REPORT_CUSTOM_DATA) {
			//Neznam zdrojovy SQL dotaz
			return null;
		}
		Map<KeyValueLocalized, KeyValueLocalized> inputParametersMap = getInputParametersMap();		
		if (inputParametersMap == null || inputParametersMap.isEmpty()) {
			return null;
		}
		Map<String, String> map2 = new HashMap<>();
		// Only the keys of both sides go into the JSON. Two parameters with the same key keep just
		// one entry.
		inputParametersMap.forEach((k1, k2) -> map2.put(k1.getKey(), k2.getKey()));
		try {
			return JSONUtils.JSON_OBJECT_MAPPER.writeValueAsString(map2);
		} catch (Exception e) {
			logger.error("Chyba pri konverzi do JSON pri auditovani", e);
			return null;
		}
	}	
	
	/**
	 * Vrati priponu souboru ziskaneho konvertorem dat (napr. zip, pdf, xml, xls)
	 */
	public String getDataFileExtension() {
		return dataFileExtension;
	}
	
	/**
	 * Nastavi priponu souboru ziskaneho konvertorem dat (napr. zip, pdf, xml, xls)
	 * @param dataFileExtension pripona souboru
	 */
	public void setDataFileExtension(String dataFileExtension) {
		this.dataFileExtension = dataFileExtension;
	}

	/**
	 * Vrati soubor ziskany konvertorem dat
	 */
	public DeferrableFile getDataDeferredFile() {
		return dataDeferredFile;
	}	
	
	/**
	 * Nastavi soubor ziskany konvertorem dat
	 * @param dataDeferredFile soubor ziskany konvertorem dat
	 */
	public void setDataDeferredFile(DeferrableFile dataDeferredFile) {
		this.dataDeferredFile = dataDeferredFile;
	}
	
	/**
	 * @return URL ikonky typu vystupu pro typ vracenych dat
	 */
	public String getReturnedFileTypeImage() {
		String fileName = getFileNameForQueryOutput();
		// Example: "vysledky.PDF" gives "pdf". A name without a dot passes null.
		int pos = fileName == null ? -1 : fileName.lastIndexOf('.');
		String ret = null;
		if (pos != -1) {
			ret = fileName.substring(pos + 1).toLowerCase();
		}
		return GenericDAOUtils.getZdrojeURLForFormatImage(ret);
	}	
	
	/**
	 * @return zda je zadan dotaz, ktery ma nejake parametry
	 */
	public boolean isHasSomeJobParameters() {
		Map<KeyValueLocalized, KeyValueLocalized> inputParametersMap = getInputParametersMap();		
		return inputParametersMap != null && (!inputParametersMap.isEmpty());
	}	

	/**
	 * @return jmeno vystupniho souboru dotazu
	 */
	public String getFileNameForQueryOutput() {
		QueryDefinition queryDefinition = getQueryDefinition();
		String fileNameStart = null; 
		// The extension comes from the converter, or from the MIME type of the report output file
		// when there is one.
		String extension = dataFileExtension;
		if (reportQueryOutput != null && reportQueryOutput.getOutputFile() != null) {
			extension = GenericDAOConstants.MIME_TO_OUTPUT_FORMAT.get(reportQueryOutput.getOutputFile().getContentType());
		}
		// A parameter value of the literal text "null", in any letter case, counts as not given.
		if ( ! HelperFunctions.isEmpty(queryParamsOutputFileName) && ( ! "null".equalsIgnoreCase(queryParamsOutputFileName))) {
			fileNameStart = queryParamsOutputFileName;
			//Pokud jmeno uz obsahuje priponu, tak se dalsi nepridava
			if (fileNameStart.contains(".")) {
				extension = null;
			}
		} else if (queryDefinition != null) {
			fileNameStart = queryDefinition.getFileNameForQueryOutput();
		} else {
			// Used when there is neither a parameter name nor a query definition, as with combined
			// reports.
			fileNameStart = "report";
		}
		// The descriptive value is appended even after a name that carries its own extension.
		// Example: base "vysledky", value "A1" and extension "pdf" give "vysledky-A1.pdf". Base
		// "data.csv" with "A1" gives "data.csv-A1".
		String hodnotaPopisnehoSloupce = getHodnotaPopisnehoSloupce();
		if (hodnotaPopisnehoSloupce != null) {
			fileNameStart += "-" + hodnotaPopisnehoSloupce;
		}
		return fileNameStart + (HelperFunctions.isEmpty(extension) ? "" : "." + extension);
	}
	
	/**
	 * @return zda jsou k dispozici nejake varovne informace k exportovanemu dokumentu
	 */
	public boolean isHasWarnings() {
		return isFinished() && ( ! isCancelled()) && (getJobType() == QueryExecutionJobType.REPORT || getJobType() == QueryExecutionJobType.REPORT_CUSTOM_DATA) &&
			getReportQueryOutput() != null && ( ! HelperFunctions.isEmpty(getReportQueryOutput().getWarnings()));
	}
	
	/**
	 * @return varovne zpravy k exportovanemu dokumentu
	 */
	public List<ValueLocalized> getWarnings() {
		return isHasWarnings() ? getReportQueryOutput().getWarnings() : Collections.emptyList();
	}
	
	/**
	 * @return true pokud je k dispozici log exportu
	 */
	public boolean isHasLog() {
		// The log is offered for failed reports, and for successful ones only when
		// alwaysLeaveLogDir is set.
		return isFinished() && ( ! isCancelled()) && (getJobType() == QueryExecutionJobType.REPORT || getJobType() == QueryExecutionJobType.REPORT_CUSTOM_DATA) &&
		getQueryDefinition() != null && ( ( ! isFinishedOk()) || alwaysLeaveLogDir );
	}
	
	/**
	 * @return zda existuje detailni chybova hlaska
	 */
	public boolean isHasDetailedErrorMessage() {
		return isFinished() && (getJobType() == QueryExecutionJobType.REPORT || getJobType() == QueryExecutionJobType.REPORT_CUSTOM_DATA) &&	
		getQueryDefinition() != null && executionException != null && (executionException instanceof ReportExecutorException) && 
		((ReportExecutorException)executionException).getDetailedErrorMessage() != null;
	}
	
	/**
	 * @return zda je uspesne vygenerovan PDF report
	 */
	public boolean isPdfReportFinishedOk() {
		return isFinishedOk() && (getJobType() == QueryExecutionJobType.REPORT || getJobType() == QueryExecutionJobType.REPORT_CUSTOM_DATA) &&	
		reportQueryOutput != null && reportQueryOutput.getOutputFile() != null && "application/pdf".equals(reportQueryOutput.getOutputFile().getContentType());
	}	
		
	/**
	 * @return informace o vysledku do auditu
	 */
	public int getResultTypeForAudit() {		
		// Gives 0 only for a job that finished OK. Running, cancelled, empty and failed jobs give
		// 1.
		return isFinishedOk() ? 0 : 1;
	}
	
	@Override
	public int compareTo(QueryExecutionJob o) {
		// Sorts newest first: a job created earlier than o compares as greater, so an ascending
		// sort puts the latest job at the top. Equal creation times give -1, never 0. Every
		// constructor calls prepareFields, so createdTime is never null here.
		return createdTime.isBefore(o.createdTime) ? 1 : -1;
	}

	/**
	 * @return true, pokud datovy dotaz nebo report a neni replikace
	 */
	public boolean isCanBeUsedAsTest() {
		// Custom-data jobs are excluded, as are jobs bound to a named database.
		return (jobType == QueryExecutionJobType.DATA || jobType == QueryExecutionJobType.REPORT) &&
				(stagDBSelectedInfo == null || stagDBSelectedInfo.getStagDatabaseName() == null);
	}
	
	/**
	 * @param userACKGiven zda je potvrzeno pokracovani vygenerovani reportu
	 */
	public void setUserACKGiven(boolean userACKGiven) {
		// On confirmation the earlier output is dropped so a new one can be produced. On refusal
		// the job keeps it.
		if (userACKGiven) {
			reportQueryOutput = null;
		}
		// In both cases the job counts as unfinished again until a new finishedTime is set.
		finishedTime = null;
		resultDownloadedTime = null;
		if (processingContext != null) {
			// The context drops its output and stops waiting, then records the user's decision.
			processingContext.setReportQueryOutput(null);
			processingContext.setWaitingForUserACK(false);
			processingContext.setUserACKGiven(userACKGiven);
		}
	}	
	
	/**
	 * @return doba provadeni SQL dotazu nebo null
	 */
	public Long getDurationSql() {
		if (startedTime == null) {
			return null;
		}
		// For DATA jobs the whole run counts as SQL time. For reports, SQL time ends when report
		// generation starts. Example: started at 10 000 ms and report start at 12 500 ms give 2
		// 500. Custom-data jobs give null.
		if (jobType == QueryExecutionJobType.DATA) {
			return finishedTime == null ? null : finishedTime.getMillis() - startedTime.getMillis();
		}
		if (jobType == QueryExecutionJobType.REPORT) {
			return reportStartTime == null ? null : reportStartTime.getMillis() - startedTime.getMillis();
		}
		return null;
	}
	
	/**
	 * @return doba generovani reportu nebo null
	 */
	public Long getDurationReport() {
		if (finishedTime == null || reportStartTime == null) {
			return null;
		}
		// DATA jobs have no report phase.
		if (jobType == QueryExecutionJobType.REPORT || jobType == QueryExecutionJobType.REPORT_CUSTOM_DATA) {		
			return finishedTime.getMillis() - reportStartTime.getMillis();
		}
		return null;
	}
	
	/**
	 * @return doba provadeni celeho jobu nebo null
	 */
	public Long getDurationAll() {
		// Result is in milliseconds; null until the job has both started and finished.
		if (finishedTime == null || startedTime == null) {
			return null;
		}
		return finishedTime.getMillis() - startedTime.getMillis();
	}
	
	/**
	 * @return identifikator uzivatele nebo null
	 */
	public String getUserName() {
		return stagUserRole == null ? null : stagUserRole.getStagUserName();
	}
	
	/**
	 * @return jmeno/kod spousteneho dotazu nebo null, pokud v jobu neni zadny
	 */
	public String getQueryName() {
		QueryDefinition queryDefinition = getQueryDefinition();
		return queryDefinition == null ? null : queryDefinition.getName();
	}
	
	/**
	 * @param queryResultLineCount pocet radku vysledku SQL dotazu nebo null
	 */
	public void setQueryResultLineCount(Integer queryResultLineCount) {
		this.queryResultLineCount = queryResultLineCount;
	}
	/**
	 * @param queryResultPopisnyNazev hodnota popisneho sloupce SQL dotazu. Pokud existuje a vraci i rovno 1x radek.
	 */
	public void setQueryResultPopisnyNazev(String queryResultPopisnyNazev) {
		this.queryResultPopisnyNazev = queryResultPopisnyNazev;
	}
	/**
	 * @param queryParamsOutputFileName Base jmeno souboru zadavane v parametrech SQL dotazu
	 */
	public void setQueryParamsOutputFileName(String queryParamsOutputFileName) {
		this.queryParamsOutputFileName = queryParamsOutputFileName;
	}
	
	/**
	 * @return true pokud to je test
	 */
	public boolean isSourceIsTest() {
		return sourceIsTest;
	}
	
	/** 
	 * @return the processingContext
	 */
	public ProcessingContext getProcessingContext() {
		return processingContext;
	}

	/** 
	 * @param processingContext the processingContext to set
	 */
	public void setProcessingContext(ProcessingContext processingContext) {
		this.processingContext = processingContext;
	}

	/**
	 * Fiktivni uzivatel pro testovani dotazu
	 *
	 */
	private static class FiktivniStagUserRole implements StagUserRole {
		/**
		 * A placeholder role that holds only a user name and a role id. It reports an existing,
		 * unlocked account, no linked StagUser and no special rights.
		 */
		private static final long serialVersionUID = 8011168158061771427L;
		private final String userName;
		private final String role;
		
		/**
		 * @param userName nazev uzivatele
		 * @param role nazev role
		 */
		private FiktivniStagUserRole(String userName, String role) {
			this.userName = userName;
			this.role = role;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "FiktivniStagUserRole{" +
					"userName='" + userName + '\'' +
					", role='" + role + '\'' +
					'}';
		}

		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#getStagUser()
		 */
		@Override
		public StagUser getStagUser() {
			return null;
		}

		public String getIdentifikatorRole() {
			return null;
		}
	
		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#getStagUserName()
		 */
		@Override
		public String getStagUserName() {
			return userName;
		}

		public boolean isAccountExists() {
			return true;
		}

		public boolean isAccountLocked() {
			return false;
		}

		public boolean isAccountOk() {
			return true;
		}

		public boolean isPrepnutaRole() {
			return false;
		}

		public boolean isRolePouzeKeCteni() {
			return false;
		}

		public StagUserRole getPrepnutaRoleZKoho() {
			return null;
		}

		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#getIdRole()
		 */
		@Override
		public String getIdRole() {
			return role;
		}

		public String getEvaluaceIdRole() {
			return null;
		}

		public KeyValueLocalized getRole() {
			return null;
		}

		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#getFakulta()
		 */
		@Override
		public String getFakulta() {
			return null;
		}

		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#getKatedra()
		 */
		@Override
		public String getKatedra() {
			return null;
		}

		public String getEmail() {
			return null;
		}

		public boolean isFunkceOmezena(String funkce) {
			return false;
		}

		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#isStudent()
		 */
		@Override
		public boolean isStudent() {
			return false;
		}

		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#isUcitelskaRole()
		 */
		@Override
		public boolean isUcitelskaRole() {
			return false;
		}

		public boolean isVyucujici() {
			return false;
		}

		public boolean isKatedra() {
			return false;
		}

		public boolean isFakulta() {
			return false;
		}

		public boolean isStudijniReferentka() {
			return false;
		}

		public boolean isSpecReferentka() {
			return false;
		}

		public boolean isZahranicniReferentka() {
			return false;
		}

		public boolean isFakultniRozvrhar() {
			return false;
		}

		public boolean isFakultniSuperRozvrhar() {
			return false;
		}

		public boolean isUniverzitniRozvrhar() {
			return false;
		}

		public boolean isLibovolnyRozvrhar() {
			return false;
		}

		public boolean isPodkladyRozvrhSchvalovani() {
			return false;
		}

		/* (non-Javadoc)
		 * @see cz.zcu.stag.beans.users.StagUserRole#isAdministrator()
		 */
		@Override
		public boolean isAdministrator() {
			return false;
		}

		public boolean isEctsDC() {
			return false;
		}

		public boolean isEctsIC() {
			return false;
		}

		public boolean isProrektor() {
			return false;
		}

		public boolean isManagement() {
			return false;
		}

		public boolean isZapisovatelStatnic() {
			return false;
		}

		public boolean isQRam() {
			return false;
		}

		public boolean isAdminEva() {
			return false;
		}

		public boolean isAdminMoodle() {
			return false;
		}

		public boolean isAdminAbsolvent() {
			return false;
		}

		public boolean isFakultniSpravceAbsolventu() {
			return false;
		}

		public boolean isDekan() {
			return false;
		}

		public boolean isVedouciKatedry() {
			return false;
		}

		public boolean isGarantOboru() {
			return false;
		}

		public boolean isGarantProgramu() {
			return false;
		}

		public boolean isSpravceTemat() {
			return false;
		}

		public boolean isEvaProrektor() {
			return false;
		}

		public boolean isSpravaPredmetu() {
			return false;
		}

		public boolean isSpravaPlanu() {
			return false;
		}

		public boolean isStudentStavUzNestudujici() {
			return false;
		}

		public boolean isSpravceKlauzur() {
			return false;
		}

		public boolean isEvaDekan() {
			return false;
		}

		public boolean isEvaVedouciKatedry() {
			return false;
		}

		public boolean isEvaExterniUzivatel() {
			return false;
		}

		public boolean isExterniUzivatel() {
			return false;
		}

		public boolean isEmailoveKonto() {
			return false;
		}

		public boolean isIdRole(String idRole) {
			return false;
		}

		public boolean isIdRoleFakulta(String idRole, String fakulta) {
			return false;
		}

		public boolean isEvaluacniRole() {
			return false;
		}

		public boolean isEvaluacniZastupujiciRole() {
			return false;
		}

		public String printInfoToHTML(ResourceInfo resourceInfo) {
			return null;
		}

		public boolean isVlastniOsCislo(String osCislo) {
			return false;
		}
		
	}
	

}
