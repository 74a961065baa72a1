/*
 * JAXB root wrapper that serializes a list of WSUcitelBean as the ucitele element, with one ucitel
 * child per item. A null or empty list yields an element with no children.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitele", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uciteleType")
public class WSUcitelListBean {

    protected List<WSUcitelBean> ucitel;

    public List<WSUcitelBean> getUcitel() {
        return ucitel;
    }

    public void setUcitel(List<WSUcitelBean> ucitel) {
        this.ucitel = ucitel;
    }
}
