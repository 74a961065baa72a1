package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java bean implementující WSDL typ {@code programInfoListType}.
 */
@XmlRootElement(name = "programInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "programInfoListType")
public class WSProgramInfoListBean {
    /**
     * Each bean in the list becomes a separate programInfo element with no enclosing wrapper. A
     * null or empty list leaves the root element without children.
     */
    private List<WSProgramInfoBean> programInfo;

    /**
     * Vrací hodnotu vlastnosti {@code programInfo}.
     *
     * @return seznam informací o programech
     */
    public List<WSProgramInfoBean> getProgramInfo() {
        // This returns the same list reference that was set, or null if nothing was set. Edits
        // made through it change this bean.
        return programInfo;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code programInfo}.
     *
     * @param value seznam informací o programech
     */
    public void setProgramInfo(List<WSProgramInfoBean> value) {
        this.programInfo = value;
    }
}
