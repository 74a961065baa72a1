/*
 * Serializable set of criteria for filtering saved query execution jobs: job type, nastroj, query
 * name and STAG database name. It is a plain bean, and the two-argument constructor fills only the
 * query name and the database name.
 */
package cz.zcu.reports.beans;

import java.io.Serializable;

public class QueryExecutionJobSavedFilter implements Serializable {
    private static final long serialVersionUID = 8327428882616157230L;
    private Integer jobType; //0=data, 1=report, 2=report_custom_data
    private String nastroj;
    private String queryName;
    private String stagDatabaseName;

    public QueryExecutionJobSavedFilter() { }

    /**
     * Leaves jobType and nastroj null, so a filter built this way constrains only by query name
     * and database.
     */
    public QueryExecutionJobSavedFilter(String queryName, String stagDatabaseName) {
        this.queryName = queryName;
        this.stagDatabaseName = stagDatabaseName;
    }

    public Integer getJobType() {
        return jobType;
    }

    public void setJobType(Integer jobType) {
        this.jobType = jobType;
    }

    public String getNastroj() {
        return nastroj;
    }

    public void setNastroj(String nastroj) {
        this.nastroj = nastroj;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public String getStagDatabaseName() {
        return stagDatabaseName;
    }

    public void setStagDatabaseName(String stagDatabaseName) {
        this.stagDatabaseName = stagDatabaseName;
    }

    @Override
    public String toString() {
        // Leaves out nastroj, so two filters that differ only in nastroj print the same text.
        return "QueryExecutionJobSavedFilter{" +
            "jobType=" + jobType +
            ", queryName='" + queryName + '\'' +
            ", stagDatabaseName='" + stagDatabaseName + '\'' +
            '}';
    }

}
