package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for LearningAgreement complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LearningAgreement", propOrder = { "omobilityId", "sendingHei", "receivingHei", "receivingAcademicYearId", "student", "startDate", "startYearMonth", "endDate", "endYearMonth", "eqfLevelStudiedAtDeparture", "iscedFCode", "iscedClarification", "studentLanguageSkill", "firstVersion", "approvedChanges", "changesProposal" })
public class LearningAgreement implements Serializable {

	@XmlElement(name = "omobility-id", required = true)
	protected String omobilityId;
	@XmlElement(name = "sending-hei", required = true)
	protected MobilityInstitution sendingHei;
	@XmlElement(name = "receiving-hei", required = true)
	protected MobilityInstitution receivingHei;
	@XmlElement(name = "receiving-academic-year-id", required = true)
	protected String receivingAcademicYearId;
	@XmlElement(name = "student", required = true)
	protected Student student;
	@XmlElement(name = "start-date")
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar startDate;
	@XmlElement(name = "start-year-month")
	@XmlSchemaType(name = "gYearMonth")
	protected XMLGregorianCalendar startYearMonth;
	@XmlElement(name = "end-date")
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar endDate;
	@XmlElement(name = "end-year-month")
	@XmlSchemaType(name = "gYearMonth")
	protected XMLGregorianCalendar endYearMonth;
	@XmlElement(name = "eqf-level-studied-at-departure")
	protected byte eqfLevelStudiedAtDeparture;
	@XmlElement(name = "isced-f-code", required = true)
	protected String iscedFCode;
	@XmlElement(name = "isced-clarification")
	protected String iscedClarification;
	@XmlElement(name = "student-language-skill", required = true)
	protected LearningAgreement.StudentLanguageSkill studentLanguageSkill;
	@XmlElement(name = "first-version")
	protected ListOfComponents firstVersion;
	@XmlElement(name = "approved-changes")
	protected ListOfComponents approvedChanges;
	@XmlElement(name = "changes-proposal")
	protected LearningAgreement.ChangesProposal changesProposal;

	/**
	 * Gets the value of the omobilityId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getOmobilityId() {
		return omobilityId;
	}

	/**
	 * Sets the value of the omobilityId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setOmobilityId(String value) {
		this.omobilityId = value;
	}

	/**
	 * Gets the value of the sendingHei property.
	 * 
	 * @return possible object is {@link MobilityInstitution }
	 */
	public MobilityInstitution getSendingHei() {
		return sendingHei;
	}

	/**
	 * Sets the value of the sendingHei property.
	 * 
	 * @param value allowed object is {@link MobilityInstitution }
	 */
	public void setSendingHei(MobilityInstitution value) {
		this.sendingHei = value;
	}

	/**
	 * Gets the value of the receivingHei property.
	 * 
	 * @return possible object is {@link MobilityInstitution }
	 */
	public MobilityInstitution getReceivingHei() {
		return receivingHei;
	}

	/**
	 * Sets the value of the receivingHei property.
	 * 
	 * @param value allowed object is {@link MobilityInstitution }
	 */
	public void setReceivingHei(MobilityInstitution value) {
		this.receivingHei = value;
	}

	/**
	 * Gets the value of the receivingAcademicYearId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getReceivingAcademicYearId() {
		return receivingAcademicYearId;
	}

	/**
	 * Sets the value of the receivingAcademicYearId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setReceivingAcademicYearId(String value) {
		this.receivingAcademicYearId = value;
	}

	/**
	 * Gets the value of the student property.
	 * 
	 * @return possible object is {@link Student }
	 */
	public Student getStudent() {
		return student;
	}

	/**
	 * Sets the value of the student property.
	 * 
	 * @param value allowed object is {@link Student }
	 */
	public void setStudent(Student value) {
		this.student = value;
	}

	/**
	 * Gets the value of the startDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getStartDate() {
		return startDate;
	}

	/**
	 * Sets the value of the startDate property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 */
	public void setStartDate(XMLGregorianCalendar value) {
		this.startDate = value;
	}

	/**
	 * Gets the value of the startYearMonth property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getStartYearMonth() {
		return startYearMonth;
	}

	/**
	 * Sets the value of the startYearMonth property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 */
	public void setStartYearMonth(XMLGregorianCalendar value) {
		this.startYearMonth = value;
	}

