package cz.zcu.stag.services.types.cro;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * WS where class for ucitel webservices that extends {@link WSWhere}
 */
@XmlRootElement(name = "ucitelChanges", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelChangesType")
public class WSUcitelWhere extends WSWhere {

    /**
     * Teacher filter added to the inherited idExterni, rodCislo and date bounds.
     */
    protected Long ucitIdno;

    /**
     * Gets value of the ucitIdno property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getUcitIdno() {
        return ucitIdno;
    }

    /**
     * Sets value of the ucitIdno property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setUcitIdno(Long value) {
        this.ucitIdno = value;
    }

    /**
     * Check if object is empty
     *
     * @return true if object is empty
     */
    public boolean isEmpty() {
        // The from and to bounds are ignored here. A request with only a date range still counts
        // as empty when none of the three identifiers is given.
        return HelperFunctions.isEmpty(idExterni)
                && HelperFunctions.isEmpty(rodCislo)
                && ucitIdno == null;
    }
}
