/*
 * Wraps a list of subject-student beans as the `studentiPredmetu` root element, with each entry
 * written as a repeated `studentPredmetu` child.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentiPredmetu", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentiPredmetuType")
public class WSStudentPredmetuListBean {

    protected List<WSStudentPredmetuBean> studentPredmetu;

    /**
     * This no-argument constructor is required by JAXB for unmarshalling.
     */
    public WSStudentPredmetuListBean() {
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public WSStudentPredmetuListBean(List<WSStudentPredmetuBean> list) {
        studentPredmetu = list;
    }

    public List<WSStudentPredmetuBean> getStudentPredmetu() {
        return studentPredmetu;
    }

    public void setStudentPredmetu(List<WSStudentPredmetuBean> studentPredmetu) {
        this.studentPredmetu = studentPredmetu;
    }
}
