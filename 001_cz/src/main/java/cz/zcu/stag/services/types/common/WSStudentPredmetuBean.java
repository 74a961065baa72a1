/*
 * Extends the full student record with a subject status and a registration timestamp, serialised
 * as the `studentPredmetu` root element. `WSStudentPredmetuListBean` groups these records for list
 * responses.
 */
package cz.zcu.stag.services.types.common;

import cz.zcu.stag.services.adapters.DateTimeAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "studentPredmetu", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentPredmetuType")
public class WSStudentPredmetuBean extends WSStudentBean {
    /**
     * Declared mandatory in the schema, but the setter does not enforce a non-null value.
     */
    @XmlElement(required = true)
    protected String statutPredmetu;

    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    protected Date casPrihlaseni;

    public String getStatutPredmetu() {
        return statutPredmetu;
    }

    public void setStatutPredmetu(String statutPredmetu) {
        this.statutPredmetu = statutPredmetu;
    }

    public Date getCasPrihlaseni() {
        return casPrihlaseni;
    }

    public void setCasPrihlaseni(Date casPrihlaseni) {
        this.casPrihlaseni = casPrihlaseni;
    }
}
