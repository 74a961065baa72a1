/*
 * Describes how one query is exposed as a web-service operation: the endpoint it belongs to, its
 * operation identifier, whether it is guaranteed and until when, and whether it returns a single
 * row. Besides the plain accessors it offers derived forms of some fields. These include an alias
 * getter for the operation name, the guarantee flag as a literal string, and the guarantee date
 * with a blank replacing an empty value.
 */
package cz.zcu.genericdao.beans.query.definition.ws;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QueryWebServiceDefinition", namespace = "http://is-stag.zcu.cz/query")
public class QueryWebServiceDefinition {

	/* ================== Fields ================== */

	/**
	 * Název endpointu, do kterého metoda spadá.
	 */
	private String endpointName;
	/**
	 * Unikátní identifikátor WS operace.
	 */
	private String serviceName;
	/**
	 * Priznak, zda je WS garantovaný.
	 */
	private boolean garantovana = false;
	/**
	 * Garantované do.
	 */
	private String garantovanoDo;
	/**
	 * Má WS funkce vracet pouze jeden řádek.
	 */
	private boolean singleLineResult = false;

	/* ================== Constructors ================== */

	/**
	 * Constructor.
	 */
	public QueryWebServiceDefinition() {
	}

	/* ================== Getters / Setters ================== */

	public String getEndpointName() {
		return endpointName;
	}

	public void setEndpointName(String endpointName) {
		this.endpointName = endpointName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Returns the same serviceName field as getServiceName; changing one changes both.
	 */
	public String getServiceMethodName() {
		return serviceName;
	}

	public boolean isGarantovana() {
		return garantovana;
	}

	/**
	 * Gives the flag as the literal text "true" or "false", for callers that need a string instead
	 * of a boolean.
	 */
	public String getGarantovanaStr() {
		return garantovana ? "true" : "false";
	}

	public void setGarantovana(boolean garantovana) {
		this.garantovana = garantovana;
	}

	public String getGarantovanoDo() {
		return garantovanoDo;
	}

	/**
	 * Returns "" whenever HelperFunctions.isEmpty judges the stored value empty, otherwise the
	 * stored value unchanged, so callers get a string rather than an empty marker.
	 */
	public String getGarantovanoDoFinal() {
		return HelperFunctions.isEmpty(garantovanoDo) ? "" : garantovanoDo;
	}

	public void setGarantovanoDo(String garantovanoDo) {
		this.garantovanoDo = garantovanoDo;
	}

	public boolean isSingleLineResult() {
		return singleLineResult;
	}

	public void setSingleLineResult(boolean singleLineResult) {
		this.singleLineResult = singleLineResult;
	}

	@Override
	public String toString() {
		return "QueryWebServiceDefinition{" +
			"endpointName='" + endpointName + '\'' +
			", serviceName='" + serviceName + '\'' +
			", garantovana=" + garantovana +
			", garantovanoDo='" + garantovanoDo + '\'' +
			", singleLineResult=" + singleLineResult +
			'}';
	}

}
