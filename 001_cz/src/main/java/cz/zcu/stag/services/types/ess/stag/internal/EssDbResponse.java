/*
 * Carries the result of one operation back as the XML root essDbResponse, and implements the
 * status and error-text contract of EsbDbResponse. In the constructors shown, status 0 means
 * success and 1 means failure. Every path that sets errorText through a constructor or the setter
 * passes non-null text, together with 3990, to HelperFunctions.omezDelkuStringu. One constructor
 * marshals an arbitrary reply object into XML text in odpovedSpisovky. The generated-value fields
 * ending in Vygenerovany or Vygenerovane are filled only through their setters.
 */
package cz.zcu.stag.services.types.ess.stag.internal;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.esb.EsbDbResponse;
import cz.zcu.util.xml.JAXBUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

@XmlRootElement(name = "essDbResponse", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "essDbResponseType")
public class EssDbResponse implements EsbDbResponse {
	
	private static final Logger logger = Logger.getLogger(EssDbResponse.class);
	/**
	 * Evaluated once when the class is initialized, so later changes to the logger level do not
	 * change this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();	
	
	/**
	 * A primitive int, so a response from the no-arg constructor, or one unmarshalled without this
	 * element, reads as 0. That is the same value the Object constructor uses for success.
	 */
	@XmlElement(required = false)
	private int statusCode;
	
	@XmlElement(required = false)
	private String  errorText;	
	
	/**
	 * Holds the reply as an XML string. When this response is itself marshalled, that text is
	 * escaped as element content rather than nested as markup.
	 */
	@XmlElement(required = false)
	private String odpovedSpisovky;	
	
	@XmlElement(required = false)
	private String  identifikatorVygenerovany;
	
	@XmlElement(required = false)
	private String  cisloSpisuVygenerovane;
	
	@XmlElement(required = false)
	private String  cisloPisemnostiVygenerovane;
	
	@XmlElement(required = false)
	private String  cisloJednaciVygenerovane;
	
	@XmlElement(required = false)
	private String  cisloVypraveniVygenerovane;
	
	@XmlElement(required = false)
	private String  urlPisemnostiVygenerovane;

	@XmlElement(required = false)
	private String prijemceIdVygenerovane;

	/**
	 * The no-arg constructor that JAXB needs for unmarshalling. Because binding is by field,
	 * errorText read from XML does not go through setErrorText.
	 */
	public EssDbResponse() {}
	
	/**
	 * statusCode becomes 0 only after marshalling returns, so any exception from
	 * JAXBUtils.jaxbObjectToXmlString leaves odpovedSpisovky null and the status at 1.
	 */
	public EssDbResponse(Object odpovedSpisovky) {
		try {
			this.odpovedSpisovky = JAXBUtils.jaxbObjectToXmlString(odpovedSpisovky);
			this.statusCode = 0;
		} catch (Exception e) {
			this.statusCode = 1;
			// Unlike the Exception constructor, this path adds no fallback text, so errorText may
			// stay null when the exception has no message.
			this.errorText = e.getMessage();
			if (this.errorText != null) {
				this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
			}
			logger.error("Chyba pri prevodu odpovedi od spisovky na interni komunikacni format", e);
		}
	}
	
	/**
	 * Always a failure response with status 1. The exception is not logged here and is not kept,
	 * only its message or class name is.
	 */
	public EssDbResponse(Exception e) {
		this.statusCode = 1;
		this.errorText = e.getMessage();
		// Replaces a message that HelperFunctions.isEmpty judges empty with text naming the
		// exception class. For example, an IllegalStateException built without a message would end
		// in java.lang.IllegalStateException.
		if (HelperFunctions.isEmpty(errorText)) {
			this.errorText = "Nespecifikovana chyba. Trida vyjimky: "+e.getClass().getName();
		}
		// The null check keeps null away from the helper, since errorText can still be null here
		// if isEmpty does not treat null as empty.
		if (this.errorText != null) {
			this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
		}
	}
	
	/**
	 * statusCode is taken as given without any range check, so callers may use codes other than 0
	 * and 1.
	 */
	public EssDbResponse(int statusCode, String errorText) {
		this.statusCode = statusCode;
		this.errorText = errorText;
		if (this.errorText != null) {
			this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
		}
	}
	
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

	/**
	 * Applies the same 3990 processing as the constructors whenever errorText is set from code.
	 */
	@Override
	public void setErrorText(String errorText) {
		this.errorText = errorText;
		if (this.errorText != null) {
			this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
		}		
	}

	public String getOdpovedSpisovky() {
		return odpovedSpisovky;
	}

	public void setOdpovedSpisovky(String odpovedSpisovky) {
		this.odpovedSpisovky = odpovedSpisovky;
	}

	public String getIdentifikatorVygenerovany() {
		return identifikatorVygenerovany;
	}

	public void setIdentifikatorVygenerovany(String identifikatorVygenerovany) {
		this.identifikatorVygenerovany = identifikatorVygenerovany;
	}

	public String getCisloSpisuVygenerovane() {
		return cisloSpisuVygenerovane;
	}

	public void setCisloSpisuVygenerovane(String cisloSpisuVygenerovane) {
		this.cisloSpisuVygenerovane = cisloSpisuVygenerovane;
	}

	public String getCisloPisemnostiVygenerovane() {
		return cisloPisemnostiVygenerovane;
	}

	public void setCisloPisemnostiVygenerovane(
			String cisloPisemnostiVygenerovane) {
		this.cisloPisemnostiVygenerovane = cisloPisemnostiVygenerovane;
	}

	public String getCisloJednaciVygenerovane() {
		return cisloJednaciVygenerovane;
	}

	public void setCisloJednaciVygenerovane(String cisloJednaciVygenerovane) {
		this.cisloJednaciVygenerovane = cisloJednaciVygenerovane;
	}

	public String getCisloVypraveniVygenerovane() {
		return cisloVypraveniVygenerovane;
	}

	public void setCisloVypraveniVygenerovane(String cisloVypraveniVygenerovane) {
		this.cisloVypraveniVygenerovane = cisloVypraveniVygenerovane;
	}

	public String getUrlPisemnostiVygenerovane() {
		return urlPisemnostiVygenerovane;
	}

	public void setUrlPisemnostiVygenerovane(String urlPisemnostiVygenerovane) {
		this.urlPisemnostiVygenerovane = urlPisemnostiVygenerovane;
	}

	public String getPrijemceIdVygenerovane() {
		return prijemceIdVygenerovane;
	}

	public void setPrijemceIdVygenerovane(String prijemceIdVygenerovane) {
		this.prijemceIdVygenerovane = prijemceIdVygenerovane;
	}
}
