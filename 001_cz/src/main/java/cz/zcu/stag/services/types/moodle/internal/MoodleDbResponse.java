/*
 * Gives the Moodle module's reply a status code and an error text through the EsbDbResponse
 * accessors, bound by JAXB through the fields.
 */
package cz.zcu.stag.services.types.moodle.internal;

import cz.zcu.stag.services.types.esb.EsbDbResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Odpoved modulu Moodle predavana pres ESB: stavovy kod a pripadny text chyby.
 */
@XmlRootElement(name = "moodleDbResponse", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "moodleDbResponseType")
public class MoodleDbResponse implements EsbDbResponse {

	/**
	 * statusCode is a primitive int, so when the element is absent from the XML the value stays 0
	 * rather than null. required=false only marks the element as optional in a generated schema.
	 */
	@XmlElement(required = false)
	private int statusCode;

	/**
	 * Stays null when no error text arrives.
	 */
	@XmlElement(required = false)
	private String errorText;

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String getErrorText() {
		return errorText;
	}

	@Override
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	@Override
	public String toString() {
		return "MoodleDbResponse{statusCode=" + statusCode + ", errorText='" + errorText + "'}";
	}
}
