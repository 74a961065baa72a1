/*
 * Saved snapshot of a query execution job, built from a live QueryExecutionJob through
 * loadFromSource and bindable to XML as a JAXB root element. matchesFilter decides whether a saved
 * job passes a filter, consulting the passed ReportSablonyManager only when the filter sets
 * nastroj. equals and hashCode rest on jobIdentifier alone, while compareTo orders by query name
 * and then database name, so the two notions differ.
 */
package cz.zcu.reports.beans;

import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.database.StagDBSelectedInfo;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

@XmlRootElement(name = "QueryExecutionJobSaved", namespace="http://is-stag.zcu.cz/query")
public class QueryExecutionJobSaved implements Comparable<QueryExecutionJobSaved> {

	/**
	 * Sole basis of equals and hashCode; marked XmlTransient so JAXB leaves the field itself out
	 * of the XML.
	 */
	@XmlTransient
	private long jobIdentifier;
	private QueryExecutionJobType jobType;
	private StagDBSelectedInfo stagDBSelectedInfo;
	private String dataOutputConvertorName;
	private String inputParametersText;
	private String queryName;
	/**
	 * Starts as an empty map, so it stays non-null when the source job carries no query input.
	 */
	private Map<String, Object> parameterValues = new HashMap<>();

	private String reportName;
	private String reportOutputFormat;
	private Integer forceScaleLevel;
	private boolean userAckRequired;
	private Integer tydoIdno;
	private boolean generateSeparateFiles = false;

	private String poznamka;


	/**
	 * No-argument constructor, which JAXB needs to create instances when unmarshalling.
	 */
	public QueryExecutionJobSaved() {
	}

	public QueryExecutionJobSaved(QueryExecutionJob source, ConversionService queryConversionService) {
		super();
		loadFromSource(source, queryConversionService);
	}

	public boolean matchesFilter(QueryExecutionJobSavedFilter filter, ReportSablonyManager reportSablonyManager) {
		if (filter == null) return true; // filter mode is off

		// Each criterion applies only when set, and every set criterion must match; the query name
		// is compared case-sensitively.
		if (! (HelperFunctions.isEmpty(filter.getQueryName())) && ! (filter.getQueryName().equals(this.queryName))) {
			return false;
		}

		if (! (HelperFunctions.isEmpty(filter.getStagDatabaseName()))) {
			// LOCAL, in any case, selects jobs without a database name: e.g. filter local accepts
			// a job whose stagDBSelectedInfo or its database name is null and rejects one named X.
			if ("LOCAL".equalsIgnoreCase(filter.getStagDatabaseName())) {
				if (this.stagDBSelectedInfo != null && this.stagDBSelectedInfo.getStagDatabaseName() != null) return false;
			} else {
				// Any other name needs an exact, case-sensitive match, so a job with no database
				// info fails.
				if (this.stagDBSelectedInfo == null || ! (filter.getStagDatabaseName().equals(this.stagDBSelectedInfo.getStagDatabaseName()))) return false;
			}
		}

		// A job with no type fails whenever the filter sets one.
		if (filter.getJobType() != null && (this.jobType == null || this.jobType.getTyp() != filter.getJobType())) {
			return false;
		}

		if (! (HelperFunctions.isEmpty(filter.getNastroj()))) {
			// Looks up the currently valid template for this job's report name; no template means
			// no match, and StringUtils.equals compares its nastroj null-safely.
			ReportSablona platnaSablonaByName = reportSablonyManager.getPlatnaSablonaByName(reportName);
			if (platnaSablonaByName == null) return false;
			if (! (StringUtils.equals(platnaSablonaByName.getNastroj(), filter.getNastroj()))) return false;
		}

		return true;
	}

	private void loadFromSource(QueryExecutionJob source, ConversionService queryConversionService) {
		jobType = source.getJobType();
		this.stagDBSelectedInfo = source.getStagDBSelectedInfo();
		StagUserRole stagUserRole = source.getStagUserRole();
		// A job without database info but with a user role gets one built from the role's user
		// name and role id with a null database name, so it later counts as LOCAL in matchesFilter
		// and sorts after named databases.
		if (stagDBSelectedInfo == null && stagUserRole != null) {
			stagDBSelectedInfo = new StagDBSelectedInfo(null, stagUserRole.getStagUserName(), new String[]{stagUserRole.getIdRole()});
		}
		dataOutputConvertorName = source.getDataOutputConvertorName();
		// Renders the input parameters as HTML text using the Czech locale and the job-parameter
		// character limit constant.
		inputParametersText = GenericDAOUtils.convertInputParametersTextToHTML(source.getInputParametersMap(), source.getReportQueryInput(), CiselnikyConstants.LOCALE_CZ, GenericDAOConstants.JOB_PARAMETERS_MAX_CHARS);
		final ReportQueryInput reportQueryInput = source.getReportQueryInput();
		// Prefers the job's own query input, falls back to the one inside the report input, else
		// null; with null, queryName stays null and parameterValues stays the empty map.
		final QueryInput queryInput = source.getQueryInput()!=null ? source.getQueryInput() : reportQueryInput!=null ? reportQueryInput.getQueryInput() : null;
		if (queryInput != null) {
			queryName = queryInput.getQuery().getName();
			parameterValues = GenericDAOUtils.convertQueryParamsForSave(queryInput.getParameterValues(), queryConversionService);

		}
		// Without report input, the report fields keep their defaults: null for the references,
		// false for userAckRequired and generateSeparateFiles.
		if (reportQueryInput != null) {
			reportName = reportQueryInput.getReportName();
			reportOutputFormat = reportQueryInput.getReportOutputFormat();
			forceScaleLevel = reportQueryInput.getForceScaleLevel();
			userAckRequired = reportQueryInput.isUserAckRequired();
			tydoIdno = reportQueryInput.getEssTydoIdno();
			generateSeparateFiles = reportQueryInput.isGenerateSeparateFiles();
		}

	}

