/*
 * Carries one subject record for the predmetyBlokuFullInfo list, made of the fields of
 * WSPredmetInfoBean plus three optional values, and bound to XML by JAXB through field access.
 * Callers fill it through the setters, while JAXB reads and writes the fields directly, so the
 * accessors hold no logic.
 */
package cz.zcu.stag.services.types.predmety.predmetyBloku;

import cz.zcu.stag.services.types.predmety.predmetInfo.WSPredmetInfoBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetBlokuFullInfoType")
public class WSPredmetBlokuFullInfoBean extends WSPredmetInfoBean {

    /**
     * This is a nullable, optional element: if it is left null, it is omitted from the marshalled
     * XML, and unboxing it into an int would throw.
     */
    @XmlElement(required = false)
    protected Integer doporucenyRocnik;
    @XmlElement(required = false)
    protected String doporucenySemestr;
    @XmlElement(required = false)
    protected String vyznamPredmetu;

    public Integer getDoporucenyRocnik() {
        return doporucenyRocnik;
    }

    public void setDoporucenyRocnik(Integer doporucenyRocnik) {
        this.doporucenyRocnik = doporucenyRocnik;
    }

    public String getDoporucenySemestr() {
        return doporucenySemestr;
    }

    public void setDoporucenySemestr(String doporucenySemestr) {
        this.doporucenySemestr = doporucenySemestr;
    }

    public String getVyznamPredmetu() {
        return vyznamPredmetu;
    }

    public void setVyznamPredmetu(String vyznamPredmetu) {
        this.vyznamPredmetu = vyznamPredmetu;
    }

    @Override
    public String toString() {
        // Prints this class's three fields first, then appends the superclass's own toString after
        // the closing brace.
        return "WSPredmetBlokuFullInfoBean{" +
                "doporucenyRocnik=" + doporucenyRocnik +
                ", doporucenySemestr='" + doporucenySemestr + '\'' +
                ", vyznamPredmetu='" + vyznamPredmetu + '\'' +
                "} " + super.toString();
    }
}
