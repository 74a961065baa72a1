/*
 * Filter criteria marshalled by JAXB as the jisOsobaChanges element, adding a person id to the
 * fields inherited from WSWhere.
 */
package cz.zcu.stag.services.types.cro;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="jisOsobaChanges", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jisOsobaChangesType")
public class WSJisWhere extends WSWhere {

    //ID osoby
    private Long osoId;

    public Long getOsoId() {
        return osoId;
    }

    public void setOsoId(Long osoId) {
        this.osoId = osoId;
    }

    /**
     * True only when the inherited idExterni and rodCislo both count as empty for HelperFunctions
     * and osoId is null; an osoId of 0 still makes the filter non-empty.
     */
    @Override
    public boolean isEmpty() {
        return HelperFunctions.isEmpty(idExterni) &&
                HelperFunctions.isEmpty(rodCislo) &&
                osoId == null;
    }

}
