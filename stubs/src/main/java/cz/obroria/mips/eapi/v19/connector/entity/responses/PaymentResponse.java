// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity.responses;

import cz.obroria.mips.eapi.v19.connector.entity.SignBase;

/**
 * Answer about a payment: its id, the result of the call and the state of the payment.
 */
public class PaymentResponse extends SignBase {

	private String payId;
	private int resultCode;
	private String resultMessage;
	private Integer paymentStatus;

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public Integer getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(Integer paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	@Override
	public String toString() {
		return "PaymentResponse [" + "payId=" + payId + ", " + "resultCode=" + resultCode + ", " + "resultMessage=" + resultMessage + ", " + "paymentStatus=" + paymentStatus + "]";
	}
}
