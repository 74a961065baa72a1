/*
 * Defines the root element predmetyOboru, whose only content is the list of WSPredmetOboruBean
 * rows.
 */
package cz.zcu.stag.services.types.predmety.predmetyOboru;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "predmetyOboru", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyOboruType")
public class WSPredmetOboruListBean {

    /**
     * Each entry is marshalled as a repeated predmetOboru element with no wrapper. The setter
     * keeps the caller's list object, so later changes to that list show up when the bean is
     * marshalled.
     */
    protected List<WSPredmetOboruBean> predmetOboru;

    public List<WSPredmetOboruBean> getPredmetOboru() {
        return predmetOboru;
    }

    public void setPredmetOboru(List<WSPredmetOboruBean> predmetOboru) {
        this.predmetOboru = predmetOboru;
    }
}
