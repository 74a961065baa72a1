/*
 * Defines the JAXB root element predmetyAkreditaceEcts in the stag-ws namespace, wrapping a list
 * of WSPredmetAkreditaceEctsBean. FIELD access binds the list field directly, so each item becomes
 * a predmetAkreditaceEcts element.
 */
package cz.zcu.stag.services.types.predmety.akred;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * wrapper nad seznamem s objektama predmetAkreditaceEcts
 */
@XmlRootElement(name = "predmetyAkreditaceEcts", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyAkreditaceEctsType")
public class WSPredmetAkreditaceEctsListBean {
    /**
     * Stays null until set; the getter hands out this same list, not a copy.
     */
    protected List<WSPredmetAkreditaceEctsBean> predmetAkreditaceEcts;

    public WSPredmetAkreditaceEctsListBean() {
    }

    public List<WSPredmetAkreditaceEctsBean> getPredmetAkreditaceEcts() {
        return predmetAkreditaceEcts;
    }

    public void setPredmetAkreditaceEcts(List<WSPredmetAkreditaceEctsBean> predmetAkreditaceEcts) {
        this.predmetAkreditaceEcts = predmetAkreditaceEcts;
    }
}
