/*
 * Holds one row of five values, fakulta, nakonecPrijat, vysledekZapisu, ok and the count
 * pocetPripadu, written as the prVysledkyKody root element or nested in a list. It shares fakulta,
 * nakonecPrijat and pocetPripadu with WSPrKody but does not extend it, so the two XML types are
 * unrelated.
 */
package cz.zcu.stag.services.types.prijimacky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "prVysledkyKody",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prVysledkyKodyType")
public class WSPrVysledkyKody {

    private String fakulta;
    private String nakonecPrijat;
    private String vysledekZapisu;
    private String ok;
    /**
     * Integer, so an unset count is omitted rather than written as 0.
     */
    private Integer pocetPripadu;

    public WSPrVysledkyKody() {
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

    public String getVysledekZapisu() {
        return vysledekZapisu;
    }

    public void setVysledekZapisu(String vysledekZapisu) {
        this.vysledekZapisu = vysledekZapisu;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public Integer getPocetPripadu() {
        return pocetPripadu;
    }

    public void setPocetPripadu(Integer pocetPripadu) {
        this.pocetPripadu = pocetPripadu;
    }
}
