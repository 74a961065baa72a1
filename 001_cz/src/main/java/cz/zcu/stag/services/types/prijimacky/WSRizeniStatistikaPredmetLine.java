/*
 * Holds the results for one subject as a field-mapped JAXB bean, written as a repeated predmet
 * element inside WSRizeniStatistikaPredmety. It carries one Long id, three strings, three further
 * Long values and eleven Double values. All of these are nullable wrappers, so a missing value is
 * omitted from the XML rather than defaulted. The class only stores what it is given and does no
 * calculation.
 */
package cz.zcu.stag.services.types.prijimacky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "rizeniStatistikaPredmetLine", namespace="http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rizeniStatistikaPredmetLineType")
public class WSRizeniStatistikaPredmetLine {

    /**
     * Declared first even though its accessors are the last methods in the class; binding follows
     * the field, not where its getter and setter sit.
     */
    private Long predmetIdno;
    private String predmet;
    private String forma;
    private String variantaPredmetu;
    private Long zucastnenychUchazecu;
    /**
     * nejlepsiMoznyVysledek and nejlepsiDosazenyVysledek are independent fields, and the class
     * sets no bound between them.
     */
    private Long nejlepsiMoznyVysledek;
    private Long nejlepsiDosazenyVysledek;
    
    /**
     * These are Doubles rather than Longs, so JAXB writes them in xs:double form, and a null is
     * simply left out.
     */
    private Double prumernyVysledek;
    private Double smerodatnaOdchylka;
    /**
     * decil1 to decil9 are nine separate fields, not an array. Adding or removing one means a new
     * field plus accessors and a change to the XML. Nothing checks that the values rise from 1 to
     * 9.
     */
    private Double decil1;
    private Double decil2;
    private Double decil3;
    private Double decil4;
    private Double decil5;
    private Double decil6;
    private Double decil7;
    private Double decil8;
    private Double decil9;
    
    
    /**
     * Plain accessors: values, including null, pass through unchanged.
     */
    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }
    
    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getVariantaPredmetu() {
        return variantaPredmetu;
    }

    public void setVariantaPredmetu(String variantaPredmetu) {
        this.variantaPredmetu = variantaPredmetu;
    }

    public Long getZucastnenychUchazecu() {
        return zucastnenychUchazecu;
    }

    public void setZucastnenychUchazecu(Long zucastnenychUchazecu) {
        this.zucastnenychUchazecu = zucastnenychUchazecu;
    }

    public Long getNejlepsiMoznyVysledek() {
        return nejlepsiMoznyVysledek;
    }

    public void setNejlepsiMoznyVysledek(Long nejlepsiMoznyVysledek) {
        this.nejlepsiMoznyVysledek = nejlepsiMoznyVysledek;
    }

    public Long getNejlepsiDosazenyVysledek() {
        return nejlepsiDosazenyVysledek;
    }

    public void setNejlepsiDosazenyVysledek(Long nejlepsiDosazenyVysledek) {
        this.nejlepsiDosazenyVysledek = nejlepsiDosazenyVysledek;
    }

    public Double getPrumernyVysledek() {
        return prumernyVysledek;
    }

    public void setPrumernyVysledek(Double prumernyVysledek) {
        this.prumernyVysledek = prumernyVysledek;
    }

    public Double getSmerodatnaOdchylka() {
        return smerodatnaOdchylka;
    }

    public void setSmerodatnaOdchylka(Double smerodatnaOdchylka) {
        this.smerodatnaOdchylka = smerodatnaOdchylka;
    }

    public Double getDecil1() {
        return decil1;
    }

    public void setDecil1(Double decil1) {
        this.decil1 = decil1;
    }

    public Double getDecil2() {
        return decil2;
    }

    public void setDecil2(Double decil2) {
        this.decil2 = decil2;
    }

    public Double getDecil3() {
        return decil3;
    }

    public void setDecil3(Double decil3) {
        this.decil3 = decil3;
    }

    public Double getDecil4() {
        return decil4;
    }

    public void setDecil4(Double decil4) {
        this.decil4 = decil4;
    }

    public Double getDecil5() {
        return decil5;
    }

    public void setDecil5(Double decil5) {
        this.decil5 = decil5;
    }

    public Double getDecil6() {
        return decil6;
    }

    public void setDecil6(Double decil6) {
        this.decil6 = decil6;
    }

    public Double getDecil7() {
        return decil7;
    }

    public void setDecil7(Double decil7) {
        this.decil7 = decil7;
    }

    public Double getDecil8() {
        return decil8;
    }

    public void setDecil8(Double decil8) {
        this.decil8 = decil8;
    }

    public Double getDecil9() {
        return decil9;
    }

    public void setDecil9(Double decil9) {
        this.decil9 = decil9;
    }

    public Long getPredmetIdno() {
        return predmetIdno;
    }

    public void setPredmetIdno(Long predmetIdno) {
        this.predmetIdno = predmetIdno;
    }


}
