/*
 * Carries the connector's reply as two plain strings, bound by JAXB through the fields.
 */
package cz.zcu.stag.services.types.esb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Odpoved ESB konektoru na WSEsbConnectorRequest: XML s vysledkem, nebo v error XML odpovedi
 * modulu (EsbDbResponse) popisujici chybu.
 */
@XmlRootElement(name = "wsEsbConnectorResponse", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsEsbConnectorResponseType")
public class WSEsbConnectorResponse {

    /**
     * Both fields start null. The XML is kept as one string, so JAXB escapes its markup on output
     * instead of nesting it as elements.
     */
    private String xml;
    private String error;

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Prints both strings whole, which can make a long line for a large XML reply.
     */
    @Override
    public String toString() {
        return "WSEsbConnectorResponse{xml='" + xml + "', error='" + error + "'}";
    }
}
