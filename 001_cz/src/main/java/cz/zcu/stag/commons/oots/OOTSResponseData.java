/*
 * Serializable JAXB result record mapped straight from its fields to the ootsResponseData root
 * element, so the accessors do not affect the XML. It pairs a request id with a flag and, when
 * filled in, a name, a file name, a media type and the file body as Base64 text. Every value
 * starts as null, or false for the flag, until its setter is called.
 */
package cz.zcu.stag.commons.oots;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ootsResponseData", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ootsResponseDataType")
public class OOTSResponseData implements Serializable {

    private static final long serialVersionUID = -4372900324825935571L;

    private String requestId;

    /**
     * Primitive boolean, so it is false when the XML omits it or when it is never set.
     */
    private boolean existuje;

    private String nazev;

    private String nazevSouboru;

    private String mediaType;

    /**
     * File body as Base64 text. Nothing here checks its encoding or ties it to mediaType.
     */
    private String base64CodedContent;

    /**
     * JAXB needs this no-argument constructor to build the object while unmarshalling.
     */
    public OOTSResponseData() { }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isExistuje() {
        return existuje;
    }

    public void setExistuje(boolean existuje) {
        this.existuje = existuje;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getNazevSouboru() {
        return nazevSouboru;
    }

    public void setNazevSouboru(String nazevSouboru) {
        this.nazevSouboru = nazevSouboru;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getBase64CodedContent() {
        return base64CodedContent;
    }

    public void setBase64CodedContent(String base64CodedContent) {
        this.base64CodedContent = base64CodedContent;
    }

    @Override
    public String toString() {
        // Prints every field, the whole Base64 body included, so the output grows with the size of
        // the file.
        return "OOTSResponseData{" +
                "requestId='" + requestId + '\'' +
                ", existuje='" + existuje + '\'' +
                ", nazev='" + nazev + '\'' +
                ", nazevSouboru='" + nazevSouboru + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", base64CodedContent='" + base64CodedContent + '\'' +
                '}';
    }
}
