// Stand-in for the generated model of the card gateway web service (cz.mivebex.pay.pay_ws.proc.v1.type, no served artifact): written from the project's callers.
package cz.mivebex.pay.pay_ws.proc.v1.type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentStatusResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentStatusResponse", namespace = "http://mivebex.cz/pay/pay-ws/proc/v1/type", propOrder = { "state", "status" })
public class PaymentStatusResponse {

	protected int state;
	protected String status;

	/**
	 * Gets the value of the state property.
	 * 
	 * @return possible object is {@link int }
	 */
	public int getState() {
		return state;
	}

	/**
	 * Sets the value of the state property.
	 * 
	 * @param value allowed object is {@link int }
	 */
	public void setState(int value) {
		this.state = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setStatus(String value) {
		this.status = value;
	}

}
