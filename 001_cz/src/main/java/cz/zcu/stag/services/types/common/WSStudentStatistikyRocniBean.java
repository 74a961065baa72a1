package cz.zcu.stag.services.types.common;

import java.math.BigDecimal;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Obal pro studentovy roční statitstiky.
 */
@XmlRootElement(name = "studentStatistikyRocni", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentStatistikyRocniType")
public class WSStudentStatistikyRocniBean {

    /**
     * required=true only shapes the schema. The Map constructor and setters can still leave every
     * field null.
     */
    @XmlElement(required = true)
    protected String osCislo;

    /**
     * This field is private, unlike the others, so subclasses must use the accessors. FIELD access
     * still marshals it.
     */
    @XmlElement(required = true)
    private String rokPlatnosti;

    @XmlElement(required = true)
    protected Double sumaKredityVykazaneRocni;

    @XmlElement(required = true)
    protected Double sumaKredityZapsaneRocni;

    @XmlElement(required = true)
    protected Double sumaKredityUnblRocni;

    @XmlElement(required = true)
    protected Double sumaKredityUznaneRocni;

    @XmlElement(required = true)
    protected Double kredityPlanovaneRocni;

    @XmlElement(required = true)
    protected Double prumerRocni;


    /**
     * Konstruktor.
     *
     * @param result Výsledek dotazu do databáze
     */
    public WSStudentStatistikyRocniBean(Map result) {
        // A null map leaves every field null, the same as the no-arg constructor.
        if (result != null) {
            // Both columns are cast to String. A SQL NULL stays null, but any other column type
            // throws ClassCastException.
            this.osCislo = (String) result.get("os_cislo");
            this.rokPlatnosti = (String) result.get("rok_platnosti");
            // Every sum column must be a non-null BigDecimal. A missing key or SQL NULL throws
            // NullPointerException, another numeric type throws ClassCastException, and
            // construction aborts. doubleValue may round digits beyond double precision.
            this.sumaKredityVykazaneRocni = ((BigDecimal) result.get("suma_vyk_rok")).doubleValue();
            this.sumaKredityZapsaneRocni = ((BigDecimal) result.get("suma_zaps_rok")).doubleValue();
            this.sumaKredityUnblRocni = ((BigDecimal) result.get("suma_unbl_rok")).doubleValue();
            this.sumaKredityUznaneRocni = ((BigDecimal) result.get("suma_uzn_rok")).doubleValue();
            this.kredityPlanovaneRocni = ((BigDecimal) result.get("kredity_plan_rok")).doubleValue();
            this.prumerRocni = ((BigDecimal) result.get("prumer_rok")).doubleValue();
        }
    }


    /**
     * Konstruktor.
     */
    public WSStudentStatistikyRocniBean() {
    }


    /**
     * @return os. číslo studenta.
     */
    public String getOsCislo() {
        return osCislo;
    }

    /**
     * Nastaví os. číslo studenta.
     *
     * @param osCislo os. číslo studenta.
     */
    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    /**
     * @return rok platnosti.
     */
    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    /**
     * Nastaví rok platnosti.
     *
     * @param rokPlatnosti
     */
    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    /**
     * @return celkový počet úspěšně absolvovaných kreditů v termínech konaných v aktuálním akademickém roce.
     */
    public Double getSumaKredityVykazaneRocni() {
        return sumaKredityVykazaneRocni;
    }

    /**
     * Nastaví celkový počet úspěšně absolvovaných kreditů v termínech konaných v aktuálním akademickém roce.
     *
     * @param sumaKredityVykazaneRocni
     */
    public void setSumaKredityVykazaneRocni(Double sumaKredityVykazaneRocni) {
        this.sumaKredityVykazaneRocni = sumaKredityVykazaneRocni;
    }

    /**
     * @return celkový počet ročně zapsaných kreditů
     */
    public Double getSumaKredityZapsaneRocni() {
        return sumaKredityZapsaneRocni;
    }

    /**
     * Nastaví celkový počet ročně zapsaných kreditů
     *
     * @param sumaKredityZapsaneRocni
     */
    public void setSumaKredityZapsaneRocni(Double sumaKredityZapsaneRocni) {
        this.sumaKredityZapsaneRocni = sumaKredityZapsaneRocni;
    }

    /**
     * @return celkový počet ročně neblokovaných kreditů
     */
    public Double getSumaKredityUnblRocni() {
        return sumaKredityUnblRocni;
    }

    /**
     * Nastaví celkový počet ročně neblokovaných kreditů
     *
     * @param sumaKredityUnblRocni
     */
    public void setSumaKredityUnblRocni(Double sumaKredityUnblRocni) {
        this.sumaKredityUnblRocni = sumaKredityUnblRocni;
    }

    /**
     * @return celkový počet ročně uznaných kreditů
     */
    public Double getSumaKredityUznaneRocni() {
        return sumaKredityUznaneRocni;
    }

    /**
     * Nastaví celkový počet ročně uznaných kreditů
     *
     * @param sumaKredityUznaneRocni
     */
    public void setSumaKredityUznaneRocni(Double sumaKredityUznaneRocni) {
        this.sumaKredityUznaneRocni = sumaKredityUznaneRocni;
    }

    /**
     * @return  celkový počet v aktuálním roce plánovaných kreditů
     */
    public Double getKredityPlanovaneRocni() {
        return kredityPlanovaneRocni;
    }

    /**
     * Nastaví celkový počet v aktuálním roce plánovaných kreditů
     *
     * @param kredityPlanovaneRocni
     */
    public void setKredityPlanovaneRocni(Double kredityPlanovaneRocni) {
        this.kredityPlanovaneRocni = kredityPlanovaneRocni;
    }

    /**
     * @return roční průměr
     */
    public Double getPrumerRocni() {
        return prumerRocni;
    }

    /**
     * Nastaví roční průměr
     *
     * @param prumerRocni
     */
    public void setPrumerRocni(Double prumerRocni) {
        this.prumerRocni = prumerRocni;
    }

    @Override
    public String toString() {
        // Only the two String fields are quoted. Null numbers print as plain null.
        final StringBuilder sb = new StringBuilder("WSStudentStatistikyRocniBean{");
        sb.append("osCislo='").append(osCislo).append('\'');
        sb.append(", rokPlatnosti='").append(rokPlatnosti).append('\'');
        sb.append(", sumaKredityVykazaneRocni=").append(sumaKredityVykazaneRocni);
        sb.append(", sumaKredityZapsaneRocni=").append(sumaKredityZapsaneRocni);
        sb.append(", sumaKredityUnblRocni=").append(sumaKredityUnblRocni);
        sb.append(", sumaKredityUznaneRocni=").append(sumaKredityUznaneRocni);
        sb.append(", kredityPlanovaneRocni=").append(kredityPlanovaneRocni);
        sb.append(", prumerRocni=").append(prumerRocni);
        sb.append('}');
        return sb.toString();
    }
}
