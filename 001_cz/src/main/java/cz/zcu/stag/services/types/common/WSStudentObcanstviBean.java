/*
 * Adds one citizenship field to the full student record and serialises it as the
 * `studentObcanstvi` root element.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "studentObcanstvi", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentObcanstviType")
public class WSStudentObcanstviBean extends WSStudentBean {

    /**
     * Marked required, so the schema declares this element mandatory. The setter still accepts
     * null, and nothing here checks for it.
     */
    @XmlElement(required = true)
    protected String obcanstvi;

    public String getObcanstvi() {
        return obcanstvi;
    }

    public void setObcanstvi(String obcanstvi) {
        this.obcanstvi = obcanstvi;
    }
}
