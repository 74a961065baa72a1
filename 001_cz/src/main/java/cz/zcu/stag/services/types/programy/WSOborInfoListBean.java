/*
 * Wraps a list of WSOborInfoBean records as the oborInfoList XML root, so several records marshal
 * together. Each entry becomes a repeated oborInfo element named after the field.
 */
package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "oborInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oborInfoListType")
public class WSOborInfoListBean {

    /**
     * Never initialized here, so a new instance returns null from getOborInfo.
     */
    private List<WSOborInfoBean> oborInfo;

    public List<WSOborInfoBean> getOborInfo() {
        return oborInfo;
    }

    public void setOborInfo(List<WSOborInfoBean> oborInfo) {
        this.oborInfo = oborInfo;
    }

}
