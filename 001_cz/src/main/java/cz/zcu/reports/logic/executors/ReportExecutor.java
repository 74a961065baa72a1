/*
 * Declares the operations that run queries and turn their results into reports. It also declares
 * how to build a QueryExecutionJob from form data or parameters and run it on the thread pool
 * exposed by getThreadPoolExecutor or on the caller's thread.
 */
package cz.zcu.reports.logic.executors;

import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

/**
 * Interface pro zprostredinkovani task-aware operace nad GenericDao
 *
 */
public interface ReportExecutor
{

  QueryResult executeQuery(QueryInput queryInput);

  QueryDefinition getQueryDefiniciton(String queryName);

  /**
   * Runs the query described by the input and then the report. Report failures surface as
   * ReportExecutorException.
   */
  ReportQueryOutput executeQueryAndReport(ReportQueryInput reportQueryInput) throws ReportExecutorException;


  /**
   * Builds the report from a QueryResult that was already fetched, so the query is not run again.
   */
  ReportQueryOutput executeReportForData(ReportQueryInput reportQueryInput, QueryResult qr) throws ReportExecutorException;


  QueryExecutionJob createExecutionJobFromFormField(QueryDefinition queryDefinition, WebFormData webFormData,
      Map<String, Object> parameters, GenericRequest request)
      throws Exception;

  QueryExecutionJob createExecutionJobFromParams(QueryDefinition queryDefinition, Map<String, Object> parameters, GenericRequest request)
      throws IOException;

  /**
   * Same as the shorter overload plus the standardFlagNastaveni flag, passed as it stands.
   */
  QueryExecutionJob createExecutionJobFromParams(QueryDefinition queryDefinition, Map<String, Object> parameters, GenericRequest request,
      boolean standardFlagNastaveni) throws IOException;

  /**
   * The queryExecutor callback receives the job, so the caller supplies the work done for it; the
   * asynchronous flag decides whether it runs on the pool.
   */
  void executeQueryJob(QueryExecutionJob queryExecutionJob, boolean asynchronous, Consumer<QueryExecutionJob> queryExecutor);

  void executeQueryJob(QueryExecutionJob queryExecutionJob, boolean asynchronous);

  ThreadPoolExecutor getThreadPoolExecutor();
}
