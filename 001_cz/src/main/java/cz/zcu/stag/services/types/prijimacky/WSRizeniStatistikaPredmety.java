/*
 * Groups the subject result lines for one statistics row. Each WSRizeniStatistikaPredmetLine in
 * the list is written as a repeated predmet element directly under this one, which is named
 * predmety when nested in WSRizeniStatistikaLineSPredmety. A null list writes no entries.
 */
package cz.zcu.stag.services.types.prijimacky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "rizeniStatistikaPredmety", namespace="http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rizeniStatistikaPredmetyType")
public class WSRizeniStatistikaPredmety {

    private List<WSRizeniStatistikaPredmetLine> predmet;

    public List<WSRizeniStatistikaPredmetLine> getPredmet() {
        return predmet;
    }

    public void setPredmet(List<WSRizeniStatistikaPredmetLine> predmet) {
        this.predmet = predmet;
    }

}
