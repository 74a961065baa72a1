// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity.responses;

import cz.obroria.mips.eapi.v19.connector.entity.ext.Extension;
import java.util.List;

/**
 * Answer to a status query; extensions, when present, are signed each on its own.
 */
public class PaymentStatusResponse extends PaymentResponse {

	private List<Extension> extensions;

	public List<Extension> getExtensions() {
		return extensions;
	}

	public void setExtensions(List<Extension> extensions) {
		this.extensions = extensions;
	}

	@Override
	public String toString() {
		return "PaymentStatusResponse " + super.toString() + ", extensions=" + extensions;
	}
}
