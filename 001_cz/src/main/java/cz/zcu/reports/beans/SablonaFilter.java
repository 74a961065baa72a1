/*
 * Carries the search criteria for report templates. When ReportSablonaDAOImpl.getSablonyByFilter
 * wraps it in a BeanPropertySqlParameterSource, queryName, nastroj and nazev become named
 * parameters of the filter query, and unset fields bind as null.
 */
package cz.zcu.reports.beans;

import java.io.Serializable;

public class SablonaFilter implements Serializable {

    private static final long serialVersionUID = -139065841029505633L;

    private String queryName;
    private String nastroj;
    private String nazev;

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public String getNastroj() {
        return nastroj;
    }

    public void setNastroj(String nastroj) {
        this.nastroj = nastroj;
    }

    /**
     * The text shows queryName and nastroj but not nazev.
     */
    @Override
    public String toString() {
        return "SablonaFilter{" +
                "queryName='" + queryName + '\'' +
                ", nastroj='" + nastroj + '\'' +
                '}';
    }

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	
	public String getNazev() {
		return nazev;
	}
}
