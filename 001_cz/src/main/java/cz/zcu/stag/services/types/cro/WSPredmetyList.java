/*
 * Wraps subject records in one root element so JAXB can marshal a whole list at once.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Seznam predmetu (WSPredmet).
 */
@XmlRootElement(name = "predmetyList", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyListType")
public class WSPredmetyList {

    /**
     * Each entry becomes a repeated predmet element directly under the root, with no wrapper
     * element. A null list gives an empty root.
     */
    @XmlElement(name = "predmet")
    private List<WSPredmet> predmetyList;

    public WSPredmetyList() {
    }

    /**
     * Stores the given list itself, so later changes to that list show up in the wrapper.
     */
    public WSPredmetyList(List<WSPredmet> predmetyList) {
        this.predmetyList = predmetyList;
    }

    public List<WSPredmet> getPredmetyList() {
        return predmetyList;
    }

    public void setPredmetyList(List<WSPredmet> value) {
        this.predmetyList = value;
    }

    /**
     * Relies on the List's own toString, so each WSPredmet prints in turn and a null list prints
     * null.
     */
    @Override
    public String toString() {
        return "WSPredmetyList{predmetyList=" + predmetyList + "}";
    }
}
