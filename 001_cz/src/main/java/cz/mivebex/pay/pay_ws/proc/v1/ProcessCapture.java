package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.CaptureRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "captureRequest"
})
@XmlRootElement(name = "processCapture")
public class ProcessCapture {

    // Mandatory child; the setter still accepts null.
    @XmlElement(required = true)
    protected CaptureRequest captureRequest;

    /**
     * Gets the value of the captureRequest property.
     * 
     * @return
     *     possible object is
     *     {@link CaptureRequest }
     *     
     */
    public CaptureRequest getCaptureRequest() {
        return captureRequest;
    }

    /**
     * Sets the value of the captureRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link CaptureRequest }
     *     
     */
    public void setCaptureRequest(CaptureRequest value) {
        this.captureRequest = value;
    }

}
