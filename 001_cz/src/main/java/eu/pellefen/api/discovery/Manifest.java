package eu.pellefen.api.discovery;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "host" })
@XmlRootElement(name = "manifest")
public class Manifest implements Serializable {

	// With field access and no annotation, this maps to an element named host in the package
	// namespace. A null host is left out of the output.
	protected Host host;

	/**
	 * Gets the value of the host property.
	 * 
	 * @return possible object is {@link Host }
	 * 
	 */
	public Host getHost() {
		return host;
	}

	/**
	 * Sets the value of the host property.
	 * 
	 * @param value
	 *            allowed object is {@link Host }
	 * 
	 */
	public void setHost(Host value) {
		this.host = value;
	}

}
