package cz.zcu.stag.commons.ztotozneni.model;

import java.io.Serializable;

/**
 * Priloha z externiho systemu (napr. obrazek dokladu nebo JSON s vysledkem ztotozneni): nazev, MIME typ
 * a obsah. Soucast {@link ZtotozneniData}, mapuje se z/do JSONu ulozeneho v databazi.
 */
public class ZtotozneniAttachement implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Nazev prilohy
	 */
	private String name;

	/**
	 * MIME typ obsahu, napr. application/json
	 */
	private String mimeType;

	/**
	 * Obsah prilohy
	 */
	private byte[] content;

	public ZtotozneniAttachement() {
	}

	public ZtotozneniAttachement(String name, String mimeType, byte[] content) {
		this.name = name;
		this.mimeType = mimeType;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
}
