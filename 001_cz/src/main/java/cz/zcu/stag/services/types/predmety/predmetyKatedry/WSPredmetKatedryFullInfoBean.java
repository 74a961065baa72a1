/*
 * Extends WSPredmetInfoBean with the department-listing extras for the predmetyKatedryFullInfo
 * list: semestr, a student count and two triples of counters. All eight added fields are optional
 * and pass through their accessors unchanged, while JAXB binds them directly from the fields.
 */
package cz.zcu.stag.services.types.predmety.predmetyKatedry;

import cz.zcu.stag.services.types.predmety.predmetInfo.WSPredmetInfoBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetKatedryFullInfoType")
public class WSPredmetKatedryFullInfoBean extends WSPredmetInfoBean {

    @XmlElement(required = false)
    protected String semestr;
    /**
     * Null means the value was not supplied, and the element is left out of the XML; unboxing it
     * to int would throw.
     */
    @XmlElement(required = false)
    protected Integer pocetStudentu;
    @XmlElement(required = false)
    protected Integer aMax;
    @XmlElement(required = false)
    protected Integer bMax;
    @XmlElement(required = false)
    protected Integer cMax;
    @XmlElement(required = false)
    protected Integer aSkut;
    @XmlElement(required = false)
    protected Integer bSkut;
    @XmlElement(required = false)
    protected Integer cSkut;

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public Integer getPocetStudentu() {
        return pocetStudentu;
    }

    public void setPocetStudentu(Integer pocetStudentu) {
        this.pocetStudentu = pocetStudentu;
    }

    public Integer getaMax() {
        return aMax;
    }

    public void setaMax(Integer aMax) {
        this.aMax = aMax;
    }

    public Integer getbMax() {
        return bMax;
    }

    public void setbMax(Integer bMax) {
        this.bMax = bMax;
    }

    public Integer getcMax() {
        return cMax;
    }

    public void setcMax(Integer cMax) {
        this.cMax = cMax;
    }

    public Integer getaSkut() {
        return aSkut;
    }

    public void setaSkut(Integer aSkut) {
        this.aSkut = aSkut;
    }

    public Integer getbSkut() {
        return bSkut;
    }

    public void setbSkut(Integer bSkut) {
        this.bSkut = bSkut;
    }

    public Integer getcSkut() {
        return cSkut;
    }

    public void setcSkut(Integer cSkut) {
        this.cSkut = cSkut;
    }

    @Override
    public String toString() {
        // semestr is not printed; the seven Integer fields come first, followed by the parent's
        // toString after the closing brace.
        return "WSPredmetKatedryFullInfoBean{" +
                "pocetStudentu=" + pocetStudentu +
                ", aMax=" + aMax +
                ", bMax=" + bMax +
                ", cMax=" + cMax +
                ", aSkut=" + aSkut +
                ", bSkut=" + bSkut +
                ", cSkut=" + cSkut +
                "} " + super.toString();
    }
}
