/*
 * Adds five optional free-form text slots to the shared finance response, while the inherited
 * status code and error text report the outcome of the command. JAXB maps each field by its own
 * name because access is by field. The toString method joins the inherited state and all five
 * slots into one line for logging.
 */
package cz.zcu.stag.commons.hk;

import cz.zcu.stag.services.types.finance.internal.FinanceDbResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Odpoved modulu HK (externi korespondence, elektronicke podepisovani) na prikaz {@link HkDbCommand}.
 * Vysledna data (napr. JSON se seznamem {@link HkDocumentForTransfer}) prichazeji v customData1; stav
 * a text chyby ma spolecne s {@link FinanceDbResponse}.
 */
@XmlRootElement(name = "hkDbResponse", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hkDbResponseType")
public class HkDbResponse extends FinanceDbResponse {

	/**
	 * Each customData field becomes an optional element of the same name; a null value leaves that
	 * element out of the XML.
	 */
	@XmlElement(required = false)
	private String customData1;

	@XmlElement(required = false)
	private String customData2;

	@XmlElement(required = false)
	private String customData3;

	@XmlElement(required = false)
	private String customData4;

	@XmlElement(required = false)
	private String customData5;

	public String getCustomData1() {
		return customData1;
	}

	public void setCustomData1(String customData1) {
		this.customData1 = customData1;
	}

	public String getCustomData2() {
		return customData2;
	}

	public void setCustomData2(String customData2) {
		this.customData2 = customData2;
	}

	public String getCustomData3() {
		return customData3;
	}

	public void setCustomData3(String customData3) {
		this.customData3 = customData3;
	}

	public String getCustomData4() {
		return customData4;
	}

	public void setCustomData4(String customData4) {
		this.customData4 = customData4;
	}

	public String getCustomData5() {
		return customData5;
	}

	public void setCustomData5(String customData5) {
		this.customData5 = customData5;
	}

	@Override
	public String toString() {
		// The inherited status code and error text are read through their getters so that one
		// logged line shows both the outcome and every payload. The slots are printed in full, so
		// a large payload makes this string just as large.
		return "HkDbResponse{" +
				"statusCode=" + getStatusCode() +
				", errorText='" + getErrorText() + '\'' +
				", customData1='" + customData1 + '\'' +
				", customData2='" + customData2 + '\'' +
				", customData3='" + customData3 + '\'' +
				", customData4='" + customData4 + '\'' +
				", customData5='" + customData5 + '\'' +
				'}';
	}
}
