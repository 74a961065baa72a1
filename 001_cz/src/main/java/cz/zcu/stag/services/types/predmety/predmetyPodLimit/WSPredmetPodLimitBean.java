/*
 * Holds one row of a predmetyPodLimit result, bound by field to the XML type predmetPodLimitType
 * and collected in WSPredmetPodLimitListBean. It carries several text fields plus two optional
 * Integer counts. The accessors are plain pass-throughs with no validation. Null, even for
 * required elements, is accepted and simply left out of the marshalled XML.
 */
package cz.zcu.stag.services.types.predmety.predmetyPodLimit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetPodLimitType")
public class WSPredmetPodLimitBean {

    @XmlElement(required = true)
    protected String fakulta;

    @XmlElement(required = true)
    protected String katedra;

    @XmlElement(required = true)
    protected String zkratka;

    @XmlElement(required = true)
    protected String rokVarianty;

    /**
     * semestrVyuky is optional, unlike rokVarianty. It may be null, and then no element is
     * written.
     */
    @XmlElement(required = false)
    protected String semestrVyuky;

    @XmlElement(required = true)
    protected String nazev;

    /**
     * stanoveneMinimum and zapsanychStudentu are separate Integers, and either can be null on its
     * own. Code that compares them, for example 12 against 15, must check both for null first, or
     * the unboxing throws NullPointerException.
     */
    @XmlElement(required = false)
    protected Integer stanoveneMinimum;

    @XmlElement(required = false)
    protected Integer zapsanychStudentu;

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getSemestrVyuky() {
        return semestrVyuky;
    }

    public void setSemestrVyuky(String semestrVyuky) {
        this.semestrVyuky = semestrVyuky;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Integer getStanoveneMinimum() {
        return stanoveneMinimum;
    }

    public void setStanoveneMinimum(Integer stanoveneMinimum) {
        this.stanoveneMinimum = stanoveneMinimum;
    }

    public Integer getZapsanychStudentu() {
        return zapsanychStudentu;
    }

    public void setZapsanychStudentu(Integer zapsanychStudentu) {
        this.zapsanychStudentu = zapsanychStudentu;
    }

    /**
     * String fields are printed quoted and the two counts bare. A row without counts therefore
     * ends in stanoveneMinimum=null, zapsanychStudentu=null}.
     */
    @Override
    public String toString() {
        return "WSPredmetPodLimitBean{" +
                "katedra='" + katedra + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", semestrVyuky='" + semestrVyuky + '\'' +
                ", nazev='" + nazev + '\'' +
                ", stanoveneMinimum=" + stanoveneMinimum +
                ", zapsanychStudentu=" + zapsanychStudentu +
                '}';
    }
}
