package cz.zcu.stag.services.types.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement( name="doktorandi", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "doktorandiType" )
public class WSDoktorandListBean {

    /**
     * Stays null until set, unmarshalled or first read through the getter, which creates an empty list.
     */
    protected List<WSDoktorandBean> doktorand;

    /**
     * Gets the value of the doktorand property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WSDoktorandBean }
     *
     *
     */
    public List<WSDoktorandBean> getDoktorand() {
        if (doktorand == null) {
            doktorand = new ArrayList<WSDoktorandBean>();
        }
        return doktorand;
    }

    /**
     * Sets the value of the doktorand property.
     *
     * @param doktorand allowed object is
     * {@link WSDoktorandBean }
     *
     */
    public void setDoktorand(List<WSDoktorandBean> doktorand) {
        // Stores the caller's list itself, so later changes to that list show up in this bean.
        this.doktorand = doktorand;
    }

}
