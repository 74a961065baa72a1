/*
 * Immutable Lombok value naming a consultation and the student participant it targets, with
 * getters and value-based equality.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.StudentParticipant;

import lombok.Value;

@Value
public class StudentParticipantDelete {
    private Consultation consultation;
    private StudentParticipant student;
}
