package cz.zcu.stag.commons.reports;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Trida uchovava vse informace pro vygenerovani reportu.
 * 
 */

public class ReportInput {

	/**
	 * Nazev reportu
	 */
	private String reportName = null;

	private Long spisovkaTydoIdno = null;

	/**
	 * Parametry reportu
	 */
	private Map params = null;

	/**
	 * Data reportu
	 */
	private List data = null;

	/**
	 * lokalizace jazyka
	 */
	private Locale locale = null;

	/**
	 * Os. cislo uzivatele, pro ktereyho se generuje report
	 */
	private String spisovkaOsCislo = null;

	/**
	 * All fields stay null until they are set.
	 */
	public ReportInput() {

	}

	/**
	 * spisovkaTydoIdno and spisovkaOsCislo stay null with this constructor.
	 */
	public ReportInput(String reportName, Map params, List data, Locale locale) {
		this.reportName = reportName;
		this.params = params;
		this.data = data;
		this.locale = locale;
	}

	/**
	 * Konstruktor
	 * 
	 * @param reportName
	 * @param params
	 * @param data
	 * @param locale
	 */
	public ReportInput(String reportName, Map params, List data, Locale locale,
			Long spisovkaTydoIdno, String spisovkaOsCislo) {
		this.reportName = reportName;
		this.params = params;
		this.data = data;
		this.locale = locale;
		this.spisovkaTydoIdno = spisovkaTydoIdno;
		this.spisovkaOsCislo = spisovkaOsCislo;
	}

	public Long getSpisovkaTydoIdno() {
		return this.spisovkaTydoIdno;
	}

	public void setSpisovkaTydoIdno(Long spisovkaTydoIdno) {
		this.spisovkaTydoIdno = spisovkaTydoIdno;
	}

	public String getReportName() {
		return this.reportName;
	}

	/**
	 * Returns the stored map itself, not a copy, so changes are seen by every holder of this
	 * input; the same applies to getData.
	 */
	public Map getParams() {
		return this.params;
	}

	public List getData() {
		return this.data;
	}

	public Locale getLocale() {
		return this.locale;
	}

	/**
	 * @param reportName the reportName to set
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	/**
	 * @param params the params to set
	 */
	public void setParams(Map params) {
		this.params = params;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List data) {
		this.data = data;
	}

	/**
	 * @param locale the locale to set
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getSpisovkaOsCislo() {
		return spisovkaOsCislo;
	}

	public void setSpisovkaOsCislo(String spisovkaOsCislo) {
		this.spisovkaOsCislo = spisovkaOsCislo;
	}
}
