/*
 * JAXB transfer bean for one guaranteed programme, optionally with its field, where typ tells
 * which kind of guarantee the row is. Field access binds each protected field to an element of the
 * same name, and every element is optional. Programme data (stprIdno, kodProgramu, nazevProgramu)
 * and field data (oborIdno, nazevOboru, zkratkaOboru, cisloOboru, cisloSpecializace) sit side by
 * side in one flat structure.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Studijni program (a pripadne obor), jehoz garantem je ucitel; typ rozlisuje garanci programu a oboru.
 */
@XmlRootElement(name = "garantProgramObor2", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "garantProgramObor2Type")
public class WSGarantProgramOborBean2 {

    /**
     * Nothing in the bean ties typ to oborIdno; a row can hold any combination of the two.
     */
    @XmlElement(required = false)
    protected String typ;

    /**
     * Primitive long, so it can never be null. An absent element leaves it at 0, and it is always
     * written out, even when the value is 0.
     */
    @XmlElement(required = false)
    protected long stprIdno;

    /**
     * Boxed Long, unlike stprIdno, so it can be null; JAXB then omits the element instead of
     * writing a number.
     */
    @XmlElement(required = false)
    protected Long oborIdno;

    @XmlElement(required = false)
    protected String fakulta;

    @XmlElement(required = false)
    protected String nazevProgramu;

    @XmlElement(required = false)
    protected String kodProgramu;

    @XmlElement(required = false)
    protected String nazevOboru;

    @XmlElement(required = false)
    protected String zkratkaOboru;

    /**
     * The numbers cisloOboru and cisloSpecializace are Strings, so leading zeros and non-digit
     * codes pass through unchanged.
     */
    @XmlElement(required = false)
    protected String cisloOboru;

    @XmlElement(required = false)
    protected String cisloSpecializace;

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getNazevProgramu() {
        return nazevProgramu;
    }

    public void setNazevProgramu(String nazevProgramu) {
        this.nazevProgramu = nazevProgramu;
    }

    public String getKodProgramu() {
        return kodProgramu;
    }

    public void setKodProgramu(String kodProgramu) {
        this.kodProgramu = kodProgramu;
    }

    public String getNazevOboru() {
        return nazevOboru;
    }

    public void setNazevOboru(String nazevOboru) {
        this.nazevOboru = nazevOboru;
    }

    public String getZkratkaOboru() {
        return zkratkaOboru;
    }

    public void setZkratkaOboru(String zkratkaOboru) {
        this.zkratkaOboru = zkratkaOboru;
    }

    public String getCisloOboru() {
        return cisloOboru;
    }

    public void setCisloOboru(String cisloOboru) {
        this.cisloOboru = cisloOboru;
    }

    public String getCisloSpecializace() {
        return cisloSpecializace;
    }

    public void setCisloSpecializace(String cisloSpecializace) {
        this.cisloSpecializace = cisloSpecializace;
    }

    /**
     * Lists all ten fields unquoted. A null oborIdno prints as null, while an unset stprIdno
     * prints as 0.
     */
    @Override
    public String toString() {
        return "WSGarantProgramOborBean2{" +
                "typ=" + typ +
                ", stprIdno=" + stprIdno +
                ", oborIdno=" + oborIdno +
                ", fakulta=" + fakulta +
                ", nazevProgramu=" + nazevProgramu +
                ", kodProgramu=" + kodProgramu +
                ", nazevOboru=" + nazevOboru +
                ", zkratkaOboru=" + zkratkaOboru +
                ", cisloOboru=" + cisloOboru +
                ", cisloSpecializace=" + cisloSpecializace +
                "}";
    }
}
