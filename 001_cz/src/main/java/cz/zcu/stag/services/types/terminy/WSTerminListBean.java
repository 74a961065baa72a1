/*
 * Wraps a list of WSTerminBean items under the namespace-qualified terminy root element, so many
 * of them marshal as one XML document.
 */
package cz.zcu.stag.services.types.terminy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "terminy", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminyType")
public class WSTerminListBean {

    /**
     * Each item becomes a repeated termin element directly under the root. A null or empty list
     * gives an empty terminy element.
     */
    protected List<WSTerminBean> termin;

    public List<WSTerminBean> getTermin() {
        return termin;
    }

    public void setTermin(List<WSTerminBean> value) {
        this.termin = value;
    }
}
