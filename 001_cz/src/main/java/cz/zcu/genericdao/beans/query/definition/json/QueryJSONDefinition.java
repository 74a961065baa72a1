/*
 * Holds a query definition as read from a JSON description: the settings, parameter, result-column
 * and subquery sections plus the web-service, ESS and ciselnik blocks, a generator list, a
 * generate string and a free attribute map. The class has no logic of its own and only carries
 * values through plain getters and setters. Its XmlRootElement annotation lets JAXB treat it as a
 * root element in the query namespace. The $schema field carries Jackson's JsonIgnore, so it is
 * left out of the JSON property mapping even though a getter and setter exist.
 */
package cz.zcu.genericdao.beans.query.definition.json;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.genericdao.beans.query.definition.QueryCiselnikDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryDefinitionSettings;
import cz.zcu.genericdao.beans.query.definition.QueryEssSettings;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.beans.query.definition.SubQueryDefinition;
import cz.zcu.genericdao.beans.query.definition.ws.QueryWebServiceDefinition;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Query z JSON popisu.
 */
@XmlRootElement(name = "QueryJSONDefinition", namespace = "http://is-stag.zcu.cz/query")
public class QueryJSONDefinition {

	/**
	 * JsonIgnore on the field keeps Jackson from binding or writing the $schema entry, so a schema
	 * reference at the top of a JSON file does not need a matching bean type.
	 */
	@JsonIgnore
	private Object $schema;
	/**
	 * Only these sections are typed; anything without a typed field must go through attributes.
	 */
	private QueryDefinitionSettings settings;
	private QueryParameterDefinition[] parameters;
	private QueryResultColumnDefinition[] resultColumns;
	private SubQueryDefinition[] subQueries;

	private QueryWebServiceDefinition webService;
	private QueryEssSettings essSettings;
	private QueryCiselnikDefinition ciselnik;
	/**
	 * Generators is a list of names and generate is a single string; the two are kept separately
	 * and nothing here links them.
	 */
	private List<String> generators;
	private String generate;
	/**
	 * Free-form values keyed by name, with values left as plain Object so any JSON value type
	 * fits.
	 */
	private Map<String, Object> attributes;

	public QueryDefinitionSettings getSettings() {
		return settings;
	}

	public void setSettings(QueryDefinitionSettings settings) {
		this.settings = settings;
	}

	public QueryParameterDefinition[] getParameters() {
		return parameters;
	}

	public void setParameters(QueryParameterDefinition[] parameters) {
		this.parameters = parameters;
	}

	public QueryResultColumnDefinition[] getResultColumns() {
		return resultColumns;
	}

	public void setResultColumns(QueryResultColumnDefinition[] resultColumns) {
		this.resultColumns = resultColumns;
	}

	public SubQueryDefinition[] getSubQueries() {
		return subQueries;
	}

	public void setSubQueries(SubQueryDefinition[] subQueries) {
		this.subQueries = subQueries;
	}

	public QueryWebServiceDefinition getWebService() {
		return webService;
	}

	public void setWebService(QueryWebServiceDefinition webService) {
		this.webService = webService;
	}

	public QueryEssSettings getEssSettings() {
		return essSettings;
	}

	public void setEssSettings(QueryEssSettings essSettings) {
		this.essSettings = essSettings;
	}

	public QueryCiselnikDefinition getCiselnik() {
		return ciselnik;
	}

	public void setCiselnik(QueryCiselnikDefinition ciselnik) {
		this.ciselnik = ciselnik;
	}

	public Object get$schema() {
		return $schema;
	}

	public void set$schema(Object $schema) {
		this.$schema = $schema;
	}

	public List<String> getGenerators() {
		return generators;
	}

	public void setGenerators(List<String> generators) {
		this.generators = generators;
	}

	public String getGenerate() {
		return generate;
	}

	public void setGenerate(String generate) {
		this.generate = generate;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the elements of the three arrays instead of their identity
		// hashes, and a null array prints as "null".
		return "QueryJSONDefinition{"
			+ "$schema=" + $schema
			+ ", settings=" + settings
			+ ", parameters=" + Arrays.toString(parameters)
			+ ", resultColumns=" + Arrays.toString(resultColumns)
			+ ", subQueries=" + Arrays.toString(subQueries)
			+ ", webService=" + webService
			+ ", essSettings=" + essSettings
			+ ", ciselnik=" + ciselnik
			+ ", generators=" + generators
			+ ", generate=" + generate
			+ ", attributes=" + attributes
			+ '}';
	}

}
