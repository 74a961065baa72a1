/*
 * Defines the root element predmetyOboruFullInfo, which wraps a list of WSPredmetOboruFullInfoBean
 * objects for marshalling.
 */
package cz.zcu.stag.services.types.predmety.predmetyOboru;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "predmetyOboruFullInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyOboruFullInfoType")
public class WSPredmetOboruFullInfoListBean {
    /**
     * The list has no wrapper annotation, so each item is written as a sibling
     * predmetOboruFullInfo element directly under the root. A null or empty list yields an empty
     * root element.
     */
    protected List<WSPredmetOboruFullInfoBean> predmetOboruFullInfo;

    public List<WSPredmetOboruFullInfoBean> getPredmetOboruFullInfo() {
        return predmetOboruFullInfo;
    }

    public void setPredmetOboruFullInfo(List<WSPredmetOboruFullInfoBean> predmetOboruFullInfo) {
        this.predmetOboruFullInfo = predmetOboruFullInfo;
    }
}
