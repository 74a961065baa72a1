/*
 * Holds one photo as Base64 text plus a verejne flag; it is the row bean of selectAllMistnostFoto
 * and has no validation.
 */
package cz.zcu.stag.dao.prohlizeni;

public class MistnostFoto {

	private String contentBase64;
	private boolean verejne;

	public String getContentBase64() {
		return contentBase64;
	}

	public boolean isVerejne() {
		return verejne;
	}

	public void setContentBase64(String contentBase64) {
		this.contentBase64 = contentBase64;
	}

	public void setVerejne(boolean verejne) {
		this.verejne = verejne;
	}

}
