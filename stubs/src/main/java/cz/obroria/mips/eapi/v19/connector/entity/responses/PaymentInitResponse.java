// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity.responses;

/**
 * Answer to a payment set-up; payId names the new payment.
 */
public class PaymentInitResponse extends PaymentResponse {


	@Override
	public String toString() {
		return "PaymentInitResponse " + super.toString();
	}
}
