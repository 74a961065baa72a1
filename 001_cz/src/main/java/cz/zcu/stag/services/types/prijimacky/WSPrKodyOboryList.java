/*
 * Root element prKodyOboryList holding extended code rows as one repeated kod element per item,
 * each carrying both the inherited and the added fields.
 */
package cz.zcu.stag.services.types.prijimacky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "prKodyOboryList",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prKodyOboryListType")

public class WSPrKodyOboryList {

    private List<WSPrKodyObory> kod;

    public WSPrKodyOboryList() {
    }

    public List<WSPrKodyObory> getKod() {
        return kod;
    }

    /**
     * Keeps the passed list as is, and a null list writes an empty root.
     */
    public void setKod(List<WSPrKodyObory> kod) {
        this.kod = kod;
    }
}
