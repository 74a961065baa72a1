/*
 * Immutable Lombok value pairing a consultation with a lecturer participant source, held in the
 * field named lecturer.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;

import lombok.Value;

@Value
public class LecturerParticipantSourceCreate {
    private Consultation consultation;
    private LecturerParticipantSource lecturer;
}
