package eu.pellefen.api.iias.endpoints;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for staffMobilitySpecification complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "staffMobilitySpecification", propOrder = { "totalDaysPerYear" })
@XmlSeeAlso({ StaffTeacherMobilitySpec.class, StaffTrainingMobilitySpec.class })
public abstract class StaffMobilitySpecification extends MobilitySpecification implements Serializable {

	@XmlElement(name = "total-days-per-year")
	protected BigDecimal totalDaysPerYear;

	/**
	 * Gets the value of the totalDaysPerYear property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 */
	public BigDecimal getTotalDaysPerYear() {
		return totalDaysPerYear;
	}

	/**
	 * Sets the value of the totalDaysPerYear property.
	 * 
	 * @param value allowed object is {@link BigDecimal }
	 */
	public void setTotalDaysPerYear(BigDecimal value) {
		this.totalDaysPerYear = value;
	}

}
