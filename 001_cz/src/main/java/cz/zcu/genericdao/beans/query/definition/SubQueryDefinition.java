/*
 * A JAXB-bound bean that describes how a nested query is tied to its parent. It holds the
 * referenced QueryDefinition, the column names, the parameter-name mapping, execution and joining
 * flags, and the maps of generated sum and count columns. Its maps are LinkedCaseInsensitiveMaps,
 * so keys are looked up regardless of case. The map setters copy their input into a fresh map, and
 * a null argument gives an empty one. setQueryDefinition also updates queryName.
 */
package cz.zcu.genericdao.beans.query.definition;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;

import org.springframework.util.LinkedCaseInsensitiveMap;

/**
 * Subdefinice pro generování subqueries.
 */
@XmlRootElement(name="SubQueryDefinition", namespace="http://is-stag.zcu.cz/query")
public class SubQueryDefinition implements Serializable {
	private static final long serialVersionUID = 5367835289753678734L;

	private QueryDefinition queryDefinition;
	private String queryName;
	private boolean executeBefore = false;
	private boolean singleLineJoined = false;
	private String singleLineJoinDelimiter = null;
	private String columnName;
	private String conditionColumnName;
	/**
	 * Non-null by default; the three-argument constructor stores the given map itself, without
	 * copying it.
	 */
	private LinkedCaseInsensitiveMap<String> parameterNamesMapping = new LinkedCaseInsensitiveMap<String>();
	private LinkedCaseInsensitiveMap<String> generatedSumColumns = new LinkedCaseInsensitiveMap<String>();
	private LinkedCaseInsensitiveMap<String> generatedCountColumns = new LinkedCaseInsensitiveMap<String>();
	
	public SubQueryDefinition() {
	}

	public SubQueryDefinition(QueryDefinition queryDefinition, String columnName) {
		this.queryDefinition = queryDefinition;
		this.columnName = columnName;
	}

	public SubQueryDefinition(QueryDefinition queryDefinition, String columnName,
			LinkedCaseInsensitiveMap<String> parameterNamesMapping) {
		this.queryDefinition = queryDefinition;
		this.columnName = columnName;
		this.parameterNamesMapping = parameterNamesMapping;
	}

	/**
	 * JAXB writes this as a reference to the QueryDefinition's ID instead of nesting the whole
	 * definition.
	 */
	@XmlIDREF
	public QueryDefinition getQueryDefinition() {
		return queryDefinition;
	}
	public void setQueryDefinition(QueryDefinition queryDefinition) {
		this.queryDefinition = queryDefinition;
		// Keeps queryName in step with the definition; a later setQueryName call can make the two
		// disagree.
		queryName = queryDefinition == null ? null : queryDefinition.getName();
	}
	public String getQueryName() {
		return queryName;
	}
	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getConditionColumnName() {
		return conditionColumnName;
	}
	public void setConditionColumnName(String conditionColumnName) {
		this.conditionColumnName = conditionColumnName;
	}
	/**
	 * Returns the live map, so changes made through it alter this definition.
	 */
	public Map<String, String> getParameterNamesMapping() {
		return parameterNamesMapping;
	}
	public void setParameterNamesMapping(Map<String, String> parameterNamesMapping) {
		// Copying into a new case-insensitive map keeps lookups independent of key case, even when
		// the caller passes an ordinary map.
		this.parameterNamesMapping = new LinkedCaseInsensitiveMap<String>();
		if (parameterNamesMapping != null)
			this.parameterNamesMapping.putAll(parameterNamesMapping);
	}
	public boolean isExecuteBefore() {
		return executeBefore;
	}
	public void setExecuteBefore(boolean executeBefore) {
		this.executeBefore = executeBefore;
	}
	public boolean isSingleLineJoined() {
		return singleLineJoined;
	}
	public void setSingleLineJoined(boolean singleLineJoined) {
		this.singleLineJoined = singleLineJoined;
	}
	public String getSingleLineJoinDelimiter() {
		return singleLineJoinDelimiter;
	}
	public void setSingleLineJoinDelimiter(String singleLineJoinDelimiter) {
		this.singleLineJoinDelimiter = singleLineJoinDelimiter;
	}
	public Map<String, String> getGeneratedSumColumns() {
		return generatedSumColumns;
	}
	public void setGeneratedSumColumns(Map<String, String> generatedSumColumns) {
		this.generatedSumColumns = new LinkedCaseInsensitiveMap<String>();
		if (generatedSumColumns != null)
			this.generatedSumColumns.putAll(generatedSumColumns);
	}
	public Map<String, String> getGeneratedCountColumns() {
		return generatedCountColumns;
	}
	public void setGeneratedCountColumns(Map<String, String> generatedCountColumns) {
		this.generatedCountColumns = new LinkedCaseInsensitiveMap<String>();
		if (generatedCountColumns != null)
			this.generatedCountColumns.putAll(generatedCountColumns);
	}
}
