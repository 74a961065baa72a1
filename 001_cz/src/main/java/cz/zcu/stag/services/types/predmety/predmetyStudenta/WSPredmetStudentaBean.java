/*
 * Holds one subject row for a student as a nested JAXB type, bound directly through its fields,
 * each written as an element named after the field. It has no root element annotation, so it is
 * written only inside a container such as the predmetyStudenta list bean.
 */
package cz.zcu.stag.services.types.predmety.predmetyStudenta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetStudentaType")
public class WSPredmetStudentaBean {

    @XmlElement(required = true)
    protected String zkratka;

    @XmlElement(required = true)
    protected String nazev;

    @XmlElement(required = true)
    protected String katedra;

    @XmlElement(required = true)
    protected String rok;

    /**
     * Primitive, so it is always written and reads 0 when never set, unlike the String fields,
     * which are left out of the XML while null.
     */
    @XmlElement(required = true)
    protected int kredity;

    /**
     * Not marked required, but field access still maps it, and the schema lets it be absent.
     */
    protected String uznano;

    protected String statut;


    public WSPredmetStudentaBean() {
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public int getKredity() {
        return kredity;
    }

    public void setKredity(int kredity) {
        this.kredity = kredity;
    }

    public String getUznano() {
        return uznano;
    }

    public void setUznano(String uznano) {
        this.uznano = uznano;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    /**
     * Null fields print as the text null, so zkratka unset and kredity 5 give zkratka='null' and
     * kredity=5.
     */
    @Override
    public String toString() {
        return "WSPredmetStudentaBean{" +
                "zkratka='" + zkratka + '\'' +
                ", nazev='" + nazev + '\'' +
                ", katedra='" + katedra + '\'' +
                ", rok='" + rok + '\'' +
                ", kredity=" + kredity +
                ", uznano='" + uznano + '\'' +
                ", statut='" + statut + '\'' +
                '}';
    }
}
