/*
 * Pairs the short student record with two payment-indicator dates, serialised as the
 * `studentDatumPlatbaUkazatele` root element. Both dates are Joda `DateTime` values that go
 * through `JodaOnlyDateAdapter` when marshalled and unmarshalled. Instances are collected by
 * `WSStudentDatumPlatbaUkazateleListBean` for list responses.
 */
package cz.zcu.stag.services.types.common;

import cz.zcu.stag.services.adapters.JodaOnlyDateAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlRootElement(name = "studentDatumPlatbaUkazatele", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentDatumPlatbaUkazateleType")
public class WSStudentDatumPlatbaUkazateleBean extends WSStudentShortBean {

    /**
     * JAXB cannot bind a Joda `DateTime` on its own, so the adapter is what lets this field appear
     * in XML at all. Both date fields are optional, so a null value is simply left out.
     */
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(JodaOnlyDateAdapter.class)
    protected DateTime datumPlatbaUkazatel;

    /**
     * Uses the same adapter as `datumPlatbaUkazatel`, so both dates share one text format.
     */
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(JodaOnlyDateAdapter.class)
    protected DateTime datumPosledniPlatbaUkazatel;

    public DateTime getDatumPlatbaUkazatel() {
        return datumPlatbaUkazatel;
    }

    public void setDatumPlatbaUkazatel(DateTime datumPlatbaUkazatel) {
        this.datumPlatbaUkazatel = datumPlatbaUkazatel;
    }

    public DateTime getDatumPosledniPlatbaUkazatel() {
        return datumPosledniPlatbaUkazatel;
    }

    public void setDatumPosledniPlatbaUkazatel(DateTime datumPosledniPlatbaUkazatel) {
        this.datumPosledniPlatbaUkazatel = datumPosledniPlatbaUkazatel;
    }

    /**
     * Prints the two dates first and then appends `super.toString()`, so the inherited short-bean
     * fields follow after the closing brace.
     */
    @Override
    public String toString() {
        return "WSStudentDatumPlatbaUkazateleBean{" +
                "datumPlatbaUkazatel=" + datumPlatbaUkazatel +
                ", datumPosledniPlatbaUkazatel=" + datumPosledniPlatbaUkazatel +
                "} " + super.toString();
    }
}
