package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.BatchCloseResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "batchCloseResponse"
})
@XmlRootElement(name = "processBatchCloseResponse")
public class ProcessBatchCloseResponse {

    // Mandatory in the schema; null means the response lacked the element.
    @XmlElement(required = true)
    protected BatchCloseResponse batchCloseResponse;

    /**
     * Gets the value of the batchCloseResponse property.
     * 
     * @return
     *     possible object is
     *     {@link BatchCloseResponse }
     *     
     */
    public BatchCloseResponse getBatchCloseResponse() {
        return batchCloseResponse;
    }

    /**
     * Sets the value of the batchCloseResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link BatchCloseResponse }
     *     
     */
    public void setBatchCloseResponse(BatchCloseResponse value) {
        this.batchCloseResponse = value;
    }

}
