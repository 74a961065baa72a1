/*
 * Wraps a list of full student beans as the `studenti` root element. Each entry becomes a repeated
 * `student` child element.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studenti", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentiType")
public class WSStudentListBean {

    /**
     * The element name comes from this field name. A null or empty list yields an empty `studenti`
     * element.
     */
    protected List<WSStudentBean> student;

    public List<WSStudentBean> getStudent() {
        return student;
    }

    public void setStudent(List<WSStudentBean> student) {
        this.student = student;
    }
}
