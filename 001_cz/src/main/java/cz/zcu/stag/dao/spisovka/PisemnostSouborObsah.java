/*
 * Carries a file's Base64 content with its name, content type and size for XML binding, and can
 * instead report an error through errorMessage. With field access, JAXB maps the private fields
 * directly, so renaming a field changes the XML element name.
 */
package cz.zcu.stag.dao.spisovka;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Obsah souboru písemnosti včetně názvu, typu a velikosti.
 */
@XmlRootElement(name = "pisemnostSouborObsah", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "pisemnostSouborObsahType")
public class PisemnostSouborObsah implements Serializable
{

	private static final long serialVersionUID = 2439919224775982624L;

	/**
	 * Název souboru.
	 */
	private String fileName;

	/**
	 * Typ souboru.
	 */
	private String contentType;

	/**
	 * Velikost souboru.
	 */
	private Long size;

	/**
	 * Obsah souboru v Base64.
	 */
	private String contentBase64;

	/**
	 * Set only through its setter; no constructor fills it.
	 */
	private String errorMessage;

	public PisemnostSouborObsah()
	{
	}

	/**
	 * Leaves fileName, contentType and size null, so consumers get only the content.
	 */
	public PisemnostSouborObsah(final String contentBase64)
	{
		this.contentBase64 = contentBase64;
	}

	/**
	 * Size is passed in separately and is not checked against the length of contentBase64.
	 */
	public PisemnostSouborObsah(final String fileName, final String contentType,
		final Long size, final String contentBase64)
	{
		this.fileName = fileName;
		this.contentType = contentType;
		this.size = size;
		this.contentBase64 = contentBase64;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(final String fileName)
	{
		this.fileName = fileName;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(final String contentType)
	{
		this.contentType = contentType;
	}

	public Long getSize()
	{
		return size;
	}

	public void setSize(final Long size)
	{
		this.size = size;
	}

	public String getContentBase64()
	{
		return contentBase64;
	}

	public void setContentBase64(final String contentBase64)
	{
		this.contentBase64 = contentBase64;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(final String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * Neobsahuje kompletní data, třeba samotný obsah!
	 */
	public String toLog()
	{
		// Prints the metadata and error text without contentBase64, keeping log lines short for
		// large files.
		return "PisemnostSouborObsah{" +
			"fileName='" + fileName + '\'' +
			", contentType='" + contentType + '\'' +
			", size=" + size +
			", errorMessage='" + errorMessage + '\'' +
			'}';
	}

	@Override
	public String toString()
	{
		// Includes the full Base64 content, so its output grows with the file size; use toLog for
		// logging.
		return "PisemnostSouborObsah{" +
			"fileName='" + fileName + '\'' +
			", contentType='" + contentType + '\'' +
			", size=" + size +
			", contentBase64='" + contentBase64 + '\'' +
			", errorMessage='" + errorMessage + '\'' +
			'}';
	}
}
