// Stand-in for the generated model of the card gateway web service (cz.mivebex.pay.pay_ws.proc.v1.type, no served artifact): written from the project's callers.
package cz.mivebex.pay.pay_ws.proc.v1.type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FaultDetail complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FaultDetail", namespace = "http://mivebex.cz/pay/pay-ws/proc/v1/type", propOrder = { "messageId", "primaryReturnCode", "secondaryReturnCode" })
public class FaultDetail {

	protected String messageId;
	protected int primaryReturnCode;
	protected int secondaryReturnCode;

	/**
	 * Gets the value of the messageId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * Sets the value of the messageId property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setMessageId(String value) {
		this.messageId = value;
	}

	/**
	 * Gets the value of the primaryReturnCode property.
	 * 
	 * @return possible object is {@link int }
	 */
	public int getPrimaryReturnCode() {
		return primaryReturnCode;
	}

	/**
	 * Sets the value of the primaryReturnCode property.
	 * 
	 * @param value allowed object is {@link int }
	 */
	public void setPrimaryReturnCode(int value) {
		this.primaryReturnCode = value;
	}

	/**
	 * Gets the value of the secondaryReturnCode property.
	 * 
	 * @return possible object is {@link int }
	 */
	public int getSecondaryReturnCode() {
		return secondaryReturnCode;
	}

	/**
	 * Sets the value of the secondaryReturnCode property.
	 * 
	 * @param value allowed object is {@link int }
	 */
	public void setSecondaryReturnCode(int value) {
		this.secondaryReturnCode = value;
	}

}
