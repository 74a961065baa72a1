/*
 * Wraps teacher records in one root element so JAXB can marshal a whole list at once.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Seznam ucitelu (WSOsobaUcitel).
 */
@XmlRootElement(name = "ucitelList", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelListType")
public class WSOsobaUcitelList {

    /**
     * Each entry becomes a repeated ucitel element directly under the root, with no wrapper
     * element. A null list gives an empty root.
     */
    @XmlElement(name = "ucitel")
    private List<WSOsobaUcitel> uciteleList;

    /**
     * JAXB needs this no-argument constructor to create the wrapper when unmarshalling.
     */
    public WSOsobaUcitelList() {
    }

    public WSOsobaUcitelList(List<WSOsobaUcitel> uciteleList) {
        this.uciteleList = uciteleList;
    }

    public List<WSOsobaUcitel> getUciteleList() {
        return uciteleList;
    }

    public void setUciteleList(List<WSOsobaUcitel> value) {
        this.uciteleList = value;
    }

}
