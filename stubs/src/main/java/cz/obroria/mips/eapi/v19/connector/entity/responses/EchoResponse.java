// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity.responses;

import cz.obroria.mips.eapi.v19.connector.entity.SignBase;

/**
 * Answer to an echo call.
 */
public class EchoResponse extends SignBase {

	private int resultCode;
	private String resultMessage;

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

	@Override
	public String toString() {
		return "EchoResponse [" + "resultCode=" + resultCode + ", " + "resultMessage=" + resultMessage + "]";
	}
}
