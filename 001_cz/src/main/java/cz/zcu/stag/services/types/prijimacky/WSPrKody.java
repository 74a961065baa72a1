/*
 * Holds one row of admission decision codes per faculty, with a count, as the prKody root element
 * or nested inside a list. Every field is a plain private field mapped by field access, so the
 * order of getters and setters has no effect on the XML. No propOrder is given, so element order
 * is left to the JAXB implementation. Null fields, pocetPripadu among them, are left out of the
 * output.
 */
package cz.zcu.stag.services.types.prijimacky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "prKody",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prKodyType")
public class WSPrKody {

    /**
     * No field is annotated, yet field access maps each one, private or not, to an element of the
     * same name.
     */
    private String fakulta;
    private String nakonecPrijat;
    private String nakonecPrijatText;
    private String rozhodnutiKomise;
    private String prijatKomise;
    private String rozhodnutiDekana;
    private String prijatDekan;
    private String rozhodnutiRektora;
    private String prijatRektor;
    /**
     * Integer, so a missing count stays null rather than 0.
     */
    private Integer pocetPripadu;

    /**
     * JAXB needs this no-argument constructor to create the object when reading XML, and
     * WSPrKodyObory relies on it through its own constructor.
     */
    public WSPrKody() {
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getNakonecPrijat() {
        return nakonecPrijat;
    }

    public void setNakonecPrijat(String nakonecPrijat) {
        this.nakonecPrijat = nakonecPrijat;
    }

    public String getNakonecPrijatText() {
        return nakonecPrijatText;
    }

    public void setNakonecPrijatText(String nakonecPrijatText) {
        this.nakonecPrijatText = nakonecPrijatText;
    }

    public String getRozhodnutiKomise() {
        return rozhodnutiKomise;
    }

    public void setRozhodnutiKomise(String rozhodnutiKomise) {
        this.rozhodnutiKomise = rozhodnutiKomise;
    }

    public String getRozhodnutiDekana() {
        return rozhodnutiDekana;
    }

    public void setRozhodnutiDekana(String rozhodnutiDekana) {
        this.rozhodnutiDekana = rozhodnutiDekana;
    }

    public String getRozhodnutiRektora() {
        return rozhodnutiRektora;
    }

    public void setRozhodnutiRektora(String rozhodnutiRektora) {
        this.rozhodnutiRektora = rozhodnutiRektora;
    }

    public Integer getPocetPripadu() {
        return pocetPripadu;
    }

    public void setPocetPripadu(Integer pocetPripadu) {
        this.pocetPripadu = pocetPripadu;
    }

    /**
     * These accessors sit apart from their fields but behave the same, and the XML mapping does
     * not go through them.
     */
    public String getPrijatKomise() {
        return prijatKomise;
    }

    public void setPrijatKomise(String prijatKomise) {
        this.prijatKomise = prijatKomise;
    }

    public String getPrijatDekan() {
        return prijatDekan;
    }

    public void setPrijatDekan(String prijatDekan) {
        this.prijatDekan = prijatDekan;
    }

    public String getPrijatRektor() {
        return prijatRektor;
    }

    public void setPrijatRektor(String prijatRektor) {
        this.prijatRektor = prijatRektor;
    }
}
