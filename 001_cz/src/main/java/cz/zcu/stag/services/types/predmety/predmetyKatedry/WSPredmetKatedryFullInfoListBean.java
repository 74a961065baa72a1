package cz.zcu.stag.services.types.predmety.predmetyKatedry;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of the response. Each entry is a repeated predmetKatedryFullInfo element with no
 * wrapper. Only the implicit no-argument constructor exists, and JAXB uses it to create instances.
 */
@XmlRootElement(name = "predmetyKatedryFullInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyKatedryFullInfoType")
public class WSPredmetKatedryFullInfoListBean {


    /**
     * Starts null and is never created lazily, so the getter can return null.
     */
    protected List<WSPredmetKatedryFullInfoBean> predmetKatedryFullInfo;

    /**
     * Gets the value of the predmetKatedryFullInfo property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WSPredmetKatedryFullInfoBean}
     */
    public List<WSPredmetKatedryFullInfoBean> getPredmetKatedryFullInfo() {
        return this.predmetKatedryFullInfo;
    }

    /**
     * Sets the value of the predmetKatedryFullInfo property.
     *
     * @param predmetKatedryFullInfo the list of subjects
     */
    public void setPredmetKatedryFullInfo(List<WSPredmetKatedryFullInfoBean> predmetKatedryFullInfo) {
        this.predmetKatedryFullInfo = predmetKatedryFullInfo;
    }
}
