/*
 * Wraps a list of consultations as the konzultaceList root element in the stag-ws namespace, so a
 * whole list can be marshalled as one document.
 */
package cz.zcu.stag.services.types.consultation;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * Trida sdruzujici seznam konzultaci. Objekt je pak pouzit ke serializaci.
 *
 */
@Data
@XmlRootElement(name = "konzultaceList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "konzultaceListType")
public class WSConsultationListBean {
    /**
     * Unannotated, so each entry becomes a repeated konzultace element, and a null list yields an
     * empty root element.
     */
    private List<WSConsultationBean> konzultace;

    public WSConsultationListBean() {
    }
}
