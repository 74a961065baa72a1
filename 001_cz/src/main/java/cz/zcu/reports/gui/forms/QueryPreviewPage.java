/*
 * Shows a preview of an export's output and handles the user's confirmation or rejection of the
 * job behind it. doView and doAck both find the job through the jobId parameter in the
 * QuerySessionBean's call results, where a SoftReference holds it, so it may already be gone. A
 * request carrying userACKGiven goes to doAck, which either marks the job acknowledged and runs it
 * again or cancels and removes it, then shows the return JSP. Otherwise the preview JSP is
 * included only for a job that has an output file.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.SoftReference;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Zobrazi stranku s nahledem vystupu z exportu.
 * 
 */
public class QueryPreviewPage extends AbstractPage<Serializable, Object> {

	private static final Logger logger = Logger.getLogger(QueryPreviewPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static final FastDateFormat fileNameDf = FastDateFormat.getInstance("yyyy-MM-dd-H-mm"); // soucast nazvu format

	/**
	 * Used only by doAck, to run a job again once the user has acknowledged it.
	 */
	private ReportExecutor reportExecutor;

	@SuppressWarnings("unchecked")
	@Override
	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) throws IOException, GenericException {
		String jobId = request.getParameter("jobId"); // může být NULL

		QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
		SoftReference<QueryExecutionJob> queryExecutionJobRef = querySessionBean.getQueryCallResults().get(jobId);
		// A missing id and a reference cleared by the garbage collector both give null here.
		QueryExecutionJob queryExecutionJob = queryExecutionJobRef == null ? null : queryExecutionJobRef.get();

		// This is checked before the job test, so an acknowledgement answer always gets the return
		// page, even when the job is gone.
		if (request.getParameter("userACKGiven") != null) {
			doAck(context, request, response);
			return;
		}

		if (queryExecutionJob == null) {
			return;
		}

		// Nothing is rendered until the job has produced an output file to preview.
		if (queryExecutionJob.getReportQueryOutput() == null || queryExecutionJob.getReportQueryOutput().getOutputFile() == null) {
			return;
		}

		// věci, se kterými pracuje JSP...
		QuerySessionBean.putGlobalQueryJob(queryExecutionJob);
		request.setAttribute("queryExecutionJob", queryExecutionJob);

		// zobrazit formular / stranka vysledku
		CommonUtils.includeJsp(context, request, response, "/jsp/reports/queryPreview.jsp");

	}

	/**
	 * Předpokládáme, že job se nachází v QuerySessionBean a zpracování akce je tedy rozlišeno podle atributů.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void doAck(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
		// The job is looked up again from the request parameters rather than passed in from
		// doView.
		String userACKGiven = request.getParameter("userACKGiven");
		String jobId = request.getParameter("jobId");
		QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
		SoftReference<QueryExecutionJob> queryExecutionJobRef = querySessionBean.getQueryCallResults().get(jobId);
		QueryExecutionJob queryExecutionJob = queryExecutionJobRef == null ? null : queryExecutionJobRef.get();
		if (queryExecutionJob != null) {
			request.setAttribute("jobId", jobId);
			request.setAttribute("selectedQueryName", queryExecutionJob.getQueryName());
			// "true" marks the job acknowledged and passes it to executeQueryJob again. "false"
			// marks it declined, removes it and cancels it. Any other value changes nothing, yet
			// the return JSP is still included.
			if ("true".equals(userACKGiven)) {
				queryExecutionJob.setUserACKGiven(true);
				reportExecutor.executeQueryJob(queryExecutionJob, true);
				ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("common.query.user.ack.button.ok.zprava")));
			} else if ("false".equals(userACKGiven)) {
				queryExecutionJob.setUserACKGiven(false);
				// The job is removed from the session before it is cancelled, so later lookups by
				// this jobId find nothing.
				querySessionBean.removeCallResult(jobId);
				queryExecutionJob.cancel(); // zahodit job + vysledek
				ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("common.query.user.ack.button.cancel.zprava")));
			}
		}
		// This runs even when the job was not found; in that case the jobId and selectedQueryName
		// attributes are left unset.
		CommonUtils.includeJsp(context, request, response, "/jsp/reports/queryPreviewReturn.jsp");
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}

	public void setReportExecutor(ReportExecutor reportExecutor) {
		this.reportExecutor = reportExecutor;
	}

}
