// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A message that carries a signature.
 */
public abstract class SignBase {

	protected String signature;

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * The current time as yyyyMMddHHmmss, the form of a message's dttm.
	 */
	protected static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
