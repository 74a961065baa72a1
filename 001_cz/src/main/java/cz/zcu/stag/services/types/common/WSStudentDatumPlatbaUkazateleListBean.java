/*
 * Wraps a list of payment-indicator student beans so that it can be returned as one
 * `studentiDatumPlatbaUkazatele` XML document. Each list entry is written as a repeated
 * `studentDatumPlatbaUkazatele` child element, named after the field.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentiDatumPlatbaUkazatele", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentiDatumPlatbaUkazateleType")
public class WSStudentDatumPlatbaUkazateleListBean {

    /**
     * If this is null or empty, the root element is written with no children.
     */
    protected List<WSStudentDatumPlatbaUkazateleBean> studentDatumPlatbaUkazatele;

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in this
     * bean.
     */
    public WSStudentDatumPlatbaUkazateleListBean(List<WSStudentDatumPlatbaUkazateleBean> studentDatumPlatbaUkazatele) {
        this.studentDatumPlatbaUkazatele = studentDatumPlatbaUkazatele;
    }

    /**
     * JAXB needs a no-argument constructor to create the instance when unmarshalling.
     */
    public WSStudentDatumPlatbaUkazateleListBean() {
    }

    public List<WSStudentDatumPlatbaUkazateleBean> getStudentDatumPlatbaUkazatele() {
        return studentDatumPlatbaUkazatele;
    }

    public void setStudentDatumPlatbaUkazatele(List<WSStudentDatumPlatbaUkazateleBean> studentDatumPlatbaUkazatele) {
        this.studentDatumPlatbaUkazatele = studentDatumPlatbaUkazatele;
    }

    @Override
    public String toString() {
        return "WSStudentDatumPlatbaUkazateleListBean{" +
                "studentDatumPlatbaUkazatele=" + studentDatumPlatbaUkazatele +
                '}';
    }
}
