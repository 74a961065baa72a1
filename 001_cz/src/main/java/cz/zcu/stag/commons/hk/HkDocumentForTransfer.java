/*
 * Carries one document for the HK services, with the file content kept only as a Base64 string.
 * The byte[] constructor encodes the content, and getFileContent decodes it again. Both are
 * computed on each call, and no raw bytes are stored.
 */
package cz.zcu.stag.commons.hk;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Base64;

/**
 * Data type for passing documents into HK services.
 *
 */
public class HkDocumentForTransfer implements Serializable {
	/**
	 * A fixed serialVersionUID, so serialized instances stay compatible for as long as the field
	 * layout does not change.
	 */
	private static final long serialVersionUID = 2198809506806122115L;

	private String id;
	private String cisloPisemnosti;
	private String fileName;
	/**
	 * Base64 encoded file
 	 */
	private String fileBase64;

	public HkDocumentForTransfer() {
	}

	public HkDocumentForTransfer(String id, String fileName, String fileBase64) {
		this.id = id;
		this.fileName = fileName;
		this.fileBase64 = fileBase64;
	}

	/**
	 * Base64 encoder throws NullPointerException on null content. For example, 3 bytes become 4
	 * characters.
	 */
	public HkDocumentForTransfer(String id, String fileName, byte[] fileContent) {
		this.id = id;
		this.fileName = fileName;
		this.fileBase64 = Base64.getEncoder().encodeToString(fileContent);
	}

	/**
	 * Hidden from Jackson, so the derived bytes are not sent alongside fileBase64.
	 */
	@JsonIgnore
	public byte[] getFileContent() {
		// Both null and "" give null, not an empty array. Invalid Base64 makes decode throw
		// IllegalArgumentException.
		if (fileBase64 == null || fileBase64.length() == 0) {
			return null;
		}

		return Base64.getDecoder().decode(fileBase64);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCisloPisemnosti() {
		return cisloPisemnosti;
	}

	public void setCisloPisemnosti(String cisloPisemnosti) {
		this.cisloPisemnosti = cisloPisemnosti;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileBase64() {
		return fileBase64;
	}

	public void setFileBase64(String fileBase64) {
		this.fileBase64 = fileBase64;
	}

	/**
	 * Prints the whole Base64 content, so the output grows with the file size.
	 */
	@Override
	public String toString() {
		return "HkDocumentForTransfer{" +
				"id='" + id + '\'' +
				", cisloPisemnosti='" + cisloPisemnosti + '\'' +
				", fileName='" + fileName + '\'' +
				", fileBase64='" + fileBase64 + '\'' +
				'}';
	}
}
