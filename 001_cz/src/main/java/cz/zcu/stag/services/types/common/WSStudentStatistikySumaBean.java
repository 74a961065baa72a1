/*
 * Holds a student's cumulative credit totals and overall grade average for serialization as the
 * studentStatistikySuma XML element. Values come either from the Map constructor, which reads one
 * database query row keyed by column name, or from the setters. The no-argument constructor leaves
 * every field null and is the one JAXB uses when unmarshalling. Numeric columns arrive as
 * BigDecimal and are stored as Double.
 */
package cz.zcu.stag.services.types.common;

import java.math.BigDecimal;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Obal pro studentovy soucet statistik.
 */
@XmlRootElement(name = "studentStatistikySuma", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentStatistikySumaType")
public class WSStudentStatistikySumaBean {

    /**
     * Each field is marked required in the generated XML schema, but nothing in this class stops
     * it from being null, for example after the no-argument constructor.
     */
    @XmlElement(required = true)
    protected String osCislo;

    @XmlElement(required = true)
    protected Double sumaKredityPlanovane;

    @XmlElement(required = true)
    protected Double sumaKredityDosazene;

    @XmlElement(required = true)
    protected Double sumaKredityUznane;

    @XmlElement(required = true)
    protected Double kredityCelkem;

    @XmlElement(required = true)
    protected Double prumerCelkovy;


    /**
     * Konstruktor.
     *
     * @param result Výsledek dotazu do databáze.
     */
    public WSStudentStatistikySumaBean(Map result) {
        // A null map skips every assignment, leaving all six fields null, the same as the
        // no-argument constructor.
        if (result != null) {
            this.osCislo = (String) result.get("os_cislo");
            // Each numeric column must be present, non-null and a BigDecimal. A missing or null
            // value throws NullPointerException on doubleValue(), and another number type throws
            // ClassCastException. The scale is dropped, so BigDecimal 1.50 becomes 1.5.
            this.sumaKredityPlanovane = ((BigDecimal) result.get("suma_plan")).doubleValue();
            this.sumaKredityDosazene = ((BigDecimal) result.get("suma_dos")).doubleValue();
            this.sumaKredityUznane = ((BigDecimal) result.get("suma_uzn")).doubleValue();
            this.kredityCelkem = ((BigDecimal) result.get("celk_kred")).doubleValue();
            this.prumerCelkovy = ((BigDecimal) result.get("celk_prum")).doubleValue();
        }
    }


    /**
     * Konstruktor.
     */
    public WSStudentStatistikySumaBean() {
    }


    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Double getSumaKredityPlanovane() {
        return sumaKredityPlanovane;
    }

    public void setSumaKredityPlanovane(Double sumaKredityPlanovane) {
        this.sumaKredityPlanovane = sumaKredityPlanovane;
    }

    public Double getSumaKredityDosazene() {
        return sumaKredityDosazene;
    }

    public void setSumaKredityDosazene(Double sumaKredityDosazene) {
        this.sumaKredityDosazene = sumaKredityDosazene;
    }

    public Double getSumaKredityUznane() {
        return sumaKredityUznane;
    }

    public void setSumaKredityUznane(Double sumaKredityUznane) {
        this.sumaKredityUznane = sumaKredityUznane;
    }

    public Double getKredityCelkem() {
        return kredityCelkem;
    }

    public void setKredityCelkem(Double kredityCelkem) {
        this.kredityCelkem = kredityCelkem;
    }

    public Double getPrumerCelkovy() {
        return prumerCelkovy;
    }

    public void setPrumerCelkovy(Double prumerCelkovy) {
        this.prumerCelkovy = prumerCelkovy;
    }


    @Override
    public String toString() {
        // Null fields print as the word null, so an object built with the no-argument constructor
        // shows every value as null.
        final StringBuilder sb = new StringBuilder("WSStudentStatistikySumaBean{");
        sb.append("osCislo='").append(osCislo).append('\'');
        sb.append(", sumaKredityPlanovane=").append(sumaKredityPlanovane);
        sb.append(", sumaKredityDosazene=").append(sumaKredityDosazene);
        sb.append(", sumaKredityUznane=").append(sumaKredityUznane);
        sb.append(", kredityCelkem=").append(kredityCelkem);
        sb.append(", prumerCelkovy=").append(prumerCelkovy);
        sb.append('}');
        return sb.toString();
    }
}
