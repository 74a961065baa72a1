/*
 * Defines the JAXB root element predmetyAkreditaceSeznamZmen in the stag-ws namespace, wrapping a
 * list of WSPredmetAkreditaceSeznamZmenBean. FIELD access binds the list field directly, so each
 * item becomes a predmetAkreditaceSeznamZmen element.
 */
package cz.zcu.stag.services.types.predmety.akred;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * wrapper nad seznamem s objektama predmetAkreditaceSeznamZmen
 */
@XmlRootElement(name = "predmetyAkreditaceSeznamZmen", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyAkreditaceSeznamZmenType")
public class WSPredmetAkreditaceSeznamZmenListBean {
    /**
     * Stays null until set; the getter and setter share this one list reference without copying.
     */
    protected List<WSPredmetAkreditaceSeznamZmenBean> predmetAkreditaceSeznamZmen;

    public WSPredmetAkreditaceSeznamZmenListBean() {
    }

    public List<WSPredmetAkreditaceSeznamZmenBean> getPredmetAkreditaceSeznamZmen() {
        return predmetAkreditaceSeznamZmen;
    }

    public void setPredmetAkreditaceSeznamZmen(List<WSPredmetAkreditaceSeznamZmenBean> predmetAkreditaceSeznamZmen) {
        this.predmetAkreditaceSeznamZmen = predmetAkreditaceSeznamZmen;
    }
}
