package eu.pellefen.api.iias.approval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "approval" })
@XmlRootElement(name = "iias-approval-response")
public class IiasApprovalResponse implements Serializable {

	protected List<IiasApprovalResponse.Approval> approval;

	/**
	 * Gets the value of the approval property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the approval property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link IiasApprovalResponse.Approval }
	 */
	public List<IiasApprovalResponse.Approval> getApproval() {
		if (approval == null) {
			approval = new ArrayList<IiasApprovalResponse.Approval>();
		}
		return this.approval;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Approval implements Serializable {

	}

}
