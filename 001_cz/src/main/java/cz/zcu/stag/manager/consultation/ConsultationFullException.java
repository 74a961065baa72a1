/*
 * Unchecked exception that carries the consultation which had no room left for another
 * participant.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;

public class ConsultationFullException extends RuntimeException {

    /**
     * No message is passed to the superclass, so getMessage returns null.
     */
    private final Consultation consultation;

    public ConsultationFullException(Consultation consultation) {
        this.consultation = consultation;
    }

    public Consultation getConsultation() {
        return consultation;
    }
}