	/**
	 * Gets the value of the endDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value of the endDate property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 */
	public void setEndDate(XMLGregorianCalendar value) {
		this.endDate = value;
	}

	/**
	 * Gets the value of the endYearMonth property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getEndYearMonth() {
		return endYearMonth;
	}

	/**
	 * Sets the value of the endYearMonth property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 */
	public void setEndYearMonth(XMLGregorianCalendar value) {
		this.endYearMonth = value;
	}

	/**
	 * Gets the value of the eqfLevelStudiedAtDeparture property.
	 * 
	 * @return possible object is {@link byte }
	 */
	public byte getEqfLevelStudiedAtDeparture() {
		return eqfLevelStudiedAtDeparture;
	}

	/**
	 * Sets the value of the eqfLevelStudiedAtDeparture property.
	 * 
	 * @param value allowed object is {@link byte }
	 */
	public void setEqfLevelStudiedAtDeparture(byte value) {
		this.eqfLevelStudiedAtDeparture = value;
	}

	/**
	 * Gets the value of the iscedFCode property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIscedFCode() {
		return iscedFCode;
	}

	/**
	 * Sets the value of the iscedFCode property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setIscedFCode(String value) {
		this.iscedFCode = value;
	}

	/**
	 * Gets the value of the iscedClarification property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIscedClarification() {
		return iscedClarification;
	}

	/**
	 * Sets the value of the iscedClarification property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setIscedClarification(String value) {
		this.iscedClarification = value;
	}

	/**
	 * Gets the value of the studentLanguageSkill property.
	 * 
	 * @return possible object is {@link LearningAgreement.StudentLanguageSkill }
	 */
	public LearningAgreement.StudentLanguageSkill getStudentLanguageSkill() {
		return studentLanguageSkill;
	}

	/**
	 * Sets the value of the studentLanguageSkill property.
	 * 
	 * @param value allowed object is {@link LearningAgreement.StudentLanguageSkill }
	 */
	public void setStudentLanguageSkill(LearningAgreement.StudentLanguageSkill value) {
		this.studentLanguageSkill = value;
	}

	/**
	 * Gets the value of the firstVersion property.
	 * 
	 * @return possible object is {@link ListOfComponents }
	 */
	public ListOfComponents getFirstVersion() {
		return firstVersion;
	}

	/**
	 * Sets the value of the firstVersion property.
	 * 
	 * @param value allowed object is {@link ListOfComponents }
	 */
	public void setFirstVersion(ListOfComponents value) {
		this.firstVersion = value;
	}

	/**
	 * Gets the value of the approvedChanges property.
	 * 
	 * @return possible object is {@link ListOfComponents }
	 */
	public ListOfComponents getApprovedChanges() {
		return approvedChanges;
	}

	/**
	 * Sets the value of the approvedChanges property.
	 * 
	 * @param value allowed object is {@link ListOfComponents }
	 */
	public void setApprovedChanges(ListOfComponents value) {
		this.approvedChanges = value;
	}

	/**
	 * Gets the value of the changesProposal property.
	 * 
	 * @return possible object is {@link LearningAgreement.ChangesProposal }
	 */
	public LearningAgreement.ChangesProposal getChangesProposal() {
		return changesProposal;
	}

	/**
	 * Sets the value of the changesProposal property.
	 * 
	 * @param value allowed object is {@link LearningAgreement.ChangesProposal }
	 */
	public void setChangesProposal(LearningAgreement.ChangesProposal value) {
		this.changesProposal = value;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "language", "cefrLevel" })
	public static class StudentLanguageSkill implements Serializable {

		@XmlElement(name = "language", required = true)
		protected String language;
		@XmlElement(name = "cefr-level", required = true)
		protected String cefrLevel;

		/**
		 * Gets the value of the language property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getLanguage() {
			return language;
		}

		/**
		 * Sets the value of the language property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setLanguage(String value) {
			this.language = value;
		}

		/**
		 * Gets the value of the cefrLevel property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getCefrLevel() {
			return cefrLevel;
		}

		/**
		 * Sets the value of the cefrLevel property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setCefrLevel(String value) {
			this.cefrLevel = value;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class ChangesProposal extends ListOfComponents implements Serializable {

		@XmlAttribute(name = "id", required = true)
		protected String id;

		/**
		 * Gets the value of the id property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getId() {
			return id;
		}

		/**
		 * Sets the value of the id property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setId(String value) {
			this.id = value;
		}

	}

}
