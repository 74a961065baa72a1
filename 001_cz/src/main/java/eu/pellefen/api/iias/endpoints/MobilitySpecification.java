package eu.pellefen.api.iias.endpoints;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import eu.pellefen.api.types.contact.Contact;

/**
 * <p>Java class for mobilitySpecification complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mobilitySpecification", propOrder = { "sendingHeiId", "sendingOunitId", "sendingContact", "receivingHeiId", "receivingOunitId", "receivingContact", "receivingFirstAcademicYearId", "receivingLastAcademicYearId", "mobilitiesPerYear", "recommendedLanguageSkill", "subjectArea", "otherInfoTerms" })
@XmlSeeAlso({ StudentMobilitySpecification.class, StaffMobilitySpecification.class })
public abstract class MobilitySpecification implements Serializable {

	@XmlElement(name = "sending-hei-id", required = true)
	protected String sendingHeiId;
	@XmlElement(name = "sending-ounit-id")
	protected String sendingOunitId;
	@XmlElement(name = "sending-contact")
	protected List<Contact> sendingContact;
	@XmlElement(name = "receiving-hei-id", required = true)
	protected String receivingHeiId;
	@XmlElement(name = "receiving-ounit-id")
	protected String receivingOunitId;
	@XmlElement(name = "receiving-contact")
	protected List<Contact> receivingContact;
	@XmlElement(name = "receiving-first-academic-year-id", required = true)
	protected String receivingFirstAcademicYearId;
	@XmlElement(name = "receiving-last-academic-year-id", required = true)
	protected String receivingLastAcademicYearId;
	@XmlElement(name = "mobilities-per-year", required = true)
	protected MobilitySpecification.MobilitiesPerYear mobilitiesPerYear;
	@XmlElement(name = "recommended-language-skill")
	protected List<RecommendedLanguageSkill> recommendedLanguageSkill;
	@XmlElement(name = "subject-area")
	protected List<SubjectArea> subjectArea;
	@XmlElement(name = "other-info-terms")
	protected String otherInfoTerms;

	/**
	 * Gets the value of the sendingHeiId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSendingHeiId() {
		return sendingHeiId;
	}

	/**
	 * Sets the value of the sendingHeiId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setSendingHeiId(String value) {
		this.sendingHeiId = value;
	}

	/**
	 * Gets the value of the sendingOunitId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSendingOunitId() {
		return sendingOunitId;
	}

	/**
	 * Sets the value of the sendingOunitId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setSendingOunitId(String value) {
		this.sendingOunitId = value;
	}

	/**
	 * Gets the value of the sendingContact property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the sendingContact property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Contact }
	 */
	public List<Contact> getSendingContact() {
		if (sendingContact == null) {
			sendingContact = new ArrayList<Contact>();
		}
		return this.sendingContact;
	}

	/**
	 * Gets the value of the receivingHeiId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getReceivingHeiId() {
		return receivingHeiId;
	}

	/**
	 * Sets the value of the receivingHeiId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setReceivingHeiId(String value) {
		this.receivingHeiId = value;
	}

	/**
	 * Gets the value of the receivingOunitId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getReceivingOunitId() {
		return receivingOunitId;
	}

	/**
	 * Sets the value of the receivingOunitId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setReceivingOunitId(String value) {
		this.receivingOunitId = value;
	}

	/**
	 * Gets the value of the receivingContact property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the receivingContact property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Contact }
	 */
	public List<Contact> getReceivingContact() {
		if (receivingContact == null) {
			receivingContact = new ArrayList<Contact>();
		}
		return this.receivingContact;
	}

	/**
	 * Gets the value of the receivingFirstAcademicYearId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getReceivingFirstAcademicYearId() {
		return receivingFirstAcademicYearId;
	}

	/**
	 * Sets the value of the receivingFirstAcademicYearId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setReceivingFirstAcademicYearId(String value) {
		this.receivingFirstAcademicYearId = value;
	}

	/**
	 * Gets the value of the receivingLastAcademicYearId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getReceivingLastAcademicYearId() {
		return receivingLastAcademicYearId;
	}

	/**
	 * Sets the value of the receivingLastAcademicYearId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setReceivingLastAcademicYearId(String value) {
		this.receivingLastAcademicYearId = value;
	}

	/**
	 * Gets the value of the mobilitiesPerYear property.
	 * 
	 * @return possible object is {@link MobilitySpecification.MobilitiesPerYear }
	 */
	public MobilitySpecification.MobilitiesPerYear getMobilitiesPerYear() {
		return mobilitiesPerYear;
	}

	/**
	 * Sets the value of the mobilitiesPerYear property.
	 * 
	 * @param value allowed object is {@link MobilitySpecification.MobilitiesPerYear }
	 */
	public void setMobilitiesPerYear(MobilitySpecification.MobilitiesPerYear value) {
		this.mobilitiesPerYear = value;
	}

	/**
	 * Gets the value of the recommendedLanguageSkill property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the recommendedLanguageSkill property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link RecommendedLanguageSkill }
	 */
	public List<RecommendedLanguageSkill> getRecommendedLanguageSkill() {
		if (recommendedLanguageSkill == null) {
			recommendedLanguageSkill = new ArrayList<RecommendedLanguageSkill>();
		}
		return this.recommendedLanguageSkill;
	}

	/**
	 * Gets the value of the subjectArea property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the subjectArea property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SubjectArea }
	 */
	public List<SubjectArea> getSubjectArea() {
		if (subjectArea == null) {
			subjectArea = new ArrayList<SubjectArea>();
		}
		return this.subjectArea;
	}

	/**
	 * Gets the value of the otherInfoTerms property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getOtherInfoTerms() {
		return otherInfoTerms;
	}

	/**
	 * Sets the value of the otherInfoTerms property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setOtherInfoTerms(String value) {
		this.otherInfoTerms = value;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class MobilitiesPerYear implements Serializable {

		@XmlValue
		protected BigInteger value;

		/**
		 * Gets the value of the value property.
		 * 
		 * @return possible object is {@link BigInteger }
		 */
		public BigInteger getValue() {
			return value;
		}

		/**
		 * Sets the value of the value property.
		 * 
		 * @param value allowed object is {@link BigInteger }
		 */
		public void setValue(BigInteger value) {
			this.value = value;
		}

	}

}
