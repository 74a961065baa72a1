/*
 * Renders the list of saved query test jobs and handles the actions on it. Each render first
 * applies any delete, note update and test run requested by parameters, in that order. Then, if
 * the session holds a filter set by QueryTestSearchForm, it puts the matching jobs in the "items"
 * attribute, so the list already reflects those changes. Running a test rebuilds a
 * QueryExecutionJob from the saved job and its query definition, hands it to ReportExecutor and
 * records it in QuerySessionBean. doAction only saves a note.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.QueryExecutionJobSaved;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.reports.logic.managers.QueryExecutionJobRepository;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

import org.apache.commons.lang3.time.FastDateFormat;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.convert.ConversionService;

public class QueryTestsPage extends PageJSP<Serializable, Object> {

	private static final FastDateFormat fileNameDf = FastDateFormat.getInstance("yyyy-MM-dd-H-mm");

	private ReportExecutor reportExecutor;
	private QueryExecutionJobRepository queryExecutionJobRepository;
	private QueryRepository queryRepository;
	private ConversionService queryConversionService;


	public QueryTestsPage() {
	}


	// ****************************** HLAVNI METODA

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) {
		// With the repository disabled, nothing is processed and no attributes are set for the
		// JSP.
		if (!queryExecutionJobRepository.isRepositoryEnabled())
			return;

		// Exposed to the JSP alongside the items list.
		request.setAttribute("queryRepository", queryRepository);
		request.setAttribute("queryConversionService", queryConversionService);

		// --- Zpracuj eventualni mazani
		if (request.getParameter("delete") != null)
			doDelete(context, request, response);

		// --- Zpracuj eventualni editaci (poznamky)
		if (request.getParameter("update") != null)
			doUpdate(context, request, response);

		// Zpracuj eventualni spusteni testu
		if (request.getParameter("run") != null)
			doRunTests(context, request, response);

		// --- Zpracuj zvoleny filtr
		QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
		// Without a filter from the search form, no items attribute is set.
		if (querySessionBean.getTestFilter() != null)
			request.setAttribute("items", queryExecutionJobRepository.getItems(querySessionBean.getTestFilter()));
	}


	private boolean doRunTests(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
		String[] jobIds = request.getParameterValues("jobId");
		if (jobIds == null || jobIds.length == 0)
			return false;

		// A pair of identical ids, e.g. {"7","7"}, is reduced to one so the same job is not
		// started twice; longer lists are used as given.
		if (jobIds.length == 2 && jobIds[0].equals(jobIds[1]))
			jobIds = new String[] { jobIds[0] };

		QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);

		for (String jobId : jobIds) {
			// Each id must parse as a long, otherwise Long.valueOf throws; ids with no saved job
			// are skipped.
			QueryExecutionJobSaved job = queryExecutionJobRepository.getJobByID(Long.valueOf(jobId));
			if (job == null)
				continue;

			QueryDefinition queryDefinition = queryRepository.getQueryDefinition(job.getQueryName());
			// Only jobs whose query definition exists and is not marked corrupted are started.
			if (queryDefinition != null && !queryDefinition.isCorruptedQuery()) {
				QueryExecutionJob queryExecutionJob = new QueryExecutionJob(job, queryDefinition, queryConversionService, request);
				reportExecutor.executeQueryJob(queryExecutionJob, true);
				// Stored in the session so the running job can later be found and cleaned up by
				// its identifier.
				querySessionBean.putNewCallResult(queryExecutionJob);
			}
		}

		// The information message is added even when every id was skipped.
		ZpravyBean.pridejZpravu(request, new Informace("Testy byly spuštěny na pozadí."));
		return true;
	}


	private void doDelete(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
		String[] jobIds = request.getParameterValues("jobId");
		if (jobIds == null || jobIds.length == 0)
			return;

		// Every selected id is removed; as in the run action, a non-numeric id throws.
		for (String jobId : jobIds)
			queryExecutionJobRepository.remove(Long.valueOf(jobId).longValue());
	}


	private void doUpdate(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
		Long jobId = CommonUtils.paramToLong(request, "jobId");
		// A missing note parameter is stored as null.
		String poznamka = request.getParameter("poznamka"); 

		// Kontrola id testu
		if (jobId == null)
			return;

		// Kontrola existence test jobu
		QueryExecutionJobSaved jobByID = queryExecutionJobRepository.getJobByID(jobId);
		if (jobByID == null)
			return;

		// The new note replaces the old one, and the job is saved through the repository.
		jobByID.setPoznamka(poznamka);
		queryExecutionJobRepository.update(jobByID);
	}


	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {

		// Uloz poznamku
		Long poznamkaSetTestId = CommonUtils.paramToLong(request, "test_poznamka_set");
		// The note is saved only when test_poznamka_set holds a number naming an existing job.
		if (poznamkaSetTestId != null) {
			QueryExecutionJobSaved jobByID = queryExecutionJobRepository.getJobByID(poznamkaSetTestId);
			if (jobByID != null) {
				jobByID.setPoznamka(request.getParameter("poznamka"));
				queryExecutionJobRepository.update(jobByID);
			}
		}

		// Null destination: no redirect is chosen here.
		return null;
	}

	// **************************** HELPER METHODS

	@Required
	public void setQueryExecutionJobRepository(QueryExecutionJobRepository queryExecutionJobRepository) {
		this.queryExecutionJobRepository = queryExecutionJobRepository;
	}

	@Required
	public void setReportExecutor(ReportExecutor reportExecutor) {
		this.reportExecutor = reportExecutor;
	}

	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	@Required
	public void setQueryConversionService(ConversionService queryConversionService) {
		this.queryConversionService = queryConversionService;
	}
}
