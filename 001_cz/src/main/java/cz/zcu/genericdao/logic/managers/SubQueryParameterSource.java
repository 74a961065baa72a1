/*
 * Supplies named parameters to a subquery that runs once per row of a parent result. A name is
 * first translated through the subquery's name mapping, then read from the current parent row if
 * the parent result has that column, otherwise from the parent's own parameter source. The caller
 * moves the row with setActualParentQueryResultRow before reading values. SQL types come from the
 * subquery's parameter definitions, falling back to the parent source.
 */
package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.beans.query.definition.SubQueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;

import org.springframework.jdbc.core.namedparam.AbstractSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Sql parameter source, ktery v sobe nese hodnoty z radku z hlavniho queryResultu, tzn. jsou tu namapovane parametry pro subquery
 * 
 */ 
class SubQueryParameterSource extends AbstractSqlParameterSource {

	private final QueryDefinition queryDefinition;
	private final SqlParameterSource parentSqlParameterSource;
	private final SubQueryDefinition subQueryDefinition;
	private final QueryResult parentQueryResult;
	/**
	 * Row of the parent result that getValue reads. It stays 0 until the caller sets it, and
	 * hasValue ignores it.
	 */
	private int actualParentQueryResultRow;	

	SubQueryParameterSource(QueryDefinition queryDefinition, SqlParameterSource parentSqlParameterSource, QueryResult parentQueryResult, SubQueryDefinition subQueryDefinition) {
		this.queryDefinition = queryDefinition;
		this.parentSqlParameterSource = parentSqlParameterSource;
		this.parentQueryResult = parentQueryResult;
		this.subQueryDefinition = subQueryDefinition;
		// Types are registered under the subquery's own parameter names, which is why getValue
		// looks up the type with the unmapped name.
		registerSqlTypes();
	}

	/**
	 * Nastavi radek hlavniho queryResultu, ze ktereho se berou hodnoty parametru.
	 */ 
	public void setActualParentQueryResultRow(int actualParentQueryResultRow) {
		this.actualParentQueryResultRow = actualParentQueryResultRow;
	}

	/**
	 * Pouzije se name tedy QUERY PARAMETER nazev, ne ten databazovy
	 */
	@Override
	public boolean hasValue(String paramName) {
		if(subQueryDefinition.getParameterNamesMapping().containsKey(paramName)) {
			paramName = subQueryDefinition.getParameterNamesMapping().get(paramName);
		}
		return parentQueryResult.containsKey(paramName) || parentSqlParameterSource.hasValue(paramName);
	}

	@Override
	public Object getValue(String paramName) throws IllegalArgumentException {
		String originalName = paramName;
		if(subQueryDefinition.getParameterNamesMapping().containsKey(paramName)) {
			paramName = subQueryDefinition.getParameterNamesMapping().get(paramName);
		}
		// A parent column wins over a parent parameter with the same mapped name; e.g. with
		// mapping "id" to "STUDENT_ID" and row 3 set, "id" returns that row's STUDENT_ID value.
		Object result = parentQueryResult.containsKey(paramName) ? parentQueryResult.get(actualParentQueryResultRow, paramName) : parentSqlParameterSource.getValue(paramName);
		result = GenericDAOUtils.convertValueForQueryParameterSource(result, getSqlType(originalName));
		return result;
	}
	
	private void registerSqlTypes() {
		for (QueryParameterDefinition qpass : subQueryDefinition.getQueryDefinition().getParametersList()) {
			registerSqlType(qpass.getName(), qpass.getSqlType());
		}		
	}

	@Override
	public int getSqlType(String paramName) {
		// Falls back to the parent source only when the subquery registered no type for the name,
		// i.e. TYPE_UNKNOWN.
		int sqlType = super.getSqlType(paramName);
		if (sqlType != TYPE_UNKNOWN) {
			return sqlType;
		} else {
			return parentSqlParameterSource.getSqlType(paramName);
		}
	}	
	
}
