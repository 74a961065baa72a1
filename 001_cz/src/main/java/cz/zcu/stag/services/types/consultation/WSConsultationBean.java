/*
 * Describes one consultation for XML transfer. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, and JAXB field access maps each field to an element of
 * konzultaceType.
 */
package cz.zcu.stag.services.types.consultation;

import cz.zcu.stag.services.adapters.DateTimeAdapter;
import cz.zcu.stag.services.types.common.WSStudentShortListBean;
import cz.zcu.stag.services.types.common.WSUcitelBean;
import cz.zcu.stag.services.types.mistnost.WSBudovaInfoBean;
import cz.zcu.stag.services.types.mistnost.info.WSMistnostInfoBean;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

/**
 * Trida pro definici objektu konzultace, je pouzita pro prenos dat.
 * <p>Obsahuje konzultaci s info o lokaci, cas konani, zakladatel, info o zapsanych studentech a dalsi.</p>
 *
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "konzultaceType")
public class WSConsultationBean {
    private String nazev;
    private String popis;
    private WSStudentShortListBean zapsaniStudenti;
    private WSUcitelBean zakladatel;
    /**
     * These two counts are stored independently: nothing here derives one from the other or checks
     * their range, and as primitives they default to 0.
     */
    private int volnychMist;
    private int kapacita;
    private WSMistnostInfoBean mistnost;
    private WSBudovaInfoBean budova;
    private String poznamkaKMistu;
    /**
     * Both dates use the same adapter as the upload result's date, so these types share one date
     * text format.
     */
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    private Date pocatek;
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    private Date konec;

    public WSConsultationBean() {
    }
}
