package eu.pellefen.api.courses.replication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="los-id" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "losId" })
@XmlRootElement(name = "course-replication-response", namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-course-replication/tree/stable-v1")
public class CourseReplicationResponse implements Serializable {

	// The namespace is given here directly and matches the root element's. That keeps each los-id
	// a qualified child of course-replication-response.
	@XmlElement(name = "los-id", namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-course-replication/tree/stable-v1")
	protected List<String> losId;

	/**
	 * Gets the value of the losId property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the losId property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLosId().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getLosId() {
		// The list is created on first access, so this getter never returns null. An empty list
		// writes no los-id elements, which fits minOccurs 0. Callers add and remove items through
		// the returned list, since there is no setter.
		if (losId == null) {
			losId = new ArrayList<String>();
		}
		return this.losId;
	}

}
