/*
 * Holds a database call's outcome as JAXB-bound fields, marshalled by field access under the root
 * element genericDbResponse. It can be built empty, from an exception, or from an explicit status
 * and text. The exception constructor sets status 1 and, when HelperFunctions.isEmpty reports the
 * message empty, substitutes a text naming the exception class. Each constructor and the setter
 * pass non-null error text through HelperFunctions.omezDelkuStringu with 3990, but JAXB field
 * access bypasses them when unmarshalling.
 */
package cz.zcu.stag.services.types.esb;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Obecna odpoved z databaze.
 */
@XmlRootElement(name = "genericDbResponse", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "genericDbResponseType")
public class GenericDbResponse implements EsbDbResponse {

    @XmlElement(required = false)
    private int statusCode;

    @XmlElement(required = false)
    private String errorText;

    @XmlElement(required = false)
    private String content;

    public GenericDbResponse() {}

    public GenericDbResponse(Exception e) {
        // Status 1 marks a response built from an exception, while the no-arg constructor leaves
        // the int at its default 0.
        statusCode = 1;
        errorText = e.getMessage();

        if (HelperFunctions.isEmpty(errorText)) {
            errorText = "Nespecifikovana chyba. Trida vyjimky: " + e.getClass().getName();
        }

        // The check means omezDelkuStringu is never called with null text.
        if (null != errorText) {
            errorText = HelperFunctions.omezDelkuStringu(errorText, 3990);
        }
    }

    public GenericDbResponse(int statusCode, String errorText) {
        this.statusCode = statusCode;
        this.errorText = errorText;
        if (null != this.errorText) {
            this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
        }
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String getErrorText() {
        return errorText;
    }

    @Override
    public void setErrorText(String errorText) {
        this.errorText = errorText;
        if (null != this.errorText) {
            this.errorText = HelperFunctions.omezDelkuStringu(this.errorText, 3990);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "GenericDbResponse{" +
                "statusCode=" + statusCode +
                ", errorText='" + errorText + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
