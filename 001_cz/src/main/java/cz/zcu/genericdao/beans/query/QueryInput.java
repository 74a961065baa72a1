package cz.zcu.genericdao.beans.query;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.wrappers.GenericRequest;

import java.util.Map;

/**
 * Objekt drzici potrebna data pro zpracovani dotazu
 *
 */
public class QueryInput {

	// vstupni parametry dotazu pro jeho zpracovani
	
	/** Definice dotazu - odpovida jednomu elementu query */
	private QueryDefinition query;
	
	/** Kolekce hodnot parametru dotazu */
	private Map<String, Object> parameterValues;
	
	/** 
	 * Volitelne paremtry pro pripojeni k databazi - muze zpresnovat mechanismus pripojeni k databazi 
	 */
	private transient QueryCustomDatabaseExecution queryCustomDatabaseExecution;
	
	/** Indikuje, ze se pri vykonani dotazu nekontroluje pristup uzivatele k tomuto dotazu */
	private boolean ignoreAccessChecking = false;
	
	// vystupni data dotazu
	
	/** Progress vykonavani dotazu */
	private final QueryExecutionProgress queryExecutionProgress = new QueryExecutionProgress();
	
	/** Statistiky behu dotazu */
	private transient QueryExecutionStatistics queryExecutionStatistics;
	
	/** Definice vstupnich parametru dotazu */
	protected Map<KeyValueLocalized, KeyValueLocalized> inputParametersMap;

	/** Request provadeny dotaz */
	private transient GenericRequest genericRequest;

	/** Prubeh vykonavani dotazu */
	private transient StringBuilder detailedLogging;
	
	public QueryInput() {
		
	}
	
	public QueryInput(final QueryDefinition query) {
		this.query = query;
	}
	
	/**
	 * The value map is passed through GenericDAOUtils.fixQueryParameterValues. There is no setter,
	 * so getParameterValues returns null for inputs built without parameters.
	 */
	public QueryInput(final QueryDefinition query, final Map<String, Object> parameterValues) {
		this.query = query;
		this.parameterValues = GenericDAOUtils.fixQueryParameterValues(parameterValues);
	}

	/**
	 * Konstruktor
	 *
	 * @param query Asociovana definice dotazu
	 * @param parameterValues Seznam parametru dotazu
	 * @param ignoreAccessChecking Ma se vynechat kontrola prava na pouziti dotazu
	 */
	public QueryInput(final QueryDefinition query, final Map<String, Object> parameterValues, final boolean ignoreAccessChecking) {
		this.query = query;
		this.parameterValues = GenericDAOUtils.fixQueryParameterValues(parameterValues);
		this.ignoreAccessChecking = ignoreAccessChecking;
	}

	public Map<KeyValueLocalized, KeyValueLocalized> getInputParametersMap() {
		return inputParametersMap;
	}

	public void setInputParametersMap(Map<KeyValueLocalized, KeyValueLocalized> inputParametersMap) {
		this.inputParametersMap = inputParametersMap;
	}

	/**
	 * The progress object is final and created with the input, so it is never null.
	 */
	public QueryExecutionProgress getQueryExecutionProgress() {
		return queryExecutionProgress;
	}

	public QueryDefinition getQuery() {
		return query;
	}
	
	public void setQuery(final QueryDefinition query) {
		this.query = query;
	}

	public Map<String, Object> getParameterValues() {
		return parameterValues;
	}
	
	/**
	 * Returns null when no custom database execution is set. getProxyRoles behaves the same way.
	 */
	public String getProxyUser() {
		return queryCustomDatabaseExecution == null ? null : queryCustomDatabaseExecution.getProxyUser();
	}

	public String[] getProxyRoles() {
		return queryCustomDatabaseExecution == null ? null : queryCustomDatabaseExecution.getProxyRoles();
	}
	
	public QueryCustomDatabaseExecution getQueryCustomDatabaseExecution() {
		return queryCustomDatabaseExecution;
	}

	public void setQueryCustomDatabaseExecution(QueryCustomDatabaseExecution queryCustomDatabaseExecution) {
		this.queryCustomDatabaseExecution = queryCustomDatabaseExecution;
	}

	public boolean isIgnoreAccessChecking() {
		return ignoreAccessChecking;
	}

	public void setIgnoreAccessChecking(boolean ignoreAccessChecking) {
		this.ignoreAccessChecking = ignoreAccessChecking;
	}

	public GenericRequest getGenericRequest() {
		return genericRequest;
	}

	public void setGenericRequest(final GenericRequest genericRequest) {
		this.genericRequest = genericRequest;
	}

	public QueryExecutionStatistics getQueryExecutionStatistics() {
		return queryExecutionStatistics;
	}

	public void setQueryExecutionStatistics(QueryExecutionStatistics queryExecutionStatistics) {
		this.queryExecutionStatistics = queryExecutionStatistics;
	}
	
	/**
	 * Created on first use, so inputs that never log allocate nothing. Every call returns the same
	 * builder, so all callers append to one shared log. The initial capacity is 512 characters.
	 */
	public StringBuilder getDetailedLogging() {
		if (detailedLogging == null) {
			detailedLogging = new StringBuilder(512);
		}
		return detailedLogging;
	}

	/**
	 * Prints only the query name, not the whole definition. A missing query prints "null".
	 */
	@Override
	public String toString() {
		return "QueryInput{" +
				"query=" + (query == null ? "null" : query.getName()) +
				", parameterValues=" + parameterValues +
				", inputParametersMap=" + inputParametersMap +
				'}';
	}
}
