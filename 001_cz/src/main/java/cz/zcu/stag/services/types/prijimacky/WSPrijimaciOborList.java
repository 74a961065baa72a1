/*
 * Wraps a list of WSPrijimaciObor records under one prijimaciOborList root element, with each
 * record written as a repeated prijimaciObor child and no extra wrapper element around them.
 */
package cz.zcu.stag.services.types.prijimacky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "prijimaciOborList",
        namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijimaciOborListType")
public class WSPrijimaciOborList {
    private List<WSPrijimaciObor> prijimaciObor;

    public WSPrijimaciOborList(List<WSPrijimaciObor> prijimaciObor) {
        this.prijimaciObor = prijimaciObor;
    }

    /**
     * JAXB needs a no-argument constructor to create this object while unmarshalling; declaring
     * the list constructor removes the implicit one, so this one must stay.
     */
    public WSPrijimaciOborList() {
    }

    public List<WSPrijimaciObor> getPrijimaciObor() {
        return prijimaciObor;
    }

    public void setPrijimaciObor(List<WSPrijimaciObor> prijimaciObor) {
        this.prijimaciObor = prijimaciObor;
    }
}
