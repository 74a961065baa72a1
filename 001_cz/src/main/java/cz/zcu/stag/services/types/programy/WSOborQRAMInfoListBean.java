/*
 * Wraps a list of WSOborQRAMInfoBean entries as the oborQRAMInfoList XML root. FIELD access binds
 * the list field directly, so each entry is written as a repeated oborQRAMInfo element.
 */
package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "oborQRAMInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oborQRAMInfoListType")
public class WSOborQRAMInfoListBean {
    /**
     * Starts as null; nothing here creates an empty list.
     */
    private List<WSOborQRAMInfoBean> oborQRAMInfo;

    public List<WSOborQRAMInfoBean> getOborQRAMInfo() {
        return oborQRAMInfo;
    }

    public void setOborInfo(List<WSOborQRAMInfoBean> oborQRAMInfo) {
        this.oborQRAMInfo = oborQRAMInfo;
    }
}
