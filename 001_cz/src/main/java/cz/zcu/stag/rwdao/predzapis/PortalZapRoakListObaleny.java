/*
 * Wraps a PortalZapRoakList so it can be marshalled to XML under its own root element in the
 * stag-ws namespace, since the list class carries no root-element annotation. With field access,
 * the single list field is the content that gets written.
 */
package cz.zcu.stag.rwdao.predzapis;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Třída slouží k reprezentaci obaleného seznamu roaků pro export do XML.
 */
@XmlRootElement(name="zapisPredmetRoakceInfoList", namespace="http://stag-ws.zcu.cz/")
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType(name="zapisPredmetRoakceInfoListType")
public class PortalZapRoakListObaleny {

    // Null when the object is built with the no-arg constructor, which JAXB uses when
    // unmarshalling.
    private PortalZapRoakList zapisPredmetRoakceInfo;


    public PortalZapRoakListObaleny() {
    }

    public PortalZapRoakListObaleny(PortalZapRoakList zapisPredmetRoakceInfo) {
        this.zapisPredmetRoakceInfo = zapisPredmetRoakceInfo;
    }


    public PortalZapRoakList getZapisPredmetRoakceInfo() {
        return zapisPredmetRoakceInfo;
    }

    public void setZapisPredmetRoakceInfo(PortalZapRoakList zapisPredmetRoakceInfo) {
        this.zapisPredmetRoakceInfo = zapisPredmetRoakceInfo;
    }
}
