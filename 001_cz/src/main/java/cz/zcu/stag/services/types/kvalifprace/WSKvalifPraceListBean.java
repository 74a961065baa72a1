/*
 * Wraps a list of WSKvalifPraceBean records as the root element kvalifikacniPraceList. Because
 * JAXB reads the field directly, each list item becomes one repeated kvalifikacniPrace element.
 */
package cz.zcu.stag.services.types.kvalifprace;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "kvalifikacniPraceList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kvalifikacniPraceListType")
public class WSKvalifPraceListBean {

    /**
     * This field is not initialised, so getKvalifikacniPrace returns null until it is set or
     * filled during unmarshalling.
     */
    private List<WSKvalifPraceBean> kvalifikacniPrace;

    public List<WSKvalifPraceBean> getKvalifikacniPrace() {
        return kvalifikacniPrace;
    }

    public void setKvalifikacniPrace(List<WSKvalifPraceBean> kvalifikacniPrace) {
        this.kvalifikacniPrace = kvalifikacniPrace;
    }
    
}
