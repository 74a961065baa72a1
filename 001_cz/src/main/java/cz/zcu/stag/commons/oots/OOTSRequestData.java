/*
 * Serializable holder for a request id and a redirect URL, mapped by JAXB straight from its fields
 * to the ootsRequestData root element. Because access is FIELD, the getters and setters play no
 * part in the XML mapping. The no-argument constructor, which JAXB needs, leaves both values null
 * until they are set.
 */
package cz.zcu.stag.commons.oots;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ootsRequestData", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ootsRequestDataType")
public class OOTSRequestData implements Serializable {

    private static final long serialVersionUID = -4736238540694593083L;

    private String requestId;

    private String redirectUrl;

    public OOTSRequestData() { }

    /**
     * Stores both values exactly as given, with no check for null or emptiness.
     */
    public OOTSRequestData(String requestId, String redirectUrl) {
        this.requestId = requestId;
        this.redirectUrl = redirectUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    @Override
    public String toString() {
        // Quotes each value, so a null field prints as 'null' inside the quotes.
        return "OOTSRequestData{" +
                "requestId='" + requestId + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                '}';
    }
}
