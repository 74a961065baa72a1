package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.AuthorizationReverseRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper. The root name must equal the RequestWrapper localName on PaymentPort. FIELD
 * access binds the field directly, so its name is the child element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "authorizationReverseRequest"
})
@XmlRootElement(name = "processAuthorizationReverse")
public class ProcessAuthorizationReverse {

    // required = true marks the child as mandatory in the schema, but the setter does not reject
    // null.
    @XmlElement(required = true)
    protected AuthorizationReverseRequest authorizationReverseRequest;

    /**
     * Gets the value of the authorizationReverseRequest property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizationReverseRequest }
     *     
     */
    public AuthorizationReverseRequest getAuthorizationReverseRequest() {
        return authorizationReverseRequest;
    }

    /**
     * Sets the value of the authorizationReverseRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizationReverseRequest }
     *     
     */
    public void setAuthorizationReverseRequest(AuthorizationReverseRequest value) {
        this.authorizationReverseRequest = value;
    }

}
