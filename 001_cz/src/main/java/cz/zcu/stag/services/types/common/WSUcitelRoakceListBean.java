/*
 * Wraps a list of WSUcitelRoakceBean under the root element ucitelRozvrhoveAkceList, with each
 * entry written as a repeated ucitel child.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelRozvrhoveAkceList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelRozvrhoveAkceListType")
public class WSUcitelRoakceListBean {

    protected List<WSUcitelRoakceBean> ucitel;

    /**
     * JAXB needs this for unmarshalling; it leaves the list null, which marshals as no children.
     */
    public WSUcitelRoakceListBean() {
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in the output.
     */
    public WSUcitelRoakceListBean(List<WSUcitelRoakceBean> ucitel) {
        this.ucitel = ucitel;
    }

    public List<WSUcitelRoakceBean> getUcitel() {
        return ucitel;
    }

    public void setUcitel(List<WSUcitelRoakceBean> ucitel) {
        this.ucitel = ucitel;
    }

}
