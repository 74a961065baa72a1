/*
 * Carries a list of code-table items as the ciselnik root element and offers a linear lookup from
 * an item's key to its nazev.
 */
package cz.zcu.stag.services.types.ciselniky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ciselnik", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ciselnikType")
public class WSCiselnikBean {

    private List<WSCiselnikItemBean> ciselnikItem;

    public List<WSCiselnikItemBean> getCiselnikItem() {
        return ciselnikItem;
    }

    public void setCiselnikItem(List<WSCiselnikItemBean> ciselnikItem) {
        this.ciselnikItem = ciselnikItem;
    }

    /**
     * Najde a vrátí název záznamu v číselníku podle dodané hodnoty klíče.
     */
    public String getNazevForKey(String key) {
        // A null key or an unset list returns null at once; no match, including an empty list,
        // also ends in null, which looks the same as a match whose nazev is null.
        if (key == null || this.ciselnikItem == null) return null;
        for (WSCiselnikItemBean item : this.ciselnikItem) {
            // Calling equals on the key skips items whose key is null, and the first match wins,
            // so with items (A, Alfa) and (A, Beta) key A yields Alfa.
            if (key.equals(item.getKey())) {
                return item.getNazev();
            }
        }
        return null;
    }
}
