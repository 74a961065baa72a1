package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.BatchCloseRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "batchClose"
})
@XmlRootElement(name = "processBatchClose")
public class ProcessBatchClose {

    // Mandatory child; the setter still accepts null.
    @XmlElement(required = true)
    protected BatchCloseRequest batchClose;

    /**
     * Gets the value of the batchClose property.
     * 
     * @return
     *     possible object is
     *     {@link BatchCloseRequest }
     *     
     */
    public BatchCloseRequest getBatchClose() {
        return batchClose;
    }

    /**
     * Sets the value of the batchClose property.
     * 
     * @param value
     *     allowed object is
     *     {@link BatchCloseRequest }
     *     
     */
    public void setBatchClose(BatchCloseRequest value) {
        this.batchClose = value;
    }

}
