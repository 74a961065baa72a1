/*
 * Renders the portlet page that lists a user's query and report jobs kept in the session, and
 * serves their outputs. doView checks request parameters in a fixed order: an immediate
 * execute-and-download, a single download, commands that change jobs (saving as tests, cancelling,
 * combining, deleting), a ZIP download and an AJAX polling check. A handler that has written the
 * whole response makes doView return early; otherwise the main JSP is included along with a state
 * hash and a refresh timeout. Jobs are looked up by id in the session bean's map of soft
 * references, so a job the garbage collector has cleared is skipped without error. All work
 * happens in the render phase; the action phase returns null.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.convertors.QueryResultConvertor;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryPermissionException;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.reports.beans.DeferredReportFile;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.QueryExecutionJobSaved;
import cz.zcu.reports.beans.QueryExecutionJobType;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.managers.QueryExecutionJobRepository;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.convert.ConversionService;

public class QueryResultsPage extends AbstractPage<Serializable, Object> {

    private static final Logger logger = Logger.getLogger(QueryResultsPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private static final FastDateFormat fileNameDf = FastDateFormat.getInstance("yyyy-MM-dd-H-mm");

    /**
     * Request parameter naming a job fetched through QuerySessionBean.getGlobalQueryJob instead of
     * the user's session map; when both this and jobId are given, this one wins.
     */
    public static final String JOB_GLOBAL_ID_PARAM = "jobGlobalId";

    private QueryResultConvertor queryResultConvertor;
    private QueryExecutionJobRepository queryExecutionJobRepository;
    private ReportExecutor reportExecutor;
    private QueryExecutor queryExecutor;
    private QueryRepository queryRepository;
    private CiselnikyManagerNew ciselnikyManagerNew;
    private ConversionService queryConversionService;

    /**
     * Only execute-and-download always ends the request. Single download, ZIP download and the
     * hash poll return early only when they wrote a response, so a request naming no usable job
     * falls through to the page. The job-changing handlers never return early, and the page
     * rendered afterwards shows their effect. Handlers run in this order against the same session
     * map, so a request carrying several commands sees the results of the earlier ones.
     */
    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) throws IOException, GenericException {
        if (request.getParameter("setting_executeAndDownload") != null) {
            doExecuteAndDownload(request, response);
            return;
        }

        if (request.getParameter("downloadSingle") != null) {
            if (doDownloadSingleResult(request, response)) {
                return;
            }
        }

        if (request.getParameter("addTests") != null) {
            doAddTests(context, request, response);
        }

        if (request.getParameter("cancelJobId") != null) {
            doCancelJobs(context, request, response);
        }

        if (request.getParameter("createMultiple") != null) {
            doCreateMultipleResults(context, request, response);
        }

        if (request.getParameter("delete") != null) {
            doDelete(context, request, response);
        }

        if (request.getParameter("downloadMultipleAsZip") != null) {
            if (doDownloadMultipleAsZip(context, request, response)) {
                return;
            }
        }

        if (request.getParameter("refreshIfHashChanged") != null) {
            if (doRefreshIfHashChanged(context, request, response)) {
                return;
            }
        }

        // The hash goes to the page so the client can send it back as refreshIfHashChanged and
        // learn whether any job status has changed since.
        request.setAttribute("actualStateHash", getActualStateHash(context, request, response));

        String fastDownloadJobId = request.getParameter("fastDownloadJobId");
        if (!HelperFunctions.isEmpty(fastDownloadJobId)) {
            request.setAttribute("fastDownloadJobId", fastDownloadJobId);
        }

        String fastShowJobId = request.getParameter("fastShowJobId");
        if (!HelperFunctions.isEmpty(fastShowJobId)) {
            request.setAttribute("fastShowJobId", fastShowJobId);
        }

        // 3000 ms while at least one job is still working, 0 otherwise; the JSP receives it as an
        // attribute.
        int refreshTimeout = isAnyJobRunning(context, request, response) ? 3000 : 0;

        request.setAttribute("refreshTimeout", refreshTimeout);

        request.setAttribute("queryRepository", queryRepository);

        CommonUtils.includeJsp(context, request, response, "/jsp/reports/reportsMain.jsp");
    }


    /**
     * Runs a report straight from the request parameters and streams the result in the same
     * response, without storing the job in the session. Each parameter is mapped to its first
     * value only.
     */
    private void doExecuteAndDownload(GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
        Map<String, Object> paramsMap = new HashMap(16);
        for (Enumeration paramNamesEnum = request.getParameterNames(); paramNamesEnum.hasMoreElements(); ) {
            String paramName = (String) paramNamesEnum.nextElement();
            if (paramName == null) {
                continue;
            }
            paramsMap.put(paramName, request.getParameter(paramName));
        }

        // Declared outside the try so the catch blocks can use them; they stay null if job
        // creation itself threw.
        QueryDefinition queryDefinition = null;

        QueryExecutionJob queryExecutionJob = null;

        try { // report call wrapped

            queryExecutionJob = reportExecutor.createExecutionJobFromParams(null, paramsMap, request);

            queryDefinition = queryExecutionJob.getQueryDefinition();

            // Execution is started with flag false here, whereas the combined job in
            // doCreateMultipleResults passes true.
            reportExecutor.executeQueryJob(queryExecutionJob, false);

            // A failure stored on the job is rethrown so it reaches the catch blocks below; a
            // stored QueryPermissionException ends up in the permission branch.
            if (queryExecutionJob.getExecutionException() != null) {
                throw queryExecutionJob.getExecutionException();
            }

            // For an empty report a short Czech HTML page saying the PDF has no pages is written
            // instead of a file.
            if (queryExecutionJob.isFinishedEmptyReport()) {
                response.setHeader("Pragma", "public");
                response.setHeader("Expires", "0");
                response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");
                response.setContentType("text/html");
                response.setCharacterEncoding("UTF-8");
                PrintWriter writer = response.getWriter();
                PagesUtils.writeSimpleHtmlStartToWriter(writer, "Prázdný výstup");
                writer.print("<h1>Prázdný výstup</h1>");
                writer.print("<p>Vámi požadovaný report je prázdný, výsledný PDF soubor neobsahuje žádné stránky.</p>");

            } else {

                // All flags false selects the plain result-file download as an attachment; false
                // comes back when there is no job or no result file.
                if (!doDownloadSingleResult2(request, response, queryExecutionJob, false, false, false, false, false)) {
                    PagesUtils.generateApplicationError(request, response, "Omlouváme se, výstup se nepodařilo vytvořit.");
                }
            }

        } catch (QueryPermissionException e) {
            // With a known definition the message is built from a resource key and the roles
            // allowed to call the query, resolved through ciselnikyManagerNew; otherwise a fixed
            // Czech text is shown.
            String chyba = null;
            if (queryDefinition != null) {
                chyba = request.getResourceInfo().getFormattedString(
                        "common.query.nema.opravneni.volat",
                        queryDefinition.getSettings().getRolesForUser(request.getResourceInfo(), ciselnikyManagerNew));
            } else {
                chyba = "Nemáte oprávnění spustit tento datový výstup.";
            }

            PagesUtils.generateApplicationError(request, response, chyba, true);

            // Logs the current user role and remote user, then the detailed log of the report
            // input, for tracing permission failures.
            if (StagUserManagerReference.getStagUserManagerInterface() != null) {
                logger.errorNoMessage("StagUserRole ", String.valueOf(StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal()) + ", remoteUser: " + request.getRemoteUser());
            }

            if (queryExecutionJob != null && queryExecutionJob.getReportQueryInput() != null) {
                logger.errorNoMessage("Detailni informace o prubehu volani reportu/dotazu:\n" + queryExecutionJob.getReportQueryInput().getDetailedLogging().toString());
            }
            return;

        } catch (Throwable e) {
            logger.errorNoMessage("Chyba pri primem volani reportu", e);

            // Message choice: a ReportExecutorException gives its detailed message, or the job's
            // stored execution message when it has none; any other throwable gives its localized
            // message.
            String detailedMessage = null;
            if (e instanceof ReportExecutorException) {
                ReportExecutorException reportExecutorException = (ReportExecutorException) e;
                if (reportExecutorException.getDetailedErrorMessage() != null) {
                    detailedMessage = reportExecutorException.getDetailedErrorMessage();
                } else {
                    detailedMessage = queryExecutionJob.getExecutionExceptionMessage();
                }
            } else {
                detailedMessage = e.getLocalizedMessage();
            }
            PagesUtils.generateApplicationError(request, response, detailedMessage, true);
            return;
        } // report call wrapped
    }

    /**
     * Saves selected session jobs into the test repository. Returns false without doing anything
     * when no jobId is given or the repository is disabled. Only jobs still referenced and flagged
     * as usable as tests are wrapped in QueryExecutionJobSaved, converted with
     * queryConversionService. The confirmation message is added even when none of the ids
     * qualified.
     */
    private boolean doAddTests(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
        String[] jobIds = request.getParameterValues("jobId");
        if (jobIds == null || jobIds.length == 0 || !queryExecutionJobRepository.isRepositoryEnabled()) {
            return false;
        }

        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
        List<QueryExecutionJob> queryExecutionJobs = new ArrayList<>(jobIds.length);
        for (String jobId : jobIds) {
            SoftReference<QueryExecutionJob> queryExecutionJobRef = querySessionBean.getQueryCallResults().get(jobId);
            QueryExecutionJob queryExecutionJob = queryExecutionJobRef == null ? null : queryExecutionJobRef.get();
            if (queryExecutionJob != null && queryExecutionJob.isCanBeUsedAsTest()) {
                queryExecutionJobRepository.add(new QueryExecutionJobSaved(queryExecutionJob, queryConversionService));
            }
        }
        ZpravyBean.pridejZpravu(request, new Informace("Testy byly přidány do seznamu testů"));
        return true;
    }

    /**
     * Calls cancel on each listed job still present in the session; ids that are unknown or
     * already cleared are ignored, and the message is added either way.
     */
    private void doCancelJobs(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
        String[] jobIds = request.getParameterValues("cancelJobId");
        if (jobIds == null || jobIds.length == 0) {
            return;
        }

        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
        List<QueryExecutionJob> queryExecutionJobs = new ArrayList<>(jobIds.length);
        for (String jobId : jobIds) {
            SoftReference<QueryExecutionJob> queryExecutionJobRef = querySessionBean.getQueryCallResults().get(jobId);
            QueryExecutionJob queryExecutionJob = queryExecutionJobRef == null ? null : queryExecutionJobRef.get();
            if (queryExecutionJob != null) {
                queryExecutionJob.cancel();
            }
        }
        ZpravyBean.pridejZpravu(request, new Informace("Úloha byla zastavena"));
    }

    /**
     * Removes each listed id from the session's call results; nothing happens without jobId
     * parameters.
     */
    private void doDelete(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
        String[] jobIds = request.getParameterValues("jobId");
        if (jobIds == null || jobIds.length == 0) {
            return;
        }
        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
        for (String downloadResult : jobIds) {
            querySessionBean.removeCallResult(downloadResult);
        }
    }

    /**
     * Sends every eligible selected job's output as one reports.zip attachment. Returns false, so
     * the page renders instead, when no ids are given or none passes the filter in
     * getQueryExecutionJobs.
     */
    private boolean doDownloadMultipleAsZip(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) throws IOException {
        String[] jobIds = request.getParameterValues("jobId");
        if (jobIds == null || jobIds.length == 0) {
            return false;
        }

        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
        List<QueryExecutionJob> queryExecutionJobs = getQueryExecutionJobs(jobIds, querySessionBean);

        if (queryExecutionJobs.isEmpty()){
            return false;
        }

        String fileName = "reports.zip";

        // Headers are set before the output stream is obtained; any compression failure is
        // rethrown as IOException.
        response.setContentType("application/zip");
        response.setStatus(200);

        response.setHeader("Pragma", "public");
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");
        response.setHeader("Content-Disposition", HelperFunctions.generateContentDispositionHeaderValue("attachment", fileName));
        response.setHeader("Content-Transfer-Encoding", "binary");

        try {
            OutputStream sos = response.getOutputStream();

            GenericDAOUtils.compressOutputFilesToZipFile(queryExecutionJobs, sos);
        } catch (Exception e) {
            throw new IOException(e);
        }

        return true;
    }

    /**
     * Maps only the jobs that pass getQueryExecutionJobs, so every output in the list is non-null
     * and belongs to a finished job.
     */
    private List<ReportQueryOutput> getReportQueryOutputs(String[] jobIds, QuerySessionBean querySessionBean) {
        return getQueryExecutionJobs(jobIds, querySessionBean).stream().map(QueryExecutionJob::getReportQueryOutput).collect(Collectors.toList());
    }

    /**
     * Keeps a job only when it is still referenced, is not of type DATA, has a report output and
     * is finished. Results keep the order of jobIds, and an id listed twice yields the job twice.
     * For example, ids for a running report and a finished DATA job give an empty list.
     */
    private List<QueryExecutionJob> getQueryExecutionJobs(String[] jobIds, QuerySessionBean querySessionBean) {
        List<QueryExecutionJob> result = new ArrayList<>(jobIds.length);
        for (String downloadResult : jobIds) {
            SoftReference<QueryExecutionJob> queryExecutionJobRef = querySessionBean.getQueryCallResults().get(downloadResult);
            QueryExecutionJob queryExecutionJob = queryExecutionJobRef == null ? null : queryExecutionJobRef.get();
            if (queryExecutionJob != null) {
                if (queryExecutionJob.getJobType() != QueryExecutionJobType.DATA) {
                    if (queryExecutionJob.getReportQueryOutput() != null && queryExecutionJob.isFinished()) {
                        result.add(queryExecutionJob);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds one string from each live job's hash status, each followed by ";", and returns its
     * String.hashCode as decimal text. With statuses "A" and "B" the string is "A;B;". A change in
     * any status, or a job dropping out after its reference is cleared, changes the string and
     * usually the hash.
     */
    private String getActualStateHash(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);

        StringBuilder sb = new StringBuilder(128);
        for (SoftReference<QueryExecutionJob> queryExecutionJobRef : querySessionBean.getQueryCallResults().values()) {
            QueryExecutionJob queryExecutionJob = queryExecutionJobRef.get();
            if (queryExecutionJob == null) {
                continue;
            }
            sb.append(queryExecutionJob.getJobStatusForHash());
            sb.append(";");
        }
        return String.valueOf(sb.toString().hashCode());
    }

    /**
     * A job counts as running only when it is unfinished, not waiting for user acknowledgement and
     * not cancelled; cleared references are skipped.
     */
    private boolean isAnyJobRunning(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {

        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);

        for (SoftReference<QueryExecutionJob> queryExecutionJobRef : querySessionBean.getQueryCallResults().values()) {
            QueryExecutionJob queryExecutionJob = queryExecutionJobRef.get();
            if (queryExecutionJob == null) {
                continue;
            }
            if (!queryExecutionJob.isFinished() && !queryExecutionJob.isWaitingForUserACK() && !queryExecutionJob.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers the client's AJAX poll with a small script fragment and always returns true, so
     * doView writes nothing else.
     */
    private boolean doRefreshIfHashChanged(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) throws IOException {
        String oldHash = request.getParameter("refreshIfHashChanged");
        String actualStateHash = getActualStateHash(context, request, response);
        // A differing hash, for example "123" sent by a page rendered before a job finished, makes
        // this print an AJAX render URL targeting the main reports div, passing on the fast
        // download and show ids so the refreshed page keeps them.
        if (!Objects.equals(oldHash, actualStateHash)) {
            GenericURL genericURL = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "#" + "reports" + "_component_" + "main" + "_div")
                    .setPage("queryResultsPage")
                    .setPortlet("queryPagesPortlet")
                    .setParameter("fastDownloadJobId", request.getParameter("fastDownloadJobId"))
                    .setParameter("fastShowJobId", request.getParameter("fastShowJobId"));

            response.getWriter().print(genericURL.toString());

        } else {
            // With no change, polling is scheduled again in 5000 ms while a job still runs;
            // otherwise "void(0);" stops it.
            int refreshTimeout = isAnyJobRunning(context, request, response) ? 5000 : 0;
            if (refreshTimeout != 0) {

                response.getWriter().print("window.setTimeout(function () { refreshQueryState(); }, " + refreshTimeout + " );");
            } else {
                response.getWriter().print("void(0);");
            }
        }
        return true;
    }

    /**
     * Combines the outputs of the selected eligible jobs into one new job, runs it with flag true,
     * and stores it in the session so it appears in the list. The user role comes from the
     * thread-local user manager and is null when no manager is registered. The confirmation key
     * depends on whether the new job is marked for fast download.
     */
    private void doCreateMultipleResults(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
        request.getParameter("createMultiple");
        String[] jobIds = request.getParameterValues("jobId");
        if (jobIds == null || jobIds.length == 0) {
            return;
        }

        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
        List<ReportQueryOutput> reportQueryOutputs = getReportQueryOutputs(jobIds, querySessionBean);

        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
        StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
        QueryExecutionJob queryExecutionJob = new QueryExecutionJob(reportQueryOutputs);
        queryExecutionJob.setStagUserRole(stagUserRole);
        reportExecutor.executeQueryJob(queryExecutionJob, true);

        ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString(queryExecutionJob.isFastDownload() ? "common.query.job.pridan.fastdownload" : "common.query.job.pridan")));
        querySessionBean.putNewCallResult(queryExecutionJob);
    }

    /**
     * Finds the job by session jobId, then replaces it by the global job when jobGlobalId is
     * given. Each mode flag is set by the parameter merely being present, whatever its value.
     */
    private boolean doDownloadSingleResult(GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
        QueryExecutionJob queryExecutionJob = null;
        String jobId = request.getParameter("jobId");
        if (!HelperFunctions.isEmpty(jobId)) {
            QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
            SoftReference<QueryExecutionJob> queryExecutionJobRef = querySessionBean.getQueryCallResults().get(jobId);
            queryExecutionJob = queryExecutionJobRef == null ? null : queryExecutionJobRef.get();
        }

        String jobGlobalId = request.getParameter(JOB_GLOBAL_ID_PARAM);
        if (!HelperFunctions.isEmpty(jobGlobalId)) {
            queryExecutionJob = QuerySessionBean.getGlobalQueryJob(jobGlobalId);
        }

        boolean downloadForShowInBrowser = request.getParameter("downloadForShowInBrowser") != null;
        boolean downloadForShowInPreview = request.getParameter("downloadForShowInPreview") != null;
        boolean downloadLogs = request.getParameter("downloadLogs") != null;
        boolean downloadDetailedErrorMessage = request.getParameter("downloadDetailedErrorMessage") != null;
        boolean downloadWarnings = request.getParameter("downloadWarnings") != null;
        return doDownloadSingleResult2(request, response, queryExecutionJob, downloadForShowInBrowser, downloadForShowInPreview, downloadLogs, downloadDetailedErrorMessage, downloadWarnings);
    }

    /**
     * Writes one job's data, picking the first set flag in order: debug-log ZIP, detailed error
     * page, warnings list, else the result file. Returns false only for a null job or a missing
     * non-deferred result file; in every other case something has been written.
     */
    private boolean doDownloadSingleResult2(GenericRenderRequest request, GenericRenderResponse response, QueryExecutionJob queryExecutionJob, boolean downloadForShowInBrowser, boolean downloadForShowInPreview, boolean downloadLogs, boolean downloadDetailedErrorMessage, boolean downloadWarnings) throws IOException, GenericException {
        if (queryExecutionJob == null) {
            return false;
        }

        String fileName = queryExecutionJob.getFileNameForQueryOutput();

        if (downloadLogs) {
            response.setContentType("application/zip");
            response.setStatus(200);

            response.setHeader("Pragma", "public");
            response.setHeader("Expires", "0");
            response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");
            // Dots in the output name become underscores before ".zip", so "report.pdf" is sent as
            // "report_pdf.zip".
            response.setHeader("Content-Disposition", HelperFunctions.generateContentDispositionHeaderValue("attachment", fileName.replace('.', '_') + ".zip"));
            response.setHeader("Content-Transfer-Encoding", "binary");

            try {
                OutputStream sos = response.getOutputStream();

                queryExecutionJob.saveZipWithDebugInfoToStream(sos);
            } catch (Exception e) {
                throw new IOException(e);
            }
        } else if (downloadDetailedErrorMessage) {
            response.setContentType("text/html");
            response.setStatus(200);

            response.setHeader("Pragma", "public");
            response.setHeader("Expires", "0");
            response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");

            try {
                Throwable exception = queryExecutionJob.getExecutionException();
                ReportExecutorException reportExecutorException = null;
                if (exception instanceof ReportExecutorException) {
                    reportExecutorException = (ReportExecutorException) exception;
                }
                PrintWriter writer = response.getWriter();

                // When this parameter is "true", only the short message box is written, without
                // the detailed block and the hint about logs.
                boolean zobrazeniKomponenta = "true".equals(request.getParameter("pp_alw_zobrazKomponenta"));

                String executionExceptionMessage = queryExecutionJob.getExecutionExceptionMessage();

                String executionExceptionStackTrace = queryExecutionJob.getExecutionExceptionStackTrace();

                // The message box is printed only when a stack trace exists, even though it shows
                // the message text.
                if (!HelperFunctions.isEmpty(executionExceptionStackTrace)) {
                    writer.print("<div class=\"b\"><div style=\"font-size:larger;\" class=\"alert alert-danger\"><p><strong>Popis chyby: </strong>");
                    writer.print(executionExceptionMessage);
                    writer.print("</p></div></div>");
                }

                if (!zobrazeniKomponenta) {
                    writer.print("<br><pre style=\"white-space:pre-wrap; word-break: break-word;\">");
                    // The detailed message of a ReportExecutorException is preferred over the raw
                    // stack trace.
                    if (reportExecutorException != null && reportExecutorException.getDetailedErrorMessage() != null) {
                        writer.print(reportExecutorException.getDetailedErrorMessage());
                    } else {
                        writer.print(executionExceptionStackTrace);
                    }
                    writer.print("</pre>");
                    writer.print("<div>Zcela detailní informace jsou k dispozici pod odkazem <strong>" + request.getResourceInfo().getString("common.query.logging") + "</strong> po zavření tohoto okna.</div>");
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
        } else if (downloadWarnings) {
            response.setContentType("text/html");
            response.setStatus(200);

            response.setHeader("Pragma", "public");
            response.setHeader("Expires", "0");
            response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");

            try {
                List<ValueLocalized> warnings = queryExecutionJob.getWarnings();
                StringBuilder sb = new StringBuilder(4096);
                sb.append("<ul><li>");
                // Warnings are localized to the request locale and joined with "<li>", so
                // ["a","b"] becomes "<ul><li>a<li>b</ul>"; an empty list gives "<ul><li></ul>".
                sb.append(warnings.stream().map(it -> it.getValueLang(request.getResourceInfo().getLocale())).collect(Collectors.joining("<li>")));
                sb.append("</ul>");

                PrintWriter writer = response.getWriter();
                writer.print(sb.toString());
            } catch (Exception e) {
                throw new IOException(e);
            }
        } else {
            DeferrableFile resultFile = queryExecutionJob.getResultFile();

            // A deferred report has no stored content: headers are sent without a stream or
            // length, and the executor then generates the report directly into the response
            // stream.
            if (resultFile instanceof DeferredReportFile) {
                DeferredReportFile rf = (DeferredReportFile) resultFile;

                OutputStream sos = null;

                try {
                    // Preview and browser display both use inline disposition; only a plain
                    // download is sent as an attachment.
                    HelperFunctions.sendFile(response, null,  null, fileName, downloadForShowInPreview ? "inline" : downloadForShowInBrowser ? "inline" : "attachment", resultFile.getContentType());

                    sos = response.getOutputStream();

                    rf.getReportNastrojExecutor().executeReportStreamForDownload(sos, rf.getProcessingContext(), rf.getExecutorSpecification(), rf.getUnits());

                    sos.flush();

                } catch (ReportExecutorException e) {
                    // Executor failures are rethrown unchecked, so the download time below is
                    // recorded only after a successful write; the stream is closed in either case.
                    throw new RuntimeException(e);
                } finally {
                    IOUtils.closeQuietly(sos);
                }

                queryExecutionJob.setResultDownloadedTime(new DateTime());

            } else {
                if (resultFile == null) {
                    return false;
                }
                InputStream inputStream = resultFile.getInputStream();

                try {
                    // The same-origin frame header is added only for preview, where the file is
                    // shown inside a frame of the page.
                    if (downloadForShowInPreview) {
                        response.setHeader("X-Frame-Options", "SAMEORIGIN");
                    }
                    HelperFunctions.sendFile(response, inputStream, resultFile.getContentLength(), fileName, downloadForShowInPreview ? "inline" : downloadForShowInBrowser ? "inline" : "attachment", resultFile.getContentType());
                } finally {
                    // The stored file's input stream is closed even when sending fails.
                    IOUtils.closeQuietly(inputStream);
                }

                queryExecutionJob.setResultDownloadedTime(new DateTime());
            }
        }
        return true;
    }

    /**
     * All handling is done in doView; the action phase returns no destination.
     */
    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }

    @Required
    public void setQueryResultConvertor(QueryResultConvertor queryResultConvertor) {
        this.queryResultConvertor = queryResultConvertor;
    }

    @Required
    public void setReportExecutor(ReportExecutor reportExecutor) {
        // Used to create jobs from parameters and to run both single and combined jobs.
        this.reportExecutor = reportExecutor;
    }

    @Required
    public void setQueryExecutionJobRepository(QueryExecutionJobRepository queryExecutionJobRepository) {
        this.queryExecutionJobRepository = queryExecutionJobRepository;
    }

    @Required
    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }

    @Required
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        // Used only to resolve the names of allowed roles for the permission error message.
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    @Required
    public void setQueryExecutor(QueryExecutor queryExecutor) {
        this.queryExecutor = queryExecutor;
    }

    @Required
    public void setQueryConversionService(ConversionService queryConversionService) {
        // Used when wrapping jobs as QueryExecutionJobSaved for the test repository.
        this.queryConversionService = queryConversionService;
    }
}
