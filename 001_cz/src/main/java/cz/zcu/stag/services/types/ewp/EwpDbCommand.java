/*
 * Holds the three optional string values of an incoming ewpDbCommand SOAP request. JAXB fills them
 * straight into the fields because the access type is FIELD, so the getters and setters serve Java
 * callers only. An element that is missing leaves its field null.
 */
package cz.zcu.stag.services.types.ewp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Třída pro načtení SOAP požadavku ewpDbCommand ve ws.
 */
@XmlRootElement(name = "ewpDbCommand", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ewpDbCommandType")
public class EwpDbCommand {

  @XmlElement(required = false)
  private String heiId;

  @XmlElement(required = false)
  private String id;

  @XmlElement(required = false)
  private String api;

  public String getHeiId() {
    return heiId;
  }

  public void setHeiId(String heiId) {
    this.heiId = heiId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getApi() {
    return api;
  }

  public void setApi(String api) {
    this.api = api;
  }

  /**
   * Prints every field in single quotes, so a field that was never set shows as 'null'.
   */
  @Override
  public String toString() {
    return "EwpDbCommand{" +
      "heiId='" + heiId + '\'' +
      ", id='" + id + '\'' +
      ", api='" + api + '\'' +
      '}';
  }

}
