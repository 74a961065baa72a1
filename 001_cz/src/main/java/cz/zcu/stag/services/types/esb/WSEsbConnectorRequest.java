/*
 * Holds a connector request as four string fields bound by JAXB field access under the root
 * element wsEsbConnectorRequest. Each setter stores its value as given, with no checks.
 */
package cz.zcu.stag.services.types.esb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "wsEsbConnectorRequest", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsEsbConnectorRequestType")
public class WSEsbConnectorRequest {

    /**
     * JAXB field access skips static fields, so this constant is never part of the marshalled
     * request.
     */
    public static final String X_SECRET_VALUE = "X_SECRET_PLACEHOLDER";

    private String x;
    private String oblast;
    private String sluzba;
    private String xml;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getOblast() {
        return oblast;
    }

    public void setOblast(String oblast) {
        this.oblast = oblast;
    }

    public String getSluzba() {
        return sluzba;
    }

    public void setSluzba(String sluzba) {
        this.sluzba = sluzba;
    }

    public String getXml() {
        return xml;
    }

    /**
     * The value is a String, so any markup it holds is marshalled as escaped text.
     */
    public void setXml(String xml) {
        this.xml = xml;
    }
}
