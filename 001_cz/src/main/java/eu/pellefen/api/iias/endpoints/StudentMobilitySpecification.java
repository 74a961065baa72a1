package eu.pellefen.api.iias.endpoints;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for studentMobilitySpecification complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentMobilitySpecification", propOrder = { "totalMonthsPerYear", "blended", "eqfLevel" })
@XmlSeeAlso({ StudentStudiesMobilitySpec.class, StudentTraineeshipMobilitySpec.class })
public abstract class StudentMobilitySpecification extends MobilitySpecification implements Serializable {

	@XmlElement(name = "total-months-per-year")
	protected BigDecimal totalMonthsPerYear;
	protected boolean blended;
	@XmlElement(name = "eqf-level")
	protected List<Byte> eqfLevel;

	/**
	 * Gets the value of the totalMonthsPerYear property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 */
	public BigDecimal getTotalMonthsPerYear() {
		return totalMonthsPerYear;
	}

	/**
	 * Sets the value of the totalMonthsPerYear property.
	 * 
	 * @param value allowed object is {@link BigDecimal }
	 */
	public void setTotalMonthsPerYear(BigDecimal value) {
		this.totalMonthsPerYear = value;
	}

	/**
	 * Gets the value of the blended property.
	 * 
	 * @return possible object is {@link boolean }
	 */
	public boolean isBlended() {
		return blended;
	}

	/**
	 * Sets the value of the blended property.
	 * 
	 * @param value allowed object is {@link boolean }
	 */
	public void setBlended(boolean value) {
		this.blended = value;
	}

	/**
	 * Gets the value of the eqfLevel property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the eqfLevel property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Byte }
	 */
	public List<Byte> getEqfLevel() {
		if (eqfLevel == null) {
			eqfLevel = new ArrayList<Byte>();
		}
		return this.eqfLevel;
	}

}
