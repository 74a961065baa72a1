/*
 * Immutable Lombok value pairing a consultation with a student participant, with getters and
 * value-based equality.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.StudentParticipant;

import lombok.Value;

@Value
public class StudentParticipantCreate {
    private Consultation consultation;
    private StudentParticipant student;
}
