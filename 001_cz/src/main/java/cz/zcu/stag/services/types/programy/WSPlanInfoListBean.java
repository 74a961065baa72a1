package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java bean implementující WSDL typ {@code planInfoListType}.
 */
@XmlRootElement(name = "planInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "planInfoListType")
public class WSPlanInfoListBean {
    private List<WSPlanInfoBean> planInfo;

    /**
     * Vrací hodnotu vlastnosti {@code planInfo}.
     *
     * @return seznam informací o plánech
     */
    public List<WSPlanInfoBean> getPlanInfo() {
        // This returns the stored list itself, not a copy, so it is null until set and changes
        // made through it affect this bean.
        return planInfo;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code planInfo}.
     *
     * @param value seznam informací o plánech
     */
    public void setPlanInfo(List<WSPlanInfoBean> value) {
        this.planInfo = value;
    }
}
