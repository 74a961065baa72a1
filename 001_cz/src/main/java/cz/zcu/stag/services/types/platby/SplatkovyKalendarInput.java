/*
 * Carries one request's input, bound from XML through JAXB field access. dokladIdno,
 * datumSplatnostiPrvniPlatby, castkaJednePlatby, pocetPlateb and perioda are declared required.
 * The date is converted by OnlyDateAdapter. Two optional Boolean flags are turned into the text
 * and integer forms returned by getSmiMenitStr and getZrusitExistujiciParovaniInt. Because only
 * fields are bound, those derived getters never appear in the XML.
 */
package cz.zcu.stag.services.types.platby;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "splatkovyKalendarInput", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "splatkovyKalendarInputType")
public class SplatkovyKalendarInput {
    /**
     * required=true marks the element as mandatory in a generated schema; JAXB does not reject a
     * document that lacks it unless schema validation is on, so the field can still be null.
     */
    @XmlElement(required = true)
    private Long dokladIdno;

    /**
     * Optional flag; when it is absent, getSmiMenitStr treats null the same as false.
     */
    private Boolean dokladJizNepujdeMenit;

    private String poznamka;

    /**
     * Converted by OnlyDateAdapter in both directions, so the XML form is decided by that adapter
     * rather than by JAXB's default Date handling.
     */
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumSplatnostiPrvniPlatby;

    @XmlElement(required = true)
    private Double castkaJednePlatby;

    @XmlElement(required = true)
    private Integer pocetPlateb;

    @XmlElement(required = true)
    private String perioda;

    private Boolean zrusitExistujiciParovani;

    public Long getDokladIdno() {
        return dokladIdno;
    }

    public void setDokladIdno(Long dokladIdno) {
        this.dokladIdno = dokladIdno;
    }

    public Boolean getDokladJizNepujdeMenit() {
        return dokladJizNepujdeMenit;
    }

    public void setDokladJizNepujdeMenit(Boolean dokladJizNepujdeMenit) {
        this.dokladJizNepujdeMenit = dokladJizNepujdeMenit;
    }

    /**
     * Inverts the flag into text: TRUE gives "N", while FALSE or a missing value gives "A".
     */
    public String getSmiMenitStr() {
        return Boolean.TRUE.equals(dokladJizNepujdeMenit) ? "N" : "A";
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public Date getDatumSplatnostiPrvniPlatby() {
        return datumSplatnostiPrvniPlatby;
    }

    public void setDatumSplatnostiPrvniPlatby(Date datumSplatnostiPrvniPlatby) {
        this.datumSplatnostiPrvniPlatby = datumSplatnostiPrvniPlatby;
    }

    public Double getCastkaJednePlatby() {
        return castkaJednePlatby;
    }

    public void setCastkaJednePlatby(Double castkaJednePlatby) {
        this.castkaJednePlatby = castkaJednePlatby;
    }

    public Integer getPocetPlateb() {
        return pocetPlateb;
    }

    public void setPocetPlateb(Integer pocetPlateb) {
        this.pocetPlateb = pocetPlateb;
    }

    public String getPerioda() {
        return perioda;
    }

    public void setPerioda(String perioda) {
        this.perioda = perioda;
    }

    public Boolean getZrusitExistujiciParovani() {
        return zrusitExistujiciParovani;
    }

    /**
     * Maps the optional flag to 1 for TRUE and 0 for FALSE or null, so a missing element behaves
     * like false.
     */
    public int getZrusitExistujiciParovaniInt() {
        return Boolean.TRUE.equals(zrusitExistujiciParovani) ? 1 : 0;
    }

    public void setZrusitExistujiciParovani(Boolean zrusitExistujiciParovani) {
        this.zrusitExistujiciParovani = zrusitExistujiciParovani;
    }

    @Override
    public String toString() {
        // Prints the date with Date.toString rather than through OnlyDateAdapter, so the log
        // format differs from the XML format.
        return "SplatkovyKalendarInput{" +
                "dokladIdno=" + dokladIdno +
                ", dokladJizNepujdeMenit=" + dokladJizNepujdeMenit +
                ", poznamka='" + poznamka + '\'' +
                ", datumSplatnostiPrvniPlatby=" + datumSplatnostiPrvniPlatby +
                ", castkaJednePlatby=" + castkaJednePlatby +
                ", pocetPlateb=" + pocetPlateb +
                ", perioda='" + perioda + '\'' +
                ", akceptovatOdlisneCastky=" + zrusitExistujiciParovani +
                '}';
    }
}
