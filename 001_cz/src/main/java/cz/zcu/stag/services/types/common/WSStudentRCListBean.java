/*
 * Wraps a list of `WSStudentRCBean` records as the `studentiRC` root element for list responses.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentiRC", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentiRCType")
public class WSStudentRCListBean {

    /**
     * Each entry is written as a repeated `studentRC` child element. A null or empty list produces
     * a root element with no children.
     */
    protected List<WSStudentRCBean> studentRC;

    public List<WSStudentRCBean> getStudentRC() {
        return studentRC;
    }

    public void setStudentRC(List<WSStudentRCBean> studentRC) {
        this.studentRC = studentRC;
    }
}
