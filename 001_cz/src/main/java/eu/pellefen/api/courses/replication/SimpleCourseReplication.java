package eu.pellefen.api.courses.replication;

import eu.pellefen.api.architecture.ManifestApiEntryBase;
import eu.pellefen.api.specs.sec.intro.HttpSecurityOptions;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{}manifest-api-entry-base">
 *       &lt;sequence>
 *         &lt;element name="http-security" type="{http://pellefen.eu/api/specs/sec/intro/}http-security-options" minOccurs="0"/>
 *         &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="allows-anonymous-access" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="supports-modified-since" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "httpSecurity", "url", "allowsAnonymousAccess", "supportsModifiedSince" })
@XmlRootElement(name = "simple-course-replication")
public class SimpleCourseReplication extends ManifestApiEntryBase implements Serializable {

	// This element is optional. A null value is left out of the XML, and the element is written
	// first because of propOrder.
	@XmlElement(name = "http-security")
	protected HttpSecurityOptions httpSecurity;
	// required marks url as mandatory in the schema. The field itself stays null until set or read
	// from XML.
	@XmlElement(required = true)
	@XmlSchemaType(name = "anyURI")
	protected String url;
	// Primitive booleans are always written, false by default. If the element is missing on read,
	// the field stays false.
	@XmlElement(name = "allows-anonymous-access")
	protected boolean allowsAnonymousAccess;
	@XmlElement(name = "supports-modified-since")
	protected boolean supportsModifiedSince;

	/**
	 * Gets the value of the httpSecurity property.
	 * 
	 * @return possible object is {@link HttpSecurityOptions }
	 * 
	 */
	public HttpSecurityOptions getHttpSecurity() {
		return httpSecurity;
	}

	/**
	 * Sets the value of the httpSecurity property.
	 * 
	 * @param value
	 *            allowed object is {@link HttpSecurityOptions }
	 * 
	 */
	public void setHttpSecurity(HttpSecurityOptions value) {
		this.httpSecurity = value;
	}

	/**
	 * Gets the value of the url property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the value of the url property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrl(String value) {
		this.url = value;
	}

	/**
	 * Gets the value of the allowsAnonymousAccess property.
	 * 
	 */
	public boolean isAllowsAnonymousAccess() {
		return allowsAnonymousAccess;
	}

	/**
	 * Sets the value of the allowsAnonymousAccess property.
	 * 
	 */
	public void setAllowsAnonymousAccess(boolean value) {
		this.allowsAnonymousAccess = value;
	}

	/**
	 * Gets the value of the supportsModifiedSince property.
	 * 
	 */
	public boolean isSupportsModifiedSince() {
		return supportsModifiedSince;
	}

	/**
	 * Sets the value of the supportsModifiedSince property.
	 * 
	 */
	public void setSupportsModifiedSince(boolean value) {
		this.supportsModifiedSince = value;
	}

}
