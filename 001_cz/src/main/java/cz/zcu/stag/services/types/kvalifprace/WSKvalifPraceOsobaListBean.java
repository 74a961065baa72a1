/*
 * Wraps WSKvalifPraceOsobaBean entries as the root element kvalifikacniPraceOsobaList. Each entry
 * is written as a repeated kvalifikacniPraceOsoba element, because JAXB binds the field directly.
 */
package cz.zcu.stag.services.types.kvalifprace;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "kvalifikacniPraceOsobaList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kvalifikacniPraceOsobaListType")
public class WSKvalifPraceOsobaListBean {

    /**
     * This field stays null until it is set or unmarshalled, so callers should check it before
     * iterating.
     */
    private List<WSKvalifPraceOsobaBean> kvalifikacniPraceOsoba;

    public List<WSKvalifPraceOsobaBean> getKvalifikacniPraceOsoba() {
        return kvalifikacniPraceOsoba;
    }

    public void setKvalifikacniPraceOsoba(List<WSKvalifPraceOsobaBean> kvalifikacniPraceOsoba) {
        this.kvalifikacniPraceOsoba = kvalifikacniPraceOsoba;
    }
    
    
}
