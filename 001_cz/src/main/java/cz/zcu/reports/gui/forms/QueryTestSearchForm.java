/*
 * Drives the search form for saved query test jobs. getSelectFieldItems fills three drop-downs:
 * query names from the saved jobs with captions looked up in the query repository, output types
 * without the custom report type, and the database list from QueryUserChooserForm with a local
 * entry first. On submit, doPerformForm builds a fresh QueryExecutionJobSavedFilter from the
 * fields and stores it in QuerySessionBean. It then sends the user to the tests page, where
 * QueryTestsPage lists the jobs matching that filter. The same destination is returned when
 * validation fails.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.QueryExecutionJobSaved;
import cz.zcu.reports.beans.QueryExecutionJobSavedFilter;
import cz.zcu.reports.logic.managers.QueryExecutionJobRepository;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;

public class QueryTestSearchForm extends WebForm<Serializable> {

	private static final Logger logger = Logger.getLogger(QueryTestSearchForm.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private QueryRepository queryRepository;
	private QueryUserChooserForm queryUserChooserForm;
	private QueryExecutionJobRepository queryExecutionJobRepository;


	public QueryTestSearchForm() {
	}


	/**
	 * Returns null for any field other than the three handled below.
	 */
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
		if ("queryName".equals(validatorQuery.getField().getName())) {
			// **** Dotaz
			List<QueryExecutionJobSaved> items = queryExecutionJobRepository.getItems();

			// A HashSet, so items equal under the class's equals collapse into one before sorting.
			Set<KeyValueLocalized> result = new HashSet<KeyValueLocalized>(items.size());
			for (QueryExecutionJobSaved job : items) {
				QueryDefinition queryDefinition = queryRepository.getQueryDefinitionFromRepo(job.getQueryName());

				// Each label appends the Czech or English caption in brackets when a definition
				// exists and the caption is not empty. For example, query "Q1" with caption
				// "Seznam" shows "Q1 (Seznam)", and without a caption it shows just "Q1".
				CommonKeyValueLocalized keyValueLocalized = new CommonKeyValueLocalized(
						job.getQueryName(),
						job.getQueryName() + (queryDefinition == null || HelperFunctions.isEmpty(queryDefinition.getSettings().getCaptionCZ()) ? "" : " (" + queryDefinition.getSettings().getCaptionCZ() + ")"),
						job.getQueryName() + (queryDefinition == null || HelperFunctions.isEmpty(queryDefinition.getSettings().getCaptionEN()) ? "" : " (" + queryDefinition.getSettings().getCaptionEN() + ")")
				);

				result.add(keyValueLocalized);
			}

			List<KeyValueLocalized> res = new ArrayList<>(result);
			// Sorted by key because the set gives no order; a null key on the left compares as
			// smaller.
			Collections.sort(res, new Comparator<KeyValueLocalized>() {
				@Override
				public int compare(KeyValueLocalized item1, KeyValueLocalized item2) {
					String s = item1.getKey();
					return s == null ? -1 : s.compareTo(item2.getKey());
				}
			});

			return res;

		} else if ("jobType".equals(validatorQuery.getField().getName())) {
			// Copied so that removing the custom report type leaves the shared list in
			// WebFormForReport untouched.
			ArrayList<KeyValueLocalized> list = new ArrayList<>(WebFormForReport.CIS_TYP_VYSTUPU);
			list.remove(WebFormForReport.TV_REPORT_CUSTOM);

			return list;

		} else if ("stagDatabaseName".equals(validatorQuery.getField().getName())) {
			List list = queryUserChooserForm.getSelectFieldItems(formData, validatorQuery, sessionBean);
			// The "LOCAL" entry is inserted at index 0 of the delegate's list so it appears first;
			// nothing is added when the delegate returns null.
			if (list != null)
				list.add(0, new CommonKeyValueLocalized("LOCAL", "-- lokální --", "-- local --"));

			return list;
		}

		return null;
	}

	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {
		// Nastav filtr
		QuerySessionBean sessionBean = QuerySessionBean.getFromSession(performInput.getRequest());

		// Each submit installs a new filter in the session, replacing the previous one before its
		// fields are set.
		QueryExecutionJobSavedFilter filter = new QueryExecutionJobSavedFilter();
		sessionBean.setTestFilter(filter);

		filter.setQueryName(formData.getFields().stringValue("queryName"));
		filter.setNastroj(formData.getFields().stringValue("nastroj"));
		// Read as an int from the output-type select filled above.
		filter.setJobType(formData.getFields().intValue("jobType"));
		filter.setStagDatabaseName(formData.getFields().stringValue("stagDatabaseName"));

		return doValidationFailed(formData, performInput);
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
		// Returns the user to the tests page rendered inside queryPagesPortlet, both after a valid
		// submit and after failed validation.
		GenericPagePortletDestination destination = new GenericPagePortletDestination("queryTestsPage");
		destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
		return destination;
	}

	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	@Required
	public void setQueryUserChooserForm(QueryUserChooserForm queryUserChooserForm) {
		this.queryUserChooserForm = queryUserChooserForm;
	}


	@Required
	public void setQueryExecutionJobRepository(QueryExecutionJobRepository queryExecutionJobRepository) {
		this.queryExecutionJobRepository = queryExecutionJobRepository;
	}
}
