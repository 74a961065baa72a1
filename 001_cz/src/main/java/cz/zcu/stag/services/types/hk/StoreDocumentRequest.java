package cz.zcu.stag.services.types.hk;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the storeDocumentRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "storeDocumentRequest", namespace = "http://stag-ws.zcu.cz/")
@XmlType(name = "storeDocumentRequestType")
public class StoreDocumentRequest {

  @XmlElement
  protected String id;

  /**
   * The XML element names are hyphenated: document-id and essl-id. Renaming these fields leaves
   * the wire format alone, but changing the name attribute changes which elements bind.
   */
  @XmlElement(name = "document-id")
  protected String documentId;

  @XmlElement(name = "essl-id")
  protected String esslId;

  /**
   * JAXB carries byte[] as base64Binary, so the document travels base64-encoded inside the XML and
   * is held whole in memory.
   */
  @XmlElement
  protected byte[] document;

  /**
   * Gets the value of the id property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setId(String value) {
    id = value;
  }

  /**
   * Gets the value of the documentId property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getDocumentId() {
    return documentId;
  }

  /**
   * Sets the value of the documentId property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setDocumentId(String value) {
    this.documentId = value;
  }

  /**
   * Gets the value of the esslId property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getEsslId() {
    return esslId;
  }

  /**
   * Sets the value of the esslId property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setEsslId(String value) {
    this.esslId = value;
  }

  /**
   * Gets the value of the document property.
   *
   * @return possible object is
   * byte[]
   */
  public byte[] getDocument() {
    return document;
  }

  /**
   * Sets the value of the document property.
   *
   * @param value allowed object is
   *              byte[]
   */
  public void setDocument(byte[] value) {
    // Stores the caller's array itself, not a copy, so later changes to that array show up here.
    this.document = value;
  }

}
