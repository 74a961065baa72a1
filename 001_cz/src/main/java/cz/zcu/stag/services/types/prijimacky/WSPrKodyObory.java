/*
 * Extends the code row with study program and field identifiers and labels. JAXB maps it as a type
 * derived from prKodyType, so the inherited faculty, decision and count elements are written
 * before the fields added here. It is also its own root element, prKodyObory, so it can be written
 * alone.
 */
package cz.zcu.stag.services.types.prijimacky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "prKodyObory",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prKodyOboryType")
public class WSPrKodyObory extends WSPrKody {

    /**
     * Long identifiers stay null when unknown and are then omitted, rather than written as 0.
     */
    private Long stprIdno;
    private Long oborIdno;
    private Long kombIdno;
    private String programNazev;
    private String forma;
    private String typ;
    private String oborKomb;
    private String cisOboru;

    public WSPrKodyObory() {
    }

    public Long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public String getProgramNazev() {
        return programNazev;
    }

    public void setProgramNazev(String programNazev) {
        this.programNazev = programNazev;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getOborKomb() {
        return oborKomb;
    }

    public void setOborKomb(String oborKomb) {
        this.oborKomb = oborKomb;
    }

    public String getCisOboru() {
        return cisOboru;
    }

    public void setCisOboru(String cisOboru) {
        this.cisOboru = cisOboru;
    }
}
