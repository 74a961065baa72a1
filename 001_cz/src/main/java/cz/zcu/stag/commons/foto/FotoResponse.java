package cz.zcu.stag.commons.foto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Odpoved externiho API fotografii (JSON): kod a zprava vysledku a karta s fotografii.
 * Fotografie prichazi v JSONu jako base64 retezec.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FotoResponse {

	private String code;
	private String message;
	private Card card;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	/**
	 * Karta osoby s fotografii.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Card {
		private byte[] foto;

		public byte[] getFoto() {
			return foto;
		}

		public void setFoto(byte[] foto) {
			this.foto = foto;
		}
	}
}
