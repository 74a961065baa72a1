/*
 * Holds one user's state for the query pages: the chosen category and query, the download flag,
 * the search filters, the ids under edit, and the query jobs that user started. Jobs are kept
 * through soft references in a per-bean map keyed by job identifier. A static synchronized map,
 * shared across all sessions, can hold the same identifiers. getFromSession creates the bean on
 * first use. removeFromSessionAndCleanup, which QuerySessionListener calls when the HTTP session
 * ends, removes this bean's job ids from the shared map and calls cleanAll on every job still
 * reachable.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.reports.beans.QUOSFilter;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.QueryExecutionJobSavedFilter;
import cz.zcu.reports.beans.SablonaFilter;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericRequest;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class QuerySessionBean implements Serializable {

	private static final long serialVersionUID = -8732727466031038207L;

	public static final String SESSION_KEY = "askjdh_querySessionBean";

	/**
	 * Transient, so it is null after the bean is deserialized; callers reach it through
	 * getQueryCallResults, which recreates it. Insertion order is kept, and the soft reference
	 * lets the garbage collector drop a job under memory pressure, after which get() returns null.
	 */
	private transient Map<String/* jobID */, SoftReference<QueryExecutionJob>> queryCallResults = new LinkedHashMap<>(8);

	/**
	 * Shared by every session and thread, hence the synchronized wrapper; entries are added only
	 * through putGlobalQueryJob and removed by job id in deleteAllResultsAndTemps and
	 * removeCallResult.
	 */
	private static final transient Map<String/* jobID */, SoftReference<QueryExecutionJob>> globalQueryCallResults = 
			Collections.synchronizedMap(new HashMap<String/* jobID */, SoftReference<QueryExecutionJob>>());
	;

	private String selectedCategoryName;
	private String selectedQueryName;

	private boolean fastDownload = true;

	private QueryExecutionJobSavedFilter testFilter;
	private SablonaFilter sablonaFilter;
	private QUOSFilter quosFilter;

	private String sablonaEditovanaId;
	private String quosEditovanyId;

	// ***************** STATIC PART

	public static QueryExecutionJob getGlobalQueryJob(String jobId) {
		// Returns null both for an unknown id and for a job whose soft reference has already been
		// cleared.
		SoftReference<QueryExecutionJob> queryExecutionJobSoftReference = globalQueryCallResults.get(jobId);
		return queryExecutionJobSoftReference == null ? null : queryExecutionJobSoftReference.get();
	}


	public static void putGlobalQueryJob(QueryExecutionJob queryExecutionJob) {
		// An existing entry under the same identifier is replaced.
		globalQueryCallResults.put(queryExecutionJob.getJobIdentifier(), new SoftReference<>(queryExecutionJob));
	}


	// ***************** STATE CLEANUP PART

	public void clear() {
		// Only the selection is reset; filters, edited ids and stored jobs stay.
		selectedQueryName = null;
		selectedCategoryName = null;
	}


	// *********************************** HELPER METHODS

	public void deleteAllResultsAndTemps() {
		if (queryCallResults == null)
			return;

		// Global entries are dropped by key first, so they go even when the job itself was already
		// collected.
		for (String jobId : queryCallResults.keySet())
			globalQueryCallResults.remove(jobId);

		for (SoftReference<QueryExecutionJob> value : queryCallResults.values()) {
			// get() is called again below and checked once more because the collector may clear
			// the reference between the two calls.
			if (value == null || value.get() == null)
				continue;

			QueryExecutionJob queryExecutionJob = value.get();
			if (queryExecutionJob != null)
				queryExecutionJob.cleanAll();
		}

		// Nulling the map marks the bean as cleaned; a later getQueryCallResults starts a fresh
		// empty map.
		queryCallResults = null;
	}


	public Map<String, SoftReference<QueryExecutionJob>> getQueryCallResults() {
		if (queryCallResults == null)
			queryCallResults = new LinkedHashMap<>(8);

		return queryCallResults;
	}


	/**
	 * Synchronized on the bean so concurrent puts do not corrupt the LinkedHashMap, and the
	 * getQueryCallResults call only makes sure the map exists. A second job with the same
	 * identifier replaces the earlier reference without cleanAll being called on it.
	 */
	public synchronized String putNewCallResult(QueryExecutionJob callResult) {
		getQueryCallResults();

		String key = callResult.getJobIdentifier();

		queryCallResults.put(key, new SoftReference<QueryExecutionJob>(callResult));
		return key;
	}


	public void removeCallResult(String jobId) {
		// Cleans the job if it is still reachable, then drops the id from the shared map whether
		// or not it was found here.
		SoftReference<QueryExecutionJob> res = queryCallResults.remove(jobId);
		if (res != null && res.get() != null) {
			QueryExecutionJob queryExecutionJob = res.get();
			if (queryExecutionJob != null)
				queryExecutionJob.cleanAll();
		}
		globalQueryCallResults.remove(jobId);
	}


	public static QuerySessionBean getFromSession(GenericRequest genericRequest) {
		// getSession(true) creates the session if needed, and a new bean is stored under
		// SESSION_KEY on first access, so the result is never null.
		QuerySessionBean result = (QuerySessionBean) genericRequest.getSession(true).getAttributeAppScope(SESSION_KEY);
		if (result == null) {
			result = new QuerySessionBean();
			genericRequest.getSession(true).setAttributeAppScope(SESSION_KEY, result);
		}

		return result;
	}


	public static void removeFromSessionAndCleanup(HttpSession httpSession) {
		if (httpSession == null)
			return;

		// Reads the attribute straight from the HttpSession; a missing bean skips only the
		// cleanup.
		QuerySessionBean bean = (QuerySessionBean) httpSession.getAttribute(SESSION_KEY);
		if (bean != null)
			bean.deleteAllResultsAndTemps();

		httpSession.removeAttribute(SESSION_KEY);
	}


	public static QuerySessionBean getFromHttpSessionIfExists(HttpSession httpSession) {
		return httpSession == null ? null : (QuerySessionBean) httpSession.getAttribute(SESSION_KEY);
	}


	// ************************************* Stav chodu

	public boolean isShowOnlyCanExecute() {
		return true;
	}


	public String getSelectedCategoryName() {
		return selectedCategoryName;
	}


	public void setSelectedCategoryName(String selectedCategoryName) {
		this.selectedCategoryName = selectedCategoryName;
	}


	public String getSelectedQueryName() {
		return selectedQueryName;
	}


	public void setSelectedQueryName(String selectedQueryName) {
		this.selectedQueryName = selectedQueryName;
	}


	public boolean isFastDownload() {
		return fastDownload;
	}


	public void setFastDownload(boolean fastDownload) {
		this.fastDownload = fastDownload;
	}


	public boolean isShowCorruptedQueries() {
		// Corrupted queries are shown only where CommonUtils reports a development machine.
		return CommonUtils.isDevelopmentMachine();
	}


	public QueryExecutionJobSavedFilter getTestFilter() {
		return testFilter;
	}


	public void setTestFilter(QueryExecutionJobSavedFilter testFilter) {
		this.testFilter = testFilter;
	}


	public SablonaFilter getSablonaFilter() {
		return sablonaFilter;
	}


	public void setSablonaFilter(SablonaFilter sablonaFilter) {
		this.sablonaFilter = sablonaFilter;
	}


	public String getSablonaEditovanaId() {
		return sablonaEditovanaId;
	}


	public void setSablonaEditovanaId(String sablonaEditovanaId) {
		this.sablonaEditovanaId = sablonaEditovanaId;
	}


	public boolean isSablonaEditovanaIdDuplikace() {
		// True only for a non-null id with the "DUPL" prefix, e.g. "DUPL12" gives true, while "12"
		// or null gives false.
		return sablonaEditovanaId != null && sablonaEditovanaId.startsWith("DUPL");
	}

	public boolean isQuosEditovanyIdDuplikace() {
		return quosEditovanyId != null && quosEditovanyId.startsWith("DUPL");
	}


	public QUOSFilter getQuosFilter() {
		return quosFilter;
	}


	public void setQuosFilter(QUOSFilter quosFilter) {
		this.quosFilter = quosFilter;
	}


	public String getQuosEditovanyId() {
		return quosEditovanyId;
	}


	public void setQuosEditovanyId(String quosEditovanyId) {
		this.quosEditovanyId = quosEditovanyId;
	}

}
