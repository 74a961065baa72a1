/*
 * Wraps a list of citizenship student beans as the `studentiObcanstvi` root element for list
 * responses.
 */
package cz.zcu.stag.services.types.common;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentiObcanstvi", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentiObcanstviType")
public class WSStudentObcanstviListBean {

    /**
     * Each entry is written as a repeated `studentObcanstvi` child element. A null list yields an
     * empty root element.
     */
    protected List<WSStudentObcanstviBean> studentObcanstvi;

    public List<WSStudentObcanstviBean> getStudentObcanstvi() {
        return studentObcanstvi;
    }

    public void setStudentObcanstvi(List<WSStudentObcanstviBean> studentObcanstvi) {
        this.studentObcanstvi = studentObcanstvi;
    }
}
