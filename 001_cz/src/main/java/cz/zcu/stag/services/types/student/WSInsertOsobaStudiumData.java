/*
 * Groups four records (a person bean, the full student record, a per-year student record and a
 * per-year field-of-study record) into one XML root element in the stag-ws namespace, so they can
 * travel as one payload. With field access, JAXB reads and writes the four private fields
 * directly, each as a child element named after its field, and the getters and setters are not
 * used for binding.
 */
package cz.zcu.stag.services.types.student;

import cz.zcu.stag.services.types.osoba.WSOsobaBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://stag-ws.zcu.cz/", name = "insertOsobaStudiumData")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insertOsobaStudiumDataType")
public class WSInsertOsobaStudiumData {

    /**
     * Any of the four parts may be null, and JAXB then leaves that child element out of the XML.
     */
    private WSOsobaBean osoba;
    private WSStudentFull student;
    private WSStudentVRoce studentVRoce;
    private WSStudentNaOboruVRoce studentNaOboruVRoce;

    public WSOsobaBean getOsoba() {
        return osoba;
    }

    public void setOsoba(WSOsobaBean osoba) {
        this.osoba = osoba;
    }

    public WSStudentFull getStudent() {
        return student;
    }

    public void setStudent(WSStudentFull student) {
        this.student = student;
    }

    public WSStudentVRoce getStudentVRoce() {
        return studentVRoce;
    }

    public void setStudentVRoce(WSStudentVRoce studentVRoce) {
        this.studentVRoce = studentVRoce;
    }

    public WSStudentNaOboruVRoce getStudentNaOboruVRoce() {
        return studentNaOboruVRoce;
    }

    public void setStudentNaOboruVRoce(WSStudentNaOboruVRoce studentNaOboruVRoce) {
        this.studentNaOboruVRoce = studentNaOboruVRoce;
    }

    @Override
    public String toString() {
        // Relies on each nested type's own toString, and a null part appears as the word null.
        return "WSInsertOsobaStudiumData{" +
                "osoba=" + osoba +
                ", student=" + student +
                ", studentVRoce=" + studentVRoce +
                ", studentNaOboruVRoce=" + studentNaOboruVRoce +
                '}';
    }



}
