package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java bean implementující WSDL typ {@code segmentInfoListType}.
 */
@XmlRootElement(name = "segmentInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "segmentInfoListType")
public class WSSegmentInfoListBean {
    /**
     * Each entry is written as a repeated segmentInfo element with no wrapper. A null or empty
     * list yields no child elements.
     */
    private List<WSSegmentInfoBean> segmentInfo;

    /**
     * Vrací hodnotu vlastnosti {@code segmentInfo}.
     *
     * @return seznam informací o segmentech
     */
    public List<WSSegmentInfoBean> getSegmentInfo() {
        // This returns the list reference as stored, or null if it was never set.
        return segmentInfo;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code segmentInfo}.
     *
     * @param value seznam informací o segmentech
     */
    public void setSegmentInfo(List<WSSegmentInfoBean> value) {
        this.segmentInfo = value;
    }
}
