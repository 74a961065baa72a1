/*
 * Extends WSStudentPredmetuBean with a single omluven string and serializes as the studentTerminu
 * element. JAXB marshals the inherited properties first, followed by omluven.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentTerminu", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentTerminuType")
public class WSStudentTerminuBean
        extends WSStudentPredmetuBean {


    @XmlElement(required = true)
    protected String omluven;

    public String getOmluven() {
        return omluven;
    }

    public void setOmluven(String omluven) {
        this.omluven = omluven;
    }
}
