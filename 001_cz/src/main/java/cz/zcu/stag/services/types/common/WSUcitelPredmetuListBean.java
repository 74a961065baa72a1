/*
 * Wraps a list of WSUcitelPredmetuBean so JAXB can marshal it under the single root element
 * ucitelPredmetuList.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelPredmetuList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelPredmetuListType")
public class WSUcitelPredmetuListBean {

    /**
     * Each element is written as a repeated ucitel child; a null list writes no children.
     */
    protected List<WSUcitelPredmetuBean> ucitel;

    public List<WSUcitelPredmetuBean> getUcitel() {
        return ucitel;
    }

    public void setUcitel(List<WSUcitelPredmetuBean> ucitel) {
        this.ucitel = ucitel;
    }

}
