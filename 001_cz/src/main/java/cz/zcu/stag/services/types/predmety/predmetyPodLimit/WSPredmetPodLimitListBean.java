/*
 * Defines the root element predmetPodLimitList, which wraps the WSPredmetPodLimitBean rows. Each
 * row is written as a repeated predmetPodLimit element.
 */
package cz.zcu.stag.services.types.predmety.predmetyPodLimit;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "predmetPodLimitList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetPodLimitListType")
public class WSPredmetPodLimitListBean {

    protected List<WSPredmetPodLimitBean> predmetPodLimit;

    /**
     * JAXB needs a no-argument constructor to create the object when unmarshalling. Because
     * another constructor is declared, Java does not supply a default one, so removing this
     * constructor makes JAXB reject the class.
     */
    public WSPredmetPodLimitListBean() {}

    /**
     * The given list is stored as is, without copying, so the caller and this bean share it.
     * Passing null produces an empty root element when marshalled.
     */
    public WSPredmetPodLimitListBean(List<WSPredmetPodLimitBean> predmetPodLimit) {
        this.predmetPodLimit = predmetPodLimit;
    }

    public List<WSPredmetPodLimitBean> getPredmetPodLimit() {
        return predmetPodLimit;
    }

    public void setPredmetPodLimit(List<WSPredmetPodLimitBean> predmetPodLimit) {
        this.predmetPodLimit = predmetPodLimit;
    }
}
