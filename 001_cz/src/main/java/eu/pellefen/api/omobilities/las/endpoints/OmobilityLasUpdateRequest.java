package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sendingHeiId", "approveProposalV1", "commentProposalV1" })
@XmlRootElement(name = "omobility-las-update-request")
public class OmobilityLasUpdateRequest implements Serializable {

	@XmlElement(name = "sending-hei-id", required = true)
	protected String sendingHeiId;
	@XmlElement(name = "approve-proposal-v1")
	protected ApproveProposalV1 approveProposalV1;
	@XmlElement(name = "comment-proposal-v1")
	protected CommentProposalV1 commentProposalV1;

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
	 * Gets the value of the approveProposalV1 property.
	 * 
	 * @return possible object is {@link ApproveProposalV1 }
	 */
	public ApproveProposalV1 getApproveProposalV1() {
		return approveProposalV1;
	}

	/**
	 * Sets the value of the approveProposalV1 property.
	 * 
	 * @param value allowed object is {@link ApproveProposalV1 }
	 */
	public void setApproveProposalV1(ApproveProposalV1 value) {
		this.approveProposalV1 = value;
	}

	/**
	 * Gets the value of the commentProposalV1 property.
	 * 
	 * @return possible object is {@link CommentProposalV1 }
	 */
	public CommentProposalV1 getCommentProposalV1() {
		return commentProposalV1;
	}

	/**
	 * Sets the value of the commentProposalV1 property.
	 * 
	 * @param value allowed object is {@link CommentProposalV1 }
	 */
	public void setCommentProposalV1(CommentProposalV1 value) {
		this.commentProposalV1 = value;
	}

}
