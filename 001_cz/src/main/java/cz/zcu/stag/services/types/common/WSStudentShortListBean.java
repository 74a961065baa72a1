/*
 * JAXB root wrapper that serializes a list of WSStudentShortBean as the studentiShort element,
 * with each item becoming one studentShort child.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentiShort", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentiShortType")
public class WSStudentShortListBean {

    /**
     * A null list and an empty list marshal the same way, with no child elements. The setter
     * stores the given list without copying it.
     */
    protected List<WSStudentShortBean> studentShort;

    public List<WSStudentShortBean> getStudentShort() {
        return studentShort;
    }

    public void setStudentShort(List<WSStudentShortBean> studentShort) {
        this.studentShort = studentShort;
    }
}
