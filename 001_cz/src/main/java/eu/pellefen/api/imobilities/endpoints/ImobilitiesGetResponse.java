package eu.pellefen.api.imobilities.endpoints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "studentMobilityForStudies" })
@XmlRootElement(name = "imobilities-get-response")
public class ImobilitiesGetResponse implements Serializable {

	@XmlElement(name = "student-mobility-for-studies")
	protected List<StudentMobilityForStudies> studentMobilityForStudies;

	/**
	 * Gets the value of the studentMobilityForStudies property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the studentMobilityForStudies property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link StudentMobilityForStudies }
	 */
	public List<StudentMobilityForStudies> getStudentMobilityForStudies() {
		if (studentMobilityForStudies == null) {
			studentMobilityForStudies = new ArrayList<StudentMobilityForStudies>();
		}
		return this.studentMobilityForStudies;
	}

}
