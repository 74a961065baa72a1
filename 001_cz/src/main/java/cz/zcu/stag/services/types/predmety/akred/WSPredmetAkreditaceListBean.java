/*
 * Defines the JAXB root element predmetyAkreditace in the stag-ws namespace, wrapping a list of
 * WSPredmetAkreditaceBean. FIELD access binds the list field directly, so each item becomes a
 * predmetAkreditace element.
 */
package cz.zcu.stag.services.types.predmety.akred;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * wrapper nad seznamem s objektama predmetAkreditace
 */
@XmlRootElement(name = "predmetyAkreditace", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyAkreditaceType")
public class WSPredmetAkreditaceListBean {
    /**
     * Stays null until set; the getter hands out this same list, not a copy.
     */
    protected List<WSPredmetAkreditaceBean> predmetAkreditace;

    public WSPredmetAkreditaceListBean() {
    }

    public List<WSPredmetAkreditaceBean> getPredmetAkreditace() {
        return predmetAkreditace;
    }

    public void setPredmetAkreditace(List<WSPredmetAkreditaceBean> predmetAkreditace) {
        this.predmetAkreditace = predmetAkreditace;
    }
}
