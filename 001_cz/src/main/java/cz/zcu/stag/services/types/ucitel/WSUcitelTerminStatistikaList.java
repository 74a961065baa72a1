/*
 * Wraps a list of WSUcitelTerminStatistika rows so that JAXB can marshal them under one
 * ucitelTerminStatistikaList root element. With field access and no @XmlElement, each entry comes
 * out as an element named item, after the field.
 */
package cz.zcu.stag.services.types.ucitel;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelTerminStatistikaList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelTerminStatistikaListType")
public class WSUcitelTerminStatistikaList {

    private List<WSUcitelTerminStatistika> item;

    public WSUcitelTerminStatistikaList() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * when the wrapper is marshalled.
     */
    public WSUcitelTerminStatistikaList(List<WSUcitelTerminStatistika> item) {
        this.item = item;
    }

    /**
     * @return the item
     */
    public List<WSUcitelTerminStatistika> getItem() {
        return item;
    }

    /**
     * @param item the item to set
     */
    public void setItem(List<WSUcitelTerminStatistika> item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "WSUcitelTerminStatistikaList{" + "item=" + item + '}';
    }


}
