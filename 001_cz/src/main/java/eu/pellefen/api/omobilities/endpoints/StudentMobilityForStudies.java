package eu.pellefen.api.omobilities.endpoints;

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
@XmlType(name = "", propOrder = { "sendingHei", "receivingHei", "student", "nomineeLanguageSkill" })
@XmlRootElement(name = "student-mobility-for-studies")
public class StudentMobilityForStudies implements Serializable {

	@XmlElement(name = "sending-hei", required = true)
	protected StudentMobilityForStudies.SendingHei sendingHei;
	@XmlElement(name = "receiving-hei", required = true)
	protected StudentMobilityForStudies.ReceivingHei receivingHei;
	@XmlElement(name = "student", required = true)
	protected StudentMobilityForStudies.Student student;
	@XmlElement(name = "nominee-language-skill")
	protected List<StudentMobilityForStudies.NomineeLanguageSkill> nomineeLanguageSkill;

	/**
	 * Gets the value of the sendingHei property.
	 * 
	 * @return possible object is {@link StudentMobilityForStudies.SendingHei }
	 */
	public StudentMobilityForStudies.SendingHei getSendingHei() {
		return sendingHei;
	}

	/**
	 * Sets the value of the sendingHei property.
	 * 
	 * @param value allowed object is {@link StudentMobilityForStudies.SendingHei }
	 */
	public void setSendingHei(StudentMobilityForStudies.SendingHei value) {
		this.sendingHei = value;
	}

	/**
	 * Gets the value of the receivingHei property.
	 * 
	 * @return possible object is {@link StudentMobilityForStudies.ReceivingHei }
	 */
	public StudentMobilityForStudies.ReceivingHei getReceivingHei() {
		return receivingHei;
	}

	/**
	 * Sets the value of the receivingHei property.
	 * 
	 * @param value allowed object is {@link StudentMobilityForStudies.ReceivingHei }
	 */
	public void setReceivingHei(StudentMobilityForStudies.ReceivingHei value) {
		this.receivingHei = value;
	}

	/**
	 * Gets the value of the student property.
	 * 
	 * @return possible object is {@link StudentMobilityForStudies.Student }
	 */
	public StudentMobilityForStudies.Student getStudent() {
		return student;
	}

	/**
	 * Sets the value of the student property.
	 * 
	 * @param value allowed object is {@link StudentMobilityForStudies.Student }
	 */
	public void setStudent(StudentMobilityForStudies.Student value) {
		this.student = value;
	}

	/**
	 * Gets the value of the nomineeLanguageSkill property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the nomineeLanguageSkill property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link StudentMobilityForStudies.NomineeLanguageSkill }
	 */
	public List<StudentMobilityForStudies.NomineeLanguageSkill> getNomineeLanguageSkill() {
		if (nomineeLanguageSkill == null) {
			nomineeLanguageSkill = new ArrayList<StudentMobilityForStudies.NomineeLanguageSkill>();
		}
		return this.nomineeLanguageSkill;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "photoUrl" })
	public static class Student implements Serializable {

		@XmlElement(name = "photo-url")
		protected List<StudentMobilityForStudies.Student.PhotoUrl> photoUrl;

		/**
		 * Gets the value of the photoUrl property.
		 * <p>
		 * This accessor returns a reference to the live list, not a snapshot. Therefore any
		 * modification you make to the returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the photoUrl property.
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link StudentMobilityForStudies.Student.PhotoUrl }
		 */
		public List<StudentMobilityForStudies.Student.PhotoUrl> getPhotoUrl() {
			if (photoUrl == null) {
				photoUrl = new ArrayList<StudentMobilityForStudies.Student.PhotoUrl>();
			}
			return this.photoUrl;
		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class PhotoUrl implements Serializable {

		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class SendingHei implements Serializable {

	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class ReceivingHei implements Serializable {

	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class NomineeLanguageSkill implements Serializable {

	}

}
