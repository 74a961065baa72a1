package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ListOfComponents complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfComponents", propOrder = { "blendedMobilityComponents", "shortTermDoctoralComponents", "studentSignature", "sendingHeiSignature", "receivingHeiSignature" })
@XmlSeeAlso({ LearningAgreement.ChangesProposal.class })
public class ListOfComponents implements Serializable {

	@XmlElement(name = "blended-mobility-components")
	protected ComponentList blendedMobilityComponents;
	@XmlElement(name = "short-term-doctoral-components")
	protected ComponentList shortTermDoctoralComponents;
	@XmlElement(name = "student-signature", required = true)
	protected Signature studentSignature;
	@XmlElement(name = "sending-hei-signature", required = true)
	protected Signature sendingHeiSignature;
	@XmlElement(name = "receiving-hei-signature")
	protected Signature receivingHeiSignature;

	/**
	 * Gets the value of the blendedMobilityComponents property.
	 * 
	 * @return possible object is {@link ComponentList }
	 */
	public ComponentList getBlendedMobilityComponents() {
		return blendedMobilityComponents;
	}

	/**
	 * Sets the value of the blendedMobilityComponents property.
	 * 
	 * @param value allowed object is {@link ComponentList }
	 */
	public void setBlendedMobilityComponents(ComponentList value) {
		this.blendedMobilityComponents = value;
	}

	/**
	 * Gets the value of the shortTermDoctoralComponents property.
	 * 
	 * @return possible object is {@link ComponentList }
	 */
	public ComponentList getShortTermDoctoralComponents() {
		return shortTermDoctoralComponents;
	}

	/**
	 * Sets the value of the shortTermDoctoralComponents property.
	 * 
	 * @param value allowed object is {@link ComponentList }
	 */
	public void setShortTermDoctoralComponents(ComponentList value) {
		this.shortTermDoctoralComponents = value;
	}

	/**
	 * Gets the value of the studentSignature property.
	 * 
	 * @return possible object is {@link Signature }
	 */
	public Signature getStudentSignature() {
		return studentSignature;
	}

	/**
	 * Sets the value of the studentSignature property.
	 * 
	 * @param value allowed object is {@link Signature }
	 */
	public void setStudentSignature(Signature value) {
		this.studentSignature = value;
	}

	/**
	 * Gets the value of the sendingHeiSignature property.
	 * 
	 * @return possible object is {@link Signature }
	 */
	public Signature getSendingHeiSignature() {
		return sendingHeiSignature;
	}

	/**
	 * Sets the value of the sendingHeiSignature property.
	 * 
	 * @param value allowed object is {@link Signature }
	 */
	public void setSendingHeiSignature(Signature value) {
		this.sendingHeiSignature = value;
	}

	/**
	 * Gets the value of the receivingHeiSignature property.
	 * 
	 * @return possible object is {@link Signature }
	 */
	public Signature getReceivingHeiSignature() {
		return receivingHeiSignature;
	}

	/**
	 * Sets the value of the receivingHeiSignature property.
	 * 
	 * @param value allowed object is {@link Signature }
	 */
	public void setReceivingHeiSignature(Signature value) {
		this.receivingHeiSignature = value;
	}

}
