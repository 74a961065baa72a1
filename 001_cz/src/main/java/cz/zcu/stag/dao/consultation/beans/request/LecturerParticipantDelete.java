/*
 * Immutable Lombok value naming a consultation and the lecturer participant it targets, with
 * getters and value-based equality.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.LecturerParticipant;

import lombok.Value;

@Value
public class LecturerParticipantDelete {
    private Consultation consultation;
    private LecturerParticipant lecturer;
}
