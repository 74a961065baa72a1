package cz.zcu.stag.services.types.predmety.predmetInfo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Seznam informaci o predmetech.
 */
@XmlRootElement(name = "predmetInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetInfoListType")
public class WSPredmetInfoListBean {

    /**
     * Informace o predmetech
     */
    protected List<WSPredmetInfoBean> predmetInfo;

    /**
     * Gets the value of the predmetInfo property.
     *
     * @return possible object is {@link List }
     */
    public List<WSPredmetInfoBean> getPredmetInfo() {
        // This can return null, because the field starts null and nothing here creates a list. The
        // stored list itself is returned, so changes to it affect this bean.
        return this.predmetInfo;
    }

    /**
     * Sets the value of the predmetInfo property.
     *
     * @param predmetInfo allowed object is {@link List }
     */
    public void setPredmetInfo(final List<WSPredmetInfoBean> predmetInfo) {
        // The list is stored by reference. Each entry is written as a predmetInfo element, named
        // after this field.
        this.predmetInfo = predmetInfo;
    }

}
