package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApproveProposalV1 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApproveProposalV1", propOrder = { "omobilityId", "changesProposalId", "signature" })
public class ApproveProposalV1 implements Serializable {

	@XmlElement(name = "omobility-id", required = true)
	protected String omobilityId;
	@XmlElement(name = "changes-proposal-id", required = true)
	protected String changesProposalId;
	@XmlElement(name = "signature", required = true)
	protected Signature signature;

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
	 * Gets the value of the changesProposalId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getChangesProposalId() {
		return changesProposalId;
	}

	/**
	 * Sets the value of the changesProposalId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setChangesProposalId(String value) {
		this.changesProposalId = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * @return possible object is {@link Signature }
	 */
	public Signature getSignature() {
		return signature;
	}

	/**
	 * Sets the value of the signature property.
	 * 
	 * @param value allowed object is {@link Signature }
	 */
	public void setSignature(Signature value) {
		this.signature = value;
	}

}
