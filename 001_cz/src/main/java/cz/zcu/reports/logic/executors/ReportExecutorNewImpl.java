/*
 * Builds a report by running an injected list of ReportProcessor steps over a shared
 * ProcessingContext. The context holds the current processor index, a count of steps run, the
 * output and a flag for waiting on user ACK. A processor may return the class to jump to; null or
 * an unknown class moves to the next one. When a processor sets the waiting flag the loop stops
 * and the context stays on the current QueryExecutionJob. A later call after the user's ACK
 * resumes from the saved index instead of starting again.
 */
package cz.zcu.reports.logic.executors;

import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.processors.ReportProcessor;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;

/**
 * Implementace executoru reportu, ktera report zpracovava postupne retezcem procesoru.
 */
public class ReportExecutorNewImpl extends ReportExecutorAbstractBase
{
  private static final Logger logger = Logger.getLogger(ReportExecutorNewImpl.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();
  /**
   * Limits steps run per context, counted across resumes, so a processor chain that keeps jumping
   * back ends with an exception instead of looping forever.
   */
  private final static int MAX_DONE_COUNT = 50;

  /**
   * List order is the default run order.
   */
  private List<ReportProcessor> processors;


  @Override
  protected ReportQueryOutput internalExecuteReportForData(ReportQueryInput reportQueryInput, QueryResult queryResult) throws ReportExecutorException
  {
    // Cancellation is checked before any work, and the report counter is raised once per call.
    QueryExecutionProgress queryExecutionProgress = reportQueryInput.getQueryInput().getQueryExecutionProgress();
    queryExecutionProgress.checkCanceled();
    queryExecutionProgress.increaseReportTotal(1);
    queryExecutionProgress.setActualOperationName(ResourceInfo.getValueLocalizedString("common.query.progress.report.priprava"));
    queryExecutionProgress.setReportStartTime(new DateTime());

    // Kontrola, zda nejde o navazujici volani po uzivatelove ACK
    QueryExecutionJob qej = QueryExecutionJob.getActualQueryExecutionJob();
    // Resume only when the current job still holds a context whose user ACK has been given; this
    // also ensures qej is non-null on the resume path.
    boolean restartAfterUserACK = qej != null && qej.getProcessingContext() != null && qej.getProcessingContext().isUserACKGiven();
    StringBuilder detailedLogging = reportQueryInput.getDetailedLogging();

    ProcessingContext processingContext;
    if (!restartAfterUserACK) {
      Assert.notNull(reportQueryInput, "reportQueryInput is null");
      Assert.notNull(queryResult, "queryResult is null");

      // Job info is saved before the empty check, so an empty result is still recorded on the job.
      GenericDAOUtils.saveInfoToQueryJob(qej, queryResult, reportQueryInput.getQueryInput().getQuery());

      // Pokud nejsou zadne radky dat, vracim vystup bez souboru
      if (queryResult.isEmpty()) return new ReportQueryOutput((DeferrableFile) null);

      // Init
      processingContext = new ProcessingContext(reportQueryInput, queryResult);
      // Stored on the job so that a later call can find it and resume.
      if (qej != null) qej.setProcessingContext(processingContext);
    } else {
      // Pokracovani zpracovani po uzivatelove ACK
      logger.info("Report - pokracovani zpracovani po uzivatelove ACK ...");

      // Earlier output, download time and the waiting flag are reset; with the flag still set the
      // loop below would not run at all.
      processingContext = qej.getProcessingContext();
      qej.setReportQueryOutput(null);
      processingContext.setReportQueryOutput(null);
      processingContext.setWaitingForUserACK(false);
      qej.setResultDownloadedTime(null);
    }

    // Interni zpracovani
    try {
      // Stops when the index runs past the last processor or a processor asks to wait for the
      // user's ACK.
      while (processingContext.getProcessorIndex() < processors.size() && !processingContext.isWaitingForUserACK()) {
        processingContext.setProcessorsDoneCount(processingContext.getProcessorsDoneCount() + 1);
        // For example, a processor that always returns its own class runs 50 times and the 51st
        // step throws.
        if (processingContext.getProcessorsDoneCount() > MAX_DONE_COUNT) throw new ReportExecutorException("Zacykleni pri tvorbe reportu!");
        ReportProcessor reportProcessor = processors.get(processingContext.getProcessorIndex());
        logger.info("Report processor: " + ClassUtils.getUserClass(reportProcessor.getClass()).getSimpleName());
        Class<? extends ReportProcessor> nextProcessor = reportProcessor.processReport(processingContext);
        if (nextProcessor == null) {
          // Procesor neurcil nasledujici - pokracuji dalsim v rade
          processingContext.setProcessorIndex(processingContext.getProcessorIndex() + 1);
        } else {
          // Procesor urcil nasledujici procesor
          int nextIndex = getProcessorIndexByClass(nextProcessor);
          // An unknown class is treated like null and moves to the following processor.
          if (nextIndex == -1) processingContext.setProcessorIndex(processingContext.getProcessorIndex() + 1); // Kdyz jsem ho nenasel, jedu dal ...
          else processingContext.setProcessorIndex(nextIndex);
        }
      }
    } finally {
      // This block also runs on exceptions. The context is detached from the job unless the report
      // is waiting for ACK, so an unfinished chain cannot be resumed after a failure.
      if (!processingContext.isWaitingForUserACK() && qej != null) qej.setProcessingContext(null); // Pri cekani na ACK se kontext ponechava
      logger.info("executeReport", detailedLogging.toString());
      saveDetailedLoggingToFile(processingContext.getReportQueryInput());
      queryExecutionProgress.increaseReportPosition();
      // The rows are kept while waiting for ACK or while a deferred result may still need them;
      // otherwise they are cleared.
      if (!processingContext.isWaitingForUserACK() && !processingContext.isSomeResultDefferedReport()) queryResult.clear();
    }
    // Returns whatever output the processors stored in the context.
    return processingContext.getReportQueryOutput();
  }

  /**
   * Linear scan with exact class equality, returning the first match. A subclass of the requested
   * class does not match, and -1 means not found.
   */
  public int getProcessorIndexByClass(Class<? extends ReportProcessor> nextProcessor)
  {
    for (int i = 0; i < this.processors.size(); i++) {
      if (this.processors.get(i).getClass().equals(nextProcessor)) return i;
    }
    return -1;
  }

  @Autowired
  @Required
  public void setProcessors(List<ReportProcessor> processors)
  {
    this.processors = processors;
  }
}
