/*
 * Collects UpolKvalifikacniPrace entries under a metadata root element in the library namespace,
 * one upolKvalifikaceniPrace element per entry.
 */
package cz.zcu.stag.services.types.upol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="metadata", namespace="http://stagservices.upol.cz/knihovna/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "upolKvalifikacniPraceListType", namespace="http://stagservices.upol.cz/knihovna/")
public class UpolKvalifikacniPraceList {

    /**
     * Starts as an empty list so callers can add to getUpolKvalifikaceniPrace() right after
     * construction. The setter swaps in the given list as is, including null.
     */
    @XmlElement
    private List<UpolKvalifikacniPrace> upolKvalifikaceniPrace = new ArrayList<UpolKvalifikacniPrace>();

    public UpolKvalifikacniPraceList() {
    }

    public List<UpolKvalifikacniPrace> getUpolKvalifikaceniPrace() {
        return upolKvalifikaceniPrace;
    }

    public void setUpolKvalifikaceniPrace(List<UpolKvalifikacniPrace> upolKvalifikaceniPrace) {
        this.upolKvalifikaceniPrace = upolKvalifikaceniPrace;
    }
}
