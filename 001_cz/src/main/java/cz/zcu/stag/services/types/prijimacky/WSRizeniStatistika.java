/*
 * Wraps a list of WSRizeniStatistikaLine rows under the rizeniStatistika root. With field access,
 * each row is written as a repeated rizeniStatistikaLine element, and a null list produces a root
 * with no children.
 */
package cz.zcu.stag.services.types.prijimacky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "rizeniStatistika", namespace="http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rizeniStatistikaType")
public class WSRizeniStatistika {

    private List<WSRizeniStatistikaLine> rizeniStatistikaLine;

    public List<WSRizeniStatistikaLine> getRizeniStatistikaLine() {
        return rizeniStatistikaLine;
    }

    public void setRizeniStatistikaLine(
            List<WSRizeniStatistikaLine> rizeniStatistikaLine) {
        this.rizeniStatistikaLine = rizeniStatistikaLine;
    }

}
