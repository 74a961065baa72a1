/*
 * Carries a list of WSPrijezdBean records under a "prijezdList" root element, and JAXB writes each
 * entry as a "prijezd" element because it reads the field directly.
 */
package cz.zcu.stag.services.types.ects;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * WS list class for ects prijezd webservices
 */
@XmlRootElement(name = "prijezdList", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijezdListType")
public class WSPrijezdListBean {

    protected List<WSPrijezdBean> prijezd;

    /**
     * JAXB needs this for unmarshalling, and prijezd stays null until it is set, so readers must
     * handle null.
     */
    public WSPrijezdListBean() {
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public WSPrijezdListBean(List<WSPrijezdBean> prijezd) {
        this.prijezd = prijezd;
    }

    public List<WSPrijezdBean> getPrijezd() {
        return prijezd;
    }

    public void setPrijezd(List<WSPrijezdBean> prijezd) {
        this.prijezd = prijezd;
    }
}
