/*
 * Adds fields on top of those inherited from WSPredmetInfoBean, bound as the XML type
 * predmetOboruFullInfoType and collected by WSPredmetOboruFullInfoListBean. JAXB maps this
 * subclass as an extension of the parent type, so the inherited elements are written before the
 * ones declared here. statut, doporucenyRocnik, doporucenySemestr, vyznamPredmetu, stplIdno and
 * blokIdno have the same names and types as in WSPredmetOboruBean. That class does not extend this
 * one or its parent, so a change to one set of fields must be repeated in the other by hand.
 */
package cz.zcu.stag.services.types.predmety.predmetyOboru;

import cz.zcu.stag.services.types.predmety.predmetInfo.WSPredmetInfoBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetOboruFullInfoType")
public class WSPredmetOboruFullInfoBean extends WSPredmetInfoBean {
    /**
     * Status předmětu
     */
    @XmlElement(required = true)
    protected String statut;

    /**
     * Doporučený ročník
     */
    @XmlElement(required = false)
    protected Integer doporucenyRocnik;

    /**
     * Doporučený semestr
     */
    @XmlElement(required = false)
    protected String doporucenySemestr;

    /**
     * Význam předmětu pro studijní obor
     */
    @XmlElement(required = false)
    protected String vyznamPredmetu;

    /**
     * This is the same optional Long pair as in WSPredmetOboruBean. A null value leaves its
     * element out of the output.
     */
    @XmlElement(required = false)
    protected Long stplIdno;

    @XmlElement(required = false)
    protected Long blokIdno;

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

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

    public Long getStplIdno() {
        return stplIdno;
    }

    public void setStplIdno(Long stplIdno) {
        this.stplIdno = stplIdno;
    }

    public Long getBlokIdno() {
        return blokIdno;
    }

    public void setBlokIdno(Long blokIdno) {
        this.blokIdno = blokIdno;
    }

    /**
     * The fields declared here are printed first, inside braces, followed by a space and then
     * whatever the parent's toString returns. This is the reverse of the XML element order.
     */
    @Override
    public String toString() {
        return "WSPredmetOboruFullInfoBean{" +
                "statut='" + statut + '\'' +
                ", doporucenyRocnik=" + doporucenyRocnik +
                ", doporucenySemestr='" + doporucenySemestr + '\'' +
                ", vyznamPredmetu='" + vyznamPredmetu + '\'' +
                ", stplIdno=" + stplIdno +
                ", blokIdno=" + blokIdno +
                "} " + super.toString();
    }
}
