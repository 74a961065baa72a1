/*
 * Wraps a list of WSTerminProStudentaBean items under the namespace-qualified terminyProStudenta
 * root element, so they marshal as one XML document.
 */
package cz.zcu.stag.services.types.terminy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "terminyProStudenta", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminyProStudentaType")
public class WSTerminProStudentaListBean {

    /**
     * Each item is written as a repeated termin element, the same name WSTerminListBean uses, but
     * its content includes the per-student fields. A null or empty list gives an empty root
     * element.
     */
    protected List<WSTerminProStudentaBean> termin;

    public List<WSTerminProStudentaBean> getTermin() {
        return termin;
    }

    public void setTermin(List<WSTerminProStudentaBean> value) {
        this.termin = value;
    }
}
