/*
 * Wraps a list of extended student-in-year records as the studentVRoceExtendedList element, with
 * each entry marshalled under the studentVRoceExtended field name.
 */
package cz.zcu.stag.services.types.student;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Seznam rozsirenych zaznamu student v roce
 *
 */
@XmlRootElement(   name     = "studentVRoceExtendedList",
                    namespace= "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name= "studentVRoceExtendedListType")
public class WSStudentVRoceExtendedList extends WSStudentVRoce{

    /**
     * Starts as an empty list, so a default-constructed instance returns an empty list, not null;
     * the other constructor and the setter store the caller's list reference as given, so passing
     * null makes the getter return null.
     */
    private List<WSStudentVRoceExtended> studentVRoceExtended = new ArrayList<WSStudentVRoceExtended>();

    public WSStudentVRoceExtendedList() {
    }

    public WSStudentVRoceExtendedList( List<WSStudentVRoceExtended> studentVRoceExtended) {
        this.studentVRoceExtended = studentVRoceExtended;
    }

    public List<WSStudentVRoceExtended> getStudentVRoceExtended() {
        return studentVRoceExtended;
    }

    public void setStudentVRoceExtended(List<WSStudentVRoceExtended> studentVRoceExtended) {
        this.studentVRoceExtended = studentVRoceExtended;
    }
}
