/*
 * JAXB root wrapper that serializes a list of WSStudentTerminuBean as studentiTerminu, with each
 * item as a studentTerminu child element.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentiTerminu", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentiTerminuType")
public class WSStudentTerminuListBean {

    /**
     * The getter returns the stored list itself, so changes made through it appear in the next
     * marshalling. A null list produces no child elements.
     */
    protected List<WSStudentTerminuBean> studentTerminu;

    public List<WSStudentTerminuBean> getStudentTerminu() {
        return studentTerminu;
    }

    public void setStudentTerminu(List<WSStudentTerminuBean> studentTerminu) {
        this.studentTerminu = studentTerminu;
    }
}
