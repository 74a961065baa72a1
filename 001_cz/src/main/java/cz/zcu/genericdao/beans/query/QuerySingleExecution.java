package cz.zcu.genericdao.beans.query;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;

/**
 * Jedno provedeni dotazu s konkretnimi hodnotami parametru - klic do {@link QueryExecutionCache}.
 * <br/><br/>
 * Dve provedeni jsou shodna, pokud jde o stejny dotaz (dle nazvu) a parametry dotazu maji stejne hodnoty.
 * Hodnoty parametru se zkopiruji pri vytvoreni, protoze zdroj parametru (napr. pro subquery) se pri
 * prochazeni radku nadrizeneho dotazu meni.
 */
public class QuerySingleExecution {

	private final String queryName;

	private final Map<String, Object> parameterValues;

	private QueryResult queryResult;

	public QuerySingleExecution(QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource) {
		this.queryName = queryDefinition.getName();
		Map<String, Object> values = new LinkedHashMap<>();
		for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
			String name = parameterDefinition.getName();
			if (sqlParameterSource.hasValue(name)) {
				values.put(name, sqlParameterSource.getValue(name));
			}
		}
		this.parameterValues = Collections.unmodifiableMap(values);
	}

	public String getQueryName() {
		return queryName;
	}

	public Map<String, Object> getParameterValues() {
		return parameterValues;
	}

	/**
	 * @return vysledek provedeni, nebo null, pokud provedeni jeste neskoncilo
	 */
	public QueryResult getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(QueryResult queryResult) {
		this.queryResult = queryResult;
	}

	@Override
	public int hashCode() {
		return Objects.hash(queryName, parameterValues);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof QuerySingleExecution)) {
			return false;
		}
		QuerySingleExecution other = (QuerySingleExecution) obj;
		return Objects.equals(queryName, other.queryName) && Objects.equals(parameterValues, other.parameterValues);
	}

	@Override
	public String toString() {
		return "QuerySingleExecution [" + queryName + ", " + parameterValues + "]";
	}
}