	public long getJobIdentifier() {
		return jobIdentifier;
	}

	public void setJobIdentifier(long jobIdentifier) {
		this.jobIdentifier = jobIdentifier;
	}

	public QueryExecutionJobType getJobType() {
		return jobType;
	}

	public String getInputParametersText() {
		return inputParametersText;
	}

	public StagDBSelectedInfo getStagDBSelectedInfo() {
		return stagDBSelectedInfo;
	}

	public String getDataOutputConvertorName() {
		return dataOutputConvertorName;
	}

	public String getQueryName() {
		return queryName;
	}

	public Map<String, Object> getParameterValues() {
		return parameterValues;
	}

	public String getReportName() {
		return reportName;
	}

	public Integer getForceScaleLevel() {
		return forceScaleLevel;
	}

	public void setForceScaleLevel(Integer forceScaleLevel) {
		this.forceScaleLevel = forceScaleLevel;
	}

	public boolean isUserAckRequired() {
		return userAckRequired;
	}

	public void setUserAckRequired(boolean userAckRequired) {
		this.userAckRequired = userAckRequired;
	}

	public Integer getTydoIdno() {
		return tydoIdno;
	}

	public boolean isGenerateSeparateFiles() {
		return generateSeparateFiles;
	}

	public void setJobType(QueryExecutionJobType jobType) {
		this.jobType = jobType;
	}

	public void setStagDBSelectedInfo(StagDBSelectedInfo stagDBSelectedInfo) {
		this.stagDBSelectedInfo = stagDBSelectedInfo;
	}

	public void setDataOutputConvertorName(String dataOutputConvertorName) {
		this.dataOutputConvertorName = dataOutputConvertorName;
	}

	public void setInputParametersText(String inputParametersText) {
		this.inputParametersText = inputParametersText;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public void setParameterValues(Map<String, Object> parameterValues) {
		this.parameterValues = parameterValues;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public void setTydoIdno(Integer tydoIdno) {
		this.tydoIdno = tydoIdno;
	}

	public void setGenerateSeparateFiles(boolean generateSeparateFiles) {
		this.generateSeparateFiles = generateSeparateFiles;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public String getReportOutputFormat() {
		return reportOutputFormat;
	}

	public void setReportOutputFormat(String reportOutputFormat) {
		this.reportOutputFormat = reportOutputFormat;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QueryExecutionJobSaved that = (QueryExecutionJobSaved) o;

		// Only the identifier counts, so two unsaved instances both left at 0 are equal even with
		// different contents.
		if (jobIdentifier != that.jobIdentifier) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR of its halves, the same result as Long.hashCode.
		return (int) (jobIdentifier ^ (jobIdentifier >>> 32));
	}

	@Override
	public int compareTo(QueryExecutionJobSaved o) {
		int result;
		// Query names compare lexically with nulls last, e.g. A before B before null.
		result = queryName == null ? o.queryName == null ? 0 : 1 : o.queryName == null ? -1 : queryName.compareTo(o.queryName);
		if (result != 0) return result;
		// Ties on query name fall to database name, again with missing info or a missing name
		// sorting last.
		result = stagDBSelectedInfo == null || stagDBSelectedInfo.getStagDatabaseName() == null ? (o.stagDBSelectedInfo == null || o.stagDBSelectedInfo.getStagDatabaseName() == null) ? 0 : 1 : (o.stagDBSelectedInfo == null || o.stagDBSelectedInfo.getStagDatabaseName() == null) ? -1 : stagDBSelectedInfo.getStagDatabaseName().compareTo(o.stagDBSelectedInfo.getStagDatabaseName());
		if (result != 0) return result;
		// Jobs equal in both names compare as 0 whatever their identifiers.
		return 0;

	}
}
