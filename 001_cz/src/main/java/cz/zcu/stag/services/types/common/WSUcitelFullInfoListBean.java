/*
 * JAXB root wrapper that serializes a list of WSUcitelFullInfoBean as ucitelFullInfoList. Each
 * item becomes one ucitel element carrying the inherited teacher fields plus the extra contact
 * details.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelFullInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelFullInfoListType")
public class WSUcitelFullInfoListBean {

    protected List<WSUcitelFullInfoBean> ucitel;

    public List<WSUcitelFullInfoBean> getUcitel() {
        return ucitel;
    }

    public void setUcitel(List<WSUcitelFullInfoBean> ucitel) {
        this.ucitel = ucitel;
    }
}
