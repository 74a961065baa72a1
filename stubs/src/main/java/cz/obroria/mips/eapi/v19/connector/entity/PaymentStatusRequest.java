// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity;

/**
 * Request for the state of a payment. It is stamped with the time it was made.
 */
public class PaymentStatusRequest extends SignBase {

	private String merchantId;
	private String payId;
	private String dttm;

	public PaymentStatusRequest() {
	}

	public PaymentStatusRequest(String merchantId, String payId) {
		this.merchantId = merchantId;
		this.payId = payId;
		this.dttm = now();
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getDttm() {
		return dttm;
	}

	public void setDttm(String dttm) {
		this.dttm = dttm;
	}
}
