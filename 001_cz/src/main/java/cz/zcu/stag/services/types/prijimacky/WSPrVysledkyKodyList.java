/*
 * Root element prVysledkyKodyList holding result-code rows, with each list item written as a
 * repeated vysledekKod element.
 */
package cz.zcu.stag.services.types.prijimacky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "prVysledkyKodyList",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prVysledkyKodyListType")

public class WSPrVysledkyKodyList {

    private List<WSPrVysledkyKody> vysledekKod;

    public WSPrVysledkyKodyList() {
    }

    public List<WSPrVysledkyKody> getVysledekKod() {
        return vysledekKod;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes before marshalling show in the
     * output, and null writes an empty root.
     */
    public void setVysledekKod(List<WSPrVysledkyKody> vysledekKod) {
        this.vysledekKod = vysledekKod;
    }
}
