/*
 * Immutable Lombok value pairing a consultation with a lecturer participant, with getters and
 * value-based equality.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.LecturerParticipant;

import lombok.Value;

@Value
public class LecturerParticipantCreate {
    private Consultation consultation;
    private LecturerParticipant lecturer;
}
