/*
 * Carries a list of personal-number strings as the osobniCisla element, one osCislo element per
 * entry.
 */
package cz.zcu.stag.services.types.student.osobnicisla;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Seznam osobnich cisel bean
 *
 */
@XmlRootElement(   name     = "osobniCisla",
                    namespace= "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osobniCislaType")
public class OsobniCislaListBean {

    /**
     * Unlike the extended list it has no initial value, so after the no-argument constructor
     * getOsCislo returns null until a list is set.
     */
    protected List<String> osCislo;

    public OsobniCislaListBean() {
    }

    public OsobniCislaListBean(List<String> osCislo) {
        this.osCislo = osCislo;
    }

    public List<String> getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(List<String> osCislo) {
        this.osCislo = osCislo;
    }
}
