/*
 * Runs each report template recorded in the processing context through the report tool executor
 * that its template names, and keeps the overall progress counters and the detailed log up to
 * date. processReport walks the specifications map and hands each entry to runSingleTemplate,
 * which skips finished or empty work before runSingleReportExecutor picks an output format and
 * calls the tool. While a tool runs, its thread is registered in runningJobs. A scheduled watchdog
 * on another thread reads that set, flags long-running reports, may interrupt their threads, and
 * keeps the combined result that invokeApplicationSelfTest returns.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.executors.ReportNastrojExecutor;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Z definice sablon provede zpracovani reportu pomoci prislusneho report nastroje.
 */
public class ReportExecutorProcessor implements ReportProcessor, ApplicationSelfTestable {

    private static final Logger logger = Logger.getLogger(ReportExecutorProcessor.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Resolves a template's tool key to its ReportNastrojExecutor; it must be injected through the
     * setter before any report is processed.
     */
    private ReportSablonyManager reportSablonyManager;

    @Override
    public int getOrder() {
        return ORDER_05_ReportExecutorProcessor;
    }

    @Override
    public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {
        ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();

        Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
        if (executorSpecifications == null) {
            // neni co zpracovavat
            return null;
        }

        // pripravim si "overall" progress informace. Kolik chunku/reportu se ma spustit celkem
        QueryExecutionProgress queryExecutionProgress = reportQueryInput.getQueryInput().getQueryExecutionProgress();
        // The total grows by the number of specifications, not by the number of rows; the progress
        // message shows both the specification count and the query result size.
        queryExecutionProgress.increaseReportTotal(executorSpecifications.size());
        queryExecutionProgress.setActualOperationName(ResourceInfo.getValueLocalizedFormattedString("common.query.progress.report.spusteni", new Object[]{String.valueOf(executorSpecifications.size()), String.valueOf(processingContext.getQueryResult().size())}));

        // vygeneruju reporty pro vsechny sady ve skupine
        for (Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> entry : executorSpecifications.entrySet()) {
            // throw exception, if thread interrupted
            if (Thread.interrupted()) {
                // An interrupt sent by the watchdog surfaces here, before the next template
                // starts; Thread.interrupted also clears the flag.
                throw new RuntimeException(new InterruptedException());
            }
            // checknu cancel action
            queryExecutionProgress.checkCanceled();

            // Each specification is paired with its own list of processing units, which is handed
            // unchanged to the tool executor.
            runSingleTemplate(processingContext, entry.getKey(), entry.getValue());

            // zvysim pocitadlo zpracovaneho reportu
            queryExecutionProgress.increaseReportPosition();
        }

        // Returning null asks for no processor to be rerun.
        return null;
    }

    private void runSingleTemplate(ProcessingContext processingContext, ReportExecutorSpecification executorSpecification, List<ProcessingUnit> units) throws ReportExecutorException {
        // This flag lets the processor be rerun, for example when ScaleLevelProcessor asks for it,
        // so that only specifications added since the last run are executed.
        if (executorSpecification.isReportsAlreadyExecuted()) {
            // vygenerovaly se jiz
            return;
        }
        if (executorSpecification.getReportSablona().isRozdelitelnyNaStrany()) {
            // rozdelitelna sablona bez zaznamu se nespousti
            if (units.isEmpty()) {
                return;
            }
        }

        ReportSablona reportSablona = executorSpecification.getReportSablona();
        ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();

        StringBuilder detailedLogging = reportQueryInput.getDetailedLogging();

        runSingleReportExecutor(processingContext, executorSpecification, units, reportSablona, detailedLogging);

        // The flag is set only after the tool returns normally; if executeReport throws, the
        // specification stays unexecuted.
        executorSpecification.setReportsAlreadyExecuted(true);
    }

    /**
     * Holds the reports currently inside executeReport, across every thread using this processor.
     * It is written by report threads and read by the watchdog, so it is wrapped as a synchronized
     * set and snapshotted under its lock before iteration.
     */
    private final Set<QueryJobReportExecutionInfo> runningJobs = Collections.synchronizedSet(new HashSet<QueryJobReportExecutionInfo>());

    public void runSingleReportExecutor(ProcessingContext processingContext,
            ReportExecutorSpecification executorSpecification,
            List<ProcessingUnit> units,
            ReportSablona reportSablona, StringBuilder detailedLogging) throws ReportExecutorException {
        // A null result means the template's tool key has no executor, which ends in the exception
        // in the else branch.
        ReportNastrojExecutor reportToolExecutor = reportSablonyManager.getReportToolExecutor(reportSablona.getNastroj());
        if (reportToolExecutor != null) {
            // ok, report tool executor found

            String outputFormatForUse = executorSpecification.getReportOutputFormat();
            // The format is chosen in this order: the one already on the specification, then the
            // template default, then the first supported format. For example, with null, null and
            // ["PDF", "XLS"] the result is "PDF". Each fallback is written back to the
            // specification so later steps see the same choice.
            if (outputFormatForUse == null) {
                outputFormatForUse = reportSablona.getDefaultOutputFormat();
                executorSpecification.setReportOutputFormat(outputFormatForUse);
            }

            // try to select from some "supported formats"
            List<String> supportedOutputFormats = reportToolExecutor.getSupportedOutputFormats(reportSablona);
            if (outputFormatForUse == null
                    && supportedOutputFormats != null && !supportedOutputFormats.isEmpty()) {
                outputFormatForUse = supportedOutputFormats.get(0);
                executorSpecification.setReportOutputFormat(outputFormatForUse);
            }

            // is valid output format selected?
            if (!supportedOutputFormats.contains(outputFormatForUse)) {
                throw new ReportExecutorException("Report executor '" + reportToolExecutor.getClass().getSimpleName() + "' does not support expected output format: " + outputFormatForUse);
            }

            long time1 = System.currentTimeMillis();

            QueryDefinition queryDefinition = processingContext.getReportQueryInput().getQueryInput().getQuery();

            String logInfo = "Executing report tool '" + reportToolExecutor.getClass().getSimpleName() + "' for report '" + queryDefinition.getName() + "', template: '" + reportSablona.getNazev() + "'";
            // A batch index of 0 adds nothing, so the first chunk and unchunked reports log the
            // same way.
            if (executorSpecification.getBatchIndex() > 0) {
                logInfo += ", chunk start at record #" + executorSpecification.getBatchIndex();
            }

            detailedLogging.append(logInfo).append("\n");

            logger.info(logInfo);

            // The constructor records the current thread and time, so it has to be built on the
            // thread that runs the report; the watchdog later measures from that time and may
            // interrupt that thread.
            QueryJobReportExecutionInfo queryJobReportExecutionInfo = new QueryJobReportExecutionInfo(QueryExecutionJob.getActualQueryExecutionJob(), logInfo, reportToolExecutor.getNastroj());
            try {
                // The try/finally removes the entry even when the tool throws or is interrupted,
                // so the watchdog never keeps reporting a finished run.
                runningJobs.add(queryJobReportExecutionInfo);
                reportToolExecutor.executeReport(processingContext, executorSpecification, units);
            } finally {
                runningJobs.remove(queryJobReportExecutionInfo);
            }

            long time2 = System.currentTimeMillis();

            // The elapsed time covers only the executeReport call, and the row count is the number
            // of units passed to it.
            detailedLogging.append("Doba na zavolani report toolu '").append(reportToolExecutor.getClass().getSimpleName()).append("' pro celkem ").append(units.size()).append(" radek zaznamu").append(": ").append(time2 - time1).append(" ms\n");
        } else {
            throw new ReportExecutorException("Invalid or unsupported report tool executor with key '" + reportSablona.getNastroj() + "', spatne nastaveno u sablony: '" + reportSablona.getNazev() + "'!");
        }
    }

    /*
     * self-test informace
     */
    private SelfTestResult lastSelfTestResult;

    /**
     * Runs every 10 s, starting 10 s after scheduling. Each run rebuilds the self-test result from
     * scratch, so a report that has finished no longer affects it.
     */
    @Scheduled(fixedDelay = 10000L, initialDelay = 10000L) // watch dog
    public void executeReportWatchDog() {

        List<SelfTestResult> res = new ArrayList<SelfTestResult>();

        long actTime = System.currentTimeMillis();

        // kopie pod zamkem, reporty se pridavaji a odebiraji z jinych vlaken
        List<QueryJobReportExecutionInfo> runningJobsSnapshot;
        // Iterating a Collections.synchronizedSet needs a manual lock on the set, and copying it
        // keeps the lock short while the slower logging below runs.
        synchronized (runningJobs) {
            runningJobsSnapshot = new ArrayList<QueryJobReportExecutionInfo>(runningJobs);
        }

        // prochazim bezici reporty a kontroluji zda aby nejela moc dlouho
        for (QueryJobReportExecutionInfo runningJob : runningJobsSnapshot) {
            SelfTestResult.Level level = SelfTestResult.Level.OK;

            // Elapsed milliseconds since the info object was created. It is tested against the
            // error threshold first, so a run past both thresholds counts as ERROR, not WARNING.
            long dobaBehu = actTime - runningJob.getReportExecuted();
            if (dobaBehu > GenericDAOConstants.WATCHDOG_REPORT_ERROR_TIME_SECONDS) {
                level = SelfTestResult.Level.ERROR;
            } else if (dobaBehu > GenericDAOConstants.WATCHDOG_REPORT_WARNING_TIME_SECONDS) {
                level = SelfTestResult.Level.WARNING;
            }

            if (level != SelfTestResult.Level.OK) {
                String message = "Report bezi podezrele dlouhou dobu (" + (dobaBehu / 1000L) + " vterin. Detaily: " + runningJob.getPopis() + ((runningJob.getJob() != null && runningJob.getJob().getQueryExecutionProgress() != null) ? (", Progress: " + runningJob.getJob().getQueryExecutionProgress().toString()) : "");
                SelfTestResult testResult = new SelfTestResult(level, message);
                res.add(testResult);

                // Each flagged run logs the stack traces of every thread whose name matches the
                // watchdog substrings, not only its own thread.
                logger.errorNoMessage(message + "\n" + getAllReportsStackTraces());

                // prerusim report
                if (level == SelfTestResult.Level.ERROR) {
                    // prerusuje se jen u nastroju s klicem "1" a "4"
                    if ("1".equals(runningJob.getNastroj())
                            || "4".equals(runningJob.getNastroj())
                            ) {
                        // KILL
                        logger.errorNoMessage("Prerusuji vlakno s reportem: " + runningJob.jobThread.getName());
                        // Setting the interrupt flag stops nothing directly; it only takes effect
                        // where the tool or processReport's loop checks for it.
                        runningJob.jobThread.interrupt();
                    }
                }
            }
        }

        // An empty list, when nothing runs too long, is combined the same way; the single kept
        // result is what invokeApplicationSelfTest reports.
        lastSelfTestResult = SelfTestResult.combineManyResultsGetOnlyMostSeriousLevel(res);
    }

    private String getAllReportsStackTraces() {
        // Initial capacity of 16 KB for what may be many thread dumps.
        StringBuilder sb = new StringBuilder(16 * 1024);

        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
            Thread thread = entry.getKey();
            // Only threads whose names contain one of the configured substrings are dumped, which
            // keeps unrelated threads out of the log.
            if (StringUtils.containsAny(thread.getName(), GenericDAOConstants.WATCHDOG_THREAD_NAMES_SUBSTRINGS)) {
                StackTraceElement[] stackTraceElements = entry.getValue();

                sb.append("\n\nThread: " + thread.getName() + ", Trace:\n");

                if (stackTraceElements != null) {
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        sb.append(stackTraceElement.toString());
                        sb.append("\n");
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Self test is invoked from different thread, make readonly
     */
    @Override
    public SelfTestResult invokeApplicationSelfTest() {
        // Only returns the value from the latest watchdog run; it is null until the watchdog has
        // run once.
        return lastSelfTestResult;
    }

    /**
     * @param reportSablonyManager the reportSablonyManager to set
     */
    public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
        this.reportSablonyManager = reportSablonyManager;
    }

    /**
     * Snapshot of one running tool call: its job, start time, thread, log description and tool
     * key.
     */
    private static class QueryJobReportExecutionInfo {
        private final QueryExecutionJob job;
        private final long reportExecuted;
        private final Thread jobThread;
        private final String popis;
        private final String nastroj;

        public QueryJobReportExecutionInfo(QueryExecutionJob job, String popis, String nastroj) {
            super();
            this.job = job;
            this.nastroj = nastroj;
            this.reportExecuted = System.currentTimeMillis();
            this.jobThread = Thread.currentThread();
            this.popis = popis;
        }

        public String getNastroj() {
            return nastroj;
        }

        public String getPopis() {
            return popis;
        }

        public QueryExecutionJob getJob() {
            return job;
        }

        public long getReportExecuted() {
            return reportExecuted;
        }

        public Thread getJobThread() {
            return jobThread;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            QueryJobReportExecutionInfo that = (QueryJobReportExecutionInfo) o;

            // Equality and hash use only the job, so two entries for the same job, or two with a
            // null job, count as one element of runningJobs.
            return job != null ? job.equals(that.job) : that.job == null;
        }

        @Override
        public int hashCode() {
            return job != null ? job.hashCode() : 0;
        }
    }
}
