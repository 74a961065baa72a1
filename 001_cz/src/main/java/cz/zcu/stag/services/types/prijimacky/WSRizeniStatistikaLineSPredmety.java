/*
 * Extends one statistics row with a nested WSRizeniStatistikaPredmety block. JAXB maps the
 * inherited fields too and writes them before predmety, because base-class properties come first
 * in a derived type.
 */
package cz.zcu.stag.services.types.prijimacky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "rizeniStatistikaLineSPredmety", namespace="http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rizeniStatistikaLineSPredmetyType")
public class WSRizeniStatistikaLineSPredmety extends WSRizeniStatistikaLine {

    private WSRizeniStatistikaPredmety predmety;

    public WSRizeniStatistikaPredmety getPredmety() {
        return predmety;
    }

    public void setPredmety(WSRizeniStatistikaPredmety predmety) {
        this.predmety = predmety;
    }

}
