// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity;

/**
 * Echo request of a merchant, stamped with the time it was made.
 */
public class EchoRequest extends SignBase {

	private String merchantId;
	private String dttm;

	public EchoRequest() {
	}

	public EchoRequest(String merchantId) {
		this.merchantId = merchantId;
		this.dttm = now();
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getDttm() {
		return dttm;
	}

	public void setDttm(String dttm) {
		this.dttm = dttm;
	}
}
