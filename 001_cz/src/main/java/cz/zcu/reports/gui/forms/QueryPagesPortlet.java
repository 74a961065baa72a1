/*
 * A report portlet that turns a pending clean URL into a target page. getPageRedirect reads the
 * path info and parameter map kept in the session's application scope and removes them. It takes
 * the third path segment as the action and the rest as the query name, then picks the
 * correspondence, signing, results or execution page. For exec it first tries to start the query
 * as a fast-download job through executeQueryByCleanUrl; otherwise it hands the parameters to the
 * execution page in request attributes. isSessionRequiredInServletCall uses request parameters
 * alone to decide whether a servlet call may run without a session.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.Page;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

public class QueryPagesPortlet extends CommonPagesPortlet {

	private static final Logger logger = Logger.getLogger(QueryPagesPortlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	// atributy pro stranku
	public static final String ATTR_PARAM_MAP = "qr_paramMap";
	/**
	 * Together with ATTR_PARAM_MAP, these name the request attributes under which getPageRedirect
	 * passes the clean URL's parameters, action and query name.
	 */
	public static final String ATTR_ACTION = "qr_action";
	public static final String ATTR_SELECTED_QUERY = "qr_selectedQuery";

	private QueryRepository queryRepository;
	private ReportExecutor reportExecutor;
	private QueryExecutor queryExecutor;

	@Override
	protected boolean doBeforeView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {
		return super.doBeforeView(context, request, response, sessionBean, viewBean);
	}

	/**
	 * Returns null, meaning no redirect, when no clean URL is pending, when the action is not
	 * recognised, or when any exception is thrown along the way.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected Page<Serializable, WebFormsViewBean<Serializable>> getPageRedirect(GenericContext context, GenericRequest request, GenericResponse response, Serializable sessionBean) {
		try {

			String pathInfo = (String) request.getSession(true).getAttributeAppScope("reportsCleanUrlPathInfo");
			Map<String, String> parameterMap = (Map<String, String>) request.getSession(true).getAttributeAppScope("reportsCleanUrlParameterMap");

			// With no pending clean URL, normal page handling applies.
			if (pathInfo == null) {
				return null;
			}

			// treti cast cesty je akce, zbytek tvori nazev dotazu
			String[] split = pathInfo.split("/");
			// Example: pathInfo "/x/exec/dir/report" splits into "", "x", "exec", "dir", "report",
			// so action is "exec" and selectedQuery is "/dir/report". With fewer than three
			// segments split[2] throws, and the catch below returns null.
			String action = split[2];
			StringBuilder sb = new StringBuilder(128);
			for (int i = 3; i < split.length; i++) {
				sb.append("/");
				sb.append(split[i]);
			}
			String selectedQuery = sb.toString();

			// They are consumed here, so a later render does not redirect on the same URL again.
			request.getSession(true).removeAttributeAppScope("reportsCleanUrlPathInfo");
			request.getSession(true).removeAttributeAppScope("reportsCleanUrlParameterMap");

			// alternativni nazvy akci
			if ("reportForm".equals(action)) {
				action = "form";
			}
			if ("reportExec".equals(action)) {
				action = "exec";
			}

			if ("hk".equals(action)) {
				return getPage("queryHkPage");
			}

			if ("sign".equals(action)) {
				return getPage("querySigningPage");
			}

			// Any action other than form or exec ends here with no redirect.
			if (!"form".equals(action) && !"exec".equals(action)) {
				return null;
			}

			// These defaults apply only when the URL did not supply the settings. A null map
			// throws here, the exception is caught, and the method returns null.
			parameterMap.putIfAbsent("setting_typVystupu", String.valueOf(GenericDAOConstants.TYP_VYSTUPU_REPORT));
			parameterMap.putIfAbsent("setting_convertorName", "XML");

			if ("exec".equals(action)) {
				// The raw cast lets the String map pass as a Map<String,Object>. If the query is
				// unknown or its job cannot be built, control falls through to the execution page
				// with the same parameters.
				if (executeQueryByCleanUrl(request, selectedQuery, (Map) parameterMap)) {
					return getPage("queryResultsPage");
				}
			}

			// presmerovat required atributy na stranku query execution page
			request.setAttribute(ATTR_PARAM_MAP, parameterMap);
			request.setAttribute(ATTR_ACTION, action);
			request.setAttribute(ATTR_SELECTED_QUERY, selectedQuery);

			return getPage("queryExecutionPage");
		} catch (Exception e) {
			logger.errorNoMessage("Chyba pri zpracovani cleanURL pro reporty", e);
			return null;
		}
	}

	/**
	 * Returns false, starting nothing, when the query name is unknown or job creation throws. On
	 * success the job is started, a localized confirmation message is queued and the job is
	 * registered for the results page.
	 */
	private boolean executeQueryByCleanUrl(GenericRequest request, String selectedQuery, Map<String, Object> parameterMap) {

		QueryDefinition queryDefinition = queryRepository.getQueryDefinition(selectedQuery);
		if (queryDefinition == null) {
			return false;
		}

		// The copy keeps the forced fastDownload setting out of the caller's map, which is later
		// exposed as a page attribute.
		Map<String, Object> myParams = new HashMap<String, Object>(parameterMap);
		// prinutit fastDownload == run as job = true
		myParams.put("setting_fastDownload", "true");

		// pridat uvedeny job k vykonani
		QueryExecutionJob queryExecutionJob = null;
		try {
			queryExecutionJob = reportExecutor.createExecutionJobFromParams(queryDefinition, myParams, request);
		} catch (Exception e) {
			logger.error("Nelze vytvorit QueryExecutionJob z parametru: " + DebugUtils.mapToString(myParams), e);
			return false;
		}

		reportExecutor.executeQueryJob(queryExecutionJob, true);

		// The message key depends on whether the job actually ended up in fast-download mode.
		ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString(queryExecutionJob.isFastDownload() ? "common.query.job.pridan.fastdownload" : "common.query.job.pridan")));

		// The job is stored in the session bean, and the id it returns is exposed as
		// fastDownloadJobId for the results page.
		String resultJobId = QuerySessionBean.getFromSession(request).putNewCallResult(queryExecutionJob); // predat jobId na page, kde ho zpracujeme
		request.setAttribute("fastDownloadJobId", resultJobId);

		return true;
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
	public void setQueryExecutor(QueryExecutor queryExecutor) {
		this.queryExecutor = queryExecutor;
	}

	/**
	 * Returns false, meaning no session is needed, only in two cases. One is the results page with
	 * a non-empty jobGlobalId. The other is the results or execution page naming an existing query
	 * that the current credentials may execute. Example: pp_page=queryExecutionPage with an
	 * unknown setting_queryName gives true.
	 */
	@Override
	public boolean isSessionRequiredInServletCall(GenericRequest request) {
		String page = request.getParameter("pp_page");
		String jobGlobalId = request.getParameter("jobGlobalId");
		String queryName = request.getParameter("setting_queryName");

		// vysledky hledani ze zobrazeni
		if ("queryResultsPage".equals(page) && !HelperFunctions.isEmpty(jobGlobalId)) {
			return false;
		}

		// vysledky dotazu
		if (("queryResultsPage".equals(page) || "queryExecutionPage".equals(page)) && !HelperFunctions.isEmpty(queryName)) {
			QueryDefinition queryDefinition = queryRepository.getQueryDefinition(queryName);

			if (queryDefinition == null) {
				return true;
			}

			if (queryExecutor.canExecuteQueryForCurrentCredentials(queryDefinition)) {
				return false;
			}
		}
		return true;
	}
}
