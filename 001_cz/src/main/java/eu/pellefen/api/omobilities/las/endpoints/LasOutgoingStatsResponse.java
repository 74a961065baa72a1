package eu.pellefen.api.omobilities.las.endpoints;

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
@XmlType(name = "", propOrder = { "academicYearLaStats" })
@XmlRootElement(name = "las-outgoing-stats-response")
public class LasOutgoingStatsResponse implements Serializable {

	@XmlElement(name = "academic-year-la-stats")
	protected List<LasOutgoingStatsResponse.AcademicYearLaStats> academicYearLaStats;

	/**
	 * Gets the value of the academicYearLaStats property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the academicYearLaStats property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link LasOutgoingStatsResponse.AcademicYearLaStats }
	 */
	public List<LasOutgoingStatsResponse.AcademicYearLaStats> getAcademicYearLaStats() {
		if (academicYearLaStats == null) {
			academicYearLaStats = new ArrayList<LasOutgoingStatsResponse.AcademicYearLaStats>();
		}
		return this.academicYearLaStats;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class AcademicYearLaStats implements Serializable {

	}

}
