/*
 * Wraps a list of WSOrion beans so JAXB can marshal them under one orionList root element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "orionList", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orionListType")
public class WSOrionList {

    /**
     * JAXB needs this no-argument constructor to create the object when unmarshalling; it leaves
     * the list null.
     */
    public WSOrionList(){}

    public WSOrionList(List<WSOrion> orionList){
        this.orionList = orionList;
    }

    /**
     * Each list entry is written as an osoba element; the constructor and setter keep the caller's
     * list by reference.
     */
    @XmlElement(name = "osoba")
    private List<WSOrion> orionList;

    public List<WSOrion> getOrionList() {
        return orionList;
    }

    public void setOrionList(List<WSOrion> orionList) {
        this.orionList = orionList;
    }

    @Override
    public String toString() {
        return "WSOrionList{" +
                "orionList=" + orionList +
                '}';
    }
}
