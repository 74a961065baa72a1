/*
 * Holds the JAXB root element kalendar in the stag-ws namespace, wrapping one list of
 * WSKalendarItemBean entries that JAXB binds through the field itself.
 */
package cz.zcu.stag.services.types.kalendar;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bean for the annual calendar.
 */
@XmlRootElement(name = "kalendar", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kalendarType")
public class WSKalendarBean {

    /**
     * List of all items of the annual calendar.
     */
    private List<WSKalendarItemBean> kalendarItem;

    /**
     * Returns the stored list reference, which stays null until it is set or unmarshalled.
     */
    public List<WSKalendarItemBean> getKalendarItem() {
        return kalendarItem;
    }

    public void setKalendarItem(List<WSKalendarItemBean> kalendarItem) {
        this.kalendarItem = kalendarItem;
    }
}
