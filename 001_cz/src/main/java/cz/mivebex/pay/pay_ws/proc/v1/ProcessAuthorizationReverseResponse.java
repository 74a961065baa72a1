package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.AuthorizationReverseResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "authorizationReverseResponse"
})
@XmlRootElement(name = "processAuthorizationReverseResponse")
public class ProcessAuthorizationReverseResponse {

    // Mandatory in the schema; a null here means the response lacked the result element.
    @XmlElement(required = true)
    protected AuthorizationReverseResponse authorizationReverseResponse;

    /**
     * Gets the value of the authorizationReverseResponse property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizationReverseResponse }
     *     
     */
    public AuthorizationReverseResponse getAuthorizationReverseResponse() {
        return authorizationReverseResponse;
    }

    /**
     * Sets the value of the authorizationReverseResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizationReverseResponse }
     *     
     */
    public void setAuthorizationReverseResponse(AuthorizationReverseResponse value) {
        this.authorizationReverseResponse = value;
    }

}
