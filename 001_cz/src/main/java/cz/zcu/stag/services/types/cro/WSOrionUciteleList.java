/*
 * Wraps a list of WSOrionUcitele beans so JAXB can marshal them under one orionUcitelList root
 * element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "orionUcitelList", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orionUcitelListType")
public class WSOrionUciteleList {

    /**
     * JAXB needs this constructor for unmarshalling; the list stays null until it is set.
     */
    public WSOrionUciteleList(){}

    public WSOrionUciteleList(List<WSOrionUcitele> orionUciteleList){
        this.orionUciteleList = orionUciteleList;
    }

    /**
     * Each entry is written as an orion_ucitele element. The given list is stored by reference, so
     * later changes by the caller show up when this object is marshalled.
     */
    @XmlElement(name = "orion_ucitele")
    private List<WSOrionUcitele> orionUciteleList;

    public List<WSOrionUcitele> getOrionUciteleList() {
        return orionUciteleList;
    }

    public void setOrionUciteleList(List<WSOrionUcitele> orionUciteleList) {
        this.orionUciteleList = orionUciteleList;
    }

    @Override
    public String toString() {
        return "WSOrionUciteleList{" +
                "orionUciteleList=" + orionUciteleList +
                '}';
    }
}
