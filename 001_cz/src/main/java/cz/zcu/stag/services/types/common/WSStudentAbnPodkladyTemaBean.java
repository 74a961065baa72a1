/*
 * Extends WSStudentBean with two text flags. An instance carries everything it inherits from the
 * parent plus these two elements.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Student s priznaky, zda ma registrovanou a prirazenou nejakou kvalifikacni praci (A/N).
 */
@XmlRootElement(name = "studentAbnPodkladyTema", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentAbnPodkladyTemaType")
public class WSStudentAbnPodkladyTemaBean extends WSStudentBean {

    /**
     * Both flags are plain Strings, so nothing limits them to A or N, and either stays null when
     * its element is absent.
     */
    @XmlElement(required = false)
    protected String registrovanaNejakaPrace;

    @XmlElement(required = false)
    protected String pridelenaNejakaPrace;

    public String getRegistrovanaNejakaPrace() {
        return registrovanaNejakaPrace;
    }

    public void setRegistrovanaNejakaPrace(String registrovanaNejakaPrace) {
        this.registrovanaNejakaPrace = registrovanaNejakaPrace;
    }

    public String getPridelenaNejakaPrace() {
        return pridelenaNejakaPrace;
    }

    public void setPridelenaNejakaPrace(String pridelenaNejakaPrace) {
        this.pridelenaNejakaPrace = pridelenaNejakaPrace;
    }

    /**
     * Own fields come first, and the parent's toString is appended after the closing brace, for
     * example WSStudentAbnPodkladyTemaBean{registrovanaNejakaPrace=A, pridelenaNejakaPrace=N}
     * followed by whatever super.toString() returns.
     */
    @Override
    public String toString() {
        return "WSStudentAbnPodkladyTemaBean{" +
                "registrovanaNejakaPrace=" + registrovanaNejakaPrace +
                ", pridelenaNejakaPrace=" + pridelenaNejakaPrace +
                "}" + super.toString();
    }
}
