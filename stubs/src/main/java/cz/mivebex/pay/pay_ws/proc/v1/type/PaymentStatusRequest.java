// Stand-in for the generated model of the card gateway web service (cz.mivebex.pay.pay_ws.proc.v1.type, no served artifact): written from the project's callers.
package cz.mivebex.pay.pay_ws.proc.v1.type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentStatusRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentStatusRequest", namespace = "http://mivebex.cz/pay/pay-ws/proc/v1/type", propOrder = { "messageId", "provider", "merchantNumber", "paymentNumber", "signature" })
public class PaymentStatusRequest {

	protected String messageId;
	protected String provider;
	protected String merchantNumber;
	protected String paymentNumber;
	protected String signature;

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
	 * Gets the value of the provider property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getProvider() {
		return provider;
	}

	/**
	 * Sets the value of the provider property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setProvider(String value) {
		this.provider = value;
	}

	/**
	 * Gets the value of the merchantNumber property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getMerchantNumber() {
		return merchantNumber;
	}

	/**
	 * Sets the value of the merchantNumber property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setMerchantNumber(String value) {
		this.merchantNumber = value;
	}

	/**
	 * Gets the value of the paymentNumber property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getPaymentNumber() {
		return paymentNumber;
	}

	/**
	 * Sets the value of the paymentNumber property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setPaymentNumber(String value) {
		this.paymentNumber = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * Sets the value of the signature property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setSignature(String value) {
		this.signature = value;
	}

}
