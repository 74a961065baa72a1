/*
 * Carries one row of course results for a student as a JAXB-bound value object. Each field is a
 * plain slot that its setter fills and its getter returns, with no checks or derived values. The
 * class has no root element of its own, so it reaches XML only as an item inside
 * WSStudentPredmetyAbsolvovalListBean.
 */
package cz.zcu.stag.services.types.student.vypisPredmetu;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FIELD access makes JAXB read and write the protected fields directly. The XML element names
 * therefore come from the field names, so renaming a field renames its element even if the getter
 * and setter keep their names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class WSStudentPredmetyAbsolvovalBean {

    /**
     * required = true only marks the element as mandatory in a schema generated from this class.
     * Nothing here rejects a null, and a null field is left out when marshalled.
     */
    @XmlElement(required = true)
    protected String osCislo;
    @XmlElement(required = true)
    protected String semestr;
    @XmlElement(required = true)
    protected String rok;
    @XmlElement(required = true)
    protected String katedra;
    @XmlElement(required = true)
    protected String zkratka;
    /**
     * OnlyDateAdapter converts this date to and from text instead of JAXB's default date handling.
     * The three time-bearing dates in WSTerminBean use DateTimeAdapter instead.
     */
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datum;
    @XmlElement(required = true)
    protected String absolvoval;
    @XmlElement(required = true)
    protected String znamka;
    @XmlElement(required = true)
    protected String nazevPredmetu;
    /**
     * The count is a boxed Double, so an unset value stays null instead of becoming 0.0.
     */
    @XmlElement(required = true)
    protected Double pocetKreditu;
    
   public void setOsCislo(String value) {
       this.osCislo = value;
   }

   public String getOsCislo() {
       return osCislo;
   }   
   
    public void setSemestr(String value) {
        this.semestr = value;
    }

    public String getSemestr() {
        return semestr;
    }
    
    public void setRok(String value) {
        this.rok = value;
    }

    public String getRok() {
        return rok;
    }

    public void setKatedra(String value) {
        this.katedra = value;
    }

    public String getKatedra() {
        return katedra;
    }
    
    public void setZkratka(String value) {
        this.zkratka = value;
    }

    public String getZkratka() {
        return zkratka;
    }
    
    public void setDatum(Date value) {
        this.datum = value;
    }

    public Date getDatum() {
        return datum;
    }
    
    public void setAbsolvoval(String value) {
        this.absolvoval = value;
    }

    public String getAbsolvoval() {
        return absolvoval;
    }

    public String getZnamka() {
        return znamka;
    }

    public void setZnamka(String znamka) {
        this.znamka = znamka;
    }

    public String getNazevPredmetu() {
        return nazevPredmetu;
    }

    public void setNazevPredmetu(String nazevPredmetu) {
        this.nazevPredmetu = nazevPredmetu;
    }

    public Double getPocetKreditu() {
        return pocetKreditu;
    }

    public void setPocetKreditu(Double pocetKreditu) {
        this.pocetKreditu = pocetKreditu;
    }
}
